/*
 * Typed accessors for values passed in Bundles and Intents, plus small helpers for package-manager
 * flags and back-navigation callbacks. The getters use the platform overloads that take a Class,
 * available from API 33, and return null when the key is absent. Several getters return Object, so
 * callers must cast the result themselves.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.io.Serializable;

import ru.rustore.sdk.pay.model.SdkTheme;

public abstract class BundleExtras {

    public static Serializable getConsoleAppId(Bundle bundle) {

        // This accepts any Serializable under the key, not a narrower type.
        return bundle.getSerializable("console_app_id_value", Serializable.class);
    }

    public static Object getPaymentSuccessParams(Bundle bundle) {

        return bundle.getParcelable("PARAMETERS_KEY", com.obvator.paylib.paylibnative.ui.screens.paymentsuccess.b.class);
    }

    public static Object getWebPaymentStartParams(Bundle bundle) {

        return bundle.getParcelable("web_payment_screen_start_params", com.obvator.paylib.paylibnative.ui.screens.webpayment.viewobjects.a.class);
    }

    public static Object getErrorAction(Bundle bundle) {

        return bundle.getParcelable("ERROR_ACTION", com.obvator.paylib.paylibnative.ui.common.view.b.class);
    }

    public static PackageManager.ComponentInfoFlags getComponentInfoFlags() {
        // Wraps the raw flag value 8 in the API 33 flags type that PackageManager calls taking
        // ComponentInfoFlags expect.
        return PackageManager.ComponentInfoFlags.of(8L);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // A value of zero requests no extra flags.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static OnBackInvokedCallback toBackCallback(Object obj) {
        // This is an unchecked cast: a ClassCastException is thrown when obj is not an
        // OnBackInvokedCallback.
        return (OnBackInvokedCallback) obj;
    }

    public static Serializable getSdkTheme(Bundle bundle) {

        return bundle.getSerializable("SDK_THEME_TAG", SdkTheme.class);
    }

    public static Object getResultReceiver(Intent intent) {

        return intent.getParcelableExtra("RESULT_RECEIVER", ResultReceiver.class);
    }

    public static Object getPreviousScreen(Bundle bundle) {

        return bundle.getParcelable("previous_screen", com.obvator.paylib.paylibnative.ui.routing.e.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackCallback backCallback) {

        // BackCallback must implement OnBackInvokedCallback for this call to compile. The value
        // 1000000 is passed as the registration priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallback);
    }

    public static Serializable getPaymentType(Bundle bundle) {

        return bundle.getSerializable("PAYMENT_TYPE_TAG", PaymentType.class);
    }

    public static Object getConfirmationPendingIntent(Intent intent) {

        return intent.getParcelableExtra("CONFIRMATION_PENDING_INTENT", PendingIntent.class);
    }

    public static Object getMobileConfirmStartParams(Bundle bundle) {

        return bundle.getParcelable("param_mobile_confirmation_start_params", com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.viewobjects.a.class);
    }
}
