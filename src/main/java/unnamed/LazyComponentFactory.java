/*
 * Builds one dependency object for the payment graph, chosen by a fixed index, on each call to
 * invoke(). The factory holds a PaymentDependencies container. For its index, it reads the needed
 * collaborators from the container's fields with getValue(), then constructs and returns the
 * matching object. Several branches only null-check what they read and return an object made with
 * no arguments. The index is set once in the constructor, so one instance always produces the same
 * kind of object.
 */
package unnamed;

import android.content.Context;

/**
 * Extends the Kotlin Lambda base with arity 0 so it can be used wherever a no-argument Function0
 * is expected.
 */
public final class LazyComponentFactory extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke(). Values 0 to 28 have their own case; every other value,
     * negative or above 28, goes to the default branch.
     */
    public final int index;
    /**
     * Container whose fields are read on each invoke(); this factory never writes to it.
     */
    public final PaymentDependencies component;


    public LazyComponentFactory(PaymentDependencies component, int index) {
        super(0);
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        // Each branch reads its collaborators in the order written, then constructs the object. If
        // a getValue() call throws, the branch stops before anything is built.
        switch (index) {
            case 0:
                // Wraps the container's raw Context without reading any other field.
                PaymentDependencies paymentDependencies = this.component;
                Context context = paymentDependencies.context;
                return new ContextHolder(context);
            case 1:
                TextProvider imageStoreResult = (TextProvider) this.component.clickRouter.getValue();
                ModelState componentStateResult = (ModelState) this.component.modelState.getValue();
                // The getClass() calls here and in other branches act only as null checks. A null
                // dependency throws NullPointerException before the new object is made, even
                // though that object takes no arguments.
                imageStoreResult.getClass();
                componentStateResult.getClass();
                return new ModelController();
            case 2:
                PurchaseResult storeBillingStore = (PurchaseResult) this.component.preferenceState.getValue();
                storeBillingStore.getClass();
                return new PreferenceEditor();
            case 3:
                Context context1 = this.component.context;
                // Returns the result field of the loaded value, not the value that load returns.
                return ResourceLoader.INSTANCE.load(context1).result;
            case 4:
                LayoutStructure addListener = (LayoutStructure) this.component.screenStore.getValue();
                return new ScreenPresenter(addListener);
            case 5:
                // Cases 5, 11 and 22 read the same two fields, productRepository then
                // purchaseRepository, and differ only in the type they build.
                LayoutNode stores = (LayoutNode) this.component.productRepository.getValue();
                ValidationExecutor storeBillingSource = (ValidationExecutor) this.component.purchaseRepository.getValue();
                return new DualHolder(stores, storeBillingSource);
            case 6:
                Purchase billingCache = (Purchase) this.component.listRepository.getValue();
                return new ListPresenter(billingCache);
            case 7:
                ConfigStore result = (ConfigStore) this.component.configStore.getValue();
                AnalyticsTracker storeErrorHandler = (AnalyticsTracker) this.component.analyticsTracker.getValue();
                RequestConfig successHandler = (RequestConfig) this.component.sessionStore.getValue();
                TextFormatter imageLoader = (TextFormatter) this.component.localeProvider.getValue();
                NavigationHolder navigationRouter = (NavigationHolder) this.component.navigationHolder.getValue();
                ModelState analyticsResult = (ModelState) this.component.modelState.getValue();
                // Six dependencies are read first, then null-checked in a different order; all six
                // must be non-null for MainController to be returned.
                result.getClass();
                storeErrorHandler.getClass();
                successHandler.getClass();
                navigationRouter.getClass();
                imageLoader.getClass();
                analyticsResult.getClass();
                return new MainController();
            case 8:
                MarketAllowValidator result1 = (MarketAllowValidator) this.component.couponListParser.getValue();
                return new SingleCouponParser(result1);
            case 9:
                DataSource promoCodeResult = (DataSource) this.component.dataSource.getValue();
                ComponentState screenResult = (ComponentState) this.component.itemSource.getValue();
                return new DataPresenter(promoCodeResult, screenResult);
            case 10:
                FeatureFlags purchaseResult = (FeatureFlags) this.component.featureFlags.getValue();
                RemoteConfig sessionManager = (RemoteConfig) this.component.remoteConfig.getValue();
                purchaseResult.getClass();
                sessionManager.getClass();
                return new FeatureController();
            case 11:
                LayoutNode useCaseResult = (LayoutNode) this.component.productRepository.getValue();
                ValidationExecutor userRepository = (ValidationExecutor) this.component.purchaseRepository.getValue();
                return new ProductSync(useCaseResult, userRepository);
            case 12:
                UrlProcessor presentationResult = (UrlProcessor) this.component.userStore.getValue();
                ScreenPresenter navigationResult = (ScreenPresenter) this.component.screenPresenter.getValue();
                return new UserPresenter(presentationResult, navigationResult);
            case 13:
                // Cases 13, 16 and 28 all build from componentState, producing StateHolder,
                // ComponentPresenter and ComponentView respectively.
                ComponentStore componentStore = (ComponentStore) this.component.componentState.getValue();
                return new StateHolder(componentStore);
            case 14:
                DialogController dialogController = (DialogController) this.component.dialogController.getValue();
                dialogController.getClass();
                return new DialogBuilder();
            case 15:
                MainController mainController = (MainController) this.component.mainController.getValue();
                mainController.getClass();
                // The argument 28 is passed through as given; mainController is only checked for
                // null.
                return new IndexedCallback(28);
            case 16:
                ComponentStore presenterStore = (ComponentStore) this.component.componentState.getValue();
                return new ComponentPresenter(presenterStore);
            case 17:
                CouponRepository couponRepository = (CouponRepository) this.component.couponRepository.getValue();
                PriceCouponParser priceCouponParser = (PriceCouponParser) this.component.priceCouponParser.getValue();
                SingleCouponParser singleCouponParser = (SingleCouponParser) this.component.singleCouponParser.getValue();
                return new CouponSources(couponRepository, priceCouponParser, singleCouponParser);
            case 18:
                EmptyHandler emptyHandler = (EmptyHandler) this.component.emptyHandler.getValue();
                emptyHandler.getClass();
                return new EmptyMarker();
            case 19:
                LayoutStore storeRecoveryCoordinator = (LayoutStore) this.component.layoutStore.getValue();
                ResourceStore commandResolver = (ResourceStore) this.component.resourceStore.getValue();
                EmptyHolder resultRunner = (EmptyHolder) this.component.emptyHolder.getValue();
                NavigationHolder mediaRequester = (NavigationHolder) this.component.navigationHolder.getValue();
                MediaRequester persistentDataManager = (MediaRequester) this.component.textProvider.getValue();
                ComponentState lifecycleCoordinator = (ComponentState) this.component.itemSource.getValue();
                ModelState lifecycleDispatcher = (ModelState) this.component.modelState.getValue();
                // Arguments go in this order: textProvider, emptyHolder, modelState, layoutStore,
                // itemSource, navigationHolder, resourceStore. Case 24 passes the same seven
                // fields in the same order to ItemPresenter. The local variable names do not match
                // the fields they hold, so go by the field names when reordering.
                return new ItemController(persistentDataManager, resultRunner, lifecycleDispatcher, storeRecoveryCoordinator, lifecycleCoordinator, mediaRequester, commandResolver);
            case 20:
                VisuallyDisabledAccessibilityHelper eventStore = (VisuallyDisabledAccessibilityHelper) this.component.navigationSource.getValue();
                // Builds a NavigationHolder from navigationSource, whereas cases 7, 19 and 24 read
                // an existing NavigationHolder from the navigationHolder field.
                return new NavigationHolder(eventStore);
            case 21:
                WmBackgroundUseCase event = (WmBackgroundUseCase) this.component.pageStore.getValue();
                return new PageHolder(event);
            case 22:
                LayoutNode eventRunner = (LayoutNode) this.component.productRepository.getValue();
                ValidationExecutor transactionManager = (ValidationExecutor) this.component.purchaseRepository.getValue();
                return new ProductPresenter(eventRunner, transactionManager);
            case 23:
                TextProcessor eventCoordinator = (TextProcessor) this.component.billingStore.getValue();
                BooleanInterpolatorFactory eventProcessor = (BooleanInterpolatorFactory) this.component.billingSource.getValue();
                BooleanArrayEvaluator storeResultMapper = (BooleanArrayEvaluator) this.component.billingCache.getValue();
                // The three billing fields are passed in the order read: billingStore,
                // billingSource, billingCache.
                return new BillingHolder(eventCoordinator, eventProcessor, storeResultMapper);
            case 24:
                LayoutStore payloadValidator = (LayoutStore) this.component.layoutStore.getValue();
                ResourceStore emptyMarker = (ResourceStore) this.component.resourceStore.getValue();
                EmptyHolder networkError = (EmptyHolder) this.component.emptyHolder.getValue();
                MediaRequester ioError = (MediaRequester) this.component.textProvider.getValue();
                NavigationHolder timeoutError = (NavigationHolder) this.component.navigationHolder.getValue();
                ComponentState rateLimitInterceptor = (ComponentState) this.component.itemSource.getValue();
                ModelState coroutineRetryHandler = (ModelState) this.component.modelState.getValue();
                return new ItemPresenter(ioError, networkError, coroutineRetryHandler, payloadValidator, rateLimitInterceptor, timeoutError, emptyMarker);
            case 25:
                ImageStore unexpectedError = (ImageStore) this.component.imageStore.getValue();
                DialogController parseErrorHandler = (DialogController) this.component.dialogController.getValue();
                return new ImagePresenter(unexpectedError, parseErrorHandler);
            case 26:
                WmBackgroundUseCase httpErrorHandler = (WmBackgroundUseCase) this.component.pageStore.getValue();
                return new PagePresenter(httpErrorHandler);
            case 27:
                PurchaseResult exceptionMapper = (PurchaseResult) this.component.preferenceState.getValue();
                exceptionMapper.getClass();
                // Builds a FeatureFlags after only null-checking preferenceState; case 10 reads a
                // FeatureFlags from the featureFlags field instead.
                return new FeatureFlags();
            case 28:
                ComponentStore tokenProvider = (ComponentStore) this.component.componentState.getValue();
                return new ComponentView(tokenProvider);
            default:
                // Reached for index 29 and any other value not listed; builds an EmptyHolder from
                // selectorStore.
                WineDetachedAccessibleSelector selector = (WineDetachedAccessibleSelector) this.component.selectorStore.getValue();
                return new EmptyHolder(selector);
        }
    }
}
