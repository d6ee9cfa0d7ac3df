/* Stand-in for the anjlab in-app billing library (com.anjlab.android.iab.v3). There is no Play
 * store on this host: a processor answers from the store listing below, owns nothing when it is
 * made, and a purchase or subscription started by the app ends unpaid (onBillingError). Only a
 * test may mark a purchase, with completePurchaseForTest; the live processors then own it and hear
 * of it through onProductPurchased, as they would after a real payment. */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingProcessor {

    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** The store listing of this app's products: the three subscriptions and the remove-ads item. */
    private static final Map<String, SkuDetails> LISTING = new HashMap<>();

    static {
        LISTING.put("slim.female.fitness.workout.iab.msubs", new SkuDetails("slim.female.fitness.workout.iab.msubs",
                "Monthly (Workout)", "7 days free#$4.99 / month", true, "$4.99"));
        LISTING.put("slim.female.fitness.workout.iab.ysubs2", new SkuDetails("slim.female.fitness.workout.iab.ysubs2",
                "Half-yearly (Workout)", "$3.33 / month#$19.99 / 6 months", true, "$19.99"));
        LISTING.put("slim.female.fitness.workout.iab.ysubs1", new SkuDetails("slim.female.fitness.workout.iab.ysubs1",
                "Yearly (Workout)", "$2.50 / month#$29.99 / year", true, "$29.99"));
        LISTING.put("slim.female.fitness.workout.iab.removeads", new SkuDetails("slim.female.fitness.workout.iab.removeads",
                "Remove ads (Workout)", "No more ads#$1.99", false, "$1.99"));
    }

    private static final List<WeakReference<BillingProcessor>> live = new ArrayList<>();

    private final Set<String> ownedProducts = new LinkedHashSet<>();
    private final Set<String> ownedSubscriptions = new LinkedHashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IBillingHandler billingHandler;

    /**
     * The library binds to the Play billing service and calls onBillingInitialized once it
     * connects. This stub connects to nothing and posts the call to the main looper, so it runs
     * after the constructor returns.
     */
    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.billingHandler = handler;
        synchronized (BillingProcessor.class) {
            live.add(new WeakReference<>(this));
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (billingHandler != null) {
                    billingHandler.onBillingInitialized();
                }
            }
        });
    }

    /**
     * Always false here. The library reports whether the device offers the Play billing service.
     */
    public static boolean isIabServiceAvailable(Context context) {
        return false;
    }

    public boolean purchase(Activity activity, String productId) {
        return unpaid();
    }

    public boolean subscribe(Activity activity, String productId) {
        return unpaid();
    }

    /**
     * Unlike the library, purchase and subscribe open no Play purchase flow. Each posts
     * onBillingError with code 3 and returns false.
     */
    private boolean unpaid() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (billingHandler != null) {
                    billingHandler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
                }
            }
        });
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Returns true without asking Google. Ownership comes only from completePurchaseForTest.
     */
    public boolean loadOwnedPurchasesFromGoogle() {
        return true;
    }

    public List<String> listOwnedProducts() {
        synchronized (this) {
            return new ArrayList<>(ownedProducts);
        }
    }

    public List<String> listOwnedSubscriptions() {
        synchronized (this) {
            return new ArrayList<>(ownedSubscriptions);
        }
    }

    public boolean isPurchased(String productId) {
        synchronized (this) {
            return ownedProducts.contains(productId);
        }
    }

    public boolean isSubscribed(String productId) {
        synchronized (this) {
            return ownedSubscriptions.contains(productId);
        }
    }

    public boolean consumePurchase(String productId) {
        synchronized (this) {
            return ownedProducts.remove(productId);
        }
    }

    /**
     * Answered from the fixed LISTING rather than fetched from Play. Unknown ids and the
     * remove-ads item give null.
     */
    public SkuDetails getSubscriptionListingDetails(String productId) {
        SkuDetails details = LISTING.get(productId);
        return details != null && details.isSubscription ? details : null;
    }

    public void release() {
        synchronized (BillingProcessor.class) {
            for (int i = live.size() - 1; i >= 0; i--) {
                BillingProcessor processor = live.get(i).get();
                if (processor == null || processor == this) {
                    live.remove(i);
                }
            }
        }
    }

    /** For tests only: marks the product as paid and tells the live processors. */
    public static void completePurchaseForTest(String productId) {
        SkuDetails details = LISTING.get(productId);
        boolean subscription = details != null && details.isSubscription;
        List<BillingProcessor> processors = new ArrayList<>();
        synchronized (BillingProcessor.class) {
            for (WeakReference<BillingProcessor> reference : live) {
                BillingProcessor processor = reference.get();
                if (processor != null) {
                    processors.add(processor);
                }
            }
        }
        TransactionDetails transaction = new TransactionDetails(productId, "test-" + System.currentTimeMillis(), new Date());
        for (BillingProcessor processor : processors) {
            synchronized (processor) {
                (subscription ? processor.ownedSubscriptions : processor.ownedProducts).add(productId);
            }
            if (processor.billingHandler != null) {
                processor.billingHandler.onProductPurchased(productId, transaction);
            }
        }
    }

    public interface IBillingHandler {

        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
