// Stand-in for Yandex Mobile Ads RewardedAdEventListener.
package com.yandex.mobile.ads.rewarded;

public interface RewardedAdEventListener {
    void onAdDismissed();

    void onRewarded(Object reward);
}
