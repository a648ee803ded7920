/*
 * Implements the cards API over HTTP. Each call gets a URL from cardsRequestBuilder and passes it
 * to networkExecutor along with the current context. It also hands over a companion parser that
 * turns the raw response into a typed result with request meta. Adding a card posts a JSON body
 * whose shape depends on how the card is added, deleting sends a null body, and listing uses GET.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.cards

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibpayment.api.domain.entity.WayToAddCard
import com.obvator.paylib.paylibpayment.api.network.cards.CardsNetworkClient
import com.obvator.paylib.paylibpayment.api.network.response.RequestMeta
import com.obvator.paylib.paylibpayment.api.network.response.cards.AddCardResponse
import com.obvator.paylib.paylibpayment.api.network.response.cards.CardsResponse
import com.obvator.paylib.paylibpayment.api.network.response.cards.DeleteCardResponse
import com.obvator.paylib.paylibpayment.impl.domain.PaylibInfoMapper
import com.obvator.paylib.paylibpayment.impl.domain.info.PaylibInfo
import com.obvator.paylib.paylibpayment.impl.domain.network.applications.RequestMetaExtractor
import com.obvator.paylib.paylibpayment.impl.domain.network.applications.ResponseParser
import com.obvator.paylib.paylibpayment.impl.domain.network.data.NetworkClientResponse
import com.obvator.paylib.paylibpayment.impl.domain.network.data.NetworkExecutor
import com.obvator.paylib.paylibpayment.impl.domain.network.json.PaylibJson
import com.obvator.paylib.paylibpayment.impl.domain.network.model.CommonParamsMapper
import com.obvator.paylib.paylibpayment.impl.domain.network.request.cards.AddCardBySbolpayRequestJson
import com.obvator.paylib.paylibpayment.impl.domain.network.request.cards.AddCardByWebRequestJson
import com.obvator.paylib.paylibpayment.impl.domain.network.response.cards.AddCardJson
import com.obvator.paylib.paylibpayment.impl.domain.network.response.cards.DeleteCardJson
import com.obvator.paylib.paylibpayment.impl.domain.network.response.cards.GetCardsJson
import kotlinx.serialization.encodeToString

/**
 * Holds only read-only references, so the builder, executor, info and JSON instance are shared by
 * every call.
 */
internal class CardsNetworkClientImpl(
    private val cardsRequestBuilder: CardsRequestBuilder,
    private val networkExecutor: NetworkExecutor,
    private val paylibInfo: PaylibInfo,
    private val json: PaylibJson,
    paylibLoggerFactory: PaylibLoggerFactory
) : CardsNetworkClient {

    /**
     * Each public method writes one debug line under this tag before its request.
     */
    private val logger = paylibLoggerFactory.get("CardsNetworkClientImpl")

    /**
     * Both body variants carry commonParams and orderNumber. Sbolpay adds returnDeeplink, and Web
     * adds returnUrl and failUrl.
     */
    override suspend fun addCard(orderNumber: String, wayToAddCard: WayToAddCard): AddCardResponse {
        logger.d { "addCard" }
        // The trailing lambda goes to the executor as the response handler and decodes
        // AddCardJson.
        return networkExecutor.post(
            cardsRequestBuilder.cardsUrl(),
            PaylibContextProvider.getContext(),
            when (wayToAddCard) {
                is WayToAddCard.Sbolpay -> json.encodeToString(
                    AddCardBySbolpayRequestJson(
                        commonParams = commonParams,
                        orderNumber = orderNumber,
                        returnDeeplink = wayToAddCard.returnDeeplink
                    )
                )

                is WayToAddCard.Web -> json.encodeToString(
                    AddCardByWebRequestJson(
                        commonParams = commonParams,
                        orderNumber = orderNumber,
                        returnUrl = wayToAddCard.returnUrl,
                        failUrl = wayToAddCard.failUrl
                    )
                )
            }
        ) { sendAddCardRequest(it) }
    }

    /**
     * Targets the single-card URL for cardId with a null body and decodes the response as
     * DeleteCardJson.
     */
    override suspend fun deleteCard(cardId: String): DeleteCardResponse {
        logger.d { "deleteCard($cardId)" }
        return networkExecutor.delete(
            cardsRequestBuilder.cardUrl(cardId),
            PaylibContextProvider.getContext(),
            null
        ) { sendDeleteCardRequest(it) }
    }

    /**
     * Uses the same collection URL that addCard posts to. No body argument is passed, so the
     * handler is the third argument.
     */
    override suspend fun getCards(): CardsResponse {
        logger.d { "getCards" }
        return networkExecutor.get(
            cardsRequestBuilder.cardsUrl(),
            PaylibContextProvider.getContext(),
            { sendGetCardsRequest(it) }
        )
    }

    /**
     * Rebuilt on every read rather than stored. paylibInfo is mapped to its domain form and then
     * flattened into a parameter map, so each request uses the values current when its body is
     * built.
     */
    val commonParams
        get() = CommonParamsMapper.toMap(PaylibInfoMapper.map(paylibInfo))

    /**
     * The helpers are extensions on the enclosing class, so json inside them resolves to the
     * instance's private property.
     */
    private companion object {

        // Each parser decodes the response body and attaches the request meta taken from the response.
        @JvmStatic
        fun CardsNetworkClientImpl.sendAddCardRequest(request: NetworkClientResponse) = ResponseParser
            .parse(AddCardJson::class.java, json.serializersModule, json, request.jsonString)
            .toResponse(RequestMeta(RequestMetaExtractor.extract(request)))

        @JvmStatic
        fun CardsNetworkClientImpl.sendDeleteCardRequest(request: NetworkClientResponse) = ResponseParser
            .parse(DeleteCardJson::class.java, json.serializersModule, json, request.jsonString)
            .toResponse(RequestMeta(RequestMetaExtractor.extract(request)))

        @JvmStatic
        fun CardsNetworkClientImpl.sendGetCardsRequest(request: NetworkClientResponse) = ResponseParser
            .parse(GetCardsJson::class.java, json.serializersModule, json, request.jsonString)
            .toResponse(RequestMeta(RequestMetaExtractor.extract(request)))
    }
}
