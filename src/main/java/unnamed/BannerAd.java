/*
 * Base class for a banner-ad controller tied to an activity. setup stores the ad unit, the config
 * and the container and text view ids, then calls refresh; onResume calls refresh again. refresh
 * finds those views and decides with isAdEnabled whether ads should run. It then either removes
 * the banner or runs the SDK init once and loads and shows an ad. Subclasses supply the SDK work
 * through the abstract load, show, remove and init methods. lastPurchasedState lets repeated
 * refreshes do little, and initStatus is static, so every instance shares it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Galrarel.Map.R;

public abstract class BannerAd {
    public AdConfig adConfig;
    public TextView bannerView;
    public FrameLayout bannerContainer;
    /**
     * Checked first by isAdEnabled. setup sets it, and onStart and onResume set it to the inverse
     * of invisibleOnScreen.
     */
    public boolean showAds = false;
    public String adUnitId;
    public int containerId = 0;
    public int viewId = 0;
    public boolean hideWhenDisabled = true;
    /**
     * Last outcome refresh acted on: 0 when ads were on, 1 when off, -1 for unknown. -1 forces
     * refresh through its full path; setup and finding a new view both reset it to -1.
     */
    public int lastPurchasedState = -1;
    public int lastHeight = 0;
    public int bannerType = 0;
    /**
     * Chooses which vertical inset setMargin gives the container: 1 applies the top inset, 2 the
     * bottom, any other value neither.
     */
    public int insetsMode = 0;
    public Insets2 insets;

    public String statusNote;

    public abstract String getTag();

    public abstract boolean loadAd(HostActivity activity);

    public abstract boolean showAd(HostActivity activity);

    public abstract boolean isAvailable(Context context);

    public abstract void removeBanner();

    public abstract void initSdk(HostActivity activity);

    public abstract void setBackgroundColor(int color);

    public abstract int getBannerHeight();

    public String rewardedAdTrace = "no init";
    public String bannerAdTrace = "no init";
    /**
     * Previous wait-for-init message. refresh logs a new one only when it differs, so repeated
     * waits don't flood the log.
     */
    public String lastRefreshMessage;

    public static boolean isInitialized() {
        return initStatus == 2;
    }

    /**
     * SDK init state shared by all instances. tryInit calls initSdk only from 0, setting 1 first
     * and 3 on a throw. It and refreshColors treat only 2 as ready.
     */
    public static int initStatus = 0;

    public void onDetach() {
    }

    public boolean isVisibleOnScreen() {
        return false;
    }

    public void onConfigChanged(HostActivity activity, boolean isStatusNotificationsVisible) {

    }

    public boolean handleEvent(HostActivity context, WidgetActionHandler event) {
        return false;
    }


    public boolean showRewarded(HostActivity activity) {
        // Builds a WidgetActionHandler from 3 and the given activity and passes it to handleEvent
        // along with HostActivity.getStaticThis(). The base handleEvent returns false, so this is
        // false unless a subclass overrides it.
        return handleEvent(HostActivity.getStaticThis(), new WidgetActionHandler(3, activity));
    }

    public void onRefresh(HostActivity activity) {

    }

    public void onPause() {
    }

    public void onShown(HostActivity activity) {

    }

    public void onStart(HostActivity activity, boolean invisibleOnScreen) {
        showAds = !invisibleOnScreen;
    }

    public void onResume(HostActivity activity, boolean invisibleOnScreen) {
        try {
            showAds = !invisibleOnScreen;
            refresh(activity);
        } catch (Throwable e) {
            logError("onResume", e);
        }
    }

    /**
     * Ads run only while showAds is set and PreferencesStorage.isPurchasedWith(true, true, true)
     * is false.
     */
    public final boolean isAdEnabled() {

        if (!showAds) {
            return false;
        }

        if (PreferencesStorage.getInstance(null).isPurchasedWith(true, true, true)) {
            return false;
        }

        return true;
    }

    /**
     * Returns true only when ads are enabled, the cached isPurchased value is non-negative and the
     * shared init state is 2. The first caller that finds initStatus at 0 moves it to 1 and calls
     * initSdk. Later calls from any instance only report the current state.
     */
    public final boolean tryInit(HostActivity context) {
        if (!isAdEnabled() && !isAdEnabled()) {
            return false;
        }

        PreferencesStorage preferences = PreferencesStorage.getInstance(context);
        // The purchase state is read lazily once and cached.
        if (PreferencesStorage.purchasedCache == -1) {
            // Checked again under PreferencesStorage.lock so concurrent callers don't both read
            // the preference. The default -2, used when the key is absent, fails the check below.
            synchronized (PreferencesStorage.lock) {
                if (PreferencesStorage.purchasedCache == -1) {
                    PreferencesStorage.purchasedCache = preferences.getInt("isPurchased", -2);
                }
            }
        }
        if (PreferencesStorage.purchasedCache < 0) {
            return false;
        }

        if (initStatus == 0) {
            initStatus = 1;
            try {
                Logger4.log(getTag(), "will init SDK");
                initSdk(context);
            } catch (Throwable e) {
                Logger4.error(getTag(), "init", e);
                // A throwing init leaves the shared state at 3, so no instance calls initSdk
                // again.
                initStatus = 3;
            }
        }

        return initStatus == 2;
    }

    public final void logError(String method, Throwable e) {
        logBanner(method + " " + e.getMessage(), false);
    }

    /**
     * Also kept in bannerAdTrace with a timestamp for toString. best is inverted before it becomes
     * Logger4.log's third argument.
     */
    public final void logBanner(String msg, boolean best) {
        bannerAdTrace = msg + " at: " + new java.util.Date().toString();
        Logger4.log(getTag(), "Banner: " + msg, !best);
    }

    public final void logRewarded(String msg, boolean best) {
        rewardedAdTrace = msg + " at: " + new java.util.Date().toString();
        Logger4.log(getTag(), "Rewarded: " + msg, !best);
    }

    public final void logOpenAd(String msg, boolean best) {
        Logger4.log(getTag(), "openAd: " + msg, !best);
    }

    /**
     * Returns false without changing state when activity is null, adUnitId is null or empty, or
     * the container id is 0. Otherwise it stores the ids and config and clears the cached views so
     * refresh looks them up in this activity. It also resets lastPurchasedState so refresh takes
     * its full path.
     */
    public final boolean setup(HostActivity activity, boolean active, int bannerContainerId, int viewId, String adUnitId, AdConfig adConfig) {
        if (activity == null || TextUtils.isEmpty(adUnitId) || (bannerContainerId == 0)) {
            return false;
        }

        this.showAds = !active;
        this.adUnitId = adUnitId;
        this.containerId = bannerContainerId;
        this.viewId = viewId;
        this.adConfig = adConfig;
        this.lastPurchasedState = -1;

        this.bannerContainer = null;
        this.bannerView = null;

        return this.refresh(activity);
    }

    /**
     * Returns true when the banner is settled for now (removed, or loaded and shown). Returns
     * false when no view is found, init is pending or an exception was caught, so it can be called
     * repeatedly. Example: right after setup with ads on, purchased is 0 and lastPurchasedState is
     * -1, so it runs fully. A second call then finds 0 == 0 and only restyles the text.
     */
    public final boolean refresh(HostActivity activity) {
        try {
            if (activity == null) {
                return false;
            }
            boolean enabled = isAdEnabled();
            // Encodes the decision on the scale stored in lastPurchasedState: 0 for ads on, 1 for
            // ads off.
            int purchased = enabled ? 0 : 1;

            if (lastPurchasedState == purchased && !enabled) {
                return true;
            }

            int bannerHeight = getBannerHeight();
            if (bannerHeight != lastHeight) {
                logBanner("refresh. oldH=" + lastHeight + " newH=" + bannerHeight, true);
                lastHeight = bannerHeight;
            }

            if (lastPurchasedState == purchased) {
                if (!enabled) {
                    return true;
                }
                applyRemoveAdsStyle();
                return true;
            }

            // A view with this id that is not a FrameLayout is hidden and stays uncached, so it is
            // looked up again on the next call.
            if (bannerContainer == null) {
                View v = null;
                if (containerId != 0) {
                    v = activity.findViewById(containerId);
                }
                if (v != null) {
                    if (!(v instanceof FrameLayout)) {
                        v.setVisibility(View.GONE);
                    } else {
                        bannerContainer = (FrameLayout) v;
                        // A newly found view must be set up for the current state, so the
                        // remembered state is cleared.
                        lastPurchasedState = -1;
                    }
                }
            }

            if (bannerView == null) {
                View v = null;
                if (viewId != 0) {
                    v = activity.findViewById(viewId);
                }
                if (v != null) {
                    if (!(v instanceof TextView)) {
                        v.setVisibility(View.GONE);
                    } else {
                        bannerView = (TextView) v;
                        lastPurchasedState = -1;
                        // The click handler, margins and style are attached once, when the text
                        // view is first found.
                        bannerView.setOnClickListener(new ClickHandler(this, 19));
                        setInsets(this.insets);
                        applyRemoveAdsStyle();
                    }
                }
            }

            // Neither view exists in this layout, so nothing is recorded and a later refresh
            // retries.
            if ((bannerContainer == null) && (bannerView == null)) {
                return false;
            }

            // Ads are off: the subclass removes the banner and the off state is remembered, so
            // later calls return early.
            if (!enabled) {
                removeBanner();
                lastPurchasedState = purchased;
                logBanner("banner removed. isPurchasedNew=true", true);
                return true;
            }

            updateVisibility();

            // While ads are still on, lastPurchasedState is left unchanged so the next refresh
            // retries. It is recorded only if ads became disabled in the meantime.
            if (!tryInit(activity)) {
                String message = "refresh. wait for init. "
                        + " isPurchased=" + purchased + " mPurchasedLast=" + lastPurchasedState
                        + " consent=" + activity.getConsentInformationStatus();
                if (!message.equals(lastRefreshMessage)) {
                    logBanner(message, true);
                }
                lastRefreshMessage = message;

                if (!isAdEnabled()) {
                    lastPurchasedState = purchased;
                }
                return false;
            }

            logBanner("refresh. isPurchased=" + purchased + " mPurchasedLast=" + lastPurchasedState, true);

            // Recorded before loading, so a repeat refresh with the same state only restyles and
            // does not load again.
            lastPurchasedState = purchased;

            if (enabled) {
                loadAd(activity);
                showAd(activity);
                onRefresh(activity);
            }

            return true;
        } catch (Throwable e) {
            logError("refresh", e);
        }
        return false;
    }


    /**
     * Ads off with hideWhenDisabled set hides the text view; ads on shows it with the remove-ads
     * style. Ads off with hideWhenDisabled cleared shows adConfig's banner text. It hides instead
     * when there is no config or the text is null or empty.
     */
    public final void updateVisibility() {
        if (bannerView == null) {
            return;
        }
        if (!isAdEnabled() && hideWhenDisabled) {
            bannerView.setVisibility(View.GONE);
            return;
        }

        if (isAdEnabled()) {
            bannerView.setVisibility(View.VISIBLE);
            applyRemoveAdsStyle();
            return;
        }

        if (adConfig == null) {
            bannerView.setVisibility(View.GONE);
            return;
        }

        final String txt = adConfig.getBannerText(bannerView.getContext());
        if (!TextUtils.isEmpty(txt)) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setText(txt);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the remove-ads label, background and text colour on the text view, then clears
     * needsTextUpdate. So it runs at most once until that field is set true again, which nothing
     * in this class does. Colours come from the container's resources when the container is known;
     * otherwise Color.BLUE and Color.WHITE are used.
     */
    public final void applyRemoveAdsStyle() {
        if (bannerView == null) {
            return;
        }

        if (!needsTextUpdate) {
            return;
        }
        final String txt = null;
        final String removeAdsProductId = TextUtils.isEmpty(txt) ? AppContext.instance.getString(R.string.Remove_ads_AndUnlock) : txt;
        bannerView.setText(removeAdsProductId);

        int bk1 = Color.BLUE;
        int bk2 = Color.BLUE;
        if (bannerContainer != null) {
            bk1 = bannerContainer.getResources().getColor(R.color.coreBkBlue);
        }
        if (bannerContainer != null) {
            bk2 = bannerContainer.getResources().getColor(R.color.coreBkBlue);
        }

        if (bk1 == bk2) {
            bannerView.setBackgroundColor(bk1);
        } else {
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{bk1, bk2});
            bannerView.setBackground(gd);
        }

        int colorText = Color.WHITE;
        if (bannerContainer != null) {
            colorText = bannerContainer.getResources().getColor(R.color.coreTextWhite);
        }
        bannerView.setTextColor(colorText);
        Logger4.log(getTag(), "setRemoveAdsTextAndColor t=" + Logger4.truncate(15000, removeAdsProductId) + " bk1=" + Integer.toHexString(bk1) + " colorText=" + Integer.toHexString(colorText));

        needsTextUpdate = false;
    }

    public boolean needsTextUpdate = true;

    /**
     * Pushes the core blue colour to the subclass and the container, then restyles the text. It
     * does so only when the container exists, the shared init state is 2 and ads are enabled.
     */
    public final void refreshColors() {
        if (bannerContainer == null) {
            return;
        }

        if (initStatus != 2) {
            return;
        }

        if (!isAdEnabled()) {
            return;
        }

        if (bannerContainer == null) {
            return;
        }

        try {
            int bk1 = bannerContainer.getResources().getColor(R.color.coreBkBlue);

            setBackgroundColor(bk1);
            bannerContainer.setBackgroundColor(bk1);
            applyRemoveAdsStyle();

        } catch (Throwable e) {
            logError("refreshColors", e);
        }
    }

    @Override
    public String toString() {
        return getTag() + " Enabled=" + isAdEnabled() + " InitStatus=" + initStatus + " AdUnitId=" + Logger4.truncate(15000, adUnitId) + " bannerType=" + bannerType + " rewardedAdTrace=" + rewardedAdTrace + " bannerAdTrace=" + bannerAdTrace + " FrameContainer=" + (bannerContainer == null ? "null" : bannerContainer.toString());
    }

    /**
     * Stores the insets for use when the text view is found later, and applies them to both views
     * now. Errors are logged instead of thrown.
     */
    public final void setInsets(Insets2 insets) {
        this.insets = insets;
        try {
            setMargin(insets, this.bannerContainer, false);
            setMargin(insets, this.bannerView, true);
        } catch (Throwable e) {
            Logger4.error(getTag(), "setInsets", e);
        }
    }

    /**
     * Only views whose layout params are MarginLayoutParams change; a null view or other params
     * are ignored. Left and right always follow the insets, and null insets give all zeros. Top
     * goes only to the container in insetsMode 1, and bottom only to the container in mode 2.
     * Example: left 8, top 24, right 8, bottom 48 in mode 2 gives the container 8,0,8,48 and the
     * text view 8,0,8,0.
     */
    public final void setMargin(Insets2 insets2, View v, boolean isText) {
        ViewGroup.LayoutParams lp = v == null ? null : v.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            int top = (insets2 == null || isText || insetsMode != 1) ? 0 : insets2.top;
            int left = (insets2 == null) ? 0 : insets2.left;
            int right = (insets2 == null) ? 0 : insets2.right;
            int bottom = (insets2 == null || isText || insetsMode != 2) ? 0 : insets2.bottom;
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            v.setLayoutParams(lp);
        }
    }
}
