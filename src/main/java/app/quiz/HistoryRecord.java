package app.quiz;

/**
 * One finished paper as the record replies give it: the record id, the paper (test) id and name,
 * the score, the time used and the finish time, and the answers as JSON in content.
 */
public class HistoryRecord {
    /**
     * Several reply columns land in shared fields through the setters below; the last setter
     * called wins.
     */
    public String id;
    public String studentId;
    public String userId;
    public String testId;
    public String title;
    public String content;
    public String duration;
    public String correct;
    public String count;
    public String time;

    public void setId(String id) {
        this.id = id;
    }

    public String getRecordId() {
        return id;
    }

    /**
     * The score: the history reply gives it in its correct column, the submit reply in its type column.
     */
    public String getScore() {
        return correct;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getExerciseId() {
        return testId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * name and title fill the same field.
     */
    public void setName(String name) {
        this.title = name;
    }

    /**
     * type and correct both fill the score field.
     */
    public void setType(String type) {
        this.correct = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    /**
     * The history reply gives the time used in its count column.
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * The time used comes from count, not from duration.
     */
    public String getUsedTime() {
        return count;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    /**
     * Same value as getTime.
     */
    public String getFinishTime() {
        return time;
    }
}
