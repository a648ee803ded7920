package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Loads a tide station from its file off the main thread (1), then goes on with its refresh on the main thread (2)
public final class StationRunnable implements Runnable {
    public final TideStation station;
    public final Context context;
    public final TideStationRefresher task;
    public final int type;

    public StationRunnable(TideStation station, Context context, TideStationRefresher task, int type) {
        this.station = station;
        this.context = context;
        this.task = task;
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 1) {
            station.loadFromFile(context);
            new Handler(Looper.getMainLooper()).post(new StationRunnable(station, context, task, 2));
        } else {
            task.refresh();
        }
    }
}
