/*
 * Bridges Facebook Audience Network callbacks to the app's AdListener and to AdEventReporter.
 * createListener returns an adapter bound to one position and ad type that implements both
 * NativeAdListener and InterstitialAdListener, so one object serves either ad kind. Callbacks are
 * forwarded to the listener set through setListener; errors, loads, clicks and impressions are
 * also reported with the bound position and type. While no listener is set, nothing is forwarded
 * or reported.
 */
package com.biz.adlibs;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.robust.adsource.adsource.AdSourceListener;
import com.robust.adsource.adsource.AdType;

public abstract class AbstractAdLoaderAdapter<T extends Ad> implements AdSourceListener {
    /**
     * Read when each callback fires, so a listener set after createListener still reaches adapters
     * created earlier.
     */
    private AdListener<T> listener;

    public void setListener(AdListener<T> listener) {
        this.listener = listener;
    }

    public AdListenerAdapter createListener(int position, AdType adType) {
        return new AdListenerAdapter(position, adType);
    }

    private class AdListenerAdapter implements NativeAdListener, InterstitialAdListener {
        private int position;
        private AdType adType;

        public AdListenerAdapter(int position, AdType adType) {
            this.position = position;
            this.adType = adType;
        }

        /**
         * Left empty; shows are reported from onLoggingImpression instead.
         */
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            if (listener != null) {
                listener.onDismissed(ad);
            }
        }

        /**
         * The SDK error is split into code and message for the listener, and only the code is
         * reported.
         */
        @Override
        public void onError(Ad ad, AdError error) {
            if (listener != null) {
                int errorCode = error.getErrorCode();
                String errorMessage = error.getErrorMessage();
                listener.onError(errorCode, errorMessage);
                // 上传加载失败的错误码
                AdEventReporter.reportAdFailed(position, adType, errorCode);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (listener != null) {
                listener.onAdLoaded(ad);
                // 上传广告加载完成
                AdEventReporter.reportAdLoad(position, adType);
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (listener != null) {
                listener.onAdClicked(ad);
                // 上传广告点击事件
                AdEventReporter.reportAdClick(position, adType);
            }
        }

        /**
         * The impression reaches the listener as onAdShow, which takes no ad argument.
         */
        @Override
        public void onLoggingImpression(Ad ad) {
            if (listener != null) {
                listener.onAdShow();
                // 广告展示事件
                AdEventReporter.reportAdShow(position, adType);
            }
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
            if (listener != null) {
                listener.onMediaDownloaded(ad);
            }
        }
    }
}
