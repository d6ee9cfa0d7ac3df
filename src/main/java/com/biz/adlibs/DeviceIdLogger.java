/*
 * Runs the SDK's device-info and advertising-info setup on the stored context, swallowing any
 * exception so a failure never escapes run(). In debug mode it also builds a text holding both
 * identifiers.
 */
package com.biz.adlibs;

final class DeviceIdLogger implements Runnable {
    final AdSdk sdk;

    DeviceIdLogger(AdSdk adSdk) {
        this.sdk = adSdk;
    }

    @Override
    public final void run() {
        try {
            SdkDeviceInfo.initDeviceInfo(this.sdk.context);
            SdkDeviceInfo.initAdvertisingInfo(this.sdk.context);
        } catch (Exception unused) {
        }
        if (this.sdk.isDebug()) {
            String tag = LogTags.TAG;
            String message = "GAID(ADID): " + SdkDeviceInfo.getGaid() + " , AndroidID: "
                    + SdkDeviceInfo.getAndroidId(this.sdk.context);
        }
    }
}
