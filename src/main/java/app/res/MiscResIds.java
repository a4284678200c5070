/*
 * Holds fourteen mutable named ints, and every name also appears in IdResIds with a different
 * value. For example, main is 2131034203 here and 2131427410 in IdResIds.
 */
package app.res;

public abstract class MiscResIds {
    public static int backLayout = 2131034263;
    public static int binding = 2131034262;
    public static int content = 2131034261;
    public static int currentPosition = 2131034314;
    public static int extras = 2131034209;
    public static int fragments = 2131034208;
    public static int imageOptions = 2131034317;
    public static int main = 2131034203;
    public static int pageIndicator = 2131034265;
    public static int pageKeys = 2131034313;
    public static int position = 2131034210;
    public static int root = 2131034207;
    public static int viewPager = 2131034264;
    public static int words = 2131034295;
}
