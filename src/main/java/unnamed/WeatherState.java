/*
 * Runs one daemon background thread that loads the weather data, then loops updating, saving and
 * waiting until it is asked to stop. Other code steers the thread only through static fields.
 * stopThread sets stopRequested, requestUpdate sets updateRequested and pendingRequest, and wakeUp
 * sets refreshRequested; run and waitForNextUpdate poll these flags. The static state field
 * follows each cycle through the STATE_ constants, and getStateText turns it into a label. start
 * checks ManagedThread.findInstance around an acquire on refCount so that only one instance is
 * created, and keeps that instance in instanceHolder.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.Galrarel.Map.R;

/** Runs 'Update thread' */
public final class WeatherState extends ManagedThread {
    /**
     * Message of the last caught exception, appended after the error label by getStateText; it is
     * null when the exception carries no localised message.
     */
    public static String lastError ="";
    /**
     * Request id that the next update passes to updateCities; it is reset to -1 when consumed and
     * again after initialisation.
     */
    public static int pendingRequest = -1;
    public static final WeatherState[] instanceHolder = {null};
    public static Context appContext;
    public static boolean stopRequested;
    public static boolean updateRequested;
    public static boolean refreshRequested = false;
    /**
     * Counter handed to ManagedThread.acquire; every path in start that passes acquire decrements
     * it exactly once.
     */
    public static final int[] refCount = new int[] {0};
    public static int state;

    public static void start(MapWidgetSettings weatherData, Context context) {
        ManagedThread existingThread = ManagedThread.findInstance(instanceHolder, "UpdateThread");
        // Returns early when a thread already runs, before the acquire step.
        if (existingThread != null) {
            return;
        }

        ManagedThread.acquire(" UpdateThread", refCount);
        // Checked again after acquire, since another caller may have created the thread between
        // the two lookups; the counter is released before returning.
        existingThread = ManagedThread.findInstance(instanceHolder, "UpdateThread");
        if (existingThread != null) {
            refCount[0]--;
            return;
        }

        try {

            WeatherState thread = new WeatherState("GalrarelWeatherUpdateThread");
            thread.weatherData = weatherData;
            appContext = context;
            stopRequested = false;
            // Stop flag and state are reset before the thread starts, and run resets them again
            // when it begins.
            state = STATE_INITIALISE;

            thread.setDaemon(true);
            instanceHolder[0] = thread;
            thread.start();

            Logger4.log("GalrarelWeatherUpdateThread::getInstance created and started", true);
        } catch (Exception ex) {
            Logger3.logException("GalrarelWeatherUpdateThread getInstance", ex);
        }
        // Reached after success and after a logged failure alike, undoing the acquire above.
        refCount[0]--;
    }

    public static boolean isStarted() {
        return ManagedThread.findInstance(instanceHolder, "UpdateThread") != null;
    }

    public static void stopThread() {
        stopRequested = true;
    }

    public static void requestUpdate(int request, String reason) {
        Logger4.log("Will update now " + reason);
        // The id is stored before the flag that ends the wait, and updateWeather reads and resets
        // both on its next pass.
        pendingRequest = request;
        updateRequested = true;
    }

    // wakes the thread from its wait so that it reads the next update time again
    public static void wakeUp() {
        refreshRequested = true;
    }

    // Индикатор процесса обновления
// 0 - Инициализация
    static final int STATE_INITIALISE = 0;
    // 1 - Загрузка
    final static int STATE_LOADING = 1;
    // 2 - Загружено
    final static int STATE_LOADED = 2;
    // 3 - Обновление
    final static int STATE_UPDATING = 3;
    // 4 - Обновлено
    final static int STATE_UPDATED = 4;
    // 5 - Ошибка
    final static int STATE_ERROR = 5;
    // 6 - Saving
    final static int STATE_SAVING = 6;
    // 7 - Stopped
    final static int STATE_STOPPED = 7;

    /**
     * Without settings it returns fixed English labels. With any non-null settings it reads the
     * static MapWidgetSettings.resources, so the argument only chooses the branch. Unknown codes
     * give "unknown state" either way.
     */
    public static String getStateText(MapWidgetSettings settings) {
        String sState = "";
        if (settings == null) {
            switch (state) {
                case STATE_INITIALISE:
                    sState = "Initialising";
                    break;
                case STATE_LOADING:
                    sState = "Loading";
                    break;
                case STATE_LOADED:
                    sState = "Loaded";
                    break;
                case STATE_UPDATING:
                    sState = "Updating...";
                    break;
                case STATE_UPDATED:
                    sState = "Updated";
                    break;
                case STATE_SAVING:
                    sState = "Saving...";
                    break;
                case STATE_ERROR:
                    // A null lastError shows up here as the text null.
                    sState = "Error " + lastError;
                    break;
                case STATE_STOPPED:
                    sState = "Stopped";
                    break;
                default:
                    sState = "unknown state";
                    break;
            }
            return sState;
        }
        Resources resources = MapWidgetSettings.resources;
        switch (state) {
            case STATE_INITIALISE:
                sState = resources.getString(R.string.id_Initialization);
                break;
            case STATE_LOADING:
                sState = resources.getString(R.string.id_Loading);
                break;
            case STATE_LOADED:
                sState = resources.getString(R.string.id_Loaded);
                break;
            case STATE_UPDATING:
                sState = resources.getString(R.string.id_Updating_0_0_399);
                break;
            case STATE_UPDATED:
                sState = resources.getString(R.string.id_Updated_0_0_398);
                break;
            case STATE_SAVING:
                sState = resources.getString(R.string.id_Saving);
                break;
            case STATE_ERROR:
                StringBuilder builder = new StringBuilder();
                CommonHelpers.appendResource(resources, R.string.id_Error, builder, " ");
                sState = builder.append(lastError).toString();
                break;
            case STATE_STOPPED:
                sState = resources.getString(R.string.id_Stopped);
                break;
            default:
                sState = "unknown state";
                break;
        }
        return sState;
    }

    /**
     * The data the thread works on; start sets it and it is cleared when run ends.
     */
    public MapWidgetSettings weatherData;

    public WeatherState(String threadName) {
        super(threadName);
    }

    public final void initialize() {
        try {
            Logger4.log("Galrarel Weather update thread - init begin", true);
            state = STATE_LOADING;
            // Cities are fast-loaded only when none are present yet, and day items are then loaded
            // for them.
            if (weatherData.cities.size() <= 0) {
                Logger4.log("Galrarel Weather update thread - init - will load fast", true);
                weatherData.loadFast(appContext);
            }
            state = STATE_LOADED;
            weatherData.loadCityDayItems(appContext);

            WeatherUpdateThread.widgetUpdateJustNow = true;
            Logger4.log("Galrarel Weather update thread - init end", true);
        } catch (Exception ex) {
            // A failure leaves the state at STATE_ERROR with its message, and run still goes on
            // into the update loop.
            state = WeatherState.STATE_ERROR;
            lastError = ex.getLocalizedMessage();
            Logger4.log("Galrarel Weather update thread - init exception", true);
        }
    }

    public final void updateWeather() {
        try {
            // The flag and id are consumed at the start, so a request made during the update
            // triggers one more update right after it.
            updateRequested = false;
            int requestID = pendingRequest;
            pendingRequest = -1;
            // Stop is checked before and after each long step, so a stop request skips the
            // remaining steps and state keeps the last value set.
            if (stopRequested) {
                return;
            }
            state = WeatherState.STATE_UPDATING;
            final boolean lUpdated = weatherData.updateCities(requestID, appContext);
            if (stopRequested) {
                return;
            }
            state = WeatherState.STATE_SAVING;
            weatherData.save(appContext);
            state = WeatherState.STATE_UPDATED;
            if (stopRequested) {
                return;
            }
            WeatherUpdateThread.widgetUpdateJustNow = true;

            RadarHighlight.setActive(true);
            RadarHighlight.setActive(false);

            // A city-day refresh is requested only when isAnyLayerShown(0, 4) holds and
            // getInstance returns a thread.
            if (MapWidgetSettings.isAnyLayerShown(0, 4)) {
                final CityDayRefreshThread thread = CityDayRefreshThread.getInstance(weatherData);
                if (thread != null) {
                    thread.requestRefresh("by tymer");
                }
            }
            if (lUpdated) {
                System.currentTimeMillis();
            }

            System.currentTimeMillis();
        } catch (Exception ex) {
            System.currentTimeMillis();
            // On failure the state and message are recorded, and run carries on to the next wait.
            state = STATE_ERROR;
            lastError = ex.getLocalizedMessage();
            Logger4.log("Update thread exception", true);
        }
    }

    public final void waitForNextUpdate() {
        try {
            do {
                refreshRequested = false;
                // The due time is read once per outer pass; a value of 0 never triggers an update.
                long date = weatherData.getNextUpdateTime(appContext);

                // Up to 60 sleeps of 3 seconds each, about 3 minutes, cut short by an update, stop
                // or wake request; unless an update or stop ended it, the outer loop starts a
                // fresh pass and rereads the time.
                for (int i = 0; i < 60 && !updateRequested && !stopRequested && !refreshRequested; ++i) {
                    Thread.sleep(3000);

                    if (date < System.currentTimeMillis() && date != 0) {
                        // the time has passed; read it again in case it was moved
                        date = weatherData.getNextUpdateTime(appContext);
                        if (date < System.currentTimeMillis() && date != 0) {
                            Logger4.log("GalrarelWeatherUpdateThread.Wait will update. lNextUpdateTime=" + date, true);

                            return;
                        }
                    }
                }
            } while (!updateRequested && !stopRequested);
            Logger4.log("Wait return true UpdateNow=" + updateRequested + " Stop=" + stopRequested + " Refresh=" + refreshRequested + " Check=false GPS= State=" + state, true);
        } catch (Exception ex) {
            // An interrupted sleep also lands here and is recorded as STATE_ERROR; the method
            // returns, and run then checks the stop flag.
            state = STATE_ERROR;
            lastError = ex.getLocalizedMessage();
        }
    }


    @Override public final void run() {
        stopRequested = false;
        state = STATE_INITIALISE;
        try {
            Logger4.log("GalrarelWeatherUpdateThread started ", true);
            getId();
            this.initialize();
            // Any request id set before or during initialisation is dropped, so the first update
            // gets -1.
            pendingRequest = -1;

            while (!stopRequested) {
                // Each cycle waits a second and rechecks stop; while ManagedThread.paused is set
                // it sleeps another second and skips the update, otherwise it updates and then
                // waits until the next update is due.
                Thread.sleep(1000);
                if (stopRequested) {
                    break;
                }
                if (ManagedThread.paused) {
                    Thread.sleep(1000);
                    continue;
                }
                this.updateWeather();

                this.waitForNextUpdate();
                if (stopRequested) {
                    break;
                }
            }
            // Set only on a normal exit after a stop request; a throwable escaping the loop leaves
            // STATE_ERROR instead.
            state = STATE_STOPPED;
        } catch (Throwable ex) {
            System.currentTimeMillis();
            Logger3.logException("GalrarelWeatherUpdateThread exception ", ex);
            state = STATE_ERROR;
            lastError = ex.getLocalizedMessage();
        }
        // Runs on both normal and error exits, dropping the data reference before handing over to
        // ManagedThread.run.
        weatherData = null;
        Logger4.log("GalrarelWeatherUpdateThread stopped ", true);
        super.run();
    }
}
