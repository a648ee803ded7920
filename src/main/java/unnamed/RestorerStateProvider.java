/*
 * Supplies a Bundle for saved state in one of two modes chosen by the constructor. Mode 1
 * registers itself with a StateRegistry under "androidx.savedstate.Restarter" and saves the
 * entries of its LinkedHashSet under "classes_to_restore". Mode 0 wraps an ActivityBase and
 * returns an empty Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class RestorerStateProvider implements StateProvider {
    public final int kind;
    public final Object source;

    public RestorerStateProvider(StateRegistry registry) {
        this.kind = 1;
        this.source = new LinkedHashSet();
        // Registration happens inside the constructor, so the registry holds this instance from
        // construction on.
        registry.c("androidx.savedstate.Restarter", this);
    }

    public final Bundle a() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                Bundle bundle = new Bundle();
                ((ActivityBase) obj).getDelegate().getClass();
                return bundle;
            default:
                KeyValuePair[] pairs = new KeyValuePair[0];
                Bundle restoreBundle = AgreementUtils.j((KeyValuePair[]) Arrays.copyOf(pairs, pairs.length));
                Collection collection = (Collection) CollectionUtils.C0((LinkedHashSet) obj);
                // An ArrayList returned by CollectionUtils.C0 is stored as is; any other
                // collection is copied into a new ArrayList.
                restoreBundle.putStringArrayList("classes_to_restore", collection instanceof ArrayList ? (ArrayList) collection : new ArrayList(collection));
                return restoreBundle;
        }
    }

    public RestorerStateProvider(ActivityBase activityBase) {
        this.kind = 0;
        this.source = activityBase;
    }
}
