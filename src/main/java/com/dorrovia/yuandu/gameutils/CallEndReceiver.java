package com.dorrovia.yuandu.gameutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.biz.adlibs.CallTypes;
import com.obbetix.base.PrefsHelper;

/**
 * Follows the phone state (ringing, off-hook, idle) and, when a call ends, opens the after-call
 * panel with the call's type, time and length, unless the user closed the feature there.
 */
public class CallEndReceiver extends BroadcastReceiver {

    // A receiver of the manifest is made for each broadcast, so the call is kept here.
    private static String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    private static boolean incoming;
    private static long callTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // The same state may come twice, with and without the number.
        if (state == null || state.equals(lastState)) {
            return;
        }
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            incoming = true;
            callTime = System.currentTimeMillis();
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            // Off-hook after ringing answers the call; from idle it dials one.
            incoming = TelephonyManager.EXTRA_STATE_RINGING.equals(lastState);
            callTime = System.currentTimeMillis();
        } else if (PrefsHelper.getPrefs().getBoolean(WorkTags.CendSTags.cendS, true)) {
            int type = TelephonyManager.EXTRA_STATE_RINGING.equals(lastState) ? CallTypes.MISSED
                    : incoming ? CallTypes.INCOMING : CallTypes.OUTGOING;
            Intent panel = new Intent(context, BigBallDataView.class);
            panel.putExtra(BigBallDataView.EXTRA_CALL_TYPE, type);
            panel.putExtra(BigBallDataView.EXTRA_CALL_TIME, callTime);
            panel.putExtra(BigBallDataView.EXTRA_CALL_DURATION, (System.currentTimeMillis() - callTime) / 1000L);
            panel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(panel);
        }
        lastState = state;
    }
}
