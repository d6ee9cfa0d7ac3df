/*
 * Base class for ad loaders that keep loaded ads of type T in an ObjectCache keyed by ad position.
 * Every result goes one of two ways: to the registered LoadListener when one is set, otherwise as
 * an event on the default EventBus. Subclasses start requests through requestAd and pass outcomes
 * back through handleLoadSuccess or handleLoadFailed, which also close the timing record that
 * requestAd opened. Cached ads are handed out by tryLoadFromCache, tryLoadSubstitute or
 * deliverFromCache, each of which removes the entry it uses. With caching enabled,
 * scheduleAutoRequest makes an emptied position reload itself on the main thread.
 */
package com.biz.adlibs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.robust.adsource.adsource.AdSourceListener;
import com.robust.adsource.adsource.AdType;
import com.obbetix.base.AppCore;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public abstract class AbstractAdLoader<T> implements AdPositionLoader {
    /**
     * Tags every AdResult built by newEvent and appears in log and report lines.
     */
    private final AdType adType;
    /**
     * Only gates scheduleAutoRequest; handleLoadSuccess stores into its cache argument whether or
     * not this is set.
     */
    private final boolean cacheEnabled;
    /**
     * Read only by hasCache; the other cache methods work on the cache passed to them.
     */
    private final ObjectCache<T> cache;
    /**
     * Null by default; while non-null, every delivery path calls it instead of posting to
     * EventBus.
     */
    private LoadListener loadListener;
    /**
     * Bound to the main looper so runOnMainThread work runs on the UI thread whatever thread calls
     * it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public AbstractAdLoader(AdType adType, boolean cacheEnabled, ObjectCache<T> loaded) {
        this.adType = adType;
        this.cacheEnabled = cacheEnabled;
        this.cache = loaded;
    }

    private AdResult newEvent(T ad) {
        return  new AdResult(adType, ad);
    }

    LoadListener getLoadListener() {
        return loadListener;
    }

    public AdType getAdType() {
        return adType;
    }

    /**
     * Checks presence only, not validity: hasCache(3, 7) is true when just position 7 holds an
     * entry.
     */
    public boolean hasCache(int adPosition, int substitutePos) {
        if (cache.contains(adPosition) || cache.contains(substitutePos)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The entry is removed before isValidAd runs, so an invalid cached ad is dropped and false is
     * returned.
     */
    protected boolean tryLoadFromCache(int adPosition, AdType adType, ObjectCache<T> cache) {
        if (cache == null) return false;
        if (cache.contains(adPosition)) {
            T t = cache.remove(adPosition);
            if (isValidAd(t)) {
                AdLog.log(adPosition, "hit cache " + adType);
                if (hasLoadListener()) {
                    getLoadListener().onLoadSuccess(t);
                } else {
                    postCacheEvent(adPosition, t);
                }
                AdEventReporter.reportAdShow(adPosition, getAdType());
                return true;
            }
        }
        return false;
    }

    /**
     * Skipped when substitute equals adPosition. For adPosition 3 and substitute 7, the ad is
     * taken from key 7 but delivered and reported under 3.
     */
    protected boolean tryLoadSubstitute(int adPosition, int substitute, ObjectCache<T> cache) {
        if (cache == null) return false;
        if (adPosition != substitute && cache.contains(substitute)) {
            T ad = cache.remove(substitute);
            if (isValidAd(ad)) {
                AdLog.log(adPosition, "hit substitute position [adPos-" + substitute + "]");
                if (hasLoadListener()) {
                    getLoadListener().onLoadSuccess(ad);
                } else {
                    postCacheEvent(adPosition, ad);
                }
                AdEventReporter.reportAdLoad(adPosition, getAdType());
                return true;
            }
        }
        return false;
    }

    boolean isCacheable() {
        return cacheEnabled;
    }

    public boolean hasLoadListener() {
        return loadListener != null;
    }

    /**
     * A valid ad is put into the cache and also delivered, so it stays cached after delivery; an
     * invalid ad is neither stored nor delivered.
     */
    protected void handleLoadSuccess(int adPos, T t, ObjectCache<T> cache, Map<Integer, Long> records) {
        if (isValidAd(t)) {
            AdLog.log(adPos, getAdType() + " loaded");
            cache.put(adPos, t);
            if (hasLoadListener()) {
                getLoadListener().onLoadSuccess(t);
            } else {
                postCacheEvent(adPos, t);
            }
        }

        // Runs for invalid ads too, so the timing entry opened in requestAd is always closed.
        AdLog.recordEnd(records, adPos);
    }

    /**
     * Wraps the ad in an AdResult and posts it as an AdClickEvent.
     */
    public void postLoadedEvent(int adPos, T ad) {
        AdResult event = newEvent(ad);
        EventBus.getDefault().post(new AdClickEvent(adPos, event));
    }

    /**
     * The reload hook is only registered when caching is enabled. When the cache for pos runs
     * empty, the loader is asked to load it again.
     */
    protected void scheduleAutoRequest(final int pos, ObjectCache<T> cache) {
        if (!isCacheable()) return;//如果不支持缓存，不触发自动请求
        cache.setOnCacheEmptyListener(pos, new AutoRequestCallback(this, pos));
    }

    public void postLoadFailedEvent(int adPos, int errorCode, String message) {
        EventBus.getDefault().post(new AdLoadFailedEvent(adPos, errorCode, message));
    }

    public void postCacheEvent(int adPos, T ad) {
        AdResult event = newEvent(ad);
        EventBus.getDefault().post(new AdLoadedEvent(adPos, event));
    }

    /**
     * Handler.post always queues the runnable, so it runs later even when called on the main
     * thread.
     */
    protected void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * The listener receives onLoaded; without one, postLoadedEvent is used.
     */
    protected void deliverLoaded(int adPos, T ad) {
        // 先判断是否有注册的listener
        if (hasLoadListener()) {
            getLoadListener().onLoaded(ad);
        } else {
            postLoadedEvent(adPos, ad);
        }
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Same listener-or-event split as the success path, and it also closes the timing record.
     */
    protected void handleLoadFailed(int adPos, int errorCode, String message, Map<Integer, Long> record){
        AdLog.log(adPos, "load " + getAdType() + " failed [code: " + errorCode + "]");
        if (hasLoadListener()) {
            getLoadListener().onLoadFailed(errorCode, message);
        } else {
            postLoadFailedEvent(adPos, errorCode, message);
        }
        AdLog.recordEnd(record, adPos);
    }

    public void postPreloadEvent(int adPos, T ad) {
        AdResult event = newEvent(ad);
        EventBus.getDefault().post(new Slot(adPos, event));
    }

    /**
     * Falls back to the AppCore context when AdContext has none. The timing record starts only
     * after loadAd returns.
     */
    protected void requestAd(int adPos, AdSourceListener listener, Map<Integer, Long> record) {
        Context context = AdContext.getContext();
        if (context == null) {
            context = AppCore.getContext();
        }
        AdLog.log(adPos, "request " + getAdType() + " Ad");
        listener.loadAd(context, adPos);
        AdLog.recordStart(record, adPos);
    }

    /**
     * Checked before delivery on the cache, substitute and success paths; deliverFromCache does
     * not call it.
     */
    protected abstract boolean isValidAd(T tt);

    /**
     * Unlike tryLoadFromCache, no contains or isValidAd check runs, so whatever remove returns is
     * delivered, and it goes out as onCacheDelivered or a Slot event.
     */
    protected void deliverFromCache(int adPos, ObjectCache<T> cache) {
        if (cache == null) return;
        // 从缓存获取广告
        T ad = cache.remove(adPos);
        // 把广告缓存给用户/通知用户
        if (hasLoadListener()) {
            getLoadListener().onCacheDelivered(ad);
        } else {
            postPreloadEvent(adPos, ad);
        }
    }
}
