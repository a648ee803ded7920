/*
 * Declares a payment-way contract with a switchable init, a suspending untyped fetch, an
 * observable state source and a reset.
 */
package com.obvator.paylib.paylibnative.ui.widgets.tbank

import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysBase
import state.StateSource

internal interface TBankProvider : PaymentWaysBase {

    fun init(enabled: Boolean = false)

    /**
     * This suspends, so callers need a coroutine; the result is untyped and may be null.
     */
    suspend fun fetch(): Any?

    fun getState(): StateSource

    fun reset()
}
