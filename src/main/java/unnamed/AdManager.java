/*
 * Manages consent, SDK start-up and banner, rewarded and app-open ads on top of BannerAd. initSdk
 * and onShown call requestConsentInfo, whose ResultTask is fed by the consent update callbacks and
 * then handed to ConsentCallback listeners. initializeMobileAdsSdk starts MobileAds at most once,
 * and only after consent allows ad requests. Consent info, init state, loaded app-open and
 * rewarded ads and their in-flight flags are static, so all instances share them, while the banner
 * view, its size and the app-open show time are per instance. Almost every load or show path first
 * checks isAdEnabled, canRequestAds and BannerAd.isInitialized.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.ConsentRequestParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdManager extends BannerAd {
    /**
     * Static, fixed-size list from Arrays.asList, shared by every instance.
     */
    public static final List adUnitIds = Arrays.asList("4954AF2B92F9DFCDA1154711999C5798", "0030FCA4464CF06C78BFC34536CEDA71", "A1F2C70A7810DA75566ACA748ADBCBBE", "4DFAF37D08C4BC7B4E222AEA3517E1DC");
    /**
     * Shared consent info read by every canRequestAds gate; requestConsentInfo stores it only
     * while it is still null, so the first instance obtained is kept.
     */
    public static zzj consentInformation = null;
    public static InitializationStatus initializationStatus = null;
    public static AppOpenAd appOpenAd = null;
    public static RewardedAd rewardedAd = null;
    /**
     * Flipped with getAndSet in initializeMobileAdsSdk, so MobileAds.initialize runs at most once
     * per process even when two callers pass the early get check together.
     */
    public static final AtomicBoolean mobileAdsInitStarted = new AtomicBoolean(false);
    /**
     * Millisecond timestamp of the cached app-open ad; 0 means none recorded, which onRefresh
     * treats as needing a load and onConfigChanged treats as not showable.
     */
    public static long appOpenLoadTime = 0;
    /**
     * Set just before RewardedAd.load and cleared if that call throws, so showAd never starts a
     * second load while one is in flight.
     */
    public static boolean rewardedLoading = false;
    /**
     * Same in-flight guard for AppOpenAd.load in onRefresh, cleared in its catch.
     */
    public static boolean appOpenLoading = false;
    /**
     * Set by onDetach when no consent info exists yet; requestConsentInfo later applies the reset
     * once and clears it.
     */
    public static boolean resetConsentPending = false;
    /**
     * Per-instance time the app-open ad was shown; once non-zero, this instance neither shows nor
     * reloads an app-open ad again.
     */
    public long openAdsShowTime = 0;
    public AdSize adSize = null;
    public AdView bannerView = null;
    public FullScreenAdForwarder openAdCallback = new FullScreenAdForwarder(this, 0);
    public FullScreenAdForwarder rewardedAdCallback = new FullScreenAdForwarder(this, 1);

    /**
     * Maps status codes to names: 0 UNKNOWN, 1 NOT_REQUIRED, 2 REQUIRED, 3 OBTAINED; any other
     * code, e.g. 5, is formatted with the "Status=" prefix, and null info gives "null".
     */
    public static String describeConsentStatus(zzj consentInfo) {
        if (consentInfo == null) {
            return "null";
        }
        int consentStatus = consentInfo.getConsentStatus();
        return consentStatus != 0 ? consentStatus != 1 ? consentStatus != 2 ? consentStatus != 3 ? "Status=" + consentStatus : "OBTAINED" : "REQUIRED" : "NOT_REQUIRED" : "UNKNOWN";
    }

    /**
     * Null info counts as no consent, so every gate using this blocks ads until consent info has
     * been fetched.
     */
    public static boolean canRequestAds(zzj consentInfo) {
        return consentInfo != null && consentInfo.canRequestAds();
    }

    /**
     * Turns the screen width into density-independent pixels and asks the SDK for an anchored
     * adaptive banner of that width in the current orientation. Example: widthPixels 1080 at
     * density 2.75 gives 392 after the int cast truncates. Returns null when the activity is null,
     * ads are disabled, the width can't be measured, consent forbids requests or the SDK throws.
     */
    public final AdSize getBannerAdSize(Activity activity) {
        int i = 0;
        if (activity != null && isAdEnabled()) {
            try {
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                if (defaultDisplay != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    float f2 = displayMetrics.widthPixels;
                    float f = displayMetrics.density;
                    // A zero or negative density or width leaves the width at 0, which later makes
                    // the method return null instead of dividing by zero.
                    if (!(f <= 0.0f) && !(f2 <= 0.0f)) {
                        i = (int) (f2 / f);
                    }
                }
            } catch (Throwable th) {
                // A measuring failure is only logged; the width stays 0 and the method returns
                // null.
                logError("getWidth", th);
            }
        }
        if (activity != null && isAdEnabled() && i > 0 && canRequestAds(consentInformation)) {
            try {
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, i);
            } catch (Throwable th2) {
                logBanner("getAdSize " + th2.getMessage(), false);
                return null;
            }
        }
        return null;
    }

    /**
     * Returns a ResultTask for the consent update; a missing activity or missing consent info is
     * set as the task's exception before it is returned, so callers always get a task to attach
     * listeners to.
     */
    public final ResultTask requestConsentInfo(HostActivity hostActivity) {
        String str = Logger4.makeTag(this, "ExampleAds").concat(" getConsentInformation");
        ResultTask resultTask = new ResultTask(str);
        if (hostActivity == null) {
            resultTask.setException("can not activate without activity");
            return resultTask;
        }
        List list = adUnitIds;
        if (list != null && !list.isEmpty()) {
        }
        zzj consentInfo = zza.zza(hostActivity).zzb();
        // A reset queued by onDetach is applied here once info exists, and the info is fetched
        // again after the reset.
        if (resetConsentPending && consentInfo != null) {
            resetConsentPending = false;
            consentInfo.reset();
            logBanner("getConsentInformation resetConsentInformation", true);
            consentInfo = zza.zza(hostActivity).zzb();
        }
        if (consentInfo == null) {
            resultTask.setException("consentInformation is null");
            return resultTask;
        }
        // Later calls keep using their freshly fetched instance for the update but leave the
        // shared reference unchanged.
        if (consentInformation == null) {
            consentInformation = consentInfo;
        }
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        Logger4.logInfo(Logger4.makeTag(this, "ExampleAds"), "getConsentInformation will requestConsentInfoUpdate");
        // The first listener takes the success outcome and the second the failure; both receive
        // resultTask to report the result.
        consentInfo.requestConsentInfoUpdate(hostActivity, params, new ConsentCallback(this, consentInfo, resultTask, 5), new ConsentCallback(this, consentInfo, resultTask, 6));
        return resultTask;
    }

    /**
     * The cheap get check runs first, then the consent check, and only then getAndSet, so a call
     * made before consent does not mark the SDK as started and a later call with consent can still
     * start it.
     */
    public final void initializeMobileAdsSdk(Context context, String str) {
        AtomicBoolean atomicBoolean = mobileAdsInitStarted;
        boolean z = atomicBoolean.get();
        String suffix = Logger4.formatMessage(15000, str);
        if (z) {
            logBanner("initializeMobileAdsSdk skipped. already inited. " + suffix, true);
            return;
        }
        if (!canRequestAds(consentInformation)) {
            logBanner("initializeMobileAdsSdk skipped. !isConsent " + suffix, true);
            return;
        }
        if (atomicBoolean.getAndSet(true)) {
            logBanner("initializeMobileAdsSdk skipped. !consent. but already inited. " + suffix, true);
            return;
        }
        try {
            logBanner("initializeMobileAdsSdk MobileAds started " + suffix, true);
            // MobileAdsInitListener gets the completion along with str.
            MobileAds.initialize(AppContext.getContext(context), new MobileAdsInitListener(this, str));
        } catch (Throwable th) {
            // initStatus becomes 3 when initialize throws; mobileAdsInitStarted stays true, so
            // later calls skip.
            initStatus = 3;
            logError(" initializeMobileAdsSdk " + suffix, th);
        }
    }

    /**
     * Silently does nothing when any gate fails or no adaptive size is available; the size is kept
     * in adSize for toString and must be set on the view before loadAd.
     */
    public final void loadBanner(HostActivity hostActivity, AdView adView) {
        if (hostActivity == null || adView == null || !isAdEnabled() || !canRequestAds(consentInformation) || !BannerAd.isInitialized()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize bannerAdSize = getBannerAdSize(hostActivity);
        this.adSize = bannerAdSize;
        if (bannerAdSize != null) {
            logBanner("loadBanner newH=" + this.adSize.getHeight() + " newHPixel=" + this.adSize.getHeightInPixels(hostActivity) + " adRequest=" + (adRequest == null ? "null" : adRequest.toString()), true);
            adView.setAdSize(this.adSize);
            adView.loadAd(adRequest);
        }
    }

    public final void showPrivacyForm(HostActivity hostActivity, String str) {
        Logger4.logInfo(Logger4.makeTag(this, "ExampleAds"), "will showPrivacyOptionsForm " + Logger4.formatMessage(15000, str));
        // PrivacyFormCallback with mode 0 receives the form's result for this activity.
        zza.zza(hostActivity).zzc().zze(hostActivity, new PrivacyFormCallback(this, hostActivity, 0));
    }

    /**
     * Builds one log line with consent status, privacy-options requirement and canRequestAds; null
     * info prints "null" for each part.
     */
    public final void logConsentState(String str, zzj consentInfo) {
        String tag = Logger4.makeTag(this, "ExampleAds");
        StringBuilder sb = new StringBuilder();
        sb.append(Logger4.formatMessage(15000, str));
        Objects.toString(consentInfo);
        String privacyOptions;
        if (consentInfo == null) {
            privacyOptions = "null";
        } else {
            PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus = consentInfo.getPrivacyOptionsRequirementStatus();
            privacyOptions = privacyOptionsRequirementStatus == null ? "Null" : privacyOptionsRequirementStatus.toString();
        }
        sb.append(" ConsentStatus=" + describeConsentStatus(consentInfo) + " privacyOptions=" + privacyOptions + " canRequestAds=" + (consentInfo == null ? "null" : consentInfo.canRequestAds() ? "yes" : "no"));
        Logger4.logInfo(tag, sb.toString());
    }

    @Override // unnamed.BannerAd
    public final boolean isVisibleOnScreen() {
        boolean z = false;
        try {
            zzj consentInfo = consentInformation;
            if (consentInfo != null) {
                PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus = consentInfo.getPrivacyOptionsRequirementStatus();
                if (privacyOptionsRequirementStatus != null && privacyOptionsRequirementStatus == PrivacyOptionsRequirementStatus.REQUIRED) {
                    z = true;
                }
            }
            return z;
        } catch (Throwable th) {
            logError("isPrivacySettingsAvailable", th);
            return false;
        }
    }

    @Override // unnamed.BannerAd
    public final boolean isAvailable(Context context) {
        // The AdsRewardedEnabled preference defaults to 1, so a missing value counts as enabled; a
        // rewarded ad must already be loaded.
        return BannerAd.isInitialized() && isAdEnabled() && rewardedAd != null && PreferencesStorage.getInstance(null).getInt("AdsRewardedEnabled", 1) != 0;
    }

    @Override // unnamed.BannerAd
    public final void initSdk(HostActivity hostActivity) {
        List list = adUnitIds;
        if (list != null && !list.isEmpty()) {
        }
        // The consent request's failure goes to ConsentCallback mode 0 and its success to mode 1.
        ResultTask resultTask = requestConsentInfo(hostActivity);
        resultTask.addOnFailureListener(new ConsentCallback(this, hostActivity, 0));
        resultTask.addOnSuccessListener(new ConsentCallback(this, hostActivity, 1));
    }

    @Override // unnamed.BannerAd
    public final String getTag() {
        return Logger4.makeTag(this, "ExampleAds");
    }

    @Override // unnamed.BannerAd
    public final void onPause() {
        try {
            AdView adView = this.bannerView;
            if (adView != null) {
                adView.pause();
            }
        } catch (Throwable th) {
            logError("onPause", th);
        }
    }

    @Override // unnamed.BannerAd
    public final void onRefresh(HostActivity hostActivity) {
        // an app-open ad is reloaded only when none is cached or the cached one is older than 3 hours
        if (!appOpenLoading && (appOpenAd == null || appOpenLoadTime == 0 || appOpenLoadTime + 10800000L <= System.currentTimeMillis()) && hostActivity != null && this.openAdsShowTime == 0 && PreferencesStorage.getInstance(null).isAdsOpenExpired() && isAdEnabled() && canRequestAds(consentInformation) && BannerAd.isInitialized()) {
            try {
                AppContext.instance.getClass();
                if (TextUtils.isEmpty(null)) {
                    logOpenAd("empty adsUnit", true);
                    return;
                }
                appOpenLoading = true;
                logOpenAd("initOpenAds started ", true);
                AppOpenAd.load(hostActivity, null, new AdRequest.Builder().build(), new AppOpenLoadCallback(this));
                return;
            } catch (Throwable th) {
                // Clearing the flag when load throws lets a later refresh try again.
                appOpenLoading = false;
                logOpenAd("initOpenAds " + th, false);
                return;
            }
        }
        logOpenAd("skipped", true);
    }

    @Override // unnamed.BannerAd
    public final void onResume(HostActivity hostActivity, boolean z) {
        try {
            AdView adView = this.bannerView;
            if (adView != null) {
                adView.resume();
            }
        } catch (Throwable th) {
            logError("onResume", th);
        }
        super.onResume(hostActivity, z);
    }

    @Override // unnamed.BannerAd
    public final void onConfigChanged(HostActivity hostActivity, boolean z) {
        if (z) {
            return;
        }
        if (!BannerAd.isInitialized() || !isAdEnabled() || appOpenAd == null || appOpenLoadTime == 0 || appOpenLoadTime + 10800000L <= System.currentTimeMillis() || !PreferencesStorage.getInstance(null).isAdsOpenExpired() || this.openAdsShowTime != 0) {
            return;
        }
        // The show time is recorded and persisted under AdsOpenTime before show(), so even a
        // throwing show counts as shown and blocks repeats.
        this.openAdsShowTime = System.currentTimeMillis();
        PreferencesStorage.getInstance(null).putLong("AdsOpenTime", System.currentTimeMillis());
        try {
            appOpenAd.show(hostActivity);
            logOpenAd("runOpenAds started ", true);
        } catch (Throwable th) {
            logOpenAd("runOpenAds " + th.getMessage(), false);
        }
    }

    @Override // unnamed.BannerAd
    public final void setBackgroundColor(int i) {
        AdView adView = this.bannerView;
        if (adView != null) {
            adView.setBackgroundColor(i);
        }
    }

    @Override // unnamed.BannerAd
    public final void removeBanner() {
        try {
            AdView adView = this.bannerView;
            if (adView != null) {
                this.bannerView = null;
                this.adSize = null;
                try {
                    adView.destroy();
                    logBanner("removeBanner destroy OK", true);
                } catch (Throwable th) {
                    logError("removeBanner destroy", th);
                }
            }
            ViewGroup container = this.bannerContainer;
            if (container != null && adView != null) {
                container.removeAllViews();
            }
            ViewGroup container2 = this.bannerContainer;
            if (container2 != null) {
                container2.setVisibility(8);
            }
            updateVisibility();
        } catch (Throwable th2) {
            logError("removeBanner", th2);
        }
    }

    @Override // unnamed.BannerAd
    public final int getBannerHeight() {
        AdView adView = this.bannerView;
        if (adView == null) {
            return 0;
        }
        return adView.getHeight();
    }

    @Override // unnamed.BannerAd
    public final boolean loadAd(HostActivity hostActivity) {
        if (this.bannerContainer == null || hostActivity == null || this.bannerView != null || TextUtils.isEmpty(this.adUnitId) || !BannerAd.isInitialized() || !canRequestAds(consentInformation)) {
            return false;
        }
        try {
            AdSize bannerAdSize = getBannerAdSize(hostActivity);
            if (bannerAdSize == null) {
                return false;
            }
            this.bannerContainer.removeAllViews();
            this.bannerContainer.setVisibility(0);
            ViewGroup.LayoutParams layoutParams = this.bannerContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = bannerAdSize.getHeightInPixels(hostActivity);
                this.bannerContainer.setLayoutParams(layoutParams);
            }
            AdView adView = new AdView(this.bannerContainer.getContext());
            this.bannerView = adView;
            adView.setAdUnitId(this.adUnitId);
            refreshColors();
            this.bannerView.setPadding(0, 0, 0, 0);
            // -2 is WRAP_CONTENT width and -1 is MATCH_PARENT height.
            this.bannerContainer.addView(this.bannerView, -2, -1);
            loadBanner(hostActivity, this.bannerView);
            String prefix = "addBanner OK adUnitId=" + this.adUnitId + (this.adConfig != null ? " with remove ads" : " without remove ads") + " for activity=";
            ArrayList messages = Logger4.messages;
            logBanner(prefix + hostActivity.toString(), true);
            return false;
        } catch (Throwable th) {
            logError("addBanner", th);
            return false;
        }
    }

    @Override // unnamed.BannerAd
    public final boolean showRewarded(HostActivity hostActivity) {
        if (!BannerAd.isInitialized() || !isAdEnabled() || rewardedAd == null || hostActivity == null) {
            logRewarded("runRewardedAds failed ", false);
            return false;
        }
        rewardedAd.show(hostActivity, new ConsentCallback(this, hostActivity, 4));
        logRewarded("runRewardedAds started ", true);
        return false;
    }

    @Override // unnamed.BannerAd
    public final boolean showAd(HostActivity hostActivity) {
        if (rewardedLoading || rewardedAd != null || hostActivity == null || !BannerAd.isInitialized() || !(PreferencesStorage.getInstance(null).getInt("AdsRewardedEnabled", 1) != 0) || !isAdEnabled() || !canRequestAds(consentInformation)) {
            logOpenAd("initRewardedAds skipped", true);
            return false;
        }
        try {
            String str = this.statusNote;
            if (TextUtils.isEmpty(str)) {
                logRewarded("empty adsUnit", true);
                return true;
            }
            rewardedLoading = true;
            logRewarded("initRewardedAds started ", true);
            // RewardedLoadCallback receives the loaded ad or the load error.
            RewardedAd.load(hostActivity, str, new AdRequest.Builder().build(), new RewardedLoadCallback(this));
            return true;
        } catch (Throwable th) {
            rewardedLoading = false;
            logRewarded("initRewardedAds " + th, false);
            return false;
        }
    }

    @Override // unnamed.BannerAd
    public final void onDetach() {
        zzj consentInfo = consentInformation;
        if (consentInfo != null) {
            consentInfo.reset();
            logBanner("resetConsentInformation", true);
        } else {
            resetConsentPending = true;
            logBanner("resetConsentInformation skipped. consentInformation is null", true);
        }
    }

    @Override // unnamed.BannerAd
    public final String toString() {
        zzj consentInfo = consentInformation;
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" InitializationStatus=");
        InitializationStatus status = initializationStatus;
        sb.append(status == null ? "null" : status.toString());
        sb.append(" ConsentStatus=" + describeConsentStatus(consentInfo));
        sb.append(" canRequestAds=" + (consentInfo == null ? "null" : consentInfo.canRequestAds() ? "yes" : "no"));
        sb.append(" appOpenAdsCreateTime=" + Logger4.formatTime(appOpenLoadTime));
        sb.append(" openAdsShowTime=" + Logger4.formatTime(this.openAdsShowTime));
        sb.append(" isMobileAdsInitializeCalled=" + mobileAdsInitStarted.get());
        sb.append(" AdSize=");
        AdSize adSize = this.adSize;
        sb.append(adSize != null ? adSize.toString() : "null");
        return sb.toString();
    }

    @Override // unnamed.BannerAd
    public final void onShown(HostActivity hostActivity) {
        try {
            if (hostActivity == null) {
                logBanner("showPrivacyOptionsForm failed: null activity", true);
            } else {
                logConsentState("showPrivacyOptionsForm started ", consentInformation);
                ResultTask resultTask = requestConsentInfo(hostActivity);
                resultTask.addOnFailureListener(new ConsentCallback(this, hostActivity, 2));
                resultTask.addOnSuccessListener(new ConsentCallback(this, hostActivity, 3));
            }
        } catch (Throwable th) {
            Logger4.logException(Logger4.makeTag(this, "ExampleAds"), "runPrivacySetting failed", th);
        }
    }
}
