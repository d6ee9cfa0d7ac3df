/* Stand-in for the IAB Open Measurement SDK, Verizon Media build (com.iab.omid.library.verizonmedia.adsession), with the names the app's pieces call: an ad session. */
package com.iab.omid.library.verizonmedia.adsession;

public class AdSession {

    private final String id;
    private final StatePublisher publisher = new StatePublisher();

    public AdSession(String id) {
        this.id = id;
    }

    /** The ad session id. */
    public String getAdSessionId() {
        return id;
    }

    /** The session's state publisher. */
    public StatePublisher getAdSessionStatePublisher() {
        return publisher;
    }

    public static class StatePublisher {

        /** Publishes a state update of the ad view. */
        public void publishNativeViewState(String state, long timestamp) {
        }
    }
}
