/*
 * Drives the payment error screen. bind copies the screen's error type, routing request and start
 * params into fields, sends the screen-shown event and publishes the trace id and sandbox flag to
 * the view state. retry replays the stored routing request. onFinish sends analytics, passes the
 * error type to the finish receiver and closes the router. bind must run before retry, because
 * errorAction is lateinit.
 */
package com.obvator.paylib.paylibnative.ui.screens.paymenterror

import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker
import com.obvator.paylib.paylibnative.ui.analytics.PaymentMethodSource
import com.obvator.paylib.paylibnative.ui.analytics.sendErrorScreenShownEvent
import com.obvator.paylib.paylibnative.ui.analytics.sendFinishClickedEvent
import com.obvator.paylib.paylibnative.ui.analytics.sendRetryClickedEvent
import com.obvator.paylib.paylibnative.ui.common.ErrorType
import com.obvator.paylib.paylibnative.ui.common.startparams.StartParams
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction
import com.obvator.paylib.paylibnative.ui.common.viewmodel.BaseViewModel
import com.obvator.paylib.paylibnative.ui.config.NativeConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.routing.RoutingRequest

internal class PaymentErrorViewModel(
    private val analytics: AnalyticsTracker,
    private val finishReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val paymentMethodSource: PaymentMethodSource,
    private val config: NativeConfig,
    private val errorEventSource: LauncherStateHolder,
) : BaseViewModel<PaymentErrorViewState>() {

    private var screenState: ErrorType? = null
    private lateinit var errorAction: RoutingRequest
    private var startParams: StartParams? = null

    fun bind(screen: PaymentErrorScreen) {
        this.screenState = screen.errorType
        this.errorAction = screen.errorAction
        this.startParams = screen.startParams

        val errorInfo = screen.errorInfo
        val traceId = errorInfo.traceId
        sendErrorScreenShownEvent(analytics, errorInfo.source, traceId)

        updateState { copy(
            traceId = traceId,
            isTraceIdVisible = traceId.isNullOrEmpty().not(),
            isSandbox = config.isSandbox,
        ) }
    }

    fun retry() {
        // Only a timeout action sends the retry-clicked event; every action is still routed.
        if (errorAction.action == ButtonAction.TimeoutState) {
            sendRetryClickedEvent(analytics)
        }
        router.route(errorAction, startParams)
    }

    fun openInvoiceDetails() {
        router.pushInvoiceDetailsScreen()
    }

    fun onFinish() {
        sendFinishClickedEvent(analytics, errorEventSource.getCurrentSource(), paymentMethodSource.getPaymentMethod())
        // screenState is null here if bind was never called.
        finishReceiver.finish(screenState)
        router.close()
    }

    /**
     * The trace id stays hidden and sandbox stays off until bind updates the state.
     */
    override fun createInitialState() = PaymentErrorViewState(traceId = null, isTraceIdVisible = false, isSandbox = false)
}
