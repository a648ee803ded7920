/*
 * Pairs one expression with a lazily computed hash and serializes itself to JSON through a
 * serializer taken from the shared built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionHashable implements JSONSerializable, Hashable {
    public final Expression expression;
    public Integer cachedHash;

    public ExpressionHashable(Expression expression) {
        this.expression = expression;
    }

    public int hash() {
        // The hash is computed once as the Kotlin class hash plus the expression hash, then kept
        // in cachedHash; this class never resets it, and expression is final.
        Integer cachedHash = this.cachedHash;
        if (cachedHash != null) {
            return cachedHash;
        } else {
            int classHash = Reflection.getKotlinClass(ExpressionHashable.class).hashCode();
            int result = classHash + this.expression.hashCode();
            this.cachedHash = result;
            return result;
        }
    }

    public JSONObject writeToJSON() {
        ExpressionHashableSerializer serializer = (ExpressionHashableSerializer) BuiltInParserKt.getBuiltInParserComponent().F9.getValue();

        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        return serializer.serialize(context, this);
    }
}
