/*
 * On any broadcast it receives, logs a boot-completed message and, given a non-null context, calls
 * AppUtils.onBootCompleted; any Throwable is caught and ignored.
 */
package com.Galrarel.Map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger4;

public class BootReceiver extends BroadcastReceiver 
{  
	
	public void onReceive(Context context,Intent intent) 
	{  
		try
		{
			Logger4.log("Received Intent.ACTION_BOOT_COMPLETED");	  
			if(context != null) {  
				AppUtils.onBootCompleted();
			}
		}
		catch(Throwable throwable)
		{
		}
	}  
}
