/*
 * Abstract class with no members; it cannot be instantiated and holds no behaviour.
 */
package com.nordetor.dmxxyykbdd.word;

public abstract class WordHelper {

}
