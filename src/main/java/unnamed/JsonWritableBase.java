/*
 * Serializes any subclass to a JSONObject by handing itself, with the built-in parsing context, to
 * the template serializer held by the shared parser component.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class JsonWritableBase implements JSONSerializable, JsonTemplate {
    @Override
    public final JSONObject writeToJSON() {
        return ((TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().w2.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
