/*
 * Layout coordinator that measures its node through a measure modifier and draws the wrapped
 * coordinator beneath it. A measure delegate exists from construction when the node has a
 * lookahead root, or later through ensureDelegate, and it answers alignment queries. A shared
 * one-pixel stroke paint outlines the bounds when the owner shows layout bounds.
 */
package unnamed;

import android.graphics.Paint;

public final class ModifierCoordinator extends LayoutCoordinator {
    public static final PremiumFeature boundsPaint;
    public MeasureModifier modifier;
    public MeasureDelegate measureDelegate;

    static {
        PremiumFeature feature = Equality.createPaint();
        long colorValue = ColorPalette.boundsColor;
        Paint paint = (Paint) feature.nativePaint;
        paint.setColor(ColorUtils.toArgb(colorValue));
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.STROKE);
        boundsPaint = feature;
    }

    public ModifierCoordinator(LayoutTreeNode layoutNode, MeasureModifier modifier) {
        super(layoutNode);
        this.modifier = modifier;
        this.measureDelegate = layoutNode.lookaheadRoot != null ? new MeasureDelegate(this) : null;
        // A modifier whose node has bit 0x200 set in kindSet is rejected here, as in setModifier.
        if ((((NodeElement) modifier).node.kindSet & 0x200) != 0) {
            ErrorThrower.raiseError();
            throw null;
        }
    }

    @Override
    public final void draw(DrawCanvas canvas, DrawLayer options) {
        this.wrapped.drawContent(canvas, options);
        if (Preconditions2.requireOwner(layoutNode).getShowLayoutBounds()) {
            LayoutCoordinator parentNode = wrapped;
            // The outline is skipped unless this coordinator differs from the wrapped one in size
            // or offset.
            if (parentNode == null || (SizeUtils.sizeEquals(measuredSize, parentNode.measuredSize) && OffsetUtils.offsetEquals(parentNode.position, 0L))) {
                return;
            }
            long size = this.measuredSize;
            // measuredSize packs width in the high 32 bits and height in the low 32; a size of 100
            // by 50 draws from 0.5,0.5 to 99.5,49.5, which keeps the one-pixel stroke inside the
            // bounds.
            float halfWidth = (int) (size >> 32);
            float halfHeight = (int) (size & 0xFFFFFFFFL);
            canvas.drawRect(0.5f, 0.5f, halfWidth - 0.5f, halfHeight - 0.5f, boundsPaint);
        }
    }

    @Override
    public final void placeAt(long position, float alpha, ActionCallback2 block) {
        placeSelf(position, alpha, block);
        if (!shallowPlacing) {
            onPlaced();
            placeDelegate().onNodePlaced();
            // getClass throws NullPointerException when wrapped is null.
            wrapped.getClass();
        }
    }

    @Override
    public final int alignmentLinePosition(AlignmentKey line) {
        MeasureDelegateBase delegate = measureDelegate;
        if (delegate != null) {
            ReadSet lookaheadMeasuredLines = delegate.measuredLines;
            int index = lookaheadMeasuredLines.indexOf(line);
            // Lines the lookahead delegate never measured report Integer.MIN_VALUE.
            return index >= 0 ? lookaheadMeasuredLines.values[index] : Integer.MIN_VALUE;
        }
        return Equality.defaultAlignmentLine(this, line);
    }

    public final void setModifier(MeasureModifier modifier) {
        // Same rule as the constructor: an equal modifier, or one without bit 0x200, is stored.
        if (modifier.equals(this.modifier) || (((NodeElement) modifier).node.kindSet & 0x200) == 0) {
            this.modifier = modifier;
            return;
        }
        ErrorThrower.raiseError();
    }

    @Override
    public final void ensureDelegate() {
        if (this.measureDelegate == null) {
            this.measureDelegate = new MeasureDelegate(this);
        }
    }

    @Override
    public final MeasureDelegateBase getDelegate() {
        return measureDelegate;
    }

    @Override
    public final NodeElement getTail() {
        return ((NodeElement) modifier).node;
    }

    @Override
    public final MeasuredItem measure(long position) {
        // The argument becomes the constraints for this pass before the modifier measures against
        // the wrapped coordinator.
        setConstraints(position);
        MeasureModifier measureModifier = modifier;
        this.wrapped.getClass();
        LayoutCoordinator wrapped = this.wrapped;
        setMeasureResult(measureModifier.measure(this, wrapped, position));
        onMeasured();
        return this;
    }
}
