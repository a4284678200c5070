package com.nordetor.resources;

/**
 * Fixed texts the screens show by resource id.
 */
public abstract class AppConstants {
	/**
	 * Holds a string resource id, not the text; resolve it with getString.
	 */
	public static int title = R.string.permission_title;
}
