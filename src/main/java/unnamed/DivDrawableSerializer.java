/*
 * Converts drawable values to and from JSON, handling the shape drawable kind directly and
 * resolving other type names through registered templates. Parsers come from the shared registry
 * through getValue at each use.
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

public final class DivDrawableSerializer implements Serializer, Deserializer {

     public final LazyRegistry dependencies;

    public DivDrawableSerializer(LazyRegistry builtInParserComponent) {
        dependencies = builtInParserComponent;
    }

    public final JSONObject serializeDiv(ParsingContext context, DrawableValue value) {
        // Only shape drawables can be written; any other value reaches noBranchMatched and yields
        // null if that call returns.
        if (value instanceof ShapeDrawableValue) {
            return ((ShapeDrawableParser) dependencies.shapeDrawableParser.getValue()).serialize(context, ((ShapeDrawableValue) value).shape);
        }
        Assertions.noBranchMatched();
        return null;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object data) throws JSONException {
        DrawableValue result;
        String str = "shape_drawable";
        JSONObject jSONObject = (JSONObject) data;
        // The type string picks the branch: shape_drawable is parsed directly, and any other value
        // is looked up as a template name.
        String type = JsonPropertyParser.readString(context, jSONObject, "type");
        boolean z = true;
        if (Equality.areEqual(type, str)) {
            result = new ShapeDrawableValue(((ShapeDrawableParser) this.dependencies.shapeDrawableParser.getValue()).deserialize(context, jSONObject));
        } else {
            // A template that is not a DrawableTemplate is set to null so that the mismatch below
            // is thrown.
            EntityTemplate templateValue = context.getTemplates().getOrThrow(type, jSONObject);
            if (!(templateValue instanceof DrawableTemplate)) {
                templateValue = null;
            }
            if (templateValue == null) {
                z = false;
            }
            if (z) {
                return ((DrawableTemplateResolver) this.dependencies.drawableTemplateResolver.getValue()).resolve(context, (DrawableTemplate) templateValue, jSONObject);
            }
            // Reached only when the named template is not a drawable one, reporting the type field
            // as a mismatch.
            throw ParsingExceptionKt.typeMismatch(jSONObject, "type", type);
        }
        return result;
    }

    @Override
    public final Object serialize(ParsingContext context, Object source) {
        return serializeDiv(context, (DrawableValue) source);
    }
}
