/*
 * Converts a regex model to and from DivKit JSON. Serializing writes the pattern expression plus
 * the constant type regex, and deserializing reads only the pattern, as a string expression.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class RegexSerializer implements Serializer, Deserializer {
    public static JSONObject serializeRegex(ParsingContext context, RegexModel regex) {
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(context, jSONObject, "pattern", regex.pattern);
        // The type discriminator is always the literal regex, and deserialize does not read it.
        JsonPropertyParser.write(context, jSONObject, "type", "regex");
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(com.yandex.div.serialization.ParsingContext context, Object data) {
        JSONObject input = (JSONObject) data;
        // The pattern is read with the string type helper, so the field must hold a string or an
        // expression that resolves to one.
        return new RegexModel(JsonExpressionParser.readExpression(context, input, "pattern", TypeHelpersKt.TYPE_HELPER_STRING));
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(com.yandex.div.serialization.ParsingContext context, Object data) {
        RegexModel value = (RegexModel) data;
        return serializeRegex(context, value);
    }
}
