/*
 * Builds an identifier from the secure Android ID, followed by a dash and the hash code of a
 * DeviceIdData made at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class DeviceIdProvider {
    public final Context context;
    public final DeviceIdData fallbackId;

    public DeviceIdProvider(Context context) {
        this.context = context;
        String manufacturer = Build.MANUFACTURER;
        // Each getClass() call throws NullPointerException if that Build field is null.
        manufacturer.getClass();
        String model = Build.MODEL;
        model.getClass();
        String hardware = Build.HARDWARE;
        hardware.getClass();
        String device = Build.DEVICE;
        device.getClass();
        manufacturer.getClass();
        model.getClass();
        hardware.getClass();
        device.getClass();
        this.fallbackId = new DeviceIdData();
    }

    public final String getDeviceId() {
        Object idResult;
        try {
            idResult = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        } catch (Throwable e) {
            idResult = new FailureResult2(e);
        }
        // When the lookup throws, the failure result gives an empty id, so the returned string
        // starts with the dash.
        String str = (String) (ResultUtils.failureOf(idResult) != null ? "" : idResult);
        return str + "-" + this.fallbackId.hashCode();
    }
}
