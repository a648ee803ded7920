/*
 * Converts a fixed-value template to and from JSON. Reading takes an integer expression from the
 * "value" field, and writing emits an object with type "fixed" plus that field. deserialize and
 * serialize only cast their arguments and delegate to the static parseFixed and writeFixed.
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

public final class FixedValueSerializer implements Serializer, TemplateDeserializer {
    public static FixedValueTemplate parseFixed(ParsingContext parsingContext, FixedValueTemplate template, JSONObject jSONObject) {
        // The override flag is read from the caller's context before restrictPropertyOverride
        // derives the context that is actually passed to the field reader.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // With a parent template its expression a is passed as the parent value for the field,
        // with a null template null is passed; numbers are converted to int through NUMBER_TO_INT.
        return new FixedValueTemplate(JsonFieldParser.readFieldWithExpression(restrictPropertyOverride, jSONObject, "value", TypeHelpersKt.TYPE_HELPER_INT, allowPropertyOverride, template != null ? template.a : null, ParsingConvertersKt.NUMBER_TO_INT, Equality.c));
    }

    public static JSONObject writeFixed(ParsingContext parsingContext, FixedValueTemplate template) {
        JSONObject newJsonWith = ExternalHelpers.newJsonWith(parsingContext, "type", "fixed");
        // template must be non-null, since its field a is read directly and written under "value".
        JsonFieldParser.writeExpressionField(parsingContext, newJsonWith, "value", template.a);
        return newJsonWith;
    }

    public FixedValueTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        return parseFixed(parsingContext, (FixedValueTemplate) entityTemplate, (JSONObject) obj);
    }

    public JSONObject serialize(ParsingContext parsingContext, Object obj) {
        return writeFixed(parsingContext, (FixedValueTemplate) obj);
    }
}
