/*
 * Callbacks reporting ad loading: processing finished, a per-position error, or the loaded ads.
 */
package com.biz.adlibs;

public interface AdDataListener {
    /**
     * 广告数据处理完毕
     */
    void onAdDataLoaded();

    /**
     * 加载广告出错
     */
    void onLoadError(String adPosFlag, String errorMsg);

    /**
     * 广告加载成功
     */
    void onAdsLoaded(AdData... ads);
}
