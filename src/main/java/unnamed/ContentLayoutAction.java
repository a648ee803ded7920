/*
 * Deferred layout call that captures its arguments at construction. On invoke it reads the index
 * source, rebinds spec to that index with Assertions2.withIndex, passes everything to
 * host.layoutContent and returns VoidResult.INSTANCE.
 */
package unnamed;

public final class ContentLayoutAction extends BaseLambda implements NoArgFunction {
    public final LayoutHost host;
    public final LayoutSpec spec;
    public final IndexSource indexProvider;
    public final long timestampUs;
    public final LayoutCallback callback;
    public final int slotIndex;
    public final boolean enabled;
    public final float fraction;
    public final boolean animate;

    public ContentLayoutAction(LayoutHost layoutHost, LayoutSpec layoutSpec, IndexSource indexSource, long j, LayoutCallback layoutCallback, int i, boolean z, float f, boolean z2) {
        super(0);
        this.host = layoutHost;
        this.spec = layoutSpec;
        this.indexProvider = indexSource;
        this.timestampUs = j;
        this.callback = layoutCallback;
        this.slotIndex = i;
        this.enabled = z;
        this.fraction = f;
        this.animate = z2;
    }

    @Override
    public final Object invoke() {
        IndexSource indexSource = this.indexProvider;
        // The index is read at invoke time, so any change between construction and invocation is
        // picked up.
        int c = indexSource.currentIndex();
        LayoutSpec spec = Assertions2.withIndex(this.spec, c);
        float f = this.fraction;
        boolean z = this.animate;
        LayoutHost layoutHost = this.host;
        layoutHost.layoutContent(spec, indexSource, this.timestampUs, this.callback, this.slotIndex, this.enabled, f, z);
        return VoidResult.INSTANCE;
    }
}
