/*
 * The completed status is stored for AdManager, the banner's init state is set to 2, the event is
 * logged with the caller's tag, and the ads are refreshed if an activity is available.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// AdMob has started: the banner may now load its ads.
public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    public final AdManager owner;
    public final String from;

    public MobileAdsInitListener(AdManager owner, String from) {
        this.owner = owner;
        this.from = from;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Both fields are static, so each AdManager and BannerAd instance sees this result.
        AdManager.initializationStatus = status;
        BannerAd.initStatus = 2;
        owner.logBanner("initializeMobileAdsSdk completed " + Logger4.truncate(15000, from) + " " + status, true);
        HostActivity activity = HostActivity.getStaticThis();
        // With no current activity the refresh is skipped, but the stored status and state 2
        // remain set.
        if (activity != null)
            owner.refresh(activity);
    }
}
