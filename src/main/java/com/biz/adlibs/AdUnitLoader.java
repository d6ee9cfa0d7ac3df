/*
 * Abstract loader that fetches ad units for a position and reports either failure or each unit's
 * response.
 */
package com.biz.adlibs;

import android.content.Context;

import java.util.List;

public abstract class AdUnitLoader {

    public interface Request{
    }

    /**
     * Request has no members here, so any implementing object can be passed; the two unit lists
     * arrive separately.
     */
    public abstract void loadAds(Context context, int adPosId, String scene,
            List<AdCacheEntry.AdUnitInfo> ecpmRes,
            List<AdCacheEntry.AdUnitInfo> offerRes,
            Request request, long start);

    public abstract void onLoadFailed(String errorMsg);

    public abstract void onResponse(String from, AdCacheEntry.AdUnitInfo unitInfo);

}
