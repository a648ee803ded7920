/*
 * Builds a dialog showing one weather alert, chosen from static state that callers set before
 * construction. When `alertIndex` is negative, `defaultAlert` is shown. Otherwise the alert is
 * taken from the shared day data or the current site in AlertDialogState. On the first view an
 * alert is marked highlighted and persisted. The constructor then assembles the title, summary and
 * full-text strings, wires click listeners to buttons (told apart by small integer codes) and
 * picks a large icon. Any exception stops construction midway and shows an error toast instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;

import java.util.ArrayList;

public final class AlertDetailsDialog extends Dialog {
    public String alertId;
    public MapWidgetSettings appSettings = null;
    public String title = null;
    public String summary = null;
    public String fullText = null;
    /**
     * Index into the shared alert data; a value of -1 or any negative value makes the constructor
     * use `defaultAlert` instead.
     */
    public static int alertIndex = -1;
    public static AlertItem defaultAlert = null;

    public AlertDetailsDialog(Activity activity) {
        super(activity);
        appSettings = null;
        title = null;
        summary = null;
        fullText = null;

        try {
            alertId = null;
            // Every later `appSettings.getClass()` call throws NullPointerException if this
            // returned null; the outer catch turns that into the toast.
            appSettings = MapWidgetSettings.getInstance(activity);
            AlertItem alert = defaultAlert;
            CityWeatherForecast forecast = null;
            // The forecast is taken from currentSite whenever an index is given, even when the
            // alert itself comes from the day data, so the save below can still run in that case.
            if (alertIndex >= 0) {
                alert = null;
                WeatherDay day = AlertDialogState.forecastData;
                forecast = AlertDialogState.currentSite;
                // Day data takes precedence over the site when both are present.
                if (day != null) {
                    alert = day.getAlertByIndex(alertIndex);
                } else if (forecast != null) {
                    alert = forecast.findAlertAt(alertIndex, null, 0L);
                } else {
                    alert = null;
                }

                // Only the first view of an alert flips the flag. The forecast is saved only when
                // a site is known, but the widget-refresh flag is raised either way.
                if (alert != null && !alert.highlighted.booleanValue()) {
                    alert.highlighted = true;
                    if (forecast != null) {
                        forecast.refreshAlerts();
                        forecast.save(AlertDialogState.defaultIndex, activity, true);
                    }

                    appSettings.getClass();
                    WeatherUpdateThread.widgetUpdateJustNow = true;
                }
            }

            try {
                // Window features must be requested before setContentView; a failure here is
                // logged and the dialog continues with its default window.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception e) {
                Logger3.logException("AlertDialog  setFlags ", e);
            }

            setContentView(R.layout.alert);
            String alertText = null;
            if (alert != null) {
                alertText = alert.getShortDescription();

                // Long alerts (over 2000 characters) fill the whole screen unless the settings
                // report a large screen.
                if (alertText != null && alertText.length() > 2000) {
                    appSettings.getClass();
                    if (!appSettings.isLargeScreen()) {
                        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
            }

            ((TextView) findViewById(R.id.IDAboutClose)).setOnClickListener(new ActionClickListener(this, 6));
            // Each button's label comes from shared resources. Its listener code (0 email, 1 SMS,
            // 2 alert text, 3 options) tells AlertDialogClickListener which action to run.
            TextView textView = (TextView) findViewById(R.id.IDEMail);
            appSettings.getClass();
            textView.setText(MapWidgetSettings.resources.getString(R.string.id_sendEmail));
            ((TextView) findViewById(R.id.IDEMail)).setOnClickListener(new AlertDialogClickListener(this, 0));
            textView = (TextView) findViewById(R.id.IDSMS);
            appSettings.getClass();
            textView.setText(MapWidgetSettings.resources.getString(R.string.id_sendSMS));
            ((TextView) findViewById(R.id.IDSMS)).setOnClickListener(new AlertDialogClickListener(this, 1));
            textView = (TextView) findViewById(R.id.IDAboutClose);
            appSettings.getClass();
            textView.setText(MapWidgetSettings.resources.getString(R.string.id_Ok_0_0_108));
            // Reused for two purposes: first as the optional leading newline of the body, then as
            // the category suffix for the Options label.
            String extraText = "";
            this.title = "";
            if (alert != null) {
                // This local name shadows the field. For city "Austin" and alert title "Flood
                // Watch", the field becomes "Austin - Flood Watch", while the header view and
                // fullText use just "Flood Watch".
                String title = alert.getTitleText(appSettings);
                if (title == null) {
                    title = "";
                }

                if (forecast != null) {
                    this.title = forecast.cityName + " - ";
                }

                this.title += title;
                AlertCategory category = alert.getTextStyle(appSettings);
                String categoryName;
                String categoryText;
                // For example, a category titled "Warning" gives " (Warning)". A missing category
                // or category title gives an empty suffix.
                if (category != null && (categoryName = category.getTitle(appSettings)) != null) {
                    categoryText = " (" + categoryName + ")";
                } else {
                    categoryText = "";
                }

                // Without a short description, no body is built and the alert text and header
                // views keep their layout defaults.
                if (alertText != null) {
                    if (forecast != null) {
                        extraText = "\n";
                    }

                    // The summary is first the start time alone, then overwritten below as "start,
                    // end".
                    String startText = alert.formatDate(alert.startDate, true, true);
                    String text = extraText.concat(startText);
                    summary = startText;
                    text = text.concat("\n");
                    String endText = alert.getEndTimeText();
                    summary = startText + ", " + endText;
                    // The body reads: optional newline, start, newline, end, newline, CRLF, then
                    // the short description.
                    text = text.concat(endText).concat("\n") + "\r\n" + alertText;
                    String linkName = alert.linkName;
                    // The link is appended only when both name and URL are non-empty. Only the URL
                    // appears in the text; the name just gates it.
                    if (linkName != null && alert.linkUrl != null && linkName.length() > 0
                            && alert.linkUrl.length() > 0) {
                        appSettings.getClass();
                        text = text + "\r\n\r\n"
                                + MapWidgetSettings.resources.getString(R.string.id_More_info_0_105_32795)
                                + ": " + alert.linkUrl + " >>>\r\n";
                    }

                    // May be null when the alert has no link URL.
                    alertId = alert.linkUrl;
                    // The extra item that is the same object as this note gets a " >>> " marker in
                    // front of it.
                    Notes marker = alert.note;

                    // Appends at most 1000 extra items, stopping at the first index past the list
                    // end, a null list, or a null entry.
                    for (int i = 0; i < 1000; i++) {
                        Notes point = null;

                        ArrayList<Notes> details = alert.extraItems;
                        if (details != null && i >= 0 && i < details.size()) {
                            point = details.get(i);
                        }

                        if (point == null) {
                            break;
                        }

                        String line = text + "\r\n";
                        if (marker == point) {
                            line = line + " >>> ";
                        }

                        // State 1 starts a "*** Now, " line, 0 and 2 prefix " - " and " + ", and
                        // any other value adds no prefix.
                        switch (point.current) {
                            case 0:
                                line = line + " - ";
                                break;
                            case 1:
                                appSettings.getClass();
                                line = line + "\r\n *** "
                                        + MapWidgetSettings.resources.getString(R.string.id_Now_0_0_104) + ", ";
                                break;
                            case 2:
                                line = line + " + ";
                                break;
                        }

                        text = line + point.getText(appSettings);
                    }

                    // Used by the email and SMS actions. Note that it carries the title without
                    // the city prefix.
                    this.fullText = title + "\r\n\r\n" + text;
                    ((TextView) findViewById(R.id.IDAlert)).setText(text);
                    ((TextView) findViewById(R.id.IDAlertType)).setText(title);
                    ((TextView) findViewById(R.id.IDAlert)).setOnClickListener(new AlertDialogClickListener(this, 2));
                }

                // Reached even when there is no short description, so the Options label still gets
                // the category suffix. With no alert at all, the suffix stays empty.
                extraText = categoryText;
            }

            textView = (TextView) findViewById(R.id.IDOptions);
            appSettings.getClass();
            // For example, "Options (Warning)" when the alert has a titled category.
            textView.setText(MapWidgetSettings.resources.getString(R.string.id_Options_0_105_32782) + extraText);
            ((TextView) findViewById(R.id.IDOptions)).setOnClickListener(new AlertDialogClickListener(this, 3));
            ImageView imageView = (ImageView) findViewById(R.id.image1);
            AlertCategory alertCategory = alert != null ? alert.getTextStyle(appSettings) : null;
            // Stays 0 when there is no alert or no category.
            int imageResource = 0;
            if (alertCategory != null) {
                imageResource = alertCategory.iconId;
                // Maps each small alert icon to its 128 variant. Ids not listed pass through
                // unchanged.
                imageResource = switch (imageResource) {
                    case R.drawable.alerts_air:
                        yield  R.drawable.alerts_air_128;
                    case R.drawable.alerts_few:
                        yield  R.drawable.alerts_few_128;
                    case R.drawable.alerts_hot:
                        yield  R.drawable.alerts_hot_128;
                    case R.drawable.alerts_snow:
                        yield  R.drawable.alerts_snow_128;
                    case R.drawable.alerts_fire:
                        yield  R.drawable.alerts_fire_128;
                    case R.drawable.alerts_wind:
                        yield  R.drawable.alerts_wind_128;
                    case R.drawable.alerts_freeze:
                        yield  R.drawable.alerts_freeze_128;
                    case R.drawable.alerts_hurricane:
                        yield  R.drawable.alerts_hurricane_128;
                    case R.drawable.alerts_tornado:
                        yield  R.drawable.alerts_tornado_128;
                    case R.drawable.alerts_weather:
                        yield  R.drawable.alerts_weather_128;
                    case R.drawable.alerts_marine:
                        yield  R.drawable.alerts_marine_128;
                    case R.drawable.alerts_flood:
                        yield  R.drawable.alerts_flood_128;
                    case R.drawable.alerts_day:
                        yield  R.drawable.alerts_day_128;
                    case R.drawable.alerts_avalanche:
                        yield  R.drawable.alerts_avalanche_128;
                    case R.drawable.alerts_quake:
                        yield  R.drawable.alerts_quake_128;
                    case R.drawable.alerts_other:
                        yield  R.drawable.alerts_other_128;
                    default:
                        yield  imageResource;
                };
            }

            imageView.setImageResource(imageResource);
        }
        catch(Exception e) {
            Toast.makeText(activity, "Error: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the static GalrarelActivity instance if set, otherwise the static radar activity
     * (returned as a GalrarelActivity), otherwise null.
     */
    public static GalrarelActivity findContext() {
        GalrarelActivity baseActivity = GalrarelActivity.getStaticThis();
        if (baseActivity != null) {
            return baseActivity;
        }

        baseActivity = GalrarelActivity.getStaticThis();
        if (baseActivity != null) {
            return baseActivity;
        }

        USARadarActivity radarActivity = USARadarActivity.getContextStatic();
        if (radarActivity != null) {
            return radarActivity;
        }

        return null;
    }
    
}
