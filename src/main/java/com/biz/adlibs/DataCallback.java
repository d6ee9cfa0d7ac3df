/*
 * Callback contract for an operation that can succeed, fail, be cancelled or report progress.
 */
package com.biz.adlibs;

public interface DataCallback {
    void onSuccess(Object data);
    void onError(String error);
    void onCancel(Object data);
    void onProgress(int progress);
    void onStepProgress(Object data, int progress);
}
