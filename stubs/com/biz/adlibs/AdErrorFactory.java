/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: it makes the SDK's errors. */
package com.biz.adlibs;

public final class AdErrorFactory {

    private AdErrorFactory() {
    }

    public static AdError create(String code, String platformCode, String platformMessage) {
        return new AdError(code, ErrorCodes.describe(code), platformCode, platformMessage);
    }
}
