/* Stand-in for the IAB Open Measurement SDK's ad session registry, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

import com.iab.omid.library.ironsrc.adsession.AdSession;

import java.util.ArrayList;
import java.util.Collection;

final class SessionWalker {

    private final Collection<AdSession> sessions = new ArrayList<>();

    static SessionWalker create() {
        return new SessionWalker();
    }

    Collection<AdSession> getSessions() {
        return sessions;
    }
}
