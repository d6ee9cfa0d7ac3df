/*
 * Callback contract notified with the Activity when it resumes or pauses.
 */
package com.biz.adlibs;

import android.app.Activity;

public interface ActivityCallback {

    public void onActivityResumed(Activity activity);

    public void onActivityPaused(Activity activity);
}
