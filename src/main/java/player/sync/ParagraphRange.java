/*
 * Stores one paragraph's start and end playback times; equality compares only start, so differing
 * ends still match.
 */
package player.sync;

public class ParagraphRange {
    public ParagraphRange (int startTime, int endTime)
    {
        start = startTime;
        end = endTime;
    }
    @Override public boolean equals(Object other)
    {
        return other == this || (other instanceof ParagraphRange && ((ParagraphRange) other).start == start);
    }
    public int start, end;
}
