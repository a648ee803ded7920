/*
 * Drives the payment screen: it mirrors the held invoice and display flags into screen state,
 * optionally runs device authentication for card payments, confirms the invoice payment, and then
 * polls the payment status. Confirmation, status checks and error navigation all run in
 * viewModelScope coroutines, so they stop when the ViewModel is cleared. Failures go to error
 * screens through ErrorNavigator or the router, and those screens carry a ButtonAction.
 * handleErrorAction or restoreErrorAction later uses that action to decide whether to re-check the
 * status or confirm again.
 */
package com.obvator.paylib.paylibnative.ui.screens.payment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.Galrarel.Map.R
import com.obvator.paylib.paylibdomain.api.entity.AsyncState
import com.obvator.paylib.paylibdomain.api.entity.ConfirmPaymentResult
import com.obvator.paylib.paylibdomain.api.entity.PaymentStatusPayload
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsEvents
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker
import com.obvator.paylib.paylibnative.ui.analytics.PaymentMethod
import com.obvator.paylib.paylibnative.ui.analytics.PaymentMethodSource
import com.obvator.paylib.paylibnative.ui.common.ErrorCode
import com.obvator.paylib.paylibnative.ui.common.PaymentStateCheckerWithRetries
import com.obvator.paylib.paylibnative.ui.common.error.ErrorNavigator
import com.obvator.paylib.paylibnative.ui.common.error.ErrorType
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction
import com.obvator.paylib.paylibnative.ui.common.viewmodel.BaseViewModel
import com.obvator.paylib.paylibnative.ui.config.NativeConfig
import com.obvator.paylib.paylibnative.ui.deviceauth.DeviceAuthPromptTraits
import com.obvator.paylib.paylibnative.ui.deviceauth.DeviceAuthResult
import com.obvator.paylib.paylibnative.ui.deviceauth.DeviceAuthViewModel
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.routing.RoutingRequest
import com.obvator.paylib.paylibnative.ui.routing.RoutingTarget
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorState
import com.obvator.paylib.paylibnative.ui.utils.exhaustive
import com.obvator.paylib.paylibpayment.api.domain.entity.PaymentWithLoyaltyCompleted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PaymentViewModel(
    private val analytics: AnalyticsTracker,
    private val deviceAuthenticator: DeviceAuthViewModel,
    invoiceHolder: InvoiceHolder,
    private val invoicePaymentInteractor: InvoicePaymentInteractor,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val config: NativeConfig,
    private val paymentMethodProvider: PaymentMethodSource,
    private val paymentStatusChecker: PaymentStateCheckerWithRetries,
    private val errorNavigator: ErrorNavigator,
    private val launcherStateHolder: LauncherStateHolder
) : BaseViewModel<PaymentState>() {

    init {
        // Every invoice emission, including null, rewrites the invoice and re-reads the info and
        // sandbox flags from config, so these fields always match the latest invoice.
        invoiceHolder
            .invoice
            .map { it?.toViewObject() }
            .collectState { invoice ->
                updateState {
                    copy(
                        invoice = invoice,
                        isInfoVisible = !config.isInfoHidden,
                        isSandbox = config.isSandbox
                    )
                }
            }
    }

    /**
     * The loading state starts at AsyncState.None, so no progress shows until confirmPayment runs.
     */
    override fun createInitialState(): PaymentState =
        PaymentState(AsyncState.None, null, false, true, false, null)

    /**
     * The start event is logged, and loadingState is set to Loading, before the
     * network call. On success, analytics are logged and status polling begins; on failure, the
     * flow goes to the exception error screen.
     */
    private suspend fun confirmPayment() {
        AnalyticsEvents.startPayment(analytics, launcherStateHolder.currentState())
        updateState { copy(loadingState = AsyncState.Loading) }
        invoicePaymentInteractor.confirmPayment()
            .onSuccess { onPaymentConfirmed(it) }
            .onFailure { onPaymentFailed(it) }
    }

    // Checks the payment status and shows any error it reports.
    fun collectErrors() {
        // Each call launches a new, independent status check; earlier checks are not cancelled.
        viewModelScope.launch {
            paymentStatusChecker
                .checkPaymentState(
                    onStart = {
                    },
                    onPayload = { payload: PaymentStatusPayload? ->
                        mutableState().update { it.copy(userMessage = payload?.userMessage) }
                    },
                    onPaymentStatusError = ::showError,
                    onPurchaseStateError = ::showError,
                    onComplete = null
                )
        }
    }

    /**
     * The payment-complete code is reported before the router closes the flow, so the receiver is
     * notified before the screen goes away.
     */
    fun finishPayment() {
        finishCodeReceiver.notifyPaymentComplete()
        router.finish()
    }

    /**
     * Confirms the payment directly, skipping device authentication; the Start error action uses
     * this path.
     */
    fun startPayment() {
        viewModelScope.launch {
            confirmPayment()
        }
    }

    /**
     * If a saved ButtonAction exists, it is replayed instead of authenticating again. For example,
     * a saved Retry re-checks the status rather than prompting the user.
     */
    fun restoreErrorAction(savedInstanceState: Bundle?, activity: FragmentActivity) {
        val buttonAction = if (savedInstanceState != null) {
            (if (Build.VERSION.SDK_INT >= 33) {
                // From API 33, the type-safe getParcelable overload is used; older releases only
                // have the untyped one, so its result is cast.
                savedInstanceState.getParcelable("ERROR_ACTION", ButtonAction::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<Parcelable>("ERROR_ACTION")
            }) as ButtonAction?
        } else {
            null
        }
        if (buttonAction != null) {
            handleErrorAction(buttonAction)
            return
        }
        startDeviceAuth(activity)
    }

    /**
     * Retry only re-checks the status of a payment that was already confirmed, while Start
     * confirms again. Any other action is ignored.
     */
    fun handleErrorAction(errorAction: ButtonAction) {
        when (errorAction) {
            is ButtonAction.Retry -> collectErrors()
            is ButtonAction.Start -> startPayment()
            else -> Unit
        }.exhaustive
    }

    fun startDeviceAuth(activity: FragmentActivity) {
        // The payment method is read when this method is called, not inside the coroutine.
        val isCardPayment = paymentMethodProvider.paymentMethod == PaymentMethod.CARD
        viewModelScope.launch {
            // Non-card payments, or configs with device auth turned off, go straight to
            // confirmation without a prompt.
            if (!isCardPayment || !config.isDeviceAuthEnabled) {
                confirmPayment()
                return@launch
            }
            val result = deviceAuthenticator.runDeviceAuth(
                activity,
                DeviceAuthPromptTraits(
                    title = activity.getString(R.string.paylib_native_payment_card_device_auth_prompt_title),
                    cancelButton = activity.getString(R.string.paylib_native_payment_cancel),
                )
            )
            // A success confirms the payment. A failure opens the error screen with a Start
            // action, so its button confirms directly without prompting again. Any other result
            // changes nothing.
            when (result) {
                is DeviceAuthResult.Success -> confirmPayment()

                is DeviceAuthResult.Failure -> navigateToPaymentError(
                    ButtonAction.Start,
                    PaymentErrorState.Message(activity.getString(getAuthErrorRes(result)), null, null)
                )

                else -> Unit
            }
        }
    }

    @StringRes
    private fun getAuthErrorRes(result: DeviceAuthResult.Failure): Int {
        // Each failure subtype gets its own message resource; this when has no else branch.
        return when (result) {
            is DeviceAuthResult.Failure.CannotAuthenticate ->
                R.string.paylib_native_payment_card_device_auth_error_cannot_authenticate

            is DeviceAuthResult.Failure.Cancelled ->
                R.string.paylib_native_payment_card_device_auth_error_cancelled

            is DeviceAuthResult.Failure.Unknown ->
                R.string.paylib_native_payment_card_device_auth_error_unknown
        }
    }

    private fun onPaymentConfirmed(result: ConfirmPaymentResult) {
        when {
            // A payment completed with loyalty logs the LPay failure event instead of the finish
            // event. Status polling still follows in both cases.
            result.paymentAction is PaymentWithLoyaltyCompleted -> {
                AnalyticsEvents.failLPay(analytics)
            }

            else -> {
                AnalyticsEvents.finishPayment(
                    analytics,
                    launcherStateHolder.currentState(),
                    paymentMethodProvider.paymentMethod
                )
            }
        }
        collectErrors()
    }

    private fun onPaymentFailed(exception: Throwable) {
        AnalyticsEvents.failPayment(
            analytics,
            launcherStateHolder.currentState(),
            paymentMethodProvider.paymentMethod
        )
        // The error carries the raw exception and is routed back to the PAYMENT target.
        showException(ErrorType.WithException(exception, false))
    }

    private fun showError(errorType: ErrorType.WithPaymentStatusPayload) {
        errorNavigator.navigate(errorType, RoutingTarget.PAYMENT, null)
    }

    private fun showException(errorType: ErrorType.WithException) {
        errorNavigator.navigate(errorType, RoutingTarget.PAYMENT, null)
    }

    private fun showError(errorType: ErrorType.WithPurchaseStatePayload) {
        errorNavigator.navigate(errorType, RoutingTarget.PAYMENT, null)
    }

    /**
     * Used only for device-auth failures: it shows the given message with UNHANDLED_FORM_ERROR,
     * and the routing request returns to PAYMENT with the button action attached.
     */
    private fun navigateToPaymentError(buttonAction: ButtonAction, state: PaymentErrorState) {
        router.navigate(
            PaymentErrorScreen(
                state = state,
                routingRequest = RoutingRequest(
                    screen = RoutingTarget.PAYMENT,
                    errorAction = buttonAction
                ),
                errorCode = ErrorCode.UNHANDLED_FORM_ERROR,
            )
        )
    }
}
