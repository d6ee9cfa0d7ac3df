/*
 * Contract an ad load reports back through: finish, success, or per-placement failure.
 */
package com.biz.adlibs;

/**
 * 广告加载回调
 */
public interface AdCallback {
    void onFinish();

    /**
     * 加载成功
     */
    void onSuccess(Object o);

    /**
     * 加载失败
     */
    void onError(String pid, AdError error);
}
