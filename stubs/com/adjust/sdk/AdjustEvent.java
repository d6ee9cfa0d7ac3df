/* Stand-in for the Adjust SDK (com.adjust.sdk): an event with revenue. */
package com.adjust.sdk;

public class AdjustEvent {

    private final String token;
    private double revenue;
    private String currency;
    private String orderId;

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
