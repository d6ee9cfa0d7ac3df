/*
 * Loads an AdMob banner for a placement position. The ad unit id comes from AdShowLimiter for that
 * position, and the load stops early when the daily show cap is reached or the id is empty. The
 * configured AdType is mapped to an AdSize, and one listener from createListener serves as both
 * the ad listener and a one-shot layout-based impression callback. The request is then started and
 * reported to AdEventReporter.
 */
package com.biz.adlibs;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.robust.adsource.adsource.AdSourceIds;
import com.robust.adsource.adsource.AdSourceListener;
import com.robust.adsource.adsource.AdType;
import com.obbetix.base.LogUtil;

public class AdmobBannerAdapter extends AdCallbackHolder<AdView>
        implements AdSourceListener {
    /**
     * Fixed at construction; only the six AdMob banner types are accepted, and any other value
     * makes each loadAd throw in toAdSize.
     */
    private final AdType adType;

    public AdmobBannerAdapter(AdType adType) {
        this.adType = adType;
    }

    /**
     * Reports an impression on the view's first global layout pass and then unregisters itself, so
     * each view reports it once; this depends on layout, not on the banner being visible on
     * screen.
     */
    private void addImpressionListener(final View view, final AdCallbackHolder<AdView>.AdEventListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                listener.onAdImpression();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Any type outside the six listed, null included, leaves adSize null and ends in
     * IllegalArgumentException.
     */
    private static AdSize toAdSize(AdType requestType) {
        AdSize adSize = null;
        if (requestType == AdType.ADMOB_BANNER) {
            adSize = AdSize.BANNER;
        } else if (requestType == AdType.ADMOB_LARGE_BANNER) {
            adSize = AdSize.LARGE_BANNER;
        } else if (requestType == AdType.ADMOB_MEDIUM_RECTANGLE) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        } else if (requestType == AdType.ADMOB_FULL_BANNER) {
            adSize = AdSize.FULL_BANNER;
        } else if (requestType == AdType.ADMOB_LEADERBOARD) {
            adSize = AdSize.LEADERBOARD;
        } else if (requestType == AdType.ADMOB_SMART_BANNER) {
            adSize = AdSize.SMART_BANNER;
        }

        if (adSize == null) {
            throw new IllegalArgumentException("AdmobBannerRequest can not deal with type: " + requestType);
        }
        return adSize;
    }

    @Override
    public void loadAd(Context context, int position) {
        AdType type = adType;
        String sourceIdToUse = AdShowLimiter.getPositionValue(position);
        // The cap is checked before any view is created, so a capped position neither loads nor
        // reports a request.
        if (AdShowLimiter.isDailyLimitReached()) {
            LogUtil.logWithTag("snow", "show times reach max :position  "+position);
            return;
        }
        if ("".equals(sourceIdToUse)) {
            return;
        }

        String logMessage = "sourceId is " + sourceIdToUse;

        AdView bannerView = new AdView(context);
        // Throws here for an unsupported type, after the AdView exists but before a listener is
        // set or a request is sent.
        bannerView.setAdSize(toAdSize(adType));

        bannerView.setAdUnitId(sourceIdToUse);
        AdCallbackHolder<AdView>.AdEventListener listener = createListener(position, type, bannerView);
        bannerView.setAdListener(listener);
        // Both listeners are attached before loadAd so that no early callback is missed.
        addImpressionListener(bannerView, listener);
        bannerView.loadAd(AdSourceIds.getAdRequest());
        // Reported only when the load was actually started, after every early return has passed.
        AdEventReporter.reportAdRequest(position, type);
    }
}
