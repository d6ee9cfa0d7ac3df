/*
 * Prepares WebViews for full-screen content. configure enables JavaScript, DOM storage, pop-up
 * windows, file access and geolocation, hides the scroll bars and zoom controls, and lets media
 * play without a tap. wrapView places a view on an upper layer of a new FrameLayout, above a
 * hidden empty layer.
 */
package com.biz.adlibs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebViewHelper {

    private static String TAG = "ab";

    public static void configure(WebView webview) {

        WebSettings webSettings = webview.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);

        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);

        // Any Throwable from the version-gated setters is logged under TAG and swallowed, so the
        // settings already applied above stay in effect.
        try {
            disableZoomControls(webSettings);
            disableMediaGesture(webSettings);
        } catch (Throwable t) {
            DebugLog.logError(TAG, "setWebSettings - " + t.toString());
        }
    }

    public static FrameLayout wrapView(Context context, View view) {
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout parentLayout = new FrameLayout(context);

        FrameLayout mainLayout = new FrameLayout(context);
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // mainLayout is added first and so sits beneath adLayer; while it is GONE it does not draw
        // and takes no touches.
        mainLayout.setVisibility(View.GONE);

        FrameLayout adLayer = new FrameLayout(context);
        adLayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adLayer.addView(view);



        parentLayout.addView(mainLayout, mLayoutParams);
        // adLayer carries its own MATCH_PARENT params, so both layers fill the returned parent.
        parentLayout.addView(adLayer);

        return parentLayout;
    }

    @SuppressLint("NewApi")
    private static void disableMediaGesture(WebSettings settings) {
        // setMediaPlaybackRequiresUserGesture only exists from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    private static void disableZoomControls(WebSettings settings) {

        // The strict comparison makes this run on API 12 and later only.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
            settings.setDisplayZoomControls(false);
    }

}
