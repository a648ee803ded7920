/*
 * Runs one background daemon thread that turns a requested point into a city forecast. Callers get
 * it from getInstance, call requestRefresh, then poll busy and getCity. The loop wakes each
 * second. When a request is pending and the static paused flag is clear, it resolves the location
 * by coordinates, then loads weather. It publishes the forecast in city only if both steps
 * succeed.
 */
package unnamed;

import com.Galrarel.Map.R;

public final class CityMapThread extends ManagedThread {
    /**
     * Static, so it is shared by every instance; the run loop exits once this is true, and both
     * run and getInstance set it false.
     */
    public static boolean stopped = true;
    /**
     * Set by requestRefresh and cleared by run just before it starts a lookup.
     */
    public boolean refreshPending;
    public boolean busy;
    /**
     * Null while a request is pending or in progress and after a failed lookup; otherwise it holds
     * the last successful forecast.
     */
    public CityWeatherForecast city;
    public double latitude;
    public double longitude;
    public MapWidgetSettings mapActivity;

    public final CityWeatherForecast getCity() {
        return this.city;
    }

    /**
     * Stores the target point and marks a request pending; the lookup itself happens later on the
     * thread's own loop.
     */
    public final void requestRefresh(double newLatitude, double newLongitude) {
        MapWidgetSettings context = this.mapActivity;
        this.latitude = newLatitude;
        double lon = newLongitude;

        // Bring the longitude into [-180, 180], at most 100 steps each way
        int guard = 100;
        while (guard > 0 && lon > 180.0) {
            lon -= 360.0;
            guard--;
        }

        guard = 100;
        while (guard > 0 && lon < -180.0) {
            lon += 360.0;
            guard--;
        }

        // For example 370 becomes 10 and -190 becomes 170; values whose size is above 36180 are
        // only partly reduced by the guards.
        this.longitude = lon;
        // Clearing city here makes getCity return null until run next publishes a forecast.
        this.city = null;
        this.refreshPending = true;
        this.busy = true;
        // getClass on context throws NullPointerException when mapActivity was never set.
        context.getClass();
        String loadingTitle = MapWidgetSettings.resources.getString(R.string.id_Loading);
        context.getClass();
        String notice = MapWidgetSettings.resources.getString(R.string.id_Please_wait_____0_0_384);
    }

    public final void run() {
        MapWidgetSettings context = this.mapActivity;

        try {
            stopped = false;
            this.city = null;
            context.getClass();
            String shown = MapWidgetSettings.getResourceString(R.string.id_ShowOnMapPrompt);
            Logger4.log("started refresh region", true);

            while (!stopped) {
                // Each pass sleeps one second first, then leaves the loop if the service reports
                // it can stop.
                Thread.sleep(1000L);
                if (context != null && context.canStopService()) {
                    break;
                }

                // While ManagedThread.paused is set, requests stay pending and run after it
                // clears.
                if (!ManagedThread.paused && this.refreshPending) {
                    try {
                        // Clearing the flag before the lookup lets a requestRefresh made during it
                        // set the flag again and trigger another pass with the new point.
                        this.refreshPending = false;
                        this.city = null;
                        this.busy = true;
                        CityWeatherForecast forecast = new CityWeatherForecast(context);
                        // Either failing step sets busy false and leaves city null, with no retry
                        // until another request arrives.
                        if (!forecast.updateLocationByCoordinates(this.latitude, this.longitude)) {
                            this.busy = false;
                            forecast.getErrorText();
                            context.getClass();
                            String errorTitle = MapWidgetSettings.resources.getString(R.string.id_ShowOnMapPrompt);
                        } else {
                            float savedLongitude = forecast.longitude;
                            float savedLatitude = forecast.latitude;
                            if (!forecast.updateWeather(MapWidgetSettings.getActiveContext())) {
                                this.busy = false;
                                forecast.getErrorText();
                                context.getClass();
                                String loadErrorTitle = MapWidgetSettings.resources.getString(R.string.id_ShowOnMapPrompt);
                            } else {
                                // The saved pair is written back only when neither value equals
                                // -1000, so the location lookup's coordinates win over anything
                                // updateWeather left in the forecast.
                                if (savedLongitude != -1000.0F && savedLatitude != -1000.0F) {
                                    forecast.longitude = savedLongitude;
                                }

                                if (savedLongitude != -1000.0F && savedLatitude != -1000.0F) {
                                    forecast.latitude = savedLatitude;
                                }

                                this.busy = false;
                                context.getClass();
                                String addressText = MapWidgetSettings.resources.getString(R.string.id_ShowOnMapCommit);
                                this.city = forecast;
                            }
                        }
                    } catch (Throwable innerError) {
                        Logger3.logException("Add City On Map Thread internal failed ", innerError);
                    }

                    Thread.sleep(1000L);
                }
            }

            context.getClass();
            String completed = MapWidgetSettings.getResourceString(R.string.id_Stopped);
            Logger4.log("stopped refresh region", true);
        } catch (Throwable error) {
            this.busy = false;
            String errorMessage = error.getLocalizedMessage();
            Logger3.logException("Add City On Map Thread failed ", error);
        }

        super.run();
    }

    public CityMapThread(String name) {
        super(name);
    }

    /**
     * Returns the one shared thread, creating and starting it on first use; the settings argument
     * is used only when the thread is created.
     */
    public static final CityMapThread getInstance(MapWidgetSettings settings) {
        CityMapThread[] threads = instances;
        String name = "AddCityOnMapThread";
        ManagedThread existing = ManagedThread.findInstance(threads, name);
        if (existing != null) {
            return (CityMapThread) existing;
        } else {
            String registerName = " AddCityOnMapThread";
            int[] counter = refCount;
            ManagedThread.acquire(registerName, counter);
            // Looks again after acquire, so a thread registered in the meantime is returned
            // instead of a second one.
            ManagedThread registered = ManagedThread.findInstance(threads, "AddCityOnMapThread");
            if (registered != null) {
                counter[0]--;
                return (CityMapThread) registered;
            } else {
                try {
                    CityMapThread t = new CityMapThread("AddCityOnMapThread");
                    t.refreshPending = false;
                    t.busy = false;
                    t.city = null;
                    t.latitude = 0.0;
                    t.longitude = 0.0;
                    stopped = false;
                    t.mapActivity = settings;
                    t.setDaemon(true);
                    threads[0] = t;
                    t.start();
                    Logger4.log("AddCityOnMapThread::getInstance created and started", true);
                } catch (Exception e) {
                    String where = "AddCityOnMapThread getInstance";
                    Logger3.logException(where, e);
                }

                // counter[0] is decremented on both exits after acquire; if creation threw,
                // whatever instances[0] holds is returned.
                counter[0]--;
                return threads[0];
            }
        }
    }

    public static final CityMapThread[] instances = new CityMapThread[1];
    public static final int[] refCount = new int[]{0};
}
