/*
 * Drives one page of a picture book: it loads the page image, turns each track entry into a
 * tappable region and a time range in milliseconds, and plays the matching audio through a
 * SyncPlayer. initPage must supply the context and page before initData and onResume run. initData
 * fills anchorMap and sentenceTimes under the same index keys and sets pageRepeat once the image
 * loads, which unlocks the repeat, continuous-play and practice buttons. Taps and button handlers
 * share selectedIndex, singleRepeat and continuousPlay, and each one replaces the player's
 * prepared and progress callbacks. The practice panel records speech to a WAV file, plays it back
 * and posts it for a score, which comes back through the main-thread handler.
 */
package com.nordetor.dmxxyykbdd.diandu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.diandu.anchorimageview.widget.AnchorImageView;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.FileDownloader;
import com.nordetor.download.util.PcmAudioRecorder;
import com.nordetor.dmxxyykbdd.word.RepeatTimer;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import app.ui.binding.DetailScreenBinding;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import player.sync.ParagraphRange;
import player.sync.SyncPlayer;
import audio.SyncSegment;
import player.sync.TapMode;

import app.dialog.ToastUtil;

public class DianduMainFragment extends BaseFragment implements AnchorImageView.OnAnchorClickListener, AnchorImageView.OnDrawAnchorListener
{
    /**
     * Set to true in initData when any two neighbouring tracks have different trackurl values, for
     * example tracks A, A, B. When true, every playback handler reopens the player on the selected
     * track's own file and waits for its prepared callback before seeking. When false, the whole
     * page shares one source and handlers seek or jump inside it directly.
     */
    public boolean separateTrackFiles = false;
    // 内存缓存anchors
    public final TreeMap anchorMap = new TreeMap<Integer, SyncSegment>();
    /**
     * Holds one ParagraphRange per track position, with start and end in milliseconds; a
     * track_austart of "1.5" is stored as 1500. An end below 100 is treated as unset. The prepared
     * callbacks replace it with the file duration minus 50, and until then the progress checks
     * skip that range.
     */
    public final SparseArray sentenceTimes = new SparseArray();
    /**
     * Assigned in onCreateView and set to null in onDestroyView. Asynchronous callbacks test
     * getBinding() for null first, because they can fire after the view has been destroyed.
     */
    public DetailScreenBinding binding;
    public ImageOptions imageOptions;
    public Context context;
    public PageMain page;
    /**
     * The position passed to initPage; in this class it is read only by the onHiddenChanged
     * toasts.
     */
    public int pageIndex=0;
    /**
     * The two playback modes are kept exclusive. Each mode button, and any tap on an anchor,
     * clears the other flag and restores that button's label before it starts. pageRepeat starts
     * false and is set true in initData's image callback, so firstButton, secondButton and
     * thirdButton do nothing until the page image has loaded.
     */
    public Boolean singleRepeat = false;
    public Boolean continuousPlay = false;
    public Boolean pageRepeat = false;
    /**
     * Position of the current sentence in anchorMap and sentenceTimes. It starts at 0, is set by
     * anchor taps, and is advanced or wrapped back to 0 by continuous play. Recording, scoring and
     * the repeat callbacks all read it.
     */
    public int selectedIndex = 0;
    public MediaPlayer mediaPlayer;
    public String mp3Name;
    /**
     * Path of the most recent converted recording. play and the text2 button both replay it.
     */
    public String recordedWavPath;
    public TapMode clickMode = TapMode.CLICK;
    /**
     * Anchors toggled in MARK mode, keyed by anchor index; onDrawAnchor outlines each one.
     * onAnchorClick uses it without a null check, so it must be assigned before any MARK tap
     * arrives.
     */
    public TreeMap markedAnchors;
    /**
     * Built lazily by initPaints on the first draw that has marked anchors, together with
     * dotRadius and textOffset.
     */
    public Paint textPaint, fillPaint, strokePaint;
    public int dotRadius;
    public float textOffset;
    /**
     * Created in initData once the page image has loaded. It stays null before that, and also
     * stays null when the page has no tracks, so most handlers check it before use.
     */
    public SyncPlayer audioPlayer;
    public PcmAudioRecorder recorder;
    public RepeatTimer countdownTimer;
    /**
     * Seconds left on the recording countdown. startRecording sets it, and each tick of
     * countdownTimer lowers it by one.
     */
    public int recordSeconds;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even though stt hands this
     * handler to AsyncHttpPost for the scoring reply. It first dismisses the wait dialog that stt
     * stored in the dialog field.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (dialog != null && dialog.isShowing())
            {
                dialog.dismiss();
            }

            // Only message code 129 carries a score. Any other code shows the same three icons as
            // the lowest score band, plus panel4.
            if (msg.what == 129)
            {
                int score=0;
                JSONArray objs=(JSONArray)msg.obj;
                // The first array element is read as text, with "-1" as the default, and then
                // floored. A reply of "72.6" gives 72, which lands in the 60–79 band and shows
                // image4, image5 and image1. A missing element gives -1 and falls to the lowest
                // band. Text that is not a number makes parseFloat throw NumberFormatException.
                String scoreStr=objs.optString(0, "-1");
                score=(int) Math.floor(Float.parseFloat(scoreStr));

                if (score >= 80)
                {
                    getBinding().image4.setVisibility(View.VISIBLE);
                    getBinding().image5.setVisibility(View.VISIBLE);
                    getBinding().image6.setVisibility(View.VISIBLE);
                }
                else if (score < 80 && score >= 60)
                {
                    getBinding().image4.setVisibility(View.VISIBLE);
                    getBinding().image5.setVisibility(View.VISIBLE);
                    getBinding().image1.setVisibility(View.VISIBLE);
                }
                else
                {
                    getBinding().image4.setVisibility(View.VISIBLE);
                    getBinding().image1.setVisibility(View.VISIBLE);
                    getBinding().image2.setVisibility(View.VISIBLE);
                }

                // panel4 is shown in every branch because startRecording hides it, together with
                // all six result icons, when a new take begins.
                getBinding().panel4.setVisibility(View.VISIBLE);
            }
            else
            {
                getBinding().image4.setVisibility(View.VISIBLE);
                getBinding().image1.setVisibility(View.VISIBLE);
                getBinding().image2.setVisibility(View.VISIBLE);
                getBinding().panel4.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Plays the recorded WAV with a new MediaPlayer each time. The earlier player is released
     * before it is replaced.
     */
    private void play(String path) {
        // Releases the player from the previous take before a new one is created, so only one
        // recording player holds native resources at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepare() runs synchronously, so the file is ready when start() is reached. If
            // setDataSource, prepare or start fails, control drops to the catch, which only logs,
            // and the play button keeps whatever icon it already had.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 播放准备完成后的操作
                    getBinding().text2.setVisibility(View.VISIBLE);
                    getBinding().text2.setImageResource(DrawableIds.ICON_PAUSE);
                }
            });
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The completion can arrive after onDestroyView has set binding to null, so
                    // the play icon is restored only while the view still exists.
                    if (getBinding() != null) {
                        getBinding().text2.setVisibility(View.VISIBLE);
                        getBinding().text2.setImageResource(DrawableIds.ICON_PLAY);
                    }

                }
            });

        } catch (Exception e) {
            Log.e("DianduMainFragment", "Play MediaPlayer Error", e);
        }
    }

    /**
     * Cancels the countdown and releases the recorder, and sets both to null so that
     * startRecording's status check sees no active take. It then resets the timer text to 00:00
     * and the icon to the microphone. It writes to binding directly, so callers must run it while
     * the view exists.
     */
    private void resetRecording() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        binding.text1.setText("00:00");
        binding.image8.setImageResource(DrawableIds.ICON_MIC);
    }

    /**
     * Toggles recording for the selected sentence. A second press while the recorder reports
     * STATUS_START stops the take, which leads to the completion listener. Any other press starts
     * a fresh take. selectedIndex must lie in 0..anchorMap.size()-1 and have an anchor, or the
     * method shows a toast asking the user to choose a sentence.
     */
    public final void startRecording() {
        if (selectedIndex > -1 && selectedIndex < anchorMap.size()) {
            if (anchorMap.get(selectedIndex) != null) {
                binding.anchorImage.setCurrentClickAnchor((SyncSegment) anchorMap.get(selectedIndex));
                // Pauses playback of the previous take and resets its icon before recording starts
                // or stops.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.text2.setImageResource(DrawableIds.ICON_PLAY);
                }
                if (getContext() != null) {
                    if (recorder != null && recorder.getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {
                        binding.text3.setText("Stop");
                        binding.text3.setVisibility(View.GONE);
                        binding.text1.setVisibility(View.GONE);
                        // countdownTimer is created in the same call that started the take, so it
                        // is present whenever the recorder reports STATUS_START here. Cancelling
                        // it before stopRecord keeps a late tick from trying to stop the recorder
                        // a second time.
                        countdownTimer.cancel();
                        recorder.stopRecord();
                    } else {
                        // Clears any leftover recorder and timer first. The following lines hide
                        // the playback button, panel4 and the six score icons left from the
                        // previous result.
                        resetRecording();
                        binding.text2.setVisibility(View.GONE);
                        binding.text3.setVisibility(View.VISIBLE);
                        binding.text3.setText("Recording");
                        binding.text1.setVisibility(View.VISIBLE);
                        binding.panel4.setVisibility(View.GONE);
                        binding.image1.setVisibility(View.GONE);
                        binding.image2.setVisibility(View.GONE);
                        binding.image3.setVisibility(View.GONE);
                        binding.image4.setVisibility(View.GONE);
                        binding.image5.setVisibility(View.GONE);
                        binding.image6.setVisibility(View.GONE);
                        // Countdown length is the sentence's length in whole seconds plus 2. With
                        // start 1500 and end 4700, the length is 3200 ms, 3200 / 1000 is 3 in
                        // integer division, and the result is 5 seconds. A range whose end is
                        // still unset (below 100) can give a negative length here.
                        recordSeconds = Double.valueOf(((ParagraphRange) sentenceTimes.get(selectedIndex)).end - ((ParagraphRange) sentenceTimes.get(selectedIndex)).start).intValue() / 1000 + 2;
                        recorder = PcmAudioRecorder.getInstance();
                        // 生成唯一文件名（使用时间戳）
                        String fileName = String.valueOf(new Date().getTime());
                        // 确定存储目录（使用应用的私有存储）
                        String storeDir = MyApplication.getApplication().getFilesDir().getAbsolutePath()+"/diandu_stt/";
                        // 确保目录存在
                        File dir = new File(storeDir);
                        // If the directory is missing and cannot be created, the method returns
                        // before the recorder is initialised or started, so no countdown runs.
                        if (!dir.exists() && !dir.mkdirs()) {
                            System.out.println("Failed to create directory.");
                            return;
                        }

                        // 完整文件路径
                        String filePath = dir.getAbsolutePath() + "/" + fileName;
                        // The completion listener expects the recorder to have written the base
                        // path plus "_out.pcm". It converts that file to the base path plus
                        // ".wav", so a base name N produces N_out.pcm and N.wav in diandu_stt. The
                        // path is stored in recordedWavPath before conversion so that play and the
                        // text2 button can use it.
                        recorder.initWithDefaults(getContext(), filePath, new PcmAudioRecorder.CompletionListener() {
                            @Override
                            public void onCompletefile() {
                                if (getBinding() == null) {
                                    return;
                                }

                                String path = filePath + "_out.pcm";

                                String outPath = filePath + ".wav";
                                recordedWavPath = outPath;

                                AppUtils.pcmToWav(path, outPath, true);
                                // The UI work goes through runOnUiThread. It plays the take back
                                // only if the WAV exists, then scores it only when the anchor's
                                // selected flag is true; initData sets that flag from if_read > 0.
                                // Other sentences get a not-scored message instead. resetRecording
                                // runs in every case and releases the recorder after each take.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        File outAudioFile = new File(outPath);
                                        if (outAudioFile.exists()) {
                                            play(recordedWavPath);
                                            SyncSegment anchor = (SyncSegment) anchorMap.get(getSelectedIndex());
                                            if (anchor != null) {
                                                if (anchor.selected) {
                                                    stt(outAudioFile, anchor.readText);
                                                } else {
                                                    getBinding().text3.setVisibility(View.VISIBLE);
                                                    getBinding().text3.setText("本句不评分。");
                                                }
                                            }
                                        }
                                        resetRecording();
                                    }
                                });
                            }

                        });

                        // startRecord is called only after initWithDefaults has supplied the path
                        // and the completion listener, which the conversion step depends on.
                        recorder.startRecord(null);

                        binding.image8.setImageResource(DrawableIds.ICON_PAUSE);
                        // Each tick shows the current value as mm:ss and then lowers it by one.
                        // With recordSeconds 5, successive ticks show 00:05 down to 00:00, and the
                        // tick after that reads -1 and stops the recorder, which fires the
                        // completion listener. Field access goes through the getters because this
                        // runs inside an anonymous class.
                        countdownTimer = new RepeatTimer(1000L, new RepeatTimer.TickCallback() {
                            @Override
                            public void execute() {
                                if (getBinding() != null) {
                                    int leftSecends = getRecordSeconds();
                                    int minutes = leftSecends / 60;
                                    int seconds = leftSecends % 60;
                                    String minuteStr = minutes < 10 ? "0" + minutes : minutes + "";
                                    String secondStr = seconds < 10 ? "0" + seconds : seconds + "";
                                    getBinding().text1.setText(minuteStr + ":" + secondStr);
                                    setRecordSeconds(getRecordSeconds() - 1);
                                    if (leftSecends == -1 && getContext() != null) {
                                        if (getRecorder() != null) {
                                            try {
                                                // The status check keeps stopRecord from running on
                                                // a recorder that a manual press has already
                                                // stopped. An IllegalStateException raised here is
                                                // only logged.
                                                if (getRecorder().getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {
                                                    getBinding().text3.setText("Stop");
                                                    getBinding().text3.setVisibility(View.GONE);
                                                    getBinding().text1.setVisibility(View.GONE);
                                                    getCountdownTimer().cancel();
                                                    getRecorder().stopRecord();
                                                }
                                            } catch (IllegalStateException e) {
                                                Log.e("DianduMainFragment", "StopRecord Error", e);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        } else {
            // Reached when selectedIndex is negative or not below the number of anchors, for
            // example before anchors have loaded.
            ToastUtil.showToast("请选择要发音评测的句子！");
        }
    }


    /**
     * Creates each drawing object only on first use and keeps it for later draws. The dot radius
     * is 7 dp and the label text is 11 dp, both converted by the anchor view's dp helper. Red is
     * used for the fill and the outline, white for the text.
     */
    public void initPaints() {
        if (dotRadius <= 0) {
            dotRadius = binding.anchorImage.dp(7);
        }

        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setColor(Color.RED);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
        }

        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(binding.anchorImage.dp(11));
            textPaint.setStyle(Paint.Style.FILL);

            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // FontMetrics.top is negative and bottom is positive, so half their sum is the offset
            // that moves a centred baseline onto the visual middle of the glyphs. With top -12 and
            // bottom 4 the offset is -4, and onDrawAnchor draws the text 4 px below the dot
            // centre.
            textOffset = fontMetrics.top / 2.0f + fontMetrics.bottom / 2.0f;
        }

        if (strokePaint == null) {
            strokePaint = new Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStrokeWidth(3);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setColor(Color.RED);
        }
    }

    /**
     * Starts a background download of audioUrl to audioPath through the shared FileDownloader. The
     * two parts returned by AppUtils.splitPath are passed as the second and third download
     * arguments. The result posts no UI change on either outcome, and failures are only logged.
     */
    public final void downloadIfMissing(String audioUrl, String audioPath) {
        String[] parts = AppUtils.splitPath(audioPath);
        String fileUrl = audioUrl;
        FileDownloader downloader = FileDownloader.getInstance();
        // resetExecutor is called before every request made through this class, here and in
        // downloadFile.
        downloader.resetExecutor();
        downloader.downloadFile(fileUrl, parts[0], parts[1], new FileDownloader.FileCallback() {
            @Override
            public void onResult(File file, int status) {
                if (getBinding() != null) {
                    // Status 0 is taken as success; any other status is logged as a failure. Both
                    // branches first check that the view still exists.
                    if (status == 0) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    } else {
                        Log.e("HttpDownloadFetcher", "Download failed: ");

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                }
            }
        });
    }



    @Override
    public void initData()
    {
        // FIT_XY stretches the page image to the whole view. This matches the anchor coordinates,
        // which initData scales by the view's full width and height. The same placeholder is shown
        // while loading and on failure.
        imageOptions = (new ImageOptions.Builder()).setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(DrawableIds.PLACEHOLDER).setFailureDrawableId(DrawableIds.PLACEHOLDER).build();
        // Creates the page and mp3 directories under files/book_<bookId>. If either cannot be
        // made, the method returns before the anchor listeners are attached and before the image
        // is loaded.
        String directoryName = context.getFilesDir() + "/book_" + myuser.bookId + "/page/";
        File directory = new File(directoryName);
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                System.out.println("Failed to create picdirectory.");
                return;
            }
        }

        directoryName = context.getFilesDir() + "/book_" + myuser.bookId + "/mp3/";
        directory = new File(directoryName);
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                System.out.println("Failed to create picdirectory.");
                return;
            }
        }

        binding.anchorImage.setOnDrawAnchorListener(this);
        binding.anchorImage.setOnAnchorClickListener(this);
        // Deferring to post lets getWidth and getHeight return the laid-out size instead of zero.
        // Every anchor coordinate below is scaled from these two values.
        binding.anchorImage.post(new Runnable() {
            @Override
            public void run() {
                int targetHeight = binding.anchorImage.getHeight();
                int targetWidth = binding.anchorImage.getWidth();
                binding.anchorImage.setImageSize(targetWidth, targetHeight);

                // A cached page image is used when present. Otherwise the image is loaded from
                // photourl and also downloaded to picPath, so a later visit can use the local
                // copy.
                String picPath = getAppContext().getFilesDir() + "/book_" + myuser.bookId + "/page/" + getPage().photo;
                String file = null;
                File outFile = new File(picPath);
                if (outFile.exists()) {
                    file = outFile.getAbsolutePath();
                } else {
                    file = getPage().photourl;

                    if (!TextUtils.isEmpty(getPage().photourl)) {
                        downloadFile(getPage().photourl, picPath);
                    }
                }

                // When the image loads successfully, onSuccess turns the page's tracks into
                // anchors, time ranges and the page audio player. The other callbacks do nothing,
                // so pageRepeat stays false if loading fails or is cancelled.
                x.image().bind(binding.anchorImage, file, getImageOptions(), new Callback.CommonCallback<Drawable>()
                {
                    @Override
                    public void onSuccess(Drawable br) {
                        List<PageMain.TracksBean> tracks = null;
                        if (getPage() != null) {
                            tracks = getPage().getTracks();
                        }

                        if (tracks != null && !tracks.isEmpty()) {
                            for(int i = 0; i < tracks.size(); ++i) {
                                // Stops at the first pair of neighbouring tracks with different
                                // URLs. With URLs A, A, B the comparison at i = 1 sets the flag,
                                // while A, A, A leaves it false. The flag is only ever set to true
                                // here, never reset.
                                if (i < tracks.size() - 1 && !((PageMain.TracksBean)tracks.get(i)).trackurl.equals(((PageMain.TracksBean)tracks.get(i + 1)).trackurl)) {
                                    separateTrackFiles = true;
                                    break;
                                }
                            }

                            for(int i = 0; i < tracks.size(); ++i) {
                                PageMain.TracksBean item = (PageMain.TracksBean)tracks.get(i);

                                // The id is parsed from the concatenated book_id and track_id
                                // strings, so "12" and "3" give 123. Edges are fractions of the
                                // view size: with width 1080, a track_left of "0.25" becomes 270
                                // px. The last argument sets the anchor's selected flag, which
                                // decides whether a recording of it is scored.
                                getAnchorMap().put(i, new SyncSegment(Integer.parseInt(item.getBook_id()+item.getTrack_id()), Double.valueOf((double)targetWidth * Double.parseDouble(item.getTrack_left())).intValue(), Double.valueOf((double)targetWidth * Double.parseDouble(item.getTrack_right())).intValue(), Double.valueOf((double)targetHeight * Double.parseDouble(item.getTrack_top())).intValue(),
                                        Double.valueOf((double)targetHeight * Double.parseDouble(item.getTrack_bottom())).intValue(), i, item.getTrack_txt(), item.getTrack_genre(),item.read_txt, item.if_read > 0 ));
                                // Track times are given in seconds and stored in milliseconds;
                                // "2.35" becomes 2350.
                                getSentenceTimes().put(i, new ParagraphRange( Double.valueOf(Double.parseDouble(item.getTrack_austart()) * 1000.0).intValue(),  Double.valueOf(Double.parseDouble(item.getTrack_auend()) * 1000.0).intValue()));
                            }
                            binding.anchorImage.setAnchors(getAnchorMap());
                            binding.anchorImage.setIShowClickableAnchor(true);

                            // The page player opens the first track's audio, preferring the local
                            // copy under mp3 and falling back to trackurl. mp3Name is recorded
                            // here because firstButton later rebuilds the local path from it.
                            String mp3 = tracks.get(0).trackurl;
                            setMp3Name(tracks.get(0).getMp3name());
                            String outFileName = getAppContext().getFilesDir() + "/book_" + myuser.bookId + "/mp3/" + getMp3Name();
                            File outputMp3File = new File(outFileName);
                            if (outputMp3File.exists()) {
                                setAudioPlayer(new SyncPlayer(outputMp3File.getPath(), getSentenceTimes()));
                            } else if (mp3 != null) {
                                setAudioPlayer(new SyncPlayer(mp3, getSentenceTimes()));
                            }
                        }

                        // Set even when the page has no tracks. That unlocks the buttons, which
                        // then find audioPlayer null or anchorMap empty and do little.
                        setPageRepeat(true);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onFinished() {
                    }

                });
            }
        });
    }

    @Override
    public void onAnchorClick(final SyncSegment anchor, int anchorId, float x, float y)
    {
        // In CLICK mode a tap selects the sentence, shows its text and translation, and plays it
        // in the current mode. In MARK mode it only toggles the anchor's outline.
        if (clickMode.equals(TapMode.CLICK))
        {
            // Skips the pause when no player exists, as before the player is created or on a page
            // with no audio.
            if (audioPlayer != null && audioPlayer.player.isPlaying()) {
                audioPlayer.pause();
            }

            // A tap cancels continuous play and resets its button label. Single repeat stays on,
            // and the tapped sentence becomes the one repeated.
            if (continuousPlay)
            {
                continuousPlay = false;
                this.binding.secondButton.setText("连续播放");
            }

            binding.anchorImage.setCurrentClickAnchor(anchor);

            // anchor.index is the track position i given in initData, so it is also the key of
            // this anchor in anchorMap and sentenceTimes.
            selectedIndex = anchor.index;
            binding.sentenceText.setText(anchor.text);
            SyncSegment clicked = (SyncSegment)this.anchorMap.get(selectedIndex);
            if (clicked != null)
            {
                final SyncSegment current = clicked;
                int len = current.text.length();
                // Toast time grows with the length of the text: more than 90 characters gives 9000
                // ms, more than 70 gives 7500, more than 50 gives 6000, more than 30 gives 4500,
                // and anything else gives 3500. A 45-character sentence therefore shows for 4500
                // ms. The same ladder is repeated in every handler below.
                if (len > 90)
                {
                    ToastUtil.showSentenceToast(getContext(), ((SyncSegment) current).text, ((SyncSegment) current).translation,9000);
                }
                else if (len > 70)
                {
                    ToastUtil.showSentenceToast(getContext(), ((SyncSegment) current).text, ((SyncSegment) current).translation,7500);
                }
                else if (len > 50)
                {
                    ToastUtil.showSentenceToast(getContext(), ((SyncSegment) current).text,((SyncSegment)  current).translation, 6000);
                }
                else if (len > 30)
                {
                    ToastUtil.showSentenceToast(getContext(), ((SyncSegment) current).text, ((SyncSegment) current).translation,4500);
                }
                else
                {
                    ToastUtil.showSentenceToast(getContext(), ((SyncSegment) current).text, ((SyncSegment)current).translation, 3500);
                }
            }


            // With separate files, the tapped track's own audio is opened, preferring the local
            // copy under mp3 and then trackurl. mp3Name is updated so that firstButton reopens the
            // same file. Seeking waits for the prepared callback, because the new source has to be
            // ready first.
            if (separateTrackFiles) {
                String audioUrl = ((PageMain.TracksBean)this.page.getTracks().get(anchor.index)).trackurl;
                setMp3Name(((PageMain.TracksBean)this.page.getTracks().get(anchor.index)).getMp3name());
                String audioFileName = this.context.getFilesDir() + "/book_" + this.myuser.bookId + "/mp3/" + getMp3Name();
                File audioFile = new File(audioFileName);
                if (audioFile.exists()) {
                    audioPlayer.openSource(audioFile.getPath());
                } else if (audioUrl != null) {
                    audioPlayer.openSource(audioUrl);
                }

                // Replaces any prepared callback installed by an earlier handler, so only the mode
                // chosen by this tap reacts when the new source is ready.
                audioPlayer.setPreparedCallback(new SyncPlayer.PreparedCallback() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // An unset end is filled in from the file once it is prepared. With a
                        // duration of 8000 ms it becomes 7950, which then passes the end > 100
                        // checks in the progress callbacks.
                        if (((ParagraphRange) sentenceTimes.get(selectedIndex)).end < 100) {
                            ((ParagraphRange) sentenceTimes.get(selectedIndex)).end=mp.getDuration() - 50;
                        }

                        // Without single repeat the sentence goes to selectParagraph. With single
                        // repeat the player seeks to the sentence and installs a progress guard
                        // that sends it back there.
                        if (!singleRepeat)
                        {
                            if (audioPlayer != null) {
                                audioPlayer.selectParagraph(anchor.index);
                            }
                        }
                        else
                        {
                            if (audioPlayer.player.isPlaying()) {
                                audioPlayer.pause();
                            }

                            if (audioPlayer != null) {
                                audioPlayer.seekToParagraph(selectedIndex);
                                audioPlayer.setProgressCallback(new SyncPlayer.ProgressCallback() {
                                    @Override
                                    public void onProgress(int progress) {
                                        if (getBinding() != null) {
                                            if (sentenceTimes.get(selectedIndex) != null) {
                                                // When playback passes the sentence end, for example
                                                // progress 4710 against end 4700, the player is
                                                // paused and sought back to the sentence start. The
                                                // anchor is then highlighted again and its toast
                                                // reshown.
                                                if (((ParagraphRange) sentenceTimes.get(selectedIndex)).end > 100 && ((ParagraphRange) sentenceTimes.get(selectedIndex)).end < progress) {
                                                    audioPlayer.pause();

                                                    if (audioPlayer != null) {
                                                        audioPlayer.seekToParagraph(selectedIndex);
                                                    }

                                                    SyncSegment anchor = (SyncSegment)anchorMap.get(selectedIndex);
                                                    if (anchor != null) {
                                                        binding.anchorImage.setCurrentClickAnchor(anchor);
                                                        // The toast is posted to the main looper so it can be
                                                        // shown from the progress thread without blocking it.
                                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                        int len = anchor.text.length();
                                                        if (len > 90) {
                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                                        } else if (len > 70) {
                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                                        } else if (len > 50) {
                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                                        } else if (len > 30) {
                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                                        } else {
                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                                        }
                                                            }
                                                        });
                                                    }
                                                }
                                            }

                                        }
                                    }
                                });
                            }
                        }

                    }
                });
            } else if (!singleRepeat) {
                // One shared source: no reopen is needed, so the paragraph is selected, or sought
                // and guarded for single repeat, immediately.
                if (audioPlayer != null) {
                    audioPlayer.selectParagraph(anchor.index);
                }
            } else {
                if (audioPlayer != null) {
                    audioPlayer.seekToParagraph(selectedIndex);
                    audioPlayer.setProgressCallback(new SyncPlayer.ProgressCallback() {
                        @Override
                        public void onProgress(int progress) {
                            if (getBinding() != null) {
                                if (((ParagraphRange) sentenceTimes.get(selectedIndex)).end > 100 && ((ParagraphRange) sentenceTimes.get(selectedIndex)).end < progress) {
                                    audioPlayer.pause();
                                    audioPlayer.seekToParagraph(selectedIndex);
                                    SyncSegment anchor = (SyncSegment)anchorMap.get(selectedIndex);
                                    if (anchor != null) {
                                        binding.anchorImage.setCurrentClickAnchor(anchor);
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                        int len = anchor.text.length();
                                        if (len > 90) {
                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                        } else if (len > 70) {
                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                        } else if (len > 50) {
                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                        } else if (len > 30) {
                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                        } else {
                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                        }
                                            }
                                        });
                                    }
                                }

                            }
                        }
                    });
                }
            }
        }
        else if (clickMode.equals(TapMode.MARK))
        {
            // Each MARK tap flips the anchor in or out of the marked set, keyed by its index, so
            // tapping the same anchor twice leaves it unmarked.
            if (markedAnchors.containsKey(anchor.index)) {
                markedAnchors.remove(anchor.index);
            } else {
                markedAnchors.put(anchor.index, anchor);
            }

            // Requests a redraw, during which onDrawAnchor outlines every anchor still in the
            // marked set.
            binding.anchorImage.postInvalidate();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding= DetailScreenBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The recorder and the recording player outlive the view and are released only here.
        // audioPlayer is not released in this method.
        super.onDestroy();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding is what the getBinding() != null checks in the audio, download and
        // timer callbacks rely on.
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Shows the page position with a different suffix for shown and hidden states.
            ToastUtil.showToast(pageIndex+"-----");
        } else {
            ToastUtil.showToast(pageIndex+"+++++");
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // A non-null countdownTimer means a take is in progress. The take is abandoned: its labels
        // are hidden, the icon is reset, and resetRecording releases the recorder, so a recording
        // is not converted or scored when the page is paused.
        if (countdownTimer != null) {
            binding.text3.setText("Stop");
            binding.text3.setVisibility(View.GONE);
            binding.text1.setVisibility(View.GONE);
            binding.image8.setImageResource(DrawableIds.ICON_MIC);
            countdownTimer.cancel();
            resetRecording();
        }

        // Pauses page audio when the fragment leaves the foreground. The mode flags are not
        // cleared, so the button labels still show the active mode.
        if (audioPlayer != null && audioPlayer.player.isPlaying()) {
            audioPlayer.pause();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Checks each distinct track URL once and downloads any audio file that is missing
        // locally, so later playback can use the local copy. With three tracks sharing one URL,
        // only the first is checked.
        if (page.getTracks() != null && !page.getTracks().isEmpty()) {
            List<PageMain.TracksBean> tracks = page.getTracks();
            if (tracks != null && !tracks.isEmpty()) {
                ArrayList<String> downloadedUrls = new ArrayList();
                Iterator iterator = tracks.iterator();

                while(iterator.hasNext()) {
                    PageMain.TracksBean track = (PageMain.TracksBean)iterator.next();
                    String audioUrl = track.trackurl;
                    if (audioUrl != null && !downloadedUrls.contains(audioUrl)) {
                        downloadedUrls.add(audioUrl);
                        String audioPath = this.context.getFilesDir() + "/book_" + this.myuser.bookId + "/mp3/" + track.getMp3name();
                        File file = new File(audioPath);
                        if (!file.exists()) {
                            this.downloadIfMissing(audioUrl, audioPath);
                        }
                    }
                }
            }

        }
    }


    @Override
    public void setListener() {
        // panel2 closes the whole hosting activity, not only this page.
        binding.panel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles single-sentence repeat for selectedIndex. It first cancels continuous
                // play and does nothing before pageRepeat is set or while audioPlayer is null.
                if (getPageRepeat()) {
                    if (getContinuousPlay()) {
                        setContinuousPlay(false);
                        binding.secondButton.setText("连续播放");
                    }

                    if (getAudioPlayer() != null) {
                        if (!getSingleRepeat()) {
                            if (getAudioPlayer().player.isPlaying()) {
                                getAudioPlayer().pause();
                            }

                            if (isSeparateTrackFiles()) {
                                // The local path is built from mp3Name as last set by initData, a
                                // tap or continuous play, while the URL fallback uses the selected
                                // track's trackurl.
                                String audioFileName = getAppContext().getFilesDir() + "/book_" + myuser.bookId + "/mp3/" + getMp3Name();
                                File audioFile = new File(audioFileName);
                                if (audioFile.exists()) {
                                    getAudioPlayer().openSource(audioFile.getPath());
                                } else if (((PageMain.TracksBean)getPage().getTracks().get(getSelectedIndex())).trackurl != null) {
                                    getAudioPlayer().openSource(((PageMain.TracksBean)getPage().getTracks().get(getSelectedIndex())).trackurl);
                                }

                                getAudioPlayer().setPreparedCallback(new SyncPlayer.PreparedCallback() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        // Same unset-end repair as in onAnchorClick, applied to
                                        // the selected sentence once the reopened file is
                                        // prepared.
                                        if (((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end < 100) {
                                            ((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end = mp.getDuration() - 50;
                                        }

                                        if (getAudioPlayer() != null) {
                                            getAudioPlayer().seekToParagraph(getSelectedIndex());
                                            getAudioPlayer().setProgressCallback(new SyncPlayer.ProgressCallback() {
                                                @Override
                                                public void onProgress(int progress) {
                                                    if (getBinding() != null) {
                                                        if (sentenceTimes.get(getSelectedIndex()) != null) {
                                                            if (((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end > 100 && ((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end < progress) {
                                                                getAudioPlayer().pause();
                                                                if (getAudioPlayer() != null) {
                                                                    getAudioPlayer().seekToParagraph(getSelectedIndex());
                                                                }

                                                                SyncSegment anchor = (SyncSegment)anchorMap.get(getSelectedIndex());
                                                                if (anchor != null) {
                                                                    binding.anchorImage.setCurrentClickAnchor(anchor);
                                                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                    int len = anchor.text.length();
                                                                    if (len > 90) {
                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                                                    } else if (len > 70) {
                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                                                    } else if (len > 50) {
                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                                                    } else if (len > 30) {
                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                                                    } else {
                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                                                    }
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            });
                                        }

                                        // In the separate-file path, the mode flag, button label
                                        // and highlight are applied only after the source is
                                        // prepared.
                                        setSingleRepeat(true);
                                        binding.firstButton.setText("停止复读");
                                        SyncSegment anchor = (SyncSegment) anchorMap.get(getSelectedIndex());
                                        if (anchor != null) {
                                            binding.anchorImage.setCurrentClickAnchor(anchor);
                                            int len = anchor.text.length();
                                            if (len > 90) {
                                                ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                            } else if (len > 70) {
                                                ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                            } else if (len > 50) {
                                                ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                            } else if (len > 30) {
                                                ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                            } else {
                                                ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                            }

                                        }
                                    }
                                });
                                // Returns so that the lines after this branch, which would set the
                                // flag and label immediately, are skipped; the prepared callback
                                // does that work.
                                return;
                            } else if (getAudioPlayer() != null) {
                                // Shared source: the player seeks now and the guard is installed.
                                // The flag, label and toast follow straight away in the lines
                                // below.
                                getAudioPlayer().seekToParagraph(getSelectedIndex());
                                getAudioPlayer().setProgressCallback(new SyncPlayer.ProgressCallback() {
                                    @Override
                                    public void onProgress(int progress) {
                                        if (getBinding() != null) {
                                            if (((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end > 100 && ((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end < progress) {
                                                getAudioPlayer().pause();
                                                getAudioPlayer().seekToParagraph(getSelectedIndex());
                                                SyncSegment anchor = (SyncSegment) anchorMap.get(getSelectedIndex());
                                                if (anchor != null) {
                                                    binding.anchorImage.setCurrentClickAnchor(anchor);
                                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                    int len = anchor.text.length();
                                                    if (len > 90) {
                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                                    } else if (len > 70) {
                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                                    } else if (len > 50) {
                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                                    } else if (len > 30) {
                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                                    } else {
                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                                    }
                                                        }
                                                    });
                                                }
                                            }

                                        }
                                    }
                                });
                            }

                            setSingleRepeat(true);
                            binding.firstButton.setText("停止复读");
                            SyncSegment anchor = (SyncSegment) anchorMap.get(getSelectedIndex());
                            if (anchor != null) {
                                binding.anchorImage.setCurrentClickAnchor(anchor);
                                int len = anchor.text.length();
                                if (len > 90) {
                                    ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                } else if (len > 70) {
                                    ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                } else if (len > 50) {
                                    ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                } else if (len > 30) {
                                    ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                } else {
                                    ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                }

                            }
                        } else {
                            // Turning single repeat off pauses playback, clears the highlight and
                            // restores the label. The last installed progress callback is not
                            // removed here.
                            if (getAudioPlayer().player.isPlaying()) {
                                getAudioPlayer().pause();
                            }

                            setSingleRepeat(false);
                            binding.anchorImage.setCurrentClickAnchor((SyncSegment) null);
                            binding.firstButton.setText("单句复读");
                        }
                    }

                }
            }
        });
        // Toggles continuous play of the whole page from the first sentence. It first cancels
        // single repeat and does nothing before pageRepeat is set or while audioPlayer is null.
        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getPageRepeat()) {
                    if (getSingleRepeat()) {
                        setSingleRepeat( false);
                        binding.firstButton.setText("单句复读");
                    }

                    if (getAudioPlayer() != null) {
                        if (getAudioPlayer().player.isPlaying()) {
                            getAudioPlayer().pause();
                        }

                        if (!getContinuousPlay()) {
                            // Continuous play always restarts at sentence 0, whichever sentence
                            // was selected before.
                            setSelectedIndex(0);
                            if (isSeparateTrackFiles()) {
                                String audioUrl = ((PageMain.TracksBean)getPage().getTracks().get(getSelectedIndex())).trackurl;
                                setMp3Name(((PageMain.TracksBean)getPage().getTracks().get(getSelectedIndex())).getMp3name());
                                File audioFile = new File(getAppContext().getFilesDir() + "/book_" + myuser.bookId + "/mp3/" + getMp3Name());
                                if (audioFile.exists()) {
                                    getAudioPlayer().openSource(audioFile.getPath());
                                } else if (audioUrl != null) {
                                    getAudioPlayer().openSource(audioUrl);
                                }

                                getAudioPlayer().setPreparedCallback(new SyncPlayer.PreparedCallback() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        if (((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end < 100) {
                                            ((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end = mp.getDuration() - 50;
                                        }

                                        if (getAudioPlayer() != null) {
                                            getAudioPlayer().seekToParagraph(getSelectedIndex());
                                            getAudioPlayer().setProgressCallback(new SyncPlayer.ProgressCallback() {
                                                @Override
                                                public void onProgress(int progress) {
                                                    if (getBinding() != null) {
                                                        if (sentenceTimes.get(getSelectedIndex()) != null) {
                                                            if (((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end > 100 && ((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end < progress) {
                                                                // After each sentence end, the index moves to the
                                                                // next sentence, or back to 0 after the last, so
                                                                // playback loops over the page until the button is
                                                                // pressed again.
                                                                if (getSelectedIndex() < getSentenceTimes().size() - 1) {
                                                                    // Compares the current track's URL with the next one
                                                                    // before the index moves on. The same URL means the
                                                                    // audio continues in the open file through jumpTo; a
                                                                    // different URL means the file has to be reopened.
                                                                    boolean isCurrentGroupTrack = ((PageMain.TracksBean)getPage().getTracks().get(getSelectedIndex())).trackurl.equals(((PageMain.TracksBean)getPage().getTracks().get(getSelectedIndex() + 1)).trackurl);
                                                                    setSelectedIndex(getSelectedIndex() + 1);
                                                                    if (!isCurrentGroupTrack) {
                                                                        getAudioPlayer().pause();
                                                                        // Opening the next file: the local copy under mp3 is
                                                                        // preferred over trackurl. The prepared callback
                                                                        // repairs the unset end, seeks and highlights. The
                                                                        // progress callback installed earlier is not
                                                                        // replaced here, so it keeps driving the loop on the
                                                                        // new file.
                                                                        String audioUrl = ((PageMain.TracksBean)getPage().getTracks().get(getSelectedIndex())).trackurl;
                                                                        setMp3Name(((PageMain.TracksBean)getPage().getTracks().get(getSelectedIndex())).getMp3name());
                                                                        String audioFileName = getAppContext().getFilesDir() + "/book_" + myuser.bookId + "/mp3/" + getMp3Name();
                                                                        File audioFile = new File(audioFileName);
                                                                        if (audioFile.exists()) {
                                                                            getAudioPlayer().openSource(audioFile.getPath());
                                                                        } else if (audioUrl != null) {
                                                                            getAudioPlayer().openSource(audioUrl);
                                                                        }

                                                                        getAudioPlayer().setPreparedCallback(new SyncPlayer.PreparedCallback() {
                                                                            @Override
                                                                            public void onPrepared(MediaPlayer mp) {
                                                                                if (((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end < 100) {
                                                                                    ((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end = mp.getDuration() - 50;
                                                                                }

                                                                                if (getAudioPlayer() != null) {
                                                                                    getAudioPlayer().seekToParagraph(getSelectedIndex());
                                                                                }

                                                                                SyncSegment anchor = (SyncSegment)anchorMap.get(getSelectedIndex());
                                                                                if (anchor != null) {
                                                                                    binding.anchorImage.setCurrentClickAnchor(anchor);
                                                                                    int len = anchor.text.length();
                                                                                    if (len > 90) {
                                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                                                                    } else if (len > 70) {
                                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                                                                    } else if (len > 50) {
                                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                                                                    } else if (len > 30) {
                                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                                                                    } else {
                                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                                                                    }

                                                                                }
                                                                            }
                                                                        });
                                                                        // Returns before the highlight below, which the
                                                                        // prepared callback performs once the new file is
                                                                        // ready.
                                                                        return;
                                                                    } else if (getAudioPlayer() != null) {
                                                                        // Same file: jumpTo moves straight to the next
                                                                        // sentence's range without reopening anything.
                                                                        getAudioPlayer().jumpTo(getSelectedIndex());
                                                                    }

                                                                    SyncSegment anchor = (SyncSegment)anchorMap.get(getSelectedIndex());
                                                                    if (anchor != null) {
                                                                        binding.anchorImage.setCurrentClickAnchor(anchor);
                                                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                        int len = anchor.text.length();
                                                                        if (len > 90) {
                                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                                                        } else if (len > 70) {
                                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                                                        } else if (len > 50) {
                                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                                                        } else if (len > 30) {
                                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                                                        } else {
                                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                                                        }
                                                                            }
                                                                        });
                                                                    }
                                                                } else {
                                                                    // Wrap case: compares the last sentence's URL with
                                                                    // the first one's before the index resets to 0, to
                                                                    // choose between reopening and jumping.
                                                                    boolean isCurrentGroupTrack = getPage().getTracks().get(getPage().getTracks().size() - 1) != null && ((PageMain.TracksBean)getPage().getTracks().get(getSelectedIndex())).trackurl.equals(((PageMain.TracksBean)getPage().getTracks().get(0)).trackurl);
                                                                    setSelectedIndex(0);
                                                                    if (!isCurrentGroupTrack) {
                                                                        getAudioPlayer().pause();
                                                                        String audioUrl = ((PageMain.TracksBean)getPage().getTracks().get(getSelectedIndex())).trackurl;
                                                                        setMp3Name(((PageMain.TracksBean)getPage().getTracks().get(getSelectedIndex())).getMp3name());
                                                                        String audioFileName = getAppContext().getFilesDir() + "/book_" + myuser.bookId + "/mp3/" + getMp3Name();
                                                                        File audioFile = new File(audioFileName);
                                                                        if (audioFile.exists()) {
                                                                            getAudioPlayer().openSource(audioFile.getPath());
                                                                        } else if (audioUrl != null) {
                                                                            getAudioPlayer().openSource(audioUrl);
                                                                        }

                                                                        getAudioPlayer().setPreparedCallback(new SyncPlayer.PreparedCallback() {
                                                                            @Override
                                                                            public void onPrepared(MediaPlayer mp) {
                                                                                if (((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end < 100) {
                                                                                    ((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end = mp.getDuration() - 50;
                                                                                }

                                                                                if (getAudioPlayer() != null) {
                                                                                    getAudioPlayer().seekToParagraph(getSelectedIndex());
                                                                                }

                                                                                SyncSegment anchor = (SyncSegment)anchorMap.get(getSelectedIndex());
                                                                                if (anchor != null) {
                                                                                    binding.anchorImage.setCurrentClickAnchor(anchor);
                                                                                    int len = anchor.text.length();
                                                                                    if (len > 90) {
                                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                                                                    } else if (len > 70) {
                                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                                                                    } else if (len > 50) {
                                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                                                                    } else if (len > 30) {
                                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                                                                    } else {
                                                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                                                                    }

                                                                                }
                                                                            }
                                                                        });
                                                                        // As in the forward case, the prepared callback does
                                                                        // the seek and highlight for the reopened file.
                                                                        return;
                                                                    } else if (getAudioPlayer() != null) {
                                                                        getAudioPlayer().jumpTo(getSelectedIndex());
                                                                    }

                                                                    SyncSegment anchor = (SyncSegment)anchorMap.get(getSelectedIndex());
                                                                    if (anchor != null) {
                                                                        binding.anchorImage.setCurrentClickAnchor(anchor);
                                                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                        int len = anchor.text.length();
                                                                        if (len > 90) {
                                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                                                        } else if (len > 70) {
                                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                                                        } else if (len > 50) {
                                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                                                        } else if (len > 30) {
                                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                                                        } else {
                                                                            ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                                                        }
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            });
                                        }

                                        // The mode flag, label and first highlight are applied
                                        // once the first track is prepared. Until then, a second
                                        // press of this button sees continuousPlay still false.
                                        setContinuousPlay(true);
                                        binding.secondButton.setText("停止播放");
                                        SyncSegment anchor = (SyncSegment) anchorMap.get(getSelectedIndex());
                                        if (anchor != null) {
                                            binding.anchorImage.setCurrentClickAnchor(anchor);
                                            int len = anchor.text.length();
                                            if (len > 90) {
                                                ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                            } else if (len > 70) {
                                                ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                            } else if (len > 50) {
                                                ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                            } else if (len > 30) {
                                                ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                            } else {
                                                ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                            }

                                        }
                                    }
                                });
                                // Returns so that the flag is not set twice; the prepared callback
                                // above already does it.
                                return;
                            } else if (getAudioPlayer() != null) {
                                getAudioPlayer().seekToParagraph(getSelectedIndex());
                                getAudioPlayer().setProgressCallback(new SyncPlayer.ProgressCallback() {
                                    @Override
                                    public void onProgress(int progress) {
                                        if (getBinding() != null) {
                                            if (((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end > 100 && ((ParagraphRange) sentenceTimes.get(getSelectedIndex())).end < progress) {
                                                // Shared source: the index advances and wraps with
                                                // no file checks. With 4 sentences, the end of index
                                                // 3 jumps back to index 0.
                                                if (getSelectedIndex() < getSentenceTimes().size() - 1) {
                                                    setSelectedIndex(getSelectedIndex() + 1);
                                                } else {
                                                    setSelectedIndex(0);
                                                }

                                                if (getAudioPlayer() != null) {
                                                    getAudioPlayer().jumpTo(getSelectedIndex());
                                                }

                                                SyncSegment anchor = (SyncSegment)anchorMap.get(getSelectedIndex());
                                                if (anchor != null) {
                                                    binding.anchorImage.setCurrentClickAnchor(anchor);
                                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                    int len = anchor.text.length();
                                                    if (len > 90) {
                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                                    } else if (len > 70) {
                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                                    } else if (len > 50) {
                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                                    } else if (len > 30) {
                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                                    } else {
                                                        ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                                    }

                                                        }
                                                    });
                                                }
                                            }

                                        }
                                    }
                                });
                            }

                            setContinuousPlay(true);
                            binding.secondButton.setText("停止播放");
                            SyncSegment anchor = (SyncSegment) anchorMap.get(getSelectedIndex());
                            if (anchor != null) {
                                binding.anchorImage.setCurrentClickAnchor(anchor);
                                int len = anchor.text.length();
                                if (len > 90) {
                                    ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 9000);
                                } else if (len > 70) {
                                    ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 7500);
                                } else if (len > 50) {
                                    ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 6000);
                                } else if (len > 30) {
                                    ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 4500);
                                } else {
                                    ToastUtil.showSentenceToast(getContext(), anchor.text, anchor.translation, 3500);
                                }

                            }
                        } else {
                            // Stopping continuous play pauses the player, clears the highlight and
                            // restores the label.
                            setContinuousPlay( false);
                            if (getAudioPlayer().player.isPlaying()) {
                                getAudioPlayer().pause();
                            }

                            binding.anchorImage.setCurrentClickAnchor((SyncSegment) null);
                            binding.secondButton.setText("连续播放");
                        }
                    }


                }
            }
        });
        binding.thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the practice panel only when the page has anchors. It stops playback and
                // clears both mode flags so that page audio does not run during recording.
                if (!getAnchorMap().isEmpty()) {
                    if (getPageRepeat()) {
                        // The practice panel replaces imageOptions. panel4 and the text2 playback
                        // button are hidden until a new take produces results.
                        binding.imageOptions.setVisibility(View.GONE);
                        binding.panel3.setVisibility(View.VISIBLE);
                        binding.panel4.setVisibility(View.GONE);
                        binding.text2.setVisibility(View.GONE);

                        if (getAudioPlayer() != null && getAudioPlayer().player.isPlaying()) {
                            getAudioPlayer().pause();
                        }

                        if (getContinuousPlay()) {
                            setContinuousPlay( false);
                            binding.secondButton.setText("连续播放");
                        }

                        if (getSingleRepeat()) {
                            setSingleRepeat(false);
                            binding.firstButton.setText("单句复读");
                        }

                        // Shows the sentence to practise, which is the last tapped or played one,
                        // or index 0 if none was chosen.
                        SyncSegment anchor = (SyncSegment) anchorMap.get(getSelectedIndex());
                        if (anchor != null) {
                            binding.sentenceText.setText(anchor.text);
                        }
                    }
                    return;
                }

                ToastUtil.showToast("没有可练习的内容！");
            }
        });
        binding.closePracticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing practice requires pageRepeat, the same gate used to open it.
                // resetRecording abandons any take in progress.
                if (!getPageRepeat()) {
                    return;
                }

                binding.imageOptions.setVisibility(View.VISIBLE);
                binding.panel3.setVisibility(View.GONE);
                resetRecording();
            }
        });
        binding.image8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity)getActivity();
                if (activity != null) {
                    // Asks for RECORD_AUDIO with request code 1. A first result of 0, the value of
                    // PackageManager.PERMISSION_GRANTED, starts or stops recording; any other
                    // result shows a toast.
                    activity.requestPermission(1, new BaseActivity.PermissionResultListener() {
                        @Override
                        public void permissionResult(int requestCode, int[] grantResults) {
                            if (requestCode == 1) {
                                if (grantResults.length > 0 && grantResults[0] == 0) {
                                    binding.text1.setVisibility(View.VISIBLE);
                                    startRecording();
                                } else {
                                    Toast.makeText(activity, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, "android.permission.RECORD_AUDIO");
                }
            }
        });
        binding.text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback of the last take. A position above 0 resumes where it paused,
                // and position 0 replays the file from recordedWavPath through play, which creates
                // a new player.
                if (getMediaPlayer().isPlaying()) {
                    getMediaPlayer().pause();
                    binding.text2.setImageResource(DrawableIds.ICON_PLAY);
                } else {
                    if (getMediaPlayer().getCurrentPosition() > 0) {
                        getMediaPlayer().start();
                        binding.text2.setImageResource(DrawableIds.ICON_PAUSE);
                    } else {
                        play(recordedWavPath);
                    }

                }
            }
        });
    }

    /**
     * Must be called before initData and onResume, which read context and page. It takes the page
     * at position from datas, which must hold PageMain items.
     */
    public void initPage(Context context,List datas,int position,ViewPager mContent) {
        this.context = context;
        this.pageIndex = position;
        this.page = (PageMain) datas.get(position);
    }

    public void stt(File file, String text) {
        // Returns quietly if the fragment is detached, since both branches below need an activity.
        if (getActivity() == null) {
            return;
        }

        // On a page that is not free, scoring opens the payment screen unless the book is unlocked
        // (status "1") or the user is VIP. Otherwise it sends the recording for scoring, and the
        // reply arrives through the handler above.
        if (!this.page.if_free && !AppPreferences.getBookStatus(getActivity()).equals("1") && !this.myuser.isVip && !this.myuser.isVip()) {
            Intent it = new Intent(getActivity(), PayDemoActivity.class);
            startActivity(it);
        } else {
            // The dialog is stored in the shared field so that the handler can dismiss it when the
            // scoring reply arrives.
            this.dialog = showWaitDialog2(getActivity(), "评分中...", true, null);

            // Posts the recording and its reference text for scoring. The reply is delivered as a
            // message to handler, which parses the score.
            AsyncHttpPost.getInstance(this.handler).audioscore(file,text,"pcm");
        }
    }



    /**
     * Downloads the page image to path when initData finds no local copy. It follows the same
     * steps as downloadIfMissing, and success and failure both leave the UI unchanged.
     */
    public final void downloadFile(String url, String path) {
        String[] parts = AppUtils.splitPath(path);
        String fileUrl = url;
        FileDownloader downloader = FileDownloader.getInstance();
        downloader.resetExecutor();
        downloader.downloadFile(fileUrl, parts[0], parts[1], new FileDownloader.FileCallback() {
            @Override
            public void onResult(File file, int status) {
                if (getBinding() != null) {
                    if (status == 0) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    } else {
                        Log.e("HttpDownloadFetcher", "Download failed: ");

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Called for each anchor the view draws. It decorates only anchors in the marked set and
     * returns at once when that set is null or empty, so no paints are built until something is
     * marked.
     */
    @Override
    public void onDrawAnchor(SyncSegment anchor, RectF rect, Canvas canvas) {
        if (markedAnchors != null && !markedAnchors.isEmpty()) {
            initPaints();
            Iterator iterator = markedAnchors.keySet().iterator();

            while(iterator.hasNext()) {
                Object key = iterator.next();
                // The key is unboxed and boxed again, so the lookup below uses an Integer, which
                // matches the keys stored by onAnchorClick.
                key = ((Integer)key).intValue();
                SyncSegment current = (SyncSegment)markedAnchors.get(key);
                // The marked set is scanned for an entry equal to the anchor being drawn. Anything
                // not in the set is left to the view's default drawing.
                if (current != null && current.equals(anchor)) {
                    int anchorRadius = this.binding.anchorImage.anchorRadius;
                    canvas.drawRoundRect(rect, (float)anchorRadius, (float)anchorRadius, this.strokePaint);
                    // The outline follows the anchor view's corner radius. The dot is centred one
                    // radius above the top edge: with rect.top 200 and dotRadius 20, its centre is
                    // at y 180.
                    canvas.drawCircle(rect.centerX(), rect.centerY() - rect.height() / 2.0F - (float)this.dotRadius, (float)this.dotRadius, this.fillPaint);
                    // The anchor's index is drawn centred on the dot, with its baseline shifted by
                    // textOffset so the digits sit in the middle vertically.
                    canvas.drawText(String.valueOf(anchor.index), rect.centerX(), rect.centerY() - rect.height() / 2.0F - (float)this.dotRadius - this.textOffset, this.textPaint);
                }
            }
        }

    }

    /**
     * Callbacks use this getter instead of the field to test whether the view still exists, since
     * onDestroyView sets binding to null.
     */
    public DetailScreenBinding getBinding() {
        return this.binding;
    }

    public Boolean getSingleRepeat()
    {
        return singleRepeat;
    }

    public void setSingleRepeat(Boolean singleRepeat) {
        this.singleRepeat = singleRepeat;
    }

    public Boolean getContinuousPlay() {
        return continuousPlay;
    }

    public void setContinuousPlay(Boolean continuousPlay) {
        this.continuousPlay = continuousPlay;
    }

    public Boolean getPageRepeat() {
        return pageRepeat;
    }

    public void setPageRepeat(Boolean pageRepeat) {
        this.pageRepeat = pageRepeat;
    }

    /**
     * The accessors below let the anonymous listeners read and change shared state. Changes made
     * through them are seen by every handler, such as the index advanced by continuous play.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public PageMain getPage() {
        return this.page;
    }

    public Context getAppContext() {
        return this.context;
    }

    public SparseArray getSentenceTimes() {
        return this.sentenceTimes;
    }

    public boolean isSeparateTrackFiles() {
        return this.separateTrackFiles;
    }

    public TreeMap getAnchorMap() {
        return this.anchorMap;
    }

    public String getMp3Name() {
        return this.mp3Name;
    }

    public void setMp3Name(String mp3Name) {
        this.mp3Name = mp3Name;
    }

    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    public ImageOptions getImageOptions() {
        return this.imageOptions;
    }

    public SyncPlayer getAudioPlayer() {
        return this.audioPlayer;
    }

    public void setAudioPlayer(SyncPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public PcmAudioRecorder getRecorder() {
        return this.recorder;
    }

    public RepeatTimer getCountdownTimer() {
        return this.countdownTimer;
    }

    public int getRecordSeconds() {
        return this.recordSeconds;
    }

    public void setRecordSeconds(int recordSeconds) {
        this.recordSeconds = recordSeconds;
    }
}
