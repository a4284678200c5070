/*
 * Holds one quiz question as a plain mutable record. Every field is public and can also be set or
 * read through accessors, with no checks and no derived state. QuizFragment splits entry on "^"
 * into title and subtitle, splits options on CRLF into choices and parses correctIndex as the
 * right choice. When an option is tapped, the fragment writes answered, selectedIndex and
 * lastCorrect back into the same instance, so the answer stays in the list the item came from.
 */
package app.quiz;

public class QuestionItem {

    public String note;

    /**
     * Raw question text that QuizFragment splits on "^" into title and subtitle; getQuestionText
     * returns this field, not question.
     */
    public String entry;

    public String title;

    public String question;

    /**
     * Once true, the fragment shows the explanation and the result marks, and it ignores any
     * further taps on options.
     */
    public boolean answered;

    /**
     * Position of the tapped option as a decimal string, e.g. "2". The adapter parses it with
     * Integer.parseInt whenever answered is true, so it must hold digits by then.
     */
    public String selectedIndex;


    /**
     * Zero-based index of the right option as a decimal string. initData parses it with
     * Integer.parseInt, so a null or non-numeric value throws there.
     */
    public String correctIndex;

    public String answer;

    public String userId;


    public String prompt;

    public String tip;

    /**
     * Written on the first tap: true if the tapped option's index equals correctIndex.
     */
    public boolean lastCorrect;

    /**
     * All choices in one string separated by CRLF; the first line is option 0.
     */
    public String options;

    public String explanation;

    public String subtitle;


    public String resource;
    /**
     * A non-empty value makes the fragment show its image block. The image is first looked up at
     * cacheDir + userId + "_" + fileName.
     */
    public String fileName;
    /**
     * Used when no cached file exists: "&filename=" plus fileName is appended to it and the result
     * is loaded through the HTTP proxy.
     */
    public String url;

    public String source;

    public String remark;


    public QuestionItem() {
    }


    public void setNote(String note) {
        this.note = note;
    }


    public void setEntry(String entry) {
        this.entry = entry;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setQuestion(String question) {
        this.question = question;
    }


    public void setAnswered(boolean answered) {
        this.answered = answered;
    }


    public void setSelectedIndex(String selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    public void setCorrectIndex(String correctIndex) {
        this.correctIndex = correctIndex;
    }


    public void setAnswer(String answer) {
        this.answer = answer;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }


    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }


    public void setTip(String tip) {
        this.tip = tip;
    }


    public void setLastCorrect(boolean lastCorrect) {
        this.lastCorrect = lastCorrect;
    }


    public void setOptions(String options) {
        this.options = options;
    }


    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    public void setResource(String resource) {
        this.resource = resource;
    }


    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public void setSource(String source) {
        this.source = source;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isAnswered() {
        return answered;
    }

    public String getCorrectIndex() {
        return correctIndex;
    }

    public String getQuestion() {
        return question;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getPrompt() {
        return prompt;
    }

    public boolean isLastCorrect() {
        return lastCorrect;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getEntry() {
        return entry;
    }

    public String getSelectedIndex() {
        return selectedIndex;
    }

    public String getOptions() {
        return options;
    }

    public String id;
    public String type;
    public String bookId;
    public String memo;
    public String hint;
    public String imageOptions;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns entry, the raw "title^subtitle" text, rather than the question field.
     */
    public String getQuestionText() {
        return entry;
    }

    /**
     * The answer column (correctIndex) under the names the question pages read it by: the right
     * index, or the right words joined by "^".
     */
    public String getAnswers() {
        return correctIndex;
    }

    /**
     * This alias and every one below it return the same correctIndex field, so they always agree,
     * and setting correctIndex changes them all.
     */
    public String getCorrectAnswers() {
        return correctIndex;
    }

    public String getSavedAnswer() {
        return correctIndex;
    }

    public String getSentence() {
        return correctIndex;
    }

    public String getWords() {
        return correctIndex;
    }
}
