package unnamed;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class HurricaneTrackLayer {
    public static boolean animationRunning = false;
    public IconDrawer bitmapCache;
    public int labelMode = 0;
    public long lastUpdateTime = 0L;
    public GeoConverter dataSource2 = null;
    public GoogleMap googleMap = null;
    public RadarLayer dragState = null;
    public RadarLayer hoverState = null;
    public RadarLayer iconRendererFlash = null;
    public ArrayList items = null;
    public final RectF tempRectF = new RectF();
    public final Point tempPoint = new Point();
    public final Rect tempRect = new Rect(0, 0, 0, 0);
    public final StringBuilder labelBuilder = new StringBuilder();
    public final StringBuilder labelBuilder2 = new StringBuilder();
    public final StringBuilder labelBuilder3 = new StringBuilder();
    public final StringBuilder bufferBuilder = new StringBuilder();
    public final RectF tmpRectF = new RectF();
    public final RectF clipF = new RectF();
    public Point lastPoint = new Point();
    public Point topLeftPoint;
    public Point bottomRightPoint;
    public final ArrayList cachedItems;
    public final Calendar calendar;
    public final Date date;
    public final RadarBitmapTree clockTextRenderer;
    public final ColorPalette colorProvider;
    public CityDayItemBase cursor;
    public int zoomLevel;
    public boolean hasActiveLabel;
    public int[] cachedColors;
    public boolean dirty;
    public MapWidgetSettings renderer;
    public final RadarBitmapTree textRenderer;
    public final Paint paint;
    public long lastFlashTime;
    public long flashStartTime;
    public long elapsedTime;
    public long elapsedTime2;
    public long baseTime;
    public long durationMs;
    public long animationTime;
    public long lastAlertTime;
    public final Rect boundsRect;
    public long cacheTime;
    public final Rect clipRect2;
    public final IconDrawer iconDrawer;
    public boolean nightMode;
    public long clockKey;
    public int channel;
    public int channelGroup;
    public final Point anchorPoint;
    public ArrayList forecastItems;
    public final ArrayList buoyItems;
    public ArrayList flashItems;
    public MapMarker animationProvider;
    public int maxFrame;
    public final Rect labelBounds;
    public CityDayItem frameTrackA;
    public CityDayItem frameTrackB;
    public long highlightStartTime;
    public CityDayItem flashTargetA;
    public CityDayItem flashTargetB;
    public long flashStartMs;
    public boolean autoplay;

    public final void drawOverlay(Canvas canvas, long startX, long startY, long endX, long endY, int id, boolean load) {
        cursor = null;
        zoomLevel = 0;
        hasActiveLabel = false;
        ArrayList buoys = this.buoyItems;
        buoys.clear();
        if (load) {
            this.flashItems = null;
        }
        MapWidgetSettings settings = renderer;
        boolean forecastEnabled;
        if (!load) {
            forecastEnabled = MapWidgetSettings.isMapForecastEnabled(id, this.channelGroup);
        } else {
            forecastEnabled = false;
        }
        int alertMode = settings.getAlertMode(id, this.channelGroup);
        Preferences options = settings.options;
        boolean alertsEnabled = alertMode != 0;
        boolean showLabels = settings.isMapFlashEnabled(id, this.channelGroup) && load;
        boolean animateFlash = showLabels && options.getInt("FlashAnimation", -1) != 0;
        int durationMax = settings.getIndexedInt(id, 600, "MapFlashDurationSec");
        if (!forecastEnabled && !alertsEnabled && !showLabels) {
            this.forecastItems = null;
            return;
        }
        ArrayList renderedItems = cachedItems;
        renderedItems.clear();
        topLeftPoint = screenToGeo((int) startX, (int) startY, topLeftPoint);
        bottomRightPoint = screenToGeo((int) endX, (int) endY, bottomRightPoint);
        float textSize = settings.getWidgetTextSize(id, true);
        Paint paint = this.paint;
        paint.setTextSize(textSize);
        int defaultTheme = nightMode ? 1 : 0;
        if (id == 0) {
            defaultTheme = 3;
        }
        String fmt = "+123".concat(settings.getTemperatureUnit());
        int iconSize = textRenderer.measureTextHeight(paint, fmt) * 3 * options.getInt("IconSize", 100) / 100;
        int w = 10;
        if (iconSize >= 10) {
            w = iconSize;
        }
        long step = w;
        int stepX = (int) ((endX - startX) / step);
        int stepY = (int) ((endY - startY) / step);
        CityDayItemList sectorList;
        CityDayItemList alertList;
        CityDayItemList summaryList;
        int iconMode;
        if (id == 0) {
            Point topLeft = topLeftPoint;
            int mapMinLatE6 = topLeft.x;
            int mapMinLonE6 = topLeft.y;
            Point bottomRight = bottomRightPoint;
            int mapMaxLatE6 = bottomRight.x;
            int mapMaxLonE6 = bottomRight.y;
            float minLat = mapMinLatE6 / 1E06F;
            float maxLat = mapMaxLatE6 / 1E06F;
            float minLon = mapMinLonE6 / 1E06F;
            float maxLon = mapMaxLonE6 / 1E06F;
            MapForecastLoader loader;
            if (forecastEnabled && (loader = MapForecastLoader.getInstance(settings)) != null) {
                MapWidgetSettings owner = loader.owner;
                double left = minLat;
                double top = minLon;
                double right = maxLat;
                double bottom = maxLon;
                float newWidth = (float) Math.abs(right - left);
                float newHeight = (float) Math.abs(bottom - top);
                // a new region is requested only when the visible area moved noticeably
                regionCheck: {
                    if (!(newWidth <= 0.0F) && !(newHeight <= 0.0F)) {
                        CityDayItemList current = loader.regionList;
                        if (current != null) {
                            RectF lastRegion = current.lastRegion;
                            if (lastRegion != null) {
                                float oldWidth = Math.abs(lastRegion.width());
                                float oldHeight = Math.abs(loader.regionList.lastRegion.height());
                                float tolerance;
                                if (oldWidth > 1e-07F && newWidth > 1e-07F && oldHeight > 1e-07F && newHeight > 1e-07F) {
                                    if (!(oldWidth > newWidth)) {
                                        newWidth = oldWidth;
                                    }
                                    if (oldHeight > newHeight) {
                                        oldHeight = newHeight;
                                    }
                                    tolerance = (!(oldHeight > newWidth) ? oldHeight : newWidth) / 10.0F;
                                    if (tolerance < 0.0001F) {
                                        tolerance = 0.0001F;
                                    }
                                } else {
                                    tolerance = 0.1F;
                                }
                                if (Math.abs(loader.regionList.lastRegion.left - (float) left) < tolerance
                                        && Math.abs(loader.regionList.lastRegion.right - (float) right) < tolerance
                                        && Math.abs(loader.regionList.lastRegion.top - (float) top) < tolerance
                                        && Math.abs(loader.regionList.lastRegion.bottom - (float) bottom) < tolerance) {
                                    break regionCheck;
                                }
                            }
                        }
                        RectF region = new RectF((float) left, (float) top, (float) right, (float) bottom);
                        if (loader.regionList == null) {
                            loader.regionList = new CityDayItemList(owner, new RectF(region));
                        }
                        CityDayItemList regionList = loader.regionList;
                        regionList.numberX = stepX;
                        regionList.numberY = stepY;
                        regionList.region = region;
                        loader.requestRefresh("new rect");
                    }
                }
                summaryList = loader.regionList;
                if (summaryList == null) {
                    summaryList = new CityDayItemList(owner, null);
                }
                if (summaryList.mode != 3) {
                    int mapForecast = settings.getMapForecastMode(id);
                    if ((mapForecast == 1 || mapForecast == 2 || mapForecast == 0) && mapForecast != summaryList.mode) {
                        summaryList = new CityDayItemList(settings, null);
                    }
                }
            } else {
                summaryList = null;
            }
            MapAlertFinder alertFinder;
            if (alertsEnabled && (alertFinder = MapAlertFinder.getInstance(settings)) != null) {
                alertFinder.find(minLat, minLon, maxLat, maxLon, stepX > 1 ? stepX / 2 : stepX,
                        stepY > 1 ? stepY / 2 : stepY);
                alertList = alertFinder.result;
                if (alertList == null) {
                    alertList = new CityDayItemList(alertFinder.settings, null);
                }
            } else {
                alertList = null;
            }
            SectorFinder sectorFinder;
            if (showLabels && (sectorFinder = SectorFinder.getInstance(settings)) != null) {
                sectorFinder.find(minLat, minLon, maxLat, maxLon, stepX * 4, stepY * 4);
                sectorList = sectorFinder.result;
                if (sectorList == null) {
                    sectorList = new CityDayItemList(sectorFinder.settings, null);
                }
            } else {
                sectorList = null;
            }
            iconMode = settings.getThemeMapIndex(nightMode);
        } else {
            if (forecastEnabled) {
                Point topLeft = topLeftPoint;
                double left = topLeft.x / 1E06F;
                double top = topLeft.y / 1E06F;
                Point bottomRight = bottomRightPoint;
                double right = bottomRight.x / 1E06F;
                double bottom = bottomRight.y / 1E06F;
                summaryList = renderer.findRegionList(id, left, top, right, bottom, stepX, stepY, false, false);
            } else {
                summaryList = null;
            }
            if (alertsEnabled) {
                Point topLeft = topLeftPoint;
                double left = topLeft.x / 1E06F;
                double top = topLeft.y / 1E06F;
                Point bottomRight = bottomRightPoint;
                double right = bottomRight.x / 1E06F;
                double bottom = bottomRight.y / 1E06F;
                int gapX = stepX / 2;
                int gapY = stepY / 2;
                alertList = renderer.findRegionList(id, left, top, right, bottom, gapX, gapY, true, false);
            } else {
                alertList = null;
            }
            if (showLabels) {
                Point topLeft = topLeftPoint;
                double left = topLeft.x / 1E06F;
                double top = topLeft.y / 1E06F;
                Point bottomRight = bottomRightPoint;
                double right = bottomRight.x / 1E06F;
                double bottom = bottomRight.y / 1E06F;
                int gapX = stepX / 2;
                int gapY = stepY / 2;
                sectorList = renderer.findRegionList(id, left, top, right, bottom, gapX, gapY, false, true);
            } else {
                sectorList = null;
            }
            iconMode = settings.getWidgetThemeOr(id, defaultTheme);
        }
        ArrayList summaryItems = (summaryList != null) ? summaryList.items : null;
        if (!load) {
            this.forecastItems = summaryItems;
        }
        ArrayList alertItems = (alertList != null) ? alertList.items : null;
        ArrayList sectorItems = (sectorList != null) ? sectorList.items : null;
        if (load) {
            this.flashItems = sectorItems;
        }
        if (summaryItems == null && alertItems == null && sectorItems == null) {
            return;
        }
        CityWeatherForecast city = settings.getCurrentCity();
        WeatherDay day;
        int moonPhase;
        if (city != null && (day = city.findForecastByDay(0)) != null) {
            moonPhase = day.getMoonPhase();
        } else {
            moonPhase = -1;
        }
        int clockType = settings.getFormattedInt(id, this.channelGroup, 1, "RadarClockType");
        int forecastMode = settings.getMapForecastMode(id);
        TimeZone timeZone = null;
        AirQualityEntry airQualityRenderer = null;
        RectF rectF1 = null;
        // pass 0: forecast items, 1: water temperatures, 2: air quality, 3: lightning flashes
        for (int pass = 0; pass < 4; pass++) {
            System.currentTimeMillis();
            boolean fahrenheit = settings.fahrenheit;
            boolean showWind;
            boolean isAlertPass;
            boolean showAirQuality;
            boolean isFlashPass;
            boolean needPopulation;
            boolean showClock;
            boolean showTemperature;
            boolean showDewPoint;
            boolean showHumidity;
            boolean showSummary;
            boolean showNote;
            boolean showWindText;
            boolean useForecastView;
            ArrayList mapItems;
            int viewIndex;
            boolean activeFlag;
            passSetup: {
                if (pass == 3) {
                    if (!showLabels) {
                        continue;
                    }
                    mapItems = sectorItems;
                    activeFlag = false;
                    viewIndex = 0;
                    showWind = false;
                    isAlertPass = false;
                    showAirQuality = false;
                    isFlashPass = true;
                } else {
                    if (pass != 1) {
                        if (summaryItems == null) {
                            continue;
                        }
                        if (pass == 0) {
                            useForecastView = settings.isForecastIconShown(id, this.channelGroup);
                            showWind = settings.isWindShown(id, this.channelGroup);
                            showClock = settings.isClockShown(id, this.channelGroup);
                            showTemperature = settings.isTemperatureShown(id, this.channelGroup);
                            showDewPoint = settings.isDewPointShown(id, this.channelGroup);
                            showHumidity = settings.isHumidityShown(id, this.channelGroup);
                            showSummary = settings.isSummaryShown(id, this.channelGroup);
                            showNote = settings.isNoteShown(id, this.channelGroup);
                            showWindText = settings.isWindTextShown(id, this.channelGroup);
                            needPopulation = settings.isPopulationShown(id, this.channelGroup);
                            if (!useForecastView && !showWind && !showClock && !showTemperature && !showDewPoint
                                    && !showHumidity && !showSummary && !showNote && !showWindText && !needPopulation) {
                                continue;
                            }
                            showAirQuality = false;
                        } else {
                            if (pass == 2) {
                                if (animationRunning && forecastMode != 0 || settings.getMapAirQuality() != 1) {
                                    showAirQuality = false;
                                } else {
                                    showAirQuality = true;
                                }
                                if (!showAirQuality) {
                                    continue;
                                }
                                showWind = false;
                            } else {
                                showWind = false;
                                showAirQuality = false;
                            }
                            needPopulation = false;
                            showClock = false;
                            showTemperature = false;
                            showDewPoint = false;
                            showHumidity = false;
                            showSummary = false;
                            showNote = false;
                            showWindText = false;
                            useForecastView = false;
                        }
                        if (forecastMode == 0) {
                            viewIndex = 0;
                        } else {
                            viewIndex = settings.getForecastViewPosition(forecastMode);
                        }
                        activeSearch: {
                            if (forecastMode == 2 && summaryItems.size() > 0) {
                                for (int index = summaryItems.size() - 1; index >= 0; index--) {
                                    CityDayItem item = (CityDayItem) summaryItems.get(index);
                                    if (item != null && !item.hidden) {
                                        activeFlag = item.isActive();
                                        if (activeFlag) {
                                            viewIndex++;
                                        }
                                        hasActiveLabel = activeFlag;
                                        break activeSearch;
                                    }
                                }
                            }
                            activeFlag = false;
                        }
                        zoomLevel = viewIndex;
                        isAlertPass = false;
                        isFlashPass = false;
                        mapItems = summaryItems;
                        break passSetup;
                    }
                    mapItems = alertItems;
                    activeFlag = false;
                    viewIndex = 0;
                    showWind = false;
                    isAlertPass = true;
                    showAirQuality = false;
                    isFlashPass = false;
                }
                needPopulation = false;
                showClock = false;
                showTemperature = false;
                showDewPoint = false;
                showHumidity = false;
                showSummary = false;
                showNote = false;
                showWindText = false;
                useForecastView = false;
            }
            if (mapItems == null) {
                continue;
            }
            for (int index = mapItems.size() - 1; index >= 0; index--) {
                CityDayItem item = (CityDayItem) mapItems.get(index);
                if (item == null) {
                    continue;
                }
                Rect labelRect = item.labelRect;
                Rect iconRect = item.iconRect;
                if ((item.kind == 1 && isAlertPass && alertMode == 2) || (pass == 0 && item.hidden)
                        || (pass == 2 && !item.hidden)) {
                    continue;
                }
                CityDayItemBase cacheItem = item.getItemFor(viewIndex, activeFlag);
                if (cacheItem == null) {
                    continue;
                }
                if (forecastMode == 2) {
                    cursor = cacheItem;
                }
                long latitudeE6 = (int) (cacheItem.latitude * 1E06);
                long longitudeE6 = (int) (cacheItem.longitude * 1E06);
                Point mapPoint = this.tempPoint;
                Point newPoint = toScreenPoint(latitudeE6, longitudeE6, mapPoint, 0);
                if (newPoint != null) {
                    long pointY = newPoint.y;
                    if (pointY < startY || pointY > endY) {
                        iconRect.set(0, 0, 0, 0);
                        labelRect.set(0, 0, 0, 0);
                        continue;
                    }
                }
                // the item is tried at its own position and at the two wrapped world copies
                placement: for (int wrap = 0; wrap <= 2; wrap++) {
                    if (wrap != 0) {
                        newPoint = toScreenPoint((int) (cacheItem.latitude * 1E06), (int) (cacheItem.longitude * 1E06),
                                mapPoint, wrap);
                    }
                    if (newPoint == null) {
                        iconRect.set(0, 0, 0, 0);
                        labelRect.set(0, 0, 0, 0);
                        continue;
                    }
                    int x = newPoint.x;
                    long pointX = x;
                    if (pointX < startX || pointX > endX) {
                        iconRect.set(0, 0, 0, 0);
                        labelRect.set(0, 0, 0, 0);
                        continue;
                    }
                    int y = newPoint.y;
                    int halfIconSize = w / 2;
                    iconRect.set(x, y - halfIconSize, x, y + halfIconSize);
                    if (useForecastView) {
                        iconRect.left -= halfIconSize;
                        iconRect.right += halfIconSize;
                    }
                    if (showWind) {
                        iconRect.left -= halfIconSize;
                        iconRect.right += halfIconSize;
                    }
                    int clockWidth;
                    if (showClock) {
                        if (settings.getFormattedInt(id, this.channelGroup, 1, "RadarClockType") != 3
                                && settings.getFormattedInt(id, this.channelGroup, 1, "RadarClockType") != 5) {
                            clockWidth = w * 3 / 2;
                        } else {
                            clockWidth = w;
                        }
                        int halfClockWidth = clockWidth / 2;
                        iconRect.left = iconRect.left - halfClockWidth;
                        iconRect.right += halfClockWidth;
                    } else {
                        clockWidth = w;
                    }
                    boolean checkIcon = iconRect.width() > 0;
                    if (showAirQuality) {
                        iconRect.left -= halfIconSize;
                        iconRect.right += halfIconSize;
                        checkIcon = false;
                    }
                    if (isFlashPass) {
                        iconRect.left -= halfIconSize;
                        iconRect.right += halfIconSize;
                    }
                    StringBuilder extraText = labelBuilder;
                    extraText.setLength(0);
                    labelBuilder2.setLength(0);
                    StringBuilder tempText = labelBuilder3;
                    tempText.setLength(0);
                    StringBuilder dpText = bufferBuilder;
                    dpText.setLength(0);
                    float tempColorValue = cacheItem.tempValue;
                    boolean needsOverlayLabel;
                    int tempTextLen;
                    if (alertsEnabled) {
                        int waterTemperature = (int) (fahrenheit ? cacheItem.tempFahrenheit : cacheItem.tempCelsius);
                        if (isAlertPass) {
                            tempColorValue = cacheItem.tempCelsius;
                            if (waterTemperature > -900) {
                                tempText.append(waterTemperature);
                                tempText.append('\u00b0');
                                tempTextLen = tempText.length();
                                needsOverlayLabel = true;
                            } else {
                                needsOverlayLabel = cacheItem.waterType == 1;
                                tempTextLen = 0;
                            }
                        } else {
                            needsOverlayLabel = false;
                            tempTextLen = 0;
                        }
                    } else {
                        needsOverlayLabel = false;
                        tempTextLen = 0;
                    }
                    if (needsOverlayLabel) {
                        iconRect.left -= halfIconSize;
                        iconRect.right += halfIconSize;
                    }
                    if (showTemperature) {
                        int temperature = (int) (fahrenheit ? cacheItem.tempValueF : cacheItem.tempValue);
                        if (temperature != -1000) {
                            tempText.append(temperature);
                            tempText.append('\u00b0');
                            tempTextLen = tempText.length();
                        }
                    }
                    int dewPoint;
                    int dpTextLen;
                    if (showDewPoint && (dewPoint = (int) (fahrenheit ? cacheItem.dewPointF : cacheItem.dewPointC)) != -1000) {
                        if (tempTextLen > 0) {
                            dpText.append(',');
                        }
                        dpText.append("dp:");
                        dpText.append(dewPoint);
                        dpText.append('\u00b0');
                        dpTextLen = dpText.length();
                    } else {
                        dpTextLen = 0;
                    }
                    int combinedTextLen;
                    if (showHumidity && cacheItem.precipText.length() > 0) {
                        if (dpTextLen > 0 || tempText.length() > 0) {
                            extraText.append(',');
                        }
                        extraText.append(cacheItem.precipText);
                        extraText.append('%');
                        combinedTextLen = extraText.length();
                    } else {
                        combinedTextLen = 0;
                    }
                    if (needPopulation && cacheItem.population > 0) {
                        if (dpTextLen > 0 || combinedTextLen > 0 || tempTextLen > 0) {
                            extraText.append(',');
                        }
                        // population is written in groups of three digits
                        String popString = Integer.toString(cacheItem.population);
                        int popStringLen = popString.length();
                        for (int i2 = 0; i2 < popStringLen; i2++) {
                            if (i2 != 0 && i2 != popStringLen && (popStringLen - i2) % 3 == 0) {
                                extraText.append(' ');
                            }
                            extraText.append(popString.charAt(i2));
                        }
                        combinedTextLen = extraText.length();
                    }
                    String summaryText;
                    if (showSummary && cacheItem.getSummaryText().length() > 0) {
                        if (dpTextLen > 0 || combinedTextLen > 0 || tempTextLen > 0) {
                            extraText.append(',');
                        }
                        extraText.append(cacheItem.getSummaryText());
                        summaryText = cacheItem.getSummaryText();
                        combinedTextLen = extraText.length();
                    } else {
                        summaryText = null;
                    }
                    if (showNote && cacheItem.getNoteText().length() > 0
                            && (summaryText == null || summaryText.compareTo(cacheItem.getNoteText()) != 0)) {
                        if (dpTextLen > 0 || combinedTextLen > 0 || tempTextLen > 0) {
                            extraText.append(',');
                        }
                        extraText.append(cacheItem.getNoteText());
                        combinedTextLen = extraText.length();
                    }
                    if (showWindText && cacheItem.getWindText().length() > 0) {
                        if (dpTextLen > 0 || combinedTextLen > 0 || tempTextLen > 0) {
                            extraText.append(',');
                        }
                        extraText.append(cacheItem.getWindText());
                        combinedTextLen = extraText.length();
                    }
                    String sText = extraText.toString();
                    String tText = tempText.toString();
                    String dpTextStr = dpText.toString();
                    Rect tempRectValue = this.tempRect;
                    int textWidth;
                    int textHeight;
                    if (combinedTextLen > 0) {
                        tempRectValue.set(0, 0, 0, 0);
                        paint.getTextBounds(sText, 0, combinedTextLen, tempRectValue);
                        textWidth = tempRectValue.right;
                        textHeight = tempRectValue.height();
                    } else {
                        textHeight = 0;
                        textWidth = 0;
                    }
                    int dewPointWidth;
                    if (dpTextLen > 0) {
                        tempRectValue.set(0, 0, 0, 0);
                        paint.getTextBounds(dpTextStr, 0, dpTextLen, tempRectValue);
                        dewPointWidth = tempRectValue.right;
                        if (textHeight < tempRectValue.height()) {
                            textHeight = tempRectValue.height();
                        }
                    } else {
                        dewPointWidth = 0;
                    }
                    int tempWidth;
                    if (tempTextLen > 0) {
                        tempRectValue.set(0, 0, 0, 0);
                        paint.getTextBounds(tText, 0, tempTextLen, tempRectValue);
                        tempWidth = tempRectValue.right;
                        if (textHeight < tempRectValue.height()) {
                            textHeight = tempRectValue.height();
                        }
                    } else {
                        tempWidth = 0;
                    }
                    int totalWidth = textWidth + tempWidth + dewPointWidth;
                    int maxWidth = Math.max(labelRect.width(), totalWidth);
                    int maxHeight = Math.max(labelRect.height(), textHeight);
                    if (maxWidth > 0) {
                        labelRect.right = (labelRect.left = newPoint.x - maxWidth / 2) + maxWidth;
                        if (!useForecastView && !showWind && !showClock) {
                            labelRect.top = newPoint.y;
                        } else {
                            labelRect.top = iconRect.bottom;
                        }
                        labelRect.bottom = labelRect.top + maxHeight;
                    } else {
                        labelRect.set(0, 0, 0, 0);
                    }
                    boolean hasText = combinedTextLen > 0 || tempTextLen > 0 || dpTextLen > 0;
                    // the item is dropped when it overlaps one that is already drawn
                    if (checkIcon || hasText || showAirQuality) {
                        int count = renderedItems.size();
                        int i2 = 0;
                        overlapCheck: while (i2 < count) {
                            CityDayItem other = (CityDayItem) renderedItems.get(i2);
                            i2++;
                            overlapTest: {
                                if (showAirQuality) {
                                    Rect otherIcon = other.iconRect;
                                    if (otherIcon.width() <= 0 || otherIcon.height() <= 0
                                            || !Rect.intersects(iconRect, otherIcon)) {
                                        continue;
                                    }
                                    if (!other.hidden) {
                                        iconRect.right = (iconRect.left = otherIcon.right) + w;
                                        int count2 = renderedItems.size();
                                        int i3 = 0;
                                        boolean otherHidden;
                                        Rect otherIcon2;
                                        do {
                                            if (i3 >= count2) {
                                                break overlapCheck;
                                            }
                                            CityDayItem other2 = (CityDayItem) renderedItems.get(i3);
                                            i3++;
                                            otherHidden = other2.hidden;
                                            otherIcon2 = other2.iconRect;
                                        } while (!otherHidden || otherIcon2.width() <= 0 || otherIcon2.height() <= 0
                                                || !Rect.intersects(iconRect, otherIcon2));
                                    }
                                } else {
                                    if (checkIcon) {
                                        if (other.hidden) {
                                            continue;
                                        }
                                        if (iconRect.intersect(other.iconRect) || iconRect.intersect(other.labelRect)) {
                                            break overlapTest;
                                        }
                                    }
                                    if (!hasText || other.hidden || !labelRect.intersect(other.labelRect)
                                            && !labelRect.intersect(other.iconRect)) {
                                        continue;
                                    }
                                }
                            }
                            iconRect.set(0, 0, 0, 0);
                            labelRect.set(0, 0, 0, 0);
                            break placement;
                        }
                    }
                    int iconLeft = iconRect.left;
                    int iconRight = iconRect.right;
                    paint.setColor(Color.WHITE);
                    if (showAirQuality) {
                        iconRect.right = iconRect.left + w;
                        if (airQualityRenderer == null) {
                            airQualityRenderer = new AirQualityEntry();
                        }
                        airQualityRenderer.reset();
                        airQualityRenderer.colorA = cacheItem.alertIconA;
                        airQualityRenderer.colorB = cacheItem.alertIconB;
                        int alertLevel = cacheItem.alertLevel;
                        if (alertLevel != -1) {
                            airQualityRenderer.label = cacheItem.alertText;
                            airQualityRenderer.level = alertLevel;
                        } else {
                            airQualityRenderer.label = null;
                            airQualityRenderer.level = -1000;
                        }
                        airQualityRenderer.boxed = cacheItem.showFlag;
                        if (rectF1 == null) {
                            rectF1 = new RectF();
                        }
                        rectF1.set(iconRect);
                        airQualityRenderer.draw(canvas, rectF1, paint, textRenderer, 0);
                    }
                    if (useForecastView) {
                        iconRect.right = iconRect.left + w;
                        if ((this.dragState == null || this.channel != 0) && iconMode == 3) {
                            iconMode = 0;
                        }
                        int iconCode = cacheItem.iconCode;
                        int iconId = MapWidgetSettings.getWeatherIcon(iconMode, iconCode, w, moonPhase, true);
                        RadarLayer layer = this.dragState;
                        if (layer != null && this.channel == 0 && iconMode == 3) {
                            int left = iconRect.left;
                            int top = iconRect.top;
                            int width = iconRect.width();
                            int height = iconRect.height();
                            if (item.cachedLatitude == -1000.0F) {
                                item.cachedLatitude = (float) item.latitude;
                            }
                            float latitude = item.cachedLatitude;
                            float longitude = item.cachedLongitude;
                            if (longitude == -1000.0F) {
                                item.cachedLongitude = (float) item.longitude;
                            }
                            layer.drawLayerIcon(iconId, left, top, width, height, iconId, null, -1, latitude,
                                    item.cachedLongitude, false);
                        } else {
                            Resources resources = MapWidgetSettings.getAppResources();
                            iconDrawer.drawIcon(resources, iconId, canvas, item.iconRect, paint);
                        }
                        iconRect.left = iconRect.right;
                    }
                    if (showWind && cacheItem.windSpeed >= 0.0F) {
                        iconRect.right = iconRect.left + w;
                        int direction = (int) cacheItem.windDirection;
                        if (direction < 0) {
                            direction = 0;
                        }
                        if (options.getBoolean("WindRotate", false)) {
                            int[] iconIds = WeatherDay.ICON_IDS;
                            if (direction >= 0 && direction <= 360) {
                                int rotated = direction + 180;
                                if (rotated > 360) {
                                    direction -= 180;
                                } else {
                                    direction = rotated;
                                }
                            }
                        }
                        WeatherDay.drawWindArrow((int) cacheItem.windSpeed, direction, canvas, iconRect.left, iconRect.top,
                                iconRect.right, iconRect.bottom, paint, iconDrawer, MapWidgetSettings.getAppResources());
                        iconRect.left = iconRect.right;
                    }
                    if (showClock && cacheItem.utcOffset != -1000) {
                        iconRect.right = iconRect.left + clockWidth;
                        if (timeZone == null) {
                            timeZone = TimeZone.getDefault();
                        }
                        int utcOffset = cacheItem.utcOffset;
                        Date date = this.date;
                        CityWeatherForecast.applyUtcOffset(date, timeZone, utcOffset, settings);
                        calendar.setTime(date);
                        int clockColor = settings.getWidgetTextColor(id);
                        int shadowColor = Color.red(clockColor) > 200 && Color.blue(clockColor) > 200
                                && Color.green(clockColor) > 200 ? Color.BLACK : Color.WHITE;
                        CityWeatherForecast.drawCell(canvas, item.iconRect, paint, clockTextRenderer, date, calendar,
                                colorProvider, clockType, renderer, clockColor, shadowColor);
                    }
                    if (needsOverlayLabel) {
                        paint.setColor(0x90FFFFFF);
                        int wardId;
                        if (cacheItem.waterType == 1) {
                            wardId = com.Galrarel.Map.R.drawable.water_ice;
                        } else {
                            int buoyType = cacheItem.buoyType;
                            if (buoyType == 1) {
                                wardId = com.Galrarel.Map.R.drawable.water_s;
                            } else if (buoyType == 2) {
                                buoys.add(item);
                                wardId = com.Galrarel.Map.R.drawable.water_buoy1;
                            } else {
                                wardId = com.Galrarel.Map.R.drawable.water_bw;
                            }
                        }
                        iconRect.right = iconRect.left + w;
                        if (item == frameTrackA || item == frameTrackB
                                && highlightStartTime + 3000L > System.currentTimeMillis()) {
                            int grow = w / 6;
                            iconRect.left = iconRect.left - grow;
                            iconRect.right += grow;
                            iconRect.top -= grow;
                            iconRect.bottom += grow;
                        }
                        Resources resources = MapWidgetSettings.getAppResources();
                        iconDrawer.drawIcon(resources, wardId, canvas, item.iconRect, paint);
                        paint.setColor(Color.WHITE);
                    }
                    if (isFlashPass) {
                        long age = item.getAgeMillis(System.currentTimeMillis());
                        int ageSec;
                        if (age < 0L) {
                            ageSec = -1;
                        } else {
                            ageSec = (int) (age / 1000L);
                        }
                        int ageBucket;
                        if (durationMax > 0 && ageSec > 0) {
                            ageBucket = ageSec * 16 / durationMax;
                        } else {
                            ageBucket = 0;
                        }
                        if (ageBucket < 0) {
                            ageBucket = 0;
                        }
                        if (ageBucket >= 16) {
                            ageBucket = 15;
                        }
                        int iconId = ageBucket * 10;
                        boolean forceRefresh;
                        if (item != flashTargetA && (item != flashTargetB
                                || flashStartMs + 3000L <= System.currentTimeMillis())) {
                            forceRefresh = false;
                        } else {
                            int grow = w / 6;
                            iconRect.left = iconRect.left - grow;
                            iconRect.right += grow;
                            iconRect.top -= grow;
                            iconRect.bottom += grow;
                            iconId++;
                            forceRefresh = true;
                        }
                        Bitmap iconBitmap;
                        if (this.iconRendererFlash != null && this.channel == 0 && animateFlash) {
                            if (bitmapCache == null) {
                                bitmapCache = new IconDrawer();
                            }
                            iconBitmap = (Bitmap) bitmapCache.bitmaps.get(iconId);
                            if (iconBitmap == null) {
                                iconBitmap = Bitmap.createBitmap(iconRect.width(), iconRect.height(),
                                        Bitmap.Config.ARGB_8888);
                                if (iconBitmap != null) {
                                    iconBitmap.eraseColor(Color.TRANSPARENT);
                                    Canvas drawCanvas = new Canvas(iconBitmap);
                                    drawColoredMapOverlay(drawCanvas, 0, 0, iconRect.width(), iconRect.height(), ageBucket);
                                    bitmapCache.bitmaps.put(iconId, iconBitmap);
                                }
                            }
                            if (iconBitmap != null) {
                                RadarLayer flashLayer = this.iconRendererFlash;
                                int left = iconRect.left;
                                int top = iconRect.top;
                                int width = iconRect.width();
                                int height = iconRect.height();
                                if (item.cachedLatitude == -1000.0F) {
                                    item.cachedLatitude = (float) item.latitude;
                                }
                                float latitude = item.cachedLatitude;
                                float longitude = item.cachedLongitude;
                                if (longitude == -1000.0F) {
                                    item.cachedLongitude = (float) item.longitude;
                                }
                                flashLayer.drawLayerIcon(iconId, left, top, width, height, 0, iconBitmap, 255, latitude,
                                        item.cachedLongitude, forceRefresh);
                            }
                        } else {
                            iconBitmap = null;
                        }
                        if (iconBitmap == null) {
                            drawColoredMapOverlay(canvas, iconRect.left, iconRect.top, iconRect.right, iconRect.bottom,
                                    ageBucket);
                        }
                    }
                    iconRect.left = iconLeft;
                    iconRect.right = iconRight;
                    int textX = labelRect.left;
                    if (tempTextLen > 0) {
                        paint.setColor(settings.getTempOnMapColor((int) tempColorValue, nightMode));
                        textRenderer.drawTextWithBounds(canvas, paint, tText, textX, labelRect.width() + labelRect.right,
                                labelRect.bottom, 0.0F, Paint.Align.LEFT);
                        textX += tempWidth;
                    }
                    if (dpTextLen > 0) {
                        paint.setColor(settings.getTempOnMapColor((int) cacheItem.dewPointC, nightMode));
                        textRenderer.drawTextWithBounds(canvas, paint, dpTextStr, textX, labelRect.width() + labelRect.right,
                                labelRect.bottom, 0.0F, Paint.Align.LEFT);
                        textX += dewPointWidth;
                    }
                    if (combinedTextLen > 0) {
                        paint.setColor(settings.getWidgetTextColor(id));
                        textRenderer.drawTextWithBounds(canvas, paint, sText, textX, labelRect.width() + labelRect.right,
                                labelRect.bottom, 0.0F, Paint.Align.LEFT);
                    }
                    renderedItems.add(item);
                    break;
                }
            }
        }
    }
}
