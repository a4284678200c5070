/*
 * Holds twenty-two int values, layoutId01 to layoutId22, as public static, non-final fields of an
 * abstract class, so other code looks them up by name and may reassign them at run time.
 */
package ixbefen;

public abstract class LayoutResourceIds{
	public static int layoutId01 = 2131427347;
	public static int layoutId02 = 2131427331;
	public static int layoutId03 = 2131427352;
	public static int layoutId04 = 2131427333;
	public static int layoutId05 = 2131427341;
	public static int layoutId06 = 2131427342;
	public static int layoutId07 = 2131427346;
	public static int layoutId08 = 2131427328;
	public static int layoutId09 = 2131427350;
	public static int layoutId10 = 2131427335;
	public static int layoutId11 = 2131427349;
	public static int layoutId12 = 2131427345;
	/**
	 * This value, 2131427510, lies well above the rest, which span 2131427328 to 2131427355.
	 */
	public static int layoutId13 = 2131427510;
	public static int layoutId14 = 2131427334;
	public static int layoutId15 = 2131427353;
	public static int layoutId16 = 2131427343;
	public static int layoutId17 = 2131427340;
	public static int layoutId18 = 2131427330;
	public static int layoutId19 = 2131427339;
	public static int layoutId20 = 2131427344;
	public static int layoutId21 = 2131427355;
	public static int layoutId22 = 2131427351;
}
