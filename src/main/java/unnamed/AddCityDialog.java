/*
 * Options dialog for adding a city and for the map's alert categories. The one-argument
 * constructor builds the add-city layout and wires its four rows. The mode constructor only
 * records the mode. onApplyOptions fills a list of check boxes from data.
 */
package unnamed;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.Galrarel.Map.R;

// The map's "add city" options (mode 0), the alert categories shown on the map (mode 2) and the city just added (no mode).
public class AddCityDialog extends OptionsBase {
    /**
     * These fields are static, so every instance shares these values and they outlive each dialog.
     */
    public static String cityName = "";
    public static String stateName = "";
    public static String countryName = "";
    public static String primaryText = "";
    public static String secondaryText = "";
    public static int cityIndex = 0;
    public static int selectedChoice = 0;
    public static int selectedSource = 0;
    /**
     * This must hold an AlertCategory array before onApplyOptions runs.
     */
    public Object data;

    public AddCityDialog(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public AddCityDialog(Activity activity) {
        super(activity);
        // A failure is logged, not thrown, so the dialog may be left with only some of its rows
        // wired.
        try {
            initDialog(R.layout.optionsaddcity, 25, cityName);
            findViewById(R.id.IDAddCity).setOnClickListener(new SoundDialogHost(this, 0));
            findViewById(R.id.IDFollowBy).setOnClickListener(new SoundDialogHost(this, 1));
            findViewById(R.id.IDProvider).setOnClickListener(new SoundDialogHost(this, 2));
            findViewById(R.id.IDCityName).setOnClickListener(new SoundDialogHost(this, 3));
        } catch (Exception e) {
            Logger3.logException("AddCityDialog", e);
        }
    }

    public static int getProviderIndex() {
        // This returns the static selection, which is the same for every instance.
        return selectedSource;
    }

    // one box per alert category: checked when the map shows that category
    public final void onApplyOptions() {
        LinearLayout group = (LinearLayout) findViewById(R.id.linearLayout);
        for (AlertCategory category : (AlertCategory[]) data) {
            CheckBox box = new CheckBox(getContext());
            box.setText(category.getTitle(settings));
            box.setChecked(category.isVisible(0));
            // The tag tells OptionCheckHandler which category a toggled box belongs to.
            box.setTag(category);
            box.setOnCheckedChangeListener(new OptionCheckHandler(this, 2));
            group.addView(box);
        }
    }
}
