package unnamed;

import android.content.Context;

// Full-version state for the forecast's locked parts: the purchase state kept by PreferencesStorage.
public final class LicenseManager {
    public static LicenseManager instance = null;
    public final Context context;

    public LicenseManager(Context context) {
        this.context = context;
    }

    public static LicenseManager getInstance(Context context) {
        if (instance == null) {
            instance = new LicenseManager(context);
        }
        return instance;
    }

    public final boolean isFullVersion() {
        return PreferencesStorage.getInstance(context).isPurchased();
    }
}
