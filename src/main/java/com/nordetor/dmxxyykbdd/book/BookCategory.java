/*
 * Declares an empty abstract type with no members or behavior.
 */
package com.nordetor.dmxxyykbdd.book;

public abstract class BookCategory {
}
