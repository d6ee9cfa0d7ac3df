/*
 * Decides from the geo country code whether ads may run. Both checks start the background geo
 * fetch, then read the country code held by GeoVpnPrefs. A debug build overrides a blocked country
 * to true. checkDebugging also blocks "sg" and the unknown code "UN", and records the first block
 * through UploadProxy.
 */
package com.biz.adlibs;

import android.content.Context;

import com.ixbedor.UploadProxy;
import com.obbetix.base.LogUtil;
import com.dorrovia.yuandu.YdAppApplication;
import com.obbetix.base.PrefsHelper;

public class CountryAdLimit implements DebugChecker
{
    // Returns false for hk/cn, except in test builds
    public boolean isCountrySupported(Context context) {
        GeoVpnPrefs.fetchGeoInBackground();
        String countryCode = GeoVpnPrefs.getInstance().getCountryCode();
        // "UN" matches neither hk nor cn, so an unknown country is allowed here but blocked in
        // checkDebugging.
        boolean isLimited = !countryCode.equals("UN") && (countryCode.equalsIgnoreCase("hk") || countryCode.equalsIgnoreCase("cn"));
        if (isLimited) {
            LogUtil.logWithTag("adiplimit","country code is not supported");
            if (LogUtil.isDebug()) {
                LogUtil.logWithTag("adiplimit","country code is not supported, here is for test, return true");
                return true;
            }
        }

        return !isLimited;
    }

    // Returns false for unknown, hk, cn and sg, except hk/cn/sg in test builds
    @Override
    public boolean checkDebugging(Context context) {
        GeoVpnPrefs.fetchGeoInBackground();
        String countryCode = GeoVpnPrefs.getInstance().getCountryCode();
        boolean isLimited;
        // The match is case-sensitive, so "un" falls through to the country checks.
        if (!countryCode.equals("UN")) {
            isLimited = countryCode.equalsIgnoreCase("hk") || countryCode.equalsIgnoreCase("cn") || countryCode.equalsIgnoreCase("sg");
            if (isLimited) {
                // report only once
                if (!PrefsHelper.hasFlag("nop_countr_oper")) {
                    UploadProxy.logAd(YdAppApplication.getContext(), 1, "nop_countr_oper", countryCode);
                    PrefsHelper.setFlag("nop_countr_oper");
                }
                if (LogUtil.isDebug()) {
                    LogUtil.logWithTag("adiplimit","country code is not supported, here is for test, return true");
                    return true;
                }
            }
        } else {
            // An unknown country is blocked with no report and no debug override.
            isLimited = true;
        }

        return !isLimited;
    }

}
