/*
 * Shows a purchase dialog with up to three billing products, one one-off product and two
 * subscriptions, and keeps its views in step with the billing manager. setupViews wires the
 * buttons and then calls refreshBilling. refreshBilling is the central pass: it reads purchase
 * state and products, picks a valid selected tab, then calls bindProductOption for each option and
 * showDetails for each details view. Both helpers share priceSummary and lastDetails, which
 * refreshBilling clears before the pass and writes into shared views afterwards. The static
 * instance points at the dialog only between a successful setup and onStop.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Galrarel.Map.R;

import java.util.ArrayList;
import java.util.Locale;

import ru.rustore.sdk.billingclient.model.product.ProductStatus;
import ru.rustore.sdk.billingclient.model.product.ProductSubscription;
import ru.rustore.sdk.billingclient.model.product.SubscriptionPeriod;

public class PurchaseDialog extends BaseDialog {

    /**
     * Longest details text seen during the current refresh; it is reset to null before the three
     * showDetails calls and then copied into details_max.
     */
    public String lastDetails;
    /**
     * Longest price or period string among the available options in the current refresh. For
     * example, price "99" then period "month" leaves "month", because 5 is longer than 2. It is
     * reset in refreshBilling before binding.
     */
    public String priceSummary = null;

    /**
     * Set at the end of setupViews and cleared in onStop, so it refers only to a dialog that
     * finished setup and has not stopped.
     */
    public static PurchaseDialog instance;

    public PurchaseDialog() {
        super(R.layout.ru_store_billing_dialog);
        layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean adsRemoved = false;
    public boolean dismissWhenAdsRemoved = false;
    public boolean noPurchaseOptions = false;
    public boolean loading = false;
    /**
     * Index 0 holds the one-off product and indexes 1 and 2 the two subscriptions; the same index
     * is used as selectedTab. Entries are null when the product is missing or after purchase.
     */
    public final ProductItem[] products = new ProductItem[]{null, null, null};
    /**
     * Starts on the first subscription option; refreshBilling may move it to an option whose
     * product exists.
     */
    public int selectedTab = 1;
    public BannerAd purchaseManager;
    public boolean rewardedAdsAvailable = false;
    /**
     * Set once the delayed TV-mode action is posted, so later refreshes do not post it again.
     */
    public boolean retryScheduled = false;

    /**
     * Hides the view when ads are already removed or the text is empty. Otherwise it sets the text
     * but keeps the view visible only for the selected option, while still counting the text's
     * length toward lastDetails.
     */
    public final void showDetails(String details, int id, boolean focused) {
        if (adsRemoved || TextUtils.isEmpty(details)) {
            setVisibilityById(id, View.GONE);
            return;
        }
        setTextIfPresent(id, details);
        setVisibleById(id, focused);
        // Remember the longest details text
        if (TextUtils.isEmpty(lastDetails) || lastDetails.length() < details.length())
            lastDetails = details;
    }

    public final void selectTab(int tab) {
        // An out-of-range tab keeps the current selection but still refreshes the views.
        if (tab < 0 || tab >= 3) {
            refreshBilling();
            return;
        }
        selectedTab = tab;
        refreshBilling();
    }

    public final void selectTabIfAvailable(int tab, boolean inApp) {
        // Acts only when TV mode is enabled and the caller marks the tab as in-app; otherwise the
        // call does nothing.
        PreferencesStorage storage = PreferencesStorage.getInstance(null);
        if (!storage.isTvEnabled())
            return;
        if (inApp)
            selectTab(tab);
    }

    /**
     * Fills one option's price and period views, shows or hides the option, and returns true only
     * when it is the selected option and has a period. Because a period is computed only once a
     * price exists, that means the option is both selected and available.
     */
    public final boolean bindProductOption(int optionId, int priceId, int periodId, int detailsId, int borderId,
                                      ProductItem product, boolean selected, Context context) {
        ProductStatus status = product != null && product.product != null ? product.product.getProductStatus() : null;
        // A price is read only when the product status is unknown or ACTIVE; any other status
        // leaves price null and the option hidden.
        String price = product != null && (status == null || status == ProductStatus.ACTIVE) && product.product != null ? product.product.getPriceLabel() : null;
        String period = null;
        if (product != null && !TextUtils.isEmpty(price) && product.product != null) {
            // Type 2 is the one-off product and is labelled as lasting forever; every other type
            // is treated as a subscription.
            if (product.type == 2) {
                period = AppContext.getLocalizedContext(context).getString(R.string.forever);
            } else {
                ProductSubscription subscription = product.product.getSubscription();
                SubscriptionPeriod subscriptionPeriod = subscription != null ? subscription.getSubscriptionPeriod() : null;
                // Years are checked before months. 1 year 6 months gives the year label, as does 0
                // years 12 months. 0 years 5 months gives "5" joined with the month label. 0 of
                // both leaves period null, so the option is hidden.
                if (subscriptionPeriod != null) {
                    if (1 == subscriptionPeriod.getYears()) {
                        period = AppContext.instance.getString(R.string.year);
                    } else if (subscriptionPeriod.getYears() > 1) {
                        period = Utils.concat(String.valueOf(subscriptionPeriod.getYears()), AppContext.instance.getString(R.string.year), " ", false);
                    } else if (subscriptionPeriod.getMonths() == 1) {
                        period = AppContext.instance.getString(R.string.month);
                    } else if (subscriptionPeriod.getMonths() == 3) {
                        period = AppContext.instance.getString(R.string.month3);
                    } else if (subscriptionPeriod.getMonths() == 6) {
                        period = AppContext.instance.getString(R.string.core_month6);
                    } else if (subscriptionPeriod.getMonths() == 12) {
                        period = AppContext.instance.getString(R.string.year);
                    } else if (subscriptionPeriod.getMonths() > 0) {
                        period = Utils.concat(String.valueOf(subscriptionPeriod.getMonths()), AppContext.instance.getString(R.string.month), " ", false);
                    }
                }
            }
        }
        boolean available = false;
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(period)) {
            available = true;
            setTextIfPresent(priceId, price);
            setTextIfPresent(periodId, period);
            // Price, then period, is compared by length against priceSummary, so it ends as the
            // longest string seen across all options in this refresh.
            if (!TextUtils.isEmpty(price) && (TextUtils.isEmpty(priceSummary) || priceSummary.length() < price.length()))
                priceSummary = price;
            if (!TextUtils.isEmpty(period) && (TextUtils.isEmpty(priceSummary) || priceSummary.length() < period.length()))
                priceSummary = period;
        }

        // In TV mode the selected option's border is fully opaque while the option has focus and
        // half transparent otherwise.
        if (available && selected) {
            PreferencesStorage storage = PreferencesStorage.getInstance(null);
            if (storage.isTvEnabled()) {
                View view = findView(optionId);
                findView(borderId).setAlpha(view.isFocused() ? 1f : 0.5f);
            }
        }

        setVisibleById(optionId, available);
        setVisibleById(priceId, available);
        setVisibleById(periodId, available);
        setVisibleById(borderId, available && selected);
        // An available option keeps its details view INVISIBLE, so the view still takes layout
        // space. refreshBilling later puts priceSummary there, so each such view reserves room for
        // the longest price or period string.
        setVisibilityById(detailsId, available ? View.INVISIBLE : View.GONE);

        // The selected option sets the purchase button text: purchase for the one-off product,
        // subscribe for the others.
        if (selected && !TextUtils.isEmpty(period))
            setTextIfPresent(R.id.purchase_button, getString((product != null && product.type == 2) ? R.string.core_purchase : R.string.core_subscribe));

        return selected && !TextUtils.isEmpty(period);
    }

    @Override
    public final void onStop() {
        // Clearing the static reference stops a stopped dialog from being reached through
        // instance.
        instance = null;
        super.onStop();
    }

    @Override
    public final String getLogTag() {
        return "RuStoreBillingDialog";
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        try {
            Logger4.log("RuStoreBillingDialog", "onCreateDialog");
            getContext();
            // Asks the billing singleton to refresh before the views are bound.
            RuStoreBilling2.getInstance().refresh(getContext(), false);

            // The integer passed to each listener selects its action, and each button gets its own
            // code.
            findView(R.id.menuClose).setOnClickListener(new BillingDialogClickListener(this, 3));
            findView(R.id.menuClose).setOnLongClickListener(new LongClickListener(this, 2));
            findView(R.id.purchase_subscription30).setOnClickListener(new BillingDialogClickListener(this, 7));
            findView(R.id.purchase_subscription365).setOnClickListener(new BillingDialogClickListener(this, 8));
            findView(R.id.purchase_inapp).setOnClickListener(new BillingDialogClickListener(this, 0));
            // Focus listener codes are 0 for the 30 option, 1 for 365 and 2 for in-app. This
            // differs from the products and selectedTab indexes, where in-app is 0.
            findView(R.id.purchase_subscription30).setOnFocusChangeListener(new FocusChangeListener(this, 0));
            findView(R.id.purchase_subscription365).setOnFocusChangeListener(new FocusChangeListener(this, 1));
            findView(R.id.purchase_inapp).setOnFocusChangeListener(new FocusChangeListener(this, 2));
            findView(R.id.Terms_Of_Use).setOnClickListener(new BillingDialogClickListener(this, 1));
            findView(R.id.PrivacePolicy).setOnClickListener(new BillingDialogClickListener(this, 2));
            findView(R.id.refresh).setOnClickListener(new BillingDialogClickListener(this, 4));
            findView(R.id.activate).setOnClickListener(new BillingDialogClickListener(this, 5));
            purchaseManager = AppContext.instance.ads;
            // The rewarded ads menu entry is added only when an ads object exists and reports
            // itself available.
            rewardedAdsAvailable = purchaseManager != null && purchaseManager.isAvailable(getContext());

            ArrayList menu = new ArrayList<>();
            Utils.addItem(getString(R.string.ru_store_update), menu);
            Utils.addItem(getString(R.string.reportErrorOrAskQuestion), menu);
            if (rewardedAdsAvailable)
                Utils.addItem(getString(R.string.core_RewardedAdsFor24H), menu);
            getContext();
            RuStoreBilling2.getInstance().getClass();
            Utils.addItem(null, menu);
            getContext();
            RuStoreBilling2.getInstance().getClass();
            Utils.addItem(null, menu);
            getContext();
            RuStoreBilling2.getInstance().getClass();
            Utils.addItem(null, menu);
            findView(R.id.menu).setOnClickListener(new ClickHandler(this, 18));

            findView(R.id.purchase_button).setOnClickListener(new BillingDialogClickListener(this, 6));
            setTextOrHide(R.id.features, AppContext.instance.getFeaturesText(getContext()));
            findView(R.id.sendReport).setOnClickListener(new MenuClickListener2(9));
            // Binds all views once the listeners are attached; instance is set only afterwards, so
            // a setup that throws does not set it.
            refreshBilling();
            setTouchListenerById(R.id.menuClose);
            setTouchListenerById(R.id.Terms_Of_Use);
            setTouchListenerById(R.id.PrivacePolicy);
            setTouchListenerById(R.id.menu);
            instance = this;
        } catch (Throwable e) {
            // Any failure during setup is reported instead of propagated.
            Logger4.reportError(getActivity(), "RuStoreBillingDialog", "onCreateDialog", e);
        }
    }

    @Override
    public final void refreshBilling() {
        super.refreshBilling();
        try {
            getContext();
            RuStoreBilling2 manager = RuStoreBilling2.getInstance();

            // Purchase state counts only when a billing manager exists.
            adsRemoved = manager != null && (PreferencesStorage.getInstance(null).isPurchasedWith(true, true, true));

            // Dismissal does not stop the pass; the views below are still updated.
            if (dismissWhenAdsRemoved && adsRemoved) {
                dismiss();
            }
            // After purchase all products are cleared, so every option binds as unavailable.
            if (adsRemoved) {
                products[0] = null;
                products[1] = null;
                products[2] = null;
            } else if (manager != null) {
                products[0] = manager.getProduct(2, 0);
                products[1] = manager.getProduct(1, 0);
                products[2] = manager.getProduct(1, 1);
                BannerAd bannerAd = AppContext.instance.ads;
                if (bannerAd != null)
                    bannerAd.isAvailable(getContext());
                // Move the selection away from a tab whose product is missing
                if ((products[0] != null || products[1] != null || products[2] != null) && products[0] == null && selectedTab == 0)
                    selectedTab = 1;
                // The checks run in order and can chain. With products [null, null, X] and tab 0,
                // the tab moves to 1 and then to 2. When all three are null, the tab is left
                // unchanged.
                if ((products[0] != null || products[1] != null || products[2] != null) && products[1] == null && selectedTab == 1)
                    selectedTab = 2;
                if ((products[0] != null || products[1] != null || products[2] != null) && products[2] == null && selectedTab == 2)
                    selectedTab = 0;
            }

            // Cleared before binding so priceSummary reflects only this pass.
            priceSummary = null;
            setVisibilityById(R.id.removeAds_and_support, adsRemoved ? View.INVISIBLE : View.VISIBLE);
            setVisibleById(R.id.Thank_you_for_your_purchase, adsRemoved);

            // Each option is bound with its product and a flag saying whether its index matches
            // selectedTab.
            boolean priceAvailable30 = bindProductOption(R.id.purchase_subscription30, R.id.purchase_subscription30_1, R.id.purchase_subscription30_2,
                    R.id.purchase_subscription30_3, R.id.purchase_subscription30Border, products[1], selectedTab == 1, getContext());
            boolean priceAvailable365 = bindProductOption(R.id.purchase_subscription365, R.id.purchase_subscription365_1, R.id.purchase_subscription365_2,
                    R.id.purchase_subscription365_3, R.id.purchase_subscription365Border, products[2], selectedTab == 2, getContext());
            boolean priceAvailableInApp = bindProductOption(R.id.purchase_inapp, R.id.purchase_inapp1, R.id.purchase_inapp2,
                    R.id.purchase_inapp3, R.id.purchase_inappBorder, products[0], selectedTab == 0, getContext());

            // Every details placeholder gets the same longest string.
            setTextIfPresent(R.id.purchase_subscription30_3, priceSummary);
            setTextIfPresent(R.id.purchase_subscription365_3, priceSummary);
            setTextIfPresent(R.id.purchase_inapp3, priceSummary);

            // bindProductOption returns true only for the selected option. So this is true
            // whenever the selected option has no price and period, even if another option has
            // both.
            noPurchaseOptions = TextUtils.isEmpty(priceSummary) || !priceAvailable30 && !priceAvailable365 && !priceAvailableInApp;

            // While loading is true, the progress bar shows and the purchase button and menu are
            // hidden. The error view then shows a loading text instead of the manager's error.
            loading = manager != null && manager.isReady();

            setVisibleById(R.id.features, !adsRemoved);
            setVisibleById(R.id.purchase_button, !adsRemoved && !noPurchaseOptions && !loading);
            // In TV mode, the first pass with an available option posts a delayed action on the
            // purchase button 100 ms later.
            if (!adsRemoved && !noPurchaseOptions && !retryScheduled && PreferencesStorage.getInstance(null).isTvEnabled()) {
                retryScheduled = true;
                findView(R.id.purchase_button).postDelayed(new DeferredAction(this, 29), 100);
            }

            // Errors are hidden after purchase; otherwise the manager's error text is shown when
            // not loading.
            String error = loading && !adsRemoved ? Utils.formatProgressText(getString(R.string.loading)) : (manager != null && !adsRemoved) ? manager.error : null;
            setTextOrHide(R.id.error, error);
            View errorView = findView(R.id.error);
            if (!TextUtils.isEmpty(error) && errorView instanceof TextView) {
                TextView rustoreNotInstalledErrorView = (TextView) errorView;
                rustoreNotInstalledErrorView.setLinkTextColor(HostActivity.getColor(rustoreNotInstalledErrorView, R.color.coreTextYellow));
                // The text is lowercased only for matching. The domain form is tested first
                // because it also contains the shorter store name.
                error = error.toLowerCase(Locale.ROOT);
                if (error.contains("rustore.ru"))
                    AgreementUtils.setLinks(rustoreNotInstalledErrorView, new String[]{"rustore.ru"}, new ClickableSpan[]{new URLSpan("https://www.rustore.ru/instruction")});
                else if (error.contains("rustore"))
                    AgreementUtils.setLinks(rustoreNotInstalledErrorView, new String[]{"rustore"}, new ClickableSpan[]{new URLSpan("rustore://auth/")});
            }

            // Reset so details_max gets the longest details text from this pass only.
            lastDetails = null;
            showDetails(!adsRemoved && !noPurchaseOptions && products[0] != null ? products[0].getDetails() : null, R.id.purchase_details, selectedTab == 0);
            showDetails(!adsRemoved && !noPurchaseOptions && products[1] != null ? products[1].getDetails() : null, R.id.subscription_details30, selectedTab == 1);
            showDetails(!adsRemoved && !noPurchaseOptions && products[2] != null ? products[2].getDetails() : null, R.id.subscription_details365, selectedTab == 2);
            setTextIfPresent(R.id.details_max, lastDetails);
            setVisibleById(R.id.progressBar, loading);
            setVisibleById(R.id.menu, !loading);
            // Report and refresh buttons appear only when there is an error or no purchasable
            // option, and nothing is loading or already purchased.
            boolean showRefresh = (!TextUtils.isEmpty(error) || noPurchaseOptions) && !loading && !adsRemoved;
            setVisibleById(R.id.sendReport, showRefresh);
            setVisibleById(R.id.refresh, showRefresh);
            if (showRefresh) {
                getContext();
                RuStoreBilling2.getInstance().getClass();
            }
            setTextOrHide(R.id.activate, null);
        } catch (Throwable e) {
            // Failures are logged, and the views stay as far as they were updated.
            Logger4.logError("RuStoreBillingDialog", "refresh", e);
        }
    }
}
