/*
 * Turns system close-dialogs broadcasts into callbacks. The constructor builds a receiver and
 * registers it on the given context. The receiver reads the broadcast's "reason" extra and calls
 * the AdCallback method matching the home, recent-apps or lock value. unregister detaches the
 * receiver through the context stored at construction, so it must be called on the same helper.
 */
package com.biz.adlibs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public class AdHelper {

    private BroadcastReceiver receiver = null;
    private Context context = null;
    private AdCallback listener = null;

    public interface AdCallback {
        public void onHomePressed();

        public void onRecentAppsPressed();

        public void onLockPressed();
    }

    public AdHelper(Context ctx, AdCallback cb) {
        context = ctx;
        listener = cb;

        // The field initialiser has just set receiver to null, so this check always passes and
        // each helper builds its own receiver.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                        String reason = intent.getStringExtra("reason");
                        // A missing or empty reason ends handling with no callback, and any other
                        // unrecognised reason falls through the chain with no effect.
                        if (TextUtils.isEmpty(reason))
                            return;

                        if (reason.equals("homekey")) {
                            if (listener != null)
                                listener.onHomePressed();
                        } else if (reason.equals("recentapps")) {
                            if (listener != null) {
                                listener.onRecentAppsPressed();
                            }
                        } else if (reason.equals("lock")) {
                            if (listener != null) {
                                listener.onLockPressed();
                            }
                        }
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        ctx.registerReceiver(receiver, filter);
    }

    /**
     * Clearing the field afterwards makes a second call do nothing.
     */
    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

}
