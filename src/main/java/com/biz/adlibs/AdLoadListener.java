/*
 * Callback for an ad load: success, or failure with a message.
 */
package com.biz.adlibs;

public interface AdLoadListener {
    void onSuccess();
    void onError(String msg);
}
