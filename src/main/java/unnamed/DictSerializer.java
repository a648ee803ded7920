/*
 * Converts a uq0 dictionary value to and from JSON. Writing produces an object with "type" set to
 * "dict" and the value's expression stored under "value". Reading parses the "value" expression
 * with the dict type helper and wraps the result in a new uq0.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class DictSerializer implements Serializer, Deserializer {
    public static JSONObject toJson(ParsingContext parsingContext, uq0 value) {
        JSONObject jSONObject = pe0.q(parsingContext, "type", "dict");
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "value", value.a);
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        // Only "value" is read; the "type" entry that toJson writes is not checked here.
        return new uq0(JsonExpressionParser.readExpression(parsingContext, (JSONObject) obj, "value", TypeHelpersKt.TYPE_HELPER_DICT));
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (uq0) obj);
    }
}
