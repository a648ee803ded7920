/*
 * Resolves a ValueTemplate against JSON data, reading the "value" key as a Double expression and
 * wrapping it in ExpressionHolder2.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class ValueTemplateResolver3 implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate template, Object obj) {
        ValueTemplate valueTemplate = (ValueTemplate) template;
        // The template's field is resolved together with the JSON object, and NUMBER_TO_DOUBLE
        // turns any JSON number into a Double, e.g. 3 becomes 3.0.
        return new ExpressionHolder2(JsonFieldResolver.resolveExpression(parsingContext, valueTemplate.field, (JSONObject) obj, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }
}
