package com.biz.adlibs;

import android.content.SharedPreferences;

import com.obbetix.base.PrefsHelper;

import org.greenrobot.eventbus.EventBus;

import slim.female.fitness.workout.WeightBmiFragment;

/**
 * The user's height (cm) and current weight (kg) in the app's preferences, -1 while unset; the
 * step screen's UserProfile reads the same keys.
 */
public class WeightPreferences {

    private static final WeightPreferences INSTANCE = new WeightPreferences();

    private WeightPreferences() {
    }

    public static WeightPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PrefsHelper.getPrefs();
    }

    public float getHeight() {
        return prefs().getFloat("user_height", -1F);
    }

    public float getWeight() {
        return prefs().getFloat("user_weight", -1F);
    }

    public void saveHeight(float cm) {
        prefs().edit().putFloat("user_height", cm).apply();
    }

    /**
     * Also adds the weight to the history, through the event the weight screen records.
     */
    public void saveWeight(float kg) {
        prefs().edit().putFloat("user_weight", kg).apply();
        EventBus.getDefault().post(new WeightBmiFragment.WeightAddedEvent(kg));
    }

    /**
     * Weight in kg over the square of the height in metres, or -1 while either is unset.
     */
    public float getBmi() {
        float height = getHeight();
        float weight = getWeight();
        if (height <= 0 || weight <= 0) {
            return -1F;
        }
        float meters = height / 100F;
        return weight / (meters * meters);
    }
}
