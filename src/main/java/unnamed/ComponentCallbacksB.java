/*
 * Empties the owner's whole cache on any configuration change, low-memory signal or trim request.
 * It locks on the owner, so each clear is serialized with other code synchronized on that object.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class ComponentCallbacksB implements ComponentCallbacks2 {
    public final MemoryCacheOwner memoryCache;

    public ComponentCallbacksB(MemoryCacheOwner memoryCache) {
        this.memoryCache = memoryCache;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        MemoryCacheOwner owner = this.memoryCache;
        synchronized (owner) {
            owner.cache.clear();
        }
    }

    @Override
    public final void onLowMemory() {
        MemoryCacheOwner owner = this.memoryCache;
        synchronized (owner) {
            owner.cache.clear();
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        MemoryCacheOwner owner = this.memoryCache;
        // The level is ignored, so even the mildest trim request empties the whole cache.
        synchronized (owner) {
            owner.cache.clear();
        }
    }
}
