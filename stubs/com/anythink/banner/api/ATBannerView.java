/* Stand-in for the AnyThink (TopOn) SDK (com.anythink.banner.api), with the names the app calls:
 * a banner view. Loading shows a plain placeholder on the main looper and reports loaded and
 * shown; without a placement id it reports failure. A click reports clicked. Nothing is fetched. */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.biz.adlibs.AdError;
import com.biz.adlibs.AdInfo;

public class ATBannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the AnyThink banner, which requests an ad from its servers, this only shows a
     * placeholder and posts the loaded and shown callbacks. With no listener set, it does nothing.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onBannerFailed(new AdError("4001", "placement id is empty"));
                    return;
                }
                showPlaceholder();
                listener.onBannerLoaded();
                listener.onBannerShow(new AdInfo());
            }
        });
    }

    private void showPlaceholder() {
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x00, 0x96, 0x88));
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(Math.round(50 * getResources().getDisplayMetrics().density));
        ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClicked(new AdInfo());
                }
            }
        });
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
