package com.biz.adlibs;

/**
 * Told when loading an ad space fails, with a text reason.
 */
public interface LoadErrorListener {
    void onError(int adspaceId, String reason);
}
