/*
 * Wraps the platform TopicsManager's callback API in a suspend call: buildRequest creates the
 * platform request, fetchTopics suspends until the callback delivers a response, and the topics
 * are mapped into a TopicsResult. Subclasses can override buildRequest or getTopics, and getTopics
 * always goes through fetchTopics.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

/** Common code for the topic api request / response. */
abstract class Dispatcher2(@JvmField val topicsManager: TopicsManager) {

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        // The base version builds the request without reading the argument.
        return TopicsApiCompat.configureBuilder(TopicsApiCompat.newRequestBuilder()).build()
    }

    companion object {
        // Gets the topics from the topicsManager and wraps them in a TopicsResult.
        @JvmStatic
        suspend fun fetchTopics(dispatcher: Dispatcher2, request: TopicsRequest): TopicsResult {
            val getTopicRequest = dispatcher.buildRequest(request)
            val getTopicsResponse: GetTopicsResponse =
                suspendCancellableCoroutine {
                    dispatcher.topicsManager.getTopics(
                        getTopicRequest,
                        InlineExecutor(3),
                        ContinuationReceiver(it)
                    )
                }
            // Each platform topic becomes a TopicEntry of taxonomy version, model version and
            // topic id; an empty response gives an empty result.
            return TopicsResult(getTopicsResponse.topics.map {
                TopicEntry(it.taxonomyVersion, it.modelVersion, it.topicId)
            })
        }
    }

    open suspend fun getTopics(request: TopicsRequest): TopicsResult {
        // Passes this to fetchTopics, so a subclass's buildRequest shapes the request.
        return fetchTopics(this, request)
    }
}
