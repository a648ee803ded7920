// Stand-in for the app's weather, radar and tide servers: answers their requests on this machine from the files in stubs/server/data.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public final class LocalWeatherServer {
    // "host:port" of the running stand-in; LocalRouting sends the app's addresses there
    public static final String PROPERTY = "galrarel.server";
    static final Pattern TILE = Pattern.compile("/(png|svc|ctw|ctb|svc_ex|future_ex|future\\d+)/(?:[a-z]+/\\d+/\\d+/)?[a-z]+_(\\d{4}-\\d\\d-\\d\\dT\\d\\d-\\d\\d-\\d\\d)_\\d+(?:-\\d+-\\d+)?\\.(?:png|gif)");
    static HttpServer server;
    static File data;

    private LocalWeatherServer() {
    }

    // starts the server once per JVM (or finds it running) and points the app's addresses at it; returns its base URL
    public static synchronized String start() throws IOException {
        if (System.getProperty(PROPERTY) == null) {
            data = new File(System.getProperty("galrarel.server.data", "stubs/server/data"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("galrarel.server.port", 0)), 0);
            server.createContext("/", LocalWeatherServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "LocalWeatherServer");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            String address = "127.0.0.1:" + server.getAddress().getPort();
            LocalRouting.install(address);
            System.setProperty(PROPERTY, address);
        }
        return url();
    }

    public static String url() {
        return "http://" + System.getProperty(PROPERTY) + "/";
    }

    public static void main(String[] args) throws Exception {
        System.out.println("local weather server at " + start());
        Thread.currentThread().join();
    }

    static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "text/xml; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.US);
            Matcher tile = TILE.matcher(path);
            String text;
            if (name.equals("radservices.aspx") || name.equals("goesservice.aspx")) {
                text = frames(q, name.startsWith("rad"));
            } else if (name.equals("citydays.aspx")) {
                text = markers(q);
            } else if (name.equals("weather.aspx")) {
                text = "1".equals(q.get("EarthQuake")) && !q.containsKey("lat") ? "<weather provider=\"Local\">\n" + quakes(null) + "</weather>" : forecast(q);
            } else if (name.equals("cities.aspx")) {
                text = places(q);
            } else if (name.equals("tideservices.aspx")) {
                text = "list".equals(q.get("mode")) || "search".equals(q.get("mode")) ? tideStations(q) : "gas".equals(q.get("mode")) ? tides(q) : null;
            } else if (name.equals("alerts.aspx")) {
                text = alerts();
            } else if (name.equals("wsiservices.aspx")) {
                text = "<wsi><MarketAllow>0</MarketAllow></wsi>";
            } else if (name.startsWith("faq") || name.contains("policy")) {
                type = "text/html; charset=utf-8";
                text = read("page.html").replace("TITLE", name);
            } else if (tile.matches() && time(tile.group(2).replace('T', ' '), "yyyy-MM-dd HH-mm-ss") != null) {
                type = "image/png";
                text = null;
                String folder = tile.group(1);
                body = Files.readAllBytes(new File(data, folder.equals("ctw") ? "sat_white.png" : folder.equals("ctb") ? "sat_black.png"
                        : folder.startsWith("future") ? "future.png" : "radar.png").toPath());
                reply(exchange, 200, type, body);
                return;
            } else {
                text = null;
            }
            if (text == null) {
                status = 404;
                type = "text/plain";
                text = "not found: " + exchange.getRequestURI();
            }
            body = text.getBytes(StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            status = 400;
            type = "text/plain";
            body = ("bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            type = "text/plain";
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        reply(exchange, status, type, body);
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static double number(Map<String, String> q, String key) {
        try {
            return Double.parseDouble(q.get(key));
        } catch (NullPointerException | NumberFormatException e) {
            throw new IllegalArgumentException(key);
        }
    }

    static int number(Map<String, String> q, String key, int fallback) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String read(String file) throws IOException {
        return new String(Files.readAllBytes(new File(data, file).toPath()), StandardCharsets.UTF_8);
    }

    static List<Element> items(String file, String tag) throws Exception {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(data, file)).getElementsByTagName(tag);
        List<Element> list = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++)
            list.add((Element) nodes.item(i));
        return list;
    }

    static double d(Element e, String attribute) {
        return Double.parseDouble(e.getAttribute(attribute));
    }

    static String format(long millis, String pattern, int offsetMinutes) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis + offsetMinutes * 60000L));
    }

    static Date time(String text, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            return format.parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    // made-up but steady weather: warmer to the south and in summer, a daily swing
    static double tempC(double lat, double lon, long millis) {
        double day = (millis / 86400000.0) % 365.25;
        double hour = (millis / 3600000.0 + lon / 15) % 24;
        return 28 - 0.45 * Math.abs(lat) - 9 * Math.cos(2 * Math.PI * (day - 15) / 365.25) * Math.signum(lat + 0.01)
                - 4 * Math.cos(2 * Math.PI * (hour - 4) / 24);
    }

    // an AQI's category: 0 good (to 50), 1 moderate (to 100) ... 4 very unhealthy (to 300), 5 hazardous (over 300)
    static int category(int aqi) {
        return aqi <= 200 ? Math.max(0, aqi - 1) / 50 : aqi <= 300 ? 4 : 5;
    }

    static int f(double c) {
        return (int) Math.round(c * 9 / 5 + 32);
    }

    // radar (radservices) or satellite (goesservice) frames: i minutes apart over the last m minutes (one when m is 0), ending now,
    // then the radar's future ones up to <mask>Future minutes after now (usaFuture, japanFuture)
    static String frames(Map<String, String> q, boolean radar) throws Exception {
        String mask = q.getOrDefault("mask", radar ? "usa" : "goes");
        Element area = null;
        for (Element e : items("radar.xml", "ridge"))
            if (e.getAttribute("n").equals(mask)) area = e;
        if (area == null) return null;
        int step = Math.max(1, number(q, "i", 10)), count = Math.min(48, Math.max(1, number(q, "m", 0) / step));
        int future = Math.min(48, Math.max(0, number(q, mask + "Future", 0) / step));
        String ext = "0".equals(q.get("png")) ? ".gif" : ".png";
        String xml = read("radar.xml");
        StringBuilder sb = new StringBuilder(xml.substring(xml.indexOf("<rad"), xml.indexOf('>', xml.indexOf("<rad")) + 1));
        sb.append("\n<ridge");
        for (String a : new String[]{"n", "ullt", "ulln", "rblt", "rbln", "w", "h"})
            sb.append(' ').append(a).append("=\"").append(area.getAttribute(a)).append('"');
        sb.append("/>\n");
        long last = System.currentTimeMillis() / (step * 60000L) * (step * 60000L);
        for (int i = count - 1; i >= -future; i--)
            sb.append("<f>").append(mask).append('/').append(mask).append('_').append(format(last - i * step * 60000L, "yyyy-MM-dd'T'HH-mm-ss", 0)).append(ext).append("</f>\n");
        return sb.append("</rad>").toString();
    }

    // map markers in the box: cities (weather, with the air-quality stations when aqi is asked), water temperatures
    // (full=1, onlyNDBS=1 buoys) or lightning (mode=f_short: the flashes not older than agesec)
    static String markers(Map<String, String> q) throws Exception {
        double top = number(q, "top"), bottom = number(q, "bottom"), left = number(q, "left"), right = number(q, "right");
        double north = Math.max(top, bottom), south = Math.min(top, bottom), west = Math.min(left, right), east = Math.max(left, right);
        int max = Math.max(1, number(q, "numberX", 1) * number(q, "numberY", 1));
        long now = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("<citydays>\n");
        if ("f_short".equals(q.get("mode"))) {
            int age = Math.max(1, number(q, "agesec", 600));
            for (Element f : items("lightning.xml", "f")) {
                double lat = d(f, "lat"), lon = d(f, "lon");
                long t = now - Long.parseLong(f.getAttribute("age")) * 1000L;
                if (lat > north || lat < south || lon < west || lon > east || t < now - age * 1000L) continue;
                sb.append(String.format(Locale.US, "<f id=\"%s\" lat=\"%.3f\" lon=\"%.3f\" t0=\"%s\"/>\n", f.getAttribute("id"), lat, lon, format(t, "yyyy-MM-dd'T'HH:mm:ss", 0)));
            }
        } else if ("1".equals(q.get("full"))) {
            boolean buoys = "1".equals(q.get("onlyNDBS"));
            for (Element w : items("water.xml", "w")) {
                double lat = d(w, "lat"), lon = d(w, "lon");
                if (lat > north || lat < south || lon < west || lon > east || (buoys && !w.getAttribute("src").equals("2"))) continue;
                double water = Math.max(1, tempC(lat, lon, now) - 3);
                sb.append(String.format(Locale.US, "<l lat=\"%.2f\" lon=\"%.2f\" code=\"%s\" name=\"%s\" tempC=\"%d\" tempF=\"%d\" ice=\"0\" src=\"%s\"",
                        lat, lon, w.getAttribute("code"), w.getAttribute("name"), Math.round(water), f(water), w.getAttribute("src")));
                if (w.getAttribute("src").equals("2"))
                    sb.append(String.format(Locale.US, " ATMP=\"%.1f\" WaterTmpC=\"%.1f\"", tempC(lat, lon, now), water));
                sb.append("/>\n");
            }
        } else {
            int count = 0;
            int children = q.containsKey("hour") || q.containsKey("day") ? Math.min(48, number(q, "number", 0)) : 0;
            long stepMs = q.containsKey("day") ? 86400000L : 3600000L;
            long start = q.containsKey("day") ? now : now / 3600000L * 3600000L + 3600000L; // hours from the next whole hour: the map's dot n (the hour + n) shows step n-1
            for (Element c : items("cities.xml", "c")) {
                double lat = d(c, "lat"), lon = d(c, "lon");
                if (lat > north || lat < south || lon < west || lon > east || count++ >= max) continue;
                int gmt = Integer.parseInt(c.getAttribute("gmt"));
                sb.append(String.format(Locale.US, "<l lat=\"%.2f\" lon=\"%.2f\" code=\"%s\" name=\"%s\" state=\"%s\" country=\"%s\" gmtMin=\"%d\" pop=\"%d\" population=\"%s\"%s>\n",
                        lat, lon, c.getAttribute("code"), c.getAttribute("name"), c.getAttribute("state"), c.getAttribute("country"), gmt,
                        (int) (Math.abs(lon * 7)) % 90, c.getAttribute("population"), weather(lat, lon, now, gmt, light(lat, lon, now, gmt), now)));
                for (int i = 0; i < children; i++) // a day's (day=) in its day form with the day's high, as the forecast's days
                    sb.append("<s").append(weather(lat, lon, start + i * stepMs, gmt, q.containsKey("day") || light(lat, lon, start + i * stepMs, gmt),
                            q.containsKey("day") ? (start + i * stepMs + gmt * 60000L) / 86400000L * 86400000L + 16 * 3600000L - gmt * 60000L : start + i * stepMs)).append("/>\n");
                sb.append("</l>\n");
            }
            for (Element a : q.containsKey("aqi") && new File(data, "airquality.xml").exists() ? items("airquality.xml", "a") : new ArrayList<Element>()) {
                double lat = d(a, "lat"), lon = d(a, "lon");
                if (lat > north || lat < south || lon < west || lon > east) continue;
                int aqi = Integer.parseInt(a.getAttribute("aqi"));
                sb.append(String.format(Locale.US, "<AirQuality lat=\"%.2f\" lon=\"%.2f\" stationCode=\"%s\" AQI=\"%d\" category=\"%d\" maxType=\"%s\"/>\n",
                        lat, lon, a.getAttribute("code"), aqi, category(aqi), a.getAttribute("pollutant")));
            }
            sb.append("<ProviderNames id=\"1\">Local</ProviderNames>\n");
            sb.append("<ProviderParam min=\"1\" max=\"2\"/>\n"); // the providers it offers: 1 to 2
        }
        return sb.append("</citydays>").toString();
    }

    // a marker's weather at t: its sky in its night form when not light, its humidity in step with the sky and its wind as the
    // forecast's hours (ws in mph: the app reads the markers' speed in mph, the forecast's in km/h), its temperature at the moment at
    static String weather(double lat, double lon, long t, int gmt, boolean light, long at) {
        double c = tempC(lat, lon, at);
        return String.format(Locale.US, " icon=\"%d\" tempC=\"%d\" tempF=\"%d\" dpF=\"%d\" wd=\"%d\" ws=\"%d\" rh=\"%d\" p=\"%.1f\" dt=\"%s\" n=\"1\"",
                light ? icon(lat, lon, t) : night(icon(lat, lon, t)), Math.round(c), f(c), f(c - 6), wind(lat, lon, t)[1], Math.round(wind(lat, lon, t)[0] / 1.609),
                humidity(lat, lon, t, chance(icon(lat, lon, t), lat, lon, t)), 1013 + (lat % 7), format(t, "yyyy-MM-dd'T'HH:mm:ss", gmt));
    }

    static final int[] ICONS = {32, 30, 28, 26, 11, 34};
    static final String[] CONDITIONS = {"Sunny", "Partly Cloudy", "Mostly Cloudy", "Cloudy", "Showers", "Mostly Sunny"};

    static int icon(double lat, double lon, long t) {
        return ICONS[(int) (Math.abs(lat * 3 + lon + t / 21600000L)) % ICONS.length];
    }

    // the condition text of an icon of icon()
    static String condition(int icon) {
        for (int i = 0; i < ICONS.length; i++)
            if (ICONS[i] == icon) return CONDITIONS[i];
        return "";
    }

    // the 365-day archive's day code of an icon of icon(): the code the app gives its text (WeatherDay.getConditionText; "Cloudy" its
    // "Overcast", "Showers" its "Scattered Showers")
    static final int[] ARCHIVE_SKIES = {0, 200, 300, 400, 220, 100};

    static int archiveSky(int icon) {
        for (int i = 0; i < ICONS.length; i++)
            if (ICONS[i] == icon) return ARCHIVE_SKIES[i];
        return -1000;
    }

    // an icon of icon() in its night form: the code the app turns it into at night (MapWidgetSettings.normalizeIconCode)
    static int night(int icon) {
        return icon == 32 ? 31 : icon == 28 || icon == 30 || icon == 34 ? 27 : icon;
    }

    // the sky of icon() at t, in its night form between the point's sunset and sunrise: {icon, condition text ("Clear" for "Sunny")}
    static String[] sky(double lat, double lon, long t, boolean light) {
        int icon = icon(lat, lon, t);
        return new String[]{String.valueOf(light ? icon : night(icon)), light ? condition(icon) : condition(icon).replace("Sunny", "Clear")};
    }

    // made-up but steady chance of precipitation (%) under an icon of icon(): none under a sunny sky, the most under showers,
    // changing by place and over the days
    static final int[] CHANCES = {0, 20, 40, 50, 80, 10};

    static int chance(int icon, double lat, double lon, long millis) {
        for (int i = 0; i < ICONS.length; i++)
            if (ICONS[i] == icon) return CHANCES[i] == 0 ? 0 : CHANCES[i] + (int) Math.round(9 * Math.sin(millis / 86400000.0 * 0.9 + lat / 5 + lon / 11));
        return 0;
    }

    // relative humidity (%): higher with the chance of precipitation and in the cool of the night, changing by place and over the days
    static int humidity(double lat, double lon, long millis, int chance) {
        double hour = (millis / 3600000.0 + lon / 15) % 24;
        return (int) Math.round(Math.min(100, 45 + chance / 2.0 + 8 * Math.sin(millis / 86400000.0 * 1.7 + lat / 4 - lon / 13) + 8 * Math.cos(2 * Math.PI * (hour - 4) / 24)));
    }

    // day at the point at t: between the sunrise and sunset of its day on the point's clock (gmt minutes from UTC)
    static boolean light(double lat, double lon, long t, int gmt) {
        long day = (t + gmt * 60000L) / 86400000L * 86400000L;
        return t >= day - gmt * 60000L + sunMinutes(lat, lon, day, gmt, true) * 60000L && t < day - gmt * 60000L + sunMinutes(lat, lon, day, gmt, false) * 60000L;
    }

    // made-up but steady wind: speed and direction (degrees) by place, turning and changing over the days
    static int[] wind(double lat, double lon, long millis) {
        double day = millis / 86400000.0;
        return new int[]{(int) Math.round(3 + Math.abs(lat) / 6 + 6 * (1 + Math.sin(day * 1.3 + lon / 9))),
                (int) Math.floorMod(Math.round(250 + 100 * Math.sin(day * 0.7 + lat / 7) + lon * 3), 360L)};
    }

    static String compass(int degrees) {
        return new String[]{"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"}[(int) Math.round(degrees / 22.5) % 16];
    }

    // made-up but steady pressure (hPa) by place, a slow wave passing
    static int pressure(double lat, double lon, long millis) {
        return (int) Math.round(1013 + lat % 7 + 9 * Math.sin(millis / 86400000.0 * 1.1 + lon / 20));
    }

    // sunrise or sunset (HH:mm in the zone gmt minutes from UTC) at the point on the day starting at day (ms):
    // the sun's declination that day, its hour angle at the horizon (0.833° below, for refraction), noon by longitude
    static String sun(double lat, double lon, long day, int gmt, boolean rise) {
        return format(sunMinutes(lat, lon, day, gmt, rise) * 60000L, "HH:mm", 0);
    }

    // sun()'s time in minutes from the day's start in the zone
    static long sunMinutes(double lat, double lon, long day, int gmt, boolean rise) {
        double decl = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (java.time.LocalDate.ofEpochDay(day / 86400000L).getDayOfYear() + 10) / 365));
        double cos = (Math.sin(Math.toRadians(-0.833)) - Math.sin(Math.toRadians(lat)) * Math.sin(decl)) / (Math.cos(Math.toRadians(lat)) * Math.cos(decl));
        double minutes = 720 - 4 * lon + gmt + (rise ? -4 : 4) * Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos))));
        return Math.round(minutes);
    }

    // the moon's age at t in ms since the last new moon (a new moon 2000-01-06 18:14 UTC, a month of 29.53 days)
    static long moonAge(long t) {
        return Math.floorMod(t - 947182440000L, 2551443000L);
    }

    // the moon's rise (or set) in ms from the day's start in the zone: it rises with the sun at new moon, a day later over its
    // month, and sets half a lunar day (12 h 25.2 min) after it rises
    static long moonTime(double lat, double lon, long day, int gmt, boolean rise) {
        return Math.floorMod(sunMinutes(lat, lon, day, gmt, true) * 60000L + moonAge(day) * 86400000L / 2551443000L + (rise ? 0 : 44712000L), 86400000L);
    }

    // the earthquakes, their times counted back from now: all of them (EarthQuake=1 without a point, dst 0),
    // or those with a position within NEAR_KM of a forecast's point {lat, lon}, dst their distance from it in km
    static final double NEAR_KM = 1000;

    static String quakes(double[] point) throws Exception {
        long now = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        for (Element e : items("quakes.xml", "q")) {
            if (point != null && (e.getAttribute("lat").isEmpty() || e.getAttribute("lon").isEmpty())) continue; // no position: never near
            double km = point == null ? 0 : distanceKm(point[0], point[1], d(e, "lat"), d(e, "lon"));
            if (km > NEAR_KM) continue;
            sb.append(String.format(Locale.US, "<EI r=\"%s\" dst=\"%d\" dt=\"%s\" lat=\"%s\" lon=\"%s\" m=\"%s\" d=\"%s\"/>\n", e.getAttribute("r"), Math.round(km),
                    format(now - Long.parseLong(e.getAttribute("age")) * 60000L, "yyyy-MM-dd'T'HH:mm:ss", 0), e.getAttribute("lat"), e.getAttribute("lon"), e.getAttribute("m"), e.getAttribute("d")));
        }
        return sb.toString();
    }

    // great-circle distance in km (haversine, earth radius 6371 km)
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // the radar alerts feed (alert areas, hurricane tracks), its times counted from the request's hour
    static String alerts() throws IOException {
        long now = System.currentTimeMillis() / 3600000L * 3600000L;
        Matcher m = Pattern.compile("\\{h:(-?\\d+)\\}").matcher(read("alerts.xml"));
        StringBuilder sb = new StringBuilder();
        while (m.find())
            m.appendReplacement(sb, format(now + Long.parseLong(m.group(1)) * 3600000L, "yyyy-MM-dd'T'HH:mm:ss", 0));
        return m.appendTail(sb).toString();
    }

    // a feed area ("poli": latitude longitude pairs) holds the point: a line from it eastward crosses its edges an odd number of times
    static boolean inside(double lat, double lon, String poli) {
        String[] v = poli.trim().split("\\s+");
        boolean in = false;
        for (int i = 0, j = v.length - 2; i + 1 < v.length; j = i, i += 2) {
            double lat1 = Double.parseDouble(v[i]), lon1 = Double.parseDouble(v[i + 1]), lat2 = Double.parseDouble(v[j]), lon2 = Double.parseDouble(v[j + 1]);
            if ((lat1 > lat) != (lat2 > lat) && lon < lon1 + (lon2 - lon1) * (lat - lat1) / (lat2 - lat1)) in = !in;
        }
        return in;
    }

    static String text(Element e, String tag) {
        return e.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    // a point's forecast (the shape WeatherXmlParser reads, /work/tools/forecast-xml.md)
    static String forecast(Map<String, String> q) throws Exception {
        Element named = null;
        if (q.containsKey("code") || q.containsKey("city")) { // a place of the data by its code, or by its name (and state and country when given)
            for (Element c : items("cities.xml", "c")) {
                boolean same = c.getAttribute("name").equalsIgnoreCase(q.get("city"));
                for (String key : new String[]{"state", "country"})
                    same &= q.getOrDefault(key, "").isEmpty() || c.getAttribute(key).equalsIgnoreCase(q.get(key));
                if (same || c.getAttribute("code").equals(q.get("code"))) named = c;
            }
            if (named == null) return null;
        }
        double lat = named != null ? d(named, "lat") : number(q, "lat"), lon = named != null ? d(named, "lon") : number(q, "lon");
        if (Math.abs(lat) > 90 || Math.abs(lon) > 360) throw new IllegalArgumentException("lat/lon");
        int days = Math.min(15, Math.max(1, number(q, "days", 10))), hours = Math.min(240, Math.max(0, number(q, "hours", 48)));
        Element place = null;
        for (Element c : items("cities.xml", "c"))
            if (Math.abs(d(c, "lat") - lat) < 1.5 && Math.abs(d(c, "lon") - lon) < 1.5) place = c;
        int gmt = place != null ? Integer.parseInt(place.getAttribute("gmt")) : (int) Math.round(lon / 15) * 60;
        long now = System.currentTimeMillis();
        long today = (now + gmt * 60000L) / 86400000L * 86400000L;
        double c = tempC(lat, lon, now);
        // day between today's sunrise and sunset at the point
        boolean light = light(lat, lon, now, gmt);
        String sst = ""; // a water temperature station of water.xml within 0.5° of the point: its sea surface temperature now, as its map marker has it
        Element sea = null;
        for (Element w : items("water.xml", "w"))
            if (Math.abs(d(w, "lat") - lat) < 0.5 && Math.abs(d(w, "lon") - lon) < 0.5) {
                sea = w;
                double water = Math.max(1, tempC(d(w, "lat"), d(w, "lon"), now) - 3);
                sst = String.format(Locale.US, "<SST tempC=\"%d\" tempF=\"%d\" ice=\"0\" src=\"%s\" station=\"%s\"/>", Math.round(water), f(water), w.getAttribute("src"), w.getAttribute("name"));
            }
        StringBuilder sb = new StringBuilder("<weather provider=\"Local\">\n");
        sb.append(String.format(Locale.US, "<LN_gn>%s</LN_gn><LN_gs>%s</LN_gs><LN_gc>%s</LN_gc><LN_glat>%.2f</LN_glat><LN_glon>%.2f</LN_glon><G_GMTMin>%d</G_GMTMin><ProviderName>Local</ProviderName><geo lat=\"%.4f\" lon=\"%.4f\"/>\n",
                place != null ? place.getAttribute("name") : String.format(Locale.US, "%.2f, %.2f", lat, lon),
                place != null ? place.getAttribute("state") : "", place != null ? place.getAttribute("country") : "", lat, lon, gmt, lat, lon));
        sb.append(String.format(Locale.US, "<cc><lsup>%s</lsup><icon>%d</icon><t>%s</t><tmp>%d</tmp><tmpF>%d</tmpF><flik>%d</flik><flikF>%d</flikF><dewp>%d</dewp><dewpF>%d</dewpF><hmid>%d</hmid>"
                        + "<bar><r>%d</r><rs>%d</rs></bar><wind><s>%d</s><d>%d</d><t>%s</t></wind><Station>LOCAL</Station><IsDay>%s</IsDay>%s</cc>\n",
                format(now, "yyyy-MM-dd'T'HH:mm:ss", 0), icon(lat, lon, now), condition(icon(lat, lon, now)).replace("Sunny", light ? "Sunny" : "Clear"), Math.round(c), f(c), Math.round(c - 2), f(c - 2), Math.round(c - 6), f(c - 6),
                humidity(lat, lon, now, chance(icon(lat, lon, now), lat, lon, now)), pressure(lat, lon, now), pressure(lat, lon, now) - pressure(lat, lon, now - 3 * 3600000L), wind(lat, lon, now)[0], wind(lat, lon, now)[1], compass(wind(lat, lon, now)[1]), light ? "day" : "night", sst));
        // the pressure of the last 24 hours, p0 the latest
        long hour = now / 3600000L * 3600000L;
        sb.append("<pa>");
        for (int i = 0; i < 24; i++)
            sb.append("<p").append(i).append(" v=\"").append(pressure(lat, lon, hour - i * 3600000L)).append("\"/>");
        sb.append("</pa>\n");
        sb.append("<dayf><lsup>").append(format(today, "yyyy-MM-dd'T'00:00:00", 0)).append("</lsup>\n");
        for (int i = 0; i < days; i++) {
            long day = today + i * 86400000L;
            double hi = tempC(lat, lon, day + 16 * 3600000L - gmt * 60000L), low = tempC(lat, lon, day + 4 * 3600000L - gmt * 60000L);
            int[] dayWind = wind(lat, lon, day + 14 * 3600000L - gmt * 60000L), nightWind = wind(lat, lon, day + 26 * 3600000L - gmt * 60000L);
            String[] nightSky = sky(lat, lon, day + 26 * 3600000L - gmt * 60000L, false); // each part's sky at its chance's and wind's moment
            int dayIcon = icon(lat, lon, day + 14 * 3600000L - gmt * 60000L);
            int dayChance = chance(dayIcon, lat, lon, day + 14 * 3600000L - gmt * 60000L), nightChance = chance(icon(lat, lon, day + 26 * 3600000L - gmt * 60000L), lat, lon, day + 26 * 3600000L - gmt * 60000L);
            sb.append(String.format(Locale.US, "<day dt=\"%s\"><hi>%d</hi><hiF>%d</hiF><low>%d</low><lowF>%d</lowF><sunr>%s</sunr><suns>%s</suns><moonr>%s</moonr><moons>%s</moons><moonp>%d</moonp><moond>%d</moond><pr>%.1f</pr>"
                            + "<part p=\"d\"><icon>%d</icon><t>%s</t><hmid>%d</hmid><ppcp>%d</ppcp><wind><s>%d</s><d>%d</d><t>%s</t></wind></part>"
                            + "<part p=\"n\"><icon>%s</icon><t>%s</t><hmid>%d</hmid><ppcp>%d</ppcp><wind><s>%d</s><d>%d</d><t>%s</t></wind></part></day>\n",
                    format(day, "yyyy-MM-dd", 0), Math.round(hi), f(hi), Math.round(low), f(low), sun(lat, lon, day, gmt, true), sun(lat, lon, day, gmt, false),
                    format(moonTime(lat, lon, day, gmt, true), "HH:mm", 0), format(moonTime(lat, lon, day, gmt, false), "HH:mm", 0),
                    Math.round(moonAge(day) * 8.0 / 2551443000L) % 8, moonAge(day) / 86400000L, Math.max(0, dayChance - 30) / 10.0, dayIcon, condition(dayIcon),
                    humidity(lat, lon, day + 14 * 3600000L - gmt * 60000L, dayChance), dayChance, dayWind[0], dayWind[1], compass(dayWind[1]),
                    nightSky[0], nightSky[1], humidity(lat, lon, day + 26 * 3600000L - gmt * 60000L, nightChance), nightChance, nightWind[0], nightWind[1], compass(nightWind[1])));
        }
        sb.append("</dayf>\n");
        for (int i = 0; i < hours; i++) {
            long t = hour + i * 3600000L;
            double h = tempC(lat, lon, t);
            String[] sky = sky(lat, lon, t, light(lat, lon, t, gmt));
            int chance = chance(icon(lat, lon, t), lat, lon, t);
            sb.append(String.format(Locale.US, "<hday dt=\"%s\"><hi>%d</hi><hiF>%d</hiF><icon>%s</icon><t>%s</t><ppcp>%d</ppcp><ws>%d</ws><wd>%s</wd><h>%d</h><bar><r>%d</r></bar></hday>\n",
                    format(t, "yyyy-MM-dd'T'HH:00:00", 0), Math.round(h), f(h), sky[0], sky[1], chance, wind(lat, lon, t)[0],
                    compass(wind(lat, lon, t)[1]), humidity(lat, lon, t, chance), pressure(lat, lon, t)));
        }
        for (Element s : items("tides.xml", "ltide")) // a tide station near the point: its highs and lows of the next two days
            if (Math.abs(d(s, "lat") - lat) < 0.5 && Math.abs(d(s, "lon") - lon) < 0.5)
                for (String line : tides(Map.of("loc", s.getAttribute("station"), "start", format(now, "yyyy-MM-dd'T'HH:mm:ss", 0), "end", format(now + 2 * 86400000L, "yyyy-MM-dd'T'HH:mm:ss", 0))).split("\n"))
                    if (line.startsWith("<tdh ") || line.startsWith("<tdl ")) sb.append(line).append('\n');
        sb.append(String.format(Locale.US, "<Archives from=\"%s\" to=\"%s\">\n", format(today - 365 * 86400000L, "yyyy-MM-dd", 0), format(today - 86400000L, "yyyy-MM-dd", 0)));
        // the 365-day archive, two bytes (big-endian) a day from "from" on: highs and lows in F, the day's sky as the archive's day code
        // (archiveSky), its chance (%) and amount (tenths of mm) of precipitation as the forecast's days, and with a water station
        // near, its sea surface temperature in F (as SST has it, at the day's 14:00)
        String[] tables = {"hiArchiveBase64", "lowArchiveBase64", "iconArchiveBase64", "precipPArchiveBase64", "precipArchiveBase64", "seaArchiveBase64"};
        byte[][] bytes = new byte[tables.length][730];
        for (int i = 0; i < 365; i++) {
            long day = today - (365 - i) * 86400000L, afternoon = day + 14 * 3600000L - gmt * 60000L;
            int chance = chance(icon(lat, lon, day), lat, lon, afternoon);
            int[] values = {f(tempC(lat, lon, day + 16 * 3600000L - gmt * 60000L)), f(tempC(lat, lon, day + 4 * 3600000L - gmt * 60000L)),
                    archiveSky(icon(lat, lon, day)), chance, Math.max(0, chance - 30),
                    sea == null ? 0 : f(Math.max(1, tempC(d(sea, "lat"), d(sea, "lon"), afternoon) - 3))};
            for (int n = 0; n < tables.length; n++) {
                bytes[n][2 * i] = (byte) (values[n] >> 8);
                bytes[n][2 * i + 1] = (byte) values[n];
            }
        }
        String range = String.format(Locale.US, " from=\"%s\" to=\"%s\" count=\"365\">", format(today - 365 * 86400000L, "yyyy-MM-dd", 0), format(today - 86400000L, "yyyy-MM-dd", 0));
        for (int n = 0; n < (sea == null ? tables.length - 1 : tables.length); n++)
            sb.append('<').append(tables[n]).append(range).append(Base64.getEncoder().encodeToString(bytes[n])).append("</").append(tables[n]).append(">\n");
        for (int i = 30; i >= 1; i--) {
            long day = today - i * 86400000L;
            int chance = chance(icon(lat, lon, day), lat, lon, day + 14 * 3600000L - gmt * 60000L); // its chance and amount in step with its sky, as the forecast's days
            sb.append(String.format(Locale.US, "<dayArchive d=\"%s\" hi=\"%d\" low=\"%d\" i=\"%d\" pp=\"%d\" pa=\"%d\"/>\n", format(day, "yyyy-MM-dd", 0),
                    f(tempC(lat, lon, day + 54000000L)), Math.round(tempC(lat, lon, day + 18000000L)), icon(lat, lon, day), chance, Math.max(0, chance - 30) / 10));
        }
        sb.append("</Archives>\n");
        Element station = null; // the reading's station: the nearest of airquality.xml, its AQI and pollutant as its map marker has them
        for (Element a : new File(data, "airquality.xml").exists() ? items("airquality.xml", "a") : new ArrayList<Element>())
            if (station == null || Math.hypot(d(a, "lat") - lat, d(a, "lon") - lon) < Math.hypot(d(station, "lat") - lat, d(station, "lon") - lon)) station = a;
        if (station != null) { // no readings without a station
            int aqi = Integer.parseInt(station.getAttribute("aqi"));
            sb.append("<AQIs note=\"Local%20air%20quality\">\n");
            sb.append(String.format(Locale.US, "<AirQuality type=\"999\" allDay=\"0\" time=\"%s\" AQI=\"%d\" category=\"%d\" name=\"AIR\"/>\n", format(hour, "yyyy-MM-dd'T'HH:00:00", 0), aqi, category(aqi)));
            StringBuilder archive = new StringBuilder(); // its last 24 hours, oldest first: a daily swing on the point's clock, the last the AQI now
            for (int i = 0; i < 24; i++)
                archive.append(i == 0 ? "" : ",").append(aqi + Math.round(6 * (Math.sin(Math.PI * (hour / 3600000L - 23 + i + lon / 15) / 12) - Math.sin(Math.PI * (hour / 3600000L + lon / 15) / 12))));
            sb.append(String.format(Locale.US, "<AirQuality type=\"%s\" allDay=\"0\" time=\"%s\" AQI=\"%d\" category=\"%d\" value=\"%d\" unit=\"ug/m3\" pdk=\"%d\" lat=\"%.2f\" lon=\"%.2f\" archive=\"24\">%s</AirQuality>\n",
                    station.getAttribute("pollutant"), format(hour, "yyyy-MM-dd'T'HH:00:00", 0), aqi, category(aqi), aqi / 4, aqi / 4 * 100 / 35, d(station, "lat"), d(station, "lon"), archive)); // pdk: % of a 35 ug/m3 limit
            for (int i = 1; i <= 3; i++)
                sb.append(String.format(Locale.US, "<AirQuality type=\"%s\" allDay=\"1\" date=\"%s\" day=\"%d\" AQI=\"%d\" category=\"%d\"/>\n", station.getAttribute("pollutant"), format(today + i * 86400000L, "yyyy-MM-dd", 0), i, aqi + i * 5, category(aqi + i * 5)));
            sb.append("</AQIs>\n");
        }
        if (c < 0 || c > 30)
            sb.append(String.format(Locale.US, "<WatchesWarnings Type=\"%1$s\" Bulletin=\"%1$s for %2$s\" StartTime=\"%3$s\" EndTime=\"%4$s\" IDAlarm=\"%5$d\"/>\n",
                    c < 0 ? "Winter Weather Advisory" : "Heat Advisory", place != null ? place.getAttribute("name") : String.format(Locale.US, "%.2f, %.2f", lat, lon),
                    format(hour, "yyyy-MM-dd'T'HH:00:00", 0), format(hour + 12 * 3600000L, "yyyy-MM-dd'T'HH:00:00", 0), c < 0 ? 125 : 57));
        NodeList feed = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(alerts()))).getElementsByTagName("alert");
        for (int i = 0; i < feed.getLength(); i++) { // each alert of the feed whose area holds the point, as the feed gives it
            Element a = (Element) feed.item(i);
            if (inside(lat, lon, text(a, "poli")))
                sb.append(String.format(Locale.US, "<WatchesWarnings Type=\"%s\" Bulletin=\"%s\" StartTime=\"%s\" EndTime=\"%s\" IDAlarm=\"%s\"/>\n",
                        text(a, "type"), text(a, "desc"), text(a, "beg"), text(a, "end"), text(a, "ID")));
        }
        sb.append(quakes(new double[]{lat, lon}));
        sb.append("<EQ marketAllow=\"0\" PurchaseAllow=\"1\" AdsMob=\"0\"/>\n<ProviderNames id=\"1\">Local</ProviderNames>\n");
        return sb.append("</weather>").toString();
    }

    // tide stations, in the box when one is asked (mode=list), or whose name holds the filter (mode=search)
    static String tideStations(Map<String, String> q) throws Exception {
        String filter = q.getOrDefault("filter", "").toLowerCase(Locale.US);
        boolean box = q.containsKey("top");
        double top = box ? number(q, "top") : 0, bottom = box ? number(q, "bottom") : 0, left = box ? number(q, "left") : 0, right = box ? number(q, "right") : 0;
        StringBuilder sb = new StringBuilder("<tides>\n");
        for (Element s : items("tides.xml", "ltide")) {
            double lat = d(s, "lat"), lon = d(s, "lon");
            if (box && (lat > Math.max(top, bottom) || lat < Math.min(top, bottom) || lon < Math.min(left, right) || lon > Math.max(left, right))) continue;
            if (!s.getAttribute("FullName").toLowerCase(Locale.US).contains(filter)) continue;
            sb.append(String.format(Locale.US, "<ltide station=\"%s\" stationCode=\"%1$s\" FullName=\"%s\" stationName=\"%2$s\" lat=\"%.2f\" lon=\"%.2f\" hdt=\"1\" cnt=\"1\"/>\n",
                    s.getAttribute("station"), s.getAttribute("FullName"), lat, lon));
        }
        return sb.append("</tides>").toString();
    }

    // the place search: the data's countries whose name holds filter, or with country= that country's places whose name holds it;
    // the page-th (from 0) count of them
    static String places(Map<String, String> q) throws Exception {
        String filter = q.getOrDefault("filter", "").toLowerCase(Locale.US), country = q.get("country");
        int count = Math.max(1, number(q, "count", 50));
        java.util.LinkedHashSet<String> rows = new java.util.LinkedHashSet<>();
        for (Element c : items("cities.xml", "c")) {
            if (country != null && !c.getAttribute("country").equals(country)) continue;
            if (!c.getAttribute(country == null ? "country" : "name").toLowerCase(Locale.US).contains(filter)) continue;
            rows.add(country == null ? String.format("<l country=\"%s\"/>", c.getAttribute("country"))
                    : String.format("<l code=\"%s\" name=\"%s\" state=\"%s\" country=\"%s\" lat=\"%s\" lon=\"%s\"/>", c.getAttribute("code"), c.getAttribute("name"),
                    c.getAttribute("state"), c.getAttribute("country"), c.getAttribute("lat"), c.getAttribute("lon")));
        }
        StringBuilder sb = new StringBuilder("<cities>\n");
        rows.stream().skip((long) Math.max(0, number(q, "page", 0)) * count).limit(count).forEach(row -> sb.append(row).append('\n'));
        return sb.append("</cities>").toString();
    }

    // a station's tides from start to end (mode=gas): highs, lows, sun times and the day curves
    static String tides(Map<String, String> q) throws Exception {
        Element station = null;
        for (Element s : items("tides.xml", "ltide"))
            if (s.getAttribute("station").equals(q.get("loc"))) station = s;
        if (station == null) return null;
        Date start = time(q.getOrDefault("start", ""), "yyyy-MM-dd'T'HH:mm:ss"), end = time(q.getOrDefault("end", ""), "yyyy-MM-dd'T'HH:mm:ss");
        if (start == null || end == null || end.before(start) || end.getTime() - start.getTime() > 62 * 86400000L) throw new IllegalArgumentException("start/end");
        int tz = Integer.parseInt(station.getAttribute("tzoff"));
        double mean = d(station, "mean"), amp = d(station, "amp");
        long phase = (long) (d(station, "phase") * 60000L), period = 44712000L; // 12 h 25.2 min
        StringBuilder sb = new StringBuilder();
        // times in UTC, the station's offset in seconds (TideStation shows the times in the chosen zone)
        sb.append(String.format(Locale.US, "<tides>\n<tdm tdlat=\"%s\" tdlon=\"%s\" tdtzid=\"UTC%+d\" tdtzoff=\"%d\" tddst=\"0\" tdnm=\"%s\" diffMinutes=\"0\" HeightMult=\"0\" HeightAdd=\"0\"/>\n",
                station.getAttribute("lat"), station.getAttribute("lon"), tz / 60, tz * 60, station.getAttribute("FullName")));
        // the UTC days from start's to end's, so the range asked is covered whatever the station's zone
        long from = start.getTime() / 86400000L * 86400000L, to = end.getTime();
        for (long high = from + Math.floorMod(phase - from, period); high < to + 86400000L; high += period) {
            sb.append("<tdh dt=\"").append(format(high, "yyyy-MM-dd'T'HH:mm:ss", 0)).append("\" l=\"").append(Math.round(mean + amp)).append("\"/>\n");
            sb.append("<tdl dt=\"").append(format(high + period / 2, "yyyy-MM-dd'T'HH:mm:ss", 0)).append("\" l=\"").append(Math.round(mean - amp)).append("\"/>\n");
        }
        for (long day = from; day <= to; day += 86400000L) {
            long local = day - tz * 60000L;
            sb.append("<tsr dt=\"").append(format(local + sunMinutes(d(station, "lat"), d(station, "lon"), day, tz, true) * 60000L, "yyyy-MM-dd'T'HH:mm:ss", 0)).append("\"/>\n");
            sb.append("<tss dt=\"").append(format(local + sunMinutes(d(station, "lat"), d(station, "lon"), day, tz, false) * 60000L, "yyyy-MM-dd'T'HH:mm:ss", 0)).append("\"/>\n");
            sb.append("<tmr dt=\"").append(format(local + moonTime(d(station, "lat"), d(station, "lon"), day, tz, true), "yyyy-MM-dd'T'HH:mm:ss", 0)).append("\"/>\n");
            sb.append("<tms dt=\"").append(format(local + moonTime(d(station, "lat"), d(station, "lon"), day, tz, false), "yyyy-MM-dd'T'HH:mm:ss", 0)).append("\"/>\n");
            int[] values = new int[1441]; // one a minute from the day's start to the next day's start
            for (int m = 0; m < values.length; m++)
                values[m] = (int) Math.round(mean + amp * Math.cos(2 * Math.PI * (day + m * 60000L - phase) / period));
            sb.append("<tdd tdbeg=\"").append(format(day, "yyyy-MM-dd'T'HH:mm:ss", 0)).append("\" tdsz=\"").append(values.length * 15)
                    .append("\" tdst=\"1\">").append(encode(values)).append("</tdd>\n");
        }
        return sb.append("</tides>").toString();
    }

    // the bit format Base64ValueDecoder reads: per value "11", sign bit, 12 bits of the absolute value
    static String encode(int[] values) {
        byte[] bytes = new byte[(values.length * 15 + 7) / 8];
        int bit = 0;
        for (int v : values) {
            int word = (3 << 13) | ((v < 0 ? 1 : 0) << 12) | Math.min(4095, Math.abs(v));
            for (int i = 14; i >= 0; i--, bit++)
                if (((word >> i) & 1) != 0) bytes[bit / 8] |= (byte) (0x80 >>> (bit % 8));
        }
        return Base64.getEncoder().encodeToString(bytes);
    }
}
