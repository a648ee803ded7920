/*
 * A Binder interface type that extends IInterface and declares no members of its own.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {
}
