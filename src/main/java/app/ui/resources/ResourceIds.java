/*
 * Declares fixed sets of integer ids as public int arrays named ATTRS_n, plus int constants named
 * ATTRS_n_INDEX_i whose value is i, so ATTRS_n[ATTRS_n_INDEX_i] yields the i-th id of set n. There
 * are no methods: a caller passes one of the arrays to code that takes a set of ids, then reads
 * results by position through the matching constants. The arrays are static state shared by every
 * reader and are built once, when the class is initialized. Reading only an index constant does
 * not trigger that initialization, because the compiler copies constant values into the calling
 * code.
 */
package app.ui.resources;

/**
 * Styleable attribute id sets. Each ATTRS_n_INDEX_i constant is the position
 * of an attribute within the set ATTRS_n.
 */
public abstract class ResourceIds {
    /**
     * ATTRS_1 holds 29 ids and has no index constants, so any positional read of it needs a
     * literal subscript counted from zero. As with every array here, final fixes only the field's
     * reference. Element values can still be overwritten, and all callers share one array object,
     * so a write would change the set for every reader; treat the contents as read-only.
     */
    public static final int[] ATTRS_1 = new int[]{2130968673, 2130968681, 2130968682, 2130968913, 2130968914,
            2130968915, 2130968916, 2130968917, 2130968918, 2130968991, 2130969023, 2130969024, 2130969060,
            2130969196, 2130969204, 2130969212, 2130969213, 2130969217, 2130969237, 2130969273, 2130969415,
            2130969604, 2130969701, 2130969721, 2130969722, 2130969905, 2130969909, 2130970053, 2130970067};
    /**
     * Single-element set. Its one id, 16842931, is also the first entry of ATTRS_43, ATTRS_68 and
     * ATTRS_101, so position 0 selects the same id in all four sets, while positions above 0 exist
     * only in the larger ones.
     */
    public static final int[] ATTRS_2 = new int[]{16842931};
    /**
     * The id 16843071 stands alone here but sits at different positions elsewhere: 0 in ATTRS_27,
     * 11 in ATTRS_38 and 3 in ATTRS_132. A position means something only together with the set it
     * indexes, which is why each index constant carries its set number in its name.
     */
    public static final int[] ATTRS_3 = new int[]{16843071};
    /**
     * An empty set. The array has length 0 but is not null, so a loop over it runs zero times, and
     * any subscript, even 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_4 = new int[0];
    public static final int[] ATTRS_5 = new int[]{2130968673, 2130968681, 2130968846, 2130969196, 2130969909,
            2130970067};
    public static final int[] ATTRS_6 = new int[]{2130969093, 2130969243};
    public static final int[] ATTRS_7 = new int[]{16842994, 2130968741, 2130968744, 2130969403, 2130969404,
            2130969599, 2130969831, 2130969849};
    /**
     * Same six ids in the same order as ATTRS_123, but each initializer creates its own array, so
     * the two fields are different objects. Comparing them with == gives false while Arrays.equals
     * gives true, and a write into one is not seen through the other.
     */
    public static final int[] ATTRS_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_9 = new int[]{16842960, 16843161};
    public static final int[] ATTRS_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Nine ids, with a named constant for each position from 0 to 8. Worked example:
     * ATTRS_11[ATTRS_11_INDEX_3] evaluates as ATTRS_11[3] and yields 2130969060. If an id were
     * inserted before position 3, it and every later id would move up by one, and INDEX_3 through
     * INDEX_8 would have to become 4 through 9 to keep selecting the same ids.
     */
    public static final int[] ATTRS_11 = new int[]{16842964, 16843919, 16844096, 2130969060, 2130969094,
            2130969392, 2130969393, 2130969394, 2130969895};
    /**
     * Each index constant is a static final int set from a literal, which makes it a compile-time
     * constant. Callers compiled against it hold the number itself, so changing a value here
     * reaches another class only after that class is recompiled. Such constants can also serve as
     * case labels in a switch.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_11_INDEX_7 = 7;
    public static final int ATTRS_11_INDEX_8 = 8;
    /**
     * Four ids with no index constants; 0 to 3 are the only valid subscripts.
     */
    public static final int[] ATTRS_12 = new int[]{2130969885, 2130969886, 2130969890, 2130969891};
    /**
     * Three ids, each named by ATTRS_13_INDEX_0 to ATTRS_13_INDEX_2. A subscript of 3 or more
     * throws.
     */
    public static final int[] ATTRS_13 = new int[]{2130969387, 2130969388, 2130969389};
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_13_INDEX_2 = 2;
    /**
     * A second empty set, separate from ATTRS_4. Both have length 0 but are distinct objects, so a
     * reference comparison tells them apart while a content comparison finds them equal.
     */
    public static final int[] ATTRS_14 = new int[0];
    public static final int[] ATTRS_15 = new int[]{16843033, 2130969873, 2130970050, 2130970051};
    public static final int[] ATTRS_16 = new int[]{16843074, 2130970045, 2130970046, 2130970047};
    public static final int[] ATTRS_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};
    /**
     * 22 ids with no index constants. Four of them, 2130969169, 2130969178, 2130969961 and
     * 2130970018, also close ATTRS_130, where they sit at positions 12 to 15 instead of 16, 17, 20
     * and 21 here. ATTRS_130 constants therefore cannot be used to read results built from this
     * set.
     */
    public static final int[] ATTRS_18 = new int[]{16842804, 2130968664, 2130968665, 2130968666, 2130968667,
            2130968668, 2130969039, 2130969040, 2130969041, 2130969042, 2130969044, 2130969045, 2130969046,
            2130969047, 2130969064, 2130969129, 2130969169, 2130969178, 2130969302, 2130969396, 2130969961,
            2130970018};
    /**
     * 127 ids and not one named position, so any reading code has to count its subscript by hand
     * from zero; valid subscripts run from 0 to 126. The first two entries, 16842839 and 16842926,
     * come before the long ascending run that follows.
     */
    public static final int[] ATTRS_19 = new int[]{16842839, 16842926, 2130968589, 2130968590, 2130968591,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
            2130968600, 2130968601, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616,
            2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968627, 2130968633, 2130968634,
            2130968635, 2130968636, 2130968662, 2130968713, 2130968733, 2130968734, 2130968735, 2130968736,
            2130968737, 2130968746, 2130968747, 2130968788, 2130968799, 2130968859, 2130968860, 2130968861,
            2130968863, 2130968864, 2130968865, 2130968866, 2130968885, 2130968887, 2130968898, 2130968928,
            2130969014, 2130969019, 2130969020, 2130969029, 2130969034, 2130969051, 2130969052, 2130969056,
            2130969057, 2130969059, 2130969212, 2130969231, 2130969399, 2130969400, 2130969401, 2130969402,
            2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412,
            2130969413, 2130969633, 2130969634, 2130969635, 2130969700, 2130969702, 2130969735, 2130969737,
            2130969738, 2130969739, 2130969773, 2130969778, 2130969781, 2130969782, 2130969860, 2130969861,
            2130969923, 2130969984, 2130969986, 2130969987, 2130969988, 2130969990, 2130969991, 2130969992,
            2130969993, 2130970005, 2130970006, 2130970070, 2130970071, 2130970073, 2130970074, 2130970127,
            2130970142, 2130970143, 2130970144, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149,
            2130970150, 2130970151};
    /**
     * Twelve ids, each position from 0 to 11 named by a constant. ATTRS_20_INDEX_11 is the highest
     * valid subscript and reads 2130970125.
     */
    public static final int[] ATTRS_20 = new int[]{2130968674, 2130968685, 2130968686, 2130968688, 2130968689,
            2130968690, 2130969214, 2130969215, 2130969493, 2130969612, 2130970124, 2130970125};
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_20_INDEX_9 = 9;
    public static final int ATTRS_20_INDEX_10 = 10;
    public static final int ATTRS_20_INDEX_11 = 11;
    /**
     * Nine ids. Constants name positions 1 through 8 only, so the first entry, 16843065, has no
     * name and can be reached only by subscript 0. ATTRS_21_INDEX_8 reads the last entry,
     * 2130970091.
     */
    public static final int[] ATTRS_21 = new int[]{16843065, 2130969201, 2130969238, 2130969530, 2130969820,
            2130969822, 2130970083, 2130970086, 2130970091};
    public static final int ATTRS_21_INDEX_1 = 1;
    public static final int ATTRS_21_INDEX_2 = 2;
    public static final int ATTRS_21_INDEX_3 = 3;
    public static final int ATTRS_21_INDEX_4 = 4;
    public static final int ATTRS_21_INDEX_5 = 5;
    public static final int ATTRS_21_INDEX_6 = 6;
    public static final int ATTRS_21_INDEX_7 = 7;
    public static final int ATTRS_21_INDEX_8 = 8;
    /**
     * 17 ids with constants for every position from 0 to 16. The shared id 2130969060 sits at
     * position 2 here but at 3 in ATTRS_11, so ATTRS_22_INDEX_2 and ATTRS_11_INDEX_3 select the
     * same id even though their values differ.
     */
    public static final int[] ATTRS_22 = new int[]{2130968631, 2130968683, 2130969060, 2130969112, 2130969113,
            2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969205, 2130969522, 2130969603,
            2130969626, 2130969628, 2130969629, 2130969749};
    public static final int ATTRS_22_INDEX_0 = 0;
    public static final int ATTRS_22_INDEX_1 = 1;
    public static final int ATTRS_22_INDEX_2 = 2;
    public static final int ATTRS_22_INDEX_3 = 3;
    public static final int ATTRS_22_INDEX_4 = 4;
    public static final int ATTRS_22_INDEX_5 = 5;
    public static final int ATTRS_22_INDEX_6 = 6;
    public static final int ATTRS_22_INDEX_7 = 7;
    public static final int ATTRS_22_INDEX_8 = 8;
    public static final int ATTRS_22_INDEX_9 = 9;
    public static final int ATTRS_22_INDEX_10 = 10;
    public static final int ATTRS_22_INDEX_11 = 11;
    public static final int ATTRS_22_INDEX_12 = 12;
    public static final int ATTRS_22_INDEX_13 = 13;
    public static final int ATTRS_22_INDEX_14 = 14;
    public static final int ATTRS_22_INDEX_15 = 15;
    public static final int ATTRS_22_INDEX_16 = 16;
    /**
     * Three ids, all named. ATTRS_23_INDEX_1 reads 2130968902 and ATTRS_23_INDEX_2 reads
     * 2130969267.
     */
    public static final int[] ATTRS_23 = new int[]{16843072, 2130968902, 2130969267};
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_23_INDEX_2 = 2;
    /**
     * 24 ids. Constants cover positions 0 to 21 and 23. Position 22, which holds 2130969794, has
     * none, so ATTRS_24_INDEX_23 reads 2130969819 and a read at 22 needs a literal. Positions 14
     * to 20 hold, in order, the same seven ids that make up all of ATTRS_60.
     */
    public static final int[] ATTRS_24 = new int[]{16843039, 16843040, 16843840, 2130968683, 2130968699,
            2130968700, 2130968701, 2130968702, 2130968703, 2130968705, 2130968706, 2130968707, 2130968708,
            2130969189, 2130969442, 2130969443, 2130969444, 2130969626, 2130969628, 2130969629, 2130969632,
            2130969786, 2130969794, 2130969819};
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_4 = 4;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_24_INDEX_6 = 6;
    public static final int ATTRS_24_INDEX_7 = 7;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_24_INDEX_9 = 9;
    public static final int ATTRS_24_INDEX_10 = 10;
    public static final int ATTRS_24_INDEX_11 = 11;
    public static final int ATTRS_24_INDEX_12 = 12;
    public static final int ATTRS_24_INDEX_13 = 13;
    public static final int ATTRS_24_INDEX_14 = 14;
    public static final int ATTRS_24_INDEX_15 = 15;
    public static final int ATTRS_24_INDEX_16 = 16;
    public static final int ATTRS_24_INDEX_17 = 17;
    public static final int ATTRS_24_INDEX_18 = 18;
    public static final int ATTRS_24_INDEX_19 = 19;
    public static final int ATTRS_24_INDEX_20 = 20;
    public static final int ATTRS_24_INDEX_21 = 21;
    /**
     * INDEX_23 follows INDEX_21 directly, but position 22 still holds an id. An unnamed position
     * shifts nothing, so the 23 constants here stand for a 24-entry array.
     */
    public static final int ATTRS_24_INDEX_23 = 23;
    public static final int[] ATTRS_25 = new int[]{2130968642};
    public static final int[] ATTRS_26 = new int[]{2130969734, 2130969817};
    /**
     * 13 ids, of which only position 3 has a constant; it reads 2130968765. The other twelve
     * positions, 0 to 2 and 4 to 12, are valid subscripts without names.
     */
    public static final int[] ATTRS_27 = new int[]{16843071, 16843072, 2130968764, 2130968765, 2130968766,
            2130968768, 2130968769, 2130968770, 2130968919, 2130968920, 2130968922, 2130968923, 2130968925};
    public static final int ATTRS_27_INDEX_3 = 3;
    public static final int[] ATTRS_28 = new int[]{16843016, 2130968785, 2130968786, 2130968787};
    /**
     * 42 ids. Constants name positions 0 to 37 and 39 to 41. Position 38 holds 2130969794 and has
     * no constant, while position 37, which does, holds 2130969786. That id sits directly before
     * 2130969794 in each set here that holds both.
     */
    public static final int[] ATTRS_29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130968791, 2130968792, 2130968796, 2130968797, 2130968800, 2130968801, 2130968802,
            2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968815,
            2130968816, 2130968817, 2130968819, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843,
            2130968844, 2130968845, 2130969078, 2130969202, 2130969218, 2130969223, 2130969754, 2130969786,
            2130969794, 2130969827, 2130970007, 2130970023};
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;
    public static final int ATTRS_29_INDEX_2 = 2;
    public static final int ATTRS_29_INDEX_3 = 3;
    public static final int ATTRS_29_INDEX_4 = 4;
    public static final int ATTRS_29_INDEX_5 = 5;
    public static final int ATTRS_29_INDEX_6 = 6;
    public static final int ATTRS_29_INDEX_7 = 7;
    public static final int ATTRS_29_INDEX_8 = 8;
    public static final int ATTRS_29_INDEX_9 = 9;
    public static final int ATTRS_29_INDEX_10 = 10;
    public static final int ATTRS_29_INDEX_11 = 11;
    public static final int ATTRS_29_INDEX_12 = 12;
    public static final int ATTRS_29_INDEX_13 = 13;
    public static final int ATTRS_29_INDEX_14 = 14;
    public static final int ATTRS_29_INDEX_15 = 15;
    public static final int ATTRS_29_INDEX_16 = 16;
    public static final int ATTRS_29_INDEX_17 = 17;
    public static final int ATTRS_29_INDEX_18 = 18;
    public static final int ATTRS_29_INDEX_19 = 19;
    public static final int ATTRS_29_INDEX_20 = 20;
    public static final int ATTRS_29_INDEX_21 = 21;
    public static final int ATTRS_29_INDEX_22 = 22;
    public static final int ATTRS_29_INDEX_23 = 23;
    public static final int ATTRS_29_INDEX_24 = 24;
    public static final int ATTRS_29_INDEX_25 = 25;
    public static final int ATTRS_29_INDEX_26 = 26;
    public static final int ATTRS_29_INDEX_27 = 27;
    public static final int ATTRS_29_INDEX_28 = 28;
    public static final int ATTRS_29_INDEX_29 = 29;
    public static final int ATTRS_29_INDEX_30 = 30;
    public static final int ATTRS_29_INDEX_31 = 31;
    public static final int ATTRS_29_INDEX_32 = 32;
    public static final int ATTRS_29_INDEX_33 = 33;
    public static final int ATTRS_29_INDEX_34 = 34;
    public static final int ATTRS_29_INDEX_35 = 35;
    public static final int ATTRS_29_INDEX_36 = 36;
    public static final int ATTRS_29_INDEX_37 = 37;
    /**
     * The constant after INDEX_37 is INDEX_39. Subscript 38 therefore has no name, but INDEX_39 to
     * INDEX_41 still equal their true positions and read 2130969827, 2130970007 and 2130970023.
     */
    public static final int ATTRS_29_INDEX_39 = 39;
    public static final int ATTRS_29_INDEX_40 = 40;
    public static final int ATTRS_29_INDEX_41 = 41;
    /**
     * Seven ids, all named. 2130969783 and 2130969852 sit at positions 4 and 6 here, but at 2 and
     * 3 in ATTRS_75, so each set's constants have to be used with that set only.
     */
    public static final int[] ATTRS_30 = new int[]{2130968790, 2130968811, 2130968812, 2130968813, 2130969783,
            2130969850, 2130969852};
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_6 = 6;
    public static final int[] ATTRS_31 = new int[]{2130969239, 2130969241, 2130969242};
    public static final int ATTRS_31_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_1 = 1;
    public static final int ATTRS_31_INDEX_2 = 2;
    public static final int[] ATTRS_32 = new int[]{2130968835, 2130968838};
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_1 = 1;
    /**
     * ATTRS_33_INDEX_1 reads 2130969473, which is also the sole id of ATTRS_107; there,
     * ATTRS_107_INDEX_0 selects it.
     */
    public static final int[] ATTRS_33 = new int[]{2130968836, 2130969473, 2130969784};
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_1 = 1;
    public static final int ATTRS_33_INDEX_2 = 2;
    /**
     * 24 ids, each position from 0 to 23 named. ATTRS_34_INDEX_23 is the highest valid subscript
     * and reads 2130970069.
     */
    public static final int[] ATTRS_34 = new int[]{2130968850, 2130968851, 2130968852, 2130968926, 2130969096,
            2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969111,
            2130969180, 2130969498, 2130969762, 2130969764, 2130969896, 2130970053, 2130970055, 2130970056,
            2130970063, 2130970066, 2130970069};
    public static final int ATTRS_34_INDEX_0 = 0;
    public static final int ATTRS_34_INDEX_1 = 1;
    public static final int ATTRS_34_INDEX_2 = 2;
    public static final int ATTRS_34_INDEX_3 = 3;
    public static final int ATTRS_34_INDEX_4 = 4;
    public static final int ATTRS_34_INDEX_5 = 5;
    public static final int ATTRS_34_INDEX_6 = 6;
    public static final int ATTRS_34_INDEX_7 = 7;
    public static final int ATTRS_34_INDEX_8 = 8;
    public static final int ATTRS_34_INDEX_9 = 9;
    public static final int ATTRS_34_INDEX_10 = 10;
    public static final int ATTRS_34_INDEX_11 = 11;
    public static final int ATTRS_34_INDEX_12 = 12;
    public static final int ATTRS_34_INDEX_13 = 13;
    public static final int ATTRS_34_INDEX_14 = 14;
    public static final int ATTRS_34_INDEX_15 = 15;
    public static final int ATTRS_34_INDEX_16 = 16;
    public static final int ATTRS_34_INDEX_17 = 17;
    public static final int ATTRS_34_INDEX_18 = 18;
    public static final int ATTRS_34_INDEX_19 = 19;
    public static final int ATTRS_34_INDEX_20 = 20;
    public static final int ATTRS_34_INDEX_21 = 21;
    public static final int ATTRS_34_INDEX_22 = 22;
    public static final int ATTRS_34_INDEX_23 = 23;
    public static final int[] ATTRS_35 = new int[]{2130969317, 2130969318};
    public static final int ATTRS_35_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_1 = 1;
    public static final int[] ATTRS_36 = new int[]{16843173, 16843551, 16844359, 2130968643, 2130969298};
    public static final int[] ATTRS_37 = new int[]{16843015, 2130968738, 2130968748, 2130968749};
    /**
     * No index constants. This set shares long runs of ids with ATTRS_39, ATTRS_41 and ATTRS_66,
     * but the runs start at different offsets, and each set holds ids the others lack. A position
     * in one of these sets therefore says nothing about another: 16843071 is at 11 here.
     */
    public static final int[] ATTRS_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968648, 2130968651, 2130968694, 2130968695, 2130968696, 2130968783, 2130968907,
            2130968908, 2130969038, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
            2130969153, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162,
            2130969163, 2130969164, 2130969166, 2130969167, 2130969192, 2130969319, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969366, 2130969367, 2130969371, 2130969372, 2130969373,
            2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969391, 2130969580, 2130969581,
            2130969641, 2130969683, 2130969693, 2130969729, 2130969730, 2130969731, 2130970094, 2130970096,
            2130970098, 2130970132};
    /**
     * No index constants. 16843071 is at position 16 here, against 11 in ATTRS_38. Six
     * framework-range ids that ATTRS_38 lacks come before it, and 16842960 is not there, for a net
     * shift of five.
     */
    public static final int[] ATTRS_39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
            16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968694,
            2130968695, 2130968696, 2130968783, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827,
            2130968904, 2130968907, 2130968908, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
            2130969162, 2130969163, 2130969164, 2130969166, 2130969167, 2130969192, 2130969310, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
            2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
            2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969366, 2130969367, 2130969371,
            2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969385,
            2130969391};
    public static final int[] ATTRS_40 = new int[]{2130968911, 2130969689};
    /**
     * Close to ATTRS_38, but it holds 16843189 and 16843190 and omits 2130969337 and 2130969360,
     * among other differences. Entries after each such difference therefore sit at different
     * positions from those in ATTRS_38.
     */
    public static final int[] ATTRS_41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
            16843702, 16843770, 16843840, 2130968648, 2130968651, 2130968694, 2130968695, 2130968696, 2130968783,
            2130968903, 2130968907, 2130968908, 2130969012, 2130969038, 2130969147, 2130969148, 2130969149,
            2130969150, 2130969151, 2130969152, 2130969153, 2130969155, 2130969156, 2130969157, 2130969158,
            2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969166, 2130969167, 2130969192,
            2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
            2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
            2130969361, 2130969362, 2130969363, 2130969364, 2130969366, 2130969367, 2130969371, 2130969372,
            2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969391, 2130969580,
            2130969581, 2130969641, 2130969683, 2130969693, 2130969731, 2130970096, 2130970098};
    public static final int[] ATTRS_42 = new int[]{2130969297, 2130969893};
    public static final int[] ATTRS_43 = new int[]{16842931, 2130969314, 2130969315, 2130969316, 2130969365,
            2130969378, 2130969379};
    public static final int[] ATTRS_44 = new int[]{2130968660, 2130968985, 2130968986, 2130968987, 2130968988,
            2130968989, 2130968990, 2130968992, 2130968993, 2130968994, 2130969526};
    public static final int[] ATTRS_45 = new int[]{2130968658, 2130968659, 2130968691, 2130968858, 2130969043,
            2130969187, 2130969859, 2130970030};
    /**
     * The lone id 2130969060 is at position 0 here. It is at 1 in ATTRS_47, 2 in ATTRS_22, 3 in
     * ATTRS_11, 4 in ATTRS_49, 5 in ATTRS_113, 6 in ATTRS_120, 8 in ATTRS_101 and 9 in ATTRS_74.
     * This set declares no index constant.
     */
    public static final int[] ATTRS_46 = new int[]{2130969060};
    /**
     * Seven ids. Constants name positions 0 and 2 to 6, so position 1, where 2130969060 sits, has
     * no name.
     */
    public static final int[] ATTRS_47 = new int[]{2130968849, 2130969060, 2130969104, 2130969105, 2130969202,
            2130969827, 2130969841};
    public static final int ATTRS_47_INDEX_0 = 0;
    public static final int ATTRS_47_INDEX_2 = 2;
    public static final int ATTRS_47_INDEX_3 = 3;
    public static final int ATTRS_47_INDEX_4 = 4;
    public static final int ATTRS_47_INDEX_5 = 5;
    public static final int ATTRS_47_INDEX_6 = 6;
    /**
     * ATTRS_50 holds only the first of these two ids. ATTRS_48_INDEX_0 and ATTRS_50_INDEX_0 both
     * equal 0 and both select 2130968697, while only ATTRS_48 has a position 1.
     */
    public static final int[] ATTRS_48 = new int[]{2130968697, 2130968698};
    public static final int ATTRS_48_INDEX_0 = 0;
    public static final int ATTRS_48_INDEX_1 = 1;
    /**
     * 17 ids. Constants name positions 0 to 12, 15 and 16. Positions 13 and 14 hold 2130969786 and
     * 2130969794 and are unnamed, so ATTRS_49_INDEX_15 reads 2130969827, the entry right after
     * them.
     */
    public static final int[] ATTRS_49 = new int[]{16842766, 2130968683, 2130968684, 2130968712, 2130969060,
            2130969078, 2130969119, 2130969120, 2130969202, 2130969216, 2130969496, 2130969719, 2130969754,
            2130969786, 2130969794, 2130969827, 2130970116};
    public static final int ATTRS_49_INDEX_0 = 0;
    public static final int ATTRS_49_INDEX_1 = 1;
    public static final int ATTRS_49_INDEX_2 = 2;
    public static final int ATTRS_49_INDEX_3 = 3;
    public static final int ATTRS_49_INDEX_4 = 4;
    public static final int ATTRS_49_INDEX_5 = 5;
    public static final int ATTRS_49_INDEX_6 = 6;
    public static final int ATTRS_49_INDEX_7 = 7;
    public static final int ATTRS_49_INDEX_8 = 8;
    public static final int ATTRS_49_INDEX_9 = 9;
    public static final int ATTRS_49_INDEX_10 = 10;
    public static final int ATTRS_49_INDEX_11 = 11;
    public static final int ATTRS_49_INDEX_12 = 12;
    public static final int ATTRS_49_INDEX_15 = 15;
    public static final int ATTRS_49_INDEX_16 = 16;
    public static final int[] ATTRS_50 = new int[]{2130968697};
    public static final int ATTRS_50_INDEX_0 = 0;
    public static final int[] ATTRS_51 = new int[]{2130969284, 2130969397};
    public static final int ATTRS_51_INDEX_0 = 0;
    public static final int ATTRS_51_INDEX_1 = 1;
    /**
     * Seven consecutive values from 2130969170 to 2130969176, with no index constants. Because the
     * values step by one, position i holds 2130969170 plus i within this set; for example,
     * position 4 holds 2130969174.
     */
    public static final int[] ATTRS_52 = new int[]{2130969170, 2130969171, 2130969172, 2130969173, 2130969174,
            2130969175, 2130969176};
    public static final int[] ATTRS_53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969168,
            2130969177, 2130969178, 2130969179, 2130970103};
    /**
     * Three ids, all named; ATTRS_54_INDEX_2 reads 2130969184.
     */
    public static final int[] ATTRS_54 = new int[]{16843017, 16843264, 2130969184};
    public static final int ATTRS_54_INDEX_0 = 0;
    public static final int ATTRS_54_INDEX_1 = 1;
    public static final int ATTRS_54_INDEX_2 = 2;
    /**
     * ATTRS_56 is this set without its middle id, 16842960. As a result, 16842961 is at position 2
     * here but at 1 there.
     */
    public static final int[] ATTRS_55 = new int[]{16842755, 16842960, 16842961};
    public static final int[] ATTRS_56 = new int[]{16842755, 16842961};
    public static final int[] ATTRS_57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_58 = new int[]{16843173, 16844052};
    public static final int[] ATTRS_59 = new int[]{2130968645, 2130968709, 2130968731, 2130968927, 2130968981,
            2130969232, 2130969233, 2130969234, 2130969235, 2130969624, 2130969756, 2130969757, 2130969759,
            2130970134};
    /**
     * Seven ids, with constants only for positions 3, 4 and 5, which read 2130969626, 2130969628
     * and 2130969629. The same three ids sit at 17 to 19 in ATTRS_24 and at 13 to 15 in ATTRS_22,
     * so each set needs its own constants.
     */
    public static final int[] ATTRS_60 = new int[]{2130969442, 2130969443, 2130969444, 2130969626, 2130969628,
            2130969629, 2130969632};
    public static final int ATTRS_60_INDEX_3 = 3;
    public static final int ATTRS_60_INDEX_4 = 4;
    public static final int ATTRS_60_INDEX_5 = 5;
    public static final int[] ATTRS_61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968984, 2130969186, 2130969580,
            2130969582, 2130970094, 2130970096, 2130970098};
    /**
     * ATTRS_62 and ATTRS_64 agree on positions 0 to 15. After that, ATTRS_62 continues with
     * 2130970136 to 2130970140 while ATTRS_64 continues with 2130970135 to 2130970139. So
     * 2130970136 is at 16 here and at 17 in ATTRS_64, even though both arrays hold 21 ids.
     */
    public static final int[] ATTRS_62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968984, 2130969186, 2130969580, 2130969582, 2130970096,
            2130970098, 2130970136, 2130970137, 2130970138, 2130970139, 2130970140};
    public static final int[] ATTRS_63 = new int[]{2130968984, 2130969038, 2130969186, 2130969295, 2130969582,
            2130969641, 2130969643, 2130969644, 2130969645, 2130969646, 2130969853, 2130970096};
    public static final int[] ATTRS_64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968984, 2130969186, 2130969580, 2130969582, 2130970096,
            2130970098, 2130970135, 2130970136, 2130970137, 2130970138, 2130970139};
    public static final int[] ATTRS_65 = new int[]{2130969186, 2130969582, 2130969583, 2130969584, 2130969614,
            2130969616, 2130969617, 2130970100, 2130970101, 2130970102, 2130970129, 2130970130, 2130970131};
    /**
     * No index constants. This set carries the same long run as ATTRS_38 and ATTRS_39, but without
     * 2130969353, so each later entry in that run sits one position lower than it would if that id
     * were present.
     */
    public static final int[] ATTRS_66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843701, 16843702, 2130968694, 2130968695, 2130968696, 2130968783, 2130968907, 2130968908,
            2130969192, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
            2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
            2130969350, 2130969351, 2130969352, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969366, 2130969367,
            2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969380,
            2130969391, 2130969494, 2130969500, 2130969529, 2130969533};
    public static final int[] ATTRS_67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969024,
            2130969032, 2130969520, 2130969826};
    public static final int[] ATTRS_68 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_69 = new int[]{2130969236, 2130969240};
    public static final int ATTRS_69_INDEX_0 = 0;
    public static final int ATTRS_69_INDEX_1 = 1;
    public static final int[] ATTRS_70 = new int[]{16843436, 16843437};
    /**
     * Four consecutive values from 2130968676 to 2130968679, all named. Position i holds
     * 2130968676 plus i, so ATTRS_71_INDEX_3 reads 2130968679.
     */
    public static final int[] ATTRS_71 = new int[]{2130968676, 2130968677, 2130968678, 2130968679};
    public static final int ATTRS_71_INDEX_0 = 0;
    public static final int ATTRS_71_INDEX_1 = 1;
    public static final int ATTRS_71_INDEX_2 = 2;
    public static final int ATTRS_71_INDEX_3 = 3;
    public static final int[] ATTRS_72 = new int[]{2130969445, 2130969446, 2130969447, 2130969448, 2130969449,
            2130969450};
    /**
     * Six ids, all named. Two lower values come first, then four consecutive ones, 2130969845 to
     * 2130969848, at positions 2 to 5.
     */
    public static final int[] ATTRS_73 = new int[]{16843296, 16843916, 2130969845, 2130969846, 2130969847,
            2130969848};
    public static final int ATTRS_73_INDEX_0 = 0;
    public static final int ATTRS_73_INDEX_1 = 1;
    public static final int ATTRS_73_INDEX_2 = 2;
    public static final int ATTRS_73_INDEX_3 = 3;
    public static final int ATTRS_73_INDEX_4 = 4;
    public static final int ATTRS_73_INDEX_5 = 5;
    /**
     * 22 ids. Constants name positions 0 to 16 and 19 to 21. Positions 17 and 18 hold 2130969786
     * and 2130969794 and are unnamed, so ATTRS_74_INDEX_19 reads 2130969897.
     */
    public static final int[] ATTRS_74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130968683, 2130968684, 2130968937, 2130969060, 2130969217, 2130969219, 2130969220, 2130969221,
            2130969224, 2130969225, 2130969754, 2130969786, 2130969794, 2130969897, 2130969898, 2130970068};
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_2 = 2;
    public static final int ATTRS_74_INDEX_3 = 3;
    public static final int ATTRS_74_INDEX_4 = 4;
    public static final int ATTRS_74_INDEX_5 = 5;
    public static final int ATTRS_74_INDEX_6 = 6;
    public static final int ATTRS_74_INDEX_7 = 7;
    public static final int ATTRS_74_INDEX_8 = 8;
    public static final int ATTRS_74_INDEX_9 = 9;
    public static final int ATTRS_74_INDEX_10 = 10;
    public static final int ATTRS_74_INDEX_11 = 11;
    public static final int ATTRS_74_INDEX_12 = 12;
    public static final int ATTRS_74_INDEX_13 = 13;
    public static final int ATTRS_74_INDEX_14 = 14;
    public static final int ATTRS_74_INDEX_15 = 15;
    public static final int ATTRS_74_INDEX_16 = 16;
    public static final int ATTRS_74_INDEX_19 = 19;
    public static final int ATTRS_74_INDEX_20 = 20;
    public static final int ATTRS_74_INDEX_21 = 21;
    public static final int[] ATTRS_75 = new int[]{16842766, 2130968789, 2130969783, 2130969852};
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_1 = 1;
    public static final int ATTRS_75_INDEX_2 = 2;
    public static final int ATTRS_75_INDEX_3 = 3;
    /**
     * Ten ids. Constants name positions 1 to 4 and 6 to 9. Position 0, 16843277, and position 5,
     * 2130969610, have no constant.
     */
    public static final int[] ATTRS_76 = new int[]{16843277, 2130968997, 2130968998, 2130968999, 2130969000,
            2130969610, 2130969736, 2130970156, 2130970157, 2130970158};
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_3 = 3;
    public static final int ATTRS_76_INDEX_4 = 4;
    public static final int ATTRS_76_INDEX_6 = 6;
    public static final int ATTRS_76_INDEX_7 = 7;
    public static final int ATTRS_76_INDEX_8 = 8;
    public static final int ATTRS_76_INDEX_9 = 9;
    /**
     * Ten ids, each position from 0 to 9 named.
     */
    public static final int[] ATTRS_77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969265, 2130969277,
            2130969278, 2130969285, 2130969286, 2130969290};
    public static final int ATTRS_77_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_77_INDEX_3 = 3;
    public static final int ATTRS_77_INDEX_4 = 4;
    public static final int ATTRS_77_INDEX_5 = 5;
    public static final int ATTRS_77_INDEX_6 = 6;
    public static final int ATTRS_77_INDEX_7 = 7;
    public static final int ATTRS_77_INDEX_8 = 8;
    public static final int ATTRS_77_INDEX_9 = 9;
    /**
     * 13 ids. Constants name positions 0 to 7, then 11 and 12. Positions 8 to 10 hold 2130969786,
     * 2130969794 and 2130969887 without names, so ATTRS_78_INDEX_11 reads 2130969897.
     */
    public static final int[] ATTRS_78 = new int[]{16843237, 2130968767, 2130968791, 2130968793, 2130968794,
            2130968795, 2130968796, 2130969754, 2130969786, 2130969794, 2130969887, 2130969897, 2130969898};
    public static final int ATTRS_78_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_1 = 1;
    public static final int ATTRS_78_INDEX_2 = 2;
    public static final int ATTRS_78_INDEX_3 = 3;
    public static final int ATTRS_78_INDEX_4 = 4;
    public static final int ATTRS_78_INDEX_5 = 5;
    public static final int ATTRS_78_INDEX_6 = 6;
    public static final int ATTRS_78_INDEX_7 = 7;
    public static final int ATTRS_78_INDEX_11 = 11;
    public static final int ATTRS_78_INDEX_12 = 12;
    /**
     * 11 ids. Constants name positions 0 to 4 and 6 to 10. Position 5 holds 2130968748, which has
     * no name here even though ATTRS_82_INDEX_0 names it in ATTRS_82. INDEX_10 reads 2130970118,
     * which is also ATTRS_82[1] and ATTRS_127[0].
     */
    public static final int[] ATTRS_79 = new int[]{16843015, 2130968738, 2130968740, 2130968742, 2130968743,
            2130968748, 2130968782, 2130968798, 2130969082, 2130969089, 2130970118};
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_79_INDEX_1 = 1;
    public static final int ATTRS_79_INDEX_2 = 2;
    public static final int ATTRS_79_INDEX_3 = 3;
    public static final int ATTRS_79_INDEX_4 = 4;
    public static final int ATTRS_79_INDEX_6 = 6;
    public static final int ATTRS_79_INDEX_7 = 7;
    public static final int ATTRS_79_INDEX_8 = 8;
    public static final int ATTRS_79_INDEX_9 = 9;
    public static final int ATTRS_79_INDEX_10 = 10;
    public static final int[] ATTRS_80 = new int[]{2130969888, 2130969889};
    /**
     * Five ids, all named from 0 to 4.
     */
    public static final int[] ATTRS_81 = new int[]{2130969025, 2130969030, 2130969031, 2130969033, 2130969303};
    public static final int ATTRS_81_INDEX_0 = 0;
    public static final int ATTRS_81_INDEX_1 = 1;
    public static final int ATTRS_81_INDEX_2 = 2;
    public static final int ATTRS_81_INDEX_3 = 3;
    public static final int ATTRS_81_INDEX_4 = 4;
    public static final int[] ATTRS_82 = new int[]{2130968748, 2130970118};
    public static final int ATTRS_82_INDEX_0 = 0;
    public static final int ATTRS_82_INDEX_1 = 1;
    /**
     * Just the pair 2130969786 and 2130969794, both named. The same pair appears side by side in
     * ATTRS_24, ATTRS_29, ATTRS_49, ATTRS_74 and other sets, at different offsets in each.
     */
    public static final int[] ATTRS_83 = new int[]{2130969786, 2130969794};
    public static final int ATTRS_83_INDEX_0 = 0;
    public static final int ATTRS_83_INDEX_1 = 1;
    /**
     * Six ids, all named, in two runs of three consecutive values: 2130970033 to 2130970035 at
     * positions 0 to 2, and 2130970087 to 2130970089 at positions 3 to 5.
     */
    public static final int[] ATTRS_84 = new int[]{2130970033, 2130970034, 2130970035, 2130970087, 2130970088,
            2130970089};
    public static final int ATTRS_84_INDEX_0 = 0;
    public static final int ATTRS_84_INDEX_1 = 1;
    public static final int ATTRS_84_INDEX_2 = 2;
    public static final int ATTRS_84_INDEX_3 = 3;
    public static final int ATTRS_84_INDEX_4 = 4;
    public static final int ATTRS_84_INDEX_5 = 5;
    /**
     * ATTRS_85 and ATTRS_86 differ only at position 0: 16843958 here, 16842804 there. The
     * constants for positions 1 and 2 in both sets therefore select the same ids, 16844159 and
     * 2130969396.
     */
    public static final int[] ATTRS_85 = new int[]{16843958, 16844159, 2130969396};
    public static final int ATTRS_85_INDEX_0 = 0;
    public static final int ATTRS_85_INDEX_1 = 1;
    public static final int ATTRS_85_INDEX_2 = 2;
    public static final int[] ATTRS_86 = new int[]{16842804, 16844159, 2130969396};
    public static final int ATTRS_86_INDEX_0 = 0;
    public static final int ATTRS_86_INDEX_1 = 1;
    public static final int ATTRS_86_INDEX_2 = 2;
    public static final int[] ATTRS_87 = new int[]{2130968837, 2130969296};
    public static final int ATTRS_87_INDEX_0 = 0;
    public static final int ATTRS_87_INDEX_1 = 1;
    public static final int[] ATTRS_88 = new int[]{2130969416, 2130969418, 2130969603, 2130969906, 2130970054};
    public static final int ATTRS_88_INDEX_0 = 0;
    public static final int ATTRS_88_INDEX_1 = 1;
    public static final int ATTRS_88_INDEX_2 = 2;
    public static final int ATTRS_88_INDEX_3 = 3;
    public static final int ATTRS_88_INDEX_4 = 4;
    public static final int[] ATTRS_89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968602, 2130968622,
            2130968624, 2130968644, 2130968912, 2130969224, 2130969225, 2130969613, 2130969821, 2130970076};
    public static final int[] ATTRS_91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969718, 2130969899};
    public static final int[] ATTRS_92 = new int[]{2130969534, 2130969535, 2130969536, 2130969537, 2130969538,
            2130969539};
    public static final int[] ATTRS_93 = new int[]{2130968648, 2130968651, 2130969038, 2130969579, 2130969581,
            2130969641, 2130969729, 2130969730, 2130969731, 2130970096};
    public static final int[] ATTRS_94 = new int[]{2130969615, 2130969618};
    public static final int[] ATTRS_95 = new int[]{2130968655, 2130968983, 2130969310, 2130969540, 2130969580,
            2130969828};
    public static final int[] ATTRS_96 = new int[]{2130969001, 2130969311};
    public static final int[] ATTRS_97 = new int[]{2130969958, 2130969959, 2130969960};
    /**
     * Five ids, all named. ATTRS_98_INDEX_4 reads 2130969786, which here is not followed by
     * 2130969794.
     */
    public static final int[] ATTRS_98 = new int[]{16843093, 16843097, 16843173, 2130969441, 2130969786};
    public static final int ATTRS_98_INDEX_0 = 0;
    public static final int ATTRS_98_INDEX_1 = 1;
    public static final int ATTRS_98_INDEX_2 = 2;
    public static final int ATTRS_98_INDEX_3 = 3;
    public static final int ATTRS_98_INDEX_4 = 4;
    /**
     * 14 ids, all named from 0 to 13. 2130969060 is at position 1, so ATTRS_99_INDEX_1 selects it.
     */
    public static final int[] ATTRS_99 = new int[]{2130968683, 2130969060, 2130969263, 2130969264, 2130969269,
            2130969270, 2130969274, 2130969275, 2130969276, 2130969288, 2130969289, 2130969290, 2130969301,
            2130969521};
    public static final int ATTRS_99_INDEX_0 = 0;
    public static final int ATTRS_99_INDEX_1 = 1;
    public static final int ATTRS_99_INDEX_2 = 2;
    public static final int ATTRS_99_INDEX_3 = 3;
    public static final int ATTRS_99_INDEX_4 = 4;
    public static final int ATTRS_99_INDEX_5 = 5;
    public static final int ATTRS_99_INDEX_6 = 6;
    public static final int ATTRS_99_INDEX_7 = 7;
    public static final int ATTRS_99_INDEX_8 = 8;
    public static final int ATTRS_99_INDEX_9 = 9;
    public static final int ATTRS_99_INDEX_10 = 10;
    public static final int ATTRS_99_INDEX_11 = 11;
    public static final int ATTRS_99_INDEX_12 = 12;
    public static final int ATTRS_99_INDEX_13 = 13;
    public static final int[] ATTRS_100 = new int[]{2130969195, 2130969272, 2130969523, 2130969626, 2130969632};
    public static final int ATTRS_100_INDEX_0 = 0;
    public static final int ATTRS_100_INDEX_1 = 1;
    public static final int ATTRS_100_INDEX_2 = 2;
    public static final int ATTRS_100_INDEX_3 = 3;
    public static final int ATTRS_100_INDEX_4 = 4;
    /**
     * 35 ids. Constants name positions 0 to 27 and 30 to 34. Positions 28 and 29 hold 2130969786
     * and 2130969794 without names, so ATTRS_101_INDEX_30 reads 2130969900 and INDEX_34 reads the
     * last entry, 2130970077.
     */
    public static final int[] ATTRS_101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968715, 2130969030,
            2130969031, 2130969049, 2130969060, 2130969195, 2130969264, 2130969266, 2130969268, 2130969269,
            2130969270, 2130969271, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969287, 2130969290, 2130969291, 2130969521, 2130969786, 2130969794,
            2130969900, 2130969901, 2130969902, 2130969903, 2130970077};
    public static final int ATTRS_101_INDEX_0 = 0;
    public static final int ATTRS_101_INDEX_1 = 1;
    public static final int ATTRS_101_INDEX_2 = 2;
    public static final int ATTRS_101_INDEX_3 = 3;
    public static final int ATTRS_101_INDEX_4 = 4;
    public static final int ATTRS_101_INDEX_5 = 5;
    public static final int ATTRS_101_INDEX_6 = 6;
    public static final int ATTRS_101_INDEX_7 = 7;
    public static final int ATTRS_101_INDEX_8 = 8;
    public static final int ATTRS_101_INDEX_9 = 9;
    public static final int ATTRS_101_INDEX_10 = 10;
    public static final int ATTRS_101_INDEX_11 = 11;
    public static final int ATTRS_101_INDEX_12 = 12;
    public static final int ATTRS_101_INDEX_13 = 13;
    public static final int ATTRS_101_INDEX_14 = 14;
    public static final int ATTRS_101_INDEX_15 = 15;
    public static final int ATTRS_101_INDEX_16 = 16;
    public static final int ATTRS_101_INDEX_17 = 17;
    public static final int ATTRS_101_INDEX_18 = 18;
    public static final int ATTRS_101_INDEX_19 = 19;
    public static final int ATTRS_101_INDEX_20 = 20;
    public static final int ATTRS_101_INDEX_21 = 21;
    public static final int ATTRS_101_INDEX_22 = 22;
    public static final int ATTRS_101_INDEX_23 = 23;
    public static final int ATTRS_101_INDEX_24 = 24;
    public static final int ATTRS_101_INDEX_25 = 25;
    public static final int ATTRS_101_INDEX_26 = 26;
    public static final int ATTRS_101_INDEX_27 = 27;
    public static final int ATTRS_101_INDEX_30 = 30;
    public static final int ATTRS_101_INDEX_31 = 31;
    public static final int ATTRS_101_INDEX_32 = 32;
    public static final int ATTRS_101_INDEX_33 = 33;
    public static final int ATTRS_101_INDEX_34 = 34;
    public static final int[] ATTRS_102 = new int[]{2130968834, 2130969956};
    public static final int[] ATTRS_103 = new int[]{2130968661, 2130969035, 2130969036, 2130969037, 2130969395,
            2130969490, 2130969499, 2130969585, 2130969608, 2130969620, 2130969755, 2130969868, 2130969869,
            2130969870, 2130969871, 2130969872, 2130970078, 2130970079, 2130970080};
    public static final int[] ATTRS_104 = new int[]{16843126, 16843465, 2130969623};
    public static final int[] ATTRS_105 = new int[]{2130969884};
    public static final int[] ATTRS_106 = new int[]{16842972, 16843551, 2130969353, 2130969580, 2130970132};
    public static final int[] ATTRS_107 = new int[]{2130969473};
    public static final int ATTRS_107_INDEX_0 = 0;
    public static final int[] ATTRS_108 = new int[]{2130969531, 2130970123};
    public static final int ATTRS_108_INDEX_0 = 0;
    public static final int ATTRS_108_INDEX_1 = 1;
    public static final int[] ATTRS_109 = new int[]{2130969625, 2130969631};
    public static final int[] ATTRS_110 = new int[]{16842948, 16842987, 16842993, 2130969121, 2130969122,
            2130969123, 2130969124, 2130969125, 2130969312, 2130969753, 2130969858, 2130969874};
    public static final int[] ATTRS_111 = new int[]{2130969245};
    public static final int ATTRS_111_INDEX_0 = 0;
    public static final int[] ATTRS_112 = new int[]{2130968704};
    public static final int ATTRS_112_INDEX_0 = 0;
    /**
     * 12 ids, all named. Position 0 holds 16842804, which also opens ATTRS_18, ATTRS_29,
     * ATTRS_114, ATTRS_133 and ATTRS_135.
     */
    public static final int[] ATTRS_113 = new int[]{16842804, 16843087, 16843088, 2130969002, 2130969005,
            2130969060, 2130969181, 2130969203, 2130969603, 2130969897, 2130969898, 2130970052};
    public static final int ATTRS_113_INDEX_0 = 0;
    public static final int ATTRS_113_INDEX_1 = 1;
    public static final int ATTRS_113_INDEX_2 = 2;
    public static final int ATTRS_113_INDEX_3 = 3;
    public static final int ATTRS_113_INDEX_4 = 4;
    public static final int ATTRS_113_INDEX_5 = 5;
    public static final int ATTRS_113_INDEX_6 = 6;
    public static final int ATTRS_113_INDEX_7 = 7;
    public static final int ATTRS_113_INDEX_8 = 8;
    public static final int ATTRS_113_INDEX_9 = 9;
    public static final int ATTRS_113_INDEX_10 = 10;
    public static final int ATTRS_113_INDEX_11 = 11;
    /**
     * 27 ids, with constants for just ten positions: 0, 3, 4, 7, 8, 9, 14, 15, 22 and 25. For
     * instance, INDEX_7 reads 2130968649 and INDEX_25 reads 2130970117, while the last entry,
     * 2130970133 at position 26, has no name.
     */
    public static final int[] ATTRS_114 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296,
            16843364, 2130968649, 2130968650, 2130968663, 2130968839, 2130968901, 2130969004, 2130969190,
            2130969195, 2130969203, 2130969226, 2130969309, 2130969732, 2130969733, 2130969770, 2130969771,
            2130969772, 2130969904, 2130969913, 2130970117, 2130970133};
    public static final int ATTRS_114_INDEX_0 = 0;
    public static final int ATTRS_114_INDEX_3 = 3;
    public static final int ATTRS_114_INDEX_4 = 4;
    public static final int ATTRS_114_INDEX_7 = 7;
    public static final int ATTRS_114_INDEX_8 = 8;
    public static final int ATTRS_114_INDEX_9 = 9;
    public static final int ATTRS_114_INDEX_14 = 14;
    public static final int ATTRS_114_INDEX_15 = 15;
    public static final int ATTRS_114_INDEX_22 = 22;
    public static final int ATTRS_114_INDEX_25 = 25;
    /**
     * Ten ids, named 0 to 9. The values run from 2130968932 to 2130968942 but skip 2130968937, so
     * from position 5 onward each value is the start plus the position plus one; position 5 holds
     * 2130968938.
     */
    public static final int[] ATTRS_115 = new int[]{2130968932, 2130968933, 2130968934, 2130968935, 2130968936,
            2130968938, 2130968939, 2130968940, 2130968941, 2130968942};
    public static final int ATTRS_115_INDEX_0 = 0;
    public static final int ATTRS_115_INDEX_1 = 1;
    public static final int ATTRS_115_INDEX_2 = 2;
    public static final int ATTRS_115_INDEX_3 = 3;
    public static final int ATTRS_115_INDEX_4 = 4;
    public static final int ATTRS_115_INDEX_5 = 5;
    public static final int ATTRS_115_INDEX_6 = 6;
    public static final int ATTRS_115_INDEX_7 = 7;
    public static final int ATTRS_115_INDEX_8 = 8;
    public static final int ATTRS_115_INDEX_9 = 9;
    /**
     * 11 ids. Constants name positions 0 to 6, 9 and 10, leaving 2130969786 and 2130969794 unnamed
     * at positions 7 and 8.
     */
    public static final int[] ATTRS_116 = new int[]{2130968919, 2130968920, 2130968921, 2130968922, 2130968923,
            2130968924, 2130968925, 2130969786, 2130969794, 2130969897, 2130969898};
    public static final int ATTRS_116_INDEX_0 = 0;
    public static final int ATTRS_116_INDEX_1 = 1;
    public static final int ATTRS_116_INDEX_2 = 2;
    public static final int ATTRS_116_INDEX_3 = 3;
    public static final int ATTRS_116_INDEX_4 = 4;
    public static final int ATTRS_116_INDEX_5 = 5;
    public static final int ATTRS_116_INDEX_6 = 6;
    public static final int ATTRS_116_INDEX_9 = 9;
    public static final int ATTRS_116_INDEX_10 = 10;
    /**
     * Eight ids. Constants name only positions 2 to 6, so INDEX_6 reads 2130969786, while
     * 2130969794 at position 7 and the first two entries have no name.
     */
    public static final int[] ATTRS_117 = new int[]{16843039, 16843040, 16843840, 2130968683, 2130968699,
            2130968931, 2130969786, 2130969794};
    public static final int ATTRS_117_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_3 = 3;
    public static final int ATTRS_117_INDEX_4 = 4;
    public static final int ATTRS_117_INDEX_5 = 5;
    public static final int ATTRS_117_INDEX_6 = 6;
    /**
     * 23 ids. Constants name position 0 and positions 2 to 22, so only position 1, holding
     * 16842788, is unnamed. INDEX_22 reads the last entry, 2130970090.
     */
    public static final int[] ATTRS_118 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969193,
            2130969194, 2130969299, 2130969300, 2130969532, 2130970031, 2130970032, 2130970036, 2130970037,
            2130970038, 2130970042, 2130970043, 2130970044, 2130970048, 2130970083, 2130970084, 2130970085,
            2130970090};
    public static final int ATTRS_118_INDEX_0 = 0;
    public static final int ATTRS_118_INDEX_2 = 2;
    public static final int ATTRS_118_INDEX_3 = 3;
    public static final int ATTRS_118_INDEX_4 = 4;
    public static final int ATTRS_118_INDEX_5 = 5;
    public static final int ATTRS_118_INDEX_6 = 6;
    public static final int ATTRS_118_INDEX_7 = 7;
    public static final int ATTRS_118_INDEX_8 = 8;
    public static final int ATTRS_118_INDEX_9 = 9;
    public static final int ATTRS_118_INDEX_10 = 10;
    public static final int ATTRS_118_INDEX_11 = 11;
    public static final int ATTRS_118_INDEX_12 = 12;
    public static final int ATTRS_118_INDEX_13 = 13;
    public static final int ATTRS_118_INDEX_14 = 14;
    public static final int ATTRS_118_INDEX_15 = 15;
    public static final int ATTRS_118_INDEX_16 = 16;
    public static final int ATTRS_118_INDEX_17 = 17;
    public static final int ATTRS_118_INDEX_18 = 18;
    public static final int ATTRS_118_INDEX_19 = 19;
    public static final int ATTRS_118_INDEX_20 = 20;
    public static final int ATTRS_118_INDEX_21 = 21;
    public static final int ATTRS_118_INDEX_22 = 22;
    public static final int[] ATTRS_119 = new int[]{2130969855, 2130969856, 2130969857};
    /**
     * Ten ids, all named. Here the pair 2130969786 and 2130969794, at positions 8 and 9, does get
     * constants: INDEX_8 and INDEX_9.
     */
    public static final int[] ATTRS_120 = new int[]{16843039, 2130968623, 2130968652, 2130968680, 2130968683,
            2130968684, 2130969060, 2130969491, 2130969786, 2130969794};
    public static final int ATTRS_120_INDEX_0 = 0;
    public static final int ATTRS_120_INDEX_1 = 1;
    public static final int ATTRS_120_INDEX_2 = 2;
    public static final int ATTRS_120_INDEX_3 = 3;
    public static final int ATTRS_120_INDEX_4 = 4;
    public static final int ATTRS_120_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_6 = 6;
    public static final int ATTRS_120_INDEX_7 = 7;
    public static final int ATTRS_120_INDEX_8 = 8;
    public static final int ATTRS_120_INDEX_9 = 9;
    public static final int[] ATTRS_121 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969701};
    public static final int[] ATTRS_122 = new int[]{16842960, 2130968909};
    /**
     * Same contents as ATTRS_8, but a separate array object.
     */
    public static final int[] ATTRS_123 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_124 = new int[]{16843161};
    public static final int[] ATTRS_125 = new int[]{2130969006};
    public static final int[] ATTRS_126 = new int[]{16843044, 16843045, 16843074, 2130969830, 2130969867,
            2130969919, 2130969920, 2130969924, 2130970039, 2130970040, 2130970041, 2130970082, 2130970092,
            2130970093};
    public static final int[] ATTRS_127 = new int[]{2130970118};
    public static final int ATTRS_127_INDEX_0 = 0;
    public static final int[] ATTRS_128 = new int[]{16842754, 16842994, 16843087};
    /**
     * 27 ids, named 0 to 26. The values rise by one from 2130969927 to 2130969948 at positions 0
     * to 21, then skip 2130969949 and 2130969952. Position 22 therefore holds 2130969950 and
     * position 26 holds 2130969955; the positions stay consecutive even where the values jump.
     */
    public static final int[] ATTRS_129 = new int[]{2130969927, 2130969928, 2130969929, 2130969930, 2130969931,
            2130969932, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939,
            2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947,
            2130969948, 2130969950, 2130969951, 2130969953, 2130969954, 2130969955};
    public static final int ATTRS_129_INDEX_0 = 0;
    public static final int ATTRS_129_INDEX_1 = 1;
    public static final int ATTRS_129_INDEX_2 = 2;
    public static final int ATTRS_129_INDEX_3 = 3;
    public static final int ATTRS_129_INDEX_4 = 4;
    public static final int ATTRS_129_INDEX_5 = 5;
    public static final int ATTRS_129_INDEX_6 = 6;
    public static final int ATTRS_129_INDEX_7 = 7;
    public static final int ATTRS_129_INDEX_8 = 8;
    public static final int ATTRS_129_INDEX_9 = 9;
    public static final int ATTRS_129_INDEX_10 = 10;
    public static final int ATTRS_129_INDEX_11 = 11;
    public static final int ATTRS_129_INDEX_12 = 12;
    public static final int ATTRS_129_INDEX_13 = 13;
    public static final int ATTRS_129_INDEX_14 = 14;
    public static final int ATTRS_129_INDEX_15 = 15;
    public static final int ATTRS_129_INDEX_16 = 16;
    public static final int ATTRS_129_INDEX_17 = 17;
    public static final int ATTRS_129_INDEX_18 = 18;
    public static final int ATTRS_129_INDEX_19 = 19;
    public static final int ATTRS_129_INDEX_20 = 20;
    public static final int ATTRS_129_INDEX_21 = 21;
    public static final int ATTRS_129_INDEX_22 = 22;
    public static final int ATTRS_129_INDEX_23 = 23;
    public static final int ATTRS_129_INDEX_24 = 24;
    public static final int ATTRS_129_INDEX_25 = 25;
    public static final int ATTRS_129_INDEX_26 = 26;
    /**
     * 16 ids. Constants name positions 0 to 10, 12 and 14. Position 11 (16844165), position 13
     * (2130969178) and position 15 (2130970018) are unnamed.
     */
    public static final int[] ATTRS_130 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969169, 2130969178, 2130969961,
            2130970018};
    public static final int ATTRS_130_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_5 = 5;
    public static final int ATTRS_130_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_7 = 7;
    public static final int ATTRS_130_INDEX_8 = 8;
    public static final int ATTRS_130_INDEX_9 = 9;
    public static final int ATTRS_130_INDEX_10 = 10;
    public static final int ATTRS_130_INDEX_12 = 12;
    public static final int ATTRS_130_INDEX_14 = 14;
    public static final int[] ATTRS_131 = new int[]{2130970013};
    public static final int ATTRS_131_INDEX_0 = 0;
    /**
     * 72 ids, the most of any set here that has named positions. Constants name positions 0 to 59
     * and 62 to 71. Positions 60 and 61 hold 2130969786 and 2130969794 and have no constant.
     */
    public static final int[] ATTRS_132 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
            16843098, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726,
            2130968727, 2130968728, 2130968729, 2130968730, 2130968943, 2130968944, 2130968945, 2130968946,
            2130968947, 2130968948, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073,
            2130969074, 2130969075, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088,
            2130969090, 2130969091, 2130969095, 2130969197, 2130969198, 2130969199, 2130969200, 2130969208,
            2130969209, 2130969210, 2130969211, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640,
            2130969686, 2130969687, 2130969688, 2130969715, 2130969716, 2130969717, 2130969786, 2130969794,
            2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969910,
            2130969911, 2130969912};
    public static final int ATTRS_132_INDEX_0 = 0;
    public static final int ATTRS_132_INDEX_1 = 1;
    public static final int ATTRS_132_INDEX_2 = 2;
    public static final int ATTRS_132_INDEX_3 = 3;
    public static final int ATTRS_132_INDEX_4 = 4;
    public static final int ATTRS_132_INDEX_5 = 5;
    public static final int ATTRS_132_INDEX_6 = 6;
    public static final int ATTRS_132_INDEX_7 = 7;
    public static final int ATTRS_132_INDEX_8 = 8;
    public static final int ATTRS_132_INDEX_9 = 9;
    public static final int ATTRS_132_INDEX_10 = 10;
    public static final int ATTRS_132_INDEX_11 = 11;
    public static final int ATTRS_132_INDEX_12 = 12;
    public static final int ATTRS_132_INDEX_13 = 13;
    public static final int ATTRS_132_INDEX_14 = 14;
    public static final int ATTRS_132_INDEX_15 = 15;
    public static final int ATTRS_132_INDEX_16 = 16;
    public static final int ATTRS_132_INDEX_17 = 17;
    public static final int ATTRS_132_INDEX_18 = 18;
    public static final int ATTRS_132_INDEX_19 = 19;
    public static final int ATTRS_132_INDEX_20 = 20;
    public static final int ATTRS_132_INDEX_21 = 21;
    public static final int ATTRS_132_INDEX_22 = 22;
    public static final int ATTRS_132_INDEX_23 = 23;
    public static final int ATTRS_132_INDEX_24 = 24;
    public static final int ATTRS_132_INDEX_25 = 25;
    public static final int ATTRS_132_INDEX_26 = 26;
    public static final int ATTRS_132_INDEX_27 = 27;
    public static final int ATTRS_132_INDEX_28 = 28;
    public static final int ATTRS_132_INDEX_29 = 29;
    public static final int ATTRS_132_INDEX_30 = 30;
    public static final int ATTRS_132_INDEX_31 = 31;
    public static final int ATTRS_132_INDEX_32 = 32;
    public static final int ATTRS_132_INDEX_33 = 33;
    public static final int ATTRS_132_INDEX_34 = 34;
    public static final int ATTRS_132_INDEX_35 = 35;
    public static final int ATTRS_132_INDEX_36 = 36;
    public static final int ATTRS_132_INDEX_37 = 37;
    public static final int ATTRS_132_INDEX_38 = 38;
    public static final int ATTRS_132_INDEX_39 = 39;
    public static final int ATTRS_132_INDEX_40 = 40;
    public static final int ATTRS_132_INDEX_41 = 41;
    public static final int ATTRS_132_INDEX_42 = 42;
    public static final int ATTRS_132_INDEX_43 = 43;
    public static final int ATTRS_132_INDEX_44 = 44;
    public static final int ATTRS_132_INDEX_45 = 45;
    public static final int ATTRS_132_INDEX_46 = 46;
    public static final int ATTRS_132_INDEX_47 = 47;
    public static final int ATTRS_132_INDEX_48 = 48;
    public static final int ATTRS_132_INDEX_49 = 49;
    public static final int ATTRS_132_INDEX_50 = 50;
    public static final int ATTRS_132_INDEX_51 = 51;
    public static final int ATTRS_132_INDEX_52 = 52;
    public static final int ATTRS_132_INDEX_53 = 53;
    public static final int ATTRS_132_INDEX_54 = 54;
    public static final int ATTRS_132_INDEX_55 = 55;
    public static final int ATTRS_132_INDEX_56 = 56;
    public static final int ATTRS_132_INDEX_57 = 57;
    public static final int ATTRS_132_INDEX_58 = 58;
    public static final int ATTRS_132_INDEX_59 = 59;
    /**
     * The constants jump from 59 to 62 here. INDEX_62 reads 2130969877, the first of seven
     * consecutive values that run to 2130969883 at position 68; positions 69 to 71 hold 2130969910
     * to 2130969912.
     */
    public static final int ATTRS_132_INDEX_62 = 62;
    public static final int ATTRS_132_INDEX_63 = 63;
    public static final int ATTRS_132_INDEX_64 = 64;
    public static final int ATTRS_132_INDEX_65 = 65;
    public static final int ATTRS_132_INDEX_66 = 66;
    public static final int ATTRS_132_INDEX_67 = 67;
    public static final int ATTRS_132_INDEX_68 = 68;
    public static final int ATTRS_132_INDEX_69 = 69;
    public static final int ATTRS_132_INDEX_70 = 70;
    public static final int ATTRS_132_INDEX_71 = 71;
    /**
     * Three ids, all named, with 16842804 again at position 0.
     */
    public static final int[] ATTRS_133 = new int[]{16842804, 2130969076, 2130969077};
    public static final int ATTRS_133_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_2 = 2;
    /**
     * 30 ids and no constants. Positions 5 to 10 hold 2130968913 to 2130968918, the same six
     * consecutive values that sit at positions 3 to 8 in ATTRS_1.
     */
    public static final int[] ATTRS_134 = new int[]{16842927, 16843072, 2130968739, 2130968847, 2130968848,
            2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130969415, 2130969417,
            2130969492, 2130969521, 2130969601, 2130969602, 2130969701, 2130969905, 2130969907, 2130969908,
            2130970053, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970064,
            2130970065};
    /**
     * Eight ids, all named from 0 to 7.
     */
    public static final int[] ATTRS_135 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072,
            16843087, 2130968683};
    public static final int ATTRS_135_INDEX_0 = 0;
    public static final int ATTRS_135_INDEX_1 = 1;
    public static final int ATTRS_135_INDEX_2 = 2;
    public static final int ATTRS_135_INDEX_3 = 3;
    public static final int ATTRS_135_INDEX_4 = 4;
    public static final int ATTRS_135_INDEX_5 = 5;
    public static final int ATTRS_135_INDEX_6 = 6;
    public static final int ATTRS_135_INDEX_7 = 7;
    /**
     * Twelve ids and no constants. Its first eleven ids also appear, in the same order, in
     * ATTRS_61 starting at position 1, so a position here is one less than the same id's position
     * there.
     */
    public static final int[] ATTRS_136 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130970094};
    public static final int[] ATTRS_137 = new int[]{16842960, 2130968669, 2130968905, 2130968906, 2130969054,
            2130969311, 2130969577, 2130969641, 2130969875, 2130970095, 2130970097};
    public static final int[] ATTRS_138 = new int[]{2130968909, 2130969745, 2130969746, 2130969747, 2130969748};
    public static final int[] ATTRS_139 = new int[]{16842752, 16842970, 2130969627, 2130969630, 2130970029};
    public static final int[] ATTRS_140 = new int[]{16842964, 2130968683, 2130968684};
    public static final int[] ATTRS_141 = new int[]{16842948};
    /**
     * Three ids and no constants, so 0 to 2 are the only valid subscripts and none has a name.
     */
    public static final int[] ATTRS_142 = new int[]{16842960, 16842994, 16842995};
}
