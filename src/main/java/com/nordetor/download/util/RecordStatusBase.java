/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.nordetor.download.util;

public abstract class RecordStatusBase {
}
