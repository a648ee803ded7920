/*
 * Converts range templates to and from JSON using five keys. "end" and "start" are int
 * expressions, and "margins" plus two track styles use parsers from the parent registry. Reading
 * can fall back to a template given as a parent, field by field. Writing emits each field through
 * JsonFieldParser.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class RangeTemplateSerializer implements Serializer, TemplateDeserializer {
    /**
     * Supplies marginsParser and trackStyleParser; the same style parser handles both the active
     * and the inactive track.
     */
    public final LazyRegistry parent;

    public RangeTemplateSerializer(LazyRegistry parent) {
        this.parent = parent;
    }

    /**
     * Keys are written in the order end, margins, start, track_active_style, track_inactive_style;
     * each field is handed to JsonFieldParser to write.
     */
    public final JSONObject writeJson(ParsingContext context, RangeTemplate value) {
        JSONObject json = new JSONObject();
        JsonFieldParser.writeExpressionField(context, json, "end", value.end);
        JsonFieldParser.writeField(context, json, "margins", value.margins, this.parent.marginsParser);
        JsonFieldParser.writeExpressionField(context, json, "start", value.start);
        JsonFieldParser.writeField(context, json, "track_active_style", value.trackActiveStyle, this.parent.trackStyleParser);
        JsonFieldParser.writeField(context, json, "track_inactive_style", value.trackInactiveStyle, this.parent.trackStyleParser);
        return json;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object obj) {
        RangeTemplate payload = (RangeTemplate) template;
        JSONObject json = (JSONObject) obj;
        // The override flag comes from the incoming context, while the field reads below get the
        // restricted context from restrictPropertyOverride.
        boolean allowOverride = context.getAllowPropertyOverride();
        ParsingContext overrideCtx = ParsingContextKt.restrictPropertyOverride(context);
        TypeHelper intType = TypeHelpersKt.TYPE_HELPER_INT;
        // A null template leaves every field without a parent fallback, so each field relies only
        // on the JSON.
        Field parentEnd = payload != null ? payload.end : null;

        // The values for "end" and "start" are read as int expressions; NUMBER_TO_INT turns JSON
        // numbers into ints.
        Field end = JsonFieldParser.readOptionalFieldWithExpression(overrideCtx, json, "end", intType, allowOverride, parentEnd, ParsingConvertersKt.NUMBER_TO_INT);
        Field margins = JsonFieldParser.readOptionalField(overrideCtx, json, "margins", allowOverride, payload != null ? payload.margins : null, this.parent.marginsParser);
        Field start = JsonFieldParser.readOptionalFieldWithExpression(overrideCtx, json, "start", intType, allowOverride, payload != null ? payload.start : null, ParsingConvertersKt.NUMBER_TO_INT);
        Field trackActiveStyle = JsonFieldParser.readOptionalField(overrideCtx, json, "track_active_style", allowOverride, payload != null ? payload.trackActiveStyle : null, this.parent.trackStyleParser);
        Field trackInactiveStyle = JsonFieldParser.readOptionalField(overrideCtx, json, "track_inactive_style", allowOverride, payload != null ? payload.trackInactiveStyle : null, this.parent.trackStyleParser);
        // The constructor takes end, margins, start, then the active and inactive styles, the same
        // order as the reads.
        return new RangeTemplate(end, margins, start, trackActiveStyle, trackInactiveStyle);
    }

    @Override
    public final Object serialize(ParsingContext context, Object data) {
        // Data that is not a RangeTemplate throws ClassCastException here.
        return writeJson(context, (RangeTemplate) data);
    }
}
