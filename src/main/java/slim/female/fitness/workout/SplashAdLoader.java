/*
 * Starts ad preloading unless ads are removed: the Facebook interstitial loads only when gate 2 is
 * enabled, the Facebook native banner loads without a gate, both also need AdReadiness.isReady(),
 * and the two AdMob-only composed loads then run under gates 4 and 3.
 */
package slim.female.fitness.workout;

import android.content.Context;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdGate;
import com.biz.adlibs.AdReadiness;
import com.biz.adlibs.FbInterstitialSource;
import com.biz.adlibs.FbNativeBannerLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;

public class SplashAdLoader {
    public void loadAds(Context context) {


        if (AdConfig.isAdsRemoved()) return;

        AdGate.isEnabled(1);

        if (AdGate.isEnabled(2)) {
            // An exception from the readiness check or the load is swallowed so that the later
            // loads still run.
            try {
                if (AdReadiness.isReady()) {
                    new FbInterstitialSource(true).loadAd(10);
                }
            } catch (Exception e) {
            }
        }

        try {
            if (AdReadiness.isReady()) {
                new FbNativeBannerLoader(true)
                        .loadAd(17);
            }
        } catch (Exception e) {
        }

        if (AdGate.isEnabled(4)) {

            ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_ONLY)
                    .load(20, 17, true);
        }

        if (AdGate.isEnabled(3)) {

            ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_ONLY)
                    .load(21, 17, true);
        }
    }

}
