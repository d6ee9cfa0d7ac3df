/* Stand-in for the Vungle SDK 6 (com.vungle.warren.tasks), with the names the app's pieces call: the analytics job. */
package com.vungle.warren.tasks;

public final class AnalyticsJob {

    private AnalyticsJob() {
    }

    /** Describes an analytics job: an action with its config or its urls. */
    public static JobInfo makeJob(int action, String config, String[] urls) {
        return new JobInfo(action, config, urls);
    }
}
