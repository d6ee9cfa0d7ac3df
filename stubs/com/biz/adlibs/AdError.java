/* Stand-in for the AnyThink (TopOn) SDK's AdError, which the app carries in com.biz.adlibs: why an
 * ad did not load or play. */
package com.biz.adlibs;

public class AdError {

    private final String code;
    private final String message;
    private final String platformCode;
    private final String platformMessage;

    public AdError(String code, String message) {
        this(code, message, "", "");
    }

    public AdError(String code, String message, String platformCode, String platformMessage) {
        this.code = code;
        this.message = message;
        this.platformCode = platformCode;
        this.platformMessage = platformMessage;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDesc() {
        return message;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + message + " ]platformCode:[ " + platformCode + " ]platformMSG:[ " + platformMessage + " ]";
    }
}
