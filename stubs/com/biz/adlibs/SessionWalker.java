/* Stand-in for the IAB Open Measurement SDK's ad session registry, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

import com.iab.omid.library.ironsrc.adsession.iiiiiiii0OiiiiiiiiiiiiiiiiOo0;

import java.util.ArrayList;
import java.util.Collection;

final class SessionWalker {

    private final Collection<iiiiiiii0OiiiiiiiiiiiiiiiiOo0> sessions = new ArrayList<>();

    static SessionWalker create() {
        return new SessionWalker();
    }

    Collection<iiiiiiii0OiiiiiiiiiiiiiiiiOo0> getSessions() {
        return sessions;
    }
}
