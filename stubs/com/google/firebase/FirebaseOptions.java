/* Stand-in for Firebase common (com.google.firebase): the options of a Firebase app, read from the
 * app's google_app_id string resource when it has one. */
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {

    private final String applicationId;

    private FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    public static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return new FirebaseOptions(id == 0 ? "" : context.getString(id));
    }
}
