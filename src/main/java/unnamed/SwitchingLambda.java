/*
 * Zero-argument function whose action is chosen by switchIndex, and which always returns Unit.
 * Index 0 draws the owner's layer onto the owner's canvas. Any other index invalidates the layer
 * of the owner's next modifier, if there is one.
 */
package unnamed;

public final class SwitchingLambda extends Lambda implements Function0 {
    public final int switchIndex;
    public final LayoutModifierNode owner;

    public SwitchingLambda(LayoutModifierNode owner, int switchIndex){
        super(0);
        this.switchIndex = switchIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int switchIndex=this.switchIndex;
        Unit  unit = Unit.INSTANCE;
        LayoutModifierNode owner = this.owner;
        switch (switchIndex) {
            case 0:
                CanvasSource canvasSource = owner.canvas;
                owner.drawTo(canvasSource, owner.layer);
                return unit;
            default:
                LayoutModifierNode markerLayer = owner.nextModifier;
                // With no next modifier this branch does nothing.
                if (markerLayer != null) {
                    markerLayer.invalidateLayer();
                }

                return unit;
        }
    }
}
