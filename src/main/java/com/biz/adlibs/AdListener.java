package com.biz.adlibs;

import com.facebook.ads.Ad;

/**
 * Facebook ad events of one request, as AbstractAdLoaderAdapter hands them on.
 */
public interface AdListener<T> {
    void onDismissed(Ad ad);

    void onError(int errorCode, String message);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onAdShow();

    void onMediaDownloaded(Ad ad);
}
