/*
 * Pairs a size-unit expression with a double value expression, checks equivalence by evaluating
 * each side with its own resolver, caches an additive hash, and writes a JSON object with the keys
 * unit and value.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DoubleValue(
    @JvmField val unit: Expression<SizeUnit>,
    @JvmField val value: Expression<Double>
) : JSONSerializable, Hashable {

    /** Cached result of [hash]. */
    @JvmField
    var hashCache: Int? = null

    fun isEquivalent(obj: DoubleValue?, expressionResolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (obj == null) return false
        // For example, a constant 1.0 in DP and a variable that resolves to 1.0 with unit DP are
        // equivalent; a null other never is.
        return unit.evaluate(expressionResolver) == obj.unit.evaluate(otherResolver) &&
                value.evaluate(expressionResolver) == obj.value.evaluate(otherResolver)
    }

    /**
     * Computed once from the class and the two expression hashes, then returned from hashCache;
     * both fields are read-only, so the cache stays valid.
     */
    override fun hash(): Int = hashCache ?: run {
        var result = DoubleValue::class.hashCode()
        result += unit.hashCode()
        result += value.hashCode()
        hashCache = result
        result
    }

    override fun writeToJSON(): JSONObject {
        // Initializes the lazily created entity parser.
        builtInParserComponent.M2.value
        val context = builtInParsingContext
        val data = JSONObject()
        // The unit is written as text through SIZE_UNIT_TO_STRING, and the value uses the default
        // conversion.
        JsonExpressionParser.writeExpression(context, data, "unit", unit, UnitConverters.SIZE_UNIT_TO_STRING)
        JsonExpressionParser.writeExpression(context, data, "value", value)
        return data
    }

    companion object {
        init {
            Expression.constant(SizeUnit.DP)
        }
    }
}
