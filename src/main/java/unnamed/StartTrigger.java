/*
 * Field-less start trigger whose hash depends only on its class and is cached after the first
 * call. It serialises as an object holding only "type": "start".
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class StartTrigger implements JSONSerializable, Hashable {
    public Integer cachedHash;

    @Override
    public int hash() {
        // The cache is not synchronised, but a repeated computation yields the same value.
        Integer cached = this.cachedHash;
        if (cached != null) {
            return cached;
        }
        // Every instance therefore has the same hash.
        int result = ReflectionHelper.classOf(StartTrigger.class).hashCode();
        this.cachedHash = result;
        return result;
    }

    @Override
    public JSONObject writeToJSON() {
        StartTriggerSerializer serializer = (StartTriggerSerializer) BuiltInParserKt.getBuiltInParserComponent().startTriggerSerializer.getValue();
        ParsingContext component = BuiltInParserKt.getBuiltInParsingContext();
        // The serializer is only null-checked, and the JSON is written directly below.
        serializer.getClass();
        JSONObject object = new JSONObject();
        JsonPropertyParser.write(component, object, "type", "start");
        return object;
    }
}
