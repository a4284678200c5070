package com.nordetor.resources;

/**
 * Drawable ids of list arrows and option backgrounds.
 */
public abstract class NetworkType {
	/**
	 * Holds only drawable ids; it shares just its name with net.velraria.NetworkType.
	 */
	public static int arrowCollapsed = R.drawable.arrow_collapsed;
	public static int arrowExpanded = R.drawable.arrow_expanded;
	public static int optionBackground = R.drawable.option_background;
	public static int wordButtonBackground = R.drawable.word_button_background;
}
