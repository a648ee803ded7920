/*
 * Builds one payment-side object on demand. Each instance is bound at construction to an integer
 * id, and invoke switches on that id to choose which type to create. Every branch pulls its
 * collaborators from the shared PaymentDependencies, mostly by calling getValue on a holder and
 * casting the result, then passes them to a constructor; Context and ConsoleApplicationId are read
 * as plain fields instead. Ids 0 to 28 each map to one type, and any other id, negative or 29 and
 * above, falls to the default branch and builds a DraftRepository. A holder that yields a value of
 * another type fails with ClassCastException at its cast.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import ru.rustore.sdk.pay.internal.network.ssl.CompositeX509TrustManagerApi24;
import ru.rustore.sdk.pay.model.ConsoleApplicationId;

public final class ServiceFactory2 extends g73 implements vn2 {
    /**
     * Fixed selector for invoke, so one instance always builds the same kind of object; a
     * different product needs a separate instance with another id.
     */
    public final int id;
    /**
     * Shared source of every collaborator; the branches below only read from it and never write to
     * it.
     */
    public final PaymentDependencies dependencies;

    public ServiceFactory2(PaymentDependencies paymentDependencies, int i) {
        super(0);
        this.id = i;
        this.dependencies = paymentDependencies;
    }

    @Override
    public final Object invoke() {
        // Every branch ends in new, so each invoke returns a fresh object; any sharing of
        // collaborators between results comes from the holders read here, not from this class.
        switch (this.id) {
            case 0:
                Object value = this.dependencies.purchaseClient.getValue();
                PurchaseClient purchaseClient = (PurchaseClient) value;
                Object value2 = this.dependencies.appInfoRepository.getValue();
                AppInfoRepository appInfoRepository = (AppInfoRepository) value2;
                Object value3 = this.dependencies.deepLinkHandler.getValue();
                DeepLinkHandler deepLinkHandler = (DeepLinkHandler) value3;
                Object value4 = this.dependencies.paymentInteractor.getValue();
                PaymentInteractor paymentInteractor = (PaymentInteractor) value4;
                return new PurchaseFlowHandler(purchaseClient, appInfoRepository, deepLinkHandler, paymentInteractor);
            case 1:
                Object value5 = this.dependencies.atomicHolder.getValue();
                AtomicHolder atomicHolder = (AtomicHolder) value5;
                Object value6 = this.dependencies.initializationManager.getValue();
                InitializationManager initializationManager = (InitializationManager) value6;
                Object value7 = this.dependencies.exceptionListenerHolder.getValue();
                ExceptionListenerHolder exceptionListenerHolder = (ExceptionListenerHolder) value7;
                Object value8 = this.dependencies.modelHolder.getValue();
                ModelHolder modelHolder = (ModelHolder) value8;
                Object value9 = this.dependencies.debugModeProvider.getValue();
                DebugModeProvider debugModeProvider = (DebugModeProvider) value9;
                Object value10 = this.dependencies.versionCodeProvider.getValue();
                VersionCodeProvider versionCodeProvider = (VersionCodeProvider) value10;
                // The constructor order differs from the read order: initializationManager goes
                // first and atomicHolder fourth, so reordering the reads must not be copied into
                // the argument list.
                return new ObservableStore(initializationManager, modelHolder, exceptionListenerHolder, atomicHolder, debugModeProvider, versionCodeProvider);
            case 2:
                Object value11 = this.dependencies.modelStateObserver.getValue();
                ModelStateObserver modelStateObserver = (ModelStateObserver) value11;
                Object value12 = this.dependencies.observableStore.getValue();
                ObservableStore observableStore = (ObservableStore) value12;
                // Both inputs come from holders in the dependencies, not from calling branches 9
                // and 1 of this switch, even though those branches construct objects of the same
                // types.
                return new StoreObserver(modelStateObserver, observableStore);
            case 3:
                Object value13 = this.dependencies.trustManagers.getValue();
                List list = (List) value13;
                // getClass forces a NullPointerException for a null list, so a null never reaches
                // CompositeX509TrustManagerApi24.
                list.getClass();
                return new CompositeX509TrustManagerApi24(list);
            case 4:
                Object value14 = this.dependencies.eventStore.getValue();
                EventStore eventStore = (EventStore) value14;
                // A new MultiModeLoader is made on every call rather than read from the
                // dependencies, so each EventProcessor gets its own instance.
                MultiModeLoader multiModeLoader = new MultiModeLoader(27);
                return new EventProcessor(eventStore, multiModeLoader);
            case 5:
                Object value15 = this.dependencies.versionNameManager.getValue();
                VersionNameManager versionNameManager = (VersionNameManager) value15;
                // Context is taken straight from the field, not through getValue, so it is passed
                // exactly as stored in the dependencies.
                Context context = this.dependencies.context;
                return new ContextResourceProvider(versionNameManager, context);
            case 6:
                Object value16 = this.dependencies.actionStore.getValue();
                ActionStore actionStore = (ActionStore) value16;
                return new ActionHandler(actionStore);
            case 7:
                Object value17 = this.dependencies.emptyHolder.getValue();
                EmptyHolder emptyHolder = (EmptyHolder) value17;
                Object value18 = this.dependencies.featureManager.getValue();
                FeatureManager featureManager = (FeatureManager) value18;
                // Both values are null-checked through getClass; a null from either holder throws
                // before FeatureChecker is built.
                emptyHolder.getClass();
                featureManager.getClass();
                return new FeatureChecker();
            case 8:
                Object value19 = this.dependencies.urlConstants.getValue();
                UrlConstants urlConstants = (UrlConstants) value19;
                Object value20 = this.dependencies.configStore.getValue();
                ConfigStore configStore = (ConfigStore) value20;
                // Branch 24 reads the same two inputs and builds UrlProvider instead; the two
                // branches differ only in the type they construct.
                return new UrlRepository(urlConstants, configStore);
            case 9:
                Object value21 = this.dependencies.modelState.getValue();
                ModelState modelState = (ModelState) value21;
                return new ModelStateObserver(modelState);
            case 10:
                Object value22 = this.dependencies.componentState.getValue();
                ComponentState componentState = (ComponentState) value22;
                return new ComponentStateObserver(componentState);
            case 11:
                Object value23 = this.dependencies.couponListParser.getValue();
                ((CouponListParser) value23).getClass();
                return new CouponMapper();
            case 12:
                Object value25 = this.dependencies.stateHolder.getValue();
                StateHolder2 stateHolder2 = (StateHolder2) value25;
                return new StateRepository(stateHolder2);
            case 13:
                Object value26 = this.dependencies.metaStorage.getValue();
                MetaStorage metaStorage = (MetaStorage) value26;
                Object value27 = this.dependencies.paymentMethodsParser.getValue();
                PaymentMethodsParser paymentMethodsParser = (PaymentMethodsParser) value27;
                return new PaymentMethodsRepository(metaStorage, paymentMethodsParser);
            case 14:
                ConsoleApplicationId consoleApplicationId = this.dependencies.consoleApplicationId;
                Object value28 = this.dependencies.referenceParser.getValue();
                ReferenceParser referenceParser = (ReferenceParser) value28;
                MultiModeLoader multiModeLoader2 = new MultiModeLoader(24);
                // Like branch 4, this makes a fresh MultiModeLoader per call, but with 24 instead
                // of 27.
                return new ApplicationRequestFactory(consoleApplicationId, referenceParser, multiModeLoader2);
            case 15:
                Object value29 = this.dependencies.purchaseLoader.getValue();
                PurchaseLoader purchaseLoader = (PurchaseLoader) value29;
                return new PurchaseClient(purchaseLoader);
            case 16:
                Object value30 = this.dependencies.paymentsCache.getValue();
                PaymentsCache paymentsCache = (PaymentsCache) value30;
                Object value31 = this.dependencies.subscriptionsCache.getValue();
                SubscriptionsCache subscriptionsCache = (SubscriptionsCache) value31;
                Object value32 = this.dependencies.referenceCache.getValue();
                ReferenceCache referenceCache = (ReferenceCache) value32;
                Object value33 = this.dependencies.purchaseResultProvider.getValue();
                PurchaseResultProvider purchaseResultProvider = (PurchaseResultProvider) value33;
                Object value34 = this.dependencies.stateRepository.getValue();
                StateRepository stateRepository = (StateRepository) value34;
                Object value35 = this.dependencies.vatInfoProvider.getValue();
                VatInfoProvider vatInfoProvider = (VatInfoProvider) value35;
                Object value36 = this.dependencies.availabilityProvider.getValue();
                AvailabilityProvider availabilityProvider = (AvailabilityProvider) value36;
                Object value37 = this.dependencies.componentLoader.getValue();
                ComponentLoader componentLoader = (ComponentLoader) value37;
                Object value38 = this.dependencies.urlRepository.getValue();
                UrlRepository urlRepository = (UrlRepository) value38;
                Object value39 = this.dependencies.analyticsService.getValue();
                AnalyticsService analyticsService = (AnalyticsService) value39;
                Object value40 = this.dependencies.modelState.getValue();
                ModelState modelState2 = (ModelState) value40;
                // Eleven collaborators are passed in the order they were read; modelState is also
                // read by branches 9, 17 and the default branch.
                return new PaymentRepository(paymentsCache, subscriptionsCache, referenceCache, purchaseResultProvider, stateRepository, vatInfoProvider, availabilityProvider, componentLoader, urlRepository, analyticsService, modelState2);
            case 17:
                Object value41 = this.dependencies.versionNameManager.getValue();
                VersionNameManager versionNameManager2 = (VersionNameManager) value41;
                Object value42 = this.dependencies.modelState.getValue();
                ModelState modelState3 = (ModelState) value42;
                return new VersionStateProvider(versionNameManager2, modelState3);
            case 18:
                Object value43 = this.dependencies.sourceProvider.getValue();
                SourceProvider sourceProvider = (SourceProvider) value43;
                return new SourceHolder(sourceProvider);
            case 19:
                Object value44 = this.dependencies.subscriptionsLoader.getValue();
                SubscriptionsLoader subscriptionsLoader = (SubscriptionsLoader) value44;
                Object value45 = this.dependencies.purchaseStatusProvider.getValue();
                PurchaseStatusProvider purchaseStatusProvider = (PurchaseStatusProvider) value45;
                Object value46 = this.dependencies.subscriptionRemover.getValue();
                SubscriptionRemover subscriptionRemover = (SubscriptionRemover) value46;
                subscriptionsLoader.getClass();
                purchaseStatusProvider.getClass();
                subscriptionRemover.getClass();
                // A null from any of the three holders throws NullPointerException through
                // getClass before construction.
                return new SubscriptionsInteractor();
            case 20:
                Object value47 = this.dependencies.callbackManager.getValue();
                ((CallbackManager) value47).getClass();
                return new CallbackDispatcher();
            case 21:
                Object value48 = this.dependencies.emptyMarker.getValue();
                EmptyMarker emptyMarker = (EmptyMarker) value48;
                Object value49 = this.dependencies.paymentMethodLoader.getValue();
                PaymentMethodLoader paymentMethodLoader = (PaymentMethodLoader) value49;
                emptyMarker.getClass();
                paymentMethodLoader.getClass();
                return new FeatureManager();
            case 22:
                Object value50 = this.dependencies.appInfoSource.getValue();
                AppInfoSource appInfoSource = (AppInfoSource) value50;
                return new AppInfoRepository(appInfoSource);
            case 23:
                Object value51 = this.dependencies.componentState.getValue();
                ComponentState componentState2 = (ComponentState) value51;
                return new ComponentLoader(componentState2);
            case 24:
                Object value52 = this.dependencies.urlConstants.getValue();
                UrlConstants urlConstants2 = (UrlConstants) value52;
                Object value53 = this.dependencies.configStore.getValue();
                ConfigStore configStore2 = (ConfigStore) value53;
                return new UrlProvider(urlConstants2, configStore2);
            case 25:
                Object value54 = this.dependencies.stateHolder.getValue();
                ((StateHolder2) value54).getClass();
                return new StateReader();
            case 26:
                Object value55 = this.dependencies.callbackManager.getValue();
                CallbackManager callbackManager = (CallbackManager) value55;
                return new CallbackRegistry(callbackManager);
            case 27:
                Object value56 = this.dependencies.subscriptionsSource.getValue();
                SubscriptionsSource subscriptionsSource = (SubscriptionsSource) value56;
                Object value57 = this.dependencies.couponListParser.getValue();
                CouponListParser couponListParser = (CouponListParser) value57;
                // The arguments are swapped relative to the reads: couponListParser goes first and
                // subscriptionsSource second.
                return new PaymentMethodsParser(couponListParser, subscriptionsSource);
            case 28:
                Object value58 = this.dependencies.paymentStateProvider.getValue();
                PaymentStateProvider paymentStateProvider = (PaymentStateProvider) value58;
                Object value59 = this.dependencies.paymentStatusProvider.getValue();
                PaymentStatusProvider paymentStatusProvider = (PaymentStatusProvider) value59;
                return new ReferencePair(paymentStateProvider, paymentStatusProvider);
            // Catches every id outside 0 to 28, so such an id produces a DraftRepository rather
            // than an exception.
            default:
                Object value60 = this.dependencies.paymentStateProvider.getValue();
                PaymentStateProvider paymentStateProvider2 = (PaymentStateProvider) value60;
                Object value61 = this.dependencies.purchaseCallbackManager.getValue();
                PurchaseCallbackManager purchaseCallbackManager = (PurchaseCallbackManager) value61;
                Object value62 = this.dependencies.subscriptionsLoader.getValue();
                SubscriptionsLoader subscriptionsLoader2 = (SubscriptionsLoader) value62;
                Object value63 = this.dependencies.draftProvider.getValue();
                DraftProvider draftProvider = (DraftProvider) value63;
                Object value64 = this.dependencies.draftLoader.getValue();
                DraftLoader draftLoader = (DraftLoader) value64;
                Object value65 = this.dependencies.draftCache.getValue();
                DraftCache draftCache = (DraftCache) value65;
                Object value66 = this.dependencies.modelState.getValue();
                ModelState modelState4 = (ModelState) value66;
                // draftCache, draftLoader and draftProvider are passed in the reverse of their
                // read order; keep the constructor's order when editing.
                return new DraftRepository(paymentStateProvider2, purchaseCallbackManager, draftCache, draftLoader, draftProvider, subscriptionsLoader2, modelState4);
        }
    }
}
