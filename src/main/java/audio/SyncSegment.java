package audio;

/**
 * One hotspot of a point-read page: its id, its bounds in image pixels, its paragraph index, the
 * sentence text, its translation, the text to score when read aloud, and whether it is read aloud.
 */
public class SyncSegment {
    public int id;
    public int left;
    public int right;
    public int top;
    public int bottom;
    public int index;
    public String text;
    public String translation;
    public String readText;
    public boolean selected;

    /**
     * The bounds come as left, right, top, bottom, so both x bounds are passed before the y
     * bounds.
     */
    public SyncSegment(int id, int left, int right, int top, int bottom, int index,
                       String text, String translation, String readText, boolean selected) {
        this.id = id;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.index = index;
        this.text = text;
        this.translation = translation;
        this.readText = readText;
        this.selected = selected;
    }
}
