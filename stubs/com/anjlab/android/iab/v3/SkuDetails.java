/* Stand-in for the anjlab in-app billing library (com.anjlab.android.iab.v3): the store listing of
 * a product. */
package com.anjlab.android.iab.v3;

public class SkuDetails {

    public final String productId;
    public final String title;
    public final String description;
    public final boolean isSubscription;
    public final String priceText;

    public SkuDetails(String productId, String title, String description, boolean isSubscription, String priceText) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.isSubscription = isSubscription;
        this.priceText = priceText;
    }
}
