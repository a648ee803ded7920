package com.Galrarel.Map;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CityWeatherForecast;
import unnamed.MapWidgetSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Application app;
    private MapWidgetSettings settings;
    private int widgetId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        settings = MapWidgetSettings.getInstance(app);
        unnamed.PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        settings.cities.clear();
        for (String name : new String[]{"Oslo", "Bergen"}) {
            CityWeatherForecast city = new CityWeatherForecast(settings);
            city.setCityNameDisplay(name);
            city.pickedLatitude = 60;
            city.pickedLongitude = settings.cities.size() * 5 + 5;
            settings.cities.add(city);
        }
        widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(GalrarelWeatherWidget22.class, R.layout.weatherclockwidget);
    }

    @Test
    public void configureScreenThenWidgetIsDrawnWithTheChosenCitysWeather() throws Exception {
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        GalrarelWeatherActivityWidgetConfigure screen = Robolectric.buildActivity(GalrarelWeatherActivityWidgetConfigure.class, intent).setup().get();
        ListView list = (ListView) shadowOf(screen).getContentView();
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, settings.getWidgetCityIndex(widgetId, app));
        assertEquals(6, settings.getWidgetType(widgetId, -1));

        settings.updateCities(-1, app);
        assertTrue(settings.getCity(1).hourlyList.size() > 0);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        settings.initWidgets(app, manager);
        unnamed.IconDrawer icons = new unnamed.IconDrawer();
        for (int period : new int[]{1, 60, 3600}) MapWidgetSettings.updateWidgets(period, icons, manager, app);
        android.widget.ImageView image = shadowOf(manager).getViewFor(widgetId).findViewById(R.id.ID2);
        assertTrue(image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        unnamed.WidgetFactory factory = (unnamed.WidgetFactory) unnamed.WidgetFactory.widgetsRegular.get(widgetId);
        assertEquals(1, factory.mWidgetView.getGalrarelWeatherCityIndex());
    }

    @Test
    public void switchCityRightAndLeftWrapAround() {
        settings.setWidgetCity(1, app, widgetId);
        GalrarelWeatherUpdateService service = Robolectric.buildService(GalrarelWeatherUpdateService.class).create().get();
        service.onStart(new Intent("com.Galrarel.Map.SwitchCityRight.w" + widgetId).putExtra("com.Galrarel.Map.WidgetID", widgetId), 1);
        assertEquals(0, settings.getWidgetCityIndex(widgetId, app));
        service.onStart(new Intent("com.Galrarel.Map.SwitchCityLeft.w" + widgetId).putExtra("com.Galrarel.Map.WidgetID", widgetId), 2);
        assertEquals(1, settings.getWidgetCityIndex(widgetId, app));
    }

    @Test
    public void updateNowLoadsTheCitysWeatherFromTheServer() throws Exception {
        GalrarelWeatherUpdateService service = Robolectric.buildService(GalrarelWeatherUpdateService.class).create().get();
        service.onStart(new Intent("com.Galrarel.Map.UpdateNow"), 1);
        for (int i = 0; i < 300 && settings.getCity(1).hourlyList.isEmpty(); i++) Thread.sleep(100);
        assertTrue(settings.getCity(1).hourlyList.size() > 0);
    }

    @Test
    public void bootStartsTheUpdateService() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GalrarelWeatherUpdateService.class.getName(), started.getComponent().getClassName());
    }
}
