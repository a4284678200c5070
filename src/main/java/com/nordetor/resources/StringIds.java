/*
 * Exposes string resource ids: eight fixed literals shared by name with the other id classes, then
 * nine entries read from R.string at class initialization, all public, static and non-final.
 */
package com.nordetor.resources;

public abstract class StringIds {
	public static int fragments = 2131689505;

	public static int extras = 2131689512;

	public static int base = 2131689502;

	public static int string01 = 2131689518;

	public static int position = 2131689517;

	public static int backLayout = 2131689520;

	public static int main = 2131689504;

	public static int binding = 2131689519;

	public static int aboutUsUrl = R.string.aboutUsUrl;
	/**
	 * APP_NAME and appName read two separate string resources, so text shown through one is
	 * independent of the other.
	 */
	public static int APP_NAME = R.string.APP_NAME;
	public static int appName = R.string.appName;
	public static int ok = R.string.ok;
	public static int payFailPrefix = R.string.payFailPrefix;
	public static int paySuccessPrefix = R.string.paySuccessPrefix;
	public static int privacyPolicy = R.string.privacyPolicy;
	public static int serviceCodeUrl = R.string.serviceCodeUrl;
	public static int userAgreement = R.string.userAgreement;
}
