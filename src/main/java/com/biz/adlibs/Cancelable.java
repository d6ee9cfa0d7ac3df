package com.biz.adlibs;

public interface Cancelable {
    /**
     * Callers must handle any exception an implementation throws.
     */
    void cancel() throws Exception;
}
