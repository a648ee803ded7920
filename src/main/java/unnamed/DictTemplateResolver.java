/*
 * Turns a dict value template into a DictValue by resolving its value field against the JSON data
 * as a dictionary-typed expression under the key value.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class DictTemplateResolver implements TemplateResolver {

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate ifTemplate, Object data) {
        // Callers must pass a DictValueTemplate and a JSONObject, or the casts fail.
        DictValueTemplate dictTemplate = (DictValueTemplate) ifTemplate;
        JSONObject jsonTemplate = (JSONObject) data;
        return new DictValue(JsonFieldResolver.resolveExpression(context, dictTemplate.value, jsonTemplate, "value", TypeHelpersKt.TYPE_HELPER_DICT));
    }
}
