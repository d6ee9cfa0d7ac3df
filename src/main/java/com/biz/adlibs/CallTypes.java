package com.biz.adlibs;

import android.provider.CallLog;

/**
 * Types of a finished call, as the call log records them.
 */
public class CallTypes {
    public static final int INCOMING = CallLog.Calls.INCOMING_TYPE;
    public static final int OUTGOING = CallLog.Calls.OUTGOING_TYPE;
    public static final int MISSED = CallLog.Calls.MISSED_TYPE;
}
