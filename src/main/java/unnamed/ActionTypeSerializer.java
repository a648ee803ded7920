/*
 * Converts action templates to and from JSON, keyed by a "type" tag of offset, index, start or
 * end. Serialization picks a branch from the template's runtime class. Deserialization first reads
 * "type". If a stored template is found under that name, it decides the kind instead, and its
 * inner value becomes the parent passed to the matching serializer. Each branch first touches the
 * matching lazy component in the shared registry.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ActionTypeSerializer implements Serializer, Deserializer {
    public ActionTypeSerializer(LazyRegistry lazyRegistry) {
        this.components = lazyRegistry;
    }

    public final LazyRegistry components;

    /**
     * Offset and index delegate to their serializers with the wrapped value. Start and end have no
     * fields of their own, so their JSON holds only the "type" key. Any other subclass reaches
     * failUnexpected and then returns null.
     */
    public JSONObject serializeAction(ParsingContext context, ActionTemplate value)
    {
        if (value instanceof OffsetActionTemplate) {
            components.offsetComponent.getValue();
            return OffsetSerializer.write(context, ((OffsetActionTemplate) value).value);
        }
        if (value instanceof IndexActionTemplate) {
            components.indexComponent.getValue();
            return IndexSerializer.write(context, ((IndexActionTemplate) value).value);
        }
        if (value instanceof StartActionTemplate) {
            components.startComponent.getValue();
            JSONObject result = new JSONObject();
            JsonPropertyParser.write(context, result, "type", "start");
            return result;
        }
        if (value instanceof EndActionTemplate) {
            components.endComponent.getValue();
            JSONObject result = new JSONObject();
            JsonPropertyParser.write(context, result, "type", "end");
            return result;
        }
        Assertions.failUnexpected();
        return null;
    }

    @Override
    public Object deserialize(ParsingContext context, Object obj) {
        JSONObject data = (JSONObject) obj;
        String type = JsonPropertyParser.readString(context, data, "type");
        // The "type" value doubles as a template name, and only an ActionTemplate stored under it
        // is used.
        EntityTemplate entityTemplate = context.getTemplates().get(type);
        ActionTemplate template = entityTemplate instanceof ActionTemplate ? (ActionTemplate) entityTemplate : null;
        // A stored template overrides the type read from the data
        if (template != null) {
            // For example, "type":"myOffset" naming a stored OffsetActionTemplate is rewritten to
            // "offset", so the switch below still sees one of the four known tags.
            if (template instanceof OffsetActionTemplate) {
                type = "offset";
            } else if (template instanceof IndexActionTemplate) {
                type = "index";
            } else if (template instanceof StartActionTemplate) {
                type = "start";
            } else if (template instanceof EndActionTemplate) {
                type = "end";
            } else {
                Assertions.failUnexpected();
                return null;
            }
        }
        switch (type) {
            case "offset": {
                components.offsetComponent.getValue();
                // The cast assumes an offset template wraps an OffsetValueTemplate. Without a
                // stored template the parent is null and fields come from data alone.
                OffsetValueTemplate parent = template != null ? (OffsetValueTemplate) template.getValue() : null;
                return new OffsetActionTemplate(OffsetSerializer.read(context, parent, data));
            }
            case "end": {
                components.endComponent.getValue();
                return new EndActionTemplate(new EndValueTemplate());
            }
            case "index": {
                components.indexComponent.getValue();
                FieldTemplate parent = template != null ? (FieldTemplate) template.getValue() : null;
                return new IndexActionTemplate(IndexSerializer.read(context, parent, data));
            }
            case "start": {
                components.startComponent.getValue();
                return new StartActionTemplate(new StartValueTemplate());
            }
            default:
                break;
        }
        // Reached only for an unknown tag with no stored template, such as "type":"jump", which
        // raises a type-mismatch error on the "type" key.
        throw ParsingExceptionKt.typeMismatch(data, "type", type);
    }

    @Override
    public Object serialize(ParsingContext context, Object obj) {
        // Any argument that is not an ActionTemplate fails on this cast with ClassCastException.
        return this.serializeAction(context, (ActionTemplate) obj);
    }
}
