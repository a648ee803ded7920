/*
 * Describes the running device through the platform Build constants for manufacturer, model,
 * hardware and device name. The class has no instance fields, so equals, hashCode and toString all
 * read the same global values, and every instance reports the same hash and the same text.
 */
package unnamed;

import android.os.Build;

public final class DeviceIdData {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceIdData)) {
            return false;
        }
        if (!Equality.areEqual(Build.MANUFACTURER, Build.MANUFACTURER)) {
            return false;
        }
        if (!Equality.areEqual(Build.MODEL, Build.MODEL)) {
            return false;
        }
        if (!Equality.areEqual(Build.HARDWARE, Build.HARDWARE)) {
            return false;
        }
        return Equality.areEqual(Build.DEVICE, Build.DEVICE);
    }

    /**
     * Built from the same four Build values that equals reads, so the hash stays consistent with
     * it.
     */
    @Override
    public final int hashCode() {
        return Build.DEVICE.hashCode() + com.obvator.paylib.paylibdomain.api.deeplink.entity.b.a(Build.HARDWARE, com.obvator.paylib.paylibdomain.api.deeplink.entity.b.a(Build.MODEL, Build.MANUFACTURER.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The text lists the four values in the same order that equals checks them.
        StringBuilder sb = new StringBuilder("DeviceIdData(manufacturer=");
        sb.append(Build.MANUFACTURER);
        sb.append(", model=");
        sb.append(Build.MODEL);
        sb.append(", hardware=");
        sb.append(Build.HARDWARE);
        sb.append(", device=");
        return com.obvator.paylib.paylibdomain.api.deeplink.entity.c.a(sb, Build.DEVICE, ')');
    }
}
