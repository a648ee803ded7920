/*
 * Converts array_remove_value actions to and from JSON. fromJson reads an index expression, with
 * numbers narrowed to int, and a string variable_name expression. toJson writes both back and adds
 * a fixed type tag. The deserialize and serialize overrides cast their untyped argument and
 * delegate to these static methods, so any argument other than a JSONObject or an
 * ArrayRemoveValueAction throws ClassCastException.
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

public final class ArrayRemoveValueJsonConverter implements Serializer, Deserializer {
    public static ArrayRemoveValueAction fromJson(ParsingContext parsingContext, JSONObject jSONObject) {
        return new ArrayRemoveValueAction(
                JsonExpressionParser.readExpression(parsingContext, jSONObject, "index", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT),
                JsonExpressionParser.readExpression(parsingContext, jSONObject, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING));
    }

    public static JSONObject toJson(ParsingContext parsingContext, ArrayRemoveValueAction action) {
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "index", action.index);
        // The type tag is written between the two expressions. It is output only, and fromJson
        // never reads it back.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "array_remove_value");
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "variable_name", action.variableName);
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        return fromJson(parsingContext, (JSONObject) obj);
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (ArrayRemoveValueAction) obj);
    }
}
