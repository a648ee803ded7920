package unnamed;

import android.content.Context;

// Passes what the RuStore billing client finds bought on to the RuStore Pay billing.
public final class RuStoreListener {
    public final RuStoreBilling billing;
    public final Context context;

    public RuStoreListener(RuStoreBilling billing, Context context) {
        this.billing = billing;
        this.context = context;
    }
}
