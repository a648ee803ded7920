/*
 * Wires the SDK's dependency graph by hand. Builder collects six required dependency objects and
 * defaults the ToolsModule, and build creates PaylibSdkComponentImpl. Its initialize turns each
 * dependency object into a provider and chains the tool factories: platform and logging tools feed
 * network tools, network tools feed payment tools, payment tools feed domain tools, and all of
 * these feed native tools. Every tool factory is wrapped with DoubleCheck.provider. createSdk
 * hands the logging, payment, domain and native providers to PaylibSdk through DoubleCheck.lazy.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools;
import com.obvator.paylib.paylibdomain.impl.di.PaylibDomainDependencies;
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.payliblogging.impl.di.PaylibLoggingDependencies;
import com.obvator.paylib.paylibnative.api.di.PaylibNativeTools;
import com.obvator.paylib.paylibnative.ui.di.PaylibNativePayMethodsDependencies;
import com.obvator.paylib.paylibnetwork.api.di.PaylibNetworkTools;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibpayment.impl.di.PaylibPaymentDependencies;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;
import com.obvator.paylib.paylibplatform.impl.di.PaylibPlatformDependencies;
import com.obvator.paylib.paylibsdk.client.PaylibSdk;
import com.obvator.paylib.paylibsdk.client.di.utils.NetworkToolsCreator;
import com.obvator.paylib.paylibsdk.client.di.utils.NetworkToolsCreatorProvider;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.DoubleCheck;
import unnamed.InstanceFactory;
import unnamed.Preconditions;

public abstract class PaylibSdkComponent {
    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * Holds the graph's inputs between setter calls. The fields are public, so code can also
     * assign them directly, including toolsModule, for which no setter exists.
     */
    public static final class Builder {
        public PaylibLoggingDependencies loggingDependencies;
        public ToolsModule toolsModule;
        public NetworkToolsCreatorProvider utilsModule;
        public PaylibDomainDependencies domainDependencies;
        public PaylibNativePayMethodsDependencies nativePayMethodsDependencies;
        public PaylibPaymentDependencies paymentDependencies;
        public PaylibPlatformDependencies platformDependencies;

        public PaylibSdkInjector build() {
            // When toolsModule was left unset, a default ToolsModule is created; it is the only
            // input build supplies on its own.
            if (this.toolsModule == null) {
                this.toolsModule = new ToolsModule();
            }
            // Each of the six remaining fields goes through checkBuilderRequirement with its class
            // before any provider is set up. Every setter rejects null, so a field still null here
            // was either never set or assigned directly.
            Preconditions.checkBuilderRequirement(this.utilsModule, NetworkToolsCreatorProvider.class);
            Preconditions.checkBuilderRequirement(this.domainDependencies, PaylibDomainDependencies.class);
            Preconditions.checkBuilderRequirement(this.loggingDependencies, PaylibLoggingDependencies.class);
            Preconditions.checkBuilderRequirement(this.paymentDependencies, PaylibPaymentDependencies.class);
            Preconditions.checkBuilderRequirement(this.platformDependencies, PaylibPlatformDependencies.class);
            Preconditions.checkBuilderRequirement(this.nativePayMethodsDependencies, PaylibNativePayMethodsDependencies.class);
            return new PaylibSdkComponentImpl(this.toolsModule, this.utilsModule, this.domainDependencies, this.loggingDependencies, this.paymentDependencies, this.platformDependencies, this.nativePayMethodsDependencies);
        }

        /**
         * Each setter throws NullPointerException for a null argument and returns this, so calls
         * chain as in PaylibSdkInjectorFactory.create; calling a setter twice keeps the last
         * value.
         */
        public Builder setDomainDependencies(PaylibDomainDependencies paylibDomainDependencies) {
            this.domainDependencies = Objects.requireNonNull(paylibDomainDependencies);
            return this;
        }

        public Builder setLoggingDependencies(PaylibLoggingDependencies paylibLoggingDependencies) {
            this.loggingDependencies = Objects.requireNonNull(paylibLoggingDependencies);
            return this;
        }

        public Builder setNativePayMethodsDependencies(PaylibNativePayMethodsDependencies paylibNativePayMethodsDependencies) {
            this.nativePayMethodsDependencies = Objects.requireNonNull(paylibNativePayMethodsDependencies);
            return this;
        }

        public Builder setPaymentDependencies(PaylibPaymentDependencies paylibPaymentDependencies) {
            this.paymentDependencies = Objects.requireNonNull(paylibPaymentDependencies);
            return this;
        }

        public Builder setPlatformDependencies(PaylibPlatformDependencies paylibPlatformDependencies) {
            this.platformDependencies = Objects.requireNonNull(paylibPlatformDependencies);
            return this;
        }

        public Builder setUtilsModule(NetworkToolsCreatorProvider utilsModule) {
            this.utilsModule = Objects.requireNonNull(utilsModule);
            return this;
        }
    }

    /**
     * Holds one provider per graph node. The providers are built once in initialize and shared by
     * every createSdk call, so all SDK objects from one component draw on the same providers.
     */
    public static final class PaylibSdkComponentImpl implements PaylibSdkInjector {
        public final PaylibSdkComponentImpl self;
        public Provider<PaylibLoggingTools> loggingToolsProvider;
        public Provider<PaylibPaymentTools> paymentToolsProvider;
        public Provider<PaylibDomainTools> domainToolsProvider;
        public Provider<PaylibNativeTools> nativeToolsProvider;
        public Provider<PaylibNetworkTools> networkToolsProvider;
        public Provider<PaylibPlatformTools> platformToolsProvider;
        public Provider<PaylibPaymentDependencies> paymentDependenciesProvider;
        public Provider<PaylibLoggingDependencies> loggingDependenciesProvider;
        public Provider<PaylibDomainDependencies> domainDependenciesProvider;
        public Provider<PaylibPlatformDependencies> platformDependenciesProvider;
        public Provider<PaylibNativePayMethodsDependencies> nativePayMethodsDependenciesProvider;
        public Provider<NetworkToolsCreator> utilsProvider;

        public PaylibSdkComponentImpl(ToolsModule toolsModule, NetworkToolsCreatorProvider utilsModule, PaylibDomainDependencies paylibDomainDependencies, PaylibLoggingDependencies paylibLoggingDependencies, PaylibPaymentDependencies paylibPaymentDependencies, PaylibPlatformDependencies paylibPlatformDependencies, PaylibNativePayMethodsDependencies paylibNativePayMethodsDependencies) {
            this.self = this;
            initialize(toolsModule, utilsModule, paylibDomainDependencies, paylibLoggingDependencies, paylibPaymentDependencies, paylibPlatformDependencies, paylibNativePayMethodsDependencies);
        }

        @Override
        public PaylibSdk createSdk() {
            return new PaylibSdk(
                    DoubleCheck.lazy(this.loggingToolsProvider),
                    DoubleCheck.lazy(this.paymentToolsProvider),
                    DoubleCheck.lazy(this.domainToolsProvider),
                    DoubleCheck.lazy(this.nativeToolsProvider)
            );
        }

        /**
         * Order matters: each factory's create receives the current value of the provider fields
         * it depends on, so a field must be assigned before the line that passes it, or the
         * factory would capture null. Example: networkToolsProvider needs loggingToolsProvider,
         * assigned at the top, and platformToolsProvider, assigned just before it.
         */
        public final void initialize(ToolsModule toolsModule, NetworkToolsCreatorProvider utilsModule, PaylibDomainDependencies paylibDomainDependencies, PaylibLoggingDependencies paylibLoggingDependencies, PaylibPaymentDependencies paylibPaymentDependencies, PaylibPlatformDependencies paylibPlatformDependencies, PaylibNativePayMethodsDependencies paylibNativePayMethodsDependencies) {
            // The caller's dependency objects are wrapped with InstanceFactory.create so they can
            // be passed where the factories expect a Provider.
            this.loggingDependenciesProvider = InstanceFactory.create(paylibLoggingDependencies);
            this.loggingToolsProvider = DoubleCheck.provider(LoggingToolsFactory.create(toolsModule, this.loggingDependenciesProvider));
            this.paymentDependenciesProvider = InstanceFactory.create(paylibPaymentDependencies);
            // Unlike the tool providers, utilsProvider is not wrapped with DoubleCheck; every get
            // on it calls utilsModule.provide again.
            this.utilsProvider = new UtilsModuleProvider(utilsModule);
            this.platformDependenciesProvider = InstanceFactory.create(paylibPlatformDependencies);
            this.platformToolsProvider = DoubleCheck.provider(PlatformToolsFactory.create(toolsModule, this.platformDependenciesProvider));
            this.networkToolsProvider = DoubleCheck.provider(NetworkToolsFactory.create(toolsModule, this.utilsProvider, this.loggingToolsProvider, this.platformToolsProvider));
            this.paymentToolsProvider = DoubleCheck.provider(PaymentToolsFactory.create(toolsModule, this.paymentDependenciesProvider, this.networkToolsProvider, this.loggingToolsProvider, this.platformToolsProvider));
            this.domainDependenciesProvider = InstanceFactory.create(paylibDomainDependencies);
            this.domainToolsProvider = DoubleCheck.provider(DomainToolsFactory.create(toolsModule, this.domainDependenciesProvider, this.loggingToolsProvider, this.paymentToolsProvider, this.platformToolsProvider));
            this.nativePayMethodsDependenciesProvider = InstanceFactory.create(paylibNativePayMethodsDependencies);
            // Native tools come last because their factory takes the domain, network and payment
            // providers built on the lines above.
            this.nativeToolsProvider = DoubleCheck.provider(NativeToolsFactory.create(toolsModule, this.nativePayMethodsDependenciesProvider, this.domainToolsProvider, this.loggingToolsProvider, this.networkToolsProvider, this.paymentToolsProvider, this.platformToolsProvider));
        }

        /**
         * Adapts NetworkToolsCreatorProvider to javax.inject.Provider so it can be passed to
         * NetworkToolsFactory.create. The result of provide is returned as is, null included, and
         * createNetworkTools answers a null with the default network tools.
         */
        public static final class UtilsModuleProvider implements Provider<NetworkToolsCreator> {
            public final NetworkToolsCreatorProvider utilsModule;

            public UtilsModuleProvider(NetworkToolsCreatorProvider utilsModule) {
                this.utilsModule = utilsModule;
            }

            @Override
            public NetworkToolsCreator get() {
                return this.utilsModule.provide();
            }
        }
    }
}
