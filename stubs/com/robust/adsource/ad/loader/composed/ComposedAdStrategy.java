/* Stand-in for the com.robust.adsource ad mediation library: the order in which a
 * composed loader asks the networks. AUTO_DECIDE asks Facebook first when its app is installed
 * (it fills only then), AdMob first otherwise. */
package com.robust.adsource.ad.loader.composed;

public enum ComposedAdStrategy {
    ADMOB_ONLY,
    ADMOB_THEN_FB,
    AUTO_DECIDE
}
