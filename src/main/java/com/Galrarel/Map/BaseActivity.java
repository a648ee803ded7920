/*
 * Serves as a common base for activities. Its onCreate loads MapWidgetSettings and records screen
 * size and density into those settings and into GalrarelView. While resumed it registers itself as
 * the current activity, so static helpers such as showErrorDialog can reach it. Static helpers
 * apply window flags from stored options and write market license results into the activation
 * fields of the settings. onCreateDialog maps the SHOWDIALOG_ ids, plus the bare ids 10, 21 and
 * 22, to dialog classes, and passes some ids on to GalrarelActivity.onCreateDialogEx.
 * sCurrentActivity, the screen size fields and lastMetricsTime are static, so all instances share
 * them.
 */
package com.Galrarel.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import unnamed.AddCityDialog;
import unnamed.AlertDialogState;
import unnamed.CitiesListDialog;
import unnamed.CityListDialog;
import unnamed.CityWeatherForecast;
import unnamed.DisplayDialogFragment;
import unnamed.GalrarelActivity;
import unnamed.Logger3;
import unnamed.MapOptionsDialog;
import unnamed.MapWidgetSettings;
import unnamed.Options10DayDialog;
import unnamed.PreferencesStorage;
import unnamed.SelectOptionsDialog;
import unnamed.WeatherMapOptions;

public class BaseActivity extends Activity  {
	
    /**
     * Set to this in onResume and reset to null in any instance's onPause. When it is null,
     * showErrorDialog only logs a warning.
     */
    private static BaseActivity sCurrentActivity = null;
    
	/**
	 * Message text of the SHOWDIALOG_ERROR alert. It is read once, when onCreateDialog builds that
	 * alert.
	 */
	private static String sErrorMessage = "";

    /**
     * Set when the error alert is built. Its OK and cancel handlers use it to remove the alert
     * from the activity that created it, then reset it to null.
     */
    BaseActivity errorDialogActivity = null;
    
    /**
     * Filled in onCreate, and again by getSettings if it is still null, for example after loading
     * threw in onCreate.
     */
    protected MapWidgetSettings settings = null;
    
    /**
     * Becomes true when updateScreenMetrics sees width and height swap within 500 ms of
     * lastMetricsTime. Every call that gets display metrics first resets it to false.
     */
    protected boolean wasRecentlyResized = false;
    
    /**
     * Millisecond timestamp that updateScreenMetrics measures against. While it is 0, the
     * recent-resize check is skipped.
     */
    protected static long lastMetricsTime = 0;
    
	/**
	 * Returns at once for a null activity or null settings. Exceptions are logged and not
	 * rethrown. requestWindowFeature only works before the activity's content is set, so this must
	 * run early in onCreate.
	 */
	public static void applyWindowFlags(Activity activity, final MapWidgetSettings settings)
	{
		if ((activity == null) || (settings == null))
			return;
		
		try
		{
			// Collects both flags into one mask so setFlags runs once. Example: StatusBar false
			// and ScreenOnAlways true give f = FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON, and
			// setFlags(f, f) sets just those two bits without clearing the others.
			int f = 0;
			if (!PreferencesStorage.getInstance(activity).getBoolean("StatusBar", true))
				f |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	
	        if (settings.options.getBoolean("ScreenOnAlways", false))
	            f |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
	        
		    // When no flag is wanted, the window's flags are left untouched.
		    if (f != 0)
	   		    activity.getWindow().setFlags(f, f);
		    
	        
	        // NoTitle defaults to true, so the title bar is removed unless the option is
	        // explicitly false.
	        if (settings.options.getBoolean("NoTitle", true))
	        	// Removing title bar
			    activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		catch (Exception e) 
		{
		   Logger3.error("requestWindowFeature", e);
		}
		
	}
	
	/**
	 * Collects information about the device screen
	 */
	public static void updateScreenMetrics(Context context, MapWidgetSettings settings, BaseActivity baseactivity)
	{
	  // A null context does nothing, and any Throwable is logged and swallowed. The new metrics
	  // are copied into the static size fields, into the given settings when it is not null, and
	  // into GalrarelView.
	  if (context != null)
	  {	  
         try
         {
			 long t = System.currentTimeMillis();
		     DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		     if (displayMetrics != null)
		     {
		    	 if (baseactivity != null)
		    		 baseactivity.wasRecentlyResized = false;
		    	 
		    	 
			     // Stored width and height swapped against the new metrics means the screen
			     // rotated. Example: stored 1080x1920, new 1920x1080 and dt of 300 ms set
			     // wasRecentlyResized to true. A square screen, a dt of 500 ms or more, or a
			     // negative dt leaves it false. This check must come before the stored size is
			     // overwritten below.
			     if ((sScreenWidth == displayMetrics.heightPixels) && (sScreenHeight == displayMetrics.widthPixels))
			     {
		    	     if ((sScreenHeight != sScreenWidth) && (lastMetricsTime!= 0) )
			         {
		    	    	 long dt = t - lastMetricsTime; 
		    	    	 if (((dt>=0) && (dt < 500)) && (baseactivity != null))
				    	 		baseactivity.wasRecentlyResized = true;
		    	     }
			     }
			     
			     sScreenWidth = displayMetrics.widthPixels;
			     sScreenHeight = displayMetrics.heightPixels;
                 if (settings != null)
                 {
			         settings.screenHeight = sScreenHeight; 
                     settings.screenWidth = sScreenWidth;                     
                     // densityScale is static, so one call updates it for every MapWidgetSettings
                     // user.
                     MapWidgetSettings.densityScale = displayMetrics.density;
                 }
                 // Passing the longer side keeps the value the same in portrait and landscape.
                 GalrarelView.setDencity(displayMetrics.density, Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels));
		     }
         }
         catch (Throwable ex) 
         {
		     Logger3.error("onCreate getMetrics", ex);
	     }  
      }
	  
	}

	/**
	 * Unless an early-return rule below applies, stores licenseType in settings.lastUpdateMillis,
	 * the state in activationStatus and desc in statusText, then saves the settings. A null
	 * settings does nothing, and exceptions are caught and ignored. A null desc becomes empty so
	 * the appends below never print "null".
	 */
	public static void checkMarketLicense(MapWidgetSettings settings, Context context, long licenseType, int marketLicenseState, String desc)
	{
		if(settings != null) {
			try {
				if(desc == null) {
					desc = "";
				}
				long cur = settings.activationStatus;
				// When the MarketPlaceAllowAlways option is set, state 4 and licenseType 34020 are
				// forced before any other rule runs.
				if (settings.options.getMarketPlaceAllowAlways())
				{
					marketLicenseState = 4;
					licenseType = 34020L;
					desc += " MarketPlaceAllowAlways";
				}
				// A state of 2 is not stored over a current status of 3.
				if(marketLicenseState == 2 && cur == 3L) {
					Logger3.log("Android Market License: can not set trial becouse already expired." + desc);
					return;
				}
				// Only state 4 refreshes LastLicenseAllowTime, the time the grace rules below
				// measure from.
				if(marketLicenseState == 4) {
					Logger3.log("Android Market License: OK" + desc);
					settings.options.putLong("LastLicenseAllowTime", System.currentTimeMillis());
				} else {
					// When the stored status is already 4 and getConnectionType returns -1, a
					// non-4 result is ignored.
					if(cur == 4L) {
						int connectionResult = settings.getConnectionType(context);
						if(connectionResult == -1) {
							Logger3.log("Android Market License: will missed becouse connection problem detected. desc=" + desc);
							return;
						}
					}
					if (settings.options.getMarketPlaceAllowAlways())
					{
						Logger3.log("Android Market License: set always allow." + desc);
						licenseType = 34020L;
						marketLicenseState = 4;
						desc = "";
					} 
					else 
					{					
						// 864000000 ms is 10 days and 86400000 ms is one day. Example: stored
						// status 4, new state 0 and last allow 3 days ago means nothing changes;
						// after 12 days the new state is saved. With no stored time the default of
						// 0 makes the gap huge, so neither rule applies, and state 2 bypasses
						// both.
						long lastAllow = settings.options.getLong("LastLicenseAllowTime", 0L);
						long nt = System.currentTimeMillis();
						if(nt - lastAllow < 864000000L && cur == 4L && marketLicenseState != 2) {
							Logger3.log("Android Market License: set allow becouse last allow was less 10 days ago: " + ((nt - lastAllow) / 86400000L) + " desc=" + desc);
							return;
						}
						// Any result other than 2 arriving within one day of a state-4 result is
						// ignored, whatever the stored status.
						if(nt - lastAllow < 86400000L && marketLicenseState != 2) {
							Logger3.log("Android Market License: wait tial period becouse last allow was less 1 days ago: " + ((nt - lastAllow) / 86400000L) + " desc=" + desc);
							return;
						}
						Logger3.log("Android Market License. Desc=" + desc);
					}
				}
				settings.lastUpdateMillis = licenseType;
				settings.activationStatus = marketLicenseState;
				settings.statusText = desc;
				settings.save(context);
			} catch(Exception e) { }
		}
	}

	/**
	 * Last seen display size in pixels. It is -1 until updateScreenMetrics first runs, so the
	 * first call can never count as a rotation.
	 */
	private static int sScreenWidth = -1;
	private static int sScreenHeight = -1;

  	/**
     * @return the current activity
     */
    public static BaseActivity getCurrentActivity() {
      return sCurrentActivity;
    }    
	
	/**
	 * Dialog ids for showDialog. The dialog each id builds is decided only in onCreateDialog, not
	 * by the constant's name; for example, SHOWDIALOG_ABOUT2 builds an ActivationDialog.
	 */
	public static final int SHOWDIALOG_PERMISION = 18;
	public static final int SHOWDIALOG_UNITS = 32;
	public static final int SHOWDIALOG_COLOR_PICKER = 20;
	
	public static final int SHOWDIALOG_PROGRESS = 1;

	public static final int SHOWDIALOG_ACTIVATIION = 3;
	public static final int SHOWDIALOG_SEARCH = 4;
	public static final int SHOWDIALOG_SHARE = 11;
	public static final int SHOWDIALOG_RADAR = 14;
	public static final int SHOWDIALOG_ALERTSTATE = 17;
	public static final int SHOWDIALOG_WARNING = 24;
	public static final int SHOWDIALOG_ERROR = 26;
	public static final int SHOWDIALOG_RATE_APP = 27;
	public static final int SHOWDIALOG_FORECAST = 31;
	public static final int SHOWDIALOG_MAPLAYER = 19;
    public static final int SHOWDIALOG_FONT = 29;
	public static final int SHOWDIALOG_ICONPICKER = 33;
	public static final int SHOWDIALOG_LOCATION = 34;
	public static final int SHOWDIALOG_DATASOURCE = 35;
	public static final int SHOWDIALOG_THEME = 36;
	public static final int SHOWDIALOG_ALERTS = 37;
	public static final int SHOWDIALOG_NOTIFICATION = 38;
    	public static final int SHOWDIALOG_WIDGETSIZE = 39;
    	public static final int SHOWDIALOG_REFRESHINTERVAL = 40;
	public static final int SHOWDIALOG_UPDATE = 41;
	public static final int SHOWDIALOG_HELP2 = 42;
	public static final int SHOWDIALOG_Feedback = 43;
    	public static final int SHOWDIALOG_ABOUT2 = 44;
	public static final int SHOWDIALOG_TIME_ZONE = 25;

/**
 * Shows the SHOWDIALOG_ACTIVATIION dialog, not SHOWDIALOG_ERROR, on the currently resumed
 * activity. Errors from showDialog are logged, not thrown.
 */
public static void showErrorDialog()
	{
		BaseActivity baseactivity = sCurrentActivity;
        if (baseactivity != null)
        {
            try 
            {
            	baseactivity.showDialog(SHOWDIALOG_ACTIVATIION);
            }
            catch (Exception ex) 
            {
                Logger3.error("BaseActivity.showDialogEx", ex);
        	}
        }
        else
        {
        	Logger3.warn("BaseActivity.showDialogEx mBaseActivity==null");
	    }
	}
	 
    /**
     * An unknown id makes getText throw Resources.NotFoundException.
     */
    public final String getResourceText(int id)
    {
    	return getResources().getText(id).toString();
    }
    
    /**
     * Loads the settings lazily when the field is still null.
     */
    public final MapWidgetSettings getSettings()
	{
    	if (settings == null)
    	 settings = MapWidgetSettings.getInstance(this);		
    	
		return settings;
	}
    
 /**
  * Writes act to settings.lastUpdateMillis; this method does not call save. With an empty city
  * list it also adds a default city through addCity; otherwise it only logs.
  */
 public final void activateLicense(long act)
 {
    MapWidgetSettings settings = getSettings();
    if(settings != null) {
       settings.lastUpdateMillis = act;
       if(settings.cities.size() == 0) {
          CityWeatherForecast city = new CityWeatherForecast(settings);
          city.code = "USNY0996";
          city.title = "New York, New York";
          settings.addCity(city, this);
       } else {
          Logger3.log("SetActivationCode");
       }
    }
 }
 
 /**
  * Returns this activity; the error alert builder uses it as its context.
  */
 public final BaseActivity getThis() { return this; }

/**
 * Writes code under the EarthQuakeLast key of the settings options.
 */
public final void setSettingsInt(int code){
	getSettings().options.putInt("EarthQuakeLast", code);
}
    
   
/**
 * Settings and screen metrics are loaded after super.onCreate. Failures are logged, so the
 * activity still starts, possibly with settings still null.
 */
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);

	try 
	{ 
		settings = MapWidgetSettings.getInstance(this);
		BaseActivity.updateScreenMetrics(this, settings, this);
	}
	catch (Exception e) 
	{
		Logger3.error("BaseActivity.onCreate", e);
	}
}	

protected void onDestroy() 
{
	super.onDestroy();
}

protected void onNewIntent(Intent intent) 
{
   super.onNewIntent(intent);
}

/**
 * Clearing before super.onPause means static callers find no current activity once pausing begins.
 */
protected void onPause() {
    sCurrentActivity = null;
    super.onPause();
}

protected void onRestart() {
    super.onRestart();
}

/**
 * Registered only after super.onResume has finished.
 */
protected void onResume() {
    super.onResume();
    sCurrentActivity = this;
}

protected void onStart() {
    super.onStart();
}

protected void onStop() {
    super.onStop();
}
    
@Override
protected Dialog onCreateDialog(int id) {
	Dialog dialog = null;
	// Ids with no case below return null.
	removeDialog(id);
	switch (id) 
	{
	case SHOWDIALOG_ABOUT2:
	    removeDialog(SHOWDIALOG_ABOUT2);
	    dialog = new ActivationDialog(this);
	    break;
	case SHOWDIALOG_PROGRESS:
		removeDialog(SHOWDIALOG_PROGRESS);
		dialog = new ProgressDialog(this);
		break;
	case SHOWDIALOG_ACTIVATIION:
		removeDialog(SHOWDIALOG_ACTIVATIION);
		dialog = new ActivationDialog(this);
		break;
    case SHOWDIALOG_HELP2:
		removeDialog(SHOWDIALOG_HELP2);
		dialog = new CitiesListDialog(this);
		break;
	case SHOWDIALOG_Feedback:
		removeDialog(SHOWDIALOG_Feedback);
		dialog = new ActivationDialog(this);
		break;
	case SHOWDIALOG_UNITS:
		// Ids 32, 31, 34, 27, 38, 37, 36, 21, 17 and 41 are built by
		// GalrarelActivity.onCreateDialogEx rather than here.
		dialog = GalrarelActivity.onCreateDialogEx(id, this);
		break;
	case SHOWDIALOG_SEARCH:
		removeDialog(SHOWDIALOG_SEARCH);
		dialog = new DisplayDialogFragment(0, this);
		break;
    case SHOWDIALOG_SHARE:
        removeDialog(SHOWDIALOG_SHARE);
        dialog = new DisplayDialogFragment(1, this);
        break;
    case SHOWDIALOG_FORECAST:
        dialog = GalrarelActivity.onCreateDialogEx(id, this);
        break;
    case SHOWDIALOG_FONT:
        removeDialog(SHOWDIALOG_FONT);
        dialog = new CitiesListDialog(this);
        break;
	case SHOWDIALOG_COLOR_PICKER:
	    removeDialog(SHOWDIALOG_COLOR_PICKER);
	    dialog = new CityListDialog(this);
	    break;
	case SHOWDIALOG_PERMISION:
		// Also discards any cached SHOWDIALOG_ALERTSTATE dialog before building AlertDialogState.
		removeDialog(SHOWDIALOG_ALERTSTATE);
    	removeDialog(SHOWDIALOG_PERMISION);
    	dialog = new AlertDialogState(this);
    	break;
	case SHOWDIALOG_MAPLAYER:
		removeDialog(SHOWDIALOG_MAPLAYER);
		dialog = new WeatherMapOptions(this);
		break;
    case SHOWDIALOG_WIDGETSIZE:
		removeDialog(SHOWDIALOG_WIDGETSIZE);
		dialog = new MapOptionsDialog(5, this);
		break;
    case SHOWDIALOG_REFRESHINTERVAL:
		removeDialog(SHOWDIALOG_REFRESHINTERVAL);
		dialog = new MapOptionsDialog(6, this);
		break;
    case SHOWDIALOG_ICONPICKER:
		removeDialog(SHOWDIALOG_ICONPICKER);
		dialog = new Options10DayDialog(this); // 33: the Program's graph options row (GalrarelActivity.DIALOG_OPTIONS_10_DAY)
		break;
	case SHOWDIALOG_LOCATION:
		dialog = GalrarelActivity.onCreateDialogEx(id, this);
		break;
	case SHOWDIALOG_RATE_APP:
		dialog = GalrarelActivity.onCreateDialogEx(id, this);
		break;
	case SHOWDIALOG_DATASOURCE:
		removeDialog(SHOWDIALOG_DATASOURCE);
		dialog = new MapOptionsDialog(4, this);
		break;
	case SHOWDIALOG_NOTIFICATION:
		dialog = GalrarelActivity.onCreateDialogEx(id, this);
		break;
	case SHOWDIALOG_ALERTS:
		dialog = GalrarelActivity.onCreateDialogEx(id, this);
		break;
	case SHOWDIALOG_THEME:
		dialog = GalrarelActivity.onCreateDialogEx(id, this);
		break;
	case SHOWDIALOG_RADAR:
		removeDialog(SHOWDIALOG_RADAR);
		dialog = new SelectOptionsDialog(1, this);
		break;		
	// Ids 10, 21 and 22 have no named constant. Id 10 builds SelectOptionsDialog with 0, while the
	// SHOWDIALOG_RADAR case passes 1.
	case 10:
		removeDialog(10);
		dialog = new SelectOptionsDialog(0, this);
		break;
	case 22:
		removeDialog(22);
		dialog = new CityListDialog(this);
		break;
	case SHOWDIALOG_WARNING:
		removeDialog(SHOWDIALOG_WARNING);
		dialog = new CityListDialog(this);
		break;
	case SHOWDIALOG_TIME_ZONE:
		removeDialog(SHOWDIALOG_TIME_ZONE);
		dialog = new AddCityDialog(this);
		break;
	case 21:
		dialog = GalrarelActivity.onCreateDialogEx(id, this);
		break;
	case SHOWDIALOG_ALERTSTATE:
		dialog = GalrarelActivity.onCreateDialogEx(id, this);
		break;
	case SHOWDIALOG_UPDATE:
		dialog = GalrarelActivity.onCreateDialogEx(id, this);
		break;
	case SHOWDIALOG_ERROR:
        // The message is fixed when the alert is built. Both handlers remove rather than dismiss
        // it, so the next showDialog(SHOWDIALOG_ERROR) rebuilds it with the current sErrorMessage.
        // If errorDialogActivity is already null, they fall back to this activity's removeDialog.
        errorDialogActivity = this;
        dialog = new AlertDialog.Builder(getThis())
	                    .setTitle(R.string.id_Error)
	                    .setMessage(sErrorMessage)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
    					
    					@Override						
    					public void onCancel(DialogInterface dialogInterface) {
    						if (errorDialogActivity != null)
    						{
    						  try {
    							errorDialogActivity.removeDialog(SHOWDIALOG_ERROR);  
    						  }
    						  catch (Exception ex){}
    						  errorDialogActivity = null;
    						}
    						else
    						{
    							try {
      							  removeDialog(SHOWDIALOG_ERROR);  
      						  }
      						  catch (Exception ex){}
    						}
    					}
    				})
                    .setPositiveButton(R.string.id_Ok_0_0_108, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        	if (errorDialogActivity != null)
                        	{
                        	  errorDialogActivity.removeDialog(SHOWDIALOG_ERROR);
                        	  errorDialogActivity = null;
                        	}
                        	else
                        	{
                        		try {
                        		  removeDialog(SHOWDIALOG_ERROR);
                        		}
                          	    catch (Exception ex){}
                        	}
                        }
                    })
                    .create();
		break;

	}

	return dialog;
}
    
}
