package com.biz.adlibs;

/**
 * Reports progress as a value against a maximum, plus separate tick values.
 */
public interface ProgressListener {
    void loadAdInternal(int adPos, int substitutePos);

    void loadAd(final int adPos);
}
