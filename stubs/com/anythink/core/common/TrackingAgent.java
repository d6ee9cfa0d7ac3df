/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the base of an agent that tracks events and hands them on in batches. */
package com.anythink.core.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class TrackingAgent<T> {

    /** The context. */
    protected final Context context;

    protected TrackingAgent(Context context) {
        this.context = context;
    }

    /** Hands on a batch of events. */
    protected abstract void handleEvents(List<T> events);

    /** Tracks one event. */
    protected void track(T event) {
        List<T> batch = new ArrayList<>();
        batch.add(event);
        handleEvents(batch);
    }
}
