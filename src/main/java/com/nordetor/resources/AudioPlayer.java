/*
 * Streams audio from a URL through one MediaPlayer and keeps a SeekBar and a time label in step
 * with it. A Timer runs progressTask every 100 ms on its own thread; the task only posts a
 * message, and progressHandler then reads the player's position and duration and updates the views
 * on the handler's thread. The handlers and the buffering callback read seekBar and timeLabel, so
 * setSeekBar and setTimeLabel should be called before play.
 */
package com.nordetor.resources;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * Set once progressTask is scheduled, because scheduling the same TimerTask a second time
     * throws IllegalStateException.
     */
    public boolean timerStarted = false;
    public Timer timer;
    public boolean seekPending = false;
    public TextView timeLabel;

    public SeekBar seekBar;

    public MediaPlayer mediaPlayer;

    /**
     * If creation fails, the error is only logged; play and the handlers check mediaPlayer for
     * null before using it.
     */
    public AudioPlayer() {
        try {
            timer = new Timer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType( AudioManager.STREAM_MUSIC);
        } catch( Exception e ) {
            Log.e("mediaPlayer", "error", e);
        }
    }

    /**
     * Not posted while the user presses the seek bar, so a drag in progress is not overwritten.
     */
    public TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (!getSeekBar(AudioPlayer.this).isPressed()) {
                    progressHandler.sendEmptyMessage(0);
                }
            }
        }
    };

    public TimerTask positionTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                positionHandler.sendEmptyMessage(0);
            }
        }
    };

    public Handler positionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer != null) {
                int progress = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                getListener(AudioPlayer.this);
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction needs a thread with a Looper.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer != null) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                getListener(AudioPlayer.this);
                // Skips zero or negative durations, which would otherwise be divided by.
                if (duration > 0) {
                    // Multiplying before dividing keeps integer division from truncating to zero:
                    // max 100, position 30000 ms and duration 120000 ms give 25, and the label
                    // shows "00:30/02:00".
                    long pos = getSeekBar(AudioPlayer.this).getMax() * position / duration;
                    getTimeLabel(AudioPlayer.this).setText(formatTime(position / 1000) + "/" + formatTime(duration / 1000));
                    getSeekBar(AudioPlayer.this).setProgress((int) pos);
                }
            }
        }
    };

    public interface PlayerListener {
    }

    public static TextView getTimeLabel(AudioPlayer player) {
        return player.timeLabel;
    }

    public static SeekBar getSeekBar(AudioPlayer player) {
        return player.seekBar;
    }

    // No listener is ever attached, so this always yields null.
    public static PlayerListener getListener(AudioPlayer player) {
        return null;
    }

    /**
     * On the first call, progress polling starts at once with a 100 ms period. Reset lets a new
     * URL be loaded whatever state the player is in. Prepare blocks the calling thread. On failure
     * the stack trace is printed and playback does not start.
     */
    public void play( String mediaURL )
    {
        if( !timerStarted )
        {
            timer.schedule( progressTask, 0, 100);
            timerStarted = true;
        }
        if( mediaPlayer != null ) {
            try
            {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(mediaURL);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IllegalArgumentException|IOException|IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void pause(){
        mediaPlayer.pause();
    }

    /**
     * For example, 3725 s gives min 62 and hour 1, then min 2 and sec 3725 - 3600 - 120 = 5, which
     * makes "01:02:05". 90 gives "01:30", and anything over 99 hours shows "99:59:59".
     */
    public static String formatTime(int sec) {
        if (sec <= 0) {
            return "00:00";
        } else {
            int min = sec / 60;
            if (min < 60) {
                sec = sec % 60;
                return twoDigits(min) + ":" + twoDigits(sec);
            } else {
                int hour = min / 60;
                if (hour > 99)
                    return "99:59:59";

                min = min % 60;
                sec = sec - hour * 3600 - min * 60;
                return twoDigits(hour) + ":" + twoDigits(min) + ":" + twoDigits(sec);
            }
        }
    }

    public static String twoDigits(int n) {
        // Only 0 to 9 get a leading zero; negative numbers and numbers of 10 or more are returned
        // unchanged.
        return (n >= 0 && n < 10) ? "0" + Integer.toString(n) : "" + n;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int buffer) {
        // The buffer value is a percentage, so the secondary progress lines up with playback only
        // when the seek bar's max is 100.
        seekBar.setSecondaryProgress(buffer);
        int pos = seekBar.getMax() * mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
        Log.e(pos + "% play", buffer + "% buffer");
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
         // Resumes playback once the player reports that a seek has finished.
         mediaPlayer.start();
    }

    public void setTimeLabel(TextView timeLabel) {
        this.timeLabel = timeLabel;
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
