/*
 * Background service that keeps the weather threads running and reacts to screen, connectivity,
 * alarm and widget-button events. onCreate records the start time and stores the application
 * context. It then starts the state and update threads through initWeatherThreads and registers
 * three GalrarelWeatherPowerBroadcastReceiver instances, which call back onScreenOn, onScreenOff
 * and onInternetOn. onStart dispatches on the intent action to wake the threads, force an update,
 * unhide widgets or rotate a widget's city. The static fields screenOn, appContext and startTime
 * are shared with other classes. onDestroy unregisters the receivers, resets startTime to -1 and
 * sets appContext to null.
 */
package com.Galrarel.Map;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;
import android.widget.Toast;

import unnamed.CityDayRefreshThread;
import unnamed.CityDayWaterTempThread;
import unnamed.CityMapThread;
import unnamed.CityWeatherForecast;
import unnamed.LoaderThread;
import unnamed.Logger4;
import unnamed.MapWidgetSettings;
import unnamed.OsmUpdateThread;
import unnamed.WeatherState;
import unnamed.WeatherUpdateThread;

public class GalrarelWeatherUpdateService extends Service {
	/**
	 * Logs the caller id and always returns 0. Every getTimeOn* method except getTimeOnDestroy
	 * follows this same pattern.
	 */
	public static long getTimeOnCreate(int id) {
		long itime = 0;
		Logger4.log("GalrarelWeatherUpdateService.getTimeOnCreate from " + id );
		return itime;
	}
	public static long getTimeOnStart(int id) {
		long itime = 0;
		Logger4.log("GalrarelWeatherUpdateService.getTimeOnStart from " + id);
		return itime;
	}
	public static long getTimeOnResume(int id) {
		long itime = 0;
		Logger4.log("GalrarelWeatherUpdateService.getTimeOnResume from " + id);

		return itime;
	}
	public static long getTimeOnPause(int id) {
		long itime = 0;
		Logger4.log("GalrarelWeatherUpdateService.getTimeOnPause from " + id);
		return itime;
	}
	public static long getTimeOnStop(int id) {
		long itime = 0;
		Logger4.log("GalrarelWeatherUpdateService.getTimeOnStop from " + id);
		return itime;
	}
	/**
	 * Unlike the other getTimeOn* methods, returns the current time through currentTimeMillis, so
	 * the result is never 0 or -1.
	 */
	public static long getTimeOnDestroy(int id) {
		Logger4.log("GalrarelWeatherUpdateService.getTimeOnDestroy from " + id);
		return currentTimeMillis();
	}
	public static long getTimeOnRestart() {
		long itime = 0;
		Logger4.log("GalrarelWeatherUpdateService.getTimeOnRestart from 0");
		return itime;
	}
	/**
	 * Settings object loaded lazily through MapWidgetSettings.getInstance by onBind, onCreate,
	 * onScreenOn and several onStart branches. It stays null until one of them runs.
	 */
	private MapWidgetSettings weatherData = null;
	/**
	 * Each receiver is kept so that onDestroy can unregister exactly the instances registered in
	 * onCreate.
	 */
	private GalrarelWeatherPowerBroadcastReceiver screenOnReceiver = null;
	private GalrarelWeatherPowerBroadcastReceiver screenOffReceiver = null;
	private GalrarelWeatherPowerBroadcastReceiver connectivityReceiver = null;
	/**
	 * Static screen flag written by onScreenOn and onScreenOff and read by WakeUpReceiver. It
	 * starts true.
	 */
	public static boolean screenOn = true;
	public static Context appContext = null;
	/**
	 * Holds the time of the last onCreate, or -1 before creation and after onDestroy. Because
	 * currentTimeMillis never returns -1, a real start time can never be mistaken for the unset
	 * marker.
	 */
	public static long startTime = -1;
	// Current time, never -1 or 0 (those values mark "not started")
	static private long currentTimeMillis() {
        long l = System.currentTimeMillis();
        if(l == -1) {
        	l =1;
        }
        if(l == 0) {
        	l =1;
        }

        return l;
	}
	/**
	 * Starts the weather state and then the update thread, each in its own try block. A failure in
	 * the first start still lets the second run. Errors are logged, not rethrown.
	 */
	public static void initWeatherThreads(MapWidgetSettings wd, Context context) {
		try {
			WeatherState.start(wd, context);	      
		} catch(Exception e) {
			Logger4.logError("InitThread GalrarelWeatherUpdateThread", e);
		}

		try {
			WeatherUpdateThread.startThread(wd, context);	      
		} catch(Exception e) {
			Logger4.logError("InitThread GalrarelWeatherServiceThread", e);
		}
	}	
	/**
	 * Appends a one-line diagnostic with the weather state, its stop flag and whether each worker
	 * thread's first slot is occupied. LoaderThread writes its own part in the middle.
	 */
	public static void appendState(StringBuilder out) {
		out.append("GalrarelWeatherUpdateThread state=");
		out.append(WeatherState.state);
		out.append(" StopNow=");
		out.append(WeatherState.stopRequested);
		out.append(" OSMUpdateThread=").append(OsmUpdateThread.instances[0] != null);
		LoaderThread.appendState(out);
		out.append(" CityDayItemListThread=").append(CityDayRefreshThread.instances[0] != null);
		out.append(" CityDayItemWaterTempListThread=").append(CityDayWaterTempThread.instances[0] != null);
		out.append(" CityMapThread=").append(CityMapThread.instances[0] != null);
	}
	/**
	 * Returns true only when wd is non-null, the weather state is started, a settings instance
	 * exists and wd allows stopping. In that case it sets the stop flag of each worker thread
	 * listed and then runs AppMonitor.checkServices. Otherwise nothing changes and it returns
	 * false.
	 */
	public static boolean stopIfNoActivities(MapWidgetSettings wd) {
		if( wd != null) {
			if (WeatherState.isStarted() && (MapWidgetSettings.instance != null) && (wd.canStopService())) {
				Logger4.log("finishIfNotActivities will stop all");
				WeatherState.stopThread();
				if (OsmUpdateThread.instances[0] != null) OsmUpdateThread.instances[0].stopRequested = true;
				LoaderThread.stopThread();
				CityMapThread.stopped = true;
				if (CityDayRefreshThread.instances[0] != null) CityDayRefreshThread.instances[0].stopRequested = true;
				if (CityDayWaterTempThread.instances[0] != null) CityDayWaterTempThread.instances[0].stopped = true;
				// A failing service check is only logged, and the method still returns true
				// because the stop flags are already set.
				try {
					AppMonitor.checkServices();
				} catch(Exception e) {
					Logger4.logError("finishIfNotActivities", e);
				}
				return true;
			}
		}
		return false;
	}
    /**
     * Static, so it can be called without a service instance. It marks the screen off and passes
     * true as the first argument to setScreenState, while onScreenOn passes false.
     */
    public static void onScreenOff() {
    	screenOn = false;
		WeatherUpdateThread.setScreenState(true, "onScreenOff", false);
    }
	public final void onScreenOn() {
		try {
			// The flag and thread screen state are set first, so they stay correct even if loading
			// settings or starting threads below throws.
			screenOn = true;

			WeatherUpdateThread.setScreenState(false, "onScreenOn", true);

			Context context = getApplicationContext();
			weatherData = MapWidgetSettings.getInstance(context);

			// Starts the threads directly rather than through initWeatherThreads. An exception
			// here therefore skips the update checks below and is only logged.
			WeatherState.start(weatherData, context);
			WeatherUpdateThread.startThread(weatherData, context);


			MapWidgetSettings.initStatic(context);
			// A scheduled time of 0 counts as no schedule. Example: lnext 0 skips the schedule
			// branch and falls to the unlock check. An lnext one minute in the past requests an
			// update at once, whatever the unlock setting is.
			long lnext = weatherData.getNextUpdateTime(context);

			if ((lnext < System.currentTimeMillis()) && (lnext != 0)) {
				WeatherState.requestUpdate(weatherData.getUpdateMode(), "onScreenOn update by schedule");
			}
			else {
				// Both conditions must hold: update-on-unlock must be enabled and an update must
				// be due.
				if (weatherData.isUpdateOnUnlock())
				if (weatherData.isUpdateDue(null, false))
					WeatherState.requestUpdate(weatherData.getUpdateMode(), "onScreenOn update on unlock");
			}
		} catch (Throwable exportError) {
			Logger4.logError("GalrarelWeatherUpdateService onScreenOn", exportError);
		}
	}

	/**
	 * Called by the connectivity receiver. Nothing happens unless settings are loaded and
	 * update-on-internet is enabled. In that case, if updates are suppressed while the screen is
	 * off and the update thread reports the screen off, it only logs. Otherwise it requests an
	 * update when isUpdateNeeded says one is needed. The else pairs with the screen-off check, not
	 * with the outer ifs.
	 */
	public final void onInternetOn(Context context) {
		try {
			if (weatherData != null)
			if (weatherData.isUpdateOnInternetOn())
			if (weatherData.isNoUpdateWhenScreenOff() && WeatherUpdateThread.screenOff)
				Logger4.log("Internet is on. But screenn is off. Will not update.");
			else 
			if (weatherData.isUpdateNeeded(context)) 			
				WeatherState.requestUpdate(weatherData.getUpdateMode(), "onInternetOn");
		} catch (Throwable exportError) {
			Logger4.logError("GalrarelWeatherUpdateService onInternetOn", exportError);
		}
	}
	/**
	 * Loads settings if needed and starts the threads. Returning null gives binding clients no
	 * interface.
	 */
	public IBinder onBind(Intent paramIntent) {
		Logger4.log("GalrarelWeatherUpdateService onBind");
		if( weatherData == null) {
			weatherData = MapWidgetSettings.getInstance(this);
		}
		initWeatherThreads(weatherData, this.getApplicationContext());	
		return null;
	}

	/**
	 * Refreshes the update thread before passing the configuration change to the superclass.
	 */
	public void onConfigurationChanged(Configuration paramConfiguration) {
		Logger4.log("system configuration changed");
		WeatherUpdateThread.refresh();
		super.onConfigurationChanged(paramConfiguration);
	}

	public void onCreate() {
		Logger4.log("GalrarelWeatherUpdateService onCreate");
		// Recorded before anything that can throw, so startTime leaves -1 even if thread startup
		// fails.
		startTime = currentTimeMillis();
		try {
			GalrarelWeatherUpdateService.appContext = getApplicationContext();
			
			if( weatherData == null) {
				weatherData = MapWidgetSettings.getInstance(this);
			}
			initWeatherThreads(weatherData, this.getApplicationContext());	
			
		} catch (Exception e) {
			Logger4.logError("GalrarelWeatherUpdateService onCreate", e);
		}
		// Receivers are set up in a separate try block, so a failure while starting threads still
		// lets them be registered. The two screen receivers differ only in the flag that picks
		// onScreenOn or onScreenOff. The single-argument constructor creates the connectivity
		// receiver.
		try {
			screenOnReceiver = new GalrarelWeatherPowerBroadcastReceiver(this, true);
			screenOffReceiver = new GalrarelWeatherPowerBroadcastReceiver(this, false);
			connectivityReceiver = new GalrarelWeatherPowerBroadcastReceiver(this);
			
			registerReceiver(screenOnReceiver, new IntentFilter("android.intent.action.SCREEN_ON"));
			registerReceiver(screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
			registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

		} catch (Exception e) {
			Logger4.logError("GalrarelWeatherUpdateService onCreate receivers", e);
		}
		super.onCreate();
	}


	public void onDestroy() {
		Logger4.log("GalrarelWeatherUpdateService onDestroy");
		// Marks the service as not running before the receivers are released.
		startTime = -1;
		try {
			if (screenOnReceiver != null) {
				unregisterReceiver(screenOnReceiver);
			}
			// Each field is set to null after unregistering, so a repeated call skips receivers
			// already released. Any exception in this block is ignored.
			screenOnReceiver = null;

			if (screenOffReceiver != null) {
				unregisterReceiver(screenOffReceiver);
			}
			screenOffReceiver = null;

			if (connectivityReceiver != null) {
				unregisterReceiver(connectivityReceiver);
			}
			connectivityReceiver = null;
		} catch (Exception localException) {
		}

		appContext = null;
		super.onDestroy();
	}
	public void onRebind(Intent paramIntent) {
		Logger4.log("GalrarelWeatherUpdateService onRebind");
		super.onRebind(paramIntent);
	}

	/**
	 * Dispatches on the intent action. WakeUp and UpdateNow are matched exactly. EnableWidget,
	 * SwitchCityLeft and SwitchCityRight are matched by prefix and checked in that order, so at
	 * most one flag is set. A null intent or a null action also starts and wakes the threads. Any
	 * other action is only logged. Exceptions from every branch are logged.
	 */
	public void onStart(Intent paramIntent, int startId) {
		try {
			if (paramIntent != null) {
				String strAction = paramIntent.getAction();
				if (strAction != null) {
					boolean isAlarm = strAction.compareTo("com.Galrarel.Map.WakeUp") == 0;

					if (isAlarm) {
						Logger4.log("GalrarelWeatherUpdateService start on alarmManager");							
						initWeatherThreads(weatherData, this.getApplicationContext());
						WeatherState.wakeUp();
					} else if (strAction.compareTo("com.Galrarel.Map.UpdateNow") == 0) {
						Logger4.log("GalrarelWeatherUpdateService start on ACTION_WEATHER_UPDATE");							
						if( weatherData == null) {
							weatherData = MapWidgetSettings.getInstance(this);
						}

						initWeatherThreads(weatherData, this.getApplicationContext());
						WeatherState.wakeUp();
						
						// Passes -1 as the update mode instead of the settings' mode. A short
						// toast then confirms the request and the settings are saved.
						WeatherState.requestUpdate(-1, "onStart update service"); 
						Toast.makeText(this, MapWidgetSettings.getResourceString(R.string.id_Update_0_0_443), Toast.LENGTH_SHORT).show();						
						weatherData.save(this);
					} else {
						boolean bEnableHidden = strAction.startsWith("com.Galrarel.Map.EnableWidget");
						boolean bSwitchLeft = false;
						if(!bEnableHidden) {
							bSwitchLeft = strAction.startsWith("com.Galrarel.Map.SwitchCityLeft");
						}
						boolean bSwitchRight = false;
						if(!bEnableHidden && !bSwitchLeft) {
							bSwitchRight = strAction.startsWith("com.Galrarel.Map.SwitchCityRight");
						}

						if(bEnableHidden || bSwitchLeft || bSwitchRight) {
							if( weatherData == null) {
								weatherData = MapWidgetSettings.getInstance(this);
							}
							// Defaults to 0 when the extra is absent, and such intents only start
							// and wake the threads.
							int widgetid = paramIntent.getIntExtra("com.Galrarel.Map.WidgetID", 0);
							if (widgetid != 0) {
								if (bEnableHidden) {
									Logger4.log("GalrarelWeatherServiceThread onStart setHideUnusedWidgets " + widgetid );
									initWeatherThreads(weatherData, this.getApplicationContext());	
									WeatherState.wakeUp();
									// Clears the global hide-unused setting as well as this
									// widget's hidden flag, then refreshes the update thread.
									weatherData.setHideUnusedWidgets(false);
									weatherData.setWidgetHidden(false, widgetid, this);
									WeatherUpdateThread.refresh();
									Toast.makeText(this, MapWidgetSettings.getResourceString(R.string.id_hiddenWidgetsEnabled), Toast.LENGTH_LONG).show();						
									weatherData.save(this);
								} else if (bSwitchLeft && (weatherData.cities.size() > 1)) {
									Logger4.log("GalrarelWeatherServiceThread onStart ACTION_WIDGET_SWITCH_CITY_LEFT " + widgetid );
									initWeatherThreads(weatherData, this.getApplicationContext());	
									WeatherState.wakeUp();

									// Steps one city back with wraparound. Example: with 3 cities,
									// index 0 becomes -1 and wraps to 2, while index 2 becomes 1.
									int i = weatherData.getWidgetCityIndex(widgetid, this);

									i--;
									if (i < 0)
										i = weatherData.cities.size() - 1;
									weatherData.setWidgetCity(i, this, widgetid);

									WeatherUpdateThread.refresh();

									weatherData.save(this);

									// Shows the newly selected city's label. A null city skips the
									// toast.
									CityWeatherForecast n = weatherData.getCity(i);
									if(n!= null) {
										Toast.makeText(this, n.getLocationLabel(), Toast.LENGTH_SHORT).show();
									}
								} else if (bSwitchRight && (weatherData.cities.size() > 1)) {
									Logger4.log("GalrarelWeatherServiceThread onStart ACTION_WIDGET_SWITCH_CITY_RIGHT " + widgetid );
									initWeatherThreads(weatherData, this.getApplicationContext());	
									WeatherState.wakeUp();
									// Steps one city forward with wraparound. Example: with 3
									// cities, index 2 becomes 3 and wraps to 0.
									int i = weatherData.getWidgetCityIndex(widgetid, this);

									i++;
									if (i >= weatherData.cities.size())
										i = 0;
									weatherData.setWidgetCity(i, this, widgetid);

									WeatherUpdateThread.refresh();

									weatherData.save(this);

									CityWeatherForecast n = weatherData.getCity(i);
									if(n!= null) {
										Toast.makeText(this, n.getLocationLabel(), Toast.LENGTH_SHORT).show();
									}
								} else {
									// Reached for a matched prefix whose switch needs more cities
									// than are configured. It only starts and wakes the threads.
									Logger4.log("GalrarelWeatherServiceThread on Start 1 strAction=" + strAction);
									initWeatherThreads(weatherData, this.getApplicationContext());	
									WeatherState.wakeUp();
								}
							} else {
								Logger4.log("GalrarelWeatherServiceThread on Start widgetid=0, strAction=" + strAction);
								initWeatherThreads(weatherData, this.getApplicationContext());	
								WeatherState.wakeUp();
							}
						} else {
							Logger4.log("GalrarelWeatherUpdateService on Start 2 strAction=" + strAction);
						}
					}
				} else {
					Logger4.log("GalrarelWeatherUpdateService on Start strAction=null");
					initWeatherThreads(weatherData, this.getApplicationContext());	
					WeatherState.wakeUp();
				}
			} else {
				Logger4.log("GalrarelWeatherUpdateService onStart intent = null");
				initWeatherThreads(weatherData, this.getApplicationContext());	
				WeatherState.wakeUp();
			}
		} catch (Exception localException) {
			Logger4.logError("GalrarelWeatherServiceThread onStart Exception ", localException);
		}
	}

	public boolean onUnbind(Intent paramIntent) {
		Logger4.log("GalrarelWeatherUpdateService onUnbind");
		return super.onUnbind(paramIntent);
	}

}
