/*
 * Memoizes a provider: the first get call invokes the wrapped provider once under a lock and
 * caches the result, and later calls return the cache without locking. The static lazy and
 * provider helpers wrap their argument only when it is not already a Lazy or a DoubleCheck2.
 */
package unnamed;

import dagger.Lazy;

import java.util.Objects;

import javax.inject.Provider;

public final class DoubleCheck2 implements Provider, Lazy {

    /**
     * Sentinel distinct from every real result, so a null result can still be cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider delegate;
    /**
     * Volatile so the unlocked read in get sees a fully published instance.
     */
    public volatile Object instance = UNINITIALIZED;


    public DoubleCheck2(Provider provider) {
        this.delegate = provider;
    }


    // Methods


    public static Lazy lazy(Provider provider) {
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        } else {
            return new DoubleCheck2(Objects.requireNonNull(provider));
        }
    }

    public static Provider provider(Factory provider) {
        Objects.requireNonNull(provider);
        if ((Object) provider instanceof DoubleCheck2) {
            return provider;
        } else {
            return new DoubleCheck2(provider);
        }
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();

                    // A recursive get from inside delegate.get may already have cached a value; a
                    // different second result is rejected.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". "
                                        + "This is likely due to a circular dependency."
                        );
                    }

                    instance = result;
                    // Dropping the delegate lets it be collected, since it is never called again
                    // after caching.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
