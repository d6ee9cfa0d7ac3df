package com.biz.adlibs;

/**
 * Reports progress as a value against a maximum, plus separate tick values.
 */
public interface ProgressListener {
    void onUpdate(int time, int max);

    void onTick(final int value);
}
