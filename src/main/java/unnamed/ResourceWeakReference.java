/*
 * Weakly references a ResourceHolder while holding its key and cacheable flag strongly, so both
 * stay readable after the holder is collected and this reference is enqueued on the given queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference<ResourceHolder> {
    public final ResourceKey key;
    public final boolean cacheable;

    public Resource resource;

    public ResourceWeakReference(
            ResourceKey resourceKey,
            ResourceHolder resourceHolder,
            ReferenceQueue<? super ResourceHolder> referenceQueue) {
        super(resourceHolder, referenceQueue);
        ArgumentValidator.checkNotNull(resourceKey, "Argument must not be null");
        key = resourceKey;
        // Copied at construction, so a null holder throws here.
        cacheable = resourceHolder.cacheable;
        resource = null;
    }
}
