/* Stand-in for the com.robust.adsource ad mediation library: loads the ad of a
 * placement from AdMob and, where the strategy allows, from Facebook at a fallback placement,
 * through the network stand-ins, and posts the result on the app's EventBus as an AdLoadedEvent
 * (or an AdLoadFailedEvent) of the requested placement. The format of a placement is named by its
 * group, and its ad unit given, in the app's remote ad config (AdShowLimiter); the context comes
 * from AdContext. */
package com.robust.adsource.ad.loader.composed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdLoadFailedEvent;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.AdShowLimiter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.robust.adsource.adsource.AdSourceIds;
import com.robust.adsource.adsource.AdType;

import org.greenrobot.eventbus.EventBus;

public class ComposedAdLoader {

    private static final int NO_FALLBACK = -1;

    private final ComposedAdStrategy strategy;

    private ComposedAdLoader(ComposedAdStrategy strategy) {
        this.strategy = strategy;
    }

    public static ComposedAdLoader forStrategy(ComposedAdStrategy strategy) {
        return new ComposedAdLoader(strategy);
    }

    public void load(int placement, boolean autoRequest) {
        load(placement, NO_FALLBACK, autoRequest);
    }

    public void load(int placement, int fbPlacement, boolean autoRequest) {
        Context context = AdContext.getContext();
        if (context == null) {
            fail(placement, AdRequest.ERROR_CODE_INTERNAL_ERROR, "no context");
            return;
        }
        boolean withFb = fbPlacement != NO_FALLBACK && strategy != ComposedAdStrategy.ADMOB_ONLY;
        if (withFb && strategy == ComposedAdStrategy.AUTO_DECIDE && isFacebookInstalled(context)) {
            loadFacebook(context, placement, fbPlacement, true);
        } else {
            loadAdmob(context, placement, withFb ? fbPlacement : NO_FALLBACK);
        }
    }

    private void loadAdmob(final Context context, final int placement, final int fbPlacement) {
        final AdType type = admobTypeOf(placement);
        String unitId = AdShowLimiter.getPositionValue(placement);
        if (type == AdType.ADMOB_INTERSTITIAL) {
            final InterstitialAd ad = new InterstitialAd(context);
            ad.setAdUnitId(unitId);
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    post(placement, new AdResult(type, ad));
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    admobFailed(context, placement, fbPlacement, errorCode);
                }
            });
            ad.loadAd(AdSourceIds.getAdRequest());
        } else {
            final AdView view = new AdView(context);
            view.setAdSize(type == AdType.ADMOB_MEDIUM_RECTANGLE ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
            view.setAdUnitId(unitId);
            view.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    post(placement, new AdResult(type, view));
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    admobFailed(context, placement, fbPlacement, errorCode);
                }
            });
            view.loadAd(AdSourceIds.getAdRequest());
        }
    }

    private void admobFailed(Context context, int placement, int fbPlacement, int errorCode) {
        if (fbPlacement == NO_FALLBACK || strategy == ComposedAdStrategy.AUTO_DECIDE && isFacebookInstalled(context)) {
            fail(placement, errorCode, "admob failed to load");
        } else {
            loadFacebook(context, placement, fbPlacement, false);
        }
    }

    private void loadFacebook(final Context context, final int placement, final int fbPlacement, final boolean thenAdmob) {
        String unitId = AdShowLimiter.getPositionValue(fbPlacement);
        if (fbTypeOf(fbPlacement) == AdType.FB_INTERSTITIAL) {
            final com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(context, unitId);
            ad.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad a) {
                }

                @Override
                public void onInterstitialDismissed(Ad a) {
                }

                @Override
                public void onError(Ad a, AdError error) {
                    facebookFailed(context, placement, thenAdmob, error);
                }

                @Override
                public void onAdLoaded(Ad a) {
                    post(placement, new AdResult(AdType.FB_INTERSTITIAL, ad));
                }

                @Override
                public void onAdClicked(Ad a) {
                }

                @Override
                public void onLoggingImpression(Ad a) {
                }
            });
            ad.loadAd();
        } else {
            final NativeBannerAd ad = new NativeBannerAd(context, unitId);
            ad.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad a) {
                }

                @Override
                public void onError(Ad a, AdError error) {
                    facebookFailed(context, placement, thenAdmob, error);
                }

                @Override
                public void onAdLoaded(Ad a) {
                    post(placement, new AdResult(AdType.FB_NATIVE_BANNER, ad));
                }

                @Override
                public void onAdClicked(Ad a) {
                }

                @Override
                public void onLoggingImpression(Ad a) {
                }
            });
            ad.loadAd();
        }
    }

    private void facebookFailed(Context context, int placement, boolean thenAdmob, AdError error) {
        if (thenAdmob) {
            loadAdmob(context, placement, NO_FALLBACK);
        } else {
            fail(placement, error.getErrorCode(), error.getErrorMessage());
        }
    }

    private static AdType admobTypeOf(int placement) {
        switch (AdShowLimiter.getGroupName(placement)) {
            case "admob_full":
                return AdType.ADMOB_INTERSTITIAL;
            case "admob_rect":
                return AdType.ADMOB_MEDIUM_RECTANGLE;
            default:
                return AdType.ADMOB_BANNER;
        }
    }

    private static AdType fbTypeOf(int placement) {
        return "fb_full".equals(AdShowLimiter.getGroupName(placement)) ? AdType.FB_INTERSTITIAL : AdType.FB_NATIVE_BANNER;
    }

    private static boolean isFacebookInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void post(int placement, AdResult result) {
        EventBus.getDefault().post(new AdLoadedEvent(placement, result));
    }

    private static void fail(int placement, int errorCode, String message) {
        EventBus.getDefault().post(new AdLoadFailedEvent(placement, errorCode, message));
    }
}
