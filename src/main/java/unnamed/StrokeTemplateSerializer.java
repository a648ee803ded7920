/*
 * Reads and writes the stroke template with four fields: color, style, unit and width. Reading
 * keeps the parent template's values as fallbacks and parses nested properties with override
 * restricted. Writing emits each field through its matching converter, with style handled by the
 * parser taken from components.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class StrokeTemplateSerializer implements Serializer, TemplateDeserializer {

    /**
     * Supplies strokeStyleParser, the one parser used to both read and write style, so both
     * directions agree.
     */
    public final LazyRegistry components;

    public StrokeTemplateSerializer(LazyRegistry jsonParserComponent) {
        this.components = jsonParserComponent;
    }

    public final JSONObject writeBorder(ParsingContext context, StrokeTemplate value) {
        JSONObject result = new JSONObject();
        JsonFieldParser.writeExpressionField(context, result, "color", value.color, ParsingConvertersKt.COLOR_INT_TO_STRING);
        JsonFieldParser.writeField(context, result, "style", value.style, components.strokeStyleParser);
        JsonFieldParser.writeExpressionField(context, result, "unit", value.unit, SizeUnitConverters.UNIT_TO_STRING);
        // Width is written without a converter, unlike color and unit.
        JsonFieldParser.writeExpressionField(context, result, "width", value.width);
        return result;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object json) {
        StrokeTemplate parent = (StrokeTemplate) template;
        JSONObject object = (JSONObject) json;
        // The override flag is taken from the caller's context before restricting it; the
        // restricted copy is used for nested reads, but the original flag is still passed to each
        // field.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restricted = ParsingContextKt.restrictPropertyOverride(context);
        // Only color is required; style, unit and width are optional, and width is also checked by
        // WIDTH_VALIDATOR. A null template means there are no parent values to fall back on.
        return new StrokeTemplate(JsonFieldParser.readFieldWithExpression(restricted, object, "color",
                TypeHelpersKt.TYPE_HELPER_COLOR, allowPropertyOverride, parent != null ? parent.color : null,
                ParsingConvertersKt.STRING_TO_COLOR_INT),
                JsonFieldParser.readOptionalField(restricted, object, "style", allowPropertyOverride,
                parent != null ? parent.style : null, components.strokeStyleParser),
                JsonFieldParser.readOptionalFieldWithExpression(restricted, object, "unit", StrokeTemplateDefaults.UNIT_TYPE_HELPER, allowPropertyOverride,
                parent != null ? parent.unit : null, SizeUnitConverters.STRING_TO_UNIT),
                JsonFieldParser.readOptionalFieldWithExpression(restricted, object, "width",
                TypeHelpersKt.TYPE_HELPER_DOUBLE, allowPropertyOverride, parent != null ? parent.width : null,
                ParsingConvertersKt.NUMBER_TO_DOUBLE, StrokeTemplateDefaults.WIDTH_VALIDATOR));
    }

    @Override
    public final Object serialize(ParsingContext context, Object it) {
        // Casts to StrokeTemplate, so any other object fails with ClassCastException.
        return writeBorder(context, (StrokeTemplate) it);
    }
}
