/*
 * Runs tasks on one static, shared thread pool: 5 core threads, up to 10 in total, a queue of 10,
 * and extra idle threads ending after 30 seconds.
 */
package com.biz.adlibs;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHelper {
    private static int maxPoolSize = 10;
    private static int keepAliveSeconds = 30;
    private static int corePoolSize = 5;
    /**
     * The queue capacity reuses maxPoolSize (10). A 6th thread starts only when 5 are busy and 10
     * tasks are queued. With 10 busy and 10 queued, the 21st task is rejected.
     */
    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(maxPoolSize);
    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger();
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "myThreadPool thread:" + threadCounter.getAndIncrement());
        }
    };

    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            corePoolSize,
            maxPoolSize,
            keepAliveSeconds,
            //the unit of keep alive time
            TimeUnit.SECONDS,
            //the blocking queue for runnables
            workQueue,
            //thread factory
            threadFactory,
            //rejected tasks run on the caller's thread
            new ThreadPoolExecutor.CallerRunsPolicy());

    /**
     * When the pool is saturated, CallerRunsPolicy runs the task synchronously on the calling
     * thread, so this call can block its caller.
     */
    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
