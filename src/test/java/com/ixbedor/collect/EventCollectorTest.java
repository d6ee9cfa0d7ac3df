package com.ixbedor.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.biz.adlibs.UploadEvent;
import com.ixbedor.UploadProxy;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import slim.female.fitness.workout.VendingInstallReferrerReceiver;

/**
 * The collector keeps what it records and sends it to the address its setting names, removing
 * only what the server took.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventCollectorTest {

    private final MockWebServer server = new MockWebServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        server.start();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("event_collector", Context.MODE_PRIVATE).edit()
                .putString("collect_url", server.url("/collect").toString()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void recordedEventsAreUploadedOnceAndThenRemoved() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200));
        EventCollector.saveEvent(context, "3", "MainActivity", "ca-app-pub-1", "entrance_ad_click");
        EventCollector.recordAdEvent(context, 2, "DayActivity", "banner");
        EventCollector.recordLog(context, "opened");

        EventCollector.uploadEvents(context);

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/collect/events", request.getPath());
        JSONArray items = new JSONArray(request.getBody().readUtf8());
        assertEquals(2, items.length());
        assertEquals("entrance_ad_click", items.getJSONObject(0).getString("name"));
        assertEquals("3", items.getJSONObject(0).getString("count"));
        assertEquals(2, items.getJSONObject(1).getInt("type"));

        EventCollector.uploadEvents(context);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aFailedUploadKeepsTheItemsForTheFlush() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(200));
        server.enqueue(new MockResponse().setResponseCode(200));
        EventCollector.recordReport(context, new UploadEvent("workout_done",
                Collections.singletonMap("day", "4")));
        EventCollector.saveFlaggedLog(context, "fb_native");

        EventCollector.uploadReports(context);
        assertEquals("/collect/reports", server.takeRequest(1, TimeUnit.SECONDS).getPath());

        EventCollector.flush(context);
        RecordedRequest logs = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/collect/logs", logs.getPath());
        assertTrue(new JSONArray(logs.getBody().readUtf8()).getJSONObject(0).getBoolean("flagged"));
        RecordedRequest reports = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/collect/reports", reports.getPath());
        assertEquals("4", new JSONArray(reports.getBody().readUtf8()).getJSONObject(0)
                .getJSONObject("params").getString("day"));

        EventCollector.flush(context);
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void withoutAnAddressNothingIsSentAndNothingIsLost() throws Exception {
        context.getSharedPreferences("event_collector", Context.MODE_PRIVATE).edit().clear().commit();
        EventCollector.recordLog(context, "offline");
        EventCollector.flush(context);
        assertEquals(0, server.getRequestCount());

        context.getSharedPreferences("event_collector", Context.MODE_PRIVATE).edit()
                .putString("collect_url", server.url("/").toString()).commit();
        server.enqueue(new MockResponse().setResponseCode(200));
        EventCollector.uploadLogs(context);
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/logs", request.getPath());
        assertEquals("offline", new JSONArray(request.getBody().readUtf8()).getJSONObject(0).getString("log"));
    }

    @Test
    public void aWifiConnectionAfterAFailedUploadSendsTheKeptItems() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(200));
        UploadProxy.startUploadService(context, false);
        EventCollector.recordLog(context, "kept");
        EventCollector.uploadLogs(context);
        assertEquals("/collect/logs", server.takeRequest(1, TimeUnit.SECONDS).getPath());

        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/collect/logs", request.getPath());
        assertEquals("kept", new JSONArray(request.getBody().readUtf8()).getJSONObject(0).getString("log"));
    }

    @Test
    public void anInstallReferrerIsLoggedWithTheCarrierAndTheScreenSize() throws Exception {
        shadowOf(context.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Carrier");
        server.enqueue(new MockResponse().setResponseCode(200));
        new VendingInstallReferrerReceiver().onReceive(context, new Intent("com.android.vending.INSTALL_REFERRER"));
        for (int i = 0; i < 100 && server.getRequestCount() == 0; i++) {
            Thread.sleep(10);
            EventCollector.uploadLogs(context);
        }

        String[] fields = new JSONArray(server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8())
                .getJSONObject(0).getString("log").split("\\|\\|");
        assertEquals("Carrier", fields[16]);
        assertEquals(fields[8] + "x" + fields[9], fields[19]);
    }
}
