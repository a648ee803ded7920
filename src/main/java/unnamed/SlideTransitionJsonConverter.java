/*
 * Reads and writes slide transition templates as JSON. parseTemplate builds a template from five
 * optional fields, each inheriting the matching field of the given parent template when present,
 * and toJson writes the same fields plus "type": "slide". The deserialize and serialize entry
 * points only cast their arguments and delegate to these two methods.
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

public final class SlideTransitionJsonConverter implements Serializer, TemplateDeserializer {
    public final LazyRegistry component;

    public SlideTransitionJsonConverter(LazyRegistry component) {
        this.component = component;
    }

    public final SlideTransitionTemplate parseTemplate(ParsingContext context, SlideTransitionTemplate template, JSONObject data) {
        // The override flag is read from the incoming context before restrictPropertyOverride
        // derives the context passed to every field read below.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        boolean allowOverride = allowPropertyOverride;
        // Reads distance through the registry's distanceConverter, duration and start_delay as
        // numbers turned into ints and checked by their validators, and edge and interpolator from
        // strings; with a null template no field has a parent value.
        return new SlideTransitionTemplate(JsonFieldParser.readOptionalField(restrictedContext, data, "distance", allowOverride, template != null ? template.distance : null, this.component.distanceConverter), JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, data, "duration", TypeHelpersKt.TYPE_HELPER_INT, allowOverride, template != null ? template.duration : null, ParsingConvertersKt.NUMBER_TO_INT, TransitionDefaults.DURATION_VALIDATOR), JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, data, "edge", TransitionDefaults.EDGE_TYPE_HELPER, allowOverride, template != null ? template.edge : null, SlideEdgeConverters.FROM_STRING), JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, data, "interpolator", TransitionDefaults.INTERPOLATOR_TYPE_HELPER, allowOverride, template != null ? template.interpolator : null, InterpolatorConverters.FROM_STRING), JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, data, "start_delay", TypeHelpersKt.TYPE_HELPER_INT, allowOverride, template != null ? template.startDelay : null, ParsingConvertersKt.NUMBER_TO_INT, TransitionDefaults.START_DELAY_VALIDATOR));
    }

    public final JSONObject toJson(ParsingContext context, SlideTransitionTemplate data) {
        JSONObject jSONObject = new JSONObject();
        // Field names match parseTemplate, so a written object can be read back; only the type
        // field is added here.
        JsonFieldParser.writeField(context, jSONObject, "distance", data.distance, this.component.distanceConverter);
        JsonFieldParser.writeExpressionField(context, jSONObject, "duration", data.duration);
        JsonFieldParser.writeExpressionField(context, jSONObject, "edge", data.edge, SlideEdgeConverters.TO_STRING);
        JsonFieldParser.writeExpressionField(context, jSONObject, "interpolator", data.interpolator, InterpolatorConverters.TO_STRING);
        JsonFieldParser.writeExpressionField(context, jSONObject, "start_delay", data.startDelay);
        JsonPropertyParser.write(context, jSONObject, "type", "slide");
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object data) {
        // The casts throw if the template is not a SlideTransitionTemplate or the data is not a
        // JSONObject.
        return parseTemplate(parsingContext, (SlideTransitionTemplate) entityTemplate, (JSONObject) data);
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object data) {
        return toJson(parsingContext, (SlideTransitionTemplate) data);
    }
}
