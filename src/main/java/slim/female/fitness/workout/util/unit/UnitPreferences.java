/*
 * Picks the units shown for distance, height and weight from one stored boolean per quantity,
 * falling back to whether the default locale's country is metric when nothing is stored. Each unit
 * getter maps its boolean to a metric or imperial unit, and each setter writes that boolean back.
 * One shared instance is created on first use through the holder class.
 */
package slim.female.fitness.workout.util.unit;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obbetix.base.PrefsHelper;

import java.util.Locale;

public class UnitPreferences {
    /**
     * Read once, when the single instance is built, and shared by every getter and setter.
     */
    private final SharedPreferences prefs = PrefsHelper.getPrefs();

    private UnitPreferences() {
    }

    public static UnitPreferences getInstance() {
        // The holder's static field is initialised only when this line first touches the holder
        // class.
        return InstanceHolder.INSTANCE;
    }

    public Length.Unit getHeightUnit() {
        // With no stored value and an en_US default locale, the fallback is false, so this returns
        // FT.
        return isHeightMetric() ? Length.Unit.CM : Length.Unit.FT;
    }

    public Weight.Unit getWeightUnit() {
        return isWeightMetric() ? Weight.Unit.KG : Weight.Unit.LB;
    }

    public boolean isDefaultLocaleMetric() {
        return isMetricLocale(Locale.getDefault());
    }

    // Only the US, Liberia and Myanmar default to imperial units
    public boolean isMetricLocale(Locale locale) {
        // A missing locale or a blank country code counts as metric.
        if (locale == null) {
            return true;
        }
        String country = locale.getCountry();
        if (TextUtils.isEmpty(country)) {
            return true;
        }
        // Upper-casing lets a lower-case code such as "us" still match.
        country = country.toUpperCase();
        if ("US".equals(country) ||
                "LR".equals(country) ||
                "MM".equals(country)) {
            return false;
        }
        return true;
    }

    public boolean isDistanceMetric() {
        boolean defaultLocaleMetric = isDefaultLocaleMetric();
        // A stored choice always wins. The locale fallback is recomputed on every call, so a user
        // who never chose follows locale changes.
        return prefs.getBoolean("unit_distance_select_metric", defaultLocaleMetric);
    }

    public boolean isHeightMetric() {
        boolean defaultLocaleMetric = isDefaultLocaleMetric();
        return prefs.getBoolean("unit_height_select_metric", defaultLocaleMetric);
    }

    public void setDistanceMetric(boolean metric) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putBoolean("unit_distance_select_metric", metric).apply();
    }

    public boolean isWeightMetric() {
        boolean defaultLocaleMetric = isDefaultLocaleMetric();
        return prefs.getBoolean("unit_weight_select_metric", defaultLocaleMetric);
    }

    public void setHeightMetric(boolean metric) {
        prefs.edit().putBoolean("unit_height_select_metric", metric).apply();
    }

    public void setWeightMetric(boolean metric) {
        prefs.edit().putBoolean("unit_weight_select_metric", metric).apply();
    }

    public Length.Unit getDistanceUnit() {
        return isDistanceMetric() ? Length.Unit.KM : Length.Unit.MI;
    }

    private static final class InstanceHolder {
        private static UnitPreferences INSTANCE = new UnitPreferences();
    }
}
