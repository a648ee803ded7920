package unnamed;

import com.Galrarel.Map.R;

import java.util.Locale;

// One side of the map's date line: asks the server for the stations in the visible box and adds them to the map's stations
public abstract class MapRegion implements ResponseListenerType, ErrorListenerType {
    public RegionBounds bounds;
    public boolean leftEast;
    public boolean isLeft;
    public BsvRequestSender request;
    public int heightResId = R.dimen.markerH;
    public int widthResId = R.dimen.markerW;
    public StationFinder stations;
    public StationFinder stationFinder;
    public String errorText;
    public MapBaseActivity activity;
    public final VisibleArea area = new VisibleArea();

    public abstract StationFinder replaceWithOffline(StationFinder stations);

    public final void updateRegion(MapBaseActivity activity, double left, double top, double right, double bottom, int widthUnit, int heightUnit) {
        this.activity = activity;
        // a box across the date line: the left region takes its part east of left, the right region the part west of right
        boolean crossing = left > right;
        if (!isLeft && !crossing) return;
        double west = isLeft ? left : -180, east = crossing ? (isLeft ? 180 : right) : right;
        if (bounds.north == top && bounds.south == bottom && bounds.west == west && bounds.east == east) return;
        if (!request.isRefreshNeeded(0)) return;
        bounds.north = top;
        bounds.south = bottom;
        bounds.west = west;
        bounds.east = east;
        area.left = west;
        area.right = east;
        area.top = top;
        area.bottom = bottom;
        area.widthPixels = widthUnit;
        area.heightPixels = heightUnit;
        request.sendRequest(this, activity, String.format(Locale.US, "app://tide.example/tideservices.aspx?mode=list&top=%.4f&bottom=%.4f&left=%.4f&right=%.4f&numberX=%d&numberY=%d",
                top, bottom, west, east, widthUnit, heightUnit), this, 0);
    }

    @Override
    public final void onChanged(String message, boolean ok) {
        errorText = message;
        if (ok && stations != null && stationFinder != null) stationFinder.mergeStations(replaceWithOffline(stations), area);
        if (activity != null) activity.refresh();
    }
}
