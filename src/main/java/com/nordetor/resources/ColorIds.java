package com.nordetor.resources;

/**
 * Color resource ids; resolve them through resources to get an actual color, since the id itself
 * is not a color value.
 */
public abstract class ColorIds {
	public static int fragments = 2131034172;

	public static int extras = 2131034173;

	public static int viewPager = 2131034237;

	public static int pageIndicator = 2131034350;

	public static int base = 2131034145;

	public static int color01 = 2131034219;

	public static int position = 2131034174;

	public static int words = 2131034351;

	public static int backLayout = 2131034236;

	public static int main = 2131034168;

	public static int binding = 2131034231;

	public static int pageKeys = 2131034352;
}
