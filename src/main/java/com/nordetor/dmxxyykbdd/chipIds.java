package com.nordetor.dmxxyykbdd;

import com.nordetor.resources.R;

/**
 * Drawable id of the option chips in the test screen.
 */
public abstract class chipIds {
	/**
	 * Not final, so callers read the R value at run time instead of inlining a constant.
	 */
	public static int chipBackground = R.drawable.chip_background;
}
