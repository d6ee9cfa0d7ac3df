/*
 * Loads a Facebook ad for a position. It tries an in-flight guard, then the cache, then a
 * substitute position, and only after those asks the adapter. The adapter's callbacks feed each
 * outcome back into the inherited handlers, using the same cache and records map that the early
 * checks read.
 */
package com.biz.adlibs;

import com.facebook.ads.Ad;
import com.robust.adsource.adsource.AdType;

import java.util.Map;

/**
 * Loader of Facebook ads: in-flight check, cache, substitute position, then a request through
 * an AbstractAdLoaderAdapter.
 */
public abstract class AdSource<T extends Ad> extends AbstractAdLoader<T> {

    public AdSource(AdType adType, boolean cacheEnabled, ObjectCache<T> cache) {
        super(adType, cacheEnabled, cache);
    }

    protected void loadAdFromCache(final int adPos, int substitutePos, AbstractAdLoaderAdapter<T> adapter,
            final ObjectCache<T> cache, final Map<Integer, Long> records) {
        // This runs before the in-flight check, so it happens even when the call returns early at
        // any later step.
        scheduleAutoRequest(adPos, cache);
        if (AdLog.isInFlight(records, adPos)) {
            AdLog.log(adPos, "request is already on the flight.");
            return;
        }
        if (tryLoadFromCache(adPos, getAdType(), cache)) {
            return;
        }
        if (tryLoadSubstitute(adPos, substitutePos, cache)) {
            return;
        }
        // The listener is set before requestAd, so the callbacks of this request reach this
        // listener, which captures adPos, cache and records.
        adapter.setListener(new AdListener<T>() {
            @Override
            public void onDismissed(Ad ad) {
            }

            @Override
            public void onError(int errorCode, String message) {
                handleLoadFailed(adPos, errorCode, message, records);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // This is an unchecked cast: the adapter is typed T, so the loaded Ad is taken as
                // T.
                handleLoadSuccess(adPos, (T) ad, cache, records);
            }

            // A click goes to deliverLoaded and an impression goes to deliverFromCache. Dismissal
            // and media download are ignored.
            @Override
            public void onAdClicked(Ad ad) {
                deliverLoaded(adPos, (T) ad);
            }

            @Override
            public void onAdShow() {
                deliverFromCache(adPos, cache);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        requestAd(adPos, adapter, records);
    }

    @Override
    protected boolean isValidAd(T ad) {
        // Only null is rejected; any non-null ad counts as valid.
        return ad != null;
    }
}
