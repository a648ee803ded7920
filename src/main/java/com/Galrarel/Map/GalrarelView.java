/*
 * Renders a weather screen or home-screen widget onto an Android Canvas. It draws a header with
 * the city name, a status line and a grid of page dots, then day and current-condition panels
 * built from icon cells and two-column text rows, plus a pressure chart, widget frames and
 * gradient backgrounds. onDraw turns the view into local bounds, paints the background and
 * advances a swipe slide. It then either hands drawing straight to the ForecastLayout renderer or
 * composes two shared cache bitmaps for the transition. Most drawing methods share scratch
 * rectangles, the textHeight cache and the toggleState stripe flag, so they reset these before
 * drawing and draw rows in order. The bitmap caches, swipe thresholds, toast and pressed state are
 * static and shared by every instance.
 */
package com.Galrarel.Map;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;

import java.util.Date;

import unnamed.GalrarelActivity;
import unnamed.CommonHelpers;
import unnamed.CityWeatherForecast;
import unnamed.MapWidgetSettings;
import unnamed.ForecastLayout;
import unnamed.IconDrawer;
import unnamed.Logger3;
import unnamed.MathUtils;
import unnamed.PreferencesStorage;
import unnamed.RadarBitmapTree;
import unnamed.StringUtils;
import unnamed.WeatherDay;
import unnamed.WeatherState;

public class GalrarelView extends View {

    /**
     * Colour stops for the horizontal rule that drawIconCell draws under each cell's title. The
     * two middle stops are equal, so the rule is solid in the middle and fades to opaque black at
     * both ends.
     */
    public static final int[] gradientColors = {0xFF000000, 0xFF33B5E5, 0xFF33B5E5, 0xFF000000};
    public static final int[] barColors = {0x400099CC, 0x99CC};
    /**
     * Shared by all instances: while true, onDraw returns right after the superclass call and
     * draws nothing.
     */
    public static boolean paused = false;
    /**
     * Step threshold for the slide animation: while the per-frame step is smaller than this in
     * magnitude, updateSlideAnimation doubles it each frame. It is 50 until setDencity scales it
     * from the design height.
     */
    public static int minSwipeSpeed = 50;
    /**
     * An offset smaller than this, still moving outward, is turned back toward zero by
     * updateSlideAnimation. setDencity sets it to 50 pixels per unit of display density.
     */
    public static int maxSwipeSpeed = 50;
    /**
     * The two transition bitmaps, their canvases and cacheRect are static, so all views share one
     * pair. onDraw creates them on the first animated frame, and clearBitmapCache drops them on
     * any frame without a slide.
     */
    public static Bitmap bitmapCache = null;
    public static Canvas bitmapCacheCanvas = null;
    public static Bitmap secondBitmapCache = null;
    public static Canvas secondBitmapCacheCanvas = null;
    public static Rect cacheRect = null;
    public static String toastText = "";    // Message to show in toast, show if toastText.length() > 0
    public static long toastTime = 0L;   // Time of show toast, 0 = not show
    /**
     * Static, so one pressed state covers every view. isPressed reports it, and drawClockIcon uses
     * it to draw the provider icon fully opaque instead of at half alpha.
     */
    public static boolean pressedState = false;

    /**
     * Window title that drawHeader hands to setNewTitle in both of its branches.
     */
    private final static String DefaultTitle = "eWeather HD";

    /**
     * Two-stop array that drawBackground fills with the top and bottom colours. It also acts as
     * the cache key for cachedGradient: a different colour here means the gradient is rebuilt.
     */
    public final int[] backgroundColors = {0xFF33B5E5, 0xFF000000};
    /**
     * Stripe flag for drawTwoColumnRow. 0 means the next row gets the grey band and 1 means it
     * does not. Header and panel methods reset it to 0, so every list starts with a shaded row.
     */
    public int toggleState = 0;
    /**
     * Reused by drawWidget's city-list mode for separator lines: background colour at both ends,
     * text colour in the middle.
     */
    public final int[] headerGradientColors = {0xFF000000, 0xFF33B5E5, 0xFF33B5E5, 0xFF000000};
    /**
     * Set by applyRoundCorners when it pushes the rounded background's top down by a fifth of its
     * height.
     */
    public int topInset = 0;
    /**
     * Set by applyRoundCorners: 0 for an opaque widget, otherwise a quarter of the corner radius
     * plus 1.
     */
    public int roundInset = 0;
    /**
     * When set, this view shows that ForecastView's point forecast. getGalrarelWeatherCity then
     * returns its data, the city index is -1 and drawHeader skips the page-dot grid.
     */
    public ForecastView forecastView = null;
    public final Rect alertRect = new Rect(-1, -1, -1, -1); // cache area to draw alerts
    public final Rect stationRect = new Rect(-1, -1, -1, -1); // cache area to draw stations
    public MapWidgetSettings settings = null; // city list as a data for every forecast window
    /**
     * cache showing city
     */
    public int cityIndex = -1;
    /**
     * Written by drawHeader as the top three text lines of the bounds and returned by
     * getRectHeader.
     */
    public final Rect headerRect = new Rect(-1, -1, -1, -1);
    /**
     * Written by drawClockIcon, including its enlarged margin, and returned by getRectClock.
     */
    public final Rect clockRect = new Rect(-1, -1, -1, -1);
    /**
     * Content area from the latest onDraw, with ForecastLayout's bar height removed. drawHeader
     * places the page dots at its top-left, and drawBackground sizes the full-view gradient from
     * it.
     */
    public final Rect viewRect = new Rect(-1, -1, -1, -1);
    /**
     * Reused every frame by onDraw. boundsRect is shifted by the slide offset, while clipRect
     * keeps the whole view area that is passed to ForecastLayout.draw.
     */
    public final Rect boundsRect = new Rect(-1, -1, -1, -1);
    public final Rect clipRect = new Rect(-1, -1, -1, -1);
    /**
     * Cache for getTextLineHeight; 0 forces a new measurement. Drawing entry points reset it
     * because the paint's text size may have changed since the last call.
     */
    public int textHeight = 0;
    public final RadarBitmapTree textRenderer = new RadarBitmapTree(3, false);
    public final Paint mainPaint = new Paint();
    public final Paint layerPaint = new Paint();
    /**
     * The three days are set together by setDay. drawWidget draws content only when yesterdayDay
     * is non-null and uses it for the date line and the day panel.
     */
    public WeatherDay yesterdayDay = null;
    public WeatherDay todayDay = null;
    public WeatherDay tomorrowDay = null;
    public IconDrawer iconDrawer = new IconDrawer();
    public boolean osmError = false;
    public boolean alertDrawError = false;
    public boolean radarDrawError = false;
    public final Rect alarmIconRect = new Rect();
    public final Rect iconRect = new Rect();
    public final Rect innerRect = new Rect();
    public final Rect outerRect = new Rect();
    public final Paint textPaint = new Paint();
    public final Rect slideRect = new Rect();
    public final Rect slideSourceRect = new Rect();
    public final Rect slideDestRect = new Rect();
    /**
     * Gradient built by drawBackground and reused while both colours, the diagonal flag and the
     * height stay the same.
     */
    public LinearGradient cachedGradient = null;
    public int cachedGradientHeight = 0;
    public boolean cachedGradientFlag = false;
    /**
     * Built from the settings in the constructor. onDraw measures the bottom bar with it and lets
     * it draw last, on top of everything else.
     */
    public ForecastLayout frameRenderer = null;
    /**
     * Last title given to the activity, so setNewTitle calls setTitle only when the text changes.
     */
    public String currentTitle = "";
    public final Rect textBoundsRect = new Rect();
    public final Rect auxRectP = new Rect();
    public final Rect descriptionRect = new Rect();
    public final Rect labelTextBounds = new Rect(0, 0, 0, 0);
    public final Rect valueTextBounds = new Rect(0, 0, 0, 0);
    public final RectF roundRect = new RectF();
    public final RectF cellRectB = new RectF();
    public final RectF cellRectA = new RectF();
    public boolean needsRedraw = true;
    /**
     * Slide state read by onDraw. 4, 6 and 8 move the content horizontally, 5, 7 and 9 vertically,
     * 10 shows the neighbouring page in full, and any other value draws without a slide. Only
     * states 8 and 9 apply the offset, and only those two are stepped by updateSlideAnimation.
     */
    public int animationState = 0;
    /**
     * Pixel offset of the slide in states 8 and 9, clamped in onDraw to one view width or height.
     * Its sign picks the side on which the neighbouring page appears.
     */
    public int slideOffsetX = 0;
    public int slideOffsetY = 0;
    /**
     * Per-frame change of the slide offset; updateSlideAnimation replaces 0 with -4 when the slide
     * runs.
     */
    public int slideSpeedY = 1;
    public int slideSpeedX = 1;
    /**
     * 0 for the in-app view. Any other value except -1 makes isWidget true and selects per-widget
     * settings.
     */
    public int widgetID = 0;
    public int dayOrNowIndex = -1;
    /**
     * Scratch rectangle that drawBarometer fills with the canvas clip.
     */
    public final Rect clipBounds = new Rect(0, 0, 0, 0);

    /**
     * Builds the ForecastLayout from the given settings before storing the settings and the icon
     * drawer. If the layout constructor throws, the exception is dropped and both assignments are
     * skipped, so settings stays null and iconDrawer keeps its default instance.
     */
    public GalrarelView(Context context, MapWidgetSettings settings, IconDrawer iconDrawer) {
        super(context);
        new Rect(-1, -1, -1, -1);
        try {
            frameRenderer = new ForecastLayout(settings);
            this.settings = settings;
            this.iconDrawer = iconDrawer;
        } catch (Exception e) {
        }
    }

    /**
     * Releases the shared transition bitmaps. The canvases and cacheRect are cleared first, so
     * onDraw's null check rebuilds the whole set next time. A recycle error is logged and both
     * bitmap fields are still set to null.
     */
    public static void clearBitmapCache() {
        bitmapCacheCanvas = null;
        secondBitmapCacheCanvas = null;
        cacheRect = null;
        Bitmap bitmap = bitmapCache;
        if (bitmap != null || secondBitmapCache != null) {
            try {
                if (bitmap != null)
                    bitmap.recycle();
                Bitmap secondBitmap = secondBitmapCache;
                if (secondBitmap != null)
                    secondBitmap.recycle();
            } catch (Throwable e) {
                Logger3.error("reset Bitmap Cash", e);
            }
        }
        bitmapCache = null;
        secondBitmapCache = null;
    }

    /**
     * Scales both swipe thresholds; densities outside 0.1 to 100 are ignored. minSwipeSpeed grows
     * with designHeight above 800 (1600 gives 100, anything up to 800 gives 50), and maxSwipeSpeed
     * is 50 per unit of density (density 2 gives 100).
     */
    public static void setDencity(float displayDencity, float designHeight) {
        if (displayDencity > 0.1F && displayDencity < 100.0F) {
            minSwipeSpeed = (int) ((designHeight < 800.0F ? 800.0F : designHeight) * 50.0F / 800.0F);
            maxSwipeSpeed = (int) (displayDencity * 50.0F);
        }
    }

    /**
     * Uses the activity held by GalrarelActivity. Nothing happens when no activity is available or
     * the title is unchanged.
     */
    private void setNewTitle(String title) {
        Activity activity = GalrarelActivity.getStaticThis();
        if (activity != null && title.compareTo(currentTitle) != 0) {
            activity.setTitle(title);
            currentTitle = title;
        }
    }

    public static void setPaused(boolean paused) {
        GalrarelView.paused = paused;
    }

    /**
     * Draws a day's high temperature and, if it fits between x1 and x2, a second value next to it.
     * The second value is the low for daily entries, or the feels-like value for current or hourly
     * entries when the widget shows it. Returns the total pixel width drawn, or 0 for a null day,
     * so callers can place text right after it.
     */
    public static int drawTemperatureValues(Canvas canvas, Paint paint, WeatherDay day, RadarBitmapTree textRenderer,
            int x1, int x2, int y, int widgetID, Paint.Align align) {
        // -1000 is the marker for no second value, checked below. It is an Integer so it can later
        // hold either the low or the feels-like value.
        Integer otherValue = -1000;
        if (day == null) {
            return 0;
        }
        Integer lowValue;
        boolean feelsLike;
        // Daily entries pair with their low. Current and hourly entries pair with feels-like only
        // when the widget's option is on; otherwise they get no second value.
        if (!day.isCurrent && !day.isHourly) {
            lowValue = day.getTempLowDisplay();
            feelsLike = false;
        } else if (day.dataModel.app.isShowFeelsLike(widgetID)) {
            lowValue = day.getFeelsLike();
            feelsLike = true;
        } else {
            lowValue = otherValue;
            feelsLike = false;
        }
        Integer mainValue = day.getTempHighDisplay();
        if (mainValue != lowValue) {
            otherValue = lowValue;
        }
        String mainText = WeatherDay.formatDegrees(mainValue);
        // Widths come from the same text renderer that draws, so the fit test below matches what
        // is actually drawn.
        int width = textRenderer.measureTextWidth(paint, mainText);
        String otherText;
        if (otherValue.intValue() != -1000) {
            otherText = WeatherDay.formatDegrees(otherValue);
            int otherWidth = textRenderer.measureTextWidth(paint, otherText);
            int separatorWidth = textRenderer.measureTextWidth(paint, feelsLike ? "()" : "/");
            // The second value and its separator are kept only if all texts fit; otherwise only
            // the main value is drawn. With 100 pixels available, a 40-pixel high, a 35-pixel low
            // and a 10-pixel '/' add up to 85, so all three fit.
            if (width + otherWidth + separatorWidth <= x2 - x1) {
                width += otherWidth + separatorWidth;
            } else {
                otherText = null;
            }
        } else {
            otherText = null;
        }
        int offset = 0;
        // Centred mode shifts the whole group by half of the unused width: 100 pixels available
        // and 40 drawn gives an offset of 30. LEFT and RIGHT both start at x1.
        if (align == Paint.Align.CENTER) {
            int available = x2 - x1;
            if (width < available) {
                offset = available / 2 - width / 2;
            }
        }
        boolean fahrenheit = day.dataModel.app.fahrenheit;
        int firstWidth;
        // With two values, the high comes first unless the entry is daily and TempLowBeforeHi is
        // on (its default), in which case the low comes first. After the first value is drawn, the
        // variables are rotated so the code below draws the other one to its right.
        if (otherText != null) {
            Integer secondValue;
            String secondText;
            // show Day or night first
            if (mainText.length() > 0 && (feelsLike || !feelsLike && !day.dataModel.app.options.getBoolean("TempLowBeforeHi", true))) {
                secondValue = otherValue;
                secondText = otherText;
            } else {
                secondText = mainText;
                secondValue = mainValue;
                mainValue = otherValue;
                mainText = otherText;
            }
            // Each value is coloured from the widget's temperature colour scale, using Fahrenheit
            // when that unit is set.
            paint.setColor(day.dataModel.app.getTempColor(mainValue.intValue(), widgetID, fahrenheit));
            textRenderer.drawTextWithBounds(canvas, paint, mainText, x1 + offset, x2, y, 0.0F, Paint.Align.LEFT);
            // firstWidth moves the second text to the right of the first. otherText stays non-null
            // only to tell the code below that a separator is needed.
            firstWidth = textRenderer.measureTextWidth(paint, mainText);
            otherText = mainText;
            mainText = secondText;
            mainValue = secondValue;
        } else {
            firstWidth = 0;
        }
        if (mainText.length() > 0) {
            paint.setColor(day.dataModel.app.getTempColor(mainValue.intValue(), widgetID, fahrenheit));
            // The second text gets '(' and ')' around it for a feels-like value, or a leading '/'
            // for a low, so a daily pair reads as the first value, then a slash, then the second
            // value.
            if (otherText != null) {
                if (feelsLike) {
                    mainText = MathUtils.join("(", mainText, ")");
                } else {
                    mainText = "/".concat(mainText);
                }
            }
            textRenderer.drawTextWithBounds(canvas, paint, mainText, x1 + firstWidth + offset, x2, y, 0.0F, Paint.Align.LEFT);
            return textRenderer.measureTextWidth(paint, mainText) + firstWidth;
        }
        // Reached only when the main text is empty; the width of the first value alone is
        // returned.
        return firstWidth;
    }

    public void onViewSized(int w, int h) {
    }

    public void onViewChanged(int w, int h) {
    }

    /**
     * Wrapper that logs any Throwable from drawBarometer, so a chart failure does not stop the
     * rest of the caller's drawing.
     */
    public final void drawBarometerSafe(Canvas canvas, Paint paint, Rect bounds, CityWeatherForecast city, boolean showAxis, boolean showGrid) {
        try {
            drawBarometer(canvas, paint, bounds, city, showAxis, showGrid);
        } catch (Throwable e) {
            Logger3.error("DrawBarometer", e);
        }
    }

    /**
     * Plots pressure as bars or as a joined dot line inside bounds. The data is the 24 history
     * slots plus, for cities with hourly data, up to 24 forecast hours. It edits the caller's
     * bounds in place to reserve rows for the title and labels. Nothing is drawn when bounds are
     * tiny, lie outside the canvas clip, or no valid pressure exists.
     */
    public final void drawBarometer(Canvas canvas, Paint paint, Rect bounds, CityWeatherForecast city, boolean showAxis, boolean showGrid) {
        if (bounds != null && canvas != null && paint != null && bounds.height() > 1 && bounds.width() > 1) {
            System.currentTimeMillis();
            Rect clip = this.clipBounds;
            // Without a clip the whole bounds count as visible; with one, a chart fully outside it
            // is skipped. The same clip is tested again for every point, so marks outside it are
            // not drawn.
            if (!canvas.getClipBounds(clip)) {
                clip.set(bounds);
            } else if (!Rect.intersects(bounds, clip)) {
                return;
            }
            RadarBitmapTree textRenderer = this.textRenderer;
            int textH = textRenderer.measureTextHeight(paint, "T");
            int height = bounds.height();
            int minSize = textH * 6;
            // Axes and labels need more than six text lines in both directions; smaller charts
            // drop them. A grid is drawn only together with axes.
            if (height <= minSize || bounds.width() <= minSize) {
                showAxis = false;
            }
            MapWidgetSettings settings = this.settings;
            int textColor = settings.defaultTextColor;
            if (!showAxis) {
                showGrid = false;
            }
            int topShift;
            if (showAxis) {
                // The BarometerEx option turns the grid on whenever axes are shown.
                if (!showGrid && settings.options.getBoolean("BarometerEx", false)) {
                    showGrid = true;
                }
                // Without the grid the plot moves down by a third of a line. The same topShift
                // later moves every bar left by that amount.
                if (!showGrid) {
                    topShift = textH / 3 + 1;
                    bounds.top += topShift;
                } else {
                    topShift = 0;
                }
                // Reserves one and a half lines at the bottom for the Yesterday, Now and Tomorrow
                // labels and two lines at the top for the title. Each step stops if the remaining
                // area collapses to a pixel or less.
                bounds.bottom -= textH / 2 + textH;
                bounds.top += textH;
                if (bounds.height() <= 1 || bounds.width() <= 1) {
                    return;
                }
                bounds.top += textH;
                if (bounds.height() <= 1 || bounds.width() <= 1) {
                    return;
                }
            } else {
                topShift = 0;
            }
            boolean seaLevel = this.settings.pressureSea;
            int[] history = city.pressureHistory;
            int minp;
            // Lowest pressure over the history entries and, for hourly cities, the next 24 hourly
            // values from the current hour. Entries equal to -1000 are skipped, and -1000 stays
            // the result when nothing valid exists.
            if (history == null || history.length <= 0) {
                minp = -1000;
            } else {
                minp = history[0];
                for (int index = history.length - 1; index > 0; index--) {
                    int value = history[index];
                    if (value != -1000 && (minp == -1000 || minp > value)) {
                        minp = value;
                    }
                }
            }
            // The hourly scan starts at the current hour index and stops after 24 entries or at
            // the end of the list.
            if (city.hasHourly() && city.hours != null) {
                int index = city.getCurrentHourIndex();
                int counter = 0;
                for (; index < city.hours.size(); index++) {
                    WeatherDay hour = (WeatherDay) city.hours.get(index);
                    if (++counter > 24) {
                        break;
                    }
                    int value = hour.pressure;
                    if (value != -1000 && (minp == -1000 || value < minp)) {
                        minp = value;
                    }
                }
            }
            // Highest pressure, gathered from the same history and hourly entries as the lowest.
            int[] historyMax = city.pressureHistory;
            int maxp;
            if (historyMax == null || historyMax.length <= 0) {
                maxp = -1000;
            } else {
                maxp = historyMax[0];
                for (int index = historyMax.length - 1; index > 0; index--) {
                    int value = historyMax[index];
                    if (value != -1000 && (maxp == -1000 || maxp < value)) {
                        maxp = value;
                    }
                }
            }
            if (city.hasHourly() && city.hours != null) {
                int index = city.getCurrentHourIndex();
                int counter = 0;
                for (; index < city.hours.size(); index++) {
                    WeatherDay hour = (WeatherDay) city.hours.get(index);
                    if (++counter > 24) {
                        break;
                    }
                    int value = hour.pressure;
                    if (value != -1000 && value > maxp) {
                        maxp = value;
                    }
                }
            }
            boolean manyDays = city.hasHourly();
            // The vertical scale spans at least 20 units, centred on the data's midpoint. With min
            // 1005 and max 1015: range 10, scale 20, middle 1010, base 1000. With a chartHeight of
            // 100, the max then plots 75 pixels and the min 25 pixels above the bottom.
            if (minp != -1000 && maxp != -1000) {
                int prange = maxp - minp;
                int scaleRange;
                if (prange < 1) {
                    scaleRange = 1;
                } else {
                    scaleRange = prange;
                }
                // A swing of more than 7 units across the shown period switches the chart to the
                // alert colour.
                boolean pressureAlert = prange > 7;
                paint.setStyle(Paint.Style.FILL);
                int middle = (maxp + minp) / 2;
                if (scaleRange < 20) {
                    scaleRange = 20;
                }
                int base = middle - scaleRange / 2;
                int chartHeight = bounds.height();
                // With axes, two lines of the area hold the title above the highest point, so the
                // scale uses only the rest.
                if (showAxis) {
                    chartHeight -= textH * 2;
                }
                int bottomY = bounds.bottom - 1;
                int maxOffset = (maxp - base) * chartHeight / scaleRange;
                int maxY = bottomY - maxOffset;
                int chartWidth;
                int count;
                if (showAxis) {
                    paint.setColor(textColor);
                    String title;
                    // Title text depends on sea-level mode and on whether a forecast half is
                    // shown; the pressure unit name is appended after a comma.
                    if (manyDays) {
                        StringBuilder builder = new StringBuilder();
                        int titleId = this.settings.pressureSea ? R.string.id_pressure_sea_for_last__next24h
                                : R.string.id_pressure_for_last_next_24h_0_0_423;
                        CommonHelpers.appendResource(MapWidgetSettings.resources, titleId, builder, ", ");
                        title = builder.append(MapWidgetSettings.getPressureUnitName(this.settings.pressureUnit)).toString();
                    } else {
                        StringBuilder builder = new StringBuilder();
                        int titleId = this.settings.pressureSea ? R.string.id_pressure_sea_for_last_24h
                                : R.string.id_pressure_for_last_24h_0_0_423;
                        CommonHelpers.appendResource(MapWidgetSettings.resources, titleId, builder, ", ");
                        title = builder.append(MapWidgetSettings.getPressureUnitName(this.settings.pressureUnit)).toString();
                    }
                    // The title is centred just above the highest plotted point.
                    this.textRenderer.drawAlignedText(canvas, paint, title, bounds.left, bounds.right, maxY, -2.0F, Paint.Align.CENTER, textH);
                    float minValue = minp;
                    String minText = this.settings.formatPressure(minValue).concat("");
                    float maxValue = maxp;
                    String maxText = this.settings.formatPressure(maxValue).concat("");
                    // Label width is the wider of the min and max texts plus one pixel. It sets
                    // how many bars fit across and the left margin used for axis labels.
                    int labelWidth = textRenderer.measureTextWidth(paint, minText);
                    int maxWidth = textRenderer.measureTextWidth(paint, maxText);
                    if (labelWidth <= maxWidth) {
                        labelWidth = maxWidth;
                    }
                    if (++labelWidth < 1) {
                        labelWidth = 1;
                    }
                    // Bar count is how many labels fit across, capped at 24. With hourly data an
                    // odd count above 2 is reduced by one, so past and future halves match: 301
                    // pixels over 43-pixel labels gives 7, cut to 6.
                    count = bounds.width() / labelWidth;
                    if (24 <= count) {
                        count = 24;
                    }
                    if (manyDays && count > 2 && count % 2 == 1) {
                        count--;
                    }
                    if (count < 1) {
                        count = 1;
                    }
                    // Masking with 0x80ffffff keeps only the top alpha bit, so an opaque text
                    // colour becomes half transparent for axis lines and labels.
                    int axisColor = textColor & 0x80ffffff;
                    paint.setColor(axisColor);
                    // Grid mode uses one point per hour: 24 history points, or 48 when the next 24
                    // hours are added.
                    if (showGrid) {
                        if (manyDays) {
                            count = 48;
                        } else {
                            count = 24;
                        }
                        int maxLineY = bounds.bottom - 1 - maxOffset;
                        this.textRenderer.drawAlignedText(canvas, paint, maxText, bounds.left, bounds.right, maxLineY, 0.0F, Paint.Align.LEFT, textH);
                        int tickX = bounds.left + labelWidth;
                        float maxLineF = maxLineY;
                        canvas.drawLine(tickX - 1, maxLineF, tickX, maxLineF, paint);
                        // Min and max get labels at the left, a short tick and a full-width grid
                        // line, all placed with the same scale as the points.
                        int minLineY = bounds.bottom - 1 - (minp - base) * chartHeight / scaleRange;
                        this.textRenderer.drawAlignedText(canvas, paint, minText, bounds.left, bounds.right, minLineY, 1.0F, Paint.Align.LEFT, textH);
                        int minTickX = bounds.left + labelWidth;
                        float minLineF = minLineY;
                        canvas.drawLine(minTickX - 1, minLineF, minTickX, minLineF, paint);
                        int gridColor = textColor & 0x40ffffff;
                        paint.setColor(gridColor);
                        canvas.drawLine(bounds.left + labelWidth, minLineF, bounds.right, minLineF, paint);
                        canvas.drawLine(bounds.left + labelWidth, maxLineF, bounds.right, maxLineF, paint);
                        // Intermediate grid lines are kept at least one and a half text lines plus
                        // 3 pixels apart. steps is how many such gaps fit between the min and max
                        // lines, and step rounds prange divided by steps up to a whole unit, with
                        // a minimum of 1.
                        float steps = (float) (minLineY - maxLineY) / (textH / 2 + textH + 3);
                        if (steps > 1.0F) {
                            float step = (prange + steps - 1.0F) / steps;
                            if (step < 1.0F) {
                                step = 1.0F;
                            }
                            for (float value = minValue + step; value < maxValue - step / 2.0F; value += step) {
                                int lineY = (int) (bounds.bottom - 1 - (value - base) * chartHeight / scaleRange);
                                paint.setColor(axisColor);
                                String valueText = this.settings.formatPressure((int) (value + 0.5F)).concat(" ");
                                // A label whose text equals the previous label or the max label is
                                // skipped, so rounding prints no duplicates. minText tracks the
                                // last label drawn.
                                if (valueText.compareTo(minText) != 0 && valueText.compareTo(maxText) != 0) {
                                    this.textRenderer.drawAlignedText(canvas, paint, valueText, bounds.left, bounds.right, lineY, 0.5F, Paint.Align.LEFT, textH);
                                    int lineTickX = bounds.left + labelWidth;
                                    float lineF = lineY;
                                    canvas.drawLine(lineTickX - 1, lineF, lineTickX, lineF, paint);
                                    paint.setColor(gridColor);
                                    canvas.drawLine(bounds.left + labelWidth, lineF, bounds.right, lineF, paint);
                                    minText = valueText;
                                }
                            }
                        }
                        // axis with arrows
                        paint.setColor(axisColor);
                        // The vertical axis runs from the bottom to one line above the highest
                        // point and ends in a two-line arrowhead. The horizontal axis runs along
                        // the bottom to the right edge and ends in its own arrowhead.
                        float axisX = bounds.left + labelWidth;
                        float axisBottom = bounds.bottom;
                        int arrowY = maxY - textH;
                        float arrowTop = arrowY;
                        canvas.drawLine(axisX, axisBottom, axisX, arrowTop, paint);
                        int arrowX = bounds.left + labelWidth;
                        float arrowBottom = arrowY + 1;
                        canvas.drawLine(arrowX, arrowTop, arrowX - 1, arrowBottom, paint);
                        int arrowX2 = bounds.left + labelWidth;
                        canvas.drawLine(arrowX2, arrowTop, arrowX2 + 1, arrowBottom, paint);
                        float baseX = bounds.left + labelWidth;
                        float baseY = bounds.bottom;
                        canvas.drawLine(baseX, baseY, bounds.right, baseY, paint);
                        int right = bounds.right;
                        int bottom = bounds.bottom;
                        canvas.drawLine(right - 1, bottom - 1, right, bottom, paint);
                        int right2 = bounds.right;
                        int bottom2 = bounds.bottom;
                        canvas.drawLine(right2 - 1, bottom2 + 1, right2, bottom2, paint);
                        int left = bounds.left;
                        // After the axes, the plot area starts one pixel right of the vertical
                        // axis.
                        labelWidth++;
                        bounds.left = labelWidth + left;
                        chartWidth = bounds.width();
                    } else {
                        // Without a grid the chart width is trimmed to a multiple of count and
                        // centred, so every bar has the same whole-pixel width. A 301-pixel area
                        // with 6 bars becomes 300 wide, from 0 to 300.
                        chartWidth = bounds.width() / count * count;
                        bounds.right = (bounds.left = (bounds.right + bounds.left) / 2 - chartWidth / 2) + chartWidth;
                    }
                    paint.setColor(axisColor);
                    // Time labels under the chart: Now is centred when a forecast half exists,
                    // otherwise right-aligned. Yesterday fills the space left of Now, and Tomorrow
                    // fills the space to its right.
                    String nowText = MapWidgetSettings.resources.getString(R.string.id_Now_0_0_104);
                    int nowWidth = textRenderer.measureTextWidth(paint, nowText);
                    Paint.Align nowAlign = manyDays ? Paint.Align.CENTER : Paint.Align.RIGHT;
                    this.textRenderer.drawAlignedText(canvas, paint, nowText, bounds.left, bounds.right, bounds.bottom + 2, 1.0F, nowAlign, textH);
                    String yesterdayText = MapWidgetSettings.resources.getString(R.string.id_Yesterday_0_0_376);
                    int left = bounds.left;
                    int right = bounds.right;
                    long yesterdayRight = manyDays ? (left + right) / 2 - nowWidth / 2 : right - nowWidth;
                    this.textRenderer.drawAlignedText(canvas, paint, yesterdayText, left, yesterdayRight, bounds.bottom + 2, 1.0F, Paint.Align.LEFT, textH);
                    if (manyDays) {
                        String tomorrowText = MapWidgetSettings.resources.getString(R.string.id_Tomorrow_0_0_197);
                        int center = (bounds.left + bounds.right) / 2;
                        this.textRenderer.drawAlignedText(canvas, paint, tomorrowText, nowWidth / 2 + center, bounds.right, bounds.bottom + 2, 1.0F, Paint.Align.RIGHT, textH);
                    }
                } else {
                    // Without axes there are at most 24 bars and never more than one per pixel,
                    // with the same even-count rule for hourly data. A zero-width area draws
                    // nothing.
                    int maxCount;
                    if (bounds.width() < 24) {
                        maxCount = bounds.width();
                    } else {
                        maxCount = 24;
                    }
                    count = manyDays && maxCount > 2 && maxCount % 2 == 1 ? maxCount - 1 : maxCount;
                    if (count <= 0) {
                        return;
                    }
                    chartWidth = bounds.width() / count * count;
                    bounds.right = (bounds.left = (bounds.right + bounds.left) / 2 - chartWidth / 2) + chartWidth;
                }
                int widgetID = getWidgetID();
                // Line and dot colour come from the widget's settings; the fill uses the same
                // colour at alpha 204.
                int borderColor = pressureAlert ? this.settings.getIndexedInt(widgetID, 0xFFCC0000, "BarometerColorAlert")
                        : this.settings.getIndexedInt(widgetID, 0xFF0099CC, "BarometerColor");
                int backColor = Color.argb(204, Color.red(borderColor), Color.green(borderColor), Color.blue(borderColor));
                // defaultP starts as the first valid history value among the first count slots.
                // Later it follows the last plotted value, so a missing slot repeats its neighbour
                // instead of leaving a gap.
                int firstIndex = 0;
                int defaultP;
                while (true) {
                    if (firstIndex >= count) {
                        defaultP = -1000;
                        break;
                    }
                    int[] values = city.pressureHistory;
                    if (values == null || firstIndex < 0 || firstIndex >= values.length) {
                        defaultP = -1000;
                    } else {
                        defaultP = values[firstIndex];
                    }
                    if (defaultP != -1000) {
                        break;
                    }
                    firstIndex++;
                }
                // With hourly data, half of the bars show history and half show the forecast.
                int pastCount;
                if (manyDays) {
                    pastCount = count / 2;
                } else {
                    pastCount = count;
                }
                int currentHour = city.getCurrentHourIndex();
                // Dot size, line thickness and dash height in pixels: 4 dp, never less than 1.
                int sizeOfCenter = this.settings.dpToPx(4);
                if (sizeOfCenter < 1) {
                    sizeOfCenter = 1;
                }
                WeatherDay currentDay = city.currentDay;
                int seaDelta;
                if (currentDay != null) {
                    seaDelta = currentDay.pressure.intValue() > 0 && currentDay.pressure.intValue() > 0
                            ? currentDay.pressure.intValue() - currentDay.pressure.intValue() : 0;
                } else {
                    seaDelta = 0;
                }
                int historyDelta;
                if (seaLevel) {
                    historyDelta = seaDelta;
                } else {
                    historyDelta = 0;
                }
                float nowX = -1.0F;
                float prevX = -1.0F;
                int nowY = -1;
                int prevY = -1;
                // Bars are laid out right to left from rightX. Without hourly data, bar 0 sits at
                // the right edge. With it, history bars start at the middle and go left, while
                // forecast bars run from the middle to the right edge; bar count/2 is the one at
                // the middle.
                for (int bar = 0; bar < count; bar++) {
                    boolean tomorrow = manyDays && bar >= count / 2;
                    boolean atNow = manyDays && bar == count / 2;
                    int shift;
                    int index;
                    if (manyDays && !tomorrow) {
                        index = bar;
                        shift = count / 2;
                    } else {
                        index = bar;
                        shift = 0;
                    }
                    int p;
                    // When there are fewer than 24 history bars, each bar averages its share of
                    // the 24 history entries, ignoring -1000 values. With 6 history bars, bar 2
                    // averages entries 8 to 11. With 24 or more bars, each bar reads a single
                    // entry.
                    if (!tomorrow) {
                        if (24 > pastCount) {
                            int from = index * 24 / pastCount;
                            index++;
                            int to = index * 24 / pastCount;
                            if (to <= from) {
                                to = from + 1;
                            }
                            int found = 0;
                            int sum = 0;
                            for (; from < to; from++) {
                                int[] values = city.pressureHistory;
                                int value;
                                if (values != null && from >= 0 && from < values.length) {
                                    value = values[from];
                                } else {
                                    value = -1000;
                                }
                                if (value != -1000) {
                                    found++;
                                    sum = value + historyDelta + sum;
                                }
                            }
                            p = found > 0 ? sum / found : -1000;
                        } else {
                            int[] values = city.pressureHistory;
                            if (values == null || index < 0 || index >= values.length) {
                                p = -1000;
                            } else {
                                p = values[index];
                            }
                            if (p != -1000) {
                                p += historyDelta;
                            }
                        }
                    } else {
                        // Forecast bars sample the hourly list every 48/count hours from the
                        // current hour: with count 24, bar 12 is the current hour and bar 13 is
                        // two hours later. shift mirrors the bar index, so these bars run from the
                        // middle toward the right.
                        int hourOffset = (bar - count / 2) * 48 / count;
                        shift = count - bar - 1 - bar;
                        WeatherDay hour = city.getHour(hourOffset + currentHour);
                        if (hour != null) {
                            if (seaLevel) {
                                if (hour.pressure.intValue() < 0 && hour.pressure.intValue() > 0) {
                                    p = hour.pressure.intValue() + seaDelta;
                                } else {
                                    p = hour.pressure;
                                }
                            } else if (hour.pressure.intValue() <= 0 && hour.pressure.intValue() > 0) {
                                p = hour.pressure.intValue() - seaDelta;
                            } else {
                                p = hour.pressure;
                            }
                        } else {
                            p = 0;
                        }
                    }
                    // A value of zero or below is replaced by defaultP. If no valid history value
                    // was found, that fallback is -1000 and the bar is skipped.
                    if (p <= 0) {
                        p = defaultP;
                    }
                    if (p > 0) {
                        int bottom = bounds.bottom;
                        // y uses the same scale as the labels and is clamped so a value below the
                        // base does not draw under the chart.
                        int pointY = bottom - 1 - (p - base) * chartHeight / scaleRange;
                        if (pointY > bottom) {
                            pointY = bottom;
                        }
                        // rightX is the right edge moved left by topShift. With chartWidth 300 and
                        // count 6 each column is 50 pixels wide: without hourly data, bar 1 spans
                        // from 100 to 50 pixels left of rightX.
                        int rightX = bounds.right - topShift + 1;
                        int offset = (bar + shift) * chartWidth;
                        int drCenter = rightX - offset / count;
                        int drRight = rightX - (bar + 1 + shift) * chartWidth / count;
                        // Grid mode draws a dot per point, joined by thick lines. At the middle
                        // bar the previous point is reset to the point of bar 0, which sits next
                        // to the middle. The forecast line therefore starts there and not from the
                        // leftmost history point.
                        if (showGrid) {
                            float drCenterF = rightX - (float) offset / count;
                            if (atNow) {
                                prevX = nowX;
                                prevY = nowY;
                            }
                            // Points outside the clip, widened by the dot size, are not drawn, but
                            // their position still becomes the start of the next segment.
                            if (clip.left - sizeOfCenter <= drCenterF && clip.right + sizeOfCenter >= drCenterF && clip.top - sizeOfCenter <= pointY
                                    && clip.bottom + sizeOfCenter >= pointY) {
                                if (prevY >= 0) {
                                    paint.setColor(backColor);
                                    paint.setStrokeWidth(sizeOfCenter);
                                    canvas.drawLine(prevX, prevY, drCenterF, pointY, paint);
                                }
                                paint.setStrokeWidth(0.0F);
                                paint.setColor(borderColor);
                                canvas.drawCircle(drCenterF, pointY, sizeOfCenter / 2.0F, paint);
                            }
                            if (bar == 0) {
                                nowX = drCenterF;
                                nowY = pointY;
                            }
                            prevX = drCenterF;
                            defaultP = p;
                            prevY = pointY;
                        } else {
                            // Bar style depends on bar width. Wider than the dot size gives a
                            // column of dashes with an optional value label. Wider than 1 pixel
                            // gives a solid column on every second bar. Otherwise a 2-pixel line
                            // is drawn on every fourth bar.
                            int barSize = drCenter - drRight;
                            if (barSize > sizeOfCenter) {
                                // draw point
                                drRight++;
                                if (clip.left <= drCenter && clip.right >= drRight && clip.top <= bottom) {
                                    int clipBottom = clip.bottom;
                                    int labelTop = pointY - textH;
                                    if (clipBottom >= labelTop) {
                                        paint.setColor(backColor);
                                        // Dashes are laid from the bottom up every sizeOfCenter
                                        // pixels, each half that tall, stopping at the value's
                                        // height.
                                        for (int lineY = bounds.bottom - 1; lineY > pointY; lineY -= sizeOfCenter) {
                                            if (clip.top <= lineY) {
                                                float clipBottomF = clip.bottom;
                                                float lineF = lineY;
                                                float lineTop = lineF - sizeOfCenter / 2.0F;
                                                if (clipBottomF >= lineTop) {
                                                    canvas.drawRect(drRight, lineTop, drCenter, lineF, paint);
                                                }
                                            }
                                        }
                                        // Values are printed above bars only with axes and without
                                        // a grid; the text may spread up to one chart width to
                                        // either side of its bar.
                                        if (showAxis && !showGrid && clip.top <= pointY && clip.bottom >= labelTop) {
                                            String valueText = this.settings.formatPressure(p);
                                            long textLeft = drRight - bounds.width();
                                            long textRight = bounds.width() + drCenter;
                                            this.textRenderer.drawAlignedText(canvas, paint, valueText, textLeft, textRight, pointY, -0.5F, Paint.Align.CENTER, textH);
                                        }
                                    }
                                }
                            } else if (barSize > 1) {
                                paint.setColor(backColor);
                                if (bar % 2 == 0) {
                                    canvas.drawRect(drRight, pointY, drCenter, bounds.bottom - 1, paint);
                                }
                            } else {
                                paint.setColor(backColor);
                                if (bar % 4 == 0) {
                                    float lineX = drRight;
                                    float lineTop = pointY;
                                    canvas.drawLine(lineX, lineTop, lineX, bounds.bottom - 1, paint);
                                    drRight--;
                                    float lineX2 = drRight;
                                    canvas.drawLine(lineX2, lineTop, lineX2, bounds.bottom - 1, paint);
                                }
                            }
                            defaultP = p;
                        }
                    }
                }
                // With a forecast half, a vertical line marks the middle, where now is; the grid
                // adds quarter and eighth lines. Without hourly data, the grid gets a half line
                // and two quarter lines.
                if (manyDays) {
                    int st = bounds.right - topShift + 1 - count / 2 * chartWidth / count;
                    paint.setColor(this.settings.defaultTextColor & 0x80ffffff);
                    float nowLineX = st + 1;
                    float lineBottom = bounds.bottom - 1;
                    float lineTop = maxY;
                    canvas.drawLine(nowLineX, lineBottom, nowLineX, lineTop, paint);
                    if (showGrid) {
                        paint.setColor(0x60ffffff & this.settings.defaultTextColor);
                        int rightX = bounds.right - topShift + 1;
                        int quarter = count / 4;
                        float x1 = rightX - quarter * chartWidth / count + 1;
                        canvas.drawLine(x1, bounds.bottom - 1, x1, lineTop, paint);
                        float x3 = bounds.right - topShift + 1 - quarter * 3 * chartWidth / count + 1;
                        canvas.drawLine(x3, bounds.bottom - 1, x3, lineTop, paint);
                        paint.setColor(this.settings.defaultTextColor & 0x40ffffff);
                        int rightX8 = bounds.right - topShift + 1;
                        int eighth = count / 8;
                        float e1 = rightX8 - eighth * chartWidth / count + 1;
                        canvas.drawLine(e1, bounds.bottom - 1, e1, lineTop, paint);
                        float e3 = bounds.right - topShift + 1 - eighth * 3 * chartWidth / count + 1;
                        canvas.drawLine(e3, bounds.bottom - 1, e3, lineTop, paint);
                        float e5 = bounds.right - topShift + 1 - eighth * 5 * chartWidth / count + 1;
                        canvas.drawLine(e5, bounds.bottom - 1, e5, lineTop, paint);
                        float e7 = bounds.right - topShift + 1 - eighth * 7 * chartWidth / count + 1;
                        canvas.drawLine(e7, bounds.bottom - 1, e7, lineTop, paint);
                    }
                } else if (showGrid) {
                    paint.setColor(0x60ffffff & this.settings.defaultTextColor);
                    float halfX = bounds.right - topShift + 1 - count / 2 * chartWidth / count + 1;
                    float lineBottom = bounds.bottom - 1;
                    float lineTop = maxY;
                    canvas.drawLine(halfX, lineBottom, halfX, lineTop, paint);
                    paint.setColor(this.settings.defaultTextColor & 0x40ffffff);
                    int rightX = bounds.right - topShift + 1;
                    int quarter = count / 4;
                    float x1 = rightX - quarter * chartWidth / count + 1;
                    canvas.drawLine(x1, bounds.bottom - 1, x1, lineTop, paint);
                    float x3 = bounds.right - topShift + 1 - quarter * 3 * chartWidth / count + 1;
                    canvas.drawLine(x3, bounds.bottom - 1, x3, lineTop, paint);
                }
                paint.setColor(textColor);
                return;
            }
        }
    }

    /**
     * Places clockRect, a square three text lines wide, at the top-right of bounds. It draws the
     * data-provider icon there when a city exists and WeatherState.state is neither 0 nor 1. The
     * square is then grown by one text line on every side, and that larger area is what
     * getRectClock returns.
     */
    public final void drawClockIcon(Canvas canvas, Paint paint, Rect bounds) {
        int state = 0;
        toggleState = 0;
        int txH = getTextLineHeight(paint);
        int h = getTextLineHeight(paint) * 3 / 2;
        int size = (h < 1 ? 1 : h) * 2;
        int right = bounds.right;
        int top = bounds.top;
        Rect clock = this.clockRect;
        clock.set(right - size - 1, top + 1, right - 1, top + size + 1);
        if (settings.getCurrentCity() != null) {
            int weatherState = WeatherState.state;
            if (weatherState != 0 && weatherState != 1) {
                // The pressed state draws the icon fully opaque, otherwise at half alpha. Provider
                // type 1 selects one icon and any other type the other.
                paint.setColor(pressedState ? 0xFFFFFFFF : 0x80FFFFFF);
                Resources resources = MapWidgetSettings.resources;
                CityWeatherForecast city = settings.getCurrentCity();
                int icon = (city != null ? city.getProviderType() : state) == 1 ? R.drawable.forecaicon20x2x
                        : R.drawable.wsiicon20_2x;
                iconDrawer.drawIconResource(resources, icon, canvas, this.clockRect, paint);
                paint.setColor(0xFFFFFFFF);
            }
        }
        clock.left -= txH;
        clock.top -= txH;
        clock.right += txH;
        clock.bottom += txH;
    }

    /**
     * Draws the city title and a status line, or a fading toast in their place, then moves
     * bounds.top below them. Without a forecastView it also paints a grid of dots at the view's
     * top-left. The grid has one row per location group and three columns, and the selected group
     * and screen are marked in white. Text size and colour are restored at the end.
     */
    public final void drawHeader(Canvas canvas, Paint paint, Rect bounds, CityWeatherForecast mWeatherCity) {
        MapWidgetSettings list = this.settings;
        if (list == null) {
            return;
        }
        textHeight = 0;
        toggleState = 0;
        String title = mWeatherCity != null ? mWeatherCity.cityName : "";
        int color = list.getColorForSetting(3, 0);
        paint.setColor(color);
        int wm = getTextLineHeight(paint);
        int headerSize = wm * 3;
        this.headerRect.set(bounds.left, bounds.top, bounds.right, bounds.top + headerSize);
        int margin;
        // Text runs between margin from the left and margin plus headerSize from the right. Under
        // nine lines of width, the margin is a quarter of the width instead of three lines.
        if (wm * 9 > bounds.width()) {
            margin = bounds.width() / 4;
        } else {
            margin = headerSize;
        }
        int toastState = getToastState();
        int halfLine = wm / 2;
        int textY = bounds.top + halfLine;
        int nextY;
        // A toast replaces both text lines and is drawn at one and a half times the clock text
        // size. Its alpha comes from getToastState and falls from 255 to 0 over two seconds.
        if (toastState > 0) {
            paint.setTextSize(this.settings.getClockSize(true) * 3 / 2);
            paint.setColor(Color.argb(toastState, Color.red(color), Color.green(color), Color.blue(color)));
            textRenderer.drawAlignedText(canvas, paint, GalrarelView.toastText, bounds.left + margin, bounds.right - margin - headerSize,
                    textY, 1.0F, Paint.Align.CENTER, headerSize / 2);
            setNewTitle(DefaultTitle);
            int step = wm + halfLine;
            nextY = textY + step + step;
        } else {
            setNewTitle(DefaultTitle);
            textRenderer.drawAlignedText(canvas, paint, title, bounds.left + margin, bounds.right - margin - headerSize, textY, 1.0F,
                    Paint.Align.CENTER, wm);
            int step = wm + halfLine;
            int statusY = textY + step;
            int type = WeatherState.state;
            String status;
            // For states other than 0, 1, 3, 6 and 7, the status shows one of three texts: an Add
            // City prompt in red when no city is set, the city's error text for state 5, or its
            // update text. An update time of 0 with a stored error shows the error in red instead.
            // The remaining states show the state text, plus the update text once the city has
            // been updated.
            if (type != 0 && type != 1 && type != 3 && type != 6 && type != 7) {
                if (mWeatherCity == null) {
                    paint.setColor(Color.argb(255, 255, 0, 0));
                    StringBuilder sb = new StringBuilder(" ");
                    status = CommonHelpers.appendResourceString(MapWidgetSettings.resources, R.string.id_Add_City_0_105_32779, sb);
                } else if (type == 5) {
                    paint.setColor(Color.argb(255, 255, 0, 0));
                    status = mWeatherCity.getErrorText();
                } else {
                    status = mWeatherCity.getUpdateText();
                    paint.setColor(Color.argb(128, Color.red(color), Color.green(color), Color.blue(color)));
                    if (mWeatherCity.updateTime == 0L && mWeatherCity.getErrorText().length() > 0) {
                        status = mWeatherCity.getErrorText();
                        paint.setColor(Color.argb(255, 255, 0, 0));
                    }
                }
            } else {
                paint.setColor(Color.argb(128, Color.red(color), Color.green(color), Color.blue(color)));
                status = WeatherState.getStateText(this.settings);
                if (mWeatherCity != null && mWeatherCity.updateTime != 0L) {
                    status = StringUtils.newBuilder(status, ". ").append(mWeatherCity.getUpdateText()).toString();
                }
            }
            textRenderer.drawAlignedText(canvas, paint, status, bounds.left + margin, bounds.right - margin - headerSize, statusY, 1.0F,
                    Paint.Align.CENTER, wm);
            nextY = statusY + step;
        }
        bounds.top = nextY;
        // Rows count groups of consecutive cities at the same location, comparing each city with
        // the next and the last with the first. Cities A, A, B give 2 rows: the A-A pair is
        // skipped while A-B and B-A each count. Lists under three cities use their size directly.
        if (forecastView == null) {
            MapWidgetSettings cityList = this.settings;
            if (cityList != null) {
                int startsCount;
                if (cityList.cities.size() < 3) {
                    startsCount = cityList.cities.size();
                } else {
                    int index = 0;
                    startsCount = 0;
                    while (index < cityList.cities.size()) {
                        CityWeatherForecast current = cityList.getCity(index);
                        index++;
                        if (current.isSameLocation(cityList.getCity(index >= cityList.cities.size() ? 0 : index))) {
                            continue;
                        }
                        startsCount++;
                    }
                }
                if (startsCount > 0) {
                    int dotsSize = getTextLineHeight(paint) * 3;
                    float size = dotsSize;
                    // The dot radius is the smaller of size/16 and the space per row. With size 48
                    // and 2 rows that is the smaller of 3 and 8, so 3.
                    float minRadius = size / 16.0F;
                    float radius = size / ((startsCount + 1) * 2.0F);
                    if (!(radius < minRadius)) {
                        radius = minRadius;
                    }
                    paint.setColor(0xFF404040);
                    paint.setStyle(Paint.Style.FILL);
                    MapWidgetSettings cities = this.settings;
                    // mobiles is the selected city's group row, counted with the same neighbour
                    // rule over the cities before it.
                    int selectedIndex = getGalrarelWeatherCityIndex();
                    int mobiles;
                    if (cities.cities.size() < 3) {
                        mobiles = selectedIndex;
                    } else {
                        int index = 0;
                        mobiles = 0;
                        while (index < cities.cities.size() && index < selectedIndex) {
                            CityWeatherForecast current = cities.getCity(index);
                            index++;
                            if (current.isSameLocation(cities.getCity(index >= cities.cities.size() ? 0 : index))) {
                                continue;
                            }
                            mobiles++;
                        }
                    }
                    int screenIndex = this.settings.getScreenIndex() - 1;
                    Rect view = this.viewRect;
                    int xx = view.left;
                    int yy = view.top;
                    int hh = yy + dotsSize;
                    // Three columns at size/4 spacing, 12, 24 and 36 pixels for size 48.
                    // Single-screen mode draws only the middle column and marks that one. Radii
                    // under 1.5 pixels are drawn as vertical lines instead of dots.
                    for (int column = 0; column < 3; column++) {
                        if (this.settings.isSingleScreenMode()) {
                            if (column != 1) {
                                screenIndex = 1;
                                continue;
                            }
                            screenIndex = 1;
                        }
                        float dx = (column + 1.0F) * size / 4.0F;
                        if (radius >= 1.5) {
                            for (int row = 0; row < startsCount; row++) {
                                canvas.drawCircle(xx + dx + 0.5F, yy + (row + 1.0F) * size / (startsCount + 1.0F) + 0.5F, radius,
                                        paint);
                            }
                        } else {
                            canvas.drawLine(dx, yy, dx, hh, paint);
                        }
                    }
                    // The marker is one pixel larger than the dots, at the column of the screen
                    // index and the row of the selected group.
                    if (mobiles >= 0 && screenIndex >= 0) {
                        paint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(xx + (screenIndex + 1.0F) * size / 4.0F + 0.5F,
                                yy + (mobiles + 1.0F) * size / (startsCount + 1.0F) + 0.5F, radius + 1.0F, paint);
                    }
                }
            }
        }
        // Restores the normal text size, which the toast branch enlarged.
        paint.setTextSize(this.settings.getClockSize(true));
        paint.setColor(color);
    }

    /**
     * Draws a day panel and returns its height in pixels. With hourlyForecasts set it uses
     * icon-cell layouts: an inline one for hourly entries, drawExtendedForecast for current
     * conditions and drawCompactForecast for daily ones. If that flag is off, or the layout
     * returns 0, it falls back to a list of label and value rows. That list also stores the alert
     * and station row areas in alertRect and stationRect.
     */
    public final int drawDayContent(Canvas canvas, Paint paint, Rect bounds, WeatherDay day, CityWeatherForecast city,
            boolean hourlyForecasts, boolean drawImage, boolean fromListCity) {
        textHeight = 0;
        Rect station = this.stationRect;
        station.set(0, 0, 0, 0);
        Rect alert = this.alertRect;
        int contentHeight;
        if (hourlyForecasts) {
            if (day.isHourly) {
                if (bounds != null && canvas != null && bounds.width() >= 10 && bounds.height() >= 10) {
                    int textColor = this.settings.defaultTextColor;
                    if (isWidget()) {
                        textColor = this.settings.getWidgetTextColor(getWidgetID());
                    }
                    int alertColor = this.settings.getColorForSetting(12, getWidgetID());
                    int yy = bounds.top;
                    textHeight = 0;
                    int wm = getTextLineHeight(paint);
                    Rect r = new Rect();
                    String alertStr;
                    if (this.settings.showAlertText()) {
                        alertStr = day.getAlertText();
                    } else {
                        alertStr = "";
                    }
                    String pAlert = day.getForecastSummary();
                    // Rows are five text lines apart when drawImage is set and a twenty-line base
                    // fits, plus one five-line slot each for alert text and for a summary or Kp
                    // index. Otherwise they are four lines apart. With wm 10, no alert and no
                    // summary, a 220-pixel area gets 50 and a 180-pixel one gets 40.
                    int bigStep = wm * 5;
                    int step = wm * 20 + (alertStr.length() > 0 ? bigStep : 0)
                            + (pAlert.length() <= 0 && !day.hasKpIndex() ? 0 : bigStep) > bounds.height() || !drawImage
                            ? wm * 4 : bigStep;
                    int cellH = wm * 3;
                    r.set(bounds.left, yy, bounds.right, yy + cellH);
                    Integer tMax = day.getTempDisplay();
                    boolean fahrenheit = this.settings.fahrenheit;
                    drawIconCell(canvas, paint, r, 0, MapWidgetSettings.resources.getString(R.string.id_Temperature_0_0_396), "",
                            day.formatTempWithUnit(tMax), day.getDescription(), textColor,
                            this.settings.getTempColor(tMax, getWidgetID(), fahrenheit), textColor, day, false);
                    int rowY = yy + step;
                    // Each further row is drawn only when drawing into an image or when another
                    // full step still fits above the bottom; the rows below use the same test.
                    if (drawImage || rowY + step < bounds.bottom) {
                        int left = bounds.left;
                        int middle = (bounds.right + left) / 2;
                        int rowBottom = rowY + cellH;
                        r.set(left, rowY, middle, rowBottom);
                        int windIcon = day.getWindIcon();
                        drawIconRow(canvas, paint, r, windIcon, MapWidgetSettings.resources.getString(R.string.id_Wind_0_0_259), "",
                                day.getWindSpeed(), day.getWindDirection(), textColor, day.isStrongWind() ? alertColor : textColor, textColor);
                        int right = bounds.right;
                        r.set((bounds.left + right) / 2, rowY, right, rowBottom);
                        Integer feelsLike = day.getFeelsLike();
                        Integer dewPoint = day.getDewPoint();
                        String feelsLikeLabel = MapWidgetSettings.resources.getString(R.string.id_Feels_like_0_0_356);
                        drawIconRow(canvas, paint, r, R.drawable.ticon_2x, feelsLikeLabel,
                                MapWidgetSettings.resources.getString(R.string.id_DewP), day.formatTempWithUnit(feelsLike),
                                day.formatTempWithUnit(dewPoint), textColor,
                                this.settings.getTempColor(feelsLike, getWidgetID(), fahrenheit),
                                this.settings.getTempColor(dewPoint, getWidgetID(), fahrenheit));
                        rowY += step;
                    }
                    if (drawImage || rowY + step < bounds.bottom) {
                        int right = bounds.right;
                        int middle = (bounds.left + right) / 2;
                        int rowBottom = rowY + cellH;
                        r.set(middle, rowY, right, rowBottom);
                        String humidityLabel = MapWidgetSettings.resources.getString(R.string.id_Humidity_0_0_226);
                        StringBuilder builder = new StringBuilder();
                        // The humidity cell goes in the right half. If it had nothing to show, the
                        // precipitation cell takes the full width.
                        boolean drawn = drawIconCell(canvas, paint, r, R.drawable.classic_uvalert_96_1, humidityLabel,
                                CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_UV_0_0_236, builder, "(UV Index),0..12:"),
                                day.getHumidityText(), day.getUvIndexText(), textColor, textColor, textColor, null, false);
                        int left = bounds.left;
                        int right2 = bounds.right;
                        r.set(left, rowY, drawn ? (right2 + left) / 2 : right2, rowBottom);
                        String snow = day.getSnowText(fromListCity);
                        if (snow.length() > 0) {
                            String chanceLabel = MapWidgetSettings.resources.getString(R.string.id_Chance_precipitation_0_0_319);
                            drawIconRow(canvas, paint, r, R.drawable.classic_umbrella_64_1, chanceLabel,
                                    MapWidgetSettings.resources.getString(R.string.id_Newly_fallen_snow), day.getPrecipText(), snow,
                                    textColor, textColor, textColor);
                        } else {
                            String chanceLabel = MapWidgetSettings.resources.getString(R.string.id_Chance_precipitation_0_0_319);
                            drawIconRow(canvas, paint, r, R.drawable.classic_umbrella_64_1, chanceLabel,
                                    MapWidgetSettings.resources.getString(R.string.id_PrecipitationAmount), day.getPrecipText(),
                                    day.getPrecipitationText(fromListCity), textColor, textColor, textColor);
                        }
                        rowY += step;
                    }
                    // This row holds the alert summary at full width when there is no Kp index,
                    // alert and Kp side by side when both exist, or Kp alone. Sea surface
                    // temperature, when present, becomes the lower text of that cell. The alert
                    // cell's area, from one cell above to six lines below, is saved in alertRect.
                    if (drawImage || rowY + step < bounds.bottom) {
                        alert.set(0, 0, 0, 0);
                        String auroraStr = day.getSeaSurfaceTempText();
                        String sst = MapWidgetSettings.resources.getString(R.string.id_SST);
                        if (pAlert.length() > 0 && !day.hasKpIndex()) {
                            r.set(bounds.left, rowY, bounds.right, rowY + cellH);
                            boolean pAlertB = day.allAlertsOk();
                            int icon = pAlertB ? R.drawable.alert50 : R.drawable.classic_alerticon_64_1;
                            if (auroraStr == null) {
                                drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789),
                                        " ", " ", pAlert, textColor, pAlertB ? textColor : alertColor, pAlertB ? textColor : alertColor);
                            } else {
                                drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789),
                                        sst, pAlert, auroraStr, textColor, pAlertB ? textColor : alertColor, textColor);
                            }
                            alert.set(bounds.left, rowY - cellH, bounds.right, wm * 6 + rowY);
                            rowY += step;
                        } else if (pAlert.length() > 0 && day.hasKpIndex()) {
                            int left = bounds.left;
                            int middle = (bounds.right + left) / 2;
                            int rowBottom = rowY + cellH;
                            r.set(left, rowY, middle, rowBottom);
                            boolean pAlertB = day.allAlertsOk();
                            int icon = pAlertB ? R.drawable.alert50 : R.drawable.classic_alerticon_64_1;
                            if (auroraStr == null) {
                                drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789),
                                        " ", " ", pAlert, textColor, pAlertB ? textColor : alertColor, pAlertB ? textColor : alertColor);
                            } else {
                                drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789),
                                        sst, pAlert, auroraStr, textColor, pAlertB ? textColor : alertColor, textColor);
                            }
                            int alertLeft = bounds.left;
                            alert.set(alertLeft, rowY - cellH, (bounds.right + alertLeft) / 2, wm * 6 + rowY);
                            int right = bounds.right;
                            r.set((bounds.left + right) / 2, rowY, right, rowBottom);
                            int kpIcon = day.getKpIcon();
                            StringBuilder builder = new StringBuilder();
                            drawIconRow(canvas, paint, r, kpIcon,
                                    CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_geomagneticIndex, builder, ",K-index"),
                                    " ", Integer.valueOf(day.kpIndex).toString(), day.getGeomagneticText(), textColor,
                                    day.isGeomagneticHigh() ? alertColor : textColor, day.isGeomagneticHigh() ? alertColor : textColor);
                            rowY += step;
                        } else if (day.hasKpIndex()) {
                            r.set(bounds.left, rowY, bounds.right, rowY + cellH);
                            if (auroraStr == null) {
                                int kpIcon = day.getKpIcon();
                                StringBuilder builder = new StringBuilder();
                                drawIconRow(canvas, paint, r, kpIcon,
                                        CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_geomagneticIndex, builder, ",K-index"),
                                        " ", Integer.valueOf(day.kpIndex).toString(), day.getGeomagneticText(), textColor,
                                        day.isGeomagneticHigh() ? alertColor : textColor, day.isGeomagneticHigh() ? alertColor : textColor);
                            } else {
                                int kpIcon = day.getKpIcon();
                                drawIconRow(canvas, paint, r, kpIcon, MapWidgetSettings.resources.getString(R.string.id_geomagneticIndex), sst,
                                        Integer.valueOf(day.kpIndex).toString() + "," + day.getGeomagneticText(), auroraStr, textColor,
                                        day.isGeomagneticHigh() ? alertColor : textColor, textColor);
                            }
                            rowY += step;
                        }
                    }
                    if (drawImage || rowY + step < bounds.bottom) {
                        int left = bounds.left;
                        int middle = (bounds.right + left) / 2;
                        int rowBottom = rowY + cellH;
                        r.set(left, rowY, middle, rowBottom);
                        String sunLengthLabel = MapWidgetSettings.resources.getString(R.string.id_SunLength);
                        StringBuilder builder = new StringBuilder();
                        CommonHelpers.appendResource(MapWidgetSettings.resources, R.string.id_Sunrise_0_0_352, builder, "(");
                        String sunLabel = CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_Sunset_0_0_353, builder, ")");
                        String sunLength = day.getDayLengthText();
                        String sunTimes = day.getSunriseText() + "(" + day.getSunsetText() + ")";
                        drawIconRow(canvas, paint, r, R.drawable.real_sun50x2x, sunLengthLabel, sunLabel, sunLength, sunTimes, textColor,
                                textColor, textColor);
                        int right = bounds.right;
                        r.set((bounds.left + right) / 2, rowY, right, rowBottom);
                        String moonDayLabel = MapWidgetSettings.resources.getString(R.string.id_Moon_day);
                        drawIconCell(canvas, paint, r, R.drawable.moon, moonDayLabel,
                                MapWidgetSettings.resources.getString(R.string.id_Moon_phase_0_0_418), day.getMoonAgeText(), day.getMoonPhaseName(),
                                textColor, textColor, textColor, day, true);
                        rowY += step;
                    }
                    // Alert text goes below the cells, wrapped full width, only when settings
                    // enable it and space allows.
                    if (alertStr.length() > 0 && (drawImage || rowY + step < bounds.bottom)) {
                        paint.setColor(textColor);
                        rowY += textRenderer.drawWrappedLeftText(canvas, paint, alertStr, bounds.left, bounds.right, rowY);
                    }
                    contentHeight = rowY - bounds.top;
                } else {
                    contentHeight = 0;
                }
            } else if (day.isCurrent) {
                contentHeight = drawExtendedForecast(canvas, paint, bounds, day, city, drawImage, fromListCity);
            } else {
                contentHeight = drawCompactForecast(canvas, paint, bounds, day, drawImage, fromListCity);
            }
        } else {
            contentHeight = 0;
        }
        // A positive height from the icon layouts is returned here; 0 means they drew nothing and
        // the text list below is used.
        if (contentHeight > 0) {
            return contentHeight;
        }
        boolean widget = isWidget();
        int textColor = widget ? this.settings.getWidgetTextColor(getWidgetID()) : this.settings.defaultTextColor;
        paint.setColor(textColor);
        int p1 = bounds.top;
        toggleState = 0;
        String pAlert = day.getForecastSummary();
        alert.set(0, 0, 0, 0);
        station.set(0, 0, 0, 0);
        int startY;
        // An empty summary makes drawLabeledLine return 0, so the alert area becomes a zero-height
        // band and no space is used.
        if (pAlert != null) {
            int light = drawLabeledLine(canvas, paint, bounds, p1, R.string.id_Alerts_0_105_32789, pAlert,
                    day.allAlertsOk() ? textColor : getAlertColor());
            startY = p1;
            alert.set(bounds.left, startY - light, bounds.right, light * 2 + startY);
            p1 = startY + light;
        } else {
            startY = p1;
        }
        int wm = getTextLineHeight(paint);
        boolean isCurrent = day.isCurrent;
        int yy;
        // Daily entries list day and night text, then optional values. Current entries list
        // current conditions, station, measurement time and METAR instead. Each optional row needs
        // a value and, unless drawImage is set, at least one text line left above the bottom.
        if (!isCurrent) {
            String dayValue = day.getDescription();
            String dayWeather = this.settings.formatTemperature(day.getTempDisplay());
            String dayText = (dayValue.length() > 0 && dayWeather.length() > 0 ? dayWeather.concat(", ") : dayWeather).concat(dayValue);
            if (dayText.length() > 0) {
                p1 += drawLabeledLine(canvas, paint, bounds, p1, R.string.id_Day_0_0_198, dayText, textColor);
            }
            Integer feelsLike = day.getFeelsLike();
            int tMax = feelsLike;
            if (tMax != -1000 && tMax != day.getTempDisplay().intValue() && (drawImage || p1 < bounds.bottom - wm)) {
                p1 += drawLabeledLine(canvas, paint, bounds, p1, R.string.id_Feels_like_0_0_356, day.formatTempWithUnit(feelsLike), textColor);
            }
            String night = day.nightDescription;
            // The night description is derived from the night icon code on first use and stored on
            // the day for later calls.
            if (night == null) {
                night = WeatherDay.getConditionText(day.nightIconCode);
                day.nightDescription = night;
            }
            String dayValueN = this.settings.formatTemperature(day.getTempLowDisplay());
            String nightText = (night.length() > 0 && dayValueN.length() > 0 ? dayValueN.concat(", ") : dayValueN).concat(night);
            if (nightText.length() > 0) {
                p1 += drawLabeledLine(canvas, paint, bounds, p1, R.string.id_Night_0_0_151, nightText, textColor);
            }
            yy = p1 + drawLabeledLine(canvas, paint, bounds, p1, R.string.id_SST, day.getSeaSurfaceTempText(), textColor);
            if (day.getDewPoint().intValue() != -1000 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_DewP, day.formatTempWithUnit(day.getDewPoint()), textColor);
            }
            if (day.getPrecipChance().intValue() != -1000 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Chance_precipitation_0_0_319,
                        day.getPrecipChance().toString() + "%", textColor);
            }
            if (day.getSnowAmount(fromListCity) != -1000.0F && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Newly_fallen_snow, day.getSnowText(fromListCity), textColor);
            }
            if (day.getPrecipitationAmount(fromListCity) != -1000.0F && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_PrecipitationAmount, day.getPrecipitationText(fromListCity), textColor);
            }
            // Both pressure rows depend on the same converted value, so a -1000 result from
            // convertPressure hides both.
            if (day.dataModel.app.convertPressure(day.pressure.intValue()) != -1000.0F && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Pressure_0_0_397, day.getPressureText(), textColor);
            }
            if (day.dataModel.app.convertPressure(day.pressure.intValue()) != -1000.0F && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_PressureSeaLevel, day.getPressureSeaLevelText(), textColor);
            }
            if (day.humidity.intValue() != -1000 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Humidity_0_0_226, day.humidity.toString() + "%", textColor);
            }
            if (day.getUvIndexValue().intValue() != -1000 && (drawImage || yy < bounds.bottom - wm)) {
                StringBuilder builder = new StringBuilder();
                yy += drawTwoColumnRow(canvas, paint, bounds, yy,
                        CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_UV_0_0_236, builder, "(UV Index),0..12:"),
                        day.getUvIndexValue().toString(), textColor);
            }
            if (day.windSpeed.intValue() != -1000 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Wind_0_0_259, day.getWindSpeed() + ", " + day.getWindDirection(), textColor);
            }
            // Sunrise and sunset share one row as rise(set). The day length row also needs both
            // times and a non-negative length.
            if (day.getSunrise() != null && day.getSunset() != null && (drawImage || yy < bounds.bottom - wm)) {
                StringBuilder builder = new StringBuilder();
                CommonHelpers.appendResource(MapWidgetSettings.resources, R.string.id_Sunrise_0_0_352, builder, "(");
                yy += drawTwoColumnRow(canvas, paint, bounds, yy,
                        CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_Sunset_0_0_353, builder, "):"),
                        day.getSunriseText() + "(" + day.getSunsetText() + ")", textColor);
            }
            if (day.getSunrise() != null && day.getSunset() != null && day.getDayLengthMinutes() >= 0 && (drawImage || yy < bounds.bottom - wm)) {
                StringBuilder builder = new StringBuilder();
                yy += drawTwoColumnRow(canvas, paint, bounds, yy,
                        CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_SunLength, builder, ":"),
                        day.getDayLengthText(), textColor);
            }
            if (day.getMoonPhaseName().length() > 0 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Moon_phase_0_0_418, day.getMoonPhaseName(), textColor);
            }
            if (day.getMoonAgeText().length() > 0 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Moon_day, day.getMoonAgeText(), textColor);
            }
            // Moonrise and moonset are moved to the device clock first; a null result leaves its
            // half of the text empty.
            if (day.moonrise != null && day.moonset != null && (drawImage || yy < bounds.bottom - wm)) {
                StringBuilder builder = new StringBuilder();
                CommonHelpers.appendResource(MapWidgetSettings.resources, R.string.id_Moonrise_0_0_416, builder, "(");
                String moonLabel = CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_Moonset_0_0_417, builder, "):");
                StringBuilder valueBuilder = new StringBuilder();
                Date moonrise = WeatherDay.onDeviceClock(day.moonrise);
                StringBuilder withRise = valueBuilder.append(moonrise == null ? "" : day.dataModel.app.formatTime(moonrise)).append("(");
                Date moonset = WeatherDay.onDeviceClock(day.moonset);
                yy += drawTwoColumnRow(canvas, paint, bounds, yy, moonLabel,
                        CommonHelpers.appendTwo(withRise, moonset != null ? day.dataModel.app.formatTime(moonset) : "", ")"), textColor);
            }
            if (day.hasKpIndex() && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawTwoColumnRow(canvas, paint, bounds, yy, day.getGeomagneticText() + ",Kp-index:", Integer.valueOf(day.kpIndex).toString(),
                        day.isGeomagneticHigh() ? getAlertColor() : textColor);
            }
            // Population and provider rows have no space test and are drawn whenever a value is
            // present.
            int population = city.population;
            if (population > 0) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Population, Integer.toString(population), textColor);
            }
            String provider = city.sourceName;
            if (!TextUtils.isEmpty(provider)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Provider, provider, textColor);
            }
        } else {
            String dayWeather = day.getDescription();
            String dayValue = this.settings.formatTemperature(day.getTempDisplay());
            int currentY = p1 + drawLabeledLine(canvas, paint, bounds, p1, R.string.id_CurrentConditions,
                    (dayWeather.length() > 0 && dayValue.length() > 0 ? dayValue.concat(", ") : dayValue).concat(dayWeather), textColor);
            Integer feelsLike = day.getFeelsLike();
            if (feelsLike.intValue() != -1000 && (drawImage || currentY < bounds.bottom - wm)) {
                currentY += drawLabeledLine(canvas, paint, bounds, currentY, R.string.id_Feels_like_0_0_356, day.formatTempWithUnit(feelsLike), textColor);
            }
            yy = currentY + drawLabeledLine(canvas, paint, bounds, currentY, R.string.id_SST, day.getSeaSurfaceTempText(), textColor);
            if (day.getDewPoint().intValue() != -1000 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_DewP, day.formatTempWithUnit(day.getDewPoint()), textColor);
            }
            if (day.getPrecipChance().intValue() != -1000 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Chance_precipitation_0_0_319,
                        day.getPrecipChance().toString() + "%", textColor);
            }
            if (day.getSnowAmount(fromListCity) != -1000.0F && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Newly_fallen_snow, day.getSnowText(fromListCity), textColor);
            }
            if (day.getPrecipitationAmount(fromListCity) != -1000.0F && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_PrecipitationAmount, day.getPrecipitationText(fromListCity), textColor);
            }
            if (day.dataModel.app.convertPressure(day.pressure.intValue()) != -1000.0F && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Pressure_0_0_397, day.getPressureText(), textColor);
            }
            if (day.dataModel.app.convertPressure(day.pressure.intValue()) != -1000.0F && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_PressureSeaLevel, day.getPressureSeaLevelText(), textColor);
            }
            if (day.humidity.intValue() != -1000 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Humidity_0_0_226, day.humidity.toString() + "%", textColor);
            }
            if (day.getUvIndexValue().intValue() != -1000 && (drawImage || yy < bounds.bottom - wm)) {
                StringBuilder builder = new StringBuilder();
                yy += drawTwoColumnRow(canvas, paint, bounds, yy,
                        CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_UV_0_0_236, builder, "(UV Index),0..12:"),
                        day.getUvIndexValue().toString(), textColor);
            }
            if (day.windSpeed.intValue() != -1000 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Wind_0_0_259, day.getWindSpeed() + ", " + day.getWindDirection(), textColor);
            }
            // The station row gets a ' >>>' suffix. The right half of that row, from one row above
            // to two rows below, is stored in stationRect.
            String waName = day.getStationName();
            if ((drawImage || yy < bounds.bottom - wm) && waName.length() > 0) {
                int light = drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Station, waName.concat(" >>>"), textColor);
                if (light > 0) {
                    int left = bounds.left;
                    int right = bounds.right;
                    station.set((left + right) / 2, yy - light, right, light * 2 + yy);
                    yy += light;
                }
            }
            if (drawImage || yy < bounds.bottom - wm) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Measured, day.getTimeText(), textColor);
            }
            if (day.hasKpIndex() && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawTwoColumnRow(canvas, paint, bounds, yy, day.getGeomagneticText() + ",Kp-index:", Integer.valueOf(day.kpIndex).toString(),
                        day.isGeomagneticHigh() ? getAlertColor() : textColor);
            }
            if (day.getSunrise() != null && day.getSunset() != null && (drawImage || yy < bounds.bottom - wm)) {
                StringBuilder builder = new StringBuilder();
                CommonHelpers.appendResource(MapWidgetSettings.resources, R.string.id_Sunrise_0_0_352, builder, "(");
                yy += drawTwoColumnRow(canvas, paint, bounds, yy,
                        CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_Sunset_0_0_353, builder, "):"),
                        day.getSunriseText() + "(" + day.getSunsetText() + ")", textColor);
            }
            if (day.getSunrise() != null && day.getSunset() != null && day.getDayLengthMinutes() >= 0 && (drawImage || yy < bounds.bottom - wm)) {
                StringBuilder builder = new StringBuilder();
                yy += drawTwoColumnRow(canvas, paint, bounds, yy,
                        CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_SunLength, builder, ":"),
                        day.getDayLengthText(), textColor);
            }
            if (day.getMoonPhaseName().length() > 0 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Moon_phase_0_0_418, day.getMoonPhaseName(), textColor);
            }
            if (day.getMoonAgeText().length() > 0 && (drawImage || yy < bounds.bottom - wm)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Moon_day, day.getMoonAgeText(), textColor);
            }
            int population = city.population;
            if (population > 0) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Population, Integer.toString(population), textColor);
            }
            String provider = city.sourceName;
            if (!TextUtils.isEmpty(provider)) {
                yy += drawLabeledLine(canvas, paint, bounds, yy, R.string.id_Provider, provider, textColor);
            }
            // The METAR row is added only when the metar setting is on and the station reports
            // text.
            if (this.settings.metar && (drawImage || yy < bounds.bottom - wm)) {
                String metar = day.getMetar();
                if (metar != null && metar.length() > 0) {
                    yy += drawTwoColumnRow(canvas, paint, bounds, yy, "METAR:", metar, textColor);
                }
            }
        }
        // The height is measured from the top of bounds, including the alert line.
        return yy - startY;
    }

    // Compact Conditions area show current condition, night condition, sunset/sunrise, moon, wind, uv index, snow,
    // also day, precipitation, humidity, also show SST, alerts, Geomagnetic Field Activity Kp index
    public final int drawCompactForecast(Canvas canvas, Paint paint, Rect bounds, WeatherDay day, boolean drawImage, boolean fromListCity) {
        // Returns 0 without drawing when the day, canvas or bounds are missing, or bounds are
        // under 10 pixels in either direction; drawDayContent then falls back to its text list.
        if (day != null && bounds != null && canvas != null && bounds.width() >= 10 && bounds.height() >= 10) {
            int defaultColor = this.settings.defaultTextColor;
            int textColor = isWidget() ? this.settings.getWidgetTextColor(getWidgetID()) : defaultColor;
            int alertColor = getAlertColor();
            int yy = bounds.top;
            textHeight = 0;
            int wm = getTextLineHeight(paint);
            Rect r = new Rect();
            boolean showAlertText = this.settings.showAlertText();
            String alertStr;
            if (showAlertText) {
                alertStr = day.getAlertText();
            } else {
                alertStr = "";
            }
            String pAlert = day.getForecastSummary();
            int bigStep = wm * 5;
            // Row spacing follows the same rule as the hourly layout in drawDayContent: five lines
            // when everything fits in an image, otherwise four.
            int step = wm * 20 + (alertStr.length() > 0 ? bigStep : 0)
                    + (pAlert.length() <= 0 && !day.hasKpIndex() ? 0 : bigStep) > bounds.height() || !drawImage
                    ? wm * 4 : bigStep;
            int right = bounds.right;
            int middle = (bounds.left + right) / 2;
            int cellH = wm * 3;
            int cellBottom = yy + cellH;
            r.set(middle, yy, right, cellBottom);
            Integer tMin = day.getTempLowDisplay();
            boolean fahrenheit = this.settings.fahrenheit;
            String nightLabel = MapWidgetSettings.resources.getString(R.string.id_Night_0_0_151);
            String nightDegrees = WeatherDay.formatDegrees(tMin);
            String night = day.nightDescription;
            if (night == null) {
                night = WeatherDay.getConditionText(day.nightIconCode);
                day.nightDescription = night;
            }
            // The night cell takes the right half. If it has nothing to show, the day cell takes
            // the full width.
            boolean nightDrawn = drawIconCell(canvas, paint, r, 0, nightLabel, "", nightDegrees, night, textColor,
                    this.settings.getTempColor(tMin, getWidgetID(), fahrenheit), textColor, day, true);
            int left = bounds.left;
            int right1 = bounds.right;
            r.set(left, yy, nightDrawn ? (right1 + left) / 2 : right1, cellBottom);
            Integer dt = day.getTempHighDisplay();
            drawIconCell(canvas, paint, r, 0, MapWidgetSettings.resources.getString(R.string.id_Day_0_0_198), "", WeatherDay.formatDegrees(dt),
                    day.getDescription(), textColor, this.settings.getTempColor(dt, getWidgetID(), fahrenheit), textColor, day, false);
            int rowY = yy + step;
            if (drawImage || rowY + step < bounds.bottom) {
                int rowLeft = bounds.left;
                int rowMiddle = (bounds.right + rowLeft) / 2;
                int rowBottom = rowY + cellH;
                r.set(rowLeft, rowY, rowMiddle, rowBottom);
                String sunLengthLabel = MapWidgetSettings.resources.getString(R.string.id_SunLength);
                StringBuilder builder = new StringBuilder();
                CommonHelpers.appendResource(MapWidgetSettings.resources, R.string.id_Sunrise_0_0_352, builder, "(");
                drawIconRow(canvas, paint, r, R.drawable.real_sun50x2x, sunLengthLabel,
                        CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_Sunset_0_0_353, builder, ")"),
                        day.getDayLengthText(), day.getSunriseText() + "(" + day.getSunsetText() + ")", textColor, textColor, textColor);
                int rowRight = bounds.right;
                r.set((bounds.left + rowRight) / 2, rowY, rowRight, rowBottom);
                String moonriseLabel = MapWidgetSettings.resources.getString(R.string.id_Moonrise_0_0_416);
                String moonsetLabel = MapWidgetSettings.resources.getString(R.string.id_Moonset_0_0_417);
                Date moonrise = WeatherDay.onDeviceClock(day.moonrise);
                String moonriseText = moonrise == null ? "" : day.dataModel.app.formatTime(moonrise);
                Date moonset = WeatherDay.onDeviceClock(day.moonset);
                drawIconCell(canvas, paint, r, R.drawable.moon, moonriseLabel, moonsetLabel, moonriseText,
                        moonset != null ? day.dataModel.app.formatTime(moonset) : "", textColor, textColor, textColor, day, true);
                rowY += step;
            }
            // wind etc
            if (drawImage || rowY + step < bounds.bottom) {
                int rowLeft = bounds.left;
                int rowMiddle = (bounds.right + rowLeft) / 2;
                int rowBottom = rowY + cellH;
                r.set(rowLeft, rowY, rowMiddle, rowBottom);
                int windIcon = day.getWindIcon();
                drawIconRow(canvas, paint, r, windIcon, MapWidgetSettings.resources.getString(R.string.id_Wind_0_0_259), "", day.getWindSpeed(),
                        day.getWindDirection(), textColor, day.isStrongWind() ? alertColor : textColor, textColor);
                int rowRight = bounds.right;
                r.set((bounds.left + rowRight) / 2, rowY, rowRight, rowBottom);
                String moonDayLabel = MapWidgetSettings.resources.getString(R.string.id_Moon_day);
                drawIconCell(canvas, paint, r, R.drawable.moon, moonDayLabel,
                        MapWidgetSettings.resources.getString(R.string.id_Moon_phase_0_0_418), day.getMoonAgeText(), day.getMoonPhaseName(),
                        textColor, textColor, textColor, day, true);
                rowY += step;
            }
            String auroraStr = day.getSeaSurfaceTempText();
            String sst = MapWidgetSettings.resources.getString(R.string.id_SST);
            if (drawImage || rowY + step < bounds.bottom) {
                // auroraStr carries the sea surface temperature text down the rows until a cell
                // shows it and sets it to null.
                String humidity = day.getHumidityText();
                String humidityLabel = MapWidgetSettings.resources.getString(R.string.id_Humidity_0_0_226);
                String auroraLeft;
                // show sea temperature instead of missing humidity
                if (humidity.length() == 0 && auroraStr != null) {
                    humidityLabel = sst;
                    auroraLeft = null;
                } else {
                    auroraLeft = auroraStr;
                    auroraStr = humidity;
                }
                int rowRight = bounds.right;
                int rowMiddle = (bounds.left + rowRight) / 2;
                int rowBottom = rowY + cellH;
                r.set(rowMiddle, rowY, rowRight, rowBottom);
                StringBuilder builder = new StringBuilder();
                boolean drawn = drawIconCell(canvas, paint, r, R.drawable.classic_uvalert_96_1, humidityLabel,
                        CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_UV_0_0_236, builder, "(UV Index),0..12:"),
                        auroraStr, day.getUvIndexText(), textColor, textColor, textColor, null, false);
                int rowLeft = bounds.left;
                int rowRight2 = bounds.right;
                r.set(rowLeft, rowY, drawn ? (rowRight2 + rowLeft) / 2 : rowRight2, rowBottom);
                String snow = day.getSnowText(fromListCity);
                if (snow.length() > 0) {
                    String chanceLabel = MapWidgetSettings.resources.getString(R.string.id_Chance_precipitation_0_0_319);
                    drawIconRow(canvas, paint, r, R.drawable.classic_umbrella_64_1, chanceLabel,
                            MapWidgetSettings.resources.getString(R.string.id_Newly_fallen_snow), day.getPrecipText(), snow,
                            textColor, textColor, textColor);
                } else {
                    String amountLabel = MapWidgetSettings.resources.getString(R.string.id_PrecipitationAmount);
                    String amount = day.getPrecipitationText(fromListCity);
                    // A missing precipitation amount also hands its slot to the sea surface
                    // temperature, if that value has not been shown yet.
                    if (amount.length() == 0 && auroraLeft != null) {
                        amountLabel = sst;
                        amount = auroraLeft;
                        auroraLeft = null;
                    }
                    drawIconRow(canvas, paint, r, R.drawable.classic_umbrella_64_1,
                            MapWidgetSettings.resources.getString(R.string.id_Chance_precipitation_0_0_319), amountLabel,
                            day.getPrecipText(), amount, textColor, textColor, textColor);
                }
                auroraStr = auroraLeft;
                rowY += step;
            }
            // The alert and Kp row is chosen as in drawDayContent. Each variant shows any pending
            // sea temperature and then clears it, and a value still left over gets its own row
            // below.
            if (drawImage || rowY + step < bounds.bottom) {
                Rect alert = this.alertRect;
                alert.set(0, 0, 0, 0);
                int alertIcon = R.drawable.classic_alerticon_64_1;
                if (pAlert.length() > 0 && !day.hasKpIndex()) {
                    r.set(bounds.left, rowY, bounds.right, rowY + cellH);
                    boolean pAlertB = day.allAlertsOk();
                    int icon = pAlertB ? R.drawable.alert50 : alertIcon;
                    if (auroraStr == null) {
                        drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789), " ",
                                " ", pAlert, textColor, pAlertB ? textColor : alertColor, pAlertB ? textColor : alertColor);
                    } else {
                        drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789), sst,
                                pAlert, auroraStr, textColor, pAlertB ? textColor : alertColor, textColor);
                    }
                    alert.set(bounds.left, rowY - cellH, bounds.right, wm * 6 + rowY);
                    rowY += step;
                    auroraStr = null;
                } else if (pAlert.length() <= 0 || !day.hasKpIndex()) {
                    if (day.hasKpIndex()) {
                        r.set(bounds.left, rowY, bounds.right, rowY + cellH);
                        if (auroraStr == null) {
                            int kpIcon = day.getKpIcon();
                            StringBuilder builder = new StringBuilder();
                            drawIconRow(canvas, paint, r, kpIcon,
                                    CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_geomagneticIndex, builder, ",K-index"),
                                    " ", Integer.valueOf(day.kpIndex).toString(), day.getGeomagneticText(), textColor,
                                    day.isGeomagneticHigh() ? alertColor : textColor, day.isGeomagneticHigh() ? alertColor : textColor);
                        } else {
                            int kpIcon = day.getKpIcon();
                            drawIconRow(canvas, paint, r, kpIcon, MapWidgetSettings.resources.getString(R.string.id_geomagneticIndex), sst,
                                    Integer.valueOf(day.kpIndex).toString() + "," + day.getGeomagneticText(), auroraStr, textColor,
                                    day.isGeomagneticHigh() ? alertColor : textColor, textColor);
                        }
                        rowY += step;
                        auroraStr = null;
                    }
                } else {
                    int rowLeft = bounds.left;
                    int rowMiddle = (bounds.right + rowLeft) / 2;
                    int rowBottom = rowY + cellH;
                    r.set(rowLeft, rowY, rowMiddle, rowBottom);
                    boolean pAlertB = day.allAlertsOk();
                    int icon = pAlertB ? R.drawable.alert50 : alertIcon;
                    if (auroraStr == null) {
                        drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789), " ",
                                " ", pAlert, textColor, pAlertB ? textColor : alertColor, pAlertB ? textColor : alertColor);
                    } else {
                        drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789), sst,
                                pAlert, auroraStr, textColor, pAlertB ? textColor : alertColor, textColor);
                    }
                    int alertLeft = bounds.left;
                    alert.set(alertLeft, rowY - cellH, (bounds.right + alertLeft) / 2, wm * 6 + rowY);
                    int rowRight = bounds.right;
                    r.set((bounds.left + rowRight) / 2, rowY, rowRight, rowBottom);
                    int kpIcon = day.getKpIcon();
                    StringBuilder builder = new StringBuilder();
                    drawIconRow(canvas, paint, r, kpIcon,
                            CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_geomagneticIndex, builder, ",K-index"),
                            " ", Integer.valueOf(day.kpIndex).toString(), day.getGeomagneticText(), textColor,
                            day.isGeomagneticHigh() ? alertColor : textColor, day.isGeomagneticHigh() ? alertColor : textColor);
                    rowY += step;
                    auroraStr = null;
                }
                r.set(bounds.left, rowY, bounds.right, rowY + cellH);
                if (auroraStr != null) {
                    drawIconRow(canvas, paint, r, R.drawable.water_b, sst, " ", " ", auroraStr, textColor, textColor, textColor);
                    rowY += step;
                }
                paint.setColor(textColor);
                // Alert text is wrapped full width below the cells, and its height is added to the
                // total.
                if (alertStr.length() > 0) {
                    rowY += textRenderer.drawWrappedLeftText(canvas, paint, alertStr, bounds.left, bounds.right, rowY);
                }
            }
            return rowY - bounds.top;
        }
        return 0;
    }

    /**
     * Layout for current conditions. A row is drawn full width in two lines only when drawImage is
     * set and the remaining height exceeds the full layout's need by at least one row; otherwise
     * it is drawn as two half-width cells. Returns the height used, or 0 when inputs are missing
     * or bounds are under 10 pixels.
     */
    public final int drawExtendedForecast(Canvas canvas, Paint paint, Rect bounds, WeatherDay day, CityWeatherForecast city,
            boolean drawImage, boolean fromListCity) {
        Rect station = this.stationRect;
        station.set(0, 0, 0, 0);
        if (day != null && bounds != null && canvas != null && bounds.width() >= 10 && bounds.height() >= 10) {
            int defaultColor = this.settings.defaultTextColor;
            int textColor = isWidget() ? this.settings.getWidgetTextColor(getWidgetID()) : defaultColor;
            int alertColor = getAlertColor();
            int yy = bounds.top;
            String pAlert = day.getForecastSummary();
            boolean showMetar = this.settings.metar;
            String subValue = "";
            String jetStream;
            if (showMetar) {
                jetStream = day.getMetar();
            } else {
                jetStream = "";
            }
            textHeight = 0;
            int wm = getTextLineHeight(paint);
            int dy = wm * 4;
            // needed is the full layout's height: 28 text lines, plus one four-line row when there
            // is METAR text.
            int needed = wm * 28 + (jetStream.length() > 0 ? dy : 0);
            Rect r = new Rect();
            boolean fahrenheit = this.settings.fahrenheit;
            if (drawImage && bounds.bottom - yy - needed >= dy) {
                int cellH = wm * 3;
                r.set(bounds.left, yy, bounds.right, yy + cellH);
                Integer dd1 = day.getTempDisplay();
                drawIconCell(canvas, paint, r, 0, MapWidgetSettings.resources.getString(R.string.id_Temperature_0_0_396), "",
                        day.formatTempWithUnit(dd1), day.getDescription(), textColor, this.settings.getTempColor(dd1, getWidgetID(), fahrenheit),
                        textColor, day, false);
                yy += dy;
                Integer dtt = day.getFeelsLike();
                r.set(bounds.left, yy, bounds.right, yy + cellH);
                Integer dtt1 = day.getDewPoint();
                String feelsLikeLabel = MapWidgetSettings.resources.getString(R.string.id_Feels_like_0_0_356);
                drawIconRow(canvas, paint, r, R.drawable.ticon_2x, feelsLikeLabel, MapWidgetSettings.resources.getString(R.string.id_DewP),
                        day.formatTempWithUnit(dtt), day.formatTempWithUnit(dtt1), textColor,
                        this.settings.getTempColor(dtt, getWidgetID(), fahrenheit), this.settings.getTempColor(dtt1, getWidgetID(), fahrenheit));
            } else {
                // In half-width mode the left cell shows temperature and description, with the
                // first available extra value as its lower line: new snow, then precipitation,
                // then dew point, then UV. subValue then holds the UV text for the right cell, and
                // dewPointText is emptied once dew point has been used.
                int left = bounds.left;
                int middle = (bounds.right + left) / 2;
                int cellBottom = wm * 3 + yy;
                r.set(left, yy, middle, cellBottom);
                Integer dd1 = day.getTempDisplay();
                String snow = day.getSnowText(fromListCity);
                String tValue = snow.length() == 0 ? day.getPrecipitationText(fromListCity) : snow;
                String ddS = day.getSnowText(fromListCity);
                String uv = day.getUvIndexText();
                Integer dtt1 = day.getDewPoint();
                String dewPointText = day.formatTempWithUnit(dtt1);
                // current sky condition with the first available value as sub text
                if (ddS.length() > 0) {
                    String description = day.getDescription();
                    drawIconCell(canvas, paint, r, 0, description, MapWidgetSettings.resources.getString(R.string.id_Newly_fallen_snow),
                            day.formatTempWithUnit(dd1), ddS, textColor, this.settings.getTempColor(dd1, getWidgetID(), fahrenheit), textColor,
                            day, false);
                    subValue = uv;
                } else if (tValue.length() <= 0) {
                    if (dewPointText.length() > 0) {
                        String description = day.getDescription();
                        drawIconCell(canvas, paint, r, 0, description, MapWidgetSettings.resources.getString(R.string.id_DewP),
                                day.formatTempWithUnit(dd1), dewPointText, textColor, this.settings.getTempColor(dd1, getWidgetID(), fahrenheit),
                                this.settings.getTempColor(dtt1, getWidgetID(), fahrenheit), day, false);
                        dewPointText = "";
                        subValue = uv;
                    } else if (uv.length() > 0) {
                        String description = day.getDescription();
                        StringBuilder builder = new StringBuilder();
                        drawIconCell(canvas, paint, r, 0, description,
                                CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_UV_0_0_236, builder, "(UV Index),0..12:"),
                                day.formatTempWithUnit(dd1), uv, textColor, this.settings.getTempColor(dd1, getWidgetID(), fahrenheit), textColor,
                                day, false);
                    } else {
                        subValue = uv;
                        drawIconCell(canvas, paint, r, 0, MapWidgetSettings.resources.getString(R.string.id_Temperature_0_0_396), "",
                                day.formatTempWithUnit(dd1), day.getDescription(), textColor,
                                this.settings.getTempColor(dd1, getWidgetID(), fahrenheit), textColor, day, false);
                    }
                } else {
                    String description = day.getDescription();
                    drawIconCell(canvas, paint, r, 0, description, MapWidgetSettings.resources.getString(R.string.id_PrecipitationAmount),
                            day.formatTempWithUnit(dd1), tValue, textColor, this.settings.getTempColor(dd1, getWidgetID(), fahrenheit), textColor,
                            day, false);
                    subValue = uv;
                }
                // right from current, feels like
                Integer dtt = day.getFeelsLike();
                int right = bounds.right;
                r.set((bounds.left + right) / 2, yy, right, cellBottom);
                // The right cell pairs feels-like with the dew point while it is still unused,
                // otherwise with the UV text when there is any.
                if (dewPointText.length() <= 0 && subValue.length() != 0) {
                    String feelsLikeLabel = MapWidgetSettings.resources.getString(R.string.id_Feels_like_0_0_356);
                    StringBuilder builder = new StringBuilder();
                    drawIconRow(canvas, paint, r, R.drawable.ticon_2x, feelsLikeLabel,
                            CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_UV_0_0_236, builder, "(UV Index),0..12:"),
                            day.formatTempWithUnit(dtt), subValue, textColor, this.settings.getTempColor(dtt, getWidgetID(), fahrenheit), textColor);
                } else {
                    String feelsLikeLabel = MapWidgetSettings.resources.getString(R.string.id_Feels_like_0_0_356);
                    drawIconRow(canvas, paint, r, R.drawable.ticon_2x, feelsLikeLabel, MapWidgetSettings.resources.getString(R.string.id_DewP),
                            day.formatTempWithUnit(dtt), dewPointText, textColor, this.settings.getTempColor(dtt, getWidgetID(), fahrenheit),
                            this.settings.getTempColor(dtt1, getWidgetID(), fahrenheit));
                }
            }
            // s tracks the top of the next row. Each row below is drawn when drawImage is set or a
            // full row still fits.
            int s = yy + dy;
            // precipitation, pressure
            if (drawImage || s + dy < bounds.bottom) {
                if (drawImage && bounds.bottom - s - needed >= dy) {
                    int cellH = wm * 3;
                    r.set(bounds.left, s, bounds.right, s + cellH);
                    String pressureLabel = MapWidgetSettings.resources.getString(R.string.id_Pressure_0_0_397);
                    String seaLevelLabel = MapWidgetSettings.resources.getString(R.string.id_PressureSeaLevel);
                    String pressure = day.getPressureText();
                    String seaLevel = day.getPressureSeaLevelText();
                    drawIconRow(canvas, paint, r, R.drawable.spricon_2x, pressureLabel, seaLevelLabel, pressure, seaLevel, textColor,
                            textColor, textColor);
                    s += dy;
                    r.set(bounds.left, s, bounds.right, s + cellH);
                    String chanceLabel = MapWidgetSettings.resources.getString(R.string.id_Chance_precipitation_0_0_319);
                    drawIconRow(canvas, paint, r, R.drawable.classic_umbrella_64_1, chanceLabel,
                            MapWidgetSettings.resources.getString(R.string.id_Humidity_0_0_226), day.getPrecipText(),
                            day.getHumidityText(), textColor, textColor, textColor);
                } else {
                    int left = bounds.left;
                    int middle = (bounds.right + left) / 2;
                    int cellBottom = wm * 3 + s;
                    r.set(left, s, middle, cellBottom);
                    String pressureLabel = MapWidgetSettings.resources.getString(R.string.id_Pressure_0_0_397);
                    String seaLevelLabel = MapWidgetSettings.resources.getString(R.string.id_PressureSeaLevel);
                    String pressure = day.getPressureText();
                    String seaLevel = day.getPressureSeaLevelText();
                    drawIconRow(canvas, paint, r, R.drawable.spricon_2x, pressureLabel, seaLevelLabel, pressure, seaLevel, textColor,
                            textColor, textColor);
                    int right = bounds.right;
                    r.set((bounds.left + right) / 2, s, right, cellBottom);
                    String chanceLabel = MapWidgetSettings.resources.getString(R.string.id_Chance_precipitation_0_0_319);
                    drawIconRow(canvas, paint, r, R.drawable.classic_umbrella_64_1, chanceLabel,
                            MapWidgetSettings.resources.getString(R.string.id_Humidity_0_0_226), day.getPrecipText(),
                            day.getHumidityText(), textColor, textColor, textColor);
                }
                s += dy;
            }
            if (drawImage || s + dy < bounds.bottom) {
                String stationName = day.getStationName();
                String stationText = stationName.length() > 0 ? stationName.concat(" >>>") : stationName;
                boolean stationDrawn;
                // The wind and station rows go full width only in an image with at least two more
                // rows of space.
                if (drawImage && bounds.bottom - s - dy >= dy) {
                    int cellH = wm * 3;
                    r.set(bounds.left, s, bounds.right, s + cellH);
                    int windIcon = day.getWindIcon();
                    drawIconRow(canvas, paint, r, windIcon, MapWidgetSettings.resources.getString(R.string.id_Wind_0_0_259), "",
                            day.getWindSpeed(), day.getWindDirection(), textColor, day.isStrongWind() ? alertColor : textColor, textColor);
                    s += dy;
                    r.set(bounds.left, s, bounds.right, s + cellH);
                    int providerIcon = city.getStationProviderType() == 1 ? R.drawable.forecaicon20x2x : R.drawable.wsiicon20_2x;
                    String stationLabel = MapWidgetSettings.resources.getString(R.string.id_Station);
                    stationDrawn = drawIconCell(canvas, paint, r, providerIcon, stationLabel,
                            MapWidgetSettings.resources.getString(R.string.id_Measured), stationText, day.getTimeText(), textColor,
                            textColor, textColor, null, false);
                } else {
                    int left = bounds.left;
                    int middle = (bounds.right + left) / 2;
                    int cellBottom = wm * 3 + s;
                    r.set(left, s, middle, cellBottom);
                    int windIcon = day.getWindIcon();
                    drawIconRow(canvas, paint, r, windIcon, MapWidgetSettings.resources.getString(R.string.id_Wind_0_0_259), "",
                            day.getWindSpeed(), day.getWindDirection(), textColor, day.isStrongWind() ? alertColor : textColor, textColor);
                    int right = bounds.right;
                    r.set((bounds.left + right) / 2, s, right, cellBottom);
                    int providerIcon = city.getStationProviderType() == 1 ? R.drawable.forecaicon20x2x : R.drawable.wsiicon20_2x;
                    String stationLabel = MapWidgetSettings.resources.getString(R.string.id_Station);
                    stationDrawn = drawIconCell(canvas, paint, r, providerIcon, stationLabel,
                            MapWidgetSettings.resources.getString(R.string.id_Measured), stationText, day.getTimeText(), textColor,
                            textColor, textColor, null, false);
                }
                // The station rectangle is the right half of the station cell, and it is recorded
                // only when that cell was drawn.
                if (stationDrawn) {
                    int left = r.left;
                    int right = r.right;
                    station.set((left + right) / 2, r.top, right, r.bottom);
                }
                s += dy;
            }
            Rect alert = this.alertRect;
            alert.set(0, 0, 0, 0);
            if (drawImage || s + dy < bounds.bottom) {
                String auroraStr = day.getSeaSurfaceTempText();
                String sst = MapWidgetSettings.resources.getString(R.string.id_SST);
                if (pAlert.length() > 0 && !day.hasKpIndex()) {
                    int cellH = wm * 3;
                    r.set(bounds.left, s, bounds.right, s + cellH);
                    boolean pAlertB = day.allAlertsOk();
                    int icon = pAlertB ? R.drawable.alert50 : R.drawable.classic_alerticon_64_1;
                    if (auroraStr == null) {
                        drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789), " ",
                                " ", pAlert, textColor, pAlertB ? textColor : alertColor, pAlertB ? textColor : alertColor);
                    } else {
                        drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789), sst,
                                pAlert, auroraStr, textColor, pAlertB ? textColor : alertColor, pAlertB ? textColor : alertColor);
                    }
                    alert.set(bounds.left, s - cellH, bounds.right, wm * 6 + s);
                    s += dy;
                } else if (pAlert.length() > 0 && day.hasKpIndex()) {
                    int left = bounds.left;
                    int middle = (bounds.right + left) / 2;
                    int cellH = wm * 3;
                    int cellBottom = s + cellH;
                    r.set(left, s, middle, cellBottom);
                    boolean pAlertB = day.allAlertsOk();
                    int icon = pAlertB ? R.drawable.alert50 : R.drawable.classic_alerticon_64_1;
                    if (auroraStr == null) {
                        drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789), " ",
                                " ", pAlert, textColor, pAlertB ? textColor : alertColor, pAlertB ? textColor : alertColor);
                    } else {
                        drawIconRow(canvas, paint, r, icon, MapWidgetSettings.resources.getString(R.string.id_Alerts_0_105_32789), sst,
                                pAlert, auroraStr, textColor, pAlertB ? textColor : alertColor, textColor);
                    }
                    int alertLeft = bounds.left;
                    alert.set(alertLeft, s - cellH, (bounds.right + alertLeft) / 2, wm * 6 + s);
                    int right = bounds.right;
                    r.set((bounds.left + right) / 2, s, right, cellBottom);
                    int kpIcon = day.getKpIcon();
                    StringBuilder builder = new StringBuilder();
                    drawIconRow(canvas, paint, r, kpIcon,
                            CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_geomagneticIndex, builder, ",K-index"),
                            " ", Integer.valueOf(day.kpIndex).toString(), day.getGeomagneticText(), textColor,
                            day.isGeomagneticHigh() ? alertColor : textColor, day.isGeomagneticHigh() ? alertColor : textColor);
                    s += dy;
                } else if (day.hasKpIndex()) {
                    r.set(bounds.left, s, bounds.right, wm * 3 + s);
                    if (auroraStr == null) {
                        int kpIcon = day.getKpIcon();
                        StringBuilder builder = new StringBuilder();
                        drawIconRow(canvas, paint, r, kpIcon,
                                CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_geomagneticIndex, builder, ",K-index"),
                                " ", Integer.valueOf(day.kpIndex).toString(), day.getGeomagneticText(), textColor,
                                day.isGeomagneticHigh() ? alertColor : textColor, day.isGeomagneticHigh() ? alertColor : textColor);
                    } else {
                        int kpIcon = day.getKpIcon();
                        drawIconRow(canvas, paint, r, kpIcon, MapWidgetSettings.resources.getString(R.string.id_geomagneticIndex), sst,
                                Integer.valueOf(day.kpIndex).toString() + "," + day.getGeomagneticText(), auroraStr, textColor,
                                day.isGeomagneticHigh() ? alertColor : textColor, textColor);
                    }
                    s += dy;
                }
            }
            if (drawImage || s + dy < bounds.bottom) {
                int left = bounds.left;
                int middle = (bounds.right + left) / 2;
                int cellBottom = wm * 3 + s;
                r.set(left, s, middle, cellBottom);
                String sunLengthLabel = MapWidgetSettings.resources.getString(R.string.id_SunLength);
                StringBuilder builder = new StringBuilder();
                CommonHelpers.appendResource(MapWidgetSettings.resources, R.string.id_Sunrise_0_0_352, builder, "(");
                String sunLabel = CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_Sunset_0_0_353, builder, ")");
                String sunLength = day.getDayLengthText();
                String sunTimes = day.getSunriseText() + "(" + day.getSunsetText() + ")";
                drawIconRow(canvas, paint, r, R.drawable.real_sun50x2x, sunLengthLabel, sunLabel, sunLength, sunTimes, textColor, textColor,
                        textColor);
                int right = bounds.right;
                r.set((bounds.left + right) / 2, s, right, cellBottom);
                String moonDayLabel = MapWidgetSettings.resources.getString(R.string.id_Moon_day);
                drawIconCell(canvas, paint, r, R.drawable.moon, moonDayLabel,
                        MapWidgetSettings.resources.getString(R.string.id_Moon_phase_0_0_418), day.getMoonAgeText(), day.getMoonPhaseName(),
                        textColor, textColor, textColor, day, true);
                s += dy;
            }
            paint.setColor(textColor);
            // METAR text is wrapped below the cells with a 'METAR: ' prefix.
            if (jetStream.length() > 0 && (drawImage || s + dy < bounds.bottom)) {
                String metar = "METAR: ".concat(jetStream);
                s += textRenderer.drawWrappedLeftText(canvas, paint, metar, bounds.left, bounds.right, s);
            }
            return s - bounds.top;
        }
        return 0;
    }

    /**
     * Per-widget alert colour from settings; opaque red when no settings are attached.
     */
    public int getAlertColor() {
        MapWidgetSettings list = this.settings;
        if (list == null) {
            return 0xFFFF0000;
        }
        return list.getColorForSetting(12, getWidgetID());
    }

    public boolean getAlertDrawError() {
        return alertDrawError;
    }

    public int getDayOrNowIndex() {
        return dayOrNowIndex;
    }

    /**
     * A point forecast from forecastView takes priority over the city list.
     */
    public CityWeatherForecast getGalrarelWeatherCity() {
        ForecastView view = this.forecastView;
        if (view != null) {
            return view.forecastData;
        }
        return settings.getCity(getGalrarelWeatherCityIndex());
    }

    public int getGalrarelWeatherCityIndex() { //get cached city index
        if (this.forecastView != null) return -1; // the map's forecast of a point: no place of the list
        // A cached index is used only while it is inside the current list. Otherwise a widget asks
        // settings for its own city, and the app view uses the current city.
        int index = this.cityIndex;
        if (index >= 0 && index < settings.cities.size()) {
            return this.cityIndex;
        }
        int id = this.widgetID;
        if (id != -1 && id != 0) {
            return settings.getWidgetCityIndex(id, getContext());
        }
        return settings.getCurrentCityIndex();
    }

    public boolean getOSMError() {
        return osmError;
    }

    public boolean getRadarDrawError() {
        return radarDrawError;
    }

    public Rect getRectClock() {
        return clockRect;
    }

    public Rect getRectHeader() {
        return headerRect;
    }

    /**
     * Returns the toast alpha, which fades from 255 to 0 over the 2 seconds after setToast: 500 ms
     * in, it is 1500 times 255 divided by 2000, so 191. An expired toast, an empty text or a start
     * time in the future resets toastTime to 0 and returns 0.
     */
    public int getToastState() {
        if (GalrarelView.toastTime == 0L) {
            return 0;
        }
        long currentTime = System.currentTimeMillis();
        long time = GalrarelView.toastTime;
        if (time <= currentTime && time + 2000L >= currentTime && toastText.length() > 0) {
            return (int) ((GalrarelView.toastTime + 2000L - currentTime) * 255L / 2000L);
        }
        GalrarelView.toastTime = 0L;
        return 0;
    }

    public int getType() {
        return settings.getWidgetType(getWidgetID(), 0);
    }

    public int getWidgetID() {
        return widgetID;
    }

    /**
     * For a hidden widget, dims bounds and prints the hint in red at 25 pixels, then returns true.
     * It returns false and draws nothing for the app view or a visible widget.
     */
    public final boolean drawHiddenWidgetHint(Canvas canvas, Paint paint, Rect bounds) {
        int id = getWidgetID();
        String s;
        if (id != 0 && settings.isWidgetHidden(id)) {
            s = MapWidgetSettings.resources.getString(R.string.id_hiddenWidgetsClick);
        } else {
            s = null;
        }
        if (s == null) {
            return false;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(128, 0, 0, 0));
        canvas.drawRect(bounds, paint);
        paint.setColor(Color.argb(255, 255, 0, 0));
        paint.setTextSize(25.0F);
        long l = bounds.left;
        long r = bounds.right;
        long cy = (bounds.top + bounds.bottom) / 2;
        RadarBitmapTree renderer = this.textRenderer;
        renderer.drawWrappedText(canvas, paint, s, l, r, cy, 0.0F, Paint.Align.CENTER, renderer.measureTextHeight(paint, "(yX"));
        return true;
    }

    /**
     * The label comes from the resource with a trailing ':', and label id 0 gives no label. A null
     * or empty value draws nothing and returns 0.
     */
    public final int drawLabeledLine(Canvas canvas, Paint paint, Rect bounds, int currentY, int labelId, String value, int textColor) {
        if (value == null || value.length() <= 0) {
            return 0;
        }
        String label;
        if (labelId != 0) {
            StringBuilder builder = new StringBuilder();
            label = CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, labelId, builder, ":");
        } else {
            label = "";
        }
        return drawTwoColumnRow(canvas, paint, bounds, currentY, label, value, textColor);
    }

    /**
     * Returns the shared static flag set by setIsPressed, not the View's own pressed state.
     */
    @Override
    public final boolean isPressed() {
        return pressedState;
    }

    /**
     * Draws one label and value row and returns its height, or 0 when nothing fits. The label is
     * drawn at half alpha on the left and the value right-aligned. Every second row gets a grey
     * band, tracked in toggleState.
     */
    public final int drawTwoColumnRow(Canvas canvas, Paint paint, Rect bounds, int currentY, String label, String value, int textColor) {
        if (value != null && bounds.height() > 0 && bounds.width() > 0 && currentY < bounds.bottom
                && (value.length() > 0 || label.length() > 0)) {
            Rect valueBounds = labelTextBounds;
            paint.getTextBounds(value, 0, value.length(), valueBounds);
            Rect labelBounds = valueTextBounds;
            paint.getTextBounds(label, 0, label.length(), labelBounds);
            // Row height is one line plus an eighth and a quarter of a line. A 16-pixel line gives
            // ad 3, nd 5, hhh 19 and a 24-pixel row.
            int humth = getTextLineHeight(paint);
            int ad = humth / 8 + 1;
            int nd = humth / 4 + 1;
            int hhh = humth + ad;
            int h11 = hhh + nd;
            // When both texts fit in the width minus a 4-pixel margin, they share one row. If only
            // the value fits, the label is cut to the space left. Otherwise the row is wrapped.
            if (valueBounds.right + labelBounds.right < bounds.width() - 4) {
                if (toggleState == 0) {
                    paint.setColor(0x80404040);
                    canvas.drawRect(bounds.left, currentY, bounds.right, currentY + h11, paint);
                    toggleState = 1;
                } else {
                    toggleState = 0;
                }
                paint.setColor(textColor & 0x80ffffff);
                this.textRenderer.drawAlignedText(canvas, paint, label, bounds.left + 2, bounds.right - 2, currentY, 1.0F, Paint.Align.LEFT, hhh);
                paint.setColor(textColor);
                this.textRenderer.drawAlignedText(canvas, paint, value, bounds.left, bounds.right - 2, currentY, 1.0F, Paint.Align.RIGHT, hhh);
                return h11;
            }
            if (valueBounds.right < bounds.width() - 4) {
                if (toggleState == 0) {
                    paint.setColor(0x80404040);
                    canvas.drawRect(bounds.left, currentY, bounds.right, currentY + h11, paint);
                    toggleState = 1;
                } else {
                    toggleState = 0;
                }
                paint.setColor(textColor & 0x80ffffff);
                this.textRenderer.drawAlignedText(canvas, paint, label, bounds.left + 2, bounds.right - 2 - valueBounds.right, currentY, 1.0F,
                        Paint.Align.LEFT, hhh);
                paint.setColor(textColor);
                this.textRenderer.drawAlignedText(canvas, paint, value, bounds.left, bounds.right - 2, currentY, 1.0F, Paint.Align.RIGHT, hhh);
                return h11;
            }
            String text = label.concat(value);
            // In widgets the wrapped text must fit below; if label plus value is wider than half
            // the width, only the value is wrapped. When the lines would pass the bottom, nothing
            // is drawn and 0 is returned.
            if (isWidget() && bounds.width() - 4 > 0) {
                int howManyLines = (valueBounds.right + labelBounds.right) / (bounds.width() - 4) + 1;
                if ((valueBounds.right + labelBounds.right) * 2 > bounds.width() - 4) {
                    howManyLines = valueBounds.right / (bounds.width() - 4) + 1;
                    text = value;
                }
                if (howManyLines * h11 + currentY > bounds.bottom) {
                    return 0;
                }
            }
            // A shaded wrapped row counts its lines first, so the grey band covers the whole
            // block. 250 pixels of text in 100 gives (250 + 99) / 100 = 3 lines, plus a quarter
            // line of padding when there is more than one line. The height actually drawn is
            // returned if it is larger.
            if (toggleState == 0) {
                toggleState = 1;
                long x1 = bounds.left + 2;
                long x2 = bounds.right - 2;
                long y1 = currentY;
                RadarBitmapTree it = this.textRenderer;
                if ((Rect) it.scratch == null) {
                    it.scratch = new Rect(0, 0, 0, 0);
                }
                RadarBitmapTree.useFillStyle(paint);
                int th = it.measureTextHeight(paint, "Ty");
                paint.getTextBounds(text, 0, text.length(), (Rect) it.scratch);
                paint.setColor(textColor);
                Paint.Align align = Paint.Align.LEFT;
                paint.setTextAlign(align);
                float textWidth = ((Rect) it.scratch).width();
                float available = x2 - x1;
                int lineCount;
                if (textWidth > 1.0F && available > 1.0F) {
                    lineCount = (int) ((textWidth + available - 1.0F) / available);
                } else {
                    lineCount = 1;
                }
                int linesHeight = th * lineCount;
                int blockHeight = lineCount > 1 ? linesHeight + th / 4 : linesHeight;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0x80404040);
                canvas.drawRect(new RectF(x1, y1, x2, blockHeight + y1), paint);
                paint.setColor(textColor);
                int drawnHeight = it.drawAlignedTextMultiLine(canvas, paint, text, x1, x2, y1, 0.0F, align, ((Rect) it.scratch).width(), th, true, 0, true);
                if (drawnHeight > blockHeight) {
                    return drawnHeight;
                }
                return blockHeight;
            }
            // An unshaded wrapped row uses one and a quarter lines per line and adds a quarter
            // line to the height it returns.
            toggleState = 0;
            paint.setColor(textColor);
            int nn = hhh / 4;
            return nn + this.textRenderer.drawWrappedText(canvas, paint, text, bounds.left + 2, bounds.right - 2, currentY, 0.0F,
                    Paint.Align.LEFT, hhh + nn);
        }
        return 0;
    }

    /**
     * Calls drawIconCell without a day, so the icon is always drawn from the drawable resource.
     */
    public final void drawIconRow(Canvas canvas, Paint paint, Rect r, int drawIcon, String title, String value1, String value2,
            String value3, int ltextColor, int rtextColor, int textShadowColor) {
        drawIconCell(canvas, paint, r, drawIcon, title, value1, value2, value3, ltextColor, rtextColor, textShadowColor, null, false);
    }

    /**
     * Draws an icon at the left of r with up to four texts to its right: title and value2 above a
     * gradient rule, value1 and value3 below it. Returns false without drawing when value2 and
     * value3 are both empty. r is narrowed by a fifth of its height on each side and stays changed
     * for the caller.
     */
    public final boolean drawIconCell(Canvas canvas, Paint paint, Rect r, int drawIcon, String title, String value1, String value2,
            String value3, int ltextColor, int rtextColor, int textShadowColor, WeatherDay day, boolean moon) {
        if (value2 == null) {
            value2 = "";
        }
        if (value3 == null) {
            value3 = "";
        }
        if (title == null) {
            title = "";
        }
        if (value1 == null) {
            value1 = "";
        }
        if (value2.length() <= 0 && value3.length() <= 0) {
            return false;
        }
        int left = r.left;
        r.left = r.height() / 5 + left;
        r.right -= r.height() / 5;
        // draw icon
        paint.setColor(0xFFFFFFFF);
        Rect icon = iconRect;
        icon.set(r.left, r.top, r.height() + r.left, r.bottom);
        // With a day, the icon is the day's weather or moon picture. With temperatureUnitIndex 2,
        // the moon is drawn half a height larger on every side.
        if (day != null) {
            if (drawIcon == R.drawable.moon) {
                int style = this.settings.temperatureUnitIndex;
                if (style == 2) {
                    icon.set(r.left - r.height() / 2, r.top - r.height() / 2, r.height() + r.left + r.height() / 2,
                            r.height() / 2 + r.bottom);
                }
                day.drawMoonIcon(style, canvas, paint, iconRect, iconDrawer);
            } else {
                int style = this.settings.temperatureUnitIndex;
                day.drawIcon(canvas, paint, iconRect, false, iconDrawer, innerRect, outerRect, style, moon);
            }
        } else {
            Resources resources = getResources();
            iconDrawer.drawResource(resources, drawIcon, canvas, iconRect, paint, true, false);
        }
        paint.setColor(ltextColor);
        int d2 = (r.top + r.bottom) / 2;
        float lineY = d2;
        float lineStart = r.height() + r.left;
        float lineEnd = r.right;
        paint.setShader(new LinearGradient(lineStart, lineY, lineEnd, lineY, gradientColors, null, Shader.TileMode.CLAMP));
        canvas.drawLine(lineStart, lineY, lineEnd, lineY, paint);
        paint.setShader(null);
        // An empty value2 moves value1 into the title slot and leaves a blank placeholder, so the
        // upper right stays empty.
        if (value2.length() == 0) {
            value2 = " ";
            title = value1;
            value1 = "";
        }
        String topValue;
        String bottomValue;
        // With no value3, the single value moves to the lower right in the right-hand colour and
        // the lower-left label is dropped.
        if (value3.length() == 0) {
            textShadowColor = rtextColor;
            topValue = " ";
            bottomValue = value2;
            value1 = "";
        } else {
            topValue = value2;
            bottomValue = value3;
        }
        Rect textBounds = textBoundsRect;
        // Values are right-aligned, and a label is drawn only if it fits beside its value. Labels
        // use ltextColor masked with 0x7fffffff, which clears the top alpha bit, so an opaque
        // colour draws at about half alpha. A ' ' value takes no width.
        if (topValue.length() > 0) {
            if (topValue.compareTo(" ") != 0) {
                paint.setColor(rtextColor);
                textRenderer.drawTextWithBounds(canvas, paint, topValue, r.height() + r.left, r.right, (r.top + r.bottom) / 2, -0.3F, Paint.Align.RIGHT);
                paint.getTextBounds(topValue, 0, topValue.length(), textBounds);
            } else {
                textBounds.set(0, 0, 0, 0);
            }
            if (textBounds.width() < r.width() - r.height() && title.length() > 0) {
                paint.setColor(ltextColor & 0x7fffffff);
                textRenderer.drawTextWithBounds(canvas, paint, title, r.height() + r.left, r.right - textBounds.width(), (r.top + r.bottom) / 2,
                        -0.3F, Paint.Align.LEFT);
                paint.setColor(ltextColor);
            }
        }
        if (bottomValue.length() > 0) {
            if (bottomValue.compareTo(" ") != 0) {
                paint.setColor(textShadowColor);
                textRenderer.drawTextWithBounds(canvas, paint, bottomValue, r.height() + r.left, r.right, (r.top + r.bottom) / 2, 1.2F, Paint.Align.RIGHT);
                paint.getTextBounds(bottomValue, 0, bottomValue.length(), textBounds);
            } else {
                textBounds.set(0, 0, 0, 0);
            }
            if (textBounds.width() < r.width() - r.height() && value1.length() > 0) {
                paint.setColor(ltextColor & 0x7fffffff);
                textRenderer.drawTextWithBounds(canvas, paint, value1, r.height() + r.left, r.right - textBounds.width(), (r.top + r.bottom) / 2,
                        1.2F, Paint.Align.LEFT);
                paint.setColor(ltextColor);
            }
        }
        return true;
    }

    /**
     * Measured once from 'T' and cached; 10 is used if the measurement gives 0. Callers reset
     * textHeight to 0 whenever the text size may have changed.
     */
    public final int getTextLineHeight(Paint paint) {
        int height = this.textHeight;
        if (height != 0) {
            return height;
        }
        if ((this.textHeight = textRenderer.measureTextHeight(paint, "T")) == 0) {
            this.textHeight = 10;
        }
        return this.textHeight;
    }

    public final int getLargeTextHeight(Paint paint) {
        return getTextLineHeight(paint) * 4 / 3;
    }

    /**
     * Prepares the shared textPaint at the clock text size. For the app view, r is inset by half a
     * text line on every side. With no settings or an empty r, it writes an error message in red
     * and returns null, so callers must check for null.
     */
    public final Paint preparePaint(Canvas canvas, Rect r) {
        textHeight = 0;
        Paint paint = textPaint;
        paint.setAntiAlias(true);
        paint.setDither(true);
        RadarBitmapTree renderer = this.textRenderer;
        if (settings != null && r.width() > 0 && r.height() > 0) {
            paint.setTextSize(this.settings.getClockSize(true));
            paint.setColor(0xFFFFFFFF);
            if (!isWidget()) {
                int half = renderer.measureTextHeight(paint, "T") / 2;
                r.top += half;
                r.left += half;
                r.right -= half;
                r.bottom -= half;
            }
            return paint;
        }
        paint.setColor(0xFFFF0000);
        renderer.drawTextWithBounds(canvas, paint, "Unknown error. Restart or reinstall application", r.left, r.right, (r.top + r.bottom) / 2, 0.5F,
                Paint.Align.CENTER);
        return null;
    }

    /**
     * Each frame resets the text cache, stops if paused, lays out view-local bounds, paints the
     * background and advances the slide. Without a slide, ForecastLayout draws directly. During a
     * slide, the two shared cache bitmaps are drawn at their shifted positions and ForecastLayout
     * then draws on top. Any Throwable is logged, not rethrown.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        Rect clip = this.clipRect;
        Rect destRect = this.slideDestRect;
        Rect sourceRect = this.slideSourceRect;
        Rect view = this.viewRect;
        Paint s = this.mainPaint;
        Rect bounds = this.boundsRect;
        ForecastLayout fsm = frameRenderer;
        super.onDraw(canvas);
        textHeight = 0;
        if (paused) {
            return;
        }
        try {
            // bounds becomes the view size at origin 0,0. clipRect keeps the full size, while the
            // content area loses the height of ForecastLayout's bar.
            bounds.set(getLeft(), getTop(), getRight(), getBottom());
            bounds.right -= bounds.left;
            bounds.bottom -= bounds.top;
            bounds.left = 0;
            bounds.top = 0;
            clip.set(bounds);
            bounds.bottom -= fsm.measureBarHeight(bounds);
            view.set(bounds);
            drawBackground(canvas, null, 0);
            updateSlideAnimation();
            int animation = this.animationState;
            Rect slideDest = this.slideRect;
            // State 10 puts the content one view width to the right, so the neighbouring page
            // fills the view.
            if (animation == 10) {
                slideDest.set(bounds);
                bounds.left += view.width();
                bounds.right += view.width();
                fsm.clearSelection();
            } else if (animation == 4 || animation == 6 || animation == 8) {
                fsm.clearSelection();
                long ttx = this.animationState == 8 ? slideOffsetX : 0L;
                if (ttx > bounds.width()) {
                    ttx = bounds.width();
                } else if (ttx < -bounds.width()) {
                    ttx = -bounds.width();
                }
                bounds.left = (int) (bounds.left + ttx);
                bounds.right = (int) (bounds.right + ttx);
                slideDest.set(bounds);
                if (ttx > 0L) {
                    slideDest.left -= bounds.width();
                    slideDest.right -= bounds.width();
                } else {
                    slideDest.left += bounds.width();
                    slideDest.right += bounds.width();
                }
            } else if (animation == 5 || animation == 7 || animation == 9) {
                fsm.clearSelection();
                long tty = this.animationState == 9 ? slideOffsetY : 0L;
                int height = bounds.height();
                if (tty > height) {
                    tty = bounds.height();
                } else if (tty < -bounds.height()) {
                    tty = -bounds.height();
                }
                bounds.top = (int) (bounds.top + tty);
                bounds.bottom = (int) (bounds.bottom + tty);
                slideDest.set(bounds);
                if (tty > 0L) {
                    slideDest.top -= bounds.height();
                    slideDest.bottom -= bounds.height();
                } else {
                    slideDest.top += bounds.height();
                    slideDest.bottom += bounds.height();
                }
            } else {
                slideDest = null;
            }
            // On a frame without a slide, the caches are freed so they hold no memory between
            // animations.
            if (slideDest == null) {
                clearBitmapCache();
                onDrawExtra(canvas, bounds, false);
                fsm.draw(canvas, clip, this, null);
                return;
            }
            int mapEffect = this.settings.getMapEffect();
            // Caches are created at the content size. They use half resolution through a scaled
            // canvas, except for map effects 2 and 3 or when the larger screen side is at most 320
            // pixels.
            if (cacheRect == null || bitmapCache == null || bitmapCacheCanvas == null || secondBitmapCache == null
                    || secondBitmapCacheCanvas == null) {
                clearBitmapCache();
                (cacheRect = new Rect()).set(0, 0, bounds.width(), bounds.height());
                int rate;
                if (mapEffect != 2 && mapEffect != 3) {
                    rate = 2;
                } else {
                    rate = 1;
                }
                MapWidgetSettings list = this.settings;
                if (list != null && Math.max(list.screenWidth, list.screenHeight) <= 320) {
                    rate = 1;
                }
                bitmapCache = Bitmap.createBitmap(cacheRect.width() / rate, cacheRect.height() / rate, Bitmap.Config.ARGB_8888);
                secondBitmapCache = Bitmap.createBitmap(cacheRect.width() / rate, cacheRect.height() / rate, Bitmap.Config.ARGB_8888);
                bitmapCacheCanvas = new Canvas(bitmapCache);
                secondBitmapCacheCanvas = new Canvas(secondBitmapCache);
                if (rate != 1) {
                    float scale = 1.0F / rate;
                    bitmapCacheCanvas.scale(scale, scale);
                    secondBitmapCacheCanvas.scale(scale, scale);
                }
                needsRedraw = true;
            }
            if (needsRedraw) {
                bitmapCache.eraseColor(0);
                secondBitmapCache.eraseColor(0);
                new Rect(cacheRect);
                throw null;
            }
            s.setColor(0xFFFFFFFF);
            // Effects 0 and 2 draw both pages as they slide. Other effects scale and fade:
            // transPrc is the percent slid, and each page is inset by its share of a quarter of
            // the height and half of the width. With w and h 400 and left at -100, transPrc is 25.
            // The first page is then inset 75 at top and bottom and 150 on the right, at 25%
            // alpha. The second is inset 25 at top and bottom and 50 on the left, at 75% alpha.
            if (mapEffect == 0 || mapEffect == 2) {
                canvas.drawBitmap(bitmapCache, null, slideDest, s);
                canvas.drawBitmap(secondBitmapCache, null, bounds, s);
            } else {
                int left = getLeft();
                int right = getRight();
                int top = getTop();
                int bottom = getBottom();
                int w = right - left;
                int h = bottom - top;
                sourceRect.set(slideDest.left, slideDest.top, slideDest.right, slideDest.bottom);
                destRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
                int transPrc = 100;
                int transSecondP = 100;
                int srcl = 0;
                int srct = 0;
                int srcr = 0;
                int srcb = 0;
                int dstl = 0;
                int dstt = 0;
                int dstr = 0;
                int dstb = 0;
                int boundsLeft = bounds.left;
                // A non-zero left edge means a horizontal slide. Otherwise the top offset is used
                // the same way, with the width and height roles swapped.
                if (boundsLeft != 0 && w > 0) {
                    // works with x
                    transPrc = (0 - boundsLeft) * 100 / w;
                    if (transPrc <= 0) {
                        transPrc = 0 - transPrc;
                    }
                    if (transPrc > 100) {
                        transPrc = 100;
                    }
                    transSecondP = 100 - transPrc;
                    srcb = h / 4 * transSecondP / 100;
                    dstt = h / 4 * transPrc / 100;
                    dstb = dstt;
                    srct = srcb;
                    if (boundsLeft < 0) {
                        srcr = w / 2 * transSecondP / 100;
                        dstl = w / 2 * transPrc / 100;
                    } else {
                        dstr = w / 2 * transPrc / 100;
                        srcl = w / 2 * transSecondP / 100;
                    }
                } else {
                    int boundsTop = bounds.top;
                    if (boundsTop != 0 && h > 0) {
                        // works with y
                        transPrc = (0 - boundsTop) * 100 / h;
                        if (transPrc <= 0) {
                            transPrc = 0 - transPrc;
                        }
                        if (transPrc > 100) {
                            transPrc = 100;
                        }
                        transSecondP = 100 - transPrc;
                        srcl = w / 4 * transSecondP / 100;
                        dstl = w / 4 * transPrc / 100;
                        dstr = dstl;
                        srcr = srcl;
                        if (boundsTop < 0) {
                            srcb = h / 2 * transSecondP / 100;
                            dstt = h / 2 * transPrc / 100;
                        } else {
                            srct = h / 2 * transSecondP / 100;
                            dstb = h / 2 * transPrc / 100;
                        }
                    }
                }
                sourceRect.set(slideDest.left + srcl, slideDest.top + srct, slideDest.right - srcr, slideDest.bottom - srcb);
                destRect.set(bounds.left + dstl, bounds.top + dstt, bounds.right - dstr, bounds.bottom - dstb);
                Paint layer = this.layerPaint;
                // Filtering is on only for effects 2 and 3, the same effects that use
                // full-resolution caches.
                if (mapEffect != 2 && mapEffect != 3) {
                    layer.setAntiAlias(false);
                    layer.setDither(false);
                    layer.setFilterBitmap(false);
                } else {
                    layer.setAntiAlias(true);
                    layer.setDither(true);
                    layer.setFilterBitmap(true);
                }
                layer.setColor(Color.argb(transPrc * 255 / 100, 255, 255, 255));
                canvas.drawBitmap(bitmapCache, null, sourceRect, layer);
                layer.setColor(Color.argb(transSecondP * 255 / 100, 255, 255, 255));
                canvas.drawBitmap(secondBitmapCache, null, destRect, layer);
            }
            s.setColor(0xFFFFFFFF);
            fsm.clearSelection();
            fsm.draw(canvas, clip, this, null);
        } catch (Throwable e) {
            Logger3.error("GalrarelVew::onDraw", e);
        }
    }

    /**
     * Steps states 8 and 9 by one frame. An offset still short of maxSwipeSpeed is turned back
     * toward zero at 4 pixels per frame, and the step doubles while it is under minSwipeSpeed.
     * From an offset of 30 with both limits at 50, the offsets run 26, 18, 2 and -30.
     */
    public final void updateSlideAnimation() {
        int animation = this.animationState;
        Rect viewSize = this.viewRect;
        if (animation == 8) {
            if (this.slideSpeedX == 0) {
                this.slideSpeedX = -4;
            }
            int oldSlideOffsetX = this.slideOffsetX;
            if (oldSlideOffsetX > 0 && this.slideSpeedX > 0 && oldSlideOffsetX < maxSwipeSpeed) {
                this.slideSpeedX = -4;
            } else if (oldSlideOffsetX < 0 && this.slideSpeedX < 0 && oldSlideOffsetX > -maxSwipeSpeed) {
                this.slideSpeedX = 4;
            }
            int speed = this.slideSpeedX;
            int newOffset = oldSlideOffsetX + speed;
            this.slideOffsetX = newOffset;
            int minSpeed = minSwipeSpeed;
            if (speed < minSpeed && speed > -minSpeed) {
                this.slideSpeedX = speed * 2;
            }
            // Passing through zero ends the slide with state 0. A horizontal offset that reached a
            // full view width switches to state 10 instead.
            if (newOffset > 0 && oldSlideOffsetX <= 0 || newOffset < 0 && oldSlideOffsetX >= 0) {
                this.animationState = 0;
                return;
            }
            if (oldSlideOffsetX <= -viewSize.width() || oldSlideOffsetX >= viewSize.width()) {
                this.animationState = 10;
                return;
            }
        } else if (animation == 9) {
            if (this.slideSpeedY == 0) {
                this.slideSpeedY = -4;
            }
            int oldSlideOffsetY = this.slideOffsetY;
            if (oldSlideOffsetY > 0 && this.slideSpeedY > 0 && oldSlideOffsetY < maxSwipeSpeed) {
                this.slideSpeedY = -4;
            } else if (oldSlideOffsetY < 0 && this.slideSpeedY < 0 && oldSlideOffsetY > -maxSwipeSpeed) {
                this.slideSpeedY = 4;
            }
            int speed = this.slideSpeedY;
            int newOffset = oldSlideOffsetY + speed;
            this.slideOffsetY = newOffset;
            int minSpeed = minSwipeSpeed;
            if (speed < minSpeed && speed > -minSpeed) {
                this.slideSpeedY = speed * 2;
            }
            if (newOffset > 0 && oldSlideOffsetY <= 0 || newOffset < 0 && oldSlideOffsetY >= 0) {
                this.animationState = 0;
                return;
            }
            // A vertical offset that reached a full view height ends the slide with state 0.
            if (oldSlideOffsetY <= -viewSize.height() || oldSlideOffsetY >= viewSize.height()) {
                this.animationState = 0;
                try {
                    throw null;
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * For widgets only. Draws an alarm clock icon at the top-right when both alarm options are on,
     * and left and right arrows when SwitchCityOnWidget is 2. The right arrow moves to the
     * bottom-left when the alarm icon option is on. Icons are 20 dp, cut to a sixth of the width
     * when larger than a sixth of the longer side.
     */
    public final void drawWidgetIcons(Canvas canvas, Rect bounds) {
        int id = getWidgetID();
        if (id != 0 && canvas != null) {
            int size = settings.dpToPx(20);
            if (size > Math.max(bounds.width(), bounds.height()) / 6) {
                size = bounds.width() / 6;
            }
            boolean alarmIcon = settings.isFlagSet("AlarmClockIconOnWidget", id, false);
            Rect icon = alarmIconRect;
            Paint s = this.mainPaint;
            if (alarmIcon && settings.isFlagSet("AlarmClockOnWidget", id, false)) {
                s.setColor(0xFF000000);
                icon.set(bounds.right - size, bounds.top, bounds.right, bounds.top + size);
                iconDrawer.drawIconResource(MapWidgetSettings.resources, R.drawable.alarm_clock_32, canvas, alarmIconRect, s);
            }
            if (settings.getIndexedInt(id, 0, "SwitchCityOnWidget") == 2) {
                s.setColor(0x40000000);
                if (settings.isFlagSet("AlarmClockIconOnWidget", id, false)) {
                    icon.set(bounds.left, bounds.bottom - size, bounds.left + size, bounds.bottom);
                } else {
                    icon.set(bounds.right - size, bounds.top, bounds.right, bounds.top + size);
                }
                iconDrawer.drawIconResource(MapWidgetSettings.resources, R.drawable.arrow_right, canvas, alarmIconRect, s);
                icon.set(bounds.left, bounds.top, bounds.left + size, size + bounds.top);
                iconDrawer.drawIconResource(MapWidgetSettings.resources, R.drawable.arrow_left, canvas, alarmIconRect, s);
            }
        }
    }

    /**
     * Draws the large temperature and description for a day at the top of bounds. With room for
     * two lines the temperature is drawn at double size, and with more than four lines one extra
     * line is kept for an icon. Returns the full bounds height, or 0 when one line does not fit.
     */
    public final int drawCurrentHeader(Canvas canvas, Paint paint, Rect bounds, WeatherDay day, boolean logo, int forecastWindow) {
        int textSize = this.settings.getClockSize(true);
        paint.setTextSize(textSize);
        RadarBitmapTree renderer = this.textRenderer;
        int lineH = renderer.measureTextHeight(paint, "Ty");
        int p1 = bounds.top + lineH;
        int doubleH = lineH * 2;
        int iconSpace;
        if (doubleH < bounds.height()) {
            paint.setTextSize(textSize * 2);
            if (bounds.height() > lineH * 4) {
                iconSpace = lineH;
            } else {
                iconSpace = 0;
            }
            p1 = bounds.top + iconSpace + doubleH;
        } else {
            iconSpace = 0;
        }
        if (lineH > bounds.height()) {
            return 0;
        }
        int bottom;
        if (lineH < bounds.height()) {
            bottom = bounds.bottom;
            if (p1 <= bottom) {
                bottom = p1;
            }
        } else {
            bottom = p1;
        }
        int p2 = drawTemperatureValues(canvas, paint, day, this.textRenderer, bounds.left, bounds.right, bottom, getWidgetID(),
                Paint.Align.LEFT);
        paint.setTextSize(this.settings.getClockSize(true));
        String description = day.getDescription();
        paint.setColor(this.settings.getColorForSetting(3, forecastWindow));
        Rect description_ = descriptionRect;
        description_.set(bounds);
        // The description is wrapped from the right edge, after the temperature's width. When its
        // lines leave more than four lines free, it may start at the left instead. descriptionRect
        // shrinks by the height used, and the icon goes in the rest if that is taller than three
        // lines.
        if (lineH <= bounds.height() && this.settings.options.getBoolean("ShowDescriptionDay", true)) {
            int textStart = bounds.left + p2;
            int halfLine = lineH / 2;
            int textX = textStart + halfLine;
            int textWidth = renderer.measureTextWidth(paint, description);
            int right = bounds.right;
            if (right > textX) {
                int lines = textWidth / (right - textX);
                int textBottom = bounds.bottom;
                if (lines * lineH < bounds.height() - lineH * 4) {
                    textX = bounds.left;
                    textBottom -= halfLine;
                }
                long x1 = textX;
                int drawnHeight = renderer.drawAlignedTextMultiLine(canvas, paint, description, x1, bounds.right, textBottom, -1.0F, Paint.Align.RIGHT,
                        renderer.measureTextWidth(paint, description), lineH, true, bounds.height(), true);
                description_.bottom -= drawnHeight;
            }
        }
        paint.setColor(0xFFFFFFFF);
        if (iconSpace > 0 && description_.height() > lineH * 3) {
            int style = this.settings.temperatureUnitIndex;
            day.drawIcon(canvas, paint, descriptionRect, logo, iconDrawer, auxRectP, alertRect, style, false);
        }
        return bounds.height();
    }

    /**
     * Fills the whole canvas when boundsRectF is null, otherwise a rounded rectangle with the
     * given radius. Different top and bottom colours give a vertical or diagonal gradient, cached
     * until the colours, direction or height change. Widget transparency below 100 is applied to
     * both colours; the app view is always opaque.
     */
    public final void drawBackground(Canvas canvas, RectF boundsRectF, int radius) {
        int backAlpha;
        if (getWidgetID() != 0) {
            backAlpha = this.settings.getTransparency(getWidgetID(), false);
        } else {
            backAlpha = 100;
        }
        MapWidgetSettings list = this.settings;
        boolean orientation;
        int backColor1;
        int backColor2;
        if (list != null) {
            orientation = list.isColorBkDiagonal(getWidgetID());
            MapWidgetSettings widgetList = this.settings;
            int id = getWidgetID();
            backColor1 = widgetList.getIndexedInt(id,
                    id != 0 ? widgetList.getWidgetBackgroundColor(id, id != 0 && widgetList.getWidgetType(id, -1) == 0) : 0xFF000000,
                    "BkColorTop");
            backColor2 = this.settings.getBkColorBottom(getWidgetID());
            if (backAlpha < 100) {
                backColor1 = RadarBitmapTree.withOpacity(backAlpha, backColor1);
                backColor2 = RadarBitmapTree.withOpacity(backAlpha, backColor2);
            }
        } else {
            orientation = false;
            backColor1 = 0xFF000000;
            backColor2 = 0xFF000000;
        }
        Paint s = this.mainPaint;
        if (backColor1 != backColor2) {
            s.setColor(0xFF000000);
            Rect view = this.viewRect;
            int h;
            if (boundsRectF == null) {
                h = view.height();
            } else {
                h = (int) boundsRectF.height();
            }
            int[] colors = this.backgroundColors;
            if (colors[0] != backColor1 || colors[1] != backColor2 || cachedGradientFlag != orientation || cachedGradientHeight != h) {
                cachedGradient = null;
            }
            cachedGradientFlag = orientation;
            cachedGradientHeight = h;
            if (cachedGradient == null) {
                colors[0] = backColor1;
                colors[1] = backColor2;
                if (boundsRectF == null) {
                    if (orientation) {
                        cachedGradient = new LinearGradient(view.left, view.top, view.right, view.bottom, this.backgroundColors, null,
                                Shader.TileMode.CLAMP);
                    } else {
                        cachedGradient = new LinearGradient(view.left, view.top, view.left, view.bottom, this.backgroundColors, null,
                                Shader.TileMode.CLAMP);
                    }
                } else if (orientation) {
                    cachedGradient = new LinearGradient(boundsRectF.left, boundsRectF.top, boundsRectF.right, boundsRectF.bottom,
                            this.backgroundColors, null, Shader.TileMode.CLAMP);
                } else {
                    cachedGradient = new LinearGradient(boundsRectF.left, boundsRectF.top, boundsRectF.left, boundsRectF.bottom,
                            this.backgroundColors, null, Shader.TileMode.CLAMP);
                }
            }
            s.setShader(cachedGradient);
            if (boundsRectF == null) {
                canvas.drawPaint(s);
            } else {
                float r = radius;
                canvas.drawRoundRect(boundsRectF, r, r, s);
            }
            s.setShader(null);
            return;
        }
        // A single colour fills the canvas directly. For a rounded rectangle it is drawn only when
        // the widget is partly transparent.
        if (boundsRectF == null) {
            canvas.drawColor(backColor1);
            return;
        }
        if (backAlpha < 100) {
            s.setColor(backColor1);
            float r = radius;
            canvas.drawRoundRect(boundsRectF, r, r, s);
            s.setColor(0xFF000000);
        }
    }

    public void setAlertDrawError(boolean alertDrawError) {
        this.alertDrawError = alertDrawError;
    }

    public void setAlertRect(int left, int top, int right, int bottom) {
        alertRect.set(left, top, right, bottom);
    }

    public void setDay(WeatherDay yesterdayDay, WeatherDay todayDay, WeatherDay tomorrowDay) {
        this.yesterdayDay = yesterdayDay;
        this.todayDay = todayDay;
        this.tomorrowDay = tomorrowDay;
    }

    public void setDayOrNowIndex(int dayOrNowIndex) {
        this.dayOrNowIndex = dayOrNowIndex;
    }

    public void setGalrarelWeatherCityIndex(int cityIndex) { //set cached city index
        this.cityIndex = cityIndex;
    }

    public void setGalrarelWeatherCityList(MapWidgetSettings settings) {
        this.settings = settings;
    }

    public void setForecastView(ForecastView forecastView) {
        this.forecastView = forecastView;
    }

    /**
     * Sets the shared static flag, so the pressed state changes for every instance.
     */
    public void setIsPressed(boolean isPressed) {
        GalrarelView.pressedState = isPressed;
    }

    public void setOSMError(boolean osmError) {
        this.osmError = osmError;
    }

    public void setRadarDrawError(boolean radarDrawError) {
        this.radarDrawError = radarDrawError;
    }

    public void setStationRect(int left, int top, int right, int bottom) {
        this.stationRect.set(left, top, right, bottom);
    }

    /**
     * Starts the two-second fade read by getToastState; the text and time are shared by all views.
     */
    public void setToast(String message) {
        GalrarelView.toastText = message;
        toastTime = System.currentTimeMillis();
    }

    public void setWidgetID(int widgetID) {
        this.widgetID = widgetID;
    }

    /**
     * Shrinks rectf by 1 pixel on each side, twice, and returns the corner radius in pixels. The
     * radius is the WidgetRoundSize setting in dp, or 6 dp with WidgetRoundRect on and 2 dp
     * otherwise. For partly transparent widgets it also draws the rounded background into
     * boundsRectF.
     */
    public final int applyRoundCorners(Canvas canvas, Rect rectf, RectF boundsRectF, boolean station) {
        this.roundInset = 0;
        boundsRectF.set(rectf);
        rectf.left++;
        rectf.top++;
        rectf.right--;
        rectf.bottom--;
        MapWidgetSettings app = this.settings;
        int widgetId = getWidgetID();
        PreferencesStorage prefs = app.options;
        int roundSize = prefs.getInt("WidgetRoundSize" + widgetId, -1);
        if (roundSize < 0) {
            if (MathUtils.getWidgetPreference("WidgetRoundRect", widgetId, prefs, false)) {
                roundSize = 6;
            } else {
                roundSize = 2;
            }
        }
        int height = app.dpToPx(roundSize);
        if (this.settings.getTransparency(getWidgetID(), false) < 100) {
            boundsRectF.set(rectf);
            // When asked for the station layout on a non-flat widget without city name and with a
            // visible border, the background's top is moved down by a fifth of its height and
            // stored in topInset.
            if (station && !this.settings.isWidgetFlat(getWidgetID(), false) && !this.settings.isCityShown(getWidgetID())
                    && !this.settings.isBorderTransparent(getWidgetID())) {
                float top = boundsRectF.top;
                topInset = (int) (boundsRectF.top = boundsRectF.height() / 5.0F + top);
            }
            if (canvas != null) {
                drawBackground(canvas, boundsRectF, height);
            }
            this.roundInset = height / 4 + 1;
        }
        rectf.left++;
        rectf.top++;
        rectf.right--;
        rectf.bottom--;
        return height;
    }

    /**
     * Draws a temperature pair, when the widget shows temperatures, followed by the day
     * description after a comma on one baseline. outEndX, if given, receives the x reached.
     * Returns the drawn text height when there is description text, else textHeight if a
     * temperature was drawn and 0 otherwise.
     */
    public final int drawValueWithUnits1Value2Units(Canvas canvas, Paint paint, WeatherDay weatherDay, RadarBitmapTree textRenderer2,
            int left, int right, int bottom, int widgetID, boolean accumulated, boolean showDescription, boolean showPrecipitation,
            boolean showDate, Paint.Align align, int color, int textSizePixels, int textHeight, Point outEndX) {
        String t1;
        int x;
        int result;
        Paint.Align align2;
        if (this.settings.isTemperatureShown(widgetID)) {
            t1 = weatherDay.buildDescription(false, false, showDescription, showPrecipitation, showDate, false);
            if (t1.length() > 0) {
                // The description must be left-aligned when it follows the temperature, so it
                // starts right after it.
                align2 = Paint.Align.LEFT;
            } else {
                align2 = align;
            }
            x = drawTemperatureValues(canvas, paint, weatherDay, textRenderer2, left, right, bottom, getWidgetID(), align2);
            result = textHeight;
        } else {
            t1 = weatherDay.buildDescription(true, accumulated, showDescription, showPrecipitation, showDate, false);
            x = 0;
            align2 = align;
            result = 0;
        }
        paint.setColor(color);
        paint.setTextSize(textSizePixels);
        if (t1.length() > 0) {
            String text = x > 0 && t1.length() > 0 ? ",".concat(t1) : t1;
            if (outEndX != null) {
                outEndX.x = textRenderer2.measureTextWidth(paint, text) + x;
            }
            return textRenderer2.drawAlignedText(canvas, paint, text, left + x, right, bottom, 0.0F, align2, textHeight);
        }
        if (outEndX != null) {
            outEndX.x = x;
        }
        return result;
    }

    /**
     * Both 0 and -1 mean the in-app view.
     */
    public final boolean isWidget() {
        int id = this.widgetID;
        return id != 0 && id != -1;
    }

    public void onDrawExtra(Canvas canvas, Rect boundsRect, boolean isAnimating) {
    }

    /**
     * Draws a home-screen widget of the given type inside bounds. It shows the hidden hint, or
     * else a rounded background, optional date and city lines and the content. Type 1 is a text
     * day panel, 2 the icon panel, 3 the METAR text and 4 the city list. A border follows unless
     * it is transparent. Exceptions are logged.
     */
    public final void drawWidget(Canvas canvas, Rect bounds, int type) {
        RectF boundsRectF = roundRect;
        Paint s = this.mainPaint;
        try {
            s.setAntiAlias(true);
            s.setDither(true);
            s.setTextSize(this.settings.getWidgetTextSize(getWidgetID(), true));
            s.setStyle(Paint.Style.FILL);
            Rect r = new Rect(bounds);
            int textH = textRenderer.measureTextHeight(s, "9y");
            // The header line height is capped at half of the area.
            int th = textH > r.height() / 2 ? r.height() / 2 : textH;
            if (!drawHiddenWidgetHint(canvas, s, r)) {
                boundsRectF.set(r);
                int rectW = applyRoundCorners(canvas, r, boundsRectF, false);
                int backgroundColor = this.settings.getWidgetBackgroundColor(getWidgetID(), false);
                int backColor = RadarBitmapTree.withOpacity(this.settings.getTransparency(getWidgetID(), false), backgroundColor);
                if (this.settings.getTransparency(getWidgetID(), false) < 100) {
                    s.setColor(backColor);
                    float radius = rectW;
                    canvas.drawRoundRect(boundsRectF, radius, radius, s);
                }
                int textColor = this.settings.getWidgetTextColor(getWidgetID());
                if (textColor == 0) {
                    textColor = 0xFFFFFFFF;
                }
                s.setColor(textColor);
                CityWeatherForecast mWeatherCity = getGalrarelWeatherCity();
                if (mWeatherCity != null && yesterdayDay != null) {
                    s.setColor(0x7fffffff & textColor);
                    if (this.settings.isCityShown(getWidgetID())) {
                        textRenderer.drawTextWithBounds(canvas, s, yesterdayDay.getDateFormatted(), r.left, r.right, r.top, 1.0F, Paint.Align.CENTER);
                        r.top += th;
                    }
                    String name = type != 4 && this.settings.isCityShown(getWidgetID()) ? mWeatherCity.cityName : "";
                    if (name.length() > 0) {
                        textRenderer.drawTextWithBounds(canvas, s, name, r.left, r.right, r.top, 1.0F, Paint.Align.CENTER);
                        r.top += th;
                    }
                    s.setColor(textColor);
                    int y = r.top + th / 2;
                    r.top = y;
                    if (type == 1) {
                        drawDayContent(canvas, s, r, yesterdayDay, mWeatherCity, false, false, false);
                    } else if (type == 2) {
                        drawDayContent(canvas, s, r, yesterdayDay, mWeatherCity, true, false, false);
                    } else if (type == 3) {
                        WeatherDay currentDay = mWeatherCity.currentDay;
                        if (currentDay != null) {
                            String metar = currentDay.getMetar();
                            if (metar != null) {
                                textRenderer.drawWrappedLeftText(canvas, s, metar, r.left, r.right, r.top);
                            }
                        }
                    } else if (type == 4) {
                        int[] colors = this.headerGradientColors;
                        colors[0] = backColor;
                        colors[1] = textColor;
                        colors[2] = textColor;
                        colors[3] = backColor;
                        float gradientY = y;
                        LinearGradient gradient = new LinearGradient(r.left, gradientY, r.right, gradientY, this.headerGradientColors, null,
                                Shader.TileMode.CLAMP);
                        // City rows start three lines tall and then take the height of the last
                        // drawn row. The loop stops at the first row that would pass the bottom.
                        // Rows after the first get a separator that fades to the background at
                        // both ends.
                        int maxDay = th * 3;
                        for (int i = 0; i < this.settings.cities.size(); i++) {
                            int rowBottom = y + maxDay;
                            if (rowBottom > r.bottom) { // no space for draw
                                break;
                            }
                            if (i > 0) {
                                s.setColor(0xFFFFFFFF);
                                s.setShader(gradient);
                                s.setStrokeWidth(0.0F);
                                float lineX = r.left;
                                float lineY = y;
                                canvas.drawLine(lineX, lineY, r.right, lineY, s);
                                s.setShader(null);
                            }
                            int left = r.left;
                            int right = r.right;
                            MapWidgetSettings list = this.settings;
                            int cityHeight = ListCityView.drawCity(canvas, s, left, y, right, rowBottom, 0, textColor, 0, 0, list, i,
                                    cellRectA, cellRectB, iconRect, innerRect, outerRect, list.getListOption(getWidgetID(), 0), getWidgetID());
                            if (cityHeight > 1) {
                                maxDay = cityHeight;
                            }
                            y += maxDay;
                        }
                    }
                }
                // The border is a 1-pixel stroke on the same rounded rectangle; the paint style is
                // left at FILL_AND_STROKE afterward.
                if (!this.settings.isBorderTransparent(getWidgetID())) {
                    s.setStyle(Paint.Style.STROKE);
                    getWidgetID();
                    s.setStrokeWidth(1.0F);
                    s.setColor(this.settings.getBorderColor(getWidgetID()));
                    float radius = rectW;
                    canvas.drawRoundRect(boundsRectF, radius, radius, s);
                    s.setStyle(Paint.Style.FILL_AND_STROKE);
                }
            }
        } catch (Exception e) {
            Logger3.error("drawWidget", e);
        }
    }

    public void onViewMoved(int x, int y) {
    }
}
