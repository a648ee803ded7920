/*
 * Groups several injected providers and two module holders; closing it closes only the storage
 * connection obtained from connectionProvider.
 */
package unnamed;

import java.io.Closeable;

import javax.inject.Provider;

public final class ProviderRegistry implements Closeable {

    public Provider connectionProvider;

    public Provider firstProvider;

    public Provider secondProvider;

    public Provider thirdProvider;

    public Provider fourthProvider;

    public StorageModule firstHolder;

    public ClientModule secondHolder;

    @Override
    public final void close() {
        ((StorageConnection) connectionProvider.get()).close();
    }
}
