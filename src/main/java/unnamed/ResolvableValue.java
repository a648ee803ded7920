/*
 * Base for values held either as an ExpressionVariant or a SessionHolder; equivalence and hashing
 * branch on which of the two a subclass is. Any other subclass reaches Assertions.failUnexpected
 * and gets a fallback of false or 0. The hash is cached per instance, and JSON output goes through
 * the shared built-in serializer.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class ResolvableValue implements JSONSerializable, Hashable {

    /**
     * Null until hash() first runs; never cleared here, so the first computed value is kept for
     * the object's lifetime.
     */
    public Integer cachedHash;

    /**
     * Returns true if the other value is of the matching kind; numeric values are compared
     * after evaluating their expressions with the given resolvers.
     */
    public final boolean equivalentTo(ResolvableValue other, ExpressionResolver resolver, ExpressionResolver otherResolver) {
        if (other == null) {
            return false;
        }

        // For an expression variant the resolvers are unused: the result depends only on whether
        // the other side's wrapped value is a ResolvedEntity.
        if (this instanceof ExpressionVariant) {
            Object variantB;
            if (other instanceof ExpressionVariant) {
                variantB = ((ExpressionVariant) other).valueExpression;
            } else if (other instanceof SessionHolder) {
                variantB = ((SessionHolder) other).session;
            } else {
                Assertions.failUnexpected();
                return false;
            }
            return variantB instanceof ResolvedEntity;
        }

        if (!(this instanceof SessionHolder)) {
            Assertions.failUnexpected();
            return false;
        }
        SessionHolder self = (SessionHolder) this;
        Object variantB;
        if (other instanceof ExpressionVariant) {
            variantB = ((ExpressionVariant) other).valueExpression;
        } else if (other instanceof SessionHolder) {
            variantB = ((SessionHolder) other).session;
        } else {
            Assertions.failUnexpected();
            return false;
        }
        if (!(variantB instanceof ResolvedNumber)) {
            return false;
        }
        ResolvedNumber resolved = (ResolvedNumber) variantB;
        // Both results are converted to long before comparing, so Doubles 2.7 and 2.2 both become
        // 2 and count as equal.
        return ((Number) self.session.expression.evaluate(resolver)).longValue()
                == ((Number) resolved.expression.evaluate(otherResolver)).longValue();
    }

    /**
     * Hash of the class combined with the hash of the wrapped value; computed once and cached.
     */
    @Override
    public final int hash() {
        int h = 0;
        Number num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }

        int hash = ReflectionHelper.classOf(getClass()).hashCode();
        int result;
        if (this instanceof ExpressionVariant) {
            result = ((ExpressionVariant) this).valueExpression.hash();
        } else if (this instanceof SessionHolder) {
            result = ((SessionHolder) this).session.hash();
        } else {
            Assertions.failUnexpected();
            return 0;
        }
        // Plain int addition, so an overflowing sum wraps; the unknown-subclass path returns 0
        // without caching it.
        h = hash + result;
        this.cachedHash = h;
        return h;
    }

    @Override
    public final JSONObject writeToJSON() {
        // Delegates to the built-in parser's serializer with the built-in context, passing this
        // object.
        return ((TypedValueSerializer) BuiltInParserKt.getBuiltInParserComponent().v2.getValue())
                .serializeValue(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
