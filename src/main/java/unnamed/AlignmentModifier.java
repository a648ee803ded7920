/*
 * Static helpers here place a Placeable at a packed offset, and each first clears the placeable if
 * it is a ClearableResource. placeAt puts x in the high 32 bits and y in the low 32 bits.
 * placeInDirection puts the child at the start edge. That is offset 0 when the direction is Ltr or
 * the width is 0, and otherwise the right edge, at width minus child width.
 */
package unnamed;

public abstract class AlignmentModifier implements LayoutModifier {

    public static final void clearPending(AlignmentModifier modifier, Placeable placeable) {
        if (placeable instanceof ClearableResource) {
            ClearableResource clearable = (ClearableResource)placeable;
            clearable.clear();
        }

    }

    public static void placeAt(AlignmentModifier modifier, Placeable place, int x, int y) {
        long packed = 0L;
        // Masking stops a negative y from sign-extending into the x half; x=3, y=-1 packs to
        // 0x00000003FFFFFFFF.
        packed |= (long)y & 0xFFFFFFFFL;
        packed |= (long)x << 32;
        clearPending(modifier, place);
        place.placeWithLayer(OffsetUtils.pack(packed, place.layoutDirection), 0.0F, (ActionFunction) null);
    }

    public static void placeInDirection(AlignmentModifier planner, Placeable place) {
        DefaultLayerBlock layerBlock = DefaultLayerBlock.INSTANCE;
        if (planner.getLayoutDirection() == LayoutDirection.Ltr || planner.getWidth() == 0) {
            clearPending(planner, place);
            place.placeWithLayer(OffsetUtils.pack(0L, place.layoutDirection), 0.0F, layerBlock);
        } else {
            // Only the x half is set, so y stays 0; a width of 100 with a 40-wide child gives
            // x=60.
            long packed = (long)(planner.getWidth() - place.width) << 32;
            clearPending(planner, place);
            place.placeWithLayer(OffsetUtils.pack(packed, place.layoutDirection), 0.0F, layerBlock);
        }

    }

    /**
     * Always NaN, whatever the density.
     */
    public float firstBaseline(Density density) {
        return Float.NaN;
    }


  

   public abstract LayoutDirection getLayoutDirection();

   
   public abstract int getWidth();

}
