/*
 * Builds an AnimatedAction from a JSON object and its template by resolving three fields: the
 * optional boolean "animated", the "destination" object and the string "id". The generic resolve
 * entry point casts its arguments and hands them to resolveAction. resolveAction reads each field
 * through JsonFieldResolver, using the type helpers and converters plus the nested resolver and
 * validator held in the shared LazyRegistry.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnimatedActionResolver implements TemplateResolver {

    public final LazyRegistry components;

    public AnimatedActionResolver(LazyRegistry components) {
        this.components = components;
    }

    public final AnimatedAction resolveAction(ParsingContext context, AnimatedActionTemplate template, JSONObject data) throws JSONException {
        Expression defaultAnimated = AnimatedDefaults.DEFAULT_ANIMATED;
        Expression animated = JsonFieldResolver.resolveOptionalExpression(context, template.animatedTemplate, data, "animated",
                TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN, defaultAnimated);

        // If the optional lookup yields null, the shared default expression is used instead, so
        // the built action never carries a null animated flag.
        Expression templateProperty = animated != null ? animated : defaultAnimated;
        Base destination = (Base) JsonFieldResolver.resolve(context, template.destinationTemplate, data, "destination",
                components.destinationTemplateResolver, components.destinationValidator);
        Expression id = JsonFieldResolver.resolveExpression(context, template.idTemplate, data, "id",
                TypeHelpersKt.TYPE_HELPER_STRING);

        final AnimatedAction action = new AnimatedAction(templateProperty, destination, id);

        return action;
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // Throws ClassCastException when the template is not an AnimatedActionTemplate or the data
        // is not a JSONObject.
        return resolveAction(context, (AnimatedActionTemplate) template, (JSONObject) data);
    }
}
