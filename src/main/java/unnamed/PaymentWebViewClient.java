/*
 * WebView client shared by four payment screens, with mId choosing the behaviour in every
 * callback: 0 is the mobile payment fragment, 1 the payment form, 2 the payment page, and any
 * other value the URL fragment. For modes 0 to 2 the second constructor argument is the WebView
 * and the third is the fragment. In the default mode the second is a PaymentUrlFragment and the
 * third is a Url. Page start shows the loading view and injects a message bridge, page finish
 * hides that view, URL loads go to redirect handling, and main-frame load errors become reports or
 * error screens.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.Url;

public final class PaymentWebViewClient extends WebViewClient {

    /**
     * Picks the screen behaviour in every callback. Values other than 0, 1 and 2 go to each
     * callback's default branch.
     */
    public final int mId;

    /**
     * Cast to the mode's fragment in modes 0 to 2. In the default mode, onReceivedError reads it
     * as a Url instead.
     */
    public final Object mPaymentFragment;

    /**
     * onPageStarted casts this to WebView in modes 0 to 2. In the default mode, onReceivedError
     * casts it to PaymentUrlFragment.
     */
    public final Object mWebView;

    /**
     * The second argument goes to mWebView and the third to mPaymentFragment, so callers must pass
     * them in that order for the casts in each callback to hold.
     */
    public PaymentWebViewClient(int i, Object obj, Object obj2) {
        this.mId = i;
        this.mWebView = obj;
        this.mPaymentFragment = obj2;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        int i = this.mId;
        Object owner = this.mPaymentFragment;
        // Returned only when mode 1 or 2 receives a request without a URL and the assertion call
        // comes back.
        boolean handled = false;
        Uri uri = null;
        switch (i) {
            case 0: {
                Uri requestUrl;
                String url;
                // A missing request or URL leaves url null. That case skips all redirect checks
                // and is reported to the view model as "Request url is null".
                if (webResourceRequest != null && (requestUrl = webResourceRequest.getUrl()) != null) {
                    url = requestUrl.toString();
                } else {
                    url = null;
                }
                LazyValue viewModelLazy = ((MobilePaymentFragment) owner).viewModel;
                // Returned only for the offer and refund-consent links. Every other URL, including
                // success and fail redirects, gets the base WebViewClient result, so the WebView
                // still loads it.
                boolean intercepted = true;
                if (url != null) {
                    MobilePaymentViewModel viewModel = (MobilePaymentViewModel) viewModelLazy.getValue();
                    LoadErrorProcessor loadErrorProcessor = viewModel.loadErrorProcessor;
                    ScreenRouter router = viewModel.router;
                    // Without an active purchase no redirect is interpreted. The
                    // invalid-active-purchase exception goes through ErrorReporter to the load
                    // error processor's sink, and then the screen closes with the same message.
                    if (viewModel.activePurchaseStore.repository.activeState.activePurchase == null) {
                        RuStorePaymentException.RuStorePayInvalidActivePurchase exception = new RuStorePaymentException.RuStorePayInvalidActivePurchase("No active purchase found when proceeding with redirect url.", null, 2, null);
                        loadErrorProcessor.getClass();
                        ErrorReporter.report(loadErrorProcessor.sink, exception);
                        viewModel.closeWithError("No active purchase found when proceeding with redirect url.");
                    } else {
                        PurchaseInfo purchaseInfo = viewModel.purchaseInfoStore.repository.purchaseState.purchaseInfo;
                        // The purchase id may be absent here. The success and fail branches each
                        // check it separately before use.
                        PurchaseId purchaseId = purchaseInfo != null ? purchaseInfo.purchaseId : null;
                        viewModel.successUrlUseCase.config.getClass();
                        // Prefix match against the success redirect taken from the success use
                        // case's configuration. With a purchase id the router shows the success
                        // screen. Without one, a common payment exception is reported and the
                        // screen closes with an error.
                        if (StringSearch.startsWith(url, new Url("https://api.rustore.ru/payment/redirect/success").getValue(), false)) {
                            if (purchaseId != null) {
                                router.getClass();
                                router.navigation.showSuccess(purchaseId);
                            } else {
                                RuStorePaymentException.RuStorePaymentCommonException exception2 = new RuStorePaymentException.RuStorePaymentCommonException("Product purchase id was not found on success redirect", null, 2, null);
                                loadErrorProcessor.getClass();
                                ErrorReporter.report(loadErrorProcessor.sink, exception2);
                                viewModel.closeWithError("Product purchase id was not found on success redirect");
                            }
                        } else {
                            viewModel.failUrlUseCase.config.getClass();
                            // Fail redirect. With a purchase id the purchase status is requested
                            // again rather than failing at once. Without one, the screen closes
                            // with the phone-payment error message.
                            if (StringSearch.startsWith(url, new Url("https://api.rustore.ru/payment/redirect/fail").getValue(), false)) {
                                if (purchaseId != null) {
                                    // The loading state is emitted first, before the asynchronous
                                    // status request below is built and subscribed.
                                    viewModel.uiState.emit(LoadingState.INSTANCE);
                                    PaymentFlow flow = viewModel.paymentFlow;
                                    flow.getClass();
                                    PaymentStateRepository stateRepository = flow.stateRepository;
                                    stateRepository.getClass();
                                    PurchaseRestorer restore = stateRepository.restorer;
                                    restore.getClass();
                                    PurchaseRepository repository = restore.repository;
                                    repository.getClass();
                                    // Chain, in order: a status request for this purchase id
                                    // wrapped in a DeferredSource, run on the work scheduler,
                                    // mapped through the repository's state source, filtered with
                                    // Filters.NOT_NONE, then delivered on the result scheduler.
                                    PurchaseStatusRequest statusRequest = new PurchaseStatusRequest(purchaseId, 1);
                                    DeferredSource deferredSource = new DeferredSource(statusRequest, 1);
                                    SchedulerHolder schedulerHolder = SchedulerRegistry.holder;
                                    TaskScheduler workScheduler = SchedulerRegistry.workScheduler();
                                    workScheduler.getClass();
                                    ScheduledSource scheduledSource = new ScheduledSource(deferredSource, workScheduler, 1);
                                    PurchaseStateMapper stateMapper = new PurchaseStateMapper(repository.stateSource);
                                    MappedSource mappedSource = new MappedSource(scheduledSource, stateMapper, 0);
                                    Filters nullNoneFilter = Filters.NOT_NONE;
                                    MappedSource filteredSource = new MappedSource(mappedSource, nullNoneFilter);
                                    TaskScheduler resultScheduler = SchedulerRegistry.resultScheduler();
                                    resultScheduler.getClass();
                                    // The second and third arguments are a PurchaseStatusCallback
                                    // and a DispatchingLambda, both bound to this view model. The
                                    // returned subscription is stored in viewModel.subscriptions.
                                    Subscription subscription = Equality.subscribe(new ScheduledSource(filteredSource, resultScheduler, 0), new PurchaseStatusCallback(viewModel, purchaseId, 0), new DispatchingLambda(viewModel, 27));
                                    viewModel.subscriptions.add(subscription);
                                } else {
                                    viewModel.closeWithError("Error occurred during payment by mobile phone account");
                                }
                            } else if (StringSearch.startsWith(url, "https://money.mail.ru/oferta", false)) {
                                router.getClass();
                                router.navigation.openLink(url);
                            } else if (url.equals("https://www.rustore.ru/help/legal/concent-payment-refund")) {
                                router.getClass();
                                router.navigation.openLink(url);
                            }
                        }
                    }
                } else {
                    ((MobilePaymentViewModel) viewModelLazy.getValue()).reportError("Request url is null");
                }
                // Offer and refund-consent links are handled by the router, not loaded in the page
                return (url == null || !StringSearch.startsWith(url, "https://money.mail.ru/oferta", false))
                        && !Equality.areEqual(url, "https://www.rustore.ru/help/legal/concent-payment-refund")
                        ? super.shouldOverrideUrlLoading(webView, webResourceRequest) : intercepted;
            }
            case 1:
                // Unlike mode 0, a null URL here fails through Assertions.requireFailed instead of
                // being reported to the view model.
                if (webResourceRequest != null) {
                    uri = webResourceRequest.getUrl();
                }
                if (uri == null) {
                    Assertions.requireFailed("Required value was null.");
                    return handled;
                }
                PaymentFormViewModel formViewModel = (PaymentFormViewModel) ((PaymentFormFragment) owner).viewModel.getValue();
                String formUrl = uri.toString();
                formUrl.getClass();
                PaymentErrorDeps formDeps = (PaymentErrorDeps) formViewModel.component.paymentErrorDeps.getValue();
                // A new PaymentRedirectHandler is built from the form view model's dependency
                // bundle for every URL. The base class result is still returned, so the WebView's
                // load decision is left to WebViewClient.
                new PaymentRedirectHandler(formDeps.sessionStore, formDeps.methodStore, formDeps.analytics, formDeps.activePurchaseStore, formDeps.resultNotifier, formDeps.purchaseInfoStore, formDeps.paymentFlow, formDeps.navigator, formDeps.logger, formDeps.finisher, formDeps.loadErrorProcessor).handleUrl(formUrl);
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            case 2:
                if (webResourceRequest != null) {
                    uri = webResourceRequest.getUrl();
                }
                if (uri == null) {
                    Assertions.requireFailed("Required value was null.");
                    return handled;
                }
                // Same flow as mode 1, but using the payment page fragment's view model and its
                // dependency bundle.
                PaymentPageViewModel pageViewModel = (PaymentPageViewModel) ((PaymentPageFragment) owner).viewModel.getValue();
                String pageUrl = uri.toString();
                pageUrl.getClass();
                PaymentErrorDeps pageDeps = (PaymentErrorDeps) pageViewModel.component.paymentErrorDeps.getValue();
                new PaymentRedirectHandler(pageDeps.sessionStore, pageDeps.methodStore, pageDeps.analytics, pageDeps.activePurchaseStore, pageDeps.resultNotifier, pageDeps.purchaseInfoStore, pageDeps.paymentFlow, pageDeps.navigator, pageDeps.logger, pageDeps.finisher, pageDeps.loadErrorProcessor).handleUrl(pageUrl);
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        int i = this.mId;
        Object owner = this.mPaymentFragment;
        switch (i) {
            case 0:
                super.onPageFinished(webView, str);
                MobilePaymentFragment mobileFragment = (MobilePaymentFragment) owner;
                // The loading view is hidden (GONE, 8) only when a content view exists and is
                // VISIBLE (0). Otherwise it keeps whatever visibility it had.
                if (mobileFragment.contentView != null && mobileFragment.contentView.getVisibility() == 0 && mobileFragment.loadingView != null) {
                    mobileFragment.loadingView.setVisibility(8);
                }
                break;
            case 1:
                super.onPageFinished(webView, str);
                PaymentFormFragment formFragment = (PaymentFormFragment) owner;
                // Same rule as mode 0, applied to the payment form fragment's views.
                if (formFragment.contentView != null && formFragment.contentView.getVisibility() == 0 && formFragment.loadingView != null) {
                    formFragment.loadingView.setVisibility(8);
                }
                break;
            case 2:
                super.onPageFinished(webView, str);
                PaymentPageFragment pageFragment = (PaymentPageFragment) owner;
                // Same rule as mode 0, applied to the payment page fragment's views.
                if (pageFragment.contentView != null && pageFragment.contentView.getVisibility() == 0 && pageFragment.loadingView != null) {
                    pageFragment.loadingView.setVisibility(8);
                }
                break;
            default:
                super.onPageFinished(webView, str);
                break;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        int i = this.mId;
        Object owner = this.mPaymentFragment;
        Object webViewHolder = this.mWebView;
        switch (i) {
            case 0: {
                super.onPageStarted(webView, str, bitmap);
                WebView targetWebView = (WebView) webViewHolder;
                // Injected again on each page start. The script adds a 'message' listener on the
                // parent window that passes each event's data to a JavaScript object named Android
                // through postMessage, so that object must be exposed to the page for anything to
                // arrive.
                targetWebView.loadUrl("javascript: window.parent.addEventListener('message',function(e){Android.postMessage(e.data)});");
                MobilePaymentFragment fragment = (MobilePaymentFragment) owner;
                View loadingView = fragment.loadingView;
                if (loadingView != null) {
                    // Shown (VISIBLE, 0) at every page start. onPageFinished hides it again once
                    // the content view is visible.
                    loadingView.setVisibility(0);
                }
                break;
            }
            case 1: {
                super.onPageStarted(webView, str, bitmap);
                WebView targetWebView = (WebView) webViewHolder;
                // Same bridge injection and loading view handling as mode 0, for the payment form
                // fragment.
                targetWebView.loadUrl("javascript: window.parent.addEventListener('message',function(e){Android.postMessage(e.data)});");
                PaymentFormFragment fragment = (PaymentFormFragment) owner;
                View loadingView = fragment.loadingView;
                if (loadingView != null) {
                    loadingView.setVisibility(0);
                }
                break;
            }
            case 2: {
                super.onPageStarted(webView, str, bitmap);
                WebView targetWebView = (WebView) webViewHolder;
                // Same bridge injection and loading view handling as mode 0, for the payment page
                // fragment.
                targetWebView.loadUrl("javascript: window.parent.addEventListener('message',function(e){Android.postMessage(e.data)});");
                PaymentPageFragment fragment = (PaymentPageFragment) owner;
                View loadingView = fragment.loadingView;
                if (loadingView != null) {
                    loadingView.setVisibility(0);
                }
                break;
            }
            default:
                super.onPageStarted(webView, str, bitmap);
                break;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Anything thrown inside, including the not-initialized exception, reaches the catch and
        // is rethrown unchanged by rethrowUnchecked.
        try {
            int i = this.mId;
            Object owner = this.mPaymentFragment;
            switch (i) {
                case 0:
                    // Errors are acted on only when the fragment's arguments carry a paymentUrl.
                    // Without one, the callback does nothing.
                    if (((MobilePaymentFragment) owner).requireArguments().getString("paymentUrl") != null) {
                        // A null PaymentDependencies.instance means the payment client was never
                        // initialized, and the client-not-created exception is thrown.
                        PaymentDependencies paymentDependencies = PaymentDependencies.instance;
                        if (paymentDependencies != null) {
                            ((PaymentRouter) paymentDependencies.paymentRouter.getValue()).getClass();
                            // A null request counts as a main-frame error, and subresource errors
                            // are ignored. For example, a failed image changes nothing, while a
                            // failed document load with code -2 reports "Error description:
                            // <text>. Error code: -2".
                            if (webResourceRequest != null ? webResourceRequest.isForMainFrame() : true) {
                                MobilePaymentViewModel viewModel = (MobilePaymentViewModel) ((MobilePaymentFragment) owner).viewModel.getValue();
                                StringBuilder sb = new StringBuilder();
                                sb.append("Error description: ");
                                sb.append(webResourceError != null ? webResourceError.getDescription() : null);
                                sb.append(". Error code: ");
                                sb.append(webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null);
                                // Mode 0 only passes the message to its view model. Modes 1 and 2
                                // navigate to an error screen themselves.
                                viewModel.reportError(sb.toString());
                                break;
                            }
                        } else {
                            throw new RuStorePaymentException.RuStorePayClientNotCreated("To get an instance of the RuStorePayClient, you must first initialize it", null, 2, null);
                        }
                    }
                    break;
                case 1:
                    if (((PaymentFormFragment) owner).requireArguments().getString("paymentUrl") != null) {
                        PaymentDependencies paymentDependencies2 = PaymentDependencies.instance;
                        if (paymentDependencies2 != null) {
                            ((PaymentRouter) paymentDependencies2.paymentRouter.getValue()).getClass();
                            if (webResourceRequest != null ? webResourceRequest.isForMainFrame() : true) {
                                PaymentFormViewModel viewModel2 = (PaymentFormViewModel) ((PaymentFormFragment) owner).viewModel.getValue();
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("Error description: ");
                                sb2.append(webResourceError != null ? webResourceError.getDescription() : null);
                                sb2.append(". Error code: ");
                                sb2.append(webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null);
                                String message = sb2.toString();
                                // The redirect dependency bundle is unpacked, and each part is
                                // dereferenced so a missing one fails before any navigation.
                                PaymentErrorDeps deps = (PaymentErrorDeps) viewModel2.component.paymentErrorDeps.getValue();
                                PaymentSessionStore sessionStore = deps.sessionStore;
                                PaymentMethodStore methodStore = deps.methodStore;
                                PaymentAnalytics analytics = deps.analytics;
                                ActivePurchaseStore activePurchaseStore = deps.activePurchaseStore;
                                PaymentResultNotifier resultNotifier = deps.resultNotifier;
                                PurchaseInfoStore purchaseInfoStore = deps.purchaseInfoStore;
                                PaymentFlow paymentFlow = deps.paymentFlow;
                                PaymentNavigator navigator = deps.navigator;
                                PaymentLogger logger = deps.logger;
                                PaymentFinisher finisher = deps.finisher;
                                LoadErrorProcessor loadErrorProcessor = deps.loadErrorProcessor;
                                sessionStore.getClass();
                                methodStore.getClass();
                                analytics.getClass();
                                activePurchaseStore.getClass();
                                resultNotifier.getClass();
                                purchaseInfoStore.getClass();
                                paymentFlow.getClass();
                                navigator.getClass();
                                logger.getClass();
                                finisher.getClass();
                                loadErrorProcessor.getClass();
                                new ArrayList<>();
                                ErrorEventMarker marker = ErrorEventMarker.INSTANCE;
                                new ElementBuffer(2).add(marker);
                                ActivePurchase activePurchase = activePurchaseStore.repository.activeState.activePurchase;
                                // With an active purchase, the error screen is built from the
                                // stored purchase info and the message. Without one, the missing
                                // purchase is reported to the sink first and the screen is built
                                // with no purchase info.
                                if (activePurchase != null) {
                                    ErrorScreen errorScreen = PaymentRedirectHandler.createErrorScreen(purchaseInfoStore.repository.purchaseState.purchaseInfo, message);
                                    navigator.router.navigate(errorScreen, false);
                                } else if (activePurchase == null) {
                                    RuStorePaymentException.RuStorePayInvalidActivePurchase exception = new RuStorePaymentException.RuStorePayInvalidActivePurchase("No active purchase found", null, 2, null);
                                    ErrorReporter.report(loadErrorProcessor.sink, exception);
                                    ErrorScreen errorScreen = PaymentRedirectHandler.createErrorScreen(null, message);
                                    navigator.router.navigate(errorScreen, false);
                                } else {
                                    Assertions.unexpectedBranch();
                                }
                                break;
                            }
                        } else {
                            throw new RuStorePaymentException.RuStorePayClientNotCreated("To get an instance of the RuStorePayClient, you must first initialize it", null, 2, null);
                        }
                    }
                    break;
                case 2:
                    // Mode 2 checks the page fragment's own paymentUrl field rather than its
                    // arguments bundle.
                    if (((PaymentPageFragment) owner).paymentUrl != null) {
                        PaymentDependencies paymentDependencies3 = PaymentDependencies.instance;
                        if (paymentDependencies3 != null) {
                            ((PaymentRouter) paymentDependencies3.paymentRouter.getValue()).getClass();
                            if (webResourceRequest != null ? webResourceRequest.isForMainFrame() : true) {
                                PaymentPageViewModel viewModel3 = (PaymentPageViewModel) ((PaymentPageFragment) owner).viewModel.getValue();
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append("Error description: ");
                                sb3.append(webResourceError != null ? webResourceError.getDescription() : null);
                                sb3.append(". Error code: ");
                                sb3.append(webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null);
                                String message2 = sb3.toString();
                                // Same error-screen flow as mode 1, using the page view model's
                                // dependency bundle.
                                PaymentErrorDeps deps2 = (PaymentErrorDeps) viewModel3.component.paymentErrorDeps.getValue();
                                PaymentSessionStore sessionStore2 = deps2.sessionStore;
                                PaymentMethodStore methodStore2 = deps2.methodStore;
                                PaymentAnalytics analytics2 = deps2.analytics;
                                ActivePurchaseStore activePurchaseStore2 = deps2.activePurchaseStore;
                                PaymentResultNotifier resultNotifier2 = deps2.resultNotifier;
                                PurchaseInfoStore purchaseInfoStore2 = deps2.purchaseInfoStore;
                                PaymentFlow paymentFlow2 = deps2.paymentFlow;
                                PaymentNavigator navigator2 = deps2.navigator;
                                PaymentLogger logger2 = deps2.logger;
                                PaymentFinisher finisher2 = deps2.finisher;
                                LoadErrorProcessor loadErrorProcessor2 = deps2.loadErrorProcessor;
                                sessionStore2.getClass();
                                methodStore2.getClass();
                                analytics2.getClass();
                                activePurchaseStore2.getClass();
                                resultNotifier2.getClass();
                                purchaseInfoStore2.getClass();
                                paymentFlow2.getClass();
                                navigator2.getClass();
                                logger2.getClass();
                                finisher2.getClass();
                                loadErrorProcessor2.getClass();
                                new ArrayList<>();
                                ErrorEventMarker marker2 = ErrorEventMarker.INSTANCE;
                                new ElementBuffer(2).add(marker2);
                                ActivePurchase activePurchase2 = activePurchaseStore2.repository.activeState.activePurchase;
                                if (activePurchase2 != null) {
                                    ErrorScreen errorScreen2 = PaymentRedirectHandler.createErrorScreen(purchaseInfoStore2.repository.purchaseState.purchaseInfo, message2);
                                    navigator2.router.navigate(errorScreen2, false);
                                } else if (activePurchase2 == null) {
                                    RuStorePaymentException.RuStorePayInvalidActivePurchase exception2 = new RuStorePaymentException.RuStorePayInvalidActivePurchase("No active purchase found", null, 2, null);
                                    ErrorReporter.report(loadErrorProcessor2.sink, exception2);
                                    ErrorScreen errorScreen2 = PaymentRedirectHandler.createErrorScreen(null, message2);
                                    navigator2.router.navigate(errorScreen2, false);
                                } else {
                                    Assertions.unexpectedBranch();
                                }
                                break;
                            }
                        } else {
                            throw new RuStorePaymentException.RuStorePayClientNotCreated("To get an instance of the RuStorePayClient, you must first initialize it", null, 2, null);
                        }
                    }
                    break;
                default:
                    // Default mode: the Url comes from mPaymentFragment and the fragment from
                    // mWebView. Both the router and the URL are dereferenced before the main-frame
                    // check.
                    PaymentDependencies paymentDependencies4 = PaymentDependencies.instance;
                    if (paymentDependencies4 != null) {
                        PaymentRouter paymentRouter = (PaymentRouter) paymentDependencies4.paymentRouter.getValue();
                        String url = ((Url) owner).getValue();
                        paymentRouter.getClass();
                        url.getClass();
                        // Errors that are not in the main frame stop here without any report.
                        if (!(webResourceRequest != null ? webResourceRequest.isForMainFrame() : true)) {
                            break;
                        } else {
                            PaymentUrlViewModel viewModel4 = (PaymentUrlViewModel) ((PaymentUrlFragment) this.mWebView).viewModel.getValue();
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append("Error description: ");
                            sb4.append(webResourceError != null ? webResourceError.getDescription() : null);
                            sb4.append(". Error code: ");
                            sb4.append(webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null);
                            // Unlike the other modes, the message is wrapped in a common payment
                            // exception and handed to the URL view model's onError.
                            viewModel4.onError(new RuStorePaymentException.RuStorePaymentCommonException(sb4.toString(), null, 2, null));
                            break;
                        }
                    } else {
                        throw new RuStorePaymentException.RuStorePayClientNotCreated("To get an instance of the RuStorePayClient, you must first initialize it", null, 2, null);
                    }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked throwable leaves this method without
        // being wrapped. The RuntimeException return type only lets callers write a throw
        // statement.
        throw (T) thrown;
    }
}
