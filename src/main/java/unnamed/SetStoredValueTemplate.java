/*
 * Reads and writes the set_stored_value action template for the Div JSON format, connecting the
 * generic Serializer and TemplateDeserializer interfaces to typed readTemplate and writeTemplate.
 * Reading parses lifetime as an int expression, name as a string expression and value with the
 * component's typedValueParser. When a parent template is given, each field falls back to the
 * parent's matching field.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class SetStoredValueTemplate implements Serializer, TemplateDeserializer {

    public final LazyRegistry component;

    public SetStoredValueTemplate(LazyRegistry component) {
        this.component = component;
    }

    public final SetStoredValueActionTemplate readTemplate(ParsingContext context, SetStoredValueActionTemplate parent, JSONObject data) {
        // The override flag is captured from the caller's context before restrictPropertyOverride
        // builds the context that each field read parses with, so the flag passed to every read
        // still reflects the caller's setting.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        // A null parent gives no fallbacks; lifetime numbers are converted through NUMBER_TO_INT.
        return new SetStoredValueActionTemplate(JsonFieldParser.readFieldWithExpression(restrictedContext, data, "lifetime", TypeHelpersKt.TYPE_HELPER_INT, allowPropertyOverride, parent != null ? parent.lifetime : null, ParsingConvertersKt.NUMBER_TO_INT), JsonFieldParser.readFieldWithExpression(restrictedContext, data, "name", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, parent != null ? parent.name : null), JsonFieldParser.readField(restrictedContext, data, "value", allowPropertyOverride, parent != null ? parent.value : null, this.component.typedValueParser));
    }

    public final JSONObject writeTemplate(ParsingContext context, SetStoredValueActionTemplate value) {
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeExpressionField(context, jSONObject, "lifetime", value.lifetime);
        JsonFieldParser.writeExpressionField(context, jSONObject, "name", value.name);
        // The type key is always written as the constant set_stored_value, because the template
        // itself does not store it.
        JsonPropertyParser.write(context, jSONObject, "type", "set_stored_value");
        JsonFieldParser.writeField(context, jSONObject, "value", value.value, this.component.typedValueParser);
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
        // The casts throw ClassCastException for another template type or for data that is not a
        // JSONObject.
        return readTemplate(context, (SetStoredValueActionTemplate) template, (JSONObject) data);
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext context, Object value) {
        return writeTemplate(context, (SetStoredValueActionTemplate) value);
    }
}
