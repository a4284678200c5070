package com.nordetor.dmxxyykbdd.sentence;

/**
 * One line of a dialogue: English and Chinese text, the read-aloud score, the recording time in
 * seconds and the path of the user's recording.
 */
public class SentenceRole {
    private String en;
    private String zh;
    /**
     * Read-aloud score. It stays 0 until set, like time.
     */
    private int rate;
    private int time;
    /**
     * Path of the user's recording, null until set.
     */
    private String audio_path;

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getAudio_path() {
        return audio_path;
    }

    public void setAudio_path(String audio_path) {
        this.audio_path = audio_path;
    }
}
