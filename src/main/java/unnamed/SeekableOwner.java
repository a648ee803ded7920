/*
 * A lookahead placeable that stores the ModifierCoordinator it wraps, so that it can measure
 * through that coordinator's layout modifier. measure computes an alignment position and caches it
 * in alignmentLines. seekTo applies the constraints, runs the modifier against the wrapped node's
 * lookahead placeable, applies the result and returns itself.
 */
package unnamed;

public final class SeekableOwner extends LookaheadPlaceable {
    public final ModifierCoordinator source;

    public SeekableOwner(ModifierCoordinator modifierCoordinator) {
        super(modifierCoordinator);
        this.source = modifierCoordinator;
    }

    @Override
    public final int measure(AlignmentLine alignmentLine) {
        // The computed position is cached in alignmentLines under the same line before it is
        // returned.
        int i = Equality.alignmentPosition(this, alignmentLine);
        alignmentLines.put(alignmentLine, i);
        return i;
    }

    @Override
    public final Placeable seekTo(long j) {
        // The constraints are applied first, so the measure result applied below is paired with
        // them.
        applyConstraints(j);
        new PackedConstraints(j);
        ModifierCoordinator modifierCoordinator = this.source;
        LayoutModifier layoutModifier = modifierCoordinator.modifier;
        LayoutModifierNode layoutModifierNode = modifierCoordinator.wrappedNode;
        LookaheadPlaceable lookahead = layoutModifierNode.getLookaheadPlaceable();
        // The modifier measures the wrapped node's lookahead placeable with the same packed
        // constraints j.
        LookaheadPlaceable.applyMeasureResult(this, layoutModifier.measureLayout(this, lookahead, j));
        return this;
    }
}
