/*
 * Wires the object graph behind the payment UI's root container from five tool bundles. Builder
 * collects the bundles, rejects null setter arguments and checks at build time that all five were
 * set, then constructs RootContainerComponentImpl, whose constructor runs initialize to fill every
 * Provider field in dependency order. Small nested Provider classes each look up one service from
 * a bundle on every get() call. A router cycle is broken with an empty DelegateFactory that is
 * handed to consumers first and given its delegate once the router exists. View-model factories go
 * into one class-keyed map and screen factories into another, which feeds PaylibFragmentFactory.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi;

import android.content.Context;

import com.obvator.paylib.paylibdomain.api.cards.CardsHolder;
import com.obvator.paylib.paylibdomain.api.deeplink.DeeplinkHandler;
import com.obvator.paylib.paylibdomain.api.deeplink.PaylibDeeplinkFactory;
import com.obvator.paylib.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor;
import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools;
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder;
import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor;
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MobileBPaymentsInteractor;
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor;
import com.obvator.paylib.paylibdomain.api.payment.PaymentMethodSelector;
import com.obvator.paylib.paylibdomain.api.sbol.interactors.SbolAvailabilityInteractor;
import com.obvator.paylib.paylibdomain.api.sbp.interactors.BanksInteractor;
import com.obvator.paylib.paylibdomain.api.subscriptions.SubscriptionsInteractor;
import com.obvator.paylib.paylibdomain.api.tbank.interactors.TBankAvailabilityInteractor;
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.api.deviceauth.DeviceAuthDelegate;
import com.obvator.paylib.paylibnative.api.presentation.PaylibHostRouter;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsFactory;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker;
import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.common.CommonDependenciesFactory;
import com.obvator.paylib.paylibnative.ui.common.CommonHelperFactory;
import com.obvator.paylib.paylibnative.ui.common.error.ErrorHandlerFactory;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.core.common.PurchaseCommonHelperFactory;
import com.obvator.paylib.paylibnative.ui.core.interactors.sbp.SbpInteractor;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseActionFactory;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseStatusActionFactory;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.PurchaseDataProviderFactory;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.PurchaseStateMapperFactory;
import com.obvator.paylib.paylibnative.ui.core.purchase.models.PurchaseDetailsViewModelFactory;
import com.obvator.paylib.paylibnative.ui.core.purchase.models.PurchaseViewModelFactory;
import com.obvator.paylib.paylibnative.ui.core.sbolpay.SbolPayFactory;
import com.obvator.paylib.paylibnative.ui.deviceauth.DeviceAuthViewModelFactory;
import com.obvator.paylib.paylibnative.ui.di.NativeDependencies;
import com.obvator.paylib.paylibnative.ui.domain.savecardscreen.SaveCardScreen;
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherInteractor;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherUseCaseFactory;
import com.obvator.paylib.paylibnative.ui.rootcontainer.RootContainer;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouterFactory;
import com.obvator.paylib.paylibnative.ui.screens.banks.BanksPresenter;
import com.obvator.paylib.paylibnative.ui.screens.banks.BanksPresenterFactory;
import com.obvator.paylib.paylibnative.ui.screens.banks.BanksViewModel;
import com.obvator.paylib.paylibnative.ui.screens.banks.BanksViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.cards.CardsPresenter;
import com.obvator.paylib.paylibnative.ui.screens.cards.CardsPresenterFactory;
import com.obvator.paylib.paylibnative.ui.screens.cards.CardsViewModel;
import com.obvator.paylib.paylibnative.ui.screens.cards.CardsViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.cardsaving.CardSavingFactory;
import com.obvator.paylib.paylibnative.ui.screens.cardsaving.CardSavingScreen;
import com.obvator.paylib.paylibnative.ui.screens.cardsaving.CardSavingViewModel;
import com.obvator.paylib.paylibnative.ui.screens.cardsaving.CardSavingViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.deeplinkresult.DeeplinkResultFactory;
import com.obvator.paylib.paylibnative.ui.screens.deeplinkresult.DeeplinkResultScreen;
import com.obvator.paylib.paylibnative.ui.screens.deeplinkresult.DeeplinkResultViewModel;
import com.obvator.paylib.paylibnative.ui.screens.deeplinkresult.DeeplinkResultViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.invoice.InvoiceFactory;
import com.obvator.paylib.paylibnative.ui.screens.invoice.InvoiceScreen;
import com.obvator.paylib.paylibnative.ui.screens.invoice.InvoiceViewModel;
import com.obvator.paylib.paylibnative.ui.screens.invoice.InvoiceViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceDetailsReducerFactory;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.PaymentButtonMapperFactory;
import com.obvator.paylib.paylibnative.ui.screens.loading.LoadingPresenterFactory;
import com.obvator.paylib.paylibnative.ui.screens.loading.LoadingScreen;
import com.obvator.paylib.paylibnative.ui.screens.loading.LoadingViewModel;
import com.obvator.paylib.paylibnative.ui.screens.loading.LoadingViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.manualupdate.ManualUpdateFactory;
import com.obvator.paylib.paylibnative.ui.screens.manualupdate.ManualUpdateScreen;
import com.obvator.paylib.paylibnative.ui.screens.manualupdate.ManualUpdateViewModel;
import com.obvator.paylib.paylibnative.ui.screens.manualupdate.ManualUpdateViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.mobileb.MobileBFactory;
import com.obvator.paylib.paylibnative.ui.screens.mobileb.MobileBScreen;
import com.obvator.paylib.paylibnative.ui.screens.mobileb.MobileBViewModel;
import com.obvator.paylib.paylibnative.ui.screens.mobileb.MobileBViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.MobileConfirmFactory;
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.MobileConfirmScreen;
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.MobileConfirmViewModel;
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.MobileConfirmViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.SmsCodeValidatorFactory;
import com.obvator.paylib.paylibnative.ui.screens.payment.PaymentPresenter;
import com.obvator.paylib.paylibnative.ui.screens.payment.PaymentPresenterFactory;
import com.obvator.paylib.paylibnative.ui.screens.payment.PaymentViewModel;
import com.obvator.paylib.paylibnative.ui.screens.payment.PaymentViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorFactory;
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorScreen;
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorViewModel;
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.paymentsuccess.PaymentSuccessScreen;
import com.obvator.paylib.paylibnative.ui.screens.paymentsuccess.PaymentSuccessScreenFactory;
import com.obvator.paylib.paylibnative.ui.screens.paymentsuccess.PaymentSuccessViewModel;
import com.obvator.paylib.paylibnative.ui.screens.paymentsuccess.PaymentSuccessViewModelFactory;
import com.obvator.paylib.paylibnative.ui.screens.webpayment.WebPaymentScreen;
import com.obvator.paylib.paylibnative.ui.screens.webpayment.WebPaymentStateFactory;
import com.obvator.paylib.paylibnative.ui.screens.webpayment.WebPaymentViewModel;
import com.obvator.paylib.paylibnative.ui.screens.webpayment.WebPaymentViewModelFactory;
import com.obvator.paylib.paylibnative.ui.widgets.bistro.BistroWidgetFactory;
import com.obvator.paylib.paylibnative.ui.widgets.card.CardWidgetFactory;
import com.obvator.paylib.paylibnative.ui.widgets.card.domain.CardDomainFactory;
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObjectsFactory;
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.mappers.CardViewObjectsMapperFactory;
import com.obvator.paylib.paylibnative.ui.widgets.mobile.MobileWidgetFactory;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysHelperFactory;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysWidgetFactory;
import com.obvator.paylib.paylibnative.ui.widgets.sbolpay.SbolPayWidgetFactory;
import com.obvator.paylib.paylibnative.ui.widgets.tbank.TBankWidgetFactory;
import com.obvator.paylib.paylibnative.ui.widgets.webpay.WebPayWidgetFactory;
import com.obvator.paylib.paylibnetwork.api.domain.WebViewCertificateVerifier;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient;
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import unnamed.DelegateFactory;
import unnamed.Assertions;
import unnamed.ObserverHolder;
import unnamed.MapProviderFactory;
import unnamed.LazyProvider;
import unnamed.SharedUtils;
import unnamed.MapBuilder;
import unnamed.DoubleCheck;
import unnamed.FragmentFactory;

/**
 * Holds only the static builder entry point and two nested classes. The abstract outer class is
 * never instantiated in the shown code; callers reach a component through builder().build(), which
 * returns the RootContainerComponent interface rather than this type.
 */
public abstract class DaggerRootContainerComponent {
    /**
     * Each call makes a new Builder with all five bundle fields null, so builders never share
     * state, and every one of the five setters must be called before build() succeeds.
     */
    public static DaggerRootContainerComponent.Builder builder() {
        return new DaggerRootContainerComponent.Builder();
    }

    /**
     * Collects the five bundles that RootContainerComponentImpl needs. Setters return this so
     * calls chain in any order. Calling a setter twice replaces the earlier value. The fields are
     * public and can also be assigned directly, which skips the setter's null check but not the
     * check in build().
     */
    public static final class Builder {
        public NativeDependencies nativeDependencies;

        public PaylibPaymentTools paymentTools;

        public PaylibDomainTools domainTools;

        public PaylibLoggingTools loggingTools;

        public PaylibPlatformTools platformTools;

        public Builder() {}

        /**
         * Objects.requireNonNull throws NullPointerException here at the call site, so a null
         * bundle is reported when it is passed in, not later when build() or a provider runs. The
         * same pattern holds for the other four setters.
         */
        public DaggerRootContainerComponent.Builder nativeDependencies(NativeDependencies
                nativeDependencies) {
            Objects.requireNonNull(nativeDependencies);
            this.nativeDependencies = nativeDependencies;
            return this;
        }

        /**
         * Supplies the purchases and applications network clients that the two purchase action
         * factories in initialize depend on.
         */
        public DaggerRootContainerComponent.Builder paymentTools(PaylibPaymentTools paymentTools) {
            Objects.requireNonNull(paymentTools);
            this.paymentTools = paymentTools;
            return this;
        }

        /**
         * The domain bundle is the source of most interactors and holders, for example invoice,
         * cards, banks, deeplink, subscriptions and payment-method selection.
         */
        public DaggerRootContainerComponent.Builder domainTools(PaylibDomainTools domainTools) {
            Objects.requireNonNull(domainTools);
            this.domainTools = domainTools;
            return this;
        }

        /**
         * The logging bundle is kept as a field of the component as well as captured by
         * LoggerFactoryProvider, because getLoggerFactory reads it directly.
         */
        public DaggerRootContainerComponent.Builder loggingTools(PaylibLoggingTools loggingTools) {
            Objects.requireNonNull(loggingTools);
            this.loggingTools = loggingTools;
            return this;
        }

        /**
         * The platform bundle provides only the Android Context and the coroutine dispatchers in
         * this graph.
         */
        public DaggerRootContainerComponent.Builder platformTools(PaylibPlatformTools platformTools)
                {
            Objects.requireNonNull(platformTools);
            this.platformTools = platformTools;
            return this;
        }

        /**
         * Checks the five bundles in the listed order. If a check fails by throwing, the later
         * checks do not run. Each successful call creates a separate component with its own
         * providers and wrappers; two components built from one builder share only the bundle
         * objects passed in.
         */
        public RootContainerComponent build() {
            SharedUtils.checkBuilderRequirement(nativeDependencies, NativeDependencies.class);
            SharedUtils.checkBuilderRequirement(paymentTools, PaylibPaymentTools.class);
            SharedUtils.checkBuilderRequirement(domainTools, PaylibDomainTools.class);
            SharedUtils.checkBuilderRequirement(loggingTools, PaylibLoggingTools.class);
            SharedUtils.checkBuilderRequirement(platformTools, PaylibPlatformTools.class);
            return new DaggerRootContainerComponent.RootContainerComponentImpl(nativeDependencies,
                    paymentTools, domainTools, loggingTools, platformTools);
        }
    }

    /**
     * Implements RootContainerComponent. Only nativeDependencies and loggingTools are stored as
     * fields, because some interface getters read them directly. The other three bundles survive
     * only inside the provider objects that initialize creates from them.
     */
    public static final class RootContainerComponentImpl implements RootContainerComponent {
        public final DaggerRootContainerComponent.RootContainerComponentImpl self;

        /**
         * Read directly by getLauncherInteractor, getConfig and getHostRouter, which bypass the
         * Provider fields.
         */
        public final NativeDependencies nativeDependencies;

        public final PaylibLoggingTools loggingTools;

        /**
         * Raw javax.inject.Provider fields, all null until initialize assigns them. Each create
         * call below receives the objects these fields hold at that moment. A field used as an
         * argument before its own assignment would pass null, so reordering initialize must keep
         * every producer ahead of its consumers. The router delegate is the single exception,
         * handled through DelegateFactory.
         */
        public Provider rootContainerImplProvider;
        public Provider hostRouterProvider;
        public Provider launcherStateHolderProvider;
        public Provider analyticsTrackerProvider;
        public Provider configProvider;
        public Provider contextProvider;
        public Provider banksInteractorProvider;
        public Provider sbpInteractorProvider;
        public Provider finishCodeReceiverProvider;
        public Provider routerDelegateImplProvider;
        public Provider loggerFactoryProvider;
        public Provider banksViewModelFactoryProvider;
        public Provider invoiceHolderProvider;
        public Provider invoicePaymentInteractorProvider;
        public Provider coroutineDispatchersProvider;
        public Provider paymentWaysHelperProvider;
        public Provider deeplinkHandlerProvider;
        public Provider paylibDeeplinkFactoryProvider;
        public Provider sbolAvailabilityInteractorProvider;
        public Provider deeplinkSupportInteractorProvider;
        public Provider sbolPayProvider;
        public Provider paymentMethodSelectorProvider;
        public Provider sbolPayWidgetFactoryProvider;
        public Provider cardViewObjectsProvider;
        public Provider cardsHolderProvider;
        public Provider saveCardScreenProvider;
        public Provider cardsViewModelFactoryProvider;
        public Provider deviceAuthDelegateProvider;
        public Provider deviceAuthViewModelFactoryProvider;
        public Provider analyticsFactoryProvider;
        public Provider purchaseStateMapperProvider;
        public Provider purchasesNetworkClientProvider;
        public Provider applicationsNetworkClientProvider;
        public Provider purchaseActionFactoryProvider;
        public Provider purchaseCommonHelperProvider;
        public Provider purchaseViewModelProvider;
        public Provider launcherStateProvider;
        public Provider commonHelperProvider;
        public Provider errorHandlerProvider;
        public Provider paymentViewModelFactoryProvider;
        public Provider mobileBPaymentsInteractorProvider;
        public Provider mobileBViewModelFactoryProvider;
        public Provider launcherUseCaseProvider;
        public Provider purchaseDataProviderProvider;
        public Provider purchaseStatusActionFactoryProvider;
        public Provider purchaseDetailsViewModelProvider;
        public Provider subscriptionsInteractorProvider;
        public Provider loadingViewModelFactoryProvider;
        public Provider webPaymentViewModelFactoryProvider;
        public Provider deeplinkResultViewModelFactoryProvider;
        public Provider paymentSuccessViewModelFactoryProvider;
        public Provider paymentErrorViewModelFactoryProvider;
        public Provider cardSavingViewModelFactoryProvider;
        public Provider invoiceDetailsReducerProvider;
        public Provider paymentButtonMapperProvider;
        public Provider bistroWidgetFactoryProvider;
        public Provider tBankAvailabilityInteractorProvider;
        public Provider tBankWidgetFactoryProvider;
        public Provider mobileWidgetFactoryProvider;
        public Provider webPayWidgetFactoryProvider;
        public Provider cardDomainProvider;
        public Provider cardViewObjectsMapperProvider;
        public Provider cardWidgetFactoryProvider;
        public Provider paymentWaysWidgetFactoryProvider;
        public Provider invoiceViewModelFactoryProvider;
        public Provider manualUpdateViewModelFactoryProvider;
        public Provider otpCodeInteractorProvider;
        public Provider mobileConfirmViewModelFactoryProvider;
        public Provider viewModelMapProvider;
        public Provider viewModelFactoryProvider;
        public Provider scopedViewModelFactoryProvider;
        public Provider commonDependenciesImplProvider;
        public Provider certificateVerifierProvider;
        public Provider webPaymentStateFactoryProvider;
        public Provider routerProvider;
        public Provider banksPresenterFactoryProvider;
        public Provider cardsPresenterFactoryProvider;
        public Provider paymentPresenterFactoryProvider;
        public Provider mobileBFactoryProvider;
        public Provider loadingPresenterFactoryProvider;
        public Provider deeplinkResultFactoryProvider;
        public Provider paymentSuccessScreenFactoryProvider;
        public Provider paymentErrorFactoryProvider;
        public Provider cardSavingFactoryProvider;
        public Provider invoiceFactoryProvider;
        public Provider manualUpdateFactoryProvider;
        public Provider mobileConfirmFactoryProvider;

        /**
         * Runs initialize as the last step, so the direct getters and the Provider fields are
         * ready once the constructor returns.
         */
        public RootContainerComponentImpl(NativeDependencies nativeDependencies, PaylibPaymentTools
                paymentTools, PaylibDomainTools domainTools, PaylibLoggingTools loggingTools,
                PaylibPlatformTools platformTools) {
            this.self = this;
            this.nativeDependencies = nativeDependencies;
            this.loggingTools = loggingTools;
            initialize(nativeDependencies, paymentTools, domainTools, loggingTools, platformTools);
        }

        /**
         * Builds the graph in one pass. Leaf providers that look up bundle services come first,
         * then view-model factories, then the class-keyed view-model map and its factory, then the
         * router, and last the screen factories. Factories need their inputs before they are
         * created, but they need the router only through the delegate.
         */
        public final void initialize(final NativeDependencies nativeDependencies, final
                PaylibPaymentTools paymentTools, final PaylibDomainTools domainTools, final
                                PaylibLoggingTools loggingTools, final PaylibPlatformTools
                                        platformTools) {
            // The root container is obtained through a LazyProvider wrapper. This same wrapper is
            // returned by getRootContainer and passed to the router factory, so both reach the
            // root container through one provider object.
            rootContainerImplProvider = LazyProvider.provider(RootContainerFactory.create());
            // Leaf providers hold a bundle reference and repeat the lookup on every get() call, so
            // whatever the bundle returns at that moment is what the consumer receives.
            hostRouterProvider = new HostRouterProvider(nativeDependencies);
            launcherStateHolderProvider = new LauncherStateHolderProvider(nativeDependencies);
            analyticsTrackerProvider = new AnalyticsTrackerProvider(nativeDependencies);
            configProvider = new ConfigProvider(nativeDependencies);
            contextProvider = new ContextProvider(platformTools);
            banksInteractorProvider = new BanksInteractorProvider(domainTools);
            sbpInteractorProvider = new SbpInteractorProvider(nativeDependencies);
            finishCodeReceiverProvider = new FinishCodeReceiverProvider(nativeDependencies);
            // An empty DelegateFactory is created here. Its delegate field stays null until the
            // router is built near the end of initialize. Many view-model and widget factories
            // below receive it as their router input, which lets them be created before the router
            // exists.
            routerDelegateImplProvider = new DelegateFactory();
            loggerFactoryProvider = new LoggerFactoryProvider(loggingTools);
            // The SBP interactor comes from nativeDependencies, while the banks interactor comes
            // from domainTools. This view-model factory mixes both sources.
            banksViewModelFactoryProvider = BanksViewModelFactory.create(analyticsTrackerProvider,
                    configProvider, contextProvider, banksInteractorProvider, sbpInteractorProvider,
                    finishCodeReceiverProvider, routerDelegateImplProvider, loggerFactoryProvider);
            invoiceHolderProvider = new InvoiceHolderProvider(domainTools);
            invoicePaymentInteractorProvider = new InvoicePaymentInteractorProvider(domainTools);
            coroutineDispatchersProvider = new CoroutineDispatchersProvider(platformTools);
            // One LazyProvider wrapper around the payment-ways helper is shared by every consumer.
            // These include the analytics factory, the card, payment and invoice view models,
            // manual update, the payment-button mapper and all six widget factories.
            paymentWaysHelperProvider = LazyProvider.provider(
                    PaymentWaysHelperFactory.create(analyticsTrackerProvider));
            deeplinkHandlerProvider = new DeeplinkHandlerProvider(nativeDependencies);
            paylibDeeplinkFactoryProvider = new PaylibDeeplinkFactoryProvider(domainTools);
            sbolAvailabilityInteractorProvider = new SbolAvailabilityInteractorProvider(domainTools);
            deeplinkSupportInteractorProvider = new DeeplinkSupportInteractorProvider(domainTools);
            // SbolPayFactory's result is wrapped with DoubleCheck.provider. The one wrapper is
            // shared by the SBOL pay widget factory and the loading view-model factory, so both
            // reach it through the same object.
            sbolPayProvider = DoubleCheck.provider(SbolPayFactory.create(launcherStateHolderProvider,
                    deeplinkHandlerProvider, paylibDeeplinkFactoryProvider,
                    sbolAvailabilityInteractorProvider, deeplinkSupportInteractorProvider,
                    configProvider, loggerFactoryProvider));
            paymentMethodSelectorProvider = new PaymentMethodSelectorProvider(domainTools);
            // This widget factory is passed into two consumers: the cards view-model factory and
            // the payment-ways widget factory.
            sbolPayWidgetFactoryProvider = SbolPayWidgetFactory.create(invoicePaymentInteractorProvider,
                    analyticsTrackerProvider, coroutineDispatchersProvider, invoiceHolderProvider,
                    paymentWaysHelperProvider, sbolPayProvider, routerDelegateImplProvider,
                    paymentMethodSelectorProvider);
            // The card view-objects wrapper is shared by the cards view-model factory and the card
            // widget factory.
            cardViewObjectsProvider = LazyProvider.provider(CardViewObjectsFactory.create());
            cardsHolderProvider = new CardsHolderProvider(domainTools);
            saveCardScreenProvider = new SaveCardScreenProvider(nativeDependencies);
            cardsViewModelFactoryProvider = CardsViewModelFactory.create(finishCodeReceiverProvider,
                    invoiceHolderProvider, routerDelegateImplProvider, sbolPayWidgetFactoryProvider,
                    configProvider, cardViewObjectsProvider, analyticsTrackerProvider,
                    paymentWaysHelperProvider, cardsHolderProvider, saveCardScreenProvider);
            deviceAuthDelegateProvider = new DeviceAuthDelegateProvider(nativeDependencies);
            // This factory is not put into the view-model map below. In this graph its only
            // consumer is PaymentViewModelFactory, so the device-auth view model is reachable only
            // through that payment factory.
            deviceAuthViewModelFactoryProvider = DeviceAuthViewModelFactory.create(
                    deviceAuthDelegateProvider, loggerFactoryProvider);
            // Combines launcher state and the payment-ways helper. It is consumed by the payment,
            // payment-success and payment-error view-model factories.
            analyticsFactoryProvider = AnalyticsFactory.create(launcherStateHolderProvider,
                    paymentWaysHelperProvider);
            // This begins the purchase chain: state mapper, then action factory with both network
            // clients, then a LazyProvider purchase view model. In this graph CommonHelperFactory
            // is that view model's only consumer.
            purchaseStateMapperProvider = PurchaseStateMapperFactory.create(launcherStateHolderProvider);
            purchasesNetworkClientProvider = new PurchasesNetworkClientProvider(paymentTools);
            applicationsNetworkClientProvider = new ApplicationsNetworkClientProvider(paymentTools);
            purchaseActionFactoryProvider = PurchaseActionFactory.create(purchaseStateMapperProvider,
                    purchasesNetworkClientProvider, applicationsNetworkClientProvider,
                    loggerFactoryProvider);
            // The purchase common helper is shared by both purchase view models, this one and the
            // purchase-details one built below.
            purchaseCommonHelperProvider = PurchaseCommonHelperFactory.create(
                    coroutineDispatchersProvider, loggerFactoryProvider);
            purchaseViewModelProvider = LazyProvider.provider(PurchaseViewModelFactory.create(
                    purchaseActionFactoryProvider, purchaseCommonHelperProvider));
            // This lookup is separate from launcherStateHolderProvider, because nativeDependencies
            // exposes a launcher state and a launcher state holder through different getters.
            // CommonHelperFactory is the only consumer that takes both.
            launcherStateProvider = new LauncherStateProvider(nativeDependencies);
            // The common helper is passed to the payment, web-payment and deeplink-result
            // view-model factories, which then share one helper provider object.
            commonHelperProvider = CommonHelperFactory.create(analyticsTrackerProvider, configProvider,
                    purchaseViewModelProvider, invoicePaymentInteractorProvider,
                    launcherStateHolderProvider, launcherStateProvider, routerDelegateImplProvider,
                    loggerFactoryProvider);
            // The error handler depends only on the router delegate. Its DoubleCheck wrapper is
            // shared by the payment, web-payment and deeplink-result view-model factories.
            errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(
                    routerDelegateImplProvider));
            paymentViewModelFactoryProvider = PaymentViewModelFactory.create(analyticsTrackerProvider,
                    deviceAuthViewModelFactoryProvider, invoiceHolderProvider,
                    invoicePaymentInteractorProvider, finishCodeReceiverProvider,
                    routerDelegateImplProvider, configProvider, analyticsFactoryProvider,
                    commonHelperProvider, errorHandlerProvider, launcherStateHolderProvider);
            // Comes from domainTools through a getter spelled getMoblieBPaymentsInteractor. Only
            // the MobileB view-model factory uses it.
            mobileBPaymentsInteractorProvider = new MobileBPaymentsInteractorProvider(domainTools);
            mobileBViewModelFactoryProvider = MobileBViewModelFactory.create(finishCodeReceiverProvider,
                    mobileBPaymentsInteractorProvider, routerDelegateImplProvider,
                    analyticsTrackerProvider, configProvider);
            // The launcher use-case wrapper is shared by the loading and deeplink-result
            // view-model factories.
            launcherUseCaseProvider = DoubleCheck.provider(LauncherUseCaseFactory.create(
                    invoiceHolderProvider, launcherStateHolderProvider, loggerFactoryProvider));
            // This parallels the purchase chain above, but uses a purchase data provider in place
            // of the state mapper. It reuses the same two network clients and the shared purchase
            // common helper.
            purchaseDataProviderProvider = DoubleCheck.provider(PurchaseDataProviderFactory.create(
                    launcherStateHolderProvider));
            purchaseStatusActionFactoryProvider = PurchaseStatusActionFactory.create(
                    purchaseDataProviderProvider, purchasesNetworkClientProvider,
                    applicationsNetworkClientProvider, loggerFactoryProvider);
            purchaseDetailsViewModelProvider = LazyProvider.provider(PurchaseDetailsViewModelFactory.create(
                    purchaseStatusActionFactoryProvider, purchaseCommonHelperProvider));
            subscriptionsInteractorProvider = new SubscriptionsInteractorProvider(domainTools);
            // The loading view-model factory takes ten providers. It is the only consumer of both
            // the purchase-details view model and the subscriptions interactor, and one of the two
            // consumers of the shared SBOL pay wrapper.
            loadingViewModelFactoryProvider = LoadingViewModelFactory.create(invoiceHolderProvider,
                    launcherUseCaseProvider, purchaseDetailsViewModelProvider, finishCodeReceiverProvider,
                    launcherStateHolderProvider, routerDelegateImplProvider, configProvider,
                    sbolPayProvider, subscriptionsInteractorProvider, loggerFactoryProvider);
            // Besides the router delegate, this factory takes the shared common helper and error
            // handler, plus the payment-method selector also used by the SBOL pay, TBank and card
            // widgets.
            webPaymentViewModelFactoryProvider = WebPaymentViewModelFactory.create(
                    invoicePaymentInteractorProvider, finishCodeReceiverProvider,
                    analyticsTrackerProvider, routerDelegateImplProvider, commonHelperProvider,
                    errorHandlerProvider, loggerFactoryProvider, coroutineDispatchersProvider,
                    paymentMethodSelectorProvider, configProvider, launcherStateHolderProvider);
            deeplinkResultViewModelFactoryProvider = DeeplinkResultViewModelFactory.create(
                    analyticsTrackerProvider, invoiceHolderProvider, routerDelegateImplProvider,
                    launcherStateHolderProvider, commonHelperProvider, errorHandlerProvider,
                    configProvider, launcherUseCaseProvider, loggerFactoryProvider);
            // Unlike most view-model factories here, payment success receives the coroutine
            // dispatchers.
            paymentSuccessViewModelFactoryProvider = PaymentSuccessViewModelFactory.create(
                    analyticsTrackerProvider, coroutineDispatchersProvider, invoiceHolderProvider,
                    finishCodeReceiverProvider, routerDelegateImplProvider, configProvider,
                    analyticsFactoryProvider, launcherStateHolderProvider);
            paymentErrorViewModelFactoryProvider = PaymentErrorViewModelFactory.create(
                    analyticsTrackerProvider, finishCodeReceiverProvider, routerDelegateImplProvider,
                    analyticsFactoryProvider, configProvider, launcherStateHolderProvider);
            // With only three inputs, this is the smallest view-model factory, and it takes no
            // finish-code receiver.
            cardSavingViewModelFactoryProvider = CardSavingViewModelFactory.create(
                    routerDelegateImplProvider, analyticsTrackerProvider, configProvider);
            // The invoice details reducer and the payment-button mapper are both built from the
            // config. Their only consumer is InvoiceViewModelFactory.
            invoiceDetailsReducerProvider = LazyProvider.provider(
                    InvoiceDetailsReducerFactory.create(configProvider));
            paymentButtonMapperProvider = PaymentButtonMapperFactory.create(configProvider,
                    paymentWaysHelperProvider);
            // The bistro, mobile and web-pay widget factories that follow all take the same core
            // inputs: invoice holder, router delegate, config, payment-ways helper and
            // dispatchers. They differ only in their extra inputs.
            bistroWidgetFactoryProvider = BistroWidgetFactory.create(invoiceHolderProvider,
                    routerDelegateImplProvider, configProvider, paymentWaysHelperProvider,
                    coroutineDispatchersProvider, loggerFactoryProvider);
            tBankAvailabilityInteractorProvider = new TBankAvailabilityInteractorProvider(domainTools);
            // The TBank widget factory takes fourteen providers, the most of any create call here.
            // It reuses the deeplink handler, deeplink factory and deeplink-support interactor
            // that also feed SBOL pay, and it needs the Context.
            tBankWidgetFactoryProvider = TBankWidgetFactory.create(invoiceHolderProvider,
                    invoicePaymentInteractorProvider, routerDelegateImplProvider, configProvider,
                    paymentWaysHelperProvider, coroutineDispatchersProvider, loggerFactoryProvider,
                    deeplinkSupportInteractorProvider, tBankAvailabilityInteractorProvider,
                    deeplinkHandlerProvider, launcherStateHolderProvider, paylibDeeplinkFactoryProvider,
                    contextProvider, paymentMethodSelectorProvider);
            mobileWidgetFactoryProvider = MobileWidgetFactory.create(invoiceHolderProvider,
                    routerDelegateImplProvider, configProvider, paymentWaysHelperProvider,
                    coroutineDispatchersProvider, loggerFactoryProvider);
            webPayWidgetFactoryProvider = WebPayWidgetFactory.create(invoiceHolderProvider,
                    routerDelegateImplProvider, configProvider, paymentWaysHelperProvider,
                    coroutineDispatchersProvider, analyticsTrackerProvider, saveCardScreenProvider);
            // The card domain feeds the card view-objects mapper, which is used only by the card
            // widget factory below.
            cardDomainProvider = LazyProvider.provider(CardDomainFactory.create());
            cardViewObjectsMapperProvider = LazyProvider.provider(
                    CardViewObjectsMapperFactory.create(cardDomainProvider));
            cardWidgetFactoryProvider = CardWidgetFactory.create(invoiceHolderProvider,
                    paymentMethodSelectorProvider, routerDelegateImplProvider, analyticsTrackerProvider,
                    coroutineDispatchersProvider, cardViewObjectsMapperProvider,
                    paymentWaysHelperProvider, cardViewObjectsProvider, cardsHolderProvider);
            // Collects the six widget factories (SBOL pay, bistro, TBank, mobile, web pay and
            // card). Those widgets must be assigned above this line so that none is passed as
            // null. The result is consumed only by the invoice view-model factory.
            paymentWaysWidgetFactoryProvider = PaymentWaysWidgetFactory.create(invoiceHolderProvider,
                    analyticsTrackerProvider, routerDelegateImplProvider, coroutineDispatchersProvider,
                    sbolPayWidgetFactoryProvider, bistroWidgetFactoryProvider, tBankWidgetFactoryProvider,
                    mobileWidgetFactoryProvider, webPayWidgetFactoryProvider, cardWidgetFactoryProvider,
                    paymentWaysHelperProvider, launcherStateHolderProvider);
            // Takes twelve inputs, including the payment-ways widget factory, which pulls in every
            // widget built above.
            invoiceViewModelFactoryProvider = InvoiceViewModelFactory.create(invoiceHolderProvider,
                    finishCodeReceiverProvider, analyticsTrackerProvider, routerDelegateImplProvider,
                    launcherStateHolderProvider, loggerFactoryProvider, invoiceDetailsReducerProvider,
                    paymentButtonMapperProvider, paymentWaysHelperProvider,
                    paymentWaysWidgetFactoryProvider, cardsHolderProvider, saveCardScreenProvider);
            manualUpdateViewModelFactoryProvider = ManualUpdateViewModelFactory.create(
                    routerDelegateImplProvider, invoiceHolderProvider, configProvider,
                    finishCodeReceiverProvider, paymentWaysHelperProvider, loggerFactoryProvider);
            otpCodeInteractorProvider = new OtpCodeInteractorProvider(domainTools);
            // SmsCodeValidatorFactory.create() is passed inline and never stored, so no other
            // factory in this graph can share that validator.
            mobileConfirmViewModelFactoryProvider = MobileConfirmViewModelFactory.create(contextProvider,
                    otpCodeInteractorProvider, finishCodeReceiverProvider, routerDelegateImplProvider,
                    SmsCodeValidatorFactory.create(), analyticsTrackerProvider, configProvider);
            // Registers thirteen view-model classes, each with its own factory provider. Every key
            // is a distinct class, so no entry overwrites another. A view model left out of this
            // map has no entry when it is looked up by class through the map provider.
            MapBuilder viewModels = new MapBuilder(1);
            viewModels.put(BanksViewModel.class, banksViewModelFactoryProvider);
            viewModels.put(CardsViewModel.class, cardsViewModelFactoryProvider);
            viewModels.put(PaymentViewModel.class, paymentViewModelFactoryProvider);
            viewModels.put(MobileBViewModel.class, mobileBViewModelFactoryProvider);
            viewModels.put(LoadingViewModel.class, loadingViewModelFactoryProvider);
            viewModels.put(WebPaymentViewModel.class, webPaymentViewModelFactoryProvider);
            viewModels.put(DeeplinkResultViewModel.class, deeplinkResultViewModelFactoryProvider);
            viewModels.put(PaymentSuccessViewModel.class, paymentSuccessViewModelFactoryProvider);
            viewModels.put(PaymentErrorViewModel.class, paymentErrorViewModelFactoryProvider);
            viewModels.put(CardSavingViewModel.class, cardSavingViewModelFactoryProvider);
            viewModels.put(InvoiceViewModel.class, invoiceViewModelFactoryProvider);
            viewModels.put(ManualUpdateViewModel.class, manualUpdateViewModelFactoryProvider);
            viewModels.put(MobileConfirmViewModel.class, mobileConfirmViewModelFactoryProvider);
            // The built map is frozen into a MapProviderFactory, so later changes to the builder
            // are not part of the graph.
            viewModelMapProvider = new MapProviderFactory(viewModels.map);
            // The same ViewModelProviderFactory object is stored unwrapped and also wrapped by
            // DoubleCheck. Only the wrapped scopedViewModelFactoryProvider is handed to the
            // web-payment state factory and to every screen factory.
            ViewModelProviderFactory viewModelFactory = ViewModelProviderFactory.create(
                    viewModelMapProvider, loggerFactoryProvider);
            viewModelFactoryProvider = viewModelFactory;
            scopedViewModelFactoryProvider = DoubleCheck.provider(viewModelFactory);
            // The CommonDependencies wrapper is passed to every screen factory and is also what
            // getCommonDependencies returns, so component callers and screens read through one
            // provider object.
            commonDependenciesImplProvider = DoubleCheck.provider(CommonDependenciesFactory.create(
                    configProvider, loggerFactoryProvider));
            certificateVerifierProvider = new CertificateVerifierProvider(nativeDependencies);
            // This is the only screen factory created before the router. It is also an input to
            // the router factory, and it appears in the screen map under WebPaymentScreen.
            webPaymentStateFactoryProvider = WebPaymentStateFactory.create(scopedViewModelFactoryProvider,
                    commonDependenciesImplProvider, certificateVerifierProvider, loggerFactoryProvider);
            // The router factory receives the root container, host router, launcher state holder,
            // web-payment state factory and logger, but not routerDelegateImplProvider. So the
            // router does not depend on its own delegate.
            InternalPaylibRouterFactory router = InternalPaylibRouterFactory.create(
                    rootContainerImplProvider, hostRouterProvider, launcherStateHolderProvider,
                    webPaymentStateFactoryProvider, loggerFactoryProvider);
            // routerProvider keeps the unwrapped factory. The delegate is given the
            // LazyProvider-wrapped router instead, and that wrapper is what every consumer of the
            // delegate reaches.
            routerProvider = router;
            Provider routerDelegate = routerDelegateImplProvider;
            Provider scopedRouter = LazyProvider.provider(router);
            // The router delegate was handed to the providers above before the router existed; it is set only once.
            DelegateFactory delegateFactory = (DelegateFactory) routerDelegate;
            // The cast holds because the field was assigned a new DelegateFactory earlier in this
            // method. A delegate that is already present is never overwritten; that path ends in
            // Assertions.throwIllegalState, and all twelve screen factories in this block stay
            // unassigned.
            if (delegateFactory.delegate == null) {
                delegateFactory.delegate = scopedRouter;
                // Every screen factory here takes the scoped view-model factory and the shared
                // common dependencies. Only the deeplink-result and invoice factories also take
                // the logger factory.
                banksPresenterFactoryProvider = BanksPresenterFactory.create(
                        scopedViewModelFactoryProvider, commonDependenciesImplProvider);
                cardsPresenterFactoryProvider = CardsPresenterFactory.create(
                        scopedViewModelFactoryProvider, commonDependenciesImplProvider);
                paymentPresenterFactoryProvider = PaymentPresenterFactory.create(
                        scopedViewModelFactoryProvider, commonDependenciesImplProvider);
                mobileBFactoryProvider = MobileBFactory.create(scopedViewModelFactoryProvider,
                        commonDependenciesImplProvider);
                loadingPresenterFactoryProvider = LoadingPresenterFactory.create(
                        scopedViewModelFactoryProvider, commonDependenciesImplProvider);
                deeplinkResultFactoryProvider = DeeplinkResultFactory.create(
                        scopedViewModelFactoryProvider, commonDependenciesImplProvider,
                        loggerFactoryProvider);
                paymentSuccessScreenFactoryProvider = PaymentSuccessScreenFactory.create(
                        scopedViewModelFactoryProvider, commonDependenciesImplProvider);
                paymentErrorFactoryProvider = PaymentErrorFactory.create(scopedViewModelFactoryProvider,
                        commonDependenciesImplProvider);
                cardSavingFactoryProvider = CardSavingFactory.create(scopedViewModelFactoryProvider,
                        commonDependenciesImplProvider);
                invoiceFactoryProvider = InvoiceFactory.create(scopedViewModelFactoryProvider,
                        commonDependenciesImplProvider, loggerFactoryProvider);
                manualUpdateFactoryProvider = ManualUpdateFactory.create(scopedViewModelFactoryProvider,
                        commonDependenciesImplProvider);
                mobileConfirmFactoryProvider = MobileConfirmFactory.create(
                        scopedViewModelFactoryProvider, commonDependenciesImplProvider);
                // The early return keeps the normal path from falling through to throwIllegalState
                // below.
                return;
            }
            // Reached only when the delegate was already set before this method tried to assign
            // it.
            Assertions.throwIllegalState();
        }

        @Override
        public RootContainer getRootContainer() {
            // Goes through the same LazyProvider wrapper that the router factory received.
            return (RootContainer) rootContainerImplProvider.get();
        }

        @Override
        public LauncherInteractor getLauncherInteractor() {
            // Reads nativeDependencies on every call instead of using a Provider field, and checks
            // the result with checkNotNullFromComponent before returning it.
            LauncherInteractor launcherInteractor = nativeDependencies.getLauncherInteractor();
            SharedUtils.checkNotNullFromComponent(launcherInteractor);
            return launcherInteractor;
        }

        @Override
        public NativeConfig getConfig() {
            // Repeats the lookup that ConfigProvider performs, including the non-null check,
            // rather than calling configProvider.get().
            NativeConfig config = nativeDependencies.getConfig();
            SharedUtils.checkNotNullFromComponent(config);
            return config;
        }

        @Override
        public CommonDependencies getCommonDependencies() {
            return (CommonDependencies) commonDependenciesImplProvider.get();
        }

        @Override
        public FragmentFactory fragmentFactory() {
            // Each call builds a new PaylibFragmentFactory around a freshly built map, so callers
            // do not share one factory instance.
            return paylibFragmentFactory();
        }

        /**
         * Maps thirteen screen classes to their factory providers. The values are the Provider
         * fields as they are at call time, so this map is meant to be built after initialize has
         * returned. The result is wrapped with Collections.unmodifiableMap, so callers cannot add
         * or replace screens.
         */
        public final Map mapOfClassAndProviderOfFactory() {
            Map map = ObserverHolder.newLinkedHashMap();
            map.put(BanksPresenter.class, banksPresenterFactoryProvider);
            map.put(CardsPresenter.class, cardsPresenterFactoryProvider);
            map.put(PaymentPresenter.class, paymentPresenterFactoryProvider);
            map.put(MobileBScreen.class, mobileBFactoryProvider);
            map.put(LoadingScreen.class, loadingPresenterFactoryProvider);
            map.put(WebPaymentScreen.class, webPaymentStateFactoryProvider);
            map.put(DeeplinkResultScreen.class, deeplinkResultFactoryProvider);
            map.put(PaymentSuccessScreen.class, paymentSuccessScreenFactoryProvider);
            map.put(PaymentErrorScreen.class, paymentErrorFactoryProvider);
            map.put(CardSavingScreen.class, cardSavingFactoryProvider);
            map.put(InvoiceScreen.class, invoiceFactoryProvider);
            map.put(ManualUpdateScreen.class, manualUpdateFactoryProvider);
            map.put(MobileConfirmScreen.class, mobileConfirmFactoryProvider);
            if (map.isEmpty()) {
                return Collections.EMPTY_MAP;
            }
            return Collections.unmodifiableMap(map);
        }

        @Override
        public PaylibHostRouter getHostRouter() {
            // Unlike the other getters, this one returns the host router without a non-null check,
            // so whatever nativeDependencies returns, null included, reaches the caller.
            return nativeDependencies.getHostRouter();
        }

        @Override
        public PaylibLoggerFactory getLoggerFactory() {
            // Uses the same lookup and check as LoggerFactoryProvider, reading loggingTools
            // directly.
            PaylibLoggerFactory loggerFactory = loggingTools.getLoggerFactory();
            SharedUtils.checkNotNullFromComponent(loggerFactory);
            return loggerFactory;
        }

        public final PaylibFragmentFactory paylibFragmentFactory() {
            // Passes the screen map straight into the constructor, so adding a screen means adding
            // a put in mapOfClassAndProviderOfFactory.
            return new PaylibFragmentFactory(mapOfClassAndProviderOfFactory());
        }

        @Override
        public InternalPaylibRouter getRouter() {
            // Goes through the delegate and so reaches the lazily wrapped router that was set
            // during initialize. The view-model factories reach the router through this same
            // delegate.
            return (InternalPaylibRouter) routerDelegateImplProvider.get();
        }

        /**
         * Only the router factory consumes this provider. Like getHostRouter, it returns the
         * lookup without a non-null check.
         */
        public static final class HostRouterProvider implements Provider {
            public final NativeDependencies nativeDependencies;

            public HostRouterProvider(NativeDependencies nativeDependencies) {
                this.nativeDependencies = nativeDependencies;
            }

            @Override
            public PaylibHostRouter get() {
                return nativeDependencies.getHostRouter();
            }
        }

        /**
         * Of the nativeDependencies lookups, this one is the most widely shared. It feeds the SBOL
         * pay factory, the purchase factories, the common helper, the launcher use case, several
         * view-model factories, the TBank and payment-ways widgets, and the router.
         */
        public static final class LauncherStateHolderProvider implements Provider {
            public final NativeDependencies nativeDependencies;

            public LauncherStateHolderProvider(NativeDependencies nativeDependencies) {
                this.nativeDependencies = nativeDependencies;
            }

            @Override
            public LauncherStateHolder get() {
                LauncherStateHolder launcherStateHolder = nativeDependencies.getLauncherStateHolder();
                SharedUtils.checkNotNullFromComponent(launcherStateHolder);
                return launcherStateHolder;
            }
        }

        /**
         * Feeds most view-model factories and several widgets. Because each get() repeats the
         * lookup, consumers receive whatever tracker nativeDependencies returns at the time of the
         * call.
         */
        public static final class AnalyticsTrackerProvider implements Provider {
            public final NativeDependencies nativeDependencies;

            public AnalyticsTrackerProvider(NativeDependencies nativeDependencies) {
                this.nativeDependencies = nativeDependencies;
            }

            @Override
            public AnalyticsTracker get() {
                AnalyticsTracker analyticsTracker = nativeDependencies.getAnalyticsTracker();
                SharedUtils.checkNotNullFromComponent(analyticsTracker);
                return analyticsTracker;
            }
        }

        /**
         * Performs the same lookup as getConfig. Config is also the input for the invoice details
         * reducer, the payment-button mapper and the common dependencies.
         */
        public static final class ConfigProvider implements Provider {
            public final NativeDependencies nativeDependencies;

            public ConfigProvider(NativeDependencies nativeDependencies) {
                this.nativeDependencies = nativeDependencies;
            }

            @Override
            public NativeConfig get() {
                NativeConfig config = nativeDependencies.getConfig();
                SharedUtils.checkNotNullFromComponent(config);
                return config;
            }
        }

        /**
         * Takes the Context from platformTools. The banks view model, the TBank widget and the
         * mobile-confirm view model use it.
         */
        public static final class ContextProvider implements Provider {
            public final PaylibPlatformTools platformTools;

            public ContextProvider(PaylibPlatformTools platformTools) {
                this.platformTools = platformTools;
            }

            @Override
            public Context get() {
                Context context = platformTools.getContext();
                SharedUtils.checkNotNullFromComponent(context);
                return context;
            }
        }

        /**
         * Comes from domainTools, and only the banks view-model factory uses it.
         */
        public static final class BanksInteractorProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public BanksInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public BanksInteractor get() {
                BanksInteractor banksInteractor = domainTools.getBanksInteractor();
                SharedUtils.checkNotNullFromComponent(banksInteractor);
                return banksInteractor;
            }
        }

        /**
         * Comes from nativeDependencies, not domainTools, even though it sits beside the banks
         * interactor. Its only consumer is the banks view-model factory.
         */
        public static final class SbpInteractorProvider implements Provider {
            public final NativeDependencies nativeDependencies;

            public SbpInteractorProvider(NativeDependencies nativeDependencies) {
                this.nativeDependencies = nativeDependencies;
            }

            @Override
            public SbpInteractor get() {
                SbpInteractor sbpInteractor = nativeDependencies.getSbpInteractor();
                SharedUtils.checkNotNullFromComponent(sbpInteractor);
                return sbpInteractor;
            }
        }

        /**
         * Eleven of the thirteen view-model factories in the map use this receiver; deeplink
         * result and card saving do not.
         */
        public static final class FinishCodeReceiverProvider implements Provider {
            public final NativeDependencies nativeDependencies;

            public FinishCodeReceiverProvider(NativeDependencies nativeDependencies) {
                this.nativeDependencies = nativeDependencies;
            }

            @Override
            public FinishCodeReceiver get() {
                FinishCodeReceiver receiver = nativeDependencies.getFinishCodeReceiver();
                SharedUtils.checkNotNullFromComponent(receiver);
                return receiver;
            }
        }

        /**
         * Performs the same lookup as getLoggerFactory. It is the most widely passed provider
         * after the router delegate, and it reaches factories, widgets, purchase helpers and the
         * router.
         */
        public static final class LoggerFactoryProvider implements Provider {
            public final PaylibLoggingTools loggingTools;

            public LoggerFactoryProvider(PaylibLoggingTools loggingTools) {
                this.loggingTools = loggingTools;
            }

            @Override
            public PaylibLoggerFactory get() {
                PaylibLoggerFactory loggerFactory = loggingTools.getLoggerFactory();
                SharedUtils.checkNotNullFromComponent(loggerFactory);
                return loggerFactory;
            }
        }

        /**
         * Passed to most view-model factories and to all six widget factories.
         */
        public static final class InvoiceHolderProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public InvoiceHolderProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public InvoiceHolder get() {
                InvoiceHolder invoiceHolder = domainTools.getInvoiceHolder();
                SharedUtils.checkNotNullFromComponent(invoiceHolder);
                return invoiceHolder;
            }
        }

        /**
         * Used by the SBOL pay widget, the common helper, and the payment, web-payment and TBank
         * factories.
         */
        public static final class InvoicePaymentInteractorProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public InvoicePaymentInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public InvoicePaymentInteractor get() {
                InvoicePaymentInteractor invoicePaymentInteractor = domainTools.getInvoicePaymentInteractor();
                SharedUtils.checkNotNullFromComponent(invoicePaymentInteractor);
                return invoicePaymentInteractor;
            }
        }

        /**
         * Dispatchers reach the purchase common helper, payment success, web payment and all six
         * widget factories.
         */
        public static final class CoroutineDispatchersProvider implements Provider {
            public final PaylibPlatformTools platformTools;

            public CoroutineDispatchersProvider(PaylibPlatformTools platformTools) {
                this.platformTools = platformTools;
            }

            @Override
            public CoroutineDispatchers get() {
                CoroutineDispatchers coroutineDispatchers = platformTools.getCoroutineDispatchers();
                SharedUtils.checkNotNullFromComponent(coroutineDispatchers);
                return coroutineDispatchers;
            }
        }

        /**
         * The deeplink handler comes from nativeDependencies, while the deeplink factory and the
         * support interactor come from domainTools. All three feed the SBOL pay factory and the
         * TBank widget.
         */
        public static final class DeeplinkHandlerProvider implements Provider {
            public final NativeDependencies nativeDependencies;

            public DeeplinkHandlerProvider(NativeDependencies nativeDependencies) {
                this.nativeDependencies = nativeDependencies;
            }

            @Override
            public DeeplinkHandler get() {
                DeeplinkHandler handler = nativeDependencies.getDeeplinkHandler();
                SharedUtils.checkNotNullFromComponent(handler);
                return handler;
            }
        }

        /**
         * Consumed by the SBOL pay factory and the TBank widget factory.
         */
        public static final class PaylibDeeplinkFactoryProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public PaylibDeeplinkFactoryProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public PaylibDeeplinkFactory get() {
                PaylibDeeplinkFactory paylibDeeplinkFactory = domainTools.getPaylibDeeplinkFactory();
                SharedUtils.checkNotNullFromComponent(paylibDeeplinkFactory);
                return paylibDeeplinkFactory;
            }
        }

        /**
         * Reads domainTools through a getter spelled getSbolAccesabilityInteractor. Only the SBOL
         * pay factory uses it.
         */
        public static final class SbolAvailabilityInteractorProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public SbolAvailabilityInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public SbolAvailabilityInteractor get() {
                SbolAvailabilityInteractor sbolAccesabilityInteractor = domainTools.getSbolAccesabilityInteractor();
                SharedUtils.checkNotNullFromComponent(sbolAccesabilityInteractor);
                return sbolAccesabilityInteractor;
            }
        }

        /**
         * Shared by the SBOL pay factory and the TBank widget factory.
         */
        public static final class DeeplinkSupportInteractorProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public DeeplinkSupportInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public DeeplinkSupportInteractor get() {
                DeeplinkSupportInteractor deeplinkSupportInteractor = domainTools.getDeeplinkSupportInteractor();
                SharedUtils.checkNotNullFromComponent(deeplinkSupportInteractor);
                return deeplinkSupportInteractor;
            }
        }

        /**
         * Used by the SBOL pay widget, the web-payment view model, the TBank widget and the card
         * widget.
         */
        public static final class PaymentMethodSelectorProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public PaymentMethodSelectorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public PaymentMethodSelector get() {
                PaymentMethodSelector paymentMethodSelector = domainTools.getPaymentMethodSelector();
                SharedUtils.checkNotNullFromComponent(paymentMethodSelector);
                return paymentMethodSelector;
            }
        }

        /**
         * Used by the cards view model, the card widget and the invoice view model.
         */
        public static final class CardsHolderProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public CardsHolderProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public CardsHolder get() {
                CardsHolder cardsHolder = domainTools.getCardsHolder();
                SharedUtils.checkNotNullFromComponent(cardsHolder);
                return cardsHolder;
            }
        }

        /**
         * Used by the cards view model, the web-pay widget and the invoice view model.
         */
        public static final class SaveCardScreenProvider implements Provider {
            public final NativeDependencies nativeDependencies;

            public SaveCardScreenProvider(NativeDependencies nativeDependencies) {
                this.nativeDependencies = nativeDependencies;
            }

            @Override
            public SaveCardScreen get() {
                SaveCardScreen saveCardScreen = nativeDependencies.getSaveCardScreen();
                SharedUtils.checkNotNullFromComponent(saveCardScreen);
                return saveCardScreen;
            }
        }

        /**
         * Unlike the other providers, this one returns the delegate without a non-null check. Its
         * only consumer is the device-auth view-model factory.
         */
        public static final class DeviceAuthDelegateProvider implements Provider {
            public final NativeDependencies nativeDependencies;

            public DeviceAuthDelegateProvider(NativeDependencies nativeDependencies) {
                this.nativeDependencies = nativeDependencies;
            }

            @Override
            public DeviceAuthDelegate get() {
                return nativeDependencies.getDeviceAuthDelegate();
            }
        }

        /**
         * Shared by both purchase chains, the action factory and the status-action factory.
         */
        public static final class PurchasesNetworkClientProvider implements Provider {
            public final PaylibPaymentTools paymentTools;

            public PurchasesNetworkClientProvider(PaylibPaymentTools paymentTools) {
                this.paymentTools = paymentTools;
            }

            @Override
            public PurchasesNetworkClient get() {
                PurchasesNetworkClient purchasesNetworkClient = paymentTools.getPurchasesNetworkClient();
                SharedUtils.checkNotNullFromComponent(purchasesNetworkClient);
                return purchasesNetworkClient;
            }
        }

        /**
         * Reads paymentTools through getApplicationNetworkClient, singular, and feeds the same two
         * purchase factories.
         */
        public static final class ApplicationsNetworkClientProvider implements Provider {
            public final PaylibPaymentTools paymentTools;

            public ApplicationsNetworkClientProvider(PaylibPaymentTools paymentTools) {
                this.paymentTools = paymentTools;
            }

            @Override
            public ApplicationsNetworkClient get() {
                ApplicationsNetworkClient applicationNetworkClient = paymentTools.getApplicationNetworkClient();
                SharedUtils.checkNotNullFromComponent(applicationNetworkClient);
                return applicationNetworkClient;
            }
        }

        /**
         * Used only by the common helper, which also takes the launcher state holder.
         */
        public static final class LauncherStateProvider implements Provider {
            public final NativeDependencies nativeDependencies;

            public LauncherStateProvider(NativeDependencies nativeDependencies) {
                this.nativeDependencies = nativeDependencies;
            }

            @Override
            public LauncherState get() {
                LauncherState launcherState = nativeDependencies.getLauncherState();
                SharedUtils.checkNotNullFromComponent(launcherState);
                return launcherState;
            }
        }

        /**
         * Used only by the MobileB view-model factory.
         */
        public static final class MobileBPaymentsInteractorProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public MobileBPaymentsInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public MobileBPaymentsInteractor get() {
                MobileBPaymentsInteractor moblieBPaymentsInteractor = domainTools.getMoblieBPaymentsInteractor();
                SharedUtils.checkNotNullFromComponent(moblieBPaymentsInteractor);
                return moblieBPaymentsInteractor;
            }
        }

        /**
         * Used only by the loading view-model factory.
         */
        public static final class SubscriptionsInteractorProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public SubscriptionsInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public SubscriptionsInteractor get() {
                SubscriptionsInteractor subscriptionsInteractor = domainTools.getSubscriptionsInteractor();
                SharedUtils.checkNotNullFromComponent(subscriptionsInteractor);
                return subscriptionsInteractor;
            }
        }

        /**
         * Used only by the TBank widget factory.
         */
        public static final class TBankAvailabilityInteractorProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public TBankAvailabilityInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public TBankAvailabilityInteractor get() {
                TBankAvailabilityInteractor tBankAvailabilityInteractor = domainTools.getTBankAvailabilityInteractor();
                SharedUtils.checkNotNullFromComponent(tBankAvailabilityInteractor);
                return tBankAvailabilityInteractor;
            }
        }

        /**
         * Returns the MoblieBOtpCodeInteractor type as spelled. Only the mobile-confirm view-model
         * factory uses it.
         */
        public static final class OtpCodeInteractorProvider implements Provider {
            public final PaylibDomainTools domainTools;

            public OtpCodeInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public MoblieBOtpCodeInteractor get() {
                MoblieBOtpCodeInteractor moblieBOtpCodeInteractor = domainTools.getMoblieBOtpCodeInteractor();
                SharedUtils.checkNotNullFromComponent(moblieBOtpCodeInteractor);
                return moblieBOtpCodeInteractor;
            }
        }

        /**
         * Used only by the web-payment state factory, which is also an input to the router.
         */
        public static final class CertificateVerifierProvider implements Provider {
            public final NativeDependencies nativeDependencies;

            public CertificateVerifierProvider(NativeDependencies nativeDependencies) {
                this.nativeDependencies = nativeDependencies;
            }

            @Override
            public WebViewCertificateVerifier get() {
                WebViewCertificateVerifier verifier = nativeDependencies.getCertificateVerifier();
                SharedUtils.checkNotNullFromComponent(verifier);
                return verifier;
            }
        }
    }
}
