/*
 * Holds another table of mutable named ints. It repeats every ArrayResIds name with different
 * numbers and adds spinner and toolbar. Because the class is abstract with no abstract methods, it
 * cannot be created with new, but a subclass could still be declared, and its fields stay shared
 * statics either way.
 */
package app.res;

public abstract class WidgetResIds {
    public static int backLayout = 2131231149;
    public static int binding = 2131231147;
    public static int button = 2131231281;
    public static int card = 2131231170;
    public static int close = 2131231393;
    public static int content = 2131231072;
    public static int cover = 2131231335;
    public static int currentPosition = 2131231155;
    public static int divider = 2131231163;
    public static int empty = 2131231164;
    public static int extras = 2131230904;
    public static int fragments = 2131230903;
    public static int header = 2131231392;
    public static int imageOptions = 2131231156;
    public static int main = 2131230845;
    public static int menu = 2131231390;
    public static int mode = 2131231157;
    public static int nanAudioList = 2131231161;
    public static int nvAudioList = 2131231158;
    public static int open = 2131231394;
    public static int pageIndicator = 2131231151;
    public static int pageKeys = 2131231154;
    /**
     * position is 2131231014 here but 2131755381 in ArrayResIds, so the shared name does not mean
     * a shared number.
     */
    public static int position = 2131231014;
    public static int preview = 2131231162;
    public static int progress = 2131231174;
    public static int root = 2131230873;
    public static int selector = 2131231336;
    public static int shadow = 2131231337;
    public static int spinner = 2131231494;
    public static int swipe = 2131231168;
    public static int title = 2131231391;
    public static int toolbar = 2131231395;
    public static int viewPager = 2131231150;
    public static int words = 2131231152;
}
