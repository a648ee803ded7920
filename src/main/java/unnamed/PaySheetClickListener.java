/*
 * Click handler for the buttons of a purchase result screen. actionType selects the button: 0
 * finishes the flow, 1 opens receipt sending, and any other value reports an auth click and opens
 * the auth URL. Each branch reads the current ScreenState from the screen's view model and
 * inspects the result held in resultState. It then reports analytics and acts through the
 * navigation component by attaching a fragment or opening a URL. When no URL is available, it
 * writes a new failure result back into resultState. Analytics, navigation, authUrl and the other
 * components are fetched through getValue() on each click.
 */
package unnamed;

import android.view.View;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.Url;

public final class PaySheetClickListener implements View.OnClickListener {
    /**
     * The switch treats every value other than 0 and 1 as the auth action.
     */
    public final int actionType;
    public final PurchaseResultScreen screen;

    public PaySheetClickListener(PurchaseResultScreen screen, int actionType) {
        this.actionType = actionType;
        this.screen = screen;
    }

    @Override
    public final void onClick(View it) {
        InvoiceResult invoiceResult = null;
        PurchaseType purchaseType = null;
        switch (this.actionType) {
            case 0: {
                // Which analytics event is sent depends on the result type. A result that is
                // neither a success nor a failure screen skips reporting but still finishes.
                ScreenState state = (ScreenState) this.screen.viewModel.getValue();
                PurchaseResult result = (PurchaseResult) state.resultState.value;
                if (result instanceof SuccessResult) {
                    PaySheetAnalytics analytics = (PaySheetAnalytics) state.components.analytics.getValue();
                    // A success is reported as an application purchase, using the invoice and
                    // purchase ids from the success info.
                    PurchaseType applicationType = PurchaseType.APPLICATION;
                    PurchaseInfo purchaseInfo = ((SuccessResult) result).info;
                    analytics.reportFinishClick(applicationType, purchaseInfo.invoiceId, purchaseInfo.purchaseId);
                } else if (result instanceof FailureScreenResult) {
                    ProductInfo product = ((ProductStore) state.components.productState.getValue()).state.data.product;
                    PaySheetAnalytics analytics2 = (PaySheetAnalytics) state.components.analytics.getValue();
                    // purchaseType stays null when the product or its product type is missing, and
                    // it is passed to analytics as null.
                    if (product != null) {
                        ProductType productType = product.productType;
                        if (productType != null) {
                            purchaseType = PurchaseTypeMapper.toPurchaseType(productType);
                        }
                    }
                    FailureResult failureResult = ((FailureScreenResult) result).result;
                    analytics2.reportFinishClick(purchaseType, failureResult.invoiceId, failureResult.purchaseId);
                }
                ((ResultActionHolder) state.components.resultAction.getValue()).action = ResultAction.FINISH;
                ComponentState componentState = ((NavigationHolder) state.components.navigation.getValue()).component;
                CompletionFragment completionFragment = new CompletionFragment();
                componentState.attach(completionFragment, new FragmentCallback(completionFragment, 2));
                return;
            }
            case 1: {
                ScreenState state2 = (ScreenState) this.screen.viewModel.getValue();
                // Any result that is not an InvoiceResult leaves invoiceResult null, so the click
                // does nothing.
                Object current = state2.resultState.value;
                if (current instanceof InvoiceResult) {
                    invoiceResult = (InvoiceResult) current;
                }
                if (invoiceResult != null) {
                    Pair[] pairs = new Pair[1];
                    ProductInfo product = invoiceResult.product;
                    PaySheetAnalytics analytics = (PaySheetAnalytics) state2.components.analytics.getValue();
                    PurchaseType productPurchaseType = PurchaseTypeMapper.toPurchaseType(product.productType);
                    InvoiceId invoiceId = product.invoiceId;
                    PurchaseId purchaseId = product.purchaseId;
                    // The event parameters are the analytics base params, then the purchase type
                    // code and invoice id, then purchaseId as its string value. They are built
                    // before tracking.
                    AnalyticsParams analyticsParams = new AnalyticsParams();
                    analyticsParams.putAll(analytics.baseParams.get());
                    ViewBindings.addPurchaseParams(analyticsParams, productPurchaseType.code, invoiceId);
                    analyticsParams.put("purchaseId", purchaseId.getValue());
                    AnalyticsParams builtParams = analyticsParams.build();
                    analytics.tracker.track("PaySheetGetReceipt.clicked", builtParams);
                    NavigationHolder navigationHolder = (NavigationHolder) state2.components.navigation.getValue();
                    PurchaseId receiptPurchaseId = product.purchaseId;
                    ComponentState componentState = navigationHolder.component;
                    androidx.fragment.app.m fragment = new ReceiptSendingFragment();
                    // The purchase id is the receipt fragment's only argument, under the key
                    // purchaseId.
                    pairs[0] = new Pair("purchaseId", receiptPurchaseId);
                    fragment.setArguments(AgreementUtils.bundleOf(pairs));
                    // The attach callback receives both the navigation component and the fragment.
                    componentState.attach(fragment, new MultiActionLambda(29, componentState, fragment));
                }
                return;
            }
            default: {
                ScreenState state3 = (ScreenState) this.screen.viewModel.getValue();
                PurchaseResult result3 = (PurchaseResult) state3.resultState.value;
                // Both failure kinds report the auth click and open the auth URL when one exists.
                // Their product type may be null, which gives a null purchase type.
                if (result3 instanceof FailureScreenResult) {
                    PaySheetAnalytics analytics3 = (PaySheetAnalytics) state3.components.analytics.getValue();
                    FailureScreenResult failureScreenResult = (FailureScreenResult) result3;
                    ProductType productType2 = failureScreenResult.result.productType;
                    PurchaseType type2 = productType2 != null ? PurchaseTypeMapper.toPurchaseType(productType2) : null;
                    FailureResult failureResult2 = failureScreenResult.result;
                    analytics3.reportAuthClick(type2, failureResult2.invoiceId, failureResult2.purchaseId);
                    Url url = ((UrlExtractor) state3.components.authUrl.getValue()).getUrl();
                    if (url != null) {
                        NavigationHolder navigationHolder = (NavigationHolder) state3.components.navigation.getValue();
                        navigationHolder.component.openUrl(url);
                    } else {
                        // Without a URL, the result is replaced by a copy of the failure that
                        // carries a common payment exception. canRetry, isBankApp and extras are
                        // kept from the current screen result.
                        StateHolder resultState = state3.resultState;
                        FailureResult copy = FailureResult.copy(failureScreenResult.result, null,
                                new RuStorePaymentException.RuStorePaymentCommonException("Auth url is null on purchase result screen",
                                        null, 2, null), 255);
                        boolean canRetry = failureScreenResult.canRetry;
                        boolean isBankApp = failureScreenResult.isBankApp;
                        ResultExtras extras = failureScreenResult.extras;
                        resultState.update(new FailureScreenResult(copy, canRetry, isBankApp, extras));
                    }
                } else if (result3 instanceof ProductBankAppError) {
                    PaySheetAnalytics analytics4 = (PaySheetAnalytics) state3.components.analytics.getValue();
                    ProductBankAppError productBankAppError = (ProductBankAppError) result3;
                    ProductType productType3 = productBankAppError.result.productType;
                    PurchaseType type3 = productType3 != null ? PurchaseTypeMapper.toPurchaseType(productType3) : null;
                    FailureResult failureResult3 = productBankAppError.result;
                    analytics4.reportAuthClick(type3, failureResult3.invoiceId, failureResult3.purchaseId);
                    Url url2 = ((UrlExtractor) state3.components.authUrl.getValue()).getUrl();
                    if (url2 != null) {
                        NavigationHolder navigationHolder2 = (NavigationHolder) state3.components.navigation.getValue();
                        navigationHolder2.component.openUrl(url2);
                    } else {
                        StateHolder resultState2 = state3.resultState;
                        boolean isBankApp2 = productBankAppError.isBankApp;
                        ResultExtras extras2 = productBankAppError.extras;
                        FailureResult copy2 = FailureResult.copy(productBankAppError.result, null,
                                new RuStorePaymentException.RuStorePaymentCommonException("Auth url is null on purchase result screen",
                                        null, 2, null), 255);
                        resultState2.update(new FailureScreenResult(copy2, false, isBankApp2, extras2));
                    }
                }
                // For result types other than the two failure kinds, this button does nothing.
                return;
            }
        }
    }
}
