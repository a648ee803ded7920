/*
 * Context wrapper over the application context that bundles the image loader's engine, registries,
 * cache factory, options map, component list, target factory and logger, plus one static set of
 * default transition options. The component registry supplier is wrapped in a LazyValue at
 * construction and read back through getRegistry.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class ImageLoaderContext extends ContextWrapper {

    public static final TransitionOptions defaultOptions;

    /**
     * Not assigned by the constructor, so it stays null until set from outside.
     */
    public RequestOptionsHolder requestManager;
    public final LoaderEngine engine;
    public final TargetRegistry registry;
    public final CacheFactory memoryCache;
    public final List components;
    public final OptionsMap pool;
    public final TargetFactory targetFactory;
    public final LoaderLogger logger;
    public final int logLevel;

    public ImageLoaderContext(final Context context,
                       final LoaderEngine engine,
                       final RegistrySupplier ctx, final TargetRegistry delegate
            , final CacheFactory delegate2
            , final OptionsMap delegate3,
                       final List delegate4
            , final TargetFactory delegate5

            , final LoaderLogger delegate6) {
        // Wrapping the application context rather than the given one keeps this object from
        // retaining an activity context.
        super(context.getApplicationContext());
        this.engine = engine;
        this.registry = delegate;
        this.memoryCache = delegate2;
        this.components = delegate4;
        this.pool = delegate3;
        this.targetFactory = delegate5;
        this.logger = delegate6;
        // Fixed at 4 whatever the constructor arguments are.
        logLevel = 4;
        lazyRegistry = new LazyValue(ctx);
    }

    static {

        // Built once when the class loads and shared by every instance.
        final TransitionOptions options = new TransitionOptions();
        options.factory = TransitionFactories.DEFAULT;
        defaultOptions = options;
    }

    public final LazyValue lazyRegistry;

    public final ComponentRegistry getRegistry() {
        // Each call reads the LazyValue wrapped around the constructor's supplier and casts the
        // result.
        return ((ComponentRegistry) lazyRegistry.get());
    }
}
