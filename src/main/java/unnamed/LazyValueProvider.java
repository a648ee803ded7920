/*
 * Wraps the given function with SharedUtils.createBlockingWrapper and answers every get with that
 * wrapper's value, ignoring the context.
 */
package unnamed;

public final class LazyValueProvider implements KeyedProvider {
    public final ValueProvider lazyValue;

    public LazyValueProvider(Function0 function0) {
        this.lazyValue = SharedUtils.createBlockingWrapper(function0);
    }

    @Override
    public final Object get(ProviderContext context) {
        return this.lazyValue.getValue();
    }
}
