package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;

// Colour helpers.
public final class ColorUtils {
    private ColorUtils() {
    }

    public static ColorStateList colorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    public static boolean isNightMode(Context context) {
        Context c = AppContext.get(context);
        return (c != null) && (c.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
