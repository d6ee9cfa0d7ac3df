/*
 * Robolectric tests of the com.biz.adlibs ad flow. Each test instance registers itself on the
 * default EventBus, records every AdLoadedEvent and AdClickEvent, and finds the latest load event
 * for a placement after idling the main looper, because loads hand back their results through
 * queued main-thread work. Tests cover banner loading, config lookups by position, the daily show
 * and click caps, the premium, country and VPN gates, the geo lookup, interstitial cache loads and
 * the adb debugging check.
 */
package com.biz.adlibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.robust.adsource.adsource.AdType;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import slim.female.fitness.workout.R;

@RunWith(RobolectricTestRunner.class)
public class AdLoadingTest {
    /**
     * Expected unit for position 2 in the loaded config; it is also reused as the unit for
     * position 22.
     */
    private static final String BANNER_UNIT = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Events pile up over a whole test, so lookups go through lastLoaded, which returns the newest
     * matching event.
     */
    private final List<AdLoadedEvent> loaded = new ArrayList<>();
    private final List<AdClickEvent> clicked = new ArrayList<>();
    private Activity activity;

    @Subscribe
    public void onAdLoaded(AdLoadedEvent event) {
        loaded.add(event);
    }

    @Subscribe
    public void onAdClicked(AdClickEvent event) {
        clicked.add(event);
    }

    /**
     * Runs every task queued on the main looper, so posted loads and event deliveries finish
     * before the assertions that follow.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        Context context = RuntimeEnvironment.getApplication();
        // Built only for its side effects; idle() lets any work it queued finish before the
        // activity is created.
        new AdConfigLoader(context, R.xml.ad_source, new Integer[]{1, 2, 9, 17});
        idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Loaders read the activity from AdContext, so this must come before any test loads an ad.
        AdContext.init(activity);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the newest match: events for placements 2, 17 and 2 give the second placement 2 event.
     * If nothing matches, the result is null.
     */
    private AdLoadedEvent lastLoaded(int placement) {
        AdLoadedEvent found = null;
        for (AdLoadedEvent event : loaded) {
            if (event.getPlacementId() == placement) {
                found = event;
            }
        }
        return found;
    }

    @Test
    public void aPlacementLoadsAndItsEventReachesASubscriber() {
        new AdmobBannerLoader(AdType.ADMOB_SMART_BANNER, false).loadAd(2);
        idle();

        AdLoadedEvent event = lastLoaded(2);
        assertNotNull(event);
        assertEquals(AdType.ADMOB_SMART_BANNER, event.getAdResult().getAdType());
        assertNotNull(event.getAdResult().getAdView());
    }

    @Test
    public void remoteConfigValuesReachAdShowLimiter() {
        assertEquals(BANNER_UNIT, AdShowLimiter.getPositionValue(2));
        assertEquals("admob_banner", AdShowLimiter.getGroupName(2));
        assertFalse(AdShowLimiter.isDailyLimitReached());
        assertTrue(AdGate.isEnabled(3));

        // "3,0" turns position 3 off; "3,1" sets it back, because the limiter is reached through
        // static calls and its state may outlive this test.
        AdShowLimiter.parseBanZones("3,0");
        assertFalse(AdGate.isEnabled(3));
        AdShowLimiter.parseBanZones("3,1");
    }

    @Test
    public void theDailyShowCapStopsShowingOnceReachedAndResetsTheNextDay() {
        // With this setting one shown banner reaches the daily limit, as the assertion after the
        // show checks.
        AdShowLimiter.parseSoiweMax("0,1");
        // Gives position 22 group admob_banner and BANNER_UNIT, which getPositionValue(22) returns
        // once the cap resets.
        AdShowLimiter.putIntZoneConfig(22, "admob_banner," + BANNER_UNIT + ",1");
        new AdmobBannerLoader(AdType.ADMOB_BANNER, false).loadAd(22);
        idle();
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Adding the loaded view to the activity's content is what records the show; the idle()
        // that follows lets that count land.
        content.addView(lastLoaded(22).getAdResult().getAdView());
        idle();

        assertTrue(AdShowLimiter.isDailyLimitReached());
        // Cleared so a null from lastLoaded proves the second load sent no event.
        loaded.clear();
        new AdmobBannerLoader(AdType.ADMOB_BANNER, false).loadAd(22);
        idle();
        assertEquals(null, lastLoaded(22));

        // Whole days since the epoch: 1,641,600,000,000 ms divided by 86,400,000 gives day 19000.
        long today = System.currentTimeMillis() / (1000 * 60 * 60 * 24);
        // Storing yesterday's day, encoded like the stored value, makes the limiter see a new day,
        // so the cap no longer applies and position 22 serves its unit again.
        Preferences.getPreferences("default_sharepreferences_file_name")
                .putString("weadmob_cad_times_current_day", ValueCodec.encode(String.valueOf(today - 1)));
        assertFalse(AdShowLimiter.isDailyLimitReached());
        assertEquals(BANNER_UNIT, AdShowLimiter.getPositionValue(22));
    }

    @Test
    public void thePremiumStateTurnsAdsOff() {
        new AdManager(false).showAd(1);
        idle();
        assertEquals(AdType.ADMOB_INTERSTITIAL, lastLoaded(1).getAdResult().getAdType());

        // After this, isAdsRemoved is true and a show request for placement 9 posts no load event.
        AdConfig.setSubscription(true, "slim.female.fitness.workout.iab.msubs");
        assertTrue(AdConfig.isAdsRemoved());
        new AdManager(false).showAd(9);
        idle();
        assertEquals(null, lastLoaded(9));
    }

    @Test
    public void aClickOnANativeAdIsReportedAndCountsTowardTheClickCap() {
        // The show cap is raised so that only the click cap of 1 can trip the daily limit.
        AdShowLimiter.parseSoiweMax("0,1000");
        AdShowLimiter.setClickMax("1");
        new FbNativeBannerLoader(false).loadAd(17);
        idle();
        FrameLayout container = new FrameLayout(activity);
        new NativeAdBinder().bind(lastLoaded(17).getAdResult().getNativeBannerAd(), container);
        assertFalse(AdShowLimiter.isDailyLimitReached());

        // NativeAdBinder put the ad view at child 0; one click is reported with index 17 and
        // reaches the click cap.
        container.getChildAt(0).performClick();
        idle();
        assertEquals(17, clicked.get(0).getIndex());
        assertEquals(AdType.FB_NATIVE_BANNER, clicked.get(0).getOwner().getAdType());
        assertTrue(AdShowLimiter.isDailyLimitReached());
    }

    @Test
    public void theCountryOrVpnGateTurnsAdsOff() {
        // Prefs are set directly so both gates read them without any network call.
        GeoVpnPrefs prefs = GeoVpnPrefs.getInstance();
        prefs.setLocation(22.3, 114.2);
        prefs.setVpnUpdateTime(System.currentTimeMillis());
        prefs.setVpnState(false);
        prefs.setCountryCode("US");
        assertTrue(new CountryAdLimit().isCountrySupported(activity));
        assertFalse(VpnChecker.detectVpn());

        prefs.setCountryCode("CN");
        assertFalse(new CountryAdLimit().isCountrySupported(activity));

        prefs.setCountryCode("US");
        prefs.setVpnState(true);
        assertTrue(VpnChecker.detectVpn());
    }

    /**
     * The country comes from the geo address that the "geo.url" property names, here a server on
     * this machine; the ad gate then reads it.
     */
    @Test
    public void theCountryComesFromTheGeoAddressThatTheSettingNames() throws Exception {
        // Clears the singleton through reflection so the next getInstance starts with the country
        // unknown ("UN") and must fetch it from geo.url.
        Field instance = GeoVpnPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"latitude\":\"22.3\",\"longitude\":\"114.2\",\"country_code\":\"HK\"}"));
        server.start();
        // The old value is saved so the finally block can restore it for later tests.
        String address = System.getProperty("geo.url");
        System.setProperty("geo.url", server.url("/v1/ip/geo.json").toString());
        try {
            // While the country is still unknown the gate allows ads; the loop then polls up to
            // 200 times at 10 ms, about 2 s, for the fetch to store a code.
            assertTrue(new CountryAdLimit().isCountrySupported(activity));
            for (int i = 0; i < 200 && GeoVpnPrefs.getInstance().getCountryCode().equals("UN"); i++) {
                Thread.sleep(10);
                idle();
            }
            // takeRequest waits up to 1 s and proves the request went to the address the property
            // names.
            assertEquals("/v1/ip/geo.json", server.takeRequest(1, TimeUnit.SECONDS).getPath());
            assertEquals("HK", GeoVpnPrefs.getInstance().getCountryCode());
            assertFalse(new CountryAdLimit().isCountrySupported(activity));
        } finally {
            System.setProperty("geo.url", address);
            server.shutdown();
        }
    }

    /**
     * Loads asked from a background thread each take their own position's unit; a position without
     * a unit falls back once and stops.
     */
    @Test
    public void theInterstitialCacheLoadsEachPositionsOwnUnitAndStopsWithoutOne() throws Exception {
        AdShowLimiter.putIntZoneConfig(30, "admob_full,unit-30,1");
        AdShowLimiter.putIntZoneConfig(31, "admob_full,unit-31,1");
        final Map<Integer, String> units = new HashMap<>();
        final AdRequestConfig.Listener listener = new AdRequestConfig.Listener() {
            @Override
            public void onAdLoaded(InterstitialAd ad, int position) {
                units.put(position, ad.getAdUnitId());
            }

            @Override
            public void onAdReady(InterstitialAd ad) {
            }

            @Override
            public void onAdOpened(InterstitialAd ad) {
            }

            @Override
            public void onNativeAdLoaded(UnifiedNativeAd ad, int position) {
            }

            @Override
            public void setNativeAd(UnifiedNativeAd ad) {
            }

            @Override
            public void onNativeAdClicked(UnifiedNativeAd ad) {
            }
        };
        // Both loads start on a non-main thread; join() waits for it, and idle() then delivers the
        // listener callbacks queued on the main looper.
        Thread background = new Thread(new Runnable() {
            @Override
            public void run() {
                InterstitialCache.getInstance().loadAd(activity, new AdRequestConfig(30, 4, listener, null));
                InterstitialCache.getInstance().loadAd(activity, new AdRequestConfig(31, 4, listener, null));
            }
        });
        background.start();
        background.join();
        idle();
        assertEquals("unit-30", units.get(30));
        assertEquals("unit-31", units.get(31));

        // Position 32 has no zone config, so no load is reported for it.
        InterstitialCache.getInstance().loadAd(activity, new AdRequestConfig(32, 2, listener, null));
        idle();
        assertFalse(units.containsKey(32));
    }

    @Test
    public void theDebugCheckFollowsTheUsbDebuggingSetting() {
        // ADB_ENABLED 0 makes checkDebugging return false, 1 makes it return true.
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        assertFalse(new AdbDebugChecker().checkDebugging(activity));

        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertTrue(new AdbDebugChecker().checkDebugging(activity));
    }
}
