/*
 * Holds mutable named ints under names shared with the sibling tables, including empty and swipe
 * but not title. Values are set when the class initializes and can be overwritten later, and code
 * that copied an int into a local or another field keeps the old number.
 */
package app.res;

public abstract class StringResIds {
    public static int backLayout = 2131689527;
    public static int binding = 2131689526;
    public static int content = 2131689514;
    public static int currentPosition = 2131689532;
    public static int divider = 2131689562;
    public static int empty = 2131689563;
    public static int extras = 2131689511;
    public static int fragments = 2131689509;
    public static int imageOptions = 2131689535;
    public static int main = 2131689507;
    public static int mode = 2131689541;
    public static int nanAudioList = 2131689560;
    public static int nvAudioList = 2131689546;
    public static int pageIndicator = 2131689529;
    public static int pageKeys = 2131689531;
    public static int position = 2131689513;
    public static int preview = 2131689561;
    public static int root = 2131689508;
    public static int swipe = 2131689564;
    public static int viewPager = 2131689528;
    public static int words = 2131689530;
}
