/*
 * Holds an expression together with its raw string. describe returns the raw string. hash computes
 * a content hash once and caches it. writeToJSON converts through a serializer taken from the
 * built-in parser component, using the built-in parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class StringExpressionValue implements JSONSerializable, Hashable, RawValueSource {
    public Integer hashCache;
    public final Expression expression;
    public final String rawValue;

    public StringExpressionValue(Expression expression, String rawValue) {
        this.expression = expression;
        this.rawValue = rawValue;
    }

    @Override
    public String describe() {
        return this.rawValue;
    }

    @Override
    public int hash() {
        int iHash;
        Integer num = this.hashCache;
        // Returns the cached value after the first call; with no lock, concurrent first calls may
        // each compute the same number.
        if (num != null) {
            return num.intValue();
        }
        // The hash is the class hash plus the expression hash (0 when the expression is null) plus
        // the raw string hash, with int overflow wrapping. rawValue must be non-null.
        int iHashCode = KClassLookup.of(StringExpressionValue.class).hashCode();
        Expression<?> expression = this.expression;
        int iHashCode2 = iHashCode + (expression != null ? expression.hashCode() : 0);
        iHash = this.rawValue.hashCode() + iHashCode2;
        this.hashCache = Integer.valueOf(iHash);
        return iHash;
    }

    @Override
    public JSONObject writeToJSON() {
        StringExpressionSerializer serializer =
                (StringExpressionSerializer) BuiltInParserKt.getBuiltInParserComponent().y2.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        return serializer.toJson(context, this);
    }
}
