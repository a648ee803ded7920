/*
 * Converts shape templates to and from JSON in two variants: ActionTemplateValue wraps a
 * particle-effect template and SourceHolder2 wraps a solid-background template. Each variant goes
 * to its own parser, which is fetched from the shared LazyRegistry on every use, so both
 * directions need that registry at construction. Deserializing picks the variant from the JSON
 * "type" field, or from a named template already held by the ParsingContext. It then wraps the
 * parser's result in the matching holder.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ShapeTemplateSerializer implements Serializer, Deserializer {

    /**
     * Supplies particleParser and solidParser, and getValue is called on each use rather than
     * cached here.
     */
    public final LazyRegistry component;

    public ShapeTemplateSerializer(LazyRegistry component) {
        this.component = component;
    }

    /**
     * Dispatches on the concrete variant and returns whatever JSON that variant's parser produces
     * for the wrapped template. Any other ShapeTemplate subtype goes to Assertions.failUnexpected.
     */
    public final JSONObject serializeShape(ParsingContext context, ShapeTemplate shape) {
        if (shape instanceof ActionTemplateValue) {
            return ((ParticleEffectParser) component.particleParser.getValue()).toJson(context, ((ActionTemplateValue) shape).template);
        } else if (shape instanceof SourceHolder2) {
            return ((SolidBackgroundParser) component.solidParser.getValue()).toJson(context, ((SourceHolder2) shape).source);
        } else {
            Assertions.failUnexpected();
            return null;
        }
    }

    @Override
    public Object deserialize(ParsingContext context, Object jsonAny) {
        JSONObject json = (JSONObject) jsonAny;

        String type = JsonPropertyParser.readString(context, json, "type");
        ShapeTemplate currentEntity;

        // The type string may name a template registered in the context, and if that entry is a
        // ShapeTemplate it becomes the parent template for parsing below.
        EntityTemplate entity = context.getTemplates().get(type);
        if (entity instanceof ShapeTemplate) {
            currentEntity = (ShapeTemplate) entity;
        } else {
            currentEntity = null;
        }

        // A registered template overrides the literal type. For example, type "my_shape"
        // registered as a SourceHolder2 is treated as "solid" and parsed on top of that holder's
        // source.
        if (currentEntity != null) {
            if (currentEntity instanceof ActionTemplateValue) {
                type = "particles";
            } else if (currentEntity instanceof SourceHolder2) {
                type = "solid";
            } else {
                Assertions.failUnexpected();
                return null;
            }
        }

        if (Equality.areEqual(type, "particles")) {
            ParticleEffectParser component = (ParticleEffectParser) this.component.particleParser.getValue();
            // Stays null when no registered template matched, so the parser works from the JSON
            // alone.
            Object template = null;
            if (currentEntity != null) {
                if (currentEntity instanceof ActionTemplateValue) {
                    template = ((ActionTemplateValue) currentEntity).template;
                } else if (currentEntity instanceof SourceHolder2) {
                    template = ((SourceHolder2) currentEntity).source;
                } else {
                    Assertions.failUnexpected();
                    return null;
                }
            }
            return new ActionTemplateValue(component.parse(context, (ParticleEffectTemplate) template, json));
        }

        if (Equality.areEqual(type, "solid")) {
            SolidBackgroundParser component = (SolidBackgroundParser) this.component.solidParser.getValue();
            Object template = null;
            if (currentEntity != null) {
                if (currentEntity instanceof ActionTemplateValue) {
                    template = ((ActionTemplateValue) currentEntity).template;
                } else if (currentEntity instanceof SourceHolder2) {
                    template = ((SourceHolder2) currentEntity).source;
                } else {
                    Assertions.failUnexpected();
                    return null;
                }
            }
            return new SourceHolder2(component.parse(context, (FieldsTemplate) template, json));
        }

        // Reached only when the type, after any template lookup, is neither "particles" nor
        // "solid".
        throw ParsingExceptionKt.typeMismatch(json, "type", type);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return serializeShape(context, (ShapeTemplate) value);
    }
}
