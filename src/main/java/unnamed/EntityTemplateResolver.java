/*
 * Template resolver for the div parser that accepts only a ResolvedEntityTemplate with JSONObject
 * data. Each call returns a new ResolvedEntity built without reading either argument.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class EntityTemplateResolver implements TemplateResolver {
    @Override // com.yandex.div.serialization.TemplateResolver
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        // the casts check the argument types
        ResolvedEntityTemplate entityTemplate = (ResolvedEntityTemplate) template;
        JSONObject json = (JSONObject) data;
        return new ResolvedEntity();
    }
}
