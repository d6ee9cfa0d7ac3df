package com.dorrovia.yuandu.gameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorrovia.adlibs.R;
import com.dorrovia.yuandu.YdAppApplication;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    @After
    public void tearDown() {
        UpgradeDialog.upgradeEnabled = 0;
        UpgradeDialog.upgradeType = "1";
    }

    private static UpgradeDialog show(Activity activity) {
        UpgradeDialog.showUpgradeDialog(activity);
        activity.getFragmentManager().executePendingTransactions();
        return (UpgradeDialog) activity.getFragmentManager().findFragmentByTag("UpgradeDialog");
    }

    /**
     * Type 1 shows once a day, 2 every time, 3 without the cancel button; no type lets back or an
     * outside tap close it, and OK opens the store page.
     */
    @Test
    public void theDialogShowsByItsTypeAndOkOpensTheStorePage() throws Exception {
        // The app last started yesterday.
        Field lastStart = YdAppApplication.class.getDeclaredField("lastTimestamp");
        lastStart.setAccessible(true);
        lastStart.set(null, System.currentTimeMillis() - 24 * 3600 * 1000L);
        UpgradeDialog.upgradeEnabled = 1;
        UpgradeDialog.appPackageId = "slim.female.fitness.workout";
        Activity activity = Robolectric.setupActivity(Activity.class);

        UpgradeDialog dialog = show(activity);
        assertFalse(UpgradeDialog.shouldShowUpgrade());
        UpgradeDialog.upgradeType = "2";
        assertTrue(UpgradeDialog.shouldShowUpgrade());
        assertFalse(dialog.isCancelable());
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.ask_not).getVisibility());

        dialog.getDialog().findViewById(R.id.ask_ok).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=slim.female.fitness.workout"), store.getData());

        UpgradeDialog.upgradeType = "3";
        assertEquals(View.GONE, show(activity).getDialog().findViewById(R.id.ask_not).getVisibility());
    }
}
