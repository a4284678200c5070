/*
 * Despite its name it holds no view binding: six fixed integer literals and four sound clip ids
 * read from R.raw, all as mutable statics.
 */
package com.nordetor.resources;

public abstract class GameActivityBinding {
	public static int fragments = 2131623938;

	public static int extras = 2131623939;

	public static int base = 2131623936;

	public static int view01 = 2131623941;

	public static int position = 2131623940;

	public static int main = 2131623937;

	public static int errorAudio = R.raw.erroraudio;
	public static int oneAudio = R.raw.oneaudio;
	public static int rightAudio = R.raw.rightaudio;
	public static int twoAudio = R.raw.twoaudio;
}
