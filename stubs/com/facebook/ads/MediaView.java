/* Stand-in for the Facebook Audience Network SDK up to 5.x (com.facebook.ads): the media area of a native
 * ad, a plain coloured view. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x3B, 0x59, 0x98));
    }
}
