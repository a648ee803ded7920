/*
 * Yandex Mobile Ads backend for the BannerAd base, driving a sticky or inline banner inside the
 * host container and a rewarded ad. initSdk pushes user consent and then initializes the SDK.
 * loadAd builds a banner sized from the screen once the SDK reports initialization and no banner
 * exists, and removeBanner destroys it and hides the container. showAd creates the rewarded loader
 * only while none exists and starts a load; handleEvent shows a rewarded ad that is already held.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

public final class FullscreenAd extends BannerAd {
    /**
     * Both isAvailable and handleEvent require this to be non-null.
     */
    public RewardedAd rewardedAd;
    public RewardedAdLoader rewardedLoader;
    /**
     * Set by showAd before the loader is created and reset only when that setup throws, which lets
     * a later showAd try again.
     */
    public boolean rewardedInitStarted;
    public BannerAdView bannerView2;
    public BannerAdSize bannerSize;
    /**
     * Static, so it is shared by all instances. -1 means nothing has been sent yet, and because
     * the computed value is 0 or 1, the first call always reaches the SDK.
     */
    public static int lastAdsPersonalised = -1;
    public boolean loaded;

    @Override
    public final boolean isAvailable(Context context) {
        return BannerAd.isInitialized() && this.isAdEnabled() && this.rewardedAd != null && this.rewardedLoader != null;
    }

    public final boolean loadRewardedAd() {
        // statusNote is passed as the rewarded ad unit id, so an empty or null value means no
        // rewarded unit. True only means the load request was issued.
        if (this.rewardedLoader != null && !TextUtils.isEmpty(this.statusNote)) {
            this.rewardedLoader.loadAd(new AdRequestConfiguration.Builder(this.statusNote).build());
            Logger4.logInfo(Logger4.tagFor(this, "YandexAds"), "loadRewardedAd");
            return true;
        } else {
            return false;
        }
    }

    public final void setAdsPersonalised(String from) {
        // Consent is read from preferences on every call and mapped to 1 or 0 so it can be
        // compared with the static last value.
        int adsPersonalised = PreferencesStorage.getInstance((Context) null).isAdsPersonalised() ? 1 : 0;
        if (adsPersonalised != lastAdsPersonalised) {
            String tag = Logger4.tagFor(this, "YandexAds");
            Logger4.logInfo(tag, "setAdsPesronalised to " + (adsPersonalised != 0) + " last=" + lastAdsPersonalised + " from " + Logger4.limit(15000, from));
            lastAdsPersonalised = adsPersonalised;
            // The last value is recorded before the SDK call, so if that call throws, the same
            // value is not sent again on later calls.
            try {
                MobileAds.setUserConsent(adsPersonalised != 0);
            } catch (Throwable e) {
                Logger4.logError(Logger4.tagFor(this, "YandexAds"), "setAdsPesronalised ", e);
            }
        }
    }

    @Override
    public final void initSdk(HostActivity activity) {
        Logger4.logInfo("YandexAds", "onInit started ");
        this.setAdsPersonalised("onInit");
        MobileAds.initialize((Context) activity, new YandexAdListener(this, activity, 3));
    }

    @Override
    public final int getBannerHeight() {
        return this.bannerView2 == null ? 0 : this.bannerView2.getHeight();
    }

    @Override
    public final boolean loadAd(HostActivity activity) {
        // Returns false unless the container exists, the SDK is initialized, an activity is given,
        // no banner is present and an ad unit id is set.
        if (this.bannerContainer != null && BannerAd.isInitialized() && activity != null && this.bannerView2 == null && !TextUtils.isEmpty(this.adUnitId)) {
            try {
                this.bannerContainer.removeAllViews();
                this.bannerView2 = null;
                this.bannerContainer.setVisibility(0);
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                BannerAdSize adSize;
                if (this.bannerType == 2) {
                    // Pixels are converted to dp by dividing by density and rounding. Example:
                    // 1080x2400 px at density 2.75 gives 393 by 873 dp, so the inline banner is
                    // 393 dp wide and 218 dp high (873/4). A density near zero leaves adSize null
                    // and no banner is built.
                    if (dm != null && !(dm.density <= 1.0E-5F)) {
                        int heightDp = Math.round((float) dm.heightPixels / dm.density);
                        int widthDp = Math.round((float) dm.widthPixels / dm.density);
                        adSize = BannerAdSize.inlineSize((Context) activity, widthDp, heightDp / 4);
                    } else {
                        adSize = null;
                    }
                } else if (dm != null && !(dm.density <= 1.0E-5F)) {
                    int widthDp = Math.round((float) dm.widthPixels / dm.density);
                    adSize = BannerAdSize.stickySize((Context) activity, widthDp);
                } else {
                    adSize = null;
                }

                if (adSize != null) {
                    this.setAdsPersonalised("addBanner");
                    ViewGroup.LayoutParams lp = this.bannerContainer.getLayoutParams();
                    if (lp != null && dm != null) {
                        int height = adSize.getHeightInPixels((Context) activity);
                        lp.height = height;
                        // Only a positive height is applied to the container through
                        // setLayoutParams.
                        if (height > 0) {
                            // Keep the banner within a quarter of the screen height.
                            if (height > dm.heightPixels / 4 + 10) {
                                // With heightPixels 2400 the cap is 600 px, and it applies only
                                // above 610 px, so a 605 px banner keeps its own height.
                                lp.height = dm.heightPixels / 4;
                            }

                            this.bannerContainer.setLayoutParams(lp);
                        }
                    }

                    // A stored AdsBannerID preference overrides the unit id, but the check above
                    // already required adUnitId to be non-empty.
                    String unitId = PreferencesStorage.getInstance((Context) activity).getString("AdsBannerID", (String) null);
                    if (!TextUtils.isEmpty(unitId)) {
                        this.adUnitId = unitId;
                    }

                    // The view gets its unit id, colors and padding, is added to fill the
                    // container, and has its size and listener set before loadAd starts the
                    // request.
                    this.bannerView2 = new BannerAdView(this.bannerContainer.getContext());
                    this.bannerView2.setAdUnitId(this.adUnitId);
                    this.refreshColors();
                    this.bannerView2.setPadding(0, 0, 0, 0);
                    this.bannerContainer.addView(this.bannerView2, -1, -1);
                    this.bannerView2.setAdSize(adSize);
                    this.bannerView2.setBannerAdEventListener(new YandexAdListener(this, 1));
                    AdRequest adRequest = (new AdRequest.Builder()).build();
                    this.bannerView2.loadAd(adRequest);
                    this.bannerSize = adSize;
                    Logger4.logInfo("YandexAds", "addBanner OK " + this);
                    return true;
                }
            } catch (Throwable e) {
                Logger4.logError("YandexAds", "addBanner " + this, e);
            }

        }

        return false;
    }

    @Override
    public final void setBackgroundColor(int color) {
        if (this.bannerView2 != null) {
            this.bannerView2.setBackgroundColor(color);
        }

    }

    @Override
    public final void removeBanner() {
        try {
            BannerAdView oldBanner = this.bannerView2;
            if (oldBanner != null) {
                // The fields are cleared before destroy, so even a throwing destroy leaves no
                // banner referenced, and the container is still emptied and hidden afterwards.
                this.bannerView2 = null;
                this.bannerSize = null;
                try {
                    oldBanner.destroy();
                    this.logBanner("removeBanner OK " + this, true);
                } catch (Throwable e) {
                    Logger4.logError("YandexAds", "removeBanner destroy " + this, e);
                }
            }

            if (this.bannerContainer != null && oldBanner != null) {
                this.bannerContainer.removeAllViews();
            }

            // The container is hidden even when there was no banner to remove.
            if (this.bannerContainer != null) {
                this.bannerContainer.setVisibility(View.GONE);
            }

            this.updateVisibility();
        } catch (Throwable e) {
            String tag = Logger4.tagFor(this, "YandexAds");
            Logger4.logError(tag, "removeBanner " + this, e);
        }

    }

    @Override
    public final boolean handleEvent(HostActivity activity, WidgetActionHandler handler) {
        RewardedAd ad = this.rewardedAd;
        if (ad != null && activity != null) {
            try {
                // A new listener carrying this call's handler is attached before every show.
                ad.setAdEventListener(new YandexAdListener(this, handler, 2));
                this.rewardedAd.show(activity);
                Logger4.logInfo(Logger4.tagFor(this, "YandexAds"), "runRewardedAds ");
                return true;
            } catch (Throwable e) {
                String tag = Logger4.tagFor(this, "YandexAds");
                Logger4.logError(tag, "runRewardedAds ", e);
                return false;
            }
        } else {
            String tag = Logger4.tagFor(this, "YandexAds");
            Logger4.error(tag, "runRewardedAds failed: mRewardedAd == null ", null);
            return false;
        }
    }

    @Override
    public final String getTag() {
        return Logger4.tagFor(this, "YandexAds");
    }

    @Override
    public final boolean showAd(HostActivity activity) {
        // Each guard returns false: the SDK is not initialized, setup has already started, a
        // loader exists, rewarded ads are turned off by AdsRewardedEnabled (default 1 means on),
        // or there is no rewarded unit id.
        if (!BannerAd.isInitialized()) {
            return false;
        } else if (this.rewardedInitStarted) {
            return false;
        } else if (this.rewardedLoader != null) {
            return false;
        } else if (PreferencesStorage.getInstance((Context) null).getInt("AdsRewardedEnabled", 1) == 0) {
            return false;
        } else if (TextUtils.isEmpty(this.statusNote)) {
            return false;
        } else {
            try {
                Logger4.logInfo(Logger4.tagFor(this, "YandexAds"), "initRewardedAd started");
                this.rewardedInitStarted = true;
                // The loader is built from AppContext.getContext(null), not from the activity
                // argument.
                this.rewardedLoader = new RewardedAdLoader(AppContext.getContext((Context) null));
                this.rewardedLoader.setAdLoadListener(new YandexAdListener(this, 0));
                // The result is loadRewardedAd's: true once a load request is issued.
                return this.loadRewardedAd();
            } catch (Throwable e) {
                this.rewardedInitStarted = false;
                String tag = Logger4.tagFor(this, "YandexAds");
                Logger4.logError(tag, "initRewardedAd", e);
                return false;
            }
        }
    }

    @Override
    public final String toString() {
        // Errors while building the text are logged, and the exception message is returned
        // instead, which may be null.
        try {
            StringBuilder builder = new StringBuilder().append(super.toString());
            builder.append(" isAdsPesronalisedLast=").append(lastAdsPersonalised);
            builder.append(" AdSize=").append(this.bannerSize == null ? "null" : this.bannerSize.toString());
            return builder.toString();
        } catch (Throwable e) {
            String tag = Logger4.tagFor(this, "YandexAds");
            Logger4.logError(tag, "toString", e);
            return e.getMessage();
        }
    }
}
