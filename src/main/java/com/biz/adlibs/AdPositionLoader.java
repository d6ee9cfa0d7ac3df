package com.biz.adlibs;

/**
 * Loads the ad of a position, or of a position with a substitute position whose ad may stand in.
 */
public interface AdPositionLoader {
    void loadAdInternal(int adPos, int substitutePos);

    void loadAd(final int adPos);
}
