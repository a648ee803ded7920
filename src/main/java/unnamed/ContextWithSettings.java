/*
 * Immutable pairing of an Android Context with a PayServiceConnector, both kept as given in public
 * final fields.
 */
package unnamed;

import android.content.Context;

public final class ContextWithSettings {
    public final  Context context;
    public final  PayServiceConnector settings;

    public ContextWithSettings( Context context,  PayServiceConnector payServiceConnector) {
        this.context = context;
        this.settings = payServiceConnector;
    }
}
