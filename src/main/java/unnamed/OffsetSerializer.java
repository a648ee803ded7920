/*
 * Converts an offset value between JSON and OffsetValue. Its single "value" field is read as an
 * integer literal or expression, and written alongside a "type" of "offset".
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class OffsetSerializer implements Serializer, Deserializer {
    public static OffsetValue parseOffset(ParsingContext context, JSONObject data) {
        // NUMBER_TO_INT converts numeric input, and ServerUtil.offsetValidator checks the result
        // before it is wrapped.
        return new OffsetValue(JsonExpressionParser.readExpression(context, data, "value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ServerUtil.offsetValidator));
    }

    public static JSONObject writeOffset(ParsingContext context, OffsetValue data) {
        // The new object already carries the "offset" type entry before the value is added.
        JSONObject object = ExternalHelpers.newJsonWith(context, "type", "offset");
        JsonExpressionParser.writeExpression(context, object, "value", data.value);
        return object;
    }

    @Override
    public final Object serialize(ParsingContext context, Object data) {
        return writeOffset(context, (OffsetValue) data);
    }

    @Override
    public final Object deserialize(ParsingContext context, Object data) {
        // Throws ClassCastException unless data is a JSONObject.
        return parseOffset(context, (JSONObject) data);
    }
}
