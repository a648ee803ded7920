package unnamed;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;

import java.util.ArrayList;
import java.util.TreeMap;

public final class HurricaneTrackLayer
{
  public static final int[] COLORS = {-14680064, -12582912, -10485760, -8388608, -6291456, -4194304, -2097152, -65536,
          -57344, -49152, -520134656, -1056997376, -1593860096, -2130722816, 1627381760, 1090518784};
  public static boolean animationRunning = false;
  public static int arcStartAngle = 0;
  public Rect dirtyRect;
  public int mode = 0;
  public long timestamp = 0L;
  public int drawMode = 0;
  public long lastUpdateTime = 0L;
  public GeoConverter dataSource2 = null;
  public GoogleMap map = null;
  public Projection projection = null;
  public RadarLayer hoverState = null;
  public RadarLayer dragState = null;
  public RadarLayer iconRendererFlash = null;
  public final Point cursorPoint = new Point();
  public MapMarker dataSource = null;
  public ArrayList overlayList = null;
  public long locationX;
  public long locationY;
  public boolean dirty;
  public final Rect boundsRect;
  public final Rect barBounds;
  public int[] cachedColors;
  public int errorCount;
  public ArrayList frameList;
  public final Rect frameRect;
  public final Point centerPoint;
  public MapWidgetSettings renderer;
  public final Paint paint;
  public final Rect goesButtonRect;
  public final Rect playButtonRect;
  public final Rect stepRect;
  public final Rect stepBackRect;
  public final Rect settingsRect;
  public final Rect backButtonRect;
  public final Rect colorBarRect;
  public final Rect zoomInRect;
  public final Rect zoomOutRect;
  public final Rect alarmRect;
  public final Rect hurricaneRect;
  public final Rect lightningRect;
  public final Rect tideRect;
  public final Rect searchRect;
  public final Rect locationRect;
  public final Rect noAdsRect;
  public long goesKey;
  public long stepKey;
  public long stepBackKey;
  public long playKey;
  public long settingsKey;
  public long backKey;
  public long zoomInKey;
  public long zoomOutKey;
  public long alarmKey;
  public long hurricaneKey;
  public long lightningKey;
  public long tideKey;
  public long searchKey;
  public long noAdsKey;
  public long locationKey;
  public long clockKey;
  public final Rect clockRect;
  public long skyKey;
  public final Rect skyRect;
  public long temperatureKey;
  public final Rect temperatureRect;
  public long windKey;
  public final Rect windRect;
  public long humidityKey;
  public final Rect humidityRect;
  public long quakesKey;
  public final Rect quakesRect;
  public long radarKey;
  public final Rect radarRect;
  public long nKey;
  public final Rect nRect;
  public long buttonsKey;
  public final Rect buttonsRect;
  public long dewPointKey;
  public final Rect dewPointRect;
  public long waterKey;
  public final Rect waterRect;
  public long populationKey;
  public final Rect populationRect;
  public long trafficKey;
  public final Rect trafficRect;
  public long accumulationKey;
  public final Rect accumulationRect;
  public long errorKey;
  public final Rect errorRect;
  public long aqiKey;
  public final Rect aqiRect;
  public long providerKey;
  public final Rect providerRect;
  public final IconDrawer iconDrawer;
  public boolean nightMode;
  public int channel;
  public int channelGroup;
  public final ArrayList listeners;
  public ArrayList frameSequence;
  public boolean layoutWrapped;
  public int layoutTop;
  public int minTop;

  public final void zoomIn()
  {
    MapBaseActivity activity = USARadarActivity.getContextStatic();
    if (activity != null) {
      activity.zoom(true);
      return;
    }
    GoogleMap map = this.map;
    if (map != null) {
      map.moveCamera(CameraUpdateFactory.zoomIn());
      return;
    }
    GeoConverter converter = this.dataSource2;
    if (converter != null) {
      double factor = converter.xFactor;
      if (!(factor > 100000.0)) {
        converter.xFactor = factor * 1.75;
        converter.yFactor *= 1.75;
      }
    }
  }

  public final int drawFrameIndicators(UsaRadarItemList frame, UsaRadarItemList timeline, Canvas canvas,
          int selectedIndex, int left, int right, int timelineLeft, int timelineRight, int top, int height,
          int frameMode, int minX)
  {
    if (frame.hasData(frameMode)) {
      int frameCount = frame.getMaxFrameCount();
      int width = right - left;
      Paint.Style fillStyle = Paint.Style.FILL;
      Paint paint = this.paint;
      paint.setStyle(fillStyle);
      if (frameCount > 0) {
        int lastIndex = frame.lastIndex;
        int radius = height / 4;
        int step = width / (frameCount * 2);
        int maxStep = radius * 3;
        int stepX = step > maxStep ? maxStep : step;
        int maxX = left + 1;
        int centerY = top + radius;
        boolean showDots = this.renderer.options.getBoolean("USARadarIndicators", true);
        int x = left;
        for (int index = frameCount - 1; index >= 0; index--) {
          if (showDots) {
            int dotRadius;
            if (index == selectedIndex) {
              dotRadius = maxStep / 2;
            } else {
              dotRadius = radius;
            }
            // With a timeline the dot is placed by the frame's time instead of a fixed step
            if (timeline != null) {
              x = interpolateIndex(frame.getTimeWithBitmap(index), timeline, timelineLeft, timelineRight);
              if (x < minX) {
                continue;
              }
            }
            if (lastIndex == index) {
              paint.setColor(-8355712);
              canvas.drawCircle(x, centerY, dotRadius, paint);
              paint.setColor(nightMode ? -1 : -16777216);
              canvas.drawArc(new RectF(x - dotRadius, centerY - dotRadius, x + dotRadius, dotRadius + centerY),
                      arcStartAngle, 45.0F, true, paint);
            } else if (frame.isFrameReady(index, frameMode, false)) {
              paint.setColor(nightMode ? -1 : -16777216);
              canvas.drawCircle(x, centerY, dotRadius, paint);
            } else if (frame.isFrameReady(index, frameMode, true)) {
              paint.setColor(-9408400);
              canvas.drawCircle(x, centerY, dotRadius, paint);
            } else {
              paint.setColor(-5197648);
              canvas.drawCircle(x, centerY, dotRadius, paint);
            }
          }
          if (maxX < x) {
            maxX = x;
          }
          x += stepX;
        }
        return maxX - left;
      }
    }
    return 0;
  }

  public final void zoomOut()
  {
    MapBaseActivity activity = USARadarActivity.getContextStatic();
    if (activity != null) {
      activity.zoom(false);
      return;
    }
    GoogleMap map = this.map;
    if (map != null) {
      map.moveCamera(CameraUpdateFactory.zoomOut());
      return;
    }
    GeoConverter converter = this.dataSource2;
    if (converter != null) {
      if (!converter.canZoomOut()) {
        return;
      }
      converter.xFactor /= 1.75;
      converter.yFactor /= 1.75;
    }
  }

  public final void drawBottomButtons(Canvas canvas, int left, int top, int right, int bottom, int size, int margin)
  {
    if (this.channel != 0) {
      return;
    }
    layoutTop = top;
    quakesRect.set(0, 0, 0, 0);
    waterRect.set(0, 0, 0, 0);
    accumulationRect.set(0, 0, 0, 0);
    goesButtonRect.set(0, 0, 0, 0);
    playButtonRect.set(0, 0, 0, 0);
    stepRect.set(0, 0, 0, 0);
    stepBackRect.set(0, 0, 0, 0);
    radarRect.set(0, 0, 0, 0);
    colorBarRect.set(0, 0, 0, 0);
    barBounds.set(0, 0, 0, 0);
    skyRect.set(0, 0, 0, 0);
    temperatureRect.set(0, 0, 0, 0);
    dewPointRect.set(0, 0, 0, 0);
    windRect.set(0, 0, 0, 0);
    clockRect.set(0, 0, 0, 0);
    humidityRect.set(0, 0, 0, 0);
    nRect.set(0, 0, 0, 0);
    populationRect.set(0, 0, 0, 0);
    aqiRect.set(0, 0, 0, 0);
    providerRect.set(0, 0, 0, 0);
    MapWidgetSettings settings = renderer;
    int accumulationMode = settings.getAccumulationMode(this.channel);
    Preferences options = settings.options;
    int group = this.channelGroup;
    // 0: not applicable, 1: layer off, 2: stopped, 3: playing
    int radarState;
    if (group == 4 || group == 0) {
      boolean radarEnabled = settings.isRadarEnabled(this.channel, group);
      if (this.channelGroup == 4 && !radarEnabled) {
        radarState = 1;
      } else if (!animationRunning) {
        radarState = 2;
      } else {
        radarState = 3;
      }
    } else {
      radarState = 0;
    }
    int goesGroup = this.channelGroup;
    int goesState = goesGroup == 4 ? !settings.isGoesEnabled(this.channel, goesGroup) ? 1 : !animationRunning ? 2 : 3 : 0;
    if (radarState == 2 || radarState == 3) {
      int inset = size * 2;
      int barLeft = left + inset;
      int barBottom = bottom - size;
      int barTop = barBottom - size / 3;
      int lift = margin * 2;
      int halfSize = size / 2;
      colorBarRect.set(barLeft, barTop - lift - halfSize, right - inset, barBottom - lift - halfSize);
    }
    int anchorLeft = left + right - size * 5 - margin * 7;
    int anchorBottom = bottom - size - margin;
    int halfSize = size / 2;
    barBounds.set(anchorLeft, anchorBottom - halfSize, right - margin - size - margin, bottom - margin - halfSize);
    int width = barBounds.width();
    int maxWidth = size * 7;
    if (width > maxWidth) {
      barBounds.left = right - maxWidth;
    }
    if (!settings.areButtonsShown() || lastUpdateTime != 0L) {
      return;
    }
    this.layoutWrapped = false;
    minTop = barBounds.top;
    placeNextInRow(barBounds, playButtonRect, margin, size, left);
    placeNextInRow(playButtonRect, stepRect, margin, size, left);
    placeNextInRow(stepRect, stepBackRect, margin, size, left);
    placeNextInRow(stepBackRect, accumulationRect, margin, size, left);
    placeNextInRow(accumulationRect, radarRect, margin, size, left);
    placeNextInRow(radarRect, goesButtonRect, margin, size, left);
    placeNextInRow(goesButtonRect, skyRect, margin, size, left);
    placeNextInRow(skyRect, temperatureRect, margin, size, left);
    placeNextInRow(temperatureRect, windRect, margin, size, left);
    placeNextInRow(windRect, nRect, margin, size, left);
    placeNextInRow(nRect, populationRect, margin, size, left);
    placeNextInRow(populationRect, humidityRect, margin, size, left);
    placeNextInRow(humidityRect, dewPointRect, margin, size, left);
    placeNextInRow(dewPointRect, clockRect, margin, size, left);
    placeNextInRow(clockRect, quakesRect, margin, size, left);
    placeNextInRow(quakesRect, waterRect, margin, size, left);
    placeNextInRow(waterRect, aqiRect, margin, size, left);
    placeNextInRow(aqiRect, providerRect, margin, size, left);
    if (goesState < 2 && radarState < 2 && accumulationMode == 0) {
      stepRect.set(0, 0, 0, 0);
      playButtonRect.set(0, 0, 0, 0);
      stepBackRect.set(0, 0, 0, 0);
    } else if (animationRunning) {
      stepRect.set(0, 0, 0, 0);
      stepBackRect.set(0, 0, 0, 0);
    }
    Paint paint = this.paint;
    paint.setColor(-16777216);
    if (colorBarRect.width() > 0 && colorBarRect.height() > 0) {
      Resources resources = MapWidgetSettings.resources;
      iconDrawer.drawIcon(resources, R.drawable.radcolor2x, canvas, colorBarRect, paint);
    }
    drawButton(playKey, animationRunning ? R.drawable.radstop2x : R.drawable.radplay2x, canvas, playButtonRect, true, true);
    drawButton(stepKey, R.drawable.radstep2x, canvas, stepRect, true, true);
    drawButton(stepBackKey, R.drawable.radstep2x_back, canvas, stepBackRect, true, true);
    int radarIcon = settings.isRadarEnabled(this.channel, this.channelGroup)
            ? settings.getRadarFutureCount(this.channel) > 0 ? R.drawable.rad_radar_future : R.drawable.rad_radar
            : R.drawable.rad_radar_no;
    drawButton(radarKey, radarIcon, canvas, radarRect, true, true);
    drawButton(goesKey, settings.isGoesEnabled(this.channel, this.channelGroup) ? R.drawable.rad_goes : R.drawable.rad_goes_no,
            canvas, goesButtonRect, true, true);
    long accumulation = accumulationKey;
    int currentAccumulation = settings.getAccumulationMode(this.channel);
    drawButton(accumulation, currentAccumulation != 1 ? currentAccumulation != 2 ? R.drawable.rad_cc : R.drawable.rad_10
            : R.drawable.rad_24, canvas, accumulationRect, true, true);
    drawButton(skyKey, settings.isSkyEnabled(this.channel, this.channelGroup) ? R.drawable.rad_sky : R.drawable.rad_sky_no,
            canvas, skyRect, true, true);
    drawButton(temperatureKey, settings.isTemperatureEnabled(this.channel, this.channelGroup) ? R.drawable.rad_temp
            : R.drawable.rad_temp_no, canvas, temperatureRect, true, true);
    drawButton(windKey, settings.isWindEnabled(this.channel, this.channelGroup) ? R.drawable.rad_wind : R.drawable.rad_wind_no,
            canvas, windRect, true, true);
    drawButton(this.clockKey,
            settings.isClockEnabled(this.channel, this.channelGroup) ? R.drawable.rad_clock : R.drawable.rad_clock_no,
            canvas, clockRect, true, true);
    drawButton(humidityKey, settings.isHumidityEnabled(this.channel, this.channelGroup) ? R.drawable.rad_h : R.drawable.rad_h_no,
            canvas, humidityRect, true, true);
    drawButton(dewPointKey, settings.isDewPointEnabled(this.channel, this.channelGroup) ? R.drawable.rad_dp : R.drawable.rad_dp_no,
            canvas, dewPointRect, true, true);
    long n = nKey;
    int nChannel = this.channel;
    int nGroup = this.channelGroup;
    drawButton(n, nGroup != 4 || !settings.isNEnabled(nChannel, nGroup) && !settings.isNAltEnabled(nChannel, nGroup)
            && !settings.isNExtraEnabled(nChannel, nGroup) ? R.drawable.rad_n_no : R.drawable.rad_n,
            canvas, nRect, true, true);
    drawButton(populationKey, settings.isPopulationEnabled(this.channel, this.channelGroup) ? R.drawable.rad_population
            : R.drawable.rad_population_no, canvas, populationRect, true, true);
    drawButton(quakesKey, settings.isQuakesEnabled(this.channel, this.channelGroup) ? R.drawable.rad_quakes
            : R.drawable.rad_quakes_no, canvas, this.quakesRect, true, true);
    int waterIcon = settings.getWaterMode(this.channel, this.channelGroup) == 2 ? R.drawable.rad_buoy
            : settings.getWaterMode(this.channel, this.channelGroup) == 1 ? R.drawable.rad_water
            : R.drawable.rad_water_no;
    drawButton(waterKey, waterIcon, canvas, waterRect, true, true);
    drawButton(aqiKey, settings.getAqiMode() == 1 ? R.drawable.rad_aqi : R.drawable.rad_aqi_no, canvas, aqiRect,
            true, true);
    long provider = providerKey;
    int weatherProvider = settings.getWeatherProvider();
    int providerIcon = weatherProvider != 1
            ? weatherProvider != 2 ? R.drawable.ic_menu_wsiicon : R.drawable.ic_menu_noaaicon
            : R.drawable.ic_menu_yricon;
    boolean providerSelectable = options.getInt("WeatherProviderMin", 0) < options.getInt("WeatherProviderMax", 2);
    drawButton(provider, providerIcon, canvas, providerRect, providerSelectable, true);
    long indicator = providerKey;
    boolean indicatorEnabled = options.getInt("WeatherProviderMin", 0) < options.getInt("WeatherProviderMax", 2);
    drawButton(indicator, R.drawable.rad_indicator, canvas, providerRect, indicatorEnabled, false);
  }

  public final void drawSideButtons(Canvas canvas, int top, int right, int bottom, int size, int margin)
  {
    if (channel != 0) {
      return;
    }
    layoutTop = top;
    backButtonRect.set(0, 0, 0, 0);
    buttonsRect.set(0, 0, 0, 0);
    errorRect.set(0, 0, 0, 0);
    noAdsRect.set(0, 0, 0, 0);
    zoomInRect.set(0, 0, 0, 0);
    zoomOutRect.set(0, 0, 0, 0);
    locationRect.set(0, 0, 0, 0);
    settingsRect.set(0, 0, 0, 0);
    lightningRect.set(0, 0, 0, 0);
    tideRect.set(0, 0, 0, 0);
    searchRect.set(0, 0, 0, 0);
    alarmRect.set(0, 0, 0, 0);
    hurricaneRect.set(0, 0, 0, 0);
    trafficRect.set(0, 0, 0, 0);
    if (lastUpdateTime != 0L) {
      return;
    }
    int x = right - margin;
    int y = bottom - margin;
    int halfSize = size / 2;
    buttonsRect.set(x - size, y - size - halfSize, x, y - halfSize);
    placeNextInColumn(buttonsRect, errorRect, margin, size);
    paint.setColor(-16777216);
    long buttons = buttonsKey;
    MapWidgetSettings settings = renderer;
    drawButton(buttons, settings.areButtonsShown() ? R.drawable.rad_button : R.drawable.rad_button_no, canvas, buttonsRect,
            true, true);
    layoutWrapped = false;
    if (settings.areButtonsShown()) {
      placeNextInColumn(buttonsRect, locationRect, margin, size);
      placeNextInColumn(locationRect, zoomOutRect, margin, size);
      placeNextInColumn(zoomOutRect, zoomInRect, margin, size);
      placeNextInColumn(zoomInRect, settingsRect, margin, size);
      if (!SettingsBase.getInstance(null).getBoolean("NavigationBar", true)) {
        placeNextInColumn(settingsRect, backButtonRect, margin, size);
        placeNextInColumn(backButtonRect, trafficRect, margin, size);
      } else {
        placeNextInColumn(settingsRect, trafficRect, margin, size);
      }
      placeNextInColumn(trafficRect, alarmRect, margin, size);
      placeNextInColumn(alarmRect, hurricaneRect, margin, size);
      placeNextInColumn(hurricaneRect, lightningRect, margin, size);
      placeNextInColumn(lightningRect, tideRect, margin, size);
      placeNextInColumn(tideRect, searchRect, margin, size);
      placeNextInColumn(searchRect, errorRect, margin, size);
      if (settingsRect.width() == 0 && locationRect.width() > 0) {
        settingsRect.set(locationRect);
        locationRect.set(0, 0, 0, 0);
      }
      drawButton(locationKey, R.drawable.rad_location, canvas, locationRect, true, true);
      drawButton(settingsKey, R.drawable.radsetting2x, canvas, settingsRect, true, true);
      long zoomIn = this.zoomInKey;
      GeoConverter converter = this.dataSource2;
      boolean canZoomIn = converter != null ? !(converter.xFactor > 100000.0) : map == null || getCameraZoom() < map.getMaxZoomLevel();
      drawButton(zoomIn, R.drawable.radzoomup, canvas, zoomInRect, canZoomIn, true);
      long zoomOut = this.zoomOutKey;
      converter = this.dataSource2;
      boolean canZoomOut = converter != null ? converter.canZoomOut() : map == null || getCameraZoom() > map.getMinZoomLevel();
      drawButton(zoomOut, R.drawable.radzoomdown, canvas, zoomOutRect, canZoomOut, true);
      drawButton(trafficKey, settings.isLayerEnabled(false, "Traffic", channel, this.channelGroup) ? R.drawable.rad_car
              : R.drawable.rad_car_no, canvas, trafficRect, true, true);
      drawButton(alarmKey, settings.isAlarmEnabled() ? R.drawable.rad_alarm : R.drawable.rad_alarm_no, canvas, alarmRect,
              true, true);
      drawButton(this.hurricaneKey, settings.isHurricaneEnabled() ? R.drawable.rad_hurricane : R.drawable.rad_hurricane_no,
              canvas, hurricaneRect, true, true);
      drawButton(lightningKey, settings.isLightningEnabled(channel, this.channelGroup) ? R.drawable.rad_flash
              : R.drawable.rad_flash_no, canvas, lightningRect, true, true);
      drawButton(tideKey, RadarSettings.getInstance(USARadarActivity.getContextStatic()).getBoolean("TideOnMap", true)
              ? R.drawable.rad_tide : R.drawable.rad_tide_no, canvas, tideRect, true, true);
      drawButton(searchKey, R.drawable.rad_search, canvas, searchRect, true, true);
    } else if (!SettingsBase.getInstance(null).getBoolean("NavigationBar", true)) {
      placeNextInColumn(buttonsRect, backButtonRect, margin, size);
      placeNextInColumn(backButtonRect, errorRect, margin, size);
    }
    if (backButtonRect.width() > 0) {
      drawButton(backKey, R.drawable.mapbtnback_2x, canvas, backButtonRect, true, true);
    }
    if (!SettingsBase.getInstance(null).isAdFree()) {
      noAdsRect.set(errorRect);
      placeNextInColumn(noAdsRect, errorRect, margin, size);
      drawButton(noAdsKey, R.drawable.rad_no_ads, canvas, noAdsRect, true, true);
    }
    if (!MapWidgetSettings.hasError(0) && !MapWidgetSettings.hasError(1)) {
      errorRect.set(0, 0, 0, 0);
      return;
    }
    drawButton(errorKey, R.drawable.rad_error, canvas, errorRect, true, false);
  }

  public final void drawLocationMarker(Canvas canvas, Resources res)
  {
    MapWidgetSettings settings = renderer;
    PointF location = settings.getLocationPoint();
    if (location == null) {
      return;
    }
    this.locationX = (long) (location.x * 1E06F);
    this.locationY = (long) (location.y * 1E06F);
    int radius = (int) (settings.getMarkerScale() * 4.0F);
    Paint paint = this.paint;
    paint.setColor(-1862270977);
    Point point = toScreenPoint(this.locationX, this.locationY, this.centerPoint, 0);
    int x = point.x;
    int y = point.y;
    this.frameRect.set(x - radius, y - radius, x + radius, y + radius);
    Preferences options = settings.options;
    LocationMapController locationHelper = settings.locationHelper;
    // Yellow marker when a manually placed location is in use
    boolean isCurrentLocation = true;
    if (locationHelper != null) {
      isCurrentLocation = !locationHelper.isMockLocationSet();
    } else if (!(options.getFloat("LastXMarker", -1000.0F) < -900.0F) && !(options.getFloat("LastYMarker", -1000.0F) < -90.0F)) {
      isCurrentLocation = false;
    }
    int iconIndex = isCurrentLocation ? R.drawable.radpoint : R.drawable.radpointyellow;
    this.iconDrawer.drawIconBounded(res, iconIndex, canvas, this.frameRect, paint, true, true);
  }

  public final void drawColoredMapOverlay(Canvas canvas, int left, int top, int right, int bottom, int colorIndex)
  {
    if (this.dirtyRect == null) {
      this.dirtyRect = new Rect();
    }
    this.dirtyRect.set(left, top, right, bottom);
    int[] colors = COLORS;
    int color = colors[colorIndex];
    ColorMatrixColorFilter filter = null;
    if (color != 0) {
      // Filters are cached per color; errors are ignored
      try {
        TreeMap filters = IconDrawer.colorFilters;
        filter = (ColorMatrixColorFilter) filters.get(color);
        if (filter == null) {
          filter = new ColorMatrixColorFilter(IconDrawer.createColorMatrix(color));
          filters.put(color, filter);
        }
      } catch (Throwable e) {
      }
    }
    Paint paint = this.paint;
    if (filter != null) {
      paint.setColorFilter(filter);
    }
    if (colorIndex > 0 && colorIndex < 16) {
      paint.setColor(colors[colorIndex]);
    }
    Resources res = MapWidgetSettings.resources;
    this.iconDrawer.drawIcon(res, R.drawable.rad_flash_map_white, canvas, this.dirtyRect, paint);
    if (filter != null) {
      paint.setColorFilter(null);
    }
    paint.setColor(-1);
  }
}
