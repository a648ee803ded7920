/*
 * Converts a range slider template to and from a JSON object with the keys end, margins, start,
 * track_active_style and track_inactive_style. The two ends are integer expressions. Margins and
 * both track styles are delegated to parsers held by the shared LazyRegistry, and one track style
 * parser serves both style keys.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class RangeSliderSerializer implements Serializer, Deserializer {
    public final LazyRegistry component;

    public RangeSliderSerializer(LazyRegistry component) {
        this.component = component;
    }

    public final JSONObject toJson(ParsingContext context, RangeSliderTemplate value) {
        JSONObject jSONObject = new JSONObject();
        // Keys are written in alphabetical order: end, margins, start, then the two track styles.
        JsonExpressionParser.writeExpression(context, jSONObject, "end", value.end);
        MarginsTemplate marginsTemplate = value.margins;
        LazyRegistry lazyRegistry = this.component;
        JsonPropertyParser.write(context, jSONObject, "margins", marginsTemplate, lazyRegistry.marginsParser);
        JsonExpressionParser.writeExpression(context, jSONObject, "start", value.start);
        TrackStyleTemplate trackStyleTemplate = value.trackActiveStyle;
        // The same parser instance is reused for the active and the inactive track style.
        ValueProvider valueProvider = lazyRegistry.trackStyleParser;
        JsonPropertyParser.write(context, jSONObject, "track_active_style", trackStyleTemplate, valueProvider);
        TrackStyleTemplate trackInactiveStyle = value.trackInactiveStyle;
        JsonPropertyParser.write(context, jSONObject, "track_inactive_style", trackInactiveStyle, valueProvider);
        return jSONObject;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object data) {
        JSONObject json = (JSONObject) data;
        // Every key is optional, and end and start are read as integer expressions converted with
        // NUMBER_TO_INT. The constructor takes end, margins, start, active style and inactive
        // style in that order, the same order in which toJson reads the fields.
        return new RangeSliderTemplate(JsonExpressionParser.readOptionalExpression(context, json, "end", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT), (MarginsTemplate) JsonPropertyParser.readOptional(context, json, "margins", this.component.marginsParser), JsonExpressionParser.readOptionalExpression(context, json, "start", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT), (TrackStyleTemplate) JsonPropertyParser.readOptional(context, json, "track_active_style", this.component.trackStyleParser), (TrackStyleTemplate) JsonPropertyParser.readOptional(context, json, "track_inactive_style", this.component.trackStyleParser));
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        // Serializer entry point; the cast throws ClassCastException for any other type.
        return toJson(context, (RangeSliderTemplate) value);
    }
}
