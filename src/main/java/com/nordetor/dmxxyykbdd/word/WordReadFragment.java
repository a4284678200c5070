/*
 * Shows one word from a list, with its English text, phonetic and translation, up to two
 * pronunciation clips, a favorite star and a row of three score stars. After the RECORD_AUDIO
 * permission is granted, the learner records speech. The recorder's completion callback turns the
 * PCM output into a WAV, plays it back and sends it for scoring. sttHandler receives the score on
 * the main thread, raises the word's task2 star level, reports it to the server, can show the
 * reward layouts for three seconds, and passes the whole word list to the host activity through
 * OnReadBundleDataChangeListener. load must run before the view lifecycle methods, because
 * initView, initData and every handler read nowword and wordArrayList.
 */
package com.nordetor.dmxxyykbdd.word;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.IconfontIds;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.PcmAudioRecorder;
import app.ui.binding.VideoItemBinding;
import immersion.StatusBarUtil;
import app.dialog.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class WordReadFragment extends com.nordetor.dmxxyykbdd.fragment.BaseFragment {
    /**
     * Both clip players are static, so every instance of this fragment shares them and they
     * outlive any one view. play0 and play1 create each player once and after that reset and reuse
     * it.
     */
    private static MediaPlayer mediaPlayer = null;
    private static MediaPlayer mediaPlayer2 = null;
    /**
     * Position of nowword in wordArrayList. It is used only to build the 1-based "n/size" title.
     */
    private int _index;

    private List<Word> wordArrayList;
    private Word nowword;
    private ImageView play_ib;
    private ImageView audio_iv_1;
    private ImageView audio_iv_2;
    private ImageView sc_iv;
    private TextView tv1, tv2, tv3;
    private ImageView stiv1, stiv2, stiv3;
    private TextView title_tv;
    private TextView textView,score_tv;

    private TextView mRecordingTime;

    private String audio_path;
    private ImageView record_ib;
    private VideoItemBinding binding;

    /**
     * Plays back the learner's own recording. play releases it and replaces it on every call.
     */
    private MediaPlayer mPlayer = null;
    /**
     * Elapsed-seconds counter for the current recording. Each timer tick adds one to it, and
     * resetRecording sets it back to 0.
     */
    private int mRecordTimeInterval;
    private RepeatTimer mAudioTimeLabelUpdater;
    /**
     * Null while idle. It is set to PcmAudioRecorder.getInstance() when a recording starts, and
     * released and nulled by resetRecording and onDestroy.
     */
    private PcmAudioRecorder m_wavRecorder;
    private LinearLayout left_ll;
    private LinearLayout right_ll;
    private LinearLayout mjjb_ll;
    private LinearLayout gcjb_ll;
    private RelativeLayout jiangbei_rl;
    /**
     * Filled in initData by casting the host activity, so the activity must implement this
     * interface or initData throws ClassCastException.
     */
    private OnReadBundleDataChangeListener onReadBundleDataChangeListener;

    /**
     * Must be called before the fragment's views are set up. There is no bounds check, so an index
     * outside the list throws from List.get. nowword is the same object held in the list, so later
     * star and favorite changes to it also show in the list handed to the listener.
     */
    public void load(List<Word> mwordArrayList, int index) {
        wordArrayList = mwordArrayList;
        _index = index;
        nowword = mwordArrayList.get(index);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the generated views to this screen's roles, going by the assignments rather than
        // the binding names: shareIcon is the record button, likeIcon replays the recording,
        // titleText shows the mm:ss timer, authorText shows the score, and play/comment/more icons
        // are the three score stars.
        binding = VideoItemBinding.inflateWithParent(inflater, container, false);
        left_ll = binding.toolbar.leftLayout;
        mjjb_ll = binding.actionLayout;
        gcjb_ll = binding.metaLayout;
        jiangbei_rl = binding.jiangbeiLayout;
        stiv1 = binding.playIcon;
        stiv2 = binding.commentIcon;
        stiv3 = binding.moreIcon;
        textView = binding.viewCountText;
        score_tv = binding.authorText;
        record_ib = binding.shareIcon;
        play_ib = binding.likeIcon;
        mRecordingTime = binding.titleText;

        tv1 = binding.durationText;
        tv2 = binding.dateText;
        tv3 = binding.descText;
        sc_iv = binding.toolbar.logoImage;
        right_ll = binding.toolbar.rightLayout;
        audio_iv_1 = binding.coverImage;
        audio_iv_2 = binding.avatarImage;
        title_tv = binding.toolbar.toolbarTitle;
        return binding.getRootView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delayed reward runnables and the media and recorder callbacks check binding for
        // null, so they skip view work once the view is gone.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a recorder that is still held when the fragment is destroyed, for example if
        // recording never stopped.
        if(m_wavRecorder != null){
            m_wavRecorder.release();
            m_wavRecorder = null;
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView. At that point right_ll and sc_iv are still null,
        // so the guard skips the star update; initView applies it later instead.
        if (getUserVisibleHint()) {
            if (right_ll != null && sc_iv != null) {
                right_ll.setVisibility(View.VISIBLE);
                // The star is lit only when is_favorite is exactly "1". Null, empty or any other
                // value shows STAR_OFF.
                if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                    sc_iv.setImageResource(IconfontIds.STAR_ON);
                } else sc_iv.setImageResource(IconfontIds.STAR_OFF);
            }
        }
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();

        // The status-bar view is set only while the fragment is attached to an activity.
        if (getActivity() != null) StatusBarUtil.setStatusBarView(getActivity(), binding.toolbar.statusBarView);

    }

    @Override
    public void initView() {
        if (right_ll != null && sc_iv != null) {
            right_ll.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                sc_iv.setImageResource(IconfontIds.STAR_ON);
            } else sc_iv.setImageResource(IconfontIds.STAR_OFF);
        }
        // The title uses a 1-based position: _index 0 in a list of 10 gives "…1/10".
        title_tv.setText("单词发音" + (_index + 1) + "/" + wordArrayList.size());
        refreshStar();

    }

    /**
     * Created on the main looper, so handleMessage can touch views. stt passes it to audioscore,
     * and the scoring result arrives here.
     */
    Handler sttHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // Closes the wait dialog opened by stt, on both the success path and the error path.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            // 129 is the code this handler treats as a scoring result carrying a JSONArray; any
            // other code shows the error toast.
            if (msg.what == 129) {
                JSONArray data = (JSONArray) msg.obj;
                // Reads the first array element as a string, or "-1" if it is missing. A
                // non-numeric value makes parseFloat throw. For example "86.7" floors to 86, and
                // "-1" floors to -1, which matches no tier below and only updates the text and
                // stars.
                String score = data.optString(0, "-1");
                int ascore = (int)Math.floor(Float.parseFloat(score));
                score_tv .setText("得分" + ascore);
                // A word already at three stars skips every tier below, so nothing is reported
                // again. Otherwise 80 and above sets 3 stars, 60–79 sets 2 only if the word is
                // below 2, and 30–59 sets 1 only if the word is below 1. For example a word at 2
                // stars scoring 65 stays unchanged and is not reported.
                if (getNowword(WordReadFragment.this).getItask2() != 3) {
                    //更新完成的任务 单词跟读
                    if (ascore >= 80) {
                        // The int and string forms of task2 are kept equal, and the string form is
                        // what gets sent to the server.
                        getNowword(WordReadFragment.this).setItask2(3);
                        getNowword(WordReadFragment.this).setTask2(String.valueOf(3));
                        ToastUtil.showToast("恭喜您在此环节已获得三颗星!");
                        // Reports the new star level with the unit id, word id and exercount. No
                        // handler is passed here, unlike stt and the favorite calls.
                        AsyncHttpPost.getInstance(null).completed_task2(getNowword(WordReadFragment.this).getUnit_id(), getNowword(WordReadFragment.this).getWord_id(), String.valueOf(getNowword(WordReadFragment.this).exercount), getNowword(WordReadFragment.this).getTask2());
                        // When all three tasks are at 3 and jiangbei2 has not been shown, both
                        // reward layouts appear. When task1 and task3 are above 0 and jiangbei1
                        // has not been shown, only gcjb_ll appears. In either case the listener is
                        // told after the 3000 ms delay; in the 80+ tier with no reward, it is told
                        // at once.
                        if (getNowword(WordReadFragment.this).getItask1() == 3 && getNowword(WordReadFragment.this).getItask2() == 3 && getNowword(WordReadFragment.this).getItask3() == 3 && getNowword(WordReadFragment.this).getIf_show_jiangbei2() == null) {
                            //这里播放两个语音
                            gcjb_ll.setVisibility(View.VISIBLE);
                            mjjb_ll.setVisibility(View.VISIBLE);
                            jiangbei_rl.setVisibility(View.VISIBLE);
                            playTwoAudio();
                            // new Handler() uses the current thread's looper, which is the main
                            // looper here because this code runs inside a main-looper handler.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // If the view was destroyed during the 3000 ms delay, this
                                    // returns before touching views. In that case the flag is not
                                    // set and the listener is not notified.
                                    if(binding==null) return;
                                    gcjb_ll.setVisibility(View.GONE);
                                    mjjb_ll.setVisibility(View.GONE);
                                    jiangbei_rl.setVisibility(View.GONE);
                                    // Setting the flag stops this reward from showing again for
                                    // this word.
                                    getNowword(WordReadFragment.this).setIf_show_jiangbei2(true);
                                   getOnReadBundleDataChangeListener(WordReadFragment.this).OnReadDataChanged(getWordArrayList(WordReadFragment.this));
                                }
                            }, 3000);
                        } else if (getNowword(WordReadFragment.this).getItask1() > 0 && getNowword(WordReadFragment.this).getItask3() > 0 && getNowword(WordReadFragment.this).getIf_show_jiangbei1() == null) {
                            //这里播放一个语音
                            gcjb_ll.setVisibility(View.VISIBLE);
                            mjjb_ll.setVisibility(View.GONE);
                            jiangbei_rl.setVisibility(View.VISIBLE);
                            playOneAudio();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if(binding==null) return;
                                    gcjb_ll.setVisibility(View.GONE);
                                    mjjb_ll.setVisibility(View.GONE);
                                    jiangbei_rl.setVisibility(View.GONE);
                                    getNowword(WordReadFragment.this).setIf_show_jiangbei1(true);
                                    getOnReadBundleDataChangeListener(WordReadFragment.this).OnReadDataChanged(getWordArrayList(WordReadFragment.this));
                                }
                            }, 3000);
                        } else
                            getOnReadBundleDataChangeListener(WordReadFragment.this).OnReadDataChanged(getWordArrayList(WordReadFragment.this));
                    } else if (ascore < 80 && ascore >= 60){
                        // Raises the level only, so a lower score never takes stars away. In this
                        // tier the listener is notified only on the reward path.
                        if (getNowword(WordReadFragment.this).getItask2() < 2) {
                            getNowword(WordReadFragment.this).setItask2(2);
                            getNowword(WordReadFragment.this).setTask2(String.valueOf(2));
                            ToastUtil.showToast("恭喜您在此环节已获得两颗星!");
                            AsyncHttpPost.getInstance(null).completed_task2(getNowword(WordReadFragment.this).getUnit_id(), getNowword(WordReadFragment.this).getWord_id(), String.valueOf(getNowword(WordReadFragment.this).exercount), getNowword(WordReadFragment.this).getTask2());
                            // Same one-audio reward condition and timing as the 80+ tier, with
                            // mjjb_ll kept hidden.
                            if (getNowword(WordReadFragment.this).getItask1() > 0 && getNowword(WordReadFragment.this).getItask3() > 0 && getNowword(WordReadFragment.this).getIf_show_jiangbei1() == null) {
                                //这里播放一个语音
                                gcjb_ll.setVisibility(View.VISIBLE);
                                mjjb_ll.setVisibility(View.GONE);
                                jiangbei_rl.setVisibility(View.VISIBLE);
                                playOneAudio();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if(binding==null) return;
                                        gcjb_ll.setVisibility(View.GONE);
                                        mjjb_ll.setVisibility(View.GONE);
                                        jiangbei_rl.setVisibility(View.GONE);
                                        getNowword(WordReadFragment.this).setIf_show_jiangbei1(true);
                                        getOnReadBundleDataChangeListener(WordReadFragment.this).OnReadDataChanged(getWordArrayList(WordReadFragment.this));
                                    }
                                }, 3000);
                            }
                        }
                    } else if (ascore < 60 && ascore >= 30) {
                            // The one-star tier also only raises the level, and again notifies the
                            // listener only when the one-audio reward shows.
                            if (getNowword(WordReadFragment.this).getItask2() < 1) {
                                getNowword(WordReadFragment.this).setItask2(1);
                                getNowword(WordReadFragment.this).setTask2(String.valueOf(1));
                                ToastUtil.showToast("恭喜您在此环节已获得一颗星!");
                                AsyncHttpPost.getInstance(null).completed_task2(getNowword(WordReadFragment.this).getUnit_id(), getNowword(WordReadFragment.this).getWord_id(), String.valueOf(getNowword(WordReadFragment.this).exercount), getNowword(WordReadFragment.this).getTask2());

                                // Same one-audio reward check as the higher tiers.
                                if (getNowword(WordReadFragment.this).getItask1() > 0 && getNowword(WordReadFragment.this).getItask3() > 0 && getNowword(WordReadFragment.this).getIf_show_jiangbei1() == null) {
                                    //这里播放一个语音
                                    gcjb_ll.setVisibility(View.VISIBLE);
                                    mjjb_ll.setVisibility(View.GONE);
                                    jiangbei_rl.setVisibility(View.VISIBLE);
                                    playOneAudio();
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            if(binding==null) return;
                                            gcjb_ll.setVisibility(View.GONE);
                                            mjjb_ll.setVisibility(View.GONE);
                                            jiangbei_rl.setVisibility(View.GONE);
                                            getNowword(WordReadFragment.this).setIf_show_jiangbei1(true);
                                            getOnReadBundleDataChangeListener(WordReadFragment.this).OnReadDataChanged(getWordArrayList(WordReadFragment.this));
                                        }
                                    }, 3000);
                                }
                            }
                        }
                    }
                // Redraws the stars for any result, including one below every tier. It also shows
                // the replay button again, which was hidden when recording started.
                refreshStar();
                play_ib.setVisibility(View.VISIBLE);
            } else {
                // On a non-129 result the replay button still comes back, so the recording can be
                // heard.
                ToastUtil.showToast("语音评分出错。");
                play_ib .setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void setListener() {

        // Each clip button plays its own clip through the shared static players.
        audio_iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play0();
            }

        });
        audio_iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play1();
            }

        });
        // The record button toggles: while the recorder reports STATUS_START it stops recording,
        // otherwise it starts a new one. Permission is requested on every tap.
        record_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity mact = (BaseActivity) WordReadFragment.this.getActivity();
                if(mact!=null) {
                    mact.requestPermission(1, new BaseActivity.PermissionResultListener() {
                                @Override
                                public void permissionResult(int requestCode, int[] grantResults) {
                                    // The result is used only for request code 1, and only the
                                    // first grant entry is checked, since just RECORD_AUDIO is
                                    // requested.
                                    if (requestCode == 1) {
                                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                            // Returns if the fragment was detached while the
                                            // permission dialog was open.
                                            if (getContext() == null) return;
                                            if(getWavRecorder(WordReadFragment.this)!=null && getWavRecorder(WordReadFragment.this).getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {
                                                textView.setText("Stop");
                                                getAudioTimeLabelUpdater(WordReadFragment.this).cancel();
                                                // Stopping the recorder leads to the
                                                // CompletionListener below, which converts the audio
                                                // and starts scoring; the timer is cancelled first
                                                // so the label stops.
                                                getWavRecorder(WordReadFragment.this).stopRecord();
                                            } else {
                                                // Releases any earlier recorder and timer and zeroes
                                                // the counter before the new recorder is set.
                                                recordingReset(WordReadFragment.this);
                                                setWavRecorder(WordReadFragment.this, PcmAudioRecorder.getInstance());

                                                play_ib .setVisibility(View.GONE);
                                                textView.setText("Recording");

                                                score_tv.setText("得分？");
                                                // The file base name is the current time in
                                                // milliseconds, so each recording gets a distinct
                                                // name unless two start in the same millisecond.
                                                String dd = String.valueOf(new Date().getTime());
                                                String bxfile = dd;
                                                String dir = MyApplication.getAppContext().getFilesDir().getAbsolutePath() + "/wtrecorder/";
                                                File dirFile = new File(dir);
                                                // Creates the recording folder under the app's files
                                                // directory on first use.
                                                if (!dirFile.exists())
                                                    dirFile.mkdirs();
                                                // Base path with no extension. The completion
                                                // callback reads the recorder output at this base
                                                // plus "_out.pcm" and writes the WAV to this base
                                                // plus ".wav".
                                                String pathFileString = dirFile.getAbsolutePath() + "/" + bxfile;
                                                getWavRecorder(WordReadFragment.this).initWithDefaults(getContext(), pathFileString, new PcmAudioRecorder.CompletionListener() {
                                                    @Override
                                                    public void onCompletefile() {
                                                        // The completion callback can arrive after the view
                                                        // is gone; it then does nothing.
                                                        if (binding == null) return;

                                                        String result = pathFileString + "_out.pcm";
                                                        String wavfilename = pathFileString + ".wav";
                                                        // Stored before conversion, so the replay button and
                                                        // the playback below use this WAV path.
                                                        setAudioPath(WordReadFragment.this, wavfilename);
                                                        // The conversion runs on the callback's thread.
                                                        // Playback, scoring and the reset are then moved
                                                        // onto the UI thread.
                                                        AppUtils.pcmToWav(result, wavfilename, true);
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                File wavfile = new File(wavfilename);
                                                                // Plays and scores only if the WAV was written. The
                                                                // recorder is reset either way, which also restores
                                                                // the idle icon and the 00:00 label.
                                                                if (wavfile.exists()) {
                                                                    playFile(WordReadFragment.this, getAudioPath(WordReadFragment.this));
                                                                    // Scores the recording against the word's English
                                                                    // text.
                                                                    stt(wavfile, getNowword(WordReadFragment.this).getEn());
                                                                }
                                                                recordingReset(WordReadFragment.this);
                                                            }
                                                        });

                                                    }
                                                });
                                                getWavRecorder(WordReadFragment.this).startRecord(null);

                                                // The active icon marks recording in progress until
                                                // resetRecording sets the idle icon.
                                                record_ib.setImageResource(DrawableIds.ICON_ACTIVE);
                                                //计录音时长
                                                setAudioTimeLabelUpdater(WordReadFragment.this, new RepeatTimer(1000L, new RepeatTimer.TickCallback() {
                                                    @Override
                                                    public void execute() {
                                                        if (binding == null) return;
                                                        int timeinterval = getRecordTimeInterval(WordReadFragment.this);
                                                        int min = timeinterval / 60;
                                                        int second = (timeinterval % 60);
                                                        String strMin;
                                                        String strSecond;
                                                        if (min < 10)
                                                            strMin = "0" + min;
                                                        else
                                                            strMin = min + "";
                                                        if (second < 10)
                                                            strSecond = "0" + second;
                                                        else
                                                            strSecond = second + "";
                                                        getRecordingTime(WordReadFragment.this).setText(strMin + ":" + strSecond);
                                                        setRecordTimeInterval(WordReadFragment.this, getRecordTimeInterval(WordReadFragment.this) + 1);
                                                        // Auto-stop happens on the tick that reads 5, which
                                                        // is the sixth tick and shows 00:05. It goes through
                                                        // the same stop steps as a second tap, which trigger
                                                        // the completion callback.
                                                        if (timeinterval == 5) {
                                                            if (getContext() != null && getWavRecorder(WordReadFragment.this) != null) {
                                                                // If stopRecord throws IllegalStateException, the
                                                                // trace is printed and the tick ends normally.
                                                                try {
                                                                    if (getWavRecorder(WordReadFragment.this).getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {//获取录音模块的状态，是录音状态则停止
                                                                        textView.setText("Stop");
                                                                        getAudioTimeLabelUpdater(WordReadFragment.this).cancel();
                                                                        getWavRecorder(WordReadFragment.this).stopRecord();
                                                                    }
                                                                } catch (IllegalStateException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }));

                                            }

                                        } else {
                                            // Denied permission only shows a toast; no recorder is
                                            // created.
                                            Toast.makeText(mact, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }, Manifest.permission.RECORD_AUDIO);
                }

            }


        });
        play_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the most recent WAV. Its path is set only in the recorder's completion
                // callback.
                playFile(WordReadFragment.this, getAudioPath(WordReadFragment.this));
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not only this page.
                getActivity().finish();
            }
        });
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null favorite state ignores the tap.
                if (getNowword(WordReadFragment.this).getIs_favorite() == null)return;
                // A word marked "1" is removed using its wordbook id and -1. Otherwise it is added
                // using its word id and its unit id parsed as an int, which throws if unit_id is
                // not numeric.
                if (getNowword(WordReadFragment.this).getIs_favorite().equals("1"))
                    AsyncHttpPost.getInstance(removefavHandler).addfavorite(myuser.userId,getNowword(WordReadFragment.this).getWordbook_id(),0,-1);
                else
                    AsyncHttpPost.getInstance(favHandler).addfavorite(myuser.userId,getNowword(WordReadFragment.this).getWord_id(),0,Integer.parseInt(getNowword(WordReadFragment.this).getUnit_id()));

            }
        });
    }
    /**
     * On code 141 this marks the word as a favorite and lights the star. Other codes change
     * nothing. The host list is not notified here.
     */
    Handler favHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 141) {
                getNowword(WordReadFragment.this).setIs_favorite("1");
                sc_iv.setImageResource(IconfontIds.STAR_ON);
                ToastUtil.showToast("已添加单词本！");
           }
        }
    };
    /**
     * Same as favHandler in reverse: on 141 it stores "0" and shows STAR_OFF.
     */
    Handler removefavHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 141) {
                getNowword(WordReadFragment.this).setIs_favorite("0");
                sc_iv.setImageResource(IconfontIds.STAR_OFF);
               ToastUtil.showToast("已取消单词本！");
            }
        }
    };

    /**
     * Cancels and drops the timer, releases and drops the recorder, zeroes the counter, and
     * restores the 00:00 label and idle icon. Each step is guarded, so with no recording in
     * progress it only resets the labels.
     */
    private void resetRecording(){
        if (getAudioTimeLabelUpdater(this) != null) {
            getAudioTimeLabelUpdater(this).cancel();
            setAudioTimeLabelUpdater(this, null);
        }
        //wav
        if (m_wavRecorder != null) {
            m_wavRecorder.release();
            m_wavRecorder = null;
        }
        setRecordTimeInterval(this, 0);
        mRecordingTime.setText("00:00");

        record_ib.setImageResource(DrawableIds.ICON_RECORD_IDLE);
    }

    @Override
    public void initData() {
        // Needs getActivity to be non-null and to implement OnReadBundleDataChangeListener.
        onReadBundleDataChangeListener = (OnReadBundleDataChangeListener) getActivity();
        tv1.setText(nowword.getEn());
        tv2.setText(nowword.getPhonetic());
        // If zh is null, tv3 keeps its layout text.
        if (nowword.getZh() != null)
            tv3.setText(nowword.getZh());
        // A clip button is hidden when its audio name is null or empty, so play0 and play1 only
        // run for words that have a name.
        if (!(nowword.getAudio_0() != null && !nowword.getAudio_0().equals("")))
            audio_iv_1.setVisibility(View.GONE);
        if (!(nowword.getAudio_1() != null && !nowword.getAudio_1().equals("")))
            audio_iv_2.setVisibility(View.GONE);
    }

    /**
     * Looks first for a cached file named audioCacheDir + userId + "_" + audio name. If that file
     * is absent, it uses a proxy URL built from audio0url plus "&filename=" and the name. Playback
     * starts in onPrepared after prepareAsync.
     */
    public void play0() {
        if (mediaPlayer == null) {
            //第一次播放的时候进行初始化
            mediaPlayer = new MediaPlayer();
            //设置音频流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置音频源
            try {
                String fileurl;
                fileurl = MyApplication.audioCacheDir + myuser.userId + "_" + nowword.getAudio_0();
                if(!new File(fileurl).exists()) {
                    String url = nowword.audio0url;
                    String url2 = url + "&filename=" + nowword.getAudio_0();
                    fileurl = MyApplication.getProxy().getProxyUrl(url2);
                }
                // If setDataSource throws IOException, the catch prints it and no listeners are
                // set on this first-time path.
                mediaPlayer.setDataSource(fileurl);
                //准备播放器，异步方式
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer player) {
                        //准备开始，直接播放
                        player.start();
                        audio_iv_1.setImageResource(DrawableIds.AUDIO_PLAYING);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(binding==null) return;
                        audio_iv_1.setImageResource(DrawableIds.AUDIO_IDLE);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // reset puts the reused player back in its idle state, which is required before
            // setDataSource can be called again.
            mediaPlayer.reset();
            try {
                String fileurl;
                fileurl = MyApplication.audioCacheDir + myuser.userId + "_" + nowword.getAudio_0();
                if(!new File(fileurl).exists()) {
                    String url = nowword.audio0url;
                    String url2 = url + "&filename=" + nowword.getAudio_0();
                    fileurl = MyApplication.getProxy().getProxyUrl(url2);
                }
                mediaPlayer.setDataSource(fileurl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    audio_iv_1.setImageResource(DrawableIds.AUDIO_PLAYING);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(binding==null) return;
                    audio_iv_1.setImageResource(DrawableIds.AUDIO_IDLE);
                }
            });
        }
    }

    /**
     * Mirrors play0 for the second clip: audio_1, audio1url, mediaPlayer2 and the AUDIO2 icons.
     */
    public void play1() {
        if (mediaPlayer2 == null) {
            //第一次播放的时候进行初始化
            mediaPlayer2 = new MediaPlayer();
            //设置音频流类型
            mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置音频源
            try {
                String fileurl;
                fileurl = MyApplication.audioCacheDir + myuser.userId + "_" + nowword.getAudio_1();
                if(!new File(fileurl).exists()) {
                    String url = nowword.audio1url;
                    String url2 = url + "&filename=" + nowword.getAudio_1();
                    fileurl = MyApplication.getProxy().getProxyUrl(url2);
                }
                // Same path choice as play0: the cached file if present, else the proxy URL for
                // audio1url.
                mediaPlayer2.setDataSource(fileurl);
                //准备播放器，异步方式
                mediaPlayer2.prepareAsync();
                mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer player) {
                        //准备开始，直接播放
                        player.start();
                        audio_iv_2.setImageResource(DrawableIds.AUDIO2_PLAYING);
                    }
                });

                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(binding==null) return;
                        audio_iv_2.setImageResource(DrawableIds.AUDIO2_IDLE);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Resets the shared second player before it gets a new source.
            mediaPlayer2.reset();
            try {
                String fileurl;
                fileurl = MyApplication.audioCacheDir + myuser.userId + "_" + nowword.getAudio_1();
                if(!new File(fileurl).exists()) {
                    String url = nowword.audio1url;
                    String url2 = url + "&filename=" + nowword.getAudio_1();
                    fileurl = MyApplication.getProxy().getProxyUrl(url2);
                }
                mediaPlayer2.setDataSource(fileurl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer2.prepareAsync();
            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    audio_iv_2.setImageResource(DrawableIds.AUDIO2_PLAYING);
                }
            });
            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(binding==null) return;
                    audio_iv_2.setImageResource(DrawableIds.AUDIO2_IDLE);
                }
            });
        }

    }

    /**
     * Static accessors take the fragment as an argument. The listeners, handlers and timer
     * callbacks above read and write fields through them.
     */
    public static ImageView getAudioIv1(WordReadFragment fragment) {
        return fragment.audio_iv_1;
    }

    public static ImageView getAudioIv2(WordReadFragment fragment) {
        return fragment.audio_iv_2;
    }

    public static LinearLayout getMjjbLl(WordReadFragment fragment) {
        return fragment.mjjb_ll;
    }

    public static LinearLayout getGcjbLl(WordReadFragment fragment) {
        return fragment.gcjb_ll;
    }
    public static RelativeLayout getJiangbeiRl(WordReadFragment fragment) {
        return fragment.jiangbei_rl;
    }


    /**
     * Receives the full word list after a star change is applied, so the host can refresh its
     * copy.
     */
    public interface  OnReadBundleDataChangeListener{
        void OnReadDataChanged(List<Word>data);

    }

    /**
     * Null until initData has run.
     */
    public static OnReadBundleDataChangeListener getOnReadBundleDataChangeListener(WordReadFragment fragment) {
        return fragment.onReadBundleDataChangeListener;
    }

    public static ImageView getScIv(WordReadFragment fragment) {
        return fragment.sc_iv;
    }


    public static Word getNowword(WordReadFragment fragment) {
        return fragment.nowword;
    }

    /**
     * Returns the same list given to load, as a raw List.
     */
    public static List getWordArrayList(WordReadFragment fragment) {
        return fragment.wordArrayList;
    }

    public static TextView getScoreTv(WordReadFragment fragment) {
        return fragment.score_tv;
    }
    public static TextView getRecordingTime(WordReadFragment fragment) {
        return fragment.mRecordingTime;
    }
    /**
     * Lets static-style callers run the private resetRecording.
     */
    public static void recordingReset(WordReadFragment fragment){
        fragment.resetRecording();
    }

    public static int getRecordTimeInterval(WordReadFragment fragment) {
        return fragment.mRecordTimeInterval;
    }

    public static void setRecordTimeInterval(WordReadFragment fragment, int recordTimeInterval) {
         fragment.mRecordTimeInterval = recordTimeInterval;
    }

    public static VideoItemBinding getBinding(WordReadFragment fragment) {
        return fragment.binding;
    }


    public static RepeatTimer getAudioTimeLabelUpdater(WordReadFragment fragment) {
        return fragment.mAudioTimeLabelUpdater;
    }

    public static void setAudioTimeLabelUpdater(WordReadFragment fragment, RepeatTimer audioTimeLabelUpdater) {
        fragment.mAudioTimeLabelUpdater = audioTimeLabelUpdater;
    }

    public static PcmAudioRecorder getWavRecorder(WordReadFragment fragment) {
        return fragment.m_wavRecorder;
    }

    public static void setWavRecorder(WordReadFragment fragment, PcmAudioRecorder wavRecorder) {
        fragment.m_wavRecorder = wavRecorder;
    }

    public static TextView getTextView(WordReadFragment fragment) {
        return fragment.textView;
    }

    public static ImageView getPlayIb(WordReadFragment fragment) {
        return fragment.play_ib;
    }

    public static ImageView getRecordIb(WordReadFragment fragment) {
        return fragment.record_ib;
    }

    public static String getAudioPath(WordReadFragment fragment) {
        return fragment.audio_path;
    }

    public static void setAudioPath(WordReadFragment fragment, String audio_path) {
        fragment.audio_path = audio_path;
    }
    /**
     * Releases the previous player, then plays the file with a synchronous prepare and an
     * immediate start. Any exception, such as a missing file, is only printed.
     */
    private void play(String path) {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    play_ib.setImageResource(DrawableIds.ICON_ACTIVE);
                }
            });
            mPlayer.start();
            // The completion listener restores the inactive icon unless the view is gone.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(binding==null) return;
                    play_ib.setImageResource(DrawableIds.ICON_INACTIVE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lights the first itask2 stars, one to three. It only ever sets lit images, so 0 or any other
     * value leaves the icons as they are.
     */
    public void refreshStar() {
        int itask2 = nowword.getItask2();
        if(itask2 == 1){
            stiv1.setImageResource(DrawableIds.STAR_LIT);
        }else if(itask2 == 2){
            stiv1.setImageResource(DrawableIds.STAR_LIT);
            stiv2.setImageResource(DrawableIds.STAR_LIT);
        }else if(itask2 == 3){
            stiv1.setImageResource(DrawableIds.STAR_LIT);
            stiv2.setImageResource(DrawableIds.STAR_LIT);
            stiv3.setImageResource(DrawableIds.STAR_LIT);
        }
    }

    /**
     * Static entry point used by the callbacks, which pass the stored audio path.
     */
    public static void playFile(WordReadFragment fragment, String audiopath) {
        fragment.play(audiopath);
    }

    /**
     * Does nothing when detached. Otherwise it opens the wait dialog that sttHandler later closes
     * and posts the WAV file with the expected text, tagged "pcm", for scoring. The result comes
     * back to sttHandler.
     */
    public void stt(File sttaudio,String text) {
        if(getActivity()==null) return;
        dialog = showWaitDialog2(getActivity(), "评分中...", true,null);
        AsyncHttpPost.getInstance(sttHandler).audioscore(sttaudio,text,"pcm");


    }


}
