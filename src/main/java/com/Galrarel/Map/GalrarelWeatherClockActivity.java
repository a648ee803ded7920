/*
 * Main weather screen: one full-window panel draws the current city's forecast in the view mode
 * kept in settings, and the options menu and widget or notification intents change that mode, the
 * city or the dialogs, or start updates. onCreate starts the weather state, the update thread and
 * the update service, then installs the panel. onStart decodes the launching intent once per
 * distinct action key and turns it into a mode, day, alert or flag change. setMode stores the mode
 * and invalidates the panel, which reads the mode again on every draw, and serviceState records a
 * value from the update service at each lifecycle step.
 */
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AlertDetailsDialog;
import unnamed.AlertDialogState;
import unnamed.AlertItem;
import unnamed.CityListDialog;
import unnamed.CityWeatherForecast;
import unnamed.IconDrawer;
import unnamed.LicenseManager;
import unnamed.Logger3;
import unnamed.Logger4;
import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;
import unnamed.WeatherDay;
import unnamed.WeatherState;
import unnamed.WeatherUpdateThread;

public class GalrarelWeatherClockActivity extends BaseActivity {
	private static long savedTime = 0;
	private static long pendingTime = 0;
	/**
	 * Time of the last pause or markTime call; onStart skips intent handling when it runs within
	 * 1000 ms after this.
	 */
	private static long lastActivityTime = 0;
	/**
	 * True from onResume until onPause.
	 */
	private static boolean running = false;
	/**
	 * Set on create and resume and cleared on pause, so getInstance returns null while the screen
	 * is paused.
	 */
	private static GalrarelWeatherClockActivity instance = null;
	private static Rect bounds = new Rect(0, 0, 0, 0);
	private Menu optionsMenu = null;
	/**
	 * Key of the last intent handled by onStart, built from action, widget id and notification
	 * type; an equal key is not handled twice.
	 */
	private static String lastAction = "";
	/**
	 * Holds what the update service returned for the latest lifecycle step; -1 until onCreate
	 * runs.
	 */
	public static long serviceState = -1;

	/**
	 * When non-zero, onDestroy relaunches this activity if it runs within 2000 ms after this time:
	 * a request at 10,000 ms with destroy at 11,500 ms restarts, destroy at 12,000 ms does not.
	 */
	public long restartRequestTime = 0;

	/**
	 * One drawing style shared by every view this activity builds, both on screen and for the
	 * mailed image.
	 */
	private IconDrawer drawStyle = new IconDrawer();

	/**
	 * Content view; setMode invalidates it so a new mode is drawn.
	 */
	private View forecastPanel = null;

	/**
	 * Switches to day-by-day view; a positive i overrides day, and a negative day ends in current
	 * conditions. Examples: selectDay(0, -2) gives mode 3, selectDay(1, 5) shows day 1,
	 * selectDay(0, 4) shows day 4.
	 */
	private void selectDay(int i, int day) {
		setMode(2);
		if (0 < i)
			day = i;
		if (day < 0)
			setMode(3);
		else {
			GalrarelWeatherGraphView.setViewDayIndex(day);
		}
	}

	private void setMenuItem(Menu menu, int menuItemID, int nameID) {
		setMenuItemWithIcon(menu, menuItemID, nameID, 0);
	}

	/**
	 * An id not found in the menu is skipped; icon 0 keeps the present icon.
	 */
	private void setMenuItemWithIcon(Menu menu, int menuItemID, int nameID, int iconID) {
		MenuItem item = menu.findItem(menuItemID);
		if (item == null)
			return;
		item.setTitle(getResources().getString(nameID));
		if (iconID != 0)
			item.setIcon(iconID);
	}

	/**
	 * Stamps the same time onPause stamps, so an onStart within the next second leaves the intent
	 * unhandled.
	 */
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
			// Both alert dialogs are removed so showDialog builds them anew instead of reusing a
			// managed copy from an earlier call.
			removeDialog(17);
			removeDialog(18);
			CityWeatherForecast weather = getSettings().getCity(cityIndex);
			// A missing city gets the same no-alerts message as a city without alerts.
			if (weather == null) {
				Toast.makeText(this, MapWidgetSettings.getResourceString(R.string.id_There_are_no_weather_alerts_for_this_location__0_0_400), Toast.LENGTH_LONG).show();
			} else {
				weather.refreshAlerts();
				// Nothing found for argument 0 means there is no alert to show; whether argument 1
				// finds one picks dialog 18 over 17.
				if (weather.findAlertAt(0, null, 0) == null) {
					Toast.makeText(this, MapWidgetSettings.getResourceString(R.string.id_There_are_no_weather_alerts_for_this_location__0_0_400), Toast.LENGTH_LONG).show();
				} else {
					AlertItem alert = weather.findAlertAt(1, null, 0);
					// Shared static dialog state is reset to the first alert and pointed at this
					// city before the dialog is shown.
					AlertDetailsDialog.alertIndex = 0;
					AlertDialogState.forecastData = null;
					AlertDialogState.defaultIndex = cityIndex;
					AlertDialogState.currentSite = weather;
					if (alert == null)
						showDialog(17);
					else
						showDialog(18);
				}
			}
		} catch (Exception e) {
			Logger3.error("showAlerts", e);
			Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			// The only path that returns false; the exception message is also shown as a toast.
			bReturn = false;
		}
		return bReturn;
	}

	private void refreshDialog(int id) {
		// Removing first makes showDialog create the dialog again instead of reusing the managed
		// instance.
		removeDialog(id);
		showDialog(id);
	}

	/**
	 * Runs a menu command by id and returns true when handled; unknown ids and any exception give
	 * false, so onOptionsItemSelected passes them to the base class. Ids 1 to 3 set the view mode
	 * directly.
	 */
	public final boolean handleMenuCommand(int command) {
		try {
			switch (command) {
				case R.id.UpdateNow: {
					// Update threads are started if needed, woken, and asked for an update with
					// -1, as onStart also does.
					GalrarelWeatherUpdateService.initWeatherThreads(settings, this);
					WeatherState.wakeUp();
					WeatherState.requestUpdate(-1, "user command");
					Toast.makeText(this, MapWidgetSettings.getResourceString(R.string.id_Manual_weather_update_0_362_256), Toast.LENGTH_SHORT).show();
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
					// Radar and Map show dialog 3 only in limited mode; otherwise the command is
					// consumed with no action.
					if (this.settings.isLimitedMode()) {
						refreshDialog(3);
					}
					return true;
				}
				case R.id.Map: {
					if (this.settings.isLimitedMode()) {
						refreshDialog(3);
					}
					return true;
				}
				case R.id.ChangeMode1: {
					// Steps forward through the small-screen modes 1, 2, 3 and back to 1; mode 4
					// or an unknown mode goes to 1, and a large screen stays in 4.
					int newState = 1;
					int state = this.settings.getViewMode();
					if (this.settings.isLargeScreen()) {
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
					// Steps backward: 1 to 3, 3 to 2, 2 to 1; mode 4 goes to 3, an unknown mode to
					// 1, and a large screen stays in 4.
					int newState = 1;
					int state = this.settings.getViewMode();
					if (this.settings.isLargeScreen()) {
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
					// Limited mode shows dialog 3 in place of alerts, earthquakes, the city list
					// and e-mail.
					if (this.settings.isLimitedMode()) {
						refreshDialog(3);
					} else
						showAlerts(this.settings.getCurrentCityIndex());
					return true;
				}
				case R.id.EarthQuake: {
					if (this.settings.isLimitedMode()) {
						refreshDialog(3);
					} else
						refreshDialog(20);
					return true;
				}
				case R.id.CitiesList: {
					if (this.settings.isLimitedMode()) {
						refreshDialog(3);
					} else
						refreshDialog(29);
					return true;
				}
				// Renders the current city to a JPEG in the app's cache folder on external
				// storage, builds a text summary, and passes subject and text to
				// Logger4.sendReport; any failure becomes a toast.
				case R.id.SendEmail: {
					if (this.settings.isLimitedMode()) {
						refreshDialog(3);
					} else
						try {
							// Image layout: current conditions in the top h1 rows, a gap of
							// hMargin, then the graph in h2 rows, 480 x 1230 in all.
							int w = 480;
							int h1 = 520;
							int h2 = 700;
							int hMargin = 10;
							CityWeatherForecast cw;
							cw = this.settings.getCurrentCity();
							String subject = "";
							Bitmap bitmap = null;
							if (cw != null) {
								subject = cw.getLocationLabel();
							}
							String text = subject + "\r\n";
							File f = null;

							try {
								try {
									bitmap = Bitmap.createBitmap(w, h1 + hMargin + h2, Bitmap.Config.ARGB_8888);
								} catch (OutOfMemoryError oom) {
									bitmap = null;
								}
								if ((bitmap != null) && (bitmap.getWidth() <= 0))
									bitmap = null;
								// When the full size cannot be allocated every measure is halved,
								// giving 240 x 615 (260 + 5 + 350); an error on this second try
								// lands in the catch below and only text is sent.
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
									Logger3.warn("There are not memory for create image. Only text will send.");
								} else {
									Canvas canvas = new Canvas(bitmap);
									bitmap.eraseColor(Color.TRANSPARENT);
									// Fresh views for the current city draw straight into the
									// bitmap, apart from the on-screen panel.
									GalrarelWeatherCurrentConditionsView currentConditionsView = new GalrarelWeatherCurrentConditionsView(this, this.settings, drawStyle);
									currentConditionsView.cityIndex = this.settings.getCurrentCityIndex();
									currentConditionsView.drawCurrentConditions(canvas, currentConditionsView.mainPaint, new Rect(0, 0, w, h1));
									GalrarelWeatherGraphView graphView = new GalrarelWeatherGraphView(this, this.settings, drawStyle);
									graphView.cityIndex = this.settings.getCurrentCityIndex();
									graphView.drawWeatherGraph(canvas, graphView.mainPaint, new Rect(0, h1 + hMargin, w, h1 + hMargin + h2), false, false, true);
									String path = Environment.getExternalStorageDirectory().getAbsolutePath();
									// Folders are made one level at a time, since mkdir creates
									// only the last part of a path.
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
									// The bitmap is recycled and the stream closed even when
									// compressing fails.
									try {
										bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
										os.flush();
									} finally {
										bitmap.recycle();
										os.close();
									}
								}
							} catch (Throwable e1) {
								// The external storage state is logged with the error; the mail
								// text is still built afterwards.
								String state = Environment.getExternalStorageState();
								if (state == null)
									state = "null getExternalStorageState";
								Logger3.error("prepare bitmap fpr send email " + state, e1);
							}

							if (cw != null) {
								WeatherDay entry = cw.getCurrentConditions();
								if (entry != null)
									text += toText(entry) + "\r\n";
								entry = cw.getDayForecast(0);
								if (entry != null)
									text += toText(entry) + "\r\n";
								entry = cw.getDayForecast(1);
								if (entry != null)
									text += toText(entry) + "\r\n";
								// Text lists current conditions, today, tomorrow, then 24 hourly
								// entries from the hour index matching now; a negative index skips
								// the hours.
								int timeZoneOffset = cw.findHourIndex(cw.getNow());
								if (timeZoneOffset >= 0) {
									for (int i = 0; i < 24; i++) {
										entry = cw.getHour(timeZoneOffset + i);
										if (entry != null)
											text += toText(entry) + "\r\n";
									}
								}
							}
							// Same static dialog state as showAlerts, set before the
							// AlertDialogState is built; its title and text go into the mail.
							AlertDialogState.forecastData = null;
							AlertDialogState.defaultIndex = getSettings().getCurrentCityIndex();
							AlertDialogState.currentSite = getSettings().getCity(getSettings().getCurrentCityIndex());
							AlertDialogState alertState = new AlertDialogState(this);
							text += "\r\n" + alertState.title + "\r\n";
							text += alertState.alertText + "\r\n";

							// The dialog is built and updated only to read the text of its IDText
							// view, added under the earthquake heading.
							CityListDialog quakeDialog = new CityListDialog(this);
							quakeDialog.update(this);
							text += "\r\n" + getResourceText(R.string.id_EarthQuake) + "\r\n";
							text += ((TextView) quakeDialog.findViewById(R.id.IDText)).getText() + "\r\n";

							Logger4.sendReport(this, "Nimbus Weather: " + subject, text);
							Logger3.log("Sent e-mail with weather for " + subject);
						} catch (Throwable e) {
							Logger3.error("sendEMail", e);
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

	/**
	 * Stores a view mode and returns true only if it differs from the saved one. A large screen
	 * forces 4 and a small one turns 4 into 1, so setMode(4) on a small screen already in mode 1
	 * returns false.
	 */
	public final boolean setMode(int mode) {
		boolean bChanged = true;
		if (this.settings.isLargeScreen())
			mode = 4;
		else if (mode == 4)
			mode = 1;
		if (!(this.settings.getViewMode() != mode)) {
			bChanged = false;
		}
		if (bChanged) {
			this.settings.setIntOption(this, mode, "ViewMode");
			// The panel reads the mode on every draw, so invalidating is enough to show it.
			if (forecastPanel != null)
				forecastPanel.invalidate();
		}
		return bChanged;
	}

	/**
	 * One text line per entry: full date line, a comma, then the description.
	 */
	private static String toText(WeatherDay entry) {
		return entry.getFullDateLine() + ", " + entry.getDescription();
	}

	// The screen: the current city's forecast in the selected view (1 hour by hour, 2 day by day, 3 current conditions)
	private static final class ForecastPanelView extends View {
		/**
		 * Both views live as long as the panel; drawing and touch pick one by the current mode.
		 */
		private final GalrarelWeatherCurrentConditionsView currentConditionsView;
		private final GalrarelWeatherGraphView graphView;
		/**
		 * Reused on every draw and sized to the whole panel.
		 */
		private final Rect rect = new Rect();

		ForecastPanelView(GalrarelWeatherClockActivity activity) {
			super(activity);
			currentConditionsView = new GalrarelWeatherCurrentConditionsView(activity, activity.settings, activity.drawStyle);
			graphView = new GalrarelWeatherGraphView(activity, activity.settings, activity.drawStyle);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			rect.set(0, 0, getWidth(), getHeight());
			int mode = MapWidgetSettings.getInstance(getContext()).getViewMode();
			if (graphView.needsRedraw2) { // a tap switched the graph's details: drawn again at their new height, as the graph asks (its own invalidate reaches no window)
				graphView.needsRedraw2 = false;
				invalidate();
			}
			// Mode 3 draws current conditions; every other mode, 4 included, draws the graph, with
			// the last flag true only for mode 1.
			if (mode == 3)
				currentConditionsView.drawCurrentConditions(canvas, currentConditionsView.mainPaint, rect);
			else
				graphView.drawWeatherGraph(canvas, graphView.mainPaint, rect, false, false, mode == 1);
		}

		// a tap goes to the shown view, as ForecastView hands it on
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Down goes to onViewChanged and up to onViewMoved; other actions only redraw.
			// Returning true keeps the rest of the gesture coming to this view.
			GalrarelView view = MapWidgetSettings.getInstance(getContext()).getViewMode() == 3 ? currentConditionsView : graphView;
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				view.onViewChanged((int) event.getX(), (int) event.getY());
			else if (event.getAction() == MotionEvent.ACTION_UP)
				view.onViewMoved((int) event.getX(), (int) event.getY());
			invalidate();
			return true;
		}
	}

	public static boolean isRunning() {
		return running;
	}

	@Override
	public void onCreate(Bundle bundle) {
		// Settings are assigned before the panel is built because its constructor reads them along
		// with drawStyle; a failure before the last step is only logged and leaves no content
		// view.
		try {
			serviceState = GalrarelWeatherUpdateService.getTimeOnCreate(0);
			super.onCreate(bundle);
			instance = this;
			Logger3.log("Activity starting");
			Context applicationContext = getApplicationContext();
			this.settings = MapWidgetSettings.getInstance(applicationContext);
			updateScreenMetrics(this, this.settings, this);
			WeatherState.start(this.settings, applicationContext);
			WeatherUpdateThread.startThread(this.settings, applicationContext);
			applicationContext.startService(new Intent(applicationContext, GalrarelWeatherUpdateService.class));
			PreferencesStorage.getInstance(applicationContext);
			applyWindowFlags(this, this.settings);
			removeDialog(3);
			forecastPanel = new ForecastPanelView(this);
			// -1 is MATCH_PARENT, so the panel fills the window both ways.
			setContentView(forecastPanel, new ViewGroup.LayoutParams(-1, -1));
		} catch (Throwable e) {
			Logger3.error("Nimbus Weather clock exception on create", e);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Each mode item is titled with the mode it would switch to, matching the steps in
		// handleMenuCommand; mode 4 hides both mode items.
		this.optionsMenu = menu;
		if (this.optionsMenu != null) {
			// In limited mode without a full version the About item is relabelled as buy or
			// activate; it still opens dialog 3.
			if (this.settings.isLimitedMode() && !LicenseManager.getInstance(this).isFullVersion()) {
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
			itemRadar.setVisible(true);
			int mode = this.settings.getViewMode();
			int change1 = R.string.id_Hour_by_Hour_0_0_278;
			int change2;
			int change1Icon = R.drawable.ic_menu_24;
			int change2Icon = R.drawable.ic_menu_myplaces;
			boolean visible = true;

			// Example: in mode 2, ChangeMode1 goes to 3 and reads Current Conditions, ChangeMode2
			// goes to 1 and reads Hour by Hour; mode 3 keeps the Hour by Hour default for
			// ChangeMode1.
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
		// The new intent replaces the stored one, so a later onStart reads it through getIntent.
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
			// Unhandled ids and exceptions fall through to the base class.
			if (handleMenuCommand(item.getItemId())) {
				return true;
			}	
		} catch (Exception e) {
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onDestroy() {
		Logger3.log("App on destroy");
		try {
			// Settings are dropped and lastMetricsTime stamped with the destroy time before the
			// restart check.
			this.settings = null;
			
			long cur = System.currentTimeMillis();
			lastMetricsTime = cur;

			serviceState = GalrarelWeatherUpdateService.getTimeOnDestroy(0);
			
			// A zero or future restartRequestTime, or one 2000 ms or more in the past, does
			// nothing.
			if ((GalrarelWeatherClockActivity.this.restartRequestTime != 0) && (GalrarelWeatherClockActivity.this.restartRequestTime <= cur) && (GalrarelWeatherClockActivity.this.restartRequestTime + 2000 > cur))
			{
				startActivity(new Intent(this, GalrarelWeatherClockActivity.class));
			}	
			
		} catch (Throwable e) {
			Logger3.error("Nimbus Weather clock exception on destroy", e);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Marks the screen as not running and pauses all views; the time stamp lets a quick
		// onStart skip the intent.
		running = false;
		instance = null;
		GalrarelView.setPaused(true);
		lastActivityTime = System.currentTimeMillis();

		serviceState = GalrarelWeatherUpdateService.getTimeOnPause(0);
		
		Logger3.log("Nimbus Weather clock Activity onPause");
	}

	@Override
	protected void onResume() {
		// serviceState is taken before super in onResume, onRestart and onStart, but after super
		// in onPause and onStop.
		serviceState = GalrarelWeatherUpdateService.getTimeOnResume(0);
		
		super.onResume();
		try {
			Logger3.log("Nimbus Weather clock Activity onResume");
			instance = this;
			running = true;
	        GalrarelView.setPaused(false);
		} catch (Throwable e) {
			Logger3.error("GalrarelWeatherClockActivity onResume", e);
		}
	}

	@Override
	protected void onRestart() {
		serviceState = GalrarelWeatherUpdateService.getTimeOnRestart();
		
		super.onRestart();
		Logger3.log("Nimbus Weather clock Activity onRestart");
	}

	@Override
	protected void onStart() {
		serviceState = GalrarelWeatherUpdateService.getTimeOnStart(0);
		
		super.onStart();
		try {
			Logger3.log("Nimbus Weather clock Activity onStart");
			try {
				long cur = System.currentTimeMillis();				
				// Example: pause at 5,000 ms and start at 5,600 ms skips, while a start at 6,000
				// ms processes the intent.
				if ((lastActivityTime != 0) && (cur >= lastActivityTime) && (cur < lastActivityTime + 1000)) {
					// paused less than a second ago: the intent is left as it was handled
				} else {
					Intent intent = getIntent();
					// No intent clears the key, so the next intent counts as new.
					if (intent == null) {
						lastAction = "";
						wasRecentlyResized = false;
					} else {
						int id = intent.getIntExtra("com.Galrarel.Map.WidgetID", 0);
						int notificationType = intent.getIntExtra("com.Galrarel.Map.NotificationType", 0);
						String action = intent.getAction();
						if (action == null)
							action = "empty";
						// Key example: action null, widget 5, type 0 gives empty.w=5.n=0; an equal
						// key sets wasRecentlyResized and nothing else is done.
						action += ".w=" + id + ".n=" + notificationType;
						wasRecentlyResized = action.compareTo(lastAction) == 0;
						lastAction = action;
						if (wasRecentlyResized)
							Logger3.logWithSource(this, "processWidgetIntent same action:" + action);
						else {
							Logger3.logWithSource(this, "processWidgetIntent new action:" + action);
							int cityIndex = intent.getIntExtra("com.Galrarel.Map.CityIndex", -1);
							// The day extra is one-based: 1 becomes day 0, and a missing extra
							// gives -2, which selectDay turns into current conditions.
							int dayIndex = intent.getIntExtra("com.Galrarel.Map.DayIndex", -1) - 1;
							int widgetType = intent.getIntExtra("com.Galrarel.Map.WidgetType", -1);

							int widgetAction = intent.getIntExtra("com.Galrarel.Map.WidgetAction", -1);
							// The city is set before the mode so the new view shows that city.
							if (cityIndex >= 0)
								this.settings.setCurrentCityIndex(cityIndex);
							// Only a widget tap, with no notification type and a non-zero widget
							// id, wakes the weather state.
							if ((notificationType == 0) && (id != 0))
								WeatherState.wakeUp();
							// Widget types 0 and 12 show hour by hour (12 also opens dialog 20),
							// 3, 4 and 8 current conditions, 1, 5 and 7 the given day, 2 always
							// day 1; other types fall back to the action extra.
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
									// Actions 3 to 6 set location flags 3, 0, 2 and 1 on the
									// current city and show hour by hour; 7 shows day dayIndex or
									// day 0; 9 shows a day or current conditions, then alerts for
									// the intent's city; 11 passes the EarthQuake extra on.
									switch (widgetAction) {
										case 3:
											if (settings != null)
												settings.setLocationFlag(settings.getCurrentCityIndex(), this, 3);
											setMode(1);
											break;
										case 4:
											if (settings != null)
												settings.setLocationFlag(settings.getCurrentCityIndex(), this, 0);
											setMode(1);
											break;
										case 5:
											if (settings != null)
												settings.setLocationFlag(settings.getCurrentCityIndex(), this, 2);
											setMode(1);
											break;
										case 6:
											if (settings != null)
												settings.setLocationFlag(settings.getCurrentCityIndex(), this, 1);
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
				Logger3.error("Nimbus Weather clock exception on process widget intent", e);
			}
			GalrarelView.setPaused(false);
			// After the intent, views resume and an update is requested only when update on start
			// is enabled and settings report it as needed.
			if ((settings != null) && (settings.isUpdateOnStartEnabled()) && (settings.isUpdateNeeded(this, true)))
				WeatherState.requestUpdate(-1, "on start activity");
		} catch (Throwable e) {
			Logger3.error("Nimbus Weather clock exception on start", e);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			Logger3.log("Nimbus Weather clock Activity onStop");
			// Views stay paused while stopped until onStart unpauses them.
			GalrarelView.setPaused(true);
			serviceState = GalrarelWeatherUpdateService.getTimeOnStop(0);
		} catch (Throwable e) {
			Logger3.error("Nimbus Weather clock exception on stop", e);
		}
	}
}
