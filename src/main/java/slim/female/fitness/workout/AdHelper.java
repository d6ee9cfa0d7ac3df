/*
 * Starts ad loading through a composed loader. loadAdsIfEnabled first checks a gate flag, and
 * loadAds then skips everything once ads have been removed.
 */
package slim.female.fitness.workout;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdGate;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;

public class AdHelper {
    public static void loadAdsIfEnabled() {
        if (!AdGate.isEnabled(2)) {
            return;
        }
        loadAds();
    }

    public static void loadAds() {
        if (AdConfig.isAdsRemoved()) {
            return;
        }
        ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_ONLY).load(23, 10, true);
    }
}
