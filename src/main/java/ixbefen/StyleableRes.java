/*
 * Pairs arrays of attribute ids with int positions into them, all kept as public static non-final
 * fields and read through the class name. An index field has meaning only against an array longer
 * than its value: an array of length n accepts positions 0 to n-1, and any larger index throws
 * ArrayIndexOutOfBoundsException when used. Every array lists its ids in ascending order, so
 * inserting an id anywhere but the end moves every later entry and changes what existing indices
 * read. Many index fields share a value, yet each is a separate variable.
 */
package ixbefen;

// Styleable attribute sets and the indices into them. Index fields are named after
// their value; arrays after their first attribute id and their length.
public abstract class StyleableRes {
    /**
     * The letter after the number only separates fields that hold the same value; index10a here
     * and index10b further down both equal 10, and nothing in this class says which array either
     * one is meant for.
     */
    public static int index10a = 10;
    public static int index22a = 22;
    public static int index4a = 4;
    public static int index3a = 3;
    public static int index17a = 17;
    public static int index1a = 1;
    /**
     * Same value as index4a, but reassigning one of the two at run time leaves the other
     * unchanged.
     */
    public static int index4b = 4;
    public static int index21a = 21;
    public static int index3b = 3;
    public static int index17b = 17;
    public static int index7a = 7;
    public static int index1b = 1;
    /**
     * Fields with no initializer, such as this one, take the int default 0, which is the first
     * slot of any non-empty array; they are real positions, not unset markers.
     */
    public static int index0a;
    public static int index2a = 2;
    public static int index6a = 6;
    /**
     * 117 is longer than every array here except attrs01010057Of125, whose positions run from 0 to
     * 124, so this index can be in range only for that array.
     */
    public static int index117 = 117;
    public static int index7b = 7;
    public static int index1c = 1;
    public static int index8a = 8;
    public static int index3c = 3;
    public static int index28a = 28;
    public static int index1d = 1;
    public static int index0b;
    public static int index7c = 7;
    public static int index2b = 2;
    public static int index4c = 4;
    public static int index7d = 7;
    public static int index119 = 119;
    public static int index1e = 1;
    public static int index1f = 1;
    public static int index5a = 5;
    public static int index1g = 1;
    public static int index3d = 3;
    public static int index2c = 2;
    public static int index3e = 3;
    public static int index8b = 8;
    public static int index0c;
    public static int index0d;
    public static int index5b = 5;
    public static int index0e;
    public static int index11a = 11;
    public static int index19a = 19;
    public static int index6b = 6;
    public static int index3f = 3;
    public static int index14a = 14;
    public static int index8c = 8;
    public static int index10b = 10;
    public static int index2d = 2;
    public static int index28b = 28;
    public static int index6c = 6;
    public static int index13a = 13;
    public static int index6d = 6;
    public static int index2e = 2;
    public static int index3g = 3;
    public static int index5c = 5;
    public static int index3h = 3;
    public static int index6e = 6;
    public static int index4d = 4;
    public static int index18a = 18;
    public static int index0f;
    public static int index0g;
    public static int index12a = 12;
    public static int index10c = 10;
    public static int index15a = 15;
    public static int index118 = 118;
    public static int index13b = 13;
    public static int index0h;
    public static int index5d = 5;
    public static int index15b = 15;
    public static int index19b = 19;
    public static int index11b = 11;
    public static int index12b = 12;
    public static int index1h = 1;
    public static int index1i = 1;
    public static int index8d = 8;
    public static int index13c = 13;
    public static int index20a = 20;
    public static int index5e = 5;
    public static int index3i = 3;
    public static int index9a = 9;
    public static int index2f = 2;
    public static int index14b = 14;
    public static int index15c = 15;
    public static int index4e = 4;
    public static int index9b = 9;
    public static int index9c = 9;
    public static int index1j = 1;
    public static int index12c = 12;
    public static int index14c = 14;
    public static int index0i;
    public static int index20b = 20;
    public static int index1k = 1;
    public static int index0j;
    public static int index26a = 26;
    public static int index3j = 3;
    public static int index14d = 14;
    public static int index7e = 7;
    /**
     * The values 114 through 124 all occur, spread over separate fields, and each is in range only
     * for the tail of attrs01010057Of125.
     */
    public static int index114 = 114;
    public static int index14e = 14;
    public static int index10d = 10;
    public static int index1l = 1;
    public static int index3k = 3;
    public static int index4f = 4;
    public static int index8e = 8;
    public static int index16a = 16;
    public static int index0k;
    public static int index2g = 2;
    public static int index5f = 5;
    public static int index3l = 3;
    public static int index7f = 7;
    public static int index2h = 2;
    public static int index2i = 2;
    public static int index0l;
    public static int index12d = 12;
    public static int index12e = 12;
    public static int index123 = 123;
    public static int index27a = 27;
    public static int index11c = 11;
    public static int index11d = 11;
    public static int index0m;
    /**
     * 84 is the smallest index value that only attrs01010057Of125 can hold in range; the
     * next-longest array, attrs010100afOf30, ends at position 29.
     */
    public static int index84 = 84;
    public static int index6f = 6;
    public static int index2j = 2;
    public static int index5g = 5;
    public static int index1m = 1;
    public static int index11e = 11;
    public static int index25a = 25;
    public static int index0n;
    public static int index15d = 15;
    public static int index20c = 20;
    public static int index8f = 8;
    public static int index17c = 17;
    public static int index2k = 2;
    /**
     * Worked example: 124 is the last position of attrs01010057Of125 (length 125, positions 0 to
     * 124), where it reads 2130903884; a value of 125 would already be out of bounds.
     */
    public static int index124 = 124;
    public static int index11f = 11;
    public static int index0o;
    public static int index0p;
    public static int index25b = 25;
    public static int index4g = 4;
    public static int index2l = 2;
    public static int index4h = 4;
    public static int index122 = 122;
    public static int index4i = 4;
    public static int index2m = 2;
    public static int index18b = 18;
    public static int index0q;
    public static int index4j = 4;
    public static int index7g = 7;
    public static int index5h = 5;
    public static int index5i = 5;
    public static int index10e = 10;
    public static int index5j = 5;
    public static int index1n = 1;
    public static int index1o = 1;
    public static int index3m = 3;
    public static int index4k = 4;
    public static int index116 = 116;
    public static int index3n = 3;
    public static int index2n = 2;
    public static int index2o = 2;
    public static int index2p = 2;
    /**
     * 29 is one past the end of attrs7f03003aOf29, whose last position is 28, but it fits
     * attrs010100afOf30, where position 29 holds 2130903834, and it also fits the 125-entry array.
     */
    public static int index29 = 29;
    public static int index3o = 3;
    public static int index13d = 13;
    public static int index0r;
    public static int index7h = 7;
    public static int index5k = 5;
    public static int index4l = 4;
    public static int index1p = 1;
    public static int index6g = 6;
    public static int index0s;
    public static int index2q = 2;
    public static int index7i = 7;
    public static int index5l = 5;
    public static int index8g = 8;
    public static int index10f = 10;
    public static int index0t;
    public static int index121 = 121;
    public static int index13e = 13;
    public static int index9d = 9;
    public static int index14f = 14;
    public static int index13f = 13;
    public static int index21b = 21;
    public static int index1q = 1;
    public static int index4m = 4;
    public static int index24 = 24;
    public static int index13g = 13;
    public static int index3p = 3;
    public static int index1r = 1;
    public static int index0u;
    public static int index16b = 16;
    public static int index12f = 12;
    public static int index22b = 22;
    public static int index17d = 17;
    public static int index2r = 2;
    public static int index12g = 12;
    public static int index0v;
    public static int index18c = 18;
    public static int index22c = 22;
    public static int index23 = 23;
    public static int index10g = 10;
    public static int index0w;
    public static int index16c = 16;
    public static int index0x;
    public static int index26b = 26;
    public static int index9e = 9;
    public static int index2s = 2;
    public static int index0y;
    public static int index15e = 15;
    public static int index1s = 1;
    public static int index6h = 6;
    public static int index1t = 1;
    public static int index9f = 9;
    public static int index0z;
    public static int index115 = 115;
    public static int index3q = 3;
    public static int index27b = 27;
    public static int index1u = 1;
    public static int index120 = 120;
    /**
     * The entries number six, nine, nine and five across its lines, 29 in all, so valid positions
     * run from 0 to 28 and index28a or index28b reaches its last entry 2130903835.
     */
    public static int[] attrs7f03003aOf29 = {2130903098, 2130903105, 2130903106, 2130903239, 2130903240, 2130903241,
            2130903242, 2130903243, 2130903244, 2130903280, 2130903296, 2130903297, 2130903321, 2130903407, 2130903413,
            2130903419, 2130903420, 2130903423, 2130903433, 2130903447, 2130903554, 2130903610, 2130903653, 2130903660,
            2130903661, 2130903735, 2130903738, 2130903825, 2130903835};
    /**
     * A one-entry array accepts only position 0, which the zero-valued fields such as index0a
     * address; index1a or any larger index falls outside it.
     */
    public static int[] attrs010100b3Of1 = {16842931};
    public static int[] attrs0101013fOf1 = {16843071};
    /**
     * Holds no entries, so every index field, the zero-valued ones included, is out of range for
     * it; only its length of 0 can be used.
     */
    public static int[] attrsEmpty = new int[0];
    public static int[] attrs7f03003aOf6 = {2130903098, 2130903105, 2130903204, 2130903407, 2130903738, 2130903835};
    public static int[] attrs7f03012cOf2 = {2130903340, 2130903434};
    public static int[] attrs010100f2Of8 = {16842994, 2130903152, 2130903153, 2130903543, 2130903544, 2130903607,
            2130903699, 2130903701};
    /**
     * attrs0101011cOf6Second further down holds the same six values but is a separate array
     * object, so writing into an element of one leaves the other as it is.
     */
    public static int[] attrs0101011cOf6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrs010100d0Of2 = {16842960, 16843161};
    public static int[] attrs01010199Of4 = {16843161, 16843849, 16843850, 16843851};
    public static int[] attrs01010119Of4 = {16843033, 2130903714, 2130903823, 2130903824};
    public static int[] attrs01010142Of4 = {16843074, 2130903820, 2130903821, 2130903822};
    public static int[] attrs01010034Of7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};
    /**
     * Shares only its first id with attrs01010034Of7: position 0 holds 16842804 in both, while
     * positions 1 to 6 differ, so an index in range for both arrays reads different ids.
     */
    public static int[] attrs01010034Of21 = {16842804, 2130903092, 2130903093, 2130903094, 2130903095, 2130903096, 2130903305,
            2130903306, 2130903307, 2130903308, 2130903310, 2130903311, 2130903312, 2130903313, 2130903363, 2130903385,
            2130903393, 2130903468, 2130903537, 2130903778, 2130903806};
    /**
     * The longest array, with 125 entries from 16842839 up to 2130903884. It is the only one long
     * enough for the index fields valued 84 and 114 to 124, and it contains every id declared in
     * AttrRes.
     */
    public static int[] attrs01010057Of125 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044,
            2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
            2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063,
            2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903074, 2130903075,
            2130903076, 2130903077, 2130903078, 2130903091, 2130903128, 2130903145, 2130903146, 2130903147, 2130903148,
            2130903149, 2130903154, 2130903155, 2130903167, 2130903174, 2130903210, 2130903211, 2130903212, 2130903213,
            2130903214, 2130903215, 2130903216, 2130903223, 2130903224, 2130903230, 2130903252, 2130903293, 2130903294,
            2130903295, 2130903298, 2130903300, 2130903315, 2130903316, 2130903318, 2130903319, 2130903320, 2130903419,
            2130903432, 2130903539, 2130903540, 2130903541, 2130903542, 2130903545, 2130903546, 2130903547, 2130903548,
            2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903630, 2130903631, 2130903632, 2130903652,
            2130903654, 2130903664, 2130903666, 2130903667, 2130903668, 2130903684, 2130903685, 2130903686, 2130903687,
            2130903711, 2130903712, 2130903745, 2130903789, 2130903791, 2130903792, 2130903793, 2130903795, 2130903796,
            2130903797, 2130903798, 2130903801, 2130903802, 2130903837, 2130903838, 2130903839, 2130903840, 2130903866,
            2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883,
            2130903884};
    public static int[] attrs7f030027Of1 = {2130903079};
    /**
     * Starts with the same id as attrs010101a5Of2 below, but the second entries differ (16843551
     * here versus 16844052 there), so neither array is a prefix of the other.
     */
    public static int[] attrs010101a5Of3 = {16843173, 16843551, 2130903080};
    public static int[] attrs01010107Of4 = {16843015, 2130903150, 2130903156, 2130903157};
    public static int[] attrs7f030030Of8 = {2130903088, 2130903089, 2130903112, 2130903209, 2130903309,
            2130903398, 2130903710, 2130903810};
    public static int[] attrs7f03015aOf6 = {2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391};
    public static int[] attrs01010532Of10 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903384, 2130903392,
            2130903393, 2130903394, 2130903861};
    public static int[] attrs0101019dOf12 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] attrs010101a5Of2 = {16843173, 16844052};
    public static int[] attrs010100afOf9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903297, 2130903299,
            2130903587, 2130903695};
    public static int[] attrs010100b3Of4 = {16842931, 16842996, 16842997, 16843137};
    public static int[] attrs010102acOf2 = {16843436, 16843437};
    public static int[] attrs0101000eOf6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Positions run from 0 to 22: the thirteen smaller ids fill 0 to 12 and the ten larger ones
     * fill 13 to 22, so index22a, index22b and index22c reach its last entry 2130903842.
     */
    public static int[] attrs01010002Of23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903073, 2130903081,
            2130903238, 2130903429, 2130903430, 2130903614, 2130903694, 2130903842};
    public static int[] attrs010100aeOf9 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903658,
            2130903733};
    public static int[] attrs01010176Of3 = {16843126, 16843465, 2130903621};
    public static int[] attrs7f0302aaOf1 = {2130903722};
    public static int[] attrs7f030247Of2 = {2130903623, 2130903629};
    public static int[] attrs010100daOf17 = {16842970, 16843039, 16843296, 16843364, 2130903197, 2130903231, 2130903288,
            2130903403, 2130903431, 2130903469, 2130903662, 2130903663, 2130903682, 2130903683, 2130903734, 2130903742,
            2130903868};
    public static int[] attrs010100b2Of5 = {16842930, 16843126, 16843131, 16843362, 2130903653};
    public static int[] attrs0101011cOf6Second = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Holds 16843161, the same id that opens attrs01010199Of4 and ends attrs010100d0Of2; these
     * arrays share that value but not their storage.
     */
    public static int[] attrs01010199Of1 = {16843161};
    public static int[] attrs01010124Of14 = {16843044, 16843045, 16843074, 2130903698, 2130903713, 2130903743, 2130903744,
            2130903746, 2130903814, 2130903815, 2130903816, 2130903846, 2130903851, 2130903852};
    public static int[] attrs01010095Of16 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130903385, 2130903393, 2130903778, 2130903806};
    /**
     * Thirty entries: the two smaller ids at positions 0 and 1 are followed by 28 larger ones, so
     * position 29 is the last and holds 2130903834.
     */
    public static int[] attrs010100afOf30 = {16842927, 16843072, 2130903151, 2130903205, 2130903206, 2130903239, 2130903240,
            2130903241, 2130903242, 2130903243, 2130903244, 2130903554, 2130903555, 2130903579, 2130903588, 2130903608,
            2130903609, 2130903653, 2130903735, 2130903736, 2130903737, 2130903825, 2130903827, 2130903828, 2130903829,
            2130903830, 2130903831, 2130903832, 2130903833, 2130903834};
    public static int[] attrs01010000Of5 = {16842752, 16842970, 2130903625, 2130903628, 2130903808};
    public static int[] attrs010100d4Of3 = {16842964, 2130903107, 2130903108};
    /**
     * Shares its first id 16842960 with attrs010100d0Of2 but adds two further entries, so the two
     * names differ only in their trailing count.
     */
    public static int[] attrs010100d0Of3 = {16842960, 16842994, 16842995};
}
