package com.Galrarel.Map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class GalrarelWeatherClockActivity extends BaseActivity {
	private static long savedTime = 0;
	private static long pendingTime = 0;
	private static long lastActivityTime = 0;
	private static boolean running = false;
	private static GalrarelWeatherClockActivity instance = null;
	private static Rect bounds = new Rect(0, 0, 0, 0);
	private Menu optionsMenu = null;
	private static String lastAction = "";
	public static long serviceState = -1;

	public long restartRequestTime = 0;

	private DrawStyle drawStyle = new DrawStyle();

	private void selectDay(int i, int day) {
		setMode(2);
		if (0 < i)
			day = i;
		if (day < 0)
			setMode(3);
		else {
			WidgetUpdater.selectDay(day);
		}
	}

	private void setMenuItem(Menu menu, int menuItemID, int nameID) {
		setMenuItemWithIcon(menu, menuItemID, nameID, 0);
	}

	private void setMenuItemWithIcon(Menu menu, int menuItemID, int nameID, int iconID) {
		MenuItem item = menu.findItem(menuItemID);
		if (item == null)
			return;
		item.setTitle(getResources().getString(nameID));
		if (iconID != 0)
			item.setIcon(iconID);
	}

	public static void markTime() {
		lastActivityTime = System.currentTimeMillis();
	}

	public static GalrarelWeatherClockActivity getInstance() {
		return instance;
	}

	/**
	 	Активирует диалог Alerts.
		  @param cityIndex: часть индекса так же определяет, какой город должен отображаться в диалоге.
	  */
	private boolean showAlerts(int cityIndex) {
		boolean bReturn = true;
		try {
			removeDialog(17);
			removeDialog(18);
			CityWeather weather = getSettings().getCity(cityIndex);
			if (weather == null) {
				Toast.makeText(this, settings.localize(R.string.id_There_are_no_weather_alerts_for_this_location__0_0_400), Toast.LENGTH_LONG).show();
			} else {
				weather.prepareAlerts();
				if (weather.getAlert(0, null, 0) == null) {
					Toast.makeText(this, settings.localize(R.string.id_There_are_no_weather_alerts_for_this_location__0_0_400), Toast.LENGTH_LONG).show();
				} else {
					WeatherAlert alert = weather.getAlert(1, null, 0);
					AlertState.setIndex(0);
					PermissionDialog.setCity(getSettings(), cityIndex);
					if (alert == null)
						showDialog(17);
					else
						showDialog(18);
				}
			}
		} catch (Exception e) {
			Logger.error("showAlerts", e);
			Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			bReturn = false;
		}
		return bReturn;
	}

	private void refreshDialog(int id) {
		removeDialog(id);
		showDialog(id);
	}

	public final boolean handleMenuCommand(int command) {
		try {
			switch (command) {
				case R.id.UpdateNow: {
					settings.prepareUpdate(this);
					CityWeather.skipUpdate = false;
					WeatherUpdateScheduler.schedule(-1, "user command");
					Toast.makeText(this, settings.localize(R.string.id_Manual_weather_update_0_362_256), Toast.LENGTH_SHORT).show();
					return true;
				}
				case R.id.About: {
					refreshDialog(3);
					return true;
				}
				case R.id.Options: {
					refreshDialog(4);
					return true;
				}
				case R.id.Radar: {
					if (this.settings.requiresActivation()) {
						refreshDialog(3);
					}
					return true;
				}
				case R.id.Map: {
					if (this.settings.requiresActivation()) {
						refreshDialog(3);
					}
					return true;
				}
				case R.id.ChangeMode1: {
					int newState = 1;
					int state = this.settings.getMode();
					if (this.settings.isFixedMode()) {
						newState = 4;
					} else {
						switch (state) {
							case 1: {
								newState = 2;
								break;
							}
							case 2: {
								newState = 3;
								break;
							}
							case 3: {
								newState = 1;
								break;
							}
							case 4: {
								newState = 1;
								break;
							}
						}
					}
					setMode(newState);
					return true;
				}
				case R.id.ChangeMode2: {
					int newState = 1;
					int state = this.settings.getMode();
					if (this.settings.isFixedMode()) {
						newState = 4;
					} else {
						switch (state) {
							case 1: {
								newState = 3;
								break;
							}
							case 2: {
								newState = 1;
								break;
							}
							case 3: {
								newState = 2;
								break;
							}
							case 4: {
								newState = 3;
								break;
							}
						}
					}
					setMode(newState);
					return true;
				}
				case 1: {
					return setMode(1);
				}
				case 2: {
					return setMode(2);
				}
				case 3: {
					return setMode(3);
				}
				case R.id.Alerts: {
					if (this.settings.requiresActivation()) {
						refreshDialog(3);
					} else
						showAlerts(this.settings.getCurrentCityIndex());
					return true;
				}
				case R.id.EarthQuake: {
					if (this.settings.requiresActivation()) {
						refreshDialog(3);
					} else
						refreshDialog(20);
					return true;
				}
				case R.id.CitiesList: {
					if (this.settings.requiresActivation()) {
						refreshDialog(3);
					} else
						refreshDialog(29);
					return true;
				}
				case R.id.SendEmail: {
					if (this.settings.requiresActivation()) {
						refreshDialog(3);
					} else
						try {
							int w = 480;
							int h1 = 520;
							int h2 = 700;
							int hMargin = 10;
							CityWeather cw;
							cw = this.settings.getCurrentCity();
							String subject = "";
							Bitmap bitmap = null;
							if (cw != null) {
								subject = cw.getName();
							}
							String text = subject + "\r\n";
							File f = null;

							try {
								bitmap = Bitmap.createBitmap(w, h1 + hMargin + h2, Bitmap.Config.ARGB_8888);
								if ((bitmap != null) && (bitmap.getWidth() <= 0))
									bitmap = null;
								if (bitmap == null) {
									w /= 2;
									h1 /= 2;
									hMargin /= 2;
									h2 /= 2;
									bitmap = Bitmap.createBitmap(w, h1 + hMargin + h2, Bitmap.Config.ARGB_8888);
									if ((bitmap != null) && (bitmap.getWidth() <= 0))
										bitmap = null;
								}
								if (bitmap == null) {
									Logger.warning("There are not memory for create image. Only text will send.");
								} else {
									Canvas canvas = new Canvas(bitmap);
									bitmap.eraseColor(Color.TRANSPARENT);
									CurrentConditionsPanel cc = new CurrentConditionsPanel(this, this.settings, drawStyle);
									cc.setCityIndex(this.settings.getCurrentCityIndex());
									cc.draw(canvas, new Rect(0, 0, w, h1), false);
									HourlyPanel hp = new HourlyPanel(this, this.settings, drawStyle);
									hp.setCityIndex(this.settings.getCurrentCityIndex());
									hp.draw(canvas, new Rect(0, h1 + hMargin, w, h1 + hMargin + h2), false);
									String path = Environment.getExternalStorageDirectory().getAbsolutePath();
									File cfile = new File(path + "/Android");
									if (!cfile.exists())
										cfile.mkdir();
									cfile = new File(path + "/Android/data");
									if (!cfile.exists())
										cfile.mkdir();
									cfile = new File(path + "/Android/data/com.Galrarel.Map");
									if (!cfile.exists())
										cfile.mkdir();
									cfile = new File(path + "/Android/data/com.Galrarel.Map/cache");
									if (!cfile.exists())
										cfile.mkdir();
									f = new File(path + "/Android/data/com.Galrarel.Map/cache", "NimbusScreenshot.jpg");
									if (f.exists())
										f.delete();
									FileOutputStream os = new FileOutputStream(f);
									bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
									os.flush();
									os.close();
									bitmap.recycle();
								}
							} catch (Throwable e1) {
								String state = Environment.getExternalStorageState();
								if (state == null)
									state = "null getExternalStorageState";
								Logger.error("prepare bitmap fpr send email " + state, e1);
							}

							if (cw != null) {
								ForecastEntry entry = cw.getCurrentEntry();
								if (entry != null)
									text += entry.toText() + "\r\n";
								entry = cw.getFirstDayEntry();
								if (entry != null)
									text += entry.toText() + "\r\n";
								entry = cw.getSecondDayEntry();
								if (entry != null)
									text += entry.toText() + "\r\n";
								int timeZoneOffset = cw.getHourIndex(cw.getCurrentTime());
								if (timeZoneOffset >= 0) {
									for (int i = 0; i < 24; i++) {
										entry = cw.getHourEntry(timeZoneOffset + i);
										if (entry != null)
											text += entry.toText() + "\r\n";
									}
								}
							}
							PermissionDialog.setCity(getSettings(), getSettings().getCurrentCityIndex());
							PermissionDialog pd = new PermissionDialog(this);
							text += "\r\n" + pd.getHeaderText() + "\r\n";
							text += pd.getBodyText() + "\r\n";

							ColorPickerDialog cpd = new ColorPickerDialog(this);
							cpd.load(this);
							text += "\r\n" + cpd.getTitle() + "\r\n";
							text += cpd.getText() + "\r\n";

							Logger.sendEmail(this, null, "Nimbus Weather: " + subject, text, f, true);
							Logger.log("Sent e-mail with weather for " + subject);
						} catch (Throwable e) {
							Logger.error("sendEMail", e);
							Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
						}
					return true;
				}
				default:
					break;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	public final boolean setMode(int mode) {
		boolean bChanged = true;
		if (this.settings.isFixedMode())
			mode = 4;
		else if (mode == 4)
			mode = 1;
		if (!(this.settings.getMode() != mode)) {
			bChanged = false;
		}
		if (bChanged)
			this.settings.setMode(mode);
		return bChanged;
	}

	public static boolean isRunning() {
		return running;
	}

	@Override
	public void onCreate(Bundle bundle) {
		try {
			serviceState = GalrarelWeatherUpdateService.getTimeOnCreate(0);
			super.onCreate(bundle);
			instance = this;
			Logger.log("Activity starting");
			Context applicationContext = getApplicationContext();
			this.settings = AppSettings.getInstance(applicationContext);
			initActivity(this, this.settings, this);
			WeatherUpdateScheduler.init(this.settings, applicationContext);
			ServiceLauncher.setup(this.settings, applicationContext);
			ServiceLauncher.start(false, "clock activity onCreate", false);
			AppSettings.initialize(applicationContext);
			new ViewGroup.LayoutParams(-1, -1);
			applySettings(this, this.settings);
			removeDialog(3);
			AppUtils.initState();
			AppUtils.initCache();
			AppUtils.initResources();
			AppUtils.initLayout();
			AppUtils.initServices();
			AppUtils.initWidgets();
		} catch (Throwable e) {
			Logger.error("Nimbus Weather clock exception on create", e);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		this.optionsMenu = menu;
		if (this.optionsMenu != null) {
			if (!(this.settings.isActivated()) && !AppUtils.isFullVersion()) {
				setMenuItem(optionsMenu, R.id.About, R.string.id_Buy_or_Activate_code_0_105_32770);
			}
			else {
				setMenuItem(optionsMenu, R.id.About, R.string.id_About_0_105_32784);
			}
			setMenuItem(optionsMenu, R.id.UpdateNow, R.string.id_Update_weather_now_0_368_368);
			setMenuItem(optionsMenu, R.id.SendEmail, R.string.id_sendEmail);
			setMenuItem(optionsMenu, R.id.CitiesList, R.string.id_List_of_cities_0_105_32786);
			setMenuItem(optionsMenu, R.id.Options, R.string.id_Options_0_105_32782);
			setMenuItem(optionsMenu, R.id.Alerts, R.string.id_Alerts_0_105_32789);
			setMenuItem(optionsMenu, R.id.EarthQuake, R.string.id_EarthQuake);
			setMenuItem(optionsMenu, R.id.Radar, R.string.id_Radar);
			setMenuItem(optionsMenu, R.id.Map, R.string.id_Map);

			MenuItem itemRadar = optionsMenu.findItem(R.id.Radar);
			itemRadar.setVisible(AppSettings.isRadarAvailable());
			int mode = this.settings.getMode();
			int change1 = R.string.id_Hour_by_Hour_0_0_278;
			int change2;
			int change1Icon = R.drawable.ic_menu_24;
			int change2Icon = R.drawable.ic_menu_myplaces;
			boolean visible = true;

			switch (mode) {
				case 1: {
					change1 = R.string.id_Day_by_Day_0_105_280;
					change2 = R.string.id_CurrentConditions;
					change1Icon = R.drawable.ic_menu_tan;
					break;
				}
				case 2: {
					change1 = R.string.id_CurrentConditions;
					change2 = R.string.id_Hour_by_Hour_0_0_278;
					change1Icon = R.drawable.ic_menu_myplaces;
					change2Icon = R.drawable.ic_menu_24;
					break;
				}
				case 3: {
					change2 = R.string.id_Day_by_Day_0_105_280;
					change2Icon = R.drawable.ic_menu_tan;
					break;
				}
				case 4: {
					visible = false;
					change2 = R.string.id_Hour_by_Hour_0_0_278;
					change2Icon = R.drawable.ic_menu_tan;
					break;
				}
				default: {
					change2 = R.string.id_Hour_by_Hour_0_0_278;
					change2Icon = R.drawable.ic_menu_tan;
					break;
				}
			}

			MenuItem item = optionsMenu.findItem(R.id.ChangeMode1);
			item.setVisible(visible);

			item = optionsMenu.findItem(R.id.ChangeMode2);
			item.setVisible(visible);

			if (visible) {
				setMenuItemWithIcon(optionsMenu, R.id.ChangeMode1, change1, change1Icon);
				setMenuItemWithIcon(optionsMenu, R.id.ChangeMode2, change2, change2Icon);
			}

		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			setIntent(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_with_radar, menu);
		this.optionsMenu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			if (handleMenuCommand(item.getItemId())) {
				return true;
			}	
		} catch (Exception e) {
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onDestroy() {
		Logger.log("App on destroy");
		try {
			this.settings = null;
			
			long cur = System.currentTimeMillis();
			lastMetricsTime = cur;

			serviceState = GalrarelWeatherUpdateService.getTimeOnDestroy(0);
			
			if ((GalrarelWeatherClockActivity.this.restartRequestTime != 0) && (GalrarelWeatherClockActivity.this.restartRequestTime <= cur) && (GalrarelWeatherClockActivity.this.restartRequestTime + 2000 > cur))
			{
				Intent launch = new Intent(this, GalrarelWeatherClockActivity.class);
				startActivity(launch);
			}	
			
		} catch (Throwable e) {
			Logger.error("Nimbus Weather clock exception on destroy", e);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		instance = null;
		ActivityState.setPaused(true);
		lastActivityTime = System.currentTimeMillis();

		serviceState = GalrarelWeatherUpdateService.getTimeOnPause(0);
		
		Logger.log("Nimbus Weather clock Activity onPause");
	}

	@Override
	protected void onResume() {
		serviceState = GalrarelWeatherUpdateService.getTimeOnResume(0);
		
		super.onResume();
		try {
			Logger.log("Nimbus Weather clock Activity onResume");
			instance = this;
	        ActivityState.setPaused(false);
		} catch (Throwable e) {
			Logger.error("GalrarelWeatherClockActivity onResume", e);
		}
	}

	@Override
	protected void onRestart() {
		serviceState = GalrarelWeatherUpdateService.getTimeOnRestart();
		
		super.onRestart();
		Logger.log("Nimbus Weather clock Activity onRestart");
	}

	@Override
	protected void onStart() {
		serviceState = GalrarelWeatherUpdateService.getTimeOnStart(0);
		
		super.onStart();
		try {
			Logger.log("Nimbus Weather clock Activity onStart");
			try {
				long cur = System.currentTimeMillis();				
				if ((lastActivityTime != 0) && (cur >= lastActivityTime) && (cur < lastActivityTime + 1000)) {
					// paused less than a second ago: the intent is left as it was handled
				} else {
					Intent intent = getIntent();
					if (intent == null) {
						lastAction = "";
						wasRecentlyResized = false;
					} else {
						int id = intent.getIntExtra("com.Galrarel.Map.WidgetID", 0);
						int notificationType = intent.getIntExtra("com.Galrarel.Map.NotificationType", 0);
						String action = intent.getAction();
						if (action == null)
							action = "empty";
						action += ".w=" + id + ".n=" + notificationType;
						int res = action.compareTo(lastAction);
						wasRecentlyResized = res == 0;
						lastAction = action;
						if (wasRecentlyResized)
							Logger.logActivity(this, "processWidgetIntent same action:" + action);
						else {
							Logger.logActivity(this, "processWidgetIntent new action:" + action);
							int cityIndex = intent.getIntExtra("com.Galrarel.Map.CityIndex", -1);
							int dayIndex = intent.getIntExtra("com.Galrarel.Map.DayIndex", -1) - 1;
							int widgetType = intent.getIntExtra("com.Galrarel.Map.WidgetType", -1);

							int widgetAction = intent.getIntExtra("com.Galrarel.Map.WidgetAction", -1);
							if (cityIndex >= 0)
								this.settings.setCurrentCityIndex(cityIndex);
							if ((notificationType == 0) && (id != 0))
								ServiceLauncher.onWidgetOpened();
							switch (widgetType) {
								case 0: {
									setMode(1);
									break;
								}
								case 1: {
									selectDay(0, dayIndex);
									break;
								}
								case 2: {
									selectDay(1, dayIndex);
									break;
								}
								case 3:
								case 4: {
									setMode(3);
									break;
								}
								case 5:
								case 7: {
									selectDay(0, dayIndex);
									break;
								}
								case 8: {
									setMode(3);
									break;
								}
								case 12: {
									setMode(1);
									showDialog(20);
									break;
								}
								default:
									switch (widgetAction) {
										case 3:
											if (settings != null)
												settings.setLocationSource(3);
											setMode(1);
											break;
										case 4:
											if (settings != null)
												settings.setLocationSource(0);
											setMode(1);
											break;
										case 5:
											if (settings != null)
												settings.setLocationSource(2);
											setMode(1);
											break;
										case 6:
											if (settings != null)
												settings.setLocationSource(1);
											setMode(1);
											break;
										case 7:
											selectDay(dayIndex, 0);
											break;
										case 8:
											setMode(3);
											break;
										case 9:
											if (dayIndex > 0)
												selectDay(0, dayIndex);
											else
												setMode(3);
											showAlerts(cityIndex);
											break;
										case 11:
											int eq = intent.getIntExtra("com.Galrarel.Map.EarthQuake", -1);
											setSettingsInt(eq);
											break;
									}
									break;
							}
						}
					}
				}
			} catch (Throwable e) {
				Logger.error("Nimbus Weather clock exception on process widget intent", e);
			}
			ActivityState.setPaused(false);
			if ((settings != null) && (settings.isUpdateOnStartEnabled()) && (settings.isUpdateNeeded(this, true)))
				WeatherUpdateScheduler.schedule(-1, "on start activity");
		} catch (Throwable e) {
			Logger.error("Nimbus Weather clock exception on start", e);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			Logger.log("Nimbus Weather clock Activity onStop");
			ActivityState.setPaused(true);
			serviceState = GalrarelWeatherUpdateService.getTimeOnStop(0);
		} catch (Throwable e) {
			Logger.error("Nimbus Weather clock exception on stop", e);
		}
	}
}
