/* Stand-in for the IAB Open Measurement SDK's settings provider, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

final class SessionConfigProvider {

    SessionConfig getSessionConfig() {
        return new SessionConfig();
    }
}
