/* Stand-in for the Verizon Ads SDK (com.verizon.ads.inlineplacement): an inline ad view. The app
 * only holds one and destroys it. */
package com.verizon.ads.inlineplacement;

import android.content.Context;
import android.widget.FrameLayout;

public class InlineAdView extends FrameLayout {

    public InlineAdView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
