/*
 * Holds three fixed style literals and the dialog style id read from R.style, as mutable statics.
 */
package com.nordetor.resources;

public abstract class StyleIds {
	public static int fragments = 2131755238;

	public static int base = 2131755236;

	public static int main = 2131755237;

	public static int dialogStyle = R.style.dialogStyle;
}
