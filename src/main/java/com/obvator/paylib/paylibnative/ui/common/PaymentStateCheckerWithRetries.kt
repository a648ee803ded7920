/*
 * Checks the outcome of an invoice payment and turns it into UI callbacks and navigation.
 * checkPaymentState wraps the caller's callbacks in a PaymentStateRetrier and, depending on
 * launcherDomain.mode, either long-polls the payment status through fetchPaymentStatus or collects
 * purchase states from purchaseModel. A poll is repeated while the server reports a long-polling
 * timeout and the configured limit allows. A successful invoice for a product, subscription or
 * application switches the mode to PURCHASE and continues with purchase states. The last polled
 * payload is kept in paymentStatusPayload for the retry check and the success screen, and errors
 * go to onFailure when given, otherwise to an error screen.
 */
package com.obvator.paylib.paylibnative.ui.common

import com.obvator.paylib.paylibdomain.api.entity.AsyncState
import com.obvator.paylib.paylibdomain.api.entity.FinishReason
import com.obvator.paylib.paylibdomain.api.entity.PaymentStatus
import com.obvator.paylib.paylibdomain.api.entity.PaymentStatusPayload
import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker
import com.obvator.paylib.paylibnative.ui.analytics.PaymentAnalytics
import com.obvator.paylib.paylibnative.ui.common.error.UiError
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction
import com.obvator.paylib.paylibnative.ui.config.NativeConfig
import com.obvator.paylib.paylibnative.ui.core.purchase.entity.PurchaseStatePayload
import com.obvator.paylib.paylibnative.ui.core.purchase.models.PurchaseModel
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherDomain
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherMode
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.routing.RoutingRequest
import com.obvator.paylib.paylibnative.ui.routing.RoutingTarget
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import com.obvator.paylib.paylibnative.ui.screens.paymentsuccess.PaymentSuccessFragmentParameters
import com.obvator.paylib.paylibnative.ui.utils.exhaustive
import com.obvator.paylib.paylibnative.ui.utils.ext.toPaymentError
import com.obvator.paylib.paylibpayment.api.domain.entity.error.PayLibBackendFailure
import com.obvator.paylib.paylibpayment.api.network.entity.purchases.PurchaseState
import java.util.concurrent.CancellationException

internal class PaymentStateCheckerWithRetries(
    private val analytics: AnalyticsTracker,
    private val config: NativeConfig,
    private val purchaseModel: PurchaseModel,
    private val invoiceInteractor: InvoicePaymentInteractor,
    private val launcherState: LauncherStateHolder,
    private val launcherDomain: LauncherDomain,
    private val router: InternalPaylibRouter,
    loggerFactory: PaylibLoggerFactory
) {

    private val logger = loggerFactory.get("PaymentStateCheckerWithRetries")
    /**
     * Set to true only around the status request in fetchPaymentStatus, so callers can read
     * whether a poll is outstanding.
     */
    var inProgress = false
    /**
     * Last payload returned by a successful poll; a failed poll leaves the previous value in
     * place, so the retry check after a failure reads the earlier result, or null if none has
     * succeeded yet.
     */
    private var paymentStatusPayload: PaymentStatusPayload? = null
    /**
     * Retry limit for purchase-state timeouts only: counter 0 times out and collects again with 1,
     * and a second timeout fails because 1 < 1 is false.
     */
    private val maxRetries = 1

    /**
     * Метод поиска статуса инвойса основанный на отправке повторных запросов при определенных условиях.
     */
    suspend fun checkPaymentState(
        onSuccess: () -> Unit = {},
        onLoading: () -> Unit = {},
        onProgress: (PaymentStatusPayload?) -> Unit = {},
        onRetry: (UiError) -> Unit,
        onContentError: (UiError) -> Unit,
        onFailure: ((UiError) -> Unit)?
    ) {
        // Starts at zero, so the first poll uses firstWaitSec and the first purchase collection
        // may still retry.
        var retriesCounter = 0

        PaymentStateRetrier(onSuccess, onLoading, onProgress, onRetry, onContentError, onFailure)
            .apply {
                // Mode is read on each call, and the success branch for products, subscriptions
                // and applications sets it to PURCHASE, so later calls collect purchase states
                // directly.
                if (launcherDomain.mode == LauncherMode.PURCHASE) {
                    collectPaymentState(retriesCounter)
                } else {
                    pollPaymentState(retriesCounter)
                }
            }
    }

    /**
     * Inner class so its methods can use the outer checker's config, router, launcher state and
     * the shared paymentStatusPayload while carrying one set of caller callbacks.
     */
    inner class PaymentStateRetrier(
        private val onSuccess: () -> Unit,
        private val onLoading: () -> Unit,
        private val onProgress: (PaymentStatusPayload?) -> Unit,
        private val onRetry: (UiError) -> Unit,
        private val onContentError: (UiError) -> Unit,
        private val onFailure: ((UiError) -> Unit)?
    ) {
        /**
         * Метод принудительно выполняющий опрос статуса платежа, вне зависимости от ответа сервера.\
         * Вызов этого метода должен производиться только для методов, использующих long-polling.
         *
         * @param retriesCounter сохраняемое значение количества совершенных запросов.
         */
        suspend fun pollPaymentState(retriesCounter: Int) {
            val params = config.longPollingParams
            logger.d { "checkPaymentState retriesCounter($retriesCounter) longPollingParams($params)" }
            logger.d { "checkPaymentLongPollingState ${launcherDomain.mode}" }

            // Example: with retriesLimit 2 the polls run with counters 0, 1 and 2; only the first
            // waits firstWaitSec, the rest wait retryWaitSec, and a null config passes a null
            // wait.
            val waitSec = if (retriesCounter == 0) {
                params?.firstWaitSec
            } else {
                params?.retryWaitSec
            }
            fetchPaymentStatus(waitSec)
                .onSuccess { invoice ->
                    paymentStatusPayload = invoice

                    if (invoice != null) {
                        val paymentStatus = invoice.paymentStatus
                        handleFinishReason(paymentStatus)

                        when (paymentStatus) {
                            PaymentStatus.SUCCESS -> {
                                when (launcherState.state) {
                                    is LauncherState.Invoice -> {
                                        onSuccess()

                                        navigateToSuccessScreen()
                                    }
                                    is LauncherState.Product,
                                    is LauncherState.Subscription -> {
                                        // Switching mode here and restarting the counter at 0
                                        // moves confirmation of the purchase to
                                        // purchaseModel.states instead of further invoice polling.
                                        launcherDomain.mode = LauncherMode.PURCHASE
                                        collectPaymentState(0)
                                    }
                                    is LauncherState.Application -> {
                                        launcherDomain.mode = LauncherMode.PURCHASE
                                        collectPaymentState(0)
                                    }
                                    is LauncherState.Idle,
                                    is LauncherState.Closed -> {
                                        // Success without an active launcher flow is not treated
                                        // as success; it is reported through onRetry once polling
                                        // stops.
                                        retryIfLongPollingTimedOut(
                                            retriesCounter,
                                            params?.retriesLimit
                                        ) {
                                            val error = UiError.Payment(
                                                invoice,
                                                needRefresh = false
                                            )
                                            onRetry(error)
                                        }
                                    }
                                }.exhaustive
                            }
                            PaymentStatus.ERROR,
                            PaymentStatus.TIMEOUT,
                            PaymentStatus.CANCELLED -> retryIfLongPollingTimedOut(
                                retriesCounter,
                                params?.retriesLimit
                            ) {
                                val error = UiError.Payment(invoice, needRefresh = false)
                                onRetry(error)
                            }
                            else -> Unit
                        }
                    }
                }
                .onFailure { e ->
                    if (e.cause is CancellationException) {
                        return@onFailure
                    }

                    // Whether a failed poll is retried depends on the last successful payload, so
                    // a failure on the very first poll goes straight to the error branch.
                    retryIfLongPollingTimedOut(retriesCounter, params?.retriesLimit) {
                        val onFailure = onFailure
                        if (onFailure == null) {
                            showPaymentError(e)
                        } else {
                            onFailure(UiError.Unknown(e, true))
                        }
                    }
                }
        }

        suspend fun collectPaymentState(retriesCounter: Int) {
            // Suspends while the flow emits and handles each state in order; a retry starts a
            // nested collection, and the outer one resumes only after that returns.
            purchaseModel.states.collect { state ->
                handleAsyncState(state, retriesCounter)
            }
        }

        private fun handleFinishReason(paymentStatus: PaymentStatus) {
            // Analytics are sent only for SbolPay finish reasons; the other reasons and a missing
            // reason do nothing.
            when (getFinishReason()) {
                is FinishReason.SbolPayCompleted,
                is FinishReason.SbolPayCompletedWithState -> {
                    sendAnalyticsForStatus(paymentStatus)
                }
                is FinishReason.SbpPayCompletedWithState,
                is FinishReason.TPayCompletedWithState -> {
                    // Nothing to do
                }
                null -> {
                    // Nothing to do
                }
            }.exhaustive
        }

        private fun sendAnalyticsForStatus(paymentStatus: PaymentStatus) {
            when (paymentStatus) {
                PaymentStatus.SUCCESS -> PaymentAnalytics.sendSuccess(analytics)
                PaymentStatus.CANCELLED -> PaymentAnalytics.sendCancelled(analytics)
                PaymentStatus.ERROR -> PaymentAnalytics.sendError(analytics)
                // A timeout is reported with the same error event as an ERROR status.
                PaymentStatus.TIMEOUT -> PaymentAnalytics.sendError(analytics)
                else -> Unit
            }
        }

        /**
         * Only Completed launcher states carry a finish reason; every other state yields null. As
         * an expression without else, this when must list every case, so a new state type has to
         * be added here.
         */
        private fun getFinishReason() = when (val state = launcherState.state) {
            is LauncherState.Application.Loading,
            is LauncherState.Product.Loading,
            is LauncherState.Idle,
            is LauncherState.Closed,
            is LauncherState.Invoice.Started,
            is LauncherState.Subscription.Error,
            is LauncherState.Application.Started,
            is LauncherState.Subscription.Loading,
            is LauncherState.Product.Error,
            is LauncherState.Invoice.Loading,
            is LauncherState.Application.Error,
            is LauncherState.Subscription.Started,
            is LauncherState.Product.Started -> null
            is LauncherState.Product.Completed -> state.finishReason
            is LauncherState.Invoice.Completed -> state.finishReason
            is LauncherState.Subscription.Completed -> state.finishReason
            is LauncherState.Application.Completed -> state.finishReason
        }

        private fun navigateToSuccessScreen() {
            val successFragmentParams = PaymentSuccessFragmentParameters(
                showBackToStore = true,
                invoiceOption = paymentStatusPayload?.isSubscription ?: false,
                cardPan = paymentStatusPayload?.cardNumber,
                errorType = ErrorType.SUCCESSFUL_PAYMENT
            )
            router.navigate(successFragmentParams)
        }

        private suspend fun retryIfLongPollingTimedOut(
            retriesCounter: Int,
            retriesLimit: Int?,
            onTimeout: () -> Unit
        ) {
            // A null limit becomes zero, so without long-polling parameters no poll is ever
            // repeated.
            val maxRetries = retriesLimit ?: 0

            // Both conditions must hold: the counter is below the limit and the latest payload
            // says the long-polling request timed out; otherwise onTimeout runs once.
            if (retriesCounter < maxRetries && paymentStatusPayload?.isRequestWithLongPollingTimedOut == true) {
                // Reports the intermediate payload to the caller before the next poll begins.
                onProgress(paymentStatusPayload)
                pollPaymentState(retriesCounter + 1)
            } else {
                onTimeout()
            }
        }

        private suspend fun handleAsyncState(
            state: AsyncState<*>,
            retriesCounter: Int
        ) {
            when (state) {
                is AsyncState.Loading -> {
                    onLoading()
                }
                is AsyncState.Content<*> -> {
                    // The content of a purchase-state Content must be a PurchaseStatePayload; any
                    // other type fails this cast.
                    handlePurchaseState(state.content as PurchaseStatePayload)
                }
                is AsyncState.Error -> {
                    val error = state.error

                    // Only backend timeouts are retried, up to maxRetries; any other error, or a
                    // timeout past the limit, goes to onFailure or the error screen.
                    if (error is PayLibBackendFailure.TimeoutError && retriesCounter < maxRetries) {
                        collectPaymentState(retriesCounter + 1)
                    } else if (onFailure == null) {
                        showPaymentError(error)
                    } else {
                        onFailure(UiError.Unknown(error, true))
                    }
                }
                else -> Unit
            }
        }

        private fun handlePurchaseState(purchaseStatePayload: PurchaseStatePayload) {
            when (purchaseStatePayload.state) {
                // These purchase states are not a completed purchase, so they are reported as
                // content errors rather than successes.
                PurchaseState.CREATED,
                PurchaseState.INVOICE_CREATED,
                PurchaseState.PAUSED,
                PurchaseState.TERMINATED,
                PurchaseState.CANCELLED,
                PurchaseState.CLOSED -> {
                    val uiError = UiError.Purchase(purchaseStatePayload, true)
                    onContentError(uiError)
                }
                // These states count as a completed purchase and lead to the same success screen
                // as a successful invoice poll.
                PurchaseState.CONFIRMED,
                PurchaseState.PAID,
                PurchaseState.CONSUMED -> {
                    onSuccess()

                    navigateToSuccessScreen()
                }
            }.exhaustive
        }

        private fun showPaymentError(error: Throwable) {
            // Used only when the caller passed no onFailure; the screen's button requests a close
            // with a deeplink result.
            router.navigate(
                PaymentErrorScreen(
                    paymentError = error.toPaymentError(),
                    buttonRequest = RoutingRequest(
                        RoutingTarget.DEEPLINK_RESULT,
                        ButtonAction.Close
                    ),
                    errorType = ErrorType.UNHANDLED_FORM_ERROR
                )
            )
        }
    }

    private suspend fun fetchPaymentStatus(waitSec: Long?): Result<PaymentStatusPayload> {
        // Reset after the call returns, so the flag is true only while the interactor request is
        // pending.
        inProgress = true

        val paymentStatusPayload = invoiceInteractor.getPaymentStatusForExecutedInvoice(waitSec)

        inProgress = false

        return paymentStatusPayload
    }
}
