/*
 * Converts Div number variables between JSON and ExpressionHolder. Reading takes the "name" string
 * and the "value" expression as a double. Writing emits the name, a fixed "type" of "number" and
 * the value expression. The interface overrides cast their untyped arguments and hand off to the
 * static methods.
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

public final class NumberVariableConverter implements Serializer, Deserializer {

    public static ExpressionHolder deserializeNumberVariable(ParsingContext parsingContext, JSONObject json) {
        String name = (String) JsonPropertyParser.read(parsingContext, json, "name");
        // NUMBER_TO_DOUBLE accepts any JSON number, so an integer 3 becomes 3.0.
        // TYPE_HELPER_DOUBLE checks the converted result.
        Expression value = JsonExpressionParser.readExpression(parsingContext, json, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE);
        return new ExpressionHolder(value, name);
    }

    public static JSONObject serializeNumberVariable(ParsingContext parsingContext, ExpressionHolder expressionHolder) {
        JSONObject json = new JSONObject();
        // The name is written from label, the field the reader fills from "name".
        JsonPropertyParser.write(parsingContext, json, "name", expressionHolder.label);
        // Written for readers of the JSON, while deserializeNumberVariable never reads "type"
        // back.
        JsonPropertyParser.write(parsingContext, json, "type", "number");
        JsonExpressionParser.writeExpression(parsingContext, json, "value", expressionHolder.expression);
        return json;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        // An argument that is not a JSONObject throws ClassCastException here.
        return deserializeNumberVariable(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        // An argument that is not an ExpressionHolder throws ClassCastException here.
        return serializeNumberVariable(parsingContext, (ExpressionHolder) obj);
    }
}
