/*
 * Resolves a template source against JSON data by checking which of two source types it is. It
 * then fetches the matching resolver from the LazyRegistry and wraps that resolver's result in the
 * matching TemplateResult subtype. The generic resolve method casts its arguments and delegates
 * here.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class DivTemplateResolver implements TemplateResolver {

    public final LazyRegistry components;

    public DivTemplateResolver(LazyRegistry components) {
        this.components = components;
    }

    public final TemplateResult resolveTemplate(ParsingContext context, TemplateSource wrapper, JSONObject data) throws JSONException {
        TemplateResult result;
        if (wrapper instanceof FirstTemplateSource) {
            // The resolver is fetched through getValue on every call rather than kept in a field.
            ObjectFactorySixteen firstFactory = (ObjectFactorySixteen) components.firstFactory.getValue();
            FirstPayload firstPayload = ((FirstTemplateSource) wrapper).template;

            FirstResult firstResult = firstFactory.create(context, firstPayload, data);
            result = new FirstResultWrapper(firstResult);
        } else if (wrapper instanceof SecondTemplateSource) {
            SecondTemplateResolver secondResolver = (SecondTemplateResolver) components.secondFactory.getValue();
            SecondPayload secondPayload = ((SecondTemplateSource) wrapper).template;

            SecondResult secondResult = secondResolver.resolveSecond(context, secondPayload, data);

            result = new SourceHolder5(secondResult);
        } else {
            // Any other source type reaches Assertions.fail, after which null is returned.
            Assertions.fail();
            result = null;
        }

        return result;
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        return resolveTemplate(context, (TemplateSource) template, (JSONObject) data);
    }
}
