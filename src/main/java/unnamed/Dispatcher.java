/*
 * Forwards result reports to a stored AirQualityList, choosing the third onResult flag from the
 * mode fixed at construction.
 */
package unnamed;

import android.content.Context;

public final class Dispatcher {
    public final int errOrRemove;
    public final AirQualityList target;

    public Dispatcher(AirQualityList airQualityList, int mode) {
        this.errOrRemove = mode;
        this.target = airQualityList;
    }

    /**
     * Mode 0 passes false as the third argument and every other mode passes true; the context
     * argument is not used.
     */
    public final void dispatch(int errorCode, Context ctx, String msg, boolean arg2) {
        switch (this.errOrRemove) {
            case 0:
                this.target.onResult(errorCode, msg, false, arg2);
                break;
            default:
                this.target.onResult(errorCode, msg, true, arg2);
                break;
        }
    }
}
