/*
 * Holds one word unit as plain fields with getters and setters, with most values kept as strings
 * and a few as untyped Objects.
 */
package com.nordetor.dmxxyykbdd.word;

/**
 * 单词单元
 */
public class Unit {

    private String id;
    private String book_id;
    private String name;
    private String name_zh;
    private String photo;
    private String audio;
    /**
     * sort_order has no getter or setter, so code outside this class can reach it only through
     * reflection.
     */
    private String sort_order;
    private String check_flag;
    /**
     * Typed Object, so whatever value is stored is kept as is, including null; callers must check
     * its type before they use it.
     */
    private Object check_time;
    private String wx_media_id;
    /**
     * Typed Object like check_time, so a caller must check the runtime type before treating it as
     * a colour value.
     */
    private Object bg_color;
    private Object word_color;
    /**
     * The three totals are strings; turning one into a number with Integer.parseInt throws on null
     * or non-numeric text.
     */
    private String game_completed_total;
    private String word_completed_total;
    private String word_total;
    /**
     * Public and without accessors, unlike the other fields, so it is read and written directly.
     */
    public String photourl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getCheck_flag() {
        return check_flag;
    }

    public void setCheck_flag(String check_flag) {
        this.check_flag = check_flag;
    }

    public Object getCheck_time() {
        return check_time;
    }

    public void setCheck_time(Object check_time) {
        this.check_time = check_time;
    }

    public String getWx_media_id() {
        return wx_media_id;
    }

    public void setWx_media_id(String wx_media_id) {
        this.wx_media_id = wx_media_id;
    }

    public Object getBg_color() {
        return bg_color;
    }

    public void setBg_color(Object bg_color) {
        this.bg_color = bg_color;
    }

    public Object getWord_color() {
        return word_color;
    }

    public void setWord_color(Object word_color) {
        this.word_color = word_color;
    }

    public String getGame_completed_total() {
        return game_completed_total;
    }

    public void setGame_completed_total(String game_completed_total) {
        this.game_completed_total = game_completed_total;
    }

    public String getWord_completed_total() {
        return word_completed_total;
    }

    public void setWord_completed_total(String word_completed_total) {
        this.word_completed_total = word_completed_total;
    }

    public String getWord_total() {
        return word_total;
    }

    public void setWord_total(String word_total) {
        this.word_total = word_total;
    }
}
