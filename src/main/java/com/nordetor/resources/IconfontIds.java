package com.nordetor.resources;

/**
 * Star icons of the word favourite toggle.
 */
public abstract class IconfontIds {
	/**
	 * Upper-case names, but not final; an assignment elsewhere would change them.
	 */
	public static int STAR_OFF = R.drawable.star_off;
	public static int STAR_ON = R.drawable.star_on;
}
