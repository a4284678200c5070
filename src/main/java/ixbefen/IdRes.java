/*
 * Holds twelve id values as public static non-final int fields, so they are read at run time and
 * any code may reassign them; their declared order is not numeric.
 */
package ixbefen;

// Resource ids, each field named after its id value.
public abstract class IdRes {
    public static int id7f060016 = 2131099670;
    public static int id7f060017 = 2131099671;
    public static int id7f06015b = 2131099995;
    public static int id7f06015c = 2131099996;
    public static int id7f060009 = 2131099657;
    public static int id7f06002a = 2131099690;
    public static int id7f060029 = 2131099689;
    public static int id7f06015e = 2131099998;
    public static int id7f060037 = 2131099703;
    public static int id7f06000a = 2131099658;
    public static int id7f060036 = 2131099702;
    public static int id7f06015f = 2131099999;
}
