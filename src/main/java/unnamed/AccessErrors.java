/*
 * Tells whether a throwable means access was denied: true only for an
 * android.system.ErrnoException whose errno equals OsConstants.EACCES.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;

public abstract class AccessErrors {

    public static boolean isAccessDenied(Throwable th) {
        return isEaccesErrno(th);
    }

    private static boolean isEaccesErrno(Throwable th) {
        return th instanceof ErrnoException && ((ErrnoException) th).errno == OsConstants.EACCES;
    }
}
