/*
 * Checks how WeatherXmlParser fills a CityWeatherForecast, one element kind per test. parse wraps
 * each fragment in a weather root, runs a namespace-aware SAX parser over it and returns the
 * forecast its handler filled. Every forecast is built on the application's MapWidgetSettings
 * singleton, so settings reached through f.app are shared by all tests.
 */
package unnamed;

/*
 * The weather XML read by WeatherXmlParser (the shape the server stand-in serves, see /work/tools/forecast-xml.md):
 * <weather provider=".."> LN_* names, G_GMTMin, <cc> current conditions, <dayf><day dt=".."> daily forecast with
 * <part p="d|n">, <hday dt=".."> hours, <Archives from to><hiArchiveBase64 ..>, <AQIs note url><AirQuality ..>,
 * <WatchesWarnings ../>, <EQ ../> server flags, <ProviderNames id="..">name</ProviderNames>.
 */

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class WeatherXmlParserTest {

    /**
     * Each call makes a new forecast, but its settings object is the shared singleton; SAX parsing
     * finishes inside parse, so the returned forecast is complete.
     */
    static CityWeatherForecast parse(String body) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CityWeatherForecast forecast = new CityWeatherForecast(MapWidgetSettings.getInstance(context));
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        // The root lets a fragment hold several sibling elements and still be one well-formed
        // document.
        factory.newSAXParser().parse(new InputSource(new StringReader("<weather>" + body + "</weather>")), new WeatherXmlParser(forecast));
        return forecast;
    }

    @Test
    public void currentConditions() throws Exception {
        // Two t elements appear here: the one directly under cc must land in description and the
        // one inside wind in windCode, so the handler has to tell them apart by their enclosing
        // element.
        CityWeatherForecast f = parse("<cc><icon>30</icon><t>Partly Cloudy</t><tmp>5</tmp><hmid>65</hmid>"
                + "<bar><r>1016</r></bar><wind><s>14</s><d>270</d><t>W</t></wind></cc>");
        WeatherDay cc = f.currentHour;
        assertNotNull(cc);
        assertEquals(5, cc.highTempC.intValue());
        assertEquals(65, cc.humidity.intValue());
        assertEquals(1016, cc.pressure.intValue());
        assertEquals(270, cc.windDegrees.intValue());
        assertEquals("W", cc.windCode);
        assertEquals("Partly Cloudy", cc.description);
        assertTrue(f.hasForecastData());
    }

    // in Fahrenheit the current temperature beside the high is the wind chill in Fahrenheit (-2 C is 28.4 F)
    @Test
    public void currentWindChillInFahrenheit() throws Exception {
        CityWeatherForecast f = parse("<cc><tmp>1</tmp><tmpF>34</tmpF><WINDCHILL>-2</WINDCHILL></cc>");
        // fahrenheit sits on the shared settings, so finally sets it back to false even when the
        // assertion fails, keeping later tests in Celsius.
        f.app.fahrenheit = true;
        try {
            // Expected text is the Fahrenheit temperature 34, then the wind chill rounded from
            // 28.4 to 28 in parentheses, each with a degree sign.
            assertEquals("34\u00B0(28\u00B0)", f.currentHour.getTempRangeText());
        } finally {
            f.app.fahrenheit = false;
        }
    }

    // a half-hour zone written with a decimal comma keeps its offset
    @Test
    public void gmtOffsetWithADecimalComma() throws Exception {
        // 5,5 must be read as 5.5 hours, and 5.5 × 60 gives 330 minutes; stopping at the comma
        // would give 300.
        assertEquals(330, parse("<cc><GMT>5,5</GMT></cc>").utcOffsetMinutes);
    }

    @Test
    public void dailyForecastKeepsDayAndNightParts() throws Exception {
        CityWeatherForecast f = parse("<dayf><day dt=\"2026-12-18\"><hi>7</hi><low>-2</low><sunr>07:15</sunr>"
                + "<part p=\"d\"><icon>30</icon><ppcp>20</ppcp><wind><s>10</s></wind></part>"
                + "<part p=\"n\"><icon>29</icon><t>Clear</t></part></day></dayf>");
        WeatherDay day = f.getDayForecast(0);
        assertEquals(7, day.highTempC.intValue());
        assertEquals(-2, day.lowTempC.intValue());
        assertEquals(30, day.iconCode.intValue());
        assertEquals(29, day.nightIconCode.intValue());
        assertEquals(20, day.precipChance.intValue());
        assertEquals(10, day.windSpeed.intValue());
        assertEquals("Clear", day.nightDescription);
        // Sunrise is kept as an offset from the day's observationDate: 07:15 is 7 × 60 + 15 = 435
        // minutes, times 60000 gives 26,100,000 ms.
        assertEquals(day.observationDate.getTime() + (7 * 60 + 15) * 60000L, day.getSunrise().getTime());
        assertEquals(0, f.hours.size());
    }

    @Test
    public void hoursReplaceTheOldOnes() throws Exception {
        CityWeatherForecast f = parse("<hday dt=\"2026-12-18T11:00:00\"><hi>6</hi><wd>SW</wd></hday>"
                + "<hday dt=\"2026-12-18T12:00:00\"><hi>7</hi></hday>");
        assertEquals(2, f.hours.size());
        WeatherDay hour = f.getHour(0);
        assertTrue(hour.isHourly);
        assertEquals(6, hour.highTempC.intValue());
        // The compass code SW in wd becomes 225 degrees.
        assertEquals(225, hour.windDegrees.intValue());
    }

    @Test
    public void airQualityReadingsAndTheirDay() throws Exception {
        // note and url are URL-decoded, %20 to a space and %3A%2F%2F to ://, and each AirQuality
        // element becomes one item in document order.
        CityWeatherForecast f = parse("<AQIs note=\"Air%20report\" url=\"http%3A%2F%2Flocalhost%2Faq\">"
                + "<AirQuality type=\"999\" allDay=\"0\" time=\"2026-12-18T10:00:00\" AQI=\"42\" category=\"0\"/>"
                + "<AirQuality type=\"0\" allDay=\"0\" time=\"2026-12-18T10:00:00\" AQI=\"42\" value=\"10\" archive=\"24\">1,2,3</AirQuality>"
                + "<AirQuality type=\"4\" allDay=\"1\" date=\"2026-12-19\" day=\"1\" AQI=\"55\" category=\"1\"/></AQIs>");
        AirQualityData data = f.forecastPeriods;
        assertEquals("Air report", data.description);
        assertEquals("http://localhost/aq", data.url);
        assertEquals(3, data.items.size());
        TextLabel summary = (TextLabel) data.items.get(0);
        TextLabel reading = (TextLabel) data.items.get(1);
        TextLabel tomorrow = (TextLabel) data.items.get(2);
        assertTrue(summary.isNoData());
        // The element text 1,2,3 is split on commas, so index 2 holds 3.
        assertEquals(3, reading.values[2]);
        assertTrue(tomorrow.useDateFormatted);
        assertEquals(1, tomorrow.dayIndex);
        assertEquals(1, tomorrow.level);
    }

    @Test
    public void archiveTablesFillTheYears() throws Exception {
        // Four bytes with count 2 make two values of two bytes each, high byte first: 0 × 256 + 40
        // is 40 and 0 × 256 + 45 is 45.
        byte[] bytes = {0, 40, 0, 45};
        String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        CityWeatherForecast f = parse("<Archives from=\"2026-01-01\" to=\"2026-12-31\">"
                + "<hiArchiveBase64 from=\"2026-01-01\" to=\"2026-01-02\" count=\"2\">" + base64 + "</hiArchiveBase64></Archives>");
        ArchiveView archive = f.extraLocationData;
        assertNotNull(archive);
        assertEquals(40, archive.highTemps.get(0));
        assertEquals(45, archive.highTemps.get(1));
        assertEquals(45, archive.highTemps.maxValue);
    }

    @Test
    public void watchesAndWarningsBecomeAlerts() throws Exception {
        // The end time lies far ahead, so the alert is still current whenever the test runs.
        CityWeatherForecast f = parse("<WatchesWarnings Headline=\"Wind Advisory\" Bulletin=\"Gusts\" StartTime=\"2026-12-18T09:00:00\""
                + " EndTime=\"2099-12-18T21:00:00\" IDAlarm=\"5\"/>");
        assertEquals(1, f.alertList.size());
        AlertItem alert = (AlertItem) f.alertList.get(0);
        assertNotNull(alert.startDate);
        assertTrue(f.findAlertAt(0, null, 0L) == alert);
    }

    @Test
    public void earthquakesNearThePlace() throws Exception {
        // The depth text 10 f is read by its leading number, giving 10.0; m becomes magnitude and
        // dst distance.
        CityWeatherForecast f = parse("<EI r=\"Nevada\" dst=\"120\" dt=\"2026-12-18T08:00:00\" lat=\"38.5\" lon=\"-117.9\" m=\"4.6\" d=\"10 f\"/>");
        MapMarker quake = (MapMarker) f.getQuakes().get(0);
        assertEquals(4.6F, quake.magnitude, 0.001F);
        assertEquals(120, quake.distance);
        assertEquals(10.0F, quake.depth, 0.001F);
    }

    @Test
    public void serverFlagsGrantNoPurchase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both forms of the market flag are 0, and neither may switch on the purchase or full
        // version held in the application's singletons.
        parse("<EQ marketAllow=\"0\"/><MarketAllow>0</MarketAllow>");
        assertFalse(PreferencesStorage.getInstance(context).isPurchased());
        assertFalse(LicenseManager.getInstance(context).isFullVersion());
    }

    @Test
    public void providerNamesAreStoredPerId() throws Exception {
        CityWeatherForecast f = parse("<ProviderNames id=\"1\">Local</ProviderNames>");
        assertEquals("Local", f.app.getProviderName(1));
    }
}
