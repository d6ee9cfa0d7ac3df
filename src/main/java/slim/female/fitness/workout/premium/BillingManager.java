/*
 * Wraps one in-app billing processor from the anjlab library and mirrors what it reports into
 * AdConfig's premium, subscription and ads-removed flags. init must run first: until then the
 * processor field is null, so purchase, handleActivityResult and release silently do nothing.
 * After that, the processor calls back into the handler created in init when billing initializes,
 * a product is purchased, history is restored or an error occurs. The hosting activity must
 * forward its onActivityResult to handleActivityResult so the purchase flow can finish.
 */
package slim.female.fitness.workout.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.biz.adlibs.AdConfig;
import com.obbetix.base.LogUtil;
import com.biz.adlibs.ValueCodec;

public class BillingManager {
    /**
     * Null until init runs. The callbacks read this field rather than a captured local, so they
     * always use whichever processor was assigned last.
     */
    BillingProcessor processor;

    /**
     * Uses a holder class, so the single instance is created on the first call and the JVM's class
     * initialization ensures it is created only once across threads.
     */
    public static BillingManager getInstance() {
        return SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        private static BillingManager instance = new BillingManager();
    }

    /**
     * The outcome is not returned here; it arrives later through onProductPurchased or
     * onBillingError.
     */
    public void purchase(Activity activity, String id) {
        if (processor != null) {
            processor.purchase(activity, id);
        }
    }

    /**
     * Returns true only when the processor recognised and handled the result. It returns false
     * when the processor is uninitialised or the result belongs to another request, so the caller
     * should then do its own handling.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (processor == null) {
            return false;
        }
        if (!processor.handleActivityResult(requestCode, resultCode, data)) {
            LogUtil.logWithTag("preacti", " onActivityResult requestCode =   resultCode= " + resultCode + "  data =" + data);
            return false;
        } else {
            return true;
        }
    }

    public BillingProcessor init(Context context) {
        String s = ValueCodec.encode("");
        LogUtil.log("encode str " + s);
        // An unavailable service is only logged; the processor is still constructed.
        if (!BillingProcessor.isIabServiceAvailable(context)) {
            LogUtil.log("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        processor = new BillingProcessor(context, s,
                new BillingProcessor.IBillingHandler() {
                    @Override
                    public void onPurchaseHistoryRestored() {
                        LogUtil.logWithTag("preacti", "onPurchaseHistoryRestored ");
                        // Owned managed products are only logged; only owned subscriptions change
                        // AdConfig.
                        for (String sku : processor.listOwnedProducts())
                            LogUtil.logWithTag("preacti", "Owned Managed Product: " + sku);
                        for (String sku : processor.listOwnedSubscriptions()) {
                            LogUtil.logWithTag("preacti", "Owned Subscription: " + sku);
                            AdConfig.setSubscription(true, sku);
                        }
                    }

                    @Override
                    public void onBillingInitialized() {
                        LogUtil.logWithTag("preacti", "onBillingInitialized");
                        // Refreshes owned purchases before the isSubscribed checks below, so those
                        // checks see the freshly loaded list.
                        processor.loadOwnedPurchasesFromGoogle();
                        // Bring the locally stored premium state in line with the subscriptions the processor reports
                        if(processor.isSubscribed("slim.female.fitness.workout.iab.msubs") && !AdConfig.isPremium()) {
                            LogUtil.logWithTag("preacti", "bp.isSubscribed(SUBSCRIPTION_FREE_ID is " + processor.isSubscribed("slim.female.fitness.workout.iab.msubs"));
                            AdConfig.setSubscription(true, "slim.female.fitness.workout.iab.msubs");
                        } else if(processor.isSubscribed("slim.female.fitness.workout.iab.ysubs2") && !AdConfig.isPremium()) {
                            LogUtil.logWithTag("preacti", "bp.isSubscribed(SUBSCRIPTION_MONTH_ID is " + processor.isSubscribed("slim.female.fitness.workout.iab.ysubs2"));
                            AdConfig.setSubscription(true, "slim.female.fitness.workout.iab.ysubs2");
                        } else if(processor.isSubscribed("slim.female.fitness.workout.iab.ysubs1") && !AdConfig.isPremium()) {
                            LogUtil.logWithTag("preacti", "bp.isSubscribed(SUBSCRIPTION_YEAR_ID is " + processor.isSubscribed("slim.female.fitness.workout.iab.ysubs1"));
                            AdConfig.setSubscription(true, "slim.female.fitness.workout.iab.ysubs1");
                        } else if(AdConfig.isPremium()) {
                            if(!processor.isSubscribed("slim.female.fitness.workout.iab.msubs")
                                    && !processor.isSubscribed("slim.female.fitness.workout.iab.ysubs2")
                                    && !processor.isSubscribed("slim.female.fitness.workout.iab.ysubs1")) {
                                LogUtil.logWithTag("preacti", "cancel subscription ");
                                AdConfig.setSubscription(false, null);
                            }
                        } else if (processor.isPurchased("slim.female.fitness.workout.iab.removeads")) {
                            AdConfig.setAdsRemoved(true);
                            LogUtil.logWithTag("preacti", "onProductPurchased:consumePurchase  slim.female.fitness.workout.iab.removeads");
                        }
                    }

                    @Override
                    public void onProductPurchased(String s, TransactionDetails details) {
                        LogUtil.logWithTag("preacti", "onProductPurchased: " + s);
                        // The remove-ads product is consumed right after being flagged, so
                        // AdConfig's flag is what keeps it. Any other id, including null, is
                        // stored as a subscription.
                        if(s != null && s.equals("slim.female.fitness.workout.iab.removeads")) {
                            AdConfig.setAdsRemoved(true);
                            processor.consumePurchase("slim.female.fitness.workout.iab.removeads");
                            LogUtil.logWithTag("preacti", "onProductPurchased:consumePurchase  " + s);
                        } else {
                            AdConfig.setSubscription(true, s);
                        }
                    }

                    @Override
                    public void onBillingError(int i, Throwable throwable) {
                        // Only the error code is logged; the throwable is ignored.
                        LogUtil.logWithTag("preacti", "onBillingError: " + Integer.toString(i));
                    }
                });


        // Returns the same instance stored in the field, so callers share it with this manager.
        return processor;
    }

    /**
     * Calling init again afterwards assigns a new processor.
     */
    public void release() {
        if (processor != null) {
            LogUtil.logWithTag("preacti",  "processor is release   success ");
            processor.release();
        }
    }
}
