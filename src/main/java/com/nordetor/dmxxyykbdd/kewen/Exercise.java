/*
 * Holds an exercise as plain mutable data: an exercise with a score, level and title, plus
 * statically nested types for a section, an item and a detail. Every field is public and each
 * setter only assigns, with no validation or side effects. Writing a field directly therefore has
 * the same result as calling its setter. The nesting is by class scope only: nothing here links an
 * Exercise to its sections or a section to its items. The list fields are raw types, so callers
 * choose and cast the element types.
 */
package com.nordetor.dmxxyykbdd.kewen;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields start at Java defaults (zero score and level, null title) until set, since no constructor
 * fills them.
 */
public class Exercise {
    /**
     * There are no range checks here, so any int is stored, including negative values.
     */
    public int score;
    public int level;
    public String title;

    public void setScore(int score) {
        this.score = score;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A labelled group with a description and a subtitle. Its item list is held by reference, so
     * later changes to the list passed in show through getItems.
     */
    public static class Section {
        public String label;
        public String description;
        public String subtitle;
        /**
         * This is a raw List, so elements come back as untyped Objects. It stays null until
         * setItems is called.
         */
        public List items;

        public String getDescription() {
            return description;
        }

        /**
         * Keeps the caller's list itself rather than a copy, and accepts null.
         */
        public void setItems(List items) {
            this.items = items;
        }

        public List getItems() {
            return items;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * One entry with its word, phonetic, translation, prompt, answer and options, plus numeric
         * duration and weight that default to 0.0.
         */
        public static class Item {

            public String answer;
            public String translation;
            public boolean correct;
            /**
             * This is a raw ArrayList that stays null until setOptions is called, and its element
             * type is up to callers.
             */
            public ArrayList options;
            public double duration;
            public double weight;
            public String word;
            public String hint;
            public String phonetic;
            public String prompt;
            /**
             * active and enabled are the only fields that start true; the other boolean starts
             * false and the reference fields start null.
             */
            public boolean active = true;
            public boolean enabled = true;
            public String note;

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getWord() {
                return word;
            }

            public boolean isCorrect() {
                return correct;
            }

            public void setPrompt(String prompt) {
                this.prompt = prompt;
            }

            public void setWord(String word) {
                this.word = word;
            }

            /**
             * Stores the given list as-is, so getOptions returns this same instance.
             */
            public void setOptions(ArrayList options) {
                this.options = options;
            }

            public String getPhonetic() {
                return phonetic;
            }

            public ArrayList getOptions() {
                return options;
            }

            public void setTranslation(String translation) {
                this.translation = translation;
            }

            public String getTranslation() {
                return translation;
            }

            public void setCorrect(boolean correct) {
                this.correct = correct;
            }

            public void setPhonetic(String phonetic) {
                this.phonetic = phonetic;
            }

            public String getPrompt() {
                return prompt;
            }

            public String getAnswer() {
                return answer;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }

            /**
             * Per-item detail record in which every field is text, including checked and rating.
             * Any numeric or boolean meaning must be parsed by the caller.
             */
            public static class Detail {
                public String source;
                public String note;
                public String hint;
                public String tip;
                public String feedback;
                public String example;
                public String rating;
                public String meaning;
                public String pinyin;
                public String question;
                public String status;
                public String checked;
                public String category;
                public String explanation;
                public String expected;
                /**
                 * userAnswer has a setter but no getter in this class, so it is read through the
                 * public field.
                 */
                public String userAnswer;
                public String extra;
                public String comment;

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getExample() {
                    return example;
                }

                public void setChecked(String checked) {
                    this.checked = checked;
                }

                public String getExplanation() {
                    return explanation;
                }

                public String getSource() {
                    return source;
                }

                public String getNote() {
                    return note;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public String getPinyin() {
                    return pinyin;
                }

                public String getExtra() {
                    return extra;
                }

                public void setExplanation(String explanation) {
                    this.explanation = explanation;
                }

                public String getChecked() {
                    return checked;
                }

                public void setExample(String example) {
                    this.example = example;
                }

                public void setQuestion(String question) {
                    this.question = question;
                }

                public void setHint(String hint) {
                    this.hint = hint;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public void setExpected(String expected) {
                    this.expected = expected;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public String getFeedback() {
                    return feedback;
                }

                public void setMeaning(String meaning) {
                    this.meaning = meaning;
                }

                public String getTip() {
                    return tip;
                }

                public String getExpected() {
                    return expected;
                }

                public String getStatus() {
                    return status;
                }

                public String getRating() {
                    return rating;
                }

                public void setPinyin(String pinyin) {
                    this.pinyin = pinyin;
                }

                public void setUserAnswer(String userAnswer) {
                    this.userAnswer = userAnswer;
                }

                public void setComment(String feedback) {
                    this.feedback = feedback;
                }
            }
        }
    }
}
