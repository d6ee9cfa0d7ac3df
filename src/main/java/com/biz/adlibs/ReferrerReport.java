/*
 * Builds a device and network report and serializes it as one "||"-delimited string. The
 * constructor fills several fields through a Context. Fields it leaves alone keep their "0"
 * defaults unless assigned from outside, and toReportString emits every field in fixed positions.
 */
package com.biz.adlibs;

import android.content.Context;

public class ReferrerReport extends DeviceInfo {

    /**
     * Apart from protocolVersion, networkTypeCode, carrier and screenSize, the constructor never
     * sets these, so they report "0" unless assigned directly.
     */
    public String appId = "0";
    public String protocolVersion = "0";
    public String sdkType = "1";
    public String adType = "0";
    public String adPosition = "0";
    public String orientation = "0";
    public String networkTypeCode = "0";
    public String carrier = "0";
    public String model = "0";
    public String osVersion2 = "0";
    public String screenSize = "0";

    public ReferrerReport(Context context) {
        networkType = DeviceIds.getNetworkType(context);
        protocolVersion = "k001";
        screenWidth = DeviceIds.getScreenWidth(context);
        screenHeight = AppVersionUtils.getScreenHeight(context);
        density = String.valueOf(AppVersionUtils.getDensity(context));
        language = AppVersionUtils.getLanguage(context);
        networkTypeCode = DeviceIds.getNetworkTypeCode(context);
        carrier = DeviceIds.getCarrier(context);
        // Must follow the width and height assignments; for example, 1080 and 1920 give
        // "1080x1920".
        screenSize = screenWidth + "x" + screenHeight;
    }

    // Fields joined with "||" in a fixed order; also stores the timestamp used
    @Override
    public String toReportString() {
        // Readers parse by position, so inserting or reordering a field shifts every later value.
        // A null field prints as "null".
        return "45||" +
                boardName +
                "||" + networkType +
                "||" + (timestamp = timestampOf("%Y-%m-%d %H:%M:%S")) +
                "||403||" + appId +
                "||" + protocolVersion +
                "||" + sdkType +
                "||" + screenWidth +
                "||" + screenHeight +
                "||" + density +
                "||" + language +
                "||" + adType +
                "||" + adPosition +
                "||" + orientation +
                "||" + networkTypeCode +
                "||" + carrier +
                "||" + model +
                "||" + osVersion2 +
                "||" + screenSize;
    }
}
