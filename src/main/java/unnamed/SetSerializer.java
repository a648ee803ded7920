/*
 * Converts SetModel objects to and from JSON. Items are stored under "items" and handled by the
 * registry's item serializer. Writing also emits "type": "set"; reading ignores that field.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetSerializer implements Serializer, Deserializer {

  public final LazyRegistry registry;

  public SetSerializer(LazyRegistry registry) {
    this.registry = registry;
  }

  public final SetModel fromJson(ParsingContext parsingContext, JSONObject data) throws JSONException {
    return new SetModel(
        JsonPropertyParser.readList(parsingContext, data, "items", registry.itemSerializer,
            CoroutineContextUtils.typeHelper));
  }

  public final JSONObject toJson(ParsingContext parsingContext, SetModel value) {
    JSONObject jSONObject = new JSONObject();
    JsonPropertyParser.writeList(parsingContext, jSONObject, "items", value.items,
        registry.itemSerializer);
    JsonPropertyParser.write(parsingContext, jSONObject, "type", "set");
    return jSONObject;
  }

  @Override
  public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
    return fromJson(parsingContext, (JSONObject) obj);
  }

  @Override
  public final Object serialize(ParsingContext parsingContext, Object obj) {
    return toJson(parsingContext, (SetModel) obj);
  }
}
