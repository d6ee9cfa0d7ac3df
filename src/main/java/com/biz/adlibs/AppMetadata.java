/*
 * Holds an app's identity and build details: app id, version code and name, install UUID,
 * Crashlytics delivery mechanism, development platform and its version, build id and an int flag.
 * Every field is final and set once by the constructor.
 */
package com.biz.adlibs;

public class AppMetadata {
    public final String appId;
    public final String buildId;
    public final com.google.firebase.crashlytics.internal.common.DeliveryMechanism deliveryMechanism;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;
    public final String installUuid;
    public final int platformFlag;
    public final String versionCode;
    public final String versionName;

    /**
     * The argument order differs from the field order: versionCode and versionName come right
     * after appId, and buildId comes second to last, so swapping same-typed String arguments still
     * compiles.
     */
    public AppMetadata(String appId, String versionCode, String versionName, String installUuid, com.google.firebase.crashlytics.internal.common.DeliveryMechanism deliveryMechanism, String developmentPlatform, String developmentPlatformVersion, String buildId, int platformFlag) {
        this.appId = appId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.installUuid = installUuid;
        this.deliveryMechanism = deliveryMechanism;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
        this.buildId = buildId;
        this.platformFlag = platformFlag;
    }
}
