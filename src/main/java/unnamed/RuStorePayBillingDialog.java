/*
 * Shows the store purchase dialog: three plan buttons, a feature list, price and detail texts, an
 * error line and a purchase button. setupViews attaches the listeners, preselects the second
 * button and calls refreshBilling. refreshBilling is the central pass: it reads the shared
 * RuStoreBilling and the stored purchase flag, fills the buttons, moves the selection off a hidden
 * button, and then sets every text, visibility and animation from that state. selectButton and
 * startPurchase act on the selected button. The static instance is set at the end of a successful
 * setupViews and cleared in onStop.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

import com.Galrarel.Map.MapApplication;
import com.Galrarel.Map.R;
import com.galrarel.bsvrustorepay.PayButtonView;
import com.galrarel.bsvrustorepay.PremiumFeatureView;

import java.util.ArrayList;
import java.util.Locale;

public class RuStorePayBillingDialog extends BaseDialog {

    /**
     * Points to the dialog only between a successful setupViews and onStop; an exception in
     * setupViews leaves it unset.
     */
    public static RuStorePayBillingDialog instance = null;
    /**
     * Longest max string of the three buttons, handed back to all three so they share one width.
     */
    public String maxPrice = null;
    public boolean purchased = false;
    /**
     * When true, the next refreshBilling that finds a purchase clears it and dismisses the dialog
     * once.
     */
    public boolean dismissPending = false;
    public boolean priceEmpty = false;
    public boolean loading = false;
    /**
     * Longest details text seen so far, merged through Utils.longer on every refresh; it is not
     * reset between refreshes.
     */
    public String priceText = "x";
    public boolean adsAvailable = false;
    /**
     * Set once the delayed TV action has been posted; never cleared here, so that action is posted
     * at most once per dialog.
     */
    public boolean autoRetryPending = false;
    /**
     * Makes the endless text-colour animation start only on the first startAnimation call.
     */
    public boolean animationStarted = false;
    /**
     * Result of binding the first feature frame; when false, the header and features 2 to 8 are
     * hidden.
     */
    public boolean featureShown = false;
    public BannerAd adManager;
    public PurchaseViews views;

    /**
     * Passes the layout to the base dialog and makes the window full width with height set by
     * content.
     */
    public RuStorePayBillingDialog() {
        super(R.layout.ru_store_billing_dialog);
        layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Returns the shared RuStoreBilling; refreshBilling still checks the result for null.
     */
    public final RuStoreBilling getBillingState() {
        getContext();
        return RuStoreBilling.getInstance();
    }

    /**
     * Checks the buttons in order 1, 2, 3 and takes the first selected one. Returns null when
     * views are not built or no button is selected; otherwise the button supplies its sale item
     * or, failing that, its full item.
     */
    public final RuStorePurchaseItem getSelectedItem() {
        PayButtonView selected = null;
        if (views != null) {
            if (views.payButton1.selected) {
                selected = views.payButton1;
            } else if (views.payButton2.selected) {
                selected = views.payButton2;
            } else if (views.payButton3.selected) {
                selected = views.payButton3;
            }
        }
        return selected == null ? null : selected.getSaleOrFullItem();
    }

    /**
     * Does nothing without a selected item. For a type 1 item whose billing reports
     * ruStoreInstalled other than 1, it shows a prompt that combines the two strings, with "?"
     * appended, and returns. The InstallPromptListener carries the item, context and callback so
     * the purchase can go on from there. Otherwise the purchase starts at once.
     */
    public final void startPurchase() {
        RuStorePurchaseItem item = getSelectedItem();
        if (item != null) {
            Context ctx = getActivity();
            PurchaseCallback purchaseCallback = new PurchaseCallback(this, 0);
            if (item.type == 1 && item.billing != null && item.billing.ruStoreInstalled != 1) {
                DialogUtils.show(HostActivity.getStaticThis(),
                        getString(R.string.ru_store_subs_need_ru_store) + ". " + getString(R.string.ru_store_ask_ru_store_install) + "?",
                        new InstallPromptListener(item, ctx, purchaseCallback, 0));
                return;
            }
            item.startPurchase(ctx, purchaseCallback);
        }
    }

    /**
     * Maps id 0, 1 or 2 to buttons 1, 2 or 3. It selects the target first and then clears every
     * other selected button, so only the target remains selected. An id outside 0 to 2 selects
     * nothing and clears all three. refreshBilling calls this with Refresh false, which keeps the
     * two methods from calling each other in a loop.
     */
    public final void selectButton(int id, boolean canPurchase, boolean Refresh) {
        PayButtonView button = null;
        if (id == 0) {
            button = views.payButton1;
        } else if (id == 1) {
            button = views.payButton2;
        } else if (id == 2) {
            button = views.payButton3;
        }
        if ((button != null) && (!button.selected)) button.setSelected(true);
        if ((views != null) && (views.payButton1.selected) && (id != 0)) views.payButton1.setSelected(false);
        if ((views != null) && (views.payButton2.selected) && (id != 1)) views.payButton2.setSelected(false);
        if ((views != null) && (views.payButton3.selected) && (id != 2)) views.payButton3.setSelected(false);
        if (canPurchase) {
            startPurchase();
        } else {
            // Without a purchase, the purchase button gets another alpha fade starting from 0.3.
            startAnimation(true);
        }
        if (Refresh) refreshBilling();
    }

    /**
     * Returns true only when the frame ends up visible. The frame is hidden when forceHide is set,
     * or when a non-negative index gives a feature with an empty title. A negative index creates
     * no feature, so with forceHide false the frame is shown and setFeature receives null; the
     * header call uses this.
     */
    public final boolean bindFeature(int frameId, int featureIndex, boolean forceHide) {
        PremiumFeature feature = null;
        if ((featureIndex >= 0) && (!forceHide)) {
            feature = new PremiumFeature(featureIndex, 7, (MapApplication) AppContext.instance);
        }
        if (((feature == null) || (TextUtils.isEmpty(feature.getTitle()))) && (featureIndex >= 0) || forceHide) {
            setVisibilityById(frameId, View.GONE);
            return false;
        }
        setVisibilityById(frameId, View.VISIBLE);
        PremiumFeatureView fv = (PremiumFeatureView) findView(frameId);
        if (fv != null) fv.setFeature(feature);
        return true;
    }

    /**
     * Starts the infinite 3-second text-colour animation on the first call only. A 1-second alpha
     * fade runs on the first call and on every highAlpha call: from 0 normally, from 0.3 with
     * highAlpha. Errors are logged rather than thrown.
     */
    public final void startAnimation(boolean highAlpha) {
        try {
            Button button = (Button) findView(R.id.purchase_button);
            if (!animationStarted) {
                ObjectAnimator textAnimator = ObjectAnimator.ofArgb(button, "textColor",
                        getContext().getColor(R.color.coreTextBlue),
                        getContext().getColor(R.color.coreTextBlack));
                textAnimator.setDuration(3000);
                textAnimator.setRepeatMode(ValueAnimator.REVERSE);
                textAnimator.setRepeatCount(ValueAnimator.INFINITE);
                textAnimator.start();
            }
            if ((!animationStarted) || (highAlpha)) {
                ObjectAnimator animator = (highAlpha) ? ObjectAnimator.ofFloat(button, "alpha", 0.3f, 1f) : ObjectAnimator.ofFloat(button, "alpha", 0f, 1f);
                animator.setDuration(1000);
                animator.setRepeatCount(0);
                animator.start();
            }
        } catch (Throwable ex) {
            Logger4.logError("RuStorePayBillingDialog", "startAnimation", ex);
        }
        // Set after the try, so a failed first attempt also counts as started and the text
        // animation is not retried.
        animationStarted = true;
    }

    @Override
    public final void onStop() {
        // Clears the static reference before the base class stops the dialog.
        instance = null;
        super.onStop();
    }

    /**
     * Inflates the layout itself; the given inflater and container are not used. It checks the
     * required views in a fixed order and stops at the first one missing. i always holds the id
     * being checked, so the log names that view and the method returns null. When every view is
     * found, eight of them are kept in a PurchaseViews and the root, which must be a
     * NestedScrollView, is returned.
     */
    @Override
    public final View createRootView(LayoutInflater factory, ViewGroup container,
                                        Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.ru_store_billing_dialog, null, false);

        // Each step assigns i before its lookup, so when a lookup fails, i is the id of the view
        // that is missing.
        int i = R.id.PrivacePolicy;
        TextView PrivacePolicyView = (TextView) ViewLookup.findChildViewById(R.id.PrivacePolicy, view);
        if (PrivacePolicyView != null) {
            i = R.id.Terms_Of_Use;
            TextView Terms_Of_UseView = (TextView) ViewLookup.findChildViewById(R.id.Terms_Of_Use, view);
            if (Terms_Of_UseView != null) {
                i = R.id.Thank_you_for_your_purchase;
                TextView Thank_you_for_your_purchaseView = (TextView) ViewLookup.findChildViewById(R.id.Thank_you_for_your_purchase, view);
                if (Thank_you_for_your_purchaseView != null) {
                    i = R.id.activate;
                    Button activateView = (Button) ViewLookup.findChildViewById(R.id.activate, view);
                    if (activateView != null) {
                        i = R.id.error;
                        TextView errorView = (TextView) ViewLookup.findChildViewById(R.id.error, view);
                        if (errorView != null) {
                            i = R.id.feature1;
                            PremiumFeatureView f1 = (PremiumFeatureView) ViewLookup.findChildViewById(R.id.feature1, view);
                            if (f1 != null) {
                                i = R.id.feature2;
                                PremiumFeatureView f2 = (PremiumFeatureView) ViewLookup.findChildViewById(R.id.feature2, view);
                                if (f2 != null) {
                                    i = R.id.feature3;
                                    PremiumFeatureView f3 = (PremiumFeatureView) ViewLookup.findChildViewById(R.id.feature3, view);
                                    if (f3 != null) {
                                        i = R.id.feature4;
                                        PremiumFeatureView f4 = (PremiumFeatureView) ViewLookup.findChildViewById(R.id.feature4, view);
                                        if (f4 != null) {
                                            i = R.id.feature5;
                                            PremiumFeatureView f5 = (PremiumFeatureView) ViewLookup.findChildViewById(R.id.feature5, view);
                                            if (f5 != null) {
                                                i = R.id.feature6;
                                                PremiumFeatureView f6 = (PremiumFeatureView) ViewLookup.findChildViewById(R.id.feature6, view);
                                                if (f6 != null) {
                                                    i = R.id.feature7;
                                                    PremiumFeatureView f7 = (PremiumFeatureView) ViewLookup.findChildViewById(R.id.feature7, view);
                                                    if (f7 != null) {
                                                        i = R.id.feature8;
                                                        PremiumFeatureView f8 = (PremiumFeatureView) ViewLookup.findChildViewById(R.id.feature8, view);
                                                        if (f8 != null) {
                                                            i = R.id.featureBottom;
                                                            ImageView featureBottomView = (ImageView) ViewLookup.findChildViewById(R.id.featureBottom, view);
                                                            if (featureBottomView != null) {
                                                                i = R.id.featureHeader;
                                                                PremiumFeatureView fh = (PremiumFeatureView) ViewLookup.findChildViewById(R.id.featureHeader, view);
                                                                if (fh != null) {
                                                                    i = R.id.featuresText;
                                                                    TextView ft = (TextView) ViewLookup.findChildViewById(R.id.featuresText, view);
                                                                    if (ft != null) {
                                                                        i = R.id.menu;
                                                                        ImageView menuView = (ImageView) ViewLookup.findChildViewById(R.id.menu, view);
                                                                        if (menuView != null) {
                                                                            i = R.id.menuClose;
                                                                            ImageView menuCloseView = (ImageView) ViewLookup.findChildViewById(R.id.menuClose, view);
                                                                            if (menuCloseView != null) {
                                                                                i = R.id.montly_price;
                                                                                TextView montly_priceView = (TextView) ViewLookup.findChildViewById(R.id.montly_price, view);
                                                                                if (montly_priceView != null) {
                                                                                    i = R.id.progressBar;
                                                                                    ProgressBar progressBarView = (ProgressBar) ViewLookup.findChildViewById(R.id.progressBar, view);
                                                                                    if (progressBarView != null) {
                                                                                        i = R.id.purchase_Barrier;
                                                                                        Barrier purchase_BarrierView = (Barrier) ViewLookup.findChildViewById(R.id.purchase_Barrier, view);
                                                                                        if (purchase_BarrierView != null) {
                                                                                            i = R.id.purchase_button;
                                                                                            Button purchase_buttonView = (Button) ViewLookup.findChildViewById(R.id.purchase_button, view);
                                                                                            if (purchase_buttonView != null) {
                                                                                                i = R.id.purchaseButton1;
                                                                                                PayButtonView payButton1 = (PayButtonView) ViewLookup.findChildViewById(R.id.purchaseButton1, view);
                                                                                                if (payButton1 != null) {
                                                                                                    i = R.id.purchaseButton2;
                                                                                                    PayButtonView payButton2 = (PayButtonView) ViewLookup.findChildViewById(R.id.purchaseButton2, view);
                                                                                                    if (payButton2 != null) {
                                                                                                        i = R.id.purchaseButton3;
                                                                                                        PayButtonView payButton3 = (PayButtonView) ViewLookup.findChildViewById(R.id.purchaseButton3, view);
                                                                                                        if (payButton3 != null) {
                                                                                                            i = R.id.purchase_details;
                                                                                                            TextView purchase_detailsView = (TextView) ViewLookup.findChildViewById(R.id.purchase_details, view);
                                                                                                            if (purchase_detailsView != null) {
                                                                                                                i = R.id.purchase_details_max;
                                                                                                                TextView purchase_details_maxView = (TextView) ViewLookup.findChildViewById(R.id.purchase_details_max, view);
                                                                                                                if (purchase_details_maxView != null) {
                                                                                                                    i = R.id.refresh;
                                                                                                                    Button refreshView = (Button) ViewLookup.findChildViewById(R.id.refresh, view);
                                                                                                                    if (refreshView != null) {
                                                                                                                        i = R.id.removeAds_and_support;
                                                                                                                        TextView removeAds_and_supportView = (TextView) ViewLookup.findChildViewById(R.id.removeAds_and_support, view);
                                                                                                                        if (removeAds_and_supportView != null) {
                                                                                                                            i = R.id.sendReport;
                                                                                                                            Button sendReportView = (Button) ViewLookup.findChildViewById(R.id.sendReport, view);
                                                                                                                            if (sendReportView != null) {
                                                                                                                                // Only these views are cached; the rest are reached
                                                                                                                                // later through findView by id.
                                                                                                                                views = new PurchaseViews((NestedScrollView) view, menuCloseView, purchase_buttonView, payButton1, payButton2, payButton3, purchase_detailsView, purchase_details_maxView);
                                                                                                                                return ((NestedScrollView) view);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the error names the resource of id i.
        Logger4.error("RuStorePayBillingDialog", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)), null);
        return null;
    }

    @Override
    public final String getLogTag() {
        return "RuStorePayBillingDialog";
    }

    /**
     * Asks the billing state to refresh, then wires every click target. ButtonClickListener codes
     * are 0 for close, 3 and 4 for the two agreement links, 5 for refresh, 1 for activate and 2
     * for purchase. An exception skips every later step, including publishing the static instance.
     */
    @Override
    public final void setupViews() {
        super.setupViews();
        try {
            Logger4.log("RuStorePayBillingDialog", "onCreateDialog");
            RuStoreBilling b = getBillingState();
            b.refresh(getContext(), false);
            views.menuClose.setOnClickListener(new ButtonClickListener(this, 0));
            // A long press on close uses a separate listener with code 3.
            views.menuClose.setOnLongClickListener(new LongClickListener(this, 3));
            // Button 2 is preselected before refreshBilling; refreshBilling moves the selection if
            // button 2 ends up with no item.
            views.payButton2.setSelected(true);
            views.payButton1.setOnClick(new PurchaseCallback(this, 2));
            views.payButton2.setOnClick(new PurchaseCallback(this, 3));
            views.payButton3.setOnClick(new PurchaseCallback(this, 4));
            findView(R.id.Terms_Of_Use).setOnClickListener(new ButtonClickListener(this, 3));
            findView(R.id.PrivacePolicy).setOnClickListener(new ButtonClickListener(this, 4));
            findView(R.id.refresh).setOnClickListener(new ButtonClickListener(this, 5));
            findView(R.id.activate).setOnClickListener(new ButtonClickListener(this, 1));
            adManager = AppContext.instance.ads;
            // adsAvailable requires an ad manager to exist and to report availability for this
            // context.
            adsAvailable = (adManager != null) && (adManager.isAvailable(getContext()));
            ArrayList<String> items = new ArrayList<>();
            Utils.addItem(getString(R.string.ru_store_update), items);
            Utils.addItem(getString(R.string.reportErrorOrAskQuestion), items);
            if (adsAvailable) {
                Utils.addItem(getString(R.string.core_RewardedAdsFor24H), items);
            }
            // three billing menu slots, currently without text
            Utils.addItem(null, items);
            Utils.addItem(null, items);
            Utils.addItem(null, items);
            findView(R.id.menu).setOnClickListener(new ClickHandler(this, 17));
            findView(R.id.purchase_button).setOnClickListener(new ButtonClickListener(this, 2));
            findView(R.id.sendReport).setOnClickListener(new MenuClickListener2(10));
            // Runs after every listener is attached, so the first filled state is also
            // interactive.
            refreshBilling();
            setTouchListenerById(R.id.menuClose);
            setTouchListenerById(R.id.Terms_Of_Use);
            setTouchListenerById(R.id.PrivacePolicy);
            setTouchListenerById(R.id.menu);
            // Published last, so the static reference points only to a fully set-up dialog.
            instance = this;
        } catch (Throwable e) {
            Logger4.reportError(getActivity(), "RuStorePayBillingDialog", "onCreateDialog", e);
        }
    }

    @Override
    public final void refreshBilling() {
        super.refreshBilling();
        try {
            RuStoreBilling billingManager = getBillingState();
            // purchased needs both a billing instance and the stored purchase flag.
            purchased = (billingManager != null) && (PreferencesStorage.getInstance(null).isPurchasedWith(true, true, true));
            if ((dismissPending) && (purchased)) {
                dismissPending = false;
                dismiss();
            }
            // Button 1 gets findItem(2, 0), button 2 gets findItem(1, 0) and button 3 gets
            // findItem(1, 1). All three get null once purchased or when billing is null.
            RuStorePurchaseItem yearlyItem = (billingManager == null) || (purchased) ? null :
                    billingManager.findItem(2, 0);
            RuStorePurchaseItem monthlyItem = (billingManager == null) || (purchased) ? null :
                    billingManager.findItem(1, 0);
            RuStorePurchaseItem trialItem = (billingManager == null) || (purchased) ? null :
                    billingManager.findItem(1, 1);
            views.payButton1.setRuStorePayPurchaseItem(yearlyItem);
            views.payButton2.setRuStorePayPurchaseItem(monthlyItem);
            views.payButton3.setRuStorePayPurchaseItem(trialItem);
            setVisibilityById(R.id.removeAds_and_support, purchased ? View.INVISIBLE : View.VISIBLE);
            setVisibleById(R.id.Thank_you_for_your_purchase, purchased);
            // Each button's refresh result decides whether that button is visible below.
            boolean yearExist = views.payButton1.refresh();
            boolean subsExist = views.payButton3.refresh();
            boolean indiExist = views.payButton2.refresh();
            // If any visible button has a sale title, all three reserve room for one so that their
            // layouts match. For example, a sale only on button 3 still gives buttons 1 and 2 the
            // reserved space.
            boolean showSale = ((yearExist) && (!TextUtils.isEmpty(views.payButton1.saleTitle))
                    || (indiExist) && (!TextUtils.isEmpty(views.payButton2.saleTitle)) || (subsExist) &&
                    (!TextUtils.isEmpty(views.payButton3.saleTitle)));
            views.payButton1.setReserveSpaceForSale(showSale);
            views.payButton2.setReserveSpaceForSale(showSale);
            views.payButton3.setReserveSpaceForSale(showSale);
            views.payButton1.setVisibility(yearExist ? View.VISIBLE : View.GONE);
            views.payButton2.setVisibility(indiExist ? View.VISIBLE : View.GONE);
            views.payButton3.setVisibility(subsExist ? View.VISIBLE : View.GONE);
            // Moves the selection off a button that is now hidden; only the first matching case
            // runs. Example: with button 2 selected but no item, the selection goes to button 1 if
            // it exists, otherwise to button 3.
            if ((!indiExist) && (views.payButton2.selected)) {
                selectButton(yearExist ? 0 : 2, false, false);
            } else if (!yearExist && views.payButton1.selected) {
                selectButton(indiExist ? 1 : 2, false, false);
            } else if (!subsExist && views.payButton3.selected) {
                selectButton(indiExist ? 1 : 0, false, false);
            }
            // Takes the longest max string across all three buttons and gives it back to each of
            // them.
            maxPrice = Utils.longer(views.payButton1.getMaxString(),
                    Utils.longer(views.payButton2.getMaxString(), views.payButton3.getMaxString()));
            views.payButton1.setMaxString(maxPrice);
            views.payButton2.setMaxString(maxPrice);
            views.payButton3.setMaxString(maxPrice);
            // priceEmpty is true when there is no max string or no button is visible; it hides the
            // purchase button and brings up the report and refresh buttons.
            priceEmpty = TextUtils.isEmpty(maxPrice) || ((!yearExist) && (!indiExist) && (!subsExist));
            loading = (billingManager != null) && (billingManager.isLoading());
            // Feature 1 is hidden when purchased, which makes featureShown false. That hides the
            // header and, through forceHide, features 2 to 8. When feature 1 is visible, the
            // header is shown with no feature object.
            bindFeature(R.id.featureHeader, -1, !(featureShown = bindFeature(R.id.feature1, 0, purchased)));
            bindFeature(R.id.feature2, 1, !featureShown);
            bindFeature(R.id.feature3, 2, !featureShown);
            bindFeature(R.id.feature4, 3, !featureShown);
            bindFeature(R.id.feature5, 4, !featureShown);
            bindFeature(R.id.feature6, 5, !featureShown);
            bindFeature(R.id.feature7, 6, !featureShown);
            bindFeature(R.id.feature8, 7, !featureShown);
            // The features text appears only when there is no feature list and nothing has been
            // purchased.
            setTextOrHide(R.id.featuresText, featureShown || purchased ? null : AppContext.instance.getFeaturesText(getContext()));
            // On TV, once prices exist and nothing is purchased, posts DeferredAction code 30 on
            // the purchase button after 100 ms; autoRetryPending keeps it from being posted again.
            if ((!purchased) && (!priceEmpty) && (!autoRetryPending) && (PreferencesStorage.getInstance(null).isTvEnabled())) {
                autoRetryPending = true;
                findView(R.id.purchase_button).postDelayed(new DeferredAction(this, 30), 100);
            }
            // No status once purchased, or while loading with prices already shown. While loading
            // with no price, the status is progress text. Otherwise, when billing reports
            // purchaseAvailable other than 1, it is all its error strings combined; in every other
            // case it is null. Example: loading true and priceEmpty false gives null, and the
            // error view is hidden.
            String status = (!loading || priceEmpty) && (!purchased) ?
                    (loading ? Utils.formatProgressText(getString(R.string.loading)) :
                            ((billingManager != null) && (billingManager.purchaseAvailable != 1)) ?
                                    Utils.combine(billingManager.error,
                                            Utils.combine(billingManager.purchasesError, Utils.combine(billingManager.productsError,
                                                    Utils.combine(billingManager.purchaseAvailabilityError, billingManager.authorizationStatusError)))) : null)
                    : null;
            setTextOrHide(R.id.error, status);
            View errorView = findView(R.id.error);
            // The domain check runs first because that text also contains the bare store name;
            // only one link pattern is applied.
            if (!TextUtils.isEmpty(status) && (errorView instanceof TextView)) {
                TextView et = (TextView) errorView;
                et.setLinkTextColor(HostActivity.getColor(et, R.color.coreTextYellow));
                String statusLower = status.toLowerCase(Locale.ROOT);
                if (statusLower.contains("rustore.ru")) {
                    ClickableSpan[] su = new ClickableSpan[1];
                    su[0] = new URLSpan("https://www.rustore.ru/instruction");
                    AgreementUtils.setLinks(et, new String[]{"rustore.ru"}, su);
                } else if (statusLower.contains("rustore")) {
                    ClickableSpan[] su = new ClickableSpan[1];
                    su[0] = new URLSpan("rustore://auth/");
                    AgreementUtils.setLinks(et, new String[]{"rustore"}, su);
                }
            }
            RuStorePurchaseItem selectedPurchase = getSelectedItem();
            // The purchase button needs a selected item, no purchase and a known price; showing it
            // also triggers the alpha fade.
            boolean showPurchaseButton = (selectedPurchase != null) && (!purchased) && (!priceEmpty);
            setVisibleById(R.id.purchase_button, showPurchaseButton);
            if (showPurchaseButton) startAnimation(false);
            // A period of 0 days gives no details. A period of 999 gives the in-app template with
            // each "99" replaced by the formatted price, or nothing when that price is empty. Any
            // other period gives the cancel-anytime text for type 1 items and nothing for other
            // types.
            String priceText = selectedPurchase == null ? null :
                    (selectedPurchase.getPeriodDays() == 0 ? null :
                            selectedPurchase.getPeriodDays() == 999 ? (TextUtils.isEmpty(selectedPurchase.getFormattedPrice()) ? null : getString(R
                                    .string.purchase_inapp).replace("99", selectedPurchase.getFormattedPrice())) :
                                    (selectedPurchase.type == 1 ? getString(R.string.Cancel_anytime) : null));
            // The max view holds the longest details text seen, plus "XX", and falls back to "x"
            // when none exists. The visible details show a single space instead of becoming empty.
            this.priceText = Utils.longer(this.priceText, priceText);
            views.purchaseDetailsMax.setText(TextUtils.isEmpty(this.priceText) ? "x" : this.priceText + "XX");
            views.purchaseDetails.setText(TextUtils.isEmpty(priceText) ? " " : priceText);
            String priceValue = (selectedPurchase == null) ? null : selectedPurchase.getDisplayPrice();
            // INVISIBLE rather than GONE keeps the price line's space when there is no price.
            if (TextUtils.isEmpty(priceValue)) {
                setVisibilityById(R.id.montly_price, View.INVISIBLE);
            } else {
                setTextOrHide(R.id.montly_price, priceValue);
            }
            // Type 2 gets the purchase label and type 1 the free-trial label; other types keep the
            // button's current text.
            String purchaseText = selectedPurchase == null ? null :
                    (selectedPurchase.type == 2 ? getString(R
                            .string.ru_purchase) :
                            (selectedPurchase.type == 1 ? getString(R.string.ru_free_to_try) : null));
            if (!TextUtils.isEmpty(purchaseText)) views.purchaseButton.setText(purchaseText);
            // The progress bar and the menu icon swap according to loading.
            setVisibleById(R.id.progressBar, loading);
            setVisibleById(R.id.menu, !loading);
            // The report and refresh buttons appear only after loading ends, when nothing is
            // purchased and there is either a status or no price.
            boolean showExtra = ((!TextUtils.isEmpty(status)) || (priceEmpty)) && (!loading) &&
            (!purchased);
            setVisibleById(R.id.sendReport, showExtra);
            setVisibleById(R.id.refresh, showExtra);
            // Passing null hides the activate button on every refresh.
            setTextOrHide(R.id.activate, null);
        } catch (
                Throwable e) {
            // Logs the failure; views after the failing step keep their earlier state.
            Logger4.logError("RuStorePayBillingDialog", "refresh", e);
        }
    }
}
