/*
 * The static block picks the compat helper once per process. A null sdkInt or a value of 34 or
 * more gives the modern helper, so 33 gives the legacy one. Subclasses supply only nextValue.
 */
package unnamed;

public abstract class SdkCompatFactory {
    public static final DefaultSdkCompat defaultInstance;
    public static final CompatHelper compatHelper;

    static {
        defaultInstance = new DefaultSdkCompat();
        Integer sdkInt = PlatformVersion.sdkInt;
        compatHelper = (sdkInt == null || sdkInt.intValue() >= 34) ? new ModernCompatHelper() : new LegacyCompatHelper();
    }

    public SdkCompatFactory() {
    }

    public abstract int nextValue(int count);

    /**
     * The int argument is ignored; it builds the same object as the no-argument constructor.
     */
    public SdkCompatFactory(int i) {
    }
}
