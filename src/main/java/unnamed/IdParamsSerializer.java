/*
 * Maps IdParams to and from a JSON object holding an "id" string and a "params" object.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class IdParamsSerializer implements Serializer, Deserializer {
    public IdParams deserialize(ParsingContext parsingContext, Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        // id is read with read while params goes through readOptional, and the two results fill
        // IdParams fields a and b in that order.
        return new IdParams((String) JsonPropertyParser.read(parsingContext, jSONObject, "id"), (JSONObject) JsonPropertyParser.readOptional(parsingContext, jSONObject, "params"));
    }

    public JSONObject serialize(ParsingContext parsingContext, Object obj) {
        IdParams idParams = (IdParams) obj;
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.write(parsingContext, jSONObject, "id", idParams.a);
        // params is written by the same call as id, using the value held in field b.
        JsonPropertyParser.write(parsingContext, jSONObject, "params", idParams.b);
        return jSONObject;
    }
}
