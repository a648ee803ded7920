/*
 * Reads the installed version name from the package manager.
 */
package unnamed;

import android.content.Context;

// The installed app's version.
public final class AppInfo {
    private AppInfo() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            Logger4.error("AppInfo", "getVersionName", e);
            return null;
        }
    }
}
