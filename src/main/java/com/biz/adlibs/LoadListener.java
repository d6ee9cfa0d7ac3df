package com.biz.adlibs;

/**
 * Receives a loader's results instead of the EventBus.
 */
public interface LoadListener<T> {
    void onLoadSuccess(T ad);

    void onLoaded(T ad);

    void onLoadFailed(int errorCode, String message);

    void onCacheDelivered(T ad);
}
