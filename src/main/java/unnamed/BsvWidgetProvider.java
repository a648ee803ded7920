/*
 * Schedules a one-time background refresh of a widget through WorkManager and never touches widget
 * views itself. The static enqueueWidgetUpdate builds an input map for BsvWidgetProviderWorker: an
 * optional station key, a comment stamped with the creation time, widget id 0 and NeedUpdate
 * false. It enqueues the request tagged BSV_WORK and UpdateWidget, then logs it. labels pairs the
 * table-view and graph-view string resources.
 */
package unnamed;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.Galrarel.Map.R;
import com.galrarel.core.BsvWidgetProviderWorker;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class BsvWidgetProvider extends AppWidgetProvider {

    public static final int[] labels = {R.string.TableView, R.string.GraphView};

    static {
        new HashMap<>();
    }

    public static void enqueueWidgetUpdate(String encodedStationId, String comment) {
        try {
            Context contextApp = AppContext.instance.getApplicationContext();
            Map<String, Object> inputData = new LinkedHashMap<>();

            // A null or empty id leaves StationKey out of the input, so the worker gets no key
            // rather than an empty one.
            if (!TextUtils.isEmpty(encodedStationId)) {
                inputData.put("StationKey", encodedStationId);
            }
            Date d = new Date();
            // Java string concatenation turns a null comment into "null created at:...", so a null
            // never reaches the map.
            comment = comment + " created at:" + d.toString();
            inputData.put("Comment", comment);
            inputData.put("WidgetID", 0);
            inputData.put("NeedUpdate", Boolean.FALSE);

            Data data = new Data(inputData);

            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(BsvWidgetProviderWorker.class).addTag("BSV_WORK").addTag("UpdateWidget").setInputData(data);
            // Below API 26 the request runs with no initial delay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // initial delay of two seconds, in milliseconds
                builder.setInitialDelay(2000L, TimeUnit.MILLISECONDS);
            }
            OneTimeWorkRequest updateWork = builder.build();

            WorkManager.getInstance(contextApp).enqueue(updateWork);

            Logger4.info("BsvWidgetProviderWorker", "updateWidgetsAsync start BsvWidgetProviderWorker"
                    + ". key=" + Logger4.shorten(15000, encodedStationId) + " widgetID=" + 0 + " expedited=" + false + " needLoadFromInternet=" + false + " comment=" + comment);
        } catch (Throwable e) {
            // Any Throwable, including a missing application context, is logged and swallowed, so
            // callers never see a failure from scheduling.
            Logger4.error("BsvWidgetProviderWorker", "updateWidgetsAsync", e);
        }
    }
}
