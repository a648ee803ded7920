/*
 * Gives four source variants a common structural equality, payload access, hashing and JSON
 * output, choosing behaviour by runtime type checks against ArraySource, WrappedSource,
 * RangeSource and ShadowSource. unwrap exposes each variant's payload, and both equalsWith and
 * hash work through those payloads. equalsWith evaluates expression fields with a separate
 * resolver for each side, while hash keeps its first result in hashCache. Any other subclass
 * reaches Assertions.failUnexpected and then yields false, null or zero.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div.serialization.BuiltInParserKt;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseSource implements JSONSerializable, Hashable {

    /**
     * Null until hash() first runs; after that it holds the result and is returned as is, so a
     * payload changed later does not change the hash.
     */
    public Integer hashCache;

    /**
     * Compares structure, not identity: this side's expressions are evaluated with resolver and
     * the other side's with otherResolver, so two sources bound to different data can still
     * compare equal. A null other gives false.
     */
    public final boolean equalsWith(BaseSource other, ExpressionResolver resolver, ExpressionResolver otherResolver) {
        if (other == null) {
            return false;
        }
        // Arrays match only when the other payload is an ArrayValue of the same length and the
        // items match pairwise by recursive equalsWith; for example [a, b] against [a, c] passes
        // index 0 and returns false at index 1.
        if (this instanceof ArraySource) {
            Object unwrapped = other.unwrap();
            ArrayValue arrayValue = (unwrapped instanceof ArrayValue) ? (ArrayValue) unwrapped : null;
            if (arrayValue == null) {
                return false;
            }
            ArraySource arraySource = (ArraySource) this;
            List items = arraySource.arrayItems.values;
            List otherItems = arrayValue.values;
            if (items.size() != otherItems.size()) {
                return false;
            }
            int index = 0;
            for (Object item : items) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CornerShape.throwIndexOverflow();
                    throw null;
                }
                BaseSource otherItem = (BaseSource) otherItems.get(index);

                if (!((BaseSource) item).equalsWith(otherItem, resolver, otherResolver)) {
                    return false;
                }
                index = nextIndex;
            }
            return true;
        } else if (this instanceof WrappedSource) {
            WrappedSource wrappedSource = (WrappedSource) this;
            Object unwrapped2 = other.unwrap();
            // When the other payload is not a ContentValue, null is handed on and the wrapped
            // source decides the result.
            return wrappedSource.source.equalsWith((unwrapped2 instanceof ContentValue) ? (ContentValue) unwrapped2 : null, resolver, otherResolver);
        } else if (this instanceof RangeSource) {
            Object unwrapped3 = other.unwrap();
            RangeValue rangeValue = (unwrapped3 instanceof RangeValue) ? (RangeValue) unwrapped3 : null;
            if (rangeValue == null) {
                return false;
            }
            RangeSource rangeSource = (RangeSource) this;
            // All six fields must match once evaluated: the two longs and three doubles by value,
            // mode by reference.
            if (((Number) rangeSource.value.leadingLong.evaluate(resolver)).longValue() != ((Number) rangeValue.leadingLong.evaluate(otherResolver)).longValue() || rangeSource.value.mode.evaluate(resolver) != rangeValue.mode.evaluate(otherResolver) || ((Number) rangeSource.value.firstDouble.evaluate(resolver)).doubleValue() != ((Number) rangeValue.firstDouble.evaluate(otherResolver)).doubleValue() || ((Number) rangeSource.value.secondDouble.evaluate(resolver)).doubleValue() != ((Number) rangeValue.secondDouble.evaluate(otherResolver)).doubleValue() || ((Number) rangeSource.value.thirdDouble.evaluate(resolver)).doubleValue() != ((Number) rangeValue.thirdDouble.evaluate(otherResolver)).doubleValue() || ((Number) rangeSource.value.trailingLong.evaluate(resolver)).longValue() != ((Number) rangeValue.trailingLong.evaluate(otherResolver)).longValue()) {
                return false;
            }
            return true;
        } else if (this instanceof ShadowSource) {
            Object unwrapped4 = other.unwrap();
            ShadowValue shadowValue = (unwrapped4 instanceof ShadowValue) ? (ShadowValue) unwrapped4 : null;
            if (shadowValue == null) {
                return false;
            }
            ShadowSource shadowSource = (ShadowSource) this;
            // The optional double part must be absent on both sides, or present on both and equal;
            // only then are the remaining four fields compared.
            if (shadowSource.value.doubleValue != null) {
                DoubleValue doubleValue = shadowSource.value.doubleValue;
                if (!doubleValue.equalsWith(shadowValue.doubleValue, resolver, otherResolver)) {
                    return false;
                }
            } else if (shadowValue.doubleValue != null) {
                return false;
            }
            if (((Number) shadowSource.value.leadingLong.evaluate(resolver)).longValue() != ((Number) shadowValue.leadingLong.evaluate(otherResolver)).longValue() || shadowSource.value.firstMode.evaluate(resolver) != shadowValue.firstMode.evaluate(otherResolver) || shadowSource.value.secondMode.evaluate(resolver) != shadowValue.secondMode.evaluate(otherResolver) || ((Number) shadowSource.value.trailingLong.evaluate(resolver)).longValue() != ((Number) shadowValue.trailingLong.evaluate(otherResolver)).longValue()) {
                return false;
            }
            return true;
        } else {
            Assertions.failUnexpected();
            return false;
        }
    }

    /**
     * Returns the payload that the variant wraps; equalsWith uses it to read the other side.
     */
    public final Object unwrap() {
        if (this instanceof ArraySource) {
            return ((ArraySource) this).arrayItems;
        } else if (this instanceof WrappedSource) {
            return ((WrappedSource) this).source;
        } else if (this instanceof RangeSource) {
            return ((RangeSource) this).value;
        } else if (this instanceof ShadowSource) {
            return ((ShadowSource) this).value;
        } else {
            Assertions.failUnexpected();
            return null;
        }
    }

    @Override
    public final int hash() {
        Integer num = this.hashCache;
        if (num != null) {
            return num.intValue();
        }
        // Seeds the hash with the class reference, so variants whose payloads hash alike still
        // differ; for example a class hash of 100 plus a payload hash of 23 gives 123, which is
        // then cached.
        int hash = ReflectionHelper.reference(getClass()).hashCode();
        int valueHash;
        if (this instanceof ArraySource) {
            valueHash = ((ArraySource) this).arrayItems.hash();
        } else if (this instanceof WrappedSource) {
            valueHash = ((WrappedSource) this).source.hash();
        } else if (this instanceof RangeSource) {
            valueHash = ((RangeSource) this).value.hash();
        } else if (this instanceof ShadowSource) {
            valueHash = ((ShadowSource) this).value.hash();
        } else {
            Assertions.failUnexpected();
            return 0;
        }
        int hash2 = hash + valueHash;
        this.hashCache = Integer.valueOf(hash2);
        return hash2;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The writer is fetched from the shared built-in parser component on every call and is
        // given the shared parsing context.
        EntityWriter entityWriter = (EntityWriter) BuiltInParserKt.getBuiltInParserComponent().divAppearanceTransitionJsonEntityParser.getValue();

        return entityWriter.write(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
