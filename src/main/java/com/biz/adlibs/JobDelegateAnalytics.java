/*
 * Sends analytics work to a job runner instead of doing it inline. filter queues the given URLs as
 * a job and returns an empty array at once, and setConfig queues the config as JSON text.
 */
package com.biz.adlibs;

public class JobDelegateAnalytics implements StringFilter {

    private final com.vungle.warren.tasks.JobRunner scheduler;

    public JobDelegateAnalytics(com.vungle.warren.tasks.JobRunner scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public String[] filter(final String[] urls) {
        scheduler.execute(com.vungle.warren.tasks.AnalyticsJob.makeJob(1, null, urls));
        return new String[0];
    }

    @Override
    public void setConfig(final com.google.gson.JsonObject config) {
        scheduler.execute(com.vungle.warren.tasks.AnalyticsJob.makeJob(0, config.toString(), null));
    }
}
