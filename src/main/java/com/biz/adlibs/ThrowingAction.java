package com.biz.adlibs;

/**
 * Unlike Runnable, run may throw checked exceptions that callers must handle.
 */
public interface ThrowingAction {
    void run() throws Exception;
}
