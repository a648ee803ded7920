/*
 * Template resolver that builds an IntValueEntity from a JSON object and a TemplateSerializer4
 * template. The value field is resolved, against the template's field, as an int expression;
 * numbers are converted to int and checked by ServerUtil.valueValidator.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class IntValueResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        // The template must be a TemplateSerializer4 and the data a JSONObject, or the casts throw
        // ClassCastException.
        return new IntValueEntity(JsonFieldResolver.resolveExpression(context, ((TemplateSerializer4) template).field,
                (JSONObject) data, "value", TypeHelpersKt.TYPE_HELPER_INT,
                ParsingConvertersKt.NUMBER_TO_INT, ServerUtil.valueValidator));
    }
}
