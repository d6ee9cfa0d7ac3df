/* Stand-in for the AppLovin SDK (com.applovin.adview): the activity that shows full-screen ads. */
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}
