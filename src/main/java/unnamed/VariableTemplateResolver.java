/*
 * Turns a ValueRangeTemplate and its JSON data into a ValueRange by resolving the lifetime, name
 * and value fields. resolve is the generic entry point and casts its arguments before delegating.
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

public final class VariableTemplateResolver implements TemplateResolver {
    public final LazyRegistry factories;

    public VariableTemplateResolver(LazyRegistry factories) {
        this.factories = factories;
    }

    public final ValueRange resolveVariable(ParsingContext context, ValueRangeTemplate template, JSONObject data) throws JSONException {
        // lifetime is checked against the int type helper and converted from a JSON number; name
        // is checked as a string.
        Expression lifetime = JsonFieldResolver.resolveExpression(context, template.lifetime, data, "lifetime", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT);
        Expression name = JsonFieldResolver.resolveExpression(context, template.name, data, "name", TypeHelpersKt.TYPE_HELPER_STRING);

        LazyRegistry sourceHolder = this.factories;
        // value is resolved with the property and variable entries from the injected LazyRegistry,
        // and the result is cast to JsonListData.
        JsonListData value = (JsonListData) JsonFieldResolver.resolve(context, template.value, data, "value", sourceHolder.property, sourceHolder.variable);

        return new ValueRange(value, lifetime, name);
    }

    public Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // A template or data of any other type fails here with ClassCastException.
        return this.resolveVariable(context, (ValueRangeTemplate) template, (JSONObject) data);
    }
}
