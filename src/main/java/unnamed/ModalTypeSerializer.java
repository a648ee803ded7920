/*
 * Converts between JSON and two presentation kinds, non-modal and modal, keyed by the "type"
 * string. Serialising writes only that type field. Deserialising builds a fresh empty value for
 * the two built-in names. Any other string is treated as the name of a registered template, which
 * must be a DialogTemplate and is turned into a result by the registry's action resolver.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ModalTypeSerializer implements Serializer, Deserializer {
    public final LazyRegistry templates;

    public ModalTypeSerializer(LazyRegistry lazyRegistry) {
        this.templates = lazyRegistry;
    }

    public final JSONObject serializeValue(ParsingContext parsingContext, HashableSerializable hashableSerializable) {
        // Only SourceWrapper2 and ModalType are handled; anything else reaches
        // Assertions.failUnexpected, and if that returns, null is returned. The serializer fetched
        // from the registry is used only through getClass, which throws if it is null.
        if (hashableSerializable instanceof SourceWrapper2) {
            ((NonModalSerializer) this.templates.nonModalSerializer.getValue()).getClass();
            JSONObject jSONObject = new JSONObject();
            JsonPropertyParser.write(parsingContext, jSONObject, "type", "non_modal");
            return jSONObject;
        }
        if (hashableSerializable instanceof ModalType) {
            ((ModalSerializer) this.templates.modalSerializer.getValue()).getClass();
            JSONObject jSONObject = new JSONObject();
            JsonPropertyParser.write(parsingContext, jSONObject, "type", "modal");
            return jSONObject;
        }
        Assertions.failUnexpected();
        return null;
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        String readString = JsonPropertyParser.readString(parsingContext, jSONObject, "type");
        HashableSerializable result;
        if (Equality.areEqual(readString, "non_modal")) {
            ((NonModalSerializer) this.templates.nonModalSerializer.getValue()).getClass();
            result = new SourceWrapper2(new DataSource());
        } else if (Equality.areEqual(readString, "modal")) {
            ((ModalSerializer) this.templates.modalSerializer.getValue()).getClass();
            result = new ModalType(new ModalTemplate());
        } else {
            // Any other type string is looked up as a template name, and getOrThrow fails for
            // unknown names. A template of another kind raises a type mismatch on the "type" key.
            EntityTemplate orThrow = parsingContext.getTemplates().getOrThrow(readString, jSONObject);
            DialogTemplate dialogTemplate;
            if (orThrow instanceof DialogTemplate) {
                dialogTemplate = (DialogTemplate) orThrow;
            } else {
                dialogTemplate = null;
            }
            if (dialogTemplate == null) {
                throw ParsingExceptionKt.typeMismatch(jSONObject, "type", readString);
            }
            result = ((ActionTemplateResolver) this.templates.actionResolver.getValue()).resolveController(dialogTemplate);
        }
        return result;
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return serializeValue(parsingContext, (HashableSerializable) obj);
    }
}
