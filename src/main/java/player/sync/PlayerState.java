/*
 * States SyncPlayer records for its media player, from unprepared through seeking to paused.
 */
package player.sync;

public enum PlayerState
{
    INVALID,
    ERROR,
    PREPARING,
    PREPARED,
    PLAYING,
    SEEK_TO_ING,
    PAUSE
}
