/*
 * Robolectric tests that drive the picker dialogs of SettingActivity while a weight tab, built
 * with the helpers of WeightBmiFragmentTest, stays alive in its own BaseActivity, and then check
 * that both screens show the chosen units or language. setUp rebuilds the unit singleton and
 * forces metric height, weight and distance before either screen is created, so each test starts
 * from kg and cm. tearDown destroys both activities, removes the unit and language preference keys
 * and refreshes the language manager, so no choice made here reaches the next test. The choose
 * helper opens a row's list dialog, clicks one item and requires the dialog to close.
 */
package slim.female.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static slim.female.fitness.workout.WeightBmiFragmentTest.chartEntries;
import static slim.female.fitness.workout.WeightBmiFragmentTest.enterHeight;
import static slim.female.fitness.workout.WeightBmiFragmentTest.enterWeight;
import static slim.female.fitness.workout.WeightBmiFragmentTest.idle;
import static slim.female.fitness.workout.WeightBmiFragmentTest.text;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.obbetix.base.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import slim.female.fitness.workout.language.LanguageManager;
import slim.female.fitness.workout.util.unit.UnitPreferences;

/**
 * Units and language chosen in the settings reach the weight tab; About opens its links.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Host of the weight tab, created before the settings so the tests can see choices reach a
     * screen that already exists.
     */
    private ActivityController<BaseActivity> weightTab;
    private ActivityController<SettingActivity> settings;
    /**
     * Root of the weight tab's window, reached through the chart so the helpers can search every
     * view of the fragment.
     */
    private View tab;

    @Before
    public void setUp() throws Exception {
        // The singleton is rebuilt first, so the metric flags below land in a fresh store and not
        // in one left by an earlier test.
        WeightBmiFragmentTest.resetUnits();
        UnitPreferences.getInstance().setHeightMetric(true);
        UnitPreferences.getInstance().setWeightMetric(true);
        UnitPreferences.getInstance().setDistanceMetric(true);
        weightTab = WeightBmiFragmentTest.showWeightTab();
        tab = weightTab.get().findViewById(R.id.chart).getRootView();
        settings = Robolectric.buildActivity(SettingActivity.class).setup();
    }

    @After
    public void tearDown() {
        settings.pause().stop().destroy();
        weightTab.pause().stop().destroy();
        // Units and the selected language are removed together, since tests here change both.
        PrefsHelper.getPrefs().edit().remove("unit_height_select_metric")
                .remove("unit_weight_select_metric").remove("unit_distance_select_metric")
                .remove("language_selected_id").commit();
        // Called after the language key is gone, so the language manager is refreshed against the
        // cleared preference.
        LanguageManager.getInstance().refreshContext();
    }

    /**
     * row is the view id of a settings row and item is a position in the list its dialog shows.
     */
    private void choose(int row, int item) {
        settings.get().findViewById(row).performClick();
        // Runs the main looper so the dialog opened by the click is shown before the latest dialog
        // is read.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // performItemClick needs a row view, so the adapter builds the one for this position; the
        // position is also passed as the item id.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        idle();
        // A pick that leaves its dialog open fails here.
        assertFalse(dialog.isShowing());
    }

    private String settingsText(int id) {
        return text(settings.get().getWindow().getDecorView(), id);
    }

    @Test
    public void switchingUnitsConvertsTheShownValues() {
        // 165 cm with an empty inch field and 60 kg give 60 / 1.65² = 22.04, shown as 22.0 below.
        enterHeight(tab, "165", "");
        enterWeight(tab, "60");

        choose(R.id.rl_weight, 1);
        assertEquals("lb", settingsText(R.id.tv_weight_mark));
        // 60 kg is about 132.28 lb, shown as 132.3; the last chart point and the axis unit switch
        // too.
        assertEquals("132.3 lb", text(tab, R.id.weightText));
        assertEquals(132.3f, chartEntries(tab).get(chartEntries(tab).size() - 1).getY(), 0.001f);
        assertEquals("lb", text(tab, R.id.yAxisUnit));

        choose(R.id.rl_height, 1);
        assertEquals("ft", settingsText(R.id.tv_height_mark));
        // 165 cm is 64.96 in, which is 5 ft and 4.96 in, shown rounded as 5.0 in.
        assertEquals("5 ft 5.0 in", text(tab, R.id.heightText));
        // The BMI does not depend on the units.
        assertEquals("22.0", text(tab, R.id.bmiValueText));

        choose(R.id.rl_distance, 1);
        assertEquals("mi", settingsText(R.id.tv_distance_mark));
        // The weight tab shows no distance, so this choice is checked through the unit store.
        assertFalse(UnitPreferences.getInstance().isDistanceMetric());

        // Switching back shows exactly 60.0 kg, not 132.3 lb converted back.
        choose(R.id.rl_weight, 0);
        assertEquals("60.0 kg", text(tab, R.id.weightText));
        assertTrue(UnitPreferences.getInstance().isWeightMetric());
    }

    @Test
    public void switchingLanguageRelabelsTheSettingsAndTheWeightTab() {
        assertEquals("Weight", settingsText(R.id.tv_weight));

        // Position 6 of the language list gives selected id 6 and Spanish labels.
        choose(R.id.rl_language, 6);

        assertEquals(6, LanguageManager.getInstance().getSelectedId());
        assertEquals("Peso", settingsText(R.id.tv_weight));
        assertEquals("Unidades", settingsText(R.id.tv_common_unit));
        assertEquals("Español", settingsText(R.id.tv_language_mark));
        // The weight tab already carries the new labels before it is paused or resumed.
        assertEquals("IMC (kg/m²)", text(tab, R.id.labelBmi));
        assertEquals("Salud", text(tab, R.id.labelBmiHealth));

        // Back on the weight tab, its screen is rebuilt under the new language.
        weightTab.pause().resume();
        // On resume the tab finishes itself and starts a new BaseActivity in place of rebuilding
        // its views.
        assertTrue(weightTab.get().isFinishing());
        assertEquals(BaseActivity.class.getName(),
                shadowOf(weightTab.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutOpensThePrivacyPolicyAndTheStorePage() {
        // The started intent is recorded, not run; AboutUsActivity is then built from that same
        // intent.
        settings.get().findViewById(R.id.rl_about_us).performClick();
        Intent next = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("About us", text(about.getWindow().getDecorView(), R.id.settings_title));
        // Version text shown on the About screen.
        assertEquals("1.0", text(about.getWindow().getDecorView(), R.id.version));
        about.findViewById(R.id.about_us).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the action and the https scheme of the privacy link are checked, not its address.
        assertEquals("https", privacy.getData().getScheme());

        about.findViewById(R.id.rate_us).performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        // The store link is built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + about.getPackageName()), store.getData());

        // The back button finishes the About screen.
        about.findViewById(R.id.settings_back).performClick();
        assertTrue(about.isFinishing());
    }
}
