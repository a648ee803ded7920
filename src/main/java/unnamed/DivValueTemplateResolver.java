/*
 * Resolves a typed value template against JSON into a TextValue, with one branch per frame
 * subtype: string, integer, number, color, boolean, URL, dict and array. Every branch has the same
 * shape. It fetches that type's resolver from the registry only to null-check it, then resolves
 * the single "value" key as an Expression using the type's helper and, where needed, a converter.
 * Finally it wraps the Expression in a literal and a typed wrapper. An unknown frame type reaches
 * Assertions.failUnexpected.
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

public final class DivValueTemplateResolver implements TemplateResolver {
    /**
     * Supplies the per-type resolvers through getValue; this class uses only their presence.
     */
    public final LazyRegistry component;

    public DivValueTemplateResolver(LazyRegistry component) {
        this.component = component;
    }

    public final TextValue resolveValue(ParsingContext context, TextFrame frame, JSONObject json) {
        if (frame instanceof StringFrame) {
            StringValueResolver resolver = (StringValueResolver) component.stringValueResolver.getValue();

            StringValueTemplate data = ((StringFrame) frame).template;
            // Null-checks the resolver; the field itself is resolved inline below.
            resolver.getClass();

            // Strings pass only a type helper. The integer, number, color, boolean and URL
            // branches also pass a converter for the raw JSON value.
            Expression expression = JsonFieldResolver.resolveExpression(context, data.value, json, "value",
                    TypeHelpersKt.TYPE_HELPER_STRING);
            StringLiteral literal = new StringLiteral(expression);
            return new StringTyped(literal);
        }
        if (frame instanceof IntegerFrame) {
            IntegerValueResolver resolver = (IntegerValueResolver) component.integerValueResolver.getValue();

            IntegerValueTemplate data = ((IntegerFrame) frame).template;
            resolver.getClass();

            // JSON numbers are converted with NUMBER_TO_INT and checked against TYPE_HELPER_INT.
            Expression expression = JsonFieldResolver.resolveExpression(context, data.value, json, "value",
                    TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT);
            ExpressionValue3 expressionValue3 = new ExpressionValue3(expression);
            return new IntegerTyped(expressionValue3);
        }
        if (frame instanceof NumberFrame) {
            NumberValueResolver resolver = (NumberValueResolver) component.numberValueResolver.getValue();

            NumberValueTemplate data = ((NumberFrame) frame).template;
            resolver.getClass();

            // Numbers go through double conversion, so an integer literal such as 3 yields 3.0.
            Expression expression = JsonFieldResolver.resolveExpression(context, data.value, json, "value",
                    TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE);
            ExpressionHolder2 expressionHolder2 = new ExpressionHolder2(expression);
            return new NumberTyped(expressionHolder2);
        }
        if (frame instanceof ColorFrame) {
            ColorValueResolver resolver = (ColorValueResolver) component.colorValueResolver.getValue();

            ColorValueTemplate data = ((ColorFrame) frame).template;
            resolver.getClass();

            // Colors are converted from strings to int colors by STRING_TO_COLOR_INT.
            Expression expression = JsonFieldResolver.resolveExpression(context, data.value, json, "value",
                    TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT);
            ColorLiteral literal = new ColorLiteral(expression);
            return new ColorTyped(literal);
        }
        if (frame instanceof BooleanFrame) {
            BooleanValueResolver resolver = (BooleanValueResolver) component.booleanValueResolver.getValue();

            BooleanValueTemplate data = ((BooleanFrame) frame).template;
            resolver.getClass();

            Expression expression = JsonFieldResolver.resolveExpression(context, data.value, json, "value",
                    TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN);
            BooleanLiteral literal = new BooleanLiteral(expression);
            return new BooleanTyped(literal);
        }
        if (frame instanceof UrlFrame) {
            UrlValueResolver resolver = (UrlValueResolver) component.urlValueResolver.getValue();

            // The URL frame keeps its data in payload, a TextPayload, rather than in a template
            // field like the other frames.
            TextPayload data = ((UrlFrame) frame).payload;
            resolver.getClass();

            Expression expression = JsonFieldResolver.resolveExpression(context, data.value, json, "value",
                    TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI);
            UrlLiteral literal = new UrlLiteral(expression);
            return new UrlTyped(literal);
        }
        if (frame instanceof DictFrame) {
            DictValueResolver resolver = (DictValueResolver) component.dictValueResolver.getValue();

            TemplateJsonWrapper data = ((DictFrame) frame).template;
            resolver.getClass();

            // The dict template keeps its Field in data.field, yet it is still read from the
            // "value" key.
            Expression expression = JsonFieldResolver.resolveExpression(context, data.field, json, "value",
                    TypeHelpersKt.TYPE_HELPER_DICT);
            DictLiteral literal = new DictLiteral(expression);
            return new DictTyped(literal);
        }
        if (frame instanceof ArrayFrame) {
            ArrayValueResolver resolver = (ArrayValueResolver) component.arrayValueResolver.getValue();

            ArrayValueTemplate data = ((ArrayFrame) frame).template;
            resolver.getClass();

            // Arrays are checked only by the JSON-array type helper, with no converter.
            Expression expression = JsonFieldResolver.resolveExpression(context, data.value, json, "value",
                    TypeHelpersKt.TYPE_HELPER_JSON_ARRAY);
            ArrayLiteral literal = new ArrayLiteral(expression);
            return new ArrayTyped(literal);
        }
        // Reached only for an unrecognised frame subtype; the null return covers failUnexpected
        // returning normally.
        Assertions.failUnexpected();
        return null;
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object json) {
        // Casts to TextFrame and JSONObject, so other argument types throw ClassCastException.
        return resolveValue(context, (TextFrame) template, (JSONObject) json);
    }
}
