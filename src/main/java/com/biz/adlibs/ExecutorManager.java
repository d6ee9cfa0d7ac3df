/*
 * Routes tasks to a set of thread pools selected by a numeric pool type. The public Runnable
 * methods wrap work in PriorityTask objects stamped with the submit time in seconds. execute and
 * executeDelayed use pool type 2, and executeCached uses type 3. Pools for types 1 to 3 exist from
 * construction, while types 4 to 6 are created on first use.
 */
package com.biz.adlibs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorManager {
    private static ExecutorManager instance;

    private ExecutorService cachedPool = null;
    private ExecutorService singlePool = null;
    private ExecutorService threadPool = null;
    private ExecutorService serialPool = null;
    private ExecutorService fixedPool = null;// 好处，可以控制并发执行的数量
    private ExecutorService backgroundPool = null;

    protected ExecutorManager() {
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
        threadPool = Executors.newCachedThreadPool();
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            instance = new ExecutorManager();
        }
        return instance;
    }

    /**
     * Synchronized so each lazily created pool is built once; a poolType outside 1 to 6 matches no
     * case, and the task is dropped without running.
     */
    public final synchronized void execute(PriorityTask task, int poolType) {
        switch (poolType) {
            case 1:
                singlePool.execute(task);
                break;
            case 2:
                cachedPool.execute(task);
                break;
            case 3:
                threadPool.execute(task);
                break;
            case 4:
                // Types 4 and 6 are separate single-thread executors, so tasks within each run one
                // at a time in submit order, independent of pool 1.
                if (serialPool == null) {
                    serialPool = Executors.newSingleThreadExecutor();
                }
                serialPool.execute(task);
                break;
            case 5:
                if (fixedPool == null) {
                    // Pool 5 runs at most five tasks at once; further tasks queue.
                    fixedPool = Executors.newFixedThreadPool(5);
                }
                fixedPool.execute(task);
                break;
            case 6:
                if (backgroundPool == null) {
                    backgroundPool = Executors.newSingleThreadExecutor();
                }

                backgroundPool.execute(task);
                break;
        }
    }

    public final void execute(final Runnable runnable) {
        executeDelayed(runnable, 0);
    }

    public final void executeDelayed(final Runnable runnable, final long delay) {
        // A null runnable is ignored rather than submitted.
        if (runnable != null) {
            PriorityTask task = new PriorityTask() {
                @Override
                public final void runTask() {
                    try {
                        // The delay is spent sleeping on the pooled thread itself, so that thread
                        // stays busy for the whole wait; an interrupt ends the wait early, and the
                        // runnable still runs.
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                    }

                    Logger.log("t", "thread-" + getTaskId());
                    runnable.run();
                }
            };
            // The timestamp is whole seconds since the epoch narrowed to int, so 1234567 ms
            // becomes 1234.
            task.setTimestamp(
                    Long.valueOf(System.currentTimeMillis() / 1000).intValue());
            this.execute(task, 2);
        }
    }

    /**
     * Wraps the runnable the same way as executeDelayed but with no delay or logging, and submits
     * it to pool type 3 instead of 2.
     */
    public final void executeCached(final Runnable runnable) {
        PriorityTask task = new PriorityTask() {
            @Override
            public final void runTask() {
                runnable.run();
            }
        };
        task.setTimestamp(Long.valueOf(System.currentTimeMillis() / 1000).intValue());
        this.execute(task, 3);
    }
}
