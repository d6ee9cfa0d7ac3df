/* Stand-in for the AppLovin SDK (com.applovin.impl.sdk.utils), with the names the app's pieces call: view helpers. */
package com.applovin.impl.sdk.utils;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Brings the view to the front of its parent, adding it there when it has no parent. */
    public static void bringToFront(ViewGroup parent, View view) {
        if (view.getParent() == null) {
            parent.addView(view);
        }
        view.bringToFront();
    }
}
