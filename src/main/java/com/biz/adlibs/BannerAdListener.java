/*
 * Callbacks for banner load results and user actions; each receives a tracking flag, and click and
 * close also carry the ad's info.
 */
package com.biz.adlibs;

public interface BannerAdListener {
  /**
   * 广告展示回调
   */
  void onBannerShown(boolean trackingEnabled);

  /**
   * 广告展示失败
   */
  void onBannerFailed(boolean trackingEnabled, AdError error);

  /**
   * 广告点击回调
   */
  void onBannerClicked(boolean trackingEnabled, BannerAdInfo adinfo);

  /**
   * 广告关闭回调
   */
  void onBannerClosed(boolean trackingEnabled, BannerAdInfo adinfo);
}
