/*
 * Collects device and app identifiers into a report object and serializes them as one
 * "||"-delimited line. The constructor fills selected fields from DeviceIds, AppVersionUtils and
 * the ad-tracking check. The rest keep their "0" defaults or whatever DeviceInfo supplies.
 * toReportString writes a fixed leading 19 and then the fields in a fixed order with no trailing
 * separator, so field position defines the format.
 */
package com.biz.adlibs;

import android.content.Context;

public class DeviceReport extends DeviceInfo {

    public String protocolVersion = "1";

    public String imei = "0";
    public String flagA = "0";
    public String flagB = "0";
    public String flagC = "0";
    public String appFlag = "0";
    public String adTrackingDisabled = "0";
    public String flagD = "0";
    public String flagE = "0";
    public String flagF = "0";
    public String flagG = "0";
    public String androidId = "0";
    public String packageName = "0";
    public String deviceBrand = "0";

    public DeviceReport(Context context) {
        networkType = DeviceIds.getNetworkType(context);
        flagA = DeviceIds.getImei(context);
        androidId = DeviceIds.getAndroidId(context);
        appFlag = "0";
        // Inverted flag: "0" when tracking is enabled, "1" when it is disabled.
        adTrackingDisabled = AdTrackingChecker.isAdTrackingEnabled(context) ? "0" : "1";
        screenWidth = DeviceIds.getScreenWidth(context);
        // These three inherited fields are filled with the app channel, version code and version
        // name, and are written into their slots in toReportString.
        screenHeight = AppVersionUtils.getChannel(context);
        density = String.valueOf(AppVersionUtils.getVersionCode(context));
        language = AppVersionUtils.getVersionName(context);
        packageName = context.getPackageName();
        deviceBrand = DeviceIds.getDeviceBrand(context);
    }

    public String toReportString() {
        StringBuilder sb = new StringBuilder();
        sb.append(19).append("||");
        sb.append(buildTag).append("||");
        sb.append(networkType).append("||");
        // Also stores the freshly formatted time into the inherited timestamp field, so each call
        // refreshes it.
        sb.append(timestamp = timestampOf("%Y-%m-%d %H:%M:%S")).append("||");
        sb.append(osVersion).append("||");
        sb.append(boardName).append("||");
        sb.append(deviceModel).append("||");
        sb.append(screenWidth).append("||");
        sb.append(screenHeight).append("||");
        sb.append(density).append("||");
        sb.append(language).append("||");
        sb.append(protocolVersion).append("||");
        sb.append(imei).append("||");
        sb.append(flagA).append("||");
        sb.append(flagB).append("||");
        sb.append(flagC).append("||");
        sb.append(appFlag).append("||");
        sb.append(adTrackingDisabled).append("||");
        sb.append(flagD).append("||");
        sb.append(flagE).append("||");
        sb.append(flagF).append("||");
        sb.append(flagG).append("||");
        sb.append(androidId).append("||");
        sb.append(packageName).append("||");
        sb.append(deviceBrand);
        return sb.toString();
    }
}
