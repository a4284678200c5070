/*
 * Declares an abstract id holder with no fields or methods, so it supplies no values.
 */
package com.nordetor.resources;

public abstract class EmptyIds {
}
