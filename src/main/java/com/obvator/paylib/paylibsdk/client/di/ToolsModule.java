/*
 * Holds the concrete creation step for each tool group. Every method checks its arguments with
 * Objects.requireNonNull and then forwards them in order to one static module factory.
 * createNetworkTools alone accepts a null argument, its creator, and chooses between a
 * caller-supplied creator and the default PaylibNetworkToolsFactory. The class has no fields, so
 * one instance, defaulted by PaylibSdkComponent's builder, serves all tool factories.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools;
import com.obvator.paylib.paylibdomain.impl.di.PaylibDomainDependencies;
import com.obvator.paylib.paylibdomain.impl.di.PaylibDomainToolsFactory;
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.payliblogging.impl.di.PaylibLoggingDependencies;
import com.obvator.paylib.payliblogging.impl.di.PaylibLoggingToolsFactory;
import com.obvator.paylib.paylibnative.api.di.PaylibNativeTools;
import com.obvator.paylib.paylibnative.ui.di.PaylibNativePayMethodsDependencies;
import com.obvator.paylib.paylibnative.ui.di.PaylibNativeToolsFactory;
import com.obvator.paylib.paylibnetwork.api.di.PaylibNetworkTools;
import com.obvator.paylib.paylibnetwork.impl.di.PaylibNetworkToolsFactory;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibpayment.impl.di.PaylibPaymentDependencies;
import com.obvator.paylib.paylibpayment.impl.di.PaylibPaymentToolsFactory;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;
import com.obvator.paylib.paylibplatform.impl.di.PaylibPlatformDependencies;
import com.obvator.paylib.paylibplatform.impl.di.PaylibPlatformToolsFactory;
import com.obvator.paylib.paylibsdk.client.di.utils.NetworkToolsCreator;

import java.util.Objects;

public final class ToolsModule {
    /**
     * Domain tools need logging, payment and platform tools already built. The null checks run
     * before PaylibDomainToolsFactory.create, so a null argument throws NullPointerException and
     * nothing is created.
     */
    public final PaylibDomainTools createDomainTools(PaylibDomainDependencies paylibDomainDependencies, PaylibLoggingTools paylibLoggingTools, PaylibPaymentTools paylibPaymentTools, PaylibPlatformTools paylibPlatformTools) {
        Objects.requireNonNull(paylibDomainDependencies);
        Objects.requireNonNull(paylibLoggingTools);
        Objects.requireNonNull(paylibPaymentTools);
        Objects.requireNonNull(paylibPlatformTools);
        return PaylibDomainToolsFactory.create(paylibDomainDependencies, paylibLoggingTools, paylibPaymentTools, paylibPlatformTools);
    }

    /**
     * Only the dependency object is needed, which is why logging tools can be among the first
     * tools built.
     */
    public final PaylibLoggingTools createLoggingTools(PaylibLoggingDependencies paylibLoggingDependencies) {
        Objects.requireNonNull(paylibLoggingDependencies);
        return PaylibLoggingToolsFactory.create(paylibLoggingDependencies);
    }

    /**
     * Takes the most inputs of any method here: the pay-methods dependencies and five other tool
     * groups, all null-checked before PaylibNativeToolsFactory.usingOwnActivity is called with
     * them in the same order.
     */
    public final PaylibNativeTools createNativeTools(PaylibNativePayMethodsDependencies paylibNativePayMethodsDependencies, PaylibDomainTools paylibDomainTools, PaylibLoggingTools paylibLoggingTools, PaylibNetworkTools paylibNetworkTools, PaylibPaymentTools paylibPaymentTools, PaylibPlatformTools paylibPlatformTools) {
        Objects.requireNonNull(paylibNativePayMethodsDependencies);
        Objects.requireNonNull(paylibDomainTools);
        Objects.requireNonNull(paylibLoggingTools);
        Objects.requireNonNull(paylibNetworkTools);
        Objects.requireNonNull(paylibPaymentTools);
        Objects.requireNonNull(paylibPlatformTools);
        return PaylibNativeToolsFactory.usingOwnActivity(paylibNativePayMethodsDependencies, paylibDomainTools, paylibLoggingTools, paylibNetworkTools, paylibPaymentTools, paylibPlatformTools);
    }

    public final PaylibNetworkTools createNetworkTools(NetworkToolsCreator utilsDependencies, PaylibLoggingTools paylibLoggingTools, PaylibPlatformTools paylibPlatformTools) {
        // Only logging and platform tools are required; utilsDependencies may be null. Example: a
        // NetworkToolsCreatorProvider whose provide returns null leads to
        // PaylibNetworkToolsFactory.create with these two tools.
        Objects.requireNonNull(paylibLoggingTools);
        Objects.requireNonNull(paylibPlatformTools);
        // A supplied creator replaces the default network tools
        if (utilsDependencies != null) {
            return utilsDependencies.createNetworkTools(paylibLoggingTools, paylibPlatformTools);
        }
        return PaylibNetworkToolsFactory.create(paylibLoggingTools, paylibPlatformTools);
    }

    /**
     * Network tools are a required input here, so in the component's graph payment tools can be
     * built only after network tools.
     */
    public final PaylibPaymentTools createPaymentTools(PaylibPaymentDependencies paylibPaymentDependencies, PaylibNetworkTools paylibNetworkTools, PaylibLoggingTools paylibLoggingTools, PaylibPlatformTools paylibPlatformTools) {
        Objects.requireNonNull(paylibPaymentDependencies);
        Objects.requireNonNull(paylibNetworkTools);
        Objects.requireNonNull(paylibLoggingTools);
        Objects.requireNonNull(paylibPlatformTools);
        return PaylibPaymentToolsFactory.create(paylibPaymentDependencies, paylibNetworkTools, paylibLoggingTools, paylibPlatformTools);
    }

    /**
     * Needs only the platform dependencies; the returned tools are an argument to every other
     * create method here except createLoggingTools.
     */
    public final PaylibPlatformTools createPlatformTools(PaylibPlatformDependencies paylibPlatformDependencies) {
        Objects.requireNonNull(paylibPlatformDependencies);
        return PaylibPlatformToolsFactory.create(paylibPlatformDependencies);
    }
}
