/* Stand-in for the IAB Open Measurement SDK's ad session registry (Verizon Media build), which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

import com.iab.omid.library.verizonmedia.adsession.AdSession;

import java.util.ArrayList;
import java.util.Collection;

final class ViewRegistry {

    private static final ViewRegistry instance = new ViewRegistry();

    private final Collection<AdSession> sessions = new ArrayList<>();

    static ViewRegistry getInstance() {
        return instance;
    }

    Collection<AdSession> getAdSessions() {
        return sessions;
    }
}
