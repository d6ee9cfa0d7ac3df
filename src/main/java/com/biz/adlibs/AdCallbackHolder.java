/*
 * Routes Google Mobile Ads listener events to an AdMobCallback and to AdEventReporter. A subclass
 * gets one AdEventListener per load from createListener, tagged with a slot id, ad type and an
 * attached object. Each event reads the holder's current callback when it fires, so setCallback
 * can redirect events from listeners already in use.
 */
package com.biz.adlibs;

import com.google.android.gms.ads.AdListener;
import com.robust.adsource.adsource.AdSourceListener;
import com.robust.adsource.adsource.AdType;

public abstract class AdCallbackHolder<T> implements AdSourceListener {

    /**
     * While this is null, events are neither forwarded nor reported, because every report call
     * sits inside the null check.
     */
    private AdMobCallback<T> callback;

    public void setCallback(AdMobCallback<T> callback) {
        this.callback = callback;
    }

    protected AdMobCallback<T> getCallback() {
        return callback;
    }

    protected AdEventListener createListener(int slotId, AdType adType, Object attach) {
        return new AdEventListener(slotId, adType, attach);
    }

    /**
     * Non-static so each listener reads its enclosing holder's callback.
     */
    public class AdEventListener extends AdListener {
        private int slotId;
        private AdType adType;
        private Object attach;

        public AdEventListener(int slotId, AdType adType, Object attach) {
            this.slotId = slotId;
            this.adType = adType;
            this.attach = attach;
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (getCallback() != null) {
                getCallback().onAdFailed(errorCode);
                AdEventReporter.reportAdFailed(slotId, adType, errorCode);
            }
        }

        @Override
        public void onAdLeftApplication() {
            if (getCallback() != null) {
                // Leaving the app counts as a click. The unchecked cast hands back the object
                // given to createListener, so a wrong type fails only where the callback uses it.
                getCallback().onAdClicked((T) attach);
                AdEventReporter.reportAdClick(slotId, adType);
            }
        }

        @Override
        public void onAdOpened() {
            // Only interstitials count as shown when opened
            if (adType == AdType.ADMOB_INTERSTITIAL && getCallback() != null) {
                getCallback().onAdShown();
                AdEventReporter.reportAdShow(slotId, adType);
            }
        }

        @Override
        public void onAdLoaded() {
            if (getCallback() != null) {
                getCallback().onAdLoaded((T) attach);
                AdEventReporter.reportAdLoad(slotId, adType);
            }
        }

        @Override
        public void onAdImpression() {
            // Impressions count as shown for every ad type, unlike onAdOpened.
            if (getCallback() != null) {
                getCallback().onAdShown();
                AdEventReporter.reportAdShow(slotId, adType);
            }
        }
    }
}
