/*
 * Implements the subscriptions interactor by turning each call into exactly one request on
 * SubscriptionsNetworkClient. It hands that request to apiExecute along with a second object
 * chosen per method, and returns the Result that apiExecute produces. Every method keeps the same
 * order: write a debug log entry, then pass the request as a lambda, so it runs inside apiExecute
 * rather than before it. The only state is the injected client and a logger; no method depends on
 * another having run first.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

import com.obvator.paylib.paylibdomain.api.subscriptions.SubscriptionStatus
import com.obvator.paylib.paylibdomain.api.subscriptions.SubscriptionsInteractor
import com.obvator.paylib.paylibdomain.impl.entity.mapper.apiExecute
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibpayment.api.network.subscriptions.SubscriptionsNetworkClient

/**
 * Holds no per-call state, so concurrent suspend calls share only the client and the logger.
 */
internal class SubscriptionsInteractorImpl(
    private val networkClient: SubscriptionsNetworkClient,
    loggerFactory: PaylibLoggerFactory
) : SubscriptionsInteractor {

    /**
     * The logger tag is a fixed string rather than one taken from the class, so renaming the class
     * leaves the tag unchanged.
     */
    private val logger = loggerFactory.get("SubscriptionsInteractorImpl")

    override suspend fun changePaymentMethod(subscriptionToken: String): Result<String> {
        // Unlike the other methods, this one logs through a message lambda that embeds the token,
        // rather than through a message object.
        logger.d { "changePaymentMethod: $subscriptionToken" }
        return apiExecute(
            {
                networkClient.changePaymentMethod(subscriptionToken = subscriptionToken)
            },
            ChangePaymentMethodPayloadExtractor
        )
    }

    override suspend fun disableRecurrent(subscriptionToken: String): Result<PurchaseStatus> {
        // The log message object is built from the token before any request is made, so the entry
        // is written even if the request then fails.
        logger.d(null, DisableRecurrentLogMessage(subscriptionToken))
        return apiExecute(
            {
                networkClient.disableRecurrent(subscriptionToken = subscriptionToken)
            },
            EnableRecurrentResponseConsumer
        )
    }

    override suspend fun enableRecurrent(subscriptionToken: String): Result<PurchaseStatus> {
        logger.d(null, EnableRecurrentLogMessage(subscriptionToken))
        return apiExecute(
            {
                networkClient.enableRecurrent(subscriptionToken = subscriptionToken)
            },
            ResetPromoResponseConsumer
        )
    }

    override suspend fun getPurchaseInfo(subscriptionToken: String): Result<PurchaseSubscriptionInfo> {
        logger.d(null, GetSubscriptionInfoLogMessage(subscriptionToken))
        return apiExecute(
            {
                networkClient.getSubscriptionInfo(subscriptionToken = subscriptionToken)
            },
            PurchaseSubscriptionInfoExtractor
        )
    }

    override suspend fun getSubscriptionInfoV2(subscriptionToken: String): Result<PurchaseSubscriptionInfoV2> {
        logger.d(null, GetSubscriptionInfoV2LogMessage(subscriptionToken))
        return apiExecute(
            {
                networkClient.getSubscriptionInfoV2(subscriptionToken = subscriptionToken)
            },
            PurchaseSubscriptionInfoV2Extractor
        )
    }

    /**
     * Paging values are forwarded unchanged with no checks here; for example, limit 20 and offset
     * 40 reach the client as 20 and 40.
     */
    override suspend fun getSubscriptions(
        activeSubscriptionsOnly: Boolean,
        limit: Int,
        offset: Int,
        productIds: List<String>
    ): Result<RepeatableSubscriptionsInfo> {
        // This log message takes no arguments, so the filters and paging values are not written to
        // the log.
        logger.d(null, GetSubscriptionsLogMessage)
        return apiExecute(
            {
                networkClient.getSubscriptions(
                    activeSubscriptionsOnly = activeSubscriptionsOnly,
                    limit = limit,
                    offset = offset,
                    productIds = productIds
                )
            },
            PurchaseSubscriptionsV2Extractor
        )
    }

    /**
     * Filters by one status and a single productId, instead of the boolean flag and id list taken
     * by getSubscriptions.
     */
    override suspend fun getSubscriptionsV2(
        status: SubscriptionStatus,
        limit: Int,
        offset: Int,
        productId: String
    ): Result<RepeatableSubscriptionsInfo> {
        logger.d(null, GetSubscriptionsV2LogMessage)
        return apiExecute(
            {
                networkClient.getSubscriptionsV2(
                    status = status.value,
                    limit = limit,
                    offset = offset,
                    productId = productId
                )
            },
            PurchaseSubscriptionsExtractor
        )
    }

    override suspend fun resetPromo(subscriptionToken: String): Result<PurchaseStatus> {
        logger.d(null, ResetPromoLogMessage(subscriptionToken))
        return apiExecute(
            {
                networkClient.resetPromo(subscriptionToken = subscriptionToken)
            },
            DisableRecurrentResponseConsumer
        )
    }
}
