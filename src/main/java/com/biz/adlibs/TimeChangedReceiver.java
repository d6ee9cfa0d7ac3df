package com.biz.adlibs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives TIME_SET and TIMEZONE_CHANGED and posts TimeChangedEvent.
 */
public class TimeChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(TimeChangedEvent.INSTANCE);
    }
}
