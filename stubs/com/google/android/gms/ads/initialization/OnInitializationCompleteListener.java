/* Stand-in for Google Mobile Ads before version 20 (com.google.android.gms.ads). */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
