/*
 * Maps NonModalValue to and from JSON; the value carries no data, so only a type tag is written.
 */
package unnamed;

import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class NonModalSerializer implements Serializer, Deserializer {
    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        // The JSON content is ignored, and every input gives a new empty value.
        JSONObject json = (JSONObject) obj;
        return new NonModalValue();
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        NonModalValue value = (NonModalValue) obj;
        return ExternalHelpers.newJsonWith(parsingContext, "type", "non_modal");
    }
}
