/*
 * Immutable div data entity made of a name plus seven optional parts: four expressions, two value
 * entities and one resolvable value. JSON output is delegated to the built-in parser component.
 * hash() computes a content hash on first use and afterwards returns the cached number.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class DivEntity implements JSONSerializable, Hashable {
    /**
     * Null until hash() first runs; the cache stays valid because every field that hash() reads is
     * final.
     */
    public Integer cachedHash;
    public final String name;
    public final Expression alpha;
    public final Expression beta;
    public final DivValueEntity gamma;
    public final Expression delta;
    public final ResolvableValue epsilon;
    public final Expression zeta;
    public final DivValueEntity eta;

    public DivEntity(String name, Expression expression, Expression expression1, DivValueEntity valueEntity, Expression expression2, ResolvableValue resolvableValue, Expression expression3, DivValueEntity valueEntity1) {
        this.name = name;
        this.alpha = expression;
        this.beta = expression1;
        this.gamma = valueEntity;
        this.delta = expression2;
        this.epsilon = resolvableValue;
        this.zeta = expression3;
        this.eta = valueEntity1;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The parser is fetched from the built-in component on each call and is given the built-in
        // parsing context.
        return ((DivEntityJsonParser) BuiltInParserKt.getBuiltInParserComponent().K.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }

    @Override
    public final int hash() {
        Integer cached = this.cachedHash;
        int result;
        if (cached != null) {
            result = cached.intValue();
        } else {
            // Sums the class hash, the name hash and the hash of each non-null part, with a null
            // part adding 0. Name must be non-null, and the sum wraps on int overflow.
            result = ReflectionHelper.classOf(DivEntity.class).hashCode() + this.name.hashCode();
            result += this.alpha != null ? this.alpha.hashCode() : 0;
            result += this.beta != null ? this.beta.hashCode() : 0;
            result += this.gamma != null ? this.gamma.hash() : 0;
            result += this.delta != null ? this.delta.hashCode() : 0;
            result += this.epsilon != null ? this.epsilon.hash() : 0;
            result += this.zeta != null ? this.zeta.hashCode() : 0;
            result += this.eta != null ? this.eta.hash() : 0;
            this.cachedHash = result;
        }

        return result;
    }
}
