/*
 * Robolectric tests for feedback and rating. The form's send button queues a "feedback" report
 * that the event collector then uploads. A form with only spaces sends nothing. The feedback item
 * and the rate dialog open the store page of the app's own package. setUp writes a local
 * MockWebServer's address into the collector's preferences under "collect_url", so uploads arrive
 * there as recorded requests. The server starts before each test and shuts down after it.
 */
package slim.female.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.biz.adlibs.FeedbackFragment;
import com.biz.adlibs.RateDialog;
import com.ixbedor.collect.EventCollector;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Feedback goes out as a report with its rating and text; the rate prompts open the store page.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the address is in place before any upload reads it.
        app.getSharedPreferences("event_collector", Context.MODE_PRIVATE).edit()
                .putString("collect_url", server.url("/").toString()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues a 200 answer, then calls uploadReports until the server has seen a request: at most
     * 100 tries, 20 ms apart, about two seconds. It then waits up to a second for that request and
     * returns null if none came.
     */
    private RecordedRequest uploadReports() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200));
        for (int i = 0; i < 100 && server.getRequestCount() == 0; i++) {
            EventCollector.uploadReports(app);
            Thread.sleep(20);
        }
        return server.takeRequest(1, TimeUnit.SECONDS);
    }

    @Test
    public void feedbackIsReportedWithItsRatingAndText() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((RatingBar) activity.findViewById(R.id.feedback_rating)).setRating(4);
        ((EditText) activity.findViewById(R.id.feedback_text)).setText(" More stretching, please ");
        activity.findViewById(R.id.feedback_send).performClick();
        assertTrue(activity.isFinishing());

        RecordedRequest request = uploadReports();
        assertEquals("/reports", request.getPath());
        // The body is a JSON array of reports, and the feedback report is expected at index 0.
        JSONObject report = new JSONArray(request.getBody().readUtf8()).getJSONObject(0);
        assertEquals("feedback", report.getString("name"));
        // The rating of 4 is sent as the string "4" inside params.
        assertEquals("4", report.getJSONObject("params").getString("rating"));
        // The surrounding spaces typed into the field must be trimmed from the sent text.
        assertEquals("More stretching, please", report.getJSONObject("params").getString("text"));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_text)).setText("   ");
        activity.findViewById(R.id.feedback_send).performClick();
        assertFalse(activity.isFinishing());
        // The pause gives any report that might have been queued time to be written before the
        // upload. A request count of zero then means nothing was queued at all.
        Thread.sleep(100);
        EventCollector.uploadReports(app);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void theFeedbackItemOpensTheFormAndTheStorePage() {
        FeedbackFragment item = new FeedbackFragment();
        // The item is inflated and bound by hand into a bare FrameLayout with the application as
        // context. Its starts are therefore read from the application's shadow, not from an
        // activity's.
        item.inflateView(LayoutInflater.from(app), new FrameLayout(app));
        item.bindView(item.getView());

        item.getView().findViewById(R.id.feedback_view).performClick();
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), form.getComponent().getClassName());

        item.getView().findViewById(R.id.rating_view).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
    }

    @Test
    public void theRateDialogOpensTheStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateDialog dialog = new RateDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.btn_rate).performClick();

        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
        // One rate click starts exactly one activity, and the dialog is dismissed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
