package com.biz.adlibs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.Calendar;

import org.joda.time.Duration;
import org.joda.time.MutableInterval;
import org.joda.time.Period;
import org.joda.time.convert.ConverterManager;
import org.joda.time.convert.IntervalConverter;
import org.joda.time.convert.PeriodConverter;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The copies of library classes work as the library types they copy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryPiecesTest {

    @Test
    public void jodaConvertsThroughTheJoinedConverters() {
        ConverterManager manager = ConverterManager.getInstance();
        PeriodConverter oldPeriod = manager.addPeriodConverter(JodaMillisFieldHandler.INSTANCE);
        IntervalConverter oldInterval = manager.addIntervalConverter(NullIntervalHandler.instance);
        try {
            Duration ninetyMinutes = Duration.standardMinutes(90);
            assertSame(JodaMillisFieldHandler.INSTANCE, manager.getPeriodConverter(ninetyMinutes));
            Period period = new Period(ninetyMinutes);
            assertEquals(1, period.getHours());
            assertEquals(30, period.getMinutes());

            assertSame(NullIntervalHandler.instance, manager.getIntervalConverter(null));
            MutableInterval interval = new MutableInterval((Object) null);
            assertEquals(interval.getStartMillis(), interval.getEndMillis());
        } finally {
            manager.addPeriodConverter(oldPeriod);
            manager.addIntervalConverter(oldInterval);
        }
    }

    @Test
    public void gsonWritesAndReadsSqlDatesThroughTheAdapter() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(SqlDateTypeAdapter.FACTORY).create();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2020, Calendar.JANUARY, 2);
        java.sql.Date date = new java.sql.Date(day.getTimeInMillis());

        String json = gson.toJson(date);

        assertEquals("\"Jan 2, 2020\"", json);
        assertEquals(date, gson.fromJson(json, java.sql.Date.class));
        assertEquals(null, gson.fromJson("null", java.sql.Date.class));
    }

    @Test
    public void animatorsInterpolateColoursAndMatricesThroughTheEvaluators() {
        ValueAnimator colour = ValueAnimator.ofObject(new ArgbEvaluator(), 0xFF202020, 0xFF808080);
        colour.setCurrentFraction(0.5f);
        assertEquals(0xFF505050, colour.getAnimatedValue());
        ValueAnimator fade = ValueAnimator.ofObject(new ArgbEvaluator(), 0xFF000000, 0x00000000);
        fade.setCurrentFraction(0.5f);
        assertEquals(0x80000000, fade.getAnimatedValue());

        Matrix start = new Matrix();
        Matrix end = new Matrix();
        end.setScale(3f, 5f);
        ValueAnimator matrix = ValueAnimator.ofObject(new MatrixEvaluator(), start, end);
        matrix.setCurrentFraction(0.5f);
        float[] values = new float[9];
        ((Matrix) matrix.getAnimatedValue()).getValues(values);
        assertArrayEquals(new float[]{2f, 0f, 0f, 0f, 3f, 0f, 0f, 0f, 1f}, values, 0.0001f);
    }

    /** A middle segment's interpolator shapes the fraction inside that segment. */
    @Test
    public void eachKeyframeSegmentIsShapedByItsOwnInterpolator() {
        Keyframe.FloatKeyframe end = new Keyframe.FloatKeyframe(1f, 20f);
        end.setInterpolator(new AccelerateInterpolator());
        MultiKeyframeInterpolator keyframes = new MultiKeyframeInterpolator(
                new Keyframe.FloatKeyframe(0f, 0f), new Keyframe.FloatKeyframe(0.5f, 10f), end);

        assertEquals(12.5f, (Float) keyframes.getValue(0.75f), 0.0001f);
    }

    @Test
    public void theFileTreeListsEveryPlainFileOfTheFolder() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tree");
        folder.mkdirs();
        new File(folder, "a.txt").createNewFile();
        new File(folder, "b.txt").createNewFile();

        JSONObject tree = new JSONObject(SdkFileUtils.getFileTreeJson(folder.getParent(), "tree"));

        assertEquals(2, tree.getJSONArray("files").length());
    }
}
