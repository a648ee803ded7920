/*
 * Converts set-state actions between JSON and SetState objects. parse requires the "state_id"
 * string expression and reads an optional boolean "temporary" that defaults to a true expression.
 * toJson writes both fields and a fixed "type" of "set_state". The instance methods only cast and
 * call the static ones.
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

public final class SetStateParser implements Serializer, Deserializer {
    public static SetState parse(ParsingContext parsingContext, JSONObject jSONObject) {
        Expression<String> stateId = JsonExpressionParser.readExpression(parsingContext, jSONObject, "state_id", TypeHelpersKt.TYPE_HELPER_STRING);
        Expression defaultTrue = TrueExpressions.defaultTrue;

        // A value of another type is converted through ANY_TO_BOOLEAN, and defaultTrue is passed
        // as the fallback for an absent key.
        Expression readOptionalExpression = JsonExpressionParser.readOptionalExpression(parsingContext, jSONObject, "temporary", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN, defaultTrue);
        // A null result is still mapped to defaultTrue, so SetState always receives a non-null
        // flag.
        if (readOptionalExpression == null) {
            readOptionalExpression = defaultTrue;
        }
        return new SetState(stateId, readOptionalExpression);
    }

    /**
     * The output keys mirror the keys that parse reads, plus the type tag.
     */
    public static JSONObject toJson(ParsingContext parsingContext, SetState setState) {
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "state_id", setState.stateId);
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "temporary", setState.temporary);
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "set_state");
        return jSONObject;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object jsonObj) {
        return parse(parsingContext, (JSONObject) jsonObj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object setStateObj) {
        return toJson(parsingContext, (SetState) setStateObj);
    }
}
