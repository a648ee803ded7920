/*
 * Builds an AnimationTransition from a parsed animation template plus its raw JSON by resolving
 * three optional expression fields: duration, interpolator and start_delay. The TemplateResolver
 * entry point casts its generic arguments and hands them to the static method. A caller must pass
 * an AnimationTransitionTemplate and a JSONObject, or the casts throw ClassCastException.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class AnimationTemplateResolver implements TemplateResolver {
    public static AnimationTransition resolveAnimation(ParsingContext context, AnimationTransitionTemplate template, JSONObject object) {
        TypeHelper helper;
        ActionCallback2 converter;
        Expression durationDefault;
        Expression duration;
        Expression interpolatorDefault;
        Expression interpolator;
        Expression startDelayDefault;
        Expression startDelay;
        // Each field falls back to its default constant when resolution returns null, so the
        // transition never receives a null expression. Only duration and start_delay carry
        // validators. start_delay reuses the int type helper and number converter assigned while
        // resolving duration, which works only because Java evaluates constructor arguments left
        // to right.
        return new AnimationTransition(
                duration = (duration = JsonFieldResolver.resolveOptionalExpression(context, template.duration, object, "duration", helper = TypeHelpersKt.TYPE_HELPER_INT, converter = ParsingConvertersKt.NUMBER_TO_INT, AnimationTransitionDefaults.DURATION_VALIDATOR, durationDefault = AnimationTransitionDefaults.DURATION_DEFAULT)) == null ? durationDefault : duration,
                interpolator = (interpolator = JsonFieldResolver.resolveOptionalExpression(context, template.interpolator, object, "interpolator", AnimationTransitionDefaults.INTERPOLATOR_TYPE_HELPER, InterpolatorConverters.FROM_STRING, interpolatorDefault = AnimationTransitionDefaults.INTERPOLATOR_DEFAULT)) == null ? interpolatorDefault : interpolator,
                (startDelay = JsonFieldResolver.resolveOptionalExpression(context, template.startDelay, object, "start_delay", helper, converter, AnimationTransitionDefaults.START_DELAY_VALIDATOR, startDelayDefault = AnimationTransitionDefaults.START_DELAY_DEFAULT)) != null ? startDelay : startDelayDefault
        );
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object object) {
        return resolveAnimation(context, (AnimationTransitionTemplate) template, (JSONObject) object);
    }
}
