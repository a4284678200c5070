/*
 * Declares an empty abstract class with no members, usable only through subclasses.
 */
package com.nordetor.resources;

public abstract class AbstractPlaceholder {
}
