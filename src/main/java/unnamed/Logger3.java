/*
 * Static helpers that pass messages to Logger4.write, with true as its flag everywhere here except
 * logDebug. They also start share and SMS activities, build localised text about the next and last
 * update and the connection type, and show error toasts. Overloads of logException put the
 * source's toString and a space before the message, then log it together with the throwable's
 * text. The sending methods catch Throwable, so a failure to start an activity ends in a toast or
 * a log line and is not thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;
import android.widget.Toast;

import com.Galrarel.Map.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.TreeMap;

public abstract class Logger3 {  
    public static final int DEFAULT_FLAG = 0;

    static {
        new TreeMap<>();
    }

    public static void log(String msg) {
        Logger4.write(msg, true);
    }

    public static void logDebug(String msg) {
        Logger4.write(msg, false);
    }

    public static void logMessage(String msg) {
        Logger4.write(msg, true);
    }

    public static void logException(String msg, Throwable e) {
        Logger4.write(TextBuilders.startWith(msg, " Exception: ").append(e.toString()).toString(), true);
    }

    /**
     * With withOptions set, the body starts with a header line and gets the options description
     * only if both the settings instance and its options are non-null; otherwise the body is null.
     */
    public static void sendDiagnosticReport(final Activity activity, String title, boolean withOptions) {
        try {
            String text;
            if (withOptions) {
                MapWidgetSettings options = MapWidgetSettings.instance;
                StringBuilder builder = new StringBuilder("\neMap HDF legacy options:\r\n");
                if ((options != null) && (options.options != null)) {
                    builder.append(options.options.describe());
                }
                text = builder.toString();
            } else {
                text = null;
            }
            // The return value is not used; the call only runs before getAppId is read.
            MapWidgetSettings.getInstance(activity);
            Logger4.sendReport(activity, ReportTitles.compose(title, MapWidgetSettings.getAppId()), text);
        } catch (Throwable ex) {
            // Any failure while building or sending the report is logged here and not rethrown.
            logException("sendDiagnosticReport", ex);
        }
    }

    public static void share(Activity activity, final String title, final String attachment) {
        // A null activity returns at once, since there would be nothing to start the intent from
        // or to show a toast on.
        if (activity == null) return;
        try {
            final Intent intent=new Intent(android.content.Intent.ACTION_SEND);
            if (title != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
            }  
            if (attachment != null) {
                // The attachment is sent as text with the version info appended, each followed by
                // CRLF; a null attachment adds no text extra.
                intent.putExtra(Intent.EXTRA_TEXT, attachment.concat("\r\n").concat(CommonHelpers.getVersionInfo()).concat("\r\n"));
            }                    
            intent.setType("application/octet-stream");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activity.startActivity(intent);

        } catch (Throwable ex) {
                  // A failure, such as no app accepting the intent, shows its message in a short
                  // toast.
                  Toast.makeText(activity, "Error: " + ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries three intents in turn, each only if the one before threw: ACTION_SEND with text/plain,
     * ACTION_SENDTO with an smsto: URI and sms_body, then ACTION_VIEW with the mms-sms type. Each
     * failure is logged, and a toast appears only when all three fail.
     */
    public static void sendSmsReport(String text, Activity activity) {
    	  if (activity == null) return;
    	  if (text == null) return;
    	  try {
    		  
    	    // Null when no default SMS app is set, in which case no package is set and the system
    	    // picks a handler.
    	    final String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(activity); 
    	    final Intent intent=new Intent(android.content.Intent.ACTION_SEND);
    	    intent.setType("text/plain");
    	    intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
    	    if (defaultSmsPackageName != null)
    	    	intent.setPackage(defaultSmsPackageName);
    	    
    	    activity.startActivity(intent);
    	    // The log tag names the attempt that succeeded.
    	    Logger4.write("SendSMS2", true);
    	    return;
    	  } catch (Throwable e) {
    		  Logger3.logException("SendReportSMS2", e);
    		  // Shown in the final toast under the label Second Error.
    		  String msg2 = e.getLocalizedMessage();      		  
    		  try {
    			  String defaultSmsPackageName= Telephony.Sms.getDefaultSmsPackage(activity); 
    			  
    			  final Intent intent=new Intent(Intent.ACTION_SENDTO);
    			  intent.setData(Uri.parse("smsto:"));
    			  intent.putExtra("sms_body", text);
        		  if (defaultSmsPackageName != null)
        			  intent.setPackage(defaultSmsPackageName);
        		  
           			activity.startActivity(intent);
        			Logger4.write("SendSMS1", true);
    			  
    			  return;
    		  } catch (Throwable e1) {
        		  Logger3.logException("SendReportSMS1", e1);
    			  
    			  // Shown in the final toast under the label First Error.
    			  String msg1 = e1.getLocalizedMessage();     				  
    			  
        		  try {
        			final Intent intentSMS = new Intent(Intent.ACTION_VIEW); 
        			intentSMS.setType("vnd.android-dir/mms-sms"); 
        			intentSMS.putExtra("sms_body", text); 
        			 
        			activity.startActivity(intentSMS);
            		Logger4.write("SendSMS3", true);
        			 
        		  } catch (Throwable e2) {
            		  Logger3.logException("SendReportSMS3", e2);
        			  
        			  Toast.makeText(activity, "First Error: " + msg1 + "\r\n Second Error: " + msg2 + "\r\n 3-th Error " + e2.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        		  }
    		  }
    	  }
      }

    public static int level = DEFAULT_FLAG;

    /**
     * d and both error overloads all end in logException; the three-argument error joins msg and
     * tag with a space first.
     */
    public static void d(String msg, Throwable e) {
        logException(msg, e);
    }

    public static void error(String msg, Throwable e) {
        logException(msg, e);
    }

    public static void error(String msg, String tag, Throwable e) {
        logException(msg + " " + tag, e);
    }

    public static void errorFrom(String msg, Object source, Throwable e) {
        logException(msg, source, e);
    }

    public static void warn(String msg) {
        log(msg);
    }

    public static void debug(Object source, String msg) {
        logWithSource(source, msg);
    }

    /**
     * source must be non-null because its toString is called directly; the same holds for the
     * three-argument logException.
     */
    public static void logWithSource(Object source, String msg) {
        logMessage(source.toString() + " " + msg);
    }

    public static void logArchive(String msg) {
        logMessage("WeatherArchive365 " + msg);
    }

    public static void logException(String msg, Object source, Throwable ex) {
        logException(source.toString() + " " + msg, ex);
    }
    
    /**
     * Gives the next update time when getNextUpdateTime returns non-zero, otherwise the resource
     * text for connection type 1, 0, -1 or 2, with %s replaced by GSM for 2; any other type gives
     * an empty string.
     */
    public static String describeStatusShort(MapWidgetSettings options, Context context) {
        String m = "";
        try {

            long nextT = options.getNextUpdateTime(context);
            if (nextT != 0) {
               m +=  MapWidgetSettings.resources.getString(R.string.id_Next_update__0_415_406) + " " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(nextT));
            } else {
                int t = options.getConnectionType(context);
                if (t == 1) {
                    m += MapWidgetSettings.resources.getString(R.string.id_WiFi_connection_is_now);
                } else if (t == 0) {
                    m += MapWidgetSettings.resources.getString(R.string.id_Roaming_connection_is_now);
                } else if (t == -1) {
                    m += MapWidgetSettings.resources.getString(R.string.id_Cannot_setup_connection___Please_check_your_internet_connection__0_0_105);
                } else if (t == 2) {
                    m += MapWidgetSettings.resources.getString(R.string.id_Connection_is_successful__Details___s_0_0_273).replace("%s", "GSM");
                }
            }            
        } catch (Exception e) {
        }
        // An exception, such as a null options, returns whatever text was built before it,
        // possibly empty.
        return m;
    }
    
    /**
     * Unlike describeStatusShort, appends every part that applies: the last update time if
     * lastStatTime is non-zero and the next update time if non-zero, each followed by "; ", then
     * the connection-type text. Example: both times zero and type 2 gives only the connection
     * text.
     */
    public static String describeUpdateStatus(MapWidgetSettings options, Context context) {
        String m = "";
        try {
            if (options.lastStatTime != 0) {
                m = MapWidgetSettings.resources.getString(R.string.id_Last_update__0_415_404) + " " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(options.lastStatTime)) + "; ";
            }
            long nextT = options.getNextUpdateTime(context);
            if (nextT != 0) {
                m +=  MapWidgetSettings.resources.getString(R.string.id_Next_update__0_415_406) + " " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(nextT)) + "; ";
            } 
            
            int t = options.getConnectionType(context);
            if (t == 1) {
                m += MapWidgetSettings.resources.getString(R.string.id_WiFi_connection_is_now);
            } else if (t == 0) {
                m += MapWidgetSettings.resources.getString(R.string.id_Roaming_connection_is_now);
            } else if (t == -1) {
                m += MapWidgetSettings.resources.getString(R.string.id_Cannot_setup_connection___Please_check_your_internet_connection__0_0_105);
            } else if (t == 2) {
                m += MapWidgetSettings.resources.getString(R.string.id_Connection_is_successful__Details___s_0_0_273).replace("%s", "GSM");
            }
        } catch (Exception e) {
        }
        return m;
    }

    public static void showErrorToast(Context context, String tag, String errorMessage, Throwable ex) {
        
        // ex must be non-null, and m is never empty after this because Throwable.toString always
        // includes the class name.
        String m = ex.getMessage();
        if (TextUtils.isEmpty(m)) {
            m = ex.toString();
        }

        // An empty errorMessage is replaced by the throwable's text; otherwise the two are joined
        // with ". " between them.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = m;
        } else {
            if (!TextUtils.isEmpty(m)) {
                errorMessage = Texts.concat3(errorMessage, ". ", m);
            }
        }   

        if (!TextUtils.isEmpty(errorMessage)) errorMessage = MathUtils.concat(errorMessage, ".");
        // These fallbacks apply only if the text above came out empty: A2 when a context can
        // supply the localised string, A1 otherwise.
        if (TextUtils.isEmpty(errorMessage) && (context != null)) errorMessage = context.getString(R.string.id_Unknown_error_0_0_127) + ": A2";
        if (TextUtils.isEmpty(errorMessage)) errorMessage = "Unknown error A1";
      
        // A null context skips the toast, but the message is still logged below.
        if (context != null) Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        // A null tag falls back to a fixed one, so the log line always has a prefix.
        if (tag == null) tag = "WidgetReport";
        Logger4.write(tag + " ERR Toast: " + errorMessage, true); 
    }
}
