/*
 * Resolves a linear gradient template against a JSON object into a LinearGradientValue, using the
 * shared parser registry for nested color points. parseGradient reads three optional fields: the
 * integer "angle" expression, the "color_map" list of color point entries and the "colors" list of
 * color expressions. Each field is merged with the matching template field and checked by its
 * validator from LinearGradientDefaults.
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

public final class GradientTemplateResolver implements TemplateResolver {

    public final LazyRegistry parsers;

    public GradientTemplateResolver(LazyRegistry parsers) {
        this.parsers = parsers;
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {

        // The casts require a LinearGradientTemplate and a JSONObject; other types throw
        // ClassCastException.
        return parseGradient(context, (LinearGradientTemplate) template, (JSONObject) data);
    }

    public final LinearGradientValue parseGradient(ParsingContext context, LinearGradientTemplate template, JSONObject src) throws JSONException {
        Expression angle = JsonFieldResolver.resolveOptionalExpression(context, template.angle, src, "angle", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, LinearGradientDefaults.ANGLE_VALIDATOR, LinearGradientDefaults.ANGLE_DEFAULT_VALUE);
        // A null angle result falls back to the default angle expression, so the value always
        // carries an angle, while color_map and colors are passed on exactly as resolved.
        return new LinearGradientValue(
                angle != null ?
                        angle :
                        LinearGradientDefaults.ANGLE_DEFAULT_VALUE,
                JsonFieldResolver.resolveOptionalList(
                        context,
                        template.colorMap,
                        src,
                        "color_map",
                        parsers.colorPointTemplateResolver,
                        parsers.colorPointParser,
                        LinearGradientDefaults.COLOR_MAP_VALIDATOR),
                JsonFieldResolver.resolveOptionalExpressionList(
                        context,
                        template.colors,
                        src,
                        "colors",
                        TypeHelpersKt.TYPE_HELPER_COLOR,
                        ParsingConvertersKt.STRING_TO_COLOR_INT,
                        LinearGradientDefaults.COLORS_VALIDATOR));
    }

}
