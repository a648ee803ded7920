/*
 * Converts a VariableValue to and from a JSON object holding two string expressions, "name" and
 * "value".
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class VariableJsonConverter implements Serializer, Deserializer {
    @Override
    public final Object deserialize(ParsingContext context, Object data) {
        JSONObject jsonObject = (JSONObject) data;
        TypeHelper<String> helper = TypeHelpersKt.TYPE_HELPER_STRING;
        return new VariableValue(JsonExpressionParser.readExpression(context, jsonObject, "name", helper),
                JsonExpressionParser.readExpression(context, jsonObject, "value", helper));
    }

    @Override
    public final Object serialize(ParsingContext context, Object data) {
        VariableValue variable = (VariableValue) data;
        JSONObject jsonObject = new JSONObject();
        JsonExpressionParser.writeExpression(context, jsonObject, "name", variable.name);
        JsonExpressionParser.writeExpression(context, jsonObject, "value", variable.value);
        return jsonObject;
    }
}
