/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.nordetor.dmxxyykbdd.word;

public abstract class Extras {
}
