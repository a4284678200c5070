package model;

/**
 * A card of the matching game. It shows its english text; englishKind() is the text of its partner
 * card. A selected card counts as matched (picked) until reset; correct is null until a pair is judged.
 */
public class Card {
    private String english;
    private String chinese;
    private String kind;
    private boolean shown;
    private boolean selected;
    /**
     * Boxed so that null can mean not yet judged, apart from false.
     */
    private Boolean correct;

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getText() {
        return english;
    }

    /**
     * Returns the chinese field, which holds the partner card's text.
     */
    public String englishKind() {
        return chinese;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * Backed by selected, so setSelected(true) makes this return true.
     */
    public boolean isMatched() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Boolean getCorrect() {
        return correct;
    }

    public void setCorrect(Boolean correct) {
        this.correct = correct;
    }
}
