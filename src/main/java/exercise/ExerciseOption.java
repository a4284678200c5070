package exercise;

/** One answer option: its text and note, whether it is the right answer, and whether it was picked. */
public class ExerciseOption {
    private String text;
    private String note;
    private boolean correct;
    /**
     * Whether the user picked this option. Together with correct, it tells a right pick from a
     * wrong one. Both flags default to false.
     */
    private boolean submitted;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }
}
