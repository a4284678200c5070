/*
 * Holds attribute resource ids as public static int fields of an abstract class, so they are read
 * as AttrRes.<field> and never through an instance. None of the fields is final or a compile-time
 * constant, so none can serve as a switch case label. Any code may reassign one, and every later
 * reader then sees the new value. Every value declared here also occurs in
 * StyleableRes.attrs01010057Of125, so an attribute named here and the same entry in that array
 * carry the same number.
 */
package ixbefen;

// Attribute resource ids, each field named after its id value.
public abstract class AttrRes {
    /**
     * Declaration order is not numeric: this value is followed by a larger one and then a smaller
     * one, so ids are found by field name, not by position or by range.
     */
    public static int attr7f030026 = 2130903078;
    public static int attr7f030188 = 2130903432;
    public static int attr7f0302c1 = 2130903745;
    public static int attr7f030005 = 2130903045;
    public static int attr7f030270 = 2130903664;
    public static int attr7f0300aa = 2130903210;
    public static int attr7f030113 = 2130903315;
    public static int attr7f03031e = 2130903838;
    public static int attr7f030006 = 2130903046;
    public static int attr7f0302fa = 2130903802;
    public static int attr7f030284 = 2130903684;
    public static int attr7f030017 = 2130903063;
    public static int attr7f03001b = 2130903067;
    public static int attr7f030025 = 2130903077;
    public static int attr7f030285 = 2130903685;
    public static int attr7f030002 = 2130903042;
    public static int attr7f030072 = 2130903154;
    public static int attr7f030009 = 2130903049;
    public static int attr7f0301f9 = 2130903545;
    public static int attr7f030033 = 2130903091;
    public static int attr7f030272 = 2130903666;
    public static int attr7f0300af = 2130903215;
    public static int attr7f030024 = 2130903076;
    public static int attr7f0300b7 = 2130903223;
    public static int attr7f0302a0 = 2130903712;
    public static int attr7f0300ae = 2130903214;
    public static int attr7f0300be = 2130903230;
    public static int attr7f030118 = 2130903320;
    public static int attr7f030007 = 2130903047;
    public static int attr7f0300ac = 2130903212;
    public static int attr7f0300ff = 2130903295;
    public static int attr7f03031d = 2130903837;
    public static int attr7f03001d = 2130903069;
    public static int attr7f0301fa = 2130903546;
    public static int attr7f03024f = 2130903631;
    public static int attr7f03000c = 2130903052;
    public static int attr7f030003 = 2130903043;
    public static int attr7f03000a = 2130903050;
    public static int attr7f03001e = 2130903070;
    public static int attr7f0300ad = 2130903213;
    public static int attr7f03007f = 2130903167;
}
