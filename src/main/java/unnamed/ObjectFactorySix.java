/*
 * Reads and writes a TextValueTemplate as JSON with two string fields, text and value, each of
 * which may hold an expression. Deserializing reads text as optional and value as required, and
 * falls back to the parent template's fields when one is given. It passes a context with property
 * override restricted down to the readers, while forwarding the caller's original override flag.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class ObjectFactorySix implements Serializer, TemplateDeserializer {
    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        TextValueTemplate template = (TextValueTemplate) entityTemplate;
        JSONObject json = (JSONObject) obj;
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // A null parent template means neither field has a fallback.
        return new TextValueTemplate(JsonFieldParser.readOptionalFieldWithExpression(restrictPropertyOverride, json, "text", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, template != null ? template.text : null), JsonFieldParser.readFieldWithExpression(restrictPropertyOverride, json, "value", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, template != null ? template.value : null));
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        TextValueTemplate template = (TextValueTemplate) obj;
        JSONObject json = new JSONObject();
        // serialize writes exactly these two keys from the template.
        JsonFieldParser.writeExpressionField(parsingContext, json, "text", template.text);
        JsonFieldParser.writeExpressionField(parsingContext, json, "value", template.value);
        return json;
    }
}
