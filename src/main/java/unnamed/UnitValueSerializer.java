/*
 * Maps a DoubleValue to and from JSON with an optional "unit" expression and a required double
 * "value" expression.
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

public final class UnitValueSerializer implements Serializer, Deserializer {
    public DoubleValue deserialize(ParsingContext parsingContext, Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        Expression defaultUnit;
        // defaultUnit is assigned UnitValueDefaults.a inside the argument list, so the same object
        // is the reader's default and the fallback below; the reader also receives
        // UnitValueDefaults.b and UnitConverters.z.
        Expression expression = (Expression) JsonExpressionParser.readOptionalExpression(parsingContext, jSONObject, "unit", UnitValueDefaults.b, UnitConverters.z, defaultUnit = UnitValueDefaults.a);
        // A null result leaves the default unit in place.
        if (expression != null) {
            defaultUnit = expression;
        }
        return new DoubleValue(defaultUnit, JsonExpressionParser.readExpression(parsingContext, jSONObject, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }

    public JSONObject serialize(ParsingContext parsingContext, Object obj) {
        DoubleValue doubleValue = (DoubleValue) obj;
        JSONObject jSONObject = new JSONObject();
        // The unit is written through UnitConverters.A, while value is written with no converter.
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "unit", doubleValue.a, UnitConverters.A);
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "value", doubleValue.b);
        return jSONObject;
    }
}
