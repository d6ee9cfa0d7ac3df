/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: its tracking codes. */
package com.biz.adlibs;

public final class TrackingConstants {

    private TrackingConstants() {
    }

    public static final class ErrorCodes {

        public static final String SHOW_CODE = "show";
        public static final String CLOSE_CODE = "close";
        public static final String CLICK_CODE = "click";
        public static final String COMMON_MSG = "";

        private ErrorCodes() {
        }
    }
}
