/*
 * Drives the screen where the user types a phone number to pay by mobile. On creation it loads a
 * disclaimer text and copies the sandbox flag from the config into the view state. Each edit
 * through onPhoneChanged clears any error and enables continuing only for an 18-character input.
 * startPayment then asks the interactor to start payment and routes to the confirmation screen,
 * shows a phone validation message inline, or pushes a generic error screen.
 */
package com.obvator.paylib.paylibnative.ui.screens.mobileb

import androidx.lifecycle.viewModelScope
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MobileBPaymentsInteractor
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsEvents
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker
import com.obvator.paylib.paylibnative.ui.common.ErrorType
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction
import com.obvator.paylib.paylibnative.ui.common.viewmodel.BaseViewModel
import com.obvator.paylib.paylibnative.ui.config.NativeConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.routing.RoutingRequest
import com.obvator.paylib.paylibnative.ui.routing.RoutingTarget
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.viewobjects.MobileConfirmViewObject
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import com.obvator.paylib.paylibnative.ui.utils.ext.toPaymentError
import com.obvator.paylib.paylibpayment.api.domain.entity.error.PayLibServiceFailure
import kotlinx.coroutines.launch

internal class MobileBViewModel(
    private val finishCodeReceiver: FinishCodeReceiver,
    private val mobileBPaymentsInteractor: MobileBPaymentsInteractor,
    private val router: InternalPaylibRouter,
    private val analytics: AnalyticsTracker,
    private val config: NativeConfig,
) : BaseViewModel<MobileBViewState, Nothing>() {

    init {
        // The disclaimer loads asynchronously, so the state may briefly lack disclaimerText; a
        // failure here replaces the flow with the shared error screen instead of leaving the field
        // empty.
        viewModelScope.launch {
            mobileBPaymentsInteractor.getDisclaimer()
                .onSuccess { disclaimerText ->
                    updateState { state -> state.copy(disclaimerText = disclaimerText) }
                }
                .onFailure(::showPaymentError)
        }
        updateState { state -> state.copy(isSandbox = config.isSandbox) }
    }

    /**
     * The five positional values are two nulls and three false flags, so nothing is loading, no
     * error or disclaimer is shown and continuing is off until the user edits the phone.
     */
    override fun createInitialState(): MobileBViewState = MobileBViewState(null, null, false, false, false)

    /**
     * The error screen routes nowhere on its button (RoutingTarget.NONE) and keeps the launcher
     * open because needCloseLauncher is false.
     */
    private fun showPaymentError(e: Throwable) {
        router.pushPaymentErrorScreen(
            PaymentErrorScreen(
                description = null,
                paymentError = e.toPaymentError(),
                nextRoutingRequest = RoutingRequest(RoutingTarget.NONE, ButtonAction.DEFAULT),
                needCloseLauncher = false,
                errorType = ErrorType.UNHANDLED_FORM_ERROR,
            ),
        )
    }

    fun startPayment(phone: String) {
        AnalyticsEvents.logMobileBPayClicked(analytics)
        // The click is logged before this check, so it is recorded even for incomplete input; a
        // 17-character value returns here without setting isLoading.
        if (!phone.isValidPhone) {
            return
        }
        updateState { state -> state.copy(isLoading = true) }
        viewModelScope.launch {
            mobileBPaymentsInteractor.startPayment(phone)
                .onSuccess {
                    router.pushMobileConfirmScreen(
                        MobileConfirmViewObject(phone, it),
                    )
                }
                .onFailure { e ->
                    if (e is PayLibServiceFailure.PaymentFailure.PhoneValidationError) {
                        // A phone validation failure keeps the user on this screen with the server
                        // message and disables continuing until the next onPhoneChanged call
                        // recomputes the flag.
                        updateState { state -> state.copy(errorText = e.userMessage, isContinueAvailable = false) }
                    } else {
                        showPaymentError(e)
                    }
                }
            // This runs after either the success or the failure branch has been handled, so the
            // loading flag is cleared whatever the outcome.
            updateState { state -> state.copy(isLoading = false) }
        }
    }

    fun onPhoneChanged(phone: String) {
        // Any edit drops the previous error message, so an inline validation error lasts only
        // until the user types again.
        updateState { state -> state.copy(errorText = null, isContinueAvailable = phone.isValidPhone) }
    }

    fun openInvoiceDetails() = router.pushInvoiceDetailsScreen()

    fun finishPayment() {
        // Completion is reported to the receiver before the payment UI is closed.
        finishCodeReceiver.notifyPaymentComplete()
        router.closePaylib()
    }

    // The phone number counts as complete once the formatted input is 18 characters long
    private val String.isValidPhone: Boolean
        get() = length == 18

    companion object
}
