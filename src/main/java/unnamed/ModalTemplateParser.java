/*
 * Serializer and template deserializer for the modal type. Serializing outputs a JSON object
 * holding only the type field set to modal. Deserializing ignores both the JSON and the parent
 * template and returns a fresh template on every call.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class ModalTemplateParser implements Serializer, TemplateDeserializer {
    @Override
    public final JSONObject serialize(ParsingContext context, Object value) {
        return ExternalHelpers.newJsonWith(context, "type", "modal");
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate data, Object json) {
        return new ModalTemplate2();
    }
}
