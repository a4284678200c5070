/*
 * Holds one vocabulary word as a plain bean: identifiers, text, media and task strings, progress
 * counters and flags, plus nested lists of example sentences and exercises. Most private fields
 * have a getter and setter pair, while a group of public fields is read and written directly. No
 * method computes anything, so every value is whatever a caller or parser last stored.
 * WordActivity2 reads the exercises list, trims it to one exercise per type, and uses each
 * exercise's type to choose the page that shows it.
 */
package com.nordetor.dmxxyykbdd.word;

import java.util.List;

/**
 * Data holder for one vocabulary word, filled from the JSON list kept in AppConfig.wordListJson and
 * written back to it by WordActivity2. Field names match the JSON keys, so renaming a field
 * changes what is read and written.
 */
public class Word {
    /**
     * Identifiers are kept as text, so they must be compared with equals and sort as strings,
     * where "10" comes before "9". WordActivity2 addresses words by their position in the list,
     * not by these values.
     */
    private String unit_id;
    private String book_id;
    private String word_id;
    /**
     * Each string starts null and stays null until a value is stored; nothing here checks for null
     * or empty text, so callers that format these values must allow for both.
     */
    private String en;
    private String zh;
    /**
     * A private media field such as video is separate from the public videourl below, and setting
     * one leaves the other unchanged.
     */
    private String video;
    private String video_long;
    private String video_long_zh;
    private String video_long_en;
    private String video_brush;
    private String audio_0;
    private String audio_1;
    private String audio_2;
    private String audio_long;
    private String audio_long_zh;
    private String audio_long_en;
    /**
     * These strings are independent of the int fields itask1 to itask3, which start at 0; updating
     * one never changes the other.
     */
    private String task1;
    private String task2;
    private String task3;
    private String example;
    private String example_audio;
    private String synonym;
    private String antonym;
    private String derived;

    /**
     * These public fields have no getter or setter, so callers assign and read them directly.
     */
    public String audio0url;
    public String audio1url;
    public String audio2url;
    public String example_audiourl;
    public String forms;
    /**
     * The int fields here default to 0 when never set, so a 0 cannot be told apart from an
     * explicit 0.
     */
    public int mediatype;
    public String mediaurl;
    public String notes;
    public String photourl;
    public int similarid;
    public String textbook;
    public String textbook_audio;
    public String textbook_audiourl;
    public String videobrushurl;
    public String videourl;
    public String wordgroup;
    public int wordgroupid;

    /**
     * This string is separate from the collocations list declared further down.
     */
    private String collocation;
    private String phonetic;
    private String spelling;
    private String game;
    private String difference;
    private String animate;
    /**
     * Boolean wrappers start as null, so their getters return null until set, and unboxing one in
     * a condition such as if (word.getIf_do()) throws NullPointerException;
     * Boolean.TRUE.equals(...) avoids that.
     */
    private Boolean if_do;
    private Boolean if_finish;
    private String homonym;
    private String isxx;
    private String is_favorite;

    /**
     * These flags, like if_selelct below, follow the same null-until-set rule as if_do.
     */
    private Boolean if_show_jiangbei1;
    private Boolean if_show_jiangbei2;

    private Boolean if_selelct;
    /**
     * Start at 0, unlike the Boolean flags above, so a fresh object reads 0 rather than null.
     */
    private int itask1=0;
    private int itask2=0;
    private int itask3=0;

    public String getWordbook_id() {
        return wordbook_id;
    }

    public void setWordbook_id(String wordbook_id) {
        this.wordbook_id = wordbook_id;
    }

    /**
     * Separate from book_id; setting one leaves the other unchanged.
     */
    private String wordbook_id;

    public Boolean getIf_do() {
        return if_do;
    }

    public void setIf_do(Boolean if_do) {
        this.if_do = if_do;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getAnimate() {
        return animate;
    }

    public void setAnimate(String animate) {
        this.animate = animate;
    }

    public String getHomonym() {
        return homonym;
    }

    public void setHomonym(String homonym) {
        this.homonym = homonym;
    }

    public String getIsxx() {
        return isxx;
    }

    public void setIsxx(String isxx) {
        this.isxx = isxx;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getSpelling() {
        return spelling;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Separate from the public photourl field.
     */
    private String photo;

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    /**
     * The wildcard type lets callers read elements only as Object and add nothing but null, so
     * code using them has to check and cast each element.
     */
    public List<?> getCollocations() {
        return collocations;
    }

    public void setCollocations(List<?> collocations) {
        this.collocations = collocations;
    }

    /**
     * All three lists start null, not empty, so callers must test for null before iterating, as
     * initFragemntData does before it reads exercises.
     */
    private List<?> collocations;
    private List<ExamplesBean> examples;
    private List<ExercisesBean> exercises;

    /**
     * Counters start at 0 and change only through their setters; nothing here increments or bounds
     * them, so a caller that counts must read, add and write back.
     */
    private int tishinum=0;
    private int rightnum=0;

    /**
     * Public counter with no accessor; it starts at 0 like the private counters.
     */
    public int exercount=0;

    public int getErrnum() {
        return errnum;
    }

    public void setErrnum(int errnum) {
        this.errnum = errnum;
    }

    private int errnum=0;

    public String getCollocation() {
        return collocation;
    }

    public void setCollocation(String collocation) {
        this.collocation = collocation;
    }

    public int getRightnum() {
        return rightnum;
    }

    public void setRightnum(int rightnum) {
        this.rightnum = rightnum;
    }


    public int getTishinum() {
        return tishinum;
    }

    public void setTishinum(int tishinum) {
        this.tishinum = tishinum;
    }

    public int getItask1() {
        return itask1;
    }

    public void setItask1(int itask1) {
        this.itask1 = itask1;
    }

    public int getItask2() {
        return itask2;
    }

    public void setItask2(int itask2) {
        this.itask2 = itask2;
    }

    public int getItask3() {
        return itask3;
    }

    public void setItask3(int itask3) {
        this.itask3 = itask3;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_long() {
        return video_long;
    }

    public void setVideo_long(String video_long) {
        this.video_long = video_long;
    }

    public String getVideo_long_zh() {
        return video_long_zh;
    }

    public void setVideo_long_zh(String video_long_zh) {
        this.video_long_zh = video_long_zh;
    }

    public String getVideo_long_en() {
        return video_long_en;
    }

    public void setVideo_long_en(String video_long_en) {
        this.video_long_en = video_long_en;
    }

    public String getVideo_brush() {
        return video_brush;
    }

    public void setVideo_brush(String video_brush) {
        this.video_brush = video_brush;
    }

    public String getAudio_0() {
        return audio_0;
    }

    public void setAudio_0(String audio_0) {
        this.audio_0 = audio_0;
    }

    public String getAudio_1() {
        return audio_1;
    }

    public void setAudio_1(String audio_1) {
        this.audio_1 = audio_1;
    }

    public String getAudio_2() {
        return audio_2;
    }

    public void setAudio_2(String audio_2) {
        this.audio_2 = audio_2;
    }

    public String getAudio_long() {
        return audio_long;
    }

    public void setAudio_long(String audio_long) {
        this.audio_long = audio_long;
    }

    public String getAudio_long_zh() {
        return audio_long_zh;
    }

    public void setAudio_long_zh(String audio_long_zh) {
        this.audio_long_zh = audio_long_zh;
    }

    public String getAudio_long_en() {
        return audio_long_en;
    }

    public void setAudio_long_en(String audio_long_en) {
        this.audio_long_en = audio_long_en;
    }

    public String getTask1() {
        return task1;
    }

    public void setTask1(String task1) {
        this.task1 = task1;
    }

    public String getTask2() {
        return task2;
    }

    public void setTask2(String task2) {
        this.task2 = task2;
    }

    public String getTask3() {
        return task3;
    }

    public void setTask3(String task3) {
        this.task3 = task3;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getExample_audio() {
        return example_audio;
    }

    public void setExample_audio(String example_audio) {
        this.example_audio = example_audio;
    }

    public String getSynonym() {
        return synonym;
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    public String getAntonym() {
        return antonym;
    }

    public void setAntonym(String antonym) {
        this.antonym = antonym;
    }


    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getWord_id() {
        return word_id;
    }

    public void setWord_id(String word_id) {
        this.word_id = word_id;
    }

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

    public Boolean getIf_show_jiangbei1() {
        return if_show_jiangbei1;
    }

    public void setIf_show_jiangbei1(Boolean if_show_jiangbei1) {
        this.if_show_jiangbei1 = if_show_jiangbei1;
    }

    public Boolean getIf_show_jiangbei2() {
        return if_show_jiangbei2;
    }

    public void setIf_show_jiangbei2(Boolean if_show_jiangbei2) {
        this.if_show_jiangbei2 = if_show_jiangbei2;
    }

    public Boolean getIf_selelct() {
        return if_selelct;
    }

    public void setIf_selelct(Boolean if_selelct) {
        this.if_selelct = if_selelct;
    }

    public Boolean getIf_finish() {
        return if_finish;
    }

    public void setIf_finish(Boolean if_finish) {
        this.if_finish = if_finish;
    }


    public List<ExamplesBean> getExamples() {
        return examples;
    }

    public void setExamples(List<ExamplesBean> examples) {
        this.examples = examples;
    }

    public List<ExercisesBean> getExercises() {
        return exercises;
    }

    public void setExercises(List<ExercisesBean> exercises) {
        this.exercises = exercises;
    }

    /**
     * One example entry for a word. audiourl is a public field read and written directly, separate
     * from the private audio value.
     */
    public static class ExamplesBean {

        private String id;
        public String audiourl;
        private String word_id;
        private String en;
        private String zh;
        /**
         * Typed Object, so its runtime type depends on what was stored, and callers must check it
         * before casting.
         */
        private Object audio;

        public void setId(String id) {
            this.id = id;
        }

        public String getWord_id() {
            return word_id;
        }

        public void setWord_id(String word_id) {
            this.word_id = word_id;
        }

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

        public Object getAudio() {
            return audio;
        }

        public void setAudio(Object audio) {
            this.audio = audio;
        }
    }

    /**
     * One exercise for a word. WordActivity2 keeps only the first exercise of each type, then
     * gives a page to each one whose type is exactly "1" to "6" and skips the rest.
     */
    public static class ExercisesBean {

        private String id;
        private String word_id;
        private String question;
        private String answer;
        private String sort_order;
        /**
         * Must be non-null for any exercise that reaches initFragemntData, which calls matches on
         * it; only a single digit from 1 to 6 gets a page.
         */
        private String type;
        private String items;
        public String itemsurl;
        private String user_answer;
        private String question_zh;
        private String media;
        public String mediaurl;
        public String notes;
        public String prompt;
        public String instruction;
        /**
         * point is typed Object, so callers must check its type before casting; score is an
         * Integer and reads null until set.
         */
        private Object point;
        private Integer score;
        private String audio_path;

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public String getQuestion_en() {
            return question_en;
        }

        public void setQuestion_en(String question_en) {
            this.question_en = question_en;
        }

        private String question_en;

        public Boolean getIf_submited() {
            return if_submited;
        }

        public void setIf_submited(Boolean if_submited) {
            this.if_submited = if_submited;
        }

        /**
         * Starts false, unlike the Boolean flags on Word, so getIf_submited returns false on a
         * fresh object unless setIf_submited(null) is called.
         */
        private Boolean if_submited=false;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWord_id() {
            return word_id;
        }

        public void setWord_id(String word_id) {
            this.word_id = word_id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }



        public String getUser_answer() {
            return user_answer;
        }

        public void setUser_answer(String user_answer) {
            this.user_answer = user_answer;
        }

        public String getQuestion_zh() {
            return question_zh;
        }

        public void setQuestion_zh(String question_zh) {
            this.question_zh = question_zh;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public Object getPoint() {
            return point;
        }

        public void setPoint(Object point) {
            this.point = point;
        }

        public Integer getScore() {
            return score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }


        public String getAudio_path() {
            return audio_path;
        }

        public void setAudio_path(String audio_path) {
            this.audio_path = audio_path;
        }
    }
}
