package slim.female.fitness.workout.action;

/**
 * Fixed catalogue of 64 exercises, each a shared static instance. Static fields are set in the
 * order they appear, so VIDEO_IDS has to stay above the ACTION_ constants. If it moved below them,
 * VIDEO_IDS would still be null when ACTION_1 reads it, and loading the class would fail with
 * ExceptionInInitializerError. ACTION_n always takes VIDEO_IDS[n - 1], and the array holds exactly
 * 64 entries (indexes 0 to 63). A new ACTION_65 therefore needs a 65th entry first, or class
 * loading throws ArrayIndexOutOfBoundsException.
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

    // Arguments are compiled resource ids: three strings, the image drawables and the icon drawable
    public static final ActionItem ACTION_1 = new ActionItem(1, 2131755067, 2131755065, 2131755066,
            new int[]{2131230847, 2131230848, 2131230849, 2131230850,}, 2131231233, true,VIDEO_IDS[0]);

    /**
     * Neighbouring video entries repeat (for example, indexes 4 and 5 hold the same string), so
     * two actions can share one video. Duplicates are allowed because nothing here checks that
     * entries are unique.
     */
    public static final ActionItem ACTION_2 = new ActionItem(2, 2131755100, 2131755098, 2131755099,
            new int[]{2131230871, 2131230872,}, 2131231244, true,VIDEO_IDS[1]);
    public static final ActionItem ACTION_3 = new ActionItem(3, 2131755133, 2131755131, 2131755132,
            new int[]{2131230892, 2131230893, 2131230894, 2131230895,}, 2131231255, true,VIDEO_IDS[2]);
    /**
     * In this table every hidden item (visible false) has exactly one image, and every visible
     * item has two or four. Nothing enforces this pairing, so keep it by hand when adding entries.
     */
    public static final ActionItem ACTION_4 = new ActionItem(4, 2131755166, 2131755164, 2131755165,
            new int[]{2131230922,}, 2131231266, false,VIDEO_IDS[3]);
    public static final ActionItem ACTION_5 = new ActionItem(5, 2131755203, 2131755201, 2131755202,
            new int[]{2131230939, 2131230940,}, 2131231277, true,VIDEO_IDS[4]);
    public static final ActionItem ACTION_6 = new ActionItem(6, 2131755226, 2131755224, 2131755225,
            new int[]{2131230946, 2131230947,}, 2131231284, true,VIDEO_IDS[5]);
    public static final ActionItem ACTION_7 = new ActionItem(7, 2131755229, 2131755227, 2131755228,
            new int[]{2131230948, 2131230949, 2131230950, 2131230951,}, 2131231285, true,VIDEO_IDS[6]);
    public static final ActionItem ACTION_8 = new ActionItem(8, 2131755232, 2131755230, 2131755231,
            new int[]{2131230952, 2131230953,}, 2131231286, true,VIDEO_IDS[7]);
    public static final ActionItem ACTION_9 = new ActionItem(9, 2131755235, 2131755233, 2131755234,
            new int[]{2131230954, 2131230955,}, 2131231287, true,VIDEO_IDS[8]);
    public static final ActionItem ACTION_10 = new ActionItem(10, 2131755037, 2131755035, 2131755036,
            new int[]{2131230823, 2131230824,}, 2131231234, true,VIDEO_IDS[9]);
    public static final ActionItem ACTION_11 = new ActionItem(11, 2131755040, 2131755038, 2131755039,
            new int[]{2131230825, 2131230826, 2131230827, 2131230828,}, 2131231235, true,VIDEO_IDS[10]);
    public static final ActionItem ACTION_12 = new ActionItem(12, 2131755043, 2131755041, 2131755042,
            new int[]{2131230829, 2131230830,}, 2131231236, true,VIDEO_IDS[11]);
    public static final ActionItem ACTION_13 = new ActionItem(13, 2131755046, 2131755044, 2131755045,
            new int[]{2131230831, 2131230832,}, 2131231237, true,VIDEO_IDS[12]);
    public static final ActionItem ACTION_14 = new ActionItem(14, 2131755049, 2131755047, 2131755048,
            new int[]{2131230833, 2131230834,}, 2131231238, true,VIDEO_IDS[13]);
    public static final ActionItem ACTION_15 = new ActionItem(15, 2131755052, 2131755050, 2131755051,
            new int[]{2131230835, 2131230836,}, 2131231239, true,VIDEO_IDS[14]);
    public static final ActionItem ACTION_16 = new ActionItem(16, 2131755055, 2131755053, 2131755054,
            new int[]{2131230837, 2131230838,}, 2131231240, true,VIDEO_IDS[15]);
    public static final ActionItem ACTION_17 = new ActionItem(17, 2131755058, 2131755056, 2131755057,
            new int[]{2131230839, 2131230840,}, 2131231241, true,VIDEO_IDS[16]);
    public static final ActionItem ACTION_18 = new ActionItem(18, 2131755061, 2131755059, 2131755060,
            new int[]{2131230841, 2131230842,}, 2131231242, true,VIDEO_IDS[17]);
    public static final ActionItem ACTION_19 = new ActionItem(19, 2131755064, 2131755062, 2131755063,
            new int[]{2131230843, 2131230844, 2131230845, 2131230846,}, 2131231243, true,VIDEO_IDS[18]);
    public static final ActionItem ACTION_20 = new ActionItem(20, 2131755070, 2131755068, 2131755069,
            new int[]{2131230851, 2131230852,}, 2131231245, true,VIDEO_IDS[19]);
    public static final ActionItem ACTION_21 = new ActionItem(21, 2131755073, 2131755071, 2131755072,
            new int[]{2131230853, 2131230854,}, 2131231246, true,VIDEO_IDS[20]);
    public static final ActionItem ACTION_22 = new ActionItem(22, 2131755076, 2131755074, 2131755075,
            new int[]{2131230855, 2131230856,}, 2131231247, true,VIDEO_IDS[21]);
    public static final ActionItem ACTION_23 = new ActionItem(23, 2131755079, 2131755077, 2131755078,
            new int[]{2131230857, 2131230858,}, 2131231248, true,VIDEO_IDS[22]);
    public static final ActionItem ACTION_24 = new ActionItem(24, 2131755082, 2131755080, 2131755081,
            new int[]{2131230859, 2131230860,}, 2131231249, true,VIDEO_IDS[23]);
    public static final ActionItem ACTION_25 = new ActionItem(25, 2131755085, 2131755083, 2131755084,
            new int[]{2131230861, 2131230862,}, 2131231250, true,VIDEO_IDS[24]);
    public static final ActionItem ACTION_26 = new ActionItem(26, 2131755088, 2131755086, 2131755087,
            new int[]{2131230863, 2131230864,}, 2131231251, true,VIDEO_IDS[25]);
    public static final ActionItem ACTION_27 = new ActionItem(27, 2131755091, 2131755089, 2131755090,
            new int[]{2131230865, 2131230866,}, 2131231252, true,VIDEO_IDS[26]);
    public static final ActionItem ACTION_28 = new ActionItem(28, 2131755094, 2131755092, 2131755093,
            new int[]{2131230867, 2131230868,}, 2131231253, true,VIDEO_IDS[27]);
    public static final ActionItem ACTION_29 = new ActionItem(29, 2131755097, 2131755095, 2131755096,
            new int[]{2131230869, 2131230870,}, 2131231254, true,VIDEO_IDS[28]);
    public static final ActionItem ACTION_30 = new ActionItem(30, 2131755103, 2131755101, 2131755102,
            new int[]{2131230873, 2131230874,}, 2131231256, true,VIDEO_IDS[29]);
    public static final ActionItem ACTION_31 = new ActionItem(31, 2131755106, 2131755104, 2131755105,
            new int[]{2131230875, 2131230876,}, 2131231257, true,VIDEO_IDS[30]);
    public static final ActionItem ACTION_32 = new ActionItem(32, 2131755109, 2131755107, 2131755108,
            new int[]{2131230877, 2131230878,}, 2131231258, true,VIDEO_IDS[31]);
    public static final ActionItem ACTION_33 = new ActionItem(33, 2131755112, 2131755110, 2131755111,
            new int[]{2131230879, 2131230880,}, 2131231259, true,VIDEO_IDS[32]);
    public static final ActionItem ACTION_34 = new ActionItem(34, 2131755115, 2131755113, 2131755114,
            new int[]{2131230881, 2131230882,}, 2131231260, true,VIDEO_IDS[33]);
    public static final ActionItem ACTION_35 = new ActionItem(35, 2131755118, 2131755116, 2131755117,
            new int[]{2131230883,}, 2131231261, false,VIDEO_IDS[34]);
    public static final ActionItem ACTION_36 = new ActionItem(36, 2131755121, 2131755119, 2131755120,
            new int[]{2131230884, 2131230885,}, 2131231262, true,VIDEO_IDS[35]);
    public static final ActionItem ACTION_37 = new ActionItem(37, 2131755124, 2131755122, 2131755123,
            new int[]{2131230886, 2131230887,}, 2131231263, true,VIDEO_IDS[36]);
    public static final ActionItem ACTION_38 = new ActionItem(38, 2131755127, 2131755125, 2131755126,
            new int[]{2131230888, 2131230889,}, 2131231264, true,VIDEO_IDS[37]);
    public static final ActionItem ACTION_39 = new ActionItem(39, 2131755130, 2131755128, 2131755129,
            new int[]{2131230890, 2131230891,}, 2131231265, true,VIDEO_IDS[38]);
    public static final ActionItem ACTION_40 = new ActionItem(40, 2131755136, 2131755134, 2131755135,
            new int[]{2131230896, 2131230897, 2131230898, 2131230899,}, 2131231267, true,VIDEO_IDS[39]);
    public static final ActionItem ACTION_41 = new ActionItem(41, 2131755139, 2131755137, 2131755138,
            new int[]{2131230900, 2131230901,}, 2131231268, true,VIDEO_IDS[40]);
    public static final ActionItem ACTION_42 = new ActionItem(42, 2131755142, 2131755140, 2131755141,
            new int[]{2131230902, 2131230903,}, 2131231269, true,VIDEO_IDS[41]);
    public static final ActionItem ACTION_43 = new ActionItem(43, 2131755145, 2131755143, 2131755144,
            new int[]{2131230904, 2131230905,}, 2131231270, true,VIDEO_IDS[42]);
    public static final ActionItem ACTION_44 = new ActionItem(44, 2131755148, 2131755146, 2131755147,
            new int[]{2131230906, 2131230907,}, 2131231271, true,VIDEO_IDS[43]);
    public static final ActionItem ACTION_45 = new ActionItem(45, 2131755151, 2131755149, 2131755150,
            new int[]{2131230908, 2131230909,}, 2131231272, true,VIDEO_IDS[44]);
    public static final ActionItem ACTION_46 = new ActionItem(46, 2131755154, 2131755152, 2131755153,
            new int[]{2131230910, 2131230911, 2131230912, 2131230913,}, 2131231273, true,VIDEO_IDS[45]);
    public static final ActionItem ACTION_47 = new ActionItem(47, 2131755157, 2131755155, 2131755156,
            new int[]{2131230914, 2131230915,}, 2131231274, true,VIDEO_IDS[46]);
    public static final ActionItem ACTION_48 = new ActionItem(48, 2131755160, 2131755158, 2131755159,
            new int[]{2131230916, 2131230917, 2131230918, 2131230919,}, 2131231275, true,VIDEO_IDS[47]);
    public static final ActionItem ACTION_49 = new ActionItem(49, 2131755163, 2131755161, 2131755162,
            new int[]{2131230920, 2131230921,}, 2131231276, true,VIDEO_IDS[48]);
    public static final ActionItem ACTION_50 = new ActionItem(50, 2131755169, 2131755167, 2131755168,
            new int[]{2131230923, 2131230924,}, 2131231278, true,VIDEO_IDS[49]);
    public static final ActionItem ACTION_51 = new ActionItem(51, 2131755172, 2131755170, 2131755171,
            new int[]{2131230925, 2131230926,}, 2131231279, true,VIDEO_IDS[50]);
    public static final ActionItem ACTION_52 = new ActionItem(52, 2131755175, 2131755173, 2131755174,
            new int[]{2131230927, 2131230928,}, 2131231280, true,VIDEO_IDS[51]);
    public static final ActionItem ACTION_53 = new ActionItem(53, 2131755178, 2131755176, 2131755177,
            new int[]{2131230929, 2131230930,}, 2131231281, true,VIDEO_IDS[52]);
    public static final ActionItem ACTION_54 = new ActionItem(54, 2131755181, 2131755179, 2131755180,
            new int[]{2131230931, 2131230932,}, 2131231282, true,VIDEO_IDS[53]);
    public static final ActionItem ACTION_55 = new ActionItem(55, 2131755184, 2131755182, 2131755183,
            new int[]{2131230933, 2131230934,}, 2131231283, true,VIDEO_IDS[54]);
    /**
     * ACTION_56 to ACTION_64 all pass the same iconRes and are all hidden, so they show an
     * identical icon wherever the icon is used.
     */
    public static final ActionItem ACTION_56 = new ActionItem(56, 2131755187, 2131755185, 2131755186,
            new int[]{2131230935,}, 2131231232, false,VIDEO_IDS[55]);
    public static final ActionItem ACTION_57 = new ActionItem(57, 2131755191, 2131755189, 2131755190,
            new int[]{2131230936,}, 2131231232, false,VIDEO_IDS[56]);
    public static final ActionItem ACTION_58 = new ActionItem(58, 2131755195, 2131755193, 2131755194,
            new int[]{2131230937,}, 2131231232, false,VIDEO_IDS[57]);
    public static final ActionItem ACTION_59 = new ActionItem(59, 2131755199, 2131755197, 2131755198,
            new int[]{2131230938,}, 2131231232, false,VIDEO_IDS[58]);
    public static final ActionItem ACTION_60 = new ActionItem(60, 2131755206, 2131755204, 2131755205,
            new int[]{2131230941,}, 2131231232, false,VIDEO_IDS[59]);
    public static final ActionItem ACTION_61 = new ActionItem(61, 2131755210, 2131755208, 2131755209,
            new int[]{2131230942,}, 2131231232, false,VIDEO_IDS[60]);
    public static final ActionItem ACTION_62 = new ActionItem(62, 2131755214, 2131755212, 2131755213,
            new int[]{2131230943,}, 2131231232, false,VIDEO_IDS[61]);
    public static final ActionItem ACTION_63 = new ActionItem(63, 2131755218, 2131755216, 2131755217,
            new int[]{2131230944,}, 2131231232, false,VIDEO_IDS[62]);
    public static final ActionItem ACTION_64 = new ActionItem(64, 2131755222, 2131755220, 2131755221,
            new int[]{2131230945,}, 2131231232, false,VIDEO_IDS[63]);

    /**
     * The id equals the number in the constant name and runs 1 to 64 without gaps. The class does
     * not override equals or hashCode, so two instances with the same id are still different
     * objects. Comparisons by == only work against these constants.
     */
    private int id;
    private int nameRes;
    private int descriptionRes;
    private int thumbnailRes;
    /**
     * This holds the caller's array itself, not a copy. The constants build their arrays inline,
     * so each one owns its array, but it is also shared by everyone who reads it.
     */
    private int[] imageResIds;
    private int iconRes;
    private String videoId;

    /**
     * This is the only field visible outside the class without a getter. It is package-private and
     * not final, so code in the same package can change it. Because the ACTION_ constants are
     * single shared instances, such a change applies to every user of that constant.
     */
    boolean visible;

    /**
     * Returns the stored array, so writing into the result changes the constant's images for every
     * other caller. In this table the length is always 1, 2 or 4, never 0.
     */
    public int[] getImageResIds() {
        return imageResIds;
    }

    public int getThumbnailRes() {
        return thumbnailRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Arguments are taken as given, with no checks. A null imageResIds is stored as null, and
     * getImageResIds then returns null. The id is not checked for uniqueness either, so a new
     * entry must choose the next free number itself.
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
    public int getId() {
        return id;
    }
}
