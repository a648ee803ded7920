/*
 * Base class for the background kinds handled here: linear gradient, radial gradient, image, solid
 * colour and nine-patch, each subclass wrapping one spec in its value field. getInnerValue unwraps
 * that spec, and matches uses it to compare two variants under two separate expression resolvers.
 * hash mixes the concrete class with the spec's hash and caches the sum. writeToJSON hands the
 * variant to the background serializer of the built-in parser.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div.serialization.BuiltInParserKt;

import java.util.List;

import org.json.JSONObject;

public abstract class BackgroundVariant implements JSONSerializable, Hashable {
    /**
     * Memoized result of hash; it stays null until the first call.
     */
    public Integer cachedHash;

    /**
     * Compares evaluated values, not expression objects, so two variants written differently can
     * still match if they resolve alike. When the kinds differ, the other's inner value fails the
     * instanceof test and becomes null. A null other returns false at once.
     */
    public final boolean matches(BackgroundVariant other, ExpressionResolver resolver, ExpressionResolver otherResolver) {
        if (other == null) {
            return false;
        }
        // Gradient kinds hand the comparison to their spec's own matches, passing the possibly
        // null counterpart along.
        if (this instanceof LinearGradientVariant) {
            LinearGradientVariant linear = (LinearGradientVariant) this;
            Object value = other.getInnerValue();
            LinearGradientSpec otherLinear = value instanceof LinearGradientSpec ? (LinearGradientSpec) value : null;
            return linear.value.matches(otherLinear, resolver, otherResolver);
        }
        if (this instanceof RadialGradientVariant) {
            RadialGradientVariant radial = (RadialGradientVariant) this;
            Object value = other.getInnerValue();
            RadialGradientSpec otherRadial = value instanceof RadialGradientSpec ? (RadialGradientSpec) value : null;
            return radial.value.matches(otherRadial, resolver, otherResolver);
        }
        // The image comparison checks, in order, alpha as a double, both alignments and scale by
        // identity, the filter lists, the URL, and preloadRequired; it stops at the first
        // difference.
        if (this instanceof ImageVariant) {
            ImageVariant image = (ImageVariant) this;
            Object value = other.getInnerValue();
            ImageSpec otherImage;
            if (value instanceof ImageSpec) {
                otherImage = (ImageSpec) value;
            } else {
                otherImage = null;
            }
            if (otherImage == null) {
                return false;
            }
            ImageSpec thisImage = image.value;
            if (((Number) thisImage.alpha.evaluate(resolver)).doubleValue() != ((Number) otherImage.alpha.evaluate(otherResolver)).doubleValue()) {
                return false;
            }
            if (thisImage.contentAlignmentHorizontal.evaluate(resolver) != otherImage.contentAlignmentHorizontal.evaluate(otherResolver)) {
                return false;
            }
            if (thisImage.contentAlignmentVertical.evaluate(resolver) != otherImage.contentAlignmentVertical.evaluate(otherResolver)) {
                return false;
            }
            List filters = thisImage.filters;
            List otherFilters = otherImage.filters;
            // Filters match only when both lists are null or both hold the same count and pair up
            // by position. For example, [a, b] against [b, a] fails unless a matches b and b
            // matches a.
            if (filters != null) {
                if (otherFilters == null || filters.size() != otherFilters.size()) {
                    return false;
                }
                int index = 0;
                for (Object filter : filters) {
                    int nextIndex = index + 1;
                    // The counter goes negative only if int overflows, and then iteration stops
                    // with an exception instead of reading a wrong index.
                    if (index < 0) {
                        CornerShape.throwIndexOverflow();
                        throw null;
                    }
                    FilterSpec otherFilter = (FilterSpec) otherFilters.get(index);
                    if (!((FilterSpec) filter).matches(otherFilter, resolver, otherResolver)) {
                        return false;
                    }
                    index = nextIndex;
                }
            } else if (otherFilters != null) {
                return false;
            }
            if (!Equality.areEqual(thisImage.imageUrl.evaluate(resolver), otherImage.imageUrl.evaluate(otherResolver))) {
                return false;
            }
            if (((Boolean) thisImage.preloadRequired.evaluate(resolver)).booleanValue() != ((Boolean) otherImage.preloadRequired.evaluate(otherResolver)).booleanValue()) {
                return false;
            }
            if (thisImage.scale.evaluate(resolver) != otherImage.scale.evaluate(otherResolver)) {
                return false;
            }
            return true;
        }
        // A solid colour matches when both colours evaluate to the same int.
        if (this instanceof SolidVariant) {
            SolidVariant solid = (SolidVariant) this;
            Object value = other.getInnerValue();
            SolidSpec otherSolid = value instanceof SolidSpec ? (SolidSpec) value : null;
            return otherSolid != null && ((Number) solid.value.color.evaluate(resolver)).intValue() == ((Number) otherSolid.color.evaluate(otherResolver)).intValue();
        }
        // Any subclass not checked above and not a nine-patch hits Assertions.unreachable and
        // counts as a mismatch.
        if (!(this instanceof NinePatchVariant)) {
            Assertions.unreachable();
            return false;
        }
        NinePatchVariant ninePatch = (NinePatchVariant) this;
        Object value = other.getInnerValue();
        NinePatchSpec otherNinePatch = value instanceof NinePatchSpec ? (NinePatchSpec) value : null;
        if (otherNinePatch == null) {
            return false;
        }
        NinePatchSpec thiz = ninePatch.value;
        if (!Equality.areEqual(thiz.imageUrl.evaluate(resolver), otherNinePatch.imageUrl.evaluate(otherResolver))) {
            return false;
        }
        EdgeInsetsSpec insets = thiz.insets;
        EdgeInsetsSpec otherInsets = otherNinePatch.insets;
        // A missing inset spec on the other side is a mismatch; the getClass call dereferences
        // this side's insets first.
        if (otherInsets == null) {
            insets.getClass();
            return false;
        }
        // The four insets are compared as longs, in the order bottom, left, right, top.
        if (((Number) insets.bottom.evaluate(resolver)).longValue() != ((Number) otherInsets.bottom.evaluate(otherResolver)).longValue()) {
            return false;
        }
        if (((Number) insets.left.evaluate(resolver)).longValue() != ((Number) otherInsets.left.evaluate(otherResolver)).longValue()) {
            return false;
        }
        if (((Number) insets.right.evaluate(resolver)).longValue() != ((Number) otherInsets.right.evaluate(otherResolver)).longValue()) {
            return false;
        }
        if (((Number) insets.top.evaluate(resolver)).longValue() != ((Number) otherInsets.top.evaluate(otherResolver)).longValue()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the wrapped spec of whichever of the five subclasses this is; any other subclass
     * reports unreachable and yields null.
     */
    public final Object getInnerValue() {
        if (this instanceof LinearGradientVariant) {
            return ((LinearGradientVariant) this).value;
        }
        if (this instanceof RadialGradientVariant) {
            return ((RadialGradientVariant) this).value;
        }
        if (this instanceof ImageVariant) {
            return ((ImageVariant) this).value;
        }
        if (this instanceof SolidVariant) {
            return ((SolidVariant) this).value;
        }
        if (this instanceof NinePatchVariant) {
            return ((NinePatchVariant) this).value;
        }
        Assertions.unreachable();
        return null;
    }

    @Override
    public final int hash() {
        // Once cached, the value is returned without looking at the spec again, so later changes
        // to the spec do not change the hash.
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        }
        // The class part keeps two kinds whose specs happen to hash equally from colliding.
        int hashCode = ReflectionHelper.kotlinClass(getClass()).hashCode();
        int hash;
        if (this instanceof LinearGradientVariant) {
            hash = ((LinearGradientVariant) this).value.hash();
        } else if (this instanceof RadialGradientVariant) {
            hash = ((RadialGradientVariant) this).value.hash();
        } else if (this instanceof ImageVariant) {
            hash = ((ImageVariant) this).value.hash();
        } else if (this instanceof SolidVariant) {
            hash = ((SolidVariant) this).value.hash();
        } else {
            if (!(this instanceof NinePatchVariant)) {
                Assertions.unreachable();
                // An unknown subclass returns 0 and leaves the cache empty.
                return 0;
            }
            hash = ((NinePatchVariant) this).value.hash();
        }
        // The sum wraps on int overflow. For example, a class hash of 100 plus a spec hash of 7
        // stores and returns 107.
        int combined = hashCode + hash;
        this.cachedHash = combined;
        return combined;
    }

    @Override
    public final JSONObject writeToJSON() {
        // Casts the value taken from the built-in parser component to BackgroundSerializer and
        // serializes this variant with the built-in parsing context.
        return ((BackgroundSerializer) BuiltInParserKt.getBuiltInParserComponent().F1.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
