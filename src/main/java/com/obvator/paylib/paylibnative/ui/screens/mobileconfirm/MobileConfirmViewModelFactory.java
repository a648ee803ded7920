/*
 * Creates MobileConfirmViewModel instances from seven injected providers: an Android Context, the
 * MoblieBOtpCodeInteractor, the finish-code receiver, the router, an SmsCodeValidator, the
 * analytics tracker and the native config. get() resolves all seven and calls newInstance, which
 * forwards them in the same order to the view-model constructor. create() builds the factory from
 * the providers, and newInstance serves callers holding resolved values.
 */
package com.obvator.paylib.paylibnative.ui.screens.mobileconfirm;

import android.content.Context;

import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;

import javax.inject.Provider;

import unnamed.Factory;

public final class MobileConfirmViewModelFactory implements Factory<MobileConfirmViewModel> {
    /**
     * The Android Context is handed to the view model as is; its lifetime is whatever this
     * provider supplies.
     */
    public final Provider<Context> contextProvider;
    public final Provider<MoblieBOtpCodeInteractor> otpCodeInteractorProvider;
    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;
    public final Provider<InternalPaylibRouter> routerProvider;
    /**
     * SmsCodeValidator holds no fields, so whether this provider returns a new or a shared
     * instance does not change validation results.
     */
    public final Provider<SmsCodeValidator> smsCodeValidatorProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<NativeConfig> nativeConfigProvider;

    public MobileConfirmViewModelFactory(Provider<Context> provider, Provider<MoblieBOtpCodeInteractor> provider2, Provider<FinishCodeReceiver> provider3, Provider<InternalPaylibRouter> provider4, Provider<SmsCodeValidator> provider5, Provider<AnalyticsTracker> provider6, Provider<NativeConfig> provider7) {
        this.contextProvider = provider;
        this.otpCodeInteractorProvider = provider2;
        this.finishCodeReceiverProvider = provider3;
        this.routerProvider = provider4;
        this.smsCodeValidatorProvider = provider5;
        this.analyticsTrackerProvider = provider6;
        this.nativeConfigProvider = provider7;
    }

    @Override
    public MobileConfirmViewModel get() {
        // Every call resolves all seven providers, so each get() returns a new view model; Context
        // comes first, matching newInstance's parameter order.
        return newInstance(contextProvider.get(), otpCodeInteractorProvider.get(), finishCodeReceiverProvider.get(), routerProvider.get(), smsCodeValidatorProvider.get(), analyticsTrackerProvider.get(), nativeConfigProvider.get());
    }

    public static MobileConfirmViewModelFactory create(Provider<Context> provider, Provider<MoblieBOtpCodeInteractor> provider2, Provider<FinishCodeReceiver> provider3, Provider<InternalPaylibRouter> provider4, Provider<SmsCodeValidator> provider5, Provider<AnalyticsTracker> provider6, Provider<NativeConfig> provider7) {
        return new MobileConfirmViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * No checks here; the arguments pass unchanged to the constructor.
     */
    public static MobileConfirmViewModel newInstance(Context context, MoblieBOtpCodeInteractor moblieBOtpCodeInteractor, FinishCodeReceiver finishCodeReceiver, InternalPaylibRouter internalPaylibRouter, SmsCodeValidator smsCodeValidator, AnalyticsTracker analyticsTracker, NativeConfig nativeConfig) {
        return new MobileConfirmViewModel(context, moblieBOtpCodeInteractor, finishCodeReceiver, internalPaylibRouter, smsCodeValidator, analyticsTracker, nativeConfig);
    }
}
