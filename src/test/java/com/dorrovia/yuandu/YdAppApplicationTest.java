package com.dorrovia.yuandu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.biz.adlibs.TimeChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The base application's clock-change receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YdAppApplication.class)
public class YdAppApplicationTest {

    private final List<Object> received = new ArrayList<>();

    @Subscribe
    public void onTimeChanged(TimeChangedEvent event) {
        received.add(event);
    }

    @Test
    public void aClockChangeReachesTheSubscribers() {
        EventBus.getDefault().register(this);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, received.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
