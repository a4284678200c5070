/*
 * Holds five strings in public fields, which callers read and change directly.
 */
package com.nordetor.fetch.http;

// A class contains five elements
public class StringQuintet {
    // Element 0
    public String first = null;
    // Element 1
    public String second = null;
    // Element 2
    public String third = null;
    // Element 3
    public String fourth;
    // Element 4
    public String fifth;

    // Constructor
    public StringQuintet(String initFirst) {
        // Fills the other four fields with empty strings, not null.
        this(initFirst, "", "", "", "");
    }
    public StringQuintet(String initFirst,
                      String initSecond,
                      String initThird,
                String initFourth,
                String initFifth) {
        this.first = initFirst;
        this.second = initSecond;
        this.third = initThird;
        this.fourth = initFourth;
        this.fifth = initFifth;
    }// End of constructor
}
