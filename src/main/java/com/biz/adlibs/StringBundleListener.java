/*
 * Callback that receives a named event with a Bundle of its data.
 */
package com.biz.adlibs;

import android.os.Bundle;

public interface StringBundleListener {
    void onEvent(String eventName, Bundle bundle);
}
