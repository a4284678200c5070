/*
 * Declares the two constants CLICK and MARK, with no fields or behaviour of their own.
 */
package player.sync;

public enum TapMode {
    CLICK, MARK
}
