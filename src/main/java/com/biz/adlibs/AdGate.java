package com.biz.adlibs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrovia.yuandu.YdAppApplication;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.obbetix.base.AppVersionTracker;
import com.obbetix.base.LogUtil;

import java.math.BigDecimal;

import slim.female.fitness.workout.R;

/**
 * Remote switches by index ("cha_moving_switch": "index,flag;..."), ad start-up, store and share
 * openers, and small screen helpers.
 */
public class AdGate {

    /**
     * A switch that the remote config does not name counts as on.
     */
    public static boolean isEnabled(int index) {
        return AdShowLimiter.isZoneEnabled(String.valueOf(index));
    }

    public static void setState(int index) {
        LogUtil.logWithTag("AdGate", "switch " + index + " is " + (isEnabled(index) ? "on" : "off"));
    }

    public static int dpToPx(float dp) {
        float density = YdAppApplication.getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth(YdAppApplication.getContext());
    }

    /**
     * Rounds half up to the given number of decimals, e.g. round(62.345f, 2) is 62.35f.
     */
    public static float round(float value, int decimals) {
        return new BigDecimal(Float.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Time in milliseconds when this install was first recorded.
     */
    public static long getPeriodStart() {
        if (AppVersionTracker.getFirstVersion() == null) {
            AppVersionTracker.recordCurrentVersion();
        }
        AppVersionTracker.VersionRecord first = AppVersionTracker.getFirstVersion();
        return first != null ? first.getInstallTime() : System.currentTimeMillis();
    }

    /**
     * Opens this app's page in the store app, or on the web when no store app is there.
     */
    public static void launchRating(Context context) {
        String packageName = context.getPackageName();
        openStoreOrWeb(context, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openStoreOrWeb(Context context, String marketUri, String webUrl) {
        if (!openIntent(context, Intent.ACTION_VIEW, marketUri, null)) {
            openIntent(context, Intent.ACTION_VIEW, webUrl, null);
        }
    }

    /**
     * Returns false when no activity handles the intent.
     */
    public static boolean openIntent(Context context, String action, String uri, String type) {
        Intent intent = new Intent(action);
        if (type != null) {
            intent.setDataAndType(Uri.parse(uri), type);
        } else {
            intent.setData(Uri.parse(uri));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void showShare(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void initSdk() {
        Context context = YdAppApplication.getContext();
        MobileAds.initialize(context);
        AudienceNetworkAds.initialize(context);
    }

    /**
     * Starts a remote config load; it fills the per-position units and daily caps.
     */
    public static void initAds() {
        Integer[] positions = new Integer[24];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = i + 1;
        }
        new AdConfigLoader(YdAppApplication.getContext(), R.xml.ad_source, positions);
    }
}
