/*
 * Effect that draws nothing: apply advances the state to the given position with 0 and marks it
 * complete. EMPTY is a shared instance.
 */
package unnamed;

public final class EmptyRenderer extends AbstractEffect {
    public static final EmptyRenderer EMPTY = new EmptyRenderer(0, 0, 3);

    @Override
    public final void apply(RenderContext renderContext, Position position, RenderState state, Region region, Options options) {
        SharedUtils.advanceTo(state, position, 0);
        state.complete();
    }

    public EmptyRenderer(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
