/*
 * Resolves a template entity against its JSON by dispatching on the entity's subtype to one of two
 * parsers held by the LazyRegistry, then wrapping the parser result in the matching resolved type.
 * resolve is the TemplateResolver entry point: it casts the template and the JSON, then delegates
 * to resolveTemplate.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class DivTemplateResolver3 implements TemplateResolver {
    public final LazyRegistry component;

    public DivTemplateResolver3(final LazyRegistry component) {
        this.component = component;
    }

    public final ResolvedEntity resolveTemplate(final ParsingContext context, final TemplateEntity template, final JSONObject json) throws JSONException {
        if (template instanceof PrimaryTemplateEntity) {
            return new PrimaryResolved(((PrimaryTemplateParser) component.primaryParser.getValue()).parse(context, ((PrimaryTemplateEntity) template).value, json));
        } else if (template instanceof SecondaryTemplateEntity) {
            return new SecondaryResolved(((SecondaryTemplateParser) component.secondaryParser.getValue()).parse(context, ((SecondaryTemplateEntity) template).value, json));
        }

        // Any TemplateEntity that is neither primary nor secondary reaches Assertions.fail, after
        // which null is returned.
        Assertions.fail();
        return null;
    }

    @Override
    public final Object resolve(final ParsingContext context, final EntityTemplate template, final Object json) throws JSONException {
        final TemplateEntity entity = (TemplateEntity) template;

        // The cast throws ClassCastException when json is not a JSONObject.
        return resolveTemplate(context, entity, (JSONObject) json);
    }
}
