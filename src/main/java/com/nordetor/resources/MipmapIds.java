/*
 * Holds one fixed literal and the fold and unfold ids read from R.mipmap, all as mutable statics.
 */
package com.nordetor.resources;

public abstract class MipmapIds {
	public static int base = 2130837519;

	public static int ic_fold = R.mipmap.ic_fold;
	public static int ic_unfold = R.mipmap.ic_unfold;
}
