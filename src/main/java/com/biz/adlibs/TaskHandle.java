/*
 * Declares a task contract: run, close, reset, timing, reporting, scheduling and result.
 */
package com.biz.adlibs;

public interface TaskHandle {
    void execute();

    void close();

    long getDuration();

    void reset();

    void report(int i, String mAssetsPath);

    Object getResult();

    void schedule(int i, long startDownload);
}
