package com.Galrarel.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MapContextMenuDialog;
import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForecastViewTest {
    static class TextCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();

        TextCanvas() {
            super(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }
    }

    // long-press on the map near Springfield, "forecast" in the menu: the forecast dialog loads the point from the local server
    public static ForecastView openForecast() throws Exception {
        PreferencesStorage settings = PreferencesStorage.getInstance(RuntimeEnvironment.getApplication());
        settings.putString("ServerUrl", server.LocalWeatherServer.start());
        settings.putLong("ConsentTime", 1L);
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        activity.onMapLongClick(new LatLng(39.7, -89.6));
        shadowOf(Looper.getMainLooper()).idle();
        MapContextMenuDialog menu = (MapContextMenuDialog) activity.getSupportFragmentManager().findFragmentByTag("BsvMapDialogContextMenu");
        assertEquals(View.VISIBLE, menu.findView(R.id.forecast_text).getVisibility());
        menu.findView(R.id.forecast_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout layout = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ForecastView view = (ForecastView) layout.getChildAt(1);
        for (int i = 0; i < 100 && layout.getChildCount() > 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, layout.getChildCount()); // loaded: the progress bar is gone
        return view;
    }

    public static List<String> draw(ForecastView view, int type) {
        view.settings.setForecastViewType(type);
        view.layout(0, 0, 480, 800);
        TextCanvas canvas = new TextCanvas();
        view.draw(canvas);
        return canvas.texts;
    }

    @Test
    public void longPressOpensTheForecastWithTheServersData() throws Exception {
        ForecastView view = openForecast();
        assertEquals(2, view.state);
        // the point had only lat/lon: the name, the station and the air-quality note are the server's
        assertTrue(draw(view, 0).containsAll(List.of("Springfield", "LOCAL >>>")));
        assertTrue(draw(view, 1).contains(view.forecastData.getHour(view.forecastData.findHourIndex(view.forecastData.getNow())).getHumidity().toString()));
        assertTrue(draw(view, 2).contains(view.forecastData.getDayForecast(0).getTempHighDisplay() + "°"));
        assertTrue(draw(view, 3).stream().anyMatch(text -> text.matches("-?\\d+°F")));
        assertTrue(draw(view, 5).contains("Local air quality >>>"));
    }

    @Test
    public void unpaidUserSeesTheLockedPartsLocked() throws Exception {
        ForecastView view = openForecast();
        assertFalse(PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).isPurchased());
        // ten-day graph: the later columns show the lock
        draw(view, 2);
        assertTrue(view.graphView.iconDrawer.drawables.containsKey(MapWidgetSettings.getLockedIcon()));
        // air-quality graph: covered by the "full version" note
        assertTrue(draw(view, 5).contains(RuntimeEnvironment.getApplication().getString(R.string.GraphPremium)));
    }
}
