/*
 * Redeclares the RxJava Action run method, which may throw any Exception.
 */
package com.biz.adlibs;

public interface ThrowingAction extends io.reactivex.functions.Action {
    void run() throws Exception;
}
