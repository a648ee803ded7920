/*
 * Wraps one Expression so that it can be hashed and serialized. hash() caches its result in
 * cachedHash on the first call, and writeToJSON hands this object to the built-in
 * ExpressionSerializer together with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionValue3 implements JSONSerializable, Hashable {
    public final Expression expression;
    public Integer cachedHash;

    public ExpressionValue3(Expression expression) {
        this.expression = expression;
    }

    @Override
    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        }
        // The hash is the Kotlin class hash plus the expression's hash. Because it is cached, a
        // later change to the expression's hash is not seen.
        int hashCode = ReflectionHelper.kotlinClass(ExpressionValue3.class).hashCode();
        int i = expression.hashCode() + hashCode;
        this.cachedHash = i;
        return i;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The serializer is taken from the built-in parser component each call and used with the
        // built-in parsing context.
        ExpressionSerializer value = (ExpressionSerializer) BuiltInParserKt.getBuiltInParserComponent().I9.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        value.getClass();
        return ExpressionSerializer.toJson(builtInParsingContext, this);
    }
}
