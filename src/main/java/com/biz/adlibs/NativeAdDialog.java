/*
 * Dialog with a close button, an action button and one ad slot that is filled asynchronously.
 * onStart binds the buttons, hides both ad containers, subscribes to EventBus and, when the gate
 * allows, starts a load. The result arrives as an AdLoadedEvent handled in onAdLoaded, which
 * reveals whichever container matches the ad type. onStop unsubscribes, so events are only
 * received between start and stop.
 */
package com.biz.adlibs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;
import com.robust.adsource.adsource.AdType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NativeAdDialog extends DialogBase {
    /**
     * Set through setActionListener; it may stay null, in which case the action button does
     * nothing.
     */
    private ActionListener actionListener;
    private ViewGroup admobContainer;
    private View nativeAdView;

    public NativeAdDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_native_ad);
    }

    private void bindClickListeners() {
        View close = findViewById(R.id.close);
        View action = findViewById(R.id.action);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeAdDialog.this.dismiss();
            }
        });
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    NativeAdDialog.this.actionListener.onAction(NativeAdDialog.this);
                }
            }
        });
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent e) {
        int adSlot = e.getPlacementId();
        AdResult adResult = e.getAdResult();
        AdType adType = adResult.getAdType();
        // Only events for placement 21, the one requested in onStart, are handled; other
        // placements and other ad types leave both containers hidden.
        if(adSlot == 21){
            if(adType == AdType.FB_NATIVE){
                nativeAdView.setVisibility(View.VISIBLE);
                new NativeAdBinder().bind(adResult.getNativeAd(), nativeAdView);
            }else if(adType == AdType.ADMOB_MEDIUM_RECTANGLE){
                admobContainer.setVisibility(View.VISIBLE);
                AdView adView = adResult.getAdView();
                // Clearing first keeps a second loaded banner from being stacked beside the
                // previous one.
                admobContainer.removeAllViews();
                admobContainer.addView(adView);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the pair balanced; registering the
        // same subscriber twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        bindClickListeners();

        nativeAdView = findViewById(R.id.native_ad_container);
        nativeAdView.setVisibility(View.GONE);

        admobContainer = (ViewGroup)findViewById(R.id.admob_ad_container);
        admobContainer.setVisibility(View.GONE);

        if(AdGate.isEnabled(3)){
            AdContext.init(getOwnerActivity());
            ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_ONLY).load(
                    21, 17,
                    true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public interface ActionListener {
        void onAction(Dialog dialog);
    }
}
