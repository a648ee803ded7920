/*
 * Switches an app component on or off through the PackageManager and logs the outcome through
 * WorkLogger. setComponentEnabled compares the requested state with the current one and writes
 * only when they differ. Any exception is caught and logged as an error rather than thrown.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public abstract class PackageManagerHelper {
    public static final String TAG = WorkLogger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class cls, boolean z) {
        String str = "disabled";
        String str2 = TAG;
        try {
            String name = cls.getName();
            int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
            // Only state 1 (enabled) counts as on, so a component in default state 0 counts as off
            // and a request for false on it is skipped. The write uses 1 or 2 for enabled or
            // disabled, and flag 1 asks not to kill the app.
            if (z != (componentEnabledSetting != 0 && componentEnabledSetting == 1)) {
                context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), z ? 1 : 2, 1);
                StringBuilder sb = new StringBuilder();
                sb.append(cls.getName());
                sb.append(" ");
                if (z) {
                    str = "enabled";
                }
                sb.append(str);
                WorkLogger.get().debug(str2, sb.toString());
                return;
            }
            WorkLogger.get().debug(str2, "Skipping component enablement for " + cls.getName());
        } catch (Exception e) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(cls.getName());
            sb2.append("could not be ");
            if (z) {
                str = "enabled";
            }
            sb2.append(str);
            WorkLogger.get().error(str2, sb2.toString(), e);
        }
    }
}
