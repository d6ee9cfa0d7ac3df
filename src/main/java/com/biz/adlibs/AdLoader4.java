package com.biz.adlibs;

import java.io.File;

/**
 * Every implementation is also a ResultCallback for LoadResult values.
 */
public interface AdLoader4 extends ResultCallback<LoadResult> {
    boolean isReady();

    int getRetryCount();

    boolean isLoading();

    void release();

    void saveToFile(File file, boolean flag, int value);

    void configure(boolean firstFlag, boolean secondFlag);
}
