/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: its error codes and log tags. */
package com.biz.adlibs;

public final class ErrorCodes {

    public static final String TAG = "anythink";
    public static final String LOG_TAG = "anythink";
    public static final ErrorCodes NONE = new ErrorCodes("0", "none", "");

    public final String errorCode;
    public final String errorName;
    public final String errorMessage;

    private ErrorCodes(String errorCode, String errorName, String errorMessage) {
        this.errorCode = errorCode;
        this.errorName = errorName;
        this.errorMessage = errorMessage;
    }

    static String describe(String code) {
        switch (code) {
            case "2005":
                return "Load request limit reached";
            case "2008":
                return "Cached strategy not expired";
            case "2009":
                return "Placement capping reached";
            case "3001":
                return "Network load failed";
            case "3002":
                return "Invalid SDK parameters";
            case "3003":
                return "Ad format mismatch";
            case "4006":
                return "Ad show failed";
            default:
                return "Error " + code;
        }
    }

    public static final class ResultCode {

        public static final String LOAD_FAILED = "fail";
        public static final String ACTION_LOAD = "load";

        private ResultCode() {
        }
    }
}
