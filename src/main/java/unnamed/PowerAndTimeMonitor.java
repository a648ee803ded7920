/*
 * Reports a day or night state from one of two sources chosen by the constructor: the system
 * power-save mode (mode 0), or the time of day at the device's last known location (mode 1).
 * getIntentFilter gives the broadcasts that should trigger a recheck. getNightState returns 2 for
 * night or power save and 1 otherwise, and onChange has the DayNightDelegate reapply day/night. In
 * mode 1 the result is cached in a DaylightState until its nextUpdate time.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;

public final class PowerAndTimeMonitor extends TextSegmenter {
  public final int mode;
  public final DayNightDelegate callback;
  public final Object service;

  /**
   * Mode 0: service holds the PowerManager from the application context.
   */
  public PowerAndTimeMonitor(DayNightDelegate delegate, Context context) {
    super(delegate);
    this.mode = 0;
    this.callback = delegate;
    this.service = (PowerManager)context.getApplicationContext().getSystemService("power");
  }

  /**
   * Mode 1: service holds the adapter whose state, config and target are read as DaylightState,
   * LocationManager and Context.
   */
  public PowerAndTimeMonitor(DayNightDelegate delegate, MediaCodecAdapter adapter) {
    super(delegate);
    this.mode = 1;
    this.callback = delegate;
    this.service = adapter;
  }

  @Override
  public final IntentFilter getIntentFilter() {
    switch(this.mode) {
      case 0:
        IntentFilter powerFilter = new IntentFilter();
        powerFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
        return powerFilter;
      default:
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction("android.intent.action.TIME_SET");
        timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        timeFilter.addAction("android.intent.action.TIME_TICK");
        return timeFilter;
    }
  }

  @Override
  public final int getNightState() {
    switch(this.mode) {
      case 0:
        return !PowerSaveHelper.isPowerSaveMode((PowerManager)this.service) ? 1 : 2;
      default:
        MediaCodecAdapter adapter = (MediaCodecAdapter)this.service;
        DaylightState state = (DaylightState)adapter.state;
        LocationManager locationManager = (LocationManager)adapter.config;
        boolean isNight;
        // The cached answer stands until nextUpdate; after that it is recomputed below.
        if(state.nextUpdate > System.currentTimeMillis()) {
          isNight = state.isNight;
        } else {
          Context context = (Context)adapter.target;
          Location networkLocation;
          // Each location source is read only with its matching permission and an enabled
          // provider; a thrown failure is logged and treated as no fix.
          if(Assertions2.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            try {
              if(locationManager.isProviderEnabled("network")) {
                networkLocation = locationManager.getLastKnownLocation("network");
              } else {
                networkLocation = null;
              }
            } catch (Exception e) {
              Log.d("TwilightManager", "Failed to get last known location", e);
              networkLocation = null;
            }
          } else {
            networkLocation = null;
          }

          Location gpsLocation;
          if(Assertions2.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            try {
              if(locationManager.isProviderEnabled("gps")) {
                gpsLocation = locationManager.getLastKnownLocation("gps");
              } else {
                gpsLocation = null;
              }
            } catch (Exception e) {
              Log.d("TwilightManager", "Failed to get last known location", e);
              gpsLocation = null;
            }
          } else {
            gpsLocation = null;
          }

          // Prefer the more recent of the two fixes
          Location location;
          if(gpsLocation != null) {
            if(networkLocation == null) {
              location = gpsLocation;
            } else if(gpsLocation.getTime() > networkLocation.getTime()) {
              location = gpsLocation;
            } else {
              location = networkLocation;
            }
          } else {
            location = networkLocation;
          }

          isNight = false;
          if(location != null) {
            long now = System.currentTimeMillis();
            if(SunCalculator.instance == null) {
              SunCalculator.instance = new SunCalculator();
            }

            SunCalculator calculator = SunCalculator.instance;
            calculator.calculate(location.getLatitude(), location.getLongitude(), now - 86400000L);
            calculator.calculate(location.getLatitude(), location.getLongitude(), now);
            // Only the results of the call for now are read here: state 1 marks night.
            if(calculator.state == 1) {
              isNight = true;
            }

            // Sunrise and sunset are copied before the call for tomorrow overwrites them.
            long sunrise = calculator.sunrise;
            long sunset = calculator.sunset;
            calculator.calculate(location.getLatitude(), location.getLongitude(), 86400000L + now);
            long tomorrowSunrise = calculator.sunrise;
            long nextUpdate;
            // The next check falls one minute after the next sun event: with sunrise 06:00, sunset
            // 20:00 and now 14:00 it is 20:01, and after 20:00 tomorrow's sunrise is used. Without
            // a sunrise or sunset (-1) it rechecks in 12 hours.
            if(sunrise != -1L && sunset != -1L) {
              if(now > sunset) {
                sunrise = tomorrowSunrise;
              } else if(now > sunrise) {
                sunrise = sunset;
              }

              nextUpdate = sunrise + 60000L;
            } else {
              nextUpdate = 43200000L + now;
            }

            state.isNight = isNight;
            state.nextUpdate = nextUpdate;
          } else {
            Log.i("TwilightManager", "Could not get last known location. This is probably because the app does not have any location permissions. Falling back to hardcoded sunrise/sunset values.");
            // Calendar field 11 is HOUR_OF_DAY, so night runs from 22:00 through 05:59; the cache
            // is left untouched, so the next call tries the location again.
            int hour = Calendar.getInstance().get(11);
            if(hour < 6 || hour >= 22) {
              isNight = true;
            }
          }
        }

        return !isNight ? 1 : 2;
    }
  }

  @Override
  public final void onChange() {
    switch(this.mode) {
      case 0:
        // Both modes react to a broadcast the same way, by having the delegate reapply day/night.
        this.callback.applyDayNight(true, true);
        return;
      default:
        this.callback.applyDayNight(true, true);
    }
  }
}
