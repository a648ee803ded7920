/*
 * Reads and writes a two-field template: a "div" entry converted through the registry's div
 * provider and an integer "state_id". Deserializing may inherit either field from a parent
 * template; serializing writes the same two keys, so its output can be read back.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class StateTemplateSerializer implements Serializer, TemplateDeserializer {

    public final LazyRegistry templateProvider;

    public StateTemplateSerializer(LazyRegistry lazyRegistry) {
        this.templateProvider = lazyRegistry;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        r81 parent = (r81) entityTemplate;
        JSONObject json = (JSONObject) obj;
        // The override flag is read from the incoming context before it is replaced by the
        // restricted copy that the field readers receive.
        boolean allowsOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext context = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // With a null parent both fallbacks are null; otherwise the parent's div and stateId serve
        // as each field's fallback.
        return new r81(JsonFieldParser.readField(context, json, "div", allowsOverride, parent != null ? parent.div : null, this.templateProvider.divProvider),
                JsonFieldParser.readField(context, json, "state_id", allowsOverride, parent != null ? parent.stateId : null, ParsingConvertersKt.NUMBER_TO_INT));
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        r81 value = (r81) obj;
        JSONObject obj2 = new JSONObject();
        JsonFieldParser.writeField(parsingContext, obj2, "div", value.div, this.templateProvider.divProvider);
        JsonFieldParser.writeField(parsingContext, obj2, "state_id", value.stateId);
        return obj2;
    }
}
