package com.biz.adlibs;

import com.obbetix.base.PrefsHelper;

/**
 * Whether the my-workouts screen has shown its first-use prompt.
 */
public class PromptState {

    private static final String KEY_PROMPT_SHOWN = "my_workout_prompt_shown";

    public static boolean hasShownPrompt() {
        return PrefsHelper.getPrefs().getBoolean(KEY_PROMPT_SHOWN, false);
    }

    static void setPromptShown() {
        PrefsHelper.getPrefs().edit().putBoolean(KEY_PROMPT_SHOWN, true).apply();
    }
}
