/*
 * Converts a ColorValue to and from a JSON object whose "value" entry holds a color or an
 * expression. It uses the library's int-to-string and string-to-color converters.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ColorSerializer implements Serializer, Deserializer {

    public static JSONObject serializeColor(ParsingContext parsingContext, ColorValue value) {
        // The written object carries type "color"; deserialize reads only the "value" key.
        JSONObject json = JsonHelpers.newJsonWith(parsingContext, "type", "color");
        JsonExpressionParser.writeExpression(parsingContext, json, "value", value.value, ParsingConvertersKt.COLOR_INT_TO_STRING);
        return json;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object obj) {
        // Casts obj without checks, so a non-JSONObject argument throws ClassCastException.
        JSONObject data = (JSONObject) obj;
        return new ColorValue(JsonExpressionParser.readExpression(context, data, "value", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT));
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        return serializeColor(context, (ColorValue) obj);
    }
}
