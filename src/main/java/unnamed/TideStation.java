/*
 * Holds one tide station's data, parsed from an XML response into per-type maps of high and low
 * tides and sun and moon events, plus a sorted list of tdd days that carry encoded level series.
 * parseFromXml fills those maps through parseItem and addItem, then creates daily marker items,
 * fills in missing levels and copies everything into allItems. getFilteredItems builds separate
 * cached lists for the app and the widget from allItems. refresh and loadFromInternet choose
 * between the cache file and a network request by checking whether a time range is covered by the
 * days. A now item is kept in step with the filtered lists by refreshNow, and the map marker,
 * labels and share text all read this shared state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import com.Galrarel.Map.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.io.StringReader;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class TideStation extends GeoPoint {

    /**
     * URL of the last request sent; an identical non-forced request passes a 5000 ms wait to
     * isRefreshNeeded before it may be sent again.
     */
    public String lastUrl = null;

    /**
     * TideDay entries kept sorted by begin time, with at most one per begin time, as inserted by
     * parseFromXml.
     */
    public ArrayList tideDays = new ArrayList();

    /**
     * Marker icons indexed by state: 0 not loaded, 1 loaded, 2 highlighted and not loaded, 3
     * highlighted and loaded, 4 selected.
     */
    public static final int[] tideIconIds = new int[] {R.drawable.tides_with_shadow_4, R.drawable.tides_with_transparent_green_4, R.drawable.tides_with_transparent_blue_dark_4, R.drawable.tides_with_transparent_green_dark_4, R.drawable.tides_with_transparent_red_4};

    /**
     * Per-type maps filled while parsing; each DayEvent added to one of them is also added to
     * sourceItems.
     */
    public TideItemMap highTides;
    public TideItemMap lowTides;
    public TideItemMap sunrises;
    public TideItemMap sunsets;
    public TideItemMap moonrises;
    public TideItemMap moonsets;

    /**
     * Local midnight of the day the widget list was built for; a different day forces a rebuild.
     */
    public TideDate widgetDate;
    /**
     * Latest item time found by updateDates.
     */
    public TideDate widgetDateMarker;
    /**
     * Set by getLabel while it returns a loading text instead of tide data.
     */
    public boolean showsLoadingLabel;
    /**
     * Preference values applied by the last refreshNow, compared on the next call to detect a
     * change.
     */
    public boolean showNowWidget;
    public boolean showNowApp;

    // one item per day, generated between the first and the last loaded date
    public TideItemMap eventItems;

    /**
     * Copy of sourceItems made after a parse; isLoaded depends on it being non-empty, and both
     * filtered lists are built from it.
     */
    public TideItemMap allItems;
    /**
     * Cached filtered lists; setting either one to null makes getFilteredItems rebuild it.
     */
    public TideItemMap appItems;
    public TideItemMap widgetItems;

    /**
     * Zone the daily items were last aligned to; refreshDates compares the current zone against
     * it.
     */
    public TimeConstants timeZone;
    /**
     * Item for the current time, inserted into the filtered lists by refreshNow.
     */
    public DayEvent nowItem;
    public DayEvent selectedItem;
    /**
     * Every item created by addItem, across all types, including the daily markers.
     */
    public TideItemMap sourceItems;

    public int timeZoneOffset; // in seconds
    /**
     * Minutes added to tide and tdd times, and a height transform of level * heightMultiplier /
     * 10000 + heightAdd, all read from the station header tag; a multiplier of zero means heights
     * are left unchanged.
     */
    public int diffMinutes;
    public int heightMultiplier;
    public int heightAdd;

    /**
     * Static and keyed by station key, so a height stored for one key is seen by every instance
     * with that key.
     */
    public static final HashMap measurementHeights = new HashMap();
    /**
     * (-1, null) means both "not yet computed" and "no items"; getIndexBeforeNow recomputes
     * whenever the first value is -1.
     */
    public static final Pair emptyResult = new Pair(-1, null);
    public Pair indexBeforeNow;

    public TideStation(String key) {
        super(key);
    }

    /**
     * Linear scan matching on getKey that returns the position. A null item, a null list or an
     * item key of 0 all give -1.
     */
    public static int getIndexOfItem(DayEvent item, ArrayList list) {
        if ((item == null) || (list == null)) return -1;

        long key = item.getKey();

        if (key == 0) return -1;

        int i = 0;
        for (DayEvent e: (Iterable<DayEvent>)list) {
            if (e.getKey() == key)
                return i;
            i++;
        }
        return -1;
    }

    @Override
    public final boolean parseSubclassXml(XmlPullParser aparser)
    {
        // A missing or unparsable measurementHeight stays NaN, which storeMeasurementHeight
        // ignores, so the height already stored for this key survives. This reads the attribute
        // that getExtraXmlAttributes writes.
        if (aparser == null) return false;

        String hdt = aparser.getAttributeValue(null, "hdt");
        String cnt = aparser.getAttributeValue(null, "cnt");
        String measurementHeight = aparser.getAttributeValue(null, "measurementHeight");
        float fMeasurementHeight = Float.NaN;
        if (!TextUtils.isEmpty(measurementHeight)) {
            try {
                fMeasurementHeight = Float.parseFloat(measurementHeight);
            } catch (Throwable e) {
            }
        }
        storeMeasurementHeight(fMeasurementHeight);

        return true;
    }

    @Override
    public final boolean refreshFromInternet(Context context, boolean force, RefreshCallback lastListener) {
        // Without force, a loaded station skips the request when the days cover both now and 14
        // hours ahead.
        if ((!force) && (isLoaded())) {
            TideDate today = TideDate.now(TimeConstants.UTC);
            TideDate dateFrom = today;
            TideDate dateTo = today.plusMinutes(14 * 60);
            if (isRangeLoaded(context, dateFrom, dateTo)) {
                return false;
            }
        }
        // Null dates make refresh use its default windows around now.
        return refresh(null, null, force, true, context, new AdapterListener(lastListener, 8));
    }

    @Override
    public final boolean saveToFile(Context context){
        if (!super.saveToFile(context)) {
            return false;
        }

        return true;
    }

    @Override
    public final void setFullName(String name) {
        // A leading "x " is removed only when the name is longer than three characters, so "x Bay"
        // becomes "Bay" while "x A" is kept; empty or null names are stored unchanged.
        if (TextUtils.isEmpty(name))
            fullName = name;
        else if (name.length() > 3 && name.startsWith("x "))
            fullName = name.substring(2);
        else
            fullName = name;
    }

    /**
     * Adds an item for the date unless the list already holds one for that time.
     * @return list with new item
     */
    public final TideItemMap addItem(TideItemMap glist, int id, boolean useLevels, final TideDate date, int level) {
        // Dates outside the years 2019 to 2099 are dropped, as are items whose level is required
        // but missing (Integer.MIN_VALUE).
        if ((date == null) || (date.getYear() < 2019) || (date.getYear() > 2099))
            return glist;
        if ((level == Integer.MIN_VALUE) && (useLevels))
            return glist;
        // the key is the time with the item type in its low four bits
        if ((glist == null) || (!glist.containsKey((date.millis >>> 4 << 4) | (id & 0xf)))) {
            final DayEvent item = new DayEvent(id, date, level, this);
            // A null list is created here, so callers must store the returned map back into their
            // field, as parseFromXml does.
            if (glist == null) {
                glist = new TideItemMap();
            }
            glist.add(item);

            if (sourceItems == null) {
                sourceItems = new TideItemMap();
            }
            sourceItems.add(item);
        }
        return glist;
    }

    /**
     * Reads the dt attribute and, when levels are used, the l attribute. It applies the header
     * corrections to tides and hands the result to addItem, which rejects a null date.
     */
    public final TideItemMap parseItem(TideItemMap glist, int id, boolean useLevels, XmlPullParser parser)
    {
        TideDate date = (parser == null ? null : AgreementUtils.parseDate(parser.getAttributeValue(null, "dt")));

        int level = Integer.MIN_VALUE;
        if (useLevels && (parser != null)) {
            level = AgreementUtils.parseInt(parser.getAttributeValue(null, "l"), Integer.MIN_VALUE);
        }

        // Ids 1 and 2 are high and low tides (from tdh and tdl); only these get the minute shift
        // and the height transform.
        if ((id == 1) || (id == 2)) {
            if ((date != null) && (diffMinutes != 0)) {
                if (diffMinutes != 0) {
                    long result = date.plusMinutes(diffMinutes).millis;
                    date = date.withMillis(result);
                }
            }
        }

        if ((id == 1) || (id == 2)) {
            if ((heightMultiplier != 0) && (level != Integer.MIN_VALUE)) {
                // Example: multiplier 9500, level 200 and add 10 give 0.95 * 200 + 10 = 200.
                // Integer.MIN_VALUE levels are left as they are, so addItem still rejects them.
                level = (int) (heightMultiplier / 10000f * level + heightAdd);
            }
        }

        return addItem(glist, id, useLevels, date, level);
    }

    /**
     * Creates one type-10 item per day, from local midnight of the first source item's day up to
     * the last source item. It must run after all items are parsed, because it reads the first and
     * last dates from sourceItems.
     */
    public final void fillDailyItems() {
        if (sourceItems == null) return;

        TideDate first = getFirstDate(null);
        TideDate last  = getLastDate(null);
        if ((first == null) || (last == null)) return;

        TimeConstants tz = getTimeZone(null);
        TideDate date = new TideDate(first.getYear(), first.getMonth(), first.getDay(), tz);
        // The loop ends at the isAfter check as soon as a day passes the last date; this count,
        // capped at 10000, only bounds the number of iterations.
        long days = (last.millis - date.millis) / (24 * 60 * 60);
        if (days > 10000) days = 10000;

        for (long i = 0; i < days + 10; i++) {
            TideDate day = date.plusDays((int) i);
            if (day.isAfter(last)) break;
            // addItem also adds the daily items to sourceItems, so they reach allItems with the
            // other items.
            eventItems = addItem(eventItems, 10, false, day, Integer.MIN_VALUE);
        }

        // Recording the zone lets refreshDates skip realignment while the offset stays the same.
        timeZone = tz;
    }

    /**
     * Turns the minutes from getTimeZoneOffset into a fixed-offset zone; for example, 120 minutes
     * becomes 7,200,000 ms.
     */
    public final TimeConstants getTimeZone(Context c) {
        PreferencesStorage s = PreferencesStorage.getInstance(c);
        int timeZoneMode = s.getTimeZone();
        int offsetMinutes = getTimeZoneOffset(timeZoneMode);
        return TimeConstants.forOffsetMillis(offsetMinutes * 60 * 1000);
    }

    /**
     * Caches its result in indexBeforeNow until refreshNow or a change of app filter resets it to
     * emptyResult.
     */
    public final Pair getIndexBeforeNow(Context context) {
        AbstractMap list = getFilteredItems(context, false);
        if (list == null) return indexBeforeNow;

        if (((Integer)indexBeforeNow.first == -1)) {
            // The reference time is the now item's time when there is one, else the current UTC
            // time.
            TideDate datePin = (nowItem == null ? TideDate.now(TimeConstants.UTC) : nowItem.time);
            if ((list.size() == 0) || (datePin == null)){
                indexBeforeNow = emptyResult;
            } else {

                int i = 0;
                int iRet = 0;
                DayEvent itemRet = null;
                for (DayEvent item : (Iterable<DayEvent>) list.values()) {
                    // The first item is always a candidate; after it, scanning stops at the first
                    // item not before the reference time. Example: sunrise 06:00, high 08:00, low
                    // 14:00 with 12:00 give index 1 and the high tide; with 05:00 they give index
                    // 0 and the sunrise.
                    if ((!item.time.isBefore(datePin)) && (i != 0)) {
                        break;
                    }
                    // the last high or low tide before now, else the first item
                    if ((i == 0) || (item.type == 2) || (item.type == 1)) {
                        iRet = i;
                        itemRet = item;
                    }
                    i++;
                }
                indexBeforeNow = new Pair(iRet, itemRet);
            }
            Logger4.log(Logger4.tag(this, "TideStation"), "getIndexForFirstItemBeforeNow set to " + indexBeforeNow);
        }
        return indexBeforeNow;
    }

    /**
     * Returns null while allItems is null or empty; otherwise returns a cached filtered list that
     * is rebuilt when needed.
     */
    public final TideItemMap getFilteredItems(Context c, boolean isWidget) {
        AbstractMap list = allItems;
        if (isWidget) {
            if ((list == null) || (list.isEmpty())) return null;
        } else {
            if ((list == null) || (list.isEmpty())) return null;
        }

        // The widget list is filtered to the current local day and is rebuilt when the widget
        // filter flags change or the local day changes.
        if (isWidget) {
            TimeConstants tz = getTimeZone(c);
            TideDate f = TideDate.now(tz);
            TideDate localDate = new TideDate(f.getYear(), f.getMonth(), f.getDay(), tz);
            TideItemMap items = widgetItems;
            if (items != null) {
                if ((PreferencesStorage.getInstance(c).getFilterFlags(c, true) != items.widgetFilterFlags) || (!localDate.isEqual(widgetDate))) {
                    widgetItems = null;
                    items = null;
                }
            }
            if (items == null) {
                // Daily items are realigned before filtering so that day markers fall on local
                // midnight of the chosen zone; refreshNow then inserts the now item into the new
                // list.
                refreshDates(c);
                widgetDate = localDate;
                widgetItems = allItems.filter(localDate, c, true);
                refreshNow(c, true);
                Logger4.log(Logger4.tag(this, "TideStation"), "getItemsFilteredForWidget created new list for widget " + toString());
            }
            return widgetItems;
        } else {
            TideItemMap items = appItems;
            if (items != null) {
                // A change of app filter flags drops both the list and the cached index, since
                // positions in the old list no longer apply.
                if (PreferencesStorage.getInstance(c).getFilterFlags(c, false) != items.appFilterFlags) {
                    indexBeforeNow = emptyResult;
                    items = null;
                    appItems = null;
                }
            }

            if (items == null) {
                refreshDates(c);
                appItems = allItems.filter(null, c, false);
                refreshNow(c, true);
                // The selection is cleared when the new filter hides the selected item, so
                // selectedItem always refers to a shown item.
                if ((appItems != null) && (selectedItem != null)) {
                    if (!appItems.containsKey(selectedItem.getKey())) {
                        setSelectedItem(null);
                    }
                }
                Logger4.log(Logger4.tag(this, "TideStation"), "getItemsFilteredForApp created new list for app " + toString());
            }
            return appItems;
        }
    }

    /**
     * Time of the last entry of sourceItems as given for the context; null when nothing has been
     * parsed.
     */
    public final TideDate getLastDate( Context c) {
        if (sourceItems == null) return null;
        if (sourceItems.isEmpty()) return null;

        return ((DayEvent)sourceItems.lastEntry().getValue()).getTimeForContext(c);
    }

    /**
     * Largest maxValue over all days, or Integer.MIN_VALUE when there are none. An error while
     * reading is logged and the largest value found so far is returned.
     */
    public final int getMaxDayValue() {
        ArrayList list = tideDays;

        if (list.size() <= 0) return Integer.MIN_VALUE;

        int iRet = Integer.MIN_VALUE;
        try {
            for (int i = 0; i < list.size(); i++) {
                TideDay day = (TideDay)list.get(i);
                if (iRet < day.maxValue) iRet = day.maxValue;
            }
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this, "TideStation"), "getTideItemForDate", e);
        }
        return iRet;
    }

    public final TideDate getFirstDate( Context c) {
        if (sourceItems == null) return null;
        if (sourceItems.isEmpty()) return null;

        return ((DayEvent)sourceItems.firstEntry().getValue()).getTimeForContext(c);
    }


    /**
     * Smallest minValue over all days, or Integer.MAX_VALUE when there are none; an error returns
     * the smallest value found so far.
     */
    public final int getMinDayValue(){
        ArrayList list = tideDays;

        if (list.size() <= 0) return Integer.MAX_VALUE;

        int iRet = Integer.MAX_VALUE;
        try {
            for(int i = 0; i < list.size(); i++) {
                TideDay day = (TideDay)list.get(i);
                if (iRet > day.minValue) iRet = day.minValue;
            }
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this, "TideStation"), "getTideItemForDate", e);
        }
        return iRet;
    }

    /**
     * Builds "name, zone label GMT±hours[:minutes], unit", with "?" in place of a missing name or
     * unit.
     */
    public final String getTimeZoneHeader(Context context) {
        // station name
        String result = getName();
        if (TextUtils.isEmpty(result)) result = "?";

        // time zone
        PreferencesStorage ps = PreferencesStorage.getInstance(context);
        int timeZoneSelected = ps.getTimeZone();
        String timeZone = HostActivity.getStringFromStringArray(context, PreferencesStorage.timeUnitResIds, timeZoneSelected);
        if (timeZone == null) timeZone = "";
        // Example: an offset of -330 minutes gives " GMT-", then 5, then ":30", which makes
        // "GMT-5:30"; a whole-hour offset such as 60 gives "GMT+1" with no minutes part.
        int offset = getTimeZoneOffset(timeZoneSelected);
        if (offset >= 0) {
            timeZone +=" GMT+";
        } else {
            timeZone +=" GMT-";
            offset = - offset;
        }
        timeZone += (offset / 60);
        offset = offset % 60;
        if (offset != 0) {
            timeZone += ":" + offset;
        }
        if (!TextUtils.isEmpty(timeZone)) {
            result = MathUtils.join(result , ", ", timeZone);
        }

        // measurement units
        String tideUnits = "?";
        int unit = PreferencesStorage.getInstance(context).getTideUnit(context);
        // Only unit indexes 0 to 3 are looked up; any other value, or a null context, leaves "?".
        if ((unit >= 0) && (unit < 4) && (context != null)) {
            tideUnits = context.getString(PreferencesStorage.distanceUnitResIds[unit]);
        }
        if (!TextUtils.isEmpty(tideUnits)) {
            result = MathUtils.join(result , ", ", tideUnits);
        }
        return result;
    }

    /**
     * A height stored for this key takes priority. Otherwise the preference-wide height is used,
     * read from the stored preference only while its cached field is still NaN. An empty key or
     * any error gives 0.
     */
    public final float getMeasurementHeight(Context c) {
        try {
            String key = this.key;
            if (TextUtils.isEmpty(key)) return 0.0f;
            Float height = (Float)measurementHeights.get(key);
            if (height == null) {
                PreferencesStorage ss = PreferencesStorage.getInstance(c);
                if (Float.isNaN(ss.tideMeasurementHeight)) {
                    ss.tideMeasurementHeight = ss.getFloat("TideGraphMeasurementHeight", 0f);
                }
                height = Float.valueOf(ss.tideMeasurementHeight);
            }
            return  height.floatValue();
        } catch (Throwable e) {
            Logger4.error("TideStation", "getMeasurementHeightStatic", e);
        }
        return 0.0f;
    }

    /**
     * With isForceFromDays, the first tdd day that yields an item for the date is returned.
     * Otherwise the nearest non-daily item of the app list is returned.
     */
    public final DayEvent getItemForDate(final TideDate date, Context context, boolean isForceFromDays) {
        if (date == null) return null;

        if (isForceFromDays) {
            if (tideDays.size() > 0) {
                // data from the tdd days
                try {
                    for (int i = 0; i < tideDays.size(); i++) {
                        TideDay d = (TideDay) tideDays.get(i);
                        DayEvent dayRet = d.getItemForDate(date, this);
                        if (dayRet != null) return dayRet;
                    }
                } catch (Throwable e) {
                    Logger4.error(Logger4.tag(this, "TideStation"), "getTideItemForDate", e);
                }
            }
        } else {
            // nearest item of the app list, daily items skipped
            AbstractMap list = getFilteredItems(context, false);
            if ((list == null) || (list.isEmpty())) return null;

            try {

                DayEvent dayRet = null;
                long minDiff = Long.MAX_VALUE;
                // Ties keep the earlier entry in map order, and an exact match ends the scan at
                // once. Example: items at 08:00 and 14:00 with a date of 11:00 are both 3 hours
                // away, so the 08:00 item is returned.
                for (final Map.Entry<Long, DayEvent> entry : (Iterable<Map.Entry<Long, DayEvent>>) list.entrySet()) {
                    if (entry.getValue().type != 10) {
                        long timeDiff = entry.getValue().time.millis - date.millis;
                        if (timeDiff < 0) timeDiff = -timeDiff;
                        if (minDiff > timeDiff) {
                            minDiff = timeDiff;
                            dayRet = entry.getValue();
                            if (minDiff == 0) {
                                return dayRet;
                            }
                        }
                    }
                }

                return dayRet;

            } catch (Throwable e) {
                Logger4.error(Logger4.tag(this, "TideStation"), "getTideItemForDate", e);
            }
        }

        return null;
    }

    // offset in minutes for the selected time zone mode
    public final int getTimeZoneOffset(int timeZoneId) {
        // Mode 1 uses the device zone, mode 2 uses UTC, and any other mode uses the station's
        // tdtzoff value. The working value is in seconds and is divided by 60 at the end. Example:
        // a device offset of +120 minutes gives 7200 seconds and returns 120.
        int timeZoneRet = timeZoneOffset;
        switch(timeZoneId) {
            case 1: {
                // The device offset is kept in LocaleUtils and computed here only while that field
                // is still Integer.MIN_VALUE.
                if (LocaleUtils.offsetMinutes == Integer.MIN_VALUE) {
                    final TimeConstants t = TimeConstants.getDefault();
                    if (t != null)
                        LocaleUtils.offsetMinutes = t.getOffset(System.currentTimeMillis()) / (60 * 1000);
                }
                timeZoneRet = 60 * ((LocaleUtils.offsetMinutes != Integer.MIN_VALUE) ? LocaleUtils.offsetMinutes : 0);
                break;
            }
            case 2: {
                timeZoneRet = 0; break;
            }
        }
        return (timeZoneRet / 60);
    }

    /**
     * True only when the date lies between the first and last source item times and also inside
     * the begin-to-end span of some tdd day.
     */
    public final boolean hasItemAfter(Context context, final TideDate date) {
        ArrayList list = tideDays;

        TideDate dateLast = getLastDate(context);
        if ((dateLast == null) || (date.isAfter(dateLast)))
            return false;

        TideDate dateFirst = getFirstDate(context);
        if ((dateFirst == null) || (date.isBefore(dateFirst)))
            return false;

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TideDay day = (TideDay)list.get(i);
                if ((day.begin == null) || (date.isBefore(day.begin)))
                    continue;

                int x = day.getCount();
                if ((day.end == null) && (day.begin != null) && (x > 0)) {
                    // the end of the day is taken from its last item
                    day.end = day.getDateAt(x - 1);
                }

                // Days that do not cover the date are skipped; the first day that covers it ends
                // the search with true.
                if ((day.end == null) || (date.isAfter(day.end)))
                    continue;
                return true;
            }
        }
        return false;
    }

    @Override
    public final BitmapDescriptor getBitmap(Resources rs) {
        BitmapDescriptor res = null;
        Bitmap bm = null;
        try {
            boolean bSelected   = super.selected;
            boolean bLoaded     = isLoaded();
            boolean bHighlighted= super.highlighted;

            int iTextHeight = 100;
            int iTextWidth = 75;
            if (rs != null) iTextHeight = rs.getDimensionPixelSize(markerHeightId);
            if (rs != null) iTextWidth = rs.getDimensionPixelSize(markerWidthId);

            // Selected or highlighted markers grow by a quarter using integer division, so 75 by
            // 100 becomes 93 by 125.
            if (bSelected || bHighlighted) {
                iTextHeight += iTextHeight / 4;
                iTextWidth += iTextWidth / 4;
            }
            final String key = getBitmapDescriptorKey(iTextWidth, iTextHeight, bSelected, bLoaded, bHighlighted);
            res = (BitmapDescriptor) descriptorCache.get(key);
            // Without resources nothing can be decoded, so a cache miss then returns null.
            if ((res != null) || (rs == null)) return res;

            // Selection takes priority over highlighting, and the resulting index selects the icon
            // in tideIconIds.
            int i = (bLoaded ? 1 : 0);
            if (bSelected) {
                i = 4;
            } else {
                if (bHighlighted) {
                    if (bLoaded)
                        i = 3;
                    else
                        i = 2;
                }
            }

            if ((i < 0) || (i >= tideIconIds.length)) return null;
            bm = BitmapFactory.decodeResource(rs, tideIconIds[i]);

            if ((iTextHeight > 1) && (iTextWidth > 1)) {
                bm = (bm == null ? null : Bitmap.createScaledBitmap(bm, iTextWidth, iTextHeight, false));
            }

            res = (bm == null ? null: BitmapDescriptorFactory.fromBitmap(bm));
            descriptorCache.put(key, res);
            return res;
        } catch (Exception e) {
            Logger4.error(Logger4.tag(this, "TideStation"), "getBitmapDescriptor", e);
        }

        return null;
    }

    @Override
    public final String getBitmapDescriptorKey(int textWidth, int textHeight, boolean bSelected, boolean bLoaded, boolean bHighlighted) {
        int i = (bLoaded ? 1 : 0);
        final StringBuilder sb = new StringBuilder();
        if (bSelected) {
            i = 4;
        } else {
            if (bHighlighted) {
                if (bLoaded)
                    i = 3;
                else
                    i = 2;
            }
        }

        return sb.append(i).append('_').append(textWidth).append('_').append(textHeight).append("_0_").toString();
    }

    @Override
    public final boolean parseFromXml(XmlPullParser aparser, String xml) {
        if (aparser == null) {
            Logger4.error(Logger4.tag(this, "TideStation"), "parse empty xml", null);
            return false;
        }

        long msTotal = System.currentTimeMillis();
        long msDecode = 0, msAdd = 0, msParsing = 0, msNew = 0, msJustParse = 0;
        try {
            aparser.setInput(new StringReader(xml));

            int eventType = aparser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {

                String tag = aparser.getName();
                // Start-of-document events and events without a tag name, such as text, are
                // skipped.
                if ((eventType == XmlPullParser.START_DOCUMENT) ||
                        (TextUtils.isEmpty(tag))) {
                    eventType = aparser.next();
                    continue;
                }

                if ((eventType == XmlPullParser.START_TAG) && ((TextUtils.equals("tdm", tag)) || (TextUtils.equals("tdg", tag)) || (TextUtils.equals("tdastro", tag)))) {
                    double dLat = AgreementUtils.parseDouble(aparser.getAttributeValue(null, "tdlat"));
                    double dLon = AgreementUtils.parseDouble(aparser.getAttributeValue(null, "tdlon"));

                    setLatitude(dLat);
                    setLongitude(dLon);

                    String tdtzid = aparser.getAttributeValue(null, "tdtzid");

                    int iTimeZoneOffset = Integer.MIN_VALUE;
                    iTimeZoneOffset = AgreementUtils.parseInt(aparser.getAttributeValue(null, "tdtzoff"), Integer.MIN_VALUE);
                    // A missing tdtzoff keeps the offset already held.
                    if (iTimeZoneOffset != Integer.MIN_VALUE) {
                        timeZoneOffset = iTimeZoneOffset;
                    }
                    double tddst = AgreementUtils.parseDouble(aparser.getAttributeValue(null, "tddst"));

                    String name = aparser.getAttributeValue(null, "tdnm");
                    if (!TextUtils.isEmpty(name)) {
                        setFullName(name);
                    }

                    if ((TextUtils.equals("tdm", tag)) || (TextUtils.equals("tdg", tag))){
                        diffMinutes = AgreementUtils.parseInt(aparser.getAttributeValue(null, "diffMinutes"), 0);
                        heightMultiplier = AgreementUtils.parseInt(aparser.getAttributeValue(null, "HeightMult"), 0);
                        heightAdd = AgreementUtils.parseInt(aparser.getAttributeValue(null, "HeightAdd"), 0);
                    }

                } else if ((eventType == XmlPullParser.START_TAG) && (TextUtils.equals("tdh", tag))) {
                    // Each event tag feeds its own map; the id is the DayEvent type: 1 high, 2
                    // low, 3 sunrise, 4 sunset, 5 moonrise, 6 moonset.
                    highTides = parseItem(highTides, 1, true, aparser);
                } else if ((eventType == XmlPullParser.START_TAG) && (TextUtils.equals("tdl", tag))) {
                    lowTides = parseItem(lowTides, 2, true, aparser);
                } else if ((eventType == XmlPullParser.START_TAG) && (TextUtils.equals("tmr", tag))) {
                    moonrises = parseItem(moonrises, 5, false, aparser);
                } else if ((eventType == XmlPullParser.START_TAG) && (TextUtils.equals("tms", tag))) {
                    moonsets = parseItem(moonsets, 6, false, aparser);
                } else if ((eventType == XmlPullParser.START_TAG) && (TextUtils.equals("tsr", tag))) {
                    sunrises = parseItem(sunrises, 3, false, aparser);
                } else if ((eventType == XmlPullParser.START_TAG) && (TextUtils.equals("tss", tag))) {
                    sunsets = parseItem(sunsets, 4, false, aparser);
                } else if ((eventType == XmlPullParser.START_TAG) && (TextUtils.equals("tdd", tag))) {
                    long msT = System.currentTimeMillis();
                    // A new day starts with value size 0 unless tdsz supplies one, and with min
                    // and max set to opposite extremes.
                    TideDay day = new TideDay();
                    day.valueSize = 0;
                    day.minValue = Integer.MAX_VALUE;
                    day.maxValue = Integer.MIN_VALUE;
                    day.station = this;
                    TideDate date = AgreementUtils.parseDate(aparser.getAttributeValue(null, "tdbeg"));
                    if (date != null) {
                        // tdd begin times get the same minute shift as tide items, so the level
                        // series lines up with them.
                        if ((diffMinutes != 0) && (diffMinutes != 0)) {
                            long result = date.plusMinutes(diffMinutes).millis;
                            date = date.withMillis(result);
                        }
                        day.begin = date;
                    }
                    int tdsz = AgreementUtils.parseInt(aparser.getAttributeValue(null, "tdsz"), Integer.MIN_VALUE);
                    if (tdsz != Integer.MIN_VALUE) day.valueSize = tdsz;
                    int tdst = AgreementUtils.parseInt(aparser.getAttributeValue(null, "tdst"), Integer.MIN_VALUE);
                    // nextText reads the element's text and leaves the parser on its end tag, so
                    // the next() at the bottom of the loop moves past this element.
                    String text = aparser.nextText();
                    msNew = msNew + (System.currentTimeMillis() - msT);
                    if (!TextUtils.isEmpty(text)) {
                        ArrayList listVals = null;
                        long ms1 = System.currentTimeMillis();
                        // A single leading line break is removed before decoding.
                        if (text.length() > 1) {
                            if (text.charAt(0) == '\r' || text.charAt(0) == '\n') {
                                text = text.substring(1);
                            }
                        }
                        long ms2 = System.currentTimeMillis();
                        listVals = Base64ValueDecoder.decodeValues(day.valueSize, text);
                        long ms3 = System.currentTimeMillis();

                        day.setValues(listVals);
                        long ms4 = System.currentTimeMillis();
                        // Days with no values or with no begin time are not kept.
                        if ((day.getCount() > 0) && (day.begin != null)) {
                            // keep the days sorted by their begin date
                            boolean isInserted = false;
                            // Example: with days beginning at A and C and a new day at B, A is
                            // passed and B is inserted before C. A day whose begin equals an
                            // existing one is dropped, and a day after all others is appended.
                            for (int i = 0; i < tideDays.size(); i++) {
                                TideDay t = (TideDay) tideDays.get(i);
                                if ((t != null) && (t.begin != null)) {
                                    if (t.begin.isEqual(day.begin)) {
                                        isInserted = true;
                                        break;
                                    }
                                    if (!day.begin.isBefore(t.begin)) {
                                        continue;
                                    }
                                }
                                tideDays.add(i, day);
                                isInserted = true;
                                break;
                            }
                            if ((!isInserted))
                                tideDays.add(day);
                        }
                        long ms5 = System.currentTimeMillis();
                        // These timing totals are used only in the log line below.
                        msParsing = msParsing + (ms5 - ms4);
                        msAdd = msAdd + (ms4 - ms3);
                        msDecode = msDecode + (ms3 - ms2);
                        msJustParse = msJustParse + (ms2 - ms1);
                    }
                }

                eventType = aparser.next();
            }

            // Order matters here: daily items need the final first and last dates, updateDates
            // needs the days to fill in missing levels, and allItems is copied only after both.
            fillDailyItems();

            updateDates();

            // When sourceItems is null or empty, the previous allItems stays. Otherwise both
            // filtered lists are dropped, so getFilteredItems rebuilds them from the new copy.
            if ((sourceItems != null) && (!sourceItems.isEmpty()))
            {
                TideItemMap items = new TideItemMap(0);
                items.appFilterFlags = 0;
                items.widgetFilterFlags = 0;
                if (sourceItems != null) {
                    items.putAll(sourceItems);
                }
                allItems = items;
                appItems = null;
                widgetItems = null;
            }

            // Forced so the now item is recomputed against the new data; it also becomes the
            // selection when nothing is selected.
            refreshNow(null, true);
            if (selectedItem == null) {
                setSelectedItem(nowItem);
            }

            this.xml = xml;
            modified = true;

            Logger4.log(Logger4.tag(this, "TideStation"), "parse mHi count=" + (highTides == null ? "null" : Integer.valueOf(highTides.size())) + Logger4.elapsed(msTotal) + " timeParseItems=" + msJustParse + " / " + msDecode + " / " + msAdd + " / " + msParsing + " / " + msNew + " " + key);

            return true;
        } catch (Throwable e) {
            // A failure is logged with the XML cut to 15000 characters and returns false; items
            // added to the maps before the failure stay there.
            Logger4.error(Logger4.tag(this, "TideStation"), "parse failed: " + Logger4.truncate(15000, xml), e);
        }

        return false;
    }

    /**
     * Requests the range unless it is already covered. Both ends are formatted in UTC to the whole
     * hour, and the response goes to a LoadResultHandler that receives isFirst and the listener.
     */
    public final boolean loadFromInternet(TideDate dateFrom, TideDate dateTo, boolean isForce, boolean isFirst, Context context, RefreshResultListener listener) {
        if (TextUtils.isEmpty(key)) {
            Logger4.log(Logger4.tag(this, "TideStation"), "loadFromInternet false. wrong params. " + toString());
            return false;
        }

        if ((!isForce) && (isRangeLoaded(context, dateFrom, dateTo))) {
            Logger4.log(Logger4.tag(this, "TideStation"), "loadFromInternet skipped: " + "isLoaded already from=" + DateFormatter.standard.format(dateFrom) + " to=" + DateFormatter.standard.format(dateTo) +  " " + toString());
            return false;
        }

        // The formatter is created lazily and shared through LocaleUtils.
        if (LocaleUtils.isoHourFormatter == null) {
            LocaleUtils.isoHourFormatter = new DateFormatter("yyyy-MM-dd'T'HH:00:00");
        }
        String dateFromStr = LocaleUtils.isoHourFormatter.format(dateFrom.withZone(TimeConstants.UTC));
        if (LocaleUtils.isoHourFormatter == null) {
            LocaleUtils.isoHourFormatter = new DateFormatter("yyyy-MM-dd'T'HH:00:00");
        }
        String dateToStr = LocaleUtils.isoHourFormatter.format(dateTo.withZone(TimeConstants.UTC));

        // A "%_" in the key is sent as "%25_", so the percent sign reaches the server as a literal
        // character.
        String url = String.format(Locale.US, "app://tide.example/tideservices.aspx?mode=gas&loc=" +
                "%1$s&start=%2$s&end=%3$s", key.replace("%_", "%25_"), dateFromStr, dateToStr);

        // the same request again waits a little
        long waitDelay = 0;
        // A repeated identical non-forced URL passes 5000 ms to isRefreshNeeded, while a new URL
        // passes 0. An earlier request that reports no refresh needed blocks this one.
        if ((!isForce) && (lastUrl != null) && (lastUrl.compareTo(url) == 0)) {
            waitDelay = 5000;
        }

        if ((loadRequest != null) && (!loadRequest.isRefreshNeeded(waitDelay))) {
            Logger4.log(Logger4.tag(this, "TideStation"), "loadFromInternet false: mBsvRequest.isRefreshNeeded() waitDelay=" + waitDelay + " " + toString());
            return false;
        }

        // lastUrl and loadRequest are replaced before sending, so the next call compares against
        // this request.
        lastUrl = url;

        loadRequest = new BsvRequestSender();

        return loadRequest.sendRequest(this, context, url, new LoadResultHandler(isFirst, this, context, listener), 0);
    }

    public final boolean isRangeLoaded(Context context, TideDate from, TideDate to) {
        // Only the two ends of the range are tested with hasItemAfter.
        return ((hasItemAfter(context, from)) && (hasItemAfter(context, to)));
    }

    /**
     * Refuses while a request or a file load is in progress. On first use it tries the cache file
     * on a background thread; otherwise it requests from the network unless the check range is
     * already covered.
     */
    public final boolean refresh(TideDate dateFrom, TideDate dateTo, final boolean force, final boolean isFirst, Context context, RefreshResultListener listener) {
        if (TextUtils.isEmpty(key)) {
            Logger4.log(Logger4.tag(this, "TideStation"), "refresh false: mKey is null " + toString());
            return false;
        }

        boolean isLoading = isRequestPending();
        boolean isLoadingFromFile = loading;
        if ((isLoading) || (isLoadingFromFile)) {
            Logger4.log(Logger4.tag(this, "TideStation"), "refresh false: isLoading= " + isLoading + " isLoadingFromFile=" + isLoadingFromFile + " " + toString());
            return false;
        }

        HostActivity host = HostActivity.getStaticThis();
        if (host != null) {
            host.isBackground();
        }

        // By default the check range is now ±12 hours and the request range is now ±24 hours.
        TideDate v = TideDate.now(TimeConstants.UTC);

        // range that must already be loaded
        TideDate checkFrom = (dateFrom == null ? v.plusMinutes(-12*60) : dateFrom);
        TideDate checkTo = (dateTo == null ? v.plusMinutes(12*60) : dateTo);

        // range to request: at least from a day ago to a day ahead
        TideDate loadFrom = v.plusMinutes(-24*60);
        TideDate loadTo = v.plusMinutes(24*60);
        // Explicit dates can only widen the request range. A dateFrom two days back replaces
        // loadFrom, but one an hour back is later than now minus 24 hours and is ignored; dateTo
        // is considered only when dateFrom is given.
        if (dateFrom != null) {
            if (!dateFrom.isAfter(loadFrom)) loadFrom = dateFrom;
            if ((dateTo != null) && (!dateTo.isBefore(loadTo))) loadTo = dateTo;
        }

        // The cache file is tried only before any load attempt and while no data is present;
        // flagged limits this to one asynchronous attempt.
        if ((!loadAttempted) && (!isLoaded())) {
            Logger4.log(Logger4.tag(this, "TideStation"), "refresh will loadFomFileAsync " + toString());
            TideStationRefresher loadTask = new TideStationRefresher(this, force, context, checkFrom, checkTo, listener, loadFrom, loadTo, isFirst);

            try {
                File f = null;
                if (flagged) {
                    Logger4.log(Logger4.tag(this, "TideStation"), "loadFomFileAsync skip. already loaded async. " + getKeyText());
                } else {
                    flagged = true;
                    if (loadAttempted) {
                        Logger4.log(Logger4.tag(this, "TideStation"), "loadFomFileAsync skip. already loaded sync. " + getKeyText() + " mTryToLoadFromFile=" + loadAttempted + " isLoadingFromFile=" + loading);
                    } else if (loading) {
                        Logger4.log(Logger4.tag(this, "TideStation"), "loadFomFileAsync skip. already loading " + getKeyText());
                    } else {
                        try {
                            String fileName = getFileName();
                            if (!((fileName == null) || (context == null))) {
                                f = new File(context.getCacheDir(), fileName);
                            }
                        } catch (Throwable e) {
                            Logger4.error(Logger4.tag(this, "TideStation"), "getFile", e);
                        }
                        if (f == null) {
                            Logger4.log(Logger4.tag(this, "TideStation"), "loadFomFileAsync wrong file " + getKeyText());
                        } else {
                            if (f.exists()) {
                                // loading is set before the thread starts, so concurrent refresh
                                // calls return false until the file load ends.
                                loading = true;

                                Thread t = new Thread(new StationRunnable(this, context, loadTask, 1));
                                t.start();

                                // The file load continues with loadTask, which carries both
                                // ranges, the force flag and the listener.
                                return true;
                            } else {
                                Logger4.log(Logger4.tag(this, "TideStation"), "loadFomFileAsync not exist " + getKeyText());
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                Logger4.error(Logger4.tag(this, "TideStation"), "loadFomFileAsync " + getKeyText(), e);
            }

            // Every case where the file is not used, including errors, falls through to a network
            // request.
            Logger4.log(Logger4.tag(this, "TideStation"), "refresh will loadFromInternet " + toString());
            return loadFromInternet(loadFrom, loadTo, force, isFirst, context, listener);
        }

        if ((force) || (!isRangeLoaded(context, checkFrom, checkTo))) {
            Logger4.log(Logger4.tag(this, "TideStation"), "refresh will loadFromInternet " + toString());
            return loadFromInternet(loadFrom, loadTo, force, isFirst, context, listener);
        } else {
            Logger4.log(Logger4.tag(this, "TideStation"), "refresh OK. loadFromInternet skip: isLoaded already from=" + checkFrom + " to=" + checkTo +  " " + toString());
            // When the range is already covered, the listener is told of success at once, without
            // a request.
            if (listener != null)
                listener.onResult(true, this, null);

            return true;
        }
    }


    @Override
    public final String getTag() {
        return Logger4.tag(this, "TideStation");
    }

    // moves the daily items to the current time zone
    public final void refreshDates(Context context) {
        // Nothing happens until fillDailyItems has created the daily items.
        if (eventItems == null) return;

        TimeConstants tz = getTimeZone(context);
        if ((timeZone != null) && (tz != null)) {
            long now = System.currentTimeMillis();
            // Zones are compared by their offset at the current instant; equal offsets mean no
            // realignment is needed.
            if (tz.getOffset(now) == timeZone.getOffset(now)) return;
        }
        timeZone = tz;

        for (DayEvent item : (Iterable<DayEvent>) eventItems.values()) {
            TideDate d = item.time;
            // Each day keeps its calendar date and is rebuilt at midnight of the new zone; the
            // cached time and key are cleared so they are derived again from the new time.
            item.time = new TideDate(d.getYear(), d.getMonth(), d.getDay(), tz);
            item.cachedTime = null;
            item.cachedKey = 0;
        }
        Logger4.log(Logger4.tag(this, "TideStation"), "refreshDates to " + tz.id);
    }

    @Override
    public final String getDescription(HostActivity activity) {
        try {
            String header = getTimeZoneHeader(activity);
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(header)) {
                sb.append(header);
            }
            sb.append("\n");
            String status = getStatusText(activity, hasItemAfter(activity, new TideDate()), isRequestPending());
            if (!TextUtils.isEmpty(status)) {
                sb.append(status);
                sb.append("\n");
            }

            ArrayList list = new ArrayList();
            list.clear();
            AbstractMap items = getFilteredItems(activity, true);
            if (items != null) {
                list.addAll(items.values());
            }
            for (int i = 0; i < list.size(); i++) {
                DayEvent item = (DayEvent) list.get(i);
                int type = item.type;
                String line;
                // Types 7 to 9 are framed with arrows, type 10 daily items become date headings,
                // and empty lines are skipped.
                if ((type == 7) || (type == 8) || (type == 9)) {
                    line = ">>>> " + item.getFullText(activity, true) + " <<<< ";
                } else if (type == 10) {
                    line = "=== " + LocaleUtils.getDateText(item.getTimeForContext(activity)) + " ===";
                } else {
                    line = item.getFullText(activity, true);
                }
                if (TextUtils.isEmpty(line)) continue;
                sb.append(line);
                sb.append("\n");
            }

            return sb.append("\n").append(activity.getString(R.string.Attention)).append(": ")
                    .append(activity.getString(R.string.Risk_disclaimer)).append("\n")
                    .append(PreferencesStorage.getInstance(activity).getAppName()).append(": ")
                    .append(AppInfo.getVersionName(activity)).append("\n").toString();
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this, "TideStation"), "getDescriptionForShare", e);
            return null;
        }
    }

    /**
     * Needs both source items and tdd days; when either is empty, widgetDateMarker is left
     * unchanged.
     */
    public final void updateDates() {
        ArrayList list = tideDays;
        AbstractMap items = sourceItems;

        if ((items == null) || (list == null) || (items.isEmpty()) || (list.size() <= 0))
            return;

        // Starting from time 0 means v ends as the latest item time.
        TideDate v = new TideDate(0L);

        for (DayEvent item: (Iterable<DayEvent>)items.values()) {
            if (item == null) continue;
            if ((item.time != null) && (item.time.isAfter(v))) {
                v = item.time;
            }
            // items without a level take it from the tdd days
            if (item.value == Integer.MIN_VALUE) {
                // The first day that gives a level wins; if none does, the item keeps
                // Integer.MIN_VALUE.
                for (int i = 0; i < list.size(); i++) {
                    TideDay day = (TideDay) list.get(i);
                    if (day != null) {
                        DayEvent d1 = day.getItemForDate(item.time, day.station);
                        int v1 = ((d1 == null) ? Integer.MIN_VALUE : d1.value);
                        if (v1 != Integer.MIN_VALUE) {
                            item.value = v1;
                            break;
                        }
                    }
                }
            }
        }

        widgetDateMarker = v;
    }

    /**
     * Recomputes the now item from the tdd days and puts it back into both filtered lists. Without
     * force it returns early while both preferences are unchanged and the now item is on the same
     * day as the current time.
     */
    public final void refreshNow(Context c, boolean isForce) {
        try {
          final long l = System.currentTimeMillis();
          if (!isLoaded()){
              return;
          }

          TideDate v = TideDate.now(TimeConstants.UTC);

          boolean isShowNowWidget = PreferencesStorage.getInstance(c).isNowVisible(true);
          boolean isShowNowApp = PreferencesStorage.getInstance(c).getBoolean("ShowTideNowApp", true);

          if ((!isForce) && (nowItem != null) && (showNowWidget == isShowNowWidget) && (showNowApp == isShowNowApp) && (nowItem.isSameDay(v)))
              return;


          showNowApp = isShowNowApp;
          showNowWidget = isShowNowWidget;

          // When no day covers the current time, a type-7 item with no level is made for the
          // current time.
          DayEvent item = getItemForDate(v, c, true);
          if (item == null) {
              item = new DayEvent(7, v, Integer.MIN_VALUE, this);
          }

          String op;
          if (nowItem == null) {
              nowItem = new DayEvent(item);
              op = "created mTideItemNow";
          } else {
              String result;
              if (appItems != null) {
                  // The old entry is removed by the key it was stored under, before copyFrom
                  // changes the item.
                  DayEvent d = (DayEvent) appItems.remove(nowItem.getKey());
                  result = "updated ItemsFilteredApp Old=" + (d == null ? "null" : d.toString());
              } else {
                  result = "ItemsFilteredApp is null ";
              }

              if (widgetItems != null) {
                  DayEvent d = (DayEvent) widgetItems.remove(nowItem.getKey());
                  op = result + " updated mItemsFilteredWidget Old=" + (d == null ? "null" : d.toString());
              } else {
                  op = result + " mItemsFilteredWidget is null ";
              }
              // The selected flag is restored after the copy, so a selected now item stays
              // selected.
              boolean sel = nowItem.selected;
              nowItem.copyFrom(item);
              nowItem.selected = sel;
          }

          if (nowItem != null) {
              // A type of -1 after copying is turned into the now type 7.
              if (nowItem.type == -1) {
                  nowItem.type = 7;
                  nowItem.cachedOffset = 0;
              }
              // Insertion follows the two show-now preferences, so when one is off, the now item
              // is removed from that list above and not added back.
              if ((appItems != null) && (nowItem != null) && (showNowApp))
                  appItems.add(nowItem);

              if ((widgetItems != null) && (nowItem != null) && (showNowWidget))
                  widgetItems.add(nowItem);
          }

          // Any change to the lists invalidates the cached index before now.
          indexBeforeNow = emptyResult;

          final long lNow = System.currentTimeMillis();
          Logger4.log(Logger4.tag(this, "TideStation"), "refreshNow time=" + (lNow - l) + " isShowNowWidget=" + isShowNowWidget + " isShowNowApp=" + isShowNowApp + " mItemsFilteredApp=" + (appItems == null ? "null" : appItems.size()) + " " + op + " " + (nowItem == null ? "null" : nowItem.toString()));
      } catch (Throwable e) {
          Logger4.error(Logger4.tag(this, "TideStation"), "refreshNow", e);
      }
    }

    /**
     * Keeps at most one item flagged as selected.
     */
    public final void setSelectedItem(DayEvent item) {
        if (selectedItem!= null) {
            selectedItem.selected = false;
        }
        if (item != null) {
            item.selected = true;
        }
        selectedItem = item;
    }

    @Override
    public final String getExtraXmlAttributes() {
        // Written with four decimals in US format, so parseSubclassXml can read it back with
        // Float.parseFloat.
        return String.format(Locale.US, "measurementHeight=\"%.4f\"", Float.valueOf(getMeasurementHeight(null)));
    }

    public final void storeMeasurementHeight(float measurementHeight) {
        try {
            String key = this.key;
            // NaN is ignored, so a missing attribute does not overwrite a stored height.
            if ((!TextUtils.isEmpty(key)) && (!Float.isNaN(measurementHeight))) {
                measurementHeights.put(key, Float.valueOf(measurementHeight));
            }
        } catch (Throwable e) {
            Logger4.error("TideStation", "getMeasurementHeightStatic", e);
        }
    }

    @Override
    public final MarkerOptions createMarkerOptions(Resources rs, MapBaseActivity context) {
        // Returns null when the station has no valid position.
        if (hasValidLocation()) {
            LatLng latLng = getLatLng();
            if (latLng != null) {
                // An anchor of 0.5, 0.99 puts the bottom centre of the icon on the position.
                return new MarkerOptions()
                        .position(latLng)
                        .title(GeoPoint.getDisplayName(this, context))
                        .alpha(0.8f)
                        .zIndex(0f)
                        .icon(getBitmap(rs))
                        .anchor(0.5f, 0.99f);
            }
        }
        return null;
    }

    @Override
    public final String toString(){
        return
            GeoPoint.getDisplayName(this, null) +
            " loaded=" + isLoaded() +
            " modified=" + modified +
            " xml=" + (xml == null ? "null" : xml.length()) +
            " items=" + (allItems == null ? "null" : allItems.size()) +
            " arrayListGraph=" + (tideDays == null ? "null" : tideDays.size());
    }

    @Override
    public final String getLabel(MapBaseActivity activity, int type, Resources resources) {
        boolean adsAllowed = PreferencesStorage.getInstance(activity).isAdsAllowed();
        String label = null;
        if (!isLoaded()) {
            if ((type == 0) && (resources != null)) {
                refresh(new TideDate(), new TideDate().plusDays(1), false, false, activity, null);
                return resources.getString(adsAllowed ? R.string.loading_short : R.string.id_ProFastDataLoading);
            }
        }

        if (((type != 0) && (type != 1)) || (resources == null)) return label;

        boolean isLoading = loading;
        // A request counts as loading when isRefreshNeeded(5000) reports no refresh needed. While
        // loading, and only when ads are not allowed, a loading text or null is returned instead
        // of data.
        if ((!isLoading) && (loadRequest != null)) {
            isLoading = !loadRequest.isRefreshNeeded(5000);
        }
        if ((isLoading) && (!adsAllowed)) {
            showsLoadingLabel = true;
            if (type == 0) {
                return resources.getString(R.string.id_ProFastDataLoading);
            }
            return label;
        }
        showsLoadingLabel = false;

        if (type == 0) {
            if (nowItem != null) {
                label = nowItem.getFullText(activity, false);
            }
        } else {
            Resources res = activity.getResources();
            if ((res == null) || (nowItem == null)) return label;

            // the next high or low tide from now
            TideDate v = nowItem.time;
            AbstractMap items = allItems;
            DayEvent dayFound = null;
            if ((items != null) && (items.size() != 0) && (v != null)) {
                // Takes the first high or low tide in allItems order whose time is at or after the
                // now item's time.
                for (DayEvent item : (Iterable<DayEvent>) items.values()) {
                    if (((item.type == 2) || (item.type == 1)) && (!item.time.isBefore(v))) {
                        dayFound = item;
                        break;
                    }
                }
            }

            if (dayFound != null) {
                label = dayFound.getFullText(activity, false);
            }
        }

        return label;
    }

    @Override
    public final boolean isLoaded() {
        // Loaded means allItems holds at least one item; parsed days alone do not count.
        if (allItems == null) {
            return false;
        } else {
            return (allItems.size() > 0);
        }
    }

    @Override
    public final boolean isRequestPending() {
        if (!super.isRequestPending()) {
            return false;
        }
        return true;
    }
}
