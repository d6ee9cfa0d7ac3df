/*
 * Builds a device report from inherited DeviceInfo fields and its own fields, filled from
 * DeviceIds and AppVersionUtils, and flattens it into one "||"-separated record. The constructor
 * takes the IMEI and fills the context-dependent values; buildPayload then joins them in a fixed
 * order.
 */
package com.biz.adlibs;

import android.content.Context;

public class DeviceIdReport extends DeviceInfo {
    public  String androidId;
    public  String deviceModel2 = "GN-01";
    public  String deviceBrand = "";
    public  String deviceId = "";
    public  String carrier = "";
    public  String networkType2 = "";
    public  String country = "";
    public  String deviceCode = "E19";
    public  String language2 = "";

    /**
     * Assigns the app version name to language and a formatted current timestamp to density, so
     * those two payload slots carry these values.
     */
    public DeviceIdReport(Context context, String imei) {
        super();
        this.deviceId = imei;
        this.networkType = DeviceIds.getNetworkType(context);
        this.screenWidth = DeviceIds.getScreenWidth(context);
        this.androidId = DeviceIds.getAndroidId(context);
        this.versionCode = String.valueOf(AppVersionUtils.getVersionCode(context));
        this.language = AppVersionUtils.getVersionName(context);
        this.density = timestampOf("%Y-%m-%d %H:%M:%S");
    }

    @Override
    public String buildPayload() {
        // The result is "41" followed by 16 fields in this order, 17 in all; userAgent is
        // inherited and not set here, and any null field shows as "null" through string
        // concatenation.
        return "41||" + DeviceInfo.buildTag
                + "||" + networkType
                + "||" + density
                + "||" + deviceModel2
                + "||" + deviceBrand
                + "||" + deviceCode
                + "||" + deviceId
                + "||" + screenWidth
                + "||" + androidId
                + "||" + versionCode
                + "||" + language
                + "||" + carrier
                + "||" + networkType2
                + "||" + country
                + "||" + userAgent
                + "||" + language2;

    }
}
