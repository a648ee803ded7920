/*
 * Runs a purchase dialog: setupViews wires each button to a PurchaseClickListener with its own
 * code, then refreshBilling rebuilds everything on screen from a new BillingManager, the stored
 * purchase flag and the cached store flag. refreshBilling fills the two subscription rows and the
 * one-time row through setupSubscriptionViews and setupPriceViews, picks a default selection, then
 * sets the details, error, loading, rewarded-ad and report views. messageText and maxDetailsText
 * are shared accumulators that refreshBilling clears and the helpers grow to the longest string
 * seen, so the helpers must run after that reset. currentInstance points at the dialog from a
 * setup that did not throw until onStop.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Galrarel.Map.R;

public class BillingDialog extends BaseDialog {

    /**
     * Set only at the end of a setupViews that did not throw, and cleared again in onStop.
     */
    public static BillingDialog currentInstance = null;
    public HostActivity helper;

    public BillingDialog() {
        super(R.layout.bsv_billing_dialog);
        // May still be null at this point; setupViews repeats the lookup when it is.
        helper = getBsvActivity();

        layoutWidth = -1;
        layoutHeight = -2;
    }

    /**
     * Leaves helper and the layout size fields untouched; helper is filled in later by setupViews.
     */
    public BillingDialog(int layoutId) {
        super(layoutId);
    }

    @Override
    public final String getLogTag() {
        return "BsvBillingDialog";
    }

    @Override
    public final void setupViews() {
        super.setupViews();

        // Any failure below is reported and skips every remaining step, including the assignment
        // of currentInstance.
        try {
            if (helper == null) {
                helper = getBsvActivity();
            }

            Logger4.info("BsvBillingDialog", "onCreateDialog");


            // The close button carries code 0 for both its click and its long click; the other
            // buttons get codes 1 to 7.
            findView(R.id.menuClose)
                    .setOnClickListener(new PurchaseClickListener(this, 0));
            findView(R.id.menuClose)
                    .setOnLongClickListener(new LongClickListener(this, 0));

            findView(R.id.purchase_subscription30)
                    .setOnClickListener(new PurchaseClickListener(this, 1));

            findView(R.id.purchase_subscription365)
                    .setOnClickListener(new PurchaseClickListener(this, 2));

            findView(R.id.purchase_inapp)
                    .setOnClickListener(new PurchaseClickListener(this, 3));

            HostActivity.initAgreement2((TextView) findView(R.id.Terms_Of_Use), getString(R.string.Terms_Of_Use), getString(R.string.Terms_Of_Use), AgreementUtils.termsOfUseUrl(HostActivity.getStaticThis()));
            HostActivity.initAgreement2((TextView) findView(R.id.PrivacePolicy), getString(R.string.PrivacePolicy), getString(R.string.PrivacePolicy), AgreementUtils.privacyPolicyUrl(HostActivity.getStaticThis()));

            findView(R.id.menuRewardedAds)
                    .setOnClickListener(new PurchaseClickListener(this, 4));

            findView(R.id.RewardedAdsButton)
                    .setOnClickListener(new PurchaseClickListener(this, 5));

            findView(R.id.purchase_button)
                    .setOnClickListener(new PurchaseClickListener(this, 6));

            setTextOrHide(R.id.features, AppContext.instance.getFeaturesText(getContext()));

            findView(R.id.sendReport)
                    .setOnClickListener(new PurchaseClickListener(this, 7));

            // Fills the rows and messages from the current billing state before the touch
            // listeners are attached and the instance is published.
            refreshBilling();

            setTouchListenerById(R.id.menuClose);
            setTouchListenerById(R.id.menuRewardedAds);
            setTouchListenerById(R.id.Terms_Of_Use);
            setTouchListenerById(R.id.PrivacePolicy);

            currentInstance = this;
        } catch (Throwable e) {
            Logger4.reportError(getActivity(), "BsvBillingDialog", "onCreateDialog", e);
        }
    }

    @Override
    public final void onStop() {
        currentInstance = null;
        super.onStop();
    }

    @Override
    public final void refreshBilling() {
        super.refreshBilling();
        // A throw anywhere in the body is logged, and the views keep whatever state they had
        // reached.
        try {
        BannerAd ba = AppContext.instance.ads;

        // A new manager is taken on every refresh and dropped again below when a purchase exists.
        billingManager = BillingManager.newInstance();
        hasPurchase = PreferencesStorage.getInstance(AppContext.getLocalizedContext(getContext())).isPurchasedWith(true, true, true);
        // the store flag is read once and cached as 1/0, -1 means not read yet
        PreferencesStorage settings = PreferencesStorage.getInstance(null);
        if (settings.googleStoreEnabledCache == -1) {
            settings.googleStoreEnabledCache = settings.getBoolean("GoogleStoreEnabled", true) ? 1 : 0;
        }
        boolean showBilling = settings.googleStoreEnabledCache == 1;
        // With a purchase, every offer and the manager are cleared, so the later null checks on
        // billingManager hide all price rows and details.
        if (hasPurchase) {
            setTextIfPresent(R.id.Thank_you_for_your_purchase, AdConfig.getPurchasedText(getContext()));
            inAppOffer = null;
            subscriptionOffer = null;
            inAppDetails = null;
            firstSubscriptionDetails = null;
            secondSubscriptionDetails = null;
            billingManager = null;
        } else {
            // Products are looked up only when the store flag is on; otherwise every offer stays
            // null.
            inAppOffer = showBilling ? billingManager.selectProduct(true) : null;
            subscriptionOffer = showBilling ? billingManager.selectProduct(false) : null;
            OfferDetails offerDetails = null;
            if (showBilling && (inAppOffer != null)) {
                // If reading the in-app details fails, inAppDetails stays null and the one-time
                // row is hidden.
                try {
                    offerDetails = inAppOffer.getInAppOfferDetails();
                } catch (Throwable e) {
                    Logger4.error(Logger4.objectTag(billingManager, "BsvBilling5"), "getPurchaseOfferDetailsInApp", e);
                }
            }
            inAppDetails = offerDetails;
            firstSubscriptionDetails = showBilling ?
                    BillingManager.selectOffer(subscriptionOffer, "first")
                    : null;
            secondSubscriptionDetails = showBilling ?
                    BillingManager.selectOffer(subscriptionOffer, "second")
                    : null;
            rewardedAdsAvailable = (ba != null) && ba.isAvailable(getContext());
        }

        // Cleared before the three rows are set up, since setupPriceViews only ever replaces it
        // with a longer string.
        messageText = null;

        setVisibilityById(R.id.removeAds_and_support, hasPurchase ? View.INVISIBLE : View.VISIBLE);
        setVisibleById(R.id.Thank_you_for_your_purchase, hasPurchase);

        // The first subscription offer feeds the 30 row and the second the 365 row; a null offer
        // hides its row.
        setupSubscriptionViews(R.id.purchase_subscription30, R.id.purchase_subscription30_1, R.id.purchase_subscription30_2, R.id.purchase_subscription30_3, R.id.purchase_subscription30Border, billingManager, firstSubscriptionDetails);

        setupSubscriptionViews(R.id.purchase_subscription365, R.id.purchase_subscription365_1, R.id.purchase_subscription365_2, R.id.purchase_subscription365_3, R.id.purchase_subscription365Border, billingManager, secondSubscriptionDetails);

        String subscriptionPerioInApp = null;
        String price = null;
        if ((billingManager != null) && (inAppDetails != null)) {
            try {
                price = inAppDetails.formattedPrice;
            } catch (Throwable e) {
                Logger4.error(Logger4.objectTag(billingManager, "BsvBilling5"), "getPrice", e);
            }
        }
        priceText = price;
        // The period text is set only when a price was found, and setupPriceViews needs both, so
        // without a price the one-time row stays hidden.
        if ((priceText != null) && (billingManager != null)) {
            subscriptionPerioInApp = AppContext.getLocalizedContext(getContext()).getString(R.string.forever);
        }

        setupPriceViews(R.id.purchase_inapp, R.id.purchase_inapp1, R.id.purchase_inapp2, R.id.purchase_inapp3, R.id.purchase_inappBorder, priceText, subscriptionPerioInApp);

        // Each row's message view gets the same longest price or period string; setupPriceViews
        // leaves it INVISIBLE for shown rows and GONE for hidden ones.
        setTextIfPresent(R.id.purchase_subscription30_3, messageText);
        setTextIfPresent(R.id.purchase_subscription365_3, messageText);
        setTextIfPresent(R.id.purchase_inapp3, messageText);

        // messageText is non-empty only if at least one row became visible, so noOffers means
        // nothing is purchased and no row has a price.
        boolean noOffers = !hasPurchase && TextUtils.isEmpty(messageText);
        showPurchaseError = (!hasPurchase && noOffers && showBilling);
        // Counts as loading unless a reconnect is pending while the manager is neither connecting,
        // connected nor done querying; that one case shows billingManager.lastPeriod as the error
        // instead. billingManager is dereferenced only when nothing is purchased, where it still
        // holds the new instance.
        isLoading = showBilling && !hasPurchase && noOffers
                && (!billingManager.reconnectPending || billingManager.connecting
                || billingManager.connected || billingManager.hasQueriedProducts);

        // A default is chosen only while nothing is selected, so an earlier selection survives
        // refreshes; the order of preference is first subscription, second subscription, then the
        // one-time purchase.
        if ((selectedButtonId == 0) && !noOffers) {
            if (subscriptionOffer != null) {
                if (firstSubscriptionDetails != null) {
                    selectedButtonId = R.id.purchase_subscription30;
                    selectedOffer = subscriptionOffer;
                    selectedDetails = firstSubscriptionDetails;
                } else if (secondSubscriptionDetails != null) {
                    selectedButtonId = R.id.purchase_subscription365;
                    selectedOffer = subscriptionOffer;
                    selectedDetails = secondSubscriptionDetails;
                }
            }

            if (selectedButtonId == 0) {
                if (inAppOffer != null) {
                    selectedButtonId = R.id.purchase_inapp;
                    selectedOffer = inAppOffer;
                    // The one-time purchase has no subscription details to carry.
                    selectedDetails = null;
                }
            }
        }

        // Hidden when the store is off or something is already bought; otherwise the label depends
        // on whether the one-time row is selected.
        setTextOrHide(R.id.purchase_button, !showBilling ? null : (hasPurchase ? null : (selectedButtonId == R.id.purchase_inapp ? getString(R.string.core_purchase) : getString(R.string.core_subscribe))));

        setVisibleById(R.id.features, !hasPurchase);

        // Priority is the loading text, then the manager's lastPeriod on a purchase error, then
        // the unavailable message when the store is off; otherwise the view is hidden.
        setTextOrHide(R.id.error, isLoading ? Utils.formatProgressText(getString(R.string.loading)) : (showPurchaseError ? billingManager.lastPeriod : (showBilling ? null : getString(R.string.core_premuim_unavailable))));

        // Cleared before the three details calls, which keep the longest non-empty text among
        // them.
        maxDetailsText = null;
        setDetailsText(!hasPurchase ? (billingManager == null ? null : billingManager.buildTrialDescription(getContext(), firstSubscriptionDetails) ) : null, R.id.subscription_details30, (selectedButtonId == R.id.purchase_subscription30));

        setDetailsText(!hasPurchase ? (billingManager == null ? null : billingManager.buildTrialDescription(getContext(), secondSubscriptionDetails) ) : null, R.id.subscription_details365, (selectedButtonId == R.id.purchase_subscription365));

        // Every occurrence of 99 in the resource string is replaced by the price; e.g. a string
        // "Pay 99 once" with price "2,49 €" becomes "Pay 2,49 € once".
        setDetailsText((hasPurchase || (priceText == null)) ? null : getString(R.string.purchase_inapp).replace("99", priceText), R.id.purchase_details, (selectedButtonId == R.id.purchase_inapp));

        // Shows the longest of the three details texts, whichever row is selected.
        setTextIfPresent(R.id.details_max, maxDetailsText);

        setVisibleById(R.id.progressBar, isLoading);

        // INVISIBLE keeps the menu entry's layout space while rewarded ads are unavailable.
        setVisibilityById(R.id.menuRewardedAds, (rewardedAdsAvailable && showBilling) ? View.VISIBLE : View.INVISIBLE);
        // The rewarded-ads button hides while loading, unless the store is off.
        setVisibleById(R.id.RewardedAdsButton, (rewardedAdsAvailable && (!isLoading || !showBilling)));

        // Shown after a purchase error once loading has ended, or whenever the store is off; the
        // text joins the report prompt with the app ID.
        setTextOrHide(R.id.sendReport, (showPurchaseError && !isLoading) || !showBilling ? Utils.concat(getString(R.string.reportErrorOrAskQuestion), "ID:" + PreferencesStorage.getInstance(null).getAppId(), "\n", false) : null);
        } catch (Throwable e) {
            Logger4.error("BsvBillingDialog", "refresh", e);
        }
    }


    public final void setupSubscriptionViews(int buttonId, int titleSubscriptionId, int periodId, int messageId, int borderId, BillingManager billinManager, SubscriptionOffer subscriptionOffer) {
        String price30 = null;
        String period30 = null;

        // Only the offer's last pricing phase is priced; with no manager or offer both strings
        // stay null and the row hides.
        PricingPhase phase30 = (billinManager == null) || (subscriptionOffer == null) ? null : billinManager.getLastPricingPhase(subscriptionOffer);

        if ((billinManager != null) && (phase30 != null)) {
            price30 =  billinManager.formatPrice(getContext(), phase30);
        }

        // The period is formatted only once a price exists.
        if ((billinManager != null) && (phase30 != null) && (price30 != null)) {
            period30 = billinManager.formatPeriod(getContext(), phase30);
        }

        setupPriceViews(buttonId, titleSubscriptionId, periodId, messageId, borderId, price30, period30);
    }

    public final void setupPriceViews(int buttonId, int titlePriceId, int periodId, int messageId, int borderId, String priceInApp, String period) {

        // A row shows only when both price and period are non-empty.
        boolean visible = ((priceInApp != null) && (priceInApp.length() > 0)) && (period != null) && (period.length() > 0);
        if (visible) {
            setTextIfPresent(titlePriceId, priceInApp);
            setTextIfPresent(periodId, period);

            // messageText grows to the longest price or period of any visible row: with "$1.99"
            // and "per month" it becomes "per month" unless it already held something longer.
            if ((priceInApp != null) && (priceInApp.length() > 0) && ((messageText == null) || (messageText.length() < priceInApp.length()))) {
                messageText = priceInApp;
            }
            if ((period != null) && (period.length() > 0) && ((messageText == null) || (messageText.length() < period.length()))) {
                messageText = period;
            }
        }

        setVisibleById(buttonId, visible);
        setVisibleById(titlePriceId, visible);
        setVisibleById(periodId, visible);

        // The border marks the selected row, and only while that row is visible.
        setVisibleById(borderId, visible && (buttonId == selectedButtonId));

        setVisibilityById(messageId, visible ? View.INVISIBLE : View.GONE);
    }

    public final void setDetailsText(String text, int id, boolean selected) {
        // After a purchase, every details view is removed from the layout.
        if (hasPurchase) {
            setVisibilityById(id, View.GONE);
        } else {
            setTextIfPresent(id, text);
            // Only the selected row's details are visible, but every non-empty text still competes
            // for maxDetailsText below.
            setVisibleById(id, selected && (text != null) && (text.length() > 0));

            if ((text != null) && (text.length() > 0)
                    && ((maxDetailsText == null) || (maxDetailsText.length() < text.length()))
            ) {
                maxDetailsText = text;
            }
        }
    }

    public SubscriptionOffer selectedDetails;
    public String messageText;
    public boolean hasPurchase;
    public BillingManager billingManager;
    public PurchaseOffer selectedOffer;
    /**
     * 0 means no button is selected yet, and refreshBilling then picks a default.
     */
    public int selectedButtonId = 0;
    public boolean showPurchaseError;
    public boolean isLoading;
    public boolean rewardedAdsAvailable;
    public String priceText;
    public PurchaseOffer inAppOffer;

    public PurchaseOffer subscriptionOffer;
    public OfferDetails inAppDetails;
    public SubscriptionOffer firstSubscriptionDetails;
    public SubscriptionOffer secondSubscriptionDetails;
    public String maxDetailsText;
}
