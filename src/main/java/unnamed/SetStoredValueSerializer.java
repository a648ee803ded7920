/*
 * Converts a set-stored-value action between JSON and a ValueRange. Reading parses an int
 * "lifetime" expression and a string "name" expression, and reads "value" with the component's
 * stored value parser. Writing emits the same three keys plus a fixed "type" tag. Both directions
 * use the component's parser for "value", so that parser must handle both reading and writing.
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

public final class SetStoredValueSerializer implements Serializer, Deserializer {
    public final DivComponents component;

    public SetStoredValueSerializer(DivComponents divComponents) {
        this.component = divComponents;
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        // The raw input must be a JSONObject; any other type fails the cast.
        return readSetStoredValue(parsingContext, (JSONObject) obj);
    }

    public final ValueRange readSetStoredValue(ParsingContext parsingContext, JSONObject json) {
        // Numeric JSON values are converted to int through NUMBER_TO_INT and checked as ints.
        Expression lifetime = JsonExpressionParser.readExpression(parsingContext, json, "lifetime", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT);
        Expression name = JsonExpressionParser.readExpression(parsingContext, json, "name", TypeHelpersKt.TYPE_HELPER_STRING);
        StoredValue value = (StoredValue) JsonPropertyParser.read(parsingContext, json, "value", this.component.storedValueParser);
        // Arguments go in value, lifetime, name order, not the order the keys were read in.
        return new ValueRange(value, lifetime, name);
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return writeSetStoredValue(parsingContext, (ValueRange) obj);
    }

    public final JSONObject writeSetStoredValue(ParsingContext parsingContext, ValueRange valueRange) {
        JSONObject json = new JSONObject();
        // The ValueRange's minValue, maxValue and rangeUnit are written under "lifetime", "name"
        // and "value".
        JsonExpressionParser.writeExpression(parsingContext, json, "lifetime", valueRange.minValue);
        JsonExpressionParser.writeExpression(parsingContext, json, "name", valueRange.maxValue);
        // The type tag is written on output only; the reader never checks it.
        JsonPropertyParser.write(parsingContext, json, "type", "set_stored_value");
        JsonPropertyParser.write(parsingContext, json, "value", valueRange.rangeUnit, this.component.storedValueParser);
        return json;
    }
}
