/*
 * Converts regex templates between JSON and RegexValue for the div template library. parse builds
 * a RegexValue from the allow_empty, label_id, pattern and variable fields. For each field it
 * passes the matching field of an existing template, when one is given, as the parent value.
 * toJson writes those fields back along with a type property of regex. deserialize and serialize
 * cast their arguments and delegate to these two.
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

public final class RegexTemplateParser implements Serializer, TemplateDeserializer {

    public static RegexValue parse(ParsingContext parsingContext, RegexValue regexValue, JSONObject jSONObject) {
        // The override flag is read from the original context before restricting it. These fields
        // therefore use the caller's setting, while the restricted context is what gets passed
        // down.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext parsingContextRestricted = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // allow_empty uses the optional reader and converts any value to boolean. label_id and
        // pattern use the non-optional expression reader. variable is read as a plain field, not
        // an expression.
        return new RegexValue(JsonFieldParser.readOptionalFieldWithExpression(parsingContextRestricted, jSONObject, "allow_empty",
                TypeHelpersKt.TYPE_HELPER_BOOLEAN, allowPropertyOverride, regexValue != null ? regexValue.allowEmpty : null,
                ParsingConvertersKt.ANY_TO_BOOLEAN),
                JsonFieldParser.readFieldWithExpression(parsingContextRestricted, jSONObject, "label_id",
                        TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, regexValue != null ? regexValue.labelId : null),
                JsonFieldParser.readFieldWithExpression(parsingContextRestricted, jSONObject, "pattern",
                        TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, regexValue != null ? regexValue.pattern : null),
                JsonFieldParser.readField(parsingContextRestricted, jSONObject, "variable", allowPropertyOverride, regexValue != null ? regexValue.variable : null)
                );
    }

    public static JSONObject toJson(ParsingContext parsingContext, RegexValue regexValue) {
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "allow_empty", regexValue.allowEmpty);
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "label_id", regexValue.labelId);
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "pattern", regexValue.pattern);
        // The type property is written as a fixed string next to the data fields.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "regex");
        JsonFieldParser.writeField(parsingContext, jSONObject, "variable", regexValue.variable);
        return jSONObject;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object json) {
        // The casts throw ClassCastException when the template is not a RegexValue or the input is
        // not a JSONObject.
        return parse(parsingContext, (RegexValue) entityTemplate, (JSONObject) json);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object t) {
        return toJson(parsingContext, (RegexValue) t);
    }
}
