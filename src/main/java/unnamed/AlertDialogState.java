/*
 * Shows the weather alerts of a statically selected city in a list dialog. Callers set
 * currentSite, and optionally forecastData and defaultIndex, before construction. The constructor
 * opens the layout with a title built from the city name, then fillList fills an adapter with a
 * header, one row per alert and fixed action rows, and builds alertText as a plain-text copy of
 * the same content. Alerts shown for the first time are marked highlighted, and the city is saved
 * so the mark persists.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.Galrarel.Map.R;

public final class AlertDialogState extends OptionsBase {
    /**
     * Passed to saveToPreferences when highlight flags change; stays -1 until a caller sets it.
     */
    public static int defaultIndex = -1;
    /**
     * When set, alerts come from this day and its date line is added to the header; otherwise they
     * are looked up on the city.
     */
    public static WeatherDay forecastData;
    public static CityWeatherForecast currentSite;
    public String alertText = "";
    public String title = "";
    /**
     * Counts alert rows only; it is 0 when fillList adds the "no alerts" row.
     */
    public int alertCount = 0;
    public ArrayAdapter adapter = null;

    public AlertDialogState(android.app.Activity baseActivity) {
        super(baseActivity);
        try {
            if (currentSite != null) {
                MapWidgetSettings mapWidgetSettings = this.settings;
                mapWidgetSettings.getClass();
                this.title = MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789) + ": " + currentSite.cityName;
            }
            // The city-specific title is used only for the dialog; it is then cleared, and
            // fillList stores its own title.
            initDialog(R.layout.alertlist, 18, this.title);
            this.title = "";
            fillList(baseActivity);
        } catch (Exception e) {
            // Any failure becomes a short toast with the exception message and is not propagated.
            Toast.makeText(baseActivity, "Error: " + e.getLocalizedMessage(), 0).show();
        }
    }

    /**
     * Returns with nothing shown when no city is set. Rows are added in this order: header,
     * alerts, an optional "no alerts" row, then the email, options and OK rows.
     */
    public final void fillList(Context context) {
        AlertItem alert;
        MapWidgetSettings mapWidgetSettings = this.settings;
        try {
            CityWeatherForecast cityWeatherForecast = currentSite;
            if (cityWeatherForecast == null) {
                return;
            }
            try {
                cityWeatherForecast.refreshAlerts();
                mapWidgetSettings.getClass();
                this.title = MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789);
                ListView listView = (ListView) findViewById(R.id.combo_list);
                this.adapter = new ArrayAdapter(context, R.layout.comboitem);
                String header = cityWeatherForecast.cityName;
                if (forecastData != null) {
                    header = header + "\r\n" + forecastData.getFullDateLine();
                }
                this.adapter.add(header);
                this.alertText = header + "\r\n";
                Boolean changed = Boolean.FALSE;
                this.alertCount = 0;
                // Lists at most 20 alerts and stops at the first null, so only alerts at
                // contiguous indices from 0 appear.
                for (int i = 0; i < 20; i++) {
                    WeatherDay weatherDay = forecastData;
                    if (weatherDay != null) {
                        alert = weatherDay.getAlertByIndex(i);
                    } else {
                        alert = cityWeatherForecast.findAlertAt(i, null, 0L);
                    }
                    if (alert == null) {
                        break;
                    }
                    // Each alert not yet highlighted is marked and flags one save after the loop;
                    // with 3 alerts of which one is new, the city is saved once.
                    if (!alert.highlighted) {
                        changed = Boolean.TRUE;
                        alert.highlighted = changed.booleanValue();
                    }
                    String titleText = alert.getTitleText(mapWidgetSettings);
                    String dateText = alert.formatDate(alert.startDate, true, true);
                    // The start date and end time are appended only when non-empty, each on its
                    // own CRLF line.
                    if (dateText.length() > 0) {
                        titleText = titleText + "\r\n" + dateText;
                    }
                    String endTimeText = alert.getEndTimeText();
                    if (endTimeText.length() > 0) {
                        titleText = titleText + "\r\n" + endTimeText;
                    }
                    this.adapter.add(titleText);
                    // Each alert in alertText is preceded and followed by a CRLF, which leaves a
                    // blank line between entries.
                    this.alertText = this.alertText + "\r\n" + titleText + "\r\n";
                    this.alertCount = this.alertCount + 1;
                }
                // Persists the flags and refreshes the widget. MenuButton.draw reads these flags
                // to choose between its two alert icons.
                if (changed.booleanValue()) {
                    cityWeatherForecast.save(defaultIndex, context, true);
                    MapWidgetSettings.updateWidgetAndStartService(context);
                }
                if (this.alertCount == 0) {
                    ArrayAdapter arrayAdapter = this.adapter;
                    cityWeatherForecast.app.getClass();
                    arrayAdapter.add(MapWidgetSettings.resources.getString(R.string.id_noAlerts));
                }
                ArrayAdapter arrayAdapter2 = this.adapter;
                cityWeatherForecast.app.getClass();
                arrayAdapter2.add(MapWidgetSettings.resources.getString(R.string.id_sendEmail));
                ArrayAdapter arrayAdapter3 = this.adapter;
                MapWidgetSettings mapWidgetSettings2 = cityWeatherForecast.app;
                mapWidgetSettings2.getClass();
                arrayAdapter3.add(MapWidgetSettings.resources.getString(R.string.id_Options_0_105_32782));
                ArrayAdapter arrayAdapter4 = this.adapter;
                mapWidgetSettings2.getClass();
                arrayAdapter4.add(MapWidgetSettings.resources.getString(R.string.id_Ok_0_0_108));
                listView.setAdapter(this.adapter);
                listView.setOnItemClickListener(new AlertItemClickListener(this, 0));
            } catch (Throwable t) {
                Logger3.logException("AlertListDialog on init ", t);
            }
        } catch (Exception e) {
            Toast.makeText(context, "Error: " + e.getLocalizedMessage(), 0).show();
        }
    }
}
