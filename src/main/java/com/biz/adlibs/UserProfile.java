package com.biz.adlibs;

import com.obbetix.base.PrefsHelper;

/**
 * The height and weight the user entered on the weight/BMI screen, -1 while unset.
 */
public class UserProfile {
    private static final UserProfile INSTANCE = new UserProfile();

    private UserProfile() {
    }

    public static UserProfile getInstance() {
        return INSTANCE;
    }

    /**
     * In centimetres.
     */
    public float getHeight() {
        return PrefsHelper.getPrefs().getFloat("user_height", -1f);
    }

    /**
     * In kilograms.
     */
    public float getWeight() {
        return PrefsHelper.getPrefs().getFloat("user_weight", -1f);
    }
}
