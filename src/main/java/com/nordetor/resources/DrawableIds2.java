/*
 * Holds image ids read from R.drawable, after a block of fixed integer literals that share their
 * names with the other id classes. Both kinds are public, static and non-final, set once when the
 * class initializes and open to reassignment from anywhere.
 */
package com.nordetor.resources;

public abstract class DrawableIds2 {
	/**
	 * mode here is 2131165345, not the 2131492891 of DrawableIds, so callers must reference the
	 * class whose resource type matches the call they pass it to.
	 */
	public static int mode = 2131165345;

	public static int fragments = 2131165287;

	/**
	 * The imageNN suffixes do not track value order: image01 is 2131165408 but image02 is
	 * 2131165290.
	 */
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

	/**
	 * answer_wrong also exists in DrawableIds, read there from R.mipmap; the two fields name
	 * resources of different types and hold different ids.
	 */
	public static int answer_wrong = R.drawable.answer_wrong;
	public static int answerBackground = R.drawable.answer_background;
	public static int answerTagBackground = R.drawable.answer_tag_background;
	public static int chipBackground = R.drawable.chip_background;
	public static int collapsedIcon = R.drawable.collapsed_icon;
	public static int expandedIcon = R.drawable.expanded_icon;
	public static int favoriteOff = R.drawable.favorite_off;
	public static int favoriteOn = R.drawable.favorite_on;
	public static int itemBackground = R.drawable.item_background;
	/**
	 * letterBackground and optionBackground likewise have R.mipmap namesakes in DrawableIds, so
	 * the class prefix decides which image a view receives.
	 */
	public static int letterBackground = R.drawable.letter_background;
	public static int letterKey = R.drawable.letter_key;
	public static int logo = R.drawable.logo;
	public static int option_tag_bg = R.drawable.option_tag_bg;
	public static int optionBackground = R.drawable.option_background;
	public static int optionButtonBackground = R.drawable.option_button_background;
	public static int optionHighlight = R.drawable.option_highlight;
	public static int optionNormal = R.drawable.option_normal;
	public static int optionWrong = R.drawable.option_wrong;
	public static int wordBackground = R.drawable.word_background;
	public static int wordButtonBackground = R.drawable.word_button_background;
	public static int wordChipBackground = R.drawable.word_chip_background;
}
