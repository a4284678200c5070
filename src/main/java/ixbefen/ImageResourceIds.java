/*
 * Collects forty-eight int values, imageId01 to imageId48, as public static fields of an abstract
 * class with no methods, so other code can look each value up by name. The fields do not depend on
 * one another, so adding or removing one changes nothing else here.
 */
package ixbefen;

public abstract class ImageResourceIds{
	/**
	 * None of these fields is final, so each can be reassigned at run time, and callers read the
	 * current value rather than a compile-time copy. All 48 values differ, so each value leads
	 * back to exactly one name.
	 */
	public static int imageId01 = 2131230887;
	public static int imageId02 = 2131231301;
	public static int imageId03 = 2131231327;
	public static int imageId04 = 2131230770;
	public static int imageId05 = 2131231311;
	public static int imageId06 = 2131230940;
	public static int imageId07 = 2131231403;
	public static int imageId08 = 2131231299;
	public static int imageId09 = 2131231361;
	public static int imageId10 = 2131230773;
	public static int imageId11 = 2131231340;
	public static int imageId12 = 2131231402;
	public static int imageId13 = 2131231313;
	public static int imageId14 = 2131230783;
	public static int imageId15 = 2131231405;
	public static int imageId16 = 2131231383;
	public static int imageId17 = 2131230786;
	public static int imageId18 = 2131230876;
	public static int imageId19 = 2131231314;
	public static int imageId20 = 2131230768;
	public static int imageId21 = 2131230897;
	public static int imageId22 = 2131230776;
	public static int imageId23 = 2131231308;
	public static int imageId24 = 2131231384;
	public static int imageId25 = 2131231420;
	public static int imageId26 = 2131230888;
	public static int imageId27 = 2131231312;
	public static int imageId28 = 2131231023;
	public static int imageId29 = 2131230875;
	public static int imageId30 = 2131231084;
	public static int imageId31 = 2131231315;
	public static int imageId32 = 2131231362;
	public static int imageId33 = 2131231014;
	public static int imageId34 = 2131231143;
	public static int imageId35 = 2131231300;
	public static int imageId36 = 2131230774;
	public static int imageId37 = 2131230964;
	public static int imageId38 = 2131231211;
	public static int imageId39 = 2131231342;
	public static int imageId40 = 2131230792;
	public static int imageId41 = 2131231309;
	public static int imageId42 = 2131231310;
	public static int imageId43 = 2131230782;
	public static int imageId44 = 2131230769;
	public static int imageId45 = 2131230780;
	public static int imageId46 = 2131230840;
	public static int imageId47 = 2131231003;
	/**
	 * The numbering follows neither value order nor any grouping: imageId20 (2131230768) is the
	 * smallest and imageId25 (2131231420) the largest.
	 */
	public static int imageId48 = 2131230898;
}
