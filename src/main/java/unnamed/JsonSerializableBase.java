/*
 * Gives subclasses a JSON writer that fetches the built-in serializer and serializes this object
 * with the built-in parsing context; nothing else is implemented.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class JsonSerializableBase implements JSONSerializable, JsonTemplate {
    @Override  // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        return ((JsonSerializer)BuiltInParserKt.getBuiltInParserComponent().g6.getValue()).toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
