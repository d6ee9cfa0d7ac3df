/* Stand-in for the Kochava tracker SDK (com.kochava.base). */
package com.kochava.base;

public interface AttributionUpdateListener {

    void onAttributionUpdated(String attribution);
}
