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
        AdManager.isLoading = false;

        String error = "onAdFailedToLoad " + lerror;
        adManager.log(error, false);
        AdManager.appOpenAd = null;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AdManager manager = adManager;
        ad.setFullScreenContentCallback(manager.fullScreenCallback);
        AdManager.appOpenAd = ad;
        AdManager.loadTimeMillis = System.currentTimeMillis();
        AdManager.isLoading = false;

        manager.log("onAdLoaded " + ad, true);
    }
}
