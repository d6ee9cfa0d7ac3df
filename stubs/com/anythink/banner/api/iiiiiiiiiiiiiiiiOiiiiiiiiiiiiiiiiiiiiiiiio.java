/* Stand-in for the AnyThink (TopOn) SDK (com.anythink.banner.api), with the names the app calls:
 * the listener of a banner (loaded, shown, clicked, closed, failed, auto-refreshed, auto-refresh
 * failed). */
package com.anythink.banner.api;

import com.biz.adlibs.AdError;
import com.biz.adlibs.AdInfo;

public interface iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio {

    /** The banner was loaded. */
    void iiiiiiii0OiiiiiiiiiiiiiiiiO0o();

    /** The banner failed to load. */
    void iiiiiiii0Oiiiiiiiiiiiiiiii0o0(AdError adError);

    /** The banner was shown. */
    void iiiiiiii0Oiiiiiiiiiiiiiiii0o(AdInfo adInfo);

    /** The banner was clicked. */
    void iiiiiiii0Oiiiiiiiiiiiiiiii0oO(AdInfo adInfo);

    /** The banner was closed. */
    void iiiiiiii0Oiiiiiiiiiiiiiiii0oo(AdInfo adInfo);

    /** The banner refreshed itself. */
    void iiiiiiii0Oiiiiiiiiiiiiiiii0Oo(AdInfo adInfo);

    /** The banner failed to refresh itself. */
    void iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio(AdError adError);
}
