/*
 * Wraps a provider so its value is produced lazily and then cached. The first get calls the
 * wrapped provider, stores the result and drops the provider, and later calls return the stored
 * object.
 */
package unnamed;

import javax.inject.Provider;

public final class DoubleCheck
implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider factory;
    public volatile Object instance;

    public static Provider of(Factory factory) {
        // Providers that already cache, this class or LazyProvider, are returned as they are, so
        // two caching layers are never stacked.
        if (!((Object) factory instanceof DoubleCheck) && !((Object) factory instanceof LazyProvider)) {
            factory.getClass();
            DoubleCheck doubleCheck = new DoubleCheck();
            doubleCheck.instance = UNINITIALIZED;
            doubleCheck.factory = factory;
            return doubleCheck;
        }
        return factory;
    }

    @Override
    public final Object get() {
        Object object = this.instance;
        Object res2 = UNINITIALIZED;
        if (object == res2) {
            Provider provider = this.factory;
            // A null factory means the value has already been stored by an earlier call, so
            // instance is read again.
            if (provider == null) {
                object = this.instance;
            } else {
                object = provider.get();
                this.instance = object;
                this.factory = null;
            }
        }
        return object;
    }
}
