/*
 * Keeps a second table of named ints. Many field names match ArrayResIds but hold different
 * numbers, and some names appear only here, such as action, chip and tint. Callers choose the
 * table by its class name, because a field name alone does not settle which value is meant.
 */
package app.res;

public abstract class ColorResIds {
    /**
     * Like its sibling tables, each field is a plain mutable static int with no volatile and no
     * locking. A value written by one thread is therefore not guaranteed to be seen by another
     * thread unless the caller synchronizes.
     */
    public static int action = 2131099957;
    public static int backLayout = 2131099748;
    public static int background = 2131099946;
    public static int binding = 2131099747;
    public static int border = 2131099952;
    public static int button = 2131099817;
    public static int caption = 2131099955;
    public static int card = 2131099814;
    public static int chip = 2131099928;
    public static int close = 2131099856;
    public static int content = 2131099746;
    public static int cover = 2131099818;
    public static int currentPosition = 2131099768;
    public static int dialog = 2131099937;
    public static int divider = 2131099811;
    public static int empty = 2131099812;
    public static int extras = 2131099744;
    public static int footer = 2131099872;
    public static int fragments = 2131099741;
    public static int frame = 2131099895;
    public static int header = 2131099855;
    public static int hint = 2131099956;
    public static int icon = 2131099945;
    public static int imageOptions = 2131099777;
    public static int item = 2131099886;
    public static int label = 2131099871;
    public static int list = 2131099916;
    /**
     * main is 2131099739 here but 2131755233 in ArrayResIds, so swapping the class qualifier
     * quietly gives a different number instead of a compile error.
     */
    public static int main = 2131099739;
    public static int menu = 2131099850;
    public static int mode = 2131099778;
    public static int nanAudioList = 2131099783;
    public static int nvAudioList = 2131099781;
    public static int open = 2131099868;
    public static int overlay = 2131099894;
    public static int pageIndicator = 2131099757;
    public static int pageKeys = 2131099763;
    public static int panel = 2131099947;
    public static int position = 2131099745;
    public static int preview = 2131099784;
    public static int progress = 2131099816;
    public static int ripple = 2131099897;
    public static int root = 2131099740;
    public static int scroll = 2131099963;
    public static int selector = 2131099847;
    public static int shadow = 2131099848;
    public static int spinner = 2131099870;
    public static int subtitle = 2131099887;
    public static int summary = 2131099958;
    public static int swipe = 2131099813;
    public static int tabBar = 2131099949;
    public static int tint = 2131099939;
    public static int title = 2131099854;
    public static int toolbar = 2131099869;
    public static int viewPager = 2131099753;
    public static int words = 2131099758;
}
