/*
 * Static helpers that read typed values out of a Bundle by fixed keys, and wrap a few
 * PackageManager and back-navigation calls. The Bundle reads use the class-checked getSerializable
 * and getParcelable overloads, which return null when the key is absent or the stored value is not
 * of the requested class.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.io.Serializable;

import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.Url;

public abstract class PaylibBundleHelper {
    public static PackageManager.ResolveInfoFlags createResolveInfoFlags() {
        // No resolve flags are set; the flags value is zero.
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static Serializable getPurchaseId(Bundle bundle) {
        return bundle.getSerializable("purchaseId", PurchaseId.class);
    }

    public static Object getParameters(Bundle bundle) {
        return bundle.getParcelable("PARAMETERS_KEY", com.obvator.paylib.paylibnative.ui.screens.paymenterror.d.class);
    }

    public static void requirePackageInfo(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags packageInfoFlags)
            throws PackageManager.NameNotFoundException {
        // The PackageInfo is discarded. The call only matters for the NameNotFoundException it
        // throws when the package is not installed.
        packageManager.getPackageInfo(packageName, packageInfoFlags);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        // Priority 0 is the dispatcher's default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, onBackInvokedCallback);
    }

    public static Serializable getPurchaseResult(Bundle bundle) {
        return bundle.getSerializable("purchaseResult", LookupBase.class);
    }

    public static Serializable getAuthUrl(Bundle bundle) {
        return bundle.getSerializable("authUrl", Url.class);
    }
}
