/*
 * Builds four shared BsvSearchResultCallback constants once, when the class loads. Each wraps a
 * newly made ResultHandler, ResultMapper or ResultFilter. The second constructor argument depends
 * on FeatureFlags.enabled: with the flag on, the two handler-based callbacks get 25 and the other
 * two get 26. With it off, they get 28 and 29.
 */
package unnamed;

public abstract class ExecutorHolder2 {

    public static final BsvSearchResultCallback PRIMARY;

    public static final BsvSearchResultCallback QUATERNARY;

    public static final BsvSearchResultCallback SECONDARY;

    public static final BsvSearchResultCallback TERTIARY;

    static  {
        // These are reused temporaries, and each constant is assigned before its temporary is
        // overwritten for the next one.
        BsvSearchResultCallback handlerCallback;
        BsvSearchResultCallback mapperCallback;
        ResultHandler resultHandler = new ResultHandler(4);
        // The flag is read once into a local, so all four constants are built from the same value.
        boolean enabled = FeatureFlags.enabled;
        if (enabled) {
            handlerCallback = new BsvSearchResultCallback(resultHandler, 25);
        } else {
            handlerCallback = new BsvSearchResultCallback(resultHandler, 28);
        }
        PRIMARY = handlerCallback;
        ResultHandler secondHandler = new ResultHandler(5);
        if (enabled) {
            handlerCallback = new BsvSearchResultCallback(secondHandler, 25);
        } else {
            handlerCallback = new BsvSearchResultCallback(secondHandler, 28);
        }
        SECONDARY = handlerCallback;
        ResultMapper resultMapper = new ResultMapper(29);
        if (enabled) {
            mapperCallback = new BsvSearchResultCallback(resultMapper, 26);
        } else {
            mapperCallback = new BsvSearchResultCallback(resultMapper, 29);
        }
        TERTIARY = mapperCallback;
        ResultFilter resultFilter = new ResultFilter(0);
        if (enabled) {
            mapperCallback = new BsvSearchResultCallback(resultFilter, 26);
        } else {
            mapperCallback = new BsvSearchResultCallback(resultFilter, 29);
        }
        QUATERNARY = mapperCallback;
    }
}
