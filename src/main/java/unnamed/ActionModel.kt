/*
 * Holds an action's expression-valued settings, hands them out through the ActionBase getters,
 * compares two actions field by field under separate expression resolvers, computes a cached
 * additive hash, and writes itself to JSON through the built-in parser component. The getters do
 * not all return the field of the same name: getTarget returns logId, isEnabled returns metrics,
 * getDownloadCallbacks returns transition and getMetrics returns downloadCallbacks. All fields are
 * read-only once built, so the cached hash stays valid for the object's lifetime.
 */
package unnamed

import android.net.Uri
import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

/**
 * The enabled argument is stored as metrics and target as isEquivalentTarget; the other arguments
 * keep their names.
 */
class ActionModel(
    @JvmField val transition: BaseTransition?,
    downloadCallbacks: Action?,
    enabled: Expression<Boolean>,
    referer: Expression<String>,
    logId: Expression<Long>,
    target: Expression<Uri>?,
    url: Expression<Uri>?,
    duration: Expression<Long>,
    startDelay: Expression<Long>,
    @JvmField val logIdString: String?,
    @JvmField val payload: JSONObject?
) : JSONSerializable, Hashable, ActionBase {

    /**
     * Returns the logId expression; the target Uri expression lives in isEquivalentTarget.
     */
    override fun getTarget(): Expression<Long> {
        return logId
    }

    /**
     * Returns the transition field.
     */
    override fun getDownloadCallbacks(): BaseTransition? {
        return transition
    }

    override fun getReferer(): Expression<String> {
        return referer
    }

    override fun getLogId(): String? {
        return logIdString
    }

    /**
     * Returns the downloadCallbacks field.
     */
    override fun getMetrics(): Action? {
        return downloadCallbacks
    }

    /**
     * Returns metrics, which holds the enabled expression given to the constructor.
     */
    override fun isEnabled(): Expression<Boolean> {
        return metrics
    }

    override fun getPayload(): JSONObject? {
        return payload
    }

    override fun getUrl(): Expression<Uri>? {
        return url
    }

    /** Cached result of [hash]. */
    @JvmField
    var hashCache: Int? = null

    /**
     * The constructor's target expression; null when the action has no target.
     */
    @JvmField
    val isEquivalentTarget: Expression<Uri>? = target

    @JvmField
    val url: Expression<Uri>? = url

    @JvmField
    val downloadCallbacks: Action? = downloadCallbacks

    @JvmField
    val duration: Expression<Long> = duration

    @JvmField
    val metrics: Expression<Boolean> = enabled

    @JvmField
    val logId: Expression<Long> = logId

    @JvmField
    val referer: Expression<String> = referer

    @JvmField
    val startDelay: Expression<Long> = startDelay

    /**
     * Check if the Action instances are equivalent to each other.
     * @param [expressionResolver] Expression resolver for the first action.
     * @param [otherResolver] Expression resolver for the second action.
     */
    fun isEquivalent(obj: ActionModel?, expressionResolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        // A null action is never equivalent, even to an action with every optional part null.
        if (obj == null) return false
        val other = obj.downloadCallbacks
        val otherTransition = obj.transition
        // Each side's expressions are evaluated with its own resolver, so a constant true and a
        // variable that resolves to true match; nested downloadCallbacks and transition are
        // compared recursively, and two nulls count as equal while null against non-null does not.
        return (if (downloadCallbacks != null) downloadCallbacks.isEquivalent(other, expressionResolver, otherResolver) else other == null) && metrics.evaluate(expressionResolver) == obj.metrics.evaluate(otherResolver) && referer.evaluate(expressionResolver) == obj.referer.evaluate(otherResolver) && logId.evaluate(expressionResolver) == obj.logId.evaluate(otherResolver) && payload == obj.payload && isEquivalentTarget?.evaluate(expressionResolver) == obj.isEquivalentTarget?.evaluate(otherResolver) && logIdString == obj.logIdString && (if (transition != null) transition.isEquivalent(otherTransition, expressionResolver, otherResolver) else otherTransition == null) && url?.evaluate(expressionResolver) == obj.url?.evaluate(otherResolver) && duration.evaluate(expressionResolver) == obj.duration.evaluate(otherResolver) && startDelay.evaluate(expressionResolver) == obj.startDelay.evaluate(otherResolver)
    }

    override fun hash(): Int {
        // Returns the cached value after the first call, so the sum below is computed at most once
        // per instance unless hashCache is reset.
        hashCache?.let { return it }
        // Parts are added, not combined by position, so their order does not affect the result; a
        // null nested action or transition adds 0.
        var result = ActionModel::class.hashCode()
        result += downloadCallbacks?.hash() ?: 0
        result += metrics.hashCode()
        result += referer.hashCode()
        result += logId.hashCode()
        // A null payload, target or logIdString adds 0 through Kotlin's nullable hashCode.
        result += payload.hashCode()
        result += isEquivalentTarget.hashCode()
        result += logIdString.hashCode()
        result += transition?.hash() ?: 0
        result += url?.hashCode() ?: 0
        result += duration.hashCode()
        result += startDelay.hashCode()
        hashCache = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        // Delegates serialization to the parser component's lazily created t9 serializer, passing
        // the shared parsing context.
        return builtInParserComponent.t9.value.write(builtInParsingContext, this)
    }

    companion object {
        init {
            Expression.Companion.constant(true)
            Expression.Companion.constant(1.toLong())
            Expression.Companion.constant((800).toLong())
            Expression.Companion.constant(50.toLong())
        }
    }
}
