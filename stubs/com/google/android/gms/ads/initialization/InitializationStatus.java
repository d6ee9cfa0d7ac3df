/* Stand-in for Google Mobile Ads before version 20 (com.google.android.gms.ads): the status handed to
 * the initialization listener. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    Map<String, Object> getAdapterStatusMap();
}
