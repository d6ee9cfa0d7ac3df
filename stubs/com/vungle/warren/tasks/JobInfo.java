/* Stand-in for the Vungle SDK 6 (com.vungle.warren.tasks), with the names the app's pieces call: a job's description. */
package com.vungle.warren.tasks;

public class JobInfo {

    final int action;
    final String config;
    final String[] urls;

    JobInfo(int action, String config, String[] urls) {
        this.action = action;
        this.config = config;
        this.urls = urls;
    }
}
