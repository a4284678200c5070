/*
 * Plain message record of public string fields with setters and some getters. It does no checking
 * or conversion, and getHint, getTime and getFinishTime all read the single hint field.
 */
package com.nordetor.dmxxyykbdd.test;

public class MessageInfo {
    public String title;
    public String message;
    public String hint;
    public String data;
    public String detail;
    public String url;
    public String caption;
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
    public void setHint(String hint) {
        this.hint = hint;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setData(String data) {
        this.data = data;
    }
    public String getData() {
        return data;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }
    /**
     * The id field sits among the methods and has a setter but no getter.
     */
    public String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getHint() {
        return hint;
    }

    /**
     * A test record keeps its finish time ("yyyy-MM-dd HH:mm:ss") in hint.
     */
    public String getTime() {
        return hint;
    }

    /**
     * Returns hint like getTime, so any setHint call also changes the finish time that callers
     * read here.
     */
    public String getFinishTime() {
        return hint;
    }
}
