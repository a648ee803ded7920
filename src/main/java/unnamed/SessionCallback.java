/*
 * Receives the result of a LoaderState's load for its LoadCoordinator. A failure is forwarded as
 * is. A success stores the list, builds the processor and releases the queued callbacks.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class SessionCallback extends CornerShape {
    public final LoaderState holder;

    public SessionCallback(LoaderState loaderState) {
        this.holder = loaderState;
    }

    @Override
    public final void onFailed(Throwable throwable) {
        ((LoadCoordinator) this.holder.owner).onLoadFailed(throwable);
    }

    @Override
    public final void onLoaded(AirQualityList airQualityList) {
        LoaderState state = this.holder;
        state.repository = airQualityList;
        // On API 34 and above, exclusions come from PlatformExclusions; on older devices they come
        // from ColorUtils.defaultExclusions.
        state.processor = new CryptoWrapper((AirQualityList) state.repository, ((LoadCoordinator) state.owner).spanFactory, ((LoadCoordinator) state.owner).glyphChecker, Build.VERSION.SDK_INT >= 34 ? PlatformExclusions.get() : ColorUtils.defaultExclusions());
        LoadCoordinator coordinator = (LoadCoordinator) this.holder.owner;
        ArrayList arrayList = new ArrayList();
        ((ReadWriteLock) coordinator.lock).writeLock().lock();
        try {
            coordinator.loadState = 1;
            arrayList.addAll(coordinator.pendingCallbacks);
            coordinator.pendingCallbacks.clear();
        } finally {
            ((ReadWriteLock) coordinator.lock).writeLock().unlock();
        }
        coordinator.mainHandler.post(new DeferredCallRunnable(arrayList, coordinator.loadState, null));
    }
}
