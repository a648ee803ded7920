package unnamed;

import android.content.Context;

// Ends a tide station's load from the server: keeps the error, saves the reply and tells the listener
public final class LoadResultHandler implements ErrorListenerType {
    public final boolean isFirst;
    public final TideStation station;
    public final Context context;
    public final RefreshResultListener listener;

    public LoadResultHandler(boolean isFirst, TideStation station, Context context, RefreshResultListener listener) {
        this.isFirst = isFirst;
        this.station = station;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onChanged(String reportMessage, boolean add) {
        station.errorText = reportMessage;
        station.lastUpdate = System.currentTimeMillis();
        if (add && station.isLoaded()) station.saveToFile(context);
        if (listener != null) listener.onResult(add, station, reportMessage);
    }
}
