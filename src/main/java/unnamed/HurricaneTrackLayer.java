/*
 * Draws a map overlay of alert areas and tracks, timed radar and other image layers with their
 * time labels and frame timelines, place forecast labels, quake and lightning markers, a scale bar
 * and button rows. It also turns touches on that overlay into option changes, dialogs and short
 * fading messages. On each frame, draw calls the other drawers in a fixed order; they fill button
 * rectangles and hit lists that handleTouch and its tap helpers read on the next touch. Screen and
 * geographic positions, in micro-degrees, convert through getProjection, geoToScreen and
 * screenToGeo. The animation position lives in static fields shared by every instance.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.view.MotionEvent;
import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Each draw zeroes the button rectangles and lays them out again. Each one has a companion long
 * holding its last press time, which drawButton uses for a brief highlight. A zero-size rectangle
 * is neither drawn nor matched by isNearRect. The Point, Rect, StringBuilder and Paint fields are
 * shared scratch objects: a call that fills one must use it before another call reuses it.
 */
public final class HurricaneTrackLayer {

    /**
     * Sixteen colors indexed by a flash's age bucket, as drawOverlay computes it: 0 for the newest
     * flash, 15 for the oldest. drawColoredMapOverlay builds and caches a color filter per entry,
     * and for indexes 1 to 15 it also sets the entry as the paint color.
     */
    public static final int[] COLORS = new int[]{-14680064, -12582912, -10485760, -8388608, -6291456, -4194304, -2097152, -65536, -57344, -49152, -520134656, -1056997376, -1593860096, -2130722816, 1627381760, 1090518784};
    /**
     * Shared by every instance. While true, advanceAnimation leaves the frame alone unless a step
     * is forced, and drawIndicators draws its large date label. handleTouch sets it back to false
     * on each press, and on a release that is not a tap inside the shown message.
     */
    public static boolean animationDisabled = false;
    /**
     * Counts 0, 1, 2, 3 and back to 0, one step per advanceAnimation call. getStatusText appends
     * that many dots (none for 0) to the loading text, so the dots grow while frames load.
     */
    public static int loadingDots = 0;
    /**
     * Whether timed layers play. The constructor sets it from the settings, toggleAnimation flips
     * it, and the forecast-mode button rereads it. It is shared by every instance, so a change
     * reaches all layers.
     */
    public static boolean animationRunning = false;
    /**
     * Index of the shown frame in the shared animation. Index 0 is the frame that interpolateIndex
     * places at the end of the timeline. advanceAnimation lowers it. findFrameIndex wraps values
     * below 0 to the oldest frame and values past the end to 0, then writes the result back.
     */
    public static int frameIndex = 0;
    /**
     * Remaining advanceAnimation calls that keep frame 0 on screen before playback restarts from
     * the oldest frame. It is reset to 2 each time it runs out.
     */
    public static int holdCounter = 0;
    /**
     * Start angle of the 45-degree wedge that drawFrameIndicators draws on the frame being loaded.
     * advanceAnimation turns it by 45 degrees per call and wraps it at 360, so the wedge spins
     * while loading goes on.
     */
    public static int arcStartAngle = 0;

    /**
     * Passed on to cycleForecastView and getForecastLimit; this class only reads it.
     */
    public static int density = 0;

    /**
     * May be null. showDialogSafe and showMessage check for that before using it.
     */
    public static USARadarActivity getActivity() {
        return USARadarActivity.getContextStatic();
    }

    /**
     * Maps a time to a position between startIndex and endIndex, in proportion to where the time
     * falls between the oldest frame (the last index) and the newest (index 0). Example: oldest
     * 1,000, newest 2,000, positions 100 to 300; time 1,500 gives 100 + 500 × 200 / 1,000 = 200.
     * Returns -1 with no list, fewer than two frames, a zero frame time, or an empty range. Times
     * outside the span give positions outside the range, without clamping.
     */
    public static int interpolateIndex(long timeMs, UsaRadarItemList renderer, int startIndex, int endIndex) {
        if (renderer == null) {
            return -1;
        }
        // At least two frames are needed to form a time span.
        int totalBitmaps = renderer.getMaxFrameCount();
        if (totalBitmaps <= 1) {
            return -1;
        }

        int indexRange = endIndex - startIndex;
        // Index 0 holds the newest frame and the last index the oldest, so timeRange is newest
        // minus oldest.
        long timeAtEnd = renderer.getTimeWithBitmap(0);
        long timeAtStart = renderer.getTimeWithBitmap(totalBitmaps - 1);
        long timeRange = timeAtEnd - timeAtStart;

        // A zero time means that frame has no time yet. A span or range of zero or less would make
        // the ratio meaningless, or divide by zero.
        if (timeAtStart != 0 && timeAtEnd != 0 && timeRange > 0 && indexRange > 0) {
            long timeOffset = timeMs - timeAtStart;
            // The multiplication comes before the division, in long arithmetic, so the fraction
            // isn't lost early; the int cast then truncates toward zero.
            return startIndex + ((int) (timeOffset * indexRange / timeRange));
        }

        return -1;
    }

    /**
     * Returns whatever the billing object's showPurchaseDialogIfNeeded returns, with drawMapData
     * passed through unchanged. handleTap opens the alert dialog only when this returns false; the
     * other callers ignore the result. The provider button passes the static activity and true
     * when no purchase is recorded; the other calls pass null and false.
     */
    public static boolean notifyOverlay(HostActivity activity, boolean drawMapData) {
        return AppContext.instance.getBilling(activity).showPurchaseDialogIfNeeded(activity, drawMapData);
    }

    /**
     * Called once per animation tick, and by the step buttons. hasBitmap true forces a step of
     * step frames and returns true. Otherwise, while animationRunning is true and
     * animationDisabled is false, the frame moves one toward index 0. On reaching 0 it waits out
     * holdCounter, then drops to -1, which findFrameIndex turns into the oldest frame. Returns
     * true when a step was forced or the frame moved.
     */
    public static boolean advanceAnimation(boolean hasBitmap, MapWidgetSettings overlay, int step) {
        boolean animating = false;
        loadingDots++;
        if (loadingDots > 3) {
            loadingDots = 0;
        }

        if (hasBitmap) {
            if (overlay != null) {
                // Moves the settings' forecast view by the same step, so the forecast bar follows
                // the frame buttons.
                overlay.cycleForecastView(step, density);
            }
            // A step of 1 lowers the index and a step of -1 raises it; findFrameIndex wraps either
            // way past the ends. Example: with 10 frames at index 0, step 1 gives -1, which
            // becomes 9. A negative index is left unchanged.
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

            // Trace with holdCounter at 2 on arrival at 0: the next call lowers it to 1 and waits;
            // the call after that reaches 0, moves to -1 and resets the counter to 2. Its starting
            // value of 0 means the very first arrival moves on at once.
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

        // The spinner angle turns on every call, whether or not the frame moved.
        arcStartAngle += 45;
        if (arcStartAngle >= 360) {
            arcStartAngle = 0;
        }

        return animating;
    }

    /**
     * removeDialog discards the activity's cached instance of a managed dialog. showDialog then
     * builds it afresh from current state, such as AlertDetailsDialog.defaultAlert, instead of
     * reusing old contents. Does nothing when there is no activity.
     */
    public static void showDialogSafe(int dlgId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.removeDialog(dlgId);
        activity.showDialog(dlgId);
    }

    /**
     * Clamps the shared frameIndex to the item's frame count. While animating, it then steps back
     * to a frame that can be shown, and it stores the result back into frameIndex. Example with 10
     * frames: -1 gives 9, 10 gives 0, and 4 stays 4. Without data at index 0 the result is 0.
     */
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

        // With no data at index 0, the position resets, so playback starts at 0 once data arrives.
        if (!item.hasData(0)) {
            frameIndex = 0;
            return 0;
        }

        // While playing, a frame that fails isFrameReady with false is replaced by the nearest
        // lower index that passes. If that frame still fails the check with true, the search
        // restarts from the oldest frame, looking for one that passes with true. Index 0 is the
        // fallback in both loops, since each loop stops at 0 without testing it.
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

    /**
     * Screen area of the fading message that drawTimedLabel draws, zeroed when no message shows.
     * handleDialogTap and handleTouch test taps against it.
     */
    public final Rect bounds = new Rect(0, 0, 0, 0);

    public long lastFrameTime = 0;
    public long lastUpdate = 0;

    public Point topLeftPoint = new Point();
    public Point bottomRightPoint = new Point();
    /**
     * Forecast items placed by the latest drawOverlay call. New items that overlap them are
     * dropped, and onOverlayInfoTap looks up taps in it.
     */
    public final ArrayList cachedItems = new ArrayList();

    /**
     * Scratch calendar and date for the place clocks in drawOverlay.
     */
    public final Calendar calendar = Calendar.getInstance();
    public final Date date = new Date();
    public final RadarBitmapTree pool = new RadarBitmapTree(3, false);
    public final CellRenderer colorProvider = new CellRenderer();

    /**
     * The forecast item placed last while the daily forecast mode is on. drawIndicators takes its
     * date for the bar label, and drawOverlay clears it at the start of each call.
     */
    public CityDayItemBase cursor = null;

    /**
     * View index used by the latest drawOverlay forecast pass.
     */
    public int zoomLevel = 0;

    /**
     * True when the daily-mode search in drawOverlay found a non-air-quality item and moved the
     * view index on by one.
     */
    public boolean hasActiveLabel = false;
    /**
     * Scratch rectangle for arrows, dots and bar parts. drawTracks also reads it back to skip dots
     * that fall inside the previous dot's square.
     */
    public final Rect cellRect = new Rect();
    /**
     * The forecast bar beside the bottom buttons. drawBottomButtons places it and drawIndicators
     * draws in it, zeroing it when the forecast has one step or none. handleBarTap maps taps
     * inside it to a forecast position.
     */
    public final Rect barBounds = new Rect(0, 0, 0, 0);
    public int[] columnOffsets = null;
    public int[] cachedColors = null;

    /**
     * Cell size in dp for drawTracks. Polygons smaller than one cell are drawn as rectangles, and
     * polygon points within one cell of the previous kept point are skipped. drawTracks moves it
     * between 2 and 20 according to how long it took.
     */
    public int frameCounter = 10;

    /**
     * The alert list drawn by the last drawTracks, or null. findHitMarkers tests taps against it.
     */
    public ArrayList frameList = null;
    public final Date lastDate = new Date();

    /**
     * Set when drawTracks finds no alert list, or an empty one; draw clears it at the start of
     * each frame.
     */
    public boolean hasData = false;
    /**
     * Set when a radar layer had on-screen groups but drew none, had no groups, or threw; draw
     * clears it at the start of each frame.
     */
    public boolean hasError = false;
    /**
     * Cleared by drawTracks, and set again by handleTouch after handleTap handles a tap.
     */
    public boolean drawing = true;
    /**
     * Dash pattern for the forecast part of a track, built on first use from 4 dp (at least 1 px)
     * and then kept.
     */
    public DashPathEffect dashEffect = null;
    public boolean autoplay = true;
    /**
     * Last zoom that draw wrote to the settings. It starts at -1, so the first real zoom is
     * written.
     */
    public float lastZoom = -1;

    /**
     * Last map center, in micro-degrees, that draw wrote to the settings as LastX and LastY in
     * degrees.
     */
    public int lastX = 0;
    public int lastY = 0;
    public int lastCount = 0;

    /**
     * Scratch square for the location marker and for each quake icon.
     */
    public final Rect frameRect = new Rect();
    /**
     * Reused result point for geoToScreen in drawLocationMarker and drawQuakes.
     */
    public final Point centerPoint = new Point();
    /**
     * Quakes of the current city as of the last drawQuakes. drawQuakes stores each quake's screen
     * position on it, and findNearestItem searches those positions.
     */
    public ArrayList hitItems = null;

    /**
     * Index of the closest on-screen quake from the last drawQuakes, or -1.
     */
    public int hoverIndex = -1;
    /**
     * Index into hitItems of the quake found by the last findNearestItem, or -1.
     */
    public int lastMarkerIndex = -1;
    /**
     * Press time of the current touch, and 0 after a release. A release counts as a tap only
     * within one second of it.
     */
    public long lastFetchTime = 0;

    /**
     * x of the press point of the current touch, used for the tap test.
     */
    public long lastDrawTime = 0;

    /**
     * y of the press point of the current touch, used for the tap test.
     */
    public long nextRefresh = 0;

    /**
     * Latest touch position. showMessage copies it into labelX and labelY to place the message.
     */
    public int currentSeq = -1;
    public int lastSeq = -1;

    /**
     * Touch position where the current message was raised. drawTimedLabel aligns and places the
     * text around it.
     */
    public int labelX = -1;
    public int labelY = -1;
    /**
     * The settings object given to the constructor; settings refers to the same object.
     */
    public MapWidgetSettings renderer = null;

    /**
     * Measures and draws the text of labels, messages and the scale.
     */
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
    /**
     * Scratch point for screen and geographic conversion in drawTracks, drawRadarLayer and
     * drawRangeRing. drawTracks and drawRangeRing reassign it, because geoToScreen may return a
     * new point instead of filling the one it was given.
     */
    public Point lastPoint = new Point();
    public final Point cursorPoint = new Point();
    public int offsetA = 0;

    public int labelCount = 0;
    public int indicatorCount = 0;
    public int lastSize = 0;
    public int iconBase = 0;
    /**
     * Width and height of the view as of the last draw. getProjection uses them to find the view's
     * center.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int buttonSize = 0;
    public int buttonGap = 0;
    /**
     * The closest on-screen quake from the last drawQuakes, which drawQuakeText describes.
     */
    public MapMarker dataSource = null;

    /**
     * Alerts under the last tap, filled by findHitMarkers through handleTap. The next tap inside
     * the bounds of one of them opens its dialog directly.
     */
    public ArrayList overlayList = null;
    /**
     * Viewport math that getProjection builds from the map projection. Once created, screenToGeo
     * prefers it over the projection.
     */
    public GeoConverter cachedViewport = null;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    /**
     * Each button rectangle from here on pairs with a long holding its last press time, used by
     * drawButton for the press highlight.
     */
    public final Rect goesButtonRect = new Rect(0, 0, 0, 0);
    public final Rect playButtonRect = new Rect(0, 0, 0, 0);
    public final Rect backButtonRect = new Rect(0, 0, 0, 0);
    public final Rect clipRect = new Rect(0, 0, 0, 0);
    public final Rect alarmRect = new Rect(0, 0, 0, 0);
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
    public long cacheTime = 0;
    public final Rect glowRect = new Rect(0, 0, 0, 0);
    public long glowTime = 0;
    public final Rect clipRect2 = new Rect(0, 0, 0, 0);
    public long animationTime = 0;
    public long radarKey = 0;
    public long dotTime = 0;
    public final Rect nRect = new Rect(0, 0, 0, 0);
    public long buttonKey = 0;
    public final Rect buttonRect = new Rect(0, 0, 0, 0);
    public long dewPointKey = 0;
    public long badgeTime = 0;
    public long populationKey = 0;
    public long capTime = 0;
    public long tagTime = 0;
    public long errorKey = 0;
    public final Rect errorRect = new Rect(0, 0, 0, 0);
    public long aqiKey = 0;
    public final Rect aqiRect = new Rect(0, 0, 0, 0);
    public long gridTime = 0;
    public final IconDrawer iconDrawer = new IconDrawer();
    /**
     * True while the satellite map is active. It selects the layer ids in getIconForType and the
     * dot and icon colors.
     */
    public boolean nightMode = false;
    public final Rect hitRectA = new Rect(0, 0, 0, 0);
    public final Rect hitRectB = new Rect(0, 0, 0, 0);
    /**
     * 1 while a press can still count as a location pick (in mode 3 only), otherwise 0.
     */
    public int colorIndex = 0;

    /**
     * Press time of a pending location pick; a release must come within 500 ms of it.
     */
    public long lastAlertTime = 0;
    /**
     * Zoom at the press of a location pick; any zoom change before the release cancels the pick.
     */
    public float alphaLevel = 0;
    /**
     * Index passed to the settings lookups. 0 is the main map, which gets buttons, timelines and
     * loader control; other values skip those parts.
     */
    public int channel = 0;
    /**
     * Group passed to the settings along with channel. 4 stores several options under a prefixed
     * key, 0 keeps the radar button from turning radar off, and getMode returns it, with 3
     * enabling location picking.
     */
    public int channelGroup = 4;
    /**
     * Press point of a location pick.
     */
    public final Point anchorPoint = new Point(0, 0);
    /**
     * Set by each draw, so the next getProjection call fetches the projection again; getProjection
     * clears it.
     */
    public boolean dragging = false;
    public ArrayList cachedFrames = null;
    /**
     * Objects that findTapObjectAt tests for handleItemTap.
     */
    public final ArrayList listeners = new ArrayList();
    public ArrayList frameSequence = null;
    public MapMarker displayMode = null;
    public int markerIndex = -1;
    /**
     * Index into hitItems of the tapped quake, copied to settings.selectedViewId when its message
     * line is tapped.
     */
    public int maxFrame = -1;
    public final Rect labelBounds = new Rect(0, 0, 0, 0);
    /**
     * Water items drawn enlarged for 3 s after highlightStartTime.
     */
    public CityDayItem frameTrackA = null;
    public CityDayItem frameTrackB = null;
    public long highlightStartTime = 0;
    /**
     * Flashes drawn enlarged for 3 s after flashStartMs.
     */
    public CityDayItem flashTargetA = null;
    public CityDayItem flashTargetB = null;
    public long flashStartMs = 0;
    public final Rect overlayBounds = new Rect(0, 0, 0, 0);
    /**
     * Track points found on screen by the last drawTracks, with their screen positions stored on
     * them.
     */
    public ArrayList extraFrames = null;
    public boolean dirty = false;
    public int minTop = 0;
    public int errorCount = 0;
    public final RectF iconBounds = new RectF();
    /**
     * Track whose dot was last hit by findHitMarkers. handleTap opens its dialog for a tap inside
     * its bounds.
     */
    public AlertItem hoverShape = null;
    public int initialIndex = -1;
    public int indicatorY = 0;
    /**
     * Message mode raised by the current press. A release that raises the same mode confirms the
     * button's action (see showMessage).
     */
    public int drawMode = 0;
    /**
     * Mode of the message on screen: 5000 for alert text, 5001 for a quake, 5002 for other tap
     * info, and for buttons usually the message's string resource id.
     */
    public int labelMode = 0;
    /**
     * Text of the message on screen; drawTimedLabel clears it when the message ends.
     */
    public String dialogText = null;
    public long lastUpdateTime = 0;
    /**
     * Action of the latest touch event (0 press, 1 release, other values moves), as showMessage
     * reads it.
     */
    public int mode = 0;
    /**
     * When the current message was raised, or 0 when there is none. draw clears it after 5 s and
     * drawTimedLabel after 4 s.
     */
    public long timestamp = 0;
    /**
     * Fallback converter used when no map is attached.
     */
    public GeoConverter dataSource2 = null;
    public GoogleMap map = null;
    public Projection projection = null;
    /**
     * Optional renderers that collect icons instead of drawing them on the canvas: forecast icons,
     * quakes and flashes. They are used only for channel 0.
     */
    public IconRenderer dragState = null;
    public IconRenderer hoverState = null;
    public IconRenderer iconRendererFlash = null;
    /**
     * A second alert list that handleTap checks for taps inside alert bounds.
     */
    public ArrayList items = null;
    /**
     * The last alert in the tapped list; handleDialogTap opens its dialog.
     */
    public AlertItem selectedShape;
    public Path indicatorPath;
    /**
     * Bar label shown for forecast mode 0.
     */
    public String defaultLabel;
    public Rect screenBounds;
    /**
     * Supplies the frame count and the left inset of the large date label.
     */
    public InsetsHolder frameData;
    /**
     * Flash icons tinted per age bucket, cached by bitmap key.
     */
    public IconDrawer bitmapCache;
    /**
     * Quake icons cached by magnitude, pass, theme and age key.
     */
    public IconDrawer bitmapCache2;
    public LocationMapController host;

    public String title;
    public int state = 0;
    public String message = null;
    public final Rect drawRect = new Rect(0, 0, 0, 0);
    public final StringBuilder textBuilder = new StringBuilder();
    public final RectF drawRectF = new RectF();
    public int posX = 0;
    public int posY = 0;
    public int itemCount = 0;
    public Point startPoint;
    public long startTime;
    public Point firstPoint;
    public Point secondPoint;
    public final ArrayList pointList = new ArrayList();
    public int lastWidth;
    public final Rect screenRect = new Rect(0, 0, 0, 0);
    public int lastHeight;
    public ArrayList visibleItems;
    public final Rect iconRect = new Rect(0, 0, 0, 0);
    public long prevFrameTime;
    public long finishTime;
    public long hurricaneTime;
    public long tideTime;
    public long searchTime;
    public long removeAdsTime;
    public long temperatureTime;
    public long windTime;
    public final Rect windRect = new Rect(0, 0, 0, 0);
    public long humidityTime;
    public final Rect humidityRect = new Rect(0, 0, 0, 0);
    public long quakeTime;
    public long locationNameTime;
    public long dewPointTime;
    public final Rect dewPointRect = new Rect(0, 0, 0, 0);
    public long sstTime;
    public long populationTime;
    public final Rect populationRect = new Rect(0, 0, 0, 0);
    public long trafficTime;
    public final Rect trafficRect = new Rect(0, 0, 0, 0);
    public long forecastTime;
    public long airQualityTime;
    public long providerTime;
    public final Rect providerRect = new Rect(0, 0, 0, 0);
    public final Rect openCityRect = new Rect(0, 0, 0, 0);
    public final Rect promptRect = new Rect(0, 0, 0, 0);
    public boolean refreshNeeded;
    public boolean initialized;
    /**
     * Hides the scale when true.
     */
    public static boolean zoomHidden = false;
    /**
     * Animation setting as draw last read it, and false in modes other than 0.
     */
    public static boolean animationEnabled = false;
    /**
     * Frame count of the first timeline drawn in mode 0.
     */
    public static int frameCount = 0;
    /**
     * System bar insets; the panel and buttons keep inside them.
     */
    public Insets2 insets;
    /**
     * First non-empty frame time label of the last draw, or an empty string.
     */
    public String firstTimeLabel;
    public String caption = null;
    public int style = 0;
    /**
     * Converter that geoToScreen uses when neither lastTransform nor a projection exists.
     */
    public GeoConverter transform = null;
    public IconRenderer animHead = null;
    public IconRenderer animTail = null;
    /**
     * Collecting renderer for the flash icons drawn under showIcons.
     */
    public IconRenderer iconLayerB = null;
    public final Point anchor = new Point();
    public final Point tmpPoint = new Point();
    public final Rect tmpRect = new Rect(0, 0, 0, 0);
    public final RectF clipRectF = new RectF();
    public final RectF clipRectF2 = new RectF();
    /**
     * Row counts of the top-left panel's columns as of the last draw; the tallest one sets the
     * panel's bottom.
     */
    public int iconRows = 0;
    public int labelRows = 0;
    public int timelineRows = 0;
    public int titleRows = 0;
    public int statusRows = 0;
    /**
     * Button edge in pixels; iconSize, one eighth of it, is the gap between buttons.
     */
    public int buttonWidth = 0;
    public int iconSize = 0;
    public ArrayList flags = null;
    /**
     * Converter that geoToScreen prefers over the projection.
     */
    public GeoConverter lastTransform = null;
    /**
     * The view's center in micro-degrees, set at the start of each draw.
     */
    public Point curScreenPos;
    public int[] cachedIndexes;
    /**
     * When set, the next draw resets the radar loader and clears the first other loader's update
     * time.
     */
    public boolean refreshRequested;
    /**
     * Title row count when RadarHighlight was last updated.
     */
    public int shownTitleRows;
    public MapWidgetSettings settings;
    public final RadarBitmapTree radarRenderer = new RadarBitmapTree(3, false);
    public final Paint radarPaint = new Paint();
    public int lastTextSize;
    public int lastLabelWidth;
    /**
     * Area of a bottom panel; draw keeps the scale above it when both are non-empty.
     */
    public final Rect bottomPanelRect = new Rect(0, 0, 0, 0);
    public long drawStartTime;
    public long drawEndTime;
    public long lastRefreshTime;
    public long lastAnimationTime;
    public long nextRefreshTime;
    public final IconDrawer iconRenderer = new IconDrawer();
    /**
     * Copy of nightMode made by draw, used for text colors and loader choice.
     */
    public boolean nightTheme;
    public final ArrayList layers = new ArrayList();
    public ArrayList pendingLayers;
    public TileCache tileCache;
    /**
     * Bottom of the last timeline row with dots; the button layout starts below it.
     */
    public int timelineBottom;
    /**
     * Reused buffers of simplified polygon points for drawTracks, grown as needed.
     */
    public int[] pointXs;
    public int[] pointYs;
    public long lastLoadTime;
    public long lastRequestTime;
    /**
     * Destination box of the flash icon in drawColoredMapOverlay.
     */
    public Rect dirtyRect = new Rect(0, 0, 0, 0);
    public long lastTouchTime;
    public final Rect hitRect = new Rect(0, 0, 0, 0);
    public int selectedIndex;
    public boolean archiveModeEnabled;
    /**
     * The saved location in micro-degrees, as drawLocationMarker last read it.
     */
    public long locationX;
    public long locationY;
    public final Rect stepRect = new Rect(0, 0, 0, 0);
    public final Rect stepBackRect = new Rect(0, 0, 0, 0);
    public final Rect settingsRect = new Rect(0, 0, 0, 0);
    public final Rect colorBarRect = new Rect(0, 0, 0, 0);
    public final Rect zoomInRect = new Rect(0, 0, 0, 0);
    public final Rect zoomOutRect = new Rect(0, 0, 0, 0);
    public final Rect hurricaneRect = new Rect(0, 0, 0, 0);
    public final Rect lightningRect = new Rect(0, 0, 0, 0);
    public final Rect tideRect = new Rect(0, 0, 0, 0);
    public final Rect searchRect = new Rect(0, 0, 0, 0);
    public final Rect locationRect = new Rect(0, 0, 0, 0);
    public final Rect noAdsRect = new Rect(0, 0, 0, 0);
    public long stepKey;
    public long stepBackKey;
    public long playKey;
    public long settingsKey;
    public long zoomInKey;
    public long zoomOutKey;
    public long hurricaneKey;
    public long lightningKey;
    public long tideKey;
    public long searchKey;
    public long noAdsKey;
    public long locationKey;
    public long skyKey;
    public long temperatureKey;
    public final Rect temperatureRect = new Rect(0, 0, 0, 0);
    public long windKey;
    public long humidityKey;
    public long quakesKey;
    public final Rect quakesRect = new Rect(0, 0, 0, 0);
    public final Rect radarRect = new Rect(0, 0, 0, 0);
    public long nKey;
    public long buttonsKey;
    public final Rect buttonsRect = new Rect(0, 0, 0, 0);
    public long waterKey;
    public final Rect waterRect = new Rect(0, 0, 0, 0);
    public long trafficKey;
    public long accumulationKey;
    public final Rect accumulationRect = new Rect(0, 0, 0, 0);
    public long providerKey;
    /**
     * Set by placeNextInRow and placeNextInColumn when a button had to start a new row or column.
     */
    public boolean layoutWrapped;
    /**
     * Top limit for the right button column; placeNextInColumn wraps to a new column above it.
     */
    public int layoutTop;
    public int status = 0;
    public String cacheKey = null;
    public long loadTime = 0L;
    public int loadCount = 0;
    public long updateTime = 0L;
    public GoogleMap googleMap = null;
    public IconRenderer previousLayer = null;
    public IconRenderer nextLayer = null;
    public final StringBuilder imageKeyBuilder = new StringBuilder();
    public final Point screenPoint = new Point();
    public final Date drawDate = new Date();
    public long firstTime;
    public long lastTime;
    public long currentTime;
    public boolean active;
    public final ArrayList markers = new ArrayList();
    public ArrayList visibleMarkers;
    public final RadarBitmapTree clockTextRenderer = new RadarBitmapTree(3, false);
    /**
     * Forecast items from the first drawOverlay call, kept for onOverlayInfoTap.
     */
    public ArrayList forecastItems;
    /**
     * Water items with buoy source drawn in the latest drawOverlay call; it is cleared at the
     * start of each call.
     */
    public final ArrayList buoyItems = new ArrayList();
    /**
     * Flashes from the second drawOverlay call, kept for findObjectAt.
     */
    public ArrayList flashItems;
    public MapMarker animationProvider;
    public final StringBuilder lineBuilder = new StringBuilder();
    public final StringBuilder detailBuilder = new StringBuilder();
    public long drawTime;
    public long tapTime;

    /**
     * Keeps config as both renderer and settings, and reads the satellite state and the animation
     * setting. The animation setting goes into the static animationRunning, so creating a layer
     * resets it for every instance.
     */
    public HurricaneTrackLayer(MapWidgetSettings config) {
        new Point();
        new Rect();
        new Rect(0, 0, 0, 0);

        renderer = settings = config;

        paint = new Paint();

        nightMode = config.isSatelliteMapActive();
        animationRunning = config.isAnimationStateEnabled();
    }

    /**
     * Maps a layer slot (0 to 4) to the layer id passed to getOrCreateLayer; draw treats slots 0
     * and 1 as radar and 2 to 4 as the isGoesEnabled group. Slots 2, 3 and 4 switch ids with
     * nightMode: slot 3 is 5 by day and 6 on the satellite map. Slot 0 and unknown slots give 0.
     */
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

    /**
     * Returns the map's projection. It is fetched again when none is cached, or after draw has set
     * dragging. Each fetch recomputes cachedViewport's center and scale from the view's center and
     * top-left corner. Without a map, the cached projection field is returned as it stands.
     */
    public final Projection getProjection() {
        if (this.map != null) {
            if ((this.projection == null) || dragging) {
                dragging = false;
                this.projection = this.map.getProjection();
                if (this.projection != null) {
                    // The center point and the top-left corner together give half the view's span
                    // in each direction.
                    Point screenPoint = new Point(viewWidth / 2, viewHeight / 2);
                    LatLng center = this.projection.fromScreenLocation(screenPoint);
                    screenPoint.x = 0;
                    screenPoint.y = 0;
                    LatLng corner = this.projection.fromScreenLocation(screenPoint);
                    if (this.cachedViewport == null) this.cachedViewport = new GeoConverter(renderer);
                    GeoConverter viewport = this.cachedViewport;
                    Rect screen = viewport.screenRect;
                    screen.set(0, 0, viewWidth, viewHeight);
                    screen.set(0, 0, viewWidth, viewHeight);
                    // The center is stored in micro-degrees. The y scale below works in
                    // GeoConverter.projectLatitude units, not degrees.
                    viewport.longitudeE6 = (long) (center.longitude * 1E06);
                    double centerY = GeoConverter.projectLatitude(center.latitude);
                    viewport.latitudeE6 = (long) (center.latitude * 1E06);
                    // corner east of the center means the view wraps across the antimeridian
                    double dx = center.longitude - (corner.longitude > center.longitude ? corner.longitude - 360.0 : corner.longitude);
                    if (dx < 0.0) {
                        dx = -dx;
                    }
                    // The x scale is half the width over the longitude span from corner to center.
                    // Example: width 1,000, center 10° and corner 5° give 500 / 5 = 100 px per
                    // degree. A span of 0.0001° or less keeps the old scale.
                    if (dx > 0.0001) {
                        viewport.pixelsPerDegreeX = (screen.width() / 2 + screen.left) / dx;
                    }
                    // The same for height, in projected latitude; the difference is made positive
                    // before it divides.
                    double dy = GeoConverter.projectLatitude(corner.latitude) - centerY;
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

    /**
     * Finds the quake in hitItems whose stored screen position is nearest the tap, within 3 ×
     * density × 6 pixels. Example: density 2 gives 36 px, so a quake 40 px away is not found.
     * Quakes without a position, which were not drawn last frame, are skipped. lastMarkerIndex
     * records the index found, or -1.
     */
    public final MapMarker findNearestItem(int tapX, int tapY) {
        lastMarkerIndex = -1;
        if (this.hitItems == null) return null;
        ArrayList list = this.hitItems;
        int bestIdx = -1;
        MapMarker bestItem = null;
        double bestDist = 100000.0D;
        float threshold = 3.0F * renderer.getDensity();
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

    /**
     * Status line for modes other than 0. It is empty when the USARadarBytes option is off, else
     * the byte count for the layer's type. While a frame loads (lastIndex 0 or more), the loading
     * text follows, with 0 to 3 dots taken from loadingDots.
     */
    public final String getStatusText(UsaRadarItemList item) {
        if (!renderer.options.getBoolean("USARadarBytes", true))
            return "";
        String text = UsaRadarItemList.formatBytes(UsaRadarItemList.getStat(item.type));
        if (item.lastIndex >= 0) {
            text = CommonHelpers.appendResourceString(MapWidgetSettings.resources, R.string.id_Loading, StringUtils.newBuilder(text, ". "));
            if (loadingDots == 1) text = text.concat(".");
            else if (loadingDots == 2) text = text.concat("..");
            else if (loadingDots >= 3) text = text.concat("...");
        }
        return text;
    }

    /**
     * Builds a frame's time label. As draw calls it, show30Min adds the formatted frame time.
     * showTime adds the signed minutes of frame time plus extraTime, minus now, minus
     * timezoneOffset. Example: a frame 10 minutes old gives the time followed by -10; one 5
     * minutes ahead, the time followed by +5. A difference of zero, or of 999 minutes or more
     * either way, is left off. With mode not 0 and both flags off, or a zero frame time, the
     * result is empty.
     */
    public final String formatTime(UsaRadarItemList item, int idx, int mode, boolean show30Min, boolean showTime, long timezoneOffset, long extraTime) {
        long frameTime = 0;
        if ((mode == 0) || (show30Min) || (showTime))
            frameTime = item.getTimeWithBitmap(idx);
        String text = "";
        if (frameTime != 0) {
            Date date = new Date(frameTime + extraTime);
            if (show30Min) {
                text = renderer.formatTime(date);
            }
            // A null from renderer.formatTime is passed back; draw then shows "..." for it.
            if (text == null)
                return text;
            if (showTime) {
                Date now = new Date();
                long diff = (date.getTime() - now.getTime() - timezoneOffset) / 60000;
                // Positive differences get an explicit plus sign; negative ones carry their own
                // minus from the number.
                if ((diff > -999) && (diff < 999) && (diff != 0))
                    return ((diff > 0) ? (text + "+") : (text)) + diff;
            }
        }
        return text;
    }

    // a tapped marker is drawn enlarged for 3 s: the overlay needs redrawing meanwhile
    public final boolean isHighlightRunning() {
        return (frameTrackA != null || frameTrackB != null) && highlightStartTime + 3000L > System.currentTimeMillis();
    }

    // a tapped lightning or alert marker is drawn enlarged for 3 s
    public final boolean isFlashHighlightRunning() {
        return (flashTargetA != null || flashTargetB != null) && flashStartMs + 3000L > System.currentTimeMillis();
    }

    // the map screen is shown again: the radar loader runs
    public static void resumeLoaders(MapWidgetSettings settings) {
        LeadingRadarFlags.getInstance(settings);
        LeadingRadarFlags.setPaused(false);
        RadarFlags.getInstance(settings);
    }

    // the map screen is hidden: every radar and satellite loader pauses
    public static void pauseLoaders() {
        LeadingRadarFlags.setPaused(true);
        ChannelOneFlags.setPaused(true);
        ChannelTwoFlags.setPaused(true);
        ChannelThreeFlags.setPaused(true);
        ChannelFourFlags.setPaused(true);
        ChannelFiveFlags.setPaused(true);
    }

    // the scale bar's label: the distance in the user's unit, empty when unknown
    public final String formatDistance(double distance) {
        if (distance < 0.0)
            return "";
        return (distance < 10.0 ? String.valueOf(Math.round(distance * 10.0) / 10.0) : String.valueOf((int) distance)) + " " + settings.getDistanceUnitName();
    }

    // the system bar height above the overlay
    public final int getTopOffset() {
        return (insets == null) ? 0 : insets.top;
    }

    /**
     * handleTouch enables location picking when this returns 3.
     */
    public final int getMode() {
        return channelGroup;
    }

    /**
     * Uses the map camera's zoom when a map exists, else the fallback converter's pixels per
     * degree, else 1. Location picking compares the value at press and at release, so any zoom
     * change in between cancels the pick.
     */
    public final float getZoom() {
        float zoom = 1.0F;
        if ((this.map != null) && (this.map.getCameraPosition() != null)) {
            zoom = this.map.getCameraPosition().zoom;
        } else if (this.dataSource2 != null) {
            zoom = (float) this.dataSource2.pixelsPerDegreeX;
        }
        return zoom;
    }

    /**
     * A non-zero stringRes also becomes the message mode, so each button's mode is its string id,
     * and newMode only counts when stringRes is 0. Example: the play button's call raises a
     * message whose mode is the play string's id, with vibration on.
     */
    public final boolean showMessageRes(int newMode, int stringRes) {
        if (stringRes != 0) newMode = stringRes;
        String str = null;
        if (stringRes != 0)
            str = (MapWidgetSettings.resources.getString(stringRes));
        return showMessage(newMode, str, false, true);
    }

    /**
     * Implements press-to-label, release-to-act for buttons. On a press (mode 0) it shows the
     * message, stores newMode as drawMode, vibrates and returns false. On a release (mode 1) with
     * drawMode equal to newMode, or -1, it clears drawMode and returns true, and the caller acts.
     * With a different drawMode it only shows the message. Tap messages 5000 to 5002, raised on
     * release after a press that hit no button (drawMode 0), therefore display.
     */
    public final boolean showMessage(int newMode, String message, boolean repeat, boolean vibrate) {
        Activity a = getActivity();
        // Closes the options dialog (id 34, which the settings button opens) before showing a new
        // message.
        if (a != null)
            a.removeDialog(34);

        this.dialogText = message;
        int k = this.mode;
        int i = 1;
        if (k == i) {
            k = this.drawMode;
            // Releasing on the pressed button confirms. Sliding to another button and releasing
            // there only shows that button's label.
            if ((newMode != k) && (k != -1))
                i = 0;
            else {
                this.drawMode = 0;
                return i != 0;
            }
        }
        this.timestamp = System.currentTimeMillis();
        // The message is placed at the latest touch position and stamped with the current time,
        // which starts its fade.
        this.labelX = this.currentSeq;
        this.labelY = this.lastSeq;
        this.labelMode = newMode;
        if (this.mode == 0) {
            this.drawMode = newMode;
            if ((this.renderer != null) && (vibrate)) {
                this.renderer.vibrate();
            }
        }
        // Every call in this class passes repeat false, so only a confirming release returns true.
        if (repeat) {
            i = (newMode == this.drawMode) ? 1 : 0;
        } else {
            i = 0;
        }
        return i != 0;
    }

    /**
     * Shows free text under the fixed mode 19, as the provider button does.
     */
    public final boolean showMessageText(String text) {
        return showMessage(19, text, false, true);
    }

    /**
     * Flips the animation setting and stores it under AnimationStateCC while the forecast mode is
     * 0, and under AnimationStateForecast otherwise. When playback stops, it resets the frame to 0
     * and the forecast positions of modes 1 and 2 to 0.
     */
    public final void toggleAnimation() {
        boolean isRunning = renderer.isAnimationStateEnabled();
        isRunning = !isRunning;
        animationRunning = isRunning;
        USARadarActivity activity = getActivity();
        if (renderer.getWeatherMapForecast(0) == 0) {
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

    // a tap on the forecast bar picks the hour or day under it
    public final boolean handleBarTap(int x, int y) {
        // Forecast mode 1 steps by hours and mode 2 by days, as drawIndicators labels them.
        int forecastView = renderer.getWeatherMapForecast(channel);
        int limit = MapWidgetSettings.getForecastLimit(forecastView, density);
        // A bar with one step or none has nothing to pick; drawIndicators also zeroes barBounds in
        // that case.
        if (!barBounds.contains(x, y) || limit <= 1) return false;
        float inset = Math.max(2.0f, barBounds.width() / (Math.max(15, limit) * 3.0f)) * 1.5f + barBounds.height() / 10; // the dots' inset, as drawIndicators draws them
        // Example: bar 300 × 40 with 24 steps: dot radius max(2, 300 / 72) ≈ 4.17 and inset 4.17 ×
        // 1.5 + 4 = 10.25. A tap 150 px from the left gives floor(139.75 × 24 / 279.5) = 12,
        // clamped to 0..23.
        renderer.setForecastViewPosition(Math.min(limit - 1, Math.max(0, (int) Math.floor((x - barBounds.left - inset) * limit / (barBounds.width() - 2 * inset)))), forecastView);
        // Marks the overlay for a redraw so the new position shows.
        renderer.redrawFlag.dirty = true;
        return true;
    }

    // a tapped quake: its line shows, a tap on the line opens the quake list at it (handleDialogTap)
    public final boolean handleMarkerTap(int x, int y) {
        MapMarker quake = findNearestItem(x, y);
        if (quake == null || !renderer.isRadarQuakesShown(channel, channelGroup)) return false; // none while the QUAKES button has them off
        maxFrame = lastMarkerIndex;
        showMessage(5001, "M " + quake.magnitude + ", " + quake.region, false, false);
        return true;
    }

    // a tapped lightning flash: its age shows
    public final boolean handleOverlayTap(int x, int y) {
        CityDayItem flash = findObjectAt(x, y);
        if (flash == null) return false;
        showMessage(5002, MapWidgetSettings.getResourceString(R.string.id_flash) + (flash.date == null ? "" : ", " + CityWeatherForecast.formatDataAge(flash.date.getTime(), renderer)), false, false);
        return true;
    }

    // a tapped object of the tap list: its name shows
    public final boolean handleItemTap(int x, int y) {
        CityDayItem item = findTapObjectAt(x, y);
        if (item == null) return false;
        showMessage(5002, item.getName(), false, false);
        return true;
    }

    // a tapped place label on the map: its name shows (the places drawn first: the map's second draw, of the flashes and SST, fills cachedItems anew)
    public final boolean onOverlayInfoTap(int x, int y) {
        for (ArrayList list : new ArrayList[]{forecastItems == null ? cachedItems : forecastItems, cachedItems})
        for (Object o : list) {
            CityDayItem item = (CityDayItem) o;
            if (item.labelRect.contains(x, y) || item.iconRect.contains(x, y)) {
                showMessage(5002, item.getName(), false, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a tap on the shown message while it is still on screen. An alert message (5000)
     * opens the alert dialog for selectedShape; a quake message (5001) opens dialog 20 with the
     * tapped quake's index. Other messages pass the tap on.
     */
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

    /**
     * Handles a tap on an alert area. A tap on an alert already listed in overlayList or items, or
     * on the track with a tapped dot, opens its alert dialog. Otherwise findHitMarkers collects
     * the alerts under the tap and their texts show as a 5000 message, one per line. A second tap
     * on that message reaches handleDialogTap earlier in handleTouch's chain. Does nothing unless
     * an alert layer is enabled.
     */
    public final boolean handleTap(int x, int y) {
        if (!renderer.isAnyAlertEnabled()) return false;

        if ((this.overlayList != null)) {
            ArrayList shapes = this.overlayList;

            for (Object obj : shapes) {
                AlertItem item = (AlertItem) obj;
                if (item.bounds.contains(x, y) && item.visible) {
                    AlertItem shape = (AlertItem) item;
                    // The dialog opens only when the purchase check returns false; the tap is
                    // consumed either way.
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
                if (item.bounds.contains(x, y)) {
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

        if ((this.hoverShape != null) && (this.hoverShape.bounds.contains(x, y))) {
            if (!notifyOverlay(null, false)) {
                AlertDetailsDialog.defaultAlert = this.hoverShape;
                AlertDetailsDialog.alertIndex = -1;
                showDialogSafe(17);
            }
            return true;
        }

        // Refills overlayList with the alerts under the tap. When there are none, the tap passes
        // on to location and map handling.
        if (this.overlayList == null) this.overlayList = new ArrayList();
        if (!findHitMarkers(this.overlayList, x, y))
            return false;

        ArrayList shapes = this.overlayList;
        String text = "";
        // selectedShape ends as the last listed alert, which handleDialogTap opens.
        for (Object obj : shapes) {
            AlertItem shape = (AlertItem) obj;
            this.selectedShape = shape;
            text = StringUtils.newBuilder(text).append(shape.getFullText(renderer)).append("\r\n").toString();
        }

        if (text.length() > 0) {
            showMessage(5000, text, false, true);
        }

        return true;
    }

    /**
     * Entry point for touch events (0 press, 1 release, other values moves); returns true when the
     * overlay consumed the event. It records the touch and decides whether a release is a tap. It
     * then tries the forecast bar, then each button (press shows its label, release on the same
     * button acts; see showMessage). Next come the tap handlers on a tap release, and location
     * picking in mode 3. forceUp makes any event count as a tap.
     */
    public final boolean handleTouch(int action, int x, int y, long time, long eventTime, boolean forceUp) {
        MapWidgetSettings settings = renderer;
        if (settings != null) {
            try {
                DirtyFlag alertState = settings.dirtyMap;

                boolean changeState;
                // Saved for showMessage, which reads the action from mode and places messages at
                // currentSeq and lastSeq.
                mode = action;
                currentSeq = x;
                this.lastSeq = y;
                if (action == 0) {
                    // The press time and position are kept for the tap test on release; drawMode 0
                    // means no button label has been raised yet.
                    lastFetchTime = System.currentTimeMillis();

                    lastDrawTime = x;
                    nextRefresh = y;
                    drawMode = 0;
                    animationDisabled = false;
                    changeState = false;
                } else if (forceUp || action == 1) {
                    // Example at 2 px per dp: 30 dp is 60 px, so a release 40 px right and 40 px
                    // down (3,200 against 3,600 squared pixels) within one second is a tap. At 50
                    // px each way it is not.
                    long xDiff = lastDrawTime - x;
                    long yDiff = nextRefresh - y;
                    // a quick release close to the press point counts as a tap
                    changeState = !(!forceUp && (lastFetchTime == 0L
                            || System.currentTimeMillis() - lastFetchTime >= 1000L
                            || yDiff * yDiff + xDiff * xDiff >= (long) settings.dpToPx(30) * settings.dpToPx(30)));
                    // Cleared, so a later release without a new press is not a tap unless forced.
                    lastFetchTime = 0L;
                    // settings.dirtyMap is marked on every release.
                    alertState.dirty = true;
                } else {
                    changeState = false;
                }

                if (action == 1 && !(changeState && bounds.contains(x, y))) { // a tap on the shown line reaches handleDialogTap
                    timestamp = 0L;
                    animationDisabled = false;
                }

                // The bar consumes press, move and release. Except on release, it also keeps
                // timestamp fresh, so draw keeps requesting redraws while the finger slides along
                // the bar.
                if (handleBarTap(x, y)) {
                    if (action != 1) {
                        this.timestamp = System.currentTimeMillis();
                    }
                    return true;
                } else {
                    // The back, no-ads, menu and error buttons are tested whether or not buttons
                    // are enabled. drawSideButtons leaves them zeroed when they aren't shown, and
                    // isNearRect rejects empty rectangles.
                    boolean buttonsEnabled = settings.isRadarButtonsEnabled();
                    if (buttonsEnabled) {
                        // Every button below has the same shape: record its press time for the
                        // highlight, raise its label, and act only when the label call confirms.
                        // The event is consumed either way.
                        if (isNearRect(playButtonRect, x, y)) {
                            playKey = System.currentTimeMillis();
                            boolean res = showMessageRes(1, settings.isAnimationStateEnabled()
                                    ? R.string.id_No_animation_0_0_175
                                    : R.string.id_Animation__0_114_319);
                            if (res) {
                                toggleAnimation();
                            }
                            return true;
                        }

                        // The step buttons act only while playback is stopped; while playing, the
                        // touch falls through to the checks after them.
                        if (isNearRect(stepRect, x, y)) {
                            if (!animationRunning) {
                                stepKey = System.currentTimeMillis();
                                boolean res = showMessageRes(2, R.string.id_nextFrame);
                                if (res) {
                                    advanceAnimation(true, settings, 1);
                                }
                                return true;
                            }
                        }

                        if (isNearRect(stepBackRect, x, y)) {
                            if (!animationRunning) {
                                stepBackKey = System.currentTimeMillis();
                                boolean res = showMessageRes(2000, R.string.id_PrevFrame);
                                if (res) {
                                    advanceAnimation(true, settings, -1);
                                }
                                return true;
                            }
                        }

                    }

                    if (buttonsEnabled && isNearRect(settingsRect, x, y)) {
                        settingsKey = System.currentTimeMillis();
                        if (showMessageRes(3, R.string.id_Options_0_105_32782)) {
                            // Saves the current zoom under the key zoomT_4 before opening the
                            // options dialog.
                            double zoomTransitionFactor = getZoom();
                            settings.setFloatValue("zoomT" + '_' + 4, (float) zoomTransitionFactor, null);
                            showDialogSafe(34);
                            return true;
                        }
                        return true;
                    }
                    if (isNearRect(backButtonRect, x, y)) {
                        backKey = System.currentTimeMillis();
                        boolean res = showMessageRes(4, R.string.id_finish);
                        if (res) {
                            getActivity().finish();
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(zoomInRect, x, y)) {
                        zoomInKey = System.currentTimeMillis();
                        boolean res = showMessageRes(5, R.string.id_zoomin);
                        if (res) {
                            zoomIn();
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(zoomOutRect, x, y)) {
                        zoomOutKey = System.currentTimeMillis();
                        boolean res = showMessageRes(6, R.string.id_zoomout);
                        if (res) {
                            zoomOut();
                            return true;
                        }
                        return true;
                    }

                    if (buttonsEnabled && isNearRect(locationRect, x, y)) {
                        locationKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(8, R.string.id_ShowOnMap);
                        if (resx) {
                            MapBaseActivity.setCurrentLocation();
                            return true;
                        }
                        return true;
                    }

                    if (buttonsEnabled && isNearRect(alarmRect, x, y)) {
                        alarmKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(9, R.string.id_EnableAlert);
                        if (resx) {
                            boolean val = !settings.isRadarAlertNewEnabled();
                            settings.setRadarAlertNew(getActivity(), val);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(hurricaneRect, x, y)) {
                        hurricaneKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(212, R.string.id_AlertItem_Hurricane);
                        if (resx) {
                            boolean oldVal = settings.isHurricaneAlertEnabled();
                            boolean newVal = !oldVal;
                            USARadarActivity activity = getActivity();
                            if (newVal != settings.isHurricaneAlertEnabled()) {
                                settings.setPreference(activity, "HurricaneAlert", newVal);
                                settings.alertChanged.dirty = true;
                                // RadarFlags.hurricaneAlertChanged is raised only when the switch
                                // goes from off to on.
                                if (!oldVal) {
                                    RadarFlags.hurricaneAlertChanged = true;
                                    return true;
                                }
                            }
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(lightningRect, x, y)) {
                        lightningKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(2121, R.string.id_flash);
                        if (resx) {
                            settings.setKeyedBoolean("MapFlash",
                                    !settings.isMapFlashEnabled(channel, channelGroup),
                                    this.channel, this.channelGroup, getActivity());
                            settings.flashChanged.dirty = true;
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(tideRect, x, y)) {
                        tideKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(2122, R.string.id_TIDE);
                        if (resx) {
                            // Flips TideOnMap, whose default is true, then rebuilds the activity
                            // when one is present.
                            PreferencesStorage.getInstance(getActivity()).putBoolean("TideOnMap",
                                    !PreferencesStorage.getInstance(getActivity()).getBoolean("TideOnMap", true));
                            HostActivity activity = USARadarActivity.getContextStatic();
                            if (activity != null) {
                                activity.refreshActivity();
                                return true;
                            }
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(searchRect, x, y)) {
                        searchKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(2122, R.string.search);
                        if (resx) {
                            if (getActivity() != null) getActivity().onClickSearch(false);
                            return true;
                        }
                        return true;
                    }
                    if (isNearRect(noAdsRect, x, y)) {
                        noAdsKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(213, R.string.id_RemoveAds);
                        if (resx) {
                            GalrarelActivity.getStaticThisOrMap().removeAds();
                            return true;
                        }
                        return true;
                    }

                    if (buttonsEnabled && isNearRect(goesButtonRect, x, y)) {
                        goesKey = System.currentTimeMillis();
                        // The shared frame resets to 0 on press as well as on release, before the
                        // label check.
                        frameIndex = 0;
                        boolean resx = showMessageRes(210, R.string.id_EnableGoes);
                        if (resx) {
                            notifyOverlay(null, false);
                            boolean val = !settings.isGoesEnabled(channel, channelGroup);
                            settings.setGoesEnabled(channel, channelGroup, getActivity(), val);
                            return true;
                        }
                        return true;
                    }

                    // The menu button hides or shows every option button; it is tested regardless
                    // of the buttons option, so it can turn them back on.
                    if (isNearRect(buttonsRect, x, y)) {
                        buttonsKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(211, R.string.id_Menu_0_0_107);
                        if (resx) {
                            settings.setRadarButtons(getActivity(), !buttonsEnabled);
                            notifyOverlay(null, false);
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
                            settings.setKeyedBoolean("RadarClock", newVal, channel, channelGroup, activity);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(skyRect, x, y)) {
                        skyKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(12, R.string.id_Sky);
                        if (resx) {
                            boolean newVal = !settings.isWeatherMapSkyEnabled(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            // Group 4 stores this option under a prefixed key; other groups use a
                            // key built from channel and group.
                            if (channelGroup == 4) {
                                settings.setPrefixedBoolean(channel, activity, "WeatherMapSky", newVal);
                            } else {
                                settings.setKeyedBoolean("WeatherMapSky", newVal, channel, channelGroup, activity);
                            }
                            notifyOverlay(null, false);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(temperatureRect, x, y)) {
                        temperatureKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(13, R.string.id_Temperature_0_0_396);
                        if (resx) {
                            boolean newVal = !settings.isWeatherMapTemperatureEnabled(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            if (channelGroup == 4) {
                                settings.setPrefixedBoolean(channel, activity, "WeatherMapTemperature", newVal);
                            } else {
                                settings.setKeyedBoolean("WeatherMapTemperature", newVal, channel, channelGroup, activity);
                            }
                            notifyOverlay(null, false);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(waterRect, x, y)) {
                        waterKey = System.currentTimeMillis();
                        // Cycles the water mode 0, 1, 2, 0. The label is the SST string plus the
                        // name of the next mode, so this button calls showMessage with the fixed
                        // mode 14.
                        int val = settings.getWaterTempEx(channel, channelGroup) + 1;
                        if (val > 2) {
                            val = 0;
                        }
                        String text = MapWidgetSettings.getResourceString(R.string.id_SST);
                        if (val == 1) {
                            text += ": " + MapWidgetSettings.getResourceString(R.string.id_satellite);
                        } else if (val == 2) {
                            text += ": " + MapWidgetSettings.getResourceString(R.string.id_BUOY);
                        }
                        boolean resx = showMessage(14, text, false, true);
                        if (resx) {
                            settings.setWaterTemp(getActivity(), val, channel, channelGroup);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(populationRect, x, y)) {
                        populationKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(15, R.string.id_Population);
                        if (resx) {
                            boolean newVal = !settings.isPopulationEnabled(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            settings.setKeyedBoolean("Population", newVal, channel, channelGroup, activity);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(accumulationRect, x, y)) {
                        accumulationKey = System.currentTimeMillis();
                        // Cycles the forecast mode 0, 1, 2, 0; the label is the title of the next
                        // mode.
                        int val = settings.getWeatherMapForecast(channel) + 1;
                        if (val > 2) {
                            val = 0;
                        }
                        boolean resx = showMessageRes(16, MapWidgetSettings.getForecastTitleId(val));
                        if (resx) {
                            settings.setWeatherMapForecast(val, getActivity(), channel);
                            CityDayRefreshThread.requestRefreshAll("from map Forecast"); // the places' hours/days are asked for by a refresh
                            animationRunning = settings.isAnimationStateEnabled(); // the mode's own animation state, which toggleAnimation turns over
                            return true;
                        }
                        return true;
                    }

                    if (buttonsEnabled && isNearRect(trafficRect, x, y)) {
                        trafficKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(17, R.string.id_Traffic);
                        if (resx) {
                            boolean newVal = !settings.isKeyedFlagSet(false, "Traffic", channel, channelGroup);
                            settings.setKeyedBoolean("Traffic", newVal, channel, channelGroup, getActivity());
                            USARadarActivity activity = USARadarActivity.getContextStatic();
                            if (activity != null) {
                                activity.setMapTypeAndTraffic(false);
                                return true;
                            }
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(windRect, x, y)) {
                        windKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(18, R.string.id_Wind_0_0_259);
                        if (resx) {
                            boolean newVal = !settings.isWeatherMapWindIconShown(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            if (channelGroup == 4) {
                                settings.setPrefixedBoolean(channel, activity, "WeatherMapWindIcon", newVal);
                            } else {
                                settings.setKeyedBoolean("WeatherMapWindIcon", newVal, channel, channelGroup, activity);
                            }
                            notifyOverlay(null, false);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(humidityRect, x, y)) {
                        humidityKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(19, R.string.id_Humidity_0_0_226);
                        if (resx) {
                            boolean newVal = !settings.isWeatherMapHumidityShown(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            if (channelGroup == 4) {
                                settings.setPrefixedBoolean(channel, activity, "WeatherMapHumidity", newVal);
                            } else {
                                settings.setKeyedBoolean("WeatherMapHumidity", newVal, channel, channelGroup, activity);
                            }
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(aqiRect, x, y)) {
                        aqiKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(19, R.string.id_AirQuality);
                        if (resx) {
                            // 1 becomes 0, and any other value becomes 1.
                            int val = (settings.getMapAirQuality() == 1) ? 0 : 1;
                            settings.setIntOption(getActivity(), val, "MapAirQuality");
                            alertState.dirty = true;
                            CityDayRefreshThread.requestRefreshAll("from map AirQuality");
                            notifyOverlay(null, false);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(providerRect, x, y)) {
                        providerKey = System.currentTimeMillis();
                        // The provider can change only when a purchase is recorded; otherwise
                        // notifyOverlay is called with the static activity and true.
                        PreferencesStorage st = PreferencesStorage.getInstance(null);
                        if (st.isPurchased()) {
                            int forecastProvider = settings.getWeatherProvider();
                            getActivity();
                            int val = settings.nextProviderIndex(forecastProvider);
                            // The message shows the old and new provider names joined by an arrow.
                            String msg = MapWidgetSettings.getResourceString(R.string.id_Provider) + ": " + MathUtils.join(settings.getProviderName(forecastProvider), " -> ", settings.getProviderName(val));
                            boolean resx = showMessageText(msg);
                            if (resx) {
                                settings.setIntOption(getActivity(), val, "WeatherProvider");
                                alertState.dirty = true;
                                CityDayRefreshThread.requestRefreshAll("from map Provider");
                                notifyOverlay(null, false);
                                return true;
                            }
                            return true;
                        } else {
                            notifyOverlay(HostActivity.getStaticThis(), true);
                            return true;
                        }

                    }
                    if (buttonsEnabled && isNearRect(dewPointRect, x, y)) {
                        dewPointKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(20, R.string.id_DewP);
                        if (resx) {
                            boolean newVal = !settings.isWeatherMapDpShown(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            alertState.dirty = true;
                            settings.setKeyedBoolean("WeatherMapDP", newVal, channel, channelGroup, activity);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(quakesRect, x, y)) {
                        quakesKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(21, R.string.id_EarthQuake);
                        if (resx) {
                            boolean newVal = !settings.isRadarQuakesShown(channel, channelGroup);
                            USARadarActivity activity = getActivity();
                            settings.iconsDataChanged.dirty = true;
                            settings.setKeyedBoolean("RadarQuakes", newVal, channel, channelGroup, activity);
                            notifyOverlay(null, false);
                            return true;
                        }
                        return true;
                    }

                    if (buttonsEnabled && isNearRect(radarRect, x, y)) {
                        radarKey = System.currentTimeMillis();

                        // true when the radar layer is currently off for this map
                        boolean isEnabledMap = (!settings.isRadarEnabledFor(channel, channelGroup)) && (channelGroup != 0);

                        // defaultFuture is this channel's current future-radar setting; initFuture
                        // is the one remembered in RadarForecastOptions, or channel 0's when none
                        // is stored.
                        int defaultFuture = settings.getRadarForecast(channel);
                        int initFuture = settings.options.getInt("RadarForecastOptions", -1);
                        if (initFuture < 0) {
                            initFuture = settings.getRadarForecast(0);
                        }
                        frameIndex = 0;
                        // Cycle for groups other than 0: off → on (future when a positive setting
                        // is remembered) → live, remembering the future value → off. In group 0
                        // radar is not turned off here: live switches to the remembered future
                        // setting, and future switches back to live. The label is the future-radar
                        // string when a positive setting is remembered and the layer isn't on with
                        // future radar, else the radar string.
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

                            notifyOverlay(null, false);
                            return true;
                        }
                        return true;
                    }
                    if (buttonsEnabled && isNearRect(nRect, x, y)) {
                        nKey = System.currentTimeMillis();
                        boolean resx = showMessageRes(23, R.string.id_showLocationName);
                        if (resx) {
                            // Passes false, which hides names, states and countries, when group 4
                            // shows any of them, and true otherwise. Outside group 4 the value is
                            // true, matching the button icon that drawBottomButtons picks.
                            settings.saveWeatherMapCityNames(
                                    !((channelGroup == 4) && (settings.isWeatherMapCityNameShown(channel, channelGroup)
                                            || settings.isWeatherMapCityStateShown(channel, channelGroup)
                                            || settings.isWeatherMapCityCountryShown(channel, channelGroup))),
                                    channel, channelGroup,
                                    getActivity());
                            return true;
                        }
                        return true;
                    }
                    // Location picking runs only in mode 3. The tap handlers run only outside it,
                    // and only for a tap.
                    CityMapThread hitInfo = null;
                    if (getMode() == 3) {
                        hitInfo = CityMapThread.getInstance(settings);
                    } else if (changeState) {

                        // The order matters. The shown message comes first, so tapping it opens
                        // its dialog instead of picking what lies under it. Then come quakes,
                        // flashes, tap objects, place labels and alerts.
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
                        // A press in mode 3 arms the pick and records its point, time and zoom;
                        // the event is left for the map.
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
                        // A move keeps the pick armed only within 500 ms of the press, with the
                        // zoom unchanged. The finger must stay within time / 30 px horizontally
                        // and eventTime / 30 px vertically of the press; for example, a time of
                        // 900 allows 30 px. Otherwise the pick disarms until the next press.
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

                            // A found city that is not busy offers two targets. The prompt area
                            // dismisses it; the open area adds the city, makes it current and
                            // closes the activity.
                            if ((city != null) && (!hitInfo.busy)) {
                                if (promptRect.contains(x, y)) {
                                    hitInfo.city = null;
                                    MapWidgetSettings.getResourceString(R.string.id_ShowOnMapPrompt);
                                    colorIndex = 0;
                                    settings.vibrate();
                                    return true;
                                } else if (openCityRect.contains(x, y)) {
                                    settings.vibrate();
                                    settings.setCurrentCityIndex(settings.addCity(city, getActivity()));
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    colorIndex = 0;
                                    return true;
                                }
                            }
                            // An armed, quick and still release with no city shown asks for a
                            // forecast at the touched point. screenToGeo returns longitude in x
                            // and latitude in y, in micro-degrees.
                            if ((colorIndex == 1) && (lastAlertTime <= now) && (lastAlertTime + 500 > now) &&
                                    (Math.abs(hitPoint.x - x) < time / 30) &&
                                    (Math.abs(hitPoint.y - y) < eventTime / 30) && (alphaLevel == getZoom())) {
                                colorIndex = 0;
                                if ((city == null) && (!hitInfo.busy)) {
                                    Point p = screenToGeo(x, y, null);
                                    hitInfo.requestRefresh(p.y / 1e6, p.x / 1e6);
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
                        // Out-of-memory errors go on to the outer handler, which frees radar
                        // bitmaps.
                        throw e;
                    } catch (Throwable e) {
                        Logger3.logException("USA radar on Touch Event ", e);
                        return false;
                    }
                }

            } catch (OutOfMemoryError outOfMemoryError) {
                Logger3.logException("USA radar overlayBase on Touch OutOfMemoryError ", outOfMemoryError);

                try {

                    // Frees the bitmaps of enabled layers in slots 0 to 3: slot 0 by the radar
                    // switch, slots 1 to 3 by isGoesEnabled. It then records the error state, and
                    // the touch falls through to return false.
                    for (int i = 0; i < 4; i++) {
                        boolean switchOn;

                        if (i == 0) {
                            switchOn = (settings.isRadarEnabledFor(channel, channelGroup));
                        } else {
                            switchOn = (settings.isGoesEnabled(0, channelGroup));
                        }
                        if (switchOn) {
                            UsaRadarItemList overlay = settings.getOrCreateLayer(getIconForType(i));
                            if (overlay != null) {
                                try {
                                    overlay.recycleBitmaps(false);
                                } catch (Throwable th) {
                                    Logger3.logException("USA radar on Touch OutOfMemoryError recicle goies=" + i, th);
                                }

                            }
                        }
                    }

                    MapWidgetSettings.setErrorState("USAradarOverlayBase onTouchEvent", 0, true);
                    MemoryStats.logMemory("USAradarOverlayBase onTouchEvent OutOfMemoryError will GC");

                } catch (Throwable th) {
                    Logger3.logException("USA radar on Touch OutOfMemoryError recicle ", th);
                }
            } catch (Throwable th) {
                Logger3.logException("USA radar on Touch Event ", th);
                return false;
            }

        }
        return false;
    }

    /**
     * Draws one frame of the overlay, into the whole view for mode 0 and into the given rectangle
     * otherwise. Back to front: transparency veil, alert tracks, radar and other timed layers, and
     * the top-left panel of layer icons, time labels, timelines and titles. Then come quakes,
     * place items and flashes. With showControls it adds the buttons, bar and scale (channel 0
     * only), the location marker and the message. Any exception is logged with the stage number
     * reached.
     */
    public final void draw(Canvas canvas, int left, int top, int right, int bottom, int mode, boolean showRadar,
                           boolean showMarkers, boolean showControls, boolean showQuakes, boolean showAlerts,
                           boolean showIcons)
    {
        Rect iconRect = this.iconRect;
        Rect panelRect = bottomPanelRect;
        RadarBitmapTree renderer = radarRenderer;
        Paint paint = radarPaint;
        long timeNow = System.currentTimeMillis();
        long timestamp = this.timestamp;
        if (timestamp != 0L)
        {
            // A message older than 5 s, or stamped in the future by a clock change, is dropped.
            // While one is set, each frame requests another so the fade animates.
            if (timestamp + 5000L < timeNow || timestamp > timeNow)
                this.timestamp = 0L;
            settings.redrawFlag.dirty = true;
        }
        // The first getProjection call in this frame fetches the projection again and rebuilds
        // cachedViewport.
        dragging = true;
        hasData = false;
        hasError = false;
        if (mode == 0)
        {
            nightTheme = nightMode = MapWidgetSettings.isSatelliteMapActive(); // the layers drawn (getIconForType) follow a map type picked since
            // Mode 0 moves the rectangle to the origin, so right and bottom become the width and
            // height.
            right -= left;
            bottom -= top;
            left = 0;
            top = 0;
        }
        viewWidth = right;
        viewHeight = bottom;
        // number of the drawing stage, reported in the log when drawing fails
        int step = 1;
        try
        {
            // The view's center in micro-degrees, which getLastPoint returns further down for
            // saving.
            curScreenPos = screenToGeo(right / 2, bottom / 2, curScreenPos);
            if (mode == 0)
            {
                animationEnabled = settings.isAnimationStateEnabled();
                // Buttons start at 50 dp and shrink so that eleven fit along each screen side;
                // sides of 100 px or less are ignored. They then scale by the ButtonSize
                // percentage when it lies between 11 and 999 and isn't 100, with a 10 px floor.
                // Example: 100 px on an 800 px high screen gives 800 / 11 = 72, and ButtonSize 150
                // then gives 108.
                buttonWidth = settings.dpToPx(50);
                int maxHeight = settings.screenHeight;
                if ((buttonWidth * 11 > maxHeight) && (maxHeight > 100))
                    buttonWidth = maxHeight / 11;
                int maxWidth = settings.screenWidth;
                if ((buttonWidth * 11 > maxWidth) && (maxWidth > 100))
                    buttonWidth = maxWidth / 11;
                int scale2 = settings.options.getInt("ButtonSize", 100);
                if ((scale2 > 10) && (scale2 != 100) && (scale2 < 1000))
                    buttonWidth = buttonWidth * scale2 / 100;
                if (buttonWidth < 10) buttonWidth = 10;
            } else
            {
                animationEnabled = false;
            }
            iconSize = buttonWidth / 8;

            step = 2;
            paint.setTextSize((channel != 0) ? 10.0F : 15.0F);
            int smallTextHeight = renderer.measureTextHeight(paint, "Ay");
            // Half a small line of spacing, plus the top and left insets, sets where the panel
            // starts.
            int textTop = smallTextHeight / 2 + getTopOffset();
            Insets2 viewInsets = insets;
            int columnX = smallTextHeight / 2 + ((viewInsets == null) ? 0 : viewInsets.left);
            int rowTop = top + textTop;
            int textSize;
            if (channel != 0)
                textSize = settings.getWidgetTextSize(mode, true);
            else
                textSize = settings.getWidgetTextSize(channel, true);
            float textSizeF = textSize;
            paint.setTextSize(textSizeF);
            int textHeight = renderer.measureTextHeight(paint, "Ay");

            step = 3;
            if (showRadar)
            {
                step = 4;
                // A transparency between 1 and 99 darkens the map behind the layers; 0, or 100 and
                // above, leave the map as it is.
                int transparentLevel = settings.getWeatherMapTransparent(mode, 4);
                if ((transparentLevel < 100) && (transparentLevel != 0))
                {
                    step = 5;
                    RectF r = new RectF();
                    paint.setColor(RadarBitmapTree.withOpacity(transparentLevel, -16777216));
                    paint.setStyle(Paint.Style.FILL);
                    if (mode == 0)
                        r.set(0.0F, 0.0F, right, bottom);
                    else
                        r.set(left, top, right, bottom);
                    canvas.drawRect(r, paint);
                }
            }
            paint.setColor(-16777216);

            step = 6;
            PreferencesStorage preferences = settings.options;
            if (showAlerts)
            {
                drawTracks(canvas, left, top, right, bottom, mode);
            }

            if (showRadar)
            {
                timelineBottom = 0;
                step = 8;
                // Per slot: the frame index chosen for drawing, and how many groups the slot drew.
                int[] indx = new int[]{0, 0, 0, 0, 0};
                int[] item = new int[]{0, 0, 0, 0, 0};
                // Loaders are resumed or paused only for the main channel.
                if (channel == 0)
                {
                    if (settings.isRadarEnabledFor(channel, channelGroup))
                    {
                        LeadingRadarFlags.getInstance(settings);
                        JapanRadarLoader.getInstance(settings);
                        if (channel == 0)
                        {
                            LeadingRadarFlags.setPaused(false);
                            JapanRadarLoader.setPaused(false);
                        }
                    } else
                    {
                        if (channel == 0)
                        {
                            LeadingRadarFlags.setPaused(true);
                            JapanRadarLoader.setPaused(true);
                        }
                    }

                    if (settings.isGoesEnabled(channel, channelGroup))
                    {
                        // The satellite state picks one loader of each pair to run and pauses the
                        // other, matching the layer ids that getIconForType switches by nightMode.
                        if (nightTheme)
                        {
                            ChannelOneFlags.getInstance(settings);
                            if (channel == 0)
                            {
                                ChannelOneFlags.setPaused(false);
                                ChannelTwoFlags.setPaused(true);
                            }
                            ChannelSixFlags.getInstance(settings);
                            if (channel == 0)
                            {
                                ChannelSixFlags.setPaused(false);
                                ChannelFiveFlags.setPaused(true);
                            }
                            ChannelFourFlags.getInstance(settings);
                            if (channel == 0)
                            {
                                ChannelFourFlags.setPaused(false);
                                ChannelThreeFlags.setPaused(true);
                            }
                        } else
                        {
                            ChannelTwoFlags.getInstance(settings);
                            if (channel == 0)
                            {
                                ChannelTwoFlags.setPaused(false);
                                ChannelOneFlags.setPaused(true);
                            }
                            ChannelFiveFlags.getInstance(settings);
                            if (channel == 0)
                            {
                                ChannelFiveFlags.setPaused(false);
                                ChannelSixFlags.setPaused(true);
                            }
                            ChannelThreeFlags.getInstance(settings);
                            if (channel == 0)
                            {
                                ChannelThreeFlags.setPaused(false);
                                ChannelFourFlags.setPaused(true);
                            }
                        }
                    } else
                    {
                        ChannelOneFlags.setPaused(true);
                        ChannelTwoFlags.setPaused(true);
                        ChannelThreeFlags.setPaused(true);
                        ChannelFourFlags.setPaused(true);
                        ChannelFiveFlags.setPaused(true);
                        ChannelSixFlags.setPaused(true);
                    }

                    step = 9;
                    float zoom = getZoom();
                    // Zoom and center are saved only when they change and some converter or
                    // projection exists.
                    if ((zoom >= 0.0F) && (zoom != lastZoom)
                            && ((transform != null) || (lastTransform != null) || (projection != null)))
                    {
                        settings.setUsaRadarZoom(zoom);
                        lastZoom = zoom;
                    }
                    Point p = getLastPoint();
                    int x = p.x;
                    if (((x != lastX) || (p.y != lastY))
                            && ((transform != null) || (lastTransform != null) || (projection != null)))
                    {
                        lastX = x;
                        lastY = p.y;
                        settings.setFloatValue("LastX", x / 1E06F, null);
                        settings.setFloatValue("LastY", p.y / 1E06F, null);
                    }

                    int initialState = -1;
                    int firstIndex = -1;
                    long timeNowOrForecastTime = 0L;
                    step = 10;
                    for (int i = 0; i < 5; i++)
                    {
                        if ((i != 0) && (i != 1) ? settings.isGoesEnabled(channel, channelGroup)
                                : settings.isRadarEnabledFor(channel, channelGroup))
                        {
                            UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                            // The first enabled slot with data takes the shared animation frame,
                            // and that frame's time becomes the reference.
                            if ((firstIndex == -1) && lst.hasData(mode) && lst.hasItems())
                            {
                                initialState = settings.dailyCount;
                                firstIndex = findFrameIndex(lst);
                                if (firstIndex == -1) firstIndex = 0;
                                timeNowOrForecastTime = lst.getTimeAt(firstIndex);
                                indx[i] = firstIndex;
                            } else
                            {
                                // Later slots show their frame closest to the reference time, so
                                // all layers stay in step. Slots visited before the first one with
                                // data look up time 0.
                                indx[i] = lst.findClosestIndex(mode, timeNowOrForecastTime);
                            }
                        }
                    }

                    step = 11;
                    RadarHighlight.mode = ((initialState == -1) && (settings.getWeatherMapForecast(0) != 0))
                            ? settings.dailyCount : initialState;
                }

                // The GMT minute correction in milliseconds, or 0 when its option is off;
                // timeOffset is the time zone offset derived from it.
                long timeGMTMinutesErrorEnabled = ((!preferences.getBoolean("GMTMinutesErrorEnabled1", true))
                        ? 0 : settings.getGmtMinutesError()) * 60000;
                long timeOffset = MapWidgetSettings.applyTimeZoneOffset(timeGMTMinutesErrorEnabled);
                // Slots are drawn from 4 down to 0, so the radar slots 0 and 1 end on top.
                for (int i = 4; i >= 0; i--)
                {
                    if ((i != 0) && (i != 1) ? settings.isGoesEnabled(channel, channelGroup)
                            : settings.isRadarEnabledFor(channel, channelGroup))
                    {
                        UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                        int ix = indx[i];
                        if (ix < 0) ix = 0;
                        long timePrev = lst.getLatestTime();
                        int drawn = drawRadarLayer(canvas, ix, top, left, right, bottom, mode, true,
                                i, timeGMTMinutesErrorEnabled, timeOffset);
                        item[i] = drawn;
                        // In other modes, when the newest frame drew nothing, the slot is drawn
                        // again without the visibility update. When it did draw, the frames are
                        // updated against the previous latest time.
                        if ((drawn == 0) && (mode != 0) && (ix == 0))
                            item[i] = drawRadarLayer(canvas, ix, top, left, right, bottom, mode, false,
                                    i, timeGMTMinutesErrorEnabled, timeOffset);
                        else if ((drawn != 0) && (mode != 0) && (ix == 0))
                            lst.applyToFrames(mode, timePrev);
                    } else
                    {
                        item[i] = 0;
                    }
                }
                paint.setTextSize(textSizeF);
                paint.setColor(-16777216);
                int cellSize = textHeight + textHeight / 2; // line spacing
                paint.setTextSize(textSize / 2 + textSize / 4);
                boolean showDelay = settings.isFlagSet("ShowRadarDelay", mode, true);
                // Mode 0 follows the USARadarTime option, and other modes follow isShowTime.
                boolean showTime = ((mode != 0) || preferences.getBoolean("USARadarTime", true))
                        && ((mode == 0) || settings.isShowTime(mode, true));

                iconRows = 0;
                boolean[] shown = new boolean[]{false, false, false, false, false};
                int maxTitleWidth = 0;
                // One icon-and-title row per enabled slot with data; shown marks those slots for
                // the later columns.
                for (int i = 0; (i < 5) && (showTime || showDelay); i++)
                {
                    if ((i != 0) && (i != 1) ? settings.isGoesEnabled(channel, channelGroup)
                            : settings.isRadarEnabledFor(channel, channelGroup))
                    {
                        UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                        if ((lst != null) && lst.hasData(mode) && lst.hasItems())
                        {
                            shown[i] = true;
                            int iconTop = iconRows * cellSize + rowTop;
                            iconRect.set(columnX, iconTop, columnX + textHeight, iconTop + textHeight);
                            iconRenderer.drawIcon(MapWidgetSettings.getAppResources(), lst.getIconRes(), canvas, this.iconRect, paint);
                            paint.setColor(nightTheme ? -1 : -16777216);
                            radarRenderer.drawTextWithBounds(canvas, paint, lst.getTitle(), iconRect.right + 2, right,
                                    iconRows * cellSize + rowTop, 1.0F, Paint.Align.LEFT);
                            maxTitleWidth = Math.max(maxTitleWidth, renderer.getLastWidth());
                            iconRows++;
                        }
                    }
                }
                paint.setTextSize(textSizeF);
                paint.setColor(-16777216);

                // Time labels start right of the widest title, after a 3 px gap.
                int labelX = columnX + textHeight + maxTitleWidth + 3;
                if (showTime || showDelay)
                    columnX = labelX;
                int labelWidth;
                // In mode 0 with an unchanged text size, the column starts at last frame's width,
                // so it only grows and doesn't jitter.
                if ((textSize == lastTextSize) && (mode == 0))
                    labelWidth = lastLabelWidth;
                else
                    labelWidth = 0;
                labelRows = 0;
                String zFirst = null;
                for (int i = 0; (i < 5) && (showTime || showDelay); i++)
                {
                    if (shown[i])
                    {
                        UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                        if (lst != null)
                        {
                            String zLabel = formatTime(lst, indx[i], mode, showTime, showDelay,
                                    timeGMTMinutesErrorEnabled, timeOffset);
                            // "..." stands in while a layer has no time label yet.
                            if (TextUtils.isEmpty(zLabel))
                                zLabel = "...";
                            else if (TextUtils.isEmpty(zFirst))
                                zFirst = zLabel;
                            paint.setTextSize(textSizeF);
                            int width = renderer.measureTextWidth(paint, zLabel);
                            int padding = textHeight * 2;
                            long labelY = labelRows * cellSize + rowTop;
                            Paint.Align align = Paint.Align.CENTER;
                            renderer.drawLabelWithBox(canvas, paint, zLabel, columnX, columnX + width + padding,
                                    labelY, -16777216, -2130706433, align, false);
                            labelWidth = Math.max(labelWidth, width + padding);
                            labelRows++;
                        }
                    }
                }
                firstTimeLabel = TextUtils.isEmpty(zFirst) ? "" : zFirst;
                lastTextSize = textSize;
                lastLabelWidth = labelWidth;
                paint.setTextSize(textSizeF);

                int labelsRight = columnX + labelWidth;
                int timelineLeft = labelsRight + cellSize;
                timelineRows = 0;
                int timelineWidth;
                if (mode == 0)
                {
                    frameCount = 0;
                    UsaRadarItemList previous = null;
                    int nowX = -1;
                    timelineWidth = 0;
                    int previousLeft = 0;
                    int previousRight = 0;
                    // The first slot that draws dots becomes the reference timeline; later slots
                    // place their dots by time along it. The reference also sets frameCount, the x
                    // of the current time, and the settings' frame offset, counted from the other
                    // end. Example: with 10 frames at index 0 the offset is 9.
                    for (int i = 0; (i < 5) && (mode == 0); i++)
                    {
                        if (shown[i])
                        {
                            UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                            if (lst != null)
                            {
                                int ix = indx[i];
                                int rowY = timelineRows * cellSize + rowTop;
                                int width = drawFrameIndicators(lst, previous, canvas, ix, timelineLeft, right,
                                        previousLeft, previousRight, rowY, textHeight, mode, labelsRight);
                                if ((width > 0) && (previous == null))
                                {
                                    previousRight = timelineLeft + width;
                                    if (frameCount == 0)
                                    {
                                        frameCount = lst.getMaxFrameCount();
                                        nowX = interpolateIndex(System.currentTimeMillis() - timeOffset
                                                + timeGMTMinutesErrorEnabled, lst, timelineLeft, previousRight);
                                        int current = indx[i];
                                        if (current >= 0)
                                            settings.setFrameOffset(frameCount - current - 1, 0);
                                    }
                                    previous = lst;
                                    previousLeft = timelineLeft;
                                }
                                timelineWidth = Math.max(timelineWidth, width);
                                int rows = ++timelineRows;
                                // timelineBottom marks the last row with dots, and the buttons
                                // start below it.
                                if (width > 0)
                                    timelineBottom = rows * cellSize + rowTop;
                            }
                        }
                    }
                    // vertical "now" marker across the timelines
                    if ((nowX > timelineLeft) && preferences.getBoolean("USARadarIndicators", true))
                    {
                        paint.setColor(nightTheme ? -1 : -16777216);
                        int lineBottom = timelineRows * cellSize + rowTop;
                        paint.setStyle(Paint.Style.STROKE);
                        float lineX = nowX;
                        canvas.drawLine(lineX, rowTop, lineX, lineBottom, paint);
                        String nowText = MapWidgetSettings.getResourceString(com.Galrarel.Map.R.string.id_Now_0_0_104);
                        int width = renderer.measureTextWidth(paint, nowText);
                        paint.setStyle(Paint.Style.FILL);
                        Paint.Align align = Paint.Align.CENTER;
                        renderer.drawLabelWithBox(canvas, paint, nowText, nowX - width, width + nowX, lineBottom,
                                -16777216, -2130706433, align, false);
                    }
                } else
                {
                    timelineWidth = 0;
                }

                // Titles go right of the timeline when indicators are shown, and right of the time
                // labels otherwise.
                int titleX = ((!preferences.getBoolean("USARadarIndicators", true)) ? 0 : timelineWidth)
                        + cellSize + timelineLeft;
                titleRows = 0;
                paint.setColor(nightTheme ? -1 : -16777216);
                for (int i = 0; (i < 5) && (mode == 0); i++)
                {
                    if (shown[i])
                    {
                        UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                        if ((lst != null) && lst.hasData(mode))
                        {
                            String title = lst.getTitle();
                            radarRenderer.drawTextWithBounds(canvas, paint, title, titleX, right, titleRows * cellSize + rowTop,
                                    1.0F, Paint.Align.LEFT);
                            titleRows++;
                        }
                    }
                }
                int shownTitleRows = this.shownTitleRows;
                int rows = titleRows;
                // When the number of title rows changes, RadarHighlight is made active if any
                // enabled slot other than 0 has data, and inactive if only slot 0 has.
                if ((shownTitleRows != rows) && (mode == 0) && (rows > 0))
                {
                    this.shownTitleRows = rows;
                    for (int i = 0; (i < 5) && (mode == 0); i++)
                    {
                        if ((i != 0) && (i != 1) ? settings.isGoesEnabled(channel, channelGroup)
                                : settings.isRadarEnabledFor(channel, channelGroup))
                        {
                            UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                            if ((lst != null) && lst.hasData(mode))
                            {
                                if (i != 0)
                                {
                                    RadarHighlight.setActive(true);
                                    break;
                                }
                                RadarHighlight.setActive(false);
                            }
                        }
                    }
                }
                statusRows = 0;
                if ((mode != 0) && settings.isRadarEnabledFor(mode, channelGroup))
                {
                    String status = getStatusText(settings.getOrCreateLayer(getIconForType(0)));
                    if (status != null)
                    {
                        String text = status;
                        if (text.length() > 0)
                        {
                            paint.setColor(settings.getWidgetTextColor(mode));
                            radarRenderer.drawTextWithBounds(canvas, paint, text, titleX, right, rowTop, 1.0F, Paint.Align.CENTER);
                            statusRows = 1;
                        }
                    }
                }
                // A pending refresh resets the radar loader and clears the update time of the
                // first instance of the other loader.
                if (refreshRequested)
                {
                    refreshRequested = false;
                    if (settings.isRadarEnabledFor(channel, channelGroup))
                        LeadingRadarFlags.reset();
                    if (settings.isGoesEnabled(channel, channelGroup))
                    {
                        ChannelTwoFlags toggle = ChannelTwoFlags.instances[0];
                        if (toggle != null)
                            toggle.lastUpdateTime = 0;
                    }
                }
            }

            // Bottom of the top-left panel, taken from its tallest column; the quake text starts
            // below it.
            int panelBottom = textHeight * Math.max(iconRows, Math.max(labelRows, Math.max(timelineRows,
                    Math.max(titleRows, statusRows)))) + rowTop;
            if (showQuakes)
            {
                // begin() on a collecting renderer returning false marks the icon data changed.
                // After drawing, the renderer is marked finished, and an active one is switched to
                // pending; the icon and marker renderers follow the same pattern.
                IconRenderer timeline = this.hoverState;
                if ((timeline != null) && (channel == 0) && !timeline.begin())
                    settings.iconsDataChanged.dirty = true;
                if (settings.isRadarQuakesShown(channel, channelGroup))
                {
                    drawQuakes(canvas, left, top, right, bottom, mode);
                    drawQuakeText(canvas, left, right, panelBottom, mode);
                }
                IconRenderer layer = this.hoverState;
                if ((layer != null) && (channel == 0))
                {
                    layer.finished = true;
                    if (layer.active)
                    {
                        layer.active = false;
                        layer.pending = true;
                    }
                }
            }
            if (showMarkers)
            {
                // The first call draws forecast, water and air-quality items; the second draws
                // water and lightning flashes.
                drawIconsOnMap(canvas, left, top, right, bottom, mode, false, true);
            }
            if (showIcons)
            {
                IconRenderer icons = this.iconLayerB;
                if ((icons != null) && (channel == 0) && !icons.begin())
                    settings.iconsChanged.dirty = true;
                drawIconsOnMap(canvas, left, top, right, bottom, mode, true, false);
                IconRenderer layer = this.iconLayerB;
                if ((layer != null) && (channel == 0))
                {
                    layer.finished = true;
                    if (layer.active)
                    {
                        layer.active = false;
                        layer.pending = true;
                    }
                }
            }
            if (showControls)
            {
                if (channel == 0)
                {
                    Insets2 controlInsets = insets;
                    int insetBottom = (controlInsets != null) ? controlInsets.bottom : 0;
                    int insetRight = (controlInsets != null) ? controlInsets.right : 0;
                    int insetLeft = (controlInsets != null) ? controlInsets.left : 0;
                    int insetTop = (controlInsets != null) ? controlInsets.top : 0;
                    // Buttons are laid out inside the system insets and below the timelines.
                    int buttonsTop = timelineBottom + insetTop;
                    int width = right - left;
                    int buttonsRight = width - insetRight;
                    int height = bottom - top;
                    int buttonsBottom = height - insetBottom;
                    drawBottomButtons(canvas, insetLeft, buttonsTop, buttonsRight, buttonsBottom, buttonWidth, iconSize);
                    drawSideButtons(canvas, insetTop, buttonsRight, buttonsBottom, buttonWidth, iconSize);
                    drawIndicators(canvas);
                    if (settings.isFlagSet("ShowZoomOnMap", mode, true) && !zoomHidden)
                    {
                        int offset;
                        if (settings.isRadarButtonsEnabled())
                        {
                            int size = buttonWidth;
                            int gap = iconSize;
                            // With buttons shown, the scale sits above the bottom button row;
                            // without them, an icon gap above the bottom.
                            height = height - size - gap - gap;
                            offset = size / 2;
                        } else
                        {
                            offset = iconSize;
                        }
                        int zoomY = height - offset;
                        // keep the zoom buttons above the bottom panel
                        if ((panelRect.height() > 0) && (panelRect.width() > 0)
                                && ((panelRect.top < iconSize + zoomY) && settings.isRadarButtonsEnabled()))
                            zoomY = panelRect.top - iconSize;
                        drawScale(canvas, width, zoomY);
                    }
                }
                // The location marker and the message are drawn last, so they stay on top.
                drawLocationMarker(canvas, MapWidgetSettings.getAppResources());
                drawTimedLabel(canvas, left, top, right, bottom, mode);
            }
        } catch (Throwable e)
        {
            Logger3.logException("USARadarOverlay draw " + step, e);
        }
        System.currentTimeMillis();
    }

    /**
     * Converts micro-degrees to screen pixels with the first available of lastTransform, the map
     * projection, and transform. Failing all three, it uses a rough 5 px per degree. Only the
     * converters receive mode, which picks a wrapped copy of the world. The projection path
     * returns a new point and leaves point untouched, so callers must use the return value.
     */
    public final Point geoToScreen(long longitude, long latitude, Point point, int mode)
    {
        Point result = (point == null) ? new Point() : point;
        Projection projection = getProjection();
        GeoConverter converter = lastTransform;
        if (converter != null)
        {
            converter.toScreen(longitude, latitude, result, mode);
            return result;
        }
        if (projection != null)
        {
            return projection.toScreenLocation(new LatLng(latitude / 1E06, longitude / 1E06));
        }
        GeoConverter transform = this.transform;
        if (transform != null)
        {
            transform.toScreen(longitude, latitude, result, mode);
            return result;
        }
        // rough whole-degree fallback when no projection is available
        result.y = (int) (90L - latitude / 1000000L) * 5;
        // Example: latitude 40° and longitude -100° give y = 250 and x = 400.
        result.x = (int) (longitude / 1000000L + 180L) * 5;
        return result;
    }

    /**
     * Draws alert areas from the first alert loader as outlined or filled paths. It then draws the
     * items' tracks: past and forecast lines, direction arrows, point markers, and wind rings for
     * the current or tapped point. Pass 0 also resets and refills the per-item hit rectangles that
     * findHitMarkers tests. The paint's width, style and color are restored at the end, and
     * exceptions are swallowed.
     */
    public final void drawTracks(Canvas c, long left, long top, long right, long bottom, int pass) {
        AlertKind[] kinds = AlertKind.values;
        Paint p = this.paint;
        this.drawing = false;
        this.frameList = null;
        this.extraFrames = null;
        MapWidgetSettings renderer = this.renderer;
        if (renderer == null) return;
        try {
            boolean doDrawRadar = renderer.isRadarAlertNewEnabled();
            boolean doDrawTracks = renderer.isHurricaneAlertEnabled();
            if (!doDrawRadar && !doDrawTracks) return;
            int[] iconsAlerts = MapWidgetSettings.ICON_IDS_DEFAULT;

            boolean tracks = (pass == 0);
            Date lastDate = this.lastDate;

            // Reads the shared first loader instance. A missing list asks for a reload; in pass 0,
            // so does a list loaded over 5 minutes ago or stamped in the future.
            RadarFlags dataSource = RadarFlags.instances[0];
            ArrayList list;
            if (dataSource == null) {
                list = null;
            } else {
                RadarFlags radar = dataSource;
                list = radar.alerts;

                if ((list != null) && (lastDate != null)) {
                    lastDate.setTime(radar.updateTime);
                }

                if (list == null) {
                    RadarFlags.reloadNeeded = true;
                } else if (tracks) {
                    if (!RadarFlags.reloadNeeded) {
                        long currentTime = System.currentTimeMillis() - RadarFlags.lastLoadTime;
                        if ((currentTime > 300000L) || (currentTime < 0L)) {
                            RadarFlags.reloadNeeded = true;
                        }
                    }
                }
            }
            // Published for findHitMarkers, even when it turns out empty.
            this.frameList = list;
            if (list == null) {
                this.hasData = true;
                return;
            }
            if (list.size() < 1) {
                this.hasData = true;
                return;
            }

            // Cell size in pixels for this call, from frameCounter in dp.
            int framesize = renderer.dpToPx(this.frameCounter);
            long start = System.currentTimeMillis();

            float lineScale = renderer.dpToPx(1.9F);
            if (lineScale < 1.0F)
                lineScale = 1.0F;
            float initialWidth = p.getStrokeWidth();
            p.setStrokeWidth(lineScale);

            Paint.Style initialStyle = p.getStyle();

            // The view's top-left and bottom-right corners in degrees bound the culling below.
            Point fromPos = this.screenToGeo((int) left, (int) top, this.lastPoint);
            float altMinLon = fromPos.x / 1E6F;
            float maxLat = fromPos.y / 1E6F;
            Point toPos = this.screenToGeo((int) right, (int) bottom, this.lastPoint);
            float maxLon = toPos.x / 1E6F;
            float minLon;
            float altMaxLon;
            // a view across the date line is checked in two longitude ranges
            if (altMinLon > maxLon) {
                // Example: a view from 170° to -170° checks both -190 to -170 and 170 to 190.
                minLon = altMinLon - 360.0F;
                altMaxLon = 360.0F + maxLon;
            } else {
                altMaxLon = maxLon;
                minLon = altMinLon;
            }

            // Marker radius of 7 dp, also the base size for the arrows.
            int intensityFromKm = renderer.dpToPx(7);
            float minLat = toPos.y / 1E6F;

            int size = list.size();
            for (int n = 0; n < size; n++) {
                AlertItem item = (AlertItem) list.get(n);
                if (item == null) continue;
                Rect clip = item.margins;
                ArrayList hitRects = item.hitRects;

                // Pass 0 zeroes the item's hit rectangles, so areas no longer drawn can't be
                // tapped.
                if (pass == 0) {
                    clip.set(0, 0, 0, 0);
                    int count = hitRects.size();
                    for (int i = 0; i < count; i++) {
                        ((Rect) hitRects.get(i)).set(0, 0, 0, 0);
                    }
                }

                // Selected items follow the hurricane switch, and all others follow the alert
                // switch.
                if (!doDrawRadar && !item.selected || !doDrawTracks && item.selected) {
                    continue;
                }

                AlertCategory itemAlertCat = item.getTextStyle(item.formatter);
                if (itemAlertCat != null && !itemAlertCat.isVisible(pass)) continue;
                p.setStrokeWidth(lineScale);

                Path[] rectangles = {null, null, null};

                // The item's overall box in screen pixels, stored into margins.
                RectF r = item.boundsF;
                if (r != null) {
                    Point pos1 = computeBoundedPoint((int) (r.left * 1E6F), (int) (r.top * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                    int x = pos1.x;
                    int y = pos1.y;
                    pos1 = computeBoundedPoint((int) (r.right * 1E6F), (int) (r.bottom * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                    clip.set(x, y, pos1.x, pos1.y);
                }

                boolean shapeDrawn = false;
                // Up to 1000 polygons per item. item.items holds each polygon as a flat list of
                // latitude, longitude pairs, and item.tracks holds its geographic box, whose top
                // is the larger latitude.
                for (int polygonIndex = 0; polygonIndex < 1000; polygonIndex++) {
                    ArrayList polygons = item.items;
                    ArrayList polygon = (polygonIndex >= 0 && polygonIndex < polygons.size()) ? (ArrayList) polygons.get(polygonIndex) : null;
                    if (polygon == null) break;
                    if (polygon.size() < 2) continue;

                    ArrayList areas = item.tracks;
                    RectF polygonBounds = (polygonIndex >= 0 && polygonIndex < areas.size()) ? (RectF) areas.get(polygonIndex) : null;
                    if (polygonBounds == null) break;

                    // In view when it overlaps either longitude range and the latitude span.
                    boolean inView = ((polygonBounds.right > minLon && polygonBounds.left < maxLon) || (polygonBounds.right > altMinLon && polygonBounds.left < altMaxLon))
                            && polygonBounds.bottom < maxLat && polygonBounds.top > minLat;

                    // Polygon 0 is not skipped here, but both drawing branches below still require
                    // inView.
                    if (!inView && polygonIndex != 0)
                        continue;

                    p.setStrokeWidth(lineScale);
                    Point pos1 = computeBoundedPoint((int) (polygonBounds.left * 1E6F), (int) (polygonBounds.top * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                    int x = pos1.x;
                    int y = pos1.y;
                    pos1 = computeBoundedPoint((int) (polygonBounds.right * 1E6F), (int) (polygonBounds.bottom * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                    int x2 = pos1.x;
                    int y2 = pos1.y;

                    if (inView) {
                        inView = x2 > left && x < right && y2 > top && y < bottom;
                        if (!inView && polygonIndex != 0)
                            continue;
                    }

                    int widthCorrected = x2 - x;
                    // Polygons smaller than one cell each way are drawn as their screen box, which
                    // also becomes their hit rectangle.
                    if (widthCorrected < framesize && y2 - y < framesize && inView) {
                        if (pass == 0 && polygonIndex >= 0 && polygonIndex < hitRects.size()) {
                            ((Rect) hitRects.get(polygonIndex)).set(x, y, x2, y2);
                        }
                        if (item.visible) {
                            if (rectangles[0] == null) {
                                rectangles[0] = new Path();
                            }
                            rectangles[0].moveTo(x, y);
                            rectangles[0].lineTo(x2, y);
                            rectangles[0].lineTo(x2, y2);
                            rectangles[0].lineTo(x, y2);
                            rectangles[0].lineTo(x, y);
                            rectangles[0].close();
                        }
                        shapeDrawn = true;
                    } else if (inView) {
                        // The point buffers grow to the polygon's list size (twice its point
                        // count) and are kept between calls.
                        if (this.pointXs != null && this.pointXs.length < polygon.size()) {
                            this.pointXs = null;
                        }
                        if (this.pointYs != null && this.pointYs.length < polygon.size()) {
                            this.pointYs = null;
                        }
                        if (this.pointXs == null) {
                            this.pointXs = new int[polygon.size()];
                        }
                        if (this.pointYs == null) {
                            this.pointYs = new int[polygon.size()];
                        }
                        int count = polygon.size();
                        int last = count - 1;

                        // points closer than one cell to the previous kept point are skipped
                        float stepLon = widthCorrected > 0 ? framesize * polygonBounds.width() / widthCorrected : 0.0F;
                        int heightCorrected = y2 - y;
                        // One cell in degrees, each way. Example: a 20 px cell and a polygon 2°
                        // wide spanning 400 px give stepLon 0.1°. A zero pixel size gives 0, so no
                        // point is skipped.
                        float stepLat = heightCorrected > 0 ? (polygonBounds.top - polygonBounds.bottom) * framesize / heightCorrected : 0.0F;

                        int pointIndex = 0;
                        int pointCount = 0;
                        int lastX = 0;
                        int lastY = 0;
                        float prevLat = 0.0F;
                        float prevLon = 0.0F;
                        while (pointIndex < last) {
                            float lon = (Float) polygon.get(pointIndex + 1);
                            float lat = (Float) polygon.get(pointIndex);
                            // The first point and the one at index count - 3 (the start of the
                            // last pair) are kept. A skipped point leaves prevLat and prevLon at
                            // the last kept point, so a run of small steps is measured from that
                            // point.
                            if (pointIndex != 0 && pointIndex != count - 3 && lon >= prevLon - stepLon && lon <= prevLon + stepLon
                                    && lat >= prevLat - stepLat && lat <= prevLat + stepLat) {
                                lon = prevLon;
                            } else {
                                Point pos2 = computeBoundedPoint((int) (lon * 1E6F), (int) (lat * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                                // Points that land on the same pixel as the last kept one are
                                // dropped too.
                                if (pointIndex == 0 || pointIndex == count - 3 || lastX != pos2.x || lastY != pos2.y) {
                                    lastX = pos2.x;
                                    lastY = pos2.y;
                                    this.pointXs[pointCount] = lastX;
                                    this.pointYs[pointCount] = lastY;
                                    pointCount++;
                                }
                                prevLat = lat;
                            }
                            pointIndex += 2;
                            prevLon = lon;
                        }

                        if (pointCount > 0) {
                            if (pass == 0 && polygonIndex >= 0 && polygonIndex < hitRects.size()) {
                                ((Rect) hitRects.get(polygonIndex)).set(x, y, x2, y2);
                            }
                            if (item.visible) {
                                ArrayList styles = item.overlays;
                                // Each polygon goes into one of three paths according to its
                                // style, with out-of-range styles using 0, so polygons that share
                                // a style are drawn in one call.
                                int index = (polygonIndex >= 0 && polygonIndex < styles.size()) ? (Integer) styles.get(polygonIndex) : 0;
                                if (index >= 3 || index < 0) {
                                    index = 0;
                                }
                                if (rectangles[index] == null) {
                                    rectangles[index] = new Path();
                                }
                                rectangles[index].moveTo(this.pointXs[0], this.pointYs[0]);
                                for (int k = 1; k < pointCount; k++) {
                                    rectangles[index].lineTo(this.pointXs[k], this.pointYs[k]);
                                }
                                rectangles[index].close();
                            }
                            shapeDrawn = true;
                        }
                    }
                }

                for (int i = 0; i < 3; i++) {
                    if (shapeDrawn && rectangles[i] != null && item.visible) {
                        p.setStrokeWidth(lineScale);
                        int drawColor;
                        AlertCategory cat = item.getTextStyle(item.formatter);
                        if (cat != null) {
                            drawColor = cat.getColor();
                        } else {
                            if (item.currentType == null) {
                                MapWidgetSettings settings = item.formatter;
                                int code = item.typeCode;
                                // Without a category color, the item's kind is looked up by code
                                // among 154 entries (kinds[0] when none matches) and cached in
                                // currentType. Its weather type then picks the color.
                                AlertKind config = kinds[0];
                                for (int j = 0; j < 154; j++) {
                                    if (code == kinds[j].code) {
                                        config = kinds[j];
                                        if (settings != null)
                                            config.context = settings;
                                        break;
                                    }
                                }
                                item.currentType = config;
                            }
                            AlertKind type = item.currentType;
                            int typeId = type != null ? type.getWeatherType() : 0;
                            item.isSpecialKind();
                            drawColor = AlertItem.typeColor(typeId);
                        }
                        // The color's own alpha is replaced. Items whose label equals GDACS,
                        // ignoring case, get 0x30, 0x60 or 0x90 for paths 0, 1 and 2; all other
                        // items get 0x80.
                        drawColor &= 0x00ffffff;

                        String source = item.label;
                        boolean isGDACS = (source != null) && (source.length() > 0) && (0 == item.label.compareToIgnoreCase("GDACS"));
                        if (isGDACS) {
                            if ((i < 0) || (i >= 3)) i = 0;
                            drawColor |= (i + 1) * 0x30000000;
                        } else {
                            drawColor |= 0x80000000;
                        }

                        p.setColor(drawColor);
                        // Special kinds are filled; the rest are outlined.
                        p.setStyle(item.isSpecialKind() ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
                        c.drawPath(rectangles[i], p);
                    }
                }

                // Track points are considered up to one view span beyond the view, and kept only
                // when they land on screen.
                float latSpan = maxLat - minLat;
                float lonSpan = maxLon - minLon;
                int lastY = 0;
                int lastX = 0;
                int prevX = 0;
                int prevY = 0;
                boolean newLine = false;
                boolean lineStarted = false;
                boolean dotLineStarted = false;
                Path pLine = null;
                Path pDotLine = null;
                Notes curAlert = null;
                Rect cellRect = this.cellRect;

                for (int j = 0; j < 1000; j++) {
                    ArrayList points = item.extraItems;
                    Notes gp = (points != null && j >= 0 && j < points.size()) ? (Notes) points.get(j) : null;
                    if (gp == null) break;

                    boolean onScreen = false;
                    float lon = gp.longitude;
                    if (lon > minLon - lonSpan && lon < maxLon + lonSpan || lon > altMinLon - lonSpan && lon < altMaxLon + lonSpan) {
                        float lat = gp.latitude;
                        if (lat < maxLat + latSpan && lat > minLat - latSpan) {
                            Point point = computeBoundedPoint((int) (lon * 1E6F), (int) (lat * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                            this.lastPoint = point;
                            onScreen = point.x > left && point.x < right && point.y > top && point.y < bottom;
                        }
                    }
                    // An off-screen point ends the current segment, so no arrow joins across it.
                    if (!onScreen) {
                        newLine = false;
                        continue;
                    }

                    if (this.extraFrames == null) {
                        this.extraFrames = new ArrayList<>();
                    }
                    gp.screenX = this.lastPoint.x;
                    gp.screenY = this.lastPoint.y;
                    this.extraFrames.add(gp);

                    if (newLine && shapeDrawn) {
                        // no direction arrow on segments shorter than a few icons
                        if (this.lastPoint.y != lastY && this.lastPoint.x != lastX
                                && Math.abs(this.lastPoint.y - lastY) + Math.abs(this.lastPoint.x - lastX) >= intensityFromKm * 4) {
                            // The arrow sits at the segment's midpoint, rotated by the segment's
                            // atan2 angle plus 90°. It is green before the forecast part starts
                            // and yellow after. Both coordinates must change, and the two legs
                            // must sum to at least four marker radii (28 dp).
                            double angle = Math.atan2(this.lastPoint.y - lastY, this.lastPoint.x - lastX) * 180.0 / Math.PI + 90.0;
                            int dxNew = (this.lastPoint.x + lastX) / 2;
                            int dyNew = (this.lastPoint.y + lastY) / 2;

                            p.setColor(0xffffffff);
                            c.save();
                            try {
                                c.rotate((float) angle, dxNew, dyNew);
                                int dx = intensityFromKm / 2 + 1;
                                cellRect.set(dxNew - dx, dyNew - dx, dxNew + dx, dyNew + dx);
                                iconDrawer.draw(MapWidgetSettings.resources,
                                        !dotLineStarted
                                        ? com.Galrarel.Map.R.drawable.hurrican_arrow_green
                                        : com.Galrarel.Map.R.drawable.hurrican_arrow_yellow,
                                        c, this.cellRect, p);
                            } catch (Throwable e) {
                            }
                            c.restore();
                        }
                    }

                    lastX = this.lastPoint.x;
                    lastY = this.lastPoint.y;

                    // curAlert is the item's tapped point (its note, set by findHitMarkers) once
                    // that point is found on screen.
                    if (curAlert == null && item.note == gp) {
                        curAlert = gp;
                    }

                    // A point on the same pixel as the previous one adds nothing to the lines.
                    if (j != 0 && prevX == lastX && prevY == lastY) {
                        newLine = true;
                        continue;
                    }

                    // Points with current 0 extend the solid line and others the dashed one. The
                    // first dashed point also ends the solid line there, so the two lines join.
                    if (gp.current == 0) {
                        if (pLine == null) {
                            pLine = new Path();
                        }
                        if (!lineStarted) {
                            pLine.moveTo(this.lastPoint.x, this.lastPoint.y);
                        } else {
                            pLine.lineTo(this.lastPoint.x, this.lastPoint.y);
                        }
                        lineStarted = true;
                    } else {
                        if (pDotLine == null) {
                            pDotLine = new Path();
                        }
                        if (!dotLineStarted) {
                            if (lineStarted && pLine != null) {
                                pLine.lineTo(this.lastPoint.x, this.lastPoint.y);
                            }
                            pDotLine.moveTo(this.lastPoint.x, this.lastPoint.y);
                        } else {
                            pDotLine.lineTo(this.lastPoint.x, this.lastPoint.y);
                        }
                        dotLineStarted = true;
                    }
                    prevY = lastY;
                    prevX = lastX;
                    newLine = true;
                }

                if (shapeDrawn && pLine != null) {
                    // A stroke width of 0 draws hairlines.
                    p.setStrokeWidth(0.0F);
                    p.setColor(0xff00ff00);
                    p.setStyle(Paint.Style.STROKE);
                    c.drawPath(pLine, p);
                }
                if (shapeDrawn && pDotLine != null) {
                    p.setStrokeWidth(0.0F);
                    p.setColor(0xffffff00);
                    p.setStyle(Paint.Style.STROKE);
                    if (dashEffect == null) {
                        int dash = renderer.dpToPx(4);
                        if (dash < 1) {
                            dash = 1;
                        }
                        dashEffect = new DashPathEffect(new float[]{dash, dash}, 0.0F);
                    }
                    p.setPathEffect(dashEffect);
                    c.drawPath(pDotLine, p);
                    p.setPathEffect(null);
                }

                p.setStrokeWidth(lineScale);
                int itemColor;
                AlertCategory cat = item.getTextStyle(item.formatter);
                if (cat != null) {
                    itemColor = cat.getColor();
                } else {
                    if (item.currentType == null) {
                        MapWidgetSettings settings = item.formatter;
                        int code = item.typeCode;
                        AlertKind config = kinds[0];
                        for (int j = 0; j < 154; j++) {
                            if (code == kinds[j].code) {
                                config = kinds[j];
                                if (settings != null)
                                    config.context = settings;
                                break;
                            }
                        }
                        item.currentType = config;
                    }
                    AlertKind type = item.currentType;
                    int typeId = type != null ? type.getWeatherType() : 0;
                    item.isSpecialKind();
                    itemColor = AlertItem.typeColor(typeId);
                }
                p.setColor(itemColor);
                p.setStyle(Paint.Style.FILL_AND_STROKE);

                if (this.extraFrames != null) {
                    p.setStyle(Paint.Style.FILL_AND_STROKE);
                    // Each collected point gets a marker. The tapped one is white with 1.5 radii.
                    // Others are translucent and skipped when inside the previous marker's square.
                    // Points with current 1 grow by half a radius. Icons are drawn only for a
                    // non-zero current or the tapped point.
                    for (int k = 0; k < this.extraFrames.size(); k++) {
                        Notes gp = (Notes) this.extraFrames.get(k);
                        if (gp == null) break;
                        Point pt = this.lastPoint;
                        int x = pt.x = gp.screenX;
                        int y = pt.y = gp.screenY;

                        int radius;
                        boolean isSelected;
                        if (curAlert != null && curAlert == gp) {
                            radius = intensityFromKm + intensityFromKm / 2;
                            p.setColor(0xffffffff);
                            isSelected = true;
                        } else {
                            if (k > 0 && cellRect.contains(x, y))
                                continue;
                            p.setColor(0x99ffffff);
                            isSelected = false;
                            radius = intensityFromKm;
                        }
                        if (gp.current == 1) {
                            radius = intensityFromKm + radius / 2;
                            p.setColor(0xffffffff);
                        }
                        cellRect.set(x - radius, y - radius, x + radius, y + radius);
                        // Saved for findHitMarkers, which accepts taps within twice this distance
                        // of the point.
                        gp.screenRadius = intensityFromKm;

                        if (gp.current != 0 || isSelected) {
                            iconDrawer.draw(MapWidgetSettings.resources, gp.getIconId(), c, this.cellRect, p);
                            int span = (int) (right - left);
                            // Wind rings are drawn for the point with current 1 while none is
                            // tapped, or for the tapped point. There are up to three radii with
                            // their speeds; a missing entry passes -1, which draws nothing.
                            if (gp.current == 1 && curAlert == null || isSelected) {
                                p.setStyle(Paint.Style.STROKE);
                                p.setTextSize(renderer.getWidgetTextSize(pass, true));
                                drawRangeRing(gp, c, gp.windRadii.length <= 0 ? -1 : gp.windRadii[0], 0x8000ff00, cellRect.width(),
                                        span, gp.windRadii.length <= 0 ? -1 : gp.windSpeeds[0], 1);
                                drawRangeRing(gp, c, 1 >= gp.windRadii.length ? -1 : gp.windRadii[1], 0x800000ff, cellRect.width(),
                                        span, 1 >= gp.windRadii.length ? -1 : gp.windSpeeds[1], 0);
                                drawRangeRing(gp, c, 2 >= gp.windRadii.length ? -1 : gp.windRadii[2], 0xffff0000, cellRect.width(),
                                        span, 2 >= gp.windRadii.length ? -1 : gp.windSpeeds[2], -1);
                                p.setStyle(Paint.Style.FILL_AND_STROKE);
                            }
                        }
                    }
                    p.setColor(0xffffffff);
                }
            }

            // Example: a 700 ms draw raises a cell of 12 to 13 dp, and an 80 ms draw lowers it to
            // 11. A draw over 2 s raises any cell below 10 to 10.
            long difftime = System.currentTimeMillis() - start;

            // adapt the cell size used for simplifying polygons to the drawing time
            if (difftime > 2000L && frameCounter < 10) {
                frameCounter = 10;
            } else if (difftime > 500L && frameCounter < 20) {
                frameCounter++;
            } else if (difftime < 100L) {
                if (frameCounter > 2) frameCounter--;
            }

            p.setColor(0xffffffff);
            p.setStrokeWidth(initialWidth);
            p.setStyle(initialStyle);
        } catch (Throwable e) {
        }
    }

    /**
     * Zooms through the current activity if there is one, else through the map camera. Otherwise
     * it multiplies the fallback converter's scales by 1.75, unless x is already over 100,000 px
     * per degree.
     */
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
            double factor = converter.scaleX();
            if (!(factor > 100000.0)) {
                converter.pixelsPerDegreeX = factor * 1.75;
                converter.pixelsPerDegreeY *= 1.75;
            }
        }
    }

    /**
     * Draws one row of frame dots, oldest on the left and index 0 on the right, and returns the
     * width they covered (rightmost x minus left), or 0 without data or frames. Without a
     * reference timeline the dots are spaced evenly. With one, each dot is placed by its frame's
     * time on that timeline, and dots left of minX are skipped.
     */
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
                // Spacing is half the width per frame, capped at three dot radii. Example: width
                // 400, 10 frames and height 20 give radius 5 and step 20, capped to 15, so dots
                // are 15 px apart and the selected one has radius 7.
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
                            // A frame whose time can't be placed gets -1, which is below minX, so
                            // it is skipped.
                            x = interpolateIndex(frame.getTimeWithBitmap(index), timeline, timelineLeft, timelineRight);
                            if (x < minX) {
                                continue;
                            }
                        }
                        // The frame being loaded gets a spinning wedge; frames ready under the
                        // false check, frames ready under the true check, and the rest each get
                        // their own color.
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
                // The rightmost dot sets the width, so later rows and the now marker line up with
                // it.
                return maxX - left;
            }
        }
        return 0;
    }

    /**
     * Zooms out through the current activity, else through the map camera, else divides the
     * fallback converter's scales by 1.75 while canZoomOut allows.
     */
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
            converter.pixelsPerDegreeX = converter.scaleX() / 1.75;
            converter.pixelsPerDegreeY /= 1.75;
        }
    }

    /**
     * Lays out and draws the bottom button row for channel 0. It zeroes every bottom rectangle and
     * places the color bar and forecast bar. With buttons enabled and lastUpdateTime 0, it chains
     * the buttons leftward from the bar with placeNextInRow and draws each with an icon showing
     * its option's state. A zeroed rectangle is neither drawn nor matched by touches.
     */
    public final void drawBottomButtons(Canvas canvas, int left, int top, int right, int bottom, int size, int margin)
    {
        if (this.channel != 0) {
            return;
        }
        layoutTop = top;
        // Zeroing first means a button left out of this frame's layout can't catch taps at its old
        // place.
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
        int accumulationMode = settings.getWeatherMapForecast(this.channel);
        PreferencesStorage options = settings.options;
        int group = this.channelGroup;
        // 0: not applicable, 1: layer off, 2: stopped, 3: playing
        int radarState;
        if (group == 4 || group == 0) {
            boolean radarEnabled = settings.isRadarEnabledFor(this.channel, group);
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
        // The same states for the isGoesEnabled group, only in group 4.
        int goesState = goesGroup == 4 ? !settings.isGoesEnabled(this.channel, goesGroup) ? 1 : !animationRunning ? 2 : 3 : 0;
        // The color bar sits above the bottom row, two buttons in from each side, while radar is
        // stopped or playing.
        if (radarState == 2 || radarState == 3) {
            int inset = size * 2;
            int barLeft = left + inset;
            int barBottom = bottom - size;
            int barTop = barBottom - size / 3;
            int lift = margin * 2;
            int halfSize = size / 2;
            colorBarRect.set(barLeft, barTop - lift - halfSize, right - inset, barBottom - lift - halfSize);
        }
        // Example: left 0, right 1,080, size 100, margin 12, bottom 1,800. The bar spans x 496 to
        // 956 and y 1,638 to 1,738, so it is 460 px wide, under the 700 px cap.
        int anchorLeft = left + right - size * 5 - margin * 7;
        int anchorBottom = bottom - size - margin;
        int halfSize = size / 2;
        barBounds.set(anchorLeft, anchorBottom - halfSize, right - margin - size - margin, bottom - margin - halfSize);
        int width = barBounds.width();
        int maxWidth = size * 7;
        if (width > maxWidth) {
            barBounds.left = right - maxWidth;
        }
        // The bars stay laid out even when the buttons are hidden.
        if (!settings.isRadarButtonsEnabled() || lastUpdateTime != 0L) {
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
        // Play and step buttons hide when neither layer group can animate and the forecast mode is
        // 0; while playing, only play/stop shows.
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
        int radarIcon = settings.isRadarEnabledFor(this.channel, this.channelGroup)
                        ? settings.getRadarForecast(this.channel) > 0 ? R.drawable.rad_radar_future : R.drawable.rad_radar
                        : R.drawable.rad_radar_no;
        drawButton(radarKey, radarIcon, canvas, radarRect, true, true);
        drawButton(goesKey, settings.isGoesEnabled(this.channel, this.channelGroup) ? R.drawable.rad_goes : R.drawable.rad_goes_no,
                        canvas, goesButtonRect, true, true);
        long accumulation = accumulationKey;
        int currentAccumulation = settings.getWeatherMapForecast(this.channel);
        drawButton(accumulation, currentAccumulation != 1 ? currentAccumulation != 2 ? R.drawable.rad_cc : R.drawable.rad_10
                        : R.drawable.rad_24, canvas, accumulationRect, true, true);
        drawButton(skyKey, settings.isWeatherMapSkyEnabled(this.channel, this.channelGroup) ? R.drawable.rad_sky : R.drawable.rad_sky_no,
                        canvas, skyRect, true, true);
        drawButton(temperatureKey, settings.isWeatherMapTemperatureEnabled(this.channel, this.channelGroup) ? R.drawable.rad_temp
                        : R.drawable.rad_temp_no, canvas, temperatureRect, true, true);
        drawButton(windKey, settings.isWeatherMapWindIconShown(this.channel, this.channelGroup) ? R.drawable.rad_wind : R.drawable.rad_wind_no,
                        canvas, windRect, true, true);
        drawButton(this.clockKey,
                        settings.isRadarClockShown(this.channel, this.channelGroup) ? R.drawable.rad_clock : R.drawable.rad_clock_no,
                        canvas, clockRect, true, true);
        drawButton(humidityKey, settings.isWeatherMapHumidityShown(this.channel, this.channelGroup) ? R.drawable.rad_h : R.drawable.rad_h_no,
                        canvas, humidityRect, true, true);
        drawButton(dewPointKey, settings.isWeatherMapDpShown(this.channel, this.channelGroup) ? R.drawable.rad_dp : R.drawable.rad_dp_no,
                        canvas, dewPointRect, true, true);
        long n = nKey;
        int nChannel = this.channel;
        int nGroup = this.channelGroup;
        drawButton(n, nGroup != 4 || !settings.isWeatherMapCityNameShown(nChannel, nGroup) && !settings.isWeatherMapCityStateShown(nChannel, nGroup)
                        && !settings.isWeatherMapCityCountryShown(nChannel, nGroup) ? R.drawable.rad_n_no : R.drawable.rad_n,
                        canvas, nRect, true, true);
        drawButton(populationKey, settings.isPopulationEnabled(this.channel, this.channelGroup) ? R.drawable.rad_population
                        : R.drawable.rad_population_no, canvas, populationRect, true, true);
        drawButton(quakesKey, settings.isRadarQuakesShown(this.channel, this.channelGroup) ? R.drawable.rad_quakes
                        : R.drawable.rad_quakes_no, canvas, this.quakesRect, true, true);
        int waterIcon = settings.getWaterTempEx(this.channel, this.channelGroup) == 2 ? R.drawable.rad_buoy
                        : settings.getWaterTempEx(this.channel, this.channelGroup) == 1 ? R.drawable.rad_water
                        : R.drawable.rad_water_no;
        drawButton(waterKey, waterIcon, canvas, waterRect, true, true);
        drawButton(aqiKey, settings.getMapAirQuality() == 1 ? R.drawable.rad_aqi : R.drawable.rad_aqi_no, canvas, aqiRect,
                        true, true);
        long provider = providerKey;
        int weatherProvider = settings.getWeatherProvider();
        int providerIcon = weatherProvider != 1
                        ? weatherProvider != 2 ? R.drawable.ic_menu_wsiicon : R.drawable.ic_menu_noaaicon
                        : R.drawable.ic_menu_yricon;
        // The provider button looks disabled when the allowed provider range has a single entry.
        // An indicator icon is drawn over it without a background.
        boolean providerSelectable = options.getInt("WeatherProviderMin", 0) < options.getInt("WeatherProviderMax", 2);
        drawButton(provider, providerIcon, canvas, providerRect, providerSelectable, true);
        long indicator = providerKey;
        boolean indicatorEnabled = options.getInt("WeatherProviderMin", 0) < options.getInt("WeatherProviderMax", 2);
        drawButton(indicator, R.drawable.rad_indicator, canvas, providerRect, indicatorEnabled, false);
    }

    /**
     * Lays out and draws the right-hand button column for channel 0, upward from the menu toggle
     * in the bottom-right corner. It wraps to a new column on the left when a button would pass
     * layoutTop. errorRect follows the last button placed. The no-ads button takes its slot when
     * no purchase is recorded and pushes it one further. The error button shows only after a
     * recent error.
     */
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
        // The menu toggle sits half a button above the bottom margin, and errorRect starts just
        // above it.
        buttonsRect.set(x - size, y - size - halfSize, x, y - halfSize);
        placeNextInColumn(buttonsRect, errorRect, margin, size);
        paint.setColor(-16777216);
        long buttons = buttonsKey;
        MapWidgetSettings settings = renderer;
        drawButton(buttons, settings.isRadarButtonsEnabled() ? R.drawable.rad_button : R.drawable.rad_button_no, canvas, buttonsRect,
                        true, true);
        layoutWrapped = false;
        if (settings.isRadarButtonsEnabled()) {
            placeNextInColumn(buttonsRect, locationRect, margin, size);
            placeNextInColumn(locationRect, zoomOutRect, margin, size);
            placeNextInColumn(zoomOutRect, zoomInRect, margin, size);
            placeNextInColumn(zoomInRect, settingsRect, margin, size);
            // Without the NavigationBar option, a back button joins the column.
            if (!PreferencesStorage.getInstance(null).getBoolean("NavigationBar", true)) {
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
            // The zoom buttons look disabled at the scale limits. Zoom in: over 100,000 px per
            // degree, or the map's maximum zoom. Zoom out: canZoomOut, or the map's minimum zoom.
            boolean canZoomIn = converter != null ? !(converter.pixelsPerDegreeX > 100000.0) : map == null || getZoom() < map.getMaxZoomLevel();
            drawButton(zoomIn, R.drawable.radzoomup, canvas, zoomInRect, canZoomIn, true);
            long zoomOut = this.zoomOutKey;
            converter = this.dataSource2;
            boolean canZoomOut = converter != null ? converter.canZoomOut() : map == null || getZoom() > map.getMinZoomLevel();
            drawButton(zoomOut, R.drawable.radzoomdown, canvas, zoomOutRect, canZoomOut, true);
            drawButton(trafficKey, settings.isKeyedFlagSet(false, "Traffic", channel, this.channelGroup) ? R.drawable.rad_car
                            : R.drawable.rad_car_no, canvas, trafficRect, true, true);
            drawButton(alarmKey, settings.isRadarAlertNewEnabled() ? R.drawable.rad_alarm : R.drawable.rad_alarm_no, canvas, alarmRect,
                            true, true);
            drawButton(this.hurricaneKey, settings.isHurricaneAlertEnabled() ? R.drawable.rad_hurricane : R.drawable.rad_hurricane_no,
                            canvas, hurricaneRect, true, true);
            drawButton(lightningKey, settings.isMapFlashEnabled(channel, this.channelGroup) ? R.drawable.rad_flash
                            : R.drawable.rad_flash_no, canvas, lightningRect, true, true);
            drawButton(tideKey, PreferencesStorage.getInstance(USARadarActivity.getContextStatic()).getBoolean("TideOnMap", true)
                            ? R.drawable.rad_tide : R.drawable.rad_tide_no, canvas, tideRect, true, true);
            drawButton(searchKey, R.drawable.rad_search, canvas, searchRect, true, true);
        } else if (!PreferencesStorage.getInstance(null).getBoolean("NavigationBar", true)) {
            placeNextInColumn(buttonsRect, backButtonRect, margin, size);
            placeNextInColumn(backButtonRect, errorRect, margin, size);
        }
        if (backButtonRect.width() > 0) {
            drawButton(backKey, R.drawable.mapbtnback_2x, canvas, backButtonRect, true, true);
        }
        // Without a recorded purchase, the no-ads button takes the error slot and moves the error
        // slot one further.
        if (!PreferencesStorage.getInstance(null).isPurchased()) {
            noAdsRect.set(errorRect);
            placeNextInColumn(noAdsRect, errorRect, margin, size);
            drawButton(noAdsKey, R.drawable.rad_no_ads, canvas, noAdsRect, true, true);
        }
        // The error slot is zeroed unless an error was recent, so it catches no taps.
        if (!MapWidgetSettings.isRecentError(0) && !MapWidgetSettings.isRecentError(1)) {
            errorRect.set(0, 0, 0, 0);
            return;
        }
        drawButton(errorKey, R.drawable.rad_error, canvas, errorRect, true, false);
    }

    /**
     * Marks the saved location with a point of 4 density units. It uses the regular icon for the
     * device location. The yellow icon is used when the helper reports a mock location or, without
     * a helper, when a marker position is stored (LastXMarker at least -900 and LastYMarker at
     * least -90).
     */
    public final void drawLocationMarker(Canvas canvas, Resources res)
    {
        MapWidgetSettings settings = renderer;
        PointF location = settings.getLocationPoint();
        if (location == null) {
            return;
        }
        // The location is kept in micro-degrees for geoToScreen.
        this.locationX = (long) (location.x * 1E06F);
        this.locationY = (long) (location.y * 1E06F);
        int radius = (int) (settings.getDensity() * 4.0F);
        Paint paint = this.paint;
        paint.setColor(-1862270977);
        Point point = geoToScreen(this.locationX, this.locationY, this.centerPoint, 0);
        int x = point.x;
        int y = point.y;
        this.frameRect.set(x - radius, y - radius, x + radius, y + radius);
        PreferencesStorage options = settings.options;
        LocationMapController locationHelper = settings.locationHelper;
        // Yellow marker when a manually placed location is in use
        boolean isCurrentLocation = true;
        if (locationHelper != null) {
            isCurrentLocation = !locationHelper.isMockLocationSet();
        } else if (!(options.getFloat("LastXMarker", -1000.0F) < -900.0F) && !(options.getFloat("LastYMarker", -1000.0F) < -90.0F)) {
            isCurrentLocation = false;
        }
        int iconIndex = isCurrentLocation ? R.drawable.radpoint : R.drawable.radpointyellow;
        this.iconDrawer.drawResource(res, iconIndex, canvas, this.frameRect, paint, true, true);
    }

    /**
     * Draws the flash icon tinted by COLORS[colorIndex] into the given box. The color filter is
     * built once per color and kept in IconDrawer's static map. Afterwards the paint's filter is
     * removed and its color reset.
     */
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
                    filter = new ColorMatrixColorFilter(IconDrawer.buildColorMatrix(color));
                    filters.put(color, filter);
                }
            } catch (Throwable e) {
            }
        }
        Paint paint = this.paint;
        if (filter != null) {
            paint.setColorFilter(filter);
        }
        // Index 0 tints through the filter only; indexes 1 to 15 also set the paint color.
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

    /**
     * Wraps drawOverlay with the collecting renderer's begin and finish steps for channel 0. The
     * four longs are the view's left, top, right and bottom, and b selects drawOverlay's flash
     * call. Errors are logged, and the renderer is finished even then.
     */
    public final void drawIconsOnMap(final Canvas canvas, final long timestamp, final long timestamp2, final long timestamp3, final long timestamp4, final int index, final boolean b, final boolean selectActive) {
        final MapWidgetSettings renderer = this.renderer;
        if (renderer != null) {
            try {
                final IconRenderer track = dragState;
                if (track != null && this.channel == 0 && selectActive && !track.begin()) {
                    renderer.alertState.dirty = true;
                }
                drawOverlay(canvas, timestamp, timestamp2, timestamp3, timestamp4, index, b);
            } catch (Throwable t) {
                Logger3.logException("drawIconsOnMap", t);
            }
            final IconRenderer track2 = dragState;
            if (track2 != null && this.channel == 0) {
                track2.finished = true;
                if (track2.active) {
                    track2.active = false;
                    track2.pending = true;
                }
            }
        }
    }

    /**
     * Draws the forecast position bar in barBounds: optional background caps, one dot per forecast
     * step, and the selected dot larger with a pointer. It labels the selected step inside the bar
     * and, while animationDisabled, larger above it. It needs drawBottomButtons to have placed
     * barBounds earlier in the same frame.
     */
    public final void drawIndicators(final Canvas canvas) {
        if (barBounds.width() <= 0 || barBounds.height() <= 0) {
            return;
        }
        final int channel = this.channel;
        final MapWidgetSettings renderer = this.renderer;
        final int mapForecastMode = renderer.getWeatherMapForecast(channel);
        final int forecastLimit = MapWidgetSettings.getForecastLimit(mapForecastMode, HurricaneTrackLayer.density);
        // A forecast with one step or none gets no bar, and the zeroed bounds make handleBarTap
        // ignore taps there.
        if (forecastLimit <= 1) {
            barBounds.set(0, 0, 0, 0);
            return;
        }
        final boolean radarButtonsEnabled = renderer.isRadarButtonsEnabled();
        final Paint paint = this.paint;
        // With buttons shown, a background and left, middle and right caps frame the dots.
        if (radarButtonsEnabled) {
            this.drawButton(0L, 0, canvas, barBounds, true, true);
            final int height = barBounds.height();
            final int left = barBounds.left;
            final int top = this.barBounds.top;
            final int bottom = this.barBounds.bottom;
            this.cellRect.set(left, top, left + height, bottom);
            iconDrawer.drawResource(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.rad_indicator_left, canvas, cellRect, paint, false, true);
            this.cellRect.set(this.barBounds.right - height, this.barBounds.top, this.barBounds.right, this.barBounds.bottom);
            iconDrawer.drawResource(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.rad_indicator_right, canvas, cellRect, paint, false, true);
            this.cellRect.set(this.barBounds.left + height, this.barBounds.top, this.barBounds.right - height, this.barBounds.bottom);
            iconDrawer.drawResource(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.rad_indicator_middle, canvas, cellRect, paint, false, true);
        }
        final int forecastViewPosition = renderer.getForecastViewPosition(mapForecastMode);
        // x of the selected dot, -1 while none is drawn
        float selectedX = -1.0f;
        final float width = this.barBounds.width();
        paint.setStyle(Paint.Style.FILL);
        int slots;
        // At least 15 slots size the dots, so short forecasts keep small dots. Example: width 300,
        // height 40 and 24 steps give radius 4.17, margin 10.25 and spacing (300 - 20.5) / 24 ≈
        // 11.65. Dot 12 is then centered about 156 px from the left.
        if (forecastLimit > 15) {
            slots = forecastLimit;
        } else {
            slots = 15;
        }
        float dotRadius;
        if ((dotRadius = width / (slots * 3)) < 2.0f) {
            dotRadius = 2.0f;
        }
        final float halfRadius = dotRadius / 2.0f;
        final float margin = dotRadius + halfRadius + this.barBounds.height() / 10;
        final float dotSpacing = (width - 2.0f * margin) / forecastLimit;
        final int dotY = this.barBounds.height() / 5 + this.barBounds.top + (int) halfRadius;
        for (int i = 0; i < forecastLimit; ++i) {
            final float dotX = dotSpacing * i + (dotSpacing / 2.0f + margin + barBounds.left);
            float radius;
            int color;
            // The selected step's dot is 1.5 times larger, with a pointer drawn below it.
            if (i == forecastViewPosition) {
                radius = 3.0f * dotRadius / 2.0f;
                color = -2039584;
                if (!HurricaneTrackLayer.animationDisabled && !radarButtonsEnabled && !this.nightMode) {
                    color = -8355712;
                }
            }
            else {
                color = -6250336;
                radius = dotRadius;
            }
            paint.setColor(color);
            canvas.drawCircle(dotX, dotY, radius, paint);
            if (i == forecastViewPosition) {
                // pointer below the selected dot
                final int pointerBottom = this.barBounds.bottom - this.barBounds.height() / 8;
                final int pointerTop = (int) (radius / 4.0f + radius / 2.0f) + dotY;
                if (this.indicatorPath == null) {
                    this.indicatorPath = new Path();
                }
                this.indicatorPath.reset();
                final float pointerMiddle = (pointerBottom + pointerTop) / 2;
                this.indicatorPath.moveTo(dotX, pointerTop);
                this.indicatorPath.lineTo(dotX + radius, pointerMiddle);
                this.indicatorPath.lineTo(dotX + radius, pointerBottom);
                this.indicatorPath.lineTo(dotX - radius, pointerBottom);
                this.indicatorPath.lineTo(dotX - radius, pointerMiddle);
                this.indicatorPath.close();
                canvas.drawPath(this.indicatorPath, paint);
                selectedX = dotX;
            }
        }
        if (radarButtonsEnabled || HurricaneTrackLayer.animationDisabled) {
            final GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.set(Calendar.MINUTE, 0);
            gregorianCalendar.set(Calendar.SECOND, 0);
            gregorianCalendar.set(Calendar.MILLISECOND, 0);
            String label = null;
            // Hour mode shows the current hour plus the position. Day mode shows the date of the
            // last forecast item drawn, or today plus the position when no date parses. Mode 0
            // shows defaultLabel.
            if (mapForecastMode == 1) {
                gregorianCalendar.add(Calendar.HOUR, forecastViewPosition);
                label = renderer.formatTime(gregorianCalendar.getTime());
            }
            else if (mapForecastMode == 2) {
                Date date = null;
                Date cursorDate;
                if (cursor != null) {
                    final long millis = BaseXmlHandler.parseTime(cursor.dateText);
                    if (millis != 0L) {
                        date = new Date(millis);
                    }
                    cursorDate = date;
                }
                else {
                    cursorDate = null;
                }
                if ((date = cursorDate) == null) {
                    gregorianCalendar.add(Calendar.DAY_OF_YEAR, forecastViewPosition);
                    date = gregorianCalendar.getTime();
                }
                label = renderer.formatDate(date);
            }
            else if (mapForecastMode == 0) {
                label = defaultLabel;
            }
            if (!TextUtils.isEmpty(label)) {
                final int clockSize = renderer.getClockSize(true);
                // The large label sits at the left inset from frameData, about five dot radii
                // above the dots, with its box a quarter wider than the text.
                if (HurricaneTrackLayer.animationDisabled) {
                    paint.setTextSize(clockSize * 2);
                    final int measureTextHeight = textRenderer.measureTextHeight(paint, label);
                    final int measureTextWidth = textRenderer.measureTextWidth(paint, label);
                    final InsetsHolder frameData = this.frameData;
                    long labelLeft;
                    if (frameData == null) {
                        labelLeft = 0L;
                    }
                    else {
                        labelLeft = frameData.inset;
                    }
                    final int boxWidth = measureTextWidth / 4 + measureTextWidth;
                    long inset;
                    if (frameData != null) {
                        inset = frameData.inset;
                    }
                    else {
                        inset = 0L;
                    }
                    final long labelRight = inset + boxWidth;
                    textRenderer.drawLabelWithBox(canvas, paint, label, labelLeft, labelRight, (int)(dotY - 5.0f * dotRadius - measureTextHeight), -2039584, -2139062144, Paint.Align.CENTER, false);
                }
                // Inside the bar, the text goes on the side away from the selected dot. When the
                // dot is in the left half, the text is right-aligned to the right of it; otherwise
                // it goes left of it. The text is sized to fit half the bar.
                if (radarButtonsEnabled && selectedX >= barBounds.left && selectedX <= barBounds.right) {
                    final float padding = barBounds.height() / 10;
                    float textLeft = this.barBounds.left + padding;
                    float textRight = selectedX - dotRadius;
                    Paint.Align align = Paint.Align.LEFT;
                    if (selectedX - barBounds.left < barBounds.width() / 2) {
                        textLeft = selectedX + dotRadius;
                        textRight = barBounds.right - padding;
                        align = Paint.Align.RIGHT;
                    }
                    if (textRight - textLeft > 1.0f) {
                        final float textTop = barBounds.top - padding;
                        final float textBottom = barBounds.bottom - padding;
                        if (textBottom - textTop > 1.0f) {
                            final int fitTextSize = this.textRenderer.fitTextSize(label, paint, (int)(barBounds.width() / 2 - 2.0f * padding - 2.0f * dotRadius), (int)(textBottom - textTop - 3.0f * padding - 3.0f * dotRadius));
                            if (fitTextSize > 0) {
                                paint.setTextSize(fitTextSize);
                                paint.setColor(-2130706433);
                                textRenderer.drawTextWithBounds(canvas, paint, label, (int) textLeft, (int) textRight, (int)(textBottom - padding), 0.0f, align);
                            }
                        }
                    }
                }
                paint.setTextSize(clockSize);
            }
        }
    }

    /**
     * Places and draws map items in up to four passes. With load false it draws forecast, water
     * and air-quality items and keeps the forecast items; with load true it draws water and
     * lightning flashes and keeps the flashes in flashItems. Lists come from region loaders for
     * channel 0 and from the settings otherwise, on a grid of one cell per icon. Each item is
     * tried at its position and at two wrapped copies. It is dropped when it overlaps an item
     * placed before it; placed items go into cachedItems.
     */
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
        // Forecast items are requested only in the first call; the water list is requested in
        // both.
        if (!load) {
            forecastEnabled = settings.hasWeatherMapLayers(id);
        } else {
            forecastEnabled = false;
        }
        int alertMode = settings.getWaterTempEx(id, this.channelGroup);
        PreferencesStorage options = settings.options;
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
        // The icon is three heights of a sample temperature label, scaled by the IconSize
        // percentage, and at least 10 px. Example: text 30 px high at 100% gives 90 px.
        int iconSize = textRenderer.measureTextHeight(paint, fmt) * 3 * options.getInt("IconSize", 100) / 100;
        int w = 10;
        if (iconSize >= 10) {
            w = iconSize;
        }
        long step = w;
        // The grid has one cell per icon, so a 1,080 px wide view at 90 px has 12 columns.
        int stepX = (int) ((endX - startX) / step);
        int stepY = (int) ((endY - startY) / step);
        CityDayItemList sectorList;
        CityDayItemList alertList;
        CityDayItemList summaryList;
        int iconMode;
        if (id == 0) {
            // Here minLat and maxLat hold the left and right longitudes, and minLon and maxLon the
            // top and bottom latitudes, in the order the loaders take them.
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
            CityDayRefreshThread loader;
            if (forecastEnabled && (loader = CityDayRefreshThread.getInstance(settings)) != null) {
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
                        CityDayItemList current = loader.regionRefresher;
                        if (current != null) {
                            RectF lastRegion = current.lastRegion;
                            if (lastRegion != null) {
                                float oldWidth = Math.abs(lastRegion.width());
                                float oldHeight = Math.abs(loader.regionRefresher.lastRegion.height());
                                float tolerance;
                                if (oldWidth > 1e-07F && newWidth > 1e-07F && oldHeight > 1e-07F && newHeight > 1e-07F) {
                                    if (!(oldWidth > newWidth)) {
                                        newWidth = oldWidth;
                                    }
                                    if (oldHeight > newHeight) {
                                        oldHeight = newHeight;
                                    }
                                    // The tolerance is a tenth of the smaller of the two spans,
                                    // each span being the smaller of old and new, and at least
                                    // 0.0001°. It is 0.1° when any span is near zero. Example: old
                                    // 10° × 6° and new 12° × 5° give width 10, height 5 and a
                                    // tolerance of 0.5°.
                                    tolerance = (!(oldHeight > newWidth) ? oldHeight : newWidth) / 10.0F;
                                    if (tolerance < 0.0001F) {
                                        tolerance = 0.0001F;
                                    }
                                } else {
                                    tolerance = 0.1F;
                                }
                                if (Math.abs(loader.regionRefresher.lastRegion.left - (float) left) < tolerance
                                        && Math.abs(loader.regionRefresher.lastRegion.right - (float) right) < tolerance
                                        && Math.abs(loader.regionRefresher.lastRegion.top - (float) top) < tolerance
                                        && Math.abs(loader.regionRefresher.lastRegion.bottom - (float) bottom) < tolerance) {
                                    break regionCheck;
                                }
                            }
                        }
                        RectF region = new RectF((float) left, (float) top, (float) right, (float) bottom);
                        if (loader.regionRefresher == null) {
                            loader.regionRefresher = new CityDayItemList(owner, new RectF(region));
                        }
                        CityDayItemList regionList = loader.regionRefresher;
                        regionList.columns = stepX;
                        regionList.rows = stepY;
                        regionList.region = region;
                        loader.requestRefresh("new rect");
                    }
                }
                summaryList = loader.regionRefresher;
                if (summaryList == null) {
                    summaryList = new CityDayItemList(owner, null);
                }
                // A list built for a different forecast mode is replaced by an empty one, so its
                // items aren't drawn.
                if (summaryList.mode != 3) {
                    int mapForecast = settings.getWeatherMapForecast(id);
                    if ((mapForecast == 1 || mapForecast == 2 || mapForecast == 0) && mapForecast != summaryList.mode) {
                        summaryList = new CityDayItemList(settings, null);
                    }
                }
            } else {
                summaryList = null;
            }
            CityDayWaterTempThread alertFinder;
            if (alertsEnabled && (alertFinder = CityDayWaterTempThread.getInstance(settings)) != null) {
                // Water temperatures use a grid at half the resolution.
                alertFinder.updateRegion(minLat, minLon, maxLat, maxLon, stepX > 1 ? stepX / 2 : stepX,
                        stepY > 1 ? stepY / 2 : stepY);
                alertList = alertFinder.regionRequest;
                if (alertList == null) {
                    alertList = new CityDayItemList(alertFinder.client, null);
                }
            } else {
                alertList = null;
            }
            CityDayItemFlashListThread sectorFinder;
            if (showLabels && (sectorFinder = CityDayItemFlashListThread.getInstance(settings)) != null) {
                // Flashes use a grid four times finer.
                sectorFinder.updateRegion(minLat, minLon, maxLat, maxLon, stepX * 4, stepY * 4);
                sectorList = sectorFinder.regionRequest;
                if (sectorList == null) {
                    sectorList = new CityDayItemList(sectorFinder.client, null);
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
                summaryList = renderer.getCityDayItemList(id, left, top, right, bottom, stepX, stepY, false, false);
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
                alertList = renderer.getCityDayItemList(id, left, top, right, bottom, gapX, gapY, true, false);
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
                sectorList = renderer.getCityDayItemList(id, left, top, right, bottom, gapX, gapY, false, true);
            } else {
                sectorList = null;
            }
            iconMode = settings.getWidgetThemeOr(id, defaultTheme);
        }
        ArrayList summaryItems = (summaryList != null) ? summaryList.items : null;
        if (!load) {
            // Only the first call publishes its forecast items for onOverlayInfoTap.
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
        // Today's moon phase picks the night icons; it is -1 without a current city.
        if (city != null && (day = city.findForecastByDay(0)) != null) {
            moonPhase = day.getMoonPhase();
        } else {
            moonPhase = -1;
        }
        int clockType = settings.getFormattedInt(id, this.channelGroup, 1, "RadarClockType");
        int forecastMode = settings.getWeatherMapForecast(id);
        TimeZone timeZone = null;
        TextLabel airQualityRenderer = null;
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
            // the forecast items' labels name the place, its state and its country as the options ask
            boolean showName = pass == 0 && settings.isWeatherMapCityNameShown(id, this.channelGroup);
            boolean showState = pass == 0 && settings.isWeatherMapCityStateShown(id, this.channelGroup);
            boolean showCountry = pass == 0 && settings.isWeatherMapCityCountryShown(id, this.channelGroup);
            // passSetup sets each pass's list and which parts to show; a pass with nothing to
            // show, or with no list, is skipped.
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
                            useForecastView = settings.isWeatherMapSkyEnabled(id, this.channelGroup);
                            showWind = settings.isWeatherMapWindIconShown(id, this.channelGroup);
                            showClock = settings.isRadarClockShown(id, this.channelGroup);
                            showTemperature = settings.isWeatherMapTemperatureEnabled(id, this.channelGroup);
                            showDewPoint = settings.isWeatherMapDpShown(id, this.channelGroup);
                            showHumidity = settings.isWeatherMapHumidityShown(id, this.channelGroup);
                            showSummary = settings.isMapDetailsShown(id, this.channelGroup);
                            showNote = settings.isMapDetailsShown(id, this.channelGroup);
                            showWindText = settings.isMapDetailsShown(id, this.channelGroup);
                            needPopulation = settings.isPopulationEnabled(id, this.channelGroup);
                            if (!useForecastView && !showWind && !showClock && !showTemperature && !showDewPoint
                                    && !showHumidity && !showSummary && !showNote && !showWindText && !needPopulation
                                    && !showName && !showState && !showCountry) {
                                continue;
                            }
                            showAirQuality = false;
                        } else {
                            if (pass == 2) {
                                // Air quality shows only with its option at 1, and not while a
                                // forecast animation runs.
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
                        // In daily mode, any non-air-quality item makes activeFlag true and moves
                        // the view index on by one; both go to getItemFor.
                        activeSearch: {
                            if (forecastMode == 2 && summaryItems.size() > 0) {
                                for (int index = summaryItems.size() - 1; index >= 0; index--) {
                                    CityDayItem item = (CityDayItem) summaryItems.get(index);
                                    if (item != null && !item.isAirQuality) {
                                        activeFlag = !item.isAirQuality;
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
            // Items are visited from the end of the list, so later items are placed first and win
            // overlaps.
            for (int index = mapItems.size() - 1; index >= 0; index--) {
                CityDayItem item = (CityDayItem) mapItems.get(index);
                if (item == null) {
                    continue;
                }
                Rect labelRect = item.labelRect;
                Rect iconRect = item.iconRect;
                // Skips items of kind 1 in the water pass when the water mode is 2, air-quality
                // items outside pass 2, and all other items inside pass 2.
                if ((item.kind == 1 && isAlertPass && alertMode == 2) || (pass == 0 && item.isAirQuality)
                        || (pass == 2 && !item.isAirQuality)) {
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
                Point newPoint = geoToScreen(longitudeE6, latitudeE6, mapPoint, 0);
                if (newPoint != null) {
                    long pointY = newPoint.y;
                    // Items above or below the view are cleared and skipped before the wrapped
                    // copies are tried.
                    if (pointY < startY || pointY > endY) {
                        iconRect.set(0, 0, 0, 0);
                        labelRect.set(0, 0, 0, 0);
                        continue;
                    }
                }
                // the item is tried at its own position and at the two wrapped world copies
                placement: for (int wrap = 0; wrap <= 2; wrap++) {
                    if (wrap != 0) {
                        newPoint = geoToScreen((int) (cacheItem.longitude * 1E06), (int) (cacheItem.latitude * 1E06),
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
                    // The icon strip starts as a zero-width line at the point. It widens by half
                    // an icon on each side for each part shown: icon, wind, clock (1.5 icons
                    // unless its type is 3 or 5), air quality, flash and water. Example: an icon
                    // and wind give a two-icon strip centered on the point.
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
                    float tempColorValue = cacheItem.tempC;
                    boolean needsOverlayLabel;
                    int tempTextLen;
                    if (alertsEnabled) {
                        // Water temperatures below -900 count as missing; an ice code of 1 still
                        // shows the ice icon.
                        int waterTemperature = (int) (fahrenheit ? cacheItem.waterTempF : cacheItem.waterTempC);
                        if (isAlertPass) {
                            tempColorValue = cacheItem.waterTempC;
                            if (waterTemperature > -900) {
                                tempText.append(waterTemperature);
                                tempText.append('\u00b0');
                                tempTextLen = tempText.length();
                                needsOverlayLabel = true;
                            } else {
                                needsOverlayLabel = cacheItem.iceCode == 1;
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
                        int temperature = (int) (fahrenheit ? cacheItem.tempF : cacheItem.tempC);
                        // -1000 marks a missing temperature.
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
                    if (showHumidity && cacheItem.humidity.length() > 0) {
                        if (dpTextLen > 0 || tempText.length() > 0) {
                            extraText.append(',');
                        }
                        extraText.append(cacheItem.humidity);
                        extraText.append('%');
                        combinedTextLen = extraText.length();
                    } else {
                        combinedTextLen = 0;
                    }
                    for (String place : new String[]{showName ? item.getName() : "", showState ? item.getState() : "",
                            showCountry ? item.getCountry() : ""}) {
                        if (place.length() > 0) {
                            if (dpTextLen > 0 || combinedTextLen > 0 || tempTextLen > 0) {
                                extraText.append(',');
                            }
                            extraText.append(place);
                            combinedTextLen = extraText.length();
                        }
                    }
                    if (needPopulation && cacheItem.population > 0) {
                        if (dpTextLen > 0 || combinedTextLen > 0 || tempTextLen > 0) {
                            extraText.append(',');
                        }
                        // population is written in groups of three digits
                        String popString = Integer.toString(cacheItem.population);
                        int popStringLen = popString.length();
                        for (int i2 = 0; i2 < popStringLen; i2++) {
                            // Example: 1234567 gives "1 234 567", with spaces before the
                            // characters at positions 1 and 4.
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
                    // A note identical to the summary is left out.
                    if (showNote && cacheItem.getNoteText().length() > 0
                            && (summaryText == null || summaryText.compareTo(cacheItem.getNoteText()) != 0)) {
                        if (dpTextLen > 0 || combinedTextLen > 0 || tempTextLen > 0) {
                            extraText.append(',');
                        }
                        extraText.append(cacheItem.getNoteText());
                        combinedTextLen = extraText.length();
                    }
                    if (showWindText && CityDayItemBase.formatWind(settings, cacheItem.windDegrees, cacheItem.windSpeed).length() > 0) {
                        if (dpTextLen > 0 || combinedTextLen > 0 || tempTextLen > 0) {
                            extraText.append(',');
                        }
                        extraText.append(CityDayItemBase.formatWind(settings, cacheItem.windDegrees, cacheItem.windSpeed));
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
                    // The label box doesn't shrink below the item's previous label size while it
                    // stays placed. It sits under the icons when any are drawn, and at the point
                    // otherwise.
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
                                // An air-quality box that overlaps a forecast icon moves just
                                // right of that icon, and is kept unless another air-quality box
                                // covers the new spot. One that overlaps an air-quality box is
                                // dropped. Rect.intersect narrows iconRect when it returns true,
                                // but the item is then dropped and the rectangle zeroed.
                                if (showAirQuality) {
                                    Rect otherIcon = other.iconRect;
                                    if (otherIcon.width() <= 0 || otherIcon.height() <= 0
                                            || !Rect.intersects(iconRect, otherIcon)) {
                                        continue;
                                    }
                                    if (!other.isAirQuality) {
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
                                            otherHidden = other2.isAirQuality;
                                            otherIcon2 = other2.iconRect;
                                        } while (!otherHidden || otherIcon2.width() <= 0 || otherIcon2.height() <= 0
                                                || !Rect.intersects(iconRect, otherIcon2));
                                    }
                                } else {
                                    if (checkIcon) {
                                        if (other.isAirQuality) {
                                            continue;
                                        }
                                        if (iconRect.intersect(other.iconRect) || iconRect.intersect(other.labelRect)) {
                                            break overlapTest;
                                        }
                                    }
                                    if (!hasText || other.isAirQuality || !labelRect.intersect(other.labelRect)
                                            && !labelRect.intersect(other.iconRect)) {
                                        continue;
                                    }
                                }
                            }
                            // A dropped item keeps empty rectangles, so taps and later overlap
                            // checks ignore it.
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
                            airQualityRenderer = new TextLabel();
                        }
                        airQualityRenderer.resetAqiText();
                        airQualityRenderer.aqi = cacheItem.aqi;
                        airQualityRenderer.pollutant = cacheItem.maxType;
                        int alertLevel = cacheItem.category;
                        if (alertLevel != -1) {
                            airQualityRenderer.pollutantLabel = cacheItem.maxName;
                            airQualityRenderer.level = alertLevel;
                        } else {
                            airQualityRenderer.pollutantLabel = null;
                            airQualityRenderer.level = -1000;
                        }
                        airQualityRenderer.shapeType = cacheItem.sourceT;
                        if (rectF1 == null) {
                            rectF1 = new RectF();
                        }
                        rectF1.set(iconRect);
                        airQualityRenderer.drawLevelBox(canvas, rectF1, paint, textRenderer, 0);
                    }
                    if (useForecastView) {
                        iconRect.right = iconRect.left + w;
                        // Icon theme 3 needs the collecting renderer on channel 0; without it,
                        // theme 0 is used.
                        if ((this.dragState == null || this.channel != 0) && iconMode == 3) {
                            iconMode = 0;
                        }
                        int iconCode = cacheItem.iconCode;
                        int iconId = MapWidgetSettings.getWeatherIcon(iconMode, iconCode, w, moonPhase, true);
                        IconRenderer layer = this.dragState;
                        // Theme 3 icons go to the renderer along with the item's position, which
                        // is cached in float on first use (-1000 means unset).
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
                            layer.addItem(iconId, left, top, width, height, iconId, null, -1, latitude,
                                    item.cachedLongitude, false);
                        } else {
                            Resources resources = MapWidgetSettings.getAppResources();
                            iconDrawer.drawIcon(resources, iconId, canvas, item.iconRect, paint);
                        }
                        iconRect.left = iconRect.right;
                    }
                    if (showWind && cacheItem.windSpeed >= 0.0F) {
                        iconRect.right = iconRect.left + w;
                        int direction = (int) cacheItem.windDegrees;
                        if (direction < 0) {
                            direction = 0;
                        }
                        // With WindRotate on, the arrow turns by 180°: 270 becomes 90 and 90
                        // becomes 270.
                        if (options.getBoolean("WindRotate", false)) {
                            int[] iconIds = MapWidgetSettings.ICON_IDS_DEFAULT;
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
                    if (showClock && cacheItem.utcOffsetMinutes != -1000) {
                        iconRect.right = iconRect.left + clockWidth;
                        if (timeZone == null) {
                            timeZone = TimeZone.getDefault();
                        }
                        int utcOffset = cacheItem.utcOffsetMinutes;
                        Date date = this.date;
                        date.setTime(System.currentTimeMillis()); // now, moved to the place's clock
                        CityWeatherForecast.applyUtcOffset(date, timeZone, utcOffset, settings);
                        calendar.setTime(date);
                        int clockColor = settings.getWidgetTextColor(id);
                        int shadowColor = Color.red(clockColor) > 200 && Color.blue(clockColor) > 200
                                && Color.green(clockColor) > 200 ? Color.BLACK : Color.WHITE;
                        paint.setColor(clockColor);
                        CityWeatherForecast.drawDigitalTime(canvas, item.iconRect, paint, clockTextRenderer, date, renderer);
                    }
                    if (needsOverlayLabel) {
                        paint.setColor(0x90FFFFFF);
                        int wardId;
                        if (cacheItem.iceCode == 1) {
                            wardId = com.Galrarel.Map.R.drawable.water_ice;
                        } else {
                            // Source types 1 and 2 have their own icons, and type 2 also lists the
                            // item in buoyItems; other types get the default water icon.
                            int buoyType = cacheItem.sourceType;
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
                        // A tapped water item is drawn a sixth of an icon larger on each side for
                        // 3 s.
                        if ((item == frameTrackA || item == frameTrackB)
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
                        // The age bucket divides the flash duration into 16 steps, clamped to
                        // 0..15. Example: a 600 s duration and an age of 150 s give 150 × 16 / 600
                        // = 4.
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
                        // The bitmap key is the bucket times 10, plus 1 for an enlarged tapped
                        // flash, so each size has its own cached bitmap.
                        int iconId = ageBucket * 10;
                        boolean forceRefresh;
                        if ((item != flashTargetA && item != flashTargetB)
                                || flashStartMs + 3000L <= System.currentTimeMillis()) {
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
                        // With the collecting renderer and a FlashAnimation value other than 0,
                        // the tinted icon is drawn once into a cached bitmap and handed over.
                        // Otherwise, or when no bitmap could be made, it is drawn straight onto
                        // the canvas.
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
                                IconRenderer flashLayer = this.iconRendererFlash;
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
                                flashLayer.addItem(iconId, left, top, width, height, 0, iconBitmap, 255, latitude,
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
                    // The full strip is restored, so hit tests and later overlap checks see the
                    // whole icon area.
                    iconRect.left = iconLeft;
                    iconRect.right = iconRight;
                    int textX = labelRect.left;
                    if (tempTextLen > 0) {
                        // The temperature is colored by its value and drawn first, then the dew
                        // point by its own value, then the rest in the text color, each one after
                        // the previous.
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
                    // The placed item is recorded and the wrap loop ends, so each item is drawn
                    // once.
                    renderedItems.add(item);
                    break;
                }
            }
        }
    }

    /**
     * Draws the current message near where it was raised, fading it out over 4 s, and records its
     * area in bounds for handleDialogTap. The message is cleared when it has expired, is stamped
     * in the future, or is empty. It is drawn only for chIdx 0.
     */
    public final void drawTimedLabel(Canvas canvas, int screenLeft, int screenTop, int screenRight, int screenBottom, int chIdx) {
        final Rect rect = this.bounds;
        if (chIdx != 0 || this.timestamp == 0 || this.renderer == null) {
            rect.set(0, 0, 0, 0);
            return;
        }
        MapWidgetSettings renderer = this.renderer;
        long currentTime = System.currentTimeMillis();
        renderer.redrawFlag.dirty = true;
        // the label fades out over four seconds
        if (this.timestamp + 4000 < currentTime || this.timestamp > currentTime) {
            this.timestamp = 0L;
            this.dialogText = null;
            rect.set(0, 0, 0, 0);
            return;
        }
        // Example: 1 s after the message, alpha is 3,000 × 255 / 4,000 = 191.
        long fadeAlpha = (4000 - (currentTime - this.timestamp)) * 255 / 4000;
        if (fadeAlpha < 0 || fadeAlpha > 255) {
            this.timestamp = 0L;
            this.dialogText = null;
            rect.set(0, 0, 0, 0);
            return;
        }
        String text = this.dialogText;
        if (TextUtils.isEmpty(text)) {
            this.timestamp = 0L;
            this.dialogText = null;
            rect.set(0, 0, 0, 0);
            return;
        }
        float textSize = renderer.getClockSize(true);
        Paint paint = this.paint;
        paint.setTextSize(textSize);
        Paint.Align align = Paint.Align.CENTER;
        // Within two buttons' width of the left or right edge, the text aligns to that side.
        if (this.labelX < screenLeft + this.buttonSize * 2) {
            align = Paint.Align.LEFT;
        } else if (this.labelX > screenRight - this.buttonSize * 2) {
            align = Paint.Align.RIGHT;
        }
        int textHeight = this.textRenderer.measureTextHeight(paint, "yY");
        int indicatorHeight = 0;
        MapBaseActivity activity = USARadarActivity.getContextStatic();
        if (activity != null) {
            indicatorHeight = (int) activity.getSightWidth(false);
        }
        if (indicatorHeight == 0) {
            indicatorHeight = textHeight;
        }
        // The label normally sits four lines above the touch. Too close to the top, it goes three
        // lines below the touch; if it would cover the center indicator, it moves above that.
        int labelY = this.labelY - textHeight * 4;
        int indicatorMid = (screenTop + screenBottom) / 2;
        int indicatorTop = indicatorMid - indicatorHeight / 2;
        int indicatorBottom = indicatorMid + indicatorHeight * 2;
        // keep the label clear of the screen top and of the sight indicator
        if (labelY - textHeight < screenTop) {
            labelY = this.labelY + textHeight * 3;
        } else if (labelY + textHeight * 3 > indicatorTop && labelY < indicatorBottom) {
            labelY = indicatorTop - textHeight * 3;
        }
        // All tap-info messages may use the full width, but only alert and quake messages (5000,
        // 5001) also draw a full-width box.
        boolean bFullWidth = this.labelMode == 5000 || this.labelMode == 5002 || this.labelMode == 5001;
        long labelLeft = screenLeft + (bFullWidth ? 0 : this.buttonSize * 2);
        long labelRight = screenRight - (bFullWidth ? 0 : this.buttonSize * 2);
        long labelYLong = labelY;
        int alpha = (int) fadeAlpha;
        int textColor = Color.argb(alpha, 255, 255, 255);
        int bgColor = Color.argb(alpha, 51, 181, 229);
        bFullWidth = this.labelMode == 5000 || this.labelMode == 5001;
        int drawnHeight = (int) this.textRenderer.drawLabelWithBox(canvas, paint, text, labelLeft, labelRight, labelYLong, textColor, bgColor, align, bFullWidth);
        // The touch area spans the view's width, from one label height above the baseline to two
        // below it.
        rect.set(screenLeft, labelY - drawnHeight, screenRight, labelY + drawnHeight * 2);
    }

    /**
     * For channels other than 0 with descriptions on, writes the closest quake's region, then a
     * line with its magnitude, region, age and depth. drawTextWithBounds takes left, right and
     * baseline, so screenTop - 4 serves as the right bound and screenRight as the baseline. draw
     * passes the view's right edge and the panel bottom in those places.
     */
    public final void drawQuakeText(Canvas canvas, int screenLeft, int screenTop, int screenRight, int chIdx) {
        if (chIdx == 0 || !this.renderer.isShowDescription(chIdx) || this.dataSource == null) {
            return;
        }
        String description = this.dataSource.region;
        Paint paint = this.paint;
        Paint.Align graphicsAlign = Paint.Align.CENTER;
        int descLength = 0;
        if (description != null && description.length() > 0) {
            paint.setColor(this.renderer.getWidgetTextColor(chIdx));
            paint.setTextSize(this.renderer.getWidgetTextSize(chIdx, true));
            descLength = this.textRenderer.drawTextWithBounds(canvas, paint, description, screenLeft + 4, screenTop - 4, screenRight + 4, 1.0f, graphicsAlign);
        }
        MapMarker quake = this.dataSource;
        String ageText = "M " + quake.magnitude + ", " + quake.region + (quake.time == null ? "" : ", " + CityWeatherForecast.formatDataAge(quake.time.getTime(), this.renderer)) + ", " + quake.depth + " km";
        if (ageText.length() > 0) {
            paint.setColor(this.renderer.getWidgetTextColor(chIdx));
            paint.setTextSize(this.renderer.getWidgetTextSize(chIdx, true));
            // The second line's baseline sits below the first by 1.25 times the first call's
            // returned value, plus 4.
            long bottomY = descLength + 4 + screenRight + descLength / 4;
            this.textRenderer.drawTextWithBounds(canvas, paint, ageText, screenLeft + 4, screenTop - 4, bottomY, 1.0f, graphicsAlign);
        }
    }

    /**
     * Draws the current city's quakes and records each one's screen position for findNearestItem.
     * The last quake found with its center on screen goes into dataSource and hoverIndex. The icon
     * radius is (1 + magnitude) × 4 density units; magnitude 5 at density 2 gives 48 px. Icons
     * that touch the view's edges are skipped.
     */
    public final void drawQuakes(Canvas canvas, int screenLeft, int screenTop, int screenRight, int screenBottom, int chIdx) {
        MapWidgetSettings rendererSettings = this.renderer;
        if (rendererSettings.currentCity == null) {
            return;
        }
        this.hitItems = rendererSettings.currentCity.getQuakes();
        float baseIconSize = rendererSettings.getDensity() * 4.0f;
        int closestIndex = -1;
        MapMarker closestItem = null;
        hoverIndex = -1;
        final boolean useOldMethod = rendererSettings.options.getBoolean("QuakeIconsOld", false);
        final boolean animationsEnabled = rendererSettings.isQuakeAnimationsEnabled();
        int itemCount = this.hitItems.size();
        // the second pass draws the selected quake on top of the others
        for (int pass = 0; pass < 2; pass++) {
            final boolean isSecondPass = (pass == 1);
            for (int itemIdx = itemCount - 1; itemIdx >= 0; itemIdx--) {
                // Channel 0 draws every quake except the selected one (settings.selectedViewId) in
                // pass 0, and that one alone in pass 1, on top. Other channels draw all quakes in
                // pass 0 and the closest one again in pass 1.
                if (!(chIdx == 0 && pass == 1 && itemIdx != rendererSettings.selectedViewId) && !(chIdx == 0 && pass == 0 && itemIdx == rendererSettings.selectedViewId) && (chIdx == 0 || pass != 1 || itemIdx == closestIndex)) {
                    MapMarker quakeItem = (MapMarker) this.hitItems.get(itemIdx);
                    Point screenPos = null;
                    for (int sizeLevel = 2; sizeLevel >= 0; sizeLevel--) {
                        // Only sizeLevel 0 runs the body, and only for quakes at or above the
                        // minimum magnitude.
                        if (sizeLevel == 0 && quakeItem.magnitude * 10 >= rendererSettings.getEarthQuakeMagnitudeMin(0)) { // the quake options' minimum, in tenths
                            int intenseLevel = (int) ((1.0f + quakeItem.magnitude) * baseIconSize);
                            Point screenCoord = geoToScreen((long) (quakeItem.longitude * 1e6), (long) (quakeItem.latitude * 1e6), this.centerPoint, sizeLevel);
                            Rect iconRect = this.frameRect;
                            iconRect.set(screenCoord.x - intenseLevel, screenCoord.y - intenseLevel, screenCoord.x + intenseLevel, screenCoord.y + intenseLevel);
                            if (iconRect.left >= screenRight || iconRect.right <= screenLeft) {
                                continue;
                            }
                            if (iconRect.top <= screenTop || iconRect.bottom >= screenBottom) {
                                continue;
                            }
                            if ((screenCoord.x <= screenRight) && (screenCoord.x >= screenLeft) && (screenCoord.y >= screenTop) && (screenCoord.y <= screenBottom)) {
                                closestIndex = itemIdx;
                                closestItem = quakeItem;
                            }
                            Paint drawPaint = this.paint;
                            if (!useOldMethod) {
                                Bitmap bitmap = null;
                                RectF iconSize = this.iconBounds;
                                if (intenseLevel > 1 && this.hoverState != null && this.channel == 0 && animationsEnabled) {
                                    // Cache key: the magnitude in tenths, plus 200 in pass 1 and
                                    // 500 at night, times 100, plus an age step of 1 to 13 for
                                    // quakes under 720 minutes old. Example: magnitude 5.0, pass
                                    // 0, by day, 90 minutes old gives 50 × 100 + (630 × 360 / 720
                                    // / 30 + 1) = 5,011.
                                    int quakeId = (((int) (quakeItem.magnitude * 10.0f)) + (isSecondPass ? 200 : 0)) + (this.nightMode ? 500 : 0);
                                    int bitmapId = quakeId * 100;
                                    int bearing = (int) quakeItem.getAgeMinutes();
                                    if (bearing >= 0 && bearing < 720) {
                                        bitmapId += (720 - bearing) * 360 / 720 / 30 + 1;
                                    }
                                    if (this.bitmapCache2 == null) {
                                        this.bitmapCache2 = new IconDrawer();
                                    }
                                    IconDrawer cache = this.bitmapCache2;
                                    bitmap = (Bitmap) cache.bitmaps.get(bitmapId);
                                    if (bitmap == null) {
                                        bitmap = Bitmap.createBitmap(intenseLevel * 2, intenseLevel * 2, Bitmap.Config.ARGB_8888);
                                        if (bitmap != null) {
                                            bitmap.eraseColor(0);
                                            boolean ok = quakeItem.drawIcon(new Canvas(bitmap), drawPaint, intenseLevel, intenseLevel, baseIconSize, isSecondPass, iconSize, this.nightMode);
                                            // A bitmap is cached only when drawIcon reports
                                            // success; otherwise the quake is drawn directly
                                            // below.
                                            if (ok) {
                                                cache.bitmaps.put(bitmapId, bitmap);
                                            } else {
                                                bitmap = null;
                                            }
                                        }
                                    }
                                    if (bitmap != null) {
                                        this.hoverState.addItem(bitmapId, iconRect.left, iconRect.top, iconRect.width(), iconRect.height(), 0, bitmap, 255, quakeItem.longitude, quakeItem.latitude, isSecondPass);
                                    }
                                }
                                if (bitmap == null) {
                                    quakeItem.drawIcon(canvas, drawPaint, screenCoord.x, screenCoord.y, baseIconSize, pass == 1, iconSize, this.nightMode);
                                }
                            } else {
                                int awesomeMag = (int) quakeItem.getAgeMinutes();
                                if (awesomeMag > 540) {
                                    awesomeMag = 540;
                                }
                                int iconRes = pass == 1 ? R.drawable.earquake128s : R.drawable.earquake128;
                                // Old-style icons fade from alpha 240 to 64 over 540 minutes; 270
                                // minutes, for example, gives 240 - 88 = 152.
                                int colorAlpha = 240 - (awesomeMag * 176) / 540;
                                if (this.hoverState != null && this.channel == 0 && animationsEnabled) {
                                    this.hoverState.addItem(iconRes, iconRect.left, iconRect.top, iconRect.width(), iconRect.height(), iconRes, (Bitmap) null, colorAlpha, quakeItem.longitude, quakeItem.latitude, isSecondPass);
                                } else {
                                    drawPaint.setColor(Color.argb(colorAlpha, 255, 255, 255));
                                    this.iconDrawer.drawResource(MapWidgetSettings.resources, iconRes, canvas, this.frameRect, drawPaint, true, true);
                                }
                            }
                            screenPos = screenCoord;
                        }
                    }
                    // Quakes that are off screen lose their position, so findNearestItem ignores
                    // them.
                    if (chIdx == 0) {
                        if (screenPos == null) {
                            quakeItem.position = null;
                        } else if (quakeItem.position == null) {
                            quakeItem.position = new Point(screenPos.x, screenPos.y);
                        } else {
                            quakeItem.position.set(screenPos.x, screenPos.y);
                        }
                    }
                }
            }
        }
        this.dataSource = closestItem;
        this.hoverIndex = closestIndex;
    }

    /**
     * Draws one slot's frame (time is the frame index) group by group, clipped to the view, and
     * returns how many groups drew tiles. Off-screen groups are told they are hidden. The loop
     * stops once rgn, passed to each drawTiles call, becomes empty. hasError is set when no group
     * drew although some were on screen, when the slot has no groups, or on an exception.
     */
    public final int drawRadarLayer(Canvas canvas, int time, int screenTop, int screenLeft, int screenRight, int screenBottom, int chIdx, boolean needVectors, int layerType, long timeOffset, long baseTime) {
        RectF dirtyRect = this.clipF;
        Paint paint = this.paint;
        if (this.renderer == null) {
            return 0;
        }
        int result = 0;
        try {
            UsaRadarItemList radarObj = this.renderer.getOrCreateLayer(getIconForType(layerType));
            if (radarObj == null) {
                this.hasError = true;
                return 0;
            }
            canvas.save();
            radarObj.settings.requestTile(chIdx, true, radarObj);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            int alpha;
            // The isGoesEnabled slots use GoesTransparence. Radar slots use the radar
            // transparency, or in channel 0 the forecast transparency when the frame is at least a
            // minute ahead of now.
            if (layerType != 0 && layerType != 1) {
                alpha = this.renderer.getIndexedInt(chIdx, 0, "GoesTransparence");
            } else {
                alpha = this.renderer.getRadarTransparency(chIdx, 4);
                if (chIdx == 0) {
                    long gifEndTime = radarObj.getTimeAt(time);
                    if (gifEndTime != 0) {
                        long diff = (gifEndTime + baseTime) - System.currentTimeMillis() - timeOffset;
                        if (diff / 60000 > 0) {
                            alpha = this.renderer.getForecastRadarTransparency(chIdx, 4);
                        }
                    }
                }
            }
            // Converts the transparency percentage to paint alpha: 40 gives 255 - 102 = 153.
            paint.setColor(Color.argb(255 - alpha * 255 / 100, 0, 0, 0));
            Region rgn = new Region(screenLeft, screenTop, screenRight, screenBottom);
            ArrayList vectorList = radarObj.groups;
            int listSize = vectorList.size();
            int vectorCount = 0;
            boolean seenAny = false;
            for (int idx = 0; idx < listSize; idx++) {
                RadarSequence vector = (RadarSequence) vectorList.get(idx);
                Point topLeft = geoToScreen(vector.west, vector.north, this.lastPoint, 0);
                Point bottomRight = geoToScreen(vector.east, vector.south, this.cursorPoint, 0);
                if (topLeft.x > screenRight || bottomRight.x < screenLeft || topLeft.y > screenBottom || bottomRight.y < screenTop) {
                    // A hidden group is counted as seen, so a slot whose groups are all off screen
                    // isn't flagged as an error.
                    vector.updateVisibility(false, chIdx, time, 0, 0, null);
                    seenAny = true;
                    continue;
                }
                int clipLeft = screenLeft > topLeft.x ? screenLeft : topLeft.x;
                int clipRight = screenRight < bottomRight.x ? screenRight : bottomRight.x;
                Point geoTopLeft = screenToGeo(clipLeft, screenTop, null);
                Point geoBottomRight = screenToGeo(clipRight, screenBottom, null);
                Rect visibleBounds = new Rect(geoTopLeft.x, geoTopLeft.y, geoBottomRight.x, geoBottomRight.y);
                if (needVectors) {
                    vector.updateVisibility(true, chIdx, time, bottomRight.x - topLeft.x, bottomRight.y - topLeft.y, visibleBounds);
                }
                vectorCount++;
                RadarAnimation frame = vector.getAnimation(time);
                dirtyRect.set(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
                if (frame != null && frame.drawTiles(canvas, paint, chIdx, new RectF(dirtyRect), screenTop, screenLeft, screenRight, screenBottom, rgn)) {
                    result++;
                }
                seenAny = true;
                // the screen is fully covered
                if (rgn.isEmpty()) {
                    break;
                }
            }
            if (!(vectorCount == 0 && seenAny) && result == 0) {
                this.hasError = true;
            }
        } catch (Throwable t) {
            Logger3.logException("drawRadar", t);
            this.hasError = true;
        }
        if (canvas != null) {
            canvas.restore();
        }
        return result;
    }

    /**
     * Draws a circle of radiusKm around a track point, converting kilometers to longitude at 111
     * km per degree. It is drawn only when its pixel radius lies between minPixels and maxPixels.
     * A positive textLevel adds the wind speed in the user's unit. textAlign 1 puts that label
     * down and right at about 0.71 radius, -1 up and right, and 0 level to the right at one
     * radius.
     */
    public final void drawRangeRing(Notes point, Canvas canvas, float radiusKm, int color, int minPixels, int maxPixels, int textLevel, int textAlign) {
        if (!(radiusKm <= 0.0f)) {
            long lat = (int) (point.latitude * 1e6f);
            // about 111 km per degree
            Point outer = geoToScreen((int) ((radiusKm / 111.0f + point.longitude) * 1e6f), lat, this.lastPoint, 0);
            this.lastPoint = outer;
            int outerX = outer.x;
            this.lastPoint = geoToScreen((int) (point.longitude * 1e6f), lat, outer, 0);
            // Example: 111 km is 1° of longitude, so at 100 px per degree the ring's radius is
            // 100.
            int pixelRadius = outerX - this.lastPoint.x;
            if (pixelRadius >= minPixels && pixelRadius <= maxPixels) {
                Paint paint = this.paint;
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                Point center = this.lastPoint;
                canvas.drawCircle(center.x, center.y, pixelRadius, paint);
                if (textLevel > 0) {
                    String label = Integer.toString((int) ((this.renderer.convertWindSpeed(textLevel) + 0.5f)));
                    label = "  " + label + " " + MapWidgetSettings.getSpeedUnitName(this.renderer.windSpeedUnit);
                    paint.setStyle(Paint.Style.FILL);
                    int dx = 0;
                    if (textAlign != 0) {
                        dx = (int) Math.hypot(pixelRadius, pixelRadius) / 2;
                    } else {
                        dx = pixelRadius;
                    }
                    int xPos = this.lastPoint.x + dx;
                    long yPos = dx * textAlign + this.lastPoint.y;
                    int textWidth = maxPixels;
                    this.textRenderer.drawTextWithBounds(canvas, paint, label, xPos, xPos + textWidth, yPos, 0, Paint.Align.LEFT);
                }
            }
        }
    }

    /**
     * Draws a scale bar of fixed screen length centered at yPos, with the ground distance it
     * spans, only while buttons are shown. The distance is measured between the bar's two ends
     * along one latitude. windSpeedUnit converts it: 0, 1 and 3 keep kilometers, 2 divides by
     * 1.609, 4 truncates, and any other value gives no label.
     */
    public final void drawScale(Canvas canvas, int screenWidth, int yPos) {
        MapWidgetSettings settings = this.renderer;
        if (!settings.isRadarButtonsEnabled()) {
            return;
        }
        float textSize = settings.dpToPx(12);
        Paint paint = this.paint;
        paint.setTextSize(textSize);
        int xPos = screenWidth / 2;
        float scaleWidth = settings.dpToPx(63.385826f);
        float padding = settings.dpToPx(6.338583f);
        RadarBitmapTree renderer = this.textRenderer;
        int charWidth = renderer.measureTextWidth(paint, "X");
        int textHeight = renderer.measureTextHeight(paint, "Yy");
        // Padding is capped at a quarter of the text height plus 1.
        float minPadding = textHeight / 4 + 1;
        if (padding > minPadding) {
            padding = minPadding;
        }
        float baseY = yPos;
        float boxHeight = textHeight + padding;
        int offY = (int) (boxHeight / 2.0f + baseY);
        int scalePadding = (int) scaleWidth / 2;
        Point scratch = this.scratchPoint;
        int xPos1 = screenToGeo(xPos - scalePadding, offY, scratch).x;
        Point rightPoint = screenToGeo(scalePadding + xPos, offY, scratch);
        int xPos2 = rightPoint.x;
        double lat = rightPoint.y / 1e6;
        double distance = MapWidgetSettings.distanceKm(xPos1 / 1e6, lat, xPos2 / 1e6, lat);
        if (!(distance < 0.0)) {
            int status = settings.windSpeedUnit;
            if (status != 0 && status != 1) {
                if (status == 2) {
                    distance /= 1.609;
                } else if (status != 3) {
                    if (status == 4) {
                        distance = (int) distance;
                    } else {
                        distance = -1000.0;
                    }
                }
            }
        } else {
            distance = -1000.0;
        }
        String text = formatDistance(distance);
        int textWidth = renderer.measureTextWidth(paint, formatDistance(distance));
        float textWidthF = textWidth;
        int left = xPos - (int) (textWidthF + scaleWidth) / 2;
        paint.setColor(-1602191232);
        paint.setStyle(Paint.Style.FILL);
        int topY = (int) (baseY - boxHeight);
        int bottomY = topY + textHeight;
        float bottomF = bottomY;
        RectF scaleBounds = this.tempRectF;
        scaleBounds.set(left - charWidth, topY, left + scaleWidth + textWidthF + charWidth * 3, bottomF + padding);
        canvas.drawRoundRect(scaleBounds, padding, padding, paint);
        paint.setColor(-16777216);
        this.textRenderer.drawTextWithBounds(canvas, paint, text, left, screenWidth, bottomY, 0.0f, Paint.Align.LEFT);
        float barStartX = left + textWidth + charWidth;
        float barY = (int) (bottomF - padding);
        float barEndX = barStartX + scaleWidth;
        canvas.drawLine(barStartX, barY, barEndX, barY, paint);
        float tickTop = barY - padding;
        canvas.drawLine(barStartX, barY, barStartX, tickTop, paint);
        canvas.drawLine(barEndX, barY, barEndX, tickTop, paint);
    }

    /**
     * Returns the first flash in flashItems whose icon contains the point, while flashes are
     * enabled; otherwise null.
     */
    public final CityDayItem findObjectAt(int canvasX, int canvasY) {
        if (this.flashItems != null && this.renderer.isMapFlashEnabled(0, this.channelGroup)) {
            CityDayItem result = null;
            Iterator<CityDayItem> iter = this.flashItems.iterator();
            while (iter.hasNext()) {
                CityDayItem item = iter.next();
                if (item.iconRect.contains(canvasX, canvasY)) {
                    result = item;
                    break;
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Returns the first object in listeners whose bounds contain the point, or null.
     */
    public final CityDayItem findTapObjectAt(int canvasX, int canvasY) {
        if (this.listeners.isEmpty()) {
            return null;
        }
        CityDayItem result = null;
        for (Object o : this.listeners) {
            CityDayItem observer = (CityDayItem) o;
            if (observer.bounds.contains(canvasX, canvasY)) {
                result = observer;
                break;
            }
        }
        return result;
    }

    /**
     * Converts screen pixels to micro-degrees, longitude in x and latitude in y, with the first
     * available of cachedViewport, the map projection and dataSource2. With none, outPoint comes
     * back unchanged (zero when newly made). getProjection runs first, and may create or refresh
     * cachedViewport.
     */
    public final Point screenToGeo(int screenX, int screenY, Point outPoint) {
        if (outPoint == null) {
            outPoint = new Point(0, 0);
        }
        Projection proj = this.getProjection();
        if (this.cachedViewport != null) {
            outPoint.y = (int) this.cachedViewport.screenYToLatitude(screenY);
            outPoint.x = (int) this.cachedViewport.screenXToLongitude(screenX);
        } else if (proj != null) {
            Point screenCoord = outPoint;
            screenCoord.x = screenX;
            screenCoord.y = screenY;
            LatLng latLng = proj.fromScreenLocation(screenCoord);
            outPoint.x = (int) (latLng.longitude * 1e6);
            outPoint.y = (int) (latLng.latitude * 1e6);
            return outPoint;
        } else if (this.dataSource2 != null) {
            outPoint.y = (int) this.dataSource2.screenYToLatitude(screenY);
            outPoint.x = (int) this.dataSource2.screenXToLongitude(screenX);
        }
        return outPoint;
    }

    /**
     * Collects into out the alerts under a screen point and reports whether any alert or track dot
     * was hit. A quick test against each alert's box or hit rectangles comes first, then an
     * even-odd ray cast on its rings. Alerts with the same title are listed once, keeping the one
     * nearest the point, and hit alerts pause for 3 s. For tracks, a dot within twice its radius
     * sets the shape's note and hoverShape. Returns false when nothing was drawn.
     */
    public final boolean findHitMarkers(ArrayList out, int screenX, int screenY) {
        ArrayList frames = this.frameList;
        this.hoverShape = null;
        if (frames == null) return false;
        if (out != null) out.clear();
        MapWidgetSettings s = this.renderer;
        boolean includeRadar = s.isRadarAlertNewEnabled();
        boolean includeHurricane = s.isHurricaneAlertEnabled();
        int count = frames.size();
        Point geoPoint = null;
        boolean anyHit = false;
        shapes:
        for (int i = 0; i < count; i++) {
            AlertItem shape = (AlertItem) frames.get(i);
            if (shape == null) continue;

            ArrayList track = shape.items;
            boolean inBounds;
            // Selected shapes are tested only with the hurricane switch on, and the others only
            // with the alert switch on.
            if ((!includeRadar || shape.selected)
                    && (!includeHurricane || !shape.selected)) {
                inBounds = false;
            } else {
                Rect bbox = shape.bounds;
                if (bbox.left != bbox.right && bbox.contains(screenX, screenY)) {
                    inBounds = true;
                } else {
                    ArrayList subPolys = shape.hitRects;
                    if (subPolys != null) {
                        int subCount = subPolys.size();
                        boolean subHit = false;
                        for (int j = 0; j < subCount && !subHit; j++) {
                            Rect candidate = (Rect) subPolys.get(j);
                            subHit = candidate.contains(screenX, screenY);
                        }
                        inBounds = subHit;
                    } else {
                        inBounds = false;
                    }
                }
            }

            boolean hit;
            if (inBounds) {
                if (geoPoint == null) {
                    geoPoint = this.screenToGeo(screenX, screenY, null);
                }
                // lat holds the tap's longitude and lng its latitude, matching the ring entries,
                // which store latitude at even and longitude at odd indexes.
                float lat = geoPoint.x / 1E06F;
                float lng = geoPoint.y / 1E06F;
                float prevLat;
                ArrayList ring;
                // The last tested point and its result are cached on the shape, so a repeated tap
                // at the same spot skips the ray cast.
                if (lat == shape.latitude && lng == shape.longitude) {
                    hit = shape.highlighted;
                } else {
                    hit = false;
                    // Even-odd ray cast against each ring; the result is cached on the shape
                    for (int ringIndex = 0; ringIndex < track.size() && !hit; ringIndex++) {
                        if (ringIndex < 0 || ringIndex >= track.size()) {
                            ring = null;
                        } else {
                            ring = (ArrayList) track.get(ringIndex);
                        }
                        if (ring == null) break;
                        int verts = ring.size();
                        // A ring needs at least three points, which is six values.
                        if (verts >= 6) {
                            boolean inside = false;
                            int vertCount = verts - 1;
                            float predLng = ((Float) ring.get(vertCount)).floatValue();
                            prevLat = ((Float) ring.get(vertCount - 1)).floatValue();
                            for (int vi = 0; vi < vertCount; vi += 2) {
                                float nextLng = ((Float) ring.get(vi + 1)).floatValue();
                                float nextLat = ((Float) ring.get(vi)).floatValue();
                                // The flag flips for each edge crossed by a ray from the point
                                // toward larger longitude; an odd count means the point is inside.
                                if (((nextLat <= lng && lng < prevLat) || (prevLat <= lng && lng < nextLat))
                                        && lat < (lng - nextLat) * (predLng - nextLng) / (prevLat - nextLat) + nextLng) {
                                    inside = !inside;
                                }
                                predLng = nextLng;
                                prevLat = nextLat;
                            }
                            hit = inside;
                        }
                    }
                    shape.latitude = lat;
                    shape.longitude = lng;
                    shape.highlighted = hit;
                }
            } else {
                hit = false;
            }

            if (hit) {
                if (out != null) {
                    String label = shape.getTitleText(s);
                    if (label != null && label.length() > 0) {
                        for (int q = 0; q < out.size(); q++) {
                            AlertItem cand = (AlertItem) out.get(q);
                            String cl = cand.getTitleText(s);
                            if (cl != null && cl.compareTo(label) == 0) {
                                // Of two alerts with the same title, the one whose nearest point
                                // is closer to the tap stays in the list.
                                int dCur = shape.findNearestDistance(screenX, screenY);
                                int dCand = cand.findNearestDistance(screenX, screenY);
                                if (dCur < dCand) {
                                    cand.pauseUntil = 0;
                                    shape.pauseUntil = System.currentTimeMillis() + 3000;
                                    cand.note = null;
                                    out.set(q, shape);
                                }
                                // A shape with the same label is already listed
                                continue shapes;
                            }
                        }
                    }
                    out.add(shape);
                }
                anyHit = true;
                shape.pauseUntil = System.currentTimeMillis() + 3000;
            } else {
                shape.pauseUntil = 0;
            }

            // Dots of selected shapes are checked even when the area test missed, so tapping a
            // track point alone counts as a hit.
            if (includeHurricane && shape.selected) {
                shape.note = null;
                ArrayList frameList = shape.extraItems;
                if (frameList != null) {
                    int fc = frameList.size();
                    for (int fi = 0; fi < fc; fi++) {
                        Notes fr = (Notes) frameList.get(fi);
                        int fs = fr.screenRadius;
                        // Example: a dot of radius 14 accepts taps within 28 px of its center in
                        // each direction.
                        if (fs > 0
                                && fr.screenX - fs * 2 < screenX && fs * 2 + fr.screenX > screenX
                                && fr.screenY - fs * 2 < screenY && fs * 2 + fr.screenY > screenY) {
                            anyHit = true;
                            shape.note = fr;
                            this.hoverShape = shape;
                            if (out != null && out.isEmpty()) {
                                out.add(shape);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return anyHit;
    }

    // the map's center, in micro-degrees (draw sets it first)
    public final Point getLastPoint() {
        return this.curScreenPos;
    }

    // a touch counts on a button when it falls inside it or within a quarter of its size around it
    public final boolean isNearRect(Rect rect, int x, int y) {
        if (rect.isEmpty()) return false;
        // Example: a 96 px button accepts touches up to 24 px outside each edge.
        int dx = rect.width() / 4;
        int dy = rect.height() / 4;
        return x >= rect.left - dx && x <= rect.right + dx && y >= rect.top - dy && y <= rect.bottom + dy;
    }

    // the next button of the bottom row goes left of the previous one; past the left edge the row continues one row up
    public final void placeNextInRow(Rect previous, Rect rect, int margin, int size, int left) {
        rect.set(previous.left - margin - size, previous.top, previous.left - margin, previous.top + size);
        if (rect.left < left) {
            layoutWrapped = true;
            // Wrapping restarts at the bar's right edge, one row up; placement then continues
            // leftward from there.
            rect.set(barBounds.right - size, previous.top - margin - size, barBounds.right, previous.top - margin);
        }
    }

    // the next button of the right column goes above the previous one; past the top the column continues one column left
    public final void placeNextInColumn(Rect previous, Rect rect, int margin, int size) {
        rect.set(previous.left, previous.top - margin - size, previous.right, previous.top - margin);
        if (rect.top < layoutTop) {
            layoutWrapped = true;
            // The new column starts at buttonsRect's row, one button left of the previous one.
            rect.set(previous.left - margin - size, buttonsRect.top, previous.left - margin, buttonsRect.bottom);
        }
    }

    // a point (x 1E6) on screen, its longitude moved by a whole turn into the view's longitude range
    public final Point computeBoundedPoint(int longitude, int latitude, Point point, float minLon, float maxLat, float maxLon, float minLat) {
        long lon = longitude;
        // Example: with the view from -190° to -170°, a point at 175° moves to -185°. Only one
        // turn is applied in either direction.
        if (lon < (long) (minLon * 1E6F)) {
            lon += 360000000L;
        } else if (lon > (long) (maxLon * 1E6F)) {
            lon -= 360000000L;
        }
        return geoToScreen(lon, latitude, point, 0);
    }

    // a map button: its icon, lit for a moment after it was pressed (pressTime)
    public final void drawButton(long pressTime, int iconRes, Canvas canvas, Rect rect, boolean enabled, boolean background) {
        if (rect.isEmpty()) return;
        Paint paint = this.paint;
        if (background) {
            // A press within the last 300 ms lights the background. Disabled buttons draw their
            // icon at half alpha, and the alpha is restored afterwards.
            boolean pressed = System.currentTimeMillis() - pressTime < 300;
            paint.setColor(pressed ? 0xC0FFFFFF : 0x80000000);
            canvas.drawRect(rect, paint);
        }
        paint.setAlpha(enabled ? 255 : 128);
        iconDrawer.drawIcon(MapWidgetSettings.resources, iconRes, canvas, rect, paint);
        paint.setAlpha(255);
    }
}
