/* Stand-in for the IAB Open Measurement SDK's state publishing task base, which the app's pieces carry in com.biz.adlibs: the sessions a task is for, the state it publishes and the last state written. */
package com.biz.adlibs;

import org.json.JSONObject;

import java.util.HashSet;

public abstract class BaseTask extends TaskBuilder {

    protected static final StateWriter writer = new StateWriter();

    protected final HashSet<String> names;
    protected final JSONObject builder;
    protected final long adViewId;

    protected BaseTask(TaskCallback callback, HashSet<String> names, JSONObject json, long adViewId) {
        super(callback);
        this.names = new HashSet<>(names);
        this.builder = json;
        this.adViewId = adViewId;
    }

    protected static final class StateWriter {

        private JSONObject last;

        JSONObject getBuilder() {
            return last;
        }

        void write(JSONObject state) {
            last = state;
        }
    }
}
