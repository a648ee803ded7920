/*
 * Pairs an expression with a label, giving them a lazily cached hash and JSON output through the
 * built-in parser's serializer.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionHolder implements JSONSerializable, Hashable {

    public Integer cachedHash;

    public final String label;
    public final Expression expression;

    public ExpressionHolder(Expression expression, String label) {
        this.label = label;
        this.expression = expression;
    }

    @Override
    public final int hash() {
        // Computed once as the class's hash plus the label's and the expression's hashes; both
        // fields are final, so the cached sum stays valid.
        Integer number = this.cachedHash;
        if (number != null)
            return number.intValue();

        int i = ClassReflection.classOf(ExpressionHolder.class).hashCode();

        i += label.hashCode();

        i += expression.hashCode();
        this.cachedHash = Integer.valueOf(i);

        return i;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The component value is fetched before serializing; the serializer then receives the
        // built-in parsing context and this holder.
        BuiltInParserKt.getBuiltInParserComponent().R9.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();

        return ExpressionHolderSerializer.serialize(builtInParsingContext, this);
    }
}
