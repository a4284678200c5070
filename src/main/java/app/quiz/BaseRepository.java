/*
 * Declares an empty abstract type with no fields or methods.
 */
package app.quiz;

public abstract class BaseRepository {
}
