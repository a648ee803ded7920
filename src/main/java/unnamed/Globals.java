/*
 * Holds one shared dispatcher handle, set at class load to MainDispatchers.main.
 */
package unnamed;

public abstract class Globals {
    public static final HandlerHolder sharedDefault;

    static {
        DefaultContext defaultContext = Defaults.context;
        sharedDefault = MainDispatchers.main;
    }
}
