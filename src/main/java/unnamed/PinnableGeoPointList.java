/*
 * Keeps an ordered, bounded list of geo points in which pinned points stay ahead of unpinned ones,
 * mirrored by key in the stations map inherited from StationFinder. Points arrive one at a time
 * through addItem or addAndSave. They can also be bulk-loaded by loadFromFile and parseFromXml,
 * which replace both the list and the map. Every edit sets hasChanged, and all edits except
 * addItem then call saveAsync, which clears the flag and starts a DispatchingRunnable on a new
 * thread. Most methods log failures and return -1, false or null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.Galrarel.Map.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public abstract class PinnableGeoPointList
        extends StationFinder
        implements IndexNavigation, ResponseListenerType {
    /**
     * Holds points with the pinned ones first. It is null until the first add or parse, so readers
     * treat null as an empty list.
     */
    public ArrayList items;

    /**
     * addItem drops at most one trailing entry per add to stay within this size, so a longer list
     * loaded by parsing stays longer.
     */
    public final int maxSize = 50;
    /**
     * parseFromXml stops reading once this many distinct points have been collected.
     */
    public final int maxParseCount = 1000;
    public String title;
    public BsvRequestSender callback;
    /**
     * The file that loadFromFile reads.
     */
    public String fileName = "BsvGeoPoints.txt";
    public String lastUrl;

    // the search dialog's query for a filter; a list with no online search has none
    public String getSearchUrl(String filter) {
        return null;
    }

    @Override
    public abstract String getLogTag();

    public abstract String resolveFileName(String name);

    /**
     * Inserts a point, or replaces the one with the same key, and rejects a null point or empty
     * key with false. A replaced entry is removed first, and if the new point has no valid
     * location it inherits the old coordinates. The new point is then placed at the top when
     * pinned, otherwise at the first unpinned slot, and is registered in stations. The result is
     * false only when the key already sat at index 0, or on error. For example, replacing the
     * entry at index 3 returns true.
     */
    public final boolean addItem(GeoPoint geoPoint) {
        try {
            if (geoPoint == null || TextUtils.isEmpty(geoPoint.key)) {
                return false;
            }

            int position = -1;

            if (items == null) {
                items = new ArrayList();
            } else {
                position = indexOfKey(geoPoint.key);
            }

            if (position >= 0) {
                GeoPoint old = (GeoPoint) items.remove(position);
                if ((old != null) && (!geoPoint.hasValidLocation()) && (old.hasValidLocation())) { // keep the old location when the new point has none
                    geoPoint.setLatitude(old.latitude);
                    geoPoint.setLongitude(old.longitude);
                }
            }

            // With maxSize 50 and 50 items left after any replacement, needToRemoveCount is 1. The
            // last item then leaves both the list and the map, so the insert brings the size back
            // to 50.
            int needToRemoveCount = items.size() - maxSize + 1;
            if ((needToRemoveCount > 0) && (maxSize > 0)) {
                GeoPoint geoPointRemove = (GeoPoint) items.get(items.size() - 1);
                stations.remove(geoPointRemove.key);
                items.remove(items.size() - 1);
            }

            // Unpinned points go right after the pinned block, which keeps all pinned points ahead
            // of the unpinned ones.
            int positionAdd = geoPoint.isPinned() ? 0 : firstUnpinnedPosition();
            if (positionAdd < 0) {
                positionAdd = 0;
            }

            items.add(positionAdd, geoPoint);

            addStation(geoPoint, false, null);
            // Marks the list dirty but does not save. addAndSave is the caller that triggers the
            // save.
            hasChanged = true;

            return position != 0;
        } catch (Throwable e) {
            Logger4.error(getLogTag(), "addToList", e);
            return false;
        }
    }

    /**
     * Searches from the end for an exact key match, treating a null stored key as empty. It
     * returns -1 for a null list or key, for no match, or on error.
     */
    public final int indexOfKey(String key) {
        if ((items == null) || (key == null)) {
            return -1;
        }

        try {
            for (int i = items.size() - 1; i >= 0; i--) {
                String s = ((GeoPoint) items.get(i)).key;
                if (s == null) {
                    s = "";
                }
                if (s.compareTo(key) == 0) {
                    return i;
                }
            }
            return -1;
        } catch (Throwable e) {
            Logger4.error(getLogTag(), "find", e);
            return -1;
        }
    }

    /**
     * Returns the length of the leading pinned block. For example, [pinned, pinned, unpinned]
     * gives 2, a list that is all pinned gives its size, and a null list gives 0.
     */
    public final int firstUnpinnedPosition() {
        int max;
        if (items == null) {
            return 0;
        }
        for (max = 0; max < items.size(); max++) {
            if (!((GeoPoint) items.get(max)).isPinned()) {
                return max;
            }
        }

        return items.size();
    }

    /**
     * Builds the status text after a refresh. If both counts are zero, it returns the not-loaded
     * text. Otherwise it formats the success and failure messages, leaves out any whose count is
     * zero, and joins them. The generic loaded text is used only when formatting throws.
     */
    public final String getRefreshMessage(int successCount, int failedCount) {
        if ((successCount > 0) || (failedCount > 0)) {
            try {
                return AgreementUtils.joinMessages(successCount <= 0 ? null :
                                String.format(AppContext.getContext(null).getString(R.string.core_loaded_ok), successCount)
                        , failedCount <= 0 ? null :
                                String.format(AppContext.getContext(null).getString(R.string.core_loaded_error), failedCount));

            } catch (Throwable e) {
                Logger4.error(getLogTag(), "getStringForRefresh", e);
            }
            return AppContext.getContext(null).getString(R.string.loaded);
        } else {
            return AppContext.getContext(null).getString(R.string.core_Datanotloaded);
        }
    }

    /**
     * Bounds-checked access that returns null instead of throwing.
     */
    public final GeoPoint getItemAt(int position) {
        return ((items == null) || (position < 0) || (position >= items.size())
                ? null : (GeoPoint) items.get(position));
    }

    /**
     * Reads fileName and parses it into the list and the map. A null context or an empty file
     * leaves everything untouched.
     */
    public final void loadFromFile(Context context) {
        try {
            if (context == null) {
                Logger4.error(getLogTag(), "loadFomFile null context", null);
                return;
            }

            long start = System.currentTimeMillis();

            String result = Preconditions2.readFile(context, fileName, getLogTag());
            if (TextUtils.isEmpty(result)) {
                Logger4.error(getLogTag(), "loadFomFile empty file", null);
                return;
            }

            boolean parced = parseFromXml(AgreementUtils.createParser(result), result);

            // The list now matches the file, so it is not dirty. The flag is cleared even when
            // parsing returned false.
            hasChanged = false;

            long delta = System.currentTimeMillis() - start;
            Logger4.info(getLogTag(), "loadFomFile from " + fileName + " parse=" + parced + " count=" + stations.size() + " time=" + delta);

        } catch (Throwable e) {
            Logger4.error(getLogTag(), "loadFomFile", e);
        }
    }

    /**
     * Builds a point from the current tag's station attribute. It returns null when the attribute
     * is missing or empty, or when readAttributes rejects the tag.
     */
    public GeoPoint parseItem(XmlPullParser xpp, AppContext context) {
        GeoPoint geoPoint = null;
        String key = xpp.getAttributeValue(null, "station");
        if (!TextUtils.isEmpty(key)) {
            geoPoint = createStation(key);
            if (!geoPoint.readAttributes(xpp)) {
                geoPoint = null;
            }
        }
        return geoPoint;
    }

    /**
     * Refreshes points one at a time by taking them off the front of the given list, which it
     * mutates. getPreviousIndex therefore passes a copy. Each completion callback recurses with
     * updated counts, and an immediate false from refreshFromInternet counts as a failure and
     * moves on at once. When the list is empty, the totals are shown as a status. For example,
     * three points where only the second fails end with 2 succeeded and 1 failed.
     */
    public final void refreshAll(final ArrayList stations, final int successCount, final int failedCount) {
        Logger4.info(getLogTag(), "refresh all listSize=" + stations.size());

        if (stations.size() == 0) {
            AgreementUtils.showStatus(null, 1, getRefreshMessage(successCount, failedCount));
            return;
        }

        GeoPoint point = (GeoPoint) stations.remove(0);

        boolean bRet = point.refreshFromInternet(AppContext.getContext(null), true,
                new RefreshCallback() {
                    @Override
                    public void onResult(String error, boolean result) {
                        refreshAll(stations, successCount + (result ? 1 : 0), failedCount + (result ? 0 : 1));
                    }
                });

        if (!bRet) {
            refreshAll(stations, successCount, failedCount + 1);
        }
    }

    /**
     * Does nothing unless hasChanged is set and the context is non-null. The flag is cleared
     * before the thread starts, so calls made before the next edit do not start another save.
     */
    public final void saveAsync(final Context context) {
        if (!hasChanged) {
            Logger4.info(getLogTag(), "saveAsync false. mModified=" + hasChanged + ". ");
            return;
        }

        if (context == null) {
            Logger4.error(getLogTag(), "saveAsync false context == null ", null);
            return;
        }

        hasChanged = false;

        Thread thread = new Thread(new DispatchingRunnable(5, this, context));
        thread.start();
    }

    /**
     * Moves the item at position one step up (offset -1) or down (offset +1), within the list and
     * never across the pinned/unpinned boundary. With testOnly it only checks, and returns
     * position when the move is allowed. Otherwise it moves, saves and returns the new index. Any
     * refused move returns -1. For example, with two pinned items followed by two unpinned ones,
     * moving index 1 by +1 is refused because index 2 is unpinned.
     */
    @Override
    public final int getNextIndex(int position, int offset, boolean testOnly) {
        try {
            if ((offset != -1) && (offset != 1)) {
                Logger4.error(getLogTag(), "move offset should be 1 or -1. but offset=" + offset + " testOnly=" + testOnly, null);
                return -1;
            }

            if ((items == null) || (position < 0)) {
                Logger4.error(getLogTag(), "move from=" + position + " testOnly=" + testOnly, null);
                return -1;
            }

            if (position >= items.size()) {
                Logger4.infoOrError(getLogTag(), "move from=" + position + " size=" + items.size() + " testOnly=" + testOnly, !testOnly);
                return -1;
            }

            int posFrom = position;
            int posTo = posFrom + offset;

            if ((posTo < 0) || (posTo >= items.size())) {
                Logger4.infoOrError(getLogTag(), "move to=" + posTo + " size=" + items.size() + " testOnly=" + testOnly, !testOnly);
                return -1;
            }

            GeoPoint moved = ((GeoPoint) items.get(posFrom));
            GeoPoint target = ((GeoPoint) items.get(posTo));
            if (moved.isPinned() != target.isPinned()) {
                Logger4.infoOrError(getLogTag(), "move diff isPinned. to=" + posTo + " from=" + position + " testOnly=" + testOnly, !testOnly);
                return -1;
            }

            if (!testOnly) {
                // Removing and then inserting at posTo swaps the two neighbours, because the
                // indexes differ by exactly one. For example, [A, B] moved from 0 to 1 becomes [B,
                // A].
                items.remove(posFrom);
                items.add(posTo, moved);
            }

            if (!testOnly) {
                hasChanged = true;
                saveAsync(AppContext.getContext(null));
            }

            Logger4.info(getLogTag(), "move from=" + posFrom + " to=" + posTo + " testOnly=" + testOnly);

            return testOnly ? posFrom : posTo;

        } catch (Throwable e) {
            Logger4.error(getLogTag(), "move position=" + position, e);
            return -1;
        }
    }

    /**
     * Deletes the item at position from both the list and the stations map, saves, and returns
     * true. The range checks only log. A null list or a bad position still reaches items.get, and
     * the exception it throws is caught and returned as false.
     */
    @Override
    public final boolean isLastIndex(int position) {
        try {
            if ((items == null) || (position < 0)) {
                Logger4.error(getLogTag(), "delete position=" + position + " testOnly=false", null);
            }

            if (position >= items.size()) {
                Logger4.error(getLogTag(), "delete position=" + position + " size=" + items.size() + " testOnly=false", null);
            }

            GeoPoint geoPoint = (GeoPoint) items.get(position);
            stations.remove(geoPoint.key);
            items.remove(position);

            hasChanged = true;
            saveAsync(AppContext.getContext(null));

            Logger4.info(getLogTag(), "delete position=" + position + " size=" + items.size() + " testOnly=false");

            return true;
        } catch (Throwable e) {
            Logger4.error(getLogTag(), "delete position=" + position, e);
            return false;
        }
    }

    /**
     * When the requested pin state differs from the current one, records it in
     * GeoPoint.pinnedStates under the item's key and moves the item to the pinned/unpinned
     * boundary. It returns the new index, or -1 when nothing changed. The boundary is computed
     * after the item is removed. For example, pinning index 2 of [P, U, U] leaves [P, U], whose
     * boundary is 1, so the item is inserted at 1. If the put throws, the error is logged and the
     * move still happens.
     */
    @Override
    public final int getFirstIndex(int position, boolean isPinned) {
        if ((isPinned != isFirstIndex(position)) && (position >= 0)) {
            GeoPoint point = getItemAt(position);
            if (point != null) {
                try {
                    GeoPoint.pinnedStates.put(point.key, isPinned);
                } catch (Throwable e) {
                    Logger4.error(point.getTag(), "setPinned", e);
                }

                items.remove(position);
                int positionNew = firstUnpinnedPosition();
                items.add(positionNew, point);

                Logger4.info(getLogTag(), "setPinned posRet=" + positionNew + " oldPosition=" + position + " " + point.toString());
                hasChanged = true;
                saveAsync(AppContext.getContext(null));
                return positionNew;
            }
        }
        return -1;
    }

    /**
     * Returns the first index whose key equals the given point's key, scanning from the start,
     * unlike indexOfKey. It returns -1 for a non-GeoPoint, a null list, an empty key or no match.
     */
    @Override
    public final int indexOfUid(Object item) {
        try {
            if ((item == null) || (items == null) || !(item instanceof GeoPoint)) {
                return -1;
            }
            String key = ((GeoPoint) item).key;
            if (TextUtils.isEmpty(key)) {
                return -1;
            }
            int count = items.size();
            for (int i = 0; i < count; i++) {
                if (AgreementUtils.equalsSafe(key, ((GeoPoint) items.get(i)).key)) {
                    return i;
                }
            }

            return -1;
        } catch (Throwable e) {
            Logger4.error(getLogTag(), "getPosition", e);
            return -1;
        }
    }

    /**
     * True only for an item that is in range and pinned.
     */
    @Override
    public final boolean isFirstIndex(int position) {
        GeoPoint point = getItemAt(position);
        return point == null ? false : point.isPinned();
    }

    /**
     * Walks the l and ltide start tags in document order and collects distinct points. Tags that
     * yield no point or an empty key are counted as errors, and when keys repeat the first one
     * wins. Items and stations are replaced only after the walk finishes, so an exception
     * mid-parse keeps the old contents and returns false.
     */
    @Override
    public final boolean parseFromXml(XmlPullParser xpp, String text) {
        Map<String, GeoPoint> m_PointsByKey;
        m_PointsByKey = stations;
        if (xpp == null) {
            return false;
        }
        try {
            long start = System.currentTimeMillis();

            int event = xpp.getEventType();

            int countError = 0;

            ArrayList resultList = new ArrayList();
            HashMap<String, GeoPoint> resultMap = new HashMap<String, GeoPoint>();

            AppContext util = AppContext.instance;
            // Parsing stops once maxParseCount points are collected, and the rest of the document
            // is ignored.
            while ((event != XmlPullParser.END_DOCUMENT)
                    && (resultList.size() < maxParseCount)) {

                String name = xpp.getName();
                if ((event == XmlPullParser.START_TAG)
                        && (AgreementUtils.equalsSafe("l", name)
                        || AgreementUtils.equalsSafe("ltide", name))) {
                    GeoPoint point = parseItem(xpp, util);

                    if ((point == null)
                            || TextUtils.isEmpty(point.key)) {
                        countError++;
                    } else {
                        if (!resultMap.containsKey(point.key)) {
                            resultMap.put(point.key, point);
                            resultList.add(point);
                        }
                    }
                }
                event = xpp.next();
            }

            if (items != null) {
                // The old list is cleared as well as replaced, so any other reference to it now
                // sees an empty list.
                items.clear();
            }

            // This is the inherited stations map itself, so this clears and rebuilds the key index
            // from the parsed list.
            m_PointsByKey.clear();
            Iterator iterator = resultList.iterator();
            GeoPoint point;
            while (iterator.hasNext()) {
                point = (GeoPoint) iterator.next();
                m_PointsByKey.put(point.key, point);
            }

            items = resultList;

            int count = m_PointsByKey.size();

            Logger4.info(getLogTag(), "parse count=" + count + " errors=" + countError + " dublication=0 " + Logger4.since(start));

            return true;

        } catch (Throwable e) {
            Logger4.error(getLogTag(), "parse", e);
            return false;
        }
    }

    /**
     * Refreshes one item, or every item when isAll is set. It returns 1 when firstIndex is set or
     * a refresh started, and -1 otherwise. With isAll the position is ignored, but the list must
     * still be non-empty. refreshAll then works on a copy so that items is not emptied.
     */
    @Override
    public int getPreviousIndex(int position, boolean isAll, boolean firstIndex) {
        boolean bRet = true;

        try {
            if (firstIndex) {
                return 1;
            }

            if ((items == null) || ((position < 0) && (!isAll))) {
                Logger4.error(getLogTag(), "refresh position=" + position + " isAll=" + isAll, null);
                return -1;
            }

            if (((position >= items.size()) && (!isAll)) || (items.size() == 0)) {
                Logger4.error(getLogTag(), "refresh position=" + position + " size=" + items.size() + " isAll=" + isAll, null);
                return -1;
            }

            if (isAll) {
                AgreementUtils.showStatus(null, 0, AppContext.getContext(null).getString(R.string.loading));
                refreshAll(new ArrayList(items), 0, 0);
                return 1;
            } else {
                // No callback is passed, so only the immediate start result decides which status
                // is shown.
                bRet = ((GeoPoint) items.get(position)).refreshFromInternet(AppContext.getContext(null), true,
                        null);

                if (!bRet) {
                    AgreementUtils.showStatus(null, 1, AppContext.getContext(null).getString(R.string.error));
                } else {
                    AgreementUtils.showStatus(null, 0, AppContext.getContext(null).getString(R.string.loading));
                }
            }
            Logger4.infoOrError(getLogTag(), "refresh position=" + position + " size=" + items.size() + " isAll=" + isAll + " bRet=" + bRet, !bRet);
            if (isAll || bRet) return 1;
            return -1;
        } catch (Throwable e) {
            Logger4.error(getLogTag(), "delete position=" + position, e);
            return -1;
        }
    }

    @Override
    public final int getSize() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final String getKey(int index) {
        GeoPoint point = getItemAt(index);
        return point == null ? null : point.key;
    }

    @Override
    public final Object getItem(int index) {
        return getItemAt(index);
    }

    /**
     * subtitleType 0 gives the point's name. Type 1 gives the loading text while a request is
     * pending, or else the loaded-until time when expiredTime is set and non-zero. Any other type,
     * or a null result, gives defaultValue.
     */
    @Override
    public final String getSubtitle(Context context, int index, int subtitleType, String defaultValue) {
        GeoPoint GP = getItemAt(index);
        if (GP == null) {
            return defaultValue;
        }
        String result = null;
        if (subtitleType == 0) {
            result = GP.getName();
        } else if (subtitleType == 1) {
            Context utilContext = AppContext.getContext(context);
            if (GP.isRequestPending() && (utilContext != null)) {
                result = utilContext.getString(R.string.loading);
            } else if ((GP.expiredTime != null) && (utilContext != null) && (GP.expiredTime.millis != 0)) {
                result = utilContext.getString(R.string.core_loaded_to)
                        + ": "
                        + (GP.expiredTime == null ? "?" : GP.expiredTime.format(LocaleUtils.current));
            }
        }
        return result == null ? defaultValue : result;
    }

    @Override
    public String toString() {
        String s = super.toString() + ", list size=" + getSize();
        return s;
    }

    /**
     * Adds the point through addItem and saves in the background. A null context, a null point or
     * an empty key is logged and returns true without adding anything. The result is false when
     * addItem returns false, which includes a key already at index 0, and then no save runs.
     * saveToFile only marks the point visible.
     */
    public final boolean addAndSave(Context context, GeoPoint geodata, boolean saveToFile) {
        try {
            if (context == null) {
                Logger4.error(getLogTag(), "addAndSave context is null ", null);
                return true;
            }

            if (geodata == null) {
                Logger4.error(getLogTag(), "addAndSave BsvGeoPoint is null ", null);
                return true;
            }

            String key = geodata.key;

            if (TextUtils.isEmpty(key)) {
                Logger4.error(getLogTag(), "addAndSave isEmpty key ", null);
                return true;
            }

            int result = indexOfKey(key);

            long start = System.currentTimeMillis();

            if (saveToFile) {
                geodata.visible = true;
            }

            if (!addItem(geodata)) {
                return false;
            }

            long end = System.currentTimeMillis();
            Logger4.info(getLogTag(), "addAndSaveSearchList " + geodata.key + " duration=" + (end - start));

            saveAsync(context);

            return true;
        } catch (Throwable e) {
            Logger4.error(getLogTag(), "find", e);
            return false;
        }
    }
}
