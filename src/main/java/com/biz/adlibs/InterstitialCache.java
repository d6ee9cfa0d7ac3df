/*
 * Keeps one AdMob interstitial per ad position in sparse arrays and loads it on demand for an
 * AdRequestConfig. loadAd hands a cached, loaded ad straight to the request's listener. Otherwise
 * it looks up the position's unit id and builds and loads a new ad on the main thread, posting a
 * LoadTask when called from another thread. On success, the ad is stored through cacheAd before
 * the listener hears of it. When the id is missing or the load fails, a request whose source is
 * neither -1 nor 4 gets one more pass with source and state set to -1. Only source 4 changes the
 * cache.
 */
package com.biz.adlibs;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dorrovia.yuandu.YdAppApplication;
import com.robust.adsource.adsource.AdSourceIds;
import com.obbetix.base.AppState;

import java.util.Date;
import java.util.HashMap;
import com.obbetix.base.LogUtil;

public class InterstitialCache {

	/**
	 * Created lazily by getInstance and shared by every caller that goes through it.
	 */
	private static InterstitialCache instance;
	SparseArray<InterstitialAd> ads = new SparseArray<InterstitialAd>();
	/**
	 * Overwritten by each loadAd call that finds no cached ad for its position.
	 */
	String adUnitId = "";

	/**
	 * Each position's state is set to 0 both when an ad is stored and when it is removed;
	 * cacheTimes holds the epoch milliseconds at which the ad was stored.
	 */
	private SparseArray<Integer> loadStates = new SparseArray<Integer>();
	private SparseArray<Long> cacheTimes = new SparseArray<Long>();

	private SparseArray<AdRequestConfig> pendingRequests = new SparseArray<AdRequestConfig>();

	public static InterstitialCache getInstance() {
		if (instance == null) {
			instance = new InterstitialCache();
		}
		return instance;
	}

	
	/**
	 * Clears any previous entry first, so a position holds at most one ad; for a source other than
	 * 4 the call only logs.
	 */
	public void cacheAd(int pos, int source, Object object) {
		removeAd(pos, source);
		if (source == 4) {
			ads.put(pos, (InterstitialAd) object);
			loadStates.put(pos, 0);
			cacheTimes.put(pos, new Date().getTime());
		}
	}

	public void removeAd(int pos, int source) {
		LogUtil.logWithTag("snow", "remove cached ads...." + pos + "----" + source);
		if (source == 4) {
			ads.delete(pos);
			loadStates.put(pos, 0);
			cacheTimes.delete(pos);
		} 
	}

	public void loadAd(final Context context, final AdRequestConfig config) {
		final int pos = config.getPosition();
		InterstitialAd ad = ads.get(pos);
		if (ad == null) {
			adUnitId = AdShowLimiter.getPositionValue(pos);
			// The string "-1" is treated as a missing id, the same as null or empty.
			if (adUnitId == null || adUnitId.equals("") || adUnitId.equals("-1")) {
				LogUtil.logWithTag("snow", "[ads] load full admob ads fail, ad id is empty, ad pos : "
						+ config.getPosition());
				pendingRequests.remove(pos);
				// Example: a source of 2 with no id becomes -1 and recurses; the id is still
				// missing, and since the source is now -1 the call returns, so there is at most
				// one extra pass.
				if (config.getSource() != -1 && config.getSource() != 4) {
					LogUtil.logWithTag("snow", "[ads] load admob ads fail, load second ads : " + config.getSource()
							+ " , ad pos : " + config.getPosition());
					config.setSource(-1);
					config.setState(-1);
					loadAd(context, config);
				}
				return;
			}

			// The ad is built only on the main thread; from any other thread this call returns at
			// once and the result arrives through the listener.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				YdAppApplication.post(new LoadTask(context, pos, config));
			} else {
				final InterstitialAd newAd = new InterstitialAd(context);
				newAd.setAdUnitId(adUnitId);
				LogUtil.logWithTag("snow", "[ads] load admob Interstitial adid is : " + adUnitId);

				final AdRequest request = AdSourceIds.getAdRequest();
				AdListener listener = new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						LogUtil.logWithTag("snow", "[ads] load admob Interstitial ads fail, load second ads : " + config.getSource()
								+ " , ad pos : " + config.getPosition() + "  error code : " + errorCode);
						// A failed load does not touch the cache, and a retry happens only while
						// the source is still a secondary one.
						if (config.getSource() != -1 && config.getSource() != 4) {
							config.setSource(-1);
							config.setState(-1);
							loadAd(context, config);
						}
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						// Stored before notifying, so ads.get(pos) below returns newAd.
						cacheAd(pos, 4, newAd);
						if (config.getListener() != null) {
							config.getListener().onAdLoaded(ads.get(pos), pos);
							config.getListener().onAdReady(ads.get(pos));
							AppState.setChannel(AdShowLimiter.getPositionValue(pos));
						}
						LogUtil.logWithTag("snow", "[ads] load admob Interstitial ads ok ");
					}

					@Override
					public void onAdOpened() {
						super.onAdOpened();
						if (config.getListener() != null) {
							config.getListener().onAdOpened(ads.get(pos));
						}
					}

					@Override
					public void onAdClosed() {
						
					}

				};

				newAd.setAdListener(listener);

				newAd.loadAd(request);
			}
		} else {
			// A cached ad that never finished loading is dropped, and the recursive call then
			// takes the null branch to load a fresh one.
			if (ad.isLoaded()) {
				if (config.getListener() != null) {
					config.getListener().onAdLoaded(ad, pos);
					config.getListener().onAdReady(ad);
				}
			} else {
				removeAd(pos, 4);
				loadAd(context, config);
			}
		}

	}
	
	// Loads the interstitial when posted to the main thread.
	class LoadTask implements Runnable {

		final Context context;
		final int pos;
		final AdRequestConfig config;

		LoadTask(Context context, int pos, AdRequestConfig config) {
			this.context = context;
			this.pos = pos;
			this.config = config;
		}

		@Override
		public void run() {
			final InterstitialAd newAd = new InterstitialAd(context);
			// Reads the id again instead of using the adUnitId field, which another loadAd call
			// may have changed since the task was posted.
			newAd.setAdUnitId(AdShowLimiter.getPositionValue(pos));
			LogUtil.logWithTag("snow", "[ads] load admob Interstitial adid is : " + AdShowLimiter.getPositionValue(pos));

			final AdRequest request = AdSourceIds.getAdRequest();

			InterstitialLoadListener listener = new InterstitialLoadListener(newAd);

			newAd.setAdListener(listener);

			newAd.loadAd(request);
		}
		/**
		 * Does the same work as the anonymous listener in loadAd for ads loaded from a posted
		 * task, and captures the new ad so onAdLoaded can cache it.
		 */
		class InterstitialLoadListener extends AdListener {

		final InterstitialAd ad;

		public InterstitialLoadListener(InterstitialAd ad) {
			this.ad = ad;
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			LogUtil.logWithTag("snow", "[ads] load admob Interstitial ads fail, load second ads : " + config.getSource()
					+ " , ad pos : " + config.getPosition() + "  error code : " + errorCode);

			if (config.getSource() != -1 && config.getSource() != 4) {
				config.setSource(-1);
				config.setState(-1);
				loadAd(context, config);
			}
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			LogUtil.logWithTag("snow", "[ads] load admob Interstitial ads successful ");
			cacheAd(pos, 4, ad);
			if (config.getListener() != null) {
				config.getListener().onAdLoaded(ads.get(pos), pos);
				config.getListener().onAdReady(ads.get(pos));
				AppState.setChannel(AdShowLimiter.getPositionValue(pos));
			}
			LogUtil.logWithTag("snow", "[ads] load admob Interstitial ads ok ");
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
			if (config.getListener() != null) {
				config.getListener().onAdOpened(ads.get(pos));
			}
		}

		@Override
		public void onAdClosed() {
			
		}

		}

	}
	
	

	public InterstitialCache() {
		new HashMap<>();
	}

}
