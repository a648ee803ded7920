/*
 * Carries two optional boolean-expression fields and writes itself to JSON. It hands this template
 * and builtInParsingContext to the serializer taken from builtInParserComponent.p8.value.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

/**
 * Шаблон с двумя полями.
 */
class FieldsTemplate(
    @JvmField val primaryField: Field<Expression<Boolean>?>,
    @JvmField val secondaryField: Field<Expression<Boolean>?>
) : JSONSerializable, JsonTemplate<JSONSerializable> {

    override fun writeToJSON(): JSONObject {
        val serializer = builtInParserComponent.p8.value
        return serializer.serialize(builtInParsingContext, this)
    }

    /**
     * Builds a constant true expression when the class is first initialized, and the result is
     * discarded.
     */
    companion object {
        init {
            Expression.constant(true)
        }
    }
}
