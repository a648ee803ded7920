/*
 * Base of a three-way union over filters, with shared logic chosen by instanceof checks.
 * ValueFilter wraps a ValueNode, RangeFilter a RangeValue, and EqualityFilter an EqualityValue.
 * getValue exposes the wrapped payload, so matches can compare this payload with another union's
 * payload of the same kind. This side's expressions are evaluated with the old resolver and the
 * other side's with the new one. hash adds the concrete class hash to the payload hash and keeps
 * the result in hashCache, and writeToJSON delegates to a serializer from the built-in parser
 * component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class FilterUnion implements JSONSerializable, Hashable {
    /**
     * Null until hash first runs; after that the stored value is returned without recomputation. A
     * payload change after the first call is therefore not reflected in the hash.
     */
    public Integer hashCache;

    /**
     * Returns false for a null other union. The range and equality kinds also return false when
     * the other union holds a different kind, and true only when every compared part matches.
     */
    public final boolean matches(FilterUnion filterUnion, ExpressionResolver oldResolver, ExpressionResolver newResolver) {
        if (filterUnion == null) {
            return false;
        }
        ValueNode node = null;
        RangeValue range = null;
        EqualityValue equality = null;
        if (this instanceof ValueFilter) {
            ValueNode ownNode = ((ValueFilter) this).node;
            Object value = filterUnion.getValue();
            if (value instanceof ValueNode) {
                node = (ValueNode) value;
            }
            // Here a kind mismatch is not rejected up front: node stays null and ownNode.matches
            // decides the result with a null argument.
            return ownNode.matches(node, oldResolver, newResolver);
        } else if (this instanceof RangeFilter) {
            RangeFilter rangeFilter = (RangeFilter) this;
            Object value = filterUnion.getValue();
            if (value instanceof RangeValue) {
                range = (RangeValue) value;
            }
            if (range == null) {
                return false;
            }
            FilterNode ownLower = rangeFilter.range.lower;
            FilterNode otherLower = range.lower;
            // The bound comparison is null-aware. If both bounds are absent, checking continues;
            // if only this one is absent, the result is false. If this one is present, its matches
            // gets the other bound even when that bound is null.
            if (ownLower != null ? !ownLower.matches(otherLower, oldResolver, newResolver) : otherLower != null) {
                return false;
            }
            FilterNode ownUpper = rangeFilter.range.upper;
            FilterNode otherUpper = range.upper;
            if (ownUpper != null ? !ownUpper.matches(otherUpper, oldResolver, newResolver) : otherUpper != null) {
                return false;
            }
            // The two sides are evaluated against different resolvers, so identical expressions
            // can still fail to match when the resolvers yield different numbers. A missing
            // expression is compared as null.
            Expression<Double> ownExpression = rangeFilter.range.value;
            Double ownValue = null;
            if (ownExpression != null) {
                ownValue = ownExpression.evaluate(oldResolver);
            }
            Expression<Double> otherExpression = range.value;
            Double otherValue = null;
            if (otherExpression != null) {
                otherValue = otherExpression.evaluate(newResolver);
            }
            if (!Equality.equalsNullable(ownValue, otherValue)) {
                return false;
            }
        } else if (this instanceof EqualityFilter) {
            EqualityFilter equalityFilter = (EqualityFilter) this;
            Object value = filterUnion.getValue();
            if (value instanceof EqualityValue) {
                equality = (EqualityValue) value;
            }
            if (equality == null) {
                return false;
            }
            // This branch checks the boolean value before the bounds, the reverse of the range
            // branch. The outcome is the same because every check must pass.
            Expression<Boolean> ownExpression = equalityFilter.equality.value;
            Boolean ownValue = null;
            if (ownExpression != null) {
                ownValue = ownExpression.evaluate(oldResolver);
            }
            Expression<Boolean> otherExpression = equality.value;
            Boolean otherValue = null;
            if (otherExpression != null) {
                otherValue = otherExpression.evaluate(newResolver);
            }
            if (!Equality.equalsNullableBoolean(ownValue, otherValue)) {
                return false;
            }
            FilterNode ownLower = equalityFilter.equality.lower;
            FilterNode otherLower = equality.lower;
            if (ownLower != null ? !ownLower.matches(otherLower, oldResolver, newResolver) : otherLower != null) {
                return false;
            }
            FilterNode ownUpper = equalityFilter.equality.upper;
            FilterNode otherUpper = equality.upper;
            if (ownUpper != null ? !ownUpper.matches(otherUpper, oldResolver, newResolver) : otherUpper != null) {
                return false;
            }
        } else {
            Assertions.unreachable();
            return false;
        }
        return true;
    }

    public final Object getValue() {
        if (this instanceof ValueFilter) {
            return ((ValueFilter) this).node;
        }
        if (this instanceof RangeFilter) {
            return ((RangeFilter) this).range;
        }
        if (this instanceof EqualityFilter) {
            return ((EqualityFilter) this).equality;
        }
        Assertions.unreachable();
        return null;
    }

    @Override
    public final int hash() {
        Integer num = this.hashCache;
        if (num != null) {
            return num.intValue();
        }
        // For example, a class hash of 100 and a payload hash of 7 give 107, which later calls
        // return from the cache. The int sum wraps on overflow.
        int hashCode = ReflectionHelper.classOf(getClass()).hashCode();
        int valueHash;
        if (this instanceof ValueFilter) {
            valueHash = ((ValueFilter) this).node.hash();
        } else if (this instanceof RangeFilter) {
            valueHash = ((RangeFilter) this).range.hash();
        } else if (this instanceof EqualityFilter) {
            valueHash = ((EqualityFilter) this).equality.hash();
        } else {
            Assertions.unreachable();
            return 0;
        }
        int result = hashCode + valueHash;
        this.hashCache = Integer.valueOf(result);
        return result;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        // Serialization uses the shared built-in parsing context and the serializer held in the
        // component's Y6 value. The filter itself contains no JSON-building code.
        return ((FilterSerializer) BuiltInParserKt.getBuiltInParserComponent().Y6.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
