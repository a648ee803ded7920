/*
 * Drives the SMS-code confirmation step of a mobile payment. applyScreenData seeds the phone
 * number and SMS constraints and starts a resend countdown. applyCodeValidation enables the submit
 * button as the user types, and submitPhoneNumber checks the code locally before verifying it
 * through the interactor. resendSmsCode requests a new SMS and restarts the countdown. All screen
 * changes go through BaseViewModel's updateState, and phoneNumber and smsConstraints are lateinit,
 * so applyScreenData must run before submitPhoneNumber or applyCodeValidation or reading them
 * throws.
 */
package com.obvator.paylib.paylibnative.ui.screens.mobileconfirm

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.Galrarel.Map.R
import com.obvator.paylib.paylibdomain.api.mobileb.SmsCodeVerificationException
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker
import com.obvator.paylib.paylibnative.ui.analytics.sendPhoneInput
import com.obvator.paylib.paylibnative.ui.analytics.sendResendCode
import com.obvator.paylib.paylibnative.ui.common.ErrorType
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction
import com.obvator.paylib.paylibnative.ui.common.viewmodel.BaseViewModel
import com.obvator.paylib.paylibnative.ui.config.NativeConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.routing.RoutingRequest
import com.obvator.paylib.paylibnative.ui.routing.RoutingTarget
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.viewobjects.MobileConfirmScreenData
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorState
import com.obvator.paylib.paylibnative.ui.utils.ext.toErrorScreenState
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.SmsConfirmConstraints
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Represents a view model for mobile sms confirm screen.
 *
 * @property context Android context
 * @property router Internal paylib router
 * @property otpCodeInteractor Interactor requesting and verifying the SMS code
 */
internal class MobileConfirmViewModel(
    private val context: Context,
    private val otpCodeInteractor: MoblieBOtpCodeInteractor,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val smsSender: SmsCodeValidator,
    private val analytics: AnalyticsTracker,
    private val config: NativeConfig
) : BaseViewModel<MobileConfirmViewState>() {

    /**
     * Set only by applyScreenData; applyCodeValidation reads it to rebuild the description text on
     * every keystroke.
     */
    private lateinit var phoneNumber: String
    /**
     * Replaced by applyScreenData, by a successful resend and by a SmsCodeVerificationException,
     * so later checks use the latest constraints received.
     */
    private lateinit var smsConstraints: SmsConfirmConstraints
    /**
     * Kept so onCleared can cancel the countdown and stop its callbacks from updating state after
     * the view model is gone.
     */
    private var resendTimer: CountDownTimer? = null

    /**
     * Has no replay, so an event emitted while nothing collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<Unit>()

    /**
     * Receives both the close event and the signal after a successful resend; with a Unit payload,
     * collectors cannot tell them apart.
     */
    val events: SharedFlow<Unit> = eventFlow.asSharedFlow()

    fun submitPhoneNumber(code: String) {
        analytics.sendPhoneInput()

        // The first lambda shows the expired-code text inline and disables the button, while the
        // trailing lambda pushes an error screen with the same message. Network verification runs
        // only when validate returns true.
        val ok = smsSender.validate(
            code,
            smsConstraints,
            {
                updateState {
                    it.copy(
                        description = MobileConfirmViewState.Description.ErrorText(
                            context.getString(R.string.paylib_native_sms_code_expired)
                        ),
                        buttonState = MobileConfirmViewState.ButtonState(isEnable = false)
                    )
                }
            }
        ) {
            dispatchErrorScreen(
                PaymentErrorState.ErrorMessage(R.string.paylib_native_sms_code_expired, null, null)
            )
        }
        if (!ok) return

        viewModelScope.launch {
            // The flag is cleared only in handleError, so on success it stays set while the result
            // screen is pushed.
            updateState { it.copy(isLoading = true) }
            otpCodeInteractor.verifyPhoneNumber(code).onSuccess {
                router.pushDeeplinkResultScreen(true)
            }.onFailure { handleError(it) }
        }
    }

    /**
     * Reports completion to the receiver before the router closes the payment flow.
     */
    fun completePayment() {
        finishCodeReceiver.notifyPaymentComplete()
        router.finish()
    }

    fun emitCloseEvent() {
        // Launched in a coroutine because emit is a suspending call.
        viewModelScope.launch { eventFlow.emit(Unit) }
    }

    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is SmsCodeVerificationException -> {
                // Stores the server's updated constraints so later validation uses them.
                val constraints = throwable.constraints.also { smsConstraints = it }
                // Counts the attempts remaining. For example, 3 allowed and 1 used gives 2. That
                // number picks the plural form and fills the first format argument, and the total
                // 3 fills the second.
                val attemptLeft = constraints.codeEnterAttemptsNumber -
                    constraints.smsCodeEnterAttemptsNumber
                updateState {
                    it.copy(
                        description = MobileConfirmViewState.Description.ErrorText(
                            context.resources.getQuantityString(
                                R.plurals.paylib_native_error_sms_code,
                                attemptLeft,
                                attemptLeft,
                                constraints.codeEnterAttemptsNumber
                            )
                        ),
                        buttonState = MobileConfirmViewState.ButtonState(isEnable = false)
                    )
                }
            }
            else -> {
                // Any other failure leaves this screen for a generic error screen.
                dispatchErrorScreen(throwable.toErrorScreenState())
            }
        }

        // Runs after both branches and clears the loading flag set by submitPhoneNumber.
        updateState { it.copy(isLoading = false) }
    }

    fun resendSmsCode() {
        analytics.sendResendCode()
        viewModelScope.launch {
            updateState { it.copy(isLoading = true) }

            otpCodeInteractor.requestSmsWithVerifyCode()
                .onSuccess { c ->
                    smsConstraints = c

                    // When no further SMS may be requested, the resend text is emptied, and no
                    // event is emitted and no countdown is started.
                    if (!c.isNewRequestSmsAvailable) {
                        updateState { it.copy(resendText = MobileConfirmViewState.ResendText.Empty.INSTANCE) }
                        return@onSuccess
                    }
                    eventFlow.emit(Unit)

                    // Starts a new countdown sized from the interval in the fresh constraints.
                    resendTimer = createResendTimer(c).start()
                }
                .onFailure {
                    dispatchErrorScreen(it.toErrorScreenState())
                }

            // Also runs after the early return above, because return@onSuccess exits only the
            // lambda and not the coroutine.
            updateState { it.copy(isLoading = false) }
        }
    }

    /**
     * Holds placeholders until applyScreenData supplies real values. The length limit of 20 stands
     * only until smsCodeLength replaces it.
     */
    override fun createInitialState() = MobileConfirmViewState(
        isLoading = false,
        maxSmsLength = 20,
        description = MobileConfirmViewState.Description.PhoneDescription(""),
        resendText = MobileConfirmViewState.ResendText.MessageWithTimer(""),
        buttonState = MobileConfirmViewState.ButtonState(isEnable = false),
        isSandbox = false
    )

    private fun createResendTimer(requestConstraints: SmsConfirmConstraints): CountDownTimer {
        // Converts the interval from seconds to milliseconds, so 60 becomes 60000.
        val period = requestConstraints.smsRequestInterval * MILLISECONDS_IN_SECOND
        return ResendTimer(period)
    }

    fun applyScreenData(paylibData: MobileConfirmScreenData) {
        phoneNumber = paylibData.phoneNumber
        smsConstraints = paylibData.smsConstraints
        resendTimer = createResendTimer(smsConstraints).start()
        updateState {
            it.copy(
                maxSmsLength = paylibData.smsConstraints.smsCodeLength,
                description = MobileConfirmViewState.Description.PhoneDescription(
                    context.getString(R.string.paylib_native_enter_code_sent_on, paylibData.phoneNumber)
                ),
                isSandbox = config.isSandbox
            )
        }
    }

    /**
     * Restores the phone description, replacing any error text shown before. The button is enabled
     * only when the code matches the constraints' regex and length, and the regex is compiled
     * again on each call.
     */
    fun applyCodeValidation(code: String) {
        updateState {
            val phoneDescription = context.getString(R.string.paylib_native_enter_code_sent_on, phoneNumber)
            it.copy(
                description = MobileConfirmViewState.Description.PhoneDescription(phoneDescription),
                buttonState = it.buttonState.copy(
                    isEnable = smsSender.isValidCode(
                        code,
                        Regex(smsConstraints.validationRegex),
                        smsConstraints.smsCodeLength
                    )
                )
            )
        }
    }

    override fun onCleared() {
        // Cancelled before super.onCleared so no further tick or finish callback runs.
        resendTimer?.cancel()
        resendTimer = null
        super.onCleared()
    }

    private fun dispatchErrorScreen(state: PaymentErrorState) {
        // Every error screen opened from here offers a Close action and no routing target.
        router.pushErrorScreen(
            PaymentErrorScreen(
                errorState = state,
                request = RoutingRequest(RoutingTarget.NONE, ButtonAction.Close),
                errorType = ErrorType.UNHANDLED_FORM_ERROR
            )
        )
    }

    /**
     * Ticks once per second for the given period in milliseconds.
     */
    private inner class ResendTimer(period: Long) : CountDownTimer(period, 1000) {
        override fun onFinish() {
            // When the countdown ends, the resend option becomes available.
            updateState {
                it.copy(
                    resendText = MobileConfirmViewState.ResendText.Resend.INSTANCE
                )
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so 59999 ms shows as 59 seconds.
            val seconds = millisUntilFinished / MILLISECONDS_IN_SECOND
            updateState {
                it.copy(
                    resendText = MobileConfirmViewState.ResendText.MessageWithTimer(
                        context
                            .getString(R.string.paylib_native_resend_code_after, seconds)
                    )
                )
            }
        }
    }

    companion object {
        private const val MILLISECONDS_IN_SECOND = 1000L
    }
}
