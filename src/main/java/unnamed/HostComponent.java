/*
 * Codec subclass that owns its own command buffer. Each layout dispatch, with its canvas, layer,
 * coordinates and draw scope, is forwarded straight to that buffer.
 */
package unnamed;

public final class HostComponent extends WorkStateCodec {
    public final CommandBuffer delegate = new CommandBuffer();

    public HostComponent() {
        super(0);
    }

    public final void dispatchLayout(DrawCanvas canvas, GraphicsLayerRef layer, NodeCoordinates coordinates, DrawScopeImpl canvasDrawScope) {
        this.delegate.execute(canvas, layer, coordinates, canvasDrawScope);
    }
}
