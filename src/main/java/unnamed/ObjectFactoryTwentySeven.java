/*
 * Reads and writes the single optional "is_enabled" property of an IsEnabledTemplate, a boolean
 * that may also be an expression. Deserializing always builds a new template rather than changing
 * the one passed in.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class ObjectFactoryTwentySeven implements Serializer, TemplateDeserializer {
    @Override
    public EntityTemplate deserialize(ParsingContext context, EntityTemplate entityTemplate, Object obj) {
        IsEnabledTemplate value = (IsEnabledTemplate) entityTemplate;
        JSONObject data = (JSONObject) obj;
        // The caller's override flag is captured before the context is restricted. The nested read
        // then runs under nContext while still receiving the caller's original permission through
        // v.
        boolean v = context.getAllowPropertyOverride();
        ParsingContext nContext = ParsingContextKt.restrictPropertyOverride(context);
        Field v1 = JsonFieldParser.readOptionalFieldWithExpression(
                nContext,
                data,
                "is_enabled",
                TypeHelpersKt.TYPE_HELPER_BOOLEAN,
                v,
                value != null ? value.isEnabled : null,
                ParsingConvertersKt.ANY_TO_BOOLEAN
        );
        return new IsEnabledTemplate(v1);
    }

    @Override
    public Object serialize(ParsingContext context, Object obj) {
        IsEnabledTemplate value = (IsEnabledTemplate) obj;
        JSONObject result = new JSONObject();
        // Writes the field in its expression-aware form, so an expression value is kept as
        // written.
        JsonFieldParser.writeExpressionField(context, result, "is_enabled", value.isEnabled);
        return result;
    }
}
