/*
 * Stores one graph option from a checkbox in the 10-day options dialog and then applies the
 * dialog. Each listener is bound to a fixed index that picks the option. Every branch writes the
 * new checked state through the dialog's settings, using its owner activity, and then calls
 * onOkClicked(null) so the change takes effect at once.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Dialog whose settings receive each change and whose onOkClicked ends every branch.
     */
    public final Options10DayDialog ctx;
    /**
     * Option selector: 0 graph low, 1 graph high, 2 day count, 3 precipitation amount, 4 UV, 5
     * humidity, 6 precipitation chance, 7 icon, 8 moon, 9 wind, 10 geomagnetic, any other value
     * digits.
     */
    public final int index;

    public CheckChangeListener(Options10DayDialog context, int index) {
        this.index = index;
        this.ctx = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (index != 0) {
            switch (index) {
                case 1:
                    MapWidgetSettings settings = ctx.settings;
                    android.app.Activity activity = ctx.getOwnerActivity(); // the graph options' own activity: the map or the full-screen forecast
                    // Concatenating the int 0 yields keys such as ShowGraphHigh_0; every key built
                    // in this method carries the same _0 suffix.
                    settings.options.setBoolean("ShowGraphHigh_" + 0, isChecked);
                    settings.saveOptions(activity, true);
                    ctx.onOkClicked(null);
                    return;
                case 2:
                    // Checked gives 10 days and unchecked 5; setDayNumber takes the activity
                    // itself, so no separate saveOptions call follows.
                    ctx.settings.setDayNumber(isChecked ? 10 : 5, ctx.getOwnerActivity());
                    ctx.onOkClicked(null);
                    return;
                case 3:
                    settings = ctx.settings;
                    activity = ctx.getOwnerActivity();
                    settings.options.setBoolean("PrecipitationAmount_" + 0, isChecked);
                    settings.saveOptions(activity, true);
                    ctx.onOkClicked(null);
                    return;
                case 4:
                    // Cases 4 and 5 pass 0 and the bare name to setPrefixedBoolean instead of
                    // building the _0 key and calling saveOptions here.
                    ctx.settings.setPrefixedBoolean(0, ctx.getOwnerActivity(), "ShowUV", isChecked);
                    ctx.onOkClicked(null);
                    return;
                case 5:
                    ctx.settings.setPrefixedBoolean(0, ctx.getOwnerActivity(), "ShowHumidity", isChecked);
                    ctx.onOkClicked(null);
                    return;
                case 6:
                    settings = ctx.settings;
                    activity = ctx.getOwnerActivity();
                    settings.options.setBoolean("PrecipitationChance_" + 0, isChecked);
                    settings.saveOptions(activity, true);
                    ctx.onOkClicked(null);
                    return;
                case 7:
                    settings = ctx.settings;
                    activity = ctx.getOwnerActivity();
                    settings.options.setBoolean("ShowIcon_" + 0, isChecked);
                    settings.saveOptions(activity, true);
                    ctx.onOkClicked(null);
                    return;
                case 8:
                    settings = ctx.settings;
                    activity = ctx.getOwnerActivity();
                    settings.options.setBoolean("ShowMoon_" + 0, isChecked);
                    settings.saveOptions(activity, true);
                    ctx.onOkClicked(null);
                    return;
                case 9:
                    settings = ctx.settings;
                    activity = ctx.getOwnerActivity();
                    settings.options.setBoolean("ShowWind_" + 0, isChecked);
                    settings.saveOptions(activity, true);
                    ctx.onOkClicked(null);
                    return;
                case 10:
                    settings = ctx.settings;
                    activity = ctx.getOwnerActivity();
                    settings.options.setBoolean("ShowGeoMagnetic_" + 0, isChecked);
                    settings.saveOptions(activity, true);
                    ctx.onOkClicked(null);
                    return;
                default:
                    // Any index above 10, or a negative one, lands here and toggles ShowDigits_0.
                    settings = ctx.settings;
                    activity = ctx.getOwnerActivity();
                    settings.options.setBoolean("ShowDigits_" + 0, isChecked);
                    settings.saveOptions(activity, true);
                    ctx.onOkClicked(null);
                    return;
            }
        } else {
            // Index 0 toggles ShowGraphLow_0, the counterpart of case 1.
            MapWidgetSettings settings = ctx.settings;
            android.app.Activity activity = ctx.getOwnerActivity();
            settings.options.setBoolean("ShowGraphLow_" + 0, isChecked);
            settings.saveOptions(activity, true);
            ctx.onOkClicked(null);
        }
    }
}
