/*
 * A map of DayEvent items sorted and keyed by each item's key. filter builds a new map narrowed by
 * the user's preferences. The returned map records the value from getFilterFlags in
 * widgetFilterFlags when day is true, and in appFilterFlags otherwise.
 */
package unnamed;

import android.content.Context;

import java.util.TreeMap;

public final class TideItemMap extends TreeMap {
    public int appFilterFlags;
    public int widgetFilterFlags;

    public TideItemMap() {
        super();
        this.appFilterFlags = 0;
        this.widgetFilterFlags = 0;
    }

    public final void add(DayEvent item) {
        if (item != null) {
            // The first item wins: a later item with an equal key is ignored, and null items are
            // dropped.
            if (!containsKey(item.getKey())) {
                put(item.getKey(), item);
            }
        }
    }

    public final TideItemMap filter(TideDate date, Context context, boolean day) {
        boolean sunrise = PreferencesStorage.getInstance(context).getBoolean("SunRise", true);
        boolean sunset = PreferencesStorage.getInstance(context).getBoolean("SunSet", true);
        boolean moonrise = PreferencesStorage.getInstance(context).getBoolean("MoonRise", true);
        boolean moonset = PreferencesStorage.getInstance(context).getBoolean("MoonSet", true);
        boolean solar = PreferencesStorage.getInstance(context).isNowVisible(day);
        int offset = PreferencesStorage.getInstance(context).getFilterFlags(context, day);
        TideItemMap result = new TideItemMap();
        for (Object value : values()) {
            DayEvent item = (DayEvent) value;
            int type = item.type;
            // Types 3 to 6 are kept only when their matching preference is on, and each of these
            // preferences defaults to true. Types 7, 8 and 9 need isNowVisible to be true. Type -1
            // is always dropped, and so is any item whose time is before a non-null date.
            if ((sunrise || type != 3) && ((sunset || type != 4) && ((moonrise || type != 5) && ((moonset || type != 6) && !((!solar && type == 9) || (!solar && type == 8) || (!solar && type == 7) || type == -1 || (date != null && item.time.isBefore(date))))))) {
                result.put(item.getKey(), item);
                // With day set, copying stops once the result exceeds 60 entries, so at most 61
                // items are kept, in key order.
                if (day && result.size() > 60) {
                    break;
                }
            }
        }
        if (day) {
            result.widgetFilterFlags = offset;
        } else {
            result.appFilterFlags = offset;
        }
        return result;
    }

    /**
     * Leaves both flag fields at 0, the same starting point as the no-argument constructor.
     */
    public TideItemMap(int i) {
    }
}
