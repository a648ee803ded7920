/*
 * Binder interface whose descriptor constant is built by replacing every '$' in the literal with
 * '.'.
 */
package unnamed;

import android.os.IInterface;

public interface ICustomTabsService extends IInterface {
    /** Binder interface descriptor. */
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$',
            '.');
}
