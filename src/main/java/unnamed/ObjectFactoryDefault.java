/*
 * Converts a solid shape value to and from JSON for the div parser. fromJson reads a required
 * color expression and an optional is_enabled flag, and keeps the shared default when the flag is
 * absent. toJson writes both back together with a type field fixed to solid. deserialize and
 * serialize only cast their argument and call these two static methods.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ObjectFactoryDefault implements Serializer, Deserializer {
    public static SolidShapeValue fromJson(ParsingContext parsingContext, JSONObject jSONObject) {
        // color goes through the required reader with a string-to-color converter, while
        // is_enabled below uses the optional reader with a default.
        Expression color = JsonExpressionParser.readExpression(parsingContext, jSONObject, "color", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT);
        Expression expression = DefaultValues.IS_ENABLED;
        Expression readOptionalExpression = JsonExpressionParser.readOptionalExpression(parsingContext, jSONObject, "is_enabled", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN, expression);
        // The null check keeps DefaultValues.IS_ENABLED whenever the optional reader returns null.
        if (readOptionalExpression != null) {
            expression = readOptionalExpression;
        }
        return new SolidShapeValue(color, expression);
    }

    public static JSONObject toJson(ParsingContext parsingContext, SolidShapeValue solidShapeValue) {
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "color", solidShapeValue.color, ParsingConvertersKt.COLOR_INT_TO_STRING);
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "is_enabled", solidShapeValue.isEnabled);
        // The type tag is written only on output; fromJson never reads it.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "solid");
        return jSONObject;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        return fromJson(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (SolidShapeValue) obj);
    }
}
