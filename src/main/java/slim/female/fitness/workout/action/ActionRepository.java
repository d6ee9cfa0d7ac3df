/*
 * Holds the ordered exercise table and maps an exercise id to its slot. ActionLoader reads the
 * same table by index, wrapping with a modulo, so the order of entries fixes which exercises each
 * catalog gets.
 */
package slim.female.fitness.workout.action;

/**
 * Finds an exercise of the ActionItem table by its id.
 */
public class ActionRepository {

    // Index i holds the exercise with id i + 1; the ids run 1 to 64 without gaps.
    static final ActionItem[] ACTIONS = new ActionItem[]{
            ActionItem.ACTION_1, ActionItem.ACTION_2, ActionItem.ACTION_3, ActionItem.ACTION_4,
            ActionItem.ACTION_5, ActionItem.ACTION_6, ActionItem.ACTION_7, ActionItem.ACTION_8,
            ActionItem.ACTION_9, ActionItem.ACTION_10, ActionItem.ACTION_11, ActionItem.ACTION_12,
            ActionItem.ACTION_13, ActionItem.ACTION_14, ActionItem.ACTION_15, ActionItem.ACTION_16,
            ActionItem.ACTION_17, ActionItem.ACTION_18, ActionItem.ACTION_19, ActionItem.ACTION_20,
            ActionItem.ACTION_21, ActionItem.ACTION_22, ActionItem.ACTION_23, ActionItem.ACTION_24,
            ActionItem.ACTION_25, ActionItem.ACTION_26, ActionItem.ACTION_27, ActionItem.ACTION_28,
            ActionItem.ACTION_29, ActionItem.ACTION_30, ActionItem.ACTION_31, ActionItem.ACTION_32,
            ActionItem.ACTION_33, ActionItem.ACTION_34, ActionItem.ACTION_35, ActionItem.ACTION_36,
            ActionItem.ACTION_37, ActionItem.ACTION_38, ActionItem.ACTION_39, ActionItem.ACTION_40,
            ActionItem.ACTION_41, ActionItem.ACTION_42, ActionItem.ACTION_43, ActionItem.ACTION_44,
            ActionItem.ACTION_45, ActionItem.ACTION_46, ActionItem.ACTION_47, ActionItem.ACTION_48,
            ActionItem.ACTION_49, ActionItem.ACTION_50, ActionItem.ACTION_51, ActionItem.ACTION_52,
            ActionItem.ACTION_53, ActionItem.ACTION_54, ActionItem.ACTION_55, ActionItem.ACTION_56,
            ActionItem.ACTION_57, ActionItem.ACTION_58, ActionItem.ACTION_59, ActionItem.ACTION_60,
            ActionItem.ACTION_61, ActionItem.ACTION_62, ActionItem.ACTION_63, ActionItem.ACTION_64
    };

    /**
     * Gets the exercise by direct index, with no search.
     */
    public static ActionItem findById(int id) {
        // Id 1 reads index 0 and id 64 reads index 63. Any id outside 1 to 64 throws
        // ArrayIndexOutOfBoundsException.
        return ACTIONS[id - 1];
    }
}
