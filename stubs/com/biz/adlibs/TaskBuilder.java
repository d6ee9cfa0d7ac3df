/* Stand-in for the IAB Open Measurement SDK's asynchronous task base, which the app's pieces carry in com.biz.adlibs: a task that runs on an executor and tells its listener when it is done. */
package com.biz.adlibs;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class TaskBuilder extends AsyncTask<Object, Void, Object> {

    private OnTaskFinishedListener listener;
    protected final TaskCallback callback;

    protected TaskBuilder(TaskCallback callback) {
        this.callback = callback;
    }

    public void setListener(OnTaskFinishedListener listener) {
        this.listener = listener;
    }

    public void execute(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    protected void onResult(String result) {
        if (callback != null) {
            callback.onResult();
        }
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    public interface OnTaskFinishedListener {

        void onTaskFinished(TaskBuilder task);
    }

    public interface TaskCallback {

        void onResult();
    }
}
