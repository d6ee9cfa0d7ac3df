/* Stand-in for the AppLovin SDK (com.applovin.impl.sdk.ad), with the names the app's pieces call: the display settings of a full-screen ad. */
package com.applovin.impl.sdk.ad;

public class g {

    private boolean closeOnLeft;
    private boolean videoCloseOnLeft;
    private int countdownSize = 40;

    /** Whether the close/countdown view of a graphic ad sits at the left. */
    public boolean isCloseOnLeft() {
        return closeOnLeft;
    }

    /** Whether the close/countdown view of a video ad sits at the left. */
    public boolean isVideoCloseOnLeft() {
        return videoCloseOnLeft;
    }

    /** The size of the countdown view, in pixels. */
    public int getCountdownSize() {
        return countdownSize;
    }
}
