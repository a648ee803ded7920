/*
 * Converts stroke styles to and from JSON objects keyed by a "type" property. Writing emits only
 * the type name, "solid" or "dashed"; reading builds a fresh default stroke for those two names
 * and otherwise resolves the name as a template from the parsing context. The Serializer and
 * Deserializer methods cast their Object arguments and delegate to this logic, with the holder
 * supplying the template resolver.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class StrokeStyleSerializer implements Serializer, Deserializer {
    public final DivParsingEnvironment holder;

    public StrokeStyleSerializer(DivParsingEnvironment holder) {
        this.holder = holder;
    }

    public final JSONObject serializeStyle(ParsingContext context, StrokeStyle value) {
        if (value instanceof SolidStrokeStyle) {
            holder.DivBaseStrokeSolidJsonSerializer.getValue();
            JSONObject object = new JSONObject();
            JsonPropertyParser.write(context, object, "type", "solid");
            return object;
        }
        if (value instanceof DashedStrokeStyle) {
            holder.DivBaseStrokeDashedJsonSerializer.getValue();
            JSONObject object = new JSONObject();
            JsonPropertyParser.write(context, object, "type", "dashed");
            return object;
        }
        // Any StrokeStyle other than the two known subtypes goes to Failures.noBranchMatched.
        Failures.noBranchMatched();
        return null;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object jsonValue) {
        // jsonValue must be a JSONObject; anything else fails the cast.
        JSONObject object = (JSONObject) jsonValue;
        String type = JsonPropertyParser.readString(context, object, "type");
        StrokeStyle style;
        // Known types read nothing beyond "type": each yields a new default stroke.
        if (Equality.areEqual(type, "solid")) {
            holder.DivBaseStrokeSolidJsonSerializer.getValue();
            style = new SolidStrokeStyle(new SolidStroke());
        } else if (Equality.areEqual(type, "dashed")) {
            holder.DivBaseStrokeDashedJsonSerializer.getValue();
            style = new DashedStrokeStyle(new DashedStroke());
        } else {
            // Other type names must name a registered template; getOrThrow fails for unknown ones,
            // and a template of another kind raises a type mismatch on "type".
            EntityTemplate template = context.getTemplates().getOrThrow(type, object);
            StrokeStyleJsonTemplate templateType =
                    template instanceof StrokeStyleJsonTemplate ? (StrokeStyleJsonTemplate) template : null;
            if (templateType == null) {
                throw ParsingExceptionKt.typeMismatch(object, "type", type);
            }
            style = ((StrokeStyleTemplateResolver) holder.DivBaseStrokeStyleTemplateDeserializer.getValue())
                    .resolveTemplate(templateType);
        }
        return style;
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        return serializeStyle(context, (StrokeStyle) value);
    }
}
