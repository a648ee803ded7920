/*
 * Exposes InvoiceViewModel.handleCardState as a suspending function object that takes a payment
 * way type and an optional card with loyalty, and returns that call's result unchanged.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWayTypes.PaymentWayType
import com.obvator.paylib.paylibpayment.api.domain.entity.CardWithLoyalty

internal object CardStateHandler : suspend (PaymentWayType, CardWithLoyalty?) -> Any? {

    override suspend fun invoke(
        paymentWayType: PaymentWayType,
        loyalty: CardWithLoyalty?
    ): Any? = InvoiceViewModel.handleCardState(paymentWayType, loyalty)
}
