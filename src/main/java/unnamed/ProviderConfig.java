/*
 * Pairs a required name with a Context. getClass on the name throws for null, while the context is
 * not checked.
 */
package unnamed;

import android.content.Context;

public final class ProviderConfig {

    public final String name;
    public final Context context;

    public ProviderConfig(Context context, String str) {
        str.getClass();
        this.name = str;
        this.context = context;
    }
}
