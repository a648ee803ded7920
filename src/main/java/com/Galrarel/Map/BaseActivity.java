package com.Galrarel.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class BaseActivity extends Activity  {
	
    private static BaseActivity sCurrentActivity = null;
    
	private static String sErrorMessage = "";

    BaseActivity errorDialogActivity = null;
    
    protected AppSettings settings = null;
    
    protected boolean wasRecentlyResized = false;
    
    protected static long lastMetricsTime = 0;
    
	public static void applyWindowFlags(Activity activity, final AppSettings settings)
	{
		if ((activity == null) || (settings == null))
			return;
		
		try
		{
			int f = 0;
			if (settings.isFullScreen())
				f |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	
	        if (settings.isKeepScreenOn())
	            f |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
	        
		    if (f != 0)
	   		    activity.getWindow().setFlags(f, f);
		    
	        
	        if (settings.isNoTitle())
	        	// Removing title bar
			    activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		catch (Exception e) 
		{
		   Logger.error("requestWindowFeature", e);
		}
		
	}
	
	/**
	 * Collects information about the device screen
	 */
	public static void updateScreenMetrics(Context context, AppSettings settings, BaseActivity baseactivity)
	{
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
			         settings.setScreenHeight(sScreenHeight); 
                     settings.setScreenWidth(sScreenWidth);                     
                     settings.setDensity(displayMetrics.density);
                     if ((displayMetrics.xdpi > 0) && (displayMetrics.ydpi > 0))
                       settings.setScreenDiagonal((float)Math.hypot(sScreenWidth/displayMetrics.xdpi, sScreenHeight/displayMetrics.ydpi));
                 }
                 ActivityState.setScreenMetrics(displayMetrics.density, Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels));
		     }
         }
         catch (Throwable ex) 
         {
		     Logger.error("onCreate getMetrics", ex);
	     }  
      }
	  
	}

	public static void checkMarketLicense(AppSettings settings, Context context, long licenseType, int marketLicenseState, String desc)
	{
		if(settings != null) {
			try {
				if(desc == null) {
					desc = "";
				}
				long cur = settings.getLicenseStatus();
				if (settings.isMarketAllowAlways())
				{
					marketLicenseState = 4;
					AppUtils.getAllowAlwaysLicenseType();
					licenseType = 34020L;
					desc += " MarketPlaceAllowAlways";
				}
				if(marketLicenseState == 2 && cur == 3L) {
					Logger.info("Android Market License: can not set trial becouse already expired." + desc);
					return;
				}
				if(marketLicenseState == 4) {
					Logger.info("Android Market License: OK" + desc);
					settings.setLastLicenseAllowTime(System.currentTimeMillis());
				} else {
					if(cur == 4L) {
						int connectionResult = settings.checkConnection(context);
						if(connectionResult == -1) {
							Logger.info("Android Market License: will missed becouse connection problem detected. desc=" + desc);
							return;
						}
					}
					if (settings.isMarketAllowAlways())
					{
						Logger.info("Android Market License: set always allow." + desc);
						AppUtils.getAllowAlwaysLicenseType();
						licenseType = 34020L;
						marketLicenseState = 4;
						desc = "";
					} 
					else 
					{					
						long lastAllow = settings.getLastLicenseAllowTime();
						long nt = System.currentTimeMillis();
						if(nt - lastAllow < 864000000L && cur == 4L && marketLicenseState != 2) {
							Logger.info("Android Market License: set allow becouse last allow was less 10 days ago: " + ((nt - lastAllow) / 86400000L) + " desc=" + desc);
							return;
						}
						AppSettings.getTrialWaitInterval();
						if(nt - lastAllow < 86400000L && marketLicenseState != 2) {
							Logger.info("Android Market License: wait tial period becouse last allow was less 1 days ago: " + ((nt - lastAllow) / 86400000L) + " desc=" + desc);
							return;
						}
						Logger.info("Android Market License. Desc=" + desc);
					}
				}
				settings.setActivationCode(licenseType);
				settings.setMarketLicenseState(marketLicenseState, desc);
				settings.save(context, true);
			} catch(Exception e) { }
		}
	}

	private static int sScreenWidth = -1;
	private static int sScreenHeight = -1;

  	/**
     * @return the current activity
     */
    public static BaseActivity getCurrentActivity() {
      return sCurrentActivity;
    }    
	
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
                Logger.error("BaseActivity.showDialogEx", ex);
        	}
        }
        else
        {
        	Logger.warn("BaseActivity.showDialogEx mBaseActivity==null");
	    }
	}
	 
    public final String getResourceText(int id)
    {
    	return getResources().getText(id).toString();
    }
    
    public final AppSettings getSettings()
	{
    	if (settings == null)
    	 settings = AppSettings.getInstance(this);		
    	
		return settings;
	}
    
 public final void activateLicense(long act)
 {
    AppSettings settings = getSettings();
    if(settings != null) {
       settings.setActivationCode(act);
       if(settings.getCityCount() == 0) {
          settings.addCity(this, "USNY0996", "", "New York, New York", 0, 0);
       } else {
          Analytics.trackEvent(settings.getAnalyticsId(), "SetActivationCode");
       }
    }
 }
 
 public final BaseActivity getThis() { return this; }

public final void setSettingsInt(int code){
	getSettings().setSettingsCode(code);
}
    
   
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);

	try 
	{ 
		settings = AppSettings.getInstance(this);
		BaseActivity.updateScreenMetrics(this, settings, this);
	}
	catch (Exception e) 
	{
		Logger.error("BaseActivity.onCreate", e);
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

protected void onPause() {
    sCurrentActivity = null;
    super.onPause();
}

protected void onRestart() {
    super.onRestart();
}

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
	removeDialog(id);
	switch (id) 
	{
	case SHOWDIALOG_ABOUT2:
	    removeDialog(SHOWDIALOG_ABOUT2);
	    dialog = new AboutDialog(this);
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
		dialog = new HelpDialog(this);
		break;
	case SHOWDIALOG_Feedback:
		removeDialog(SHOWDIALOG_Feedback);
		dialog = new FeedbackDialog(this);
		break;
	case SHOWDIALOG_UNITS:
		dialog = new UnitsDialog(this);
		break;
	case SHOWDIALOG_SEARCH:
		removeDialog(SHOWDIALOG_SEARCH);
		dialog = new SearchDialog(this);
		break;
    case SHOWDIALOG_SHARE:
        removeDialog(SHOWDIALOG_SHARE);
        dialog = new ShareDialog(this);
        break;
    case SHOWDIALOG_FORECAST:
        dialog = new ForecastDialog(this);
        break;
    case SHOWDIALOG_FONT:
        removeDialog(SHOWDIALOG_FONT);
        dialog = new FontDialog(this);
        break;
	case SHOWDIALOG_COLOR_PICKER:
	    removeDialog(SHOWDIALOG_COLOR_PICKER);
	    dialog = new ColorPickerDialog(this);
	    break;
	case SHOWDIALOG_PERMISION:
		removeDialog(SHOWDIALOG_ALERTSTATE);
    	removeDialog(SHOWDIALOG_PERMISION);
    	dialog = new PermissionDialog(this);
    	break;
	case SHOWDIALOG_MAPLAYER:
		removeDialog(SHOWDIALOG_MAPLAYER);
		dialog = new MapLayerDialog(this);
		break;
    case SHOWDIALOG_WIDGETSIZE:
		removeDialog(SHOWDIALOG_WIDGETSIZE);
		dialog = new WidgetSizeDialog(this); 
		break;
    case SHOWDIALOG_REFRESHINTERVAL:
		removeDialog(SHOWDIALOG_REFRESHINTERVAL);
		dialog = new RefreshIntervalDialog(this); 
		break;
    case SHOWDIALOG_ICONPICKER:
		removeDialog(SHOWDIALOG_ICONPICKER);
		dialog = new IconPickerDialog(this); 
		break;
	case SHOWDIALOG_LOCATION:
		dialog=new LocationDialog(this);
		break;
	case SHOWDIALOG_RATE_APP:
		dialog = new RateAppDialog(this);
		break;
	case SHOWDIALOG_DATASOURCE:
		removeDialog(SHOWDIALOG_DATASOURCE);
		dialog=new DataSourceDialog(this);
		break;
	case SHOWDIALOG_NOTIFICATION:
		dialog=new NotificationDialog(this);
		break;
	case SHOWDIALOG_ALERTS:
		dialog=new AlertsDialog(this);
		break;
	case SHOWDIALOG_THEME:
		dialog=new ThemeDialog(this);
		break;
	case SHOWDIALOG_RADAR:
		removeDialog(SHOWDIALOG_RADAR);
		dialog = new RadarDialog(this);
		break;		
	case 10:
		removeDialog(10);
		dialog = new OptionsDialog(this);
		break;
	case 22:
		removeDialog(22);
		dialog = new DetailsDialog(this);
		break;
	case SHOWDIALOG_WARNING:
		removeDialog(SHOWDIALOG_WARNING);
		dialog = new WarningDialog(this);
		break;
	case SHOWDIALOG_TIME_ZONE:
		removeDialog(SHOWDIALOG_TIME_ZONE);
		dialog = new TimeZoneDialog(this);
		break;
	case 21:
		dialog = new PurchaseDialog(this);
		break;
	case SHOWDIALOG_ALERTSTATE:
		dialog = new AlertState(this);
		break;
	case SHOWDIALOG_UPDATE:
		dialog = new UpdateDialog(this);
		break;
	case SHOWDIALOG_ERROR:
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
