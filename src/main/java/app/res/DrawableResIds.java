/*
 * Holds seven mutable named ints. Unlike DimenResIds it has no backLayout field, so code that
 * needs that name must read another table.
 */
package app.res;

public abstract class DrawableResIds {
    public static int binding = 2130837518;
    public static int content = 2130837517;
    public static int extras = 2130837512;
    public static int fragments = 2130837511;
    public static int main = 2130837505;
    public static int position = 2130837513;
    public static int root = 2130837506;
}
