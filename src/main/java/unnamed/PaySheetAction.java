/*
 * Packs six single-argument callbacks for a payment sheet into one class. caseId picks the body,
 * and the two captured values are cast to whatever that case needs, so a mismatched pair fails
 * with ClassCastException. The purchase case logs analytics, publishes a start event and builds a
 * chain that loads payment extras. That chain ends in a case-0 instance, which turns a launch
 * scope into a launch task. The other cases place fragments in the pay container, configure the
 * 3DS web view, or wrap a purchase call in a deferred single.
 */
package unnamed;

import android.os.Bundle;
import android.webkit.WebView;

import com.Galrarel.Map.R;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.SdkTheme;
import ru.rustore.sdk.pay.model.Url;

public final class PaySheetAction extends ArityLambda implements SingleArgFunction {
    public final int caseId;
    public final Object first;
    public final Object second;

    public PaySheetAction(int caseId, Object first, Object second) {
        // Passes 1 to the base class, matching the single argument that invoke takes.
        super(1);
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    // caseId selects which of the bundled callback bodies runs
    @Override
    public final Object invoke(Object obj) {
        UnitResult unit = UnitResult.INSTANCE;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (this.caseId) {
            case 0:
                LaunchScope launch = (LaunchScope) obj;
                PaySheetHost host = (PaySheetHost) firstArg;
                PurchaseRequest request = (PurchaseRequest) secondArg;
                PayComponent component = host.component;
                // The task's flag is true when the current pay state is either PendingPayState or
                // ConfirmingPayState. Any other state gives false.
                return new LaunchTask(launch, request, ((PayStateStore) component.payStateStore.getValue()).session.state.ref.get() instanceof PendingPayState || ((PayStateStore) component.payStateStore.getValue()).session.state.ref.get() instanceof ConfirmingPayState);
            case 1:
                PurchaseRequest purchase = (PurchaseRequest) obj;
                PaySheetHost purchaseHost = (PaySheetHost) firstArg;
                // The purchase kind comes from the captured options, not from the incoming
                // request.
                PurchaseKind kind = ((PurchaseOptions) secondArg).kind;
                PaymentType paymentType = PaymentTypes.fromCode(purchase.typeCode);
                InvoiceId invoiceId = purchase.invoiceId;
                PurchaseId purchaseId = purchase.purchaseId;
                PayComponent purchaseComponent = purchaseHost.component;
                PurchaseAnalytics analytics = (PurchaseAnalytics) purchaseComponent.purchaseAnalytics.getValue();
                ParamsBuilder params = new ParamsBuilder();
                // The base analytics parameters are copied first, so the purchase-specific keys
                // added below override any base keys with the same name.
                params.putAll(analytics.baseParams.toMap());
                String purchaseType;
                // ProductPurchaseKind maps to "3" and SubscriptionPurchaseKind to "4". Any other
                // kind reports an unmatched branch and returns null, so no event is tracked and no
                // chain is built.
                if (kind instanceof ProductPurchaseKind) {
                    purchaseType = "3";
                } else {
                    if (!(kind instanceof SubscriptionPurchaseKind)) {
                        BranchErrors.unmatched();
                        return null;
                    }
                    purchaseType = "4";
                }
                params.put("purchase_type", purchaseType);
                PayParams.putPaymentInfo(params, paymentType.code, invoiceId);
                params.put("purchaseId", purchaseId.getValue());
                ParamsBuilder builtParams = params.build();
                analytics.tracker.track("paySheet.purchaseProduct", builtParams);
                // After the analytics event, a purchase-started event carrying the purchase and
                // invoice ids is sent on the publisher's channel.
                PurchaseStartedEvent startedEvent = new PurchaseStartedEvent(purchaseId, invoiceId);
                PurchaseEventPublisher publisher = (PurchaseEventPublisher) purchaseComponent.eventPublisher.getValue();
                PurchaseEvents events = publisher.events;
                events.channel.send(startedEvent);
                PaymentExtrasLoader extrasLoader = (PaymentExtrasLoader) purchaseComponent.extrasLoader.getValue();
                ExtrasRepository extrasRepository = extrasLoader.repository;
                // The theme is read once, here, and captured in the first task together with the
                // purchase id.
                Object themeValue = extrasLoader.settings.theme.ref.get();
                SdkTheme theme = (SdkTheme) themeValue;
                ExtrasRemoteSource remoteSource = extrasRepository.remote;
                ExtrasApi api = remoteSource.api;
                // The stages are nested in this order: a deferred task on the background
                // scheduler, createRequest, the remote source step, mapToModel, the loader step,
                // and finally a case-0 action with the same host and purchase. Each ChainedSingle
                // wraps the one before it.
                TaskLambda themeTask = new TaskLambda(15, theme, purchaseId);
                DeferredSingle deferred = new DeferredSingle(themeTask, 1);
                TaskScheduler scheduler = SchedulerProvider.background();
                ScheduledSingle scheduled = new ScheduledSingle(deferred, scheduler, 1);
                MethodReference createRequest = new MethodReference(1, api.requestFactory, RequestFactory.class, "createRequest",
                        "createRequest(Lru/rustore/sdk/pay/internal/network/connection/RequestType;)Lru/rustore/sdk/reactive/single/Single;",
                        0, 5);
                ChainedSingle requested = new ChainedSingle(scheduled, createRequest, 0);
                PaymentActionHandler remoteStep = new PaymentActionHandler(remoteSource, 21);
                ChainedSingle fetched = new ChainedSingle(requested, remoteStep);
                MethodReference mapToModel = new MethodReference(1, extrasRepository.mapper, ExtrasMapper.class, "mapToModel",
                        "mapToModel(Lru/rustore/sdk/pay/internal/payment/extras/data/PaymentExtrasDtoDeprecated;)Lru/rustore/sdk/pay/internal/payment/extras/domain/PaymentExtras;",
                        0, 12);
                ChainedSingle mapped = new ChainedSingle(fetched, mapToModel);
                PaymentActionHandler loaderStep = new PaymentActionHandler(extrasLoader, 25);
                ChainedSingle loaded = new ChainedSingle(mapped, loaderStep);
                PaySheetAction launchAction = new PaySheetAction(0, purchaseHost, purchase);
                return new ChainedSingle(loaded, launchAction);
            case 2:
                PaneTransaction notifyFragmentResultListener = (PaneTransaction) obj;
                // The dialog prepares the transaction first. The content fragment is then placed
                // in pay_container, tagged with its simple class name so it can be found again by
                // that tag.
                PaySheetDialog.prepareTransaction((PaySheetDialog) firstArg, notifyFragmentResultListener);
                notifyFragmentResultListener.put(R.id.pay_container, (SheetContentFragment) secondArg, SheetContentFragment.class.getSimpleName());
                return unit;
            case 3:
                ThreeDsRequest open3DS = (ThreeDsRequest) obj;
                ThreeDsFragment threeDsFragment = (ThreeDsFragment) firstArg;
                Url url3DS = open3DS.url;
                Bundle bundle = (Bundle) secondArg;
                StateHolder stateHolder = threeDsFragment.viewModel;
                WebView webView = threeDsFragment.webView;
                // With no web view, all setup is skipped, and the saved-state restore below is
                // skipped as well because it re-checks the field.
                if (webView != null) {
                    // The surface colour attribute is resolved from the theme and falls back to
                    // the light colour resource.
                    int colorRes = ThemeUtils.resolveColor(threeDsFragment, R.attr.sdk_pay_surface_primary, R.color.sdk_pay_surface_primary_light);
                    webView.setBackgroundColor(threeDsFragment.requireContext().getColor(colorRes));
                    // The bridge is exposed to page scripts as "Android". It forwards setSession
                    // and handleWebError to the view model, and it is registered before loadUrl so
                    // the first page can reach it.
                    webView.addJavascriptInterface(new PaymentJsBridge(new PaymentFlowFunction(1, (ThreeDsViewModel) stateHolder.getValue(), ThreeDsViewModel.class, "setSession", "setSession(Ljava/lang/String;)V", 0, 4), new PaymentFlowFunction(1, (ThreeDsViewModel) stateHolder.getValue(), ThreeDsViewModel.class, "handleWebError", "handleWebError(Ljava/lang/String;)V", 0, 5)), "Android");
                    webView.setWebViewClient(new PaymentWebViewClient(3, threeDsFragment, url3DS));
                    // JavaScript is enabled after the bridge and client are set and before the URL
                    // loads, so the page's scripts can call into the bridge.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setOnTouchListener(new ViewTouchHandler(5));
                    webView.loadUrl(url3DS.getValue());
                }
                // Saved state under "webViewState" is restored only when a bundle exists, and only
                // after the URL has been loaded.
                if (bundle != null) {
                    Bundle bundle2 = bundle.getBundle("webViewState");
                    if (bundle2 != null) {
                        webView = threeDsFragment.webView;
                        if (webView != null) {
                            webView.restoreState(bundle2);
                        }
                    }
                }
                return unit;
            case 4:
                PaneTransaction notifyFragmentResultListener2 = (PaneTransaction) obj;
                PaySheetDialog.prepareTransaction((PaySheetDialog) firstArg, notifyFragmentResultListener2);
                // Unlike case 2, the overlay fragment is inserted into pay_container with an extra
                // argument of 1 rather than placed there, again tagged with its simple class name.
                notifyFragmentResultListener2.insert(R.id.pay_container, (SheetOverlayFragment) secondArg, SheetOverlayFragment.class.getSimpleName(), 1);
                return unit;
            default:
                PurchaseState state = (PurchaseState) obj;
                PurchaseProcessor processor = (PurchaseProcessor) firstArg;
                String purchaseProvider = (String) secondArg;
                // The processor, state and provider are wrapped in a DeferredCall (variant 10),
                // which the returned single holds with mode 0.
                DeferredCall call = new DeferredCall(processor, state, purchaseProvider, 10);
                return new DeferredSingle(call, 0);
        }
    }
}
