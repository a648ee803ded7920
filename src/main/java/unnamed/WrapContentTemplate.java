/*
 * Reads and writes the "wrap_content" template: an optional constrained boolean expression, plus
 * optional max_size and min_size values handled by the parent registry's size parser. deserialize
 * and serialize only cast their arguments and delegate to resolve and toJson.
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

public final class WrapContentTemplate implements Serializer, TemplateDeserializer {
    public final LazyRegistry parent;

    public WrapContentTemplate(LazyRegistry lazyRegistry) {
        this.parent = lazyRegistry;
    }

    public final ExpressionValue resolve(ParsingContext parsingContext, ExpressionValue expressionValue, JSONObject jSONObject) {
        // The override flag is taken from the caller's original context. The field readers receive
        // only the restricted copy.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext parsingContext2 = ParsingContextKt.restrictPropertyOverride(parsingContext);
        LazyRegistry lazyRegistry = this.parent;
        // For each field, the matching value from the given parent template is passed, or null
        // when there is no parent template.
        return new ExpressionValue(JsonFieldParser.readOptionalFieldWithExpression(parsingContext2, jSONObject, "constrained", TypeHelpersKt.TYPE_HELPER_BOOLEAN, allowPropertyOverride, expressionValue != null ? expressionValue.constrained : null, ParsingConvertersKt.ANY_TO_BOOLEAN), JsonFieldParser.readOptionalField(parsingContext2, jSONObject, "max_size", allowPropertyOverride, expressionValue != null ? expressionValue.maxSize : null, lazyRegistry.sizeParser), JsonFieldParser.readOptionalField(parsingContext2, jSONObject, "min_size", allowPropertyOverride, expressionValue != null ? expressionValue.minSize : null, lazyRegistry.sizeParser));
    }

    public final JSONObject toJson(ParsingContext parsingContext, ExpressionValue expressionValue) {
        JSONObject jSONObject = new JSONObject();
        // The same three keys that resolve reads are written here, followed by the "wrap_content"
        // type tag.
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "constrained", expressionValue.constrained);
        JsonFieldParser.writeField(parsingContext, jSONObject, "max_size", expressionValue.maxSize, this.parent.sizeParser);
        JsonFieldParser.writeField(parsingContext, jSONObject, "min_size", expressionValue.minSize, this.parent.sizeParser);
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "wrap_content");
        return jSONObject;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // Throws ClassCastException when the template is not an ExpressionValue or the input is
        // not a JSONObject.
        return resolve(parsingContext, (ExpressionValue) entityTemplate, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (ExpressionValue) obj);
    }
}
