/*
 * Builds a string payload in the background, then publishes it as native view state to each
 * registered ad session whose id is in names, before handing it to the base class's onResult.
 * Nothing is published when the payload is null or empty, which happens when builder and the
 * writer's builder are the same.
 */
package com.biz.adlibs;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class AsyncDispatchTask extends BaseTask {

    public AsyncDispatchTask(TaskBuilder.TaskCallback callback, HashSet<String> names, JSONObject json, long adViewId) {
        super(callback, names, json, adViewId);
    }

    private void dispatchToListeners(String payload) {
        ViewRegistry instance = ViewRegistry.getInstance();
        if (null != instance) {
            for (com.iab.omid.library.verizonmedia.adsession.AdSession next : instance.getAdSessions()) {
                if (this.names.contains(next.getAdSessionId())) {
                    next.getAdSessionStatePublisher().publishNativeViewState(payload, this.adViewId);
                }
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objs) {
        return buildPayload(objs);
    }

    @Override
    protected void onPostExecute(Object result) {
        // doInBackground only returns buildPayload's String or null, so this cast holds.
        String payload = (String) result;

        onResult(payload);
    }


    @Override
    protected void onResult(String payload) {
        if (!TextUtils.isEmpty(payload)) {
            dispatchToListeners(payload);
        }
        super.onResult(payload);
    }

    protected String buildPayload(Object... objs) {
        // Returning null here makes onResult skip dispatch and pass null to the base class.
        if (NullChecker.isSame(this.builder, writer.getBuilder())) {
            return null;
        }
        writer.write(this.builder);
        return this.builder.toString();
    }
}
