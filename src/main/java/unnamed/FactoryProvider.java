/*
 * Supplies zero-argument factories as shared constants. Each constant carries a factoryId, and
 * invoke switches on it to construct a new object of one fixed type per id. Every call to invoke
 * returns a fresh instance, so a constant holds no state beyond its id. Ids 0 through 28 map to
 * specific types, and any other id falls through to a NoopProvider, including the one held by
 * FACTORY_29. The first constructor argument is 0 for every constant and goes unchanged to the
 * Lambda superclass.
 */
package unnamed;

public final class FactoryProvider extends Lambda implements Function0 {
    public static final FactoryProvider FACTORY_0 = new FactoryProvider(0,0);
    public static final FactoryProvider FACTORY_1 = new FactoryProvider(0,1);
    public static final FactoryProvider FACTORY_2 = new FactoryProvider(0,2);
    public static final FactoryProvider FACTORY_3 = new FactoryProvider(0,3);
    public static final FactoryProvider FACTORY_4 = new FactoryProvider(0,4);
    public static final FactoryProvider FACTORY_5 = new FactoryProvider(0,5);
    public static final FactoryProvider FACTORY_6 = new FactoryProvider(0,6);
    public static final FactoryProvider FACTORY_7 = new FactoryProvider(0,7);
    public static final FactoryProvider FACTORY_8 = new FactoryProvider(0,8);
    public static final FactoryProvider FACTORY_9 = new FactoryProvider(0,9);
    public static final FactoryProvider FACTORY_10 = new FactoryProvider(0,10);
    public static final FactoryProvider FACTORY_11 = new FactoryProvider(0,11);
    public static final FactoryProvider FACTORY_12 = new FactoryProvider(0,12);
    public static final FactoryProvider FACTORY_13 = new FactoryProvider(0,13);
    public static final FactoryProvider FACTORY_14 = new FactoryProvider(0,14);
    public static final FactoryProvider FACTORY_15 = new FactoryProvider(0,15);
    public static final FactoryProvider FACTORY_16 = new FactoryProvider(0,16);
    public static final FactoryProvider FACTORY_17 = new FactoryProvider(0,17);
    public static final FactoryProvider FACTORY_18 = new FactoryProvider(0,18);
    public static final FactoryProvider FACTORY_19 = new FactoryProvider(0,19);
    public static final FactoryProvider FACTORY_20 = new FactoryProvider(0,20);
    public static final FactoryProvider FACTORY_21 = new FactoryProvider(0,21);
    public static final FactoryProvider FACTORY_22 = new FactoryProvider(0,22);
    public static final FactoryProvider FACTORY_23 = new FactoryProvider(0,23);
    public static final FactoryProvider FACTORY_24 = new FactoryProvider(0,24);
    public static final FactoryProvider FACTORY_25 = new FactoryProvider(0,25);
    public static final FactoryProvider FACTORY_26 = new FactoryProvider(0,26);
    public static final FactoryProvider FACTORY_27 = new FactoryProvider(0,27);
    public static final FactoryProvider FACTORY_28 = new FactoryProvider(0,28);
    public static final FactoryProvider FACTORY_29 = new FactoryProvider(0,29);
    /**
     * Selects the branch taken in invoke; it is final, so a given constant always builds the same
     * type.
     */
    public final int factoryId;

    /**
     * n is handed unchanged to the Lambda superclass; only factoryId affects what invoke builds.
     */
    public FactoryProvider(int n,int factoryId) {
        super(n);
        this.factoryId = factoryId;
    }

    @Override
    public final Object invoke() {
        // An id without a case does not fail; it quietly yields a NoopProvider. A new product type
        // therefore needs its own case here as well as a constant.
        switch (this.factoryId) {
            case 0:
                return new ContextAware();
            case 1:
                return new BundleReader();
            case 2:
                return new RequestBuilder();
            case 3:
                return new ResponseCache();
            case 4:
                return new SocketPool();
            case 5:
                return new ColorPalette();
            case 6:
                return new DecoderRegistry();
            case 7:
                return new ProgressTracker();
            case 8:
                return new EventBus();
            case 9:
                return new TimerTask();
            case 10:
                return new TextSizer();
            case 11:
                return new AlphaBlender();
            case 12:
                return new UrlBuilder();
            case 13:
                return new ViewCounter();
            case 14:
                return new GestureDetector2();
            case 15:
                return new AudioTrack2();
            case 16:
                return new BitmapPool();
            case 17:
                return new CouponListParser();
            case 18:
                return new VideoDecoder();
            case 19:
                return new DateFormatter();
            case 20:
                return new EmptyHolder2();
            case 21:
                return new NetworkErrorMapper();
            case 22:
                // This is the only case that sets a field after construction: the new LocaleHolder
                // gets Locales.ROOT as its locale before it is returned.
                LocaleHolder localeHolder = new LocaleHolder();
                localeHolder.locale = Locales.ROOT;
                return localeHolder;
            case 23:
                return new FileCache();
            case 24:
                // Cases 24 and 27 build composites: a new QueryRequest(11) inside an
                // ObservableQuery, and a new CallbackAdapter inside a ThreadGuard. Each call
                // therefore gets its own inner object too.
                return new ObservableQuery(new QueryRequest(11));
            case 25:
                return new LayoutCache();
            case 26:
                return new IconLoader();
            case 27:
                return new ThreadGuard(new CallbackAdapter());
            case 28:
                return new ImageScaler();
        }
        // Reached for id 29 and for any id outside 0 to 28.
        return new NoopProvider();
    }
}
