package com.biz.adlibs;

import java.io.File;

/**
 * Every implementation is also an AdCallback2 for AdResult2 values.
 */
public interface AdLoader4 extends AdCallback2<AdResult2> {
    boolean isReady();

    int getRetryCount();

    boolean isLoading();

    void release();

    void saveToFile(File file, boolean flag, int value);

    void configure(boolean firstFlag, boolean secondFlag);
}
