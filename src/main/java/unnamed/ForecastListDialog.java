package unnamed;

import android.app.Activity;

// The alert kinds of one category (alertMode: the category's weather type, 12 and 13 the lists without colour).
public class ForecastListDialog extends OptionsBase {
    public static int alertMode = 12;
    public Object alertKinds;
    public AlertCategory category;

    public ForecastListDialog(Activity activity) {
        super(activity);
    }
}
