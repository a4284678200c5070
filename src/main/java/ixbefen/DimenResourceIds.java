/*
 * Groups forty-six int values, dimenId01 to dimenId46, as static fields that other code reads by
 * name. The class is abstract and has no methods or instance state, so nothing here is created or
 * called and no call order applies.
 */
package ixbefen;

public abstract class DimenResourceIds{
  
	/**
	 * Each field is public and not final, so any code can reassign it at run time, and readers get
	 * the current value rather than one fixed at compile time. The 46 values are all distinct, and
	 * their size does not follow the numbering: dimenId19 (2131165190) is the smallest and
	 * dimenId07 (2131165274) the largest.
	 */
	public static int dimenId01 = 2131165214;
	public static int dimenId02 = 2131165256;
	public static int dimenId03 = 2131165266;
	public static int dimenId04 = 2131165193;
	public static int dimenId05 = 2131165260;
	public static int dimenId06 = 2131165220;
	public static int dimenId07 = 2131165274;
	public static int dimenId08 = 2131165254;
	public static int dimenId09 = 2131165269;
	public static int dimenId10 = 2131165194;
	public static int dimenId11 = 2131165267;
	public static int dimenId12 = 2131165273;
	public static int dimenId13 = 2131165263;
	public static int dimenId14 = 2131165205;
	public static int dimenId15 = 2131165271;
	public static int dimenId16 = 2131165206;
	public static int dimenId17 = 2131165211;
	public static int dimenId18 = 2131165264;
	public static int dimenId19 = 2131165190;
	public static int dimenId20 = 2131165217;
	public static int dimenId21 = 2131165198;
	public static int dimenId22 = 2131165257;
	public static int dimenId23 = 2131165272;
	public static int dimenId24 = 2131165216;
	public static int dimenId25 = 2131165261;
	public static int dimenId26 = 2131165245;
	public static int dimenId27 = 2131165210;
	public static int dimenId28 = 2131165246;
	public static int dimenId29 = 2131165265;
	public static int dimenId30 = 2131165270;
	public static int dimenId31 = 2131165244;
	public static int dimenId32 = 2131165247;
	public static int dimenId33 = 2131165255;
	public static int dimenId34 = 2131165197;
	public static int dimenId35 = 2131165221;
	public static int dimenId36 = 2131165248;
	public static int dimenId37 = 2131165268;
	public static int dimenId38 = 2131165207;
	public static int dimenId39 = 2131165258;
	public static int dimenId40 = 2131165259;
	public static int dimenId41 = 2131165200;
	public static int dimenId42 = 2131165192;
	public static int dimenId43 = 2131165199;
	public static int dimenId44 = 2131165209;
	public static int dimenId45 = 2131165233;
	public static int dimenId46 = 2131165219;
}
