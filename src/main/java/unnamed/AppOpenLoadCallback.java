/*
 * Receives the result of an app-open ad load and records it in AdManager's static state. On
 * success it stores the ad and its load time and attaches the manager's full-screen callback. On
 * failure it clears the stored ad. Both paths clear the loading flag and log through the manager.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdManager adManager;

    public AppOpenLoadCallback(AdManager manager) {
        super();
        adManager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError lerror) {
        AdManager.appOpenLoading = false;

        String error = "onAdFailedToLoad " + lerror;
        adManager.logOpenAd(error, false);
        AdManager.appOpenAd = null;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AdManager manager = adManager;
        ad.setFullScreenContentCallback(manager.openAdCallback);
        AdManager.appOpenAd = ad;
        // Wall-clock time of the load in milliseconds.
        AdManager.appOpenLoadTime = System.currentTimeMillis();
        AdManager.appOpenLoading = false;

        manager.logOpenAd("onAdLoaded " + ad, true);
    }
}
