/* Stand-in for the anjlab in-app billing library (com.anjlab.android.iab.v3): a completed
 * purchase. */
package com.anjlab.android.iab.v3;

import java.util.Date;

public class TransactionDetails {

    public final String productId;
    public final String orderId;
    public final Date purchaseTime;

    public TransactionDetails(String productId, String orderId, Date purchaseTime) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
    }
}
