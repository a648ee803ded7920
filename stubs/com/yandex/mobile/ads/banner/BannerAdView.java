// Stand-in for Yandex Mobile Ads BannerAdView: an empty banner; loadAd reports that no ad was found.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class BannerAdView extends FrameLayout {
    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Always fails at once, on the caller's thread; the Yandex SDK loads and reports
     * asynchronously.
     */
    public void loadAd(AdRequest request) {
        if (listener != null)
            listener.onAdFailedToLoad(new AdRequestError(4, "No ads found for " + adUnitId + " " + adSize + " (stand-in)"));
    }

    public void destroy() {
        removeAllViews();
    }
}
