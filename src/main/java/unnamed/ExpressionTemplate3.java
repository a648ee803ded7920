/*
 * Immutable holder of two expressions and a style that computes a cached hash over them and
 * serializes itself to JSON through the shared built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class ExpressionTemplate3 implements JSONSerializable,
Hashable
{
    public Integer _hash;
    public final Expression primaryExpression;
    public final StyleSpec style;
    public final Expression secondaryExpression;

    public ExpressionTemplate3(StyleSpec style, Expression expression, Expression expression2) {
        this.primaryExpression = expression;
        this.style = style;
        this.secondaryExpression = expression2;
    }

    /**
     * Computed once and kept in _hash. The result is the class hash plus the primary expression's
     * hash (0 when null), plus style.hash(), plus the secondary expression's hash. style and
     * secondaryExpression are dereferenced, so they must be non-null, and the int sums wrap on
     * overflow.
     */
    @Override
    public final int hash() {
        Integer n = this._hash;
        if (n != null) {
            return n;
        }
        int n2 = ReflectionHelper.classOf(ExpressionTemplate3.class).hashCode();
        Expression expression = this.primaryExpression;
        int n3 = n2 + (expression != null ? expression.hashCode() : 0);
        n3 = this.style.hash() + n3;
        n3 = this.secondaryExpression.hashCode() + n3;
        this._hash = n3;
        return n3;
    }

    /**
     * Delegates to the ExpressionTemplateJsonWriter held by the built-in parser component, passing
     * the built-in parsing context.
     */
    @Override
    public final JSONObject writeToJSON() {
        return ((ExpressionTemplateJsonWriter) BuiltInParserKt.getBuiltInParserComponent().Q.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
