/* Stand-in for the Vungle SDK 6 (com.vungle.warren.tasks), with the names the app's pieces call: the job runner. Vungle is not reachable from this host, so jobs are dropped. */
package com.vungle.warren.tasks;

public class JobRunner {

    /** Runs a job. */
    public void execute(JobInfo job) {
    }
}
