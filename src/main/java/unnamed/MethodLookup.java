/*
 * Passes the class to MethodAccessor, whose constructor may throw NoSuchMethodException.
 */
package unnamed;

public final class MethodLookup extends MethodAccessor {
    public MethodLookup(Class cls) throws NoSuchMethodException {
        super(cls);
    }
}
