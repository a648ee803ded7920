// Stand-in for androidx CallbackToFutureAdapter (not served here): turns a callback into a Guava ListenableFuture.
package androidx.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {
    }

    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    public static <T> ListenableFuture<T> getFuture(Resolver<T> callback) {
        SettableFuture<T> future = SettableFuture.create();
        try {
            callback.attachCompleter(new Completer<>(future));
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }

    /**
     * A completer dropped without being set leaves the future pending here; the library then fails
     * it.
     */
    public static final class Completer<T> {
        private final SettableFuture<T> future;

        Completer(SettableFuture<T> future) {
            this.future = future;
        }

        public boolean set(T value) {
            return future.set(value);
        }

        public boolean setException(Throwable t) {
            return future.setException(t);
        }
    }
}
