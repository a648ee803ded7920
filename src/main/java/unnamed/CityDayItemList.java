/*
 * Fetches, parses, merges and persists a list of map markers: weather points, air-quality
 * stations, water readings or flash events for a rectangular latitude/longitude region.
 * refreshRegion builds a query from the region, grid size and settings, loads XML through
 * CityWeatherForecast, and passes it to parseItems. parseItems turns the line-based tags into
 * CityDayItem parents with CityDayItemBase children, and it also stores provider and ads settings
 * found in the same response. Flash results are combined with the previous list by mergeItems and
 * then thinned to one item per grid cell. saveState and loadState keep the grid, the rectangles,
 * the flags and the raw response under per-map keys, and loadState rebuilds the items by parsing
 * that saved response again.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

public final class CityDayItemList {
    /**
     * Area requested by refreshRegion; when it is null refreshRegion returns false without
     * fetching. It is also the grid frame used by thinByGridCell.
     */
    public RectF region = null;

    /**
     * Wrapped region of the last successful fetch; isRegionMatch compares new bounds against it,
     * and while it is null no bounds match.
     */
    public RectF lastRegion = null;

    /**
     * Air-quality mode used by the last successful fetch; it is 0 for water and flash lists.
     */
    public int aqi = 0;

    /**
     * 1 when weather layers were enabled for the last successful weather fetch, otherwise 0.
     */
    public int weatherFlag = 0;

    /**
     * Water mode read from settings for the last successful water fetch; it is 0 for the other
     * kinds.
     */
    public int sourceType = 0;

    /**
     * Requested grid columns; refreshRegion clamps the value sent to 1..20, or 1..50 for flash,
     * but leaves this field as it is.
     */
    public int columns = 0;

    public int rows = 0;

    public MapWidgetSettings mySettings = null;

    /**
     * Current item list; refreshRegion replaces it only after a successful parse, so a failed
     * fetch keeps the old items.
     */
    public ArrayList items = null;

    public long lastUpdateTime = 0L;

    public boolean isWater = false;

    public boolean isFlash = false;

    /**
     * Forecast mode of the last weather fetch: 1 for the hourly request, 2 for the daily request,
     * 0 otherwise; the value 3 stays until a weather fetch runs.
     */
    public int mode = 3;

    /**
     * Scratch copy of region with longitudes wrapped; refreshRegion uses it to build the query,
     * and on success it is copied into lastRegion, row and displayedRegion.
     */
    public final RectF tmpRegion = new RectF();

    /**
     * One-element arrays handed to the XML loader on each fetch and reused between calls.
     */
    public final int[] tmpParam1 = new int[1];

    public final int[] tmpParam2 = new int[1];

    public final String[] tmpParam3 = new String[1];

    /**
     * Largest child count of any single parent seen by the latest parseItems call; it is reset to
     * 0 at the start of each parse.
     */
    public int itemCount = 0;

    /**
     * Copy of the fetched region, saved and restored with the "dayItemR1_" key.
     */
    public RectF row = null;

    /**
     * Raw XML of the last successful fetch; loadState parses it again, so a restored list needs no
     * network call.
     */
    public String lastResponse = null;

    /**
     * Region of the last successful fetch for the flash delta query; at first it has zero size, so
     * the 1% tolerance is zero.
     */
    public final RectF displayedRegion = new RectF(0.0F, 0.0F, 0.0F, 0.0F);

    /**
     * Time of the last successful fetch in milliseconds; 0 before any fetch, which makes the first
     * flash age very large.
     */
    public long lastFetchTime = 0L;

    public CityDayItemList(MapWidgetSettings host, RectF rect)
    {
        // A null rect keeps region null, so refreshRegion fails until a region is assigned.
        if(rect != null)
            region = rect;
        mySettings = host;
        // The initial list holds the current-hour item built from the first saved city, if that
        // city has a forecast.
        ArrayList list = new ArrayList();
        buildItems(list);
        items = list;
    }

    // Keeps the unexpired items inside the region, old items first, skipping duplicate ids.
    public static ArrayList mergeItems(ArrayList oldItems, ArrayList newItems, RectF region, int maxAgeSeconds)
    {
        // With no previous list the new items are returned as they are, without the age and region
        // filter.
        if(oldItems == null)
            return newItems;
        long maxAgeMillis = (long)maxAgeSeconds * 1000L;
        HashSet seen = new HashSet();
        int addedSize = newItems.size();
        int resultSize = oldItems.size() + addedSize;
        ArrayList result = new ArrayList(resultSize);
        // Each pass measures item ages against a single timestamp taken at its start, so all items
        // in a pass are judged against the same instant.
        long currentTime = System.currentTimeMillis();
        long time0 = System.currentTimeMillis() - currentTime;
        long time1 = System.currentTimeMillis();
        int oldCount = oldItems.size();
        int deletedOld = 0;
        int countOld = 0;
        int index = 0;
        while(index < oldCount)
        {
            Object obj1 = oldItems.get(index);
            index++;
            CityDayItemBase item = (CityDayItem)obj1;
            // An item older than maxAgeSeconds or outside the region is dropped and counted as
            // deleted; for example, with maxAgeSeconds 600 an item 700000 ms old fails, since
            // 700000 > 600000.
            if(item.ageMillis(time1) <= maxAgeMillis && item.isInRegion(region))
            {
                // A duplicate id is skipped without being counted anywhere, so the counts logged
                // below need not add up to the input sizes.
                if(seen.add(item.id))
                {
                    result.add(item);
                    countOld++;
                }
            } else
            {
                deletedOld++;
            }
        }

        long time1End = System.currentTimeMillis() - time1;
        long time2Start = System.currentTimeMillis();
        int newCount = newItems.size();
        int index1 = 0;
        int countAdded = 0;
        int deletedNew = 0;
        while(index1 < newCount)
        {
            Object obj2 = newItems.get(index1);
            index1++;
            CityDayItemBase item1 = (CityDayItem)obj2;
            if(item1.ageMillis(time2Start) <= maxAgeMillis && item1.isInRegion(region))
            {
                if(seen.add(item1.id))
                {
                    result.add(item1);
                    countAdded++;
                }
            } else
            {
                deletedNew++;
            }
        }

        long time2 = System.currentTimeMillis() - time2Start;
        StringBuilder sb = new StringBuilder("cityDayItemList merge oldSize=");
        sb.append(oldItems.size());
        sb.append(" addedSize=");
        sb.append(newItems.size());
        sb.append(" resultSize=");
        sb.append(result.size());
        sb.append(" countOld=");
        sb.append(countOld);
        sb.append(" countAdded=");
        sb.append(countAdded);
        sb.append(" time1=");
        sb.append(time1End);
        sb.append(" time2=").append(time2).append(" time3=");
        String msg = sb.append(time0).append(" deletedOld=").append(deletedOld).append(" deletedNew=").append(deletedNew).toString();
        Logger4.log(msg, true);
        return result;
    }

    /**
     * Restores the saved state for mapIndex and returns the stored widget id, or 0 when the index
     * is 1000 or more, when nothing is saved, or when reading fails. The instance flags are set
     * before parseItems runs, because parsing reads isWater and isFlash to choose which attributes
     * to take. The parsed response replaces items. Any Throwable is logged and gives 0.
     */
    public final int loadState(int mapIndex, Context context, boolean isWater, boolean isFlash)
    {
        MapWidgetSettings settings = mySettings;
        try
        {
            if(mapIndex < 1000)
            {
                // water and flash lists are stored under their own key ranges
                int storedIndex = mapIndex;
                // Water and flash lists use offsets of 1000 and 2000 on the same key names; for
                // example, map 3 is stored as 3, 1003 or 2003. Water wins if both flags are set.
                if(isWater)
                    storedIndex += 1000;
                else
                if(isFlash)
                    storedIndex += 2000;
                String widgetKey = "dayItemWidget_" + storedIndex;
                PreferencesStorage prefs = settings.options;
                int widgetId = prefs.getInt(widgetKey, 0);
                if(widgetId != 0)
                {
                    columns = prefs.getInt("dayItemX_" + storedIndex, columns);
                    rows = prefs.getInt("dayItemY_" + storedIndex, rows);
                    row = settings.getRectOption("dayItemR1_" + storedIndex, row);
                    region = settings.getRectOption("dayItemR_" + storedIndex, region);
                    lastRegion = settings.getRectOption("dayItemRes_" + storedIndex, lastRegion);
                    lastUpdateTime = prefs.getLong("dayItemUpdateTime_" + storedIndex, 0L);
                    aqi = prefs.getInt("dayItemAQI_" + storedIndex, aqi);
                    weatherFlag = prefs.getInt("dayItemWeather_" + storedIndex, weatherFlag);
                    sourceType = prefs.getInt("dayItemSST_" + storedIndex, sourceType);
                    this.isWater = isWater;
                    this.isFlash = isFlash;
                    lastResponse = PreferencesStorage.getInstance(context).getString("dayItemS1_" + storedIndex, "");
                    ArrayList result = new ArrayList();
                    parseItems(lastResponse, result);
                    items = result;
                    String msg = "Load city day itiem list for widget " + widgetId + " index=" + storedIndex;
                    Logger4.log(msg, true);
                    return widgetId;
                }
            }
            return 0;
        }
        catch(Throwable err)
        {
            Logger3.logException("refreshRegion Load failed ", err);
            return 0;
        }
    }

    /**
     * Persists the state under the same offset keys that loadState reads, for mapIndex below 1000.
     * The widget id is always written first; writing 0 marks the slot empty, so loadState returns
     * 0 for it and the other keys are left as they were. lastResponse goes through
     * PreferencesStorage.getInstance(context), the same store loadState reads it from. Any
     * Throwable is only logged.
     */
    public final void saveState(int widgetId, int mapIndex, Context context, boolean isWater, boolean isFlash)
    {
        MapWidgetSettings settings = mySettings;
        try
        {
            if(mapIndex >= 1000)
                return;
            int storedIndex = mapIndex;
            if(isWater)
                storedIndex += 1000;
            else
            if(isFlash)
                storedIndex += 2000;
            settings.setIntOption(null, widgetId, "dayItemWidget_" + storedIndex);
            if(widgetId == 0)
                return;
            settings.setIntOption(null, columns, "dayItemX_" + storedIndex);
            settings.setIntOption(null, rows, "dayItemY_" + storedIndex);
            settings.saveRect("dayItemR1_" + storedIndex, row);
            settings.saveRect("dayItemR_" + storedIndex, region);
            settings.saveRect("dayItemRes_" + storedIndex, lastRegion);
            String timeKey = "dayItemUpdateTime_" + storedIndex;
            long updateTime = lastUpdateTime;
            PreferencesStorage prefs = settings.options;
            // The update time is saved only when putLong reports true.
            if(prefs.putLong(updateTime, timeKey))
                prefs.save(null, false);
            settings.setIntOption(null, aqi, "dayItemAQI_" + storedIndex);
            settings.setIntOption(null, weatherFlag, "dayItemWeather_" + storedIndex);
            settings.setIntOption(null, sourceType, "dayItemSST_" + storedIndex);
            PreferencesStorage.getInstance(context).putString("dayItemS1_" + storedIndex, lastResponse);
            String msg = "Save city day itiem list for widget " + widgetId;
            Logger4.log(msg, true);
        }
        catch(Throwable err)
        {
            Logger3.logException("refreshRegion Save failed ", err);
        }
    }

    /**
     * Appends the current-hour forecast of the saved city at index 0 to the given list. The loop
     * stops at the first index above 0, or at a null city, so at most one item is added.
     * Coordinates are cut to six decimals through a float product; for example, a latitude of
     * 12.3456789 becomes about 12.345678. The name falls back from display to short to long to the
     * plain city name. State and country fall back only as far as their long forms. Fahrenheit
     * values are derived from the Celsius ones, and precipChance is always 0.
     */
    public final void buildItems(ArrayList items)
    {
        int i = 0;
        while(true)
        {
            MapWidgetSettings settings = mySettings;
            if(i >= settings.cities.size())
                return;
            CityWeatherForecast city = settings.getCity(i);
            if(city == null || i > 0)
                break;
            WeatherDay day = city.getCurrentHourForecast();
            if(day != null)
            {
                CityDayItemBase item = new CityDayItem();
                item.latitude = (long)(city.latitude * 1E06F) / 1E06;
                item.longitude = (long)(city.longitude * 1E06F) / 1E06;
                item.tempC = day.highTempC.intValue();
                item.dewPointC = day.dewPointC.intValue();
                item.iconCode = day.iconCode;
                item.cityCode = city.cityCode;
                item.name = city.cityNameDisplay;
                if(item.getName().length() <= 0)
                    item.name = city.cityNameShort;
                if(item.getName().length() <= 0)
                    item.name = city.cityNameLong;
                if(item.getName().length() <= 0)
                    item.name = city.cityName;
                item.stateName = city.stateDisplay;
                if(item.getState().length() <= 0)
                    item.stateName = city.stateShort;
                if(item.getState().length() <= 0)
                    item.stateName = city.stateLong;
                item.countryName = city.countryDisplay;
                if(item.getCountry().length() <= 0)
                    item.countryName = city.countryShort;
                if(item.getCountry().length() <= 0)
                    item.countryName = city.countryLong;
                item.tempF = WeatherDay.toFahrenheit(item.tempC).intValue();
                item.dewPointF = WeatherDay.toFahrenheit(item.dewPointC).intValue();
                item.windDegrees = day.windDegrees.intValue();
                item.utcOffsetMinutes = city.utcOffsetMinutes;
                item.windSpeed = day.windSpeed.intValue();
                item.precipChance = 0;
                item.humidity = day.humidity.toString();
                item.waterTempC = day.getWaterTemp(false);
                item.waterTempF = day.getWaterTemp(true);
                item.iceCode = day.getIceCode();
                item.sourceType = day.getWaterTempSource();
                items.add(item);
            }
            i++;
        }
    }

    /**
     * Returns true when all four edges lie within a tolerance of lastRegion. The tolerance is a
     * tenth of the smaller of two sizes: the smaller width and the smaller height of the two
     * rectangles. For example, a last region of 10x6 and new bounds of 8x5 give a tolerance of
     * 0.5. The floor is 0.0001, and if any size is 1e-07 or less the tolerance is 0.1. The method
     * returns false while lastRegion is null.
     */
    public final boolean isRegionMatch(double left, double top, double right, double bottom)
    {
        RectF last = lastRegion;
        if(last != null)
        {
            float myWidth = Math.abs(last.width());
            float newWidth = (float)Math.abs(right - left);
            float myHeight = Math.abs(last.height());
            float newHeight = (float)Math.abs(bottom - top);
            float tolerance;
            if(myWidth > 1e-07F && newWidth > 1e-07F && myHeight > 1e-07F && newHeight > 1e-07F)
            {
                if(myWidth > newWidth)
                    myWidth = newWidth;
                if(myHeight > newHeight)
                    myHeight = newHeight;
                tolerance = (!(myHeight > myWidth) ? myHeight : myWidth) / 10.0F;
                if(tolerance < 0.0001F)
                    tolerance = 0.0001F;
            } else
            {
                tolerance = 0.1F;
            }
            if(Math.abs(last.left - (float)left) < tolerance && Math.abs(last.right - (float)right) < tolerance
                    && Math.abs(last.top - (float)top) < tolerance && Math.abs(last.bottom - (float)bottom) < tolerance)
                return true;
        }
        return false;
    }

    /**
     * Parses the line-based response into items and returns false for null input, or when nothing
     * was parsed and the text has neither "<ls" nor "<flash>". "<l ", "<f " and "<AirQuality "
     * lines start top-level items. "<s " and "<AQI " lines become children of the most recent
     * top-level item, and a short "</l>" or "</f>" line ends that parent. The count includes
     * children, but provider and ads lines are not counted. The result depends on the isWater and
     * isFlash fields, so they must be set before the call.
     */
    public final boolean parseItems(String response, ArrayList items)
    {
        itemCount = 0;
        if(response == null)
        {
            Logger4.log("citydayitemlist parseFromString from null", true);
            return false;
        }
        String[] lines = response.split("\n");
        int count;
        if(lines != null)
        {
            count = 0;
            CityDayItem baseItem = null;
            for(String line : lines)
            {
                // Lines shorter than ten characters can't hold an item, so they are only checked
                // for closing tags.
                if(line.length() < 10)
                {
                    if(line.startsWith("</l>") || line.startsWith("</f>"))
                        baseItem = null;
                } else
                {
                    boolean isChild;
                    CityDayItemBase block;
                    CityDayItem newItem;
                    if(!line.startsWith("<l ") && !line.startsWith("<f "))
                    {
                        if(line.startsWith("<s "))
                        {
                            if(baseItem == null)
                            {
                                Logger4.log("CityDaysItemList. parseFromString cityDaysItemLast == null", true);
                                continue;
                            }
                            block = new CityDayItemBase();
                            baseItem.addChild(block);
                            // The child is attached to its parent only; it is never added to the
                            // items list itself.
                            itemCount = Math.max(baseItem.children.size(), itemCount);
                            isChild = true;
                            newItem = null;
                        } else
                        {
                            boolean isProviderNameReal = line.startsWith("<ProviderNameReal");
                            MapWidgetSettings settings = mySettings;
                            if(isProviderNameReal)
                            {
                                String providerName = SharedUtils.getTagContent(line, "ProviderNameReal");
                                if(!TextUtils.isEmpty(providerName))
                                {
                                    Context context = AppContext.get(null);
                                    PreferencesStorage prefs = settings.options;
                                    if(prefs.putString("ProviderNameReal", providerName))
                                        prefs.save(context, false);
                                }
                                continue;
                            }
                            if(line.startsWith("<ProviderIDReal"))
                            {
                                // Integer.MIN_VALUE marks an attribute that could not be read, so
                                // a missing value never overwrites a stored setting.
                                int providerId = BaseXmlHandler.parseInt(Integer.MIN_VALUE, SharedUtils.getTagContent(line, "ProviderIDReal"));
                                if(providerId != Integer.MIN_VALUE)
                                    settings.setIntOption(AppContext.get(null), providerId, "ProviderIdReal");
                                continue;
                            }
                            if(line.startsWith("<ProviderNames "))
                            {
                                int providerId = BaseXmlHandler.parseInt(Integer.MIN_VALUE, SharedUtils.getAttributeValue(line, "id"));
                                String providerName;
                                if(providerId != Integer.MIN_VALUE)
                                    providerName = SharedUtils.getTagContent(line, "ProviderNames");
                                else
                                    providerName = null;
                                if(providerId != Integer.MIN_VALUE && !TextUtils.isEmpty(providerName))
                                    settings.saveStringSetting("ProviderName", providerName, providerId, AppContext.get(null));
                                continue;
                            }
                            if(line.startsWith("<ProviderParam "))
                            {
                                int minProviderId = BaseXmlHandler.parseInt(Integer.MIN_VALUE, SharedUtils.getAttributeValue(line, "min"));
                                int maxProviderId = BaseXmlHandler.parseInt(Integer.MIN_VALUE, SharedUtils.getAttributeValue(line, "max"));
                                if(minProviderId != Integer.MIN_VALUE)
                                    settings.updateWeatherProvider(minProviderId, AppContext.get(null));
                                if(maxProviderId != Integer.MIN_VALUE)
                                    settings.setWeatherProviderMax(maxProviderId, AppContext.get(null));
                                continue;
                            }
                            if(line.startsWith("<AdsParam "))
                            {
                                int rewardedEnabled = BaseXmlHandler.parseInt(Integer.MIN_VALUE, SharedUtils.getAttributeValue(line, "AdsRewarded"));
                                int openPeriodHours = BaseXmlHandler.parseInt(Integer.MIN_VALUE, SharedUtils.getAttributeValue(line, "AdsOpenPeriodHours"));
                                // These two values go to the context-level storage, not to
                                // settings.options.
                                if(rewardedEnabled != Integer.MIN_VALUE)
                                    PreferencesStorage.getInstance(null).putInt("AdsRewardedEnabled", rewardedEnabled);
                                if(openPeriodHours != Integer.MIN_VALUE)
                                    PreferencesStorage.getInstance(null).putInt("AdsOpenPeriodHours", openPeriodHours);
                                continue;
                            }
                            if(line.startsWith("<AirQuality "))
                            {
                                newItem = new CityDayItem();
                                newItem.isAirQuality = true;
                                isChild = false;
                                block = newItem;
                                baseItem = newItem;
                            } else
                            {
                                if(!line.startsWith("<AQI "))
                                    continue;
                                if(baseItem == null)
                                {
                                    Logger4.log("CityDaysItemList. parseFromString cityDaysItemLast == null", true);
                                    continue;
                                }
                                block = new CityDayItemBase();
                                block.isAirQuality = true;
                                baseItem.addChild(block);
                                itemCount = Math.max(baseItem.children.size(), itemCount);
                                isChild = true;
                                newItem = null;
                            }
                        }
                    } else
                    {
                        newItem = new CityDayItem();
                        isChild = false;
                        block = newItem;
                        baseItem = newItem;
                    }
                    String sIcon = SharedUtils.getAttributeValue(line, "icon");
                    String lat = SharedUtils.getAttributeValue(line, "lat");
                    String lon = SharedUtils.getAttributeValue(line, "lon");
                    int iconCode = BaseXmlHandler.parseInt(-1000, sIcon);
                    // Coordinates are read only for top-level items and air-quality children.
                    // Plain "<s " children keep their parent's position.
                    if(newItem != null || block.isAirQuality)
                    {
                        float latitude = BaseXmlHandler.parseFloat(lat, -1000F);
                        float longitude = BaseXmlHandler.parseFloat(lon, -1000F);
                        // top-level items without coordinates are skipped
                        if(newItem != null && (latitude == -1000F || longitude == -1000F))
                            continue;
                        // The -1000 fallback marks a missing coordinate, so an air-quality child
                        // without a position keeps its defaults.
                        if(latitude != -1000F && longitude != -1000F)
                        {
                            block.latitude = latitude;
                            block.longitude = longitude;
                        }
                        if(block.isAirQuality)
                            block.stationCode = SharedUtils.getAttributeValue(line, "stationCode");
                    }
                    block.iconCode = iconCode;
                    block.isWater = isWater;
                    block.isFlash = isFlash;
                    // By default the item goes before the current last element, not after it; for
                    // an empty list this is -1, which is clamped to 0 when the item is added.
                    int insertPos = items.size() - 1;
                    parsed:
                    {
                        // Flash items are always put at the front. Their t0 date and id are read,
                        // and a date that fails to parse leaves the date null.
                        if(isFlash)
                        {
                            String t0 = SharedUtils.getAttributeValue(line, "t0");
                            Date date = null;
                            try
                            {
                                date = BaseXmlHandler.parseDate(t0, true);
                            }
                            catch(Throwable err) { }
                            block.date = date;
                            block.id = BaseXmlHandler.parseInt(0, SharedUtils.getAttributeValue(line, "id"));
                            insertPos = 0;
                        } else
                        if(!isWater)
                        {
                            int i;
                            // the new item goes before the first item it does not outrank
                            positioned:
                            {
                                // This checks the current parent's flag, not the block's, so "<s "
                                // children of an "<AirQuality " item also read air-quality
                                // attributes.
                                if(baseItem.isAirQuality)
                                {
                                    block.category = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "category"));
                                    block.aqi = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "AQI"));
                                    block.sampleCount = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "n"));
                                    block.maxType = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "maxType"));
                                    block.maxName = SharedUtils.getAttributeValue(line, "maxName");
                                    block.sourceT = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "srcT"));
                                    if(newItem != null)
                                    {
                                        // The scan skips the current last item. The new station
                                        // goes before the first earlier station that has an AQI at
                                        // least as high, when its own AQI is not negative, or that
                                        // has a higher category. If no station matches, the
                                        // default position is kept.
                                        for(i = 0; i < items.size() - 1; i++)
                                        {
                                            CityDayItemBase other = (CityDayItemBase)items.get(i);
                                            if(other.isAirQuality)
                                            {
                                                int otherAqi = other.aqi;
                                                int blockAqi = block.aqi;
                                                if(otherAqi >= blockAqi && blockAqi >= 0 || other.category > block.category)
                                                    break positioned;
                                            }
                                        }
                                    }
                                    break parsed;
                                }
                                // Missing numbers take the -1000 fallback. The dew point in
                                // Celsius is derived from the Fahrenheit attribute, not read
                                // directly.
                                block.tempC = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "tempC"));
                                block.tempF = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "tempF"));
                                block.dewPointF = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "dpF"));
                                block.dewPointC = WeatherDay.toCelsius(block.dewPointF).intValue();
                                block.windDegrees = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "wd"));
                                float windSpeed = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "ws"));
                                block.windSpeed = windSpeed;
                                // Only positive speeds are scaled, so the -1000 fallback and zero
                                // stay as read.
                                if(windSpeed > 0.0F)
                                    block.windSpeed = windSpeed * 1.609F;
                                block.humidity = SharedUtils.getAttributeValue(line, "rh");
                                block.pressure = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "p"), -1000F);
                                // Only top-level weather items carry the city code, UTC offset,
                                // precipitation chance, population and names.
                                if(!isChild)
                                {
                                    block.cityCode = SharedUtils.getAttributeValue(line, "code");
                                    block.utcOffsetMinutes = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "gmtMin"));
                                    block.precipChance = BaseXmlHandler.parseInt(0, SharedUtils.getAttributeValue(line, "pop"));
                                    block.population = BaseXmlHandler.parseInt(0, SharedUtils.getAttributeValue(line, "population"));
                                    block.name = SharedUtils.getAttributeValue(line, "name");
                                    block.countryName = SharedUtils.getAttributeValue(line, "country");
                                    block.stateName = SharedUtils.getAttributeValue(line, "state");
                                }
                                block.dateText = SharedUtils.getAttributeValue(line, "dt");
                                block.sampleCount = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "n"));
                                if(newItem != null)
                                {
                                    // The new item goes before the first earlier weather item
                                    // whose precipitation chance is at least its own. For example,
                                    // with chances 10, 50 and 70, a new item with 30 lands at
                                    // index 1. The last item, 70, is never compared.
                                    for(i = 0; i < items.size() - 1; i++)
                                    {
                                        CityDayItemBase other = (CityDayItemBase)items.get(i);
                                        if(!other.isAirQuality && other.precipChance >= block.precipChance)
                                            break positioned;
                                    }
                                }
                                break parsed;
                            }
                            insertPos = i;
                        } else
                        {
                            block.waterTempC = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "tempC"));
                            block.waterTempF = BaseXmlHandler.parseInt(-1000, SharedUtils.getAttributeValue(line, "tempF"));
                            block.iceCode = BaseXmlHandler.parseInt(0, SharedUtils.getAttributeValue(line, "ice"));
                            block.sourceType = BaseXmlHandler.parseInt(0, SharedUtils.getAttributeValue(line, "src"));
                            // Only source type 2 reads the full set of measurements. Other water
                            // items skip them and go to the front.
                            if(block.sourceType == 2)
                            {
                                block.tempC = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "ATMP"), -1000F);
                                block.tempF = WeatherDay.toFahrenheit(block.tempC).intValue();
                                float waterTemp = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "WaterTmpC"), -1000F);
                                // The WaterTmpC value replaces the tempC reading only when both
                                // are above -60, so a -1000 fallback on either side keeps the
                                // original.
                                if(waterTemp > -60F && block.waterTempC > -60F)
                                {
                                    block.waterTempC = waterTemp;
                                    block.waterTempF = WeatherDay.toFahrenheit(waterTemp).intValue();
                                }
                                block.windDegrees = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "WDIR"), -1000F);
                                float windSpeed = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "WSPD"), -1000F);
                                block.windSpeed = windSpeed;
                                if(windSpeed > 0.0F)
                                    block.windSpeed = windSpeed * 3.6F;
                                float gust = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "GST"), -1000F);
                                block.gustKph = gust;
                                if(gust > 0.0F)
                                    block.gustKph = gust * 3.6F;
                                block.waveHeight = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "WVHT"), -1000F);
                                block.dominantPeriod = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "DPD"), -1000F);
                                block.averagePeriod = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "APD"), -1000F);
                                block.meanWaveDirection = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "MWD"), -1000F);
                                block.pressure = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "PRES"), -1000F);
                                block.pressureTendency = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "PTDY"), -1000F);
                                block.dewPointC = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "DEWP"), -1000F);
                                block.dewPointF = WeatherDay.toFahrenheit(block.dewPointC).intValue();
                                block.visibility = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "VIS"), -1000F);
                                block.tide = BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "TIDE"), -1000F);
                                String origin = SharedUtils.getAttributeValue(line, "Origin");
                                Date date = null;
                                try
                                {
                                    date = BaseXmlHandler.parseDate(origin, true);
                                }
                                catch(Throwable err) { }
                                block.date = date;
                                block.name = SharedUtils.getAttributeValue(line, "FullName");
                                if(TextUtils.isEmpty(block.getName()))
                                    block.name = SharedUtils.getAttributeValue(line, "name");
                                block.station = SharedUtils.getAttributeValue(line, "station");
                            } else
                            {
                                insertPos = 0;
                            }
                        }
                    }
                    // Only top-level items enter the list. Children are already reached through
                    // their parents.
                    if(newItem != null)
                        items.add(insertPos < 0 ? 0 : insertPos, newItem);
                    count++;
                }
            }
        } else
        {
            count = 0;
        }
        // An empty "<ls" or "<flash>" response counts as a valid empty result.
        if(count == 0)
        {
            if(!response.contains("<ls") && !response.contains("<flash>"))
            {
                String msg = "parseFromString false. items=" + items.size();
                Logger4.log(msg, true);
                return false;
            }
            Logger4.log("parseFromString OK. no items", true);
            return true;
        }
        String msg = "parseFromString OK. items=" + items.size();
        Logger4.log(msg, true);
        return true;
    }

    /**
     * Fetches the list for the current region and returns true only when a response was loaded and
     * parsed. The instance flags are set first, because parseItems reads them. On failure items,
     * lastRegion and the flash fetch state stay unchanged, so the previous markers stay. On
     * success the rectangles, times, raw response and mode fields are updated and the settings'
     * dirty flags are raised. Any Throwable is logged and gives false.
     */
    public final boolean refreshRegion(int mapIndex, boolean isWater, boolean isFlash)
    {
        int numberX;
        int numberY;
        ArrayList list;
        try
        {
            this.isWater = isWater;
            this.isFlash = isFlash;
            if(region == null)
                return false;
            tmpRegion.set(region);
            // wrap longitudes into [-180, 180]
            if(tmpRegion.left < -180F)
                tmpRegion.left += 360F;
            if(tmpRegion.right < -180F)
                tmpRegion.right += 360F;
            if(tmpRegion.left > 180F)
                tmpRegion.left -= 360F;
            if(tmpRegion.right > 180F)
                tmpRegion.right -= 360F;
            if(tmpRegion.left < -180F)
                return false;
            if(tmpRegion.right > 180F)
                return false;
            // When a flash region crosses the antimeridian, with right below left, the left edge
            // is moved to -179, so the query covers from -179 up to the right edge.
            if(isFlash && tmpRegion.right < tmpRegion.left && tmpRegion.right > -179F && tmpRegion.right <= 180F)
                tmpRegion.left = -179F;
            list = new ArrayList();
            numberX = columns;
            numberY = rows;
            if(numberX < 1)
                numberX = 1;
            if(numberY < 1)
                numberY = 1;
            // The grid is clamped to at least 1x1 and at most 20 cells per side, or 50 for flash.
            // For example, columns 0 and rows 70 give 1x20 for weather and 1x50 for flash.
            int maxCells = isFlash ? 50 : 20;
            if(numberX > maxCells)
                numberX = maxCells;
            if(numberY > maxCells)
                numberY = maxCells;
        }
        catch(Throwable err)
        {
            Logger3.logException("refreshRegion failed ", err);
            return false;
        }
        MapWidgetSettings settings = mySettings;
        int aqiMode;
        int weatherEnabled;
        String query;
        try
        {
            // Air-quality and weather-layer options apply only to the plain weather list. Water
            // and flash record 0 for both.
            if(!isWater && !isFlash)
            {
                weatherEnabled = settings.hasWeatherMapLayers(mapIndex) ? 1 : 0;
                aqiMode = settings.getMapAirQuality();
            } else
            {
                aqiMode = 0;
                weatherEnabled = 0;
            }
            query = "top=" + tmpRegion.top + "&left=" + tmpRegion.left + "&bottom=" + tmpRegion.bottom + "&right=" + tmpRegion.right + "&numberX=" + numberX + "&numberY=" + numberY;
        }
        catch(Throwable err)
        {
            Logger3.logException("refreshRegion failed ", err);
            return false;
        }
        try
        {
            int flashDurationSec;
            int waterMode;
            if(!isWater && !isFlash)
            {
                String params = query.concat("&Population=2");
                PointF location = settings.getLocationPoint();
                if(location != null)
                    params = params.concat(String.format(Locale.US, "&X=%1.3f&Y=%1.3f", Float.valueOf(location.x), Float.valueOf(location.y)));
                // The aqi parameter is chosen from the air-quality source setting: 5 for source 1,
                // 4 for source 2, and 3 otherwise.
                if(aqiMode > 0)
                    params = (settings.getAirQualitySource() == 1 ? params.concat("&aqi=5") : settings.getAirQualitySource() == 2 ? params.concat("&aqi=4") : params.concat("&aqi=3")).concat("&enableMaxItem=1");
                if(weatherEnabled == 0)
                    params = params.concat("&weatherX=0");
                int forecastMode = settings.getWeatherMapForecast(mapIndex);
                if(forecastMode == 1)
                {
                    params = params.concat("&hour=0&number=24");
                    mode = 1;
                } else
                if(forecastMode == 2)
                {
                    params = params.concat("&day=0&number=15");
                    mode = 2;
                } else
                {
                    mode = 0;
                }
                query = params + "&yr=" + settings.getYearParameter();
                flashDurationSec = 0;
                waterMode = 0;
            } else
            if(isWater)
            {
                waterMode = settings.getWaterTempEx(mapIndex, 4);
                if(waterMode == 2)
                    query = query.concat("&full=1&onlyNDBS=1");
                else
                    query = query.concat("&full=1");
                flashDurationSec = 0;
            } else
            {
                if(isFlash)
                {
                    // The flash window comes from the indexed "MapFlashDurationSec" setting, with
                    // 600 seconds as the fallback.
                    flashDurationSec = settings.getIndexedInt(mapIndex, 600, "MapFlashDurationSec");
                    float toleranceX = displayedRegion.width() / 100F;
                    float toleranceY = displayedRegion.height() / 100F;
                    float lft = tmpRegion.left - displayedRegion.left;
                    float rght = tmpRegion.right - displayedRegion.right;
                    float top = tmpRegion.top - displayedRegion.top;
                    float bot = tmpRegion.bottom - displayedRegion.bottom;
                    // nearly the same region as the last fetch: ask only for what is new since then
                    if(Math.abs(lft) <= Math.abs(toleranceX) && Math.abs(rght) <= Math.abs(toleranceX) && Math.abs(top) <= Math.abs(toleranceY)
                            && Math.abs(bot) <= Math.abs(toleranceY))
                    {
                        // The age is the number of seconds since the last fetch plus 60. For
                        // example, a fetch 120 s ago with a 600 s window asks for 180 s. A fetch
                        // 700 s ago, or a first fetch, asks for the full window and reports the
                        // age separately.
                        long ageSec = (System.currentTimeMillis() - lastFetchTime) / 1000L + 60L;
                        if(ageSec <= flashDurationSec && ageSec >= 10L)
                            query = query + "&mode=f_short&agesec=" + ageSec + "&agesecReal=" + flashDurationSec;
                        else
                            query = query + "&mode=f_short&agesec=" + flashDurationSec + "&agesecLast=" + ageSec;
                    } else
                    {
                        query = query + "&mode=f_short&agesec=" + flashDurationSec;
                    }
                } else
                {
                    flashDurationSec = 0;
                }
                waterMode = 0;
            }
            // Every comma in the whole query is replaced by a dot before the request.
            String url = query.replace(',', '.');
            // The request kind passed to the loader is chosen by mode: 12 for flash, 5 for water,
            // 6 otherwise.
            String sXml = CityWeatherForecast.loadXmlWithProviderFallback(isFlash ? 12 : isWater ? 5 : 6, null, mySettings, null, url, tmpParam1, tmpParam2, tmpParam3);
            if(sXml.length() <= 0)
            {
                String msg = "refreshRegion failed.isWater=" + isWater;
                Logger4.log(msg, true);
                return false;
            }
            if(!parseItems(sXml, list))
            {
                MapWidgetSettings.setErrorState("GetXMLFromURLStaticRepeat " + url, 1, true);
                String msg = "refreshRegion failed parseFromString.isWater=" + isWater;
                Logger4.log(msg, true);
                return false;
            }
            // The fetch state is recorded only after a successful parse, so the next flash delta
            // query is measured from the region and time of this fetch.
            displayedRegion.set(tmpRegion);
            lastFetchTime = System.currentTimeMillis();
            MapWidgetSettings.setErrorState(null, 1, false);
            lastUpdateTime = System.currentTimeMillis();
            row = new RectF(tmpRegion);
            lastResponse = sXml;
            // The weather list also gets the current-hour item of the first saved city, added at
            // the end.
            if(!isWater && !isFlash)
                buildItems(list);
            // New flash items are merged with the previous list, dropping those older than the
            // window or outside the wrapped region, and then thinned to one item per grid cell.
            if(isFlash)
                list = thinByGridCell(mergeItems(items, list, tmpRegion, flashDurationSec));
            items = list;
            lastRegion = new RectF(tmpRegion);
            aqi = aqiMode;
            weatherFlag = weatherEnabled;
            sourceType = waterMode;
            settings.dirtyHeader.dirty = true;
            settings.alertState.dirty = true;
            String msg = "refreshRegion OK. items= " + list.size();
            Logger4.log(msg, true);
            return true;
        }
        catch(Throwable err)
        {
            Logger3.logException("refreshRegion failed ", err);
            return false;
        }
    }

    // Keeps only the most recent item in each grid cell of the region.
    public final ArrayList thinByGridCell(ArrayList list)
    {
        // An empty or null list, a null region, or a missing grid returns the input unchanged.
        if(list != null && region != null && !list.isEmpty())
        {
            // The region must have left below right and bottom below top, or the list is returned
            // unchanged.
            if(!(region.left >= region.right) && !(region.bottom >= region.top) && columns > 0 && rows > 0)
            {
                HashMap cells = new HashMap();
                long now = System.currentTimeMillis();
                int size = list.size();
                int index = 0;
                while(index < size)
                {
                    Object obj = list.get(index);
                    index++;
                    CityDayItemBase item = (CityDayItem)obj;
                    long age = item.ageMillis(now);
                    double longitude = item.longitude;
                    // The cell index divides by twice the region width. For example, with left 0,
                    // right 10 and 4 columns, longitude 5 gives column 5*4/20 = 1.
                    double column = (longitude - region.left) * columns / (region.width() * 2.0F);
                    double latitude = item.latitude;
                    float bottom = region.bottom;
                    // The key is row*columns+column. With bottom 0, top 10 and 4 rows, latitude 5
                    // gives row 1, so the key is 1*4+1 = 5.
                    int cell = (int)((latitude - bottom) * rows / ((region.top - bottom) * 2.0F)) * columns + (int)column;
                    CityDayItemBase existing = (CityDayItem)cells.get(cell);
                    // The item with the smaller age wins. On equal age the later item in the list
                    // replaces the earlier one.
                    if(existing == null || existing.ageMillis(now) >= age)
                        cells.put(cell, item);
                }
                if(!cells.isEmpty())
                {
                    ArrayList result = new ArrayList();
                    // The result follows HashMap iteration order, not the order of the input list.
                    for(CityDayItem cellItem : (Collection<CityDayItem>)cells.values())
                        result.add(cellItem);
                    return result;
                }
            }
        }
        return list;
    }
}
