/*
 * Converts between a JSON object and a StringExpressionValue that holds an optional string
 * expression under "locale" and a raw_text_variable string. The generic serialize and deserialize
 * entry points cast their argument and delegate to the static write and parse.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class CurrencyJsonConverter implements Serializer, Deserializer {
    /**
     * locale is read as an optional expression and raw_text_variable through the plain property
     * reader, and the type field is not read at all.
     */
    public static StringExpressionValue parse(ParsingContext context, JSONObject data) {
        return new StringExpressionValue(JsonExpressionParser.readOptionalExpression(context, data, "locale", TypeHelpersKt.TYPE_HELPER_STRING), (String) JsonPropertyParser.read(context, data, "raw_text_variable"));
    }

    /**
     * The written object carries the two fields that parse reads plus a fixed type tag of
     * "currency".
     */
    public static JSONObject write(ParsingContext context, StringExpressionValue value) {
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(context, json, "locale", value.expression);
        JsonPropertyParser.write(context, json, "raw_text_variable", value.rawValue);
        JsonPropertyParser.write(context, json, "type", "currency");
        return json;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        return parse(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return write(parsingContext, (StringExpressionValue) obj);
    }
}
