/*
 * Keeps thirteen int values, stringId01 to stringId13, as public static, non-final fields of an
 * abstract class.
 */
package ixbefen;

public abstract class StringResourceIds{
  
	/**
	 * The values are distinct but out of name order; stringId05 (2131689473) is the lowest.
	 */
	public static int stringId01 = 2131689480;
	public static int stringId02 = 2131689481;
	public static int stringId03 = 2131689486;
	public static int stringId04 = 2131689487;
	public static int stringId05 = 2131689473;
	public static int stringId06 = 2131689483;
	public static int stringId07 = 2131689493;
	public static int stringId08 = 2131689482;
	public static int stringId09 = 2131689488;
	public static int stringId10 = 2131689485;
	public static int stringId11 = 2131689476;
	public static int stringId12 = 2131689484;
	public static int stringId13 = 2131689489;
}
