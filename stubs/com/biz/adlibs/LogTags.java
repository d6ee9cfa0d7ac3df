/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: its log tag. */
package com.biz.adlibs;

final class LogTags {

    static final String TAG = "anythink";

    private LogTags() {
    }
}
