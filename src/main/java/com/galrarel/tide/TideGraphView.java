/*
 * Draws a tide chart for one station onto a canvas: a gradient-filled curve built from the
 * station's per-day samples, shaded stripes on alternate days, value labels on the left, hour and
 * day label rows at the bottom, a dashed marker at the centre time, and event markers with labels.
 * prepareDrawing reads colours, measures text, runs updateLayout to fix the margins and the
 * value-to-pixel scale, then draws the layers in a fixed order so later ones sit on top. The shown
 * window lives in minDate, maxDate and centerDate, and timeToX, valueToY and getDateAtX convert
 * between that window, the value range and pixels. setDateRange moves the window and asks the
 * station to refresh. Markers and labels claim space through reserveArea, and onTimer keeps the
 * view on the current time and reports measurement-height changes.
 */
package com.galrarel.tide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrarel.core.BsvWidgetViewBase;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import unnamed.AdapterListener;
import unnamed.AgreementUtils;
import unnamed.IconDrawer;
import unnamed.ColorUtils;
import unnamed.DateFormatter;
import unnamed.DayEvent;
import unnamed.LocaleUtils;
import unnamed.Logger4;
import unnamed.PreferencesStorage;
import unnamed.StationManager;
import unnamed.TideContextClickListener;
import unnamed.TideDate;
import unnamed.TideDay;
import unnamed.TideGestureListener;
import unnamed.TideItemClickListener;
import unnamed.TimeConstants;
import unnamed.RefreshResultListener;
import unnamed.BsvWidgetProvider;
import unnamed.TideItemMap;
import unnamed.TideScaleListener;
import unnamed.TideStation;

/**
 * The class represent Tide graph
 */
public class TideGraphView extends BsvWidgetViewBase {

    public TideGraphView(Context context) {
        super(context);
    }

    public TideGraphView(Context context, AttributeSet set) {
        super(context, set);
    }

    public TideGraphView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    /**
     * Draws one whole frame. Returns false if the base class declines, the canvas is null, either
     * plot side is 1 pixel or less, no station is set, or any step throws. The layer order
     * matters: background, curve, day stripes, centre marker, Y labels, hour row, day row, event
     * items. drawMiddle has to run before drawY, because it sets lastSelectedY, which drawY reads.
     */
    @Override
    public final boolean prepareDrawing(Canvas canvas, float width, float height, @NonNull Resources resources, @NonNull Context context) {
        if (!super.prepareDrawing(canvas, width, height, resources, context)) return  false;
        if (canvas == null) return false;
        // The time label rows draw with textSize2, so it follows the current base text size on
        // every frame.
        textSize2 = textSize;
        // measureRect is reused by drawMeasurementMode for the handle icon, so it starts each
        // frame empty.
        measureRect.set(0, 0, 0, 0);
        viewWidth = width;
        viewHeight = height;
        // The plot fills the whole view with no insets, so timeToX maps the window onto the full
        // width and getDateAtX inverts that same mapping.
        plotWidth = width - 0;
        plotHeight = height - 0;
        // Without a usable area or a station there is nothing to scale against, so the frame is
        // abandoned before any colour is read or anything is drawn.
        if ((plotWidth <= 1) || (plotHeight <= 1) || (tideStation == null)) return false;
        long startTime, t1, t2, t3, t4, t5;
        int digitWidth = 0, graphCount, labelCount, h;
        Rect bounds ;
        try {
            // Colours are read per widget id. Axis text and markers reuse the text colour at alpha
            // 159 of 255, so they read as a dimmer shade of the same colour.
            int textColor2 = PreferencesStorage.getInstance(context).getColor(3, context, widgetID);
            this.textColor= textColor2;
            this.axisTextColor = ColorUtils.withAlpha(textColor2, 159) ;
            this.markerColor =this.axisTextColor ;

            int tideColor = PreferencesStorage.getInstance(context).getColor(61, context, widgetID);
            gradientTopColor = tideColor;

            // The gradient's bottom colour is the tide colour with alpha 0, so the filled curve
            // fades out toward the bottom of the view.
            gradientBottomColor = ColorUtils.withAlpha(tideColor, 0) ;
            int backgroundColor = PreferencesStorage.getInstance(context).getColor(1, context, widgetID);
            // Filling the whole canvas first means every frame repaints from scratch, and nothing
            // from an earlier frame shows through.
            canvas.drawColor(backgroundColor);
            startTime = System.currentTimeMillis();
            if (paint2 == null) paint2 = new Paint();
            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(axisTextColor);
            // measureTextWidth fills the shared textBounds as a side effect. bounds aliases that
            // same Rect, so bounds.height() always reflects the most recent measurement.
            h = measureTextWidth(paint2, "0");
            bounds = textBounds;
            if (h > 0) h = bounds.height();
            paint2.setTextSize(textSize);
            paint2.setColor(textColor);
            // One pixel wider than a "0" at the label size. It becomes labelX, the left inset of
            // the value labels, and drawY and drawMiddle also add it as right padding.
            digitWidth = measureTextWidth(paint2, "0") + 1;
            this.labelX = digitWidth;
            // Height of "0" at textSize, read from the measurement just above. Every margin, row
            // spacing and icon size in the view is a multiple of this value.
            this.textHeight = bounds.height();
            // updateLayout exits while textHeight is below 1, so it can only run after the
            // measurement above.
            updateLayout(paint2);
            t1 = System.currentTimeMillis();
            // The return value is the number of days processed, or a negative code; it is only
            // logged.
            graphCount = drawGraph(gradientTopColor, gradientBottomColor, canvas, paint2);
            t2 = System.currentTimeMillis();
            drawDayStripes(context, canvas, paint2);
            drawMiddle(context, canvas, paint2);
            labelCount = drawY(context, canvas, paint2);
            t3 = System.currentTimeMillis();
            // The hour row goes one row up when the day row is shown, because row 0 is the lowest
            // baseline and the day row always takes it.
            if (showHourRow)
                drawTimeLabelsRow(context, canvas, paint2, (int) (60L * 60 * 1000), (showDayRow ? 1 : 0));
            t4 = System.currentTimeMillis();
            if (showDayRow) drawTimeLabelsRow(context, canvas, paint2, (int) (24L * 60 * 60 * 1000), 0);
            // Items go last so their labels sit above everything else; drawAllItems also resets
            // the reserved areas for this frame.
            drawAllItems(context, canvas, paint2);

            t5 = System.currentTimeMillis();
            // The timing and size values only feed the debug log and do not change what is drawn.
            Logger4.debug(getBsvTag(),
                    "onDraw time=" + (t5 - startTime) + " t1=" + (t1 - startTime) + " t2=" + (t2 - t1) + " t3=" + (t3 - t2)
                            + " t4=" + (t4 - t3) + " t5=" + (t5 - t4) + " countGraph=" + (graphCount) + " countY=" + (labelCount) + " TideStation=" + (tideStation == null ? "null" : tideStation.toString())
                            + " mWidth=" + plotWidth + " mHeight=" + plotHeight + " mLeft=0.0 mTop=0.0");
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "onDraw", e);
            return false;
        }
        return true;
    }


    /**
     * Creates the gesture detector and the scale detector only when the view has no widget id, so
     * widget views ignore these gestures. state counts how many steps were reached, so the error
     * log shows which step threw.
     */
    @Override
    public final void init(Context context) {
        if (context == null) return;
        super.init(context);
        int state = 1;
        try {
            super.init(context);
            state++;
            textSize2 = textSize;
            if ((gestureDetector == null) && (!hasWidgetID()))
                gestureDetector = new GestureDetector(context, new TideGestureListener(this, context));
            state++;
            // A context-click listener is attached only when a gesture detector exists; on widget
            // views this step does nothing.
            if (gestureDetector != null) gestureDetector.setContextClickListener(new TideContextClickListener(this));
            state++;
            if ((scaleDetector == null) && (!hasWidgetID()))
                scaleDetector = new ScaleGestureDetector(context, new TideScaleListener(this, context));
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "init state=" + state, e);
        }
    }

    /**
     * Switches the shared paint between two line styles. Solid mode restores a 1-pixel unbroken
     * stroke for text and shapes. Dashed mode uses equal dash and gap lengths taken from a
     * dimension resource (at least 2 px) and a stroke width stored per widget, default 1. Callers
     * draw dashed lines and then switch back to solid, so the next text is not stroked with
     * dashes.
     */
    public final void applyLineStyle(Context context, Paint paint, boolean isSolidLine) {
        if (isSolidLine) {
            paint.setStrokeWidth(1f);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            return;
        }
        // The dash effect is built once and cached on the view. A later change to the dimension
        // resource is not picked up by an existing view.
        if (dashEffect == null) {
            float dashLen = context.getResources().getDimension(com.Galrarel.Map.R.dimen.dashLen);
            if (dashLen < 2f) dashLen = 2f;
            dashEffect = new DashPathEffect(new float[]{dashLen, dashLen}, 0);
        }
        paint.setStyle(Paint.Style.STROKE);
        PreferencesStorage settings = PreferencesStorage.getInstance(context);
        int lineWidth = settings.getInt(PreferencesStorage.suffixWithId(this.getWidgetID(), "TideLineMeasurementWidth"), 1);
        paint.setStrokeWidth(lineWidth);
        paint.setPathEffect(dashEffect);
    }



    /**
     * recalculate layout
     *
     * @param paint
     */
    public final void updateLayout(Paint paint) {
        // Needs a station, a visible window and a measured textHeight; if any is missing, the
        // previous layout values stay in place.
        if ((tideStation == null) || (minDate == null) || (maxDate == null) || (textHeight < 1) )
            return;
        dataMin = tideStation.getMinDayValue();
        dataMax = tideStation.getMaxDayValue();
        paint.setTextSize(textSize);

        float h = viewHeight;
        h = h - 0 ;

        // Margins are counted in text heights: 5 above, 4 below for two label rows, and an axis
        // margin equal to the bottom margin.
        topMargin = 5 * textHeight;
        bottomMargin = 4 * textHeight;
        axisMargin = bottomMargin;

        // Rows are dropped one by one until the height fits. With textHeight 10 the first check
        // needs 50+40+40+50 = 180 px. Below that the hour row goes and the bottom margin becomes
        // 35; the next check needs 175. Below that the day row goes and the bottom margin becomes
        // 20; the last check needs 160, and below it the top and axis margins become 0. axisMargin
        // keeps its first value of 40 while bottomMargin shrinks.
        if (h < topMargin + bottomMargin + axisMargin + topMargin) {
            showHourRow = false;
            bottomMargin = 3.5f * textHeight;
        } else {
            showHourRow = true;
        }
        if (h < topMargin + bottomMargin + axisMargin + topMargin) {
            showDayRow = false;
            bottomMargin = 1 * 2f * textHeight;
        } else {
            showDayRow = true;
        }
        if (h < topMargin + bottomMargin + axisMargin + topMargin) {
            axisMargin = 0;
            topMargin = 0;
        }
        // bottomY is where axisMin lands. The scale below subtracts axisMargin as well, so axisMax
        // lands at y = axisMargin. Example: h 200, margins 50/40/40 give bottomY 110, a plot of 70
        // px, and axisMax at y 40.
        bottomY = h - topMargin - bottomMargin;

        // Top edge of the label rows; drawTwoLineLabel will not place a label that reaches below
        // it.
        lowerLimitY = h - bottomMargin;

        // Padding is applied only when every value is equal: a tenth of that value, by integer
        // division. A flat series at 50 gives an axis from 45 to 55. Otherwise the axis matches
        // the data range exactly.
        if ((dataMax != Integer.MIN_VALUE) && (dataMin != Integer.MIN_VALUE) ) {
            int padding = (dataMax == dataMin) ? dataMax : 0;
            padding /= 10;
            axisMax = dataMax + padding;
            axisMin = dataMin - padding;

        }
        float valueRange = axisMax - axisMin;
        float plotHeightTemp = h - topMargin - axisMargin;
        plotHeightTemp -= bottomMargin;
        // If the range is zero or negative, the previous pixelsPerValue is kept, which avoids
        // dividing by zero.
        if (valueRange > 0) {
            pixelsPerValue = plotHeightTemp / valueRange;
        }
   }

    @Override
    public String getBsvTag() {
        return "TideGraphView";
    }

    /**
     * A single icon cache shared by every instance, so decoded bitmaps are reused across views.
     * The static block gives it empty maps, a scratch Rect and one set of decode options.
     */
    public static final IconDrawer bitmapCache;

    static {
        IconDrawer cache = new IconDrawer();
        cache.bitmaps = new TreeMap<>();
        cache.drawables = new TreeMap<>();
        cache.tempBounds = new Rect();
        cache.decodeOptions = new BitmapFactory.Options();
        bitmapCache = cache;
    }



    /**
     * Min View Shown Date
     */
    public TideDate minDate;
    /**
     * Max View Shown Date
     */
    public TideDate maxDate;
    /**
     * Center view shown Date
     */
    public TideDate centerDate;
    /**
     * Listener receiving data load events from the tide station
     */
    public final RefreshResultListener drawListener = new AdapterListener(this, 7);
    /**
     * Active TideStation
     */
    public TideStation tideStation;

    public TideStation getTideStation() {
        return tideStation;
    }

    /**
     * Redraws the view after the tide station reported new data
     */
    public static void invalidateFromListener(TideGraphView view) {
        // An exception during invalidation is logged and not rethrown, so the caller is not
        // interrupted.
        try {
            view.invalidate();
        } catch (Throwable e) {
            Logger4.error(view.getBsvTag(), "mTideListener", e);
        }
    }

    /**
     * Static entry point to the private setter, so code outside this class can pass a height in
     * screen pixels.
     */
    public static void applyMeasurementHeight(TideGraphView view, float h) {
        view.setTideGraphMeasurementHeight(h);
    }



    /**
     * Last masked touch action, or -1 before any touch. onTimer does not recentre while this is a
     * down, move, pointer-down or scroll action.
     */
    public int lastEventAction = -1;
    /**
     * Set by drawMiddle each frame when the centre time is within 5 px of the station's now item.
     * onTimer only follows the clock while it is true.
     */
    public boolean nowSelected = true;
    public boolean lastPressed = false;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Date under the horizontal centre of the view, recomputed by drawMiddle on every frame.
     */
    public TideDate selectedDate;
    public float viewWidth = 0;
    public float viewHeight = 0;
    public float plotWidth = 0;
    public float plotHeight = 0;
    /**
     * Pixels per value unit, set by updateLayout. While it is 0, setTideGraphMeasurementHeight
     * stores its input unconverted.
     */
    public float pixelsPerValue = 0.0f;
    /**
     * The starting values are inverted (min above max), so drawY's dataMin > dataMax check skips
     * the labels until real station values arrive.
     */
    public int dataMin = Integer.MAX_VALUE;
    public int dataMax = Integer.MIN_VALUE;
    public int axisMin = Integer.MAX_VALUE;
    public int axisMax = Integer.MIN_VALUE;
    /**
     * current selected period
     */
    public long periodMillis = 86400000L;

    /**
     * Selects which preference key setPeriod and setTideStation use for the stored period.
     */
    public boolean isDialogMode = true;
    public Paint paint2;
    public float textSize2 = 10;
    /**
     * Shared scratch Rect that every measureTextWidth call overwrites. Any read from it must
     * follow the measurement it belongs to, with no other measurement in between.
     */
    public final Rect textBounds = new Rect();
    /**
     * Right edge of the widest Y label plus padding, set by drawY. Time labels, markers and
     * two-line labels are kept to the right of it.
     */
    public float labelsRight = 0f;
    public float bottomY = 0;
    public int gradientTopColor = 0x800000ff;
    public int gradientBottomColor = 0x400000ff;
    public DashPathEffect dashEffect;
    public int axisTextColor = 0x9fffffff;
    public float labelX = 0;
    public int textColor = 0xffffffff;
    /**
     * While true, reserveArea paints a translucent rounded backdrop under the claimed area.
     * drawAllItems sets it only while drawing the selected item.
     */
    public boolean highlightMode = false;
    /**
     * Marker radius from a dimension resource, at least 2. reserveArea derives the padding between
     * claimed areas from it.
     */
    public float circleRadius = 2;
    public final Rect iconRect = new Rect();
    public final Rect measureRect = new Rect(0, 0, 0, 0);
    public int markerColor = 0x9fffffff;
    /**
     * Y of the value label drawn by drawMiddle or drawMeasurementMode, or Integer.MIN_VALUE when
     * there is none. drawY skips its own labels within one text height of it.
     */
    public int lastSelectedY = Integer.MIN_VALUE;
    /**
     * Distance between Y labels, from getStep; kept on the view after drawY.
     */
    public int valueStep = 1;
    public float lowerLimitY = 0;
    /**
     * Times where the curve crosses the measurement height, rebuilt by drawMeasurementMode on each
     * frame.
     */
    public TideItemMap tideItems;
    public TideItemClickListener itemClickListener;
    public TideItemClickListener itemShortClickListener;


    public float topMargin = 0;
    public float bottomMargin = 0;
    public float axisMargin = 0;
    public boolean showDayRow = true;
    public boolean showHourRow = true;
    public int textHeight = 0;


    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one. As a start marker
     * it makes buildPathLine skip points more than one pixel left of the view until the first
     * point at x ≥ -1 opens the path.
     */
    public float maxPathX = Float.MIN_VALUE;
    public float startPathX = Float.MIN_VALUE;

    /**
     * RectF areas claimed by reserveArea, already grown by their padding. In this class only
     * drawItem and the helpers it calls reserve areas, and drawAllItems clears the list first, so
     * overlap is only checked within one frame.
     */
    public final ArrayList occupiedRects = new ArrayList();

    /**
     * Set the active listener that receives item events.
     */
    public void setOnItemClickListener(TideItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Set the active listener that receives item events by short click.
     */
    public void setOnItemShortClickListener(TideItemClickListener listener) {
        itemShortClickListener = listener;
    }

    /**
     * Definition  measurement height for current Tide Station
     */
    private void setTideGraphMeasurementHeight(float h) {
        // Turns a screen Y into a tide value by inverting valueToY: value = (bottomY − y) /
        // pixelsPerValue + axisMin. With bottomY 110, pixelsPerValue 2 and axisMin 100, y 70 gives
        // 120. NaN is passed through unconverted. The value goes to the station, and to
        // preferences only when it differs. Each call pushes heightChangeTime 2 seconds ahead, so
        // onTimer reports once, after the changes stop.
        TideStation ts =  getTideStation();
        if (ts == null) return;

        if ((!Float.isNaN(h))) {
            if (pixelsPerValue != 0) {
                    h = (((bottomY - h) / pixelsPerValue) + axisMin);
                }
        }
        ts.storeMeasurementHeight(h);

        PreferencesStorage settings = PreferencesStorage.getInstance(getContext());

        if (settings.tideMeasurementHeight != h) {
            settings.tideMeasurementHeight = h;
            settings.putFloat("TideGraphMeasurementHeight", settings.tideMeasurementHeight);
        }
        heightChangeTime = System.currentTimeMillis() + 2000;
    }

    /**
     * Centers the shown period on the date
     */
    public final boolean setCurrentDate(Context context, @Nullable TideDate date) {
        // Builds a window of half a period on each side of date. With a two-day period and a date
        // at noon, the window runs from noon the day before to noon the day after. Returns false
        // if setDateRange found nothing to change.
        if ((tideStation == null) || (date == null)) return false;
        try {
            if (!setDateRange(context, date.shift(-1, periodMillis / 2), date.shift(1, periodMillis / 2))) return false;
            Logger4.debug(getBsvTag(), "setCurrentDate ".concat(DateFormatter.standard.print(date)));
            return true;
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "setCurrentDate", e);
            return false;
        }
    }

    /**
     * Definition time period for current Tide Station
     *
     * @return  if period was changed
     */
    public final boolean setPeriod(Context context, long period) {
        // Accepts 3,600,000 to 864,000,000 ms, which still fits the int used for storage. Returns
        // false for values out of range or unchanged; otherwise stores the value under the key for
        // the current mode and adopts it.
        if ((period < 60 * 60 * 1000) || (period > 10 * 86400000)) return false;
        if (periodMillis == period) return false;
        PreferencesStorage settings = PreferencesStorage.getInstance(context);
        settings.putInt((isDialogMode ? "PeriodDialog" : "PeriodActivity"), (int) period);
        periodMillis = period;
        return true;
    }

    /**
     * Definition date range for current Tide Station
     *
     * @return if range was changed
     */
    public final boolean setDateRange(Context context, TideDate from, TideDate to) {
        // Requires from to be strictly before to. If setPeriod rejects to − from, the old period
        // still applies, so a 30-minute request with a two-day period yields a window from from to
        // from + 2 days. The view redraws and the station refreshes only if a bound actually
        // changed; drawListener receives the load result. Returns true in that case.
        if ((tideStation == null) || !from.isBefore( to))
            return false;

        boolean periodChanged = setPeriod(context, to.millis - from.millis);
        TideDate center = from.shift(1, periodMillis / 2);
        TideDate max = from.shift(1, periodMillis);


        if ((periodChanged) || (minDate == null) || (maxDate == null) || (centerDate == null) ||
                (!centerDate.isEqual(center)) || (!maxDate.isEqual(max)) || (!minDate.isEqual(from))) {
            centerDate = center;
            minDate = from;
            maxDate = max;
            dataMin = tideStation.getMinDayValue();
            dataMax = tideStation.getMaxDayValue();

            invalidate();

            tideStation.refresh(minDate, maxDate, false, true, context, drawListener);
            return true;
        }
        return false;
    }

    /**
     * @return position of the time on screen ( X coordinate)
     */
    public final float timeToX(long time) {
        // Linear map x = (time − minDate) · plotWidth / (maxDate − minDate). For a 48 h window on
        // 960 px, a time 12 h after minDate gives 240. A time of 0, a missing window or an empty
        // range gives 0. Times outside the window give x below 0 or beyond the width.
        if ((time == 0) || (maxDate == null) || (minDate == null) || (plotWidth == 0))
            return 0;

        long range = maxDate.millis - minDate.millis;
        if (range <= 0) return 0;
        long offset = time - minDate.millis;
        return ((float) offset * plotWidth / (float) range) + 0;
    }

    /**
     * Draws a row of hour or date labels
     */
    public final void drawTimeLabelsRow(Context context, @NonNull Canvas canvas, Paint paint, int labelStepMillis, int row) {
        // Draws one label row at the baseline of the given row. Hourly steps give time labels with
        // tick marks, skipping any that would collide with the previous label or the previous day
        // boundary. Daily steps give a date centred in the visible part of each day, shortened
        // when the day is too narrow. Returns early when there is no window, no station, no width
        // or no positive step.
        if ((minDate == null) || (maxDate == null) || (plotWidth < 1) ||
                (labelStepMillis <= 0)) return;
        if (tideStation == null) {
            return;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize2);
        paint.setColor(axisTextColor);

        long step = labelStepMillis;
        // Day mode applies only to a step of exactly one day; any other step is treated as an
        // hour-style row.
        boolean dayMode = ((step == 86400000L));
        int y = getLabelBaselineY(row);
        // Hour labels get one digit width of padding, used on both sides in the collision checks;
        // date labels get none.
        int labelSidePadding = dayMode ? 0 : measureTextWidth(paint, "0");

        TideStation station = tideStation;
        TideDate  ta = minDate;
        TideDate localDay = (ta == null) ? null :
                ta.withZone(station.getTimeZone(context));
        // Start of the station-local day that contains minDate, so labels align with the station's
        // days rather than the device's.
        long dayStart = new TideDate(localDay.getYear(), localDay.getMonth(), localDay.getDay(), tideStation.getTimeZone(context)).millis;
        long nextDayTime = dayStart + 86400000L;
        float nextDayX = timeToX(nextDayTime);
        // Day mode runs one step past maxDate so a partly visible last day still gets a date. Hour
        // mode starts at 1:00 rather than midnight.
        long endTime = maxDate.millis + (dayMode ? step : 0L);
        long time = dayStart + (!dayMode ? step : 0L);
        float startX = timeToX(time);
        float dashLen = getResources().getDimension(com.Galrarel.Map.R.dimen.lineAxis);
        if (dashLen < 2f) dashLen = 2f;
        // previousRight is relative to startX, like offsetX, and starts very low so the first
        // label always passes.
        float previousRight = Integer.MIN_VALUE;
        float previousDayX = startX;
        // The loop stops after 1000 steps; a ten-day window with hourly steps needs about 240.
        for (int k = 0; (k < 1000) && (time <= endTime); k++) {
            float x = timeToX(time);
            float offsetX = x - startX;

            // A quick check before formatting: an hour label's left edge must clear both the
            // previous label and the previous day boundary. Date labels are always formatted, then
            // positioned below.
            if ((dayMode) || ((offsetX - labelSidePadding > previousRight) && (offsetX - labelSidePadding > previousDayX))) {
                String text;
                TideDate d = new TideDate(time, tideStation.getTimeZone(context));
                // Time-unit formats 3 and 4 use a compact 24-hour or a lower-cased 12-hour form.
                // Other formats use the full 24-hour or 12-hour form, depending on the device
                // setting.
                if (labelStepMillis < 24 * 60 * 60 * 1000) {
                    DateFormatter format = LocaleUtils.hour12Format;
                    int timeUnitFormat = PreferencesStorage.getInstance(context).getTimeUnitFormat();
                    if ((timeUnitFormat == 3) || (timeUnitFormat == 4)) {
                        if (PreferencesStorage.getInstance(context).uses24HourFormat(context)) {
                            text = d.format(LocaleUtils.hour24CompactFormat);
                        }else{
                            text = d.format(format).toLowerCase();
                        }
                    } else {
                        if (PreferencesStorage.getInstance(context).uses24HourFormat(context))
                            format = LocaleUtils.hour24Format;
                        text = d.format(format);
                    }
                } else text = LocaleUtils.getDateText(d);
                // An empty text or zero width ends the whole row, not just this label.
                if (TextUtils.isEmpty(text)) break;

                paint.setStyle(Paint.Style.FILL);
                int dayTextWidth = measureTextWidth(paint, text);
                if (dayTextWidth <= 0) break;
                float textX = x - (dayTextWidth / 2.0f);
                float textRight = textX + (float) dayTextWidth + labelSidePadding;
                if (dayMode) {
                    // center the date between the visible borders of the day
                    float dayLeft = labelsRight;
                    if (!(previousDayX < dayLeft)) dayLeft = previousDayX;
                    float dayRight = viewWidth;
                    if (!(nextDayX > dayRight)) dayRight = nextDayX;
                    float availWidth = dayRight - dayLeft;
                    // When the date does not fit, it tries month and day (or month, day and year
                    // outside the current year), then the short date format if it is still too
                    // wide. The locale patterns are built on first use and stored in static
                    // LocaleUtils fields, so later calls reuse them.
                    if (availWidth < dayTextWidth) {
                        if (new TideDate().getYear() == d.getYear()) {
                            if (LocaleUtils.monthDayFormat == null) {
                                String pattern;

                                if (AgreementUtils.isKorean())
                                    pattern = "M월 d일";
                                else if (AgreementUtils.isJapanese()) {
                                    if (LocaleUtils.isDayFirst())
                                        pattern = "d M月";
                                    else
                                        pattern = "M月 d";
                                } else if (AgreementUtils.isChinese())
                                    pattern = "M月d日,EEE";
                                else if (AgreementUtils.isGerman()) {
                                    if (LocaleUtils.isDayFirst())
                                        pattern = "dd. MMM";
                                    else
                                        pattern = "MMM.dd";
                                } else if (LocaleUtils.isDayFirst())
                                    pattern = "d MMM";
                                else
                                    pattern = "MMM.d";
                                LocaleUtils.monthDayFormat = new DateFormatter(pattern);
                            }
                            text = LocaleUtils.monthDayFormat.print(d);
                        } else {
                            if (LocaleUtils.monthDayYearFormat == null) {
                                String pattern;
                                if (AgreementUtils.isKorean())
                                    pattern = "M월 d일,yyyy";
                                else if (AgreementUtils.isJapanese()) {
                                    if (LocaleUtils.isDayFirst())
                                        pattern = "d M月,yyyy";
                                    else
                                        pattern = "M月 d,yyyy";
                                } else if (AgreementUtils.isChinese())
                                    pattern = "M月d日,EEE,yyyy";
                                else if (AgreementUtils.isGerman()) {
                                    if (LocaleUtils.isDayFirst())
                                        pattern = "dd. MMM, yyyy";
                                    else
                                        pattern = "MMM.dd, yyyy";
                                } else if (LocaleUtils.isDayFirst())
                                    pattern = "d MMM yyyy";
                                else
                                    pattern = "MMM d, yyyy";
                                LocaleUtils.monthDayYearFormat = new DateFormatter(pattern);
                            }
                            text = LocaleUtils.monthDayYearFormat.print(d);
                        }
                        dayTextWidth = measureTextWidth(paint, text);
                        if (availWidth < dayTextWidth) {
                            text = d.format(LocaleUtils.shortDateFormat);
                            dayTextWidth = measureTextWidth(paint, text);
                        }
                    }
                    float dayCenter = (dayRight + dayLeft) / 2.0f;
                    textX = (dayCenter - (float) dayTextWidth / 2);
                    textRight = (float) dayTextWidth + textX + (float) labelSidePadding;
                }

                // The label must end before the view edge and before the next day boundary, and it
                // must start after the previous day boundary and after the previous label. A label
                // still left of labelsRight is not drawn, but previousRight is updated anyway, so
                // it still blocks its neighbours.
                if ((textRight < viewWidth) && (textRight < nextDayX) && (textX - labelSidePadding > previousDayX) && (textX - startX > previousRight)) {
                    if (textX > labelsRight) {
                        paint.setColor(this.axisTextColor);
                        canvas.drawText(text, textX, y, paint);

                        if (!dayMode) {
                            paint.setColor(markerColor);
                            paint.setStyle(Paint.Style.STROKE);
                            // The tick sits one text height above the baseline. It reaches a
                            // quarter text height above that point and stops dashLen short of a
                            // quarter below it.
                            int lineY = y - this.textHeight;
                            canvas.drawLine(x, lineY - this.textHeight / 4, x, lineY + this.textHeight / 4 - dashLen, paint);
                        }
                    }
                    previousRight = textRight - startX;
                }
            }
            time += step;
            // On crossing midnight, the day borders move on by one day. Hour mode continues at
            // 1:00 of the new day, so no label sits on the boundary. Day mode continues at noon,
            // since the date is centred on the day anyway.
            if (time >= nextDayTime) {
                long followingDayTime = nextDayTime + 86400000L;
                float followingDayX = timeToX(followingDayTime);
                long shift = (step >= 86400000L) ? labelStepMillis / 2 : step;
                previousDayX = nextDayX;
                nextDayX = followingDayX;
                time = nextDayTime + shift;
                nextDayTime = followingDayTime;
            }
        }
        // Leaves the shared paint in fill-and-stroke, the style the later layers expect.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * @return Value Marker position on screen ( Y coordinate)
     */
    public final float valueToY(float value) {
        // y = bottomY − (value − axisMin) · pixelsPerValue. With bottomY 110, axisMin 100 and
        // pixelsPerValue 2, a value of 120 gives 70. NaN is returned unchanged.
        if (Float.isNaN(value)) return value;
        return bottomY - ((value - (float) axisMin) * pixelsPerValue);
    }

    /**
     * Draws the value labels of the Y axis
     */
    public final int drawY(Context context, @NonNull Canvas canvas, Paint paint) {
        // Returns -1 before any data is loaded; otherwise it returns the number of labels drawn.
        if ((dataMin > dataMax) || (plotHeight < 1) || (textHeight < 1))
            return -1;
        labelsRight = 0f;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setColor(axisTextColor);
        int count = 0;
        float minY = valueToY(dataMin);
        float maxY = valueToY(dataMax);

        // Allows about one label per three text heights of data span. A 70 px span with textHeight
        // 10 gives 2, and getStep then chooses the step.
        int maxCount = (int) ((minY - maxY) / (textHeight * 3));
        if (maxCount < 1) maxCount = 1;
        valueStep = getStep(dataMax, dataMin, maxCount, 1);
        int startValue = dataMin;

        int k = 0;
        float y = Float.MIN_VALUE;
        // Labels start at dataMin and go upward. The loop ends after maxCount + 1 steps, or when
        // the next label would cross the top of the canvas. It also ends after a drawn label
        // reaches dataMax.
        while (true) {
            int value = this.valueStep * k + startValue;
            y = valueToY(value);
            if ((k > maxCount) || (y - textHeight < 0)) {
                break;
            }
            k++;

            // Labels next to the centre value label are skipped, but k still advances, so the
            // spacing of the remaining labels is unchanged.
            if ((lastSelectedY != Integer.MIN_VALUE) &&
                    (y >= lastSelectedY - textHeight) &&
                    (y <= lastSelectedY + textHeight)
            ) {
                continue;
            }
            String str = LocaleUtils.getValueText(value, context, -1);
            if (str.compareTo("") != 0) {
                canvas.drawText(str, labelX, y + textHeight / 2, paint);

                // Called only to refresh textBounds; the label's width is read from it on the next
                // line.
                measureTextWidth(paint, str);
                float w = labelX + textBounds.width() + labelX;
                ++count;
                if (labelsRight < w) labelsRight = w;
                if (value >= dataMax) break;
            }
        }
        return count;
    }

    // step between the value labels: 1, 2 or 5 times a power of ten, at least minStep
    public static int getStep(int from, int to, int count, int minStep) {
        int step = minStep;
        int range = Math.abs(to - from) / Math.max(1, count);
        for (int power = 1; step < range; power *= 10) {
            for (int m : new int[] {1, 2, 5}) {
                step = Math.max(minStep, m * power);
                if (step >= range) break;
            }
        }
        return step;
    }

    /**
     * Draws a stripe on every second day
     */
    public final void drawDayStripes(Context context, @NonNull Canvas canvas, Paint paint) {
        // Stripe colour depends on the tide colour's brightness: if red + green + blue is below
        // 384, a faint white is used, otherwise a faint black. This keeps the stripes visible on
        // either kind of fill.
        if ((minDate == null) || (maxDate == null) || (plotWidth < 1) || (tideStation == null)) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        int tideColor = gradientTopColor;
        int total = Color.red(tideColor) + Color.green(tideColor) + Color.blue(tideColor);
        if (total < 128 * 3) {
            paint.setColor(0x18ffffff);
        } else {
            paint.setColor(0x18000000);
        }
        TideStation station = tideStation;
        TideDate  ta = minDate;
        TideDate localDay = (ta == null) ? null :
                ta.withZone(station.getTimeZone(context));
        TideDate pos = new TideDate(localDay.getYear(), localDay.getMonth(), localDay.getDay(), tideStation.getTimeZone(context));
        // Striping starts on the first odd day of the month at or after minDate's station-local
        // day, then continues every second day. After a month with an odd number of days, the
        // striped days switch to even dates.
        if (pos.getDay() % 2 == 0)
            pos = pos.plusDays(1);
        long maxTime = maxDate.millis;
        int k = 0;
        for (long time = pos.millis; (k < 1000) && (time <= maxTime); time += 2 * 86400000L, k++) {
            float x = timeToX(time);
            float x2 = timeToX(86400000L + time);
            if (x < 0) x = 0;
            // Each stripe is clipped to the left edge; the first stripe starting past the right
            // edge, or with no width left, ends the loop.
            if (x > viewWidth) return;
            if (x2 > viewWidth) x2 = (int) viewWidth;
            if (x2 <= x) return;
            canvas.drawRect(x, 0, x2, viewHeight, paint);
        }
    }

    /**
     * Draws the filled tide curve
     *
     * @return number of processed days or a negative error code
     */
    public final int drawGraph(int fillColor, int bottomFillColor, @NonNull Canvas canvas, Paint paint) {
        // Returns -1 when both colours are 0 or there is no station, -2 when no point reached the
        // path, -3 on an exception, and otherwise the number of days processed. Every day extends
        // one shared path, so the curve stays continuous across day boundaries.
        Paint.Style style = Paint.Style.FILL;
        if (fillColor == 0 && bottomFillColor == 0) return -1;
        if (tideStation == null) return -1;
        int count = 0;
        try {
            // Resetting the markers lets buildPathLine start a new path for this frame.
            maxPathX = Float.MIN_VALUE;
            startPathX = Float.MIN_VALUE;
            Path path = null;
            for (int k = 0; k < 10000; k++) {
                TideDay day = null;
                if ((k >= 0) && (k < tideStation.tideDays.size()))
                    day = (TideDay) tideStation.tideDays.get(k);
                if (day == null) break;
                path = buildPathLine(day, path);
                ++count;
            }
            if ((path == null) || (maxPathX == Float.MIN_VALUE) || (startPathX == Float.MIN_VALUE)) {
                return -2;
            }
            if (count < 1) return count;
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);

            style = Paint.Style.FILL;
            if ((maxPathX != Integer.MIN_VALUE) && (startPathX != Integer.MIN_VALUE)) {
                // Closes the curve down to one pixel below the view at its last and first x, so
                // the filled area reaches the bottom edge.
                path.lineTo(maxPathX, viewHeight + 1);
                path.lineTo(startPathX, viewHeight + 1);
                path.close();
                paint.setStyle(style);
                // The gradient runs vertically over the whole view height, from fillColor at the
                // top to bottomFillColor at the bottom.
                LinearGradient gradient = new LinearGradient(0, 0, 0,  viewHeight + 1,
                        fillColor, bottomFillColor, Shader.TileMode.CLAMP);
                paint.setShader(gradient);
            }

            canvas.drawPath(path, paint);

            // The paint is shared by every later layer, so the shader must be removed or all later
            // text and lines would be painted with the gradient.
            paint.setShader(null);
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "drawGraph", e);
            return -3;
        }
        return count;
    }

    /**
     * Draws a time text and a value text above or below a point
     */
    public final void drawTwoLineLabel(@NonNull Canvas canvas, final Paint paint, float x, float y, final String topText, final String bottomText, boolean above) {
        // Draws a time text and a value text, separated by a line, centred on x. Above the point
        // the first baseline sits two text heights higher; below, it sits one text height plus
        // three dashes lower. With textHeight 12 the dash is 4, and a two-text block is 12+4+4+12
        // = 32 px tall. Nothing is drawn if the block would leave the canvas top, reach
        // lowerLimitY, touch the Y labels or the right edge, or overlap a claimed area.
        if (TextUtils.isEmpty(topText) && TextUtils.isEmpty(bottomText)) return;

        final int dashLen = textHeight / 4 + 1;
        if (above) {
            y -= textHeight * 2;
            if (y - textHeight < 0) return;
        } else {
            y += textHeight + dashLen * 3;
            if (y + textHeight * 2 + dashLen > lowerLimitY) return;
        }

        int labelW1 = measureTextWidth(paint, topText);
        int labelW2 = measureTextWidth(paint, bottomText);
        int maxW = labelW1 > labelW2 ? labelW1 : labelW2;
        float leftX = x - (float) (maxW / 2);
        if ((leftX - dashLen < labelsRight)) return;
        float rightX = x + (float) (maxW / 2);
        if (rightX + dashLen > viewWidth) return;
        float h = 0;
        if (!TextUtils.isEmpty(topText))
            h += textHeight + dashLen;
        if ((!TextUtils.isEmpty(topText)) && (!TextUtils.isEmpty(bottomText)))
            h += dashLen;
        if (!TextUtils.isEmpty(bottomText))
            h += textHeight;
        if (!reserveArea(canvas, paint, leftX, y - textHeight, rightX, (y + h - textHeight))) return;

        if (!TextUtils.isEmpty(topText)) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(topText, x - labelW1 / 2, y, paint);
            y += textHeight + dashLen;
        }
        if ((!TextUtils.isEmpty(topText)) && (!TextUtils.isEmpty(bottomText))) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(leftX, y - textHeight, rightX, y - textHeight, paint);
            y += dashLen;
        }
        paint.setStyle(Paint.Style.FILL);
        if (!TextUtils.isEmpty(bottomText)) {
            canvas.drawText(bottomText, x - labelW2 / 2, y, paint);
        }
    }

    /**
     * Reserves a box one text height tall, centred on the point and starting a quarter text height
     * to its right. The event icon, if any, is drawn first as a square, and the arrow follows as a
     * half-width icon. xOffset moves the icons by that many text heights: with textHeight 12 and
     * xOffset −0.5, they shift 6 px left and the box shrinks by the same amount.
     */
    public final void drawTrendIcons(@NonNull Canvas canvas, final Paint paint, float pointX, float pointY, int arrowIcon, int eventIcon, float xOffset) {
        if (textHeight <= 1) {
            return;
        }

        paint.setColor(Color.WHITE);
        float deltaX = textHeight * xOffset;
        float left = pointX + textHeight / 4;
        float top = pointY - textHeight / 2f;
        float right = left + textHeight / 2f + deltaX;

        if (eventIcon != 0) {
            right += textHeight * 1.0f;
        }
        float bottom = pointY + textHeight / 2f;
        if (!reserveArea(canvas, paint, left, top, right, bottom)) return;

        if (eventIcon != 0) {
            iconRect.set((int) (left + deltaX), (int) top, (int) (left + textHeight + deltaX), (int) bottom);
            bitmapCache.drawScaled(getResources(), eventIcon, canvas, iconRect, paint, true, textColor);
            deltaX += textHeight * 1.0f;
        }
        if (arrowIcon != 0) {
            iconRect.set((int) (left + deltaX), (int) top, (int) (left + textHeight / 2f + deltaX), (int) bottom);
            bitmapCache.drawScaled(getResources(), arrowIcon, canvas, iconRect, paint, false, textColor);
        }
    }

    /**
     * @return event time position on screen ( X coordinate)
     */
    public final float dateToX(TideDate  date) {
        // Same as timeToX, but a null date or a missing window gives 0.
        if ((date == null) || (maxDate == null) || (minDate == null) || plotWidth == 0) return 0;
        return timeToX(date.millis);
    }

    /**
     * Draws one event marker with its label
     */
    public final void drawItem(Context context, @NonNull Canvas canvas, Paint paint, DayEvent event) {
        // Skips events of type 10, events without a value, events off the view vertically, and
        // events too close to the Y labels or the right edge. The marker circle reserves no area,
        // so another label may cover it. Types 1 and 2 get two-line labels above or below the
        // point, types 3 to 6 get icons, and types 7 to 9 get the "now" text, but only on app
        // views and when the ShowTideNowApp preference, default true, is on.
        if ((canvas == null) || (paint == null) || (tideStation == null) || (event == null))
            return;
        if (event.type == 10) return;
        if (event.value == Integer.MIN_VALUE) return;
        float y = valueToY(event.value);

        if ((y < 0) || (y > viewHeight)) return;
        float x = dateToX(event.time);
        if ((x - textHeight * 2 < labelsRight)) return;
        if (x + textHeight * 4f > viewWidth) return;

        // The radius is set here before any reserveArea call of this item, because the padding of
        // the claimed area depends on it.
        circleRadius = getResources().getDimension(com.Galrarel.Map.R.dimen.circleNow);
        if (circleRadius < 2) circleRadius = 2;
        paint.setTextSize(textSize);
        paint.setColor(markerColor);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        canvas.drawCircle(x, y, circleRadius, paint);
        paint.setColor(textColor);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);

        if (event.type == 1)
            drawTwoLineLabel(canvas, paint, x, y, event.getTimeText(context), event.getValueText(-1, context), true);
        else if (event.type == 2)
            drawTwoLineLabel(canvas, paint, x, y, event.getTimeText(context), event.getValueText(-1, context), false);
        else if (event.type == 5)
            drawTrendIcons(canvas, paint, x, y, com.Galrarel.Map.R.drawable.core_arrow_up, event.getIconRes(), -0.5f);
        else if (event.type == 3)
            drawTrendIcons(canvas, paint, x, y, com.Galrarel.Map.R.drawable.core_arrow_up, event.getIconRes(), 0.0f);
        else if (event.type == 4)
            drawTrendIcons(canvas, paint, x, y, com.Galrarel.Map.R.drawable.core_arrow_down, event.getIconRes(), 0.0f);
        else if (event.type == 6)
            drawTrendIcons(canvas, paint, x, y, com.Galrarel.Map.R.drawable.core_arrow_down, event.getIconRes(), -0.5f);
        else if ((!hasWidgetID()) &&
                ((event.type == 7)
                        || (event.type == 8)
                        || (event.type == 9))) {
            PreferencesStorage settings = PreferencesStorage.getInstance(context);
            boolean showTideNowApp = settings.getBoolean("ShowTideNowApp", true);
            if (showTideNowApp) {
                Resources res = getResources();
                String nowText = res.getString(com.Galrarel.Map.R.string.now);
                if (TextUtils.isEmpty(nowText)) return;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(textColor);

                int dashLen = textHeight / 4 + 1;
                int labelW1 = measureTextWidth(paint, nowText);
                // The "now" text sits just right of the marker and reserves its own box, so it is
                // dropped when another label already holds that space.
                if (!reserveArea(canvas, paint, x, y - textHeight / 2, x + labelW1 + dashLen, y + textHeight / 2))
                    return;
                canvas.drawText(nowText, x + dashLen, y + textHeight / 2, paint);
            }
        }
    }

    /**
     * Returns the right edge of the text bounds
     */
    public final int measureTextWidth(final Paint textPaint, String s) {
        // Returns bounds.right rather than the width, so any left bearing of the text is included.
        // Empty or null text returns 0 and leaves textBounds unchanged.
        if (TextUtils.isEmpty(s)) return 0;
        Rect bounds = textBounds;
        bounds.set(0, 0, (int) viewWidth, (int) viewHeight);
        textPaint.getTextBounds(s, 0, s.length(), bounds);
        return bounds.right;
    }

    /**
     * Reserves area for marker
     */
    public final boolean reserveArea(@NonNull Canvas canvas, Paint paint, float left, float top, float right, float bottom) {
        // Rejects empty or inverted boxes, and any box that overlaps a stored area; boxes that
        // only touch an edge are accepted. On success it stores the box grown by 3·(circleRadius +
        // 1) on every side, 9 px for radius 2, so the next box keeps at least that gap. In
        // highlight mode it paints the grown box as a rounded backdrop, then restores fill style
        // and text colour for the caller.
        if (left >= right) return false;
        if (top >= bottom) return false;
        RectF newRect = new RectF();
        newRect.left = left;
        newRect.right = right;
        newRect.top = top;
        newRect.bottom = bottom;

        for (Object otherObj : occupiedRects) {
            RectF otherRect = (RectF) otherObj;
            if (newRect.left < otherRect.right && newRect.right > otherRect.left && newRect.top < otherRect.bottom && newRect.bottom > otherRect.top)
                return false;
        }

        float distance = (circleRadius + 1);
        distance *= 3;
        newRect.left -= distance;
        newRect.right += distance;
        newRect.top -= distance;
        newRect.bottom += distance;
        occupiedRects.add(newRect);

        if (highlightMode) {
            int tideColor = this.gradientTopColor;
            int total = Color.red(tideColor) + Color.green(tideColor) + Color.blue(tideColor);
            if (total < 128 * 3) {
                paint.setColor(0x20ffffff);
            } else {
                paint.setColor(0x20000000);
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(newRect, distance, distance, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
        }

        return true;
    }

    /**
     * Рисует итемы
     */
    public final void drawAllItems(Context context, @NonNull Canvas canvas, Paint paint) {
        // Events come filtered from the station. The selected item is drawn first, in highlight
        // mode, so it claims its space before any other item. The other items follow in the map's
        // order and skip those flagged as selected; earlier items win wherever labels would
        // overlap.
        if (tideStation == null) return;
        AbstractMap<Integer, DayEvent> drawItems = tideStation.getFilteredItems(context, false);
        if ((drawItems == null) || (drawItems.isEmpty())) return;
        final DayEvent selectedItem = tideStation.selectedItem;
        highlightMode = true;
        // Claimed areas from the previous frame are cleared here, before the first item reserves
        // any space.
        occupiedRects.clear();

        if (selectedItem != null) {
            drawItem(context, canvas, paint, selectedItem);
        }
        highlightMode = false;

        for (DayEvent item : drawItems.values()) {
            if (item.selected) continue;
            drawItem(context, canvas, paint, item);
        }
        highlightMode = false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Every event goes to both detectors, the scale detector first. The base handler runs only
        // when neither consumed it. The button state and action are recorded so onTimer can tell
        // whether a gesture is still under way.
        boolean scaleConsumed = scaleDetector == null ? false : scaleDetector.onTouchEvent(ev);
        boolean gestureConsumed = gestureDetector == null ? false : gestureDetector.onTouchEvent(ev);
        boolean superResult = gestureConsumed || scaleConsumed ? false : super.onTouchEvent(ev);
        lastPressed = ev.isButtonPressed(MotionEvent.BUTTON_PRIMARY);
        lastEventAction = ev.getActionMasked() ;

        Logger4.debug(getBsvTag(), (new StringBuilder()).append("onTouchEvent ")
                .append(" ScaleDetector=").append(scaleConsumed)
                .append(" Detector=").append(gestureConsumed)
                .append(" onTouchEvent=").append(superResult)
                .append(" mLastEventAction=").append(lastEventAction)
                .append(" mLastEventPressed=").append(lastPressed)
                .append(" mNowSelected=").append(nowSelected)
                .toString());

        return gestureConsumed || scaleConsumed || superResult;
    }

    /**
     * Draws the value and time at the middle of the graph
     */
    public final void drawMiddle(Context context, @NonNull Canvas canvas, Paint paint) {
        // Marks the value at the centre time. It sets selectedDate and nowSelected, then hands off
        // to drawMeasurementMode when a measurement mode is on. Otherwise it draws the value label
        // at the curve height on the left and the time above the label rows, joined by dashed
        // lines to the curve point.
        try {
            float valueLineEndX;
            float midX = 0 + (viewWidth ) / 2;
            if ((canvas == null) || (paint == null) || (tideStation == null)) return;
            selectedDate = getDateAtX(midX, minDate, maxDate);

            boolean isNow = false;
            try {
                final DayEvent nowItem = tideStation.nowItem;
                if ((nowItem != null) && (selectedDate != null)) {
                    // The centre counts as "now" when the two dates are within 5 px of each other
                    // on screen, so a small drag still lets onTimer follow the clock.
                    float distance = Math.abs(dateToX(selectedDate) - dateToX(nowItem.time));
                    isNow = distance <= 5;
                }
            } catch (Throwable e) {
                Logger4.error(getBsvTag(), "isNowSelected", e);
            }
            nowSelected = isNow;

            PreferencesStorage settings = PreferencesStorage.getInstance(context);
            int measurementMode = settings.getMeasurementMode(getWidgetID());
            if (measurementMode != 0) {
                drawMeasurementMode(context, canvas, paint);
                return;
            }
            // Cleared before the early returns, so drawY does not skip labels for a value label
            // that was not drawn.
            lastSelectedY = Integer.MIN_VALUE;
            if (selectedDate == null) return;
            DayEvent event = tideStation.getItemForDate(selectedDate, context, true);

            if ((event == null) ||
                    (event.value == Integer.MIN_VALUE)) return;
            float mainY = valueToY(event.value);
            if ((mainY < 0) || (mainY > viewHeight)) return;
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            String str = LocaleUtils.getValueText(event.value, context, -1);
            canvas.drawText(str, labelX, mainY + textHeight / 2, paint);
            // drawY runs after this method and skips its own labels near this Y, so the two sets
            // of labels do not overlap.
            lastSelectedY = (int) mainY;
            int valueW = measureTextWidth(paint, str);

            int rowsCount = 0;
            if (showDayRow) rowsCount++;
            if (showHourRow) rowsCount++;

            // Baseline one row above the shown label rows: with both rows shown, row index 2.
            int timeTextY = getLabelBaselineY(rowsCount);
            valueLineEndX = valueW + labelX + labelX;

            float pointX = midX;
            String strTime = event.getTimeText(context);

            if (!TextUtils.isEmpty(strTime)) {
                if (!showDayRow) {  // only the hour row is shown
                    // Without the day row, the date is added to the time text so the day stays
                    // readable.
                    String strDate = LocaleUtils.getDateText(event.getTimeForContext(context));
                    if (!TextUtils.isEmpty(strDate))
                        strTime += " " + strDate;
                }
                int timeW = measureTextWidth(paint, strTime);

                canvas.drawText(strTime, pointX - timeW / 2, timeTextY, paint);
                timeTextY -= (textHeight + textHeight / 4);

            }

            applyLineStyle(context,paint, false);

            canvas.drawLine(pointX, mainY, pointX, timeTextY, paint);
            canvas.drawLine(pointX, mainY, valueLineEndX, mainY, paint);

            applyLineStyle(context,paint, true);

        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "drawMiddle", e);
        }
    }


    /**
     * Draws selected height and intersections marks
     */
    public final boolean drawMeasurementMode(Context context, @NonNull Canvas canvas, Paint paint) {
        // Draws the stored measurement height as a horizontal level, with a dashed vertical line
        // and a time label at each crossing of the curve. A NaN height draws nothing and returns
        // false. Crossings are collected per day within the window; an error in collecting is
        // logged and the crossings found so far are kept.
        try {
            float startX;
            float pointX;
            TideDate time;

            float mainValue = tideStation == null ? 0 : tideStation.getMeasurementHeight(context);

            lastSelectedY = Integer.MIN_VALUE;
            if ((canvas == null) || (paint == null) || (tideStation == null) ||
                    Float.isNaN(mainValue)) return false;
            if (this.tideItems == null) this.tideItems = new TideItemMap();
            this.tideItems.clear();

            // collect the times when the tide crosses the measurement height
            TideStation station = tideStation;
            // Truncated toward zero, so 12.7 becomes 12; both the crossing search and the label
            // use this integer.
            int mainValueInt = (int) mainValue;
            TideItemMap items = this.tideItems == null ? new TideItemMap() : this.tideItems;
            items.clear();
            ArrayList days = station.tideDays;
            if (days.size() > 0) {
                try {
                    for (int k = 0; k < days.size(); k++) {
                        ((TideDay) days.get(k)).collectItemsForValue(minDate, maxDate, mainValueInt, items, station);
                    }
                } catch (Throwable e) {
                    Logger4.error(Logger4.tagOf(station, "TideStation"), "getTideItemsForValue", e);
                }
            }
            tideItems = items;

            float mainY = valueToY(mainValue);
            // Clamped to half a text height inside the view, so the level and its label stay
            // visible even when the height lies outside the axis.
            if (mainY < 0 + textHeight / 2) mainY = 0 + textHeight / 2;
            if (mainY > viewHeight - textHeight / 2) mainY = viewHeight - textHeight / 2;

            paint.setTextSize(this.textSize);
            paint.setColor(textColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            String str = LocaleUtils.getValueText(mainValueInt, context, -1);
            canvas.drawText(str, labelX, mainY + textHeight / 2, paint);
            lastSelectedY = (int) mainY;
            int labelW = measureTextWidth(paint, str);

            int rowsCount = 0;
            if (showDayRow) rowsCount++;
            if (showHourRow) rowsCount++;
            int timeTextY = getLabelBaselineY(rowsCount);

            startX = 0;
            Iterator<DayEvent> iterator = tideItems.values().iterator();


            while (iterator.hasNext()) {
                final DayEvent item = iterator.next();
                if (item == null) continue;
                if (item.value == Integer.MIN_VALUE) continue;
                time = item.time;
                if (time == null) continue;
                if (time.isBefore( minDate) || time.isAfter(
                         maxDate)) continue;


                pointX = dateToX(time);
                applyLineStyle(context,paint, false);
                canvas.drawLine(pointX, mainY, pointX, timeTextY, paint);

                String strTime = item.getTimeText(context);
                applyLineStyle(context,paint, true);
                if (TextUtils.isEmpty(strTime)) continue;
                String timeLabel = " " + strTime + " ";
                int timeW = measureTextWidth(paint, timeLabel);
                // Time labels are packed left to right. Each is centred on its crossing but pushed
                // right of the previous label's end, and skipped when that end already lies past
                // the crossing. Example: a 60 px label at x 100 spans 70..130; a crossing at 120
                // is skipped; one at 200 is drawn from 170.
                if (startX < pointX) {
                    float textX = pointX - timeW / 2;
                    if (!(textX < startX)) startX = textX;
                    canvas.drawText(timeLabel, startX, timeTextY, paint);
                    startX += timeW;
                }
            }

            applyLineStyle(context,paint, false);
            // The level line runs from 1.5 text heights before the right edge to half a text
            // height past the value label, which leaves room for the handle.
            pointX = (viewWidth - textHeight) - textHeight / 2;
            canvas.drawLine(pointX, mainY, labelX + labelW + textHeight / 2, mainY, paint);
            applyLineStyle(context,paint, true);

            paint.setColor(Color.WHITE);
            // The handle icon, 1.4 text heights wide at the right edge, is drawn only on app
            // views, where touch is handled.
            if (!hasWidgetID()) {
                measureRect.set((int) (viewWidth - textHeight * 1.4), (int) (mainY - textHeight / 2),
                        (int) viewWidth, (int) (mainY + textHeight / 2));
                bitmapCache.drawScaled(getResources(), com.Galrarel.Map.R.drawable.core_label, canvas, measureRect, paint, false, 0);
            }
            return true;
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "drawMiddleModeMeasurement", e);
            return false;
        }
    }

    /**
     * Row 0's baseline sits half a text height above the bottom, and each further row is 1.5 text
     * heights higher. With viewHeight 200 and textHeight 10, the baselines are 195, 180 and 165.
     */
    public final int getLabelBaselineY(int rowIndex) {
        return (int) (viewHeight - textHeight / 2 - rowIndex * (textHeight + textHeight / 2));
    }

    /**
     * Appends the shown part of the day's curve to the path
     */
    public final Path buildPathLine(final TideDay day, Path path) {
        // Appends the visible part of one day to the shared path and returns it, or a new path if
        // none was given. Days with fewer than two samples, and days wholly outside the window,
        // leave the path unchanged. An exception is logged and the partial path is still returned.
        try {
            final int size = day.getCount();

            if (size <= 1) {
                Logger4.debug(getBsvTag(), "drawPathLine size <= 1");
                return path;
            }

            if ((day.begin == null) || (maxDate == null)) {
                Logger4.debug(getBsvTag(), "drawPathLine mMaxDate == null");
                return path;
            }
            if (day.begin.isAfter( maxDate)) return path;

            final int sizeCalendar = day.getCount();
            if ((day.end == null) && (day.begin != null) && (sizeCalendar > 0)) {
                // The end date is filled in from the last sample and written back into the day, so
                // later frames can skip this step.
                day.end = day.getDateAt(sizeCalendar - 1);
            }

            if ((day.end == null) || (minDate == null) || (day.end.isBefore( minDate)))
                return path;

            // One sample before minDate and one after maxDate are included, so the curve runs past
            // both edges instead of stopping short of them.
            int minIndex = day.indexOf( minDate);
            if (minIndex > 0) minIndex--;
            if (minIndex < 0) minIndex = 0;
            int maxIndex = day.indexOf( maxDate);
            if ((maxIndex >= 0) && (maxIndex < size - 1)) maxIndex++;
            // If maxDate is not found but minDate is, the day is drawn through its last sample.
            if ((maxIndex < 0) && (minIndex >= 0)) maxIndex = size - 1;
            if (maxIndex <= minIndex) {
                Logger4.debug(getBsvTag(), "drawPathLine  maxIndex <= minIndex");
                return path;
            }

            int index = minIndex;
            TideDate startDate = day.getDateAt(index);
            long time = 0;

            if (startDate == null) {
                Logger4.debug(getBsvTag(), "drawPathLine dt == null");
                return path;
            }
            time = startDate.millis;


            int lastValue = 0;

            int count = 0;
            // X positions assume samples one minute apart from the first included sample; each
            // sample's own date is not read. Samples marked MIN_VALUE are skipped but still
            // advance the time.
            while ((index <= maxIndex) && (index < size)) {

                int value = Integer.MIN_VALUE;
                if ((index >= 0) && (index < day.getCount())) {
                    value = (Integer) day.values.get(index);
                    lastValue = (value == Integer.MIN_VALUE) ? lastValue : value;
                }

                if (value != Integer.MIN_VALUE) {
                    float posX = timeToX(time);
                    float x = posX + 1;
                    // A point is added only when it is less than one pixel behind the furthest
                    // point so far, so overlapping days never draw the curve backwards.
                    if (x >= maxPathX) {
                        float y = valueToY(lastValue);
                        if (path == null) {
                            path = new Path();
                            path.moveTo(posX, y);
                            startPathX = posX;
                        } else
                            path.lineTo(posX, y);
                        count++;
                        maxPathX = posX;
                    }
                }
                time += 60000L;
                index++;
            }
            Logger4.debug(getBsvTag(), "drawPathLine count=" + count);
            return path;
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "drawPathLine", e);
        }
        return path;
    }


    /**
     * @return date on Graph by X
     */

    public final TideDate getDateAtX(float pos, @Nullable TideDate minDate, @Nullable TideDate maxDate) {
        // The inverse of timeToX: minDate + pos · range / plotWidth. With 960 px and a 48 h
        // window, pos 480 gives 24 h after minDate. Null arguments fall back to the view's own
        // window; an unusable window returns null.
        if (minDate == null) minDate = this.minDate;
        if (maxDate == null) maxDate = this.maxDate;
        if ((maxDate == null) || (minDate == null) || (plotWidth == 0)) return null;

        long range = maxDate.millis - minDate.millis;
        if (range <= 0) return null;
        return minDate.shift(1, (long) ((pos - 0) * range / plotWidth));
    }


    /**
     * Does two separate things. First, once the measurement height has been stable past its
     * deadline, it reports the change once: it queues a widget update, marks the station manager
     * as changed and saves in the background. Second, while the centre is on "now" and no press or
     * drag is in progress, it recentres on the station's now item and redraws when the window
     * moved.
     */
    public final void onTimer(Context context) {
        try {
            if ((tideStation != null) && (heightChangeTime != 0)) {
                if (heightChangeTime < System.currentTimeMillis()) {
                    // Cleared before reporting, so the change is reported once even if the steps
                    // after it throw.
                    heightChangeTime = 0;
                    BsvWidgetProvider.enqueueWidgetUpdate(tideStation.key, "TideGraphMeasurementHeight was changed");
                    StationManager.getInstance(context).hasChanged = true;
                    StationManager.getInstance(context).saveAsync(context);
                }
            }
            if ((tideStation != null) && nowSelected &&
                    (lastEventAction != MotionEvent.ACTION_DOWN) &&
                    (lastEventAction != MotionEvent.ACTION_MOVE) &&
                    (lastEventAction != MotionEvent.ACTION_POINTER_DOWN) &&
                    (lastEventAction != MotionEvent.ACTION_SCROLL) &&
                    (lastEventAction != MotionEvent.ACTION_DOWN) &&
                    ((tideStation.nowItem == null) ? false : setCurrentDate(context, tideStation.nowItem.time))
            )
                invalidate();

        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "onTimer", e);
        }
    }

    /**
     * time after which the changed measurement height is reported
     */
    public long heightChangeTime = 0;

    /**
     * Widget views always show two days (172,800,000 ms). App views use the period stored for
     * dialog or activity mode, defaulting to two days. Centring on the current time then sets the
     * window through setDateRange, which starts the station refresh.
     */
    public void setTideStation(Context context, TideStation tideStation, boolean isDialogMode) {
        this.tideStation = tideStation;
        this.isDialogMode = isDialogMode;
        this.periodMillis = hasWidgetID() ? 172800000L : PreferencesStorage.getInstance(context).getInt(isDialogMode ? "PeriodDialog" : "PeriodActivity", 172800000);
        setCurrentDate(context, TideDate.now(TimeConstants.getDefault()));
    }

}
