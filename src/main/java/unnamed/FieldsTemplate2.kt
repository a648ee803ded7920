/*
 * Holds five untyped template fields (name, value, label, hint and mode) and turns them into JSON
 * through the built-in parser component's M1 serializer, which reads the fields from this object.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class FieldsTemplate2(
    @JvmField val nameField: Field<*>,
    @JvmField val valueField: Field<*>,
    @JvmField val labelField: Field<*>,
    @JvmField val hintField: Field<*>,
    @JvmField val modeField: Field<*>
) : JSONSerializable, JsonTemplate<JSONSerializable> {

    /**
     * Each call goes through M1's lazy value, so the serializer is created on first use.
     */
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.M1.value
            .write(builtInParsingContext, this)
    }

    companion object {
        init {
            Expression.constant(false)
        }
    }
}
