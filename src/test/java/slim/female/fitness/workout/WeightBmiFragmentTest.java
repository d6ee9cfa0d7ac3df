/*
 * Robolectric tests for WeightBmiFragment hosted in a bare BaseActivity, plus static helpers that
 * SettingActivityTest reuses. resetUnits swaps in a new UnitPreferences through reflection,
 * showWeightTab attaches the fragment, and enterInDialog clicks a button, fills the latest dialog,
 * presses OK, runs the main looper and requires the dialog to close. The tests read the shown
 * texts and the first data set of the chart to check BMI and category in both unit systems,
 * refusal of bad input, a weight saved from the break screen and the reset. tearDown restores the
 * default time zone and removes the unit keys.
 */
package slim.female.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.biz.adlibs.ViewItemManager;
import com.biz.adlibs.WorkoutDbHelper;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.obbetix.base.PrefsHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import slim.female.fitness.workout.util.unit.UnitPreferences;

/**
 * The weight tab: height and weight entered through its dialogs give the BMI and its category,
 * entered weights make the chart, reset clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightBmiFragmentTest {
    /**
     * Taken when the class loads, before any test moves the default zone, so tearDown can put it
     * back.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    /**
     * Stays null until open is called, hence the check in tearDown.
     */
    private ActivityController<BaseActivity> host;
    private View root;

    @Before
    public void setUp() throws Exception {
        resetUnits();
    }

    @After
    public void tearDown() throws Exception {
        if (host != null) {
            host.pause().stop().destroy();
        }
        TimeZone.setDefault(ZONE);
        PrefsHelper.getPrefs().edit().remove("unit_height_select_metric")
                .remove("unit_weight_select_metric").remove("unit_distance_select_metric").commit();
    }

    /**
     * The unit store keeps the preferences of the app it first met; each test starts it afresh.
     */
    static void resetUnits() throws Exception {
        // The singleton lives in a static INSTANCE field of a nested InstanceHolder class; it is
        // reached by reflection and overwritten with an object from the private no-argument
        // constructor.
        Field holder = Class.forName(UnitPreferences.class.getName() + "$InstanceHolder").getDeclaredField("INSTANCE");
        holder.setAccessible(true);
        Constructor<UnitPreferences> constructor = UnitPreferences.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        holder.set(null, constructor.newInstance());
    }

    static ActivityController<BaseActivity> showWeightTab() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        // commitNow attaches the fragment at once, and idle then runs whatever it posted to the
        // main looper.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WeightBmiFragment()).commitNow();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * inputs and values are paired by index, so values needs at least as many entries as inputs;
     * enterHeight therefore always takes two, as in 165 and an empty inch field.
     */
    static void enterInDialog(View root, int button, int[] inputs, String[] values, int ok) {
        root.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < inputs.length; i++) {
            ((EditText) dialog.findViewById(inputs[i])).setText(values[i]);
        }
        dialog.findViewById(ok).performClick();
        idle();
        // A refused entry keeps the dialog open and fails here, so the refusal test drives its
        // dialogs by hand.
        assertTrue(!dialog.isShowing());
    }

    static void enterHeight(View root, String... values) {
        // The first field holds cm or feet and the second inches, depending on the height unit.
        enterInDialog(root, R.id.heightBtn, new int[]{R.id.height_input, R.id.height_inch_input}, values, R.id.height_ok_button);
    }

    static void enterWeight(View root, String value) {
        enterInDialog(root, R.id.weightBtn, new int[]{R.id.calibration_weight_input}, new String[]{value},
                R.id.calibration_weight_ok_button);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<Entry> chartEntries(View root) {
        LineChart chart = root.findViewById(R.id.chart);
        // Only the first data set is read; the tests take its last entry as the newest point.
        return ((LineDataSet) chart.getData().getDataSets().get(0)).getEntries();
    }

    /**
     * Milliseconds since the epoch divided by 86,400,000, so this is the UTC day number and not
     * the local date.
     */
    static long today() {
        return new DateTime().getMillis() / (24 * 60 * 60 * 1000);
    }

    private View open() {
        host = showWeightTab();
        root = host.get().findViewById(R.id.chart).getRootView();
        return root;
    }

    @Test
    public void metricHeightAndWeightGiveTheBmiAndItsCategory() {
        UnitPreferences.getInstance().setHeightMetric(true);
        UnitPreferences.getInstance().setWeightMetric(true);
        open();
        // With no height or weight entered the BMI reads 0.0.
        assertEquals("0.0", text(root, R.id.bmiValueText));

        enterHeight(root, "165", "");
        enterWeight(root, "60");

        assertEquals("165.0 cm", text(root, R.id.heightText));
        assertEquals("60.0 kg", text(root, R.id.weightText));
        assertEquals("22.0", text(root, R.id.bmiValueText));
        assertEquals("Normal", text(root, R.id.bmiHealthText));
        // The entered weight is today's point on the chart.
        Entry last = chartEntries(root).get(chartEntries(root).size() - 1);
        // The x value of a chart point is its day number, as computed by today.
        assertEquals(today(), (long) last.getX());
        assertEquals(60f, last.getY(), 0.001f);
        // The axis names that day, west of UTC too.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // The expected label is the same day number formatted as dd/MM, so a zone behind UTC must
        // not move the label to the day before.
        assertEquals(LocalDate.ofEpochDay(today()).format(DateTimeFormatter.ofPattern("dd/MM")),
                ((LineChart) root.findViewById(R.id.chart)).getXAxis().getFormattedLabel(last.getX()));

        // The category follows the BMI scale.
        enterHeight(root, "170", "");
        // Each weight is divided by 1.70² = 2.89: 50 gives 17.30, 72.25 gives exactly 25.0 and is
        // still Normal, 80 gives 27.68, 100 gives 34.60, 110 gives 38.06 and 120 gives 41.52.
        String[][] cases = {{"50", "17.3", "Underweight"}, {"72.25", "25.0", "Normal"},
                {"80", "27.7", "Overweight"}, {"100", "34.6", "Obese I"}, {"110", "38.1", "Obese II"},
                {"120", "41.5", "Obese III"}};
        for (String[] c : cases) {
            enterWeight(root, c[0]);
            assertEquals(c[1], text(root, R.id.bmiValueText));
            assertEquals(c[2], text(root, R.id.bmiHealthText));
        }
    }

    @Test
    public void imperialHeightAndWeightGiveTheBmiAndItsCategory() {
        UnitPreferences.getInstance().setHeightMetric(false);
        UnitPreferences.getInstance().setWeightMetric(false);
        open();

        // 5 ft 3 in is 63 in, or 1.6002 m; 180 lb is about 81.65 kg; 81.65 / 2.5606 = 31.89, shown
        // as 31.9 and classed Obese I.
        enterHeight(root, "5", "3");
        enterWeight(root, "180");

        assertEquals("5 ft 3.0 in", text(root, R.id.heightText));
        assertEquals("180.0 lb", text(root, R.id.weightText));
        // 81.65 kg over (1.6002 m)^2
        assertEquals("31.9", text(root, R.id.bmiValueText));
        assertEquals("Obese I", text(root, R.id.bmiHealthText));
        assertEquals("lb", text(root, R.id.yAxisUnit));
        Entry last = chartEntries(root).get(chartEntries(root).size() - 1);
        // In pounds the chart keeps the value as entered.
        assertEquals(180f, last.getY(), 0.001f);
    }

    @Test
    public void invalidEntriesAreRefusedAndKeepTheDialogOpen() {
        UnitPreferences.getInstance().setHeightMetric(true);
        UnitPreferences.getInstance().setWeightMetric(true);
        open();
        // Empty, non-numeric and 301 must each leave the dialog open; it is dismissed by hand so
        // the next click opens a new one.
        for (String value : new String[]{"", "abc", "301"}) {
            root.findViewById(R.id.weightBtn).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.calibration_weight_input)).setText(value);
            dialog.findViewById(R.id.calibration_weight_ok_button).performClick();
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        }
        root.findViewById(R.id.heightBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.height_input)).setText("0");
        dialog.findViewById(R.id.height_ok_button).performClick();
        assertTrue(dialog.isShowing());
        // After only refused entries the labels show the bare unit with no value.
        assertEquals("kg", text(root, R.id.weightText));
        assertEquals("cm", text(root, R.id.heightText));
    }

    @Test
    public void aWeightFromTheBreakScreenIsSavedToTheChart() {
        UnitPreferences.getInstance().setWeightMetric(false);
        open();
        // The break screen is rendered into a plain FrameLayout; render fills it and refresh runs
        // before its fields are used.
        FrameLayout breakScreen = new FrameLayout(host.get());
        ViewItemManager items = new ViewItemManager(breakScreen);
        items.render(host.get());
        items.refresh();

        ((EditText) breakScreen.findViewById(R.id.weight)).setText("150");
        breakScreen.findViewById(R.id.done).performClick();
        idle();

        // After Done the progress holder is shown.
        assertEquals(View.VISIBLE, breakScreen.findViewById(R.id.progress_holder).getVisibility());
        Entry last = chartEntries(root).get(chartEntries(root).size() - 1);
        assertEquals(today(), (long) last.getX());
        assertEquals(150f, last.getY(), 0.001f);
        // Stored in kg, rounded to two decimals.
        assertEquals(68.04f, WorkoutDbHelper.getInstance().getWeightRecords().get(0).getWeight(), 0.001f);
    }

    @Test
    public void resetClearsTheWeightHistory() {
        UnitPreferences.getInstance().setWeightMetric(true);
        open();
        enterWeight(root, "60");
        assertEquals(1, WorkoutDbHelper.getInstance().getWeightRecords().size());

        // Reset goes through a confirm dialog, and the looper is idled after OK so the chart is
        // redrawn.
        root.findViewById(R.id.resetBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.reset_ok_button).performClick();
        idle();

        assertEquals(0, WorkoutDbHelper.getInstance().getWeightRecords().size());
        // Only the placeholders on the axis minimum are left.
        List<Entry> entries = chartEntries(root);
        // Eight placeholder points remain, all at 30.
        assertEquals(8, entries.size());
        for (Entry entry : entries) {
            assertEquals(30f, entry.getY(), 0.001f);
        }
    }
}
