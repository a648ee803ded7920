/*
 * Method-reference style function whose invoke runs one of many payment-flow steps chosen by
 * variant, casting the input and the bound receiver to the types that step needs. Some variants
 * map payment DTOs to payment models; others start reactive chains, store requests, build pay
 * sheet state or forward errors to view models. Instances are composed into chains: variant 4
 * wires in variants 8 and 15, and variant 13 wires variants 1 and 6 into one pipeline. Side-effect
 * variants return UnitValue.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ru.rustore.sdk.pay.model.AmountLabel;
import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.ProductPurchaseStatus;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.Url;

/**
 * Each variant expects a fixed receiver type and a fixed input type. A mismatch surfaces as
 * ClassCastException from invoke, and a null input surfaces as NullPointerException from the
 * getClass checks.
 */
public final class PaymentFlowFunction extends MethodReferenceBase implements UnaryFunction {
    // Selects which referenced method invoke dispatches to.
    public final int variant;

    /**
     * Shortcut for a one-argument reference to PreferenceState.createRequest; variant 14 makes
     * invoke call createRequest on target.
     */
    public PaymentFlowFunction(Object target) {
        super(1, target, PreferenceState.class, "createRequest", "createRequest(Lru/rustore/sdk/pay/internal/network/connection/RequestType;)Lru/rustore/sdk/reactive/single/Single;", 0);
        this.variant = 14;
    }

    /**
     * The variant must agree with target's type, because invoke casts receiver without checking;
     * the other arguments go straight to MethodReferenceBase.
     */
    public PaymentFlowFunction(int arity, Object target, Class owner, String name, String signature, int flags, int variant) {
        super(arity, target, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object inputValue) {
        try {

            switch (this.variant) {
                // Variant 0 maps a DTO to NewCardPayment. The payment URL must be non-null and not
                // blank; otherwise the exception goes to the crash reporter and is then thrown, so
                // the surrounding chain ends in error.
                case 0: {
                    PaymentResponseDto networkPaymentResponse = (PaymentResponseDto) inputValue;
                    networkPaymentResponse.getClass();

                    PaymentMapper paymentMapper = (PaymentMapper) this.receiver;
                    paymentMapper.getClass();

                    String purchaseIdValue = networkPaymentResponse.purchaseId;
                    PurchaseId purchaseId = new PurchaseId(purchaseIdValue);
                    String invoiceId = networkPaymentResponse.invoiceId;
                    InvoiceId invoiceId2 = new InvoiceId(invoiceId);
                    String paymentLink = networkPaymentResponse.paymentUrl;
                    if (paymentLink != null && !StringSearch.isBlank(paymentLink)) {
                        Url money = new Url(paymentLink);
                        // The purchase type is translated by the mapper's purchaseTypeMapper,
                        // which variants 0, 2, 3 and 6 all use.
                        PurchaseType type = paymentMapper.purchaseTypeMapper.map(networkPaymentResponse.type);
                        return new NewCardPayment(money, purchaseId, invoiceId2, type);
                    }
                    RuStorePaymentException.RuStorePaymentCommonException exception = new RuStorePaymentException.RuStorePaymentCommonException("The payment URL for new card is invalid", null, 2, null);
                    ModelState modelState = paymentMapper.errorLogger;
                    modelState.getClass();
                    CrashReportHandler.report(modelState.logger, exception);
                    throw exception;
                }
                // Variant 1 turns an HTTP result into a payment DTO; variant 13 uses it as the
                // step after the request is sent.
                case 1: {
                    HttpResponse networkRequestResult = (HttpResponse) inputValue;
                    networkRequestResult.getClass();
                    return PaymentDataSource.getPaymentDto((PaymentDataSource) this.receiver, networkRequestResult);
                }
                // Variant 2 builds SavedCardPayment and, unlike variants 0, 3 and 6, accepts a
                // null URL. Null gives a null Url, while a non-null string that
                // StringSearch.isBlank accepts is reported and thrown.
                case 2: {
                    PaymentResponseDto networkPaymentResponse2 = (PaymentResponseDto) inputValue;
                    networkPaymentResponse2.getClass();
                    PaymentMapper paymentMapper2 = (PaymentMapper) this.receiver;
                    paymentMapper2.getClass();
                    String purchaseIdValue2 = networkPaymentResponse2.purchaseId;
                    PurchaseId purchaseId2 = new PurchaseId(purchaseIdValue2);
                    String invoiceId3 = networkPaymentResponse2.invoiceId;
                    InvoiceId invoiceId4 = new InvoiceId(invoiceId3);
                    String paymentLink2 = networkPaymentResponse2.paymentUrl;
                    if (paymentLink2 != null && StringSearch.isBlank(paymentLink2)) {
                        RuStorePaymentException.RuStorePaymentCommonException exception2 = new RuStorePaymentException.RuStorePaymentCommonException("The payment URL for saved card is invalid", null, 2, null);
                        ModelState modelState2 = paymentMapper2.errorLogger;
                        modelState2.getClass();
                        CrashReportHandler.report(modelState2.logger, exception2);
                        throw exception2;
                    }
                    Url money2 = paymentLink2 != null ? new Url(paymentLink2) : null;
                    PurchaseType type2 = paymentMapper2.purchaseTypeMapper.map(networkPaymentResponse2.type);
                    return new SavedCardPayment(money2, purchaseId2, invoiceId4, type2);
                }
                // Variant 3 builds SberPayPayment under the same URL rule as variant 0.
                case 3: {
                    PaymentResponseDto networkPaymentResponse3 = (PaymentResponseDto) inputValue;
                    networkPaymentResponse3.getClass();
                    PaymentMapper paymentMapper3 = (PaymentMapper) this.receiver;
                    paymentMapper3.getClass();
                    String purchaseIdValue3 = networkPaymentResponse3.purchaseId;
                    PurchaseId purchaseId3 = new PurchaseId(purchaseIdValue3);
                    String invoiceId5 = networkPaymentResponse3.invoiceId;
                    InvoiceId invoiceId6 = new InvoiceId(invoiceId5);
                    String paymentLink3 = networkPaymentResponse3.paymentUrl;
                    if (paymentLink3 != null && !StringSearch.isBlank(paymentLink3)) {
                        Url money3 = new Url(paymentLink3);
                        PurchaseType type3 = paymentMapper3.purchaseTypeMapper.map(networkPaymentResponse3.type);
                        return new SberPayPayment(money3, purchaseId3, invoiceId6, type3);
                    }
                    RuStorePaymentException.RuStorePaymentCommonException exception3 = new RuStorePaymentException.RuStorePaymentCommonException("The payment URL for sber pay is invalid", null, 2, null);
                    ModelState modelState3 = paymentMapper3.errorLogger;
                    modelState3.getClass();
                    CrashReportHandler.report(modelState3.logger, exception3);
                    throw exception3;
                }
                // Variant 4 takes a string and builds a deferred session task from it, the page's
                // payment URL and the session interactor. It stores the task's result through
                // variant 8 on the SessionStore and subscribes with variant 15 as the error
                // callback.
                case 4: {
                    String str4 = (String) inputValue;
                    str4.getClass();
                    PaymentPageViewModel pageViewModel = (PaymentPageViewModel) this.receiver;
                    pageViewModel.getClass();
                    SessionInteractor sessionInteractor = pageViewModel.sessionInteractor;
                    Url newUrl = pageViewModel.paymentUrl;
                    sessionInteractor.getClass();
                    newUrl.getClass();
                    PublishTask observable = new PublishTask(8, sessionInteractor, newUrl, str4);
                    DeferredSingle deferredSingle = new DeferredSingle(observable, 1);
                    SessionStore sessionStore = sessionInteractor.sessionStore;
                    Mapper flatMap = new Mapper(deferredSingle, new PaymentFlowFunction(1, sessionStore, SessionStore.class, "set", "set(Lru/rustore/sdk/pay/internal/network/session/Session;)V", 0, 8));
                    ValueProvider valueProvider = DispatcherProvider.valueProvider;
                    // The inner wrapper gets the background executor and the outer one gets the
                    // main executor.
                    Executor2 $this$asScheduler$iv = DispatcherProvider.background();
                    $this$asScheduler$iv.getClass();
                    Observable subscribeOn = new Observable(flatMap, $this$asScheduler$iv, 1);
                    Executor2 $this$asScheduler$iv2 = DispatcherProvider.main();
                    $this$asScheduler$iv2.getClass();
                    StatefulObserver observerMode = Equality.subscribe(new Observable(subscribeOn, $this$asScheduler$iv2, 0), new PaymentFlowFunction(1, pageViewModel, PaymentPageViewModel.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0, 15), new PaymentActionHandler(pageViewModel, 24));
                    // The subscription is kept in the view model's disposables alongside its other
                    // subscriptions.
                    pageViewModel.disposables.add(observerMode);
                    return UnitValue.INSTANCE;
                }
                // Variant 5 parses an error JSON string with the same defaults as
                // NetworkErrorMapper and passes the resulting network exception to handleError.
                // For example, input {} gives code Internal error, message Internal error and an
                // empty errorId, while input that is not JSON throws inside the try and is
                // wrapped.
                case 5: {
                    String str5 = (String) inputValue;
                    str5.getClass();
                    PaymentPageViewModel pageViewModel2 = (PaymentPageViewModel) this.receiver;
                    pageViewModel2.getClass();
                    pageViewModel2.errorParser.getClass();
                    Object createFailure;
                    try {
                        JSONObject json = new JSONObject(str5);
                        String code = json.optString("errorCode", "Internal error");
                        String message = json.optString("message", "Internal error");
                        String errorId = json.optString("errorId", "");
                        errorId.getClass();
                        message.getClass();
                        createFailure = new RuStorePaymentException.RuStorePaymentNetworkException(code, errorId, message, null, 8, null);
                    } catch (Throwable error) {
                        createFailure = new ErrorWrapper(error);
                    }
                    // When errorOf yields a throwable, the wrapped failure is replaced by the
                    // generic exception, so the cast below receives a network exception.
                    Throwable a = NotificationUtils.errorOf(createFailure);
                    if (a != null) {
                        createFailure = new RuStorePaymentException.RuStorePaymentNetworkException("Internal error", "", "Internal error", null, 8, null);
                    }
                    pageViewModel2.handleError((RuStorePaymentException.RuStorePaymentNetworkException) createFailure);
                    return UnitValue.INSTANCE;
                }
                // Variant 6 builds SbpPayment under the same URL rule as variant 0; variant 13
                // references it as mapToPaymentWithSbp.
                case 6: {
                    PaymentResponseDto networkPaymentResponse4 = (PaymentResponseDto) inputValue;
                    networkPaymentResponse4.getClass();
                    PaymentMapper paymentMapper4 = (PaymentMapper) this.receiver;
                    paymentMapper4.getClass();
                    String purchaseIdValue4 = networkPaymentResponse4.purchaseId;
                    PurchaseId purchaseId4 = new PurchaseId(purchaseIdValue4);
                    String invoiceId7 = networkPaymentResponse4.invoiceId;
                    InvoiceId invoiceId8 = new InvoiceId(invoiceId7);
                    String paymentLink4 = networkPaymentResponse4.paymentUrl;
                    if (paymentLink4 != null && !StringSearch.isBlank(paymentLink4)) {
                        Url money4 = new Url(paymentLink4);
                        PurchaseType type4 = paymentMapper4.purchaseTypeMapper.map(networkPaymentResponse4.type);
                        return new SbpPayment(money4, purchaseId4, invoiceId8, type4);
                    }
                    RuStorePaymentException.RuStorePaymentCommonException exception4 = new RuStorePaymentException.RuStorePaymentCommonException("The payment URL for sbp is invalid", null, 2, null);
                    ModelState modelState4 = paymentMapper4.errorLogger;
                    modelState4.getClass();
                    CrashReportHandler.report(modelState4.logger, exception4);
                    throw exception4;
                }
                // Variant 7 turns a PaySheetInput into product or subscription sheet state, posts
                // it, tracks a PaySheetLoaded event and then calls onPaySheetLoaded.
                case 7: {
                    PaySheetInput paymentSheetState = (PaySheetInput) inputValue;
                    paymentSheetState.getClass();
                    PaySheetViewModel paySheetViewModel = (PaySheetViewModel) this.receiver;
                    paySheetViewModel.getClass();
                    PaymentDependencies paymentDependencies = paySheetViewModel.dependencies;
                    PaySheetData sdkInitialData = paymentSheetState.data;
                    PaymentParameters paymentParameters = paymentSheetState.parameters;
                    boolean isSheetDragEnabled = paymentSheetState.dragEnabled;
                    ProductOption productId = sdkInitialData.selectedProduct;
                    List products = sdkInitialData.products;
                    // Without a selected product the first product is used; an empty list leaves
                    // productId null, which makes isDragEnabled false.
                    if (productId == null) {
                        productId = (ProductOption) ListUtils.firstOrNull(products);
                    }
                    // With dragEnabled true and a FixedProductOption, all three flags are false.
                    // With dragEnabled false and a FixedProductOption, show-preview and show-close
                    // are true. With dragEnabled true and any other product, only hide-preview is
                    // true.
                    boolean isDragEnabled = productId instanceof FixedProductOption;
                    boolean isShouldHidePreview = !isDragEnabled && isSheetDragEnabled;
                    boolean isShouldShowPreview = !isSheetDragEnabled;
                    boolean isShouldShowClose = isDragEnabled && !isSheetDragEnabled;
                    PurchasePreview purchasePreview = paymentParameters.purchasePreview;
                    Object sheetState;
                    // Only ProductPurchasePreview and SubscriptionPurchasePreview are handled; for
                    // any other preview Assertions.unreachable is called, and if it returns,
                    // invoke returns null without posting state.
                    if (purchasePreview instanceof ProductPurchasePreview) {
                        ((ProductItemsMapper) paymentDependencies.productItemsMapper.getValue()).getClass();
                        CouponList selectedCoupon = ProductItemsMapper.toItems(products, productId);
                        MethodSummaryFactory summaryFactory = (MethodSummaryFactory) paymentDependencies.methodSummaryFactory.getValue();
                        ProductGroup productGroup = sdkInitialData.productGroup;
                        summaryFactory.getClass();
                        PaymentMethodSummary methodSummary;
                        // A missing product group, an unrecognized methods state or an empty plain
                        // list give EmptyMethodSummary, and a non-empty list gives its count. A
                        // selectable state gives the selected saved method when its id is found.
                        if (productGroup != null) {
                            PaymentMethodsState methodsState = productGroup.methodsState;
                            if (methodsState instanceof PaymentMethodsList) {
                                ArrayList methods = ((PaymentMethodsList) methodsState).methods;
                                if (!methods.isEmpty()) {
                                    methodSummary = new MethodCountSummary(methods.size());
                                } else {
                                    methodSummary = EmptyMethodSummary.INSTANCE;
                                }
                            } else if (methodsState instanceof SelectablePaymentMethods) {
                                SelectablePaymentMethods selectable = (SelectablePaymentMethods) methodsState;
                                ArrayList methods = selectable.methods;
                                SelectedMethod selected = (SelectedMethod) ListUtils.firstOrNull(selectable.selected);
                                if (selected != null) {
                                    // Look up the saved method that matches the selected one.
                                    int size = methods.size();
                                    SavedMethod match = null;
                                    // A linear scan keeps the first SavedMethod whose id equals
                                    // the first selected id; equals is called on the candidate's
                                    // id, so that id must be non-null. For example, three methods
                                    // and a selected id not among them give MethodCountSummary(3).
                                    for (int index = 0; index < size; index++) {
                                        SavedMethod candidate = (SavedMethod) methods.get(index);
                                        if (candidate.id.equals(selected.id)) {
                                            match = candidate;
                                            break;
                                        }
                                    }
                                    if (match != null) {
                                        methodSummary = new SelectedMethodSummary(match);
                                    } else {
                                        methodSummary = new MethodCountSummary(methods.size());
                                    }
                                } else {
                                    // Unlike the plain list, a selectable state with no methods
                                    // and no selection yields MethodCountSummary(0), not
                                    // EmptyMethodSummary.
                                    methodSummary = new MethodCountSummary(methods.size());
                                }
                            } else {
                                methodSummary = EmptyMethodSummary.INSTANCE;
                            }
                        } else {
                            methodSummary = EmptyMethodSummary.INSTANCE;
                        }
                        PriceLabelsFactory labelsFactory = (PriceLabelsFactory) paymentDependencies.priceLabelsFactory.getValue();
                        AmountLabel amountLabel = purchasePreview.getAmountLabel();
                        AmountFormatter amountFormatter = labelsFactory.amountFormatter;
                        sdkInitialData.getClass();
                        amountLabel.getClass();
                        ProductGroup c = sdkInitialData.productGroup;
                        PriceBreakdown priceBreakdown = c != null ? c.priceBreakdown : null;
                        PriceLabels priceLabels;
                        // With a price breakdown, the labels are the formatted original amount,
                        // the discount prefixed with a minus sign, and the final amount. Without
                        // one, the preview's amount label, passed through TextReplacer with ",00"
                        // and an empty replacement, serves as both original and final with no
                        // discount.
                        if (priceBreakdown != null) {
                            amountFormatter.getClass();
                            priceLabels = new PriceLabels(AmountFormatter.format(priceBreakdown.originalAmount), "-" + AmountFormatter.format(priceBreakdown.discountAmount), AmountFormatter.format(priceBreakdown.finalAmount), false);
                        } else {
                            labelsFactory.labelFormatter.getClass();
                            String amount = TextReplacer.replace(amountLabel.getValue(), ",00", "");
                            priceLabels = new PriceLabels(amount, null, amount, false);
                        }
                        // The processing flag is true only for ProductPurchaseStatus.PROCESSING.
                        boolean isProcessing = ((ProductPurchasePreview) purchasePreview).status == ProductPurchaseStatus.PROCESSING;
                        boolean settingsEnabled = ((PaymentSettingsProvider) paymentDependencies.paymentSettingsProvider.getValue()).getSettings().enabled;
                        PaySheetConfig paySheetConfig = ((PaySheetConfigProvider) paymentDependencies.paySheetConfigProvider.getValue()).getConfig();
                        sheetState = new ProductPaySheetState(selectedCoupon, methodSummary, priceLabels, isProcessing, paymentParameters, productId, settingsEnabled, isShouldHidePreview, isShouldShowPreview, isShouldShowClose, paySheetConfig);
                    } else {
                        if (!(purchasePreview instanceof SubscriptionPurchasePreview)) {
                            Assertions.unreachable();
                            return null;
                        }
                        ((ProductItemsMapper) paymentDependencies.productItemsMapper.getValue()).getClass();
                        // Subscription state reuses the same item mapping and settings flag, but
                        // carries mapped subscription details instead of a method summary and
                        // price labels.
                        CouponList selectedCoupon2 = ProductItemsMapper.toItems(products, productId);
                        boolean settingsEnabled2 = ((PaymentSettingsProvider) paymentDependencies.paymentSettingsProvider.getValue()).getSettings().enabled;
                        ArrayList subscriptionDetails = ((SubscriptionDetailsMapper) paymentDependencies.subscriptionDetailsMapper.getValue()).map(((SubscriptionPurchasePreview) purchasePreview).details);
                        PaySheetConfig paySheetConfig2 = ((PaySheetConfigProvider) paymentDependencies.paySheetConfigProvider.getValue()).getConfig();
                        sheetState = new SubscriptionPaySheetState(selectedCoupon2, paymentParameters, productId, settingsEnabled2, isShouldHidePreview, isShouldShowPreview, isShouldShowClose, subscriptionDetails, false, paySheetConfig2);
                    }
                    // State is posted before the analytics event is tracked and before
                    // onPaySheetLoaded runs.
                    paySheetViewModel.sheetState.post(sheetState);
                    PaySheetAnalytics paySheetAnalytics = (PaySheetAnalytics) paymentDependencies.paySheetAnalytics.getValue();
                    AnalyticsPaymentMethod paymentMethod = PaymentMethodTypes.toAnalytics(paymentParameters.methodType);
                    InvoiceId invoiceId9 = paymentParameters.invoiceId;
                    PurchaseId purchaseId5 = paymentParameters.purchaseId;
                    paySheetAnalytics.getClass();
                    // Parameters start from the base parameters, then add the payment method code
                    // with the invoice id, then purchaseId.
                    ParamsMap params = new ParamsMap();
                    params.putAll(paySheetAnalytics.baseParamsProvider.getParams());
                    ViewBindings.putPaymentInfo(params, paymentMethod.code, invoiceId9);
                    params.put("purchaseId", purchaseId5.getValue());
                    ParamsMap builtParams = params.build();
                    paySheetAnalytics.eventTracker.track("PaySheetLoaded", builtParams);
                    paySheetViewModel.onPaySheetLoaded();
                    return UnitValue.INSTANCE;
                }
                // Variant 8 stores a payment request. Primary requests and configs go to their own
                // holder and to requestHolder, basic requests go only to requestHolder, and any
                // other type is ignored. The instanceof checks run in this order, so a request
                // matching several types takes the first branch.
                case 8: {
                    PaymentRequest newPaymentRequest = (PaymentRequest) inputValue;
                    newPaymentRequest.getClass();
                    SessionStore sessionStore2 = (SessionStore) this.receiver;
                    sessionStore2.getClass();
                    PaymentRequestHolder paymentRequestManager = sessionStore2.requestHolder;
                    if (newPaymentRequest instanceof PrimaryPaymentRequest) {
                        PrimaryRequestHolder primaryRequestHolder = sessionStore2.primaryRequestHolder;
                        PrimaryPaymentRequest primaryRequest = (PrimaryPaymentRequest) newPaymentRequest;
                        primaryRequestHolder.getClass();
                        primaryRequestHolder.current.set(primaryRequest);
                        paymentRequestManager.getClass();
                        paymentRequestManager.current.set(newPaymentRequest);
                    } else if (newPaymentRequest instanceof PaymentConfig) {
                        PaymentConfigHolder configHolder = sessionStore2.configHolder;
                        PaymentConfig paymentConfig = (PaymentConfig) newPaymentRequest;
                        configHolder.getClass();
                        configHolder.current.set(paymentConfig);
                        paymentRequestManager.getClass();
                        paymentRequestManager.current.set(newPaymentRequest);
                    } else if (newPaymentRequest instanceof BasicPaymentRequest) {
                        paymentRequestManager.getClass();
                        paymentRequestManager.current.set(newPaymentRequest);
                    }
                    return UnitValue.INSTANCE;
                }
                // Variant 9 forwards a load error to PaySheetViewModel.onLoadError.
                case 9: {
                    Throwable error = (Throwable) inputValue;
                    error.getClass();
                    ((PaySheetViewModel) this.receiver).onLoadError(error);
                    return UnitValue.INSTANCE;
                }
                // Variants 10, 11, 12, 14, 16 and 18 behave alike: the input request type goes to
                // PreferenceState.createRequest and its result is returned.
                case 10: {
                    PaymentRequestType res = (PaymentRequestType) inputValue;
                    res.getClass();
                    return ((PreferenceState) this.receiver).createRequest(res);
                }
                case 11: {
                    PaymentRequestType res2 = (PaymentRequestType) inputValue;
                    res2.getClass();
                    return ((PreferenceState) this.receiver).createRequest(res2);
                }
                case 12: {
                    PaymentRequestType res3 = (PaymentRequestType) inputValue;
                    res3.getClass();
                    return ((PreferenceState) this.receiver).createRequest(res3);
                }
                // Variant 13 starts an SBP payment: it shows LOADING, marks the flow stage as SBP
                // and announces the invoice when one is known. It then runs createPayment,
                // createRequest through dispatcher variant 29, variant 1, variant 6 and the
                // analytics mapper in sequence, and delivers on the main executor.
                case 13: {
                    SbpPaymentCommand paymentState = (SbpPaymentCommand) inputValue;
                    paymentState.getClass();
                    SbpPaymentViewModel sbpViewModel = (SbpPaymentViewModel) this.receiver;
                    sbpViewModel.getClass();
                    sbpViewModel.screenState.post(SbpScreenState.LOADING);
                    InvoiceId invoiceId10 = sbpViewModel.getInvoiceId();
                    SbpPaymentInteractor interactor = sbpViewModel.interactor;
                    PurchaseId purchaseId6 = sbpViewModel.purchaseId;
                    interactor.getClass();
                    purchaseId6.getClass();
                    PaymentFlowState flowState = interactor.flowState;
                    flowState.getClass();
                    flowState.stage = PaymentStage.SBP;

                    // Without an invoice id no InvoiceEvent is sent, but the payment request still
                    // proceeds.
                    if (invoiceId10 != null) {
                        InvoiceEvent invoiceEvent = new InvoiceEvent(purchaseId6, invoiceId10);
                        InvoiceEventSender eventSender = interactor.eventSender;
                        eventSender.getClass();
                        InvoiceEventBus eventBus = eventSender.bus;
                        eventBus.getClass();
                        eventBus.channel.send(invoiceEvent);
                    }

                    SbpPaymentUseCase useCase = interactor.useCase;
                    Url currentUrl = interactor.urlProvider.getUrl();
                    useCase.getClass();

                    PaymentDataSource dataSource = useCase.dataSource;
                    dataSource.getClass();
                    PaymentRequestBuilder sbpRepository = dataSource.requestBuilder;
                    sbpRepository.getClass();
                    Observable observable2 = PaymentRequestBuilder.createPayment(sbpRepository, currentUrl, null, null, null, null, "SBP", purchaseId6, 30);
                    PaymentFlowDispatcher httpCreatePaymentRequests = new PaymentFlowDispatcher(1, sbpRepository.requestFactory, PreferenceState.class, "createRequest", "createRequest(Lru/rustore/sdk/pay/internal/network/connection/RequestType;)Lru/rustore/sdk/reactive/single/Single;", 0, 29);
                    Mapper requestMapper = new Mapper(observable2, httpCreatePaymentRequests, 0);
                    PaymentFlowFunction networkErrorToPayError = new PaymentFlowFunction(1, dataSource, PaymentDataSource.class, "getPaymentDto", "getPaymentDto(Lru/rustore/sdk/pay/internal/network/NetworkRequestResult;)Lru/rustore/sdk/pay/internal/payment/data/PaymentDto;", 0, 1);
                    Mapper networkErrorMapper = new Mapper(requestMapper, networkErrorToPayError);
                    PaymentMapper paymentMapper5 = useCase.mapper;
                    PaymentFlowFunction payError = new PaymentFlowFunction(1, paymentMapper5, PaymentMapper.class, "mapToPaymentWithSbp", "mapToPaymentWithSbp(Lru/rustore/sdk/pay/internal/payment/data/PaymentDto;)Lru/rustore/sdk/pay/internal/payment/domain/Payment$Sbp;", 0, 6);
                    Mapper paymentFlowWithSbpErrorMapper = new Mapper(networkErrorMapper, payError);
                    SbpAnalyticsMapper paymentFlowAnalyticsWithSbpMapper = new SbpAnalyticsMapper(purchaseId6, interactor);
                    Mapper analyticsMapper = new Mapper(paymentFlowWithSbpErrorMapper, paymentFlowAnalyticsWithSbpMapper);
                    ValueProvider valueProvider2 = DispatcherProvider.valueProvider;
                    Executor2 $this$asScheduler$iv3 = DispatcherProvider.main();
                    $this$asScheduler$iv3.getClass();
                    Observable subscribeOn2 = new Observable(analyticsMapper, $this$asScheduler$iv3, 0);
                    // Errors go to ErrorActionHandler and success goes to MultiActionLambda, which
                    // also receives the original command; the subscription is kept in the view
                    // model's disposables.
                    StatefulObserver observer = Equality.subscribe(subscribeOn2, new ErrorActionHandler(sbpViewModel, 2), new MultiActionLambda(17, sbpViewModel, paymentState));
                    sbpViewModel.disposables.add(observer);
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    PaymentRequestType res4 = (PaymentRequestType) inputValue;
                    res4.getClass();
                    return ((PreferenceState) this.receiver).createRequest(res4);
                }
                // Variant 15 is the error callback that variant 4 wires into its subscription.
                case 15: {
                    Throwable e = (Throwable) inputValue;
                    e.getClass();
                    ((PaymentPageViewModel) this.receiver).handleError(e);
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    PaymentRequestType res5 = (PaymentRequestType) inputValue;
                    res5.getClass();
                    return ((PreferenceState) this.receiver).createRequest(res5);
                }
                // Variant 17 and the default case both hand a Throwable to
                // PaySheetViewModel.handleError.
                case 17: {
                    Throwable error1 = (Throwable) inputValue;
                    error1.getClass();
                    ((PaySheetViewModel) this.receiver).handleError(error1);
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    PaymentRequestType res6 = (PaymentRequestType) inputValue;
                    res6.getClass();
                    return ((PreferenceState) this.receiver).createRequest(res6);
                }
                // Any variant outside 0 to 18 lands here, so such an instance must be bound to a
                // PaySheetViewModel and receive a Throwable.
                default: {
                    Throwable error2 = (Throwable) inputValue;
                    error2.getClass();
                    ((PaySheetViewModel) this.receiver).handleError(error2);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
    }
}
