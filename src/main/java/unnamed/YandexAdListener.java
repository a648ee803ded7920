/*
 * Receives Yandex SDK callbacks for a FullscreenAd. The kind chosen at construction decides how a
 * failed load is logged. The target object is cast on use: to WidgetActionHandler when a reward is
 * granted, and to HostActivity when initialization completes. Rewarded callbacks keep
 * ads.rewardedAd in step: it is set on load, cleared on failure, and cleared and reloaded on
 * dismissal.
 */
package unnamed;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;

// Yandex ads events: kind 0 the rewarded ad loaded or not, 1 the banner loaded or not,
// 2 the rewarded ad shown (the reward goes to the handler), 3 the SDK started.
public final class YandexAdListener implements RewardedAdLoadListener, BannerAdEventListener, RewardedAdEventListener, InitializationListener {
    public final FullscreenAd ads;
    public final Object target;
    public final int kind;

    public YandexAdListener(FullscreenAd ads, int kind) {
        this(ads, null, kind);
    }

    public YandexAdListener(FullscreenAd ads, Object target, int kind) {
        this.ads = ads;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        // The loaded ad is stored on the FullscreenAd so it can be shown later.
        ads.rewardedAd = ad;
        ads.logRewarded("onAdLoaded", true);
    }

    @Override
    public void onAdLoaded() {
        ads.logBanner("onAdLoaded " + ads, true);
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // Only kind 0 is the rewarded load, so only that kind clears the stored rewarded ad; every
        // other kind logs as a banner failure.
        if (kind == 0) {
            ads.rewardedAd = null;
            ads.logRewarded("onAdFailedToLoad " + error, false);
        } else {
            ads.logBanner("onAdFailedToLoad " + error, false);
        }
    }

    @Override
    public void onAdDismissed() {
        ads.logRewarded("onAdDismissed", true);
        // Each rewarded ad is shown once, so it is cleared and the next one is requested straight
        // away.
        ads.rewardedAd = null;
        ads.loadRewardedAd();
    }

    @Override
    public void onRewarded(Object reward) {
        ads.logRewarded("onRewarded " + reward, true);
        ((WidgetActionHandler) target).onRewardGranted("rewarded", String.valueOf(reward), true);
    }

    @Override
    public void onInitializationCompleted() {
        // The status is set before refresh runs, so the refresh sees initialization as complete.
        BannerAd.initStatus = 2;
        ads.logBanner("MobileAds.initialize completed", true);
        // The target must be a HostActivity here, or the cast throws.
        ads.refresh((HostActivity) target);
    }
}
