/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.nordetor.dmxxyykbdd.test;

public abstract class Exercise {
}
