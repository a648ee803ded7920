/*
 * Converts EdgeInsets to and from JSON for the Div serialization framework. Writing puts the four
 * side expressions bottom, left, right and top into a new JSONObject through JsonExpressionParser.
 * Reading pulls each side back as an optional integer expression, converted from a number, checked
 * by its EdgeInsetsDefaults validator and backed by its default. The untyped serialize and
 * deserialize entry points cast and delegate, so one object handles both directions.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class EdgeInsetsSerializer implements Serializer, Deserializer {
    /**
     * Keys written here must match those read in deserialize, so renaming a side means changing
     * both methods.
     */
    public static JSONObject toJson(ParsingContext parsingContext, EdgeInsets insets) {
        JSONObject json_object = new JSONObject();
        JsonExpressionParser.writeExpression(parsingContext, json_object, "bottom", insets.bottom);
        JsonExpressionParser.writeExpression(parsingContext, json_object, "left", insets.left);
        JsonExpressionParser.writeExpression(parsingContext, json_object, "right", insets.right);
        JsonExpressionParser.writeExpression(parsingContext, json_object, "top", insets.top);
        return json_object;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object object) {
        JSONObject payload = (JSONObject) object;
        // Missing values fall back to the defaults
        Expression bottom = JsonExpressionParser.readOptionalExpression(parsingContext, payload, "bottom", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, EdgeInsetsDefaults.bottomValidator, EdgeInsetsDefaults.bottomDefault);
        Expression left = JsonExpressionParser.readOptionalExpression(parsingContext, payload, "left", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, EdgeInsetsDefaults.leftValidator, EdgeInsetsDefaults.leftDefault);
        Expression right = JsonExpressionParser.readOptionalExpression(parsingContext, payload, "right", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, EdgeInsetsDefaults.rightValidator, EdgeInsetsDefaults.rightDefault);
        Expression top = JsonExpressionParser.readOptionalExpression(parsingContext, payload, "top", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, EdgeInsetsDefaults.topValidator, EdgeInsetsDefaults.topDefault);
        // Each null result is replaced by that side's default, so as long as the defaults are set
        // no side reaches EdgeInsets as null.
        return new EdgeInsets(
                bottom == null ? EdgeInsetsDefaults.bottomDefault : bottom,
                left == null ? EdgeInsetsDefaults.leftDefault : left,
                right == null ? EdgeInsetsDefaults.rightDefault : right,
                top == null ? EdgeInsetsDefaults.topDefault : top);
    }
    @Override
    public final Object serialize(ParsingContext parsingContext, Object value) {
        // Casts to EdgeInsets, so any other value fails with ClassCastException.
        return toJson(parsingContext, (EdgeInsets) value);
    }
}
