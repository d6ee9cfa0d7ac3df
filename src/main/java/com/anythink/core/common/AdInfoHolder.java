package com.anythink.core.common;

/**
 * Mutable result record; the constructor sets every field once, and any holder may change them
 * later.
 */
public class AdInfoHolder {
    public boolean isSuccess;
    public double price;
    public String placementId;
    public String requestId;
    public String adSourceId;
    public String errorMessage;

    public AdInfoHolder(boolean isSuccess, double price, String placementId, String requestId, String adSourceId,
                        String errorMessage) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.placementId = placementId;
        this.requestId = requestId;
        this.adSourceId = adSourceId;
        this.errorMessage = errorMessage;
    }
}
