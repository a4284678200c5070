package com.nordetor.dmxxyykbdd.word;

/**
 * One example sentence of a word: English text, Chinese translation and the audio path or URL.
 */
public class WordSentence {
    private String en;
    private String zh;
    /**
     * Holds either a file path or a URL; null until set.
     */
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
