/*
 * Converts shape templates to and from JSON for two kinds, rounded_rectangle and circle. Both
 * directions dispatch on the kind and get the matching converter from the shared LazyRegistry. On
 * reading, a "type" value that names a registered shape template is swapped for that template's
 * kind, and the template's inner value becomes the parent the new template is parsed against.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ShapeJsonConverter implements Serializer, Deserializer {
    public final LazyRegistry component;

    public ShapeJsonConverter(LazyRegistry component) {
        this.component = component;
    }

    public final JSONObject toJson(ParsingContext parsingContext, ShapeTemplate shape) {
        boolean isRoundedRectangle = shape instanceof RoundedRectangleShapeTemplate;
        LazyRegistry lazyRegistry = this.component;
        if (isRoundedRectangle) {
            // Only the wrapped value is serialized; writing the type field is left to the kind's
            // converter.
            return ((RoundedRectangleTemplateConverter) lazyRegistry.roundedRectangleConverter.getValue()).toJson(parsingContext, ((RoundedRectangleShapeTemplate) shape).value);
        }
        if (shape instanceof CircleShapeTemplate) {
            return ((CircleTemplateConverter) lazyRegistry.circleConverter.getValue()).toJson(parsingContext, ((CircleShapeTemplate) shape).value);
        }
        // A ShapeTemplate of any other subtype is reported as unreachable and yields null.
        Assertions.unreachable();
        return null;
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object json) {
        JSONObject data = (JSONObject) json;
        String type = JsonPropertyParser.readString(parsingContext, data, "type");
        // Looks the type string up as a template name, so a user-defined template id can stand in
        // for a built-in kind.
        EntityTemplate entityTemplate = parsingContext.getTemplates().get(type);
        Object parent = null;
        // Templates that are not shape templates are ignored, and the type string is then used as
        // given.
        ShapeTemplate shapeTemplate = entityTemplate instanceof ShapeTemplate ? (ShapeTemplate) entityTemplate : null;
        // Example: "type": "my_shape", registered as a CircleShapeTemplate, becomes "circle" with
        // that template's value as parent.
        if (shapeTemplate != null) {
            if (shapeTemplate instanceof RoundedRectangleShapeTemplate) {
                type = "rounded_rectangle";
            } else {
                if (!(shapeTemplate instanceof CircleShapeTemplate)) {
                    Assertions.unreachable();
                    return null;
                }
                type = "circle";
            }
        }
        boolean isRoundedRectangle = Equality.areEqual(type, "rounded_rectangle");
        LazyRegistry lazyRegistry = this.component;
        if (isRoundedRectangle) {
            RoundedRectangleTemplateConverter roundedRectangleConverter = (RoundedRectangleTemplateConverter) lazyRegistry.roundedRectangleConverter.getValue();
            // When no template was found, parent stays null and the data is parsed with no
            // inherited values.
            if (shapeTemplate != null) {
                if (shapeTemplate instanceof RoundedRectangleShapeTemplate) {
                    parent = ((RoundedRectangleShapeTemplate) shapeTemplate).value;
                } else {
                    if (!(shapeTemplate instanceof CircleShapeTemplate)) {
                        Assertions.unreachable();
                        return null;
                    }
                    parent = ((CircleShapeTemplate) shapeTemplate).value;
                }
            }
            return new RoundedRectangleShapeTemplate(roundedRectangleConverter.parseTemplate(parsingContext, (RoundedRectangleTemplate) parent, data));
        }
        if (!Equality.areEqual(type, "circle")) {
            // Any type other than the two kinds fails here with a type-mismatch parsing exception
            // naming the "type" field.
            throw ParsingExceptionKt.typeMismatch(data, "type", type);
        }
        CircleTemplateConverter circleConverter = (CircleTemplateConverter) lazyRegistry.circleConverter.getValue();
        if (shapeTemplate != null) {
            if (shapeTemplate instanceof RoundedRectangleShapeTemplate) {
                parent = ((RoundedRectangleShapeTemplate) shapeTemplate).value;
            } else {
                if (!(shapeTemplate instanceof CircleShapeTemplate)) {
                    Assertions.unreachable();
                    return null;
                }
                parent = ((CircleShapeTemplate) shapeTemplate).value;
            }
        }
        return new CircleShapeTemplate(circleConverter.parseTemplate(parsingContext, (CircleTemplate) parent, data));
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object data) {
        return toJson(parsingContext, (ShapeTemplate) data);
    }
}
