/*
 * Parses a value template into DivData. resolve casts its generic inputs for parseValue, which
 * branches on the template type. A ValueTemplate yields a string expression wrapped in Context2
 * and ValueDivData. A UrlTemplate yields a URI expression, converted with ANY_TO_URI, wrapped in
 * UrlValue and UrlDivData. Both branches read the JSON field "value" with the template's own value
 * as the template side.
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

public final class ValueTemplateResolver implements TemplateResolver {

    public final LazyRegistry component;

    public ValueTemplateResolver(LazyRegistry lazyRegistry) {
        this.component = lazyRegistry;
    }

    @Override 
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        return parseValue(parsingContext, (ValueTemplateBase) entityTemplate, (JSONObject) obj);
    }

    public final BaseHolder parseValue(ParsingContext parsingContext, ValueTemplateBase valueTemplateBase, JSONObject json) {
        boolean isValue = valueTemplateBase instanceof ValueTemplate;
        LazyRegistry lazyRegistry = this.component;
        if (isValue) {
            // The parser comes from the shared LazyRegistry and is only dereferenced. The
            // expression itself is resolved directly by JsonFieldResolver.
            ValueJsonParser2 valueJsonParser2 = (ValueJsonParser2) lazyRegistry.valueJsonParser.getValue();
            StringValueTemplate template = ((ValueTemplate) valueTemplateBase).template;
            valueJsonParser2.getClass();
            Expression expression = JsonFieldResolver.resolveExpression(parsingContext, template.value, json, "value", TypeHelpersKt.TYPE_HELPER_STRING);
            Context2 stringValue = new Context2(expression);
            return new ValueDivData(stringValue);
        } else if (valueTemplateBase instanceof UrlTemplate) {
            UrlJsonParser urlJsonParser = (UrlJsonParser) lazyRegistry.urlJsonParser.getValue();
            UrlValueTemplate template = ((UrlTemplate) valueTemplateBase).template;
            urlJsonParser.getClass();
            // Unlike the string branch, raw values pass through ANY_TO_URI, so the expression
            // yields a Uri instead of text.
            Expression expression = JsonFieldResolver.resolveExpression(parsingContext, template.value, json, "value", TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI);
            UrlValue urlValue = new UrlValue(expression);
            return new UrlDivData(urlValue);
        } else {
            // Any other template type reaches the unexpected-branch assertion. null is returned
            // only if that call comes back.
            Assertions.unexpectedBranch();
            return null;
        }
    }
}
