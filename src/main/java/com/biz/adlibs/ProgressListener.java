package com.biz.adlibs;

/**
 * Requests of an ad loader: one position, or a position with a substitute position.
 */
public interface ProgressListener {
    void loadAdInternal(int adPos, int substitutePos);

    void loadAd(final int adPos);
}
