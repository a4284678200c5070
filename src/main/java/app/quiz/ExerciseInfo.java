/*
 * Holds descriptive and positional data for one exercise in public fields, with setters for most
 * fields. Only content, title and name have getters, and tag and remark have no accessors at all.
 */
package app.quiz;

public class ExerciseInfo {
    /**
     * Int fields stay 0 and String fields stay null until set.
     */
    public int rank;
    public int lineNumber;
    public int position;
    public String content;
    public String title;
    public String subtitle;
    public String tag;
    public String remark;



    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String name;
    public int index;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
