package unnamed;

import android.app.Activity;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class HurricaneTrackLayer {

    public static final int[] COLORS = new int[]{-14680064, -12582912, -10485760, -8388608, -6291456, -4194304, -2097152, -65536, -57344, -49152, -520134656, -1056997376, -1593860096, -2130722816, 1627381760, 1090518784};
    public static boolean animationDisabled = false;
    public static int loadingDots = 0;
    public static boolean animationRunning = false;
    public static int frameIndex = 0;
    public static int holdCounter = 0;
    public static int arcStartAngle = 0;

    public static int density = 0;

    public static USARadarActivity getActivity() {
        return USARadarActivity.getContextStatic();
    }

    public static int interpolateIndex(long timeMs, UsaRadarItemList renderer, int startIndex, int endIndex) {
        if (renderer == null) {
            return -1;
        }
        int totalBitmaps = renderer.getMaxFrameCount();
        if (totalBitmaps <= 1) {
            return -1;
        }

        int indexRange = endIndex - startIndex;
        long timeAtEnd = renderer.getTimeWithBitmap(0);
        long timeAtStart = renderer.getTimeWithBitmap(totalBitmaps - 1);
        long timeRange = timeAtEnd - timeAtStart;

        if (timeAtStart != 0 && timeAtEnd != 0 && timeRange > 0 && indexRange > 0) {
            long timeOffset = timeMs - timeAtStart;
            return startIndex + ((int) (timeOffset * indexRange / timeRange));
        }

        return -1;
    }

    public static boolean notifyOverlay(BsvActivity activity, boolean drawMapData) {
        return RefreshCoordinator.instance.getHandler(activity).dispatch(activity, drawMapData);
    }

    public static boolean advanceAnimation(boolean hasBitmap, MapWidgetSettings overlay, int step) {
        boolean animating = false;
        loadingDots++;
        if (loadingDots > 3) {
            loadingDots = 0;
        }

        if (hasBitmap) {
            if (overlay != null) {
                overlay.cycleForecastView(step, density);
            }
            if (frameIndex >= 0) {
                frameIndex -= step;
            }
            animating = true;
        } else if (!animationRunning || animationDisabled) {
            // static display
        } else {
            if (overlay != null) {
                overlay.cycleForecastView(step, density);
            }

            if (frameIndex == 0) {
                // Hold the start frame for a few cycles
                if (--holdCounter <= 0) {
                    frameIndex -= 1;
                    holdCounter = 2;
                    animating = true;
                }
            } else if (frameIndex < 0) {
                // animation position is unset; keep as-is
            } else {
                frameIndex -= 1;
                animating = true;
            }
        }

        arcStartAngle += 45;
        if (arcStartAngle >= 360) {
            arcStartAngle = 0;
        }

        return animating;
    }

    public static void showDialogSafe(int dlgId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.removeDialog(dlgId);
        activity.showDialog(dlgId);
    }

    public static int findFrameIndex(UsaRadarItemList item) {
        int current = frameIndex;
        int last = item.getMaxFrameCount();
        int result;
        if (current < 0) {
            result = last - 1;
        } else if (current >= last) {
            result = 0;
        } else {
            result = current;
        }

        if (!item.hasData(0)) {
            frameIndex = 0;
            return 0;
        }

        if (animationRunning) {
            // step back to a frame that is ready
            for (; result > 0 && !item.isFrameReady(result, 0, false); result--) {
            }

            if (!item.isFrameReady(result, 0, true)) {
                for (result = item.getMaxFrameCount() - 1; result > 0 && !item.isFrameReady(result, 0, true); result--) {
                }
            }
        }

        frameIndex = result;
        return result;
    }

    public final Rect bounds = new Rect(0, 0, 0, 0);
    public Point anchorOrigin = null;

    public long lastFrameTime = 0;
    public long lastUpdate = 0;

    public Point topLeftPoint = new Point();
    public Point bottomRightPoint = new Point();
    public final ArrayList cachedItems = new ArrayList();

    public final Calendar calendar = Calendar.getInstance();
    public final Date date = new Date();
    public final RadarBitmapTree pool = new RadarBitmapTree(3, false);
    public final CellRenderer colorProvider = new CellRenderer();

    public CityDayItemBase cursor = null;

    public int zoomLevel = 0;

    public boolean hasActiveLabel = false;
    public final Rect cellRect = new Rect();
    public final Rect barBounds = new Rect(0, 0, 0, 0);
    public int[] columnOffsets = null;
    public int[] cachedColors = null;

    public int frameCounter = 10;

    public ArrayList frameList = null;
    public final Date lastDate = new Date();

    public boolean hasData = false;
    public boolean hasError = false;
    public boolean drawing = true;
    public DashPathEffect dashEffect = null;
    public boolean autoplay = true;
    public float lastZoom = -1;

    public int lastX = 0;
    public int lastY = 0;
    public int lastCount = 0;

    public final Rect frameRect = new Rect();
    public final Point centerPoint = new Point();
    public ArrayList hitItems = null;

    public int hoverIndex = -1;
    public int lastMarkerIndex = -1;
    public long lastFetchTime = 0;

    public long lastDrawTime = 0;

    public long nextRefresh = 0;

    public int currentSeq = -1;
    public int lastSeq = -1;

    public int labelX = -1;
    public int labelY = -1;
    public MapWidgetSettings renderer = null;

    public final RadarBitmapTree textRenderer = new RadarBitmapTree(3, false);
    public final Paint paint;

    public final Point scratchPoint = new Point();
    public final RectF tempRectF = new RectF();
    public final Point tempPoint = new Point();
    public final Rect tempRect = new Rect(0, 0, 0, 0);

    // ---- text builders ----
    public final StringBuilder labelBuilder = new StringBuilder();
    public final StringBuilder labelBuilder2 = new StringBuilder();
    public final StringBuilder labelBuilder3 = new StringBuilder();
    public final StringBuilder bufferBuilder = new StringBuilder();

    public final RectF tmpRectF = new RectF();
    public final RectF clipF = new RectF();
    public Point lastPoint = new Point();
    public final Point cursorPoint = new Point();
    public int offsetA = 0;

    public int labelCount = 0;
    public int indicatorCount = 0;
    public int lastSize = 0;
    public int iconBase = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int buttonSize = 0;
    public int buttonGap = 0;
    public MapMarker dataSource = null;

    public ArrayList overlayList = null;
    public GeoConverter cachedViewport = null;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public final Rect goesButtonRect = new Rect(0, 0, 0, 0);
    public final Rect playButtonRect = new Rect(0, 0, 0, 0);
    public final Rect rightRect = new Rect(0, 0, 0, 0);
    public final Rect bottomRect = new Rect(0, 0, 0, 0);
    public final Rect legendRect = new Rect(0, 0, 0, 0);
    public final Rect backButtonRect = new Rect(0, 0, 0, 0);
    public final Rect clipRect = new Rect(0, 0, 0, 0);
    public final Rect footerRect = new Rect(0, 0, 0, 0);
    public final Rect alarmRect = new Rect(0, 0, 0, 0);
    public final Rect buttonRect2 = new Rect(0, 0, 0, 0);
    public final Rect flashButtonRect = new Rect(0, 0, 0, 0);
    public final Rect frameRectB = new Rect(0, 0, 0, 0);
    public final Rect frameRectC = new Rect(0, 0, 0, 0);
    public final Rect frameRectD = new Rect(0, 0, 0, 0);
    public final Rect adsRect = new Rect(0, 0, 0, 0);
    public final Rect frameRectE = new Rect(0, 0, 0, 0);
    public long goesKey = 0;
    public long endTime = 0;
    public long fadeStart = 0;
    public long fadeEnd = 0;
    public long lastFlashTime = 0;
    public long backKey = 0;
    public long flashStartTime = 0;
    public long durationMs = 0;
    public long alarmKey = 0;
    public long animStartTime = 0;
    public long elapsedTime = 0;
    public long frameDuration = 0;
    public long lagTime = 0;
    public long adsKey = 0;
    public long baseTime = 0;
    public long clockKey = 0;
    public final Rect clockRect = new Rect(0, 0, 0, 0);
    public long lastSeenTime = 0;
    public final Rect skyRect = new Rect(0, 0, 0, 0);
    public long elapsedTime2 = 0;
    public final Rect tempRect2 = new Rect(0, 0, 0, 0);
    public long cacheTime = 0;
    public final Rect glowRect = new Rect(0, 0, 0, 0);
    public long glowTime = 0;
    public final Rect clipRect2 = new Rect(0, 0, 0, 0);
    public long animationTime = 0;
    public final Rect boundsRect = new Rect(0, 0, 0, 0);
    public long radarKey = 0;
    public final Rect dotRect = new Rect(0, 0, 0, 0);
    public long dotTime = 0;
    public final Rect nRect = new Rect(0, 0, 0, 0);
    public long buttonKey = 0;
    public final Rect buttonRect = new Rect(0, 0, 0, 0);
    public long dewPointKey = 0;
    public final Rect badgeRect = new Rect(0, 0, 0, 0);
    public long badgeTime = 0;
    public final Rect buoyRect = new Rect(0, 0, 0, 0);
    public long populationKey = 0;
    public final Rect capRect = new Rect(0, 0, 0, 0);
    public long capTime = 0;
    public final Rect carRect = new Rect(0, 0, 0, 0);
    public long tagTime = 0;
    public final Rect noteRect = new Rect(0, 0, 0, 0);
    public long errorKey = 0;
    public final Rect errorRect = new Rect(0, 0, 0, 0);
    public long aqiKey = 0;
    public final Rect aqiRect = new Rect(0, 0, 0, 0);
    public long gridTime = 0;
    public final Rect legendRectB = new Rect(0, 0, 0, 0);
    public final IconDrawer iconDrawer = new IconDrawer();
    public boolean nightMode = false;
    public final Rect hitRectA = new Rect(0, 0, 0, 0);
    public final Rect hitRectB = new Rect(0, 0, 0, 0);
    public int colorIndex = 0;

    public long lastAlertTime = 0;
    public float alphaLevel = 0;
    public int channel = 0;
    public int channelGroup = 4;
    public final Point anchorPoint = new Point(0, 0);
    public boolean dragging = false;
    public ArrayList cachedFrames = null;
    public final ArrayList listeners = new ArrayList();
    public ArrayList frameSequence = null;
    public MapMarker displayMode = null;
    public int markerIndex = -1;
    public int maxFrame = -1;
    public final Rect labelBounds = new Rect(0, 0, 0, 0);
    public CityDayItem frameTrackA = null;
    public CityDayItem frameTrackB = null;
    public long highlightStartTime = 0;
    public CityDayItem flashTargetA = null;
    public CityDayItem flashTargetB = null;
    public long flashStartMs = 0;
    public final Rect overlayBounds = new Rect(0, 0, 0, 0);
    public ArrayList extraFrames = null;
    public boolean dirty = false;
    public int minTop = 0;
    public int errorCount = 0;
    public final RectF iconBounds = new RectF();
    public AlertItem hoverShape = null;
    public int initialIndex = -1;
    public int indicatorY = 0;
    public int drawMode = 0;
    public int labelMode = 0;
    public String dialogText = null;
    public long lastUpdateTime = 0;
    public int mode = 0;
    public long timestamp = 0;
    public GeoConverter dataSource2 = null;
    public GoogleMap map = null;
    public Projection projection = null;
    public IconRenderer dragState = null;
    public IconRenderer hoverState = null;
    public IconRenderer iconRendererFlash = null;
    public ArrayList items = null;
    public AlertItem selectedShape;
    public Path indicatorPath;
    public String defaultLabel;
    public Rect screenBounds;
    public InsetsHolder frameData;
    public IconDrawer bitmapCache;
    public IconDrawer bitmapCache2;
    public LocationMapController host;

    public HurricaneTrackLayer(MapWidgetSettings config) {
        new Point();
        new Rect();
        new Rect(0, 0, 0, 0);

        renderer = config;

        paint = new Paint();

        nightMode = config.isSatelliteMapActive();
        animationRunning = config.isAnimationStateEnabled();
    }

    public final ChannelConfig getChannelConfig() {
        int channel = this.channel;
        MapWidgetSettings settings = renderer;
        if (channel == 0) {
            return settings.getDefaultChannelConfig();
        }
        return settings.getChannelConfig(settings.findChannel(channel, null));
    }

    public final int getIconForType(int type) {
        switch (type) {
            case 3:
                if (nightMode) {
                    return 6;
                }
                return 5;

            case 4:
                if (nightMode) {
                    return 3;
                }
                return 4;

            case 1:
                return 7;

            case 2:
                if (nightMode) {
                    return 1;
                }
                return 2;
        }
        return 0;
    }

    public final Projection getProjection() {
        if (this.map != null) {
            if ((this.projection == null) || dragging) {
                dragging = false;
                this.projection = this.map.getProjection();
                if (this.projection != null) {
                    Point xy1a = new Point(viewWidth / 2, viewHeight / 2);
                    LatLng loc1 = this.projection.fromScreenLocation(xy1a);
                    xy1a.x = 0;
                    xy1a.y = 0;
                    LatLng loc3 = this.projection.fromScreenLocation(xy1a);
                    if (this.cachedViewport == null) this.cachedViewport = new GeoConverter(renderer);
                    GeoConverter viewport = this.cachedViewport;
                    Rect screen = viewport.screenRect;
                    screen.set(0, 0, viewWidth, viewHeight);
                    screen.set(0, 0, viewWidth, viewHeight);
                    viewport.centerLongitudeE6 = (long) (loc1.longitude * 1E06);
                    double centerY = GeoConverter.projectLatitude(loc1.latitude);
                    viewport.centerLatitudeE6 = (long) (1E06 * centerY);
                    // corner east of the center means the view wraps across the antimeridian
                    double dx = loc1.longitude - (loc3.longitude > loc1.longitude ? loc3.longitude - 360.0 : loc3.longitude);
                    if (dx < 0.0) {
                        dx = -dx;
                    }
                    if (dx > 0.0001) {
                        viewport.pixelsPerDegreeX = (screen.width() / 2 + screen.left) / dx;
                    }
                    double dy = GeoConverter.projectLatitude(loc3.latitude) - centerY;
                    if (dy < 0.0) {
                        dy = -dy;
                    }
                    if (dy > 0.0001) {
                        viewport.pixelsPerDegreeY = (screen.height() / 2 + screen.top) / dy;
                    }
                }
            }
        }
        return this.projection;
    }

    public final int getFrameCount() {
        return (this.frameData == null) ? 0 : this.frameData.frameCount;
    }

    public final MapMarker findNearestItem(int tapX, int tapY) {
        lastMarkerIndex = -1;
        if (this.hitItems == null) return null;
        ArrayList list = this.hitItems;
        int bestIdx = -1;
        MapMarker bestItem = null;
        double bestDist = 100000.0D;
        float threshold = 3.0F * renderer.getTapScale();
        for (int i = 0; i < list.size(); i++) {
            MapMarker item = (MapMarker) list.get(i);
            if (item.position != null) {
                double dist = Math.hypot((item.position.x - tapX), (item.position.y - tapY));
                if (dist < bestDist) {
                    bestDist = dist;
                    bestItem = item;
                    bestIdx = i;
                }
            }
        }
        if (bestIdx < 0) return null;
        if (bestDist > threshold * 6.0F) return null;
        if (bestItem == null) return null;
        this.lastMarkerIndex = bestIdx;
        return bestItem;
    }

    public final String getStatusText(UsaRadarItemList item) {
        if (!renderer.options.getBoolean("USARadarBytes", true))
            return "";
        String text = UsaRadarItemList.formatBytes(UsaRadarItemList.getStat(item.type));
        if (item.lastIndex >= 0) {
            text = CommonHelpers.appendResourceString(MapWidgetSettings.resources, R.string.id_Loading, StringUtils.newBuilderWith(text, ". "));
            if (loadingDots == 1) text = text.concat(".");
            else if (loadingDots == 2) text = text.concat("..");
            else if (loadingDots >= 3) text = text.concat("...");
        }
        return text;
    }

    public final String formatTime(UsaRadarItemList item, int idx, int mode, boolean show30Min, boolean showTime, long timezoneOffset, long extraTime) {
        long jj = 0;
        if ((mode == 0) || (show30Min) || (showTime))
            jj = item.getTimeWithBitmap(idx);
        String text = "";
        if (jj != 0) {
            Date dd = new Date(jj + extraTime);
            if (show30Min) {
                text = renderer.formatTime(dd);
            }
            if (text == null)
                return text;
            if (showTime) {
                Date now = new Date();
                long diff = (dd.getTime() - now.getTime() - timezoneOffset) / 60000;
                if ((diff > -999) && (diff < 999) && (diff != 0))
                    return ((diff > 0) ? (text + "+") : (text)) + diff;
            }
        }
        return text;
    }

    public final int getMode() {
        return channelGroup;
    }

    public final float getZoom() {
        float zoom = 1.0F;
        if ((this.map != null) && (this.map.getCameraPosition() != null)) {
            zoom = this.map.getCameraPosition().zoom;
        } else if (this.dataSource2 != null) {
            zoom = (float) this.dataSource2.pixelsPerDegreeX;
        }
        return zoom;
    }

    public final boolean showMessageRes(int newMode, int stringRes) {
        if (stringRes != 0) newMode = stringRes;
        String str = null;
        if (stringRes != 0)
            str = (MapWidgetSettings.resources.getString(stringRes));
        return showMessage(newMode, str, false, true);
    }

    public final boolean showMessage(int newMode, String message, boolean repeat, boolean vibrate) {
        Activity a = getActivity();
        if (a != null)
            a.removeDialog(34);

        this.dialogText = message;
        int k = this.mode;
        int i = 1;
        if (k == i) {
            k = this.drawMode;
            if ((newMode != k) && (k != -1))
                i = 0;
            else {
                this.drawMode = 0;
                return i != 0;
            }
        }
        this.timestamp = System.currentTimeMillis();
        this.labelX = this.currentSeq;
        this.labelY = this.lastSeq;
        this.labelMode = newMode;
        if (this.mode == 0) {
            this.drawMode = newMode;
            if ((this.renderer != null) && (vibrate)) {
                this.renderer.vibrate();
            }
        }
        if (repeat) {
            i = (newMode == this.drawMode) ? 1 : 0;
        } else {
            i = 0;
        }
        return i != 0;
    }

    public final boolean showMessageText(String text) {
        return showMessage(19, text, false, true);
    }

    public final void toggleAnimation() {
        boolean isRunning = renderer.isAnimationStateEnabled();
        isRunning = !isRunning;
        animationRunning = isRunning;
        USARadarActivity activity = getActivity();
        if (renderer.getMapForecastMode(0) == 0) {
            renderer.setPreference(activity, "AnimationStateCC", isRunning);
        } else {
            renderer.setPreference(activity, "AnimationStateForecast", isRunning);
        }
        if (!animationRunning) {
            frameIndex = 0;
            renderer.setForecastViewPosition(0, 1);
            renderer.setForecastViewPosition(0, 2);
        }
        notifyOverlay(null, false);
    }

    public final boolean handleDialogTap(int x, int y) {
        if ((bounds.contains(x, y)) && (this.timestamp != 0)) {
            if (this.labelMode == 5000) {
                AlertDetailsDialog.defaultAlert = this.selectedShape;
                AlertDetailsDialog.alertIndex = -1;
                showDialogSafe(17);
                return true;
            }
            if (this.labelMode == 5001) {
                renderer.selectedViewId = maxFrame;
                showDialogSafe(20);
                return true;
            }
        }
        return false;
    }

    public final boolean handleTap(int x, int y) {
        if (!renderer.isAnyAlertEnabled()) return false;

        if ((this.overlayList != null)) {
            ArrayList shapes = this.overlayList;

            for (Object obj : shapes) {
                AlertItem item = (AlertItem) obj;
                if (item.hitRect.contains(x, y) && item.isActive()) {
                    AlertItem shape = (AlertItem) item;
                    if (!notifyOverlay(null, false)) {
                        AlertDetailsDialog.defaultAlert = shape;
                        AlertDetailsDialog.alertIndex = -1;
                        showDialogSafe(17);
                        return true;
                    }
                    return true;
                }
            }
        }

        if ((this.items != null)) {
            ArrayList shapes = this.items;

            for (Object obj : shapes) {
                AlertItem item = (AlertItem) obj;
                if (item.hitRect.contains(x, y)) {
                    AlertItem shape = (AlertItem) item;
                    if (!notifyOverlay(null, false)) {
                        AlertDetailsDialog.defaultAlert = shape;
                        AlertDetailsDialog.alertIndex = -1;
                        showDialogSafe(17);
                        return true;
                    }
                    return true;
                }
            }
        }

        if ((this.hoverShape != null) && (this.hoverShape.hitRect.contains(x, y))) {
            if (!notifyOverlay(null, false)) {
                AlertDetailsDialog.defaultAlert = this.hoverShape;
                AlertDetailsDialog.alertIndex = -1;
                showDialogSafe(17);
            }
            return true;
        }

        if (this.overlayList == null) this.overlayList = new ArrayList();
        if (!findHitMarkers(this.overlayList, x, y))
            return false;

        ArrayList shapes = this.overlayList;
        String text = "";
        for (Object obj : shapes) {
            AlertItem shape = (AlertItem) obj;
            this.selectedShape = shape;
            text = StringUtils.newBuilder(text).append(shape.describe(renderer)).append("\r\n").toString();
        }

        if (text.length() > 0) {
            showMessage(5000, text, false, true);
        }

        return true;
    }

}
