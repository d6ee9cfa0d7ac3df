/* Stand-in for the AppLovin SDK (com.applovin.impl.adview), with the names the app's pieces call: the countdown view of a full-screen ad. */
package com.applovin.impl.adview;

import android.content.Context;
import android.view.View;

public class l extends View {

    public l(Context context) {
        super(context);
    }
}
