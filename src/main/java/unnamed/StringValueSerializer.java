/*
 * Converts string values to and from JSON. Writing produces an object typed string with the value
 * stored as an expression under the value key. Reading parses that key back into a new string
 * value.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class StringValueSerializer implements Serializer, Deserializer {
    public static JSONObject serializeValue(ParsingContext context, StringValue value) {
        JSONObject json = ExternalHelpers.newJsonWith(context, "type", "string");
        JsonExpressionParser.writeExpression(context, json, "value", value.value);
        return json;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object data) {
        // The input must be a JSONObject; any other type fails the cast with a ClassCastException.
        JSONObject json = (JSONObject) data;
        return new StringValue(JsonExpressionParser.readExpression(context, json, "value", TypeHelpersKt.TYPE_HELPER_STRING));
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        return serializeValue(context, (StringValue) value);
    }
}
