/*
 * Holds shared static data and no methods: plain int fields whose values run from 0 to 61, and int
 * arrays whose entries are each listed in ascending order, one of them empty. Nothing in the class
 * reads its own fields, so the meaning of every value rests with the code that reads them, and
 * there is no required call order. Every member is public, static and non-final, so any code can
 * reassign a field or overwrite an array element, and every other reader sees the change. All
 * values are set once, when the class is first initialized on first access to any member.
 */
package app.res;

/**
 * Declared abstract, so it cannot be created with new, though it has no abstract methods; every
 * member is static and is read as ResourceIds.name. A subclass would share these same static
 * fields rather than get its own copies.
 */
public abstract class ResourceIds {
   /**
    * Because these int fields are not final, they are not compile-time constants, so other classes
    * read them at run time instead of inlining the value; reading attr1 gives 27 unless some code
    * has assigned it since class initialization. For the same reason none of them can be used as a
    * case label in a switch statement.
    */
   public static int attr1 = 27;
   public static int attr2 = 3;
   public static int attr3 = 10;
   /**
    * mode holds 3, as do attr2 and attr6; equal values here are still independent fields, so
    * assigning a new value to one leaves the others unchanged.
    */
   public static int mode = 3;
   public static int attr4 = 4;
   public static int attr5 = 2;
   public static int attr6 = 3;
   public static int attr7 = 1;
   public static int attr8 = 1;
   public static int attr9 = 24;
   public static int attr10 = 1;
   /**
    * With no initializer attr11 reads as 0, exactly as if it were written = 0; code that reads it
    * cannot tell this default apart from a 0 assigned later, and the same holds for every field
    * below that lacks an initializer.
    */
   public static int attr11;
   public static int attr12 = 17;
   public static int attr13 = 3;
   public static int attr14 = 2;
   public static int attr15 = 5;
   public static int attr16 = 15;
   public static int attr17;
   public static int attr18;
   public static int attr19 = 16;
   public static int attr20 = 5;
   public static int attr21 = 6;
   public static int attr22 = 59;
   /**
    * Although its name is capitalized like a type, GatewayConfig is an ordinary int field holding
    * 1, read and written like its neighbours; ResourceIds.GatewayConfig yields an int, not an
    * object.
    */
   public static int GatewayConfig = 1;
   public static int attr23 = 2;
   public static int attr24 = 8;
   public static int attr25 = 3;
   public static int attr26 = 39;
   public static int attr27;
   public static int attr28;
   public static int attr29 = 25;
   public static int attr30 = 9;
   public static int attr31 = 7;
   public static int attr32 = 1;
   public static int attr33 = 19;
   public static int attr34 = 2;
   public static int attr35 = 1;
   public static int attr36 = 7;
   public static int attr37 = 8;
   public static int attr38 = 1;
   public static int attr39 = 17;
   public static int attr40;
   public static int attr41 = 2;
   public static int attr42 = 7;
   public static int attr43;
   /**
    * At 61, attr44 holds the largest value among the int fields; the smallest is the default 0 of
    * the uninitialized ones, so every int field fits in the range 0 to 61 at class initialization.
    */
   public static int attr44 = 61;
   public static int attr45 = 11;
   public static int attr46 = 3;
   public static int attr47 = 10;
   public static int attr48 = 4;
   public static int attr49 = 1;
   public static int attr50 = 3;
   public static int attr51 = 47;
   public static int attr52;
   public static int attr53 = 2;
   public static int attr54 = 8;
   public static int attr55 = 9;
   public static int attr56 = 23;
   public static int attr57 = 9;
   public static int attr58 = 21;
   public static int attr59 = 7;
   public static int attr60 = 8;
   public static int attr61 = 16;
   public static int attr62 = 4;
   public static int attr63 = 12;
   public static int attr64 = 11;
   public static int attr65 = 6;
   public static int attr66 = 4;
   public static int attr67 = 3;
   public static int attr68 = 5;
   public static int attr69 = 6;
   public static int attr70;
   public static int attr71 = 3;
   public static int attr72 = 4;
   public static int attr73 = 2;
   public static int attr74;
   public static int attr75;
   public static int attr76 = 3;
   public static int attr77 = 9;
   public static int attr78 = 1;
   public static int attr79 = 11;
   public static int attr80 = 3;
   public static int attr81 = 39;
   public static int attr82;
   public static int attr83 = 1;
   public static int attr84 = 15;
   public static int attr85 = 12;
   public static int attr86 = 29;
   public static int attr87 = 2;
   public static int attr88 = 12;
   public static int attr89;
   public static int attr90 = 14;
   public static int attr91;
   public static int attr92 = 5;
   public static int attr93 = 5;
   public static int attr94 = 33;
   public static int attr95 = 6;
   public static int attr96 = 7;
   public static int attr97 = 1;
   public static int attr98 = 7;
   public static int attr99 = 2;
   public static int attr100 = 4;
   public static int attr101 = 5;
   public static int attr102 = 13;
   public static int attr103 = 5;
   public static int attr104 = 45;
   public static int attr105 = 1;
   public static int attr106 = 9;
   public static int attr107 = 1;
   public static int attr108 = 3;
   public static int attr109 = 20;
   public static int attr110 = 4;
   public static int attr111 = 7;
   public static int attr112 = 9;
   public static int attr113 = 20;
   public static int attr114 = 7;
   public static int attr115 = 5;
   public static int attr116;
   public static int attr117 = 1;
   public static int attr118 = 19;
   public static int attr119 = 1;
   public static int attr120 = 2;
   public static int attr121 = 12;
   public static int attr122;
   public static int attr123 = 2;
   public static int attr124 = 5;
   public static int attr125 = 36;
   public static int attr126 = 12;
   public static int attr127 = 4;
   public static int attr128 = 1;
   public static int attr129;
   public static int attr130 = 2;
   public static int attr131;
   /**
    * toast has no initializer, so it starts at 0.
    */
   public static int toast;
   public static int attr132 = 28;
   public static int attr133 = 15;
   public static int attr134 = 2;
   public static int attr135 = 8;
   public static int attr136 = 13;
   public static int attr137 = 2;
   public static int attr138 = 30;
   public static int attr139 = 9;
   public static int attr140 = 21;
   public static int attr141 = 16;
   public static int attr142 = 19;
   /**
    * imageOptions starts at 2, the same value as attr5 and attr14; like every field here it can be
    * reassigned by any caller.
    */
   public static int imageOptions = 2;
   public static int attr143 = 1;
   public static int attr144 = 6;
   public static int attr145 = 16;
   public static int attr146 = 17;
   /**
    * nanAudioList starts at 5 and nvAudioList below starts at 4; they are separate fields, and
    * changing one has no effect on the other.
    */
   public static int nanAudioList = 5;
   public static int attr147 = 3;
   public static int attr148;
   public static int attr149 = 7;
   public static int attr150 = 19;
   public static int attr151 = 13;
   public static int attr152;
   public static int attr153 = 5;
   public static int attr154 = 12;
   public static int attr155 = 26;
   public static int attr156 = 10;
   public static int attr157 = 51;
   public static int attr158 = 43;
   public static int attr159 = 7;
   public static int attr160 = 14;
   public static int attr161;
   public static int attr162;
   public static int attr163 = 44;
   public static int attr164;
   public static int attr165 = 10;
   public static int attr166 = 6;
   public static int attr167 = 10;
   public static int attr168 = 12;
   public static int attr169 = 18;
   public static int attr170 = 6;
   public static int attr171 = 1;
   public static int attr172;
   public static int attr173 = 34;
   public static int attr174 = 14;
   public static int attr175 = 4;
   public static int attr176 = 18;
   public static int attr177 = 6;
   public static int attr178 = 10;
   public static int attr179 = 2;
   public static int attr180 = 17;
   public static int attr181 = 7;
   public static int attr182 = 8;
   public static int attr183 = 15;
   public static int attr184 = 24;
   public static int attr185 = 8;
   public static int attr186 = 14;
   public static int attr187 = 2;
   public static int attr188 = 11;
   public static int attr189 = 22;
   public static int attr190 = 35;
   public static int attr191 = 38;
   public static int attr192 = 32;
   public static int attr193 = 30;
   public static int attr194 = 5;
   public static int attr195 = 4;
   public static int attr196 = 18;
   public static int attr197 = 7;
   public static int attr198;
   public static int attr199 = 1;
   public static int attr200 = 5;
   public static int attr201 = 4;
   public static int attr202 = 10;
   public static int attr203 = 14;
   public static int attr204 = 5;
   public static int nvAudioList = 4;
   public static int attr205 = 4;
   public static int attr206 = 1;
   public static int attr207 = 27;
   public static int attr208 = 1;
   public static int attr209 = 6;
   public static int attr210 = 20;
   public static int attr211;
   /**
    * currentPosition starts at 1 and, being a single static field, holds one value shared by all
    * readers; since it is not volatile, a value written by one thread is not guaranteed to be seen
    * by another thread without some other synchronization.
    */
   public static int currentPosition = 1;
   public static int attr212 = 60;
   public static int attr213 = 6;
   public static int attr214;
   public static int attr215 = 32;
   public static int attr216 = 55;
   public static int attr217 = 15;
   public static int attr218 = 15;
   public static int attr219 = 3;
   public static int attr220 = 23;
   public static int attr221 = 16;
   public static int attr222 = 12;
   public static int attr223 = 9;
   public static int attr224 = 13;
   public static int attr225;
   public static int attr226 = 5;
   public static int attr227 = 40;
   public static int attr228;
   public static int attr229 = 10;
   public static int attr230 = 2;
   public static int attr231 = 2;
   public static int attr232 = 25;
   public static int attr233 = 8;
   public static int attr234 = 41;
   public static int attr235 = 2;
   public static int attr236 = 13;
   public static int attr237 = 34;
   public static int attr238;
   public static int attr239 = 46;
   public static int attr240;
   public static int attr241 = 8;
   public static int attr242 = 42;
   public static int attr243 = 3;
   public static int attr244 = 4;
   public static int attr245;
   public static int attr246 = 10;
   public static int attr247 = 1;
   public static int attr248 = 17;
   public static int attr249 = 35;
   public static int attr250 = 20;
   public static int attr251 = 6;
   public static int attr252 = 11;
   public static int attr253 = 15;
   public static int attr254 = 3;
   public static int attr255 = 3;
   public static int attr256 = 1;
   public static int attr257 = 4;
   public static int attr258 = 2;
   public static int attr259 = 40;
   public static int attr260 = 7;
   public static int attr261 = 18;
   public static int attr262 = 16;
   public static int attr263 = 1;
   public static int attr264 = 3;
   public static int attr265 = 1;
   public static int attr266 = 22;
   public static int attr267 = 3;
   public static int attr268 = 2;
   public static int attr269 = 4;
   public static int attr270 = 4;
   public static int attr271 = 3;
   public static int attr272 = 16;
   public static int attr273 = 7;
   public static int attr274 = 7;
   public static int attr275 = 58;
   public static int attr276 = 8;
   public static int attr277 = 10;
   public static int attr278 = 1;
   public static int attr279 = 11;
   public static int attr280 = 56;
   public static int attr281 = 9;
   public static int attr282 = 18;
   public static int attr283 = 21;
   public static int attr284 = 28;
   public static int attr285 = 9;
   public static int attr286 = 26;
   public static int attr287 = 14;
   public static int attr288 = 9;
   public static int attr289 = 8;
   public static int attr290 = 6;
   public static int attr291 = 10;
   public static int attr292 = 10;
   public static int attr293 = 9;
   public static int attr294 = 38;
   public static int attr295 = 6;
   public static int attr296 = 23;
   public static int attr297 = 2;
   public static int attr298 = 13;
   public static int attr299 = 8;
   public static int attr300 = 1;
   public static int attr301 = 1;
   public static int attr302 = 57;
   public static int attr303 = 15;
   public static int attr304 = 5;
   public static int attr305;
   public static int attr306;
   public static int attr307 = 2;
   public static int attr308 = 11;
   public static int attr309 = 8;
   public static int attr310 = 2;
   public static int attr311 = 1;
   public static int attr312 = 12;
   public static int attr313 = 1;
   public static int attr314 = 5;
   public static int attr315 = 9;
   public static int attr316 = 5;
   public static int attr317 = 7;
   public static int attr318 = 6;
   public static int attr319 = 31;
   public static int attr320 = 22;
   public static int attr321 = 6;
   public static int attr322 = 4;
   public static int attr323 = 5;
   public static int attr324 = 16;
   public static int attr325 = 4;
   public static int attr326 = 6;
   public static int attr327 = 50;
   public static int attr328 = 2;
   public static int attr329 = 1;
   public static int attr330;
   public static int attr331 = 2;
   public static int attr332 = 37;
   public static int attr333 = 2;
   public static int attr334 = 6;
   public static int attr335;
   public static int attr336 = 8;
   public static int attr337 = 4;
   public static int attr338 = 8;
   public static int attr339 = 4;
   public static int attr340 = 2;
   public static int attr341 = 48;
   public static int attr342;
   public static int attr343 = 1;
   public static int attr344 = 6;
   public static int attr345 = 3;
   public static int attr346 = 9;
   public static int attr347 = 14;
   public static int attr348 = 1;
   public static int attr349 = 4;
   public static int attr350 = 1;
   public static int attr351 = 49;
   public static int attr352 = 8;
   public static int attr353 = 11;
   public static int attr354 = 14;
   public static int attr355 = 20;
   /**
    * pageKeys has no initializer and reads as 0 until assigned.
    */
   public static int pageKeys;
   public static int attr356 = 3;
   public static int attr357 = 24;
   public static int attr358 = 3;
   public static int attr359;
   public static int attr360 = 11;
   public static int attr361 = 36;
   public static int attr362 = 29;
   public static int attr363 = 5;
   public static int attr364 = 33;
   public static int attr365 = 6;
   public static int attr366 = 54;
   public static int attr367 = 19;
   public static int attr368 = 31;
   public static int attr369 = 9;
   public static int attr370 = 3;
   public static int attr371 = 6;
   public static int attr372 = 13;
   public static int attr373 = 7;
   public static int attr374 = 11;
   /**
    * styleable0 has 29 entries, so valid indexes are 0 to 28; index 29 throws
    * ArrayIndexOutOfBoundsException. Like every non-empty array here its entries are in ascending
    * order, which Arrays.binarySearch requires. The reference is not final and the elements are
    * writable, so a caller that stores into it changes what every other reader sees.
    */
   public static int[] styleable0 = {2130903098, 2130903105, 2130903106, 2130903239, 2130903240, 2130903241,
         2130903242, 2130903243, 2130903244, 2130903280, 2130903296, 2130903297, 2130903321, 2130903407, 2130903413,
         2130903419, 2130903420, 2130903423, 2130903433, 2130903447, 2130903554, 2130903610, 2130903653, 2130903660,
         2130903661, 2130903735, 2130903738, 2130903825, 2130903835};
   /**
    * styleable1 holds a single entry, so index 0 is its only valid index; fragments below has the
    * same shape.
    */
   public static int[] styleable1 = {16842931};
   public static int[] fragments = {16843071};
   /**
    * extras is a zero-length array: a for-each loop over it runs no iterations, and reading any
    * index, even 0, throws ArrayIndexOutOfBoundsException. It is its own object, so comparing it
    * with == to another empty array gives false.
    */
   public static int[] extras = new int[0];
   /**
    * position has 6 entries, and five of its values (all but 2130903204) also appear in
    * styleable0; the indexes differ, though, since 2130903407 sits at index 3 here and at index 13
    * in styleable0.
    */
   public static int[] position = {2130903098, 2130903105, 2130903204, 2130903407, 2130903738, 2130903835};
   public static int[] styleable2 = {2130903340, 2130903434};
   /**
    * binding has 8 entries, indexes 0 to 7; its first value 16842994 also appears in styleable74
    * and styleable85.
    */
   public static int[] binding = {16842994, 2130903152, 2130903153, 2130903543, 2130903544, 2130903607, 2130903699,
         2130903701};
   /**
    * backLayout holds the same six values in the same order as styleable70, yet the two are
    * separate arrays: == gives false, Arrays.equals gives true, and writing into one is not seen
    * in the other.
    */
   public static int[] backLayout = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   /**
    * viewPager's last value 16843161 is also the first value of pageIndicator and the only value
    * of styleable71; each array keeps its own copy of that number.
    */
   public static int[] viewPager = {16842960, 16843161};
   public static int[] pageIndicator = {16843161, 16843849, 16843850, 16843851};
   /**
    * words has 8 entries, indexes 0 to 7, with 2130903729 last at index 7.
    */
   public static int[] words = {16842964, 16843919, 16844096, 2130903321, 2130903341, 2130903534,
         2130903535, 2130903729};
   public static int[] styleable3 = {2130903723, 2130903724, 2130903726, 2130903727};
   public static int[] styleable4 = {2130903532, 2130903533};
   public static int[] styleable5 = {16843033, 2130903714, 2130903823, 2130903824};
   public static int[] styleable6 = {16843074, 2130903820, 2130903821, 2130903822};
   public static int[] styleable7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   /**
    * styleable8 has 21 entries, indexes 0 to 20.
    */
   public static int[] styleable8 = {16842804, 2130903092, 2130903093, 2130903094, 2130903095, 2130903096, 2130903305,
         2130903306, 2130903307, 2130903308, 2130903310, 2130903311, 2130903312, 2130903313, 2130903363, 2130903385,
         2130903393, 2130903468, 2130903537, 2130903778, 2130903806};
   /**
    * styleable9 is the largest array, with 125 entries (indexes 0 to 124). Since its entries
    * ascend, Arrays.binarySearch(styleable9, 2130903054) returns 15, because the run 2130903040
    * through 2130903052 fills indexes 2 to 14; searching for the absent 2130903053 returns -(15)-1
    * = -16, the negative insertion point.
    */
   public static int[] styleable9 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043,
         2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052,
         2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
         2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903074,
         2130903075, 2130903076, 2130903077, 2130903078, 2130903091, 2130903128, 2130903145, 2130903146, 2130903147,
         2130903148, 2130903149, 2130903154, 2130903155, 2130903167, 2130903174, 2130903210, 2130903211, 2130903212,
         2130903213, 2130903214, 2130903215, 2130903216, 2130903223, 2130903224, 2130903230, 2130903252, 2130903293,
         2130903294, 2130903295, 2130903298, 2130903300, 2130903315, 2130903316, 2130903318, 2130903319, 2130903320,
         2130903419, 2130903432, 2130903539, 2130903540, 2130903541, 2130903542, 2130903545, 2130903546, 2130903547,
         2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903630, 2130903631, 2130903632,
         2130903652, 2130903654, 2130903664, 2130903666, 2130903667, 2130903668, 2130903684, 2130903685, 2130903686,
         2130903687, 2130903711, 2130903712, 2130903745, 2130903789, 2130903791, 2130903792, 2130903793, 2130903795,
         2130903796, 2130903797, 2130903798, 2130903801, 2130903802, 2130903837, 2130903838, 2130903839, 2130903840,
         2130903866, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882,
         2130903883, 2130903884};
   /**
    * styleable10 has 7 entries; index 6 holds 2130903865.
    */
   public static int[] styleable10 = {2130903099, 2130903109, 2130903111, 2130903421, 2130903580, 2130903613, 2130903865};
   public static int[] styleable11 = {2130903107, 2130903321, 2130903351, 2130903352, 2130903353, 2130903354,
         2130903355, 2130903414, 2130903624, 2130903626, 2130903627};
   public static int[] styleable12 = {2130903107, 2130903321, 2130903439, 2130903442, 2130903444, 2130903445,
         2130903448, 2130903460, 2130903461, 2130903462, 2130903467, 2130903588};
   public static int[] styleable13 = {16843840, 2130903107, 2130903118, 2130903119, 2130903120, 2130903121, 2130903122,
         2130903124, 2130903125, 2130903126, 2130903399, 2130903689, 2130903692};
   /**
    * styleable14 holds one entry, so only index 0 is valid.
    */
   public static int[] styleable14 = {2130903079};
   public static int[] styleable15 = {16843071, 16843072, 2130903158, 2130903159, 2130903160, 2130903162, 2130903163,
         2130903164, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249};
   public static int[] styleable16 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903170, 2130903171,
         2130903172, 2130903173, 2130903175, 2130903176, 2130903177, 2130903179, 2130903180, 2130903181, 2130903182,
         2130903183, 2130903184, 2130903185, 2130903190, 2130903191, 2130903192, 2130903194, 2130903197, 2130903198,
         2130903199, 2130903200, 2130903201, 2130903202, 2130903203, 2130903332, 2130903412, 2130903424, 2130903428,
         2130903675, 2130903689, 2130903692, 2130903696, 2130903803, 2130903807};
   public static int[] styleable17 = {2130903169, 2130903186, 2130903187, 2130903188, 2130903688, 2130903702, 2130903703};
   public static int[] styleable18 = {2130903207, 2130903208, 2130903250, 2130903342, 2130903343, 2130903344, 2130903345,
         2130903346, 2130903347, 2130903348, 2130903583, 2130903679, 2130903681, 2130903730, 2130903825, 2130903826,
         2130903836};
   public static int[] styleable19 = {2130903476, 2130903477};
   /**
    * styleable20 has 3 entries, indexes 0 to 2.
    */
   public static int[] styleable20 = {16843173, 16843551, 2130903080};
   public static int[] styleable21 = {16843015, 2130903150, 2130903156, 2130903157};
   public static int[] styleable22 = {2130903464, 2130903728};
   public static int[] styleable23 = {16842931, 2130903473, 2130903474, 2130903475, 2130903520, 2130903529,
         2130903530};
   public static int[] styleable24 = {2130903088, 2130903089, 2130903112, 2130903209, 2130903309, 2130903398,
         2130903710, 2130903810};
   public static int[] styleable25 = {2130903321, 2130903349, 2130903412, 2130903696, 2130903700};
   public static int[] styleable26 = {2130903116, 2130903117};
   public static int[] styleable27 = {16842766, 2130903107, 2130903108, 2130903127, 2130903321, 2130903332,
         2130903356, 2130903357, 2130903412, 2130903422, 2130903582, 2130903659, 2130903675, 2130903689, 2130903692,
         2130903696, 2130903862};
   public static int[] styleable28 = {2130903116};
   public static int[] styleable29 = {2130903456, 2130903538};
   public static int[] styleable30 = {2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391};
   public static int[] styleable31 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903384, 2130903392, 2130903393,
         2130903394, 2130903861};
   public static int[] styleable32 = {16843017, 16843264, 2130903395};
   public static int[] styleable33 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
         16844048, 16844049, 16844050, 16844051};
   public static int[] styleable34 = {16843173, 16844052};
   public static int[] styleable35 = {2130903624, 2130903626, 2130903627};
   public static int[] styleable36 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903297, 2130903299,
         2130903587, 2130903695};
   public static int[] styleable37 = {16842931, 16842996, 16842997, 16843137};
   public static int[] styleable38 = {16843436, 16843437};
   public static int[] styleable39 = {2130903100, 2130903101, 2130903102, 2130903103};
   public static int[] styleable40 = {2130903557, 2130903558, 2130903559, 2130903560, 2130903561};
   public static int[] styleable41 = {16843296};
   public static int[] styleable42 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903107,
         2130903108, 2130903259, 2130903321, 2130903423, 2130903425, 2130903426, 2130903427, 2130903429, 2130903430,
         2130903675, 2130903689, 2130903692, 2130903731, 2130903732};
   public static int[] styleable43 = {2130903168, 2130903688, 2130903703};
   public static int[] styleable44 = {16843277, 2130903283, 2130903284, 2130903285, 2130903286, 2130903665,
         2130903885, 2130903886, 2130903887};
   public static int[] styleable45 = {16843191, 16843192, 16843193, 16843194, 2130903440, 2130903449, 2130903450, 2130903457,
         2130903458, 2130903462};
   public static int[] styleable46 = {16843237, 2130903161, 2130903170, 2130903172, 2130903675,
         2130903689, 2130903692, 2130903725, 2130903731, 2130903732};
   /**
    * styleable47 and styleable48 hold the same two values in the same order but are separate
    * arrays, so a write into one does not change the other; their shared second value 2130903863
    * is also the only entry of styleable73.
    */
   public static int[] styleable47 = {2130903156, 2130903863};
   public static int[] styleable48 = {2130903156, 2130903863};
   /**
    * Both values of styleable49 also open styleable65, at the same indexes 0 and 1, so an index
    * taken from either array picks out the same value in the other for those two positions.
    */
   public static int[] styleable49 = {2130903689, 2130903692};
   public static int[] styleable50 = {16844159, 2130903537};
   /**
    * styleable51 is styleable50 with 16842804 placed in front, which shifts the shared values by
    * one: 16844159 is at index 0 in styleable50 but at index 1 here, so an index valid for one
    * array cannot be reused for the other.
    */
   public static int[] styleable51 = {16842804, 16844159, 2130903537};
   public static int[] styleable52 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   /**
    * styleable53 has 23 entries, indexes 0 to 22.
    */
   public static int[] styleable53 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
         16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903073, 2130903081,
         2130903238, 2130903429, 2130903430, 2130903614, 2130903694, 2130903842};
   public static int[] styleable54 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
         16843057, 2130903658, 2130903733};
   public static int[] styleable55 = {16842964, 16842973, 16843039, 2130903321, 2130903406,
         2130903439, 2130903441, 2130903443, 2130903444, 2130903445, 2130903446, 2130903449, 2130903450, 2130903451,
         2130903452, 2130903453, 2130903454, 2130903455, 2130903459, 2130903462, 2130903588};
   public static int[] styleable56 = {16843126, 16843465, 2130903621};
   /**
    * styleable57 and styleable58 each hold a single entry.
    */
   public static int[] styleable57 = {2130903722};
   public static int[] styleable58 = {2130903864};
   public static int[] styleable59 = {2130903623, 2130903629};
   public static int[] styleable60 = {16842948, 16842987, 16842993, 2130903358, 2130903359, 2130903360, 2130903361,
         2130903362, 2130903472, 2130903674, 2130903709, 2130903715};
   public static int[] styleable61 = {2130903435};
   public static int[] styleable62 = {2130903123};
   public static int[] styleable63 = {16842970, 16843039, 16843296, 16843364, 2130903197, 2130903231,
         2130903288, 2130903403, 2130903431, 2130903469, 2130903662, 2130903663, 2130903682, 2130903683, 2130903734,
         2130903742, 2130903868};
   public static int[] styleable64 = {2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903260,
         2130903261, 2130903262, 2130903263, 2130903264};
   public static int[] styleable65 = {2130903689, 2130903692, 2130903731, 2130903732};
   public static int[] styleable66 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903404, 2130903405,
         2130903465, 2130903466, 2130903811, 2130903812, 2130903813, 2130903817, 2130903818, 2130903819, 2130903847,
         2130903848, 2130903849, 2130903850};
   public static int[] styleable67 = {2130903706, 2130903707, 2130903708};
   public static int[] styleable68 = {16843039, 2130903072, 2130903084, 2130903104, 2130903107, 2130903108,
         2130903321, 2130903578};
   public static int[] styleable69 = {16842930, 16843126, 16843131, 16843362, 2130903653};
   /**
    * Same contents as backLayout, held in a separate array.
    */
   public static int[] styleable70 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   /**
    * Single-entry array whose value also appears in viewPager and pageIndicator.
    */
   public static int[] styleable71 = {16843161};
   public static int[] styleable72 = {16843044, 16843045, 16843074, 2130903698, 2130903713, 2130903743, 2130903744,
         2130903746, 2130903814, 2130903815, 2130903816, 2130903846, 2130903851, 2130903852};
   public static int[] styleable73 = {2130903863};
   public static int[] styleable74 = {16842754, 16842994, 16843087};
   /**
    * styleable75 has 25 entries that step by one from 2130903747, except that 2130903769 is
    * skipped; as a result 2130903768 sits at index 21 and 2130903770 at index 22 rather than 23,
    * so an index cannot be worked out by subtracting the first value past that gap.
    */
   public static int[] styleable75 = {2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752,
         2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761,
         2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903770, 2130903771,
         2130903772};
   public static int[] styleable76 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
         16843106, 16843107, 16843108, 16843692, 16844165, 2130903385, 2130903393, 2130903778, 2130903806};
   public static int[] styleable77 = {2130903804};
   /**
    * styleable78 has 62 entries, indexes 0 to 61.
    */
   public static int[] styleable78 = {16842766, 16842906, 16843088, 2130903133, 2130903134, 2130903135, 2130903136,
         2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903265, 2130903266,
         2130903267, 2130903268, 2130903269, 2130903270, 2130903324, 2130903325, 2130903326, 2130903327, 2130903328,
         2130903329, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903338, 2130903339, 2130903408,
         2130903409, 2130903410, 2130903411, 2130903415, 2130903416, 2130903417, 2130903418, 2130903633, 2130903634,
         2130903635, 2130903636, 2130903637, 2130903647, 2130903648, 2130903649, 2130903655, 2130903656, 2130903657,
         2130903689, 2130903692, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903739, 2130903740,
         2130903741};
   public static int[] styleable79 = {16842804, 2130903330, 2130903331};
   /**
    * styleable80 has 30 entries, indexes 0 to 29.
    */
   public static int[] styleable80 = {16842927, 16843072, 2130903151, 2130903205, 2130903206, 2130903239, 2130903240,
         2130903241, 2130903242, 2130903243, 2130903244, 2130903554, 2130903555, 2130903579, 2130903588, 2130903608,
         2130903609, 2130903653, 2130903735, 2130903736, 2130903737, 2130903825, 2130903827, 2130903828, 2130903829,
         2130903830, 2130903831, 2130903832, 2130903833, 2130903834};
   public static int[] styleable81 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903107};
   /**
    * styleable82 has 5 entries, indexes 0 to 4.
    */
   public static int[] styleable82 = {16842752, 16842970, 2130903625, 2130903628, 2130903808};
   public static int[] styleable83 = {16842964, 2130903107, 2130903108};
   /**
    * styleable84's only value 16842948 also appears at index 1 of styleable36 and index 0 of
    * styleable60, each held in its own array.
    */
   public static int[] styleable84 = {16842948};
   /**
    * styleable85 has three entries, indexes 0 to 2, and, like every array here, can be reassigned
    * or overwritten by any caller.
    */
   public static int[] styleable85 = {16842960, 16842994, 16842995};

}
