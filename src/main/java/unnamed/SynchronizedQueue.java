/*
 * Wraps SimpleQueue so offer and poll run under one shared lock object and cannot interleave;
 * offer also rejects null elements before taking the lock.
 */
package unnamed;

public final class SynchronizedQueue extends SimpleQueue {
    public final Object lock = new Object();

    public SynchronizedQueue(int i) {
        super(i);
    }

    @Override
    public final boolean offer(Object element) {
        element.getClass();
        boolean e;
        synchronized (lock) {
            e = super.offer(element);
        }
        return e;
    }

    @Override
    public final Object poll() {
        Object g;
        synchronized (lock) {
            g = super.poll();
        }
        return g;
    }
}
