/*
 * Wraps one Android MediaPlayer whose state field follows its lifecycle: the constructor opens the
 * source asynchronously, onPrepared marks it PREPARED, and isReady gates paragraph navigation on
 * that. Every seek goes through seekTo and resumes in onSeekComplete, which calls startPlayback.
 * The shared seeking flag then decides whether the progress timer (position reports to
 * ProgressCallback) or the sync timer (paragraph start and end tracking by SparseArray key) runs,
 * and pause stops the timer that flag names. Both timers tick on background Timer threads every 33
 * ms and read the same fields as the public methods.
 */
package player.sync;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.SparseArray;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Media player wrapper that adds paragraph based sync tracking.
 * The paragraphs are given as start/end time ranges; a timer follows the
 * playback position and marks the current paragraph as started or ended.
 * A paragraph selected for playback pauses the player once it has ended.
 */

public class SyncPlayer implements MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener
{
    /* Lifecycle ================================================================================ */
    public SyncPlayer (String sourcePath, SparseArray<ParagraphRange> paragraphs)
    {
        // Preparation is asynchronous, so the constructor returns with state PREPARING and isReady
        // false until onPrepared fires.
        try
        {
            initPlayer ();
            openSource (sourcePath);
            this.paragraphs = paragraphs;
        } catch (Exception ex)
        {
            ex.printStackTrace ();
        }
    }
    /* Public Methods =========================================================================== */
    public void seekTo (int val)
    {
        // A playing player is paused first, which stops the timer named by seeking; when the seek
        // completes, startPlayback moves state from SEEK_TO_ING to PLAYING and starts a timer.
        if (player != null)
        {
            if (player.isPlaying ()) pause ();
            player.seekTo (val);
            state = PlayerState.SEEK_TO_ING;
        }
    }
    public void pause ()
    {
        // Only one timer is stopped: the progress timer while seeking is true, otherwise the sync
        // timer. A second call while already PAUSE does nothing.
        if (player != null && (state != PlayerState.PAUSE))
        {
            if (seeking)
                stopProgressTimer();
            else
                stopSyncTimer ();
            player.pause ();
            state = PlayerState.PAUSE;
        }
    }
    public void setPreparedCallback (PreparedCallback callback)
    {
        preparedCallback = callback;
    }
    public void seekToParagraph (int index)
    {
        try
        {
            if (isReady ())
            {
                // SparseArray.get returns null for a key with no entry; the exception that follows
                // is caught and only printed. seeking is read by startPlayback after the seek
                // completes to choose the progress timer.
                currentParagraph = paragraphs.get(index);
                seeking = true;
                seekTo(currentParagraph.start);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    public void jumpTo (int index)
    {
        int curPos = getPosition ();

        ParagraphRange next = paragraphs.get(index);

        // Long Jumps: Pause And Seek To The Paragraph Start
        if (Math.abs(next.start - curPos) > 600)
        {
            // Only far targets are paused and seeked: from 10000 ms, a paragraph starting at 11000
            // differs by 1000 > 600 and lands here, while one at 10500 differs by 500, skips the
            // seek and plays on from 10000.
            pause ();
            seekToParagraph(index);
            return;
        }

        try
        {
            if (isReady ())
            {
                // stopProgressTimer clears seeking, so seeking must be set after it; the restart
                // then gets a fresh Timer and task.
                stopProgressTimer();
                currentParagraph = next;
                seeking = true;
                if (player != null && state != PlayerState.PLAYING && !player.isPlaying())
                {
                    player.start();
                }
                state = PlayerState.PLAYING;
                // Started directly because no seek is issued here, so onSeekComplete will not
                // start it.
                startProgressTimer();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    public void setProgressCallback (ProgressCallback callback)
    {
        progressCallback = callback;
    }
    /* Slots ==================================================================================== */
    @Override public void onSeekComplete (MediaPlayer mp)
    {
        // Playback resumes after every seek, even if the player was paused before it.
        startPlayback ();
    }
    @Override public void onPrepared (MediaPlayer mp)
    {
        state = PlayerState.PREPARED;
        if (preparedCallback != null)
            preparedCallback.onPrepared (mp);
    }
    @Override public boolean onError (MediaPlayer mp, int what, int extra)
    {
        // Returning false reports the error as unhandled, so MediaPlayer then calls the completion
        // listener; ERROR keeps isReady false.
        state = PlayerState.ERROR;
        return false;
    }
    public boolean isReady ()
    {
        // Ready covers PREPARED, PLAYING, SEEK_TO_ING and PAUSE; state is null before initPlayer
        // runs.
        return (state != null && state != PlayerState.INVALID && state != PlayerState.ERROR && state != PlayerState.PREPARING);
    }
    public void initPlayer ()
    {
        // A second call with a player already present changes nothing, so listeners are registered
        // once.
        if (player != null) return;

        player = new MediaPlayer ();
        player.setAudioStreamType (AudioManager.STREAM_MUSIC);
        player.setVolume (10.0f, 10.0f);
        player.setOnSeekCompleteListener (this);
        player.setOnCompletionListener (new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion (MediaPlayer p)
            {
                // When playback completes with the position reading 0, the full duration is
                // reported instead; any other end position reports nothing here.
                int endPos = p.getCurrentPosition();
                if (endPos == 0)
                {
                    if (progressCallback != null)
                    {
                        progressCallback.onProgress(p.getDuration());
                    }
                }
            }
        });
        player.setOnPreparedListener (this);
        player.setOnErrorListener (this);
        state = PlayerState.INVALID;
    }
    public void openSource (String sourcePath)
    {
        try
        {
            // reset returns the player to idle, which setDataSource requires; if a step throws,
            // state stays as it was and the exception is only printed.
            player.reset ();
            player.setDataSource (sourcePath);
            player.prepareAsync();
            state = PlayerState.PREPARING;
        } catch (Exception ex)
        {
            ex.printStackTrace ();
        }
    }
    public void startPlayback ()
    {
        if (player != null && state != PlayerState.PLAYING && !player.isPlaying ())
        {
            player.start ();
            state = PlayerState.PLAYING;
            if (seeking)
                startProgressTimer();
            else startSyncTimer ();
        }
    }
    public final int getPosition ()
    {
        return player != null ? player.getCurrentPosition() : 0;
    }
    public TimerTask progressTask;
    public Timer progressTimer;
    public boolean progressRunning = false;
    /**
     * Boxed flag, true while a paragraph seek or jump drives the progress timer; stopProgressTimer
     * resets it to false.
     */
    public Boolean seeking = false;
    public class ProgressTicker extends TimerTask
    {
        /**
         * Runs on the Timer's background thread about 30 times a second (1000 / 33), so the
         * callback is not on the caller's thread.
         */
        @Override public synchronized void run () // Callback
        {
            int pos = getPosition();
            if (progressCallback != null)
            {
                progressCallback.onProgress(pos);
            }
        }
    }
    public void startProgressTimer ()
    {
        if (progressRunning) return;
        if (progressTimer == null) progressTimer = new Timer();
        // A new task is created on each start because a TimerTask can be scheduled only once.
        progressTask = new ProgressTicker();
        progressTimer.schedule (progressTask, 33, 33);
        progressRunning = true;
    }
    public void stopProgressTimer ()
    {
        if (progressRunning)
        {
            progressRunning = false;
            seeking = false;
            if (progressTask != null)
            {
                progressTask.cancel ();
                progressTask = null;
                // The Timer is cancelled so its thread ends; a new Timer is made on next start.
                if (progressTimer != null) progressTimer.cancel ();
                progressTimer = null;
            }
        }
    }
    public TimerTask syncTask;
    public Timer syncTimer;
    public boolean syncRunning = false;
    public class SyncTicker extends TimerTask
    {
        @Override public synchronized void run () // Callback
        {
            if (paragraphs == null || paragraphs.size() <= 0)
                return; // Nothing To Track

            // Get Current Position
            int pos = getPosition ();

            // Keys are compared against size(), so a key above the entry count is never looked up.
            if ((paragraphActive) &&
                paragraphIndex <= paragraphs.size())
            {
                ParagraphRange curParagraph = paragraphs.get(paragraphIndex);
                // An end of 100 or less never closes a paragraph. Example: active key 2 ending at
                // 5000 closes at the first tick with position ≥ 5000, and playback pauses only if
                // its start equals the selected paragraph's start.
                if (curParagraph != null && curParagraph.end > 100 && curParagraph.end <= pos)
                {
                    paragraphActive = false;
                    Log.e("Kkkkk", "Para(" + paragraphIndex + ") End ...");
                    if (curParagraph.equals(currentParagraph))
                    {
                        pause ();
                        currentParagraph = null;
                    }
                    // Returning defers the next paragraph's start check to the following tick,
                    // about 33 ms later.
                    return;
                }
            }

            // At most one paragraph starts per tick: with paragraphIndex 3, key 4 becomes active
            // once the position reaches its start.
            int nextIndex = paragraphIndex + 1;
            if (nextIndex <= paragraphs.size())
            {
                ParagraphRange newParagraph = paragraphs.get(nextIndex);
                if (newParagraph != null && newParagraph.start <= pos)
                {
                    paragraphIndex = nextIndex;
                    paragraphActive = true; // Remember Active Paragraph
                    Log.e("Kkkkk", "Para(" + paragraphIndex + ") Start ...");
                }
            }
        }
    }
    public void startSyncTimer ()
    {
        if (syncRunning) return;

        if (syncTimer == null) syncTimer = new Timer();
        syncTask = new SyncTicker();
        syncTimer.schedule (syncTask, 33, 33);
        syncRunning = true;
    }
    public void stopSyncTimer ()
    {
        if (syncRunning)
        {
            syncRunning = false;
            if (syncTask != null)
            {
                syncTask.cancel ();
                syncTask = null;
                if (syncTimer != null) syncTimer.cancel ();
                syncTimer = null;
            }
        }
    }
    public void selectParagraph (int index)
    {
        try
        {
            if (isReady ())
            {
                currentParagraph = paragraphs.get(index);
                // With paragraphIndex at index - 1 and paragraphActive false, SyncTicker starts
                // this paragraph on the first tick at or after its start: index 4 gives
                // paragraphIndex 3, so key 4 is checked next. seeking is left untouched, so when
                // it is false the sync timer runs after the seek and pauses at this paragraph's
                // end.
                paragraphIndex = index - 1;
                paragraphActive = false; // Not Started Anymore
                seekTo(currentParagraph.start);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /* Inner Classes ============================================================================ */
    public interface PreparedCallback { void onPrepared (MediaPlayer mp); }
    public interface ProgressCallback { void onProgress (int pos); }
    /* Members ================================================================================== */
    public PlayerState state;
    public MediaPlayer player;
    public SparseArray<ParagraphRange> paragraphs;
    public PreparedCallback preparedCallback;
    public ProgressCallback progressCallback;
    /**
     * Selected paragraph; when SyncTicker ends a paragraph with the same start, it pauses and sets
     * this to null.
     */
    public ParagraphRange currentParagraph;
    /**
     * Key of the last paragraph SyncTicker started; starting at 0 makes key 1 the first checked
     * unless selectParagraph resets it.
     */
    public int paragraphIndex = 0;
    /**
     * True between a paragraph's start and end as seen by SyncTicker; while false only the next
     * key's start is checked.
     */
    public boolean paragraphActive;
}
