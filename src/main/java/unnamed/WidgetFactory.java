/*
 * Builds and refreshes home-screen app widget images. fillWidgetList creates or reuses one factory
 * per provider class, asks the AppWidgetManager for that provider's widget ids, and files each id
 * into one of three static maps (alarm, days, regular) and into static id sets chosen by widget
 * type and settings. updateWidget then sizes a bitmap from display metrics and preferences, picks
 * and caches a view for the widget type, and uses setCityDay to hand that view its forecast days.
 * It draws the view and pushes the image, with click intents, through RemoteViews, either as one
 * picture or cut into several slices. A factory's size, bitmaps, canvases and cached views persist
 * between calls and are shared by every widget id it serves.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.Galrarel.Map.DayView;
import com.Galrarel.Map.GalrarelView;
import com.Galrarel.Map.GalrarelWeather10DayView;
import com.Galrarel.Map.GalrarelWeatherClockActivity;
import com.Galrarel.Map.GalrarelWeatherClockView;
import com.Galrarel.Map.GalrarelWeatherUpdateService;
import com.Galrarel.Map.R;
import com.Galrarel.Map.WidgetRadarView;
import com.Galrarel.Map.WidgetWeatherView;
import com.Galrarel.Map.WidgetWeatherView41;
import com.Galrarel.Map.WidgetWeatherView42;

import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds per-provider drawing state in instance fields, plus static maps and sets that group widget
 * ids across all factories; fillWidgetList must run first so that mM1Settings,
 * mWidgetProviderClass and the size fields are set before updateWidget uses them.
 */
public final class WidgetFactory
{
	/**
	 * Number of slices the drawn image is cut into; updateWidget sets it to between 1 and 4 from
	 * the scaled bitmap area.
	 */
	public int mNumberBitmaps;
	/**
	 * Bitmap width in pixels after the area cap in updateWidget; it starts from the cell formula
	 * in fillWidgetList.
	 */
	public int mWidth;
	public int mHeight;
	public int mWidgetType;
	public boolean mLandscape = false;
	/**
	 * Keyed by widget id with the owning factory as value; fillWidgetList puts each id into
	 * exactly one of widgetsRegular, widgetsWithAlarm or widgetsWithDays.
	 */
	public static final HashMap widgetsRegular = new HashMap();
	public static final HashMap widgetsWithAlarm = new HashMap();
	/**
	 * Static id sets filled by fillWidgetList; they are only added to there, so they grow across
	 * calls.
	 */
	public static HashSet radarWidgetIds = new HashSet();
	public static HashSet updatedWidgetIds = new HashSet();
	public static HashSet previousRadarWidgetIds = new HashSet();
	public static HashSet previousUpdatedWidgetIds = new HashSet();
	public static HashSet fileWidgetIds = new HashSet();
	public static HashSet previousFileWidgetIds = new HashSet();
	public static HashSet widgetIdsWithAction = new HashSet();
	public static HashSet previousWidgetIdsWithAction = new HashSet();
	public static HashSet widgetIdsWithEarthquake = new HashSet();
	public static HashSet previousWidgetIdsWithEarthquake = new HashSet();
	public static HashSet enabledWidgetIds = new HashSet();
	public static HashSet previousEnabledWidgetIds = new HashSet();
	public static final HashMap widgetsWithDays = new HashMap();
	/**
	 * Raised by updateWidget whenever a factory's slice orientation flips.
	 */
	public static boolean landscapeChanged = false;
	public boolean mFileWidget;
	public int mScreenSize;
	public float mScreenDdpi;
	public float mWidgetsPerWidth;
	/**
	 * Short-side pixels divided by this gives mReal; mCalculated is the dpi-based cell size used
	 * on screens wider than 720 pixels.
	 */
	public int mCalculated;
	public int mReal;
	/**
	 * Unscaled width from the cell formula, later handed to the clock view for type 0.
	 */
	public int mInitialWidth;
	public boolean mHDMode;
	public int mColumns;
	public int mRows;
	public DisplayMetrics mDisplayMetrics = null;
	public Bitmap mWidgetBitmap;
	public GalrarelView mWidgetView;
	public MapWidgetSettings mM1Settings = null;
	/**
	 * Cache of drawing views keyed by widget type, so every widget id of one type served by this
	 * factory reuses a single view.
	 */
	public HashMap mViewsByType;
	/**
	 * Reused rectangle giving the size of one slice.
	 */
	public Rect mSourceRect;
	public Rect mWidgetBounds;
	public String[] mCityNames;
	public int[] mImageViewIDs;
	public Bitmap[] mSliceBitmaps = null;
	public Canvas mWidgetCanvas = null;
	public Canvas[] mSliceCanvases = null;
	public RemoteViews[] mSliceRemoteViews = null;
	public ComponentName mComponentName = null;
	public Class mWidgetProviderClass = null;

	/**
	 * Creates a factory with default sizes when wf is null, then classifies every widget id
	 * registered for the provider class and returns the factory; any exception is logged and the
	 * factory is still returned.
	 */
	public static WidgetFactory fillWidgetList(WidgetFactory wf, Context context, MapWidgetSettings setting, Class WidgetReceiverClass, int type, int columns, int rows, AppWidgetManager appWidgetManager)
	{
		if (wf == null)
		{
			wf = new WidgetFactory();
			wf.mNumberBitmaps = 1;
			wf.mLandscape = false;
			wf.mDisplayMetrics = null;
			// Defaults assume a 480-pixel short side at 160 dpi with four cells across, so a cell
			// is 480 / 4 = 120 pixels.
			wf.mScreenSize = 480;
			wf.mScreenDdpi = 160.0F;
			wf.mWidgetsPerWidth = 4.0F;
			wf.mCalculated = 120;
			wf.mReal = 120;
			wf.mHDMode = true;
			wf.mFileWidget = true;
			wf.mCityNames = new String[3];
			// Four ImageView ids; updateWidget cuts the image into slices only when the slice
			// count does not exceed this length.
			wf.mImageViewIDs = new int[]{R.id.ID1, R.id.ID2, R.id.ID3, R.id.ID4};

			wf.mM1Settings = null;
			wf.mComponentName = null;
			wf.mWidgetBounds = null;
			wf.mSourceRect = new Rect();
			wf.mWidgetView = null;
			wf.mViewsByType = new HashMap();
			wf.mWidgetBitmap = null;
			wf.mWidgetCanvas = null;
			wf.mSliceBitmaps = null;
			wf.mSliceCanvases = null;
			wf.mSliceRemoteViews = null;

			wf.mM1Settings = setting;
			wf.mWidgetProviderClass = WidgetReceiverClass;

			// Starting pixel size per cell count, for example 4 columns give 74 * 4 - 2 = 294
			// pixels; updateWidget replaces it once provider info is available.
			wf.mWidth = 74 * columns - 2;
			wf.mHeight = 74 * rows - 2;
			wf.mWidgetType = type;
			wf.mInitialWidth = wf.mWidth;

			wf.mColumns = columns;
			wf.mRows = rows;
		}
		// The type is overwritten on each call even when an existing factory is reused.
		wf.mWidgetType = type;

		MapWidgetSettings settings = wf.mM1Settings;
		try
		{
			// The component name is built once and kept, so later calls use the first provider
			// class.
			if (wf.mComponentName==null) wf.mComponentName = new ComponentName(context, wf.mWidgetProviderClass);
			int[] widgetIDs = appWidgetManager.getAppWidgetIds(wf.mComponentName);
			// With no registered widgets nothing is classified and the factory is returned
			// unchanged.
			if (widgetIDs.length > 0)
			{
				for (int i = 0; i < widgetIDs.length; i++)
				{
					// The per-widget type from settings is written back to mWidgetType, so it also
					// becomes the default for the next id and the type tests below use this
					// widget's value.
					wf.mWidgetType = settings.getWidgetType(widgetIDs[i], wf.mWidgetType);
					enabledWidgetIds.add(widgetIDs[i]);

					boolean withAlarm = false;
					// Hidden widgets and the auto-unload setting leave withAlarm false and,
					// through the matching test below, withDays false too, so such ids go to
					// widgetsRegular.
					if (!settings.isWidgetHidden(widgetIDs[i]) && !settings.isAutoUnloadApp())
					{
						int widgetType = settings.getWidgetType(widgetIDs[i], wf.mWidgetType);
						// Example: type 0 with an update interval of 30 is an alarm widget; with
						// interval 60 it falls to the days test below; with 120 it ends up
						// regular.
						withAlarm = ((widgetType == 0) && (settings.getWidgetUpdateInterval(widgetIDs[i]) < 60)) ||
								((widgetType == 8) && (settings.getClockType(widgetIDs[i]) == 5)) ||
								(
										((widgetType == 9) ||
												(widgetType == 11) ||
												(widgetType == 10) ||
												(widgetType == 6)
										) && (settings.getClockType(widgetIDs[i]) == 5) && (settings.isShowTime(widgetIDs[i], false))
								);
					}
					if (withAlarm) {
						wf.widgetsWithAlarm.put(widgetIDs[i], wf);
					} else {
						boolean withDays = false;
						if (!settings.isWidgetHidden(widgetIDs[i]) && !settings.isAutoUnloadApp())
						{
							int widgetType = settings.getWidgetType(widgetIDs[i], wf.mWidgetType);
							// Mirrors the alarm test with interval exactly 60 and clock type other
							// than 5, so an id never enters both maps.
							withDays = ((widgetType == 0) && (settings.getWidgetUpdateInterval(widgetIDs[i]) == 60)) ||
									((widgetType == 8) && (!(settings.getClockType(widgetIDs[i]) == 5))) ||
									(((widgetType == 9)
											|| (widgetType == 11)
											|| (widgetType == 10)
											|| (widgetType == 6))
											&& (!(settings.getClockType(widgetIDs[i]) == 5)) && (settings.isShowTime(widgetIDs[i], false)));
						}
						if (withDays)
						{
							wf.widgetsWithDays.put(widgetIDs[i], wf);

						} else {
							wf.widgetsRegular.put(widgetIDs[i], wf);
						}
					}
					// Types 17, 18 and 19 are recorded in the earthquake set.
					if (((wf.mWidgetType == 17) || (wf.mWidgetType == 18)) || (wf.mWidgetType == 19))
						wf.widgetIdsWithEarthquake.add(widgetIDs[i]);
					// Type 19 joins the file, action, radar and updated sets by separate
					// per-widget checks, each using index 4; type 17 always joins the radar set.
					if (wf.mWidgetType == 19) {
						if (MapWidgetSettings.isAnyLayerShown(widgetIDs[i], 4))
							wf.fileWidgetIds.add(widgetIDs[i]);
						if (settings.getWidgetActionIndex(widgetIDs[i]) != 0)
							wf.widgetIdsWithAction.add(widgetIDs[i]);
						if (settings.isRadarEnabledFor(widgetIDs[i], 4))
							wf.radarWidgetIds.add(widgetIDs[i]);
						if (settings.isGoesEnabled(widgetIDs[i], 4))
							wf.updatedWidgetIds.add(widgetIDs[i]);
						settings.isAnyAlertEnabled();
					} else if (wf.mWidgetType == 17) {
						wf.radarWidgetIds.add(widgetIDs[i]);
						settings.isAnyAlertEnabled();
					}
				}
			}
		} catch (Exception e) {
			Logger3.logException("FillWidgetList", e);
		}
		return wf;
	}

	/**
	 * Draws one widget id and pushes the result to the launcher; returns true after drawing (and
	 * after pushing when appWidgetManager is non-null), and false for an unknown type, a draw
	 * error soon after an update, or any thrown error.
	 */
	public final boolean updateWidget(int widgetID, IconDrawer iconDrawer, AppWidgetManager appWidgetManager, Context context)
	{
		PendingIntent pendingIntent = null;
		PendingIntent pendingIntentRight = null;
		PendingIntent pendingIntentLeft = null;
		PendingIntent clickIntent = null;
		Intent intent = null;
		Intent intent2 = null;
		int Layout = -1;
		int typeToShow = -1;
		int dayToShow = -1;
		HashMap viewsByType = mViewsByType;
		String[] cityNames = mCityNames;
		int[] imageViewIDs = mImageViewIDs;
		Rect sourceRect = mSourceRect;
      MapWidgetSettings w = mM1Settings;
      try
      {
			// The alarm intent is built only for a visible widget with the alarm flag and only
			// when the settings return a non-null clock intent.
			boolean alarm = w.isFlagSet("AlarmClockOnWidget", widgetID, false);
	      PreferencesStorage s = w.options;
	      if ((alarm) && (!w.isWidgetHidden(widgetID)))
	      {
			  intent = w.getClockIntent(widgetID, cityNames, context);
		      if (intent != null) pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
	      }
	      // Each city-switch action string ends with the widget id; since every PendingIntent here
	      // uses request code 0 and no update flag, distinct action strings keep one widget from
	      // receiving another's existing PendingIntent.
	      if ((w.getIndexedInt(widgetID, 0, "SwitchCityOnWidget") != 0) && (!w.isWidgetHidden(widgetID)))
	      {
		      intent = new Intent(context, GalrarelWeatherUpdateService.class);
		      intent.setAction("com.Galrarel.Map.SwitchCityLeft.w" + widgetID);
		      intent.putExtra("com.Galrarel.Map.WidgetID", widgetID);
		      pendingIntentLeft = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		      intent = new Intent(context, GalrarelWeatherUpdateService.class);
		      intent.setAction("com.Galrarel.Map.SwitchCityRight.w" + widgetID);
		      intent.putExtra("com.Galrarel.Map.WidgetID", widgetID);
		      pendingIntentRight = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
	      }

	      mWidgetType = w.getWidgetType(widgetID, mWidgetType);

	      // Both preferences default to true when unset.
	      boolean hdWidget = s.getBoolean("HDWidgetsEx", true);
	      boolean fileWidget = s.getBoolean("FileWidgets", true);

	      // Guards the cell counts so the sizes computed from them below are at least one cell.
	      if (mColumns<=0) mColumns=1;
	      if (mRows<=0) mRows=1;
	      // Sizing runs on the first call and again whenever the HD or file preference changed;
	      // otherwise the previous size, bitmap and canvas are reused.
	      if (
	    	      (mWidgetBounds == null) ||
	    	      (hdWidget != mHDMode) ||
	    	      (fileWidget != mFileWidget)
	    	      ) {

	    	  mHDMode = hdWidget;
	    	  mFileWidget = fileWidget;

	    	  if (appWidgetManager != null)
	    	  {
		    	      // Without provider info mWidth and mHeight keep their earlier values, but
		    	      // the bounds and bitmap are still rebuilt below.
		    	      AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(widgetID);
			      if (appWidgetInfo != null) {
				      int minWidth = appWidgetInfo.minWidth;
				      int minHeight = appWidgetInfo.minHeight;
				      if (minWidth < 8) minWidth = 8;
				      if (minHeight < 8) minHeight = 8;
				      // Display metrics are fetched once and cached on the factory.
				      if (mDisplayMetrics == null)
				      {
					      mDisplayMetrics = MapWidgetSettings.getAppResources().getDisplayMetrics();
				      }
				      if (mDisplayMetrics != null)
				      {
						int sw = mDisplayMetrics.widthPixels;
				      int sh = mDisplayMetrics.heightPixels;
						// Example: a 1080 x 1920 display gives mScreenSize 1080 and, before the
						// cases below, mReal = 1080 / 4 = 270.
						if (sw>sh) mScreenSize=sh; else mScreenSize=sw; // short screen size in pixels
						mWidgetsPerWidth = 4;
						mReal = (int)(mScreenSize/mWidgetsPerWidth);
						// Takes the dpi along the short side: xdpi when the display is taller than
						// wide, ydpi otherwise.
						if (sw < sh)
						{
							mScreenDdpi = mDisplayMetrics.xdpi;
						} else {
							mScreenDdpi = mDisplayMetrics.ydpi;
						}
						// Three exact size and dpi pairs get fixed cell counts and sizes; any
						// other screen wider than 720 pixels uses the dpi formula below.
						if ((mScreenSize==800) && (Math.abs(mScreenDdpi-160)<10)) {
							mWidgetsPerWidth = 8;
							mReal = 96;
				    	  } else if ((mScreenSize==800) && (Math.abs(mScreenDdpi-285)<10)) {
								mWidgetsPerWidth = 5;
								mReal = 160;
				    	  } else if ((mScreenSize==752) && (Math.abs(mScreenDdpi-160)<10)) {
								mWidgetsPerWidth = 7;
								mReal = 96;

				    		} else	if (mScreenSize>720) {
				    			// Example: 1440 pixels at 300 dpi gives mCalculated 210 and 1440 /
				    			// 210 = 6 cells by integer division; at 420 dpi on 1080 pixels it
				    			// gives 294 and 1080 / 294 = 3, which is raised to 4 with mReal
				    			// 270.
				    			mCalculated = (int)(mScreenDdpi*0.7);
				    			mReal = mCalculated;
				    			if (mCalculated>20) mWidgetsPerWidth = mScreenSize/mCalculated;
				    			if (mWidgetsPerWidth<4) {
				    				mWidgetsPerWidth = 4;
				    				mReal = (int)(mScreenSize/mWidgetsPerWidth);
				    			}
				    			if (mWidgetsPerWidth>20) {
				    				mWidgetsPerWidth = 20;
				    				mReal = (int)(mScreenSize/mWidgetsPerWidth);
				    			}
				    	      }
				    	  // The size becomes cells times cell size, for example 4 x 2 cells at 270
				    	  // pixels give 1080 x 540.
				    	  minHeight = mRows*mReal;
				    	  minWidth = mColumns*mReal;
				      }

				      // Sizes of 16 pixels or less are rejected and the previous width and height
				      // kept.
				      if ((minWidth>16) && (minHeight>16)) {
				    	  mWidth = minWidth;
				    	  mHeight = minHeight;
				      }

				      int sample = 1;
				      if (hdWidget) sample = 4;
				      // Caps the area at sample * 100 * 1024 pixels while keeping the aspect
				      // ratio: with HD, 840 x 840 = 705600 gives aa = sqrt(705600 / 409600) =
				      // 1.3125 and a 640 x 640 bitmap.
				      double aa = Math.sqrt((mWidth*mHeight)/(sample*100*1024.0));
				      if (aa>1) {
				    	  mWidth = (int)(mWidth/aa);
				    	  mHeight = (int)(mHeight/aa);
				      }

				      if (hdWidget && !fileWidget)
				      {
				    	  // Only HD mode without file widgets is sliced; for example 640 x 640 =
				    	  // 409600 exceeds 300 * 1024, giving 4 slices.
				    	  int a = mWidth * mHeight;
				    	  if (a > 300 * 1024)
				    	  {
				    		  mNumberBitmaps = 4;
				    	  }
				    	  else if (a > 200 * 1024)
				    	  {
				    		  mNumberBitmaps = 3;
				    	  }
				    	  else if (a > 100 * 1024)
				    	  {
				    		  mNumberBitmaps = 2;
				    	  }
				    	  else
				    	  {
				    		  mNumberBitmaps = 1;
				    	  }
				      } else {
				    	  mNumberBitmaps = 1;
				      }
			      }
	    	  }
			      // New bounds at the current size; the canvas is dropped and the bitmap recycled
			      // together, so the checks below rebuild both at that size.
			      mWidgetBounds = new Rect(0, 0, mWidth, mHeight);

			      if (mWidgetCanvas != null)
			      {
				      mWidgetCanvas = null;
					}
			      if (mWidgetBitmap != null)
			      {
				      mWidgetBitmap.recycle();
				      mWidgetBitmap = null;
					}
	      }
		      if (mWidgetBitmap == null)
		      {
				  mWidgetBitmap = Bitmap.createBitmap(mWidgetBounds.width(), mWidgetBounds.height(), Bitmap.Config.ARGB_8888);
		      }
			  // Clears the reused bitmap so the previous drawing does not show through.
			  mWidgetBitmap.eraseColor(Color.TRANSPARENT);

		      if (mWidgetCanvas == null) mWidgetCanvas = new Canvas(mWidgetBitmap);

		      // A view cached for this type is reused; a new one is created only on a cache miss.
		      GalrarelView eWidgetView = (GalrarelView) viewsByType.get(mWidgetType);
		      mWidgetView = eWidgetView;
		      if (eWidgetView == null)
		      {
			      // Types 17 to 19 share WidgetRadarView and types 9 and 10 share
			      // WidgetWeatherView41; an unlisted type is logged and returns false before
			      // anything is drawn.
			      switch (mWidgetType)
			      {
				      case 12:
					      eWidgetView = new DayView(context, w, iconDrawer);
					      break;
				      case 20:
				      case 24:
					      eWidgetView = new GalrarelWeather10DayView(context, w, iconDrawer);
					      break;
				      case 6:
					      eWidgetView = new WidgetWeatherView(context, w, iconDrawer);
					      break;
				      case 9:
					      eWidgetView = new WidgetWeatherView41(context, w, iconDrawer);
					      break;
				      case 11:
					      eWidgetView = new WidgetWeatherView42(context, w, iconDrawer);
					      break;
				      case 10:
					      eWidgetView = new WidgetWeatherView41(context, w, iconDrawer);
					      break;
				      case 0:
					      eWidgetView = new GalrarelWeatherClockView(context, w, iconDrawer);
					      break;

				      case 17:
					      eWidgetView = new WidgetRadarView(context, w, iconDrawer);
					      break;
				      case 18:
					      eWidgetView = new WidgetRadarView(context, w, iconDrawer);
					      break;
				      case 19:
					      eWidgetView = new WidgetRadarView(context, w, iconDrawer);
					      break;

				      case 1:
				      case 2:
				      case 3:
				      case 4:
				      case 5:
				      case 7:
				      case 8:
				      case 13:
				      case 14:
				      case 15:
				      case 16:
				      case 21:
				      case 22:
				      case 23:
				      case 25:
					      eWidgetView = new DayView(context, w, iconDrawer);
					      break;
				      default:
					      Logger3.log("UpdateWidgetWithID unknown type = " + mWidgetType + " widgetID = " + widgetID);
					      return false;
			      }
			      mWidgetView = eWidgetView;
			      viewsByType.put(mWidgetType, eWidgetView);
		      }

		      // The view may be shared with other widget ids of the same type, so its widget id is
		      // set before its city and days are read.
		      eWidgetView.setWidgetID(widgetID);
		      CityWeatherForecast cityWeatherForecast = eWidgetView.getGalrarelWeatherCity();
		      // Chooses the day, the shown type and the base layout per widget type; where the day
		      // comes from setCityDay, day 0 shows type 4 and any other day type 1.
		      switch (mWidgetType)
		      {
			  case 20:
			  case 24:
				  typeToShow = 1;
				  dayToShow = 1;
				  Layout = R.layout.weatherclockwidget;
				  break;

		      case 9:
			      dayToShow = setCityDay(cityWeatherForecast, 0, widgetID, true, false);
		    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
		    	  Layout = R.layout.weatherclockwidget;
			      break;
	      case 11:
		      dayToShow = setCityDay(cityWeatherForecast, 0, widgetID, true, false);
	    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
	    	  Layout = R.layout.weatherclockwidget;
		      break;
	      case 10:
		      dayToShow = setCityDay(cityWeatherForecast, 0, widgetID, true, false);
	    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
	    	  Layout = R.layout.weatherclockwidget;
		      break;
	    	  case 0:
		    	  ((GalrarelWeatherClockView)eWidgetView).setWidgetSizeNotZoomed(mInitialWidth);
			      setCityDay(cityWeatherForecast, 0, widgetID, true, false);
		    	  typeToShow = 0;
		    	  dayToShow = 0;
		    	  Layout = R.layout.weatherclockwidget;
				  break;
			  case 17:
	    	  case 18: // EarthQuakes
    		  case 19:
					  setCityDay(cityWeatherForecast, 0, widgetID, true, false);
					  typeToShow = mWidgetType;
					  dayToShow = 0;
					  Layout = R.layout.weatherclockwidget;
					  break;

    	  case 1:
		      dayToShow = setCityDay(cityWeatherForecast, 1, widgetID, true, false);
		      if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
			  Layout = R.layout.weatherday;
			  break;

		      case 8:
			      setCityDay(cityWeatherForecast, 0, widgetID, true, false);
		    	  dayToShow = 0;
		    	  typeToShow = 8;
		    	  Layout = R.layout.weatherday;
			      break;

				  case 25:
				    	  dayToShow = setCityDay(cityWeatherForecast, 1, widgetID, true, false);
				    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
				    	  Layout = R.layout.weatherday;
					      break;
			      case 21:
			      case 22:
				    	  dayToShow = setCityDay(cityWeatherForecast, 1, widgetID, true, false);
				    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
				    	  Layout = R.layout.weatherday;
					      break;
			      case 23:
				    	  dayToShow = setCityDay(cityWeatherForecast, 1, widgetID, true, false);
				    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
				    	  Layout = R.layout.weatherday;
					      break;
			      case 16:
				    	  // With current set to false setCityDay never returns 0, so types 5, 13
				    	  // and 16 always show type 1.
				    	  dayToShow = setCityDay(cityWeatherForecast, 1, widgetID, false, false);
				    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
				    	  Layout = R.layout.weatherday;
					      break;
			      case 15:
				    	  dayToShow = setCityDay(cityWeatherForecast, 1, widgetID, true, false);
				    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
				    	  Layout = R.layout.weatherday;
					      break;
			      case 14:
				    	  dayToShow = setCityDay(cityWeatherForecast, 1, widgetID, true, false);
				    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
				    	  Layout = R.layout.weatherday;
					      break;
			      case 13:
				    	  dayToShow = setCityDay(cityWeatherForecast, 1, widgetID, false, false);
				    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
				    	  Layout = R.layout.weatherday;
					      break;
			      case 12:
				    	  dayToShow = setCityDay(cityWeatherForecast, 1, widgetID, true, false);
				    	  typeToShow = 12;
				    	  Layout = R.layout.weatherday;
					      break;
			      case 7:
				    	  dayToShow = setCityDay(cityWeatherForecast, 1, widgetID, true, false);
				    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
				    	  Layout = R.layout.weatherday;
					      break;
			      case 5:
				    	  dayToShow = setCityDay(cityWeatherForecast, 1, widgetID, false, false);
				    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
				    	  Layout = R.layout.weatherday;
					      break;
			      case 6:
				    	  dayToShow = setCityDay(cityWeatherForecast, 0, widgetID, true, false);
				    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
				    	  Layout = R.layout.weatherclockwidget;
					      break;
			      case 4:
				    	  dayToShow = setCityDay(cityWeatherForecast, 0, widgetID, true, false);
				    	  if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
				    	  Layout = R.layout.weatherday;
					      break;
       		      case 2:
		    		  // Type 2 passes 2 as the day argument, the other daily types 1 or 0.
		    		  dayToShow = setCityDay(cityWeatherForecast, 2, widgetID, true, false);
				      if (dayToShow==0) typeToShow = 4; else typeToShow = 1;
					  Layout = R.layout.weatherday;
					  break;
			      case 3:
				      // Type 3 is the only caller asking for current conditions plus following
				      // days, with the day fixed at 0.
				      setCityDay(cityWeatherForecast, 0, widgetID, true, true);
			    	  dayToShow = 0;
			    	  typeToShow = 3;
			    	  Layout = R.layout.weatherday;
				      break;
			      default:
			    	  return false;
		      }
		      // Horizontal mode applies only with more than one slice, a display wider than tall
		      // and the WidgetLandscape preference on; it selects the layouts whose names end in
		      // v, and the slices then split the height instead of the width.
		      boolean horizontal = false;
		      if (mNumberBitmaps > 1)
		      {
			      if (mDisplayMetrics == null) mDisplayMetrics = MapWidgetSettings.getAppResources().getDisplayMetrics();
			      if ((mDisplayMetrics.widthPixels > mDisplayMetrics.heightPixels) && (s.getBoolean("WidgetLandscape", true)))
			      {
				      horizontal = true;
				      if ((mNumberBitmaps == 4) || (mNumberBitmaps == 5))
				      {
					      Layout = R.layout.weatherwidget4v;
				      }
				      else if (mNumberBitmaps == 3)
				      {
					      Layout = R.layout.weatherwidget3v;
				      }
				      else if (mNumberBitmaps == 2)
				      {
					      Layout = R.layout.weatherwidget2v;
				      }
			      }
			      else
			      {
				      if ((mNumberBitmaps == 4) || (mNumberBitmaps == 5))
				      {
					      Layout = R.layout.weatherwidget4;
				      }
				      else if (mNumberBitmaps == 3)
				      {
					      Layout = R.layout.weatherwidget3;
				      }
				      else if (mNumberBitmaps == 2)
				      {
					      Layout = R.layout.weatherwidget2;
				      }

			      }
		      }

		      // A sliced image has already replaced the clock layout, so only the single-image
		      // clock layouts keep the alarm and city buttons; every other layout drops those
		      // three intents.
		      if (Layout==R.layout.weatherclockwidget)
		      {
		    	  // Only the left intent is tested because the left and right intents are always
		    	  // created together.
		    	  if ((pendingIntent != null) && (pendingIntentLeft!=null)) {
		    		  Layout = R.layout.weatherclockwidget_city_alarm;
		    	  } else if (pendingIntent != null) {
	    			  Layout = R.layout.weatherclockwidget_alarm;
		    	  } else if (pendingIntentLeft != null) {
	    			  Layout = R.layout.weatherclockwidget_city;
		    	  }
		      } else {
		    	  pendingIntent = null;
		    	  pendingIntentLeft = null;
		    	  pendingIntentRight = null;
		      }

		      // Resets the error flags so the checks below see only errors from this draw.
		      eWidgetView.setOSMError(false);
		      eWidgetView.setAlertDrawError(false);

			  // Draws the whole widget into the full bitmap; slicing happens afterwards.
			  eWidgetView.onDrawExtra(mWidgetCanvas, mWidgetBounds, true);

		      // With a recent update, an OSM error skips the widget within 20 seconds, and within
		      // 40 seconds unless the chart renderer exists and is loaded; after that the drawing
		      // is pushed anyway.
		      if (eWidgetView.getOSMError())
		      {
		    	  if (WeatherUpdateThread.isRecentlyUpdated(20*1000))
		    	  {
		    		  Logger3.log("GalrarelWidgetFactory found OSM error and GalrarelWeatherServiceThread.getJustStarted(" + (20 * 1000) + "). Will skip widget with id=" + widgetID);
		    		  return false;
		    	  } 
		    	  if (WeatherUpdateThread.isRecentlyUpdated(40*1000))
		    	  {
		    		  RadarBitmapTree bitmapTree = w.chartRenderer;
		    		  if (bitmapTree == null)
		    		  {
		    			  Logger3.log("GalrarelWidgetFactory found OSM error and mUSARadarOSMBitmapTree is null. Will skip widget with id=" + widgetID);
			    		  return false;
		    		  } 
		    		  if (!bitmapTree.isLoaded())
		    		  {
			    		  Logger3.log("GalrarelWidgetFactory found OSM error and will skip widget with id=" + widgetID);
		    			  return false;
		    		  }
		    		  Logger3.log("GalrarelWidgetFactory found OSM error but mUSARadarOSMBitmapTree.isLoaded(). Will not skip widget with id=" + widgetID);
	    		  } 
		      }

		      // An alert draw error skips the widget within 20 seconds of an update, and within 60
		      // seconds while RadarFlags is not loaded.
		      if (eWidgetView.getAlertDrawError())
		      {
		    	  if (WeatherUpdateThread.isRecentlyUpdated(20*1000))
		    	  {
		    		  Logger3.log("GalrarelWidgetFactory found AlertDraw error and GalrarelWeatherServiceThread.getJustStarted(" + (20 * 1000) + "). Will skip widget with id=" + widgetID);
		    		  return false;
		    	  } 
		    	  if (WeatherUpdateThread.isRecentlyUpdated(60*1000) && (!RadarFlags.isLoaded()))
		    	  {
		    		  Logger3.log("GalrarelWidgetFactory found AlertDraw error and JustStarted(" + (60 * 1000) + ") and !getLoaded. Will skip widget with id=" + widgetID);
		    		  return false;
		    	  } 
		      }

		      if (eWidgetView.getRadarDrawError())
		      {
		    	  if (WeatherUpdateThread.isRecentlyUpdated(60*1000))
		    	  {
		    		  Logger3.log("GalrarelWidgetFactory found getRadarDrawError error and GalrarelWeatherServiceThread.getJustStarted(" + (60 * 1000) + "). Will skip widget with id=" + widgetID);
		    		  return false;
		    	  } 
		      }

		      // With a null manager the image is drawn but nothing is pushed, and the method still
		      // returns true.
		      if (appWidgetManager != null) {
			      int action = w.getWidgetActionIndex(widgetID);
			      int cityToShow = eWidgetView.getGalrarelWeatherCityIndex();

			      // A hidden widget's click goes to the service with an action that names this
			      // widget, in place of any configured action.
			      if (w.isWidgetHidden(widgetID))
			      {
				      intent = new Intent(context, GalrarelWeatherUpdateService.class);
				      intent.setAction("com.Galrarel.Map.EnableWidget.w" + widgetID);
				      intent.putExtra("com.Galrarel.Map.WidgetID", widgetID);
				      clickIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			      }
			      else
			      {
				      // Action 1 opens the clock intent and action 2 asks the service to update
				      // now; any other action leaves intent null so the app-opening intent below
				      // is used.
				      if (action == 1)
				      {
					      intent = w.getClockIntent(widgetID, cityNames, context);
					      clickIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
				      }
				      else if (action == 2)
				      {
					      intent = new Intent(context, GalrarelWeatherUpdateService.class);
					      intent.setAction("com.Galrarel.Map.UpdateNow");
					      clickIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
				      }
				      else
				      {
					      intent = null;
				      }
			      }
			      // no explicit click action: open the app on the shown city and day
			      if (intent == null)
			      {
				      // The action string embeds city, type, day, action, widget id and the
				      // current time, so each update yields a distinct PendingIntent carrying
				      // fresh extras rather than an older matching one.
				      intent2 = new Intent(context, GalrarelWeatherClockActivity.class);
				      intent2.putExtra("com.Galrarel.Map.CityIndex", cityToShow);
				      intent2.putExtra("com.Galrarel.Map.DayIndex", dayToShow);
				      intent2.putExtra("com.Galrarel.Map.WidgetID", widgetID);
				      intent2.setAction(
						      "com.Galrarel.Map.ShowFromWidget.i" + cityToShow
						      + ".t" + typeToShow
						      + ".d" + dayToShow
						      + ".a" + action
						      + ".w" + widgetID
						      + ".c" + System.currentTimeMillis()
				      );

					  // Type 12, or action 0, passes the shown type to the activity; any other
					  // action passes the action instead.
					  if (typeToShow == 12)
					  {
						  intent2.putExtra("com.Galrarel.Map.WidgetType", typeToShow);
					  }
					  else if (action == 0)
					  {
						  intent2.putExtra("com.Galrarel.Map.WidgetType", typeToShow);
					  }
					  else
					  {
						  intent2.putExtra("com.Galrarel.Map.WidgetAction", action);
					  }
					  // Type 18 comes only from radar views, so the cast holds; if reading the
					  // last earthquake fails, the extra is omitted and the earlier action string
					  // stays.
					  if ((typeToShow == 18) && (action == 11))
					  {
						  try {
							  int earthQuake = ((WidgetRadarView)eWidgetView).getEarthQuakeLast();
							  intent2.putExtra("com.Galrarel.Map.EarthQuake", earthQuake);
							  intent2.setAction(
									  "com.Galrarel.Map.ShowFromWidget.i" + cityToShow
											  + ".t" + typeToShow
											  + ".d" + dayToShow
											  + ".a" + action
											  + ".w" + widgetID
											  + ".e" + earthQuake
											  + ".c" + System.currentTimeMillis()
							  );
						  } catch (Throwable th) {
							  // ignored
						  }
					  }

				      clickIntent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
			      }

			      // Slices are rebuilt when the orientation flipped or any existing slice array no
			      // longer matches the slice count.
			      boolean recreateSlices = false;
			      if (horizontal != mLandscape)
			      {
				      landscapeChanged = true;
				      mLandscape = horizontal;
				      recreateSlices = true;
			      }

			      if ((mSliceCanvases != null) && (mSliceCanvases.length != mNumberBitmaps))
			      {
				      recreateSlices = true;
			      }
			      if ((mSliceBitmaps != null) && (mSliceBitmaps.length != mNumberBitmaps))
			      {
				      recreateSlices = true;
			      }
			      if ((mSliceRemoteViews != null) && (mSliceRemoteViews.length != mNumberBitmaps))
			      {
				      recreateSlices = true;
			      }
			      if (recreateSlices)
			      {
				      // Old slice bitmaps are recycled before the arrays are dropped.
				      if (mSliceRemoteViews != null)
				      {
					      for (int v = 0; v < mSliceRemoteViews.length; v++)
					      {
						      mSliceRemoteViews[v] = null;
					      }
					      mSliceRemoteViews = null;
				      }

				      if (mSliceCanvases != null)
				      {
					      for (int v = 0; v < mSliceCanvases.length; v++)
					      {
						      mSliceCanvases[v] = null;
					      }
					      mSliceCanvases = null;
				      }

				      if (mSliceBitmaps != null)
				      {
					      for (int v = 0; v < mSliceBitmaps.length; v++)
					      {
						      if (mSliceBitmaps[v] != null)
						      {
							      mSliceBitmaps[v].recycle();
							      mSliceBitmaps[v] = null;
						      }
					      }
					      mSliceBitmaps = null;
				      }
			      }

				if (mNumberBitmaps > 1)
				{

					// Slice size: in portrait the width is split, for example 640 x 640 in 4
					// slices gives 160 x 640; in landscape the height is split, giving 640 x 160.
					sourceRect.set(0, 0, mWidgetBounds.width() / (mLandscape ? 1 : mNumberBitmaps), mWidgetBounds.height() / (mLandscape ? mNumberBitmaps : 1));

					if (mSliceBitmaps == null)
					{
						// Requests a garbage collection before allocating the new slice bitmaps.
						System.gc();
						mSliceBitmaps = new Bitmap[mNumberBitmaps];
						for (int i = 0; i < mSliceBitmaps.length; i++)
						{
							mSliceBitmaps[i] = Bitmap.createBitmap(sourceRect.width(), sourceRect.height(), Bitmap.Config.ARGB_8888);
							mSliceBitmaps[i].eraseColor(Color.TRANSPARENT);
						}
					}
					if ((mSliceCanvases == null) && (mSliceBitmaps != null))
					{
						System.gc();
						mSliceCanvases = new Canvas[mSliceBitmaps.length];
						for (int i = 0; i < mSliceCanvases.length; i++)
						{
							mSliceCanvases[i] = new Canvas(mSliceBitmaps[i]);
						}
					}
				}

				// For a single image the array has length 1 and only index 0 is used.
				if (mSliceRemoteViews == null) mSliceRemoteViews = new RemoteViews[mNumberBitmaps];

				// Slicing requires an ImageView id for each slice; otherwise the whole bitmap goes
				// out as one image.
				if (
						(mNumberBitmaps > 1)
								&& (mSliceCanvases != null)
								&& (mNumberBitmaps <= mImageViewIDs.length)
								&& (mSliceBitmaps != null)
						)
				{
					// trgRect selects the part of the full bitmap to copy, and it is drawn into
					// the whole slice given by sourceRect.
					Rect trgRect = new Rect(0, 0, sourceRect.width(), sourceRect.height());
					Paint paint = new Paint();
					for (int v = 0; v < mNumberBitmaps; v++)
					{
						// Each slice pauses 100 ms, requests a collection, and is pushed in its
						// own updateAppWidget call with fresh RemoteViews that set only that
						// slice's ImageView.
						Thread.sleep(100);
						System.gc();

						mSliceBitmaps[v].eraseColor(Color.TRANSPARENT);
						mSliceCanvases[v].drawBitmap(mWidgetBitmap, trgRect, sourceRect, paint);

						mSliceRemoteViews[v] = new RemoteViews(context.getPackageName(), Layout);
						mSliceRemoteViews[v].setImageViewBitmap(imageViewIDs[v], mSliceBitmaps[v]);
						if (clickIntent != null) mSliceRemoteViews[v].setOnClickPendingIntent(imageViewIDs[v], clickIntent);
						appWidgetManager.updateAppWidget(widgetID, mSliceRemoteViews[v]);
						if (mLandscape)
						{
							// Advances the copied region by one slice, for example from 0..160 to
							// 160..320 across a 640-pixel width split four ways.
							trgRect.top = trgRect.bottom;
							trgRect.bottom = trgRect.top + mWidgetBounds.height() / mNumberBitmaps;
						}
						else
						{
							trgRect.left = trgRect.right;
							trgRect.right = trgRect.left + mWidgetBounds.width() / mNumberBitmaps;
						}
					}
				}
				else
				{
					System.gc();
					// The extra 100 ms pause applies only when the FastWidgetsEx preference is
					// off.
					if (!s.getBoolean("FastWidgetsEx", true))
					{
						Thread.sleep(100);
					}
					if (mSliceRemoteViews != null)
					{
						if (mSliceRemoteViews.length > 0)
						{
							mSliceRemoteViews[0] = new RemoteViews(context.getPackageName(), Layout);
							boolean err = true;
							try {
						    	// With file widgets the PNG name alternates: if icon_<id>_1.png
						    	// existed and was deleted, icon_<id>_2.png is written; otherwise
						    	// icon_<id>_1.png is written.
						    	if (fileWidget) {
						    		String wfile = "icon_" + widgetID + "_1.png";
						    		boolean delres = context.deleteFile(wfile);
						    		if (delres)
							    		wfile = "icon_" + widgetID + "_2.png";

						    		File f = new File(context.getFilesDir().getAbsolutePath() + File.separator + wfile);
					    		    boolean res = false;
						    		OutputStream fout = null;
						    		fout = context.openFileOutput(wfile, Context.MODE_WORLD_READABLE);
						    		  if (fout != null)
						    		  {
							    		  try {
							    			  res = mWidgetBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
							    		  } finally {
										  fout.close();
							    		  }
										  // The image is referenced by file path only after
										  // compression succeeded; err stays true on any failure
										  // or exception, and the bitmap is then set directly.
										  if (res) {
											  mSliceRemoteViews[0].setImageViewUri(R.id.ID2, Uri.parse(f.getPath()));
										      err=false;
										  } else {
											  Logger3.log("UpdateWidgetWithID setImageViewUri can not compress");
										  }
						    		  } else {
											Logger3.log("UpdateWidgetWithID setImageViewUri can not openFileOutput");
									  }
						    	}
							} catch (Throwable th) {
								Logger3.logException("UpdateWidgetWithID setImageViewUri", th);
							}
							if (err) mSliceRemoteViews[0].setImageViewBitmap(R.id.ID2, mWidgetBitmap);

							// The main click goes on the image, and the alarm and city intents on
							// their own ids; these three are non-null only for the clock layouts.
							if (clickIntent != null) mSliceRemoteViews[0].setOnClickPendingIntent(R.id.ID2, clickIntent);
							if (pendingIntent != null) mSliceRemoteViews[0].setOnClickPendingIntent(R.id.IDA, pendingIntent);
							if (pendingIntentRight != null) mSliceRemoteViews[0].setOnClickPendingIntent(R.id.IDR, pendingIntentRight);
						    if (pendingIntentLeft != null) mSliceRemoteViews[0].setOnClickPendingIntent(R.id.IDL, pendingIntentLeft);
							appWidgetManager.updateAppWidget(widgetID, mSliceRemoteViews[0]);
						}
					}
				}

				// Logs the final sizing and layout figures for each pushed update.
				Logger3.logDebug("UpdateWidgetWithID=" + widgetID
						+ " type=" + mWidgetType
						+ " mNumberBitmaps=" + mNumberBitmaps
						+ " width=" + mWidgetBounds.width()
						+ " height=" + mWidgetBounds.height()
						+ " landscape=" + mLandscape
						+ " screen=" + mScreenSize
						+ " dpi=" + mScreenDdpi
						+ " WidgetsPerWidth=" + mWidgetsPerWidth
						+ " Calculated=" + mCalculated
						+ " Real=" + mReal
						+ " HD=" + mHDMode
				);
		      }
		      return true;
	      }
      catch (Throwable ex)
      {
			Logger3.logException("UpdateWidgetWithID", ex);
      }
	return false;
	}

	/**
	 * Gives the factory's current view the shown day and the optional next two days for one widget
	 * and returns the day index used, where 0 means now and k from 1 up means forecast day k - 1;
	 * returns 0 without changes when the city or the view is null.
	 */
	public final int setCityDay(CityWeatherForecast city, int day, int widgetID, boolean current, boolean addHourly)
	{
		WeatherDay shownDay = null;
		WeatherDay nextDay = null;
		WeatherDay nextNextDay = null;
		MapWidgetSettings w = mM1Settings;

		// updateWidget sets mWidgetView before calling, so the null check matters only for other
		// callers.
		if ((city == null) || (mWidgetView == null)) return 0;

		int widgetDay = w.getWidgetDayIndex(widgetID, day);
		// With current false an index of 0 is moved to 1, so the current hour is never shown for
		// these callers.
		if (!current && (widgetDay == 0))
		{
			widgetDay = 1;
		}

		// The value read here is the widget type from settings, compared with 11 and 6 together
		// with text mode 3.
		int action = w.getWidgetType(widgetID, -1);
		int mode = w.getTextMode(widgetID);
		// This case shows current conditions with no following days and forces index 0.
		if (((action == 11) || (action == 6)) && (mode == 3))
		{
			shownDay = city.getCurrentConditions();
			widgetDay = 0;
		} 
		else 
		{
			// The hourly variant shows current conditions and, when enabled, forecast days 0 and
			// 1, with index 0.
			if (addHourly) {
				shownDay = city.getCurrentConditions();
				if (w.isShowNextDay(widgetID))
				{
					nextDay = city.findForecastByDay(0);
				}	
				if (w.isShowNextNextDay(widgetID))
				{
					nextNextDay = city.findForecastByDay(1);
				}	
				widgetDay = 0;
			} else {	 
				// Index 0 shows the current hour forecast, and forecast days 0 and 1 when enabled.
				if (widgetDay == 0)
				{
					shownDay = city.getCurrentHourForecast();
					if (w.isShowNextDay(widgetID))
					{
						nextDay = city.findForecastByDay(0);
					}
					if (w.isShowNextNextDay(widgetID))
					{
						nextNextDay = city.findForecastByDay(1);
					}
				}
				else
				{
					// Example: index 2 shows forecast day 1, with days 2 and 3 as the optional
					// next days.
					shownDay = city.findForecastByDay(widgetDay - 1);
					if (w.isShowNextDay(widgetID))
					{
						nextDay = city.findForecastByDay(widgetDay);
					}
					if (w.isShowNextNextDay(widgetID))
					{
						nextNextDay = city.findForecastByDay(widgetDay + 1);
					}	
				}
			}	
		}	
		// The days and the index are stored on the view that updateWidget then draws.
		mWidgetView.setDay(shownDay, nextDay, nextNextDay);
		mWidgetView.setDayOrNowIndex(widgetDay);
		return widgetDay;
	}	
}
