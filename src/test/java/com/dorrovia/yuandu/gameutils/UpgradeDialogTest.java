package com.dorrovia.yuandu.gameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dorrovia.adlibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    @Test
    public void showsItsTitleAndContentAndReportsItsDismissal() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UpgradeDialog.showUpgradeDialog(activity);
        activity.getFragmentManager().executePendingTransactions();
        UpgradeDialog dialog = (UpgradeDialog) activity.getFragmentManager().findFragmentByTag("UpgradeDialog");
        final boolean[] dismissed = {false};
        dialog.setDismissListener(() -> dismissed[0] = true);

        TextView title = dialog.getDialog().findViewById(R.id.ask_title);
        TextView content = dialog.getDialog().findViewById(R.id.ask_content);
        assertEquals(activity.getString(R.string.silde_rate), title.getText().toString());
        assertEquals(activity.getString(R.string.dialog_rate_content), content.getText().toString());

        dialog.getDialog().findViewById(R.id.ask_not).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed[0]);
    }
}
