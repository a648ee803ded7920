/*
 * Receives the outcome of a rewarded ad load and records it in AdManager's static fields. On
 * success it clears the loading flag, attaches the owner's full-screen callback and stores the ad.
 * On failure it clears the flag and the stored ad. Both outcomes are logged through the owner.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

// The AdMob rewarded ad loaded, or why not.
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdManager owner;

    public RewardedLoadCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        AdManager.rewardedLoading = false;
        // The full-screen callback is attached before the ad is stored, so the stored ad is
        // already wired when code picks it up.
        ad.setFullScreenContentCallback(owner.rewardedAdCallback);
        AdManager.rewardedAd = ad;
        owner.logRewarded("onAdLoaded " + ad, true);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdManager.rewardedLoading = false;
        AdManager.rewardedAd = null;
        owner.logRewarded("onAdFailedToLoad " + error, false);
    }
}
