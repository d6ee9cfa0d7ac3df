/* Stand-in for the IAB Open Measurement SDK's tracker factory, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

import android.content.Context;
import android.os.Handler;

final class SessionFactory {

    AdSessionTracker createTracker(Handler handler, Context context, SessionConfig config, VolumeController volumeController) {
        return new AdSessionTracker();
    }
}
