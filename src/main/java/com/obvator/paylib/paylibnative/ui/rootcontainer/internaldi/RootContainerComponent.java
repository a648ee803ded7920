/*
 * Declares the dependency graph of the payment UI root container. It has accessors for common
 * dependencies, configuration, fragment factory, host and internal routers, launcher, logger
 * factory and the root container itself. Companion.create assembles an instance by handing the
 * native dependencies and four tool sets to the builder of DaggerRootContainerComponent.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi;

import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools;
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.api.presentation.PaylibHostRouter;
import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.di.NativeDependencies;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherInteractor;
import com.obvator.paylib.paylibnative.ui.rootcontainer.RootContainer;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;

import unnamed.FragmentFactory;

public interface RootContainerComponent {

    /**
     * Shared handle to the single Companion, so callers can write
     * RootContainerComponent.COMPANION.create(...).
     */
    Companion COMPANION = Companion.INSTANCE;

    CommonDependencies getCommon();

    NativeConfig getConfig();

    FragmentFactory getFragmentFactory();

    PaylibHostRouter getHostRouter();

    InternalPaylibRouter getInternalRouter();

    LauncherInteractor getLauncher();

    PaylibLoggerFactory getLoggerFactory();

    RootContainer getRootContainer();

    final class Companion {

        public static final Companion INSTANCE = new Companion();

        /**
         * Each call runs the builder anew, so two calls return two separate components built from
         * their own arguments.
         */
        public final RootContainerComponent create(
                NativeDependencies nativeDependencies,
                PaylibPaymentTools paymentTools,
                PaylibDomainTools domainTools,
                PaylibLoggingTools loggingTools,
                PaylibPlatformTools platformTools
        ) {
            return DaggerRootContainerComponent.builder()
                    .nativeDependencies(nativeDependencies)
                    .paymentTools(paymentTools)
                    .domainTools(domainTools)
                    .loggingTools(loggingTools)
                    .platformTools(platformTools)
                    .build();
        }

    }

}
