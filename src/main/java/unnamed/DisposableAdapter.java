/*
 * Disposable whose close delegates to the static Disposable.n call.
 */
package unnamed;

import com.yandex.div.core.Disposable;

public final class DisposableAdapter implements Disposable {

    @Override
    public final void close() {
        Disposable.n();
    }
}
