/* Stand-in for Google Mobile Ads before version 20 (com.google.android.gms.ads): the reward of a rewarded
 * video. */
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
