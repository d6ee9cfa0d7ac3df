package com.dorrovia.yuandu.gameutils;

import android.app.Activity;
import android.content.Intent;

import com.biz.adlibs.AdConfig;
import com.obbetix.base.AppState;

/**
 * Base of the promotion screens shown outside the app.
 */
public class PromoActivity extends Activity {

    /**
     * Closes the screen. With showAd, a rewarded ad that is held in AppState opens over it through
     * the cover screen.
     */
    public static void exitWithAd(Activity activity, boolean showAd) {
        if (showAd && !AdConfig.isAdsRemoved() && AppState.getExtra() != null) {
            Intent intent = new Intent(activity, EarnGoldView.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EarnGoldView.EXTRA_FOR_COVER, true);
            EarnGoldView.startActivity(activity, intent);
        }
        activity.finish();
    }
}
