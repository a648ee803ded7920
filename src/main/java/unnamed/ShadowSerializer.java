/*
 * Converts shadow templates between JSON and ShadowTemplate objects in both directions. toJson
 * writes the alpha, blur, color and offset keys. deserialize reads the same four keys, falls back
 * to a previous template's fields, and checks alpha and blur with their validators. The offset key
 * is handled in both directions by the point template parser held in the shared LazyRegistry, so
 * nested offset data always goes through that registry entry.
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

public final class ShadowSerializer implements Serializer, TemplateDeserializer {

    /**
     * Supplies pointTemplateParser, which both toJson and deserialize use for the offset key.
     */
    public final LazyRegistry component;

    public ShadowSerializer(LazyRegistry component) {
        this.component = component;
    }

    public final JSONObject toJson(ParsingContext context, ShadowTemplate value) {
        JSONObject result = new JSONObject();
        JsonFieldParser.writeExpressionField(context, result, "alpha", value.alpha);
        JsonFieldParser.writeExpressionField(context, result, "blur", value.blur);
        // Color is held as an int and written through COLOR_INT_TO_STRING, the counterpart of the
        // STRING_TO_COLOR_INT converter used when reading.
        JsonFieldParser.writeExpressionField(context, result, "color", value.color, ParsingConvertersKt.COLOR_INT_TO_STRING);
        JsonFieldParser.writeField(context, result, "offset", value.offset, this.component.pointTemplateParser);
        return result;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
        ShadowTemplate prev = (ShadowTemplate) template;
        JSONObject json = (JSONObject) data;
        // The override flag is read before the context is restricted. Only this level's reads
        // receive it, while nested parsing sees the restricted context.
        boolean topLevel = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        return new ShadowTemplate(JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "alpha", TypeHelpersKt.TYPE_HELPER_DOUBLE, topLevel, prev != null ? prev.alpha : null, ParsingConvertersKt.NUMBER_TO_DOUBLE, ShadowValidators.ALPHA_VALIDATOR), JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "blur", TypeHelpersKt.TYPE_HELPER_INT, topLevel, prev != null ? prev.blur : null, ParsingConvertersKt.NUMBER_TO_INT, ShadowValidators.BLUR_VALIDATOR), JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "color", TypeHelpersKt.TYPE_HELPER_COLOR, topLevel, prev != null ? prev.color : null, ParsingConvertersKt.STRING_TO_COLOR_INT), JsonFieldParser.readField(restrictedContext, json, "offset", topLevel, prev != null ? prev.offset : null, this.component.pointTemplateParser));
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        return toJson(context, (ShadowTemplate) value);
    }
}
