package com.nordetor.dmxxyykbdd.exs;

/**
 * One submitted answer: question id, the answer given and if_right (1 right, 0 wrong). Sent and
 * read back as JSON {id, answer, if_right}.
 */
public class AnswerTest {
    public String id;
    public String answer;
    /**
     * Named to match the JSON key. It holds 1 for right and 0 for wrong.
     */
    public int if_right;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setIf_right(int if_right) {
        this.if_right = if_right;
    }

    /**
     * Returns the int flag, not a boolean.
     */
    public int isIf_right() {
        return if_right;
    }
}
