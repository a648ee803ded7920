/*
 * Turns a template and raw data into a ModalTemplate. The inputs must be a ModalTemplate2 and a
 * JSONObject, or the casts throw. A new ModalTemplate is made on every call.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class TemplateEntityResolver implements TemplateResolver {
    @Override // com.yandex.div.serialization.TemplateResolver
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        ModalTemplate2 modalTemplate2 = (ModalTemplate2) entityTemplate;
        JSONObject rawData = (JSONObject) obj;
        return new ModalTemplate();
    }
}
