package unnamed;

import android.widget.CompoundButton;

// Check boxes of the widget options dialog: 0 hide unused widgets, 1 update widgets always, then the
// widget drawing preferences the widget factory reads.
public final class WidgetOptionChangeListener implements CompoundButton.OnCheckedChangeListener {
    public static final String[] keys = {"FileWidgets", "HDWidgetsEx", "FastWidgetsEx", "WidgetLandscape"};
    public final OptionsWidgetDialog owner;
    public final int index;

    public WidgetOptionChangeListener(OptionsWidgetDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        MapWidgetSettings settings = owner.cityList;
        if (index == 0) {
            settings.setHideUnusedWidgets(checked);
        } else if (index == 1) {
            settings.updateWidgetAlways = checked;
        } else {
            settings.options.putBoolean(keys[index - 2], checked);
        }
        settings.saveOptions(owner.getContext(), true);
        WeatherUpdateThread.widgetUpdateJustNow = true;
        if (index == 0) owner.rebuildWidgetList();
    }
}
