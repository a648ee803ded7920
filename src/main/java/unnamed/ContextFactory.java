/*
 * Serves as a multi-role factory whose int type selects behaviour. It creates resource model
 * loaders by type and builds a component graph of providers around its context. It also starts an
 * initializer on a one-thread executor, picks a MediaCodec adapter by API level, supplies the
 * connectivity service, and reads screen-size and action-bar metrics. Methods that read context
 * need it set first; the int-only constructor leaves it null for the caller, as create does.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;

import com.Galrarel.Map.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextFactory implements RequestHandler, ModelFactory, ServiceProvider, InstanceSupplier {

    /**
     * Builds a type-0 factory, which falls to the default branch in createModelLoader.
     */
    public static ContextFactory create(Context context) {
        ContextFactory factory = new ContextFactory(0);
        factory.context = context;
        return factory;
    }

    public Context context;
    public final int type;

    public ContextFactory(int type) {
        this.type = type;
    }

    /**
     * Both branches store the application context, so type 7 behaves the same as any other type
     * here.
     */
    public ContextFactory(Context context, int type) {
        this.type = type;
        switch (type) {
            case 7:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    public ContextFactory(int type, Context context, boolean flag) {
        this.type = type;
        this.context = context;
    }

    public ContextFactory(Context context, FallbackAdapterFactory adapterFactory) {
        this.type = 18;
        this.context = context;
    }

    @Override
    public void initialize(CornerShape cornerShape) {
        // Core size 0, a 15-second keep-alive and core timeout let the single worker thread exit
        // when idle; the task also receives the executor itself.
        ThreadPoolExecutor executor =
                new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), new NamedThreadFactory(0, "EmojiCompatInitializer"));
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new InitTask(this, cornerShape, executor, 4));
    }

    /**
     * Throws IllegalStateException when context is null. Otherwise it wires config, context,
     * factory and switching providers into a new ComponentHolder.
     */
    public ComponentHolder createComponent() {
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        ComponentHolder result = new ComponentHolder();
        result.configProvider = ProviderUtil.provide(CornerShape.DEFAULT);
        result.contextHolder = new ContextModule(context, 1);
        result.factoryProvider = ProviderUtil.provide(new SwitchingFactory(result.contextHolder, new ContextModule(result.contextHolder, 0), 0));
        result.decoderFactory = new SimpleFactory(result.contextHolder, 1);
        result.simpleProvider = ProviderUtil.provide(new SimpleFactory(result.contextHolder, 0));
        result.switchingProvider = ProviderUtil.provide(new SwitchingFactory(result.decoderFactory, result.simpleProvider, 1));
        // One shared instance feeds all three factories below.
        PairFactory pairFactory = new PairFactory(
                result.contextHolder, result.switchingProvider, new Counter(1), 0);
        // The model loader provider pairs three factories that share the same config provider,
        // switching provider and pairFactory instance.
        result.modelLoaderProvider =
                ProviderUtil.provide(
                        new PairFactory(
                                new ArgFactory(
                                        result.configProvider,
                                        result.factoryProvider,
                                        pairFactory,
                                        result.switchingProvider,
                                        result.switchingProvider),
                                new MultiFactory(
                                        result.contextHolder,
                                        result.factoryProvider,
                                        result.switchingProvider,
                                        pairFactory,
                                        result.configProvider,
                                        result.switchingProvider,
                                        result.switchingProvider),
                                new ExecutorFactory(
                                        result.configProvider, result.switchingProvider, pairFactory, result.switchingProvider),
                                1));
        return result;
    }


    @Override public MediaCodecAdapter createMediaCodecAdapter(AdapterRequest adapterRequest) throws IOException {
        // Asynchronous adapter on API 31+, or on API 28+ for Amazon TV devices.
        if (!(DeviceInfo.SDK_INT < 23 || (DeviceInfo.SDK_INT < 31 && !(this.context != null && DeviceInfo.SDK_INT >= 28 && this.context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen"))))) {
            // Reached, for example, on API 31, or on API 29 when the tv_screen feature is present;
            // API 29 without it, or any level below 23, uses the fallback below.
            int trackType = TrackTypes.toTrackType(adapterRequest.formatInfo.trackType);
            ThrowableUtil.logWarning("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(DeviceInfo.describeTrackType(trackType)));
            return new Timer2(trackType).create(adapterRequest);
        }
        return new FallbackAdapterFactory(5).create(adapterRequest);
    }

    /**
     * Width and smallest width of at most 600 dp reach the inner test. For example, 411x731 dp
     * returns 3 and 320 dp wide returns 2. 490x800 returns 4, because a width above 480 needs a
     * height of at most 640, and 700 dp wide returns 5.
     */
    public int getScreenSizeClass() {
        Configuration config = context.getResources().getConfiguration();
        int sw = config.screenWidthDp;
        int sh = config.screenHeightDp;

        if (config.smallestScreenWidthDp <= 600 && sw <= 600
                && (sw <= 960 || sh <= 720) && (sw <= 720 || sh <= 960)) {
            if (sw < 500 && (sw <= 640 || sh <= 480)
                    && (sw <= 480 || sh <= 640)) {
                if (sw >= 360) {
                    return 3;
                }
                return 2;
            }
            return 4;
        }
        return 5;
    }

    public int getActionBarHeight() {

        int widgetActionBarStyle=R.attr.actionBarStyle;
        TypedArray a = context.obtainStyledAttributes(null, Styleable.ATTRS, widgetActionBarStyle,0);

        // Index 13 is read as a layout dimension, with 0 when the attribute is absent.
        int actionbarHeight=a.getLayoutDimension(13,0);

        Resources res = context.getResources();
        boolean mEmbedTabs = context.getResources().getBoolean(
                R.bool.abc_action_bar_embed_tabs);
        // Without embedded tabs, the height is capped at the stacked action bar maximum.
        int mContentHeight = mEmbedTabs ?
                actionbarHeight :
                Math.min(actionbarHeight, res.getDimensionPixelSize(
                        R.dimen.abc_action_bar_stacked_max_height));

        // Recycled before returning, so the TypedArray is not reused after this point.
        a.recycle();
        return mContentHeight;

    }

    /**
     * Wraps a callable built from this factory and the item into a deferred result, adds a stage
     * with the fallback operator, and binds it to the current scheduler.
     */
    public ScheduledStage buildStream(String mediaItem) {
        MapEventsReceiver mapEventsReceiver = new MapEventsReceiver(12, this, mediaItem);
        DeferredResult deferred = Preconditions2.wrap(
                new CallableWrapper(mapEventsReceiver, 0));
        OperatorStage stage = new OperatorStage(deferred, Operators.FALLBACK, 2);
        TaskScheduler scheduler = SchedulerProvider.current();
        return new ScheduledStage(stage, scheduler, 1);
    }

    /**
     * Returns the connectivity system service; context must already be set.
     */
    @Override public Object get() {
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    /**
     * Types 4 to 6 get a ResourceLoader backed by this factory, and types 10 to 12 get
     * ResourceModelLoader variants 0 to 2. Type 13 asks urlLoader for an
     * Integer-to-AssetFileDescriptor loader. Every other type, including 0, 7 and 18, gets an
     * Integer-to-InputStream loader.
     */
    @Override public ModelLoader createModelLoader(AirQualityList urlLoader) {
        switch (type) {
            case 4:
                return new ResourceLoader(context, this);
            case 5:
                return new ResourceLoader(context, this);
            case 6:
                return new ResourceLoader(context, this);
            case 10:
                return new ResourceModelLoader(context, 0);
            case 11:
                return new ResourceModelLoader(context, 1);
            case 12:
                return new ResourceModelLoader(context, 2);
            case 13:
                return new ResourceLoader(context, urlLoader.getLoader(Integer.class, AssetFileDescriptor.class));
            default:
                return new ResourceLoader(context, urlLoader.getLoader(Integer.class, InputStream.class));
        }
    }
}
