/*
 * Resolves a start-trigger entity template and its JSON into a runtime StartTrigger, returning a
 * new instance on each call. The casts require a StartTriggerTemplate and a JSONObject.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class EntityTemplateResolver4 implements TemplateResolver {

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object json) {
        StartTriggerTemplate start = (StartTriggerTemplate) template;
        JSONObject data = (JSONObject) json;
        return new StartTrigger();
    }
}
