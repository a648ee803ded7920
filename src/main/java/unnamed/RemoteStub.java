/*
 * Abstract Binder subclass that also declares RemoteInterface and fixes INTERFACE_VERSION at 0.
 */
package unnamed;

import android.os.Binder;

public abstract class RemoteStub extends Binder implements RemoteInterface
{
    public static final int INTERFACE_VERSION = 0;
}
