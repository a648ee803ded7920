/*
 * Converts shape drawable templates to and from JSON, leaving the fields to the shape drawable
 * parser that the registry supplies lazily. Deserialization accepts the literal type
 * shape_drawable, or the name of a stored template that is a DrawableShapeTemplate. In the second
 * case, that template's value becomes the parent for the parsed values.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ShapeDrawableJsonConverter implements Serializer, Deserializer {
    public final LazyRegistry registry;

    public ShapeDrawableJsonConverter(LazyRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        DrawableShapeTemplate shapeTemplate;
        ShapeDrawableTemplate shapeDrawableTemplate;
        JSONObject data = (JSONObject) obj;
        String type = JsonPropertyParser.readString(parsingContext, data, "type");
        // The type string may name a previously registered template rather than a built-in type.
        EntityTemplate template = parsingContext.getTemplates().get(type);
        if (template instanceof DrawableShapeTemplate) {
            shapeTemplate = (DrawableShapeTemplate) template;
        } else {
            shapeTemplate = null;
        }
        // A matching stored template forces the built-in type. For example, a type my_shape that
        // names a DrawableShapeTemplate is parsed as shape_drawable, with that template's value as
        // the parent.
        if (shapeTemplate != null) {
            type = "shape_drawable";
        }
        if (ValueChecks.areEqual(type, "shape_drawable")) {
            if (shapeTemplate != null) {
                shapeDrawableTemplate = shapeTemplate.value;
            } else {
                shapeDrawableTemplate = null;
            }
            return new DrawableShapeTemplate(((ShapeDrawableJsonParser) this.registry.shapeDrawableParser.getValue()).deserialize(parsingContext, shapeDrawableTemplate, data));
        }
        // Any other type, including one that names a template of another kind, fails with a type
        // mismatch on the type field.
        throw ParsingExceptionKt.typeMismatch(data, "type", type);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        DrawableShapeTemplate shapeTemplate = (DrawableShapeTemplate) obj;
        // Null input goes to failNullArgument instead of the parser; null is returned only if that
        // call returns.
        if (shapeTemplate != null) {
            return ((ShapeDrawableJsonParser) this.registry.shapeDrawableParser.getValue()).serialize(parsingContext, shapeTemplate.value);
        }
        Assertions.failNullArgument();
        return null;
    }
}
