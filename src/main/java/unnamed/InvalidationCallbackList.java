/*
 * Remote callback list bound to a MultiInstanceInvalidationService; when the process behind a
 * registered callback dies, its Integer cookie is removed from the service's c collection.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        super();
        this.service = multiInstanceInvalidationService;
    }

    @Override  // android.os.RemoteCallbackList
    public final void onCallbackDied(IInterface callback, Object cookie) {
        ((InvalidationCallback)callback).getClass();
        // The getClass calls throw NullPointerException for a null callback or cookie before
        // anything is removed.
        cookie.getClass();
        this.service.c.remove(((Integer)cookie));
    }
}
