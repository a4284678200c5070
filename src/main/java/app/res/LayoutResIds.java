/*
 * Holds the widest table of literal named ints, plus two fields, themeAttr and styleAttr, whose
 * values come from attr entries of the imported R class rather than from literals. Every field is
 * a mutable static read through the class name.
 */
package app.res;

import com.nordetor.resources.R;

public abstract class LayoutResIds {
    public static int action = 2130903350;
    public static int backLayout = 2130903178;
    public static int binding = 2130903167;
    public static int button = 2130903564;
    public static int card = 2130903437;
    public static int chip = 2130903864;
    public static int close = 2130903723;
    public static int content = 2130903132;
    public static int cover = 2130903573;
    public static int currentPosition = 2130903222;
    public static int divider = 2130903323;
    public static int extras = 2130903129;
    public static int footer = 2130903745;
    public static int fragments = 2130903110;
    public static int frame = 2130903808;
    public static int header = 2130903705;
    public static int imageOptions = 2130903223;
    public static int item = 2130903769;
    public static int label = 2130903727;
    public static int list = 2130903841;
    public static int main = 2130903085;
    public static int menu = 2130903611;
    public static int mode = 2130903226;
    public static int nanAudioList = 2130903320;
    public static int nvAudioList = 2130903229;
    public static int open = 2130903724;
    public static int overlay = 2130903805;
    public static int pageIndicator = 2130903213;
    public static int pageKeys = 2130903217;
    public static int position = 2130903130;
    public static int preview = 2130903322;
    public static int progress = 2130903563;
    public static int ripple = 2130903838;
    public static int root = 2130903091;
    public static int selector = 2130903575;
    public static int shadow = 2130903576;
    public static int spinner = 2130903726;
    public static int subtitle = 2130903790;
    public static int swipe = 2130903364;
    public static int title = 2130903664;
    public static int toolbar = 2130903725;
    public static int viewPager = 2130903193;
    public static int words = 2130903214;

    /**
     * Copied from R.attr.theme once, when LayoutResIds is first initialized. Later changes to that
     * source field do not reach themeAttr, and assigning themeAttr does not touch R.
     */
    public static int themeAttr = R.attr.theme;

    /**
     * styleAttr is backed by R.attr.materialThemeOverlay, not by an attribute named style, so
     * search for that source name when tracing where this value comes from.
     */
    public static int styleAttr = R.attr.materialThemeOverlay;
}
