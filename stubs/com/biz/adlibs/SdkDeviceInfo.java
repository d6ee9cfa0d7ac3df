/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: its device information (the advertising id is the empty id without Play services). */
package com.biz.adlibs;

import android.content.Context;
import android.provider.Settings;

final class SdkDeviceInfo {

    private static String gaid = "";

    private SdkDeviceInfo() {
    }

    static void initDeviceInfo(Context context) {
    }

    static void initAdvertisingInfo(Context context) {
        gaid = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    static String getGaid() {
        return gaid;
    }

    static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
