package com.nordetor.resources;

/**
 * Second drawable-range id set with its own prefix; keep values in step with the build.
 */
public abstract class DrawableIds2 {
	public static int mode = 2131165345;

	public static int fragments = 2131165287;

	public static int image01 = 2131165408;

	public static int extras = 2131165288;

	public static int viewPager = 2131165338;

	public static int pageIndicator = 2131165339;

	public static int imageOptions = 2131165344;

	public static int base = 2131165281;

	public static int nanAudioList = 2131165389;

	public static int image02 = 2131165290;

	public static int nvAudioList = 2131165350;

	public static int currentPosition = 2131165343;

	public static int image03 = 2131165416;

	public static int position = 2131165289;

	public static int image04 = 2131165409;

	public static int words = 2131165340;

	public static int backLayout = 2131165337;

	public static int main = 2131165286;

	public static int binding = 2131165312;

	public static int pageKeys = 2131165342;

	public static int image05 = 2131165414;

	public static int image06 = 2131165391;
}
