/*
 * Declares the shared services a component can ask for, such as its clock and context;
 * BaseAppServices implements it by delegation.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

interface AppServices {

    /**
     * Returns the clock.
     */
    Clock getClock();

    /**
     * Returns the context.
     */
    Context getContext();

    zzfr getTaskExecutor();

    zzeq getEventLogger();

    zzw getEventBus();
}
