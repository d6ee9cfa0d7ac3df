/*
 * Runs submitted TaskBuilder tasks one at a time in submission order. A task starts only when none
 * is current. Each completion callback clears the current slot and hands the next queued task to
 * the single-thread executor.
 */
package com.biz.adlibs;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * task serial queue
 */

public class SerialTaskQueue implements TaskBuilder.OnTaskFinishedListener {

    private final ArrayDeque<TaskBuilder> mTasks = new ArrayDeque<>();

    private TaskBuilder mCurTask = null;
    private final BlockingQueue<Runnable> mTaskQueue = new LinkedBlockingQueue<>();
    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, 1, 1,
            TimeUnit.SECONDS, mTaskQueue);

    private void runNextTask(){
        mCurTask = mTasks.poll();
        if(mCurTask != null) {
            mCurTask.execute(mExecutor);
        }
    }

    public void submitTask(TaskBuilder task){
        task.setListener(this);
        mTasks.add(task);

        // Starts immediately only when idle; otherwise the task waits in mTasks until
        // onTaskFinished drains it.
        if(mCurTask == null){
            runNextTask();
        }
    }



    @Override
    public void onTaskFinished(TaskBuilder task) {
        mCurTask = null;
        runNextTask();
    }


}
