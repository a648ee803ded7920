package com.Galrarel.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CityWeatherForecast;
import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;

@RunWith(RobolectricTestRunner.class)
public class GalrarelWeatherClockActivityTest {
    @Test
    public void widgetIntentOpensTheCityAndTheViewsSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        settings.addCity(new CityWeatherForecast(settings), app);
        CityWeatherForecast city = new CityWeatherForecast(settings);
        city.pickedLatitude = 40.71f;
        city.pickedLongitude = -74.01f;
        int index = settings.addCity(city, app);
        assertTrue(city.updateWeather(app));
        settings.setCurrentCityIndex(0);

        Intent intent = new Intent(app, GalrarelWeatherClockActivity.class)
                .setAction("com.Galrarel.Map.ShowFromWidget.i" + index + ".t0")
                .putExtra("com.Galrarel.Map.CityIndex", index)
                .putExtra("com.Galrarel.Map.DayIndex", 0)
                .putExtra("com.Galrarel.Map.WidgetType", 0);
        GalrarelWeatherClockActivity activity = Robolectric.buildActivity(GalrarelWeatherClockActivity.class, intent).setup().get();

        assertSame(city, settings.getCurrentCity());
        assertTrue(city.getCurrentConditions() != null);
        assertEquals(1, settings.getViewMode()); // hour by hour
        activity.handleMenuCommand(R.id.ChangeMode1);
        assertEquals(2, settings.getViewMode()); // day by day
        activity.handleMenuCommand(R.id.ChangeMode1);
        assertEquals(3, settings.getViewMode()); // current conditions
        activity.handleMenuCommand(R.id.ChangeMode2);
        assertEquals(2, settings.getViewMode());
    }

    @Test
    public void gatedEntriesOpenTheActivationDialogForAnUnpaidUser() {
        GalrarelWeatherClockActivity activity = Robolectric.buildActivity(GalrarelWeatherClockActivity.class).setup().get();
        for (int item : new int[]{R.id.Radar, R.id.Map, R.id.Alerts, R.id.EarthQuake, R.id.CitiesList, R.id.SendEmail}) {
            assertTrue(activity.handleMenuCommand(item));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ActivationDialog);
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        }
    }
}
