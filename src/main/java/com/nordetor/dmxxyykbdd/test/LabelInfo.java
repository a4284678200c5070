/*
 * Plain record of a label, a name and a count, each with a public field and a setter and no logic.
 */
package com.nordetor.dmxxyykbdd.test;

public class LabelInfo {
    public String label;
    public String name;
    public int count;
    public void setName(String name) {
        this.name = name;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setLabel(String label) {
        this.label = label;
    }
}
