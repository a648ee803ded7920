/*
 * Converts between a JSON object and a CornerExpressions value that holds one optional integer
 * expression per corner, under the keys bottom-left, bottom-right, top-left and top-right. Reading
 * parses each key with the int type helper, the number-to-int converter and that corner's
 * validator from CornerKeys. Writing puts each field back under the same key through the static
 * serializeCorners, which serialize delegates to.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class CornerExpressionSerializer implements Serializer, Deserializer {
  @Override
  public Object deserialize(ParsingContext context, Object data) {
    // The cast throws ClassCastException if data is not a JSONObject, while an absent key is
    // accepted because every corner is read as optional.
    JSONObject json = (JSONObject) data;
    // Constructor arguments go bottom-left, bottom-right, top-left, top-right, the same order
    // serializeCorners reads the fields back.
    return new CornerExpressions(
        JsonExpressionParser.readOptionalExpression(context, json, "bottom-left", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, CornerKeys.BOTTOM_LEFT_VALIDATOR),
        JsonExpressionParser.readOptionalExpression(context, json, "bottom-right", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, CornerKeys.BOTTOM_RIGHT_VALIDATOR),
        JsonExpressionParser.readOptionalExpression(context, json, "top-left", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, CornerKeys.TOP_LEFT_VALIDATOR),
        JsonExpressionParser.readOptionalExpression(context, json, "top-right", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, CornerKeys.TOP_RIGHT_VALIDATOR)
    );
  }

  @Override
  public Object serialize(ParsingContext context, Object value) {
    return serializeCorners(context, (CornerExpressions) value);
  }

  public static JSONObject serializeCorners(ParsingContext context, CornerExpressions value) {
    // A new object is built on each call, so callers never share the returned JSON.
    JSONObject result = new JSONObject();

    JsonExpressionParser.writeExpression(context, result, "bottom-left", value.bottomLeft);
    JsonExpressionParser.writeExpression(context, result, "bottom-right", value.bottomRight);
    JsonExpressionParser.writeExpression(context, result, "top-left", value.topLeft);
    JsonExpressionParser.writeExpression(context, result, "top-right", value.topRight);

    return result;
  }
}
