package unnamed;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import com.Galrarel.Map.USARadarActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public final class MapWidgetSettings extends MemoryStats {
    public static MapWidgetSettings mInstance = null;
    public static final int[] defaultModes = {0};
    public static final String[] cachedNames = new String[3];
    public static int msUpdateCityWeatherId = -1;
    public static TreeMap mCityNameMap = null;
    public static TreeMap mCityStateMap = null;
    public static Resources mResources = null;
    public final DirtyFlag mColorDirty = new DirtyFlag();
    public final DirtyFlag mDirtyMap = new DirtyFlag();
    public final DirtyFlag mAlertState = new DirtyFlag();
    public final DirtyFlag mDirtyRadar = new DirtyFlag();
    public final DirtyFlag mDirtyHeader = new DirtyFlag();
    public final DirtyFlag mDirtyForecast = new DirtyFlag();
    public final DirtyFlag mDirtySun = new DirtyFlag();
    public ArrayList<CityWeatherForecast> mCityList = new ArrayList<CityWeatherForecast>();
    public final Preferences mOptions;
    public String mStatusText;
    public boolean mIsTablet;
    public int mTextColor;
    public int mFontSize;
    public int mSecondColor;
    public int mClockTextSize1;
    public ConnectivityManager mConnManager;
    public int mConnType;
    public long mTimeGPSLocationUpdate;
    public boolean mIsVisible;
    public int mMapType;
    public int mCurrentCity;
    public boolean mThemeFlag;
    public boolean mForceRefresh2;
    public int mClockDayStyle;
    public boolean mShutDownRequired;
    public Vibrator mVibrator;
    public final int mMaxHistory;
    public final String mAppPackage;
    public final String mAppVersion;
    public String mStatusDetail;
    public CityWeatherForecast mCurrentCityItem;
    public HashMap mCityMap;
    public HashMap mDayItemsPrecip;
    public HashMap mDayItemsTemp;
    public ArrayList<String> mClockNamesS;
    public ArrayList<String> mClockNamesA;
    public ArrayList<String> mClockNamesP;
    public WidgetFactory mDailyChart;
    public WidgetFactory mDailyTiles;
    public WidgetFactory mCurrentTiles;
    public boolean mCityDataLoaded;
    public int mLastTestErrorMsgID;
    public boolean mAlertsEnabled;
    public boolean mCheckBoxPrecip;
    public boolean mDrawOnBitmap;
    public boolean mAutostartQueried;
    public boolean mBkColorGradientUpDown;
    public boolean mTestVersionQueried;
    public boolean mNotificationForecast;
    public boolean mNotificationNoLocationToast;
    public boolean mForceRefresh;
    public boolean mWifiWasUnavailable;
    public boolean mLazyLoadingDone;
    public int mGraphLeft;

    public final String[] getClockIntentNames(Context context)
    {
        if ((mClockNamesS==null || mClockNamesA==null || mClockNamesP==null) && context!=null)
          try
          {
            int level = Logger.level;
            DebugLog.log("getClockIntentNames start" , true);
            mClockNamesS=new ArrayList<String>();
            mClockNamesA=new ArrayList<String>();
            mClockNamesP=new ArrayList<String>();
            final TreeMap map = new TreeMap();

            PackageManager pm = context.getPackageManager();
            int count=0;
            Intent main = new Intent(Intent.ACTION_MAIN, null);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> launchables = pm.queryIntentActivities(main, PackageManager.MATCH_DEFAULT_ONLY);

            for(ResolveInfo ri:launchables) {
                count++;
                try {
                    String label=ri.activityInfo.applicationInfo.loadLabel(pm).toString();
                    String name=ri.activityInfo.name;
                    String pkg=ri.activityInfo.packageName;
                    if (label!=null && name!=null && pkg!=null)
                    {
                        if (label.length()>0 && name.length()>0 && pkg.length()>0)
                        {

                            map.put(label, new String[]{label, name, pkg});
                        }
                    }
                } catch (Exception e) {}
            }
            Set<String> keys = map.keySet();
            for (String s: keys) {
                Object o = map.get(s);
                if (o!=null)
                {
                    String[] sO = (String[])o;
                    mClockNamesS.add(sO[0]);
                    mClockNamesA.add(sO[1]);
                    mClockNamesP.add(sO[2]);
                }
            }

            DebugLog.log("getClockIntentNames end. count=" + count + " added=" + mClockNamesS.size(), true);
        }
        catch(Exception e)
        {
            Logger.error("getClockIntentNames", e);
        }

        String[] r = new String[mClockNamesS.size()];
        return (String[]) mClockNamesS.toArray(r);
    }

    public final int getPurchaseDialogStartMode()
    {
        return mOptions.getInt("PurchaseDialogOnStartEnable", 3);
    }
    public final int getMapAirQuality() {return mOptions.getInt("MapAirQuality",1);}

    public final void saveLastYMarker(float y, Context context)
    {
        mDirtyForecast.dirty = true;
        mDirtyHeader.dirty = true;
        saveFloatSetting("LastYMarker", y, context);
    }

    final public CityWeatherForecast getCity(int index)
    {
        if (index>=0 && index<mCityList.size())
            return mCityList.get(index);
        return null;
    }

    public final int getClockSize(boolean scale)
    {
        int r = this.mClockTextSize1;
        if (scale)
            return scaleDimension(r==0 ? 14 : r);
         else
         {
             if (r==0) r= 14;
             return r;
         }
    }

    // only every fifth call asks whether ads are allowed
    public final boolean checkRefreshTimer()
    {
        mGraphLeft++;
        if (mGraphLeft<5)
        {
            return true;
        }
        mGraphLeft=0;
        return PreferencesStorage.getInstance(null).isAdsAllowed();
    }


    public final boolean isWeatherMapCityCountryShown(final int sWidget, final int mapType)
    {
        if (mapType==4)
            return isFlagSet("WeatherMapCityCountry", sWidget, false);
        return false;
    }

    public final void setRadarAlertNew(Context context, boolean radarAlertNew)
    {
        if (radarAlertNew!=isRadarAlertNewEnabled())
        {
            mDirtyMap.dirty = true;
            setPreference(context, "RadarAlertNew", radarAlertNew);
            if (radarAlertNew) RadarFlags.alertChanged = true;
        }

    }

    public final CityWeatherForecast getCurrentCity()
    {
        if (mCityList.isEmpty()) { return null; }
        int i = getCurrentCityIndex();
        if (i>=0 && i<mCityList.size())  return getCity(i);
        return null;
    }

    public final int getColorForSetting(int type, int selectedWidget) {
        if (type == 33 || type == 34) {
            return 0;
        }
        switch (type) {
            case 1: return getIndexedInt(selectedWidget,
                    selectedWidget != 0 ? getBkColor(selectedWidget, getWidgetType(selectedWidget, -1) == 0) : 0xFF000000,
                    "BkColorTop");
            case 2: return getBkColorBottom(selectedWidget);
            case 3:
                if (selectedWidget == 0) {
                    return mTextColor;
                }
                return getWidgetTextColor(selectedWidget);
            case 4: return mOptions.getInt("widgetSecondColor_" + selectedWidget, selectedWidget != 0 ? mSecondColor : 0xFFFF0000);
            case 5: return getMinuteColor(selectedWidget);
            case 6: return getHourColor(selectedWidget);
            case 7: return getIndexedInt(selectedWidget, 0xFF0099CC, "BarometerColor");
            case 8: return getIndexedInt(selectedWidget, 0xFFCC0000, "BarometerColorAlert");
            case 9: return getIndexedInt(selectedWidget, 0xFFA0A0A0, "ColorTempZero");
            case 10: return getIndexedInt(selectedWidget, 0xFFFFBB33, "ColorTempAboveZero");
            case 11: return getIndexedInt(selectedWidget, 0xFF33B5E5, "ColorTempBelowZero");
            case 12: return getIndexedInt(selectedWidget, 0xFFFF0000, "ColorAlert");
            case 13: return getBorderColor(selectedWidget);
            case 14: return getIndexedInt(selectedWidget, getBkColorBottom(selectedWidget), "ColorMenu");
            case 15: return getIndexedInt(selectedWidget, selectedWidget == 0 ? mTextColor : getWidgetTextColor(selectedWidget), "ColorClock");
            case 16: return getIndexedInt(selectedWidget, 0xFFFF8800, "ColorSunRise");
            case 17: return getIndexedInt(selectedWidget, 0xFF0099CC, "ColorSunSet");
            case 18: {
                int j1 = getIndexedInt(selectedWidget, 0, "Color365CrntPrecip");
                if (j1 == 0)
                    return withAlpha(selectedWidget == 0 ? mTextColor : getWidgetTextColor(selectedWidget), 90);
                return j1;
            }
            case 19: {
                int j = getIndexedInt(selectedWidget, 0, "Color365Crnt");
                if (j == 0)
                    return withAlpha(selectedWidget == 0 ? mTextColor : getWidgetTextColor(selectedWidget), 180);
                return j;
            }
            case 21: return getIndexedInt(selectedWidget,0x9099CC00,"Color365SeaCrnt");
            case 22: return getIndexedInt(selectedWidget,0x20808080,"ColorClockCircle");
            case 23: return getIndexedInt(selectedWidget,getColorForSetting(3,selectedWidget),"ColorClockCircleTime");
            case 24: return getIndexedInt(selectedWidget,0x40808080,"ColorPrecipP");
            case 38: {
                int j11 = getIndexedInt(selectedWidget, 0, "Color365LastPrecip");
                if (j11 == 0)
                    return withAlpha(selectedWidget == 0 ? mTextColor : getWidgetTextColor(selectedWidget), 90);
                return j11;
            }
            case 39: {
                int i = getIndexedInt(selectedWidget, 0, "Color365LastTemp");
                if (i == 0)
                    return withAlpha(selectedWidget == 0 ? mTextColor : getWidgetTextColor(selectedWidget), 180);
                return i;
            }
            case 40: return getIndexedInt(selectedWidget,0x90FFBB33,"Color365SeaLast");
            default:
                return 0xFF000000;
        }
    }

    public final boolean isQuakeAnimationsEnabled()
    {
        int quakeAnimations=mOptions.getInt("QuakeAnimations", -1);
        if (quakeAnimations==-1)
        {
            if (mInstance.getThemeMapIndex(mThemeFlag) == 3)
                quakeAnimations=1;
            else
                quakeAnimations=0;
        }
        return quakeAnimations!=0;

    }
    public final boolean isWeatherMapCityNameShown(final int sWidget, final int mapType)
    {
        if (mapType==4)
            return isFlagSet("WeatherMapCityName", sWidget, false);
        return false;
    }

    public final void setRadarEnabled(int selectedWidget, int mapType, Context context, boolean radarEnable)
    {
        saveBooleanFlag("RadarEnable", radarEnable, selectedWidget, mapType, context);
        if (isForecastDisplayed(selectedWidget)) {
            setWeatherMapForecast(0,context, selectedWidget);
        }
        mColorDirty.dirty = true;

        RadarHighlight.setActive(false);
    }

    public final int getCurrentCityIndex() {
        if(mCurrentCity<0 || mCurrentCity>= mCityList.size()) {
           mCurrentCity= mCityList.size()-1;
        }
        return mCurrentCity;
    }

    public final boolean isColorBkDiagonal(int selectedWidget) {
        return MathUtils.readIndexedFlag("ColorBkDiagonal_", selectedWidget, mOptions , true);
    }

    public final boolean isAnyAlertEnabled() {
        return isRadarAlertNewEnabled() || isAlertEnabled();
    }

    public final boolean isWeatherMapCityStateShown(final int sWidget, final int mapType)
    {
        if (mapType==4)
            return isFlagSet("WeatherMapCityState", sWidget, false);
        return false;
    }

    public final void saveRect(final String keyPrefix, final RectF rect)
    {
        Preferences options = this.mOptions;
        if (rect == null)
            return;
        options.putFloat(keyPrefix.concat("_l"), rect.left);
        options.putFloat(keyPrefix.concat("_t"), rect.top);
        options.putFloat(keyPrefix.concat("_r"), rect.right);
        options.putFloat(keyPrefix.concat("_b"), rect.bottom);
    }

    public final int getTempColor(int i, int selectedWidget,boolean forecast) {
        if (forecast) {
            i=WeatherDay.toCelsius(i);
        }
        if (i == 0) return getColorForSetting(9,selectedWidget);
        if (i > 0) return getColorForSetting(10,selectedWidget);
        return getColorForSetting(11,selectedWidget);
    }

    public final boolean isAlertEnabled() {
        return mOptions.getBoolean("HurricaneAlert",true);
    }

    public final boolean isWeatherMapDpShown(final int sWidget, final int mapType)
    {
        if (mapType==4)
            return isMapFlagEnabled(false, "WeatherMapDP", sWidget, mapType);
        return false;
    }

    public final void saveStringSetting(String name, String defaultValue, int selectedWidget, Context context) {
        name=name+selectedWidget;
        if (mOptions.putString(name, defaultValue))
            mOptions.save(context, false);
    }

    public final int getTempOnMapColor(int temperature,boolean sat)
    {
        if (sat)
        {
            if (temperature==0) return mOptions.getInt("TempOnMapZeroSat",0xFFffffff);
            if (temperature>0) return mOptions.getInt("TempOnMapAboveSat",0xFFFFBB33);
            else return mOptions.getInt("TempOnMapBelowSat",0xFF33B5E5);
        }
        else
        {
            if (temperature==0) return mOptions.getInt("TempOnMapZeroNoSat",0xFF000000);
            if (temperature>0) return mOptions.getInt("TempOnMapAboveNoSat",0xFFCC0000);
            else return mOptions.getInt("TempOnMapBelowNoSat",0xFF0033CC);
        }
    }
    public final boolean isRadarAlertNewEnabled() {
        return mOptions.getBoolean("RadarAlertNew",false);
    }

    public final boolean isMapFlashEnabled(final int sWidget, final int mapType)
    {
        return isMapFlagEnabled(true, "MapFlash", sWidget, mapType);
    }

    public final void setUsaRadarZoom(float usaRadarZoom)
    {
        saveFloatSetting("USARadarZoomLastF", usaRadarZoom, null);
    }

    public final String getColorLabel(final int colorType)
    {
        switch (colorType)
        {
            case 1: return mResources.getString(com.Galrarel.Map.R.string.id_bkColorTop);
            case 2: return mResources.getString(com.Galrarel.Map.R.string.id_bkColorBottom);
            case 3: return mResources.getString(com.Galrarel.Map.R.string.id_TextColor);
            case 4: return mResources.getString(com.Galrarel.Map.R.string.id_SecondHand);
            case 5: return mResources.getString(com.Galrarel.Map.R.string.id_MinuteHand);
            case 6: return mResources.getString(com.Galrarel.Map.R.string.id_HourHand);
            case 7: return mResources.getString(com.Galrarel.Map.R.string.id_BarometerColor);
            case 8:
                return mResources.getString(com.Galrarel.Map.R.string.id_BarometerColorAlert).replace("999", formatPressure(7.0f));
            case 9: return mResources.getString(com.Galrarel.Map.R.string.id_colorZero);
            case 10: return mResources.getString(com.Galrarel.Map.R.string.id_colorAbove);
            case 11: return mResources.getString(com.Galrarel.Map.R.string.id_colorBelow);
            case 12: return mResources.getString(com.Galrarel.Map.R.string.id_Alerts_0_105_32789);
            case 13: return mResources.getString(com.Galrarel.Map.R.string.id_Border);
            case 14: return mResources.getString(com.Galrarel.Map.R.string.id_Menu_0_0_107);
            case 15: {
                StringBuilder builder = new StringBuilder();
                return TextHelper.appendResourceAndText(mResources, com.Galrarel.Map.R.string.id_Time, builder, "(Classic)");
            }
            case 16: return mResources.getString(com.Galrarel.Map.R.string.id_Sunrise_0_0_352);
            case 17: return mResources.getString(com.Galrarel.Map.R.string.id_Sunset_0_0_353);
            case 22: {
                StringBuilder builder = new StringBuilder();
                TextHelper.appendResourceWithSuffix(mResources, com.Galrarel.Map.R.string.id_HourByHourWeatherClock, builder, "-");
                return builder.append(mResources.getString(com.Galrarel.Map.R.string.id_Background__0_114_320)
                        .replace(":", "")).toString();
            }
            case 23: {
                StringBuilder builder = new StringBuilder();
                TextHelper.appendResourceWithSuffix(mResources, com.Galrarel.Map.R.string.id_HourByHourWeatherClock, builder, "-");
                return TextHelper.appendResourceToString(mResources, com.Galrarel.Map.R.string.id_Time, builder);
            }
            case 24: {
                StringBuilder builder = new StringBuilder();
                TextHelper.appendResourceWithSuffix(mResources, com.Galrarel.Map.R.string.id_PrecipitationAmount, builder, "-");
                return builder.append(mResources.getString(com.Galrarel.Map.R.string.id_Background__0_114_320)
                        .replace(":", "")).toString();
            }
            default:return "";
        }
    }

    public final boolean isRadarButtonsEnabled() {
        return mOptions.getBoolean("RadarButtons",true);
    }

    public final int getWeatherMapForecast(int selectedWidget) {
        return getMapIntSetting(selectedWidget, 4, 0, "MapForecast");
    }

    public final void setWeatherMapForecast(int forecast, Context context, int selectedWidget)
    {
        if (forecast > 2)
            forecast = 2;
        if (forecast < 0)
            forecast = 0;
        setForecastValue(0, forecast);
        setActiveForecast(forecast);
        saveIntSetting("MapForecast", forecast, selectedWidget, 4, context);
        mAlertState.dirty = true;
        mDirtyForecast.dirty = true;
        SettingsTracer.forSettings(this).trace("putWeatherMapForecast to " + forecast);
    }

    public final int getColorOrDefault(final int type, final int selectedWidget) {
        int c = getColorForSetting(type,selectedWidget);
        if (c==-16777216) {
            return 0xff101010;
        }
        return c;
    }

    public final boolean isRadarClockShown(final int sWidget, final int mapType)
    {
        if (mapType==4 && (sWidget==0 || !isAutoUnloadApp()))
            return isMapFlagEnabled(false, "RadarClock", sWidget, mapType);
        return false;
    }
    public final void saveWeatherMapCityNames(boolean cityName, final int sWidget,
                final int mapType, USARadarActivity context)
    {
        if (mapType==4) {
            mAlertState.dirty = true;

            if (cityName==true)
            {
                boolean cityNameBak=isMapFlagEnabled(true, "WeatherMapCityNameS", sWidget, mapType);
                boolean cityStateBak=isMapFlagEnabled(true, "WeatherMapCityStateS", sWidget, mapType);
                boolean cityCountryBak=isMapFlagEnabled(true, "WeatherMapCityCountryS", sWidget, mapType);
                if ((cityNameBak==false) && (cityStateBak==false)  && (cityCountryBak==false) )
                    cityNameBak=true;
                saveMapCityFlag(sWidget, context, "WeatherMapCityName", cityNameBak);
                saveMapCityFlag(sWidget, context, "WeatherMapCityState", cityStateBak);
                saveMapCityFlag(sWidget, context, "WeatherMapCityCountry", cityCountryBak);
            }
            else
            {
                saveBooleanFlag("WeatherMapCityNameS", isWeatherMapCityNameShown(sWidget, mapType) , sWidget, mapType, context);
                saveBooleanFlag("WeatherMapCityStateS", isWeatherMapCityStateShown(sWidget, mapType) , sWidget, mapType, context);
                saveBooleanFlag("WeatherMapCityCountryS", isWeatherMapCityCountryShown(sWidget, mapType) , sWidget, mapType, context);
                saveMapCityFlag(sWidget, context, "WeatherMapCityName", cityName);
                saveMapCityFlag(sWidget, context, "WeatherMapCityState", cityName);
                saveMapCityFlag(sWidget, context, "WeatherMapCityCountry", cityName);
            }
        }
    }

    public final boolean isRadarEnabledFor( int selectedWidget, int mapType)
    {
        if (mapType==4 || mapType==0)
        {
            if (mapType==0 && selectedWidget==0)
                return true;
            if (!isForecastDisplayed(selectedWidget))
                return isMapFlagEnabled(mapType==0 || selectedWidget==0 && isUsRegion() || selectedWidget==0 && isModeFive(), "RadarEnable", selectedWidget, mapType);
        }
        return false;

    }
    public final void setWeatherMapTransparency(int value, Context context, int selectedWidget)
    {
        mColorDirty.dirty = true;
        setWeatherMapValue(context, value, selectedWidget, "WeatherMapTransparentA");
    }
    public final int getCurrentConditionsMode() {
        int mode = isLandscape() ? mOptions.getInt("CurrentConditionsMode_l", -1) : mOptions.getInt("CurrentConditionsMode_p", -1);
        if (mode==-1) mode = mOptions.getInt("CurrentConditionsMode", 1);
         return mode;
    }

    public final int getRadarForecast(int selectedWidget)
    {
        if (selectedWidget==0) {
            return mOptions.getInt("RadarForecastA", 1);
        }
        else {
            return mOptions.getInt("RadarForecastW", 30);
        }
    }

    public final boolean isWeatherMapHumidityShown(final int sWidget, final int mapType)
    {
        if (mapType!=4)
            return false;
        if (mapType==4)
            return isFlagSet("WeatherMapHumidity", sWidget, false);
        return isMapFlagEnabled(false, "WeatherMapHumidity", sWidget, mapType);
    }

    final void setWaterTemp(Context context, int waterTemp, int selectedWidget, int mapType)
    {
        saveIntSetting("WaterTempEx", waterTemp, selectedWidget, mapType, context);
        if (waterTemp!=0)
            saveIntSetting("WaterTempSaved", waterTemp, selectedWidget, mapType, context);
        mDirtyRadar.dirty = true;

    }

    public final void loadCityDayItems(Context applicationContext)
    {
        try {
            int level = Logger.level;
            DebugLog.log("LoadDelay begin", true);
            DebugLog.log("LoadDelay has finished cities and started CityDayItemList. mCityList size=" + mCityList.size(), true);

            CityDayItemList cityDayItemList = null;

            HashMap map = new HashMap();
            for (int i=0; i<100; i++)
            {
                cityDayItemList = new CityDayItemList(this, null);
                int day= cityDayItemList.loadState(i,applicationContext,true,false);
                if (day==0) break;
                map.put(day,cityDayItemList);
            }

            mDayItemsPrecip=map;

            map = new HashMap();
            for (int i=0; i<100; i++)
            {
                cityDayItemList = new CityDayItemList(this, null);
                int day= cityDayItemList.loadState(i,applicationContext,false,true);
                if (day==0) break;
                map.put(day,cityDayItemList);
            }
            mDayItemsTemp =map;

            map = new HashMap();
            for (int i=0; i<100; i++)
            {
                cityDayItemList = new CityDayItemList(this, null);
                int day= cityDayItemList.loadState(i,applicationContext,false,false);
                if (day==0) break;
                map.put(day,cityDayItemList);
            }
            mCityMap =map;

            mCityDataLoaded =true;
            DebugLog.log("LoadDelay end", true);

        } catch (Exception e) {
            int level = Logger.level;
            DebugLog.log("LoadDelay exception", true);
        }
    }

    // -1: no network, 0: mobile roaming, 1: wifi or wimax, 2: other
    public final int getConnectionType(Context context) {
        try {
            if (mConnManager == null && context != null)
                mConnManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager manager = mConnManager;
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    int type = networkInfo.getType();
                    if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_WIMAX)
                        return 1;
                    if (networkInfo.isRoaming()) return 0;
                    return 2;
                }
            }
            return -1;
        } catch (Exception e) {
            Logger.error("getCurrentConnectionType exception ", e);
            return 2;
        }
    }

    public final boolean isRadarQuakesShown(int sWidget, int mapType ) {
        if (mapType==4 || mapType==1)
          return isMapFlagEnabled((mapType==1 || mapType==4), "RadarQuakes", sWidget, mapType);
        return false;
    }


    public final void setWeatherProviderMax(int providerMax, Context context)
    {
        int pMax = mOptions.getInt("WeatherProviderMax", 2);
        if (pMax!=providerMax)
        {

            setIntSetting(context, providerMax,"WeatherProviderMax");
            int pCount = getProviderCount();
            if (pCount>providerMax)
            {
                setIntSetting(context, providerMax,"WeatherProvider");
                mAlertState.dirty = true;
                mDirtyForecast.dirty = true;

            }
        }
    }
}
