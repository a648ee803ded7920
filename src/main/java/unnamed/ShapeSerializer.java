/*
 * Converts shape objects to and from JSON by dispatching on their kind. Reading looks at the
 * "type" field: "particles" and "solid" are parsed by their own helpers, and any other name is
 * looked up as a template in the parsing context and handed to the template resolver. Writing
 * checks the two concrete shape classes and delegates to the matching helper. Helpers come from
 * the LazyRegistry and are fetched with getValue on each use.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShapeSerializer implements Serializer, Deserializer {

    public final LazyRegistry components;

    public ShapeSerializer(LazyRegistry components) {
        this.components = components;
    }

    /**
     * Only ParticlesShape and SourceHolderV1 are handled; any other shape reaches Assertions.fail
     * and yields null.
     */
    public final JSONObject serializeShape(ParsingContext context, Shape shape) {
        if (shape instanceof ParticlesShape) {
            ParticlesShapeSerializer particlesSerializer = (ParticlesShapeSerializer) components.particlesSerializer.getValue();
            ParticlesShapeValue particlesShapeValue = ((ParticlesShape) shape).value;
            return particlesSerializer.serializeParticles(context, particlesShapeValue);
        }
        if (shape instanceof SourceHolderV1) {
            ObjectFactoryDefault solidFactory = (ObjectFactoryDefault) components.solidFactory.getValue();
            SolidShapeValue solidShapeValue = ((SourceHolderV1) shape).source;
            // getClass only null-checks the factory, because serializeSolid is called statically.
            solidFactory.getClass();
            return ObjectFactoryDefault.serializeSolid(context, solidShapeValue);
        }
        Assertions.fail();
        return null;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object obj) throws JSONException {
        JSONObject json = (JSONObject) obj;
        String readString = JsonPropertyParser.readString(context, json, "type");
        if (Equality.isEqual(readString, "particles")) {
            ParticlesShapeSerializer particlesShapeSerializer = (ParticlesShapeSerializer) components.particlesSerializer.getValue();
            ParticlesShapeValue parseParticles = particlesShapeSerializer.parseParticles(context, json);
            return new ParticlesShape(parseParticles);
        }
        if (Equality.isEqual(readString, "solid")) {
            ObjectFactoryDefault solidFactory = (ObjectFactoryDefault) components.solidFactory.getValue();
            solidFactory.getClass();
            SolidShapeValue parseSolid = ObjectFactoryDefault.parseSolid(context, json);
            return new SourceHolderV1(parseSolid);
        }
        // A template found under the type name is used only if it is a ShapeTemplate; any other
        // template kind ends in a type-mismatch exception naming the "type" field and its value.
        EntityTemplate orThrow = context.getTemplates().getOrThrow(readString, json);
        ShapeTemplate shapeTemplate = orThrow instanceof ShapeTemplate ? (ShapeTemplate) orThrow : null;
        if (shapeTemplate != null) {
            return ((ActionTemplateResolver2) components.templateResolver.getValue()).parseAction(context, shapeTemplate, json);
        }
        throw ParsingExceptionKt.typeMismatch(json, "type", readString);
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        // The cast means a non-Shape argument throws ClassCastException.
        Shape value = (Shape) obj;
        return serializeShape(context, value);
    }
}
