/* Stand-in for the IAB Open Measurement SDK's session settings, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

final class SessionConfig {
}
