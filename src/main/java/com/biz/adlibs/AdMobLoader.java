/*
 * Loads an ad for one ad space by falling through a fixed order of shortcuts before starting a
 * network request, and treats every received ad as valid. loadAd first schedules an auto request,
 * then stops if a request for the same ID is already pending in requestPendingMap, if the cache
 * yields an ad, or if a substitute ID loads. Only when all of these fail does it install the
 * callbacks and call requestAd.
 */
package com.biz.adlibs;

import com.robust.adsource.adsource.AdType;

import java.util.Map;

/**
 * Loader answered through AdMobCallback callbacks; every ad it receives is treated as valid.
 */
public abstract class AdMobLoader<T> extends AbstractAdLoader<T> {
    public AdMobLoader(AdType adType, boolean substituteEnabled, ObjectCache<T> cache) {
        super(adType, substituteEnabled, cache);
    }

    void loadAd(final int adspaceId, int priority, AdCallbackHolder<T> callbacks, final ObjectCache<T> cache,
            Map<Integer, Long> requestPendingMap) {

        // This runs before any early return, so the auto request is scheduled even when this call
        // is skipped or served from the cache.
        scheduleAutoRequest(adspaceId, cache);
        // 如果当前有一样adspaceId的request在飞,则不处理这本次请求
        if (AdLog.isInFlight(requestPendingMap, adspaceId)) {
            AdLog.log(adspaceId, "request is already on the flight.");
            return;
        }
        // 尝试加载Cache,如果Cache有数据,无需开启request，直接返回
        if (tryLoadFromCache(adspaceId, getAdType(), cache)) {
            return;
        }
        // 尝试加载替代ID
        if (tryLoadSubstitute(adspaceId, priority, cache)) {
            return;
        }
        // Installed before requestAd so this request's results reach it; onAdLoaded reports load
        // success.
        callbacks.setCallback(new AdMobCallback<T>() {
            @Override
            public void onAdClicked(T t) {
                // A click hands the clicked ad to the same delivery path used for loaded ads.
                deliverLoaded(adspaceId, t);
            }

            @Override
            public void onAdShown() {
                deliverFromCache(adspaceId, cache);
            }

            @Override
            public void onAdLoaded(T t) {
                handleLoadSuccess(adspaceId,t, cache, requestPendingMap);
            }

            @Override
            public void onAdFailed(int error) {
                String message = "load fail " + error;
                // The numeric error code is passed on with an empty reason string, and the shared
                // pending map goes along with it.
                handleLoadFailed(adspaceId, error, "", requestPendingMap);
            }
        });
        requestAd(adspaceId, callbacks, requestPendingMap);
    }

    @Override
    protected boolean isValidAd(T t) {
        return true;
    }
}
