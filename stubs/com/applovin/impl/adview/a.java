/* Stand-in for the AppLovin SDK (com.applovin.impl.adview), with the names the app's pieces call: the skip button of a video ad. */
package com.applovin.impl.adview;

import android.content.Context;
import android.view.View;

public class a extends View {

    public a(Context context) {
        super(context);
    }
}
