/*
 * Maps a state entry to and from JSON with two keys: div, handled by the registry's div parser,
 * and the numeric state_id. Serialize writes the same keys that deserialize reads, so the output
 * can be read back.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class DivStateSerializer implements Serializer, Deserializer {

     public final LazyRegistry dependencies;

    public DivStateSerializer(LazyRegistry builtInParserComponent) {
        this.dependencies = builtInParserComponent;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object raw) {
        JSONObject jsonObject = (JSONObject) raw;
        DivItem div = (DivItem) JsonPropertyParser.read(context, jsonObject, "div", this.dependencies.divParser);
        // state_id is read through an int converter and widened to long for the item; serialize
        // writes the long back.
        Object id = JsonPropertyParser.read(context, jsonObject, "state_id", ParsingConvertersKt.NUMBER_TO_INT);
        long state_id = ((Number) id).longValue();
        // The constructor takes the id first and the div second, the reverse of the order the JSON
        // is read in.
        return new DivStateItem(state_id, div);
    }

    @Override
    public final Object serialize(ParsingContext context, Object state) {
        DivStateItem stateItem = (DivStateItem) state;
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.write(context, jSONObject, "div", stateItem.div, this.dependencies.divParser);
        JsonPropertyParser.write(context, jSONObject, "state_id", Long.valueOf(stateItem.stateId));
        return jSONObject;
    }
}
