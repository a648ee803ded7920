// Stand-in for Yandex Mobile Ads RewardedAdLoader: every load reports that no ad was found.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        if (listener != null)
            listener.onAdFailedToLoad(new AdRequestError(4, "No ads found for " + configuration.adUnitId + " (stand-in)"));
    }
}
