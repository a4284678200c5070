package com.nordetor.resources;

/**
 * Each value is an Android resource id; ids are looked up at runtime by number, so a value must
 * match the id of the same resource in the built package or the lookup finds the wrong resource or
 * fails.
 */
public abstract class LayoutIds {
	/**
	 * Fields are mutable statics, not final, so any code can reassign an id and every later lookup
	 * through this class sees the new value.
	 */
	public static int layout01 = 2131427448;

	public static int mode = 2131427370;

	public static int layout02 = 2131427384;

	public static int layout03 = 2131427453;

	public static int layout04 = 2131427457;

	public static int layout05 = 2131427393;

	public static int fragments = 2131427358;

	public static int layout06 = 2131427455;

	public static int layout07 = 2131427462;

	public static int layout08 = 2131427388;

	public static int layout09 = 2131427544;

	public static int layout10 = 2131427374;

	public static int layout11 = 2131427427;

	public static int layout12 = 2131427401;

	public static int layout13 = 2131427456;

	public static int layout14 = 2131427445;

	public static int layout15 = 2131427464;

	public static int layout16 = 2131427439;

	public static int layout17 = 2131427425;

	public static int layout18 = 2131427529;

	public static int layout19 = 2131427431;

	public static int layout20 = 2131427444;

	public static int layout21 = 2131427452;

	public static int layout22 = 2131427382;

	public static int layout23 = 2131427396;

	public static int layout24 = 2131427535;

	public static int extras = 2131427359;

	public static int layout25 = 2131427547;

	public static int layout26 = 2131427443;

	public static int layout27 = 2131427539;

	public static int layout28 = 2131427437;

	public static int layout29 = 2131427394;

	public static int layout30 = 2131427400;

	public static int layout31 = 2131427390;

	/**
	 * Names like viewPager and pageIndicator recur across these classes with different values; an
	 * id is only valid for the resource type its class holds, so do not pass one class's value
	 * where another type is expected.
	 */
	public static int viewPager = 2131427364;

	public static int layout32 = 2131427463;

	public static int layout33 = 2131427426;

	public static int layout34 = 2131427450;

	public static int layout35 = 2131427402;

	public static int layout36 = 2131427398;

	public static int layout37 = 2131427515;

	public static int pageIndicator = 2131427365;

	public static int layout38 = 2131427438;

	public static int layout39 = 2131427534;

	public static int layout40 = 2131427447;

	public static int layout41 = 2131427527;

	public static int layout42 = 2131427546;

	public static int imageOptions = 2131427369;

	public static int layout43 = 2131427391;

	/**
	 * Ids here lie in a narrow range sharing one type prefix; a value outside it would belong to
	 * another resource type.
	 */
	public static int base = 2131427356;

	public static int nanAudioList = 2131427372;

	public static int layout44 = 2131427441;

	public static int layout45 = 2131427361;

	public static int layout46 = 2131427459;

	public static int layout47 = 2131427385;

	public static int layout48 = 2131427404;

	public static int layout49 = 2131427399;

	public static int layout50 = 2131427403;

	public static int layout51 = 2131427505;

	public static int layout52 = 2131427502;

	public static int layout53 = 2131427449;

	public static int layout54 = 2131427536;

	public static int layout55 = 2131427458;

	public static int nvAudioList = 2131427371;

	public static int layout56 = 2131427389;

	public static int layout57 = 2131427378;

	public static int layout58 = 2131427533;

	public static int currentPosition = 2131427368;

	public static int layout59 = 2131427538;

	public static int layout60 = 2131427503;

	public static int layout61 = 2131427379;

	public static int layout62 = 2131427435;

	public static int layout63 = 2131427531;

	public static int layout64 = 2131427440;

	public static int layout65 = 2131427467;

	public static int layout66 = 2131427540;

	public static int layout67 = 2131427392;

	public static int layout68 = 2131427397;

	public static int layout69 = 2131427377;

	public static int layout70 = 2131427541;

	public static int layout71 = 2131427380;

	public static int layout72 = 2131427436;

	public static int layout73 = 2131427545;

	public static int layout74 = 2131427383;

	public static int layout75 = 2131427461;

	public static int layout76 = 2131427504;

	public static int position = 2131427360;

	public static int layout77 = 2131427548;

	public static int layout78 = 2131427528;

	public static int layout79 = 2131427428;

	public static int layout80 = 2131427429;

	public static int layout81 = 2131427509;

	public static int layout82 = 2131427375;

	public static int layout83 = 2131427532;

	public static int layout84 = 2131427381;

	public static int layout85 = 2131427543;

	public static int layout86 = 2131427395;

	public static int layout87 = 2131427446;

	public static int layout88 = 2131427430;

	public static int layout89 = 2131427466;

	public static int words = 2131427366;

	public static int layout90 = 2131427451;

	public static int layout91 = 2131427537;

	public static int layout92 = 2131427442;

	public static int layout93 = 2131427386;

	public static int layout94 = 2131427549;

	public static int layout95 = 2131427387;

	public static int layout96 = 2131427454;

	public static int backLayout = 2131427363;

	public static int main = 2131427357;

	public static int binding = 2131427362;

	public static int layout97 = 2131427433;

	public static int layout98 = 2131427517;

	public static int pageKeys = 2131427367;

	public static int layout99 = 2131427530;

	public static int layout100 = 2131427542;

	public static int layout101 = 2131427376;

	public static int layout102 = 2131427460;

	public static int layout103 = 2131427434;

	public static int layout104 = 2131427373;

	public static int layout105 = 2131427432;

	public static int layout106 = 2131427465;
}
