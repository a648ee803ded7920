/*
 * Builds an ElementIdEntity from an ElementIdTemplate and its JSON object by resolving the
 * template's element_id field as a string expression; any other template or data type fails with a
 * ClassCastException.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class ElementIdTemplateResolver implements TemplateResolver {
	@Override
	public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
		return new ElementIdEntity(JsonFieldResolver.resolveExpression(parsingContext, ((ElementIdTemplate) entityTemplate).elementId, (JSONObject) obj, "element_id", TypeHelpersKt.TYPE_HELPER_STRING));
	}
}
