/*
 * Reads and writes the show-tooltip action template as JSON, with an "id" string expression and an
 * optional "multiple" boolean expression. The interface methods only cast their argument and
 * delegate to the static parse and write helpers.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class TooltipSerializer implements Serializer, Deserializer {

    /**
     * "id" is read with readExpression, while "multiple" uses readOptionalExpression with the
     * ANY_TO_BOOLEAN converter.
     */
    public static TooltipTemplate parse(ParsingContext context, JSONObject data) {
        return new TooltipTemplate(
                JsonExpressionParser.readExpression(context, data, "id", TypeHelpersKt.TYPE_HELPER_STRING),
                JsonExpressionParser.readOptionalExpression(context, data, "multiple", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN)
        );
    }

    public static JSONObject write(ParsingContext context, TooltipTemplate value) {
        JSONObject result = new JSONObject();
        JsonExpressionParser.writeExpression(context, result, "id", value.id);
        JsonExpressionParser.writeExpression(context, result, "multiple", value.multiple);
        // The type tag is not stored in TooltipTemplate and is always written as the constant
        // "show_tooltip".
        JsonPropertyParser.write(context, result, "type", "show_tooltip");
        return result;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        return parse(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return write(context, (TooltipTemplate) value);
    }
}
