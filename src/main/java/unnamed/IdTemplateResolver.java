/*
 * Resolves the string expression for the "id" field of the JSON object, using the template's id as
 * the template side. The result is wrapped in IdData.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class IdTemplateResolver implements TemplateResolver {

    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        return new IdData(JsonFieldResolver.resolveExpression(parsingContext, ((IdTemplate) entityTemplate).id, (JSONObject) obj, "id", TypeHelpersKt.TYPE_HELPER_STRING));
    }
}
