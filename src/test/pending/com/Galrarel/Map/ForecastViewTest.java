package com.Galrarel.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CityDayItemBase;
import unnamed.IconDrawer;
import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;

@RunWith(RobolectricTestRunner.class)
public class ForecastViewTest {
    // the answer of the weather server for a point (shape: /work/tools/forecast-xml.md)
    static final String XML = "<weather provider=\"Local\"><LN_gn>Springfield</LN_gn><G_GMTMin>0</G_GMTMin>"
            + "<cc><icon>30</icon><t>Partly Cloudy</t><tmp>5</tmp><hmid>65</hmid><wind><s>14</s><d>270</d></wind></cc>"
            + "<dayf><day d=\"0\"><hi>7</hi><low>-2</low><part p=\"d\"><icon>30</icon></part></day>"
            + "<day d=\"1\"><hi>8</hi><low>-1</low></day><day d=\"2\"><hi>9</hi><low>0</low></day><day d=\"3\"><hi>6</hi><low>-3</low></day></dayf>"
            + "<AQIs note=\"Report\"><AirQuality type=\"0\" allDay=\"0\" time=\"2026-12-18T10:00:00\" AQI=\"42\" category=\"0\" value=\"10\" archive=\"24\">"
            + "10,12,14,16,18,20,22,24,26,28,30,32,34,36,38,40,42,44,46,48,50,52,54,56</AirQuality></AQIs></weather>";

    HttpServer server;
    final List<String> requests = new ArrayList<>();

    static class TextCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();

        TextCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            String body = XML.replace("<dayf>", "<dayf><lsup>" + new java.text.SimpleDateFormat("yyyy-MM-dd'T'00:00:00", java.util.Locale.US).format(new java.util.Date()) + "</lsup>");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).putString("ServerUrl", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        ForecastView.currentReport = null;
    }

    static CityDayItemBase point() {
        CityDayItemBase point = new CityDayItemBase();
        point.latitude = 39.8;
        point.longitude = -89.64;
        point.name = "Springfield";
        return point;
    }

    @Test
    public void forecastForAPointLoadsAndShows() {
        Context context = RuntimeEnvironment.getApplication();
        ForecastView.currentReport = point();
        ForecastView view = new ForecastView(context);
        view.settings.setForecastViewType(0);
        view.loadForecast();

        assertEquals(2, view.state);
        assertTrue(requests.get(0).startsWith("/weather.aspx?lat=39.8000&lon=-89.6400"));
        assertEquals(5, view.forecastData.currentHour.highTempC.intValue());
        assertEquals(4, view.forecastData.hourlyList.size());

        view.layout(0, 0, 480, 800);
        TextCanvas canvas = new TextCanvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        assertTrue(canvas.texts.toString(), canvas.texts.contains("Springfield"));
    }

    @Test
    public void unpaidUserSeesTheLockedPartsLocked() {
        Context context = RuntimeEnvironment.getApplication();
        ForecastView.currentReport = point();
        ForecastView view = new ForecastView(context);
        view.loadForecast();
        assertFalse(PreferencesStorage.getInstance(context).isPurchased());

        // ten-day graph: the second half of the days shows the lock
        view.graphView.drawWeatherGraph(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)), new Paint(), new Rect(0, 0, 480, 800), false, false, false);
        assertTrue(view.graphView.iconDrawer.drawables.containsKey(MapWidgetSettings.getLockedIcon()));

        // air-quality graph: covered by the "full version" note
        TextCanvas canvas = new TextCanvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        view.airQualityView.onDrawExtra(canvas, new Rect(0, 0, 480, 800), false);
        assertTrue(canvas.texts.contains(context.getString(R.string.GraphPremium)));
    }
}
