/*
 * Wraps one of four connection, time or battery state changes as an event object; shared constants
 * supply one instance per state, and getState reports which change occurred.
 */
package com.obbetix.volcano.ui;

public class RefreshVolcanoEvent {
    /**
     * The constructor is public, so other instances can carry the same state; compare events by
     * getState rather than by identity.
     */
    public static final RefreshVolcanoEvent CONNECTED_EVENT = new RefreshVolcanoEvent(State.CONNECTED);
    public static final RefreshVolcanoEvent DISCONNECTED_EVENT = new RefreshVolcanoEvent(State.DISCONNECTED);
    public static final RefreshVolcanoEvent BATTERY_CHANGED_EVENT = new RefreshVolcanoEvent(State.BATTERY_CHANGED);
    public static final RefreshVolcanoEvent TIME_CHANGED_EVENT = new RefreshVolcanoEvent(State.TIME_CHANGED);

    private State state;

    public RefreshVolcanoEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public enum State {
        CONNECTED, DISCONNECTED, TIME_CHANGED, BATTERY_CHANGED
    }
}
