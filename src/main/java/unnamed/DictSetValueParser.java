/*
 * Converts dictionary set-value actions between JSON and DictSetValue objects. parse reads the
 * required string expressions "key" and "variable_name" and an optional typed "value" through the
 * registry's dict value parser. toJson writes the same fields plus a fixed "type" tag. deserialize
 * and serialize are the untyped entry points, and they only cast and delegate.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class DictSetValueParser implements Serializer, Deserializer {
    /**
     * Shared registry whose dictValueParser handles the nested "value" in both directions, so
     * reading and writing use the same converter.
     */
    public final LazyRegistry components;

    public DictSetValueParser(LazyRegistry components) {
        this.components = components;
    }

    public final DictSetValue parse(ParsingContext parsingContext, JSONObject jSONObject) {
        TypeHelper<String> helper = TypeHelpersKt.TYPE_HELPER_STRING;
        Expression key = JsonExpressionParser.readExpression(parsingContext, jSONObject, "key", helper);
        // readOptional lets "value" be absent and leaves it null, while key and variable_name are
        // required reads.
        TypedValue value = (TypedValue) JsonPropertyParser.readOptional(parsingContext, jSONObject, "value", components.dictValueParser);
        Expression variableName = JsonExpressionParser.readExpression(parsingContext, jSONObject, "variable_name", helper);
        // The constructor takes value first, which is not the order in which the fields are read.
        return new DictSetValue(value, key, variableName);
    }

    public final JSONObject toJson(ParsingContext parsingContext, DictSetValue dictSetValue) {
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "key", dictSetValue.key);
        // "type" is written although parse never reads it, so the output carries the tag that
        // names this action kind.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "dict_set_value");
        JsonPropertyParser.write(parsingContext, jSONObject, "value", dictSetValue.value, components.dictValueParser);
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "variable_name", dictSetValue.variableName);
        return jSONObject;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        return parse(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (DictSetValue) obj);
    }
}
