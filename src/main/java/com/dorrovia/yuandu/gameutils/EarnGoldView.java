package com.dorrovia.yuandu.gameutils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.obbetix.base.AppState;
import com.obbetix.base.LogUtil;

/**
 * Cover screen: opened "forCover", it shows the rewarded ad held in AppState (the ad the last
 * request loaded) and closes. The ad is shown once; the held one is cleared.
 */
public class EarnGoldView extends PromoActivity {

    public static final String EXTRA_FOR_COVER = "forCover";

    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.logWithTag("EarnGoldView", "start failed " + e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_FOR_COVER, false)) {
            Object ad = AppState.getExtra();
            AppState.setExtra(null);
            if (ad instanceof RewardedVideoAd && ((RewardedVideoAd) ad).isLoaded()) {
                ((RewardedVideoAd) ad).show();
            }
        }
        finish();
    }
}
