/*
 * Base for layout passes over a widget group. It holds padding, margins and measured size, and
 * lays out one child at a time. layoutChild fills a shared MeasureSpec and hands it to a
 * WidgetMeasurer, then copies the measured size and baseline back onto the child. The measurer is
 * found lazily and copied from the parent container on first use. Subclasses supply applyBounds.
 */
package unnamed;

public abstract class AbstractLayoutPass extends WidgetGroup {
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public int marginLeft = 0;
    public int marginTop = 0;
    public boolean needsLayout = false;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    /**
     * Reused by every layoutChild call, so its result fields only hold until the next call.
     */
    public final MeasureSpec layoutCache = new MeasureSpec();
    public WidgetMeasurer solver = null;

    public abstract void applyBounds(int left, int top, int right, int bottom);

    @Override
    public final void markWidgetsInGroup() {
        // Only the first widgetCount slots are visited, and null slots are skipped.
        for (int i = 0; i < this.widgetCount; i++) {
            LayoutWidget widget = this.widgets[i];
            if (widget != null) {
                widget.inGroup = true;
            }
        }
    }

    public final void layoutChild(LayoutWidget widget, SizeBehavior horizontalBehavior, int horizontalSize, SizeBehavior verticalBehavior, int verticalSize) {
        WidgetMeasurer measurer;
        // take the measurer from the parent container when none is set yet
        while (true) {
            measurer = this.solver;
            if (measurer != null) {
                break;
            }
            LayoutWidget parent = this.parent;
            if (parent == null) {
                break;
            }
            this.solver = ((WidgetContainer) parent).measurer;
        }
        MeasureSpec spec = this.layoutCache;
        spec.horizontalBehavior = horizontalBehavior;
        spec.verticalBehavior = verticalBehavior;
        spec.horizontalSize = horizontalSize;
        spec.verticalSize = verticalSize;
        measurer.measure(widget, spec);
        // The results are read back from the same spec object the measurer just filled in.
        widget.setWidth(spec.measuredWidth);
        widget.setHeight(spec.measuredHeight);
        widget.hasBaseline = spec.hasBaseline;
        widget.setBaselineDistance(spec.baseline);
    }
}
