/*
 * Redeclares RxJava's cancel, so any Cancelable passes as a Cancellable.
 */
package com.biz.adlibs;

public interface Cancelable extends io.reactivex.functions.Cancellable {
    void cancel() throws Exception;
}
