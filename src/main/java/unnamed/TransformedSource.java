/*
 * Single-value source that subscribes to its upstream through an observer chosen by kind. Each
 * observer is given the downstream observer and this instance, whose transform it can read.
 */
package unnamed;

public final class TransformedSource extends AsyncSource {
    public final AsyncSource source;
    public final ActionCallback2 transform;
    public final int kind;

    /**
     * The two-argument constructor defaults kind to 1.
     */
    public TransformedSource(AsyncSource source, ActionCallback2 actionCallback2) {
        this.kind = 1;
        this.source = source;
        this.transform = actionCallback2;
    }

    public TransformedSource(AsyncSource source, ActionCallback2 actionCallback2, int n) {
        this.kind = n;
        this.source = source;
        this.transform = actionCallback2;
    }

    @Override // unnamed.AsyncSource
    public final void subscribe(SingleObserver singleObserver) {
        int kind = this.kind;
        AsyncSource source = this.source;
        // Kind 0 uses MappingObserver, 1 and 2 both use PointerInputEvent with the codes 16 and
        // 17, and any other kind uses StatefulObserver.
        switch (kind) {
            case 0: {
                source.subscribe(new MappingObserver(singleObserver, this));
                break;
            }
            case 1: {
                source.subscribe(new PointerInputEvent(16, singleObserver, this));
                break;
            }
            case 2: {
                source.subscribe(new PointerInputEvent(17, singleObserver, this));
                break;
            }
            default: {
                source.subscribe(new StatefulObserver(singleObserver, this));
            }
        }
    }
}
