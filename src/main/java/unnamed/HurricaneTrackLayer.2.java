package unnamed;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class HurricaneTrackLayer {

    public static boolean animationDisabled = false;
    public static boolean animationRunning = false;
    public static int frameIndex = 0;
    public String title;
    public int drawMode = 0;
    public int state = 0;
    public String message = null;
    public int mode = 0;
    public long timestamp = 0L;
    public OverlayItem item = null;
    public final Rect drawRect = new Rect(0, 0, 0, 0);
    public final StringBuilder textBuilder = new StringBuilder();
    public final StringBuilder labelBuilder = new StringBuilder();
    public final RectF drawRectF = new RectF();
    public int posX = 0;
    public int posY = 0;
    public int itemCount = 0;
    public ArrayList items = null;
    public OverlayItem selectedItem = null;
    public final Rect clipRect;
    public Point startPoint;
    public long startTime;
    public long endTime;
    public Point firstPoint;
    public Point secondPoint;
    public final ArrayList pointList;
    public final Calendar calendar;
    public final Date date;
    public final MapPainter painter;
    public final TextPainter textPainter;
    public int lastWidth;
    public final Rect screenRect;
    public int lastHeight;
    public ArrayList visibleItems;
    public boolean drawing;
    public long lastFetchTime;
    public long lastDrawTime;
    public long nextRefresh;
    public int currentSeq;
    public int lastSeq;
    public MapWidgetSettings renderer;
    public final Rect goesButtonRect;
    public final Rect playButtonRect;
    public final Rect rightRect;
    public final Rect bottomRect;
    public final Rect legendRect;
    public final Rect backButtonRect;
    public final Rect footerRect;
    public final Rect iconRect;
    public final Rect alarmRect;
    public final Rect buttonRect2;
    public final Rect flashButtonRect;
    public final Rect legendRectB;
    public final Rect capRect;
    public final Rect badgeRect;
    public final Rect noteRect;
    public long goesKey;
    public long fadeStart;
    public long prevFrameTime;
    public long fadeEnd;
    public long lastFlashTime;
    public long finishTime;
    public long flashStartTime;
    public long durationMs;
    public long alarmKey;
    public long hurricaneTime;
    public long animStartTime;
    public long tideTime;
    public long searchTime;
    public long removeAdsTime;
    public long baseTime;
    public long clockKey;
    public final Rect clockRect;
    public long radarKey;
    public final Rect skyRect;
    public long temperatureTime;
    public final Rect tempRect2;
    public long windTime;
    public final Rect windRect;
    public long humidityTime;
    public final Rect humidityRect;
    public long quakeTime;
    public final Rect boundsRect;
    public long dotTime;
    public final Rect dotRect;
    public long locationNameTime;
    public final Rect nRect;
    public long capTime;
    public final Rect carRect;
    public long dewPointTime;
    public final Rect dewPointRect;
    public long sstTime;
    public final Rect buoyRect;
    public long populationTime;
    public final Rect populationRect;
    public long trafficTime;
    public final Rect trafficRect;
    public long forecastTime;
    public final Rect forecastRect;
    public long errorKey;
    public final Rect errorRect;
    public long airQualityTime;
    public final Rect airQualityRect;
    public long providerTime;
    public final Rect providerRect;
    public final Rect openCityRect;
    public final Rect promptRect;
    public int colorIndex;
    public long lastAlertTime;
    public float alphaLevel;
    public int channel;
    public int channelGroup;
    public final Point anchorPoint;
    public boolean refreshNeeded;
    public ArrayList cachedItems;
    public boolean initialized;

    public final boolean handleTouch(int action, int x, int y, long time, long eventTime, boolean forceUp) {
        MapWidgetSettings settings = renderer;
        if (settings != null) {
            try {
                DirtyFlag alertState = settings.mapDirty;

                boolean changeState;
                mode = action;
                currentSeq = x;
                this.lastSeq = y;
                if (action == 0) {
                    lastFetchTime = System.currentTimeMillis();

                    lastDrawTime = x;
                    nextRefresh = y;
                    drawMode = 0;
                    animationDisabled = false;
                    changeState = false;
                } else if (forceUp || action == 1) {
                    long xDiff = lastDrawTime - x;
                    long yDiff = nextRefresh - y;
                    // a quick release close to the press point counts as a tap
                    changeState = !(!forceUp && (lastFetchTime == 0L
                            || System.currentTimeMillis() - lastFetchTime >= 1000L
                            || yDiff * yDiff + xDiff * xDiff >= settings.getScaled(30)));
                    lastFetchTime = 0L;
                    settings.onUserTouch();
                } else {
                    changeState = false;
                }

                if (action == 1) {
                    timestamp = 0L;
                    animationDisabled = false;
                }

                if (handleBarTap(x, y)) {
                    if (action != 1) {
                        this.timestamp = System.currentTimeMillis();
                    }
                    return true;
                } else {
                    boolean buttonsEnabled = settings.isRadarButtonsEnabled();
                    if (buttonsEnabled) {
                        if (isNearRect(playButtonRect, x, y)) {
                            fadeEnd = System.currentTimeMillis();
                            boolean res = showMessageRes(1, settings.isAnimationEnabled()
                                    ? R.string.id_No_animation_0_0_175
                                    : R.string.id_Animation__0_114_319);
                            if (res) {
                                toggleAnimation();
                            }
                            return true;
                        }

                        if (isNearRect(rightRect, x, y)) {
                            if (!animationRunning) {
                                fadeStart = System.currentTimeMillis();
                                boolean res = showMessageRes(2, R.string.id_nextFrame);
                                if (res) {
                                    advanceAnimation(true, settings, 1);
                                }
                                return true;
                            }
                        }

                        if (isNearRect(bottomRect, x, y)) {
                            if (!animationRunning) {
                                prevFrameTime = System.currentTimeMillis();
                                boolean res = showMessageRes(2000, R.string.id_PrevFrame);
                                if (res) {
                                    advanceAnimation(true, settings, -1);
                                }
                                return true;
                            }
                        }

                    }

                    if (buttonsEnabled && isNearRect(legendRect, x, y)) {
                        lastFlashTime = System.currentTimeMillis();
                        if (showMessageRes(3, R.string.id_Options_0_105_32782)) {
                            double zoomTransitionFactor = getZoom();
                            settings.setFloatOption("zoomT" + '_' + 4, (float) zoomTransitionFactor, null);
                            showDialogSafe(34);
                            return true;
                        }
                        return true;
                    }
                    if (isNearRect(backButtonRect, x, y)) {
                        finishTime = System.currentTimeMillis();
                        boolean res = showMessageRes(4, R.string.id_finish);
                        if (res) {
                            getActivity().finish();
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(footerRect, x, y)) {
                        flashStartTime = System.currentTimeMillis();
                        boolean res = showMessageRes(5, R.string.id_zoomin);
                        if (res) {
                            zoomIn();
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(iconRect, x, y)) {
                        durationMs = System.currentTimeMillis();
                        boolean res = showMessageRes(6, R.string.id_zoomout);
                        if (res) {
                            zoomOut();
                            return true;
                        }
                        return true;
                    }

                    if (buttonsEnabled && isNearRect(badgeRect, x, y)) {
                        baseTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(8, R.string.id_ShowOnMap);
                        if (resx) {
                            setCurrentLocation();
                            return true;
                        }
                        return true;
                    }

                    if (buttonsEnabled && isNearRect(alarmRect, x, y)) {
                        alarmKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(9, R.string.id_EnableAlert);
                        if (resx) {
                            boolean val = !settings.isAlertEnabled();
                            settings.setRadarAlertNew(getActivity(), val);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(buttonRect2, x, y)) {
                        hurricaneTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(212, R.string.id_AlertItem_Hurricane);
                        if (resx) {
                            boolean oldVal = settings.isHurricaneAlertEnabled();
                            boolean newVal = !oldVal;
                            USARadarActivity activity = getActivity();
                            if (newVal != settings.isHurricaneAlertEnabled()) {
                                settings.setPreference(activity, "HurricaneAlert", newVal);
                                settings.hurricaneDirty.dirty = true;
                                if (!oldVal) {
                                    RadarFlags.hurricaneAlertChanged = true;
                                    return true;
                                }
                            }
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(flashButtonRect, x, y)) {
                        animStartTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(2121, R.string.id_flash);
                        if (resx) {
                            settings.setMapOption("MapFlash",
                                    !settings.isMapFlashEnabled(channel, channelGroup),
                                    this.channel, this.channelGroup, getActivity());
                            settings.flashDirty.dirty = true;
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(legendRectB, x, y)) {
                        tideTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(2122, R.string.id_TIDE);
                        if (resx) {
                            AppSettings.getInstance(getActivity()).putBoolean("TideOnMap",
                                    !AppSettings.getInstance(getActivity()).getBoolean("TideOnMap", true));
                            BsvActivity activity = USARadarActivity.getContextStatic();
                            if (activity != null) {
                                activity.refreshActivity();
                                return true;
                            }
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(capRect, x, y)) {
                        searchTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(2122, R.string.search);
                        if (resx) {
                            SearchDialog.show(BsvActivity.getStaticThis());
                            return true;
                        }
                        return true;
                    }
                    if (isNearRect(noteRect, x, y)) {
                        removeAdsTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(213, R.string.id_RemoveAds);
                        if (resx) {
                            AppContext.getInstance().getPurchaseManager(null).showRemoveAds(BaseActivity.getStaticThisOrMap());
                            return true;
                        }
                        return true;
                    }

                    if (buttonsEnabled && isNearRect(goesButtonRect, x, y)) {
                        goesKey = System.currentTimeMillis();
                        frameIndex = 0;
                        boolean resx = showMessageRes(210, R.string.id_EnableGoes);
                        if (resx) {
                            notifyOverlayView(null, false);
                            boolean val = !settings.isGoesEnabled(channel, channelGroup);
                            settings.setGoesEnabled(channel, channelGroup, getActivity(), val);
                            return true;
                        }
                        return true;
                    }

                    if (isNearRect(carRect, x, y)) {
                        capTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(211, R.string.id_Menu_0_0_107);
                        if (resx) {
                            settings.setRadarButtonsEnabled(getActivity(), !buttonsEnabled);
                            notifyOverlayView(null, false);
                            return true;
                        }
                        return true;
                    }

                    if (isNearRect(errorRect, x, y)) {
                        errorKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(10, R.string.id_Tap_here_for_see_error);
                        if (resx) {
                            showDialogSafe(44);
                            return true;
                        }
                        return true;
                    }

                    if (buttonsEnabled && isNearRect(clockRect, x, y)) {
                        clockKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(11, R.string.id_showWorldClock);
                        if (resx) {
                            boolean newVal = !settings.isRadarClockShown(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            settings.setMapOption("RadarClock", newVal, channel, channelGroup, activity);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(skyRect, x, y)) {
                        radarKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(12, R.string.id_Sky);
                        if (resx) {
                            boolean newVal = !settings.isWeatherMapSkyEnabled(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            if (channelGroup == 4) {
                                settings.setGlobalMapOption(channel, activity, "WeatherMapSky", newVal);
                            } else {
                                settings.setMapOption("WeatherMapSky", newVal, channel, channelGroup, activity);
                            }
                            notifyOverlayView(null, false);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(tempRect2, x, y)) {
                        temperatureTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(13, R.string.id_Temperature_0_0_396);
                        if (resx) {
                            boolean newVal = !settings.isWeatherMapTemperatureEnabled(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            if (channelGroup == 4) {
                                settings.setGlobalMapOption(channel, activity, "WeatherMapTemperature", newVal);
                            } else {
                                settings.setMapOption("WeatherMapTemperature", newVal, channel, channelGroup, activity);
                            }
                            notifyOverlayView(null, false);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(buoyRect, x, y)) {
                        sstTime = System.currentTimeMillis();
                        int val = settings.getSstMode(channel, channelGroup) + 1;
                        if (val > 2) {
                            val = 0;
                        }
                        String text = MapWidgetSettings.getStringById(R.string.id_SST);
                        if (val == 1) {
                            text += ": " + MapWidgetSettings.getStringById(R.string.id_satellite);
                        } else if (val == 2) {
                            text += ": " + MapWidgetSettings.getStringById(R.string.id_BUOY);
                        }
                        boolean resx = showMessage(14, text, false, true);
                        if (resx) {
                            settings.setSstMode(getActivity(), val, channel, channelGroup);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(populationRect, x, y)) {
                        populationTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(15, R.string.id_Population);
                        if (resx) {
                            boolean newVal = !settings.isPopulationEnabled(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            settings.setMapOption("Population", newVal, channel, channelGroup, activity);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(forecastRect, x, y)) {
                        forecastTime = System.currentTimeMillis();
                        int val = settings.getMapForecastMode(channel) + 1;
                        if (val > 2) {
                            val = 0;
                        }
                        boolean resx = showMessageRes(16, MapWidgetSettings.getForecastModeTitleId(val));
                        if (resx) {
                            settings.setWeatherMapForecast(val, getActivity(), channel);
                            return true;
                        }
                        return true;
                    }

                    if (buttonsEnabled && isNearRect(trafficRect, x, y)) {
                        trafficTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(17, R.string.id_Traffic);
                        if (resx) {
                            boolean newVal = !settings.isMapOptionEnabled(false, "Traffic", channel, channelGroup);
                            settings.setMapOption("Traffic", newVal, channel, channelGroup, getActivity());
                            USARadarActivity activity = USARadarActivity.getContextStatic();
                            if (activity != null) {
                                activity.setMapTypeAndTraffic(false);
                                return true;
                            }
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(windRect, x, y)) {
                        windTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(18, R.string.id_Wind_0_0_259);
                        if (resx) {
                            boolean newVal = !settings.isWeatherMapWindEnabled(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            if (channelGroup == 4) {
                                settings.setGlobalMapOption(channel, activity, "WeatherMapWindIcon", newVal);
                            } else {
                                settings.setMapOption("WeatherMapWindIcon", newVal, channel, channelGroup, activity);
                            }
                            notifyOverlayView(null, false);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(humidityRect, x, y)) {
                        humidityTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(19, R.string.id_Humidity_0_0_226);
                        if (resx) {
                            boolean newVal = !settings.isWeatherMapHumidityShown(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            if (channelGroup == 4) {
                                settings.setGlobalMapOption(channel, activity, "WeatherMapHumidity", newVal);
                            } else {
                                settings.setMapOption("WeatherMapHumidity", newVal, channel, channelGroup, activity);
                            }
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(airQualityRect, x, y)) {
                        airQualityTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(19, R.string.id_AirQuality);
                        if (resx) {
                            int val = (settings.getMapAirQuality() == 1) ? 0 : 1;
                            settings.setIntOption(getActivity(), val, "MapAirQuality");
                            alertState.dirty = true;
                            CityDayRefreshThread.requestRefreshAll("from map AirQuality");
                            notifyOverlayView(null, false);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(providerRect, x, y)) {
                        providerTime = System.currentTimeMillis();
                        PreferencesStorage st = PreferencesStorage.getInstance(null);
                        if (st.isPurchased()) {
                            int forecastProvider = settings.getWeatherProvider();
                            getActivity();
                            int val = settings.getNextWeatherProvider(forecastProvider);
                            String msg = AgreementUtils.prependTitle(AgreementUtils.formatTransition(settings.getProviderName(forecastProvider), settings.getProviderName(val)), MapWidgetSettings.getStringById(R.string.id_Provider));
                            boolean resx = showConfirmMessage(msg);
                            if (resx) {
                                settings.setIntOption(getActivity(), val, "WeatherProvider");
                                alertState.dirty = true;
                                CityDayRefreshThread.requestRefreshAll("from map Provider");
                                notifyOverlayView(null, false);
                                return true;
                            }
                            return true;
                        } else {
                            notifyOverlayView(BsvActivity.getStaticThis(), true);
                            return true;
                        }

                    }
                    if (buttonsEnabled && isNearRect(dewPointRect, x, y)) {
                        dewPointTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(20, R.string.id_DewP);
                        if (resx) {
                            boolean newVal = !settings.isWeatherMapDewPointEnabled(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            settings.setMapOption("WeatherMapDP", newVal, channel, channelGroup, activity);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(boundsRect, x, y)) {
                        quakeTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(21, R.string.id_EarthQuake);
                        if (resx) {
                            boolean newVal = !settings.isRadarQuakesShown(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            settings.quakeDirty.dirty = true;
                            settings.setMapOption("RadarQuakes", newVal, channel, channelGroup, activity);
                            notifyOverlayView(null, false);
                            return true;
                        }
                        return true;
                    }

                    if (buttonsEnabled && isNearRect(dotRect, x, y)) {
                        dotTime = System.currentTimeMillis();

                        // true when the radar layer is currently off for this map
                        boolean isEnabledMap = (!settings.isRadarEnabledFor(channel, channelGroup)) && (channelGroup != 0);

                        int defaultFuture = settings.getRadarForecast(channel);
                        int initFuture = settings.options.getInt("RadarForecastOptions", -1);
                        if (initFuture < 0) {
                            initFuture = settings.getRadarForecast(0);
                        }
                        frameIndex = 0;
                        int res = ((defaultFuture > 0) && (!isEnabledMap)) || (initFuture <= 0) ? R.string.id_Radar : R.string.id_futureRadarN;
                        boolean resx = showMessageRes(19, res);
                        if (resx) {
                            if (defaultFuture > 0) {
                                settings.setIntOption(getActivity(), defaultFuture, "RadarForecastOptions");
                            }
                            if (isEnabledMap) {
                                if ((defaultFuture <= 0) && (initFuture >= 0)) {
                                    settings.setRadarForecast(initFuture, getActivity(), channel);
                                }
                                settings.setRadarEnabled(channel, channelGroup, getActivity(), true);
                            } else if (defaultFuture > 0) {
                                settings.setRadarForecast(0, getActivity(), channel);
                            } else if ((defaultFuture <= 0) && (channelGroup == 0)) {
                                settings.setRadarForecast(initFuture, getActivity(), channel);
                            } else {
                                settings.setRadarEnabled(channel, channelGroup, getActivity(), false);
                            }
                            RadarHighlight.update(false);

                            notifyOverlayView(null, false);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(nRect, x, y)) {
                        locationNameTime = System.currentTimeMillis();
                        boolean resx = showMessageRes(23, R.string.id_showLocationName);
                        if (resx) {
                            settings.setShowLocationName(
                                    !((channelGroup == 4) && (settings.isSatelliteLayer(channel, channelGroup)
                                            || settings.isTerrainLayer(channel, channelGroup)
                                            || settings.isHybridLayer(channel, channelGroup))),
                                    channel, channelGroup,
                                    getActivity());
                            return true;
                        }
                        return true;
                    }
                    LocationPicker hitInfo = null;
                    if (getMode() == 3) {
                        hitInfo = LocationPicker.get(settings);
                    } else if (changeState) {

                        if (handleDialogTap(x, y)) {
                            settings.vibrate();
                            return true;
                        }
                        if (handleMarkerTap(x, y)) {
                            settings.vibrate();
                            return true;
                        }
                        if (handleOverlayTap(x, y)) {
                            settings.vibrate();
                            return true;
                        }
                        if (handleItemTap(x, y)) {
                            settings.vibrate();
                            return true;
                        }
                        if (onOverlayInfoTap(x, y)) {
                            settings.vibrate();
                            return true;
                        }
                        if (handleTap(x, y)) {
                            drawing = true;
                            settings.vibrate();
                            return true;
                        }
                    }

                    // location picking: a short tap without zoom change picks the touched point
                    try {
                        Point hitPoint = anchorPoint;
                        if (action == MotionEvent.ACTION_DOWN) {
                            if (hitInfo != null) {
                                colorIndex = 1;
                                hitPoint.x = x;
                                hitPoint.y = y;
                                lastAlertTime = System.currentTimeMillis();
                                alphaLevel = getZoom();
                                return false;
                            }
                        }
                        if (action == MotionEvent.ACTION_MOVE && hitInfo != null) {
                            long now = System.currentTimeMillis();
                            if (colorIndex == 1 && (lastAlertTime <= now) && (lastAlertTime + 500 > now) &&
                                    (Math.abs(hitPoint.x - x) < time / 30) && (Math.abs(hitPoint.y - y) < eventTime / 30) &&
                                    (alphaLevel == getZoom())) {
                                colorIndex = 1;
                                return false;
                            } else {
                                colorIndex = 0;
                                return false;
                            }
                        }

                        if (action == MotionEvent.ACTION_UP && hitInfo != null) {
                            long now = System.currentTimeMillis();
                            CityWeatherForecast city = hitInfo.getCity();

                            if ((city != null) && (!hitInfo.readOnly)) {
                                if (promptRect.contains(x, y)) {
                                    hitInfo.selection = null;
                                    MapWidgetSettings.getStringById(R.string.id_ShowOnMapPrompt);
                                    colorIndex = 0;
                                    settings.vibrate();
                                    return true;
                                } else if (openCityRect.contains(x, y)) {
                                    settings.vibrate();
                                    settings.selectCity(settings.addCity(city, getActivity()));
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    colorIndex = 0;
                                    return true;
                                }
                            }
                            if ((colorIndex == 1) && (lastAlertTime <= now) && (lastAlertTime + 500 > now) &&
                                    (Math.abs(hitPoint.x - x) < time / 30) &&
                                    (Math.abs(hitPoint.y - y) < eventTime / 30) && (alphaLevel == getZoom())) {
                                colorIndex = 0;
                                if ((city == null) && (!hitInfo.readOnly)) {
                                    Point p = screenToGeo(x, y, null);
                                    hitInfo.setLocation(p.y / 1e6, p.x / 1e6);
                                    settings.vibrate();
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                colorIndex = 0;
                                return false;
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        throw e;
                    } catch (Throwable e) {
                        Logger.error("USA radar on Touch Event ", e);
                        return false;
                    }
                }

            } catch (OutOfMemoryError outOfMemoryError) {
                Logger.error("USA radar overlayBase on Touch OutOfMemoryError ", outOfMemoryError);

                try {

                    for (int i = 0; i < 4; i++) {
                        boolean switchOn;

                        if (i == 0) {
                            switchOn = (settings.isRadarEnabledFor(channel, channelGroup));
                        } else {
                            switchOn = (settings.isGoesEnabled(0, channelGroup));
                        }
                        if (switchOn) {
                            UsaRadarItemList overlay = settings.getOverlay(getIconForType(i));
                            if (overlay != null) {
                                try {
                                    overlay.recycleBitmaps(false);
                                } catch (Throwable th) {
                                    Logger.error("USA radar on Touch OutOfMemoryError recicle goies=" + i, th);
                                }

                            }
                        }
                    }

                    MapWidgetSettings.setErrorState("USAradarOverlayBase onTouchEvent", 0, true);
                    MemoryStats.logMemory("USAradarOverlayBase onTouchEvent OutOfMemoryError will GC");

                } catch (Throwable th) {
                    Logger.error("USA radar on Touch OutOfMemoryError recicle ", th);
                }
            } catch (Throwable th) {
                Logger.error("USA radar on Touch Event ", th);
                return false;
            }

        }
        return false;
    }
}
