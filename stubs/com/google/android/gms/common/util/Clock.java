/* Stand-in for Play services common (com.google.android.gms.common.util): a clock. */
package com.google.android.gms.common.util;

public interface Clock {

    long currentTimeMillis();

    long elapsedRealtime();
}
