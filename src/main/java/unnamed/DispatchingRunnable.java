package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

// Background job whose work is chosen by type.
public final class DispatchingRunnable implements Runnable {
    public final int type;
    public final Object owner;
    public final Object arg;

    public DispatchingRunnable(int type, Object owner, Object arg) {
        this.type = type;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (type) {
            case 5: {
                // saveAsync: the station list goes to its file as the <l> items loadFromFile reads back
                PinnableGeoPointList list = (PinnableGeoPointList) owner;
                try {
                    StringBuilder sb = new StringBuilder("<list>\n");
                    for (Object item : new ArrayList(list.items)) {
                        sb.append(((GeoPoint) item).toXml()).append('\n');
                    }
                    Preconditions2.writeFile((Context) arg, list.fileName, sb.append("</list>").toString(), list.getLogTag());
                } catch (Throwable e) {
                    Logger4.error(list.getLogTag(), "saveAsync", e);
                }
                break;
            }
            case 6: {
                // the splash reads the stored settings off the main thread
                try {
                    PreferencesStorage.getInstance((Activity) owner);
                } catch (Throwable e) {
                    Logger4.error("EmapSplashActivity", "load settings", e);
                }
                break;
            }
            default:
                break;
        }
    }
}
