/*
 * Holds only eight mutable named ints, and each name also appears in ColorResIds and ArrayResIds
 * with its own value there.
 */
package app.res;

public abstract class DimenResIds {
    public static int backLayout = 2131165369;
    public static int binding = 2131165364;
    public static int content = 2131165362;
    public static int extras = 2131165355;
    public static int fragments = 2131165353;
    public static int main = 2131165322;
    public static int position = 2131165361;
    public static int root = 2131165326;
}
