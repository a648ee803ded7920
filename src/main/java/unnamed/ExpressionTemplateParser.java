/*
 * Reads and writes the JSON template of an expression-typed value with four properties:
 * allow_empty, condition, label_id and variable. Parsing reads each property with the matching
 * field of an optional parent template passed in as its fallback. Serialization writes the four
 * properties back and adds a fixed type discriminator. The deserialize and serialize overrides
 * only cast their arguments and delegate to the static parse and toJson methods.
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

public final class ExpressionTemplateParser implements Serializer, TemplateDeserializer {
    public static ExpressionValue2 parse(ParsingContext parsingContext, ExpressionValue2 parent, JSONObject json) {
        // The flag is read before the context is restricted. Each read gets the restricted
        // context, while the caller's original setting is passed alongside it.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // allow_empty is the only optional read. condition is typed boolean, label_id string, and
        // variable is a plain non-expression field. A null parent gives every read a null
        // fallback.
        return new ExpressionValue2(JsonFieldParser.readOptionalFieldWithExpression(restrictPropertyOverride, json, "allow_empty", TypeHelpersKt.TYPE_HELPER_BOOLEAN, allowPropertyOverride, parent != null ? parent.allowEmpty : null, ParsingConvertersKt.ANY_TO_BOOLEAN), JsonFieldParser.readFieldWithExpression(restrictPropertyOverride, json, "condition", TypeHelpersKt.TYPE_HELPER_BOOLEAN, allowPropertyOverride, parent != null ? parent.condition : null, ParsingConvertersKt.ANY_TO_BOOLEAN), JsonFieldParser.readFieldWithExpression(restrictPropertyOverride, json, "label_id", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, parent != null ? parent.labelId : null), JsonFieldParser.readField(restrictPropertyOverride, json, "variable", allowPropertyOverride, parent != null ? parent.variable : null));
    }

    public static JSONObject toJson(ParsingContext parsingContext, ExpressionValue2 value) {
        JSONObject json = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, json, "allow_empty", value.allowEmpty);
        JsonFieldParser.writeExpressionField(parsingContext, json, "condition", value.condition);
        JsonFieldParser.writeExpressionField(parsingContext, json, "label_id", value.labelId);
        // The type is the constant "expression" and is never taken from the value, so every
        // serialized object carries the same discriminator.
        JsonPropertyParser.write(parsingContext, json, "type", "expression");
        JsonFieldParser.writeField(parsingContext, json, "variable", value.variable);
        return json;
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // A null template passes through as "no parent". A template that is not an
        // ExpressionValue2, or data that is not a JSONObject, fails the cast with
        // ClassCastException.
        return parse(parsingContext, (ExpressionValue2) entityTemplate, (JSONObject) obj);
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (ExpressionValue2) obj);
    }
}
