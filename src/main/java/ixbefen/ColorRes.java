package ixbefen;

// Color resource ids, each field named after its id value.
public abstract class ColorRes {
    /**
     * Each value packs package, type and entry as 0xPPTTEEEE. For example, 2131034131 is
     * 0x7f050013: package 0x7f, type 0x05, entry 0x0013. The field name is that hex value, so
     * renaming a field or changing its value breaks the match.
     */
    public static int color7f050013 = 2131034131;
    public static int color7f050014 = 2131034132;
    public static int color7f050005 = 2131034117;
    public static int color7f050016 = 2131034134;
    public static int color7f050015 = 2131034133;
    public static int color7f050018 = 2131034136;
    public static int color7f050006 = 2131034118;
    public static int color7f050017 = 2131034135;
}
