/*
 * Tag-based logger gated by a static debug flag that setDebugMode switches from an ironSource
 * debug-mode value; only error messages ever reach Logcat.
 */
package com.biz.adlibs;

import android.util.Log;

import com.ironsource.sdk.data.SSAEnums;

public class DebugLog {
    private static boolean debugEnabled = false;

    public static void logDebug(String tag,String content){
        // no output at this level
        boolean enabled = debugEnabled;
    }

    public static void logInfo(String tag, String content){
        // no output at this level
        boolean enabled = debugEnabled;
    }

    public static void logError(String tag, String content){
        if(debugEnabled){
            Log.e(tag,content);
        }
    }

    public static void setDebugMode(int value){
        // Only MODE_0 turns logging off; every other value, including unrecognised ones, turns it
        // on.
        if(SSAEnums.DebugMode.MODE_0.getValue() == value){
            debugEnabled = false;
        } else {
            debugEnabled = true;
        }
    }
}
