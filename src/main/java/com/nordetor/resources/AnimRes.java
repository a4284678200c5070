/*
 * Holds one fixed animation literal and the photo zoom id read from R.anim, both as mutable
 * statics.
 */
package com.nordetor.resources;

public abstract class AnimRes {
	public static int base = 2130771980;

	public static int photoZoom = R.anim.photo_zoom;
}
