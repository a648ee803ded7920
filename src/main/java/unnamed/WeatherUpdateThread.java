/*
 * Background daemon thread that redraws home-screen widgets on three cadences: per second, per
 * minute and per hour. startThread creates a new instance in instanceHolder only when none is
 * found, the found one was asked to stop, or it has gone over two hours without an update pass.
 * run first waits until the owner has cities and loaded data. It then loops: it initializes
 * widgets once, honors the static force and landscape flags, calls updateWidgets for each cadence
 * still wanted, and schedules a repeating alarm sized to the widget kinds present. It exits when
 * nothing updated recently and the owner allows stopping. threadState records the step reached,
 * for logs.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.Galrarel.Map.WakeUpReceiver;

public final class WeatherUpdateThread extends ManagedThread {
    /**
     * Set by refresh and setScreenState; the loop consumes it to reset all three cadences and
     * reinitialize widgets.
     */
    public static boolean forceUpdate = false;
    /**
     * Passed to ManagedThread.acquire, and decremented on every path out of startThread that
     * follows that call.
     */
    public static final int[] restartCounter = {0};
    /**
     * One-element holder for the current thread instance, searched through
     * ManagedThread.findInstance.
     */
    public static final WeatherUpdateThread[] instanceHolder = {null};
    /**
     * Alarm interval in seconds that was last applied; the starting value -1 differs from every
     * computed interval, so the first pass always applies one.
     */
    public static int lastAlarmInterval = -1;
    public static boolean widgetUpdateJustNow = false;
    /**
     * When true at a forced update, widgets are not reinitialized; it is cleared after each forced
     * update. This flag is separate from WidgetFactory.landscapeChanged.
     */
    public static boolean landscapeChanged = false;

    public MapWidgetSettings owner = null;
    public Context context = null;
    /**
     * Wall-clock times of the last fast, middle and slow passes; a value of 0 makes that pass run
     * at its next check.
     */
    public long lastSecondUpdateTime = 0;
    public long lastMinuteUpdateTime = 0;
    public long lastHourUpdateTime = 0;
    /**
     * Stamped at the top of every update-loop pass; startThread treats a value over two hours old
     * as a stalled thread.
     */
    public long lastUpdateTime = 0;
    /**
     * Start time of the current run; nonzero while running and reset to 0 on exit.
     * isRecentlyUpdated reads it.
     */
    public long lastRunTime = 0;
    public int threadState = 0;
    public final IconDrawer iconDrawer = new IconDrawer();
    /**
     * Checked between steps, so a request to stop takes effect at the next check rather than at
     * once.
     */
    public boolean stopRequested = false;

    public static boolean screenOff = false;

    /**
     * Logs the reason, stores the screen flag, and, when refresh is true, requests a forced update
     * on the next loop pass.
     */
    public static void setScreenState(boolean off, String reason, boolean refresh) {
        Logger4.write("GalrarelWeatherServiceThread " + reason, true);
        screenOff = off;
        if (refresh) forceUpdate = true;
    }

    // redraw all widgets
    public static void refresh() {
        forceUpdate = true;
    }

    public WeatherUpdateThread(MapWidgetSettings owner, Context context) {
        super("GalrarelWeatherServiceThread");
        this.owner = owner;

        try {
            // If getApplicationContext throws, the error is logged and context stays null, which
            // the alarm step checks before using it.
            this.context = context.getApplicationContext();
        } catch (Throwable ex) {
            Logger3.logException("exception in GalrarelWeatherServiceThread. ", ex);
        }

        // As a daemon, the thread does not keep the JVM alive on its own.
        setDaemon(true);
    }

    public static void startThread(MapWidgetSettings owner, Context context) {
        // An instance found here returns at once, before acquire, so the counter is untouched on
        // this path.
        ManagedThread client = ManagedThread.findInstance(instanceHolder, "GalrarelWeatherServiceThread");
        if (client != null) {
            // Thread is already created
            return;
        }

        // After acquire, the lookup is repeated and any found thread is examined rather than
        // skipped.
        ManagedThread.acquire(" UpdateThread", restartCounter);

        client = ManagedThread.findInstance(instanceHolder, "GalrarelWeatherServiceThread");
        if (client != null) {
            WeatherUpdateThread thread = (WeatherUpdateThread) client;
            // A thread that was already asked to stop is replaced without further checks.
            if (!thread.stopRequested) {
                // A thread that has not yet reached its update loop, so lastUpdateTime is still 0,
                // is left running.
                if (thread.lastUpdateTime != 0) {
                    long lTime = System.currentTimeMillis();
                    long lLastUpdateTime = thread.lastUpdateTime;
                    // restart the thread when it has not updated for two hours
                    if ((lTime >= lLastUpdateTime) && ((lLastUpdateTime + 1000 * 60 * 60 * 2) < lTime)) {
                        Logger4.write("GalrarelWeatherServiceThread frost. Will restarted. lLastUpdateTime="
                                + thread.lastUpdateTime + " lTime=" + lTime + " mState=" + thread.threadState, true);
                        // The old thread is only flagged to stop; the holder is then overwritten
                        // with the new instance.
                        thread.stopRequested = true;
                    } else {
                        restartCounter[0]--;
                        return;
                    }
                } else {
                    restartCounter[0]--;
                    return;
                }
            }
        }

        try {
            instanceHolder[0] = new WeatherUpdateThread(owner, context);
            instanceHolder[0].start();

            Logger4.write("GalrarelWeatherServiceThread::getInstance created and started", true);

        } catch (Exception ex) {
            // A failure to create or start is logged, and the counter is still decremented below.
            Logger3.logException("GalrarelWeatherServiceThread getInstance", ex);
        }
        restartCounter[0]--;
    }

    /**
     * True only when the held thread's run began less than delay ms ago. With delay 80,000 and a
     * run started 30 s ago it returns true; at 90 s it returns false. No thread, a finished run
     * (value 0), or a clock behind the start all give false.
     */
    public static boolean isRecentlyUpdated(long delay) {
        WeatherUpdateThread thread = instanceHolder[0];
        long last = thread == null ? 0 : thread.lastRunTime;
        long curr = System.currentTimeMillis();
        return last != 0 && curr > last && ((curr - last) < delay);
    }

    @Override
    public final void run() {

        stopRequested = false;

        lastRunTime = System.currentTimeMillis();
        // Zero means not running, so a clock reading of 0 is bumped to 1.
        if (lastRunTime == 0) lastRunTime = 1;

        threadState = 1;
        try {
            Logger4.write("GalrarelWeatherServiceThread started", true);
            Thread.sleep(1000);
            // Setup phase: polls once a second while paused or while there are no cities, and
            // leaves as soon as the owner reports its city data loaded.
            while (!stopRequested) {
                threadState = 2;

                if (stopRequested)
                    break;

                if (ManagedThread.paused) {
                    Thread.sleep(1000);
                    continue;
                }
                threadState = 3;

                if (owner.cities.size() <= 0) {
                    Thread.sleep(1000);
                    continue;
                }
                threadState = 4;
                if (owner.cityDataLoaded) {
                    Logger4.write("GalrarelWeatherServiceThread IsLoadedDelay return true. Start widget processing", true);
                    break;
                }
                Thread.sleep(1000);

                Logger4.write("GalrarelWeatherServiceThread waiting while IsLoadedDelay", true);
            }

            // Makes the first update pass behave like a forced update.
            widgetUpdateJustNow = true;
            threadState = 5;

            boolean runFast = true;
            boolean runMiddle = true;
            boolean runSlow = true;
            // Created lazily on the first pass that has cities, along with a first initWidgets
            // call.
            AppWidgetManager manager = null;
            while (!stopRequested) {
                try {
                    // Stamped before the pause and city checks, so a paused thread still looks
                    // alive to startThread.
                    lastUpdateTime = System.currentTimeMillis();
                    threadState = 6;

                    if (stopRequested)
                        break;

                    if (ManagedThread.paused) {
                        Thread.sleep(1000);
                        continue;
                    }
                    threadState = 7;
                    if (owner.cities.size() <= 0) {
                        Thread.sleep(1000);
                        continue;
                    }
                    threadState = 8;

                    if (manager == null) {

                        manager = AppWidgetManager.getInstance(context);

                        owner.initWidgets(context, manager);
                    }
                    threadState = 9;
                    // Any of the three triggers zeroes the last-run times and re-enables all
                    // cadences, so all three checks below fire. Widgets are reinitialized unless
                    // this class's landscapeChanged flag was set.
                    if (forceUpdate || widgetUpdateJustNow || WidgetFactory.landscapeChanged) {
                        Logger4.write("GalrarelWeatherServiceThread force update. ForceUpdate=" + forceUpdate
                                + " mIsUpdateWidgetJustNow=" + widgetUpdateJustNow
                                + " mLandscapeChanged=" + WidgetFactory.landscapeChanged, true);
                        forceUpdate = false;
                        lastSecondUpdateTime = 0;
                        lastMinuteUpdateTime = 0;
                        lastHourUpdateTime = 0;
                        runSlow = runMiddle = runFast = true;
                        if (!landscapeChanged) {
                            owner.initWidgets(context, manager);
                        }
                        landscapeChanged = false;
                    }
                    threadState = 10;
                    // Both trigger flags are cleared on every pass, not only after a forced
                    // update.
                    WidgetFactory.landscapeChanged = false;
                    widgetUpdateJustNow = false;

                    // Each cadence stays enabled only while its updateWidgets call returns true;
                    // once it returns false, that cadence is skipped until a forced update
                    // re-enables it.
                    if (runFast) {
                        long currentTime = System.currentTimeMillis();
                        // Runs when the whole-second count changed. Last run at 12.900 s and now
                        // 13.050 s gives 12 against 13, so it runs; at 12.950 s it does not.
                        if ((lastSecondUpdateTime / 1000 != currentTime / 1000) || (lastSecondUpdateTime == 0)) {
                            runFast = MapWidgetSettings.updateWidgets(1, iconDrawer, manager, context);
                            lastSecondUpdateTime = System.currentTimeMillis();
                        }
                    }
                    if (stopRequested) break;
                    threadState = 11;
                    // Only the middle and slow passes count as activity for the exit check below.
                    boolean widgetsUpdated = false;
                    if (runMiddle) {
                        long currentTime = System.currentTimeMillis();
                        // Same test on whole minutes: a last run at 10:04:59 and now 10:05:00
                        // differ, so the per-minute update runs.
                        if ((lastMinuteUpdateTime / (1000 * 60) != currentTime / (1000 * 60)) || (lastMinuteUpdateTime == 0)) {
                            runMiddle = MapWidgetSettings.updateWidgets(60, iconDrawer, manager, context);
                            lastMinuteUpdateTime = System.currentTimeMillis();
                            widgetsUpdated = true;
                        }
                    }
                    if (stopRequested) break;
                    threadState = 12;
                    if (runSlow) {
                        long currentTime = System.currentTimeMillis();
                        // The slow pass needs a changed hour (or a zero time), plus either a
                        // lastStatTime within 20 minutes or a changed 10-minute slot. Example:
                        // last run 10:05, now 11:02, lastStatTime an hour old; the hour changed
                        // and slot 10:00 differs from 11:00, so it runs.
                        if (((lastHourUpdateTime / (1000 * 60 * 60) != currentTime / (1000 * 60 * 60)) || (lastHourUpdateTime == 0))
                                && ((currentTime - owner.lastStatTime < (1000 * 20 * 60))
                                || (lastHourUpdateTime / (1000 * 10 * 60) != currentTime / (1000 * 10 * 60))
                                || (lastHourUpdateTime == 0))) {
                            runSlow = MapWidgetSettings.updateWidgets(3600, iconDrawer, manager, context);
                            lastHourUpdateTime = System.currentTimeMillis();
                            widgetsUpdated = true;
                        }
                    }
                    if (stopRequested) break;
                    threadState = 17;

                    final int iTimeout;
                    // Auto-unload takes priority over every widget list and gives 0, and 0 cancels
                    // the alarm below.
                    if (owner.isAutoUnloadApp())
                        iTimeout = 0;
                    else if ((!WidgetFactory.widgetsWithAlarm.isEmpty()) || (!WidgetFactory.widgetsWithDays.isEmpty()))
                        iTimeout = 60 * 2;
                    else if (!WidgetFactory.widgetsRegular.isEmpty())
                        iTimeout = 60 * 60;
                    else
                        iTimeout = 0;

                    // Applied only when the interval changes, so the alarm is not rescheduled on
                    // every pass. The interval is also stored in options, which are saved when
                    // putInt returns true.
                    if (((lastAlarmInterval != iTimeout)) && (context != null)) {
                        lastAlarmInterval = iTimeout;
                        MapWidgetSettings settings = owner;
                        if (settings.options.putInt(iTimeout, "AlarmManagerTimeout")) {
                            settings.saveOptions(context, true);
                        }

                        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        if (am != null) {
                            // The same request code and receiver intent give a matching
                            // PendingIntent each time, so a new schedule replaces the old one and
                            // cancel finds it.
                            PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, WakeUpReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                            if (iTimeout > 0) {
                                long curr = System.currentTimeMillis();
                                // The first fire is one interval from now, e.g. now + 120,000 ms
                                // for 120 s, and it repeats at that spacing. RTC alarms do not
                                // wake the device.
                                am.setInexactRepeating(AlarmManager.RTC, curr + (long) iTimeout * 1000L, (long) iTimeout * 1000L, pi);
                            } else
                                am.cancel(pi);
                            Logger4.write("GalrarelWeatherServiceThread set AlarmManager to " + iTimeout, true);
                        }
                    }
                    threadState = 13;

                    // Leaves the loop when this pass made no middle or slow update, the held
                    // thread's run began at least 80 s ago, and the owner permits stopping.
                    if (!widgetsUpdated && !isRecentlyUpdated(80 * 1000) && owner.canStopService())
                        break;

                    threadState = 14;
                    // Sleep length follows the fastest cadence still wanted: 100 ms for
                    // per-second, 2 s for per-minute, and 5 s otherwise.
                    if (runFast) {
                        Thread.sleep(100);
                        continue;
                    }
                    threadState = 15;
                    if (runMiddle) {
                        Thread.sleep(2000);
                        continue;
                    }
                    threadState = 16;
                    Thread.sleep(5000);
                    threadState = 18;
                } catch (Throwable ee1) {
                    // Any error in a pass, including an interrupt during its sleeps, is logged and
                    // followed by a 5 s pause before the loop continues. Only an interrupt during
                    // this pause reaches the outer handler.
                    Logger3.logException("GalrarelWeatherServiceThread run Exception1 mState=" + threadState, ee1);
                    threadState = 21;
                    Thread.sleep(5000);
                }
            }
            threadState = 18;
            // The owner reference is dropped only when the loop ends without an escaping error.
            owner = null;
        } catch (Throwable ex) {
            threadState = 19;
            Logger3.logException("GalrarelWeatherServiceThread run Exception2 ", ex);
        }
        threadState = 20;
        stopRequested = false;
        Logger4.write("GalrarelWeatherServiceThread ended", true);
        // Zero marks the thread as not running for isRecentlyUpdated before ManagedThread's run is
        // called.
        lastRunTime = 0;
        super.run();
    }
}
