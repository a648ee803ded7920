/*
 * Runnable that stores a target object and an int argument and, when run, makes one deferred call
 * chosen by kind: an auth listener callback, a batch of init callbacks, a smooth scroll on a
 * calendar's RecyclerView or a plain one, or a NavigationBarItemView call. The list constructor
 * fixes kind 1 and the ListRecyclerView constructor fixes kind 4; the generic constructor takes
 * the kind as a parameter, and the target must then match the cast for that kind.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationBarItemView;

import java.util.ArrayList;
import java.util.List;

public final class DeferredCallRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    /**
     * The callbacks are copied into a new ArrayList, so later changes to the caller's list don't
     * affect run. A null list is rejected before the copy, and the Throwable is not stored.
     */
    public DeferredCallRunnable(List list, int i, Throwable th) {
        this.kind = 1;
        Checks.checkNotNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList(list);
        this.argument = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SdkAuthClient authInternal = (SdkAuthClient) this.target;
                ThrowableUtil callback = (ThrowableUtil) authInternal.listener;
                // A null listener turns this case into a no-op.
                if (callback != null) {
                    callback.handle(this.argument);
                    return;
                }
                return;
            case 1:
                List list = (ArrayList) this.target;
                int size = list.size();
                int i = 0;
                // Argument 1 calls onInitialized on every task; any other value calls onFailed on
                // every task. For example, argument 0 with three tasks makes three onFailed calls.
                if (this.argument != 1) {
                    while (i < size) {
                        ((BaseTask) list.get(i)).onFailed();
                        i++;
                    }
                    return;
                }
                while (i < size) {
                    ((BaseTask) list.get(i)).onInitialized();
                    i++;
                }
                return;
            case 2:
                ((CalendarController) this.target).recyclerView.smoothScrollToPosition(this.argument);
                return;
            case 3:
                ((NavigationBarItemView) this.target).j(this.argument);
                return;
            // Covers kind 4 and any unmapped kind, so the target is cast to RecyclerView here.
            default:
                ((RecyclerView) this.target).smoothScrollToPosition(this.argument);
                return;
        }
    }

    public DeferredCallRunnable(int i, ListRecyclerView recyclerView) {
        this.kind = 4;
        this.argument = i;
        this.target = recyclerView;
    }

    public DeferredCallRunnable(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.argument = i;
    }
}
