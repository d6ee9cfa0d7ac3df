/*
 * Defines a fixed catalogue of 64 exercises as static ActionItem constants. Each constant bundles
 * Android resource ids for its name, description and tip text, a sequence of pose drawables and an
 * icon, plus a visibility flag and a video id string. The constants are built once, during class
 * initialization, and each one reads the shared VIDEO_IDS table by position, so that ACTION_n
 * takes entry n-1. Callers read everything through getters, and turning a resource id into text or
 * an image is left to the caller. The only state that can change after construction is the
 * package-visible visible flag and the contents of the pose arrays, which are handed out by
 * reference.
 */
package slim.female.fitness.workout.action;

import slim.female.fitness.workout.R;

/**
 * Each instance pairs a numeric id with resource ids and a video id; the 64 constants below are
 * the instances declared in this class, and the public constructor lets other code build more with
 * no check that ids are unique or that resource ids exist.
 */
public class ActionItem {

    //定义视频id
    private static String[] VIDEO_IDS=new String[]{"9FGilxCbdz8","eedJTiasudk","QOVaHwm-Q6U","ASdvN_XEl_c","jgh6sGwtTwk",
            "jgh6sGwtTwk","Gr8Nvldbz6A","4csegA8YhlE","SU2UmCkiKC8","a0l-cD0XtfU","fBZHkGT0W5Y","Wvxo31JQ3t4",
            "SJ1Xuz9D-ZQ","SJ1Xuz9D-ZQ","hyv14e2QDq0","I0EJnQlJqMU","d9SmrAwYBLQ","Iwyvozckjak",
            "eEG9uXjx4vQ","J6Y520KkwOA","oIwdTQElJNg","HtHxnWmMgzM","HtHxnWmMgzM","CSukQdpkIkY",
            "O_PrsI5_8y4","LA1n11ph_wU","LA1n11ph_wU","aH-C6hXPEH0","utzhPQuXWcA","5eSM88TFzAs","3aQXaB4PU_A",
            "aLLmy_lvWks","JupYk_YSPJs","JupYk_YSPJs","UB4AG8EyHmw","RCWkvwz7DoU","RCWkvwz7DoU","nrLo5QCCfCc",
            "nrLo5QCCfCc","ANue9qDFg90","fmlmN1XQ5g4","fmlmN1XQ5g4","mgBCOVR1hqw","oDdkytliOqE","3y0GaQkYxP0",
            "I1BEYlZVp6A","HE5IBnWYEq4","xxgxVU1NsNc","X3YrlBmjWrY","SIWoynO5z9Q","MJao9o7ROs0","-koP10y1qZI",
            "-koP10y1qZI","-dcgaJJQ_fk","uj001FhllVU","XU0wJ0OTopU","0KzyEgkq7zw","3hT2H0mMHNQ",
            "3hT2H0mMHNQ","ykiASus9kmg","wdln9qWYloU","wdln9qWYloU","QbIrd6onJwQ","QbIrd6onJwQ"};

    // Arguments are resource ids: three strings, the image drawables and the icon drawable
    public static final ActionItem ACTION_1 = new ActionItem(1,
            R.string.exercise_1_name, R.string.exercise_1_description, R.string.exercise_1_tip,
            new int[]{R.drawable.exercise_1_pose_1, R.drawable.exercise_1_pose_2,
                    R.drawable.exercise_1_pose_3, R.drawable.exercise_1_pose_4,},
            R.drawable.exercise_1_icon, true,VIDEO_IDS[0]);

    /**
     * Each constant reads VIDEO_IDS at its id minus one, here 2 gives index 1. The array must stay
     * declared above the first constant, because Java runs static initializers in text order. If
     * it were declared later it would still be null when these lines run, and class initialization
     * would fail with an ExceptionInInitializerError.
     */
    public static final ActionItem ACTION_2 = new ActionItem(2,
            R.string.exercise_2_name, R.string.exercise_2_description, R.string.exercise_2_tip,
            new int[]{R.drawable.exercise_2_pose_1, R.drawable.exercise_2_pose_2,},
            R.drawable.exercise_2_icon, true,VIDEO_IDS[1]);
    /**
     * Four pose drawables appear only for items 1, 3, 7, 11, 19, 40, 46 and 48; the others pass
     * two or one. Code stepping through getImageResIds should therefore use the array length,
     * which varies between 1, 2 and 4.
     */
    public static final ActionItem ACTION_3 = new ActionItem(3,
            R.string.exercise_3_name, R.string.exercise_3_description, R.string.exercise_3_tip,
            new int[]{R.drawable.exercise_3_pose_1, R.drawable.exercise_3_pose_2,
                    R.drawable.exercise_3_pose_3, R.drawable.exercise_3_pose_4,},
            R.drawable.exercise_3_icon, true,VIDEO_IDS[2]);
    /**
     * The trailing comma inside the initializer is allowed by Java and adds no element, so this
     * array has length 1. Checked across every constant, visible is false exactly for the items
     * with a single pose (4, 35 and 56 to 64) and true for every item with two or four poses.
     */
    public static final ActionItem ACTION_4 = new ActionItem(4,
            R.string.exercise_4_name, R.string.exercise_4_description, R.string.exercise_4_tip,
            new int[]{R.drawable.exercise_4_pose_1,},
            R.drawable.exercise_4_icon, false,VIDEO_IDS[3]);
    /**
     * From here on, the pattern stays the same: ids run one higher per constant and the video
     * index stays one below the id, so ACTION_5 reads VIDEO_IDS[4].
     */
    public static final ActionItem ACTION_5 = new ActionItem(5,
            R.string.exercise_5_name, R.string.exercise_5_description, R.string.exercise_5_tip,
            new int[]{R.drawable.exercise_5_pose_1, R.drawable.exercise_5_pose_2,},
            R.drawable.exercise_5_icon, true,VIDEO_IDS[4]);
    public static final ActionItem ACTION_6 = new ActionItem(6,
            R.string.exercise_6_name, R.string.exercise_6_description, R.string.exercise_6_tip,
            new int[]{R.drawable.exercise_6_pose_1, R.drawable.exercise_6_pose_2,},
            R.drawable.exercise_6_icon, true,VIDEO_IDS[5]);
    public static final ActionItem ACTION_7 = new ActionItem(7,
            R.string.exercise_7_name, R.string.exercise_7_description, R.string.exercise_7_tip,
            new int[]{R.drawable.exercise_7_pose_1, R.drawable.exercise_7_pose_2,
                    R.drawable.exercise_7_pose_3, R.drawable.exercise_7_pose_4,},
            R.drawable.exercise_7_icon, true,VIDEO_IDS[6]);
    public static final ActionItem ACTION_8 = new ActionItem(8,
            R.string.exercise_8_name, R.string.exercise_8_description, R.string.exercise_8_tip,
            new int[]{R.drawable.exercise_8_pose_1, R.drawable.exercise_8_pose_2,},
            R.drawable.exercise_8_icon, true,VIDEO_IDS[7]);
    public static final ActionItem ACTION_9 = new ActionItem(9,
            R.string.exercise_9_name, R.string.exercise_9_description, R.string.exercise_9_tip,
            new int[]{R.drawable.exercise_9_pose_1, R.drawable.exercise_9_pose_2,},
            R.drawable.exercise_9_icon, true,VIDEO_IDS[8]);
    public static final ActionItem ACTION_10 = new ActionItem(10,
            R.string.exercise_10_name, R.string.exercise_10_description, R.string.exercise_10_tip,
            new int[]{R.drawable.exercise_10_pose_1, R.drawable.exercise_10_pose_2,},
            R.drawable.exercise_10_icon, true,VIDEO_IDS[9]);
    public static final ActionItem ACTION_11 = new ActionItem(11,
            R.string.exercise_11_name, R.string.exercise_11_description, R.string.exercise_11_tip,
            new int[]{R.drawable.exercise_11_pose_1, R.drawable.exercise_11_pose_2,
                    R.drawable.exercise_11_pose_3, R.drawable.exercise_11_pose_4,},
            R.drawable.exercise_11_icon, true,VIDEO_IDS[10]);
    public static final ActionItem ACTION_12 = new ActionItem(12,
            R.string.exercise_12_name, R.string.exercise_12_description, R.string.exercise_12_tip,
            new int[]{R.drawable.exercise_12_pose_1, R.drawable.exercise_12_pose_2,},
            R.drawable.exercise_12_icon, true,VIDEO_IDS[11]);
    public static final ActionItem ACTION_13 = new ActionItem(13,
            R.string.exercise_13_name, R.string.exercise_13_description, R.string.exercise_13_tip,
            new int[]{R.drawable.exercise_13_pose_1, R.drawable.exercise_13_pose_2,},
            R.drawable.exercise_13_icon, true,VIDEO_IDS[12]);
    public static final ActionItem ACTION_14 = new ActionItem(14,
            R.string.exercise_14_name, R.string.exercise_14_description, R.string.exercise_14_tip,
            new int[]{R.drawable.exercise_14_pose_1, R.drawable.exercise_14_pose_2,},
            R.drawable.exercise_14_icon, true,VIDEO_IDS[13]);
    public static final ActionItem ACTION_15 = new ActionItem(15,
            R.string.exercise_15_name, R.string.exercise_15_description, R.string.exercise_15_tip,
            new int[]{R.drawable.exercise_15_pose_1, R.drawable.exercise_15_pose_2,},
            R.drawable.exercise_15_icon, true,VIDEO_IDS[14]);
    public static final ActionItem ACTION_16 = new ActionItem(16,
            R.string.exercise_16_name, R.string.exercise_16_description, R.string.exercise_16_tip,
            new int[]{R.drawable.exercise_16_pose_1, R.drawable.exercise_16_pose_2,},
            R.drawable.exercise_16_icon, true,VIDEO_IDS[15]);
    public static final ActionItem ACTION_17 = new ActionItem(17,
            R.string.exercise_17_name, R.string.exercise_17_description, R.string.exercise_17_tip,
            new int[]{R.drawable.exercise_17_pose_1, R.drawable.exercise_17_pose_2,},
            R.drawable.exercise_17_icon, true,VIDEO_IDS[16]);
    public static final ActionItem ACTION_18 = new ActionItem(18,
            R.string.exercise_18_name, R.string.exercise_18_description, R.string.exercise_18_tip,
            new int[]{R.drawable.exercise_18_pose_1, R.drawable.exercise_18_pose_2,},
            R.drawable.exercise_18_icon, true,VIDEO_IDS[17]);
    public static final ActionItem ACTION_19 = new ActionItem(19,
            R.string.exercise_19_name, R.string.exercise_19_description, R.string.exercise_19_tip,
            new int[]{R.drawable.exercise_19_pose_1, R.drawable.exercise_19_pose_2,
                    R.drawable.exercise_19_pose_3, R.drawable.exercise_19_pose_4,},
            R.drawable.exercise_19_icon, true,VIDEO_IDS[18]);
    public static final ActionItem ACTION_20 = new ActionItem(20,
            R.string.exercise_20_name, R.string.exercise_20_description, R.string.exercise_20_tip,
            new int[]{R.drawable.exercise_20_pose_1, R.drawable.exercise_20_pose_2,},
            R.drawable.exercise_20_icon, true,VIDEO_IDS[19]);
    public static final ActionItem ACTION_21 = new ActionItem(21,
            R.string.exercise_21_name, R.string.exercise_21_description, R.string.exercise_21_tip,
            new int[]{R.drawable.exercise_21_pose_1, R.drawable.exercise_21_pose_2,},
            R.drawable.exercise_21_icon, true,VIDEO_IDS[20]);
    public static final ActionItem ACTION_22 = new ActionItem(22,
            R.string.exercise_22_name, R.string.exercise_22_description, R.string.exercise_22_tip,
            new int[]{R.drawable.exercise_22_pose_1, R.drawable.exercise_22_pose_2,},
            R.drawable.exercise_22_icon, true,VIDEO_IDS[21]);
    public static final ActionItem ACTION_23 = new ActionItem(23,
            R.string.exercise_23_name, R.string.exercise_23_description, R.string.exercise_23_tip,
            new int[]{R.drawable.exercise_23_pose_1, R.drawable.exercise_23_pose_2,},
            R.drawable.exercise_23_icon, true,VIDEO_IDS[22]);
    public static final ActionItem ACTION_24 = new ActionItem(24,
            R.string.exercise_24_name, R.string.exercise_24_description, R.string.exercise_24_tip,
            new int[]{R.drawable.exercise_24_pose_1, R.drawable.exercise_24_pose_2,},
            R.drawable.exercise_24_icon, true,VIDEO_IDS[23]);
    public static final ActionItem ACTION_25 = new ActionItem(25,
            R.string.exercise_25_name, R.string.exercise_25_description, R.string.exercise_25_tip,
            new int[]{R.drawable.exercise_25_pose_1, R.drawable.exercise_25_pose_2,},
            R.drawable.exercise_25_icon, true,VIDEO_IDS[24]);
    public static final ActionItem ACTION_26 = new ActionItem(26,
            R.string.exercise_26_name, R.string.exercise_26_description, R.string.exercise_26_tip,
            new int[]{R.drawable.exercise_26_pose_1, R.drawable.exercise_26_pose_2,},
            R.drawable.exercise_26_icon, true,VIDEO_IDS[25]);
    public static final ActionItem ACTION_27 = new ActionItem(27,
            R.string.exercise_27_name, R.string.exercise_27_description, R.string.exercise_27_tip,
            new int[]{R.drawable.exercise_27_pose_1, R.drawable.exercise_27_pose_2,},
            R.drawable.exercise_27_icon, true,VIDEO_IDS[26]);
    public static final ActionItem ACTION_28 = new ActionItem(28,
            R.string.exercise_28_name, R.string.exercise_28_description, R.string.exercise_28_tip,
            new int[]{R.drawable.exercise_28_pose_1, R.drawable.exercise_28_pose_2,},
            R.drawable.exercise_28_icon, true,VIDEO_IDS[27]);
    public static final ActionItem ACTION_29 = new ActionItem(29,
            R.string.exercise_29_name, R.string.exercise_29_description, R.string.exercise_29_tip,
            new int[]{R.drawable.exercise_29_pose_1, R.drawable.exercise_29_pose_2,},
            R.drawable.exercise_29_icon, true,VIDEO_IDS[28]);
    public static final ActionItem ACTION_30 = new ActionItem(30,
            R.string.exercise_30_name, R.string.exercise_30_description, R.string.exercise_30_tip,
            new int[]{R.drawable.exercise_30_pose_1, R.drawable.exercise_30_pose_2,},
            R.drawable.exercise_30_icon, true,VIDEO_IDS[29]);
    public static final ActionItem ACTION_31 = new ActionItem(31,
            R.string.exercise_31_name, R.string.exercise_31_description, R.string.exercise_31_tip,
            new int[]{R.drawable.exercise_31_pose_1, R.drawable.exercise_31_pose_2,},
            R.drawable.exercise_31_icon, true,VIDEO_IDS[30]);
    public static final ActionItem ACTION_32 = new ActionItem(32,
            R.string.exercise_32_name, R.string.exercise_32_description, R.string.exercise_32_tip,
            new int[]{R.drawable.exercise_32_pose_1, R.drawable.exercise_32_pose_2,},
            R.drawable.exercise_32_icon, true,VIDEO_IDS[31]);
    public static final ActionItem ACTION_33 = new ActionItem(33,
            R.string.exercise_33_name, R.string.exercise_33_description, R.string.exercise_33_tip,
            new int[]{R.drawable.exercise_33_pose_1, R.drawable.exercise_33_pose_2,},
            R.drawable.exercise_33_icon, true,VIDEO_IDS[32]);
    public static final ActionItem ACTION_34 = new ActionItem(34,
            R.string.exercise_34_name, R.string.exercise_34_description, R.string.exercise_34_tip,
            new int[]{R.drawable.exercise_34_pose_1, R.drawable.exercise_34_pose_2,},
            R.drawable.exercise_34_icon, true,VIDEO_IDS[33]);
    /**
     * Another single-pose, non-visible item; its video comes from index 34 because its id is 35.
     */
    public static final ActionItem ACTION_35 = new ActionItem(35,
            R.string.exercise_35_name, R.string.exercise_35_description, R.string.exercise_35_tip,
            new int[]{R.drawable.exercise_35_pose_1,},
            R.drawable.exercise_35_icon, false,VIDEO_IDS[34]);
    public static final ActionItem ACTION_36 = new ActionItem(36,
            R.string.exercise_36_name, R.string.exercise_36_description, R.string.exercise_36_tip,
            new int[]{R.drawable.exercise_36_pose_1, R.drawable.exercise_36_pose_2,},
            R.drawable.exercise_36_icon, true,VIDEO_IDS[35]);
    public static final ActionItem ACTION_37 = new ActionItem(37,
            R.string.exercise_37_name, R.string.exercise_37_description, R.string.exercise_37_tip,
            new int[]{R.drawable.exercise_37_pose_1, R.drawable.exercise_37_pose_2,},
            R.drawable.exercise_37_icon, true,VIDEO_IDS[36]);
    public static final ActionItem ACTION_38 = new ActionItem(38,
            R.string.exercise_38_name, R.string.exercise_38_description, R.string.exercise_38_tip,
            new int[]{R.drawable.exercise_38_pose_1, R.drawable.exercise_38_pose_2,},
            R.drawable.exercise_38_icon, true,VIDEO_IDS[37]);
    public static final ActionItem ACTION_39 = new ActionItem(39,
            R.string.exercise_39_name, R.string.exercise_39_description, R.string.exercise_39_tip,
            new int[]{R.drawable.exercise_39_pose_1, R.drawable.exercise_39_pose_2,},
            R.drawable.exercise_39_icon, true,VIDEO_IDS[38]);
    public static final ActionItem ACTION_40 = new ActionItem(40,
            R.string.exercise_40_name, R.string.exercise_40_description, R.string.exercise_40_tip,
            new int[]{R.drawable.exercise_40_pose_1, R.drawable.exercise_40_pose_2,
                    R.drawable.exercise_40_pose_3, R.drawable.exercise_40_pose_4,},
            R.drawable.exercise_40_icon, true,VIDEO_IDS[39]);
    /**
     * The numbering continues unbroken: id 41 pairs with VIDEO_IDS[40] and with the string and
     * drawable resources whose names carry 41.
     */
    public static final ActionItem ACTION_41 = new ActionItem(41,
            R.string.exercise_41_name, R.string.exercise_41_description, R.string.exercise_41_tip,
            new int[]{R.drawable.exercise_41_pose_1, R.drawable.exercise_41_pose_2,},
            R.drawable.exercise_41_icon, true,VIDEO_IDS[40]);
    public static final ActionItem ACTION_42 = new ActionItem(42,
            R.string.exercise_42_name, R.string.exercise_42_description, R.string.exercise_42_tip,
            new int[]{R.drawable.exercise_42_pose_1, R.drawable.exercise_42_pose_2,},
            R.drawable.exercise_42_icon, true,VIDEO_IDS[41]);
    public static final ActionItem ACTION_43 = new ActionItem(43,
            R.string.exercise_43_name, R.string.exercise_43_description, R.string.exercise_43_tip,
            new int[]{R.drawable.exercise_43_pose_1, R.drawable.exercise_43_pose_2,},
            R.drawable.exercise_43_icon, true,VIDEO_IDS[42]);
    public static final ActionItem ACTION_44 = new ActionItem(44,
            R.string.exercise_44_name, R.string.exercise_44_description, R.string.exercise_44_tip,
            new int[]{R.drawable.exercise_44_pose_1, R.drawable.exercise_44_pose_2,},
            R.drawable.exercise_44_icon, true,VIDEO_IDS[43]);
    public static final ActionItem ACTION_45 = new ActionItem(45,
            R.string.exercise_45_name, R.string.exercise_45_description, R.string.exercise_45_tip,
            new int[]{R.drawable.exercise_45_pose_1, R.drawable.exercise_45_pose_2,},
            R.drawable.exercise_45_icon, true,VIDEO_IDS[44]);
    public static final ActionItem ACTION_46 = new ActionItem(46,
            R.string.exercise_46_name, R.string.exercise_46_description, R.string.exercise_46_tip,
            new int[]{R.drawable.exercise_46_pose_1, R.drawable.exercise_46_pose_2,
                    R.drawable.exercise_46_pose_3, R.drawable.exercise_46_pose_4,},
            R.drawable.exercise_46_icon, true,VIDEO_IDS[45]);
    public static final ActionItem ACTION_47 = new ActionItem(47,
            R.string.exercise_47_name, R.string.exercise_47_description, R.string.exercise_47_tip,
            new int[]{R.drawable.exercise_47_pose_1, R.drawable.exercise_47_pose_2,},
            R.drawable.exercise_47_icon, true,VIDEO_IDS[46]);
    public static final ActionItem ACTION_48 = new ActionItem(48,
            R.string.exercise_48_name, R.string.exercise_48_description, R.string.exercise_48_tip,
            new int[]{R.drawable.exercise_48_pose_1, R.drawable.exercise_48_pose_2,
                    R.drawable.exercise_48_pose_3, R.drawable.exercise_48_pose_4,},
            R.drawable.exercise_48_icon, true,VIDEO_IDS[47]);
    public static final ActionItem ACTION_49 = new ActionItem(49,
            R.string.exercise_49_name, R.string.exercise_49_description, R.string.exercise_49_tip,
            new int[]{R.drawable.exercise_49_pose_1, R.drawable.exercise_49_pose_2,},
            R.drawable.exercise_49_icon, true,VIDEO_IDS[48]);
    public static final ActionItem ACTION_50 = new ActionItem(50,
            R.string.exercise_50_name, R.string.exercise_50_description, R.string.exercise_50_tip,
            new int[]{R.drawable.exercise_50_pose_1, R.drawable.exercise_50_pose_2,},
            R.drawable.exercise_50_icon, true,VIDEO_IDS[49]);
    public static final ActionItem ACTION_51 = new ActionItem(51,
            R.string.exercise_51_name, R.string.exercise_51_description, R.string.exercise_51_tip,
            new int[]{R.drawable.exercise_51_pose_1, R.drawable.exercise_51_pose_2,},
            R.drawable.exercise_51_icon, true,VIDEO_IDS[50]);
    public static final ActionItem ACTION_52 = new ActionItem(52,
            R.string.exercise_52_name, R.string.exercise_52_description, R.string.exercise_52_tip,
            new int[]{R.drawable.exercise_52_pose_1, R.drawable.exercise_52_pose_2,},
            R.drawable.exercise_52_icon, true,VIDEO_IDS[51]);
    public static final ActionItem ACTION_53 = new ActionItem(53,
            R.string.exercise_53_name, R.string.exercise_53_description, R.string.exercise_53_tip,
            new int[]{R.drawable.exercise_53_pose_1, R.drawable.exercise_53_pose_2,},
            R.drawable.exercise_53_icon, true,VIDEO_IDS[52]);
    public static final ActionItem ACTION_54 = new ActionItem(54,
            R.string.exercise_54_name, R.string.exercise_54_description, R.string.exercise_54_tip,
            new int[]{R.drawable.exercise_54_pose_1, R.drawable.exercise_54_pose_2,},
            R.drawable.exercise_54_icon, true,VIDEO_IDS[53]);
    public static final ActionItem ACTION_55 = new ActionItem(55,
            R.string.exercise_55_name, R.string.exercise_55_description, R.string.exercise_55_tip,
            new int[]{R.drawable.exercise_55_pose_1, R.drawable.exercise_55_pose_2,},
            R.drawable.exercise_55_icon, true,VIDEO_IDS[54]);
    /**
     * ACTION_56 through ACTION_64 all pass a single pose drawable and visible false, so none of
     * this block takes the two- or four-pose path that visible items use.
     */
    public static final ActionItem ACTION_56 = new ActionItem(56,
            R.string.exercise_56_name, R.string.exercise_56_description, R.string.exercise_56_tip,
            new int[]{R.drawable.exercise_56_pose_1,},
            R.drawable.exercise_56_icon, false,VIDEO_IDS[55]);
    public static final ActionItem ACTION_57 = new ActionItem(57,
            R.string.exercise_57_name, R.string.exercise_57_description, R.string.exercise_57_tip,
            new int[]{R.drawable.exercise_57_pose_1,},
            R.drawable.exercise_56_icon, false,VIDEO_IDS[56]);
    public static final ActionItem ACTION_58 = new ActionItem(58,
            R.string.exercise_58_name, R.string.exercise_58_description, R.string.exercise_58_tip,
            new int[]{R.drawable.exercise_58_pose_1,},
            R.drawable.exercise_56_icon, false,VIDEO_IDS[57]);
    public static final ActionItem ACTION_59 = new ActionItem(59,
            R.string.exercise_59_name, R.string.exercise_59_description, R.string.exercise_59_tip,
            new int[]{R.drawable.exercise_59_pose_1,},
            R.drawable.exercise_56_icon, false,VIDEO_IDS[58]);
    public static final ActionItem ACTION_60 = new ActionItem(60,
            R.string.exercise_60_name, R.string.exercise_60_description, R.string.exercise_60_tip,
            new int[]{R.drawable.exercise_60_pose_1,},
            R.drawable.exercise_56_icon, false,VIDEO_IDS[59]);
    public static final ActionItem ACTION_61 = new ActionItem(61,
            R.string.exercise_61_name, R.string.exercise_61_description, R.string.exercise_61_tip,
            new int[]{R.drawable.exercise_61_pose_1,},
            R.drawable.exercise_56_icon, false,VIDEO_IDS[60]);
    public static final ActionItem ACTION_62 = new ActionItem(62,
            R.string.exercise_62_name, R.string.exercise_62_description, R.string.exercise_62_tip,
            new int[]{R.drawable.exercise_62_pose_1,},
            R.drawable.exercise_56_icon, false,VIDEO_IDS[61]);
    public static final ActionItem ACTION_63 = new ActionItem(63,
            R.string.exercise_63_name, R.string.exercise_63_description, R.string.exercise_63_tip,
            new int[]{R.drawable.exercise_63_pose_1,},
            R.drawable.exercise_56_icon, false,VIDEO_IDS[62]);
    /**
     * This is the last constant, and index 63 is the final slot of the 64-entry VIDEO_IDS array.
     * Adding a 65th item needs a new entry appended there; otherwise VIDEO_IDS[64] throws
     * ArrayIndexOutOfBoundsException while the class initializes.
     */
    public static final ActionItem ACTION_64 = new ActionItem(64,
            R.string.exercise_64_name, R.string.exercise_64_description, R.string.exercise_64_tip,
            new int[]{R.drawable.exercise_64_pose_1,},
            R.drawable.exercise_56_icon, false,VIDEO_IDS[63]);

    /**
     * Set to the number in the constant's name, 1 to 64 for the declared items; the VIDEO_IDS
     * lookup uses the same number minus one, but it happens in the declarations, not through this
     * field.
     */
    private int id;
    /**
     * Android string resource id, to be resolved to text by the caller, for example through a
     * Context or Resources.
     */
    private int nameRes;
    /**
     * String resource id for the longer description text of the exercise.
     */
    private int descriptionRes;
    /**
     * Every constant passes its exercise_N_tip string resource in this slot, so the value held
     * here is a string resource id, not a drawable, and has to be resolved as text.
     */
    private int thumbnailRes;
    /**
     * Drawable resource ids for the poses, in the order written in each constant; the constructor
     * stores the caller's array object itself.
     */
    private int[] imageResIds;
    /**
     * Drawable resource id for the small icon that represents the item.
     */
    private int iconRes;
    /**
     * Raw video id string taken from VIDEO_IDS; the class stores it as given and applies no format
     * check.
     */
    private String videoId;

    /**
     * Package-private and not final, so code in this package can change it on a shared constant,
     * and every later reader of that constant then sees the new value. The other fields have no
     * setter.
     */
    boolean visible;

    /**
     * Returns the stored array itself, not a copy, so writing into the result changes the poses
     * seen by every user of the same ActionItem.
     */
    public int[] getImageResIds() {
        return imageResIds;
    }

    /**
     * Yields the tip string id held under this name, as the constants show; resolve it with a
     * string lookup.
     */
    public int getThumbnailRes() {
        return thumbnailRes;
    }

    /**
     * Plain accessor for the description string id; no lookup or fallback happens here.
     */
    public int getDescriptionRes() {
        return descriptionRes;
    }

    /**
     * Returns the name string id exactly as given to the constructor.
     */
    public int getNameRes() {
        return nameRes;
    }

    /**
     * Returns the icon drawable id as stored; there is no check that the resource exists.
     */
    public int getIconRes() {
        return iconRes;
    }

    /**
     * Reads the current flag, which may differ from the constructor value if package code has
     * assigned the field since.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Returns whatever string was passed in; for the declared constants this is the VIDEO_IDS
     * entry at id minus one.
     */
    public String getVideoId() {
        return videoId;
    }

    /**
     * Stores the arguments in order with no validation: a null array or null video id is kept as
     * is, and the array reference is shared with the caller. Argument order matters because four
     * ints sit side by side; swapping two of them compiles without error but yields the wrong
     * resources.
     */
    public ActionItem(int id,  int nameRes, int descriptionRes, int thumbnailRes, int[] imageResIds, int iconRes, boolean visible,String videoId) {
        this.id = id;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.thumbnailRes = thumbnailRes;
        this.imageResIds = imageResIds;
        this.iconRes = iconRes;
        this.visible = visible;
        this.videoId = videoId;
    }
    /**
     * Returns the number given at construction; the class itself never looks an item up by this
     * value.
     */
    public int getId() {
        return id;
    }
}
