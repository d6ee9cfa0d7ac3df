/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a task of its thread pools, numbered and stamped. */
package com.biz.adlibs;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class PriorityTask implements Runnable {

    private static final AtomicInteger counter = new AtomicInteger();

    private final int taskId = counter.incrementAndGet();
    private int timestamp;

    public abstract void runTask();

    @Override
    public final void run() {
        runTask();
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
