/*
 * Resolves a state-change template against JSON data into a StateChange.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class StateTemplateResolver implements TemplateResolver {
    /**
     * state_id is resolved as a required string expression. temporary is optional: a present value
     * is converted with ANY_TO_BOOLEAN, and when resolution yields null the
     * TrueExpressions.defaultTrue expression is used instead.
     */
    public static StateChange parse(ParsingContext context, StateChangeTemplate template, JSONObject data) {
        Expression defaultTemporary;
        Expression temporary;
        return new StateChange(JsonFieldResolver.resolveExpression(context, template.stateId, data, "state_id", TypeHelpersKt.TYPE_HELPER_STRING), 
                               (temporary = JsonFieldResolver.resolveOptionalExpression(context, template.temporary, data, "temporary", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN, defaultTemporary = TrueExpressions.defaultTrue)) != null ? temporary : defaultTemporary);
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        return parse(context, (StateChangeTemplate) template, (JSONObject) data);
    }
}
