/*
 * Reads and writes a template made of two string expressions, name and value, as JSON. deserialize
 * builds a new template from a JSON object and falls back to the parent template's fields.
 * serialize writes both fields into a fresh JSONObject.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class NameValueTemplateParser implements Serializer, TemplateDeserializer {
    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object json) {
        boolean allowOverride = false;
        NameValueTemplate parent = (NameValueTemplate) template;
        JSONObject jsonObject = (JSONObject) json;
        TypeHelper stringHelper = TypeHelpersKt.TYPE_HELPER_STRING;
        // Override permission is read from the incoming context before a restricted context is
        // derived; that restricted context is used for both field reads.
        if (context.getAllowPropertyOverride()) {
            allowOverride = true;
        }
        ParsingContext first = ParsingContextKt.restrictPropertyOverride(context);
        // When there is no parent, null is passed as the fallback for each field.
        return new NameValueTemplate(
                JsonFieldParser.readFieldWithExpression(first, jsonObject, "name", stringHelper, allowOverride, parent != null ? parent.name : null),
                JsonFieldParser.readFieldWithExpression(first, jsonObject, "value", stringHelper, allowOverride, parent != null ? parent.value : null)
        );
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        NameValueTemplate nameValue = (NameValueTemplate) value;
        JSONObject jsonObject = new JSONObject();
        JsonFieldParser.writeExpressionField(context, jsonObject, "name", nameValue.name);
        JsonFieldParser.writeExpressionField(context, jsonObject, "value", nameValue.value);
        return jsonObject;
    }
}
