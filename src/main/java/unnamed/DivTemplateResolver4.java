/*
 * Turns a parsed template entity plus its JSON data into a resolved value, choosing a path by the
 * template's holder class. List templates resolve their "items" field. Animation templates go to
 * the animation resolver. Any other template hits Assertions.failUnexpected.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DivTemplateResolver4 implements TemplateResolver {

    /**
     * Resolvers are fetched from this registry with getValue on each call rather than kept in
     * fields.
     */
    public final LazyRegistry divComponent;

    public DivTemplateResolver4(LazyRegistry divComponent) {
        this.divComponent = divComponent;
    }

    public final DivTemplateValue resolveTemplate(ParsingContext context, TemplateEntity template, JSONObject jsonData) throws JSONException {
        if (template instanceof ListTemplateHolder) {
            ListTemplate value = ((ListTemplateHolder) template).data;
            ListTemplateResolver listTemplateResolver = (ListTemplateResolver) this.divComponent.listTemplateResolver.getValue();
            listTemplateResolver.getClass();
            // Items are resolved against the template's own data with the item resolver and
            // parser, then checked by itemsValidator.
            List items = JsonFieldResolver.resolveList(context, value.data, jsonData, "items", listTemplateResolver.components.itemTemplateResolver, listTemplateResolver.components.itemParser, CoroutineContextUtils.itemsValidator);
            return new ListTemplateValue(new ListTemplateData(items));
        }
        if (template instanceof AnimationTemplateHolder) {
            AnimationTemplateResolver animationTemplateResolver = (AnimationTemplateResolver) this.divComponent.animationTemplateResolver.getValue();
            AnimationTemplate value2 = ((AnimationTemplateHolder) template).data;
            animationTemplateResolver.getClass();
            return new AnimationTemplateValue(AnimationTemplateResolver.resolveAnimation(context, value2, jsonData));
        }
        Assertions.failUnexpected();
        // Null is returned only if failUnexpected returns normally.
        return null;
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object json) throws JSONException {
        // Casts without checks; a template or JSON of another type throws ClassCastException.
        return resolveTemplate(context, (TemplateEntity) template, (JSONObject) json);
    }
}
