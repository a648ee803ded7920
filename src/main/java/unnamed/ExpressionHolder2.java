/*
 * Wraps one Expression so that it can compute a cached hash and serialize itself with the shared
 * built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionHolder2 implements JSONSerializable, Hashable {
    public final Expression value;
    /**
     * Stays null until the first hash() call fills it in.
     */
    public Integer cachedHash;

    public ExpressionHolder2(Expression expression) {
        this.value = expression;
    }

    @Override // com.yandex.div.data.Hashable
    public final int hash() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // Mixes the class's hash into the expression's hash, then caches the sum. This relies on
        // value being final, because a later change would not be reflected.
        int hashCode = ReflectionHelper.classOf(ExpressionHolder2.class).hashCode() + this.value.hashCode();
        this.cachedHash = Integer.valueOf(hashCode);
        return hashCode;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        // Fetches the serializer from the shared parser component and writes with the built-in
        // parsing context. The getClass call throws NullPointerException if the serializer is
        // null.
        ExpressionHolder2Serializer value = (ExpressionHolder2Serializer) BuiltInParserKt.getBuiltInParserComponent().O9.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        value.getClass();
        return ExpressionHolder2Serializer.toJson(builtInParsingContext, this);
    }
}
