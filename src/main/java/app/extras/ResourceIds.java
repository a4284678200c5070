/*
 * Holds two kinds of static data that callers read by name: 334 int fields, resourceId001 through
 * resourceId334, and 67 int arrays, styleableIds001 through styleableIds067, each listing
 * hexadecimal values. No method here reads, combines or checks them. Every initializer is a
 * literal, so the JVM sets all fields once when the class is first initialized, and no field's
 * value depends on another. None of the fields is final, so a value written by one caller is the
 * value every later reader sees.
 */
package app.extras;

/**
 * Declared abstract with no abstract members, so new ResourceIds() does not compile but a subclass
 * still can. Nothing here needs an instance, because every member is static and is reached through
 * the class name.
 */
public abstract class ResourceIds {
    /**
     * A non-final static int is not a compile-time constant. javac therefore makes callers read it
     * from this class at runtime instead of copying 5 into their bytecode, and it cannot be used
     * as a switch case label. An assignment anywhere changes it for every reader that uses the
     * same loaded class.
     */
    public static int resourceId001 = 5;
    public static int resourceId002 = 76;
    public static int resourceId003 = 14;
    public static int resourceId004 = 41;
    public static int resourceId005 = 81;
    public static int resourceId006 = 85;
    public static int resourceId007 = 24;
    public static int resourceId008 = 28;
    public static int resourceId009 = 48;
    /**
     * Zero is a real value here, and it recurs in resourceId020, resourceId028, resourceId047 and
     * others. An unassigned static int would also read 0, so a zero cannot signal that a field was
     * never set.
     */
    public static int resourceId010 = 0;
    public static int resourceId011 = 23;
    /**
     * The value 1 is held by many fields, including resourceId026, resourceId038 and
     * resourceId076. Mapping a number back to a field name therefore yields several names, and a
     * reverse lookup table has to allow duplicate keys.
     */
    public static int resourceId012 = 1;
    public static int resourceId013 = 3;
    public static int resourceId014 = 70;
    public static int resourceId015 = 27;
    public static int resourceId016 = 56;
    public static int resourceId017 = 20;
    public static int resourceId018 = 29;
    public static int resourceId019 = 83;
    public static int resourceId020 = 0;
    public static int resourceId021 = 90;
    public static int resourceId022 = 53;
    public static int resourceId023 = 18;
    public static int resourceId024 = 11;
    public static int resourceId025 = 80;
    public static int resourceId026 = 1;
    public static int resourceId027 = 66;
    public static int resourceId028 = 0;
    public static int resourceId029 = 25;
    public static int resourceId030 = 59;
    public static int resourceId031 = 55;
    public static int resourceId032 = 5;
    public static int resourceId033 = 31;
    public static int resourceId034 = 4;
    public static int resourceId035 = 84;
    public static int resourceId036 = 73;
    public static int resourceId037 = 18;
    public static int resourceId038 = 1;
    public static int resourceId039 = 2;
    public static int resourceId040 = 62;
    public static int resourceId041 = 92;
    public static int resourceId042 = 61;
    public static int resourceId043 = 67;
    public static int resourceId044 = 53;
    public static int resourceId045 = 25;
    public static int resourceId046 = 28;
    public static int resourceId047 = 0;
    /**
     * One of the largest values. Across all 334 int fields the values run from 0 (resourceId010)
     * to 108 (resourceId209), so every one fits in a signed byte, whose maximum is 127.
     */
    public static int resourceId048 = 106;
    public static int resourceId049 = 0;
    public static int resourceId050 = 9;
    public static int resourceId051 = 30;
    public static int resourceId052 = 10;
    public static int resourceId053 = 71;
    public static int resourceId054 = 27;
    public static int resourceId055 = 0;
    public static int resourceId056 = 20;
    public static int resourceId057 = 68;
    public static int resourceId058 = 59;
    public static int resourceId059 = 6;
    public static int resourceId060 = 21;
    public static int resourceId061 = 72;
    public static int resourceId062 = 23;
    public static int resourceId063 = 80;
    public static int resourceId064 = 3;
    public static int resourceId065 = 20;
    public static int resourceId066 = 0;
    public static int resourceId067 = 8;
    /**
     * resourceId067 and resourceId068 both hold 8 but are separate static slots. Assigning a new
     * value to one leaves the other at 8.
     */
    public static int resourceId068 = 8;
    public static int resourceId069 = 4;
    public static int resourceId070 = 55;
    public static int resourceId071 = 26;
    public static int resourceId072 = 3;
    public static int resourceId073 = 76;
    public static int resourceId074 = 69;
    public static int resourceId075 = 2;
    public static int resourceId076 = 1;
    public static int resourceId077 = 29;
    public static int resourceId078 = 1;
    public static int resourceId079 = 14;
    public static int resourceId080 = 86;
    public static int resourceId081 = 71;
    public static int resourceId082 = 6;
    public static int resourceId083 = 65;
    public static int resourceId084 = 8;
    public static int resourceId085 = 24;
    public static int resourceId086 = 30;
    public static int resourceId087 = 10;
    public static int resourceId088 = 39;
    public static int resourceId089 = 20;
    public static int resourceId090 = 89;
    public static int resourceId091 = 3;
    public static int resourceId092 = 7;
    public static int resourceId093 = 42;
    public static int resourceId094 = 91;
    public static int resourceId095 = 8;
    public static int resourceId096 = 54;
    public static int resourceId097 = 15;
    public static int resourceId098 = 1;
    public static int resourceId099 = 8;
    public static int resourceId100 = 46;
    public static int resourceId101 = 6;
    public static int resourceId102 = 6;
    public static int resourceId103 = 78;
    public static int resourceId104 = 32;
    public static int resourceId105 = 60;
    public static int resourceId106 = 64;
    public static int resourceId107 = 28;
    public static int resourceId108 = 54;
    public static int resourceId109 = 38;
    /**
     * 101 is among the few values above 100. The others are resourceId048, resourceId132,
     * resourceId209, resourceId239, resourceId253, resourceId317 and resourceId320.
     */
    public static int resourceId110 = 101;
    public static int resourceId111 = 59;
    public static int resourceId112 = 0;
    public static int resourceId113 = 23;
    public static int resourceId114 = 47;
    public static int resourceId115 = 0;
    public static int resourceId116 = 66;
    public static int resourceId117 = 0;
    public static int resourceId118 = 0;
    public static int resourceId119 = 2;
    public static int resourceId120 = 1;
    public static int resourceId121 = 19;
    public static int resourceId122 = 57;
    public static int resourceId123 = 41;
    public static int resourceId124 = 1;
    public static int resourceId125 = 78;
    public static int resourceId126 = 55;
    public static int resourceId127 = 50;
    public static int resourceId128 = 31;
    public static int resourceId129 = 36;
    public static int resourceId130 = 0;
    public static int resourceId131 = 75;
    public static int resourceId132 = 103;
    public static int resourceId133 = 39;
    public static int resourceId134 = 7;
    public static int resourceId135 = 13;
    public static int resourceId136 = 3;
    public static int resourceId137 = 21;
    public static int resourceId138 = 56;
    public static int resourceId139 = 57;
    public static int resourceId140 = 69;
    public static int resourceId141 = 2;
    public static int resourceId142 = 1;
    public static int resourceId143 = 1;
    public static int resourceId144 = 2;
    public static int resourceId145 = 87;
    public static int resourceId146 = 49;
    public static int resourceId147 = 0;
    public static int resourceId148 = 77;
    public static int resourceId149 = 0;
    public static int resourceId150 = 37;
    public static int resourceId151 = 21;
    public static int resourceId152 = 2;
    public static int resourceId153 = 37;
    public static int resourceId154 = 0;
    public static int resourceId155 = 67;
    public static int resourceId156 = 35;
    public static int resourceId157 = 43;
    public static int resourceId158 = 58;
    public static int resourceId159 = 63;
    public static int resourceId160 = 22;
    public static int resourceId161 = 15;
    public static int resourceId162 = 52;
    public static int resourceId163 = 2;
    public static int resourceId164 = 17;
    public static int resourceId165 = 29;
    public static int resourceId166 = 33;
    public static int resourceId167 = 22;
    public static int resourceId168 = 99;
    public static int resourceId169 = 44;
    public static int resourceId170 = 7;
    public static int resourceId171 = 5;
    public static int resourceId172 = 45;
    public static int resourceId173 = 96;
    public static int resourceId174 = 7;
    public static int resourceId175 = 77;
    public static int resourceId176 = 74;
    public static int resourceId177 = 3;
    public static int resourceId178 = 7;
    public static int resourceId179 = 86;
    public static int resourceId180 = 9;
    public static int resourceId181 = 16;
    public static int resourceId182 = 42;
    public static int resourceId183 = 1;
    public static int resourceId184 = 52;
    public static int resourceId185 = 47;
    public static int resourceId186 = 4;
    public static int resourceId187 = 34;
    public static int resourceId188 = 19;
    public static int resourceId189 = 4;
    public static int resourceId190 = 0;
    public static int resourceId191 = 5;
    public static int resourceId192 = 0;
    public static int resourceId193 = 8;
    public static int resourceId194 = 18;
    public static int resourceId195 = 24;
    public static int resourceId196 = 5;
    public static int resourceId197 = 97;
    public static int resourceId198 = 38;
    public static int resourceId199 = 26;
    public static int resourceId200 = 0;
    public static int resourceId201 = 11;
    public static int resourceId202 = 1;
    public static int resourceId203 = 5;
    public static int resourceId204 = 62;
    public static int resourceId205 = 5;
    public static int resourceId206 = 63;
    public static int resourceId207 = 4;
    public static int resourceId208 = 88;
    /**
     * 108 is the highest value held by any int field here. Code that sizes a table from these
     * values needs at least 109 slots, indices 0 to 108, to hold them all.
     */
    public static int resourceId209 = 108;
    public static int resourceId210 = 3;
    public static int resourceId211 = 68;
    public static int resourceId212 = 85;
    public static int resourceId213 = 95;
    public static int resourceId214 = 7;
    public static int resourceId215 = 3;
    public static int resourceId216 = 22;
    public static int resourceId217 = 45;
    public static int resourceId218 = 60;
    public static int resourceId219 = 27;
    public static int resourceId220 = 3;
    public static int resourceId221 = 5;
    public static int resourceId222 = 8;
    public static int resourceId223 = 5;
    public static int resourceId224 = 6;
    public static int resourceId225 = 64;
    public static int resourceId226 = 5;
    public static int resourceId227 = 51;
    public static int resourceId228 = 3;
    public static int resourceId229 = 19;
    public static int resourceId230 = 82;
    public static int resourceId231 = 12;
    public static int resourceId232 = 13;
    public static int resourceId233 = 12;
    public static int resourceId234 = 89;
    public static int resourceId235 = 6;
    public static int resourceId236 = 98;
    public static int resourceId237 = 15;
    public static int resourceId238 = 3;
    public static int resourceId239 = 104;
    public static int resourceId240 = 83;
    public static int resourceId241 = 56;
    public static int resourceId242 = 9;
    public static int resourceId243 = 57;
    public static int resourceId244 = 1;
    public static int resourceId245 = 6;
    public static int resourceId246 = 9;
    public static int resourceId247 = 27;
    public static int resourceId248 = 10;
    public static int resourceId249 = 1;
    public static int resourceId250 = 87;
    public static int resourceId251 = 34;
    public static int resourceId252 = 32;
    public static int resourceId253 = 100;
    public static int resourceId254 = 1;
    public static int resourceId255 = 2;
    public static int resourceId256 = 26;
    public static int resourceId257 = 11;
    public static int resourceId258 = 21;
    public static int resourceId259 = 33;
    public static int resourceId260 = 7;
    public static int resourceId261 = 10;
    public static int resourceId262 = 43;
    public static int resourceId263 = 25;
    public static int resourceId264 = 74;
    public static int resourceId265 = 58;
    public static int resourceId266 = 19;
    public static int resourceId267 = 3;
    public static int resourceId268 = 58;
    public static int resourceId269 = 73;
    public static int resourceId270 = 13;
    public static int resourceId271 = 4;
    public static int resourceId272 = 48;
    public static int resourceId273 = 4;
    public static int resourceId274 = 16;
    public static int resourceId275 = 94;
    public static int resourceId276 = 23;
    public static int resourceId277 = 61;
    public static int resourceId278 = 46;
    public static int resourceId279 = 4;
    public static int resourceId280 = 79;
    public static int resourceId281 = 1;
    public static int resourceId282 = 1;
    public static int resourceId283 = 4;
    public static int resourceId284 = 10;
    public static int resourceId285 = 70;
    public static int resourceId286 = 4;
    public static int resourceId287 = 24;
    public static int resourceId288 = 4;
    public static int resourceId289 = 1;
    public static int resourceId290 = 40;
    public static int resourceId291 = 84;
    public static int resourceId292 = 36;
    public static int resourceId293 = 16;
    public static int resourceId294 = 2;
    public static int resourceId295 = 17;
    public static int resourceId296 = 16;
    public static int resourceId297 = 8;
    public static int resourceId298 = 75;
    public static int resourceId299 = 2;
    public static int resourceId300 = 2;
    public static int resourceId301 = 44;
    public static int resourceId302 = 65;
    public static int resourceId303 = 22;
    public static int resourceId304 = 0;
    public static int resourceId305 = 17;
    public static int resourceId306 = 82;
    public static int resourceId307 = 49;
    public static int resourceId308 = 4;
    public static int resourceId309 = 5;
    public static int resourceId310 = 3;
    public static int resourceId311 = 2;
    public static int resourceId312 = 79;
    public static int resourceId313 = 81;
    public static int resourceId314 = 6;
    public static int resourceId315 = 61;
    public static int resourceId316 = 54;
    public static int resourceId317 = 102;
    public static int resourceId318 = 18;
    public static int resourceId319 = 35;
    public static int resourceId320 = 107;
    public static int resourceId321 = 40;
    public static int resourceId322 = 4;
    public static int resourceId323 = 9;
    public static int resourceId324 = 28;
    public static int resourceId325 = 72;
    public static int resourceId326 = 2;
    public static int resourceId327 = 88;
    public static int resourceId328 = 7;
    public static int resourceId329 = 62;
    public static int resourceId330 = 33;
    public static int resourceId331 = 0;
    public static int resourceId332 = 50;
    public static int resourceId333 = 60;
    /**
     * The int fields end here. Their names are zero-padded to three digits, so sorting them by
     * name gives the same order as their declarations; the array fields below do not keep that
     * property.
     */
    public static int resourceId334 = 93;
    /**
     * Each array field refers to one array object, created when the class is initialized. Arrays
     * are mutable and the field is public and non-final, so writing styleableIds001[0], or
     * reassigning the field, changes what every other caller reads. This array has 29 values,
     * indices 0 to 28, in ascending order. That order is what Arrays.binarySearch needs; a value
     * inserted out of place would make such a search unreliable.
     */
    public static int[] styleableIds001 = {
            0x7f03003a, 0x7f030041, 0x7f030042, 0x7f0300c7,
            0x7f0300c8, 0x7f0300c9, 0x7f0300ca, 0x7f0300cb,
            0x7f0300cc, 0x7f0300f0, 0x7f030100, 0x7f030101,
            0x7f030119, 0x7f03016f, 0x7f030175, 0x7f03017b,
            0x7f03017c, 0x7f03017f, 0x7f030189, 0x7f030197,
            0x7f030202, 0x7f03023a, 0x7f030265, 0x7f03026c,
            0x7f03026d, 0x7f0302b7, 0x7f0302ba, 0x7f030311,
            0x7f03031b
    };
    /**
     * A one-element array, so 0 is its only valid index and index 1 throws
     * ArrayIndexOutOfBoundsException. Its value 0x010100b3 also opens styleableIds036, but the two
     * are distinct arrays, and a write to one leaves the other unchanged.
     */
    public static int[] styleableIds002 = {
            0x010100b3
    };
    /**
     * Its single value 0x0101013f also sits inside larger arrays at different positions. It is at
     * index 11 in styleableIds018 and at index 9 in styleableIds019, so an index found in one
     * array does not carry over to another.
     */
    public static int[] styleableIds003 = {
            0x0101013f
    };
    /**
     * Five of these six values also occur in styleableIds001, in the same relative order. Only
     * 0x7f0300a4 is absent from that array, and here it sits at index 2.
     */
    public static int[] styleableIds004 = {
            0x7f03003a, 0x7f030041, 0x7f0300a4, 0x7f03016f,
            0x7f0302ba, 0x7f03031b
    };
    /**
     * Two values, at indices 0 and 1.
     */
    public static int[] styleableIds005 = {
            0x7f03012c, 0x7f03018a
    };
    /**
     * Eight values, indices 0 to 7. The one value with the smaller 0x0101 prefix comes first and
     * the 0x7f03 values follow, which keeps the whole array in ascending numeric order.
     */
    public static int[] styleableIds006 = {
            0x010100f2, 0x7f030070, 0x7f030071, 0x7f0301f7,
            0x7f0301f8, 0x7f030237, 0x7f030293, 0x7f030295
    };
    /**
     * styleableIds056 holds exactly these six values in the same order, but it is a separate array
     * object. Writing an element through one field does not show through the other, == between
     * them is false, and Arrays.equals between them is true.
     */
    public static int[] styleableIds007 = {
            0x0101011c, 0x01010194, 0x01010195, 0x01010196,
            0x0101030c, 0x0101030d
    };
    /**
     * 0x01010199 here at index 1 is also the first element of styleableIds009 and the only element
     * of styleableIds057. Each array keeps its own copy of the value.
     */
    public static int[] styleableIds008 = {
            0x010100d0, 0x01010199
    };
    /**
     * Four values in ascending order, indices 0 to 3. The first value is shared with
     * styleableIds008 and styleableIds057.
     */
    public static int[] styleableIds009 = {
            0x01010199, 0x01010449, 0x0101044a, 0x0101044b
    };
    /**
     * Four values: one with the 0x0101 prefix at index 0, then three with the 0x7f03 prefix at
     * indices 1 to 3.
     */
    public static int[] styleableIds010 = {
            0x01010119, 0x7f0302a2, 0x7f03030f, 0x7f030310
    };
    /**
     * Same layout as styleableIds010: one 0x0101 value, then three 0x7f03 values. The last three
     * run consecutively from 0x7f03030c to 0x7f03030e.
     */
    public static int[] styleableIds011 = {
            0x01010142, 0x7f03030c, 0x7f03030d, 0x7f03030e
    };
    /**
     * Seven values, all with the 0x0101 prefix and ascending, indices 0 to 6.
     */
    public static int[] styleableIds012 = {
            0x01010034, 0x0101016d, 0x0101016e, 0x0101016f,
            0x01010170, 0x01010392, 0x01010393
    };
    /**
     * Twenty-one values, indices 0 to 20. Its last four values, 0x7f030159, 0x7f030161, 0x7f0302e2
     * and 0x7f0302fe, are also the last four of styleableIds060. There they sit at indices 12 to
     * 15 instead of 17 to 20.
     */
    public static int[] styleableIds013 = {
            0x01010034, 0x7f030034, 0x7f030035, 0x7f030036,
            0x7f030037, 0x7f030038, 0x7f030109, 0x7f03010a,
            0x7f03010b, 0x7f03010c, 0x7f03010e, 0x7f03010f,
            0x7f030110, 0x7f030111, 0x7f030143, 0x7f030159,
            0x7f030161, 0x7f0301ac, 0x7f0301f1, 0x7f0302e2,
            0x7f0302fe
    };
    /**
     * The largest array here, with 125 values at indices 0 to 124. Two values with the 0x0101
     * prefix come first, followed by 123 values with the 0x7f03 prefix. Adding or removing an
     * entry shifts the index of every later element.
     */
    public static int[] styleableIds014 = {
            0x01010057, 0x010100ae, 0x7f030000, 0x7f030001,
            0x7f030002, 0x7f030003, 0x7f030004, 0x7f030005,
            0x7f030006, 0x7f030007, 0x7f030008, 0x7f030009,
            0x7f03000a, 0x7f03000b, 0x7f03000c, 0x7f03000e,
            0x7f03000f, 0x7f030010, 0x7f030011, 0x7f030012,
            0x7f030013, 0x7f030014, 0x7f030015, 0x7f030016,
            0x7f030017, 0x7f030018, 0x7f030019, 0x7f03001a,
            0x7f03001b, 0x7f03001c, 0x7f03001d, 0x7f03001e,
            0x7f030022, 0x7f030023, 0x7f030024, 0x7f030025,
            0x7f030026, 0x7f030033, 0x7f030058, 0x7f030069,
            0x7f03006a, 0x7f03006b, 0x7f03006c, 0x7f03006d,
            0x7f030072, 0x7f030073, 0x7f03007f, 0x7f030086,
            0x7f0300aa, 0x7f0300ab, 0x7f0300ac, 0x7f0300ad,
            0x7f0300ae, 0x7f0300af, 0x7f0300b0, 0x7f0300b7,
            0x7f0300b8, 0x7f0300be, 0x7f0300d4, 0x7f0300fd,
            0x7f0300fe, 0x7f0300ff, 0x7f030102, 0x7f030104,
            0x7f030113, 0x7f030114, 0x7f030116, 0x7f030117,
            0x7f030118, 0x7f03017b, 0x7f030188, 0x7f0301f3,
            0x7f0301f4, 0x7f0301f5, 0x7f0301f6, 0x7f0301f9,
            0x7f0301fa, 0x7f0301fb, 0x7f0301fc, 0x7f0301fd,
            0x7f0301fe, 0x7f0301ff, 0x7f030200, 0x7f030201,
            0x7f03024e, 0x7f03024f, 0x7f030250, 0x7f030264,
            0x7f030266, 0x7f030270, 0x7f030272, 0x7f030273,
            0x7f030274, 0x7f030284, 0x7f030285, 0x7f030286,
            0x7f030287, 0x7f03029f, 0x7f0302a0, 0x7f0302c1,
            0x7f0302ed, 0x7f0302ef, 0x7f0302f0, 0x7f0302f1,
            0x7f0302f3, 0x7f0302f4, 0x7f0302f5, 0x7f0302f6,
            0x7f0302f9, 0x7f0302fa, 0x7f03031d, 0x7f03031e,
            0x7f03031f, 0x7f030320, 0x7f03033a, 0x7f030343,
            0x7f030344, 0x7f030345, 0x7f030346, 0x7f030347,
            0x7f030348, 0x7f030349, 0x7f03034a, 0x7f03034b,
            0x7f03034c
    };
    /**
     * A one-element array whose only valid index is 0.
     */
    public static int[] styleableIds015 = {
            0x7f030027
    };
    /**
     * Three values. The first, 0x010101a5, is also the first element of styleableIds027.
     */
    public static int[] styleableIds016 = {
            0x010101a5, 0x0101031f, 0x7f030028
    };
    /**
     * Four values, indices 0 to 3. 0x01010107 at index 0 is the only one with the 0x0101 prefix.
     */
    public static int[] styleableIds017 = {
            0x01010107, 0x7f03006e, 0x7f030074, 0x7f030075
    };
    /**
     * 109 values, indices 0 to 108. styleableIds021 holds nearly the same list, but it adds
     * 0x010101b5, 0x010101b6 and 0x7f0300fc and drops 0x7f03033b, giving 111 values. Positions
     * therefore drift between the two: 0x0101031f is at index 13 here but at index 15 there,
     * because the two added values come before it.
     */
    public static int[] styleableIds018 = {
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
            0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
            0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
            0x01010140, 0x0101031f, 0x01010320, 0x01010321,
            0x01010322, 0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328, 0x010103b5,
            0x010103b6, 0x010103fa, 0x01010440, 0x7f03002b,
            0x7f030049, 0x7f03004a, 0x7f03004b, 0x7f03007e,
            0x7f0300c3, 0x7f030108, 0x7f030145, 0x7f030146,
            0x7f030147, 0x7f030148, 0x7f030149, 0x7f03014a,
            0x7f03014b, 0x7f03014c, 0x7f03014d, 0x7f03014e,
            0x7f03014f, 0x7f030150, 0x7f030151, 0x7f030153,
            0x7f030154, 0x7f030155, 0x7f030156, 0x7f030157,
            0x7f0301b6, 0x7f0301b7, 0x7f0301b8, 0x7f0301b9,
            0x7f0301ba, 0x7f0301bb, 0x7f0301bc, 0x7f0301bd,
            0x7f0301be, 0x7f0301bf, 0x7f0301c0, 0x7f0301c1,
            0x7f0301c2, 0x7f0301c3, 0x7f0301c4, 0x7f0301c5,
            0x7f0301c6, 0x7f0301c7, 0x7f0301c8, 0x7f0301c9,
            0x7f0301ca, 0x7f0301cb, 0x7f0301cc, 0x7f0301cd,
            0x7f0301ce, 0x7f0301cf, 0x7f0301d0, 0x7f0301d1,
            0x7f0301d2, 0x7f0301d3, 0x7f0301d4, 0x7f0301d5,
            0x7f0301d6, 0x7f0301d7, 0x7f0301d8, 0x7f0301d9,
            0x7f0301da, 0x7f0301db, 0x7f0301dc, 0x7f0301dd,
            0x7f0301de, 0x7f0301df, 0x7f0301e1, 0x7f0301e2,
            0x7f0301e3, 0x7f0301e4, 0x7f0301e5, 0x7f0301e6,
            0x7f0301e7, 0x7f0301e8, 0x7f030231, 0x7f030232,
            0x7f030256, 0x7f03025e, 0x7f03032e, 0x7f030330,
            0x7f03033b
    };
    /**
     * Ninety values, indices 0 to 89. It shares a long run with styleableIds018 from 0x7f030145
     * onward. Its last value, 0x7f0301eb, appears in neither styleableIds018 nor styleableIds021.
     */
    public static int[] styleableIds019 = {
            0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7,
            0x010100d8, 0x010100d9, 0x010100dc, 0x0101011f,
            0x01010120, 0x0101013f, 0x01010140, 0x010103b3,
            0x010103b4, 0x01010440, 0x7f030049, 0x7f03004a,
            0x7f03004b, 0x7f03007e, 0x7f0300c0, 0x7f0300c3,
            0x7f030145, 0x7f030146, 0x7f030147, 0x7f030148,
            0x7f030149, 0x7f03014a, 0x7f03014b, 0x7f03014c,
            0x7f03014d, 0x7f03014e, 0x7f03014f, 0x7f030150,
            0x7f030151, 0x7f030153, 0x7f030154, 0x7f030155,
            0x7f030156, 0x7f030157, 0x7f0301ae, 0x7f0301b6,
            0x7f0301b7, 0x7f0301b8, 0x7f0301b9, 0x7f0301ba,
            0x7f0301bb, 0x7f0301bc, 0x7f0301bd, 0x7f0301be,
            0x7f0301bf, 0x7f0301c0, 0x7f0301c1, 0x7f0301c2,
            0x7f0301c3, 0x7f0301c4, 0x7f0301c5, 0x7f0301c6,
            0x7f0301c7, 0x7f0301c8, 0x7f0301c9, 0x7f0301ca,
            0x7f0301cb, 0x7f0301cc, 0x7f0301cd, 0x7f0301ce,
            0x7f0301cf, 0x7f0301d0, 0x7f0301d1, 0x7f0301d2,
            0x7f0301d3, 0x7f0301d4, 0x7f0301d5, 0x7f0301d6,
            0x7f0301d7, 0x7f0301d8, 0x7f0301d9, 0x7f0301da,
            0x7f0301db, 0x7f0301dc, 0x7f0301dd, 0x7f0301de,
            0x7f0301df, 0x7f0301e1, 0x7f0301e2, 0x7f0301e3,
            0x7f0301e4, 0x7f0301e5, 0x7f0301e6, 0x7f0301e7,
            0x7f0301e8, 0x7f0301eb
    };
    /**
     * Two values at indices 0 and 1. 0x7f0300c5 sits next to 0x7f0300c4, which opens
     * styleableIds064, but the two values are distinct.
     */
    public static int[] styleableIds020 = {
            0x7f0300c5, 0x7f030262
    };
    /**
     * 111 values, indices 0 to 110, two more than styleableIds018. Code that uses one fixed index
     * for both arrays reads different values from 13 onward.
     */
    public static int[] styleableIds021 = {
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
            0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
            0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
            0x01010140, 0x010101b5, 0x010101b6, 0x0101031f,
            0x01010320, 0x01010321, 0x01010322, 0x01010323,
            0x01010324, 0x01010325, 0x01010326, 0x01010327,
            0x01010328, 0x010103b5, 0x010103b6, 0x010103fa,
            0x01010440, 0x7f03002b, 0x7f030049, 0x7f03004a,
            0x7f03004b, 0x7f03007e, 0x7f0300c3, 0x7f0300fc,
            0x7f030108, 0x7f030145, 0x7f030146, 0x7f030147,
            0x7f030148, 0x7f030149, 0x7f03014a, 0x7f03014b,
            0x7f03014c, 0x7f03014d, 0x7f03014e, 0x7f03014f,
            0x7f030150, 0x7f030151, 0x7f030153, 0x7f030154,
            0x7f030155, 0x7f030156, 0x7f030157, 0x7f0301b6,
            0x7f0301b7, 0x7f0301b8, 0x7f0301b9, 0x7f0301ba,
            0x7f0301bb, 0x7f0301bc, 0x7f0301bd, 0x7f0301be,
            0x7f0301bf, 0x7f0301c0, 0x7f0301c1, 0x7f0301c2,
            0x7f0301c3, 0x7f0301c4, 0x7f0301c5, 0x7f0301c6,
            0x7f0301c7, 0x7f0301c8, 0x7f0301c9, 0x7f0301ca,
            0x7f0301cb, 0x7f0301cc, 0x7f0301cd, 0x7f0301ce,
            0x7f0301cf, 0x7f0301d0, 0x7f0301d1, 0x7f0301d2,
            0x7f0301d3, 0x7f0301d4, 0x7f0301d5, 0x7f0301d6,
            0x7f0301d7, 0x7f0301d8, 0x7f0301d9, 0x7f0301da,
            0x7f0301db, 0x7f0301dc, 0x7f0301dd, 0x7f0301de,
            0x7f0301df, 0x7f0301e1, 0x7f0301e2, 0x7f0301e3,
            0x7f0301e4, 0x7f0301e5, 0x7f0301e6, 0x7f0301e7,
            0x7f0301e8, 0x7f030231, 0x7f030232, 0x7f030256,
            0x7f03025e, 0x7f03032e, 0x7f030330
    };
    /**
     * Nine values, indices 0 to 8. Between indices 1 and 6 they run consecutively from 0x7f0300ea
     * to 0x7f0300ef. 0x7f0300f0 is skipped before 0x7f0300f1.
     */
    public static int[] styleableIds022 = {
            0x7f030032, 0x7f0300ea, 0x7f0300eb, 0x7f0300ec,
            0x7f0300ed, 0x7f0300ee, 0x7f0300ef, 0x7f0300f1,
            0x7f0300f2
    };
    /**
     * Eight values in ascending order, indices 0 to 7.
     */
    public static int[] styleableIds023 = {
            0x7f030030, 0x7f030031, 0x7f030048, 0x7f0300a9,
            0x7f03010d, 0x7f030166, 0x7f03029e, 0x7f030302
    };
    /**
     * Six consecutive values, so each value minus 0x7f03015a equals its index: 0x7f03015d, for
     * example, is at index 3. A value inserted or removed inside the run would break that
     * correspondence.
     */
    public static int[] styleableIds024 = {
            0x7f03015a, 0x7f03015b, 0x7f03015c, 0x7f03015d,
            0x7f03015e, 0x7f03015f
    };
    /**
     * Ten values: five with the 0x0101 prefix at indices 0 to 4, then five with the 0x7f03 prefix
     * at indices 5 to 9.
     */
    public static int[] styleableIds025 = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f030158, 0x7f030160, 0x7f030161,
            0x7f030162, 0x7f030335
    };
    /**
     * Twelve values, all with the 0x0101 prefix, in ascending order, at indices 0 to 11.
     */
    public static int[] styleableIds026 = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
    };
    /**
     * Two values. Its first, 0x010101a5, is shared with styleableIds016.
     */
    public static int[] styleableIds027 = {
            0x010101a5, 0x01010514
    };
    /**
     * Nine values, indices 0 to 8. From index 5 to 7 they run consecutively from 0x7f03027c to
     * 0x7f03027e.
     */
    public static int[] styleableIds028 = {
            0x7f03002a, 0x7f030068, 0x7f0300d3, 0x7f0300e7,
            0x7f030246, 0x7f03027c, 0x7f03027d, 0x7f03027e,
            0x7f03033d
    };
    /**
     * Eighteen values, indices 0 to 17. Its entries at indices 1 to 11 are exactly the eleven
     * values of styleableIds062. styleableIds030 and styleableIds032 begin with the same
     * 0x0101031f but then skip 0x01010320 and 0x01010321.
     */
    public static int[] styleableIds029 = {
            0x0101031f, 0x01010320, 0x01010321, 0x01010322,
            0x01010323, 0x01010324, 0x01010325, 0x01010326,
            0x01010327, 0x01010328, 0x010103fa, 0x01010440,
            0x7f0300e9, 0x7f030164, 0x7f030231, 0x7f030233,
            0x7f03032e, 0x7f030330
    };
    /**
     * Twenty values, indices 0 to 19. The first sixteen match styleableIds032 exactly. The two
     * arrays then differ: here index 16 holds 0x7f03033f and the run ends at 0x7f030342, while
     * styleableIds032 starts its run at 0x7f03033e.
     */
    public static int[] styleableIds030 = {
            0x0101031f, 0x01010322, 0x01010323, 0x01010324,
            0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103fa, 0x01010440, 0x7f0300e9, 0x7f030164,
            0x7f030231, 0x7f030233, 0x7f03032e, 0x7f030330,
            0x7f03033f, 0x7f030340, 0x7f030341, 0x7f030342
    };
    /**
     * Twelve values in ascending order, indices 0 to 11.
     */
    public static int[] styleableIds031 = {
            0x7f0300e9, 0x7f030108, 0x7f030164, 0x7f0301a7,
            0x7f030233, 0x7f030256, 0x7f030259, 0x7f03025a,
            0x7f03025b, 0x7f03025c, 0x7f030298, 0x7f03032e
    };
    /**
     * Twenty values. It differs from styleableIds030 only in the last four, which run from
     * 0x7f03033e to 0x7f030341, one lower at each position.
     */
    public static int[] styleableIds032 = {
            0x0101031f, 0x01010322, 0x01010323, 0x01010324,
            0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103fa, 0x01010440, 0x7f0300e9, 0x7f030164,
            0x7f030231, 0x7f030233, 0x7f03032e, 0x7f030330,
            0x7f03033e, 0x7f03033f, 0x7f030340, 0x7f030341
    };
    /**
     * Ten values, indices 0 to 9. The last three run consecutively from 0x7f030332 to 0x7f030334.
     */
    public static int[] styleableIds033 = {
            0x7f030164, 0x7f030233, 0x7f030234, 0x7f030235,
            0x7f03023f, 0x7f030241, 0x7f030242, 0x7f030332,
            0x7f030333, 0x7f030334
    };
    /**
     * This array sits between styleableIds033 and styleableIds035, and styleableIds034 is declared
     * further down. No initializer reads another field, so moving these declarations changes no
     * value, and each array is still found by its name. It has 67 values, indices 0 to 66. Unlike
     * styleableIds018, it goes from 0x7f0301d4 straight to 0x7f0301d6.
     */
    public static int[] styleableIds048 = {
            0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7,
            0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5,
            0x010103b6, 0x7f030049, 0x7f03004a, 0x7f03004b,
            0x7f03007e, 0x7f0300c3, 0x7f0301b6, 0x7f0301b7,
            0x7f0301b8, 0x7f0301b9, 0x7f0301ba, 0x7f0301bb,
            0x7f0301bc, 0x7f0301bd, 0x7f0301be, 0x7f0301bf,
            0x7f0301c0, 0x7f0301c1, 0x7f0301c2, 0x7f0301c3,
            0x7f0301c4, 0x7f0301c5, 0x7f0301c6, 0x7f0301c7,
            0x7f0301c8, 0x7f0301c9, 0x7f0301ca, 0x7f0301cb,
            0x7f0301cc, 0x7f0301cd, 0x7f0301ce, 0x7f0301cf,
            0x7f0301d0, 0x7f0301d1, 0x7f0301d2, 0x7f0301d3,
            0x7f0301d4, 0x7f0301d6, 0x7f0301d7, 0x7f0301d8,
            0x7f0301d9, 0x7f0301da, 0x7f0301db, 0x7f0301dc,
            0x7f0301dd, 0x7f0301de, 0x7f0301df, 0x7f0301e1,
            0x7f0301e2, 0x7f0301e3, 0x7f0301e4, 0x7f0301e5,
            0x7f0301e6, 0x7f0301e7, 0x7f0301e8, 0x7f03021d,
            0x7f030221, 0x7f030225, 0x7f030227
    };
    /**
     * Nine values: five with the 0x0101 prefix at indices 0 to 4, then four with the 0x7f03
     * prefix.
     */
    public static int[] styleableIds035 = {
            0x010100af, 0x010100c4, 0x01010126, 0x01010127,
            0x01010128, 0x7f030101, 0x7f030103, 0x7f030223,
            0x7f03028f
    };
    /**
     * Four values. Its first, 0x010100b3, is the sole element of styleableIds002.
     */
    public static int[] styleableIds036 = {
            0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
    };
    /**
     * Two consecutive values at indices 0 and 1.
     */
    public static int[] styleableIds037 = {
            0x010102ac, 0x010102ad
    };
    /**
     * Six values, indices 0 to 5. styleableIds039 shares the first five but not the last,
     * 0x010101e0.
     */
    public static int[] styleableIds038 = {
            0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
            0x010101df, 0x010101e0
    };
    /**
     * Twenty-three values, indices 0 to 22. Thirteen values with the 0x0101 prefix come before ten
     * with the 0x7f03 prefix.
     */
    public static int[] styleableIds039 = {
            0x01010002, 0x0101000e, 0x010100d0, 0x01010106,
            0x01010194, 0x010101de, 0x010101df, 0x010101e1,
            0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5,
            0x0101026f, 0x7f03000d, 0x7f03001f, 0x7f030021,
            0x7f030029, 0x7f0300c6, 0x7f030185, 0x7f030186,
            0x7f03023e, 0x7f03028e, 0x7f030322
    };
    /**
     * Nine values. Indices 1 to 6 hold the consecutive run 0x0101012c to 0x01010131.
     */
    public static int[] styleableIds040 = {
            0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e,
            0x0101012f, 0x01010130, 0x01010131, 0x7f03026a,
            0x7f0302b5
    };
    /**
     * Six consecutive values, so an element's index is its value minus 0x7f030228. For example,
     * 0x7f03022b is at index 3.
     */
    public static int[] styleableIds041 = {
            0x7f030228, 0x7f030229, 0x7f03022a, 0x7f03022b,
            0x7f03022c, 0x7f03022d
    };
    /**
     * Six values, indices 0 to 5. Each also appears in styleableIds018, which holds 0x7f03002b,
     * 0x7f030108, 0x7f030232, 0x7f030256 and 0x7f03032e; 0x7f030230 is the exception.
     */
    public static int[] styleableIds042 = {
            0x7f03002b, 0x7f030108, 0x7f030230, 0x7f030232,
            0x7f030256, 0x7f03032e
    };
    /**
     * Two values at indices 0 and 1.
     */
    public static int[] styleableIds043 = {
            0x7f030240, 0x7f030243
    };
    /**
     * Six values, indices 0 to 5. 0x7f0301ae also appears in styleableIds019, and 0x7f030231
     * appears in styleableIds018.
     */
    public static int[] styleableIds044 = {
            0x7f03002e, 0x7f0300e8, 0x7f0301ae, 0x7f03022e,
            0x7f030231, 0x7f030291
    };
    /**
     * Two values. 0x7f0301af also appears in styleableIds063.
     */
    public static int[] styleableIds045 = {
            0x7f0300f7, 0x7f0301af
    };
    /**
     * Three consecutive values, 0x7f0302df to 0x7f0302e1, at indices 0 to 2.
     */
    public static int[] styleableIds046 = {
            0x7f0302df, 0x7f0302e0, 0x7f0302e1
    };
    /**
     * Two values. 0x7f0302de comes immediately before the run held by styleableIds046.
     */
    public static int[] styleableIds047 = {
            0x7f03009c, 0x7f0302de
    };
    /**
     * Declared after styleableIds047, not in numeric order. It holds twelve values, indices 0 to
     * 11, ending with the consecutive run 0x7f030323 to 0x7f030325.
     */
    public static int[] styleableIds034 = {
            0x7f030105, 0x7f030106, 0x7f030107, 0x7f0301f0,
            0x7f030219, 0x7f030220, 0x7f030236, 0x7f03023c,
            0x7f030244, 0x7f030323, 0x7f030324, 0x7f030325
    };
    /**
     * Three values at indices 0 to 2.
     */
    public static int[] styleableIds049 = {
            0x01010176, 0x010102c9, 0x7f030245
    };
    /**
     * A one-element array; only index 0 is valid.
     */
    public static int[] styleableIds050 = {
            0x7f0302aa
    };
    /**
     * Five values. Two with the 0x0101 prefix come before three with the 0x7f03 prefix.
     */
    public static int[] styleableIds051 = {
            0x010100dc, 0x0101031f, 0x7f0301d5, 0x7f030231,
            0x7f03033b
    };
    /**
     * Two values at indices 0 and 1.
     */
    public static int[] styleableIds052 = {
            0x7f030247, 0x7f03024d
    };
    /**
     * Seventeen values, indices 0 to 16. Four with the 0x0101 prefix come before thirteen with the
     * 0x7f03 prefix.
     */
    public static int[] styleableIds053 = {
            0x010100da, 0x0101011f, 0x01010220, 0x01010264,
            0x7f03009d, 0x7f0300bf, 0x7f0300f8, 0x7f03016b,
            0x7f030187, 0x7f0301ad, 0x7f03026e, 0x7f03026f,
            0x7f030282, 0x7f030283, 0x7f0302b6, 0x7f0302be,
            0x7f03033c
    };
    /**
     * Five values. Only the last, 0x7f030265, has the 0x7f03 prefix, and that value also appears
     * in styleableIds001 and styleableIds061.
     */
    public static int[] styleableIds054 = {
            0x010100b2, 0x01010176, 0x0101017b, 0x01010262,
            0x7f030265
    };
    /**
     * Two values. 0x7f0300c4 at index 1 is the first element of styleableIds064.
     */
    public static int[] styleableIds055 = {
            0x010100d0, 0x7f0300c4
    };
    /**
     * Holds the same six values as styleableIds007 in the same order, but as its own array.
     * Changing an element here does not change styleableIds007.
     */
    public static int[] styleableIds056 = {
            0x0101011c, 0x01010194, 0x01010195, 0x01010196,
            0x0101030c, 0x0101030d
    };
    /**
     * A one-element array holding 0x01010199, the same value found in styleableIds008 and
     * styleableIds009.
     */
    public static int[] styleableIds057 = {
            0x01010199
    };
    /**
     * A one-element array; only index 0 is valid.
     */
    public static int[] styleableIds058 = {
            0x7f0300f9
    };
    /**
     * Fourteen values, indices 0 to 13. Three with the 0x0101 prefix at indices 0 to 2 come before
     * eleven with the 0x7f03 prefix.
     */
    public static int[] styleableIds059 = {
            0x01010124, 0x01010125, 0x01010142, 0x7f030292,
            0x7f0302a1, 0x7f0302bf, 0x7f0302c0, 0x7f0302c2,
            0x7f030306, 0x7f030307, 0x7f030308, 0x7f030326,
            0x7f03032b, 0x7f03032c
    };
    /**
     * Sixteen values, indices 0 to 15. Twelve with the 0x0101 prefix come before the four 0x7f03
     * values it shares with the tail of styleableIds013.
     */
    public static int[] styleableIds060 = {
            0x01010095, 0x01010096, 0x01010097, 0x01010098,
            0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
            0x01010163, 0x01010164, 0x010103ac, 0x01010585,
            0x7f030159, 0x7f030161, 0x7f0302e2, 0x7f0302fe
    };
    /**
     * Thirty values, indices 0 to 29. The consecutive run 0x7f0300c7 to 0x7f0300cc, at indices 5
     * to 10, also appears in styleableIds001 at indices 3 to 8.
     */
    public static int[] styleableIds061 = {
            0x010100af, 0x01010140, 0x7f03006f, 0x7f0300a5,
            0x7f0300a6, 0x7f0300c7, 0x7f0300c8, 0x7f0300c9,
            0x7f0300ca, 0x7f0300cb, 0x7f0300cc, 0x7f030202,
            0x7f030203, 0x7f03021b, 0x7f030224, 0x7f030238,
            0x7f030239, 0x7f030265, 0x7f0302b7, 0x7f0302b8,
            0x7f0302b9, 0x7f030311, 0x7f030313, 0x7f030314,
            0x7f030315, 0x7f030316, 0x7f030317, 0x7f030318,
            0x7f030319, 0x7f03031a
    };
    /**
     * Eleven values, all with the 0x0101 prefix. They match styleableIds029 at indices 1 to 11, so
     * index i here holds the value at index i + 1 there.
     */
    public static int[] styleableIds062 = {
            0x01010320, 0x01010321, 0x01010322, 0x01010323,
            0x01010324, 0x01010325, 0x01010326, 0x01010327,
            0x01010328, 0x010103fa, 0x01010440
    };
    /**
     * Eleven values, indices 0 to 10. 0x010100d0 at index 0 is the only one with the 0x0101
     * prefix.
     */
    public static int[] styleableIds063 = {
            0x010100d0, 0x7f030039, 0x7f0300c1, 0x7f0300c2,
            0x7f030115, 0x7f0301af, 0x7f03022f, 0x7f030256,
            0x7f0302a4, 0x7f03032d, 0x7f03032f
    };
    /**
     * Five values. After 0x7f0300c4, indices 1 to 4 run consecutively from 0x7f030276 to
     * 0x7f030279.
     */
    public static int[] styleableIds064 = {
            0x7f0300c4, 0x7f030276, 0x7f030277, 0x7f030278,
            0x7f030279
    };
    /**
     * Five values. 0x01010000 at index 0 is the smallest value held in any of these arrays.
     */
    public static int[] styleableIds065 = {
            0x01010000, 0x010100da, 0x7f030249, 0x7f03024c,
            0x7f030300
    };
    /**
     * Three values at indices 0 to 2.
     */
    public static int[] styleableIds066 = {
            0x010100d4, 0x7f030043, 0x7f030044
    };
    /**
     * Three values. 0x010100d0 at index 0 also appears in styleableIds008, styleableIds018,
     * styleableIds021, styleableIds038, styleableIds039, styleableIds055 and styleableIds063, each
     * time as a separate element of a separate array.
     */
    public static int[] styleableIds067 = {
            0x010100d0, 0x010100f2, 0x010100f3
    };
}
