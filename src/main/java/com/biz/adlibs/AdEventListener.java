package com.biz.adlibs;

import com.ironsource.mediationsdk.iiiiiiiiOiiiiiiii0Oiiiiiiiio;
import com.ironsource.mediationsdk.logger.iiiiiiii0Oiiiiiiiiiiiiiiii0Oo;

/**
 * Callbacks for the lifecycle events of an ad network instance.
 */
public interface AdEventListener {

    void onAdReady(iiiiiiiiOiiiiiiii0Oiiiiiiiio adNetwork);


    void onAdExpired(iiiiiiiiOiiiiiiii0Oiiiiiiiio adNetwork);


    /**
     * Only the show-success callback carries adCredit.
     */
    void onAdShowSucceeded(iiiiiiiiOiiiiiiii0Oiiiiiiiio adNetwork, long adCredit);


    void onAdClicked(iiiiiiiiOiiiiiiii0Oiiiiiiiio adNetwork);


    /**
     * Both failure callbacks take the error first and the network second.
     */
    void onAdShowFailed(iiiiiiii0Oiiiiiiiiiiiiiiii0Oo error, iiiiiiiiOiiiiiiii0Oiiiiiiiio adNetwork, long time);


    void onAdOpened(iiiiiiiiOiiiiiiii0Oiiiiiiiio adNetwork);


    void onAdClosed(iiiiiiiiOiiiiiiii0Oiiiiiiiio adNetwork);


    void onAdLoadFailed(iiiiiiii0Oiiiiiiiiiiiiiiii0Oo error, iiiiiiiiOiiiiiiii0Oiiiiiiiio adNetwork);
}
