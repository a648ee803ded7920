/*
 * Runs the payment-success screen: it shows a payment or subscription message with a disclaimer
 * chosen by payment method, can show invoice details from InvoiceHolder, and closes the screen
 * after a timer or when the user closes it. updateState is the entry point and must be called
 * first, since it stores the dialog and label that later steps read. Both close paths report the
 * stored dialog to FinishCodeReceiver before closing the router.
 */
package com.obvator.paylib.paylibnative.ui.screens.paymentsuccess

import com.Galrarel.Map.R
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker
import com.obvator.paylib.paylibnative.ui.analytics.PaymentMethod
import com.obvator.paylib.paylibnative.ui.analytics.PaymentMethodSource
import com.obvator.paylib.paylibnative.ui.analytics.logPaymentSuccess
import com.obvator.paylib.paylibnative.ui.analytics.logPaymentSuccessAutoClosed
import com.obvator.paylib.paylibnative.ui.analytics.logPaymentSuccessCloseClicked
import com.obvator.paylib.paylibnative.ui.common.ErrorType
import com.obvator.paylib.paylibnative.ui.common.viewmodel.BaseViewModel
import com.obvator.paylib.paylibnative.ui.config.NativeConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.utils.ext.toInvoiceViewObject
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import unnamed.ResourceText

internal class PaymentSuccessViewModel(
    private val analytics: AnalyticsTracker,
    private val dispatchers: CoroutineDispatchers,
    private val invoiceHolder: InvoiceHolder,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val config: NativeConfig,
    private val paymentInfo: PaymentMethodSource,
    private val launchParams: LauncherStateHolder,
) : BaseViewModel<PaymentSuccessViewState>() {

    /**
     * Until updateState runs, the screen shows the payment message with no invoice and no
     * disclaimer.
     */
    override fun initialState(): PaymentSuccessViewState =
        PaymentSuccessViewState(
            invoice = null,
            isNeedToLoadBrandInfo = true,
            isSandbox = false,
            message = R.string.paylib_native_payment_success_label,
            disclaimerMessage = null,
        )

    /**
     * Set by updateState and passed as the finish code on either close path, so it stays null if
     * the screen closes before updateState.
     */
    private var dialog: ErrorType? = null
    private var label: String? = null

    fun updateState(
        isInvoiceDetailsShouldBeShown: Boolean,
        dialog: ErrorType?,
        label: String?,
        isSubscription: Boolean,
        additionalMessage: String?,
    ) {
        this.dialog = dialog
        this.label = label

        // With invoice details shown, the close timer starts only once an invoice arrives;
        // otherwise it starts at once.
        if (isInvoiceDetailsShouldBeShown) {
            observeInvoice()
        } else {
            scheduleFinish()
        }

        mutableState.update {
            it.copy(
                message =
                    if (isSubscription) {
                        R.string.paylib_native_subscription_success_label
                    } else {
                        R.string.paylib_native_payment_success_label
                    },
                disclaimerMessage = buildDisclaimer(isSubscription, additionalMessage),
            )
        }
    }

    /**
     * Maps each invoice from the holder to a view object and calls scheduleFinish after every
     * update.
     */
    private fun observeInvoice() {
        collectFlow(
            invoiceHolder.invoice.map { it.toInvoiceViewObject(false) },
        ) { invoice ->
            updateState {
                it.copy(
                    // A label passed by the caller replaces the amount shown for the invoice
                    invoice = invoice.copy(visibleAmount = label ?: invoice.visibleAmount),
                    isNeedToLoadBrandInfo = !config.isBrandInfoHidden(),
                    isSandbox = config.isSandbox,
                )
            }
            scheduleFinish()
        }
    }

    /**
     * Only NEW and SBOLPAY get the added-card disclaimer for subscriptions.
     */
    private val supportedMethods: List<PaymentMethod> = listOf(PaymentMethod.NEW, PaymentMethod.SBOLPAY)

    val isSupportedPaymentMethod: Boolean
        get() = supportedMethods.contains(paymentInfo.paymentMethod)

    /**
     * MOBILE is checked first, so a mobile subscription still gets the mobile disclaimer. A
     * subscription paid with SBOLPAY gets the added-card label with additionalMessage as its
     * argument. Any other case gets ResourceText(null, null).
     */
    private fun buildDisclaimer(
        isSubscription: Boolean,
        additionalMessage: String?,
    ): ResourceText =
        when {
            paymentInfo.paymentMethod == PaymentMethod.MOBILE ->
                ResourceText(R.string.paylib_native_payment_success_disclaimer_mobile, null)

            isSubscription && isSupportedPaymentMethod ->
                ResourceText(
                    R.string.paylib_native_subscription_added_card_label,
                    additionalMessage,
                )

            else -> ResourceText(null, null)
        }

    // Closes the screen automatically after a short delay
    private fun scheduleFinish() {
        // The success event is logged when the timer is scheduled, before the delay runs.
        analytics.logPaymentSuccess(launchParams.currentState(), paymentInfo.paymentMethod)

        collectFlow(
            flow {
                // The 3000 ms wait runs on the io dispatcher. After it, the collector logs the
                // auto-close, reports the dialog and closes the router.
                delay(3000)
                emit(Unit)
            }.flowOn(dispatchers.io),
        ) {
            analytics.logPaymentSuccessAutoClosed()
            finishCodeReceiver.receiveFinishCode(dialog)
            router.close()
        }
    }

    /**
     * Does the same as the auto-close step in scheduleFinish, but logs a close-click event
     * instead.
     */
    fun onClose() {
        analytics.logPaymentSuccessCloseClicked()
        finishCodeReceiver.receiveFinishCode(dialog)
        router.close()
    }

    companion object
}
