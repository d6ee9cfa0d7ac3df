/*
 * Shows a subscription screen with three plan items and a buy button, and keeps the app's premium
 * and ad-removal state in AdConfig in step with what the billing library reports. onCreate binds
 * the views and builds a BillingProcessor whose anonymous handler does the real work. When billing
 * initializes, it reloads owned purchases, reconciles AdConfig and fills the item texts through
 * updatePrices. Clicks are ignored until the static ready flag is set, and onActivityResult and
 * onDestroy forward to the same processor.
 */
package slim.female.fitness.workout.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.biz.adlibs.AdConfig;
import com.obbetix.base.LogUtil;
import com.biz.adlibs.ValueCodec;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;

public class PremiumActivity extends BaseActivity implements BillingProcessor.IBillingHandler {
    private Context activityContext;
    /**
     * Shared by updatePrices, onClick, onActivityResult and onDestroy; it stays null if
     * initBillingProcessor throws in onCreate.
     */
    BillingProcessor billingProcessor;

    private TextView buyButton, freePrice, freeLabel, monthPrice, monthLabel, yearPrice, yearLabel, freeTitle, monthTitle, yearTitle;
    private LinearLayout freeLayout, monthLayout, yearLayout;
    /**
     * Set only in the billing-initialized callback and never reset here; because it is static,
     * once it is true it stays true for later instances in the same process.
     */
    private static boolean bp_ready = false;

    private void bindViews() {
        buyButton = (TextView) findViewById(R.id.btn_premium_buy);
        freeLayout = (LinearLayout) findViewById(R.id.premium_item1);
        monthLayout = (LinearLayout) findViewById(R.id.premium_item2);
        yearLayout = (LinearLayout) findViewById(R.id.premium_item3);
        freeTitle = (TextView) findViewById(R.id.tv_premium_item1_title);
        freePrice = (TextView) findViewById(R.id.tv_premium_item1_price);
        freeLabel = (TextView) findViewById(R.id.tv_premium_item1_pricetext);
        monthTitle = (TextView) findViewById(R.id.tv_premium_item2_title);
        monthLabel = (TextView) findViewById(R.id.tv_premium_item2_pricetext);
        monthPrice = (TextView) findViewById(R.id.tv_premium_item2_price);
        yearTitle = (TextView) findViewById(R.id.tv_premium_item3_title);
        yearLabel = (TextView) findViewById(R.id.tv_premium_item3_pricetext);
        yearPrice = (TextView) findViewById(R.id.tv_premium_item3_price);
    }

    private void initHeader() {

        View back = findViewById(R.id.fl_header_back);
        TextView title = (TextView) findViewById(R.id.tv_header_title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PremiumActivity.this.onBackPressed();
            }
        });

        title.setText(getString(R.string.premium));
    }

    // Fills the price texts ("label#price") and titles of the three subscription items
    private void updatePrices(){

        // Each description is expected as "label#price", for example "Billed monthly#$4.99" gives
        // "Billed monthly" at index 0 and "$4.99" at index 1; products with no "#" leave their
        // texts unchanged.
        SkuDetails month = billingProcessor.getSubscriptionListingDetails("slim.female.fitness.workout.iab.msubs");
        if(month != null && month.description != null && month.description.contains("#")){
            String[] monthArray = month.description.split("#");
            final String freePriceStr = monthArray[0];
            final String monthLabelStr = monthArray[1];
            freePrice.setText(monthLabelStr);
            // The first item's label and title are only filled in for premium users, who also get
            // the buy button turned into a cancel button.
            if(AdConfig.isPremium()){
                if(month != null && month.title != null && month.title.contains("(")){
                    // Keeps the text before the first "(" minus one more character, so "Monthly
                    // Plan (Fitness)" becomes "Monthly Plan" without the trailing space.
                    String title = month.title.substring(0, month.title.indexOf("(")-1);
                    freeTitle.setText(title);
                }
                freeLabel.setText(freePriceStr);
                buyButton.setText(R.string.cancel_sub);
                buyButton.setBackgroundResource(R.color.cancel_selector);
            }
        }

        SkuDetails year2 = billingProcessor.getSubscriptionListingDetails("slim.female.fitness.workout.iab.ysubs2");
        if(year2 != null && year2.description != null && year2.description.contains("#")){
            String[] year2Array = year2.description.split("#");
            final String priceTexty2 = year2Array[0];
            final String pricePerYeary2= year2Array[1];
            monthLabel.setText(priceTexty2);
            monthPrice.setText(pricePerYeary2);
        }
        if(year2 != null && year2.title != null && year2.title.contains("(")){
            String title = year2.title.substring(0, year2.title.indexOf("(")-1);
            monthTitle.setText(title);
        }

        SkuDetails year1 = billingProcessor.getSubscriptionListingDetails("slim.female.fitness.workout.iab.ysubs1");
        String year1siteText = null;
        if(year1 != null) {
            year1siteText = year1.description;
        }
        if(year1 != null && year1siteText != null && year1siteText.contains("#")){
            String[] year1Array = year1siteText.split("#");
            final String priceText1 = year1Array[0];
            final String pricePerYear1 = year1Array[1];
            yearLabel.setText(priceText1);
            yearPrice.setText(pricePerYear1);
        }
        if(year1 != null && year1.title != null && year1.title.contains("(")){
            String title = year1.title.substring(0, year1.title.indexOf("(")-1);
            yearTitle.setText(title);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required by Android when an activity is started from a
     * non-Activity context such as an application or service context.
     */
    public static Intent createIntent(Context context,int entry) {
        Intent intent = new Intent(context, PremiumActivity.class);
        intent.putExtra("entry", entry);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    // BillingProcessor.IBillingHandler
    @Override
    public void onPurchaseHistoryRestored() {
        // The processor built in initBillingProcessor is given its own anonymous handler rather
        // than this activity, so these four callbacks only log.
        LogUtil.logWithTag("preacti","Called when purchase history was restored and the list of all owned PRODUCT ID's" );
    }

    @Override
    public void onBillingInitialized() {
        LogUtil.logWithTag("preacti","Called when BillingProcessor was initialized and it's ready to purchase" );
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        LogUtil.logWithTag("preacti","Called when requested PRODUCT ID was successfully purchased. productId =" +
                productId + "  details " + details.toString());
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        LogUtil.logWithTag("preacti","Called when some error occurred. See Constants class for more details" );
    }
    public BillingProcessor initBillingProcessor(Context context) {
        String mBase64key = "" ;
        // The encoded result is passed to the BillingProcessor constructor as its license key.
        mBase64key = ValueCodec.encode("");
        LogUtil.log("encode str" + mBase64key);
        // Unavailability is only logged; construction continues either way.
        if(!BillingProcessor.isIabServiceAvailable(context)){
            LogUtil.log("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        billingProcessor = new BillingProcessor(context, mBase64key, new BillingProcessor.IBillingHandler(){

            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                LogUtil.logWithTag("preacti","onProductPurchased: " + productId);
                // Records the purchase and then redraws the items, so the premium branch of
                // updatePrices can pick up the new state.
                AdConfig.setSubscription(true, productId);
                updatePrices();

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                LogUtil.logWithTag("preacti","onBillingError: " + Integer.toString(errorCode));
            }

            @Override
            public void onBillingInitialized() {
                LogUtil.logWithTag("preacti","onBillingInitialized");
                // Opens onClick for purchases.
                bp_ready = true;
                // Refreshes the library's owned-purchase cache before the isSubscribed and
                // isPurchased checks below, so they read current data.
                billingProcessor.loadOwnedPurchasesFromGoogle();
                // The branches are checked in order msubs, ysubs2, ysubs1, and only the first
                // owned one is recorded, and only when AdConfig does not already report premium.
                if(billingProcessor.isSubscribed("slim.female.fitness.workout.iab.msubs")&&!AdConfig.isPremium()){
                    LogUtil.logWithTag("preacti","bp.isSubscribed(SUBSCRIPTION_FREE_ID is " + billingProcessor.isSubscribed("slim.female.fitness.workout.iab.msubs"));
                    AdConfig.setSubscription(true,"slim.female.fitness.workout.iab.msubs");
                }else if(billingProcessor.isSubscribed("slim.female.fitness.workout.iab.ysubs2")&&!AdConfig.isPremium()){
                    LogUtil.logWithTag("preacti","bp.isSubscribed(SUBSCRIPTION_MONTH_ID is " + billingProcessor.isSubscribed("slim.female.fitness.workout.iab.ysubs2"));
                    AdConfig.setSubscription(true,"slim.female.fitness.workout.iab.ysubs2");
                }
                else if(billingProcessor.isSubscribed("slim.female.fitness.workout.iab.ysubs1")&&!AdConfig.isPremium()){
                    LogUtil.logWithTag("preacti","bp.isSubscribed(SUBSCRIPTION_YEAR_ID is " + billingProcessor.isSubscribed("slim.female.fitness.workout.iab.ysubs1"));
                    AdConfig.setSubscription(true,"slim.female.fitness.workout.iab.ysubs1");
                }else if (AdConfig.isPremium()) {
                    if (!billingProcessor.isSubscribed("slim.female.fitness.workout.iab.msubs") &&
                            !billingProcessor.isSubscribed("slim.female.fitness.workout.iab.ysubs2") &&
                            !billingProcessor.isSubscribed("slim.female.fitness.workout.iab.ysubs1")) {
                        LogUtil.logWithTag("preacti","cancel subscription ");
                        AdConfig.setSubscription(false, null);
                    }

                } else {
                    // Only for non-premium users without any subscription: an owned removeads
                    // purchase turns off ads.
                    if (billingProcessor.isPurchased("slim.female.fitness.workout.iab.removeads")) {
                        AdConfig.setAdsRemoved(true);
                        LogUtil.logWithTag("preacti","onProductPurchased:consumePurchase  slim.female.fitness.workout.iab.removeads");
                    }
                }
                // Runs after the reconciliation so updatePrices sees the updated premium state.
                updatePrices();
            }

            @Override
            public void onPurchaseHistoryRestored() {
                LogUtil.logWithTag("preacti","onPurchaseHistoryRestored ");
                // Calls setSubscription once per owned subscription, in list order.
                for(String sku : billingProcessor.listOwnedSubscriptions()){
                    LogUtil.logWithTag("preacti","Owned Subscription: " + sku);
                    AdConfig.setSubscription(true, sku);
                }
            }
        });
        return billingProcessor;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library gets the result first; super is only called, and the result only
        // logged, when the library did not handle it.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            LogUtil.logWithTag("preacti"," onActivityResult requestCode =   " +
                    "resultCode= "+ resultCode+ "  data ="+data );
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
        // Prevents starting a purchase flow before the billing service has connected.
        if(!bp_ready){
            LogUtil.logWithTag("preacti","Billing not initialized." );
            return;
        }
        LogUtil.logWithTag("preacti","Billing onclick");
        switch(view.getId()) {
            // The buy button and the third item start the same ysubs1 subscription.
            case R.id.btn_premium_buy:
                billingProcessor.subscribe(this, "slim.female.fitness.workout.iab.ysubs1");
                break;
            // Layout ids map to products: item1 to msubs, item2 to ysubs2, item3 to ysubs1,
            // matching the order in which updatePrices fills them.
            case R.id.premium_item1:
                billingProcessor.subscribe(this, "slim.female.fitness.workout.iab.msubs");
                break;
            case R.id.premium_item2:
                //Billing purchase subscription month
                billingProcessor.subscribe(this, "slim.female.fitness.workout.iab.ysubs2");
                break;
            case R.id.premium_item3:
                //Billing purchase subscription year1
                billingProcessor.subscribe(this, "slim.female.fitness.workout.iab.ysubs1");
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initHeader and bindViews, since both look up views in it.
        setContentView(R.layout.activity_premium);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        activityContext = this;
        initHeader();
        bindViews();
        // Any exception from building the processor is swallowed, leaving billingProcessor null
        // and the screen without prices.
        try{
            billingProcessor = initBillingProcessor(this);
        }catch (Exception e){
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the null left by a failed initialization; release disconnects the
        // processor from the billing service.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
    }
}
