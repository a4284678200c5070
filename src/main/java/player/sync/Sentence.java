/*
 * Holds one sentence's timing, sequence number, display color and size, id, text, translation,
 * audio path and selection flag as public fields.
 */
package player.sync;

public class Sentence {
    public int startTime;
    public int endTime;
    public int sequence;
    public int color;
    public int size;
    public int id;
    public String text;
    public String audioPath;
    public String translation;
    public boolean selected;

    public Sentence (int startTime, int endTime, int sequence,
                     int color, int size, int id, String text, String translation,
                     String audioPath, boolean selected)
    {
        this.startTime = startTime;
        this.endTime = endTime;
        this.sequence = sequence;
        this.color = color;
        this.size = size;
        this.id = id;
        this.text = text;
        this.translation = translation;
        this.audioPath = audioPath;
        this.selected = selected;
    }
    /**
     * Two sentences are equal when startTime and id both match; text, translation and every other
     * field are ignored, so changing them keeps equality.
     */
    public boolean equals(Object obj) {
        if (obj instanceof Sentence) {
            Sentence c = (Sentence) obj;
            return this.startTime == c.startTime && this.id == c.id;
        }

        return false;
    }
}
