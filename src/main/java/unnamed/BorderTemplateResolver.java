/*
 * Builds a Border from a BorderTemplate and its JSON data, resolving the color and corner radius
 * as expressions and the paddings as an optional nested object. The readers and validator for
 * paddings come from the LazyRegistry passed in, so nested parsing uses the same registry.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class BorderTemplateResolver implements TemplateResolver {
    public final LazyRegistry parsers;

    public BorderTemplateResolver(LazyRegistry parsers) {
        this.parsers = parsers;
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate data, Object json) throws JSONException {
        // Casts the generic arguments; a template or JSON of another type throws
        // ClassCastException.
        return resolveBorder(context, (BorderTemplate) data, (JSONObject) json);
    }

    public final Border resolveBorder(ParsingContext context, BorderTemplate template, JSONObject data) throws JSONException {
        LazyRegistry lazyRegistry = this.parsers;
        // The color string is converted to an int color; corner_radius is read as a number,
        // converted to int and checked by INT_VALIDATOR; paddings may be missing, so that argument
        // may be null.
        return new Border(JsonFieldResolver.resolveExpression(context, template.color, data, "color", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT),
                JsonFieldResolver.resolveExpression(context, template.cornerRadius, data, "corner_radius", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, Validators.INT_VALIDATOR),
                (Paddings) JsonFieldResolver.resolveOptional(context, template.paddings, data, "paddings", lazyRegistry.paddingsValidator, lazyRegistry.paddingsReader));
    }
}
