/*
 * Resolves a template into a parsed entity by choosing a parser from the u43 component according
 * to the template's subclass. A wq1 goes through y3 into pq1, an xq1 through X4 into qq1, and a
 * yq1 through y9 into rq1. Each parser receives the template's own a field and the raw JSON.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntityTemplateResolver3 implements TemplateResolver {
    public final u43 holder;

    public EntityTemplateResolver3(u43 component) {
        this.holder = component;
    }

    public final sq1 parseTemplate(ParsingContext parsingContext, zq1 template, JSONObject jSONObject) throws JSONException {
        if (template instanceof wq1) {
            return new pq1(((rb1) this.holder.y3.getValue()).a(parsingContext, ((wq1) template).a, jSONObject));
        }
        if (template instanceof xq1) {
            return new qq1(((hi1) this.holder.X4.getValue()).a(parsingContext, ((xq1) template).a, jSONObject));
        }
        if (template instanceof yq1) {
            return new rq1(((h32) this.holder.y9.getValue()).a(parsingContext, ((yq1) template).a, jSONObject));
        }
        // Any other template subclass reaches hx5.b(), after which the method returns null, so
        // resolve can also yield null.
        hx5.b();
        return null;
    }

    @Override // com.yandex.div.serialization.TemplateResolver
    public final Object resolve(ParsingContext parsingContext, EntityTemplate orientationPropertyTemplate, Object obj) throws JSONException {
        return parseTemplate(parsingContext, (zq1) orientationPropertyTemplate, (JSONObject) obj);
    }
}
