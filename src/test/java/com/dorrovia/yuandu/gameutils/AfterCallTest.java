package com.dorrovia.yuandu.gameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;


import com.biz.adlibs.CallTypes;
import com.dorrovia.adlibs.R;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obbetix.base.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The after-call panel shows the call, and its close button hands a held rewarded ad to the cover
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterCallTest {

    @Test
    public void showsTheCallTimeAndDurationTheRightWayRound() {
        long callTime = 1_700_000_000_000L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigBallDataView.class);
        intent.putExtra(BigBallDataView.EXTRA_CALL_TYPE, CallTypes.OUTGOING);
        intent.putExtra(BigBallDataView.EXTRA_CALL_TIME, callTime);
        intent.putExtra(BigBallDataView.EXTRA_CALL_DURATION, 75L);
        BigBallDataView panel = Robolectric.buildActivity(BigBallDataView.class, intent).setup().get();

        assertEquals("Outgoing Call", ((TextView) panel.findViewById(R.id.call_type)).getText().toString());
        String expected = new SimpleDateFormat("MMM dd, hh:mm:ss a").format(new Date(callTime)) + "   0:01:15";
        assertEquals(expected, ((TextView) panel.findViewById(R.id.call_time)).getText().toString());
        assertEquals(1, AppPromoUtils.getDailyCount(WorkTags.WorkStatusTags.cend));
    }

    @Test
    public void closingOpensTheCoverScreenThatShowsTheHeldAd() {
        final boolean[] opened = {false};
        RewardedVideoAd ad = new RewardedVideoAd(RuntimeEnvironment.getApplication());
        ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override public void onRewardedVideoAdLoaded() { }
            @Override public void onRewardedVideoAdOpened() { opened[0] = true; }
            @Override public void onRewardedVideoStarted() { }
            @Override public void onRewardedVideoAdClosed() { }
            @Override public void onRewarded(RewardItem rewardItem) { }
            @Override public void onRewardedVideoAdLeftApplication() { }
            @Override public void onRewardedVideoAdFailedToLoad(int errorCode) { }
            @Override public void onRewardedVideoCompleted() { }
        });
        ad.loadAd("test-unit", null);
        shadowOf(Looper.getMainLooper()).idle();
        AppState.setExtra(ad);

        BigBallDataView panel = Robolectric.buildActivity(BigBallDataView.class).setup().get();
        panel.findViewById(R.id.button_fitness_close).performClick();
        assertTrue(panel.isFinishing());
        Intent cover = shadowOf(panel).getNextStartedActivity();
        assertEquals(EarnGoldView.class.getName(), cover.getComponent().getClassName());

        Activity coverScreen = Robolectric.buildActivity(EarnGoldView.class, cover).setup().get();
        assertTrue(opened[0]);
        assertNull(AppState.getExtra());
        assertTrue(coverScreen.isFinishing());
    }

    private static void phoneState(String... states) {
        for (String state : states) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEndedCallOpensThePanelUntilTheFeatureIsClosed() {
        String ringing = TelephonyManager.EXTRA_STATE_RINGING;
        String offHook = TelephonyManager.EXTRA_STATE_OFFHOOK;
        String idle = TelephonyManager.EXTRA_STATE_IDLE;
        String[][] calls = {{ringing, offHook, idle}, {ringing, idle}, {offHook, idle}};
        String[] shown = {"Incoming Call", "Missed Call", "Outgoing Call"};
        BigBallDataView panel = null;
        for (int i = 0; i < calls.length; i++) {
            long before = System.currentTimeMillis();
            phoneState(calls[i]);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BigBallDataView.class.getName(), opened.getComponent().getClassName());
            long callTime = opened.getLongExtra(BigBallDataView.EXTRA_CALL_TIME, -1L);
            assertTrue(callTime >= before && callTime <= System.currentTimeMillis());
            panel = Robolectric.buildActivity(BigBallDataView.class, opened).setup().get();
            assertEquals(shown[i], ((TextView) panel.findViewById(R.id.call_type)).getText().toString());
        }

        panel.findViewById(R.id.button_fitness_close_feature).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        phoneState(ringing, idle);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
