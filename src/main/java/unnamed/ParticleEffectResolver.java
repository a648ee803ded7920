/*
 * Turns a particle-effect template plus JSON data into a ParticlesShapeValue. Each property comes
 * from the data or from the template's field. Color is resolved without a default or validator.
 * The optional properties fall back to the values in ParticleDefaults.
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

public final class ParticleEffectResolver implements TemplateResolver {
    public final LazyRegistry component;

    public ParticleEffectResolver(LazyRegistry registry) {
        this.component = registry;
    }

    public final ParticlesShapeValue resolveTemplate(ParsingContext context, ParticleEffectTemplate parentTemplate, JSONObject data) throws JSONException {
        Expression color = JsonFieldResolver.resolveExpression(context, parentTemplate.color, data, "color", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT);
        // Density is checked by densityValidator; a null result is replaced by the default as
        // well.
        Expression density = JsonFieldResolver.resolveOptionalExpression(context, parentTemplate.density, data, "density", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE, ParticleDefaults.densityValidator, ParticleDefaults.densityDefault);
        if (density == null) {
            density = ParticleDefaults.densityDefault;
        }
        Expression isAnimated = JsonFieldResolver.resolveOptionalExpression(context, parentTemplate.isAnimated, data, "is_animated", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN, ParticleDefaults.isAnimatedDefault);
        if (isAnimated == null) {
            isAnimated = ParticleDefaults.isAnimatedDefault;
        }
        Expression isEnabled = JsonFieldResolver.resolveOptionalExpression(context, parentTemplate.isEnabled, data, "is_enabled", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN, ParticleDefaults.isEnabledDefault);
        if (isEnabled == null) {
            isEnabled = ParticleDefaults.isEnabledDefault;
        }
        // Particle size is resolved through the component's template resolver and entity parser.
        DefaultOffsetValue particleSize = (DefaultOffsetValue) JsonFieldResolver.resolveOptional(context, parentTemplate.particleSize, data, "particle_size", this.component.particleSizeTemplateResolver, this.component.particleSizeEntityParser);
        if (particleSize == null) {
            particleSize = ParticleDefaults.particleSizeDefault;
        }
        return new ParticlesShapeValue(color, density, isAnimated, isEnabled, particleSize);
    }

    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        // Casts the generic template and data to the concrete types.
        return resolveTemplate(parsingContext, (ParticleEffectTemplate) entityTemplate, (JSONObject) obj);
    }
}
