/*
 * Routes clicks on the payment sheet to view-model actions, picking the action from the integer
 * actionId fixed at construction, so one listener class serves several views. Each branch reads
 * the view model's current PaySheetState and narrows it by concrete type (application, product,
 * subscription or loading) before acting, and unexpected types fail an assertion in some branches.
 * Ids 0 to 2 close the sheet, 3 opens the coupon screen, 4 starts applying an entered coupon, 5
 * toggles the details panel, 6 opens purchase info, and any other id logs an account click and
 * opens the account. Analytics events combine the tracker's common parameters with invoice data.
 */
package unnamed;

import android.view.View;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 to 6, including negatives, falls to
     * the default account-click branch.
     */
    public final int actionId;
    /**
     * Supplies the view model, read through getValue() on each click rather than kept here, and
     * the optional expand icon used by id 5.
     */
    public final PresenterState presenter;

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        // Serves only as the true result of the coupon check further down.
        boolean z = true;
        PresenterState presenter = this.presenter;
        switch (actionId) {
            // Ids 0, 1 and 2 do the same thing, so several close controls can share this handler
            // class.
            case 0:
                ((PaySheetViewModel) presenter.viewModel.getValue()).onCloseClick();
                return;
            case 1:
                ((PaySheetViewModel) presenter.viewModel.getValue()).onCloseClick();
                return;
            case 2:
                ((PaySheetViewModel) presenter.viewModel.getValue()).onCloseClick();
                return;
            case 3: {
                PaySheetViewModel viewModel = (PaySheetViewModel) presenter.viewModel.getValue();
                PaySheetState state = (PaySheetState) viewModel.state.current;
                ProductType applicationType = ProductType.APPLICATION;
                // Pairs product type with invoice id for analytics: an application state always
                // uses APPLICATION, a product state maps its purchase type, and any other state
                // gives null so no event is tracked.
                ValuePair typeAndInvoice = state instanceof ApplicationPayState ? new ValuePair(applicationType, ((ApplicationPayState) state).invoice.invoiceId) : state instanceof ProductPayState ? new ValuePair(ProductTypes.fromPurchaseType(((ProductPayState) state).purchase.type), ((ProductPayState) state).purchase.invoiceId) : null;
                if (typeAndInvoice != null) {
                    ProductType productType = (ProductType) typeAndInvoice.first;
                    InvoiceId invoiceId = (InvoiceId) typeAndInvoice.second;
                    PaySheetAnalytics analytics = (PaySheetAnalytics) viewModel.components.analytics.getValue();
                    // These getClass() calls throw NullPointerException if analytics, the product
                    // type or the invoice id is null, before any parameters are built.
                    analytics.getClass();
                    productType.getClass();
                    invoiceId.getClass();
                    // The event parameters are the tracker's common set plus the invoice fields
                    // keyed by the product type code.
                    ParamsMap params = new ParamsMap();
                    params.putAll(analytics.commonParams.get());
                    AnalyticsParams.putInvoice(params, productType.code, invoiceId);
                    ParamsMap builtParams = params.build();
                    analytics.tracker.track("paySheet.coupon.click", builtParams);
                }
                // Only application and product states carry a coupon; loading and subscription
                // states end the click quietly, and any other state type fails an assertion.
                PaySheetState currentState = (PaySheetState) viewModel.state.current;
                ValuePair progressAndCoupon;
                if (currentState instanceof ApplicationPayState) {
                    progressAndCoupon = new ValuePair(((ApplicationPayState) currentState).paymentInProgress, ((ApplicationPayState) currentState).coupon);
                } else if (currentState instanceof ProductPayState) {
                    progressAndCoupon = new ValuePair(((ProductPayState) currentState).paymentInProgress, ((ProductPayState) currentState).coupon);
                } else {
                    if (!(currentState instanceof LoadingPayState) && !(currentState instanceof SubscriptionPayState)) {
                        Assertions.failUnexpected();
                    }
                    return;
                }
                boolean paymentInProgress = (Boolean) progressAndCoupon.first;
                CouponState coupon = (CouponState) progressAndCoupon.second;
                // The coupon screen may open only for an entered or applied coupon; for example,
                // with any other coupon state couponEditable is false and nothing further happens.
                boolean couponEditable = !(coupon instanceof EnteredCoupon) && !(coupon instanceof AppliedCoupon) ? false : z;
                // While a payment runs, an applied coupon cannot be changed, so
                // CouponChangeBlocked is emitted instead of navigating; an in-progress payment
                // with an entered coupon does nothing.
                if (!paymentInProgress && couponEditable) {
                    FragmentNavigator navigator = ((PaySheetRouter) viewModel.components.router.getValue()).navigator;
                    navigator.getClass();
                    CouponFragment couponFragment = new CouponFragment();
                    // Opens a new CouponFragment through the router's navigator.
                    navigator.show(couponFragment, new NavigationAction(27, navigator, couponFragment));
                } else if (paymentInProgress && coupon instanceof AppliedCoupon) {
                    viewModel.events.emit(CouponChangeBlocked.INSTANCE);
                }
                return;
            }
            case 4: {
                PaySheetViewModel viewModel = (PaySheetViewModel) presenter.viewModel.getValue();
                // Id 4 acts only when the current coupon is an EnteredCoupon; every other coupon
                // or sheet state returns with no change.
                CouponApplyBlocked applyBlocked = CouponApplyBlocked.INSTANCE;
                PaySheetState state = (PaySheetState) viewModel.state.current;
                if (state instanceof ApplicationPayState) {
                    ApplicationPayState appState = (ApplicationPayState) state;
                    if (appState.coupon instanceof EnteredCoupon) {
                        // Applying is refused during a payment and reported with
                        // CouponApplyBlocked, leaving the state as it was.
                        if (appState.paymentInProgress) {
                            viewModel.events.emit(applyBlocked);
                            return;
                        }
                        // The state moves to ApplyingCoupon with the same promo before the request
                        // starts, while the callback is handed the earlier appState, not the
                        // updated one.
                        viewModel.state.update(ApplicationPayState.copy(appState, null, new ApplyingCoupon(((EnteredCoupon) appState.coupon).promo), null, null, false, 253));
                        ApplicationInvoice invoice = appState.invoice;
                        InvoiceId invoiceId = invoice.invoiceId;
                        viewModel.applyCoupon(((EnteredCoupon) appState.coupon).promo.code, invoice.purchaseId, ProductType.APPLICATION, invoiceId, new CouponCallback(viewModel, appState, invoiceId, 4));
                        return;
                    }
                    return;
                } else if (state instanceof ProductPayState) {
                    ProductPayState productState = (ProductPayState) state;
                    if (productState.coupon instanceof EnteredCoupon) {
                        // The product type is derived once and used for both the apply request and
                        // its callback.
                        ProductType productType = ProductTypes.fromPurchaseType(productState.purchase.type);
                        if (productState.paymentInProgress) {
                            viewModel.events.emit(applyBlocked);
                            return;
                        }
                        // Same order as the application branch: mark the coupon as applying first,
                        // then send the request with the old productState.
                        viewModel.state.update(ProductPayState.copy(productState, null, new ApplyingCoupon(((EnteredCoupon) productState.coupon).promo), null, null, false, false, 2045));
                        PurchaseInfo purchase = productState.purchase;
                        InvoiceId invoiceId = purchase.invoiceId;
                        String couponCode = ((EnteredCoupon) productState.coupon).promo.code;
                        PurchaseId purchaseId = purchase.purchaseId;
                        viewModel.applyCoupon(couponCode, purchaseId, productType, invoiceId, new ProductCouponCallback(viewModel, productState, productType, invoiceId, 0));
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
            case 5: {
                // The icon turns by 180 degrees on every click, even when the state holds no
                // details to toggle.
                View expandIcon = presenter.expandIcon;
                if (expandIcon != null) {
                    expandIcon.animate().rotation(expandIcon.getRotation() + 180.0f).start();
                }
                PaySheetViewModel viewModel = (PaySheetViewModel) presenter.viewModel.getValue();
                PaySheetState state = (PaySheetState) viewModel.state.current;
                if (state instanceof ApplicationPayState) {
                    ApplicationPayState appState = (ApplicationPayState) state;
                    // A product click is logged only when expanding; for example, expanded false
                    // logs the click and stores true, while collapsing logs nothing.
                    boolean expanded = appState.details.expanded;
                    boolean expand = !expanded;
                    if (!expanded) {
                        PaySheetAnalytics analytics = (PaySheetAnalytics) viewModel.components.analytics.getValue();
                        ProductType productType = ProductType.APPLICATION;
                        ApplicationInvoice invoice = appState.invoice;
                        analytics.logProductClick(productType, invoice.invoiceId, invoice.purchaseId);
                    }
                    viewModel.state.update(ApplicationPayState.copy(appState, null, null, ProductDetails.copy(appState.details, null, null, expand, 7), null, false, 251));
                    return;
                } else if (state instanceof ProductPayState) {
                    ProductPayState productState = (ProductPayState) state;
                    boolean expanded = productState.details.expanded;
                    boolean expand = !expanded;
                    if (!expanded) {
                        PaySheetAnalytics analytics = (PaySheetAnalytics) viewModel.components.analytics.getValue();
                        ProductType productType = ProductTypes.fromPurchaseType(productState.purchase.type);
                        PurchaseInfo purchase = productState.purchase;
                        analytics.logProductClick(productType, purchase.invoiceId, purchase.purchaseId);
                    }
                    viewModel.state.update(ProductPayState.copy(productState, null, null, ProductDetails.copy(productState.details, null, null, expand, 7), null, false, false, 2043));
                    return;
                } else if (state instanceof SubscriptionPayState) {
                    // Subscription states keep the expanded flag directly instead of inside a
                    // ProductDetails object.
                    SubscriptionPayState subscriptionState = (SubscriptionPayState) state;
                    boolean expanded = subscriptionState.detailsExpanded;
                    boolean expand = !expanded;
                    if (!expanded) {
                        PaySheetAnalytics analytics = (PaySheetAnalytics) viewModel.components.analytics.getValue();
                        // Here the type is fixed to SUBSCRIPTION, while the default branch derives
                        // it from the purchase type.
                        ProductType productType = ProductType.SUBSCRIPTION;
                        PurchaseInfo purchase = subscriptionState.purchase;
                        analytics.logProductClick(productType, purchase.invoiceId, purchase.purchaseId);
                    }
                    viewModel.state.update(SubscriptionPayState.copy(subscriptionState, null, null, false, false, expand, 767));
                    return;
                } else {
                    return;
                }
            }
            case 6: {
                PaySheetViewModel viewModel = (PaySheetViewModel) presenter.viewModel.getValue();
                PaySheetState state = (PaySheetState) viewModel.state.current;
                // Each loaded state holds its purchase id at a different path; the loading
                // singleton returns quietly and any other state fails an assertion.
                PurchaseId purchaseId;
                if (state instanceof ApplicationPayState) {
                    purchaseId = ((ApplicationPayState) state).invoice.purchaseId;
                } else if (state instanceof ProductPayState) {
                    purchaseId = ((ProductPayState) state).purchase.purchaseId;
                } else if (state instanceof SubscriptionPayState) {
                    purchaseId = ((SubscriptionPayState) state).purchase.purchaseId;
                } else {
                    // The loading case is matched by equality with the singleton instead of an
                    // instanceof check.
                    if (Checks.areEqual(state, LoadingPayState.INSTANCE)) {
                        return;
                    }
                    Assertions.failUnexpected();
                    return;
                }
                PaySheetRouter router = (PaySheetRouter) viewModel.components.router.getValue();
                router.getClass();
                FragmentNavigator navigator = router.navigator;
                navigator.getClass();
                PurchaseInfoFragment purchaseFragment = new PurchaseInfoFragment();
                // The purchase id reaches PurchaseInfoFragment as an argument under the key
                // purchaseId.
                purchaseFragment.setArguments(Bundles.bundleOf(new ValuePair("purchaseId", purchaseId)));
                navigator.show(purchaseFragment, new NavigationAction(28, navigator, purchaseFragment));
                return;
            }
            default: {
                PaySheetViewModel viewModel = (PaySheetViewModel) presenter.viewModel.getValue();
                PaySheetState state = (PaySheetState) viewModel.state.current;
                // Account clicks are ignored in loading and application states; only product and
                // subscription states log the event and open the account.
                if ((state instanceof LoadingPayState) || (state instanceof ApplicationPayState)) {
                    return;
                }
                if (state instanceof ProductPayState) {
                    PaySheetAnalytics analytics = (PaySheetAnalytics) viewModel.components.analytics.getValue();
                    ProductPayState productState = (ProductPayState) state;
                    ProductType productType = ProductTypes.fromPurchaseType(productState.purchase.type);
                    PurchaseInfo purchase = productState.purchase;
                    InvoiceId invoiceId = purchase.invoiceId;
                    PurchaseId purchaseId = purchase.purchaseId;
                    analytics.getClass();
                    ParamsMap params = new ParamsMap();
                    params.putAll(analytics.commonParams.get());
                    AnalyticsParams.putInvoice(params, productType.code, invoiceId);
                    // Unlike the coupon event, this one also carries the purchase id value.
                    params.put("purchaseId", purchaseId.getValue());
                    ParamsMap builtParams = params.build();
                    analytics.tracker.track("paySheetAccount.click", builtParams);
                    viewModel.openAccount();
                    return;
                } else if (state instanceof SubscriptionPayState) {
                    PaySheetAnalytics analytics = (PaySheetAnalytics) viewModel.components.analytics.getValue();
                    SubscriptionPayState subscriptionState = (SubscriptionPayState) state;
                    // The subscription's type is derived from its purchase type here, so it may
                    // differ from the fixed SUBSCRIPTION used for the details toggle.
                    ProductType productType = ProductTypes.fromPurchaseType(subscriptionState.purchase.type);
                    PurchaseInfo purchase = subscriptionState.purchase;
                    InvoiceId invoiceId = purchase.invoiceId;
                    PurchaseId purchaseId = purchase.purchaseId;
                    analytics.getClass();
                    ParamsMap params = new ParamsMap();
                    params.putAll(analytics.commonParams.get());
                    AnalyticsParams.putInvoice(params, productType.code, invoiceId);
                    params.put("purchaseId", purchaseId.getValue());
                    ParamsMap builtParams = params.build();
                    analytics.tracker.track("paySheetAccount.click", builtParams);
                    viewModel.openAccount();
                    return;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Binds one action id to the presenter; several handlers with different ids can share the same
     * presenter.
     */
    public ClickHandler2(PresenterState presenterState, int i) {
        this.actionId = i;
        this.presenter = presenterState;
    }
}
