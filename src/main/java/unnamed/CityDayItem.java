package unnamed;

import android.graphics.Rect;

import java.util.ArrayList;

// A place shown on the map: its current values (the inherited fields), its forecast steps
// (children, in order) and where its label and icon were last drawn.
public class CityDayItem extends CityDayItemBase {
    public final ArrayList children = new ArrayList();
    public final Rect labelRect = new Rect();
    public final Rect iconRect = new Rect();
    public final Rect bounds = new Rect();
    public int kind = 0;
    // the position the map icon was last placed at, -1000 until set
    public float cachedLatitude = -1000;
    public float cachedLongitude = -1000;

    // how long ago the item's time was (a lightning strike's age), -1 without a time
    public final long getAgeMillis(long now) {
        return date == null ? -1 : now - date.getTime();
    }

    public final void addChild(CityDayItemBase child) {
        child.latitude = latitude; // a step (<s>) has no lat/lon of its own: it is drawn at its place's
        child.longitude = longitude;
        children.add(child);
    }

    // view 0 shows the current values, view n the n-th forecast step; null past the last step
    public final CityDayItemBase getItemFor(int viewIndex, boolean active) {
        if (viewIndex <= 0) return this;
        return viewIndex <= children.size() ? (CityDayItemBase) children.get(viewIndex - 1) : null;
    }
}
