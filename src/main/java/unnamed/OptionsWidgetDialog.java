/*
 * A dialog for widget options. The constructor loads the widget settings, wires six option
 * checkboxes and two text actions to listeners, then calls rebuildWidgetList. rebuildWidgetList
 * empties the container and the three maps, then asks AppWidgetManager, for each widget provider
 * class in turn, for the ids of placed widgets. addWidgetsOfType adds a clickable row for every
 * widget not marked hidden, framed by divider views copied from the layout's gradient view. It
 * records each row's widget id and configure activity by row position. describeWidget builds each
 * row's label from the provider label, the stored widget type and the widget's city. widgetCount
 * tracks how many views this class has put in the container and doubles as the next insertion
 * index.
 */
package unnamed;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Galrarel.Map.*;

import java.util.TreeMap;

public final class OptionsWidgetDialog extends Dialog {
    /**
     * Serves two roles: it is the first listener index, and it is the threshold at or above which
     * an indexOfValue result counts as found.
     */
    public static final int DEFAULT_INDEX = 0;
    public MapWidgetSettings cityList = null;
    /**
     * Keyed by row position, not widget id, and holds the configure activity class for that row.
     * It is filled in step with widgetIdByPosition.
     */
    public TreeMap<Integer, Class<?>> widgetClassById = new TreeMap<>();
    public TreeMap<Integer, Integer> widgetIdByPosition = new TreeMap<>();
    /**
     * Receives every widget id the manager returns, including those skipped as hidden.
     */
    public TreeMap<Integer, Boolean> seenWidgetIds = new TreeMap<>();
    public AppWidgetManager widgetManager = null;
    public LinearLayout widgetContainer = null;
    /**
     * The count of views this dialog has placed in widgetContainer. It also serves as the index
     * for the next addView.
     */
    public int widgetCount = 0;

    public final void rebuildWidgetList() {
        widgetClassById = new TreeMap<>();
        widgetIdByPosition = new TreeMap<>();
        seenWidgetIds = new TreeMap<>();
        // Removes views from the highest index down, relying on this class having inserted them at
        // indexes 0 to widgetCount minus one. With 5 views, it removes at 4, 3, 2, 1, then 0.
        while (widgetCount > 0) {
            widgetContainer.removeViewAt(--widgetCount);
        }
        widgetCount = 0;

        // The order of these calls sets the display order of the rows. Several providers share one
        // configure activity, which is what a row click receives through widgetClassById.
        addWidgetsOfType(GalrarelWeatherTimeWidget11.class, GalrarelWeatherTimeActivityWidgetConfigure.class);

        addWidgetsOfType(GalrarelWeatherClockWidget.class, GalrarelWeatherClockActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherClockWidget43.class, GalrarelWeatherClockActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherClockWidget34.class, GalrarelWeatherClockActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherClockWidget33.class, GalrarelWeatherClockActivityWidgetConfigure.class);

        addWidgetsOfType(GalrarelWeatherClockWidget22.class, GalrarelWeatherClockActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherTodayWidget11.class, GalrarelWeatherTodayActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherTomorrowWidget11.class, GalrarelWeatherTomorrowActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherBarometerWidget11.class, GalrarelWeatherBarometerActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherCurrentConditionsWidget11.class, GalrarelWeatherNowActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherWidget22.class, GalrarelWeatherActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherClockWidget14.class, GalrarelWeatherClockActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherClockWidget41.class, GalrarelWeather41ActivityWidgetConfigure.class);

        addWidgetsOfType(GalrarelWeatherClockWidget42.class, GalrarelWeather42ActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherWindWidget11.class, GalrarelWeatherWindActivityWidgetConfigure.class);

        addWidgetsOfType(GalrarelWeatherMoonWidget11.class, GalrarelWeatherMoonActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherEarthQuakeWidget11.class, GalrarelWeatherEarthQuakeActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherClockWidget52.class, GalrarelWeather42ActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherClockWidget55.class, GalrarelWeatherClockActivityWidgetConfigure.class);
        addWidgetsOfType(GalrarelWeatherClockWidget21.class, GalrarelWeather21ActivityWidgetConfigure.class);

        // No widget found: show a placeholder entry
        if (widgetCount == 0) {
            widgetCount++;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
            TextView widgetView = new TextView(getContext());
            // The id follows the same widgetCount plus 2000 scheme as the widget rows, here 1 plus
            // 2000.
            widgetView.setId(2001);
            widgetView.setText("??");
            widgetContainer.addView(widgetView, widgetCount - 1, layoutParams);
        }
    }

    /**
     * Returns "???" when the manager has no provider info for the id. Otherwise it starts from the
     * provider label, which it replaces when the stored type, or -1 if none is stored, appears in
     * one of two type tables.
     */
    public static String describeWidget(AppWidgetManager appWidgetManager, int widgetId, MapWidgetSettings widgetSettings, Context context) {
        AppWidgetProviderInfo widgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
        if (widgetInfo == null) {
            return "???";
        }
        String widgetName = widgetInfo.label;
        int widgetType = widgetSettings.getWidgetType(widgetId, -1);
        // The type array and displayNames are parallel, and labelForValue receives both with the
        // type. For example, type 7 sits third, so it takes the third name, the wind string, and
        // then gains the suffix " widget 1x1".
        if (OptionsBase.indexOfValue(widgetType, new int[]{4, 13, 7, 3, 14, 12, 15, 5, 16, 8, 22, 23, 25}) >= DEFAULT_INDEX) {
            int[] widgetTypes = new int[]{4, 13, 7, 3, 14, 12, 15, 5, 16, 8, 22, 23, 25};
            StringBuilder sunriseSunset = new StringBuilder();
            // sunriseSunset is seeded from the sunrise resource with "/" and then reused with the
            // sunset resource. This forms the ninth display name, which pairs with type 16.
            CommonHelpers.appendResource(MapWidgetSettings.resources, R.string.id_Sunrise_0_0_352, sunriseSunset, "/");
            CharSequence[] displayNames = new CharSequence[]{MapWidgetSettings.resources.getString(R.string.id_Temperature_0_0_396), CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_PrecipitationAmount, new StringBuilder(), "(Foreca)"), MapWidgetSettings.resources.getString(R.string.id_Wind_0_0_259), MapWidgetSettings.resources.getString(R.string.id_Pressure_0_0_397), MapWidgetSettings.resources.getString(R.string.id_geomagneticIndex), MapWidgetSettings.resources.getString(R.string.id_EarthQuake), MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789), MapWidgetSettings.resources.getString(R.string.id_Moon_phase_0_0_418), CommonHelpers.appendResourceString(MapWidgetSettings.resources, R.string.id_Sunset_0_0_353, sunriseSunset), MapWidgetSettings.resources.getString(R.string.id_Time), MapWidgetSettings.resources.getString(R.string.id_Humidity_0_0_226), MapWidgetSettings.resources.getString(R.string.id_UV_0_0_236), MapWidgetSettings.resources.getString(R.string.id_SST)};
            widgetName = OptionsBase.labelForValue(widgetTypes, displayNames, widgetType);
            widgetName = CommonHelpers.appendTwo(new StringBuilder(), widgetName, " widget 1x1");
        } else if (OptionsBase.indexOfValue(widgetType, new int[]{0, 17, 18, 19, 20, 24}) >= DEFAULT_INDEX) {
            widgetName = OptionsBase.labelForValue(new int[]{0, 17, 18, 19, 20, 24}, new CharSequence[]{MapWidgetSettings.resources.getString(R.string.id_HourByHourWeatherClock), MapWidgetSettings.resources.getString(R.string.id_Radar), MapWidgetSettings.resources.getString(R.string.id_EarthQuake), MapWidgetSettings.resources.getString(R.string.id_Map), MapWidgetSettings.resources.getString(R.string.id_10dayView), MapWidgetSettings.resources.getString(R.string.id_Hour_by_Hour_0_0_278)}, widgetType);
        }
        // Renames 1x1 to 2x1 when minWidth is more than one and a half times minHeight in integer
        // math. For minHeight 40, the limit is 60: a minWidth of 70 gives 2x1, while 60 keeps 1x1.
        if (widgetInfo.minHeight > 0 && widgetInfo.minWidth > 0 && widgetInfo.minWidth > widgetInfo.minHeight + (widgetInfo.minHeight / 2)) {
            widgetName = widgetName.replace("1x1", "2x1");
        }
        // An empty string takes the place of a null name before the city summary and the suffix
        // are appended.
        widgetName = widgetName == null ? "" : widgetName;
        // The city is looked up through the widget's stored city index. Its summary is appended
        // after "; " only when a city is found, and every label ends with "    >>>".
        CityWeatherForecast weatherForecast = widgetSettings.getCity(widgetSettings.getWidgetCityIndex(widgetId, context));
        String result = widgetName;
        if (weatherForecast != null) {
            result = StringUtils.newBuilder(result, "; ").append(weatherForecast.getLocationSummary()).toString();
        }
        return result.concat("    >>>");
    }

    public final void addWidgetsOfType(Class<?> widgetProvider, Class<?> widgetConfigurator) {

        try {
            AppWidgetManager widgetManager = this.widgetManager;
            MapWidgetSettings cityList = this.cityList;
            ViewGroup widgetContainer = this.widgetContainer;
            // Returns the ids of all placed instances of this provider. A null result adds nothing
            // for this provider.
            int widgetIds[] = widgetManager.getAppWidgetIds(new ComponentName(getContext(), widgetProvider));
            if (widgetIds == null) {
                return;
            }

            ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(-1, -2);
            // Rows reuse the top padding of the report text so they line up with the dialog's
            // other entries.
            int topPadding = ((TextView) findViewById(R.id.IDReport)).getPaddingTop();

            for (int idIndex = 0; idIndex < widgetIds.length; idIndex++) {

                seenWidgetIds.put(widgetIds[idIndex], true);
                // Hidden widgets are skipped after being recorded in seenWidgetIds, so they get no
                // row and no map entries.
                if (cityList.isWidgetHidden(widgetIds[idIndex]) != true) {
                    View gradient = findViewById(R.id.IDGradient);

                    // Leading divider before the first entry
                    if (widgetCount == 0) {
                        widgetCount++;
                        View divider = new View(getContext());
                        divider.setBackgroundDrawable(gradient.getBackground());
                        ViewGroup.LayoutParams lp = gradient.getLayoutParams();
                        widgetContainer.addView(divider, widgetCount - 1, lp);
                    }

                    // The first visible widget produces a divider at index 0, a row at 1 with id
                    // 2002 and map key 2, and a divider at 2, leaving widgetCount at 3. The next
                    // widget gets a row at 3 with id 2004 and key 4. Row keys are therefore even
                    // positions.
                    widgetCount++;
                    widgetIdByPosition.put(widgetCount, widgetIds[idIndex]);
                    widgetClassById.put(widgetCount, widgetConfigurator);
                    TextView widgetView = new TextView(getContext());
                    widgetView.setId(widgetCount + 2000);
                    widgetView.setText(describeWidget(widgetManager, widgetIds[idIndex], cityList, getContext()));
                    // Row clicks use listener index 0; the close text uses index 1 with the same
                    // listener class.
                    WidgetOptionClickListener widgetOptionClickListener = new WidgetOptionClickListener(this, DEFAULT_INDEX);
                    widgetView.setOnClickListener(widgetOptionClickListener);
                    widgetView.setPadding(1, topPadding, 1, topPadding);
                    widgetContainer.addView(widgetView, widgetCount - 1, layout);

                    widgetCount++;
                    View divider2 = new View(getContext());
                    divider2.setBackgroundDrawable(gradient.getBackground());
                    ViewGroup.LayoutParams lp2 = gradient.getLayoutParams();
                    widgetContainer.addView(divider2, widgetCount - 1, lp2);
                }
            }
        } catch (Exception e) {
            // An exception, such as a missing IDReport or IDGradient view, is logged and ends this
            // provider's pass. Rows already added stay in the container.
            Logger3.d("DialogOptionWidgets addWidgetsOfType", e);
        }
    }


    /**
     * Takes the widget settings from the activity, inflates the layout, wires every control, and
     * finally builds the widget list. Any failure is logged instead of thrown.
     */
    public OptionsWidgetDialog(GalrarelActivity context) {
        super(context);

        try {
            this.cityList = context.getGalrarelWeatherCityList();
            // Must run before every findViewById below, since those lookups search this content
            // view.
            setContentView(R.layout.optionswidget);
            this.widgetContainer = (LinearLayout) findViewById(R.id.linearLayout);
            widgetManager = AppWidgetManager.getInstance(context);

            setTitle("Widget " + context.Translate(R.string.id_Options_0_105_32782));
            ((CheckBox) findViewById(R.id.HideUnusedWidgets)).setText(context.Translate(R.string.id_HideUnusedWidgets));
            ((CheckBox) findViewById(R.id.HideUnusedWidgets)).setChecked(this.cityList.options.getBoolean("HideUnusedWidgets", false));
            ((CheckBox) findViewById(R.id.HideUnusedWidgets)).setOnCheckedChangeListener(new WidgetOptionChangeListener(this, DEFAULT_INDEX));

            ((CheckBox) findViewById(R.id.UpdateWidgetAlways)).setText(context.Translate(R.string.id_UpdateWidgetAlways));
            ((CheckBox) findViewById(R.id.UpdateWidgetAlways)).setChecked(this.cityList.updateWidgetAlways);
            // The checkbox listener indexes run 0 to 5 in the order hide unused, update always,
            // file, HD, fast, landscape. WidgetOptionChangeListener tells the checkboxes apart by
            // this number. Only HideUnusedWidgets defaults to false; the HD, fast and landscape
            // boxes read the keys HDWidgetsEx, FastWidgetsEx and WidgetLandscape.
            int updateWidgetAlwaysIndex = DEFAULT_INDEX + 1;
            ((CheckBox) findViewById(R.id.UpdateWidgetAlways)).setOnCheckedChangeListener(new WidgetOptionChangeListener(this, updateWidgetAlwaysIndex));

            ((CheckBox) findViewById(R.id.FileWidgets)).setText(context.Translate(R.string.id_FileWidgets));
            ((CheckBox) findViewById(R.id.FileWidgets)).setChecked(this.cityList.options.getBoolean("FileWidgets", true));
            int fileWidgetsIndex = updateWidgetAlwaysIndex + 1;
            ((CheckBox) findViewById(R.id.FileWidgets)).setOnCheckedChangeListener(new WidgetOptionChangeListener(this, fileWidgetsIndex));

            ((CheckBox) findViewById(R.id.HDWidgets)).setText(context.Translate(R.string.id_HDWidgets));
            ((CheckBox) findViewById(R.id.HDWidgets)).setChecked(this.cityList.options.getBoolean("HDWidgetsEx", true));
            int hdWidgetsIndex = fileWidgetsIndex + 1;
            ((CheckBox) findViewById(R.id.HDWidgets)).setOnCheckedChangeListener(new WidgetOptionChangeListener(this, hdWidgetsIndex));

            ((CheckBox) findViewById(R.id.FastWidgets)).setText(context.Translate(R.string.id_FastWidgets));
            ((CheckBox) findViewById(R.id.FastWidgets)).setChecked(this.cityList.options.getBoolean("FastWidgetsEx", true));
            int fastWidgetsIndex = hdWidgetsIndex + 1;
            ((CheckBox) findViewById(R.id.FastWidgets)).setOnCheckedChangeListener(new WidgetOptionChangeListener(this, fastWidgetsIndex));

            ((CheckBox) findViewById(R.id.LandscapeWidgets)).setText(context.Translate(R.string.id_LandscapeWidgets));
            ((CheckBox) findViewById(R.id.LandscapeWidgets)).setChecked(this.cityList.options.getBoolean("WidgetLandscape", true));
            ((CheckBox) findViewById(R.id.LandscapeWidgets)).setOnCheckedChangeListener(new WidgetOptionChangeListener(this, fastWidgetsIndex + 1));

            ((TextView) findViewById(R.id.IDReport)).setText(context.Translate(R.string.id_EMailReport));
            ((TextView) findViewById(R.id.IDReport)).setOnClickListener(new ActionClickListener(9));

            ((TextView) findViewById(R.id.IDTextOptionsClose)).setText(context.Translate(R.string.id_OK_1_0_106));
            ((TextView) findViewById(R.id.IDTextOptionsClose)).setOnClickListener(new WidgetOptionClickListener(this, 1));
            // Runs last because it needs widgetContainer, widgetManager and cityList set above,
            // and the IDReport and IDGradient views from the inflated layout.
            rebuildWidgetList();
        } catch (Throwable th) {
            // A failure here leaves the dialog constructed but possibly only partly wired.
            Logger3.d("DialogOptionWidgets onClick", th);
        }
    }


    @Override
    public final void onStop() {
        super.onStop();
    }
}
