/*
 * Entry point that turns six dependency objects into a PaylibSdkInjector, whose createSdk yields a
 * PaylibSdk. Callers reach the single PaylibSdkInjectorFactory through FACTORY and call create,
 * which checks its arguments and fills PaylibSdkComponent's builder.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.paylibdomain.impl.di.PaylibDomainDependencies;
import com.obvator.paylib.payliblogging.impl.di.PaylibLoggingDependencies;
import com.obvator.paylib.paylibnative.ui.di.PaylibNativePayMethodsDependencies;
import com.obvator.paylib.paylibpayment.impl.di.PaylibPaymentDependencies;
import com.obvator.paylib.paylibplatform.impl.di.PaylibPlatformDependencies;
import com.obvator.paylib.paylibsdk.client.PaylibSdk;
import com.obvator.paylib.paylibsdk.client.di.utils.NetworkToolsCreatorProvider;

import java.util.Objects;

public interface PaylibSdkInjector {
    /**
     * Interface constants are implicitly static final, so FACTORY and INSTANCE name the same
     * object.
     */
    PaylibSdkInjectorFactory FACTORY = PaylibSdkInjectorFactory.INSTANCE;

    PaylibSdk createSdk();

    final class PaylibSdkInjectorFactory {
        public static final PaylibSdkInjectorFactory INSTANCE = new PaylibSdkInjectorFactory();

        public final PaylibSdkInjector create(NetworkToolsCreatorProvider utilsModule, PaylibDomainDependencies domainDependencies, PaylibLoggingDependencies loggingDependencies, PaylibPaymentDependencies paymentDependencies, PaylibPlatformDependencies platformDependencies, PaylibNativePayMethodsDependencies nativePayMethodsDependencies) {
            // Arguments are checked here so that a null fails with NullPointerException before any
            // builder exists; the builder's setters would also reject it.
            Objects.requireNonNull(utilsModule);
            Objects.requireNonNull(domainDependencies);
            Objects.requireNonNull(loggingDependencies);
            Objects.requireNonNull(paymentDependencies);
            Objects.requireNonNull(platformDependencies);
            Objects.requireNonNull(nativePayMethodsDependencies);
            // No ToolsModule can be passed through this path, so build always supplies its default
            // ToolsModule.
            return PaylibSdkComponent.createBuilder().setUtilsModule(utilsModule).setDomainDependencies(domainDependencies).setLoggingDependencies(loggingDependencies).setPaymentDependencies(paymentDependencies).setPlatformDependencies(platformDependencies).setNativePayMethodsDependencies(nativePayMethodsDependencies).build();
        }
    }
}
