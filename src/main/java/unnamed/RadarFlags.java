package unnamed;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/** The alerts feed drawn over the radar (alert areas and hurricane tracks): its loader thread and what it last loaded. */
public final class RadarFlags extends ManagedThread {
    public static long lastLoadTime = 0;
    // set when the feed is missing or older than 5 minutes: the loader fetches it again
    public static boolean reloadNeeded = false;
    // set by the map's hurricane button and the Options' Hurricane box turned on: the loader fetches the feed again
    public static boolean hurricaneAlertChanged = false, hurricaneAlertRequested = false;
    public static final RadarFlags[] instances = {null};
    public ArrayList alerts = null;
    public long updateTime = 0;
    public boolean stopRequested = false;
    public final MapWidgetSettings settings;

    public RadarFlags(MapWidgetSettings settings) {
        super("RadarAlertsUpdateThread");
        this.settings = settings;
        setDaemon(true);
    }

    public static boolean isLoaded() {
        return lastLoadTime != 0;
    }

    public static synchronized void getInstance(MapWidgetSettings settings) {
        if (ManagedThread.findInstance(instances, null) == null) {
            instances[0] = new RadarFlags(settings);
            instances[0].start();
        }
    }

    // loads the feed at once, then whenever the map asks for it again (reloadNeeded, the hurricane flags, lastLoadTime 0)
    @Override
    public void run() {
        while (!stopRequested) {
            try {
                if (lastLoadTime == 0 || reloadNeeded || hurricaneAlertChanged || hurricaneAlertRequested) {
                    reloadNeeded = hurricaneAlertChanged = hurricaneAlertRequested = false;
                    lastLoadTime = System.currentTimeMillis();
                    String[] err = {""};
                    String xml = CityWeatherForecast.loadXmlWithRetry(settings, ServerUtil.getServerUrl(0, 0) + "alerts.aspx?app=weather&os=an", new int[1], new int[1], err, null, null, false);
                    if (xml.length() > 0) {
                        AlertsXmlHandler handler = new AlertsXmlHandler(settings);
                        handler.alertList = new ArrayList();
                        SAXParserFactory factory = SAXParserFactory.newInstance();
                        factory.setNamespaceAware(true);
                        factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
                        updateTime = handler.updatedTime != 0 ? handler.updatedTime : lastLoadTime;
                        alerts = handler.alertList;
                        settings.alertChanged.dirty = true;
                    } else {
                        Logger4.log("radar alerts update failed: " + err[0], true);
                    }
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            } catch (Throwable e) {
                Logger3.logException(getName(), e);
            }
        }
    }
}
