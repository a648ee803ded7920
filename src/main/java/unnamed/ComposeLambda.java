/*
 * Two-argument callback whose id picks one of three behaviors when invoked: id 0 attaches a view's
 * content, id 1 inserts an item into a sink unless a filter already shows it, and any other id
 * records drawing inputs on a restoration node and starts snapshot observation. target and payload
 * are cast inside each branch, so the id must match the objects passed to the constructor. Every
 * branch returns the same og5.a value.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeLambda extends g73 implements FoldOperation {
    /**
     * Only 0 and 1 are matched explicitly; every other value takes the last branch.
     */
    public final int id;
    public final Object target;
    public final Object payload;

    /**
     * Always builds the id 0 variant; the changed argument is not stored.
     */
    public ComposeLambda(AndroidComposeView view, FoldOperation content, int changed) {
        super(2);
        this.id = 0;
        this.target = view;
        this.payload = content;
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        og5 result = og5.a;
        switch (this.id) {
            case 0:
                {
                    ComposeContext composeContext = (ComposeContext) t1;
                    ((Number) t2).intValue();
                    ComposeRoot.attach((AndroidComposeView) this.target, (FoldOperation) this.payload, composeContext, ColorUtils.fromIndex(1));
                    return result;
                }
            case 1:
                {
                    int index = ((Number) t1).intValue();
                    MapItem visibleItem = (MapItem) t2;
                    ItemSink sink = (ItemSink) this.payload;

                    // Items the filter already shows are not inserted again
                    if (!((ItemFilter) this.target).visibleItems.contains(visibleItem.itemId)) {
                        sink.insert(index, visibleItem);
                        sink.updates.signal(result);
                    }
                    return result;
                }
            default:
                {
                    CanvasSource canvasSource = (CanvasSource) t1;
                    LayerHandle layerHandle = (LayerHandle) t2;
                    RestorationStateNode restoredState = (RestorationStateNode) this.target;
                    t73 node = restoredState.layoutNode;

                    // When node.E() is false, nothing is stored or observed and only pending is
                    // set.
                    if (node.E()) {
                        // The canvas source and layer handle are saved before observe is called,
                        // and pending is cleared only after observation is registered.
                        restoredState.canvasSource = canvasSource;
                        restoredState.layerHandle = layerHandle;
                        ObserverRegistry snapshotObserver = OwnerLookup.requireOwner(node).getSnapshotObserver();
                        LayerState sharedLayerState = RestorationStateNode.sharedLayerState;
                        snapshotObserver.observe(restoredState, RestorationListener.invalidateNode, (DrawBlock) this.payload);
                        restoredState.pending = false;
                    } else {
                        restoredState.pending = true;
                    }
                    return result;
                }
        }
    }

    public ComposeLambda(int id, Object target, Object payload) {
        super(2);
        this.id = id;
        this.target = target;
        this.payload = payload;
    }
}
