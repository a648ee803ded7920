/*
 * Drives the saved-cards payment screen by building a PaymentFormState from the card list, the
 * current invoice and the selected card, and by turning clicks into navigation to invoice details,
 * add-card, save-card or web payment screens. In init, the cards flow from cardsHolder is chained
 * through CardsWithInvoiceFlow and then SelectedCardLoyaltyFlow, so each value carries the card
 * list, the invoice and the selected card before InvoiceCardFlow reshapes it for the state
 * observer. The SbolPay controller is initialised in init and released in onCleared, which ties
 * its lifetime to the view model. Its failure states become navigation to a payment error screen
 * that points back to the cards route.
 */
package com.obvator.paylib.paylibnative.ui.screens.cards

import androidx.lifecycle.viewModelScope
import com.Galrarel.Map.R
import com.obvator.paylib.paylibdomain.api.cards.CardsHolder
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsEvents
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker
import com.obvator.paylib.paylibnative.ui.common.ErrorType
import com.obvator.paylib.paylibnative.ui.common.viewmodel.BaseViewModel
import com.obvator.paylib.paylibnative.ui.config.NativeConfig
import com.obvator.paylib.paylibnative.ui.domain.DomainFailure
import com.obvator.paylib.paylibnative.ui.domain.DomainState
import com.obvator.paylib.paylibnative.ui.domain.savecardscreen.SaveCardFlow
import com.obvator.paylib.paylibnative.ui.domain.savecardscreen.SaveCardState
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.routing.RoutingRequest
import com.obvator.paylib.paylibnative.ui.routing.RoutingTarget
import com.obvator.paylib.paylibnative.ui.routing.SaveCardRouteTarget
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import com.obvator.paylib.paylibnative.ui.screens.webpayment.viewobjects.WebScreenStartParams
import com.obvator.paylib.paylibnative.ui.utils.ext.toErrorScreenState
import com.obvator.paylib.paylibnative.ui.utils.ext.toInvoiceViewObject
import com.obvator.paylib.paylibnative.ui.utils.ext.toPaymentError
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObject
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObjectsHolder
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWayTypes
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysViewModel
import com.obvator.paylib.paylibnative.ui.widgets.sbolpay.SbolPayController
import com.obvator.paylib.paylibnative.ui.widgets.sbolpay.SbolPayState
import com.obvator.paylib.paylibpayment.api.domain.entity.CardWithLoyalty
import com.obvator.paylib.paylibpayment.api.domain.entity.Invoice
import com.obvator.paylib.paylibpayment.api.domain.entity.PaymentWay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch

/**
 * The properties are all read-only; in this class the screen data is changed only by passing
 * update functions to dispatchState.
 */
internal class CardsViewModel(
    private val finishCodeReceiver: FinishCodeReceiver,
    private val invoiceHolder: InvoiceHolder,
    private val router: InternalPaylibRouter,
    private val sbolPayProvider: SbolPayController,
    private val paylibConfig: NativeConfig,
    private val cardViewObjects: CardViewObjectsHolder,
    private val analytics: AnalyticsTracker,
    private val paymentWaysWidget: PaymentWaysViewModel,
    private val cardsHolder: CardsHolder,
    private val saveCardFlow: SaveCardFlow
) : BaseViewModel<PaymentFormState>() {

    init {
        with(cardsHolder) {
            observe(
                InvoiceCardFlow(
                    CardsFlowSource(cards)
                        .flatMapConcat {
                            // flatMapConcat collects each inner flow to its end before taking the
                            // next upstream value; here every cards list is paired with each
                            // invoice the invoice holder emits.
                            CardsWithInvoiceFlow(invoiceHolder.invoice, it)
                        }
                        .flatMapConcat {
                            // it.first and it.second are the cards list and the invoice from the
                            // pair above. Null selections are dropped, so this observer gets
                            // nothing, and the screen keeps its initial state, until some card is
                            // selected.
                            SelectedCardLoyaltyFlow(selectedCard.filterNotNull(), it.first, it.second)
                        }
                )
            ) {
                // An empty payment way list gives false, as does a list with no way of type NEW.
                val hasNewPaymentWay = it.second.paymentWays.any { way -> way.type == PaymentWay.Type.NEW }
                // The config flags are read again on every emission, so the state always shows the
                // config values current at the last card or invoice update.
                dispatchState { state ->
                    state.copy(
                        cardViewObjects = it.first,
                        hasNewPaymentWay = hasNewPaymentWay,
                        invoice = it.second.toInvoiceViewObject(loading = false),
                        cardsDisabled = !paylibConfig.isPaylibCardsEnabled(),
                        sandbox = paylibConfig.isSandbox,
                        buttonTextRes = if (paylibConfig.isPaylibAddCardFlowWithProfileEnabled()) {
                            R.string.paylib_native_payment_add_new_card
                        } else {
                            R.string.paylib_native_add_card_and_pay
                        }
                    )
                }
            }
        }
        // Only Reset, Failed and DomainFailure values change anything. Reset puts domainState back
        // to Idle, and both failure kinds open the error screen.
        observe(sbolPayProvider.observeState()) {
            when (it) {
                is SbolPayState.Reset ->
                    dispatchState(ResetFormStateUpdate)
                is SbolPayState.Failed -> showError(it.error)
                is DomainFailure -> showError(it.error)
                else -> {
                    // do nothing
                }
            }
        }
        sbolPayProvider.init()
        AnalyticsEvents.cardsScreenShown(analytics)
    }

    /**
     * Cards start disabled and the invoice starts as null until the first combined emission in
     * init replaces these values.
     */
    override fun buildInitialState(): PaymentFormState = PaymentFormState(
        cardViewObjects = emptyList(),
        hasNewPaymentWay = false,
        domainState = DomainState.Idle,
        invoice = null,
        cardsDisabled = true,
        sandbox = false,
        buttonTextRes = R.string.paylib_native_add_card_and_pay
    )

    /**
     * The RoutingRequest for the CARDS target carries a screen state built from the same
     * throwable, and it is handed to the error screen as its source route.
     */
    private fun showError(e: Throwable) {
        router.navigate(
            PaymentErrorScreen(
                paymentError = e.toPaymentError(),
                sourceRoute = RoutingRequest(RoutingTarget.CARDS, e.toErrorScreenState()),
                errorType = ErrorType.UNHANDLED_FORM_ERROR
            )
        )
    }

    fun openInvoiceDetails() = router.pushInvoiceDetailsScreen()

    fun onAddCardClicked() {
        // WEBPAY is selected before either branch runs, so both add-card paths start with that
        // payment way selected.
        paymentWaysWidget.selectPaymentWay(PaymentWayTypes.PaymentWayType.WEBPAY)
        if (paylibConfig.isPaylibAddCardFlowWithProfileEnabled()) {
            AnalyticsEvents.addCardWithProfile(analytics)
            router.openAddCard()
        } else {
            AnalyticsEvents.addCardWebPay(analytics)
            viewModelScope.launch {
                // first() suspends until the invoice holder has an invoice, so the route is chosen
                // only after one is known.
                val isSubscription = invoiceHolder.invoice.first().isSubscription
                // The save-card screen is shown first unless the invoice is a subscription
                if (paylibConfig.isPaylibUseSaveCardFlowEnabled() &&
                    !isSubscription &&
                    saveCardFlow.getCurrentState() == SaveCardState.SHOW_SCREEN
                ) {
                    // Taken only when the save-card flag is on, the invoice is not a subscription
                    // and the save-card flow reports SHOW_SCREEN. If any one of these fails, the
                    // web payment screen opens directly.
                    router.navigate(SaveCardRouteTarget.CARDS)
                } else {
                    router.navigate(WebScreenStartParams(false, false, null, false))
                }
            }
        }
    }

    fun refreshSbolPay() {
        sbolPayProvider.refresh()
    }

    override fun onCleared() {
        sbolPayProvider.release()
        super.onCleared()
    }

    fun onCardSelected(cardViewObject: CardViewObject) {
        viewModelScope.launch {
            // The comparison runs before selectCard, so it checks against the previous selection.
            // It suspends until some card is selected.
            val isTheSameCard = cardsHolder.selectedCard.filterNotNull().first().id == cardViewObject.id
            cardsHolder.selectCard(cardViewObject.id)
            dispatchState(CardSelectedUpdate(this@CardsViewModel, cardViewObject))
            if (!isTheSameCard) {
                // The card view objects are only notified when the selection moved to a different
                // id. A repeat tap skips the notification but still updates the state and opens
                // invoice details.
                cardViewObjects.notifyChanged()
            }
            openInvoiceDetails()
        }
    }

    fun onPaymentCompleted() {
        // The finish receiver is told about completion before the router leaves this screen.
        finishCodeReceiver.notifyPaymentComplete()
        router.back()
    }

    /**
     * Despite the name, nothing is removed. Each card is mapped through CardSelectionMapper, so
     * the result has the same count and order as the input.
     */
    fun filterCards(
        cards: List<CardWithLoyalty>,
        selectedCard: CardViewObject
    ): List<CardWithLoyalty> = cards
        .asSequence()
        .map(CardSelectionMapper(selectedCard))
        .toList()

    /**
     * Wraps an invoice flow so that each invoice is emitted together with one fixed cards list.
     * With cards [A, B] and invoices I1 then I2, it emits ([A, B], I1) and then ([A, B], I2).
     */
    class CardsWithInvoiceFlow(
        private val invoiceFlow: Flow<Invoice>,
        private val cards: List<CardWithLoyalty>
    ) : Flow<Pair<List<CardWithLoyalty>, Invoice>> {

        class CardsWithInvoiceCollector(
            private val flowCollector: FlowCollector<Pair<List<CardWithLoyalty>, Invoice>>,
            private val cards: List<CardWithLoyalty>,
        ) : FlowCollector<Invoice> {
            /**
             * Emits downstream inside the upstream collect, so back-pressure and cancellation pass
             * straight through.
             */
            override suspend fun emit(value: Invoice) {
                flowCollector.emit(cards to value)
            }
        }

        // Nothing is emitted until the invoice flow emits, and collection ends when the invoice
        // flow completes.
        override suspend fun collect(collector: FlowCollector<Pair<List<CardWithLoyalty>, Invoice>>) {
            invoiceFlow.collect(CardsWithInvoiceCollector(collector, cards))
        }
    }

    /**
     * Pairs each selected-card emission with a fixed cards list and invoice. Selecting A and then
     * B yields (cards, invoice, A) and then (cards, invoice, B).
     */
    class SelectedCardLoyaltyFlow(
        private val selectedCard: Flow<CardWithLoyalty>,
        private val cards: List<CardWithLoyalty>,
        private val invoice: Invoice,
    ) : Flow<Triple<List<CardWithLoyalty>, Invoice, CardWithLoyalty>> {
        class LoyaltyCardsCollector(
            private val flowCollector: FlowCollector<Triple<List<CardWithLoyalty>, Invoice, CardWithLoyalty>>,
            private val cards: List<CardWithLoyalty>,
            private val invoice: Invoice,
        ) : FlowCollector<CardWithLoyalty> {
            /**
             * The cards list and invoice are the values captured at construction, so only the
             * third element changes between emissions.
             */
            override suspend fun emit(value: CardWithLoyalty) {
                flowCollector.emit(Triple(cards, invoice, value))
            }
        }

        override suspend fun collect(collector: FlowCollector<Triple<List<CardWithLoyalty>, Invoice, CardWithLoyalty>>) {
            selectedCard.collect(LoyaltyCardsCollector(collector, cards, invoice))
        }
    }

    /**
     * Keeps every field of the state except domainState, which goes back to Idle.
     */
    private data object ResetFormStateUpdate : (PaymentFormState) -> PaymentFormState {
        override fun invoke(state: PaymentFormState): PaymentFormState = state.copy(
            domainState = DomainState.Idle
        )
    }
}
