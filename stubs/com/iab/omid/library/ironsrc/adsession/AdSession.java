/* Stand-in for the IAB Open Measurement SDK, ironSource build (com.iab.omid.library.ironsrc.adsession), with the names the app's pieces call: an ad session. */
package com.iab.omid.library.ironsrc.adsession;

public class AdSession {

    private final StatePublisher publisher = new StatePublisher();

    /** The session's state publisher. */
    public StatePublisher getAdSessionStatePublisher() {
        return publisher;
    }

    public static class StatePublisher {

        private float volume;

        /** Publishes the device volume to the session. */
        public void setDeviceVolume(float volume) {
            this.volume = volume;
        }
    }
}
