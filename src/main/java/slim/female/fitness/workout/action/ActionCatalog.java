package slim.female.fitness.workout.action;

import com.obbetix.base.PrefsHelper;

import java.util.Locale;

/**
 * The exercises of one day of the 30-day plan, of a body-part list or of a library part, with the
 * repeat count of each: repetitions for an exercise that plays two poses per repetition
 * (ActionItem.isVisible()), seconds for the others. A rest day has no exercises, so getActions()
 * returns null.
 */
public class ActionCatalog {

    // Catalog ids of the eight parts of the workout library; the 30-day plan uses the day numbers
    // 1 to 30 and the body-part lists 31 to 36.
    public static final int STOMACH = 41;
    public static final int WAIST = 42;
    public static final int HIPS = 43;
    public static final int LOWER_BODY = 44;
    public static final int LEG = 45;
    public static final int THIGH = 46;
    public static final int BODY = 47;
    public static final int PARTIAL_BODY = 48;

    private int dayId;
    private ActionItem[] actions;
    private int[] counts;

    public ActionCatalog(int dayId, ActionItem[] actions, int[] counts) {
        this.dayId = dayId;
        this.actions = actions;
        this.counts = counts;
    }

    public int getDayId() {
        return dayId;
    }

    public ActionItem[] getActions() {
        return actions;
    }

    /**
     * The planned repeat count of each action, at the same index as getActions().
     */
    public int[] getCounts() {
        return counts;
    }

    public void setCounts(int[] counts) {
        this.counts = counts;
    }

    /**
     * The repeat count the players run for the action at index. A count picked on the debug screen
     * (above 0) replaces the planned one.
     */
    public static int getRepeatCount(ActionCatalog catalog, int index) {
        int debugTimes = PrefsHelper.getPrefs().getInt("debug_action_repeat_times", 0);
        return debugTimes > 0 ? debugTimes : catalog.getCounts()[index];
    }

    /**
     * The subtitle of an action row: "x 12" for repetitions, "00:30" for seconds.
     */
    public static String getCountText(ActionCatalog catalog, int index) {
        int count = getRepeatCount(catalog, index);
        if (catalog.getActions()[index].isVisible()) {
            return "x " + count;
        }
        return String.format(Locale.US, "%02d:%02d", count / 60, count % 60);
    }

    public static class ActionListOne {
        public static int getDayId() {
            return 31;
        }
    }

    public static class ActionListTwo {
        public static int getDayId() {
            return 32;
        }
    }

    public static class ActionListThree {
        public static int getDayId() {
            return 33;
        }
    }

    public static class ActionListFour {
        public static int getDayId() {
            return 34;
        }
    }

    public static class ActionListFive {
        public static int getDayId() {
            return 35;
        }
    }

    public static class ActionListSix {
        public static int getDayId() {
            return 36;
        }
    }

    public static class Action1 {
        public static int id() {
            return STOMACH;
        }
    }

    public static class Action2 {
        public static int id() {
            return WAIST;
        }
    }

    public static class Action3 {
        public static int id() {
            return HIPS;
        }
    }

    public static class Action4 {
        public static int id() {
            return LOWER_BODY;
        }
    }

    public static class Action5 {
        public static int id() {
            return LEG;
        }
    }

    public static class Action6 {
        public static int id() {
            return THIGH;
        }
    }

    public static class Action7 {
        public static int id() {
            return BODY;
        }
    }

    public static class Action8 {
        public static int id() {
            return PARTIAL_BODY;
        }
    }
}
