/*
 * Abstract Binder base implementing IServiceInterface, with a zero baseCode constant.
 */
package unnamed;

import android.os.Binder;

public abstract class AidlStub extends Binder implements IServiceInterface {
    public static final int baseCode = 0;

}
