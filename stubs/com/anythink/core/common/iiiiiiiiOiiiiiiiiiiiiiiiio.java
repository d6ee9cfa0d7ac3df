/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the base of an agent that tracks events and hands them on in batches. */
package com.anythink.core.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class iiiiiiiiOiiiiiiiiiiiiiiiio<T> {

    /** The context. */
    protected final Context iiiiiiii0Oiiiiiiiiiiiiiiii0o;

    protected iiiiiiiiOiiiiiiiiiiiiiiiio(Context context) {
        this.iiiiiiii0Oiiiiiiiiiiiiiiii0o = context;
    }

    /** Hands on a batch of events. */
    protected abstract void iiiiiiii0Oiiiiiiiiiiiiiiii0o0(List<T> events);

    /** Tracks one event. */
    protected void iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio(T event) {
        List<T> batch = new ArrayList<>();
        batch.add(event);
        iiiiiiii0Oiiiiiiiiiiiiiiii0o0(batch);
    }
}
