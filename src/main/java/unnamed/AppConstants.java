/*
 * Holds a static routine that raises stop flags on the tracked background threads when the app
 * state allows it. Each thread class keeps its instance in slot 0 of a static instances array, and
 * the routine only sets a field on that instance; nothing is joined or interrupted here, so each
 * thread has to check its own flag to stop. The return value tells the caller whether any flag was
 * set.
 */
package unnamed;

import android.app.Service;

public abstract class AppConstants extends Service {
    public static final int DEFAULT_FLAGS = 0;

    // Asks every running update thread to stop.
    public static boolean stopIfNotActivities(MapWidgetSettings settings) {
        // A null settings object or a set WeatherState.updateRequested skips everything and falls
        // through to return false.
        if (settings != null && !WeatherState.updateRequested) {
            int state = WeatherState.state;
            // States 0, 1, 3 and 6 block the stop, as do a missing active context and
            // settings.canShowAds() returning false.
            if (state != 0 && state != 1 && state != 3 && state != 6
                    && MapWidgetSettings.getActiveContext() != null && settings.canShowAds()) {
                int debugLevel = EmojiFacade.IS_DEBUG;
                Logger4.log("finishIfNotActivities will stop all", true);
                Logger4.log("GalrarelWeatherUpdateThread.stopNow", true);
                // The global flag is set before the per-thread flags, and each block below skips a
                // null slot, so a class with no live instance is left alone.
                WeatherState.stopRequested = true;
                int threadCount = WeatherUpdateThread.count;
                WeatherUpdateThread osmUpdateThread = OsmUpdateThread.instances[0];
                if (osmUpdateThread != null) {
                    osmUpdateThread.stopRequested = true;
                }
                WeatherUpdateThread forecastUpdateThread = ForecastUpdateThread.instances[0];
                if (forecastUpdateThread != null) {
                    forecastUpdateThread.stopRequested = true;
                }
                WeatherUpdateThread radarUpdateThread = RadarUpdateThread.instances[0];
                if (radarUpdateThread != null) {
                    radarUpdateThread.stopRequested = true;
                }
                WeatherUpdateThread alertUpdateThread = AlertUpdateThread.instances[0];
                if (alertUpdateThread != null) {
                    alertUpdateThread.stopRequested = true;
                }
                WeatherUpdateThread quakeUpdateThread = QuakeUpdateThread.instances[0];
                if (quakeUpdateThread != null) {
                    quakeUpdateThread.stopRequested = true;
                }
                WeatherUpdateThread tideUpdateThread = TideUpdateThread.instances[0];
                if (tideUpdateThread != null) {
                    tideUpdateThread.stopRequested = true;
                }
                WeatherUpdateThread hurricaneUpdateThread = HurricaneUpdateThread.instances[0];
                if (hurricaneUpdateThread != null) {
                    hurricaneUpdateThread.stopRequested = true;
                }
                WeatherUpdateThread fireUpdateThread = FireUpdateThread.instances[0];
                if (fireUpdateThread != null) {
                    fireUpdateThread.stopRequested = true;
                }
                TileLoadThread tileLoadThread = TileLoadThread.instances[0];
                if (tileLoadThread != null) {
                    tileLoadThread.stopRequested = true;
                }
                RadarFlags radarFlags = RadarFlags.instances[0];
                if (radarFlags != null) {
                    radarFlags.stopRequested = true;
                }
                // The three list threads use a separate stopped field instead of stopRequested and
                // log only when they first move to stopped, so a repeated call does not log them
                // again.
                CityDayItemListThread listThread = CityDayItemListThread.instances[0];
                if (listThread != null && !listThread.stopped) {
                    listThread.stopped = true;
                    Logger4.log("CityDayItemListThread::stopNow", true);
                }
                CityDayItemWaterTempListThread waterTempThread = CityDayItemWaterTempListThread.instances[0];
                if (waterTempThread != null && !waterTempThread.stopped) {
                    waterTempThread.stopped = true;
                    Logger4.log("CityDayItemWaterTempListThread::stopNow", true);
                }
                CityDayItemFlashListThread flashThread = CityDayItemFlashListThread.instances[0];
                if (flashThread != null && !flashThread.stopped) {
                    flashThread.stopped = true;
                    Logger4.log("CityDayItemFlashListThread::stopNow", true);
                }
                // True reports that the global flag and the flags on every non-null instance were
                // set, while false means that no field was changed.
                return true;
            }
        }
        return false;
    }
}
