/*
 * Exercises the premium screen and the billing manager against a BillingProcessor whose test hook
 * can complete a purchase. The first test reads the yearly subscription's listing and checks that
 * the screen splits its description into price and price text, and that clicking buy alone unlocks
 * nothing. The second test shows that starting a remove-ads purchase changes nothing until the
 * test completes it, and that completing it removes ads without granting premium.
 */
package slim.female.fitness.workout.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.biz.adlibs.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import slim.female.fitness.workout.R;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Reads a TextView's current text by view id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void premiumShowsThePricesAndStaysUnpaidAfterAClick() {
        ActivityController<PremiumActivity> controller = Robolectric.buildActivity(PremiumActivity.class).setup();
        PremiumActivity premium = controller.get();
        // Listing details arrive through the main looper, so the labels are filled only after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        // The listing description holds two parts split on '#': part 1 is shown as the price and
        // part 0 as the price text.
        String[] year = premium.billingProcessor
                .getSubscriptionListingDetails("slim.female.fitness.workout.iab.ysubs1").description.split("#");
        assertEquals(year[1], text(premium, R.id.tv_premium_item3_price));
        assertEquals(year[0], text(premium, R.id.tv_premium_item3_pricetext));
        assertFalse(text(premium, R.id.tv_premium_item1_price).isEmpty());
        assertFalse(text(premium, R.id.tv_premium_item2_price).isEmpty());

        // Buy is clicked and an item is picked, and neither flag may flip and the button keeps its
        // buy label, because no purchase ever completed.
        premium.findViewById(R.id.btn_premium_buy).performClick();
        premium.findViewById(R.id.premium_item1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdConfig.isPremium());
        assertFalse(AdConfig.isAdsRemoved());
        assertEquals(premium.getString(R.string.premium_buy), text(premium, R.id.btn_premium_buy));
        // Destroying the activity lets the screen release what it set up during creation.
        controller.destroy();
    }

    @Test
    public void aRemoveAdsPurchaseMarkedByTheTestTurnsAdsOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager billing = BillingManager.getInstance();
        // The manager is a singleton, bound to this activity here and released at the end of the
        // test.
        billing.init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        billing.purchase(activity, "slim.female.fitness.workout.iab.removeads");
        shadowOf(Looper.getMainLooper()).idle();
        // Starting the purchase by itself leaves ads on.
        assertFalse(AdConfig.isAdsRemoved());

        // The test marks the purchase complete, and only after the looper delivers it do ads turn
        // off, with premium still unset.
        BillingProcessor.completePurchaseForTest("slim.female.fitness.workout.iab.removeads");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdConfig.isAdsRemoved());
        assertFalse(AdConfig.isPremium());
        billing.release();
    }
}
