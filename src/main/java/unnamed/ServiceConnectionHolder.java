/*
 * Concrete ServiceConnectionBase that passes a custom tabs service and its component name straight
 * to the base constructor.
 */
package unnamed;

import android.content.ComponentName;

public final class ServiceConnectionHolder extends ServiceConnectionBase {
    public ServiceConnectionHolder(ICustomTabsService iCustomTabsService, ComponentName componentName) {
        super(iCustomTabsService, componentName);
    }
}
