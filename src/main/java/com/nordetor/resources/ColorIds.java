/*
 * Exposes color resource ids as public static ints for code that looks up colors by field. The
 * first twelve fields are fixed integer literals, and the rest copy ids from the generated R.color
 * class when the class initializes. Every field is non-final, so any code can overwrite a value
 * for the whole process.
 */
package com.nordetor.resources;

public abstract class ColorIds {
	/**
	 * The same names (fragments, extras, base, main and the rest) recur in the other id classes
	 * with different numbers, e.g. 2131034172 here against 2131427358 in LayoutIds, so the class
	 * chosen decides which id a name yields.
	 */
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

	/**
	 * From here each value is read from R.color, so it follows the generated ids, while the
	 * literals above keep their numbers whatever R holds.
	 */
	public static int activatedColor = R.color.activatedColor;
	public static int blankColor = R.color.blankColor;
	public static int blankText = R.color.blankText;
	public static int color_1EBCF78 = R.color.color_1EBCF78;
	public static int color_DD4736 = R.color.color_DD4736;
	public static int colorActive = R.color.colorActive;
	public static int colorCorrect = R.color.colorCorrect;
	public static int colorInactive = R.color.colorInactive;
	public static int colorPrimary = R.color.colorPrimary;
	public static int colorRight = R.color.colorRight;
	public static int colorText = R.color.colorText;
	public static int colorWrong = R.color.colorWrong;
	/**
	 * correct, correctColor, colorCorrect and right_answer each read their own R.color entry, so
	 * editing one color resource leaves the others unchanged.
	 */
	public static int correct = R.color.correct;
	public static int correctColor = R.color.correctColor;
	public static int defaultColor = R.color.defaultColor;
	public static int defaultText = R.color.defaultText;
	public static int defaultTextColor = R.color.defaultTextColor;
	public static int divider = R.color.divider;
	public static int errorColor = R.color.errorColor;
	public static int highlightColor = R.color.highlightColor;
	public static int labelBackground = R.color.labelBackground;
	public static int linkColor = R.color.linkColor;
	public static int right_answer = R.color.right_answer;
	public static int rightColor = R.color.rightColor;
	public static int rightText = R.color.rightText;
	/**
	 * score_bad and scoreBad, like score_good and scoreGood, are separate color resources rather
	 * than two names for one id.
	 */
	public static int score_bad = R.color.score_bad;
	public static int score_good = R.color.score_good;
	public static int scoreBad = R.color.scoreBad;
	public static int scoreGood = R.color.scoreGood;
	public static int textColorNormal = R.color.textColorNormal;
	public static int textNormal = R.color.textNormal;
	public static int textPrimary = R.color.textPrimary;
	public static int textSecondary = R.color.textSecondary;
	public static int textSelected = R.color.textSelected;
	public static int wrong = R.color.wrong;
	public static int wrong_answer = R.color.wrong_answer;
	public static int wrongColor = R.color.wrongColor;
	public static int wrongText = R.color.wrongText;
}
