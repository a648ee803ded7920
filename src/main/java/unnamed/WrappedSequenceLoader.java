/*
 * Every loading call is forwarded to the delegate unchanged, and its result is returned as is. The
 * constructor also keeps a list built from the given items, which none of these methods read.
 */
package unnamed;

import java.util.List;

public final class WrappedSequenceLoader implements SequenceLoader {
    public final SequenceLoader delegate;
    public final ItemList loadables;

    /**
     * Delegate is not checked here; a null one makes each forwarding call throw
     * NullPointerException.
     */
    public WrappedSequenceLoader(SequenceLoader delegate, List list) {
        this.delegate = delegate;
        this.loadables = ItemList.copyOf(list);
    }

    @Override
    public final long getBufferedPositionUs() {
        return this.delegate.getBufferedPositionUs();
    }

    @Override
    public final long getNextLoadPositionUs() {
        return this.delegate.getNextLoadPositionUs();
    }

    @Override
    public final boolean continueLoading(LoadingState loadingState) {
        return this.delegate.continueLoading(loadingState);
    }

    @Override
    public final boolean isLoading() {
        return this.delegate.isLoading();
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        this.delegate.reevaluateBuffer(positionUs);
    }
}
