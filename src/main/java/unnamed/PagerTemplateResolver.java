/*
 * Resolves a scroll action template against JSON into ScrollActionData by reading animated, id,
 * item_count, offset and overflow. Each optional field is resolved with its ScrollActionDefaults
 * value and falls back to that default again if the resolver returns null. id is the only field
 * resolved without a default. resolve only casts its arguments and delegates to parseTemplate.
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

public final class PagerTemplateResolver implements TemplateResolver {
    public static ScrollActionData parseTemplate(ParsingContext parsingContext, ScrollActionTemplate template, JSONObject json) {
        Expression animatedExpression;
        // animated is resolved as a boolean expression, and a null result becomes animatedDefault.
        Expression readOptionalExpression = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.animated, json, "animated", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN, ScrollActionDefaults.animatedDefault);
        if (readOptionalExpression != null) {
            animatedExpression = readOptionalExpression;
        } else {
            animatedExpression = ScrollActionDefaults.animatedDefault;
        }
        // id is required and typed as a string; every other field uses the optional variant.
        Expression id = JsonFieldResolver.resolveExpression(parsingContext, template.id, json, "id", TypeHelpersKt.TYPE_HELPER_STRING);
        // item_count and offset pass through NUMBER_TO_INT, so numeric JSON values become ints.
        Expression itemCount = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.itemCount, json, "item_count", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ScrollActionDefaults.itemCountDefault);
        Expression offset = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.offset, json, "offset", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ScrollActionDefaults.offsetDefault);
        // overflow strings are mapped through EnumConverters.overflowFromString and checked
        // against overflowTypeHelper.
        Expression overflow = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.overflow, json, "overflow", ScrollActionDefaults.overflowTypeHelper, EnumConverters.overflowFromString, ScrollActionDefaults.overflowDefault);
        // The null checks repeat the defaults given to the resolver, so only the resolver's output
        // decides whether a default is substituted.
        return new ScrollActionData(animatedExpression, id, itemCount != null ? itemCount : ScrollActionDefaults.itemCountDefault, offset != null ? offset : ScrollActionDefaults.offsetDefault, overflow != null ? overflow : ScrollActionDefaults.overflowDefault);
    }

    @Override // com.yandex.div.serialization.TemplateResolver
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // A template that is not a ScrollActionTemplate, or data that is not a JSONObject, throws
        // ClassCastException.
        return parseTemplate(parsingContext, (ScrollActionTemplate) entityTemplate, (JSONObject) obj);
    }
}
