/*
 * Converts animator-stop data to and from JSON. serialize and writeAnimatorStop emit an object
 * holding animator_id and a fixed type, while deserialize reads back only animator_id into a new
 * AnimatorStopData. Callers must pass a JSONObject to deserialize and an AnimatorStopData to
 * serialize, or the casts fail.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class AnimatorStopSerializer implements Serializer, Deserializer {
    public static JSONObject writeAnimatorStop(ParsingContext context, AnimatorStopData data) {
        JSONObject object = new JSONObject();
        JsonPropertyParser.write(context, object, "animator_id", data.animatorId);
        // The type value is the constant "animator_stop" whatever the input, so it tags the object
        // rather than carrying data.
        JsonPropertyParser.write(context, object, "type", "animator_stop");
        return object;
    }

    @Override
    public Object deserialize(ParsingContext context,  Object data) {
        JSONObject json = (JSONObject) data;
        return new AnimatorStopData((String) JsonPropertyParser.read(context, json, "animator_id"));
    }

    @Override
    public Object serialize(ParsingContext context,Object value) {
        return writeAnimatorStop(context, (AnimatorStopData) value);
    }
}
