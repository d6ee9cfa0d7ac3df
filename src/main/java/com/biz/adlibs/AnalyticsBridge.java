/*
 * Declares what an analytics backend offers callers: logging named events with a Bundle of
 * parameters, setting and reading plain user properties, setting, listing and clearing conditional
 * user properties, and registering an event callback. ConditionalUserProperty is the mutable
 * record that setConditionalUserProperty takes and getConditionalUserProperties returns.
 */
package com.biz.adlibs;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;

public interface AnalyticsBridge {

    @KeepForSdk
    public static class ConditionalUserProperty {
        @KeepForSdk
        public String origin;
        @KeepForSdk
        public String name;
        @KeepForSdk
        public Object value;
        @KeepForSdk
        public long triggerTimeout;
        @KeepForSdk
        public String timedOutEventName;
        @KeepForSdk
        public Bundle timedOutEventParameters;
        @KeepForSdk
        public String triggeredEventName;
        @KeepForSdk
        public long timeToLive;
        @KeepForSdk
        public Bundle triggeredEventParameters;
        @KeepForSdk
        public String expiredEventName;
        @KeepForSdk
        public Bundle expiredEventParameters;
        @KeepForSdk
        public boolean active;
        @KeepForSdk
        public long creationTimestamp;
        @KeepForSdk
        public long triggeredTimestamp;
        @KeepForSdk
        public String triggerEventName;
    }

    @KeepForSdk
    public interface EventCallbackHandle {
    }

    @KeepForSdk
    public interface EventCallback {
        @KeepForSdk
        void onEvent(int id, Bundle extras);
    }

    @KeepForSdk
    void clearConditionalUserProperty(String name, String eventName, Bundle eventParameters);

    @KeepForSdk
    List<ConditionalUserProperty> getConditionalUserProperties(String origin, String name);

    @KeepForSdk
    int getMaxUserProperties(String origin);

    /**
     * The includeInternal flag is passed to the implementation, which decides what counts as
     * internal.
     */
    @KeepForSdk
    Map<String, Object> getUserProperties(boolean includeInternal);

    @KeepForSdk
    void logEvent(String origin, String name, Bundle parameters);

    @KeepForSdk
    void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty);

    @KeepForSdk
    EventCallbackHandle registerEventCallback(String origin, EventCallback callback);

    @KeepForSdk
    void setUserProperty(String origin, String name, Object value);
}
