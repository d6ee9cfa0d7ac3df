/*
 * Reports whether the country code from GeoVpnPrefs is outside a fixed exclusion list, treating
 * the code "UN" as not allowed.
 */
package slim.female.fitness.workout.reminder.notification;

import android.content.Context;

import com.biz.adlibs.GeoVpnPrefs;

public class RegionChecker {
    public boolean isAllowedRegion (Context context) {
        GeoVpnPrefs.fetchGeoInBackground();

        String countryCode = GeoVpnPrefs.getInstance().getCountryCode();
        if (countryCode.equals("UN")) {
            return false;
        }

        // Case is ignored here, so "US" and "us" are both rejected, while the "UN" check above is
        // case-sensitive.
        return !countryCode.equalsIgnoreCase("us") && !countryCode.equalsIgnoreCase("hk") &&
                !countryCode.equalsIgnoreCase("cn") && !countryCode.equalsIgnoreCase("sg");
    }
}
