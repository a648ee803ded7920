/*
 * Resolves a parsed RawTextTemplate against its JSON object into a StringExpressionValue.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class RawTextTemplateResolver implements TemplateResolver {

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        RawTextTemplate templates = (RawTextTemplate)template;
        JSONObject json = (JSONObject)data;
        // The locale is resolved as an optional string-typed expression, so it may be absent.
        // raw_text_variable goes through the plain resolve and its result is cast to String.
        return new StringExpressionValue(JsonFieldResolver.resolveOptionalExpression(context, templates.locale, json, "locale", TypeHelpersKt.TYPE_HELPER_STRING), (String)JsonFieldResolver.resolve(context, templates.rawTextVariable, json, "raw_text_variable"));
    }
}
