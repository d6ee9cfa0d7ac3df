/* Stand-in for the com.robust.adsource ad mediation library: an ad source that
 * requests the ad of a position. */
package com.robust.adsource.adsource;

import android.content.Context;

public interface AdSourceListener {

    void loadAd(Context context, int position);
}
