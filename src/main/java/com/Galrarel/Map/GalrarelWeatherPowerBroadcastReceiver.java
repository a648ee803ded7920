/*
 * Forwards screen-on, screen-off or connectivity broadcasts to the update service. The constructor
 * used fixes each instance's role: the single-argument form handles connectivity, and the
 * two-argument form handles screen events, with inScreenOn choosing onScreenOn or onScreenOff. Any
 * exception is reported through AppMonitor.reportError.
 */
package com.Galrarel.Map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import unnamed.Logger4;

public class GalrarelWeatherPowerBroadcastReceiver extends BroadcastReceiver {
	private boolean screenOn = false;
	/**
	 * Selects the connectivity path in onReceive. Only the single-argument constructor sets it;
	 * the two-argument constructor leaves the false default.
	 */
	private boolean connectivity = false;
	private GalrarelWeatherUpdateService service = null;

	public GalrarelWeatherPowerBroadcastReceiver(GalrarelWeatherUpdateService inService) {
		screenOn = false;
		connectivity = true;
		service = inService;
	}

	public GalrarelWeatherPowerBroadcastReceiver(GalrarelWeatherUpdateService inService, boolean inScreenOn) {
		screenOn = inScreenOn;
		service = inService;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		try {
			if (connectivity) {
				String extraInfo = paramIntent.getStringExtra(ConnectivityManager.EXTRA_EXTRA_INFO);
				String strExtraInfo = "";
				if (extraInfo == null)
					strExtraInfo = "No extra info.";
				else {
					strExtraInfo = extraInfo;
				}
				// Connected unless this is a failover or connectivity is reported lost
				boolean connectionNing = true;

				// Example: EXTRA_IS_FAILOVER true makes connectionNing false, so onInternetOn is
				// not called even when connectivity is reported.
				String strFailOver;
				if (paramIntent.hasExtra(ConnectivityManager.EXTRA_IS_FAILOVER)) {
					boolean failover = paramIntent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
					if (failover) {
						strFailOver = "FailOver=true.";
						connectionNing = false;
					} else {
						strFailOver = "FailOver=false.";
					}
				} else {
					strFailOver = "FailOver=no.";
				}
				String strNoConnectivity;
				if (paramIntent.hasExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY)) {
					boolean noConnectivity = paramIntent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
					if (noConnectivity)
						strNoConnectivity = "NoConnectivity=true.";
					else
						strNoConnectivity = "NoConnectivity=false.";
					// An absent extra leaves connectionNing unchanged, so a broadcast carrying
					// neither extra counts as connected.
					connectionNing = connectionNing && !noConnectivity;
				} else {
					strNoConnectivity = "NoConnectivity=no.";
				}
				Logger4.log("Internet state changed " + paramIntent.toString() + strFailOver + strNoConnectivity + strExtraInfo);
				if (connectionNing)
					service.onInternetOn(paramContext);
			} else {
				// Here screenOn is this receiver's fixed role, not the current screen state.
				if (screenOn) {
					if (service != null)
						service.onScreenOn();
				} else {
					if (service != null)
						service.onScreenOff();
				}
			}
		} catch (Exception localException) {
			String msg = "onReceive exception " + localException.getLocalizedMessage();
			AppMonitor.reportError(msg);
		}
	}
	
}
