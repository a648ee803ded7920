/*
 * A zero-argument function whose result depends on kind. A kind of 0 returns the
 * ReceiptSendingFragment itself. Any other kind reads the PurchaseId stored under "purchaseId" in
 * the fragment's arguments and wraps it in PurchaseIdParams.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class PurchaseIdArgument extends Lambda implements Function0 {
    /**
     * A value of 0 returns the fragment, and any other value builds parameters from its arguments.
     */
    public final int kind;
    public final ReceiptSendingFragment fragment;

    public PurchaseIdArgument(ReceiptSendingFragment receiptSendingFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = receiptSendingFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                return fragment;
            default:
                // requireArguments throws IllegalStateException when the fragment has no arguments
                // bundle.
                Bundle bundleRequireArguments = fragment.requireArguments();
                PurchaseIdParams params = null;
                Serializable serializable;
                // From API 33 the lookup goes through PaylibBundleHelper, while older releases use
                // the untyped getSerializable.
                if (Build.VERSION.SDK_INT >= 33) {
                    serializable = PaylibBundleHelper.getPurchaseId(bundleRequireArguments);
                } else {
                    Serializable stored = bundleRequireArguments.getSerializable("purchaseId");
                    // A stored value of any other type is treated as absent.
                    serializable = (PurchaseId) (stored instanceof PurchaseId ? stored : null);
                }
                if (serializable != null) {
                    params = new PurchaseIdParams((PurchaseId) serializable, 4);
                } else {
                    // Reports a missing purchase id, and if this call returns, invoke returns
                    // null.
                    Assertions.failWithMessage("Required value was null.");
                }
                return params;
        }
    }
}
