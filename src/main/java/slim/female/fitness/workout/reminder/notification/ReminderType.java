/*
 * Describes one kind of reminder: a numeric id, string and drawable resource ids, and an
 * IntentProvider that builds, at show time, the intent opened on tap. Seven shared instances are
 * declared as static fields. ReminderRegistry indexes them by id, while ReminderNotifier takes the
 * image, the text resource as title and the subtext as message, and calls the provider. Providers
 * build intents from the application context given by WorkoutApplication, and a null intent means
 * no tap action.
 */
package slim.female.fitness.workout.reminder.notification;

import android.content.Context;
import android.content.Intent;

import com.biz.adlibs.StepSupport;

import slim.female.fitness.workout.MainActivity;
import slim.female.fitness.workout.R;
import slim.female.fitness.workout.SpecialActivity;
import slim.female.fitness.workout.WorkoutApplication;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.steps.StepActivity;

public class ReminderType {

    /**
     * Opens the step screen only while the device counts steps. Otherwise it returns null and the
     * reminder has no tap action.
     */
    private static final IntentProvider STEP_INTENT = new IntentProvider() {
        @Override
        public Intent getIntent() {
            Context context = WorkoutApplication.getAppContext();
            // Checked on every getIntent call, so a change in step support shows at the next
            // reminder.
            if (StepSupport.isStepAvailable()) {
                return StepActivity.createIntent(context, 0);
            }
            return null;
        }
    };

    /**
     * Opens the main screen, passing 0 as the second argument, and never returns null.
     */
    private static final IntentProvider MAIN_INTENT = new IntentProvider() {
        @Override
        public Intent getIntent() {
            return MainActivity.createIntent(WorkoutApplication.getAppContext(),
                    0);
        }
    };

    /**
     * Each special provider opens SpecialActivity for one workout day, reading the day id per
     * call: 1 uses ActionListFive, 2 ActionListSix, 3 ActionListOne, 4 ActionListFour.
     */
    private static final IntentProvider SPECIAL_INTENT_1 = new IntentProvider() {
        @Override
        public Intent getIntent() {
            return SpecialActivity.createIntent(
                    WorkoutApplication.getAppContext(), 0, ActionCatalog.ActionListFive.getDayId()
            );
        }
    };

    private static final IntentProvider SPECIAL_INTENT_2 = new IntentProvider() {
        @Override
        public Intent getIntent() {
            return SpecialActivity.createIntent(
                    WorkoutApplication.getAppContext(), 0, ActionCatalog.ActionListSix.getDayId()
            );
        }
    };

    private static final IntentProvider SPECIAL_INTENT_3 = new IntentProvider() {
        @Override
        public Intent getIntent() {
            return SpecialActivity.createIntent(
                    WorkoutApplication.getAppContext(), 0, ActionCatalog.ActionListOne.getDayId()
            );
        }
    };

    private static final IntentProvider SPECIAL_INTENT_4 = new IntentProvider() {
        @Override
        public Intent getIntent() {
            return SpecialActivity.createIntent(
                    WorkoutApplication.getAppContext(), 0, ActionCatalog.ActionListFour.getDayId()
            );
        }
    };

    /**
     * Used by TYPE_2, whose notification is posted without a content intent.
     */
    private static final IntentProvider NO_INTENT = new IntentProvider() {
        @Override
        public Intent getIntent() {
            return null;
        }
    };

    /**
     * Arguments are id, text, title, subtext, large image, popup icon, force, provider; ids must
     * differ, because ReminderRegistry keys on them and a repeat would replace the earlier entry.
     */
    public static ReminderType TYPE_1 = new ReminderType(1,
            R.string.reminder_text_1, R.string.reminder_title_1, R.string.reminder_sub_1,
            R.drawable.reminder_large_1, R.drawable.reminder_icon_1, 1, MAIN_INTENT
    );

    public static ReminderType TYPE_2 = new ReminderType(2,
            R.string.reminder_text_2, R.string.reminder_title_2, R.string.reminder_sub_2,
            R.drawable.reminder_large_2, R.drawable.reminder_icon_2, 1, NO_INTENT
    );

    public static ReminderType TYPE_3 = new ReminderType(3,
            R.string.reminder_text_3, R.string.reminder_title_3, R.string.reminder_sub_3,
            R.drawable.reminder_large_3, R.drawable.reminder_icon_3, 1, SPECIAL_INTENT_1
    );

    public static ReminderType TYPE_4 = new ReminderType(4,
            R.string.reminder_text_4, R.string.reminder_title_4, R.string.reminder_sub_4,
            R.drawable.reminder_large_4, R.drawable.reminder_icon_4, 1, SPECIAL_INTENT_2
    );

    public static ReminderType TYPE_5 = new ReminderType(5,
            R.string.reminder_text_5, R.string.reminder_title_5, R.string.reminder_sub_5,
            R.drawable.reminder_large_5, R.drawable.reminder_icon_5, 1, SPECIAL_INTENT_3
    );

    public static ReminderType TYPE_6 = new ReminderType(6,
            R.string.reminder_text_6, R.string.reminder_title_6, R.string.reminder_sub_6,
            R.drawable.reminder_large_6, R.drawable.reminder_icon_6, 1, SPECIAL_INTENT_4
    );

    public static ReminderType TYPE_7 = new ReminderType(7,
            R.string.reminder_text_7, R.string.reminder_title_7, R.string.reminder_sub_7,
            R.drawable.reminder_large_7, R.drawable.reminder_icon_7, 1, STEP_INTENT
    );

    /**
     * Also the PendingIntent request code in ReminderNotifier, which keeps tap intents of
     * different types apart.
     */
    private int typeId;

    private int textRes;

    private int titleRes;

    private int subtextRes;

    private int imageRes;

    private int popupIconRes;

    /**
     * Called on every showNotification, so the intent is rebuilt each time rather than cached.
     */
    private IntentProvider intentProvider;

    /**
     * Package-private, so providers can only be written inside this package.
     */
    interface IntentProvider {

        Intent getIntent();
    }

    /**
     * No argument is checked, so a bad resource id fails only when the notification is built.
     */
    public ReminderType(int typeId, int textRes, int titleRes, int subtextRes, int imageRes, int popupIconRes, int force,
                        IntentProvider intentProvider) {
        this.typeId = typeId;
        this.textRes = textRes;
        this.titleRes = titleRes;
        this.subtextRes = subtextRes;
        this.imageRes = imageRes;
        this.popupIconRes = popupIconRes;
        this.intentProvider = intentProvider;
    }

    public int getPopupIconRes() {
        return popupIconRes;
    }

    public int getSubtextRes() {
        return subtextRes;
    }

    /**
     * Returns the same field as getSubtextRes.
     */
    public int getSubtextResId() {
        return subtextRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public IntentProvider getIntentProvider() {
        return intentProvider;
    }

    @Override
    public String toString() {
        // Shows only the id, for example "[mId: 3] " for TYPE_3, with a trailing space.
        return "[mId: " + typeId + "] ";
    }

}
