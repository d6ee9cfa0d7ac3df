/*
 * Registers a BroadcastReceiver for ACTION_CLOSE_SYSTEM_DIALOGS on the given context at
 * construction and maps the intent's "reason" extra to listener callbacks: "homekey" to onHomeKey,
 * "recentapps" to onRecentApps and "lock" to onLock. Empty or other reasons are ignored.
 * unregister removes the receiver and clears the field, so a second call does nothing.
 */
package com.obbetix.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public class HomeKeyReceiver {
    private BroadcastReceiver receiver = null;
    private Context context = null;
    private HomeKeyListener listener = null;

    public HomeKeyReceiver(Context context, HomeKeyListener listener) {
        this.context = context;
        this.listener = listener;
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null || !intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                        return;
                    }
                    String reason = intent.getStringExtra("reason");
                    if (TextUtils.isEmpty(reason)) {
                        return;
                    }
                    if (reason.equals("homekey")) {
                        // A null listener is allowed; the callback is then skipped while the
                        // receiver keeps running.
                        if (HomeKeyReceiver.this.listener != null) {
                            HomeKeyReceiver.this.listener.onHomeKey();
                        }
                    } else if (reason.equals("recentapps")) {
                        if (HomeKeyReceiver.this.listener != null) {
                            HomeKeyReceiver.this.listener.onRecentApps();
                        }
                    } else if (reason.equals("lock")) {
                        if (HomeKeyReceiver.this.listener != null) {
                            HomeKeyReceiver.this.listener.onLock();
                        }
                    }
                }
            };
        }
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregister() {
        if (receiver != null) {
            // The receiver stays registered on the constructor's context until this runs, so the
            // owner calls it before that context goes away.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public interface HomeKeyListener {
        void onHomeKey();

        void onRecentApps();

        void onLock();
    }
}
