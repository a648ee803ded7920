package unnamed;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.Galrarel.Map.R;
import com.galrarel.core.BsvWidgetProviderWorker;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class BsvWidgetProvider extends AppWidgetProvider {

    public static final int[] labels = {R.string.TableView, R.string.GraphView};

    static {
        new HashMap<>();
    }

    public static void enqueueWidgetUpdate(String encodedStationId, String comment) {
        try {
            Context contextApp = AppContext.instance.getApplicationContext();
            Map<String, Object> inputData = new LinkedHashMap<>();

            if (!TextUtils.isEmpty(encodedStationId)) {
                inputData.put("StationKey", encodedStationId);
            }
            Date d = new Date();
            comment = comment + " created at:" + d.toString();
            inputData.put("Comment", comment);
            inputData.put("WidgetID", 0);
            inputData.put("NeedUpdate", Boolean.FALSE);

            WorkData data = new WorkData(inputData);
            OutputCodec.encode(data);

            CryptoWrapper builder = new CryptoWrapper(BsvWidgetProviderWorker.class);
            Set tags = (Set) builder.tags;
            tags.add("BSV_WORK");
            tags.add("UpdateWidget");
            ((WorkSpecification) builder.workSpec).input = data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // initial delay of two seconds, in milliseconds
                ((WorkSpecification) builder.workSpec).initialDelay = 2000L;
                if (Long.MAX_VALUE - System.currentTimeMillis() <= ((WorkSpecification) builder.workSpec).initialDelay) {
                    throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
                }
            }
            PendingWork updateWork = builder.build();

            WorkScheduler wo = WorkScheduler.getInstance(AppContext.resolve(contextApp));
            wo.enqueue(updateWork);

            Logger4.info("BsvWidgetProviderWorker", "updateWidgetsAsync start BsvWidgetProviderWorker"
                    + ". key=" + Logger4.shorten(15000, encodedStationId) + " widgetID=" + 0 + " expedited=" + false + " needLoadFromInternet=" + false + " comment=" + comment);
        } catch (Throwable e) {
            Logger4.error("BsvWidgetProviderWorker", "updateWidgetsAsync", e);
        }
    }
}
