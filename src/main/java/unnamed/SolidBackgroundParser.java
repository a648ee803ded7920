/*
 * Parses and writes the template form of a solid background, which has a required "color" and an
 * optional "is_enabled" flag. parse builds a new FieldsTemplate from the JSON and falls back to
 * the matching field of a parent template when one is given. toJson writes both fields plus a
 * "type" of "solid". deserialize and serialize only cast and delegate.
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

public final class SolidBackgroundParser implements Serializer, TemplateDeserializer {
    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object obj) {
        return parse(context, (FieldsTemplate) template, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        return toJson(context, (FieldsTemplate) obj);
    }

    public static FieldsTemplate parse(ParsingContext parsingContext, FieldsTemplate fieldsTemplate, JSONObject jSONObject) {
        // Read before restricting, so the original override permission is still passed to each
        // field read, while the reads themselves receive the restricted context.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext propertyOverrideRestrictedContext = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // primaryField holds the color and secondaryField the enabled flag. A null template means
        // no fallback fields.
        return new FieldsTemplate(
                JsonFieldParser.readFieldWithExpression(propertyOverrideRestrictedContext, jSONObject, "color", TypeHelpersKt.TYPE_HELPER_COLOR, allowPropertyOverride, fieldsTemplate != null ? fieldsTemplate.primaryField : null, ParsingConvertersKt.STRING_TO_COLOR_INT),
                JsonFieldParser.readOptionalFieldWithExpression(propertyOverrideRestrictedContext, jSONObject, "is_enabled", TypeHelpersKt.TYPE_HELPER_BOOLEAN, allowPropertyOverride, fieldsTemplate != null ? fieldsTemplate.secondaryField : null, ParsingConvertersKt.ANY_TO_BOOLEAN));
    }

    public static JSONObject toJson(ParsingContext parsingContext, FieldsTemplate fieldsTemplate) {
        JSONObject jSONObject = new JSONObject();
        // Colors are written back as strings with COLOR_INT_TO_STRING, mirroring the
        // STRING_TO_COLOR_INT conversion used in parse.
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "color", fieldsTemplate.primaryField, ParsingConvertersKt.COLOR_INT_TO_STRING);
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "is_enabled", fieldsTemplate.secondaryField);
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "solid");
        return jSONObject;
    }
}
