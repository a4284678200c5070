/*
 * Models one page of the point-read book: an id, a name, image fields, and a list of TracksBean
 * entries. Each track holds its left, top, right and bottom bounds, text, audio start and end,
 * book id, sort key and mp3 name, all as strings, plus three public fields without accessors. The
 * class only stores values; nothing here validates or converts them.
 */
package com.nordetor.dmxxyykbdd.diandu;

import java.util.List;

/**
 * One point-read page as parsed from AppConfig.pagesJson by JsonUtils.
 */
public class PageMain {
    /**
     * These private fields are reached only through getters and setters that keep the underscored
     * names, e.g. page_id through getPage_id and setPage_id.
     */
    private String page_id;
    private String page_name;
    private List<TracksBean> tracks;

    /**
     * if_free, pageindex, photourl and photo are public with no accessors, so code sets and reads
     * them directly.
     */
    public boolean if_free;

    public int pageindex;

    public String photourl;

    public String photo;

    /**
     * An explicit no-argument constructor is available for code that builds instances from the
     * class alone, such as the PageMain.class handed to JsonUtils.parseList.
     */
    public PageMain() {

    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public List<TracksBean> getTracks() {
        return tracks;
    }

    public void setTracks(List<TracksBean> tracks) {
        this.tracks = tracks;
    }

    /**
     * Bounds and audio times are stored as strings, so any arithmetic on them needs parsing first,
     * and a null or malformed value surfaces only at that point.
     */
    public static class TracksBean {

        /**
         * Every private field here has a matching getter and setter pair and no other logic, so a
         * value read back is exactly the one last set or parsed.
         */
        private String track_id;
        private String track_left;
        private String track_bottom;
        private String track_genre;
        private String track_right;
        private String track_top;
        private String track_txt;
        private String track_austart;
        private String track_auend;
        private String book_id;
        private String track_sort;
        private String mp3name;

        //判断是否已读过此音频
        public int if_read;

        //音频完整url
        public String trackurl;

        //要读取的文章内容
        public String read_txt;

        public String getTrack_id() {
            return track_id;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }

        public String getTrack_left() {
            return track_left;
        }

        public void setTrack_left(String track_left) {
            this.track_left = track_left;
        }

        public String getTrack_bottom() {
            return track_bottom;
        }

        public void setTrack_bottom(String track_bottom) {
            this.track_bottom = track_bottom;
        }

        public String getTrack_genre() {
            return track_genre;
        }

        public void setTrack_genre(String track_genre) {
            this.track_genre = track_genre;
        }

        public String getTrack_right() {
            return track_right;
        }

        public void setTrack_right(String track_right) {
            this.track_right = track_right;
        }

        public String getTrack_top() {
            return track_top;
        }

        public void setTrack_top(String track_top) {
            this.track_top = track_top;
        }

        public String getTrack_txt() {
            return track_txt;
        }

        public void setTrack_txt(String track_txt) {
            this.track_txt = track_txt;
        }

        public String getTrack_austart() {
            return track_austart;
        }

        public void setTrack_austart(String track_austart) {
            this.track_austart = track_austart;
        }

        public String getTrack_auend() {
            return track_auend;
        }

        public void setTrack_auend(String track_auend) {
            this.track_auend = track_auend;
        }

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getTrack_sort() {
            return track_sort;
        }

        public void setTrack_sort(String track_sort) {
            this.track_sort = track_sort;
        }

        public String getMp3name() {
            return mp3name;
        }

        public void setMp3name(String mp3name) {
            this.mp3name = mp3name;
        }

    }
}
