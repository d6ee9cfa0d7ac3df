/*
 * Each callback names the AbstractSmash instance it concerns, and the two failure callbacks also
 * pass the IronSourceError that describes the problem.
 */
package com.biz.adlibs;

import com.ironsource.mediationsdk.AbstractSmash;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Callbacks for the lifecycle events of an ad network instance.
 */
public interface AdEventListener {

    void onAdReady(AbstractSmash adNetwork);


    void onAdExpired(AbstractSmash adNetwork);


    void onAdShowSucceeded(AbstractSmash adNetwork, long adCredit);


    void onAdClicked(AbstractSmash adNetwork);


    /**
     * Unlike onAdLoadFailed, a show failure also carries a time value.
     */
    void onAdShowFailed(IronSourceError error, AbstractSmash adNetwork, long time);


    void onAdOpened(AbstractSmash adNetwork);


    void onAdClosed(AbstractSmash adNetwork);


    void onAdLoadFailed(IronSourceError error, AbstractSmash adNetwork);
}
