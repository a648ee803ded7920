/*
 * Converts a shape drawable template to and from JSON. parseTemplate reads color as a colour
 * expression, shape with readField and stroke with readOptionalField, giving each reader the
 * parent's matching value. writeTemplate writes the same three fields and adds a type of
 * "shape_drawable". The nested shape and stroke parsers come from the DivComponents passed in.
 * deserialize and serialize cast their arguments and delegate to these two methods.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class ShapeDrawableJsonParser
        implements Serializer, TemplateDeserializer {

    /**
     * Supplies shapeParser and strokeParser for both reading and writing.
     */
    public final DivComponents templates;

    public ShapeDrawableJsonParser(DivComponents templates) {
        this.templates = templates;
    }

    public ShapeDrawableTemplate parseTemplate(
            ParsingContext context,
            ShapeDrawableTemplate parent,
            JSONObject json) {

        // The override flag is taken from the caller's context before the context is replaced by
        // restrictPropertyOverride's result. The readers below therefore get the caller's flag but
        // receive the restricted context.
        boolean allowOverride = context.getAllowPropertyOverride();
        context = ParsingContextKt.restrictPropertyOverride(context);

        // With a null parent every reader gets null as its parent value. color strings become
        // colour ints through STRING_TO_COLOR_INT.
        return new ShapeDrawableTemplate(
                com.yandex.div.internal.parser.JsonFieldParser.readFieldWithExpression(
                        context,
                        json,
                        "color",
                        TypeHelpersKt.TYPE_HELPER_COLOR,
                        allowOverride,
                        parent != null ? parent.color : null,
                        ParsingConvertersKt.STRING_TO_COLOR_INT),
                JsonFieldParser.readField(
                        context,
                        json,
                        "shape",
                        allowOverride,
                        parent != null ? parent.shape : null,
                        templates.shapeParser),
                JsonFieldParser.readOptionalField(
                        context,
                        json,
                        "stroke",
                        allowOverride,
                        parent != null ? parent.stroke : null,
                        templates.strokeParser));
    }

    public JSONObject writeTemplate(
            ParsingContext context,
            ShapeDrawableTemplate value) {
        JSONObject json = new JSONObject();

        // Colour ints are written back as strings through COLOR_INT_TO_STRING.
        JsonFieldParser.writeExpressionField(
                context,
                json,
                "color",
                value.color,
                ParsingConvertersKt.COLOR_INT_TO_STRING);

        JsonFieldParser.writeField(
                context,
                json,
                "shape",
                value.shape,
                templates.shapeParser);

        JsonFieldParser.writeField(
                context,
                json,
                "stroke",
                value.stroke,
                templates.strokeParser);

        // A fixed type tag marks the output as a shape drawable.
        JsonPropertyParser.write(
                context,
                json,
                "type",
                "shape_drawable");

        return json;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object json) {
        // Throws ClassCastException when given a template or JSON of another type.
        return parseTemplate(context, (ShapeDrawableTemplate) template, (JSONObject) json);
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        return writeTemplate(context, (ShapeDrawableTemplate) value);
    }
}
