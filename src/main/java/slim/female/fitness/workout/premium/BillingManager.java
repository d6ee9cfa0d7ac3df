package slim.female.fitness.workout.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.biz.adlibs.AdConfig;
import com.biz.adlibs.LogUtil;
import com.biz.adlibs.ValueCodec;

public class BillingManager {
    BillingProcessor processor;

    public static BillingManager getInstance() {
        return SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        private static BillingManager instance = new BillingManager();
    }

    public void purchase(Activity activity, String id) {
        if (processor != null) {
            processor.iiiiiiiiOiiiiiiii0O0oO(activity, id);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (processor == null) {
            return false;
        }
        if (!processor.handleActivityResult(requestCode, resultCode, data)) {
            LogUtil.d("preacti", " onActivityResult requestCode =   resultCode= " + resultCode + "  data =" + data);
            return false;
        } else {
            return true;
        }
    }

    public BillingProcessor init(Context context) {
        String s = ValueCodec.encode("");
        LogUtil.log("encode str " + s);
        if (!BillingProcessor.isIabServiceAvailable(context)) {
            LogUtil.log("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        processor = new BillingProcessor(context, s,
                new BillingProcessor.IBillingHandler() {
                    @Override
                    public void iiiiiiii0Oiiiiiiiiiiiiiiii0o0() {
                        LogUtil.d("preacti", "onPurchaseHistoryRestored ");
                        for (String sku : processor.iiiiiiiiOiiiiiiii0O0Oo())
                            LogUtil.d("preacti", "Owned Managed Product: " + sku);
                        for (String sku : processor.iiiiiiii0OiiiiiiiioOoOo()) {
                            LogUtil.d("preacti", "Owned Subscription: " + sku);
                            AdConfig.setSubscribed(true, sku);
                        }
                    }

                    @Override
                    public void iiiiiiii0Oiiiiiiiiiiiiiiii0oo() {
                        LogUtil.d("preacti", "onBillingInitialized");
                        processor.iiiiiiiiOiiiiiiii0O0o0();
                        // Bring the locally stored premium state in line with the subscriptions the processor reports
                        if(processor.iiiiiiiiOiiiiiiii0O0OO("slim.female.fitness.workout.iab.msubs") && !AdConfig.isSubscribed()) {
                            LogUtil.d("preacti", "bp.isSubscribed(SUBSCRIPTION_FREE_ID is " + processor.iiiiiiiiOiiiiiiii0O0OO("slim.female.fitness.workout.iab.msubs"));
                            AdConfig.setSubscribed(true, "slim.female.fitness.workout.iab.msubs");
                        } else if(processor.iiiiiiiiOiiiiiiii0O0OO("slim.female.fitness.workout.iab.ysubs2") && !AdConfig.isSubscribed()) {
                            LogUtil.d("preacti", "bp.isSubscribed(SUBSCRIPTION_MONTH_ID is " + processor.iiiiiiiiOiiiiiiii0O0OO("slim.female.fitness.workout.iab.ysubs2"));
                            AdConfig.setSubscribed(true, "slim.female.fitness.workout.iab.ysubs2");
                        } else if(processor.iiiiiiiiOiiiiiiii0O0OO("slim.female.fitness.workout.iab.ysubs1") && !AdConfig.isSubscribed()) {
                            LogUtil.d("preacti", "bp.isSubscribed(SUBSCRIPTION_YEAR_ID is " + processor.iiiiiiiiOiiiiiiii0O0OO("slim.female.fitness.workout.iab.ysubs1"));
                            AdConfig.setSubscribed(true, "slim.female.fitness.workout.iab.ysubs1");
                        } else if(AdConfig.isSubscribed()) {
                            if(!processor.iiiiiiiiOiiiiiiii0O0OO("slim.female.fitness.workout.iab.msubs")
                                    && !processor.iiiiiiiiOiiiiiiii0O0OO("slim.female.fitness.workout.iab.ysubs2")
                                    && !processor.iiiiiiiiOiiiiiiii0O0OO("slim.female.fitness.workout.iab.ysubs1")) {
                                LogUtil.d("preacti", "cancel subscription ");
                                AdConfig.setSubscribed(false, null);
                            }
                        } else if (processor.iiiiiiiiOiiiiiiii0Oiiiiiiiio("slim.female.fitness.workout.iab.removeads")) {
                            AdConfig.setAdsRemoved(true);
                            LogUtil.d("preacti", "onProductPurchased:consumePurchase  slim.female.fitness.workout.iab.removeads");
                        }
                    }

                    @Override
                    public void onProductPurchased(String s, TransactionDetails details) {
                        LogUtil.d("preacti", "onProductPurchased: " + s);
                        if(s != null && s.equals("slim.female.fitness.workout.iab.removeads")) {
                            AdConfig.setAdsRemoved(true);
                            processor.iiiiiiiiOiiiiiiiiiiiiiiiio0("slim.female.fitness.workout.iab.removeads");
                            LogUtil.d("preacti", "onProductPurchased:consumePurchase  " + s);
                        } else {
                            AdConfig.setSubscribed(true, s);
                        }
                    }

                    @Override
                    public void onBillingError(int i, Throwable throwable) {
                        LogUtil.d("preacti", "onBillingError: " + Integer.toString(i));
                    }
                });


        return processor;
    }

    public void release() {
        if (processor != null) {
            LogUtil.d("preacti",  "processor is release   success ");
            processor.iiiiiiiiOiiiiiiii0OO0o();
        }
    }
}
