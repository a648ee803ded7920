/*
 * Converts MatchParentSize to and from JSONObject. The nested max_size and min_size objects are
 * handled by the size parser from dependencies, and weight goes through the expression reader and
 * writer. deserialize and serialize only cast their argument and forward it to parse or toJson.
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

public final class MatchParentSizeJsonParser implements Serializer, Deserializer {
    public final DivComponents dependencies;

    public MatchParentSizeJsonParser(DivComponents divComponents) {
        this.dependencies = divComponents;
    }

    @Override
    public Object deserialize(ParsingContext context, Object o) {
        // The input must be a JSONObject; any other type throws ClassCastException.
        return this.parse(context, ((JSONObject)o));
    }

    public MatchParentSize parse(ParsingContext context, JSONObject json) {
        // All three fields are optional, so missing keys give nulls. weight is read as a double
        // expression, converted from a number, and checked against SizeValidators.WEIGHT.
        return new MatchParentSize(((SizeValue)JsonPropertyParser.readOptional(context, json, "max_size", this.dependencies.sizeParser)), ((SizeValue)JsonPropertyParser.readOptional(context, json, "min_size", this.dependencies.sizeParser)), JsonExpressionParser.readOptionalExpression(context, json, "weight", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE, SizeValidators.WEIGHT));
    }

    @Override
    public Object serialize(ParsingContext context, Object o) {
        return this.toJson(context, ((MatchParentSize)o));
    }

    public JSONObject toJson(ParsingContext context, MatchParentSize matchParentSize) {
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(context, json, "max_size", matchParentSize.maxSize, this.dependencies.sizeParser);
        JsonPropertyParser.write(context, json, "min_size", matchParentSize.minSize, this.dependencies.sizeParser);
        // The "match_parent" type tag is written on output but never read by parse, so callers
        // must already have picked this parser.
        JsonPropertyParser.write(context, json, "type", "match_parent");
        JsonExpressionParser.writeExpression(context, json, "weight", matchParentSize.weight);
        return json;
    }
}
