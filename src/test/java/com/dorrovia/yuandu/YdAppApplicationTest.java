package com.dorrovia.yuandu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.biz.adlibs.TimeChangedEvent;
import com.obbetix.base.AppCore;
import com.obbetix.base.AppVersionTracker;
import com.obbetix.base.PrefsHelper;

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
 * The base application's start: context, base services, the previous start's time, the main
 * thread runner and the clock-change receiver.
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
    public void theStartSetsUpTheBaseServices() {
        YdAppApplication app = (YdAppApplication) RuntimeEnvironment.getApplication();
        assertSame(app, YdAppApplication.getInstance());
        assertNotNull(AppCore.getContext());
        assertEquals(app.getPackageName(), YdAppApplication.getContext().getPackageName());
        assertTrue(app.isMainProcess());
        assertNotNull(AppVersionTracker.getLastVersion());
        assertEquals(0L, YdAppApplication.getLastTimestamp());

        long firstStart = PrefsHelper.getBasePrefs().getLong("app_last_start_millis", -1L);
        app.onCreate();
        assertEquals(firstStart, YdAppApplication.getLastTimestamp());

        PrefsHelper.setFlag("nop_countr_oper");
        assertTrue(PrefsHelper.hasFlag("nop_countr_oper"));

        final List<String> ran = new ArrayList<>();
        YdAppApplication.postDelayed(() -> ran.add("later"), 1000L);
        YdAppApplication.post(() -> ran.add("now"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(2, ran.size());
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
