package com.nordetor.resources;

/**
 * Card backgrounds of the matching game: normal, matched, correct and wrong.
 */
public abstract class CardBackgroundIds {
	/**
	 * Drawable ids copied from R when the class loads; not compile-time constants.
	 */
	public static int correct = R.drawable.card_correct;
	public static int matched = R.drawable.card_matched;
	public static int normal = R.drawable.card_normal;
	public static int wrong = R.drawable.card_wrong;
}
