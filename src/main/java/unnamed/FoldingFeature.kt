/*
 * Describes a folding feature by its bounding rectangle, its kind and its state. The constructor
 * checks these once, and they are then read through read-only public fields. isSeparating is
 * derived from kind and state, and equals, hashCode and toString all use the same three fields.
 */
package unnamed

class FoldingFeature(bounds: BoundsRect,
                     type: FeatureKind,
                     state: FeatureKind) {

    @JvmField
    val bounds: BoundsRect
    @JvmField
    val type: FeatureKind
    @JvmField
    val state: FeatureKind

    /**
     * Calls Failures.illegalArgument only for bounds that are empty in both directions, so a
     * zero-width but tall rectangle passes. It also calls it for bounds offset from both edges:
     * left=5, top=3 fails, while left=5, top=0 passes.
     */
    init {
        // Size must not be 0
        if (bounds.right - bounds.left == 0 && bounds.bottom - bounds.top == 0) {
            Failures.illegalArgument("Bounds must be non zero")
        }
        // Bounding rectangle must start at the top or left window edge for folding features
        if (bounds.left != 0 && bounds.top != 0) {
            Failures.illegalArgument(
                ("Bounding rectangle must start at the top or "
                        + "left window edge for folding features")
            )
        }
        this.bounds = bounds
        this.type = type
        this.state = state
    }

    /**
     * True for any hinge, and for a fold only while its state is HALF_OPENED; type and state share
     * the FeatureKind enum.
     */
    fun isSeparating(): Boolean {
        return (type == FeatureKind.HINGE) || ((type == FeatureKind.FOLD)
                && (state == FeatureKind.HALF_OPENED))
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // For null, o?.javaClass is null and differs from the class, so false is returned before
        // the cast.
        if (FoldingFeature::class.java != o?.javaClass) {
            return false
        }
        val that: FoldingFeature = o as FoldingFeature
        return (bounds == that.bounds) && (type == that.type)
                && (state == that.state)
    }

    /**
     * Mixes the three hashes with multiplier 31, in the same field order that equals compares.
     */
    override fun hashCode(): Int {
        var result: Int = bounds.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + state.hashCode()
        return result
    }

    override fun toString(): String {
        return (FoldingFeature::class.java.simpleName + " { " + bounds + ", type=" + type + ", state=" + state
                + " }")
    }
}
