/*
 * Builds PaymentSuccessScreen from two providers. create and the constructor only store them, and
 * get() resolves both at call time and passes them to newInstance, the one place that calls the
 * screen's constructor.
 */
package com.obvator.paylib.paylibnative.ui.screens.paymentsuccess;

import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.BaseRootContainer;

import javax.inject.Provider;

import unnamed.Factory;

public final class PaymentSuccessScreenFactory implements Factory<PaymentSuccessScreen> {
    public final Provider<BaseRootContainer> rootContainerDi;
    public final Provider<CommonDependencies> commonDependencies;

    public PaymentSuccessScreenFactory(Provider<BaseRootContainer> rootContainerDi, Provider<CommonDependencies> commonDependencies) {
        this.rootContainerDi = rootContainerDi;
        this.commonDependencies = commonDependencies;
    }

    @Override
    public PaymentSuccessScreen get() {
        // Both providers are queried on every call, rootContainerDi first, so sharing of the
        // resolved objects depends on each provider's scoping.
        return newInstance(rootContainerDi.get(), commonDependencies.get());
    }

    public static PaymentSuccessScreenFactory create(Provider<BaseRootContainer> rootContainerDi, Provider<CommonDependencies> commonDependencies) {
        return new PaymentSuccessScreenFactory(rootContainerDi, commonDependencies);
    }

    public static PaymentSuccessScreen newInstance(BaseRootContainer rootContainerDi, CommonDependencies commonDependencies) {
        return new PaymentSuccessScreen(rootContainerDi, commonDependencies);
    }
}
