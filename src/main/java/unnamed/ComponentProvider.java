/*
 * Builds the payment components on demand from a PaymentDependencies owner. Each provider is
 * created with a fixed index, and each call to invoke builds the component for that index.
 * Dependencies are fetched from the owner's holders with getValue() at call time, cast to the type
 * the constructor needs and passed in. Indexes 0 to 28 are listed cases; any other index builds
 * the ApiClient. Several cases rely on types that other cases build, so the owner's holders link
 * the components together.
 */
package unnamed;

import javax.net.ssl.SSLSocketFactory;

/**
 * super(0) marks this Lambda as taking no arguments, matching Function0.
 */
public final class ComponentProvider extends Lambda implements Function0 {

    /**
     * The source of every dependency, and of the Android context used by cases 7 and 19.
     */
    public final PaymentDependencies owner;
    /**
     * Chooses which component invoke builds; it is set once, so one provider always builds the
     * same kind of object.
     */
    public final int index;

    public ComponentProvider(PaymentDependencies paymentDependencies, int index) {
        super(0);
        this.index = index;
        this.owner = paymentDependencies;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        PaymentDependencies owner = this.owner;
        switch (index) {
            case 0: {
                // Purchase flow built from settings and the logger.
                return new PurchaseFlow((PaymentSettings) owner.paymentSettings.getValue(), (PaymentLogger) owner.paymentLogger.getValue());
            }
            case 1: {
                // Cases 1, 3, 18 and 24 all wrap the value read from owner.componentState, as a
                // reader, writer, observer and monitor.
                return new ComponentStateReader((ComponentState) owner.componentState.getValue());
            }
            case 2: {
                // The sixteen dependencies are fetched in this order, but the constructor takes
                // eventTracker before componentCache and configUpdater. Keep the constructor
                // order, not the fetch order, when editing.
                PurchaseRepository purchaseRepository = (PurchaseRepository) owner.purchaseRepository.getValue();
                ProductRepository productRepository = (ProductRepository) owner.productRepository.getValue();
                OrderRepository orderRepository = (OrderRepository) owner.orderRepository.getValue();
                InvoiceRepository invoiceRepository = (InvoiceRepository) owner.invoiceRepository.getValue();
                SubscriptionRepository subscriptionRepository = (SubscriptionRepository) owner.subscriptionRepository.getValue();
                SourceReader sourceReader = (SourceReader) owner.sourceReader.getValue();
                PaymentMethodStore paymentMethodStore = (PaymentMethodStore) owner.paymentMethodStore.getValue();
                CardStore cardStore = (CardStore) owner.cardStore.getValue();
                TokenStore tokenStore = (TokenStore) owner.tokenStore.getValue();
                ComponentCache componentCache = (ComponentCache) owner.componentCache.getValue();
                ConfigUpdater configUpdater = (ConfigUpdater) owner.configUpdater.getValue();
                EventTracker eventTracker = (EventTracker) owner.eventTracker.getValue();
                ValueHolder valueHolder = (ValueHolder) owner.valueHolder.getValue();
                ModelState modelState = (ModelState) owner.modelState.getValue();
                DeviceInfoProvider deviceInfoProvider = (DeviceInfoProvider) owner.deviceInfoProvider.getValue();
                ThemeProvider themeProvider = (ThemeProvider) owner.themeProvider.getValue();
                return new PaymentInteractor(purchaseRepository, productRepository, orderRepository, invoiceRepository, subscriptionRepository, sourceReader, paymentMethodStore, cardStore, tokenStore, eventTracker, componentCache, configUpdater, valueHolder, modelState, deviceInfoProvider, themeProvider);
            }
            case 3: {
                return new ComponentStateWriter((ComponentState) owner.componentState.getValue());
            }
            case 4: {
                return new SourceReader((SourceHolder) owner.sourceHolder.getValue());
            }
            case 5: {
                // Both values are fetched and null-checked with getClass(), which throws
                // NullPointerException on null, but neither is passed on: ExecutionContext is
                // built with no arguments.
                SchedulerProvider schedulerProvider = (SchedulerProvider) owner.schedulerProvider.getValue();
                DispatcherProvider dispatcherProvider = (DispatcherProvider) owner.dispatcherProvider.getValue();
                schedulerProvider.getClass();
                dispatcherProvider.getClass();
                return new ExecutionContext();
            }
            case 6: {
                return new ResourceFormatter((ResourceProvider) owner.resourceProvider.getValue(), (ValueStore) owner.valueStore.getValue(), (StringProvider) owner.stringProvider.getValue());
            }
            case 7: {
                // The only case besides 19 that uses owner.context directly instead of a held
                // value.
                return new ConfigSource((UserIdProvider) owner.userIdProvider.getValue(), (AppInfoProvider) owner.appInfoProvider.getValue(), (ClockProvider) owner.clockProvider.getValue(), (SessionActivityChecker) owner.sessionActivityChecker.getValue(), (SourceWatcher) owner.sourceWatcher.getValue(), (LocaleProvider) owner.localeProvider.getValue(), owner.context);
            }
            case 8: {
                return new NetworkStateProvider((NetworkMonitor) owner.networkMonitor.getValue(), (ConnectivityChecker) owner.connectivityChecker.getValue());
            }
            case 9: {
                // Same pattern as case 5: four dependencies are fetched and null-checked, then
                // ConfigUpdater is built with no arguments. configSource holds the type that case
                // 7 builds.
                ConfigSource configSource = (ConfigSource) owner.configSource.getValue();
                SessionActivityChecker sessionActivityChecker = (SessionActivityChecker) owner.sessionActivityChecker.getValue();
                ConfigStore configStore = (ConfigStore) owner.configStore.getValue();
                ClockProvider clockProvider = (ClockProvider) owner.clockProvider.getValue();
                configSource.getClass();
                sessionActivityChecker.getClass();
                configStore.getClass();
                clockProvider.getClass();
                return new ConfigUpdater();
            }
            case 10: {
                PaymentStatusChecker paymentStatusChecker = (PaymentStatusChecker) owner.paymentStatusChecker.getValue();
                NotificationSender notificationSender = (NotificationSender) owner.notificationSender.getValue();
                ScreenRouter screenRouter = (ScreenRouter) owner.screenRouter.getValue();
                FeatureFlags featureFlags = (FeatureFlags) owner.featureFlags.getValue();
                EventTracker eventTracker = (EventTracker) owner.eventTracker.getValue();
                ValueHolder valueHolder = (ValueHolder) owner.valueHolder.getValue();
                ModelState modelState = (ModelState) owner.modelState.getValue();
                // The constructor order differs from the fetch order; featureFlags, screenRouter
                // and modelState come first.
                return new PaymentLauncher(featureFlags, screenRouter, modelState, paymentStatusChecker, valueHolder, eventTracker, notificationSender);
            }
            case 11: {
                return new ResponseConverter((DataMapper) owner.dataMapper.getValue());
            }
            case 12: {
                return new StoreReader((ObservableStore) owner.observableStore.getValue(), (PayloadParser) owner.payloadParser.getValue());
            }
            case 13: {
                return new StateHolder((RequestFactory) owner.requestFactory.getValue(), (ResponseHandler) owner.responseHandler.getValue(), (ExecutionContext) owner.executionContext.getValue());
            }
            case 14: {
                return new SourceWatcher((SourceHolder) owner.sourceHolder.getValue());
            }
            case 15: {
                // The crash handler is made fresh here from the tracer config and is not taken
                // from the owner.
                CrashReportHandler crashHandler = new CrashReportHandler((TracerConfig) owner.tracerConfig.getValue());
                return new ModelState(crashHandler);
            }
            case 16: {
                return new PaymentStatusChecker((StatusLoader) owner.statusLoader.getValue(), (StatusCache) owner.statusCache.getValue());
            }
            case 17: {
                return new ConfigLoader((ConfigSource) owner.configSource.getValue(), (ConfigStore) owner.configStore.getValue());
            }
            case 18: {
                return new ComponentStateObserver((ComponentState) owner.componentState.getValue());
            }
            case 19: {
                // The only case that does not build with new: it returns the named
                // SharedPreferences in mode 0, Android's private mode.
                return owner.context.getSharedPreferences("PublicCertificatePrefs", 0);
            }
            case 20: {
                return new StoreFacade((StoreReader) owner.storeReader.getValue());
            }
            case 21: {
                return new PriceCouponParser((CouponListParser) owner.couponListParser.getValue());
            }
            case 22: {
                return new HistoryLoader((HistoryRepository) owner.historyRepository.getValue());
            }
            case 23: {
                return new MetricsReporter((MetricsCollector) owner.metricsCollector.getValue(), (MetricsSender) owner.metricsSender.getValue(), (SourceHolder) owner.sourceHolder.getValue());
            }
            case 24: {
                return new ComponentStateMonitor((ComponentState) owner.componentState.getValue());
            }
            case 25: {
                // Shares paymentStatusChecker, the type case 16 builds, with case 10's launcher.
                return new PaymentResultHandler((PaymentStatusChecker) owner.paymentStatusChecker.getValue(), (DeviceInfoProvider) owner.deviceInfoProvider.getValue(), (FeatureFlags) owner.featureFlags.getValue(), (ValueHolder) owner.valueHolder.getValue(), (ModelState) owner.modelState.getValue());
            }
            case 26: {
                return new AuthInterceptor((AuthTokenProvider) owner.authTokenProvider.getValue(), (AuthStorage) owner.authStorage.getValue());
            }
            case 27: {
                return new StoreSynchronizer((StoreFacade) owner.storeFacade.getValue());
            }
            case 28: {
                UserIdProvider userIdProvider = (UserIdProvider) owner.userIdProvider.getValue();
                SSLSocketFactory sslSocketFactory = (SSLSocketFactory) owner.sslSocketFactory.getValue();
                ObservableStore observableStore = (ObservableStore) owner.observableStore.getValue();
                HostResolver hostResolver = (HostResolver) owner.hostResolver.getValue();
                HeaderProvider headerProvider = (HeaderProvider) owner.headerProvider.getValue();
                TimeoutConfig timeoutConfig = (TimeoutConfig) owner.timeoutConfig.getValue();
                RetryPolicy retryPolicy = (RetryPolicy) owner.retryPolicy.getValue();
                NetworkErrorMapper networkErrorMapper = (NetworkErrorMapper) owner.networkErrorMapper.getValue();
                // The constructor takes observableStore before sslSocketFactory, the reverse of
                // the fetch order.
                return new PreferenceState(userIdProvider, observableStore, sslSocketFactory, hostResolver, headerProvider, timeoutConfig, retryPolicy, networkErrorMapper);
            }
            default: {
                // Reached by any index outside 0 to 28, negatives included. It wraps
                // preferenceState, the type that case 28 builds.
                return new ApiClient((PreferenceState) owner.preferenceState.getValue());
            }
        }
    }
}
