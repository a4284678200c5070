package com.nordetor.resources;

/**
 * Drawable ids of one type range; a same-named field in DrawableIds2 carries a different value, so
 * the two classes are not interchangeable.
 */
public abstract class DrawableIds {
	public static int mode = 2131492891;

	public static int drawable01 = 2131492913;

	public static int drawable02 = 2131492924;

	public static int fragments = 2131492867;

	public static int drawable03 = 2131492918;

	public static int drawable04 = 2131492898;

	public static int drawable05 = 2131492933;

	public static int drawable06 = 2131492937;

	public static int drawable07 = 2131492906;

	public static int drawable08 = 2131492927;

	public static int extras = 2131492868;

	public static int drawable09 = 2131492925;

	public static int drawable10 = 2131492932;

	public static int drawable11 = 2131492921;

	public static int viewPager = 2131492873;

	public static int drawable12 = 2131492934;

	public static int drawable13 = 2131492930;

	public static int pageIndicator = 2131492874;

	public static int imageOptions = 2131492889;

	public static int drawable14 = 2131492922;

	/**
	 * Several names here match layout and color fields, yet each value only addresses this
	 * resource type.
	 */
	public static int base = 2131492865;

	public static int nanAudioList = 2131492896;

	public static int drawable15 = 2131492870;

	public static int drawable16 = 2131492914;

	public static int drawable17 = 2131492936;

	public static int drawable18 = 2131492931;

	public static int drawable19 = 2131492935;

	public static int nvAudioList = 2131492893;

	public static int drawable20 = 2131492919;

	public static int drawable21 = 2131492902;

	public static int currentPosition = 2131492880;

	public static int drawable22 = 2131492903;

	public static int drawable23 = 2131492923;

	public static int drawable24 = 2131492928;

	public static int drawable25 = 2131492901;

	public static int drawable26 = 2131492904;

	public static int drawable27 = 2131492909;

	public static int position = 2131492869;

	public static int drawable28 = 2131492899;

	public static int drawable29 = 2131492905;

	public static int drawable30 = 2131492926;

	public static int words = 2131492878;

	public static int drawable31 = 2131492915;

	public static int drawable32 = 2131492916;

	public static int backLayout = 2131492872;

	public static int main = 2131492866;

	public static int binding = 2131492871;

	public static int pageKeys = 2131492879;

	public static int drawable33 = 2131492900;

	public static int drawable34 = 2131492897;
}
