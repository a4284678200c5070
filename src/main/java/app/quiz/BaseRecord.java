/*
 * An empty abstract base type with no fields or methods of its own.
 */
package app.quiz;

public abstract class BaseRecord {
}
