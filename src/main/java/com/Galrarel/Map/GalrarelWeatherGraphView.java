/*
 * Draws a temperature graph with weather rows under it, one column per forecast day or one per
 * hour, and turns taps into a selected column whose details are drawn above or beside the graph.
 * drawWeatherGraph lays out the rows from the axis upward and hides those that do not fit. It then
 * draws each column and turns a pending tap x, kept in static arrays indexed by view mode, into a
 * selected column and a selection rectangle. onViewChanged takes a snapshot of the selected column
 * and may open an alert dialog. onViewMoved either cycles the stored detail mode when the selected
 * column is tapped again or stores a new tap x for the next draw. Because the arrays are static,
 * every instance of this view shares the same selection per mode.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.widget.Toast;

import java.util.Date;

import unnamed.MapWidgetSettings;
import unnamed.IconDrawer;
import unnamed.GalrarelActivity;
import unnamed.CityWeatherForecast;
import unnamed.WeatherDay;
import unnamed.LicenseManager;
import unnamed.Logger3;
import unnamed.Logger4;
import unnamed.MathUtils;
import unnamed.RadarBitmapTree;

/**
 * Uses the inherited fields settings, textRenderer, iconDrawer, forecastView and alertRect, which
 * are not declared in this class.
 */
public class GalrarelWeatherGraphView extends GalrarelView {

    /**
     * Requested forecast index per view mode, or -1. The next non-compact draw turns it into a
     * pending tap on the column whose day is getDayForecast of this index, then sets it back to
     * -1.
     */
    public static final int[] viewDayIndex = {-1, -1};
    /**
     * Selected column per view mode, or -1. A draw sets it when the pending tap x falls in a
     * column, and it persists across draws, so the same column stays highlighted until a new tap
     * clears it.
     */
    public static final int[] pressedDayIndex = {-1, -1};
    /**
     * Pending tap x per view mode, -1 when none. The next non-compact draw resolves it to a column
     * and resets it after the column loop, so each tap selects only once.
     */
    public static final int[] touchDownX = {-1, -1};
    /**
     * Selection rectangle per view mode, from the top of the temperature span down to the axis. It
     * is reset at the start of every non-compact draw, and onViewMoved tests taps against it.
     */
    public static final Rect[] touchRects = {
            new Rect(-1, -1, -1, -1),
            new Rect(-1, -1, -1, -1)
    };

    public static final int[] selectionGradientColors;
    public static final int[] lineGradientColors;

    static {
        // White with alpha 16, 144 and 16, used as a vertical gradient, so the selection fill is
        // strongest halfway down the column and faint at both ends.
        selectionGradientColors = new int[]{
                Color.argb(16, 255, 255, 255),
                Color.argb(144, 255, 255, 255),
                Color.argb(16, 255, 255, 255)
        };

        // Opaque black, cyan, black, used as the vertical gradient of the column separators. The
        // gradient runs from the axis to the chart top, so a separator that stops lower shows only
        // its lower part of the ramp.
        lineGradientColors = new int[]{
                Color.argb(255, 0, 0, 0),
                Color.argb(255, 0, 255, 255),
                Color.argb(255, 0, 0, 0)
        };
    }

    /**
     * Set by onViewMoved after it changes the detail mode. The end of a non-compact draw clears it
     * and calls invalidate, so the new mode is drawn at once.
     */
    public boolean needsRedraw2 = false;

    /**
     * Height in pixels reserved above the graph for detail content, where -1 means not yet known.
     * It is seeded as eleven large-text heights and then replaced by the value drawDayContent or
     * drawCurrentHeader returns, so each draw uses the height the previous draw measured.
     */
    public int textHeightOffset = -1;
    /**
     * Set by onViewChanged when the tap opened an alert dialog. While it is true, onViewSized and
     * onViewMoved ignore input, so the same tap does not also change the selection.
     */
    public boolean clickDisabled = false;
    public final Rect initialRect = new Rect(-1, -1, -1, -1);

    /**
     * Day of the selected column after the last draw, or null. Compact drawing always leaves it
     * null. onViewChanged asks this day to show its alert dialog.
     */
    public WeatherDay pressedDay;
    /**
     * 0 for the day graph and 1 for the hour graph. It is set at the start of every draw and
     * indexes all the static per-mode arrays.
     */
    public int viewMode;
    /**
     * Bounds of the 24-hour button, set only on draws that show it and otherwise kept from earlier
     * draws. The title moves right of it when the two overlap.
     */
    public final Rect iconRect4 = new Rect();
    /**
     * Graph height from the previous draw; a different height resets textHeightOffset.
     */
    public int lastHeight = 0;
    /**
     * Passed to WeatherDay.drawIcon, and also reused as the rectangle for each precipitation bar.
     */
    public final Rect iconHitRect = new Rect();
    public final Rect iconTouchRect = new Rect();
    /**
     * Snapshot of pressedDayIndex for the current mode, taken in onViewChanged. onViewMoved
     * compares it with the live value to tell a repeat tap on the selected column from a tap that
     * changed the selection.
     */
    public int pressedIndex;
    /**
     * Area that accepts taps. It spans the centered graph horizontally, from the chart top down to
     * the bottom of the graph rectangle, and every draw that gets past layout rewrites it.
     */
    public final Rect touchBounds;

    /**
     * Starts in day mode with no pressed column, no pressed day, and an empty touchBounds until
     * the first complete draw sets it.
     */
    public GalrarelWeatherGraphView(Context context, MapWidgetSettings appSettings, IconDrawer bitmapCache) {
        super(context, appSettings, bitmapCache);

        pressedDay = null;
        viewMode = 0;
        pressedIndex = -1;
        touchBounds = new Rect(-1, -1, -1, -1);
    }

    /**
     * Asks the next day-graph draw to select the column showing getDayForecast(index), as if that
     * column were tapped. Only mode 0 entries are changed, so the hour graph keeps its selection.
     * The pending tap, pressed column and selection rectangle are cleared so that no earlier tap
     * competes with the request.
     */
    public static void setViewDayIndex(int index) {
        viewDayIndex[0] = index;
        touchDownX[0] = -1;
        pressedDayIndex[0] = -1;
        touchRects[0].set(-1, -1, -1, -1);
    }

    /**
     * Stores the first argument as the pending tap x for the current mode and clears the pressed
     * column, so the next draw selects the column under that x. The second argument is not used.
     * Input is ignored while clickDisabled is set.
     */
    @Override
    public void onViewSized(int width, int height) {
        if (clickDisabled)
            return;

        int mode = viewMode;
        touchDownX[mode] = width;
        pressedDayIndex[mode] = -1;
    }

    /**
     * Handles a tap at (x, y). If clicks are allowed and the selection is unchanged since
     * onViewChanged, a tap on the selected rectangle, above the graph, or a sixth of the graph
     * width past its right edge advances the current graph's detail mode and requests a redraw.
     * Otherwise a tap inside touchBounds becomes the pending tap for the next draw. Any exception
     * drops the tap.
     */
    @Override
    public void onViewMoved(int x, int y) {
        try {
            if (clickDisabled) {
                return;
            }
            // The DisableClick option turns off only the mode cycling; a tap inside touchBounds
            // still changes the selection.
            boolean disableClick = settings.options.getBoolean("DisableClick", false);
            if (!disableClick) {
                int[] pressedDays = pressedDayIndex;
                int currentMode = viewMode;
                // A second tap on the already selected column switches the detail mode
                if ((pressedIndex == pressedDays[currentMode]) &&
                        (touchRects[currentMode].contains(x, y) ||
                                (y < touchBounds.top) ||
                                (x > touchBounds.right + touchBounds.width() / 6))) {
                    // The hour graph (mode 1) advances the hour-by-hour setting and the day graph
                    // advances the ten-day setting. Each is the stored value plus one.
                    int mode = viewMode;
                    if (mode == 1) {
                        int nextMode = settings.getHourByHourMode() + 1;
                        GalrarelActivity.getStaticThis();
                        settings.setHhMode(nextMode);
                    } else {
                        int nextMode = settings.getTenDayMode() + 1;
                        GalrarelActivity.getStaticThis();
                        settings.setTenDayMode(nextMode);
                    }
                    this.needsRedraw2 = true;
                    return;
                }
            }
            // Clearing pressedDayIndex lets the next draw choose the column under x instead of
            // keeping the old one.
            if (touchBounds.contains(x, y)) {
                touchDownX[viewMode] = x;
                pressedDayIndex[viewMode] = -1;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws the graph into graphRect and, outside compact drawing, the title and detail content
     * for the selected column. flag splits the area: the graph takes the left half and the details
     * take the right. hidePadding selects compact drawing, with a city-name header, detail mode 0
     * and no selection. useRightPadding draws the hour graph. graphRect is changed in place.
     * textPaint keeps whatever color, size, style and alignment the last step set. Any exception
     * ends drawing, leaving what was already drawn.
     */
    public final void drawWeatherGraph(Canvas canvas, Paint textPaint, Rect graphRect, boolean flag, boolean hidePadding, boolean useRightPadding) {
        Rect hitRect = iconHitRect;
        Rect bounds = touchBounds;
        RadarBitmapTree textRenderer = this.textRenderer;
        // -1000 marks a missing value throughout. previousHigh and previousLow carry the previous
        // column's temperatures so each column can draw the line segment coming from it.
        Integer previousHigh = -1000;

        try {
            // Detail mode: 0 draws the current-conditions header; 1 or 2 draws drawDayContent,
            // with mode 2 passed as true. Compact drawing always uses 0.
            int mode;
            // viewMode must be set before anything else, because every static per-mode array below
            // is indexed by it.
            viewMode = useRightPadding ? 1 : 0;
            if (hidePadding) {
                mode = 0;
            } else {
                setWidgetID(0);
                mode = useRightPadding ? settings.getHourByHourMode() : settings.getTenDayMode();
            }

            // A new graph height makes the reserved detail height stale, so it is reseeded further
            // down.
            if (lastHeight != graphRect.height()) {
                textHeightOffset = -1;
            }
            // Compact drawing reserves no detail space and never splits.
            if (hidePadding) {
                textHeightOffset = 0;
                flag = false;
            }

            lastHeight = graphRect.height();
            // Below 32 pixels in either direction nothing is drawn, though lastHeight has already
            // been updated.
            if (graphRect.height() < 32 || graphRect.width() < 32) {
                return;
            }
            CityWeatherForecast city = getGalrarelWeatherCity();
            if (city == null) {
                return;
            }

            // Past hours are removed only for the day graph; the hour graph finds its starting
            // hour with findHourIndex instead.
            if (!useRightPadding) {
                city.removeOldHours();
            }

            // Number of data columns: the forecast days, or 24 for hours. It is later capped by
            // the column setting and raised by one for a current-conditions column.
            int size = city.forecastDays.size();
            if (useRightPadding) {
                size = 24;
            }

            int textSize;
            if (hidePadding) {
                textSize = settings.getWidgetTextSize(getWidgetID(), true);
            } else {
                textSize = settings.getClockSize(true);
            }
            float textSizeF = textSize;
            textPaint.setTextSize(textSizeF);
            int colorForSetting = settings.getColorForSetting(3, getWidgetID());
            // The text color at alpha 128. Precipitation chance, humidity and temperature labels
            // without colored temperatures use it.
            int argb = Color.argb(128, Color.red(colorForSetting), Color.green(colorForSetting), Color.blue(colorForSetting));
            textPaint.setColor(colorForSetting);
            // Height of a capital T, which is the unit for most spacing below: margins, row
            // heights, arrowheads and label offsets.
            int measureTextHeight = textRenderer.measureTextHeight(textPaint, "T");
            int firstHour;
            if (useRightPadding) {
                // Index of the current hour. A negative value shows the no-data message instead of
                // the hour graph.
                firstHour = city.findHourIndex(city.getNow());
            } else {
                firstHour = -1;
            }

            if (size < 1 || (useRightPadding && firstHour < 0)) {
                textRenderer.drawAlignedText(canvas, textPaint, MapWidgetSettings.getResourceString(R.string.id_no_data_0_104_210), graphRect.left, graphRect.right, graphRect.top, 1.0f, Paint.Align.CENTER, measureTextHeight);
                return;
            }

            // columnCount sets the column width. For days, the setting trims size only when it is
            // 3 to 9 and below the number of days: 7 with 10 days gives 7 columns, while 12 leaves
            // size at 10 but still divides the width by 12. For hours, the setting is used for
            // both.
            int columnCount;
            if (!useRightPadding) {
                columnCount = settings.getDayNumber(getWidgetID());
                if (columnCount < 10 && columnCount > 2 && columnCount < size) {
                    size = columnCount;
                }
            } else {
                size = settings.getHDayNumber(getWidgetID());
                columnCount = size;
            }
            // Full-width copy taken before the title space is reserved. The title and details are
            // placed with it, independent of the graph's later narrowing and centering.
            Rect originalRect = new Rect(graphRect);
            // Twice the screen density. It is the radius of the temperature dots and the padding
            // between the graph lines and their labels.
            float displayDensity = settings.getPhoneDensity() * 2.0f;
            if (!hidePadding) {
                // Three text heights are reserved at the top for the title, with half a text
                // height of margin on both sides.
                graphRect.top = measureTextHeight * 3 + graphRect.top;
                graphRect.left += measureTextHeight / 2;
                graphRect.right -= measureTextHeight / 2;
                originalRect.left += measureTextHeight / 2;
                originalRect.right -= measureTextHeight / 2;
                if (flag) {
                    // When split, the graph keeps only the left half. originalRect stays full
                    // width until its left edge is moved to the graph's right edge.
                    graphRect.right = (graphRect.left + graphRect.right) / 2;
                }
            } else {
                String cityName = city.cityName;
                // In compact drawing, the city name is drawn only when the widget setting shows
                // it. The graph then starts 1.3 text heights plus the padding and 2 pixels lower.
                if (!settings.isCityShown(getWidgetID())) {
                    cityName = "";
                }
                if (cityName.length() > 0) {
                    textPaint.setStrokeWidth(0.0f);
                    textPaint.setStyle(Paint.Style.FILL);
                    textRenderer.drawAlignedText(canvas, textPaint, cityName, graphRect.left, graphRect.right, graphRect.top, 1.1f, Paint.Align.CENTER, measureTextHeight);
                    graphRect.top = (int) ((measureTextHeight * 1.3d) + displayDensity + 2.0d + graphRect.top);
                }
            }
            ForecastView forecastView = this.forecastView;
            Rect iconRect = iconRect4;
            // The 24-hour button appears only on the hour graph outside compact drawing, with no
            // forecastView attached, isHour24Button true and the indexed Hour24TypeEnable value
            // equal to 2.
            if (forecastView == null && !hidePadding && settings.isHour24Button() && settings.getIndexedInt(getWidgetID(), 2, "Hour24TypeEnable") == 2 && useRightPadding) {
                // The button side is twice one and a half line heights, at least 2 pixels: a 20
                // pixel line height gives a 60 pixel square. It sits at the graph's left edge,
                // with its bottom one text height above the graph top.
                int lineHeight = (getTextLineHeight(textPaint) * 3) / 2;
                if (lineHeight < 1) {
                    lineHeight = 1;
                }
                int buttonSize = lineHeight * 2;
                int buttonLeft = graphRect.left;
                int buttonTop = graphRect.top;
                iconRect.set(buttonLeft, (buttonTop - buttonSize) - measureTextHeight, buttonLeft + buttonSize, buttonTop - measureTextHeight);
                // Opaque black while pressed, translucent black otherwise; the paint is set back
                // to white right after.
                textPaint.setColor(isPressed() ? -16777216 : -1342177280);
                iconDrawer.drawResource(getResources(), R.drawable.screen48, canvas, iconRect4, textPaint);
                textPaint.setColor(-1);
            }
            int graphTop = graphRect.top;
            // When the details sit above the graph (not split, mode not 0, not compact), the graph
            // top moves down by the reserved detail height.
            if (!flag && mode != 0 && !hidePadding) {
                if (textHeightOffset < 0) {
                    textHeightOffset = getLargeTextHeight(textPaint) * 11;
                }
                graphTop += textHeightOffset;
            }
            // A current-conditions column exists only on the day graph. It is controlled by
            // ShowCurrentConditionsin10Day, whose default is the general current-conditions
            // setting, and is dropped when its high is -1000.
            boolean showCurrentConditions;
            if (useRightPadding) {
                showCurrentConditions = false;
            } else {
                boolean isCurrentConditionsShown = settings.isCurrentConditionsShown();
                showCurrentConditions = settings.options.getBoolean("ShowCurrentConditionsin10Day", isCurrentConditionsShown);
            }
            WeatherDay galrarelWeatherForecast;
            if (showCurrentConditions && !useRightPadding) {
                galrarelWeatherForecast = city.getCurrentConditions();
            } else {
                galrarelWeatherForecast = null;
            }
            if (galrarelWeatherForecast != null && galrarelWeatherForecast.getTempHighDisplay().intValue() == -1000) {
                galrarelWeatherForecast = null;
            }
            // The four extremes are used as bounds: indexes 0 and 3 as upper bounds, raised with
            // max, and 1 and 2 as lower bounds, lowered with min. The hour graph takes them over
            // the visible hours only. A current-conditions column widens all four by its single
            // temperature and adds one column.
            int[] extremesRange = useRightPadding ? city.getExtremesRange(firstHour, firstHour + columnCount) : city.getExtremes();
            if (galrarelWeatherForecast != null) {
                extremesRange[0] = Math.max(extremesRange[0], galrarelWeatherForecast.getTempHighDisplay().intValue());
                extremesRange[1] = Math.min(extremesRange[1], galrarelWeatherForecast.getTempHighDisplay().intValue());
                extremesRange[2] = Math.min(extremesRange[2], galrarelWeatherForecast.getTempHighDisplay().intValue());
                extremesRange[3] = Math.max(extremesRange[3], galrarelWeatherForecast.getTempHighDisplay().intValue());
                size++;
            }
            // Smallest temperature span the graph height stands for, so a narrow range is not
            // stretched over the full height.
            int minScaleRange = settings.fahrenheit ? 60 : 30;
            // The lines get at most a quarter of the area's height.
            int graphHeight = graphRect.height() / 4;
            if (graphHeight <= 0) {
                return;
            }
            // Row switches are read per widget; several default to on when never set.
            boolean showDayLabels = settings.isDateShown(getWidgetID());
            boolean showWind = settings.options.getBoolean("ShowWind_" + getWidgetID(), true);
            boolean showPrecipProbability = settings.isPrecipitationChanceShown(getWidgetID(), true);
            boolean showMoon = settings.options.getBoolean("ShowMoon_" + getWidgetID(), true);
            boolean showAxis = settings.isAxisEnabled(getWidgetID());
            boolean showLowGraph = settings.options.getBoolean("ShowGraphLow_" + getWidgetID(), true);
            boolean showHighGraph = settings.options.getBoolean("ShowGraphHigh_" + getWidgetID(), true);
            boolean showLowLabels = settings.isDigitsShown(getWidgetID());
            boolean showHighLabels = settings.isDigitsShown(getWidgetID());
            boolean showGeoMagnetic = settings.options.getBoolean("ShowGeoMagnetic_" + getWidgetID(), true);
            boolean showIcon = settings.options.getBoolean("ShowIcon_" + getWidgetID(), true);
            boolean showUV = settings.isFlagSet("ShowUV", getWidgetID(), true);
            boolean showHumidity = settings.isHumidityShown(getWidgetID());
            // The day graph hides humidity when getProviderFromLabel returns 1.
            if (!useRightPadding && city.getProviderFromLabel() == 1) {
                showHumidity = false;
            }
            // The precipitation bar row needs some forecast value above zero as well as its
            // per-widget option.
            boolean showPrecipAmount = city.getMaxForecastValue(useRightPadding) > 0.0f
                    && settings.options.getBoolean("PrecipitationAmount_" + getWidgetID(), true);
            // The hour graph has no low line, no low labels and no moon row.
            if (useRightPadding) {
                showMoon = false;
                showLowGraph = false;
                showLowLabels = false;
            }
            // With only one line drawn, only that line's labels stay on.
            if (!showLowGraph && showHighGraph) {
                showLowLabels = false;
            }
            if (showLowGraph && !showHighGraph) {
                showHighLabels = false;
            }
            int tickSize = measureTextHeight / 4;
            int minTempValue;
            int maxTempValue;
            // Scale bounds follow the lines drawn: both lines span from index 1 to index 0, the
            // high line alone from 2 to 0, the low line alone from 1 to 3, and no line gives zero
            // for both.
            if (showHighGraph && showLowGraph) {
                minTempValue = extremesRange[1];
                maxTempValue = extremesRange[0];
            } else if (showHighGraph) {
                minTempValue = extremesRange[2];
                maxTempValue = extremesRange[0];
            } else if (showLowGraph) {
                minTempValue = extremesRange[1];
                maxTempValue = extremesRange[3];
            } else {
                maxTempValue = 0;
                minTempValue = 0;
            }
            // Pixels per degree come from the larger of the real span and the minimum span. A 100
            // pixel graph with Celsius values 10 to 20 gives tempScale 100/30 = 3.33 and a 33
            // pixel graph; a 40 degree span gives 2.5 pixels per degree and the full 100.
            int tempRangeValue = maxTempValue - minTempValue;
            int scaleRange = minScaleRange;
            if (tempRangeValue > scaleRange) {
                scaleRange = tempRangeValue;
            }
            float tempScale;
            if (scaleRange < 1) {
                showLowGraph = false;
                showHighGraph = false;
                tempScale = 1.0f;
            } else {
                tempScale = (float) graphHeight / scaleRange;
                graphHeight = (int) (tempRangeValue * tempScale);
            }
            // Without lines, the graph takes no height and the density padding drops to zero. That
            // also removes the dot radius and the label offsets.
            if (!showLowGraph && !showHighGraph) {
                graphHeight = 0;
                displayDensity = 0.0f;
            }
            // Column width and, for hours, how many hours each column covers. Below 24 dp the hour
            // graph shows every second, third, then fourth hour. For a 300 pixel graph of 24 hours
            // with 24 dp at 48 pixels, the width goes from 12 to 25, 37 and finally 50 pixels at
            // step 4.
            int width = graphRect.width() / columnCount;
            int scaleDimension = settings.dpToPx(24);
            int columnStep;
            if (useRightPadding && width < scaleDimension && (columnCount / 2) > 0) {
                width = graphRect.width() / (columnCount / 2);
                columnStep = 2;
            } else {
                columnStep = 1;
            }
            if (useRightPadding && width < scaleDimension && (columnCount / (columnStep + 1)) > 0) {
                columnStep++;
                width = graphRect.width() / (columnCount / columnStep);
            }
            if (useRightPadding && width < scaleDimension && (columnCount / (columnStep + 1)) > 0) {
                columnStep++;
                width = graphRect.width() / (columnCount / columnStep);
            }
            // Columns are never narrower than 18 pixels. If that leaves room for fewer columns
            // than there are data items, the width is spread over those that fit; otherwise one
            // column is drawn per data item.
            if (width < 18) {
                width = 18;
            }
            int visibleColumns = graphRect.width() / width;
            if (visibleColumns < size && visibleColumns > 0) {
                width = graphRect.width() / visibleColumns;
            } else {
                visibleColumns = size;
            }
            // A row of columns narrower than the area is centered by moving the left edge: 7
            // columns of 42 in 300 pixels leave 6, so the left edge moves in by 3.
            int totalWidth = width * visibleColumns;
            if (totalWidth < graphRect.width() && totalWidth > 0) {
                graphRect.left = ((graphRect.left + graphRect.right) / 2) - (totalWidth / 2);
            }

            bounds.set(graphRect);
            bounds.top = graphTop;
            // The geomagnetic row height grows with the index, which must be 0 to 10. Index 4
            // becomes 7, halved to 3, times a 50 pixel width over 5 gives 30 pixels. A height of
            // zero hides the row.
            int geoMagneticIndex = city.getGeomagneticIndex();
            int geoMagneticHeight;
            if (geoMagneticIndex >= 0 && geoMagneticIndex <= 10 && showGeoMagnetic) {
                geoMagneticIndex += 3;
                geoMagneticHeight = geoMagneticIndex / 2 * width / 5;
            } else {
                geoMagneticHeight = 0;
            }
            if (geoMagneticHeight <= 0) {
                showGeoMagnetic = false;
            }
            // A text row is one and a half text heights. The icon, wind, moon and precipitation
            // bar rows are one column width tall, so their contents are square.
            int rowHeight = (measureTextHeight / 2) + measureTextHeight;
            int cellWidth = width;
            int precipHeight = showPrecipAmount ? width : 0;
            int tempLinesHeight = (int) ((displayDensity * 2.0f) + 1.0f);
            int dayLabelHeight = showDayLabels ? measureTextHeight + 2 : 0;
            int rotatedLabelHeight = showDayLabels ? (int) (measureTextHeight * 2.0f) : 0;
            int windHeight = showWind ? cellWidth : 0;
            int moonHeight = showMoon ? cellWidth : 0;
            int iconHeight = showIcon ? cellWidth : 0;
            int lowLabelHeight = showLowLabels ? (int) ((displayDensity * 1.0f) + (measureTextHeight * 1.2f) + 1.0f) : 0;
            int highLabelHeight = showHighLabels ? (int) ((displayDensity * 1.0f) + (measureTextHeight * 1.2f) + 1.0f) : 0;
            int precipProbHeight = showPrecipProbability ? rowHeight : 0;
            int uvHeight = showUV ? rowHeight : 0;
            int humidityHeight = showHumidity ? rowHeight : 0;
            int labelsHeight = lowLabelHeight + highLabelHeight;
            int bottom = graphRect.bottom;

            // Rows are stacked from the bottom up; every row from the first one that does not fit is hidden
            boolean showFlatDayLabels = false;
            // Set only when every enabled row fits, including the rotated labels. It also enables
            // the vertical axis and the unit label.
            boolean showAxisLabel = false;
            // Not even the icon fits: everything except the icon is hidden, the axis included.
            if (bottom - iconHeight < graphTop) {
                showPrecipProbability = false;
                showMoon = false;
                showWind = false;
                showLowGraph = false;
                showHighGraph = false;
                showLowLabels = false;
                showGeoMagnetic = false;
                showDayLabels = false;
                showUV = false;
                showHumidity = false;
                showPrecipAmount = false;
                showHighLabels = false;
                showAxis = false;
            } else if (bottom - (iconHeight + dayLabelHeight) < graphTop) {
                // The icon fits but a flat label line does not: only the icon and the axis remain.
                showPrecipProbability = false;
                showMoon = false;
                showLowGraph = false;
                showHighGraph = false;
                showLowLabels = false;
                showGeoMagnetic = false;
                showDayLabels = false;
                showUV = false;
                showHumidity = false;
                showPrecipAmount = false;
                showHighLabels = false;
                showWind = false;
            } else {
                // From here on, one line of flat day labels fits. showDayLabels now means only the
                // rotated labels, which deeper failures turn off.
                showFlatDayLabels = showDayLabels;
                // The lines do not fit next to the icon and flat labels, so only those two and the
                // axis remain.
                if (bottom - (iconHeight + dayLabelHeight + graphHeight) < graphTop) {
                    showPrecipProbability = false;
                    showMoon = false;
                    showLowGraph = false;
                    showHighGraph = false;
                    showLowLabels = false;
                    showGeoMagnetic = false;
                    showUV = false;
                    showHumidity = false;
                    showPrecipAmount = false;
                    showHighLabels = false;
                    showWind = false;
                    showDayLabels = false;
                } else {
                    // fitRows gives the height used by the line padding, flat labels, icon, graph
                    // and temperature labels. Later rows are then added one at a time in stacking
                    // order; the first that overflows hides itself and every row after it.
                    int usedHeight = MathUtils.fitRows(tempLinesHeight, dayLabelHeight, iconHeight, graphHeight, labelsHeight);
                    if (bottom - usedHeight < graphTop) {
                        showPrecipProbability = false;
                        showMoon = false;
                        showLowLabels = false;
                        showGeoMagnetic = false;
                        showUV = false;
                        showHumidity = false;
                        showPrecipAmount = false;
                        showHighLabels = false;
                        showWind = false;
                        showDayLabels = false;
                    } else if (bottom - (usedHeight += precipHeight) < graphTop) {
                        showPrecipProbability = false;
                        showMoon = false;
                        showGeoMagnetic = false;
                        showUV = false;
                        showHumidity = false;
                        showPrecipAmount = false;
                        showWind = false;
                        showDayLabels = false;
                    } else if (bottom - (usedHeight += precipProbHeight) < graphTop) {
                        showPrecipProbability = false;
                        showMoon = false;
                        showGeoMagnetic = false;
                        showUV = false;
                        showHumidity = false;
                        showWind = false;
                        showDayLabels = false;
                    } else if (bottom - (usedHeight += moonHeight) < graphTop) {
                        showMoon = false;
                        showGeoMagnetic = false;
                        showUV = false;
                        showHumidity = false;
                        showWind = false;
                        showDayLabels = false;
                    } else if (bottom - (usedHeight += windHeight) < graphTop) {
                        showGeoMagnetic = false;
                        showUV = false;
                        showHumidity = false;
                        showWind = false;
                        showDayLabels = false;
                    } else if (bottom - (usedHeight += geoMagneticHeight) < graphTop) {
                        showGeoMagnetic = false;
                        showUV = false;
                        showHumidity = false;
                        showDayLabels = false;
                    } else if (bottom - (usedHeight += uvHeight) < graphTop) {
                        showUV = false;
                        showHumidity = false;
                        showDayLabels = false;
                    } else if (bottom - (usedHeight += humidityHeight) < graphTop) {
                        showHumidity = false;
                        showDayLabels = false;
                    } else if (bottom - (usedHeight + rotatedLabelHeight) < graphTop) {
                        // Everything fits except the extra height of rotated labels, so flat
                        // labels are used instead.
                        showDayLabels = false;
                    } else {
                        showAxisLabel = true;
                    }
                }
            }

            // Rotated labels hang below the axis, so the axis moves up by their height.
            if (showDayLabels) {
                bottom -= rotatedLabelHeight;
            }
            // Rows are placed upward from the axis, each value being the top of its row, and an
            // absent row takes no space. The order is flat labels, axis, precipitation bar, icon,
            // precipitation chance, moon, wind, geomagnetic, UV, humidity, low labels, graph, high
            // labels, unit label.
            int axisY = showFlatDayLabels ? bottom - dayLabelHeight : bottom;
            int precipTop = showPrecipAmount ? axisY - precipHeight : axisY;
            int belowIcon = showIcon ? precipTop - iconHeight : precipTop;
            // Without a precipitation bar, the icon is lifted 2 pixels off the axis.
            int iconTop = !showPrecipAmount ? belowIcon - 2 : belowIcon;
            int precipProbY = showPrecipProbability ? iconTop - precipProbHeight : iconTop;
            int moonTop = showMoon ? precipProbY - moonHeight : precipProbY;
            int windTop = showWind ? moonTop - windHeight : moonTop;
            int geoMagneticTop = showGeoMagnetic ? windTop - geoMagneticHeight : windTop;
            int uvY = showUV ? geoMagneticTop - uvHeight : geoMagneticTop;
            int humidityY = showHumidity ? uvY - humidityHeight : uvY;
            int lowLabelY = showLowLabels ? humidityY - lowLabelHeight : humidityY;
            int graphBottom;
            if (!showLowGraph && !showHighGraph) {
                graphBottom = lowLabelY;
            } else {
                // The dot radius plus one pixel keeps the lowest dot clear of the low labels.
                graphBottom = lowLabelY - (int) (displayDensity + 1.0f);
            }
            int graphTopY;
            if (!showLowGraph && !showHighGraph) {
                graphTopY = graphBottom;
            } else {
                graphTopY = graphBottom - graphHeight;
            }
            if (showHighLabels) {
                // High labels sit above the graph top, with the same padding.
                graphTopY = (int) (graphTopY - highLabelHeight - displayDensity - 1.0f);
            }
            // touchBounds now starts at the topmost drawn row, so taps above it fall outside.
            int chartTop = showAxisLabel ? graphTopY - measureTextHeight : graphTopY;
            bounds.top = chartTop;
            textPaint.setColor(colorForSetting);
            // Axis lines use the text color. tickSize, a quarter text height, sets the arrowhead
            // and tick size.
            if (showAxis) {
                // horizontal axis with an arrow at the right end
                float axisLeft = graphRect.left;
                float axisLineY = axisY;
                canvas.drawLine(axisLeft, axisLineY, graphRect.right, axisLineY, textPaint);
                int right = graphRect.right;
                canvas.drawLine(right - tickSize, axisY - tickSize, right, axisLineY, textPaint);
                int right1 = graphRect.right;
                canvas.drawLine(right1 - tickSize, axisY + tickSize, right1, axisLineY, textPaint);
            }
            // The vertical axis and unit label appear only when every row fitted, and never in
            // compact drawing.
            if (showAxisLabel && !hidePadding) {
                // vertical axis with an arrow and the unit label
                float axisLeft = graphRect.left;
                float axisTop = chartTop;
                canvas.drawLine(axisLeft, axisY, axisLeft, axisTop, textPaint);
                int left = graphRect.left;
                float arrowY = chartTop + tickSize;
                canvas.drawLine(left - tickSize, arrowY, left, axisTop, textPaint);
                int left1 = graphRect.left;
                canvas.drawLine(left1 + tickSize, arrowY, left1, axisTop, textPaint);
                String unitLabel = settings.getTemperatureUnit();
                textRenderer.drawTextWithBounds(canvas, textPaint, unitLabel, graphRect.left + tickSize + tickSize, graphRect.right, chartTop, 1.0f, Paint.Align.LEFT);
            }
            if (showHighGraph || showLowGraph) {
                // dashed zero line
                int zeroValue;
                // 0 °C is converted when Fahrenheit is shown. The dashed line is drawn only when
                // that value is within the scale, at the height a dot of that temperature gets.
                if (settings.fahrenheit) {
                    zeroValue = WeatherDay.toFahrenheit(0.0f);
                } else {
                    zeroValue = 0;
                }
                if (zeroValue >= minTempValue && zeroValue <= maxTempValue) {
                    int zeroY = (int) (graphBottom - (zeroValue - minTempValue) * tempScale);
                    // Dashes are 5 pixels long, one every 10 pixels.
                    for (int left = graphRect.left; left < graphRect.right; left += 10) {
                        float lineY = zeroY;
                        canvas.drawLine(left, lineY, left + 5, lineY, textPaint);
                    }
                }
            }
            textPaint.setColor(-1);
            Rect selectionArea = new Rect();
            // Only the left edge of selectionArea is used below, to place tap tests and the
            // selection rectangle.
            selectionArea.set(graphRect.left, graphRect.top, graphRect.right, graphRect.bottom - cellWidth - cellWidth / 2);
            Rect cellRect = new Rect();
            textPaint.setStyle(Paint.Style.FILL);

            Rect[] rects = touchRects;
            // Clearing the rectangle before the loop means it is non-empty afterwards only if some
            // column was chosen in this draw.
            if (!hidePadding) {
                rects[viewMode].set(-1, -1, -1, -1);
            }
            Resources resources = getContext().getResources();
            textPaint.setStrokeWidth(0.0f);
            // Icon style is the widget theme in compact drawing and temperatureUnitIndex
            // otherwise.
            int iconStyle = hidePadding ? settings.getWidgetTheme(getWidgetID(), false) : settings.temperatureUnitIndex;
            // Right end of the last drawn day label. A label whose column starts left of it is
            // skipped, so labels do not overlap. Starting one pixel left of the graph lets the
            // first label through.
            float lastLabelEnd = graphRect.left + 0.0f - 1.0f;
            boolean coloredTemperatures = settings.isTemperatureColored(getWidgetID());
            boolean fahrenheit = settings.fahrenheit;
            int labelMargin = settings.dpToPx(2);
            boolean showSunMarkers;
            long sunriseTime;
            long nextSunriseTime;
            long secondSunriseTime;
            long sunsetTime;
            long nextSunsetTime;
            long secondSunsetTime;
            // Sunrise and sunset times in milliseconds for markers on the hour axis. 0 means no
            // marker; that is used when the hour graph is off, the sun-circle setting is off,
            // there is no sun day, or a time is missing.
            if (useRightPadding) {
                showSunMarkers = settings.isSunCircleShown(getWidgetID());
                WeatherDay sunDay;
                if (showSunMarkers && (sunDay = city.getSunDay(0)) != null) {
                    Date sunrise = sunDay.getSunrise();
                    if (sunrise != null) {
                        sunriseTime = sunrise.getTime() - city.getLocalOffset() * 60000L; // the place's clock read in UTC, as an instant
                        // Adding 24 and 48 hours reuses day 0's times for the next two days the
                        // hour axis may cover.
                        nextSunriseTime = sunriseTime + 86400000L;
                        secondSunriseTime = sunriseTime + 172800000L;
                    } else {
                        sunriseTime = 0L;
                        nextSunriseTime = 0L;
                        secondSunriseTime = 0L;
                    }
                    Date sunset = sunDay.getSunset();
                    if (sunset != null) {
                        sunsetTime = sunset.getTime() - city.getLocalOffset() * 60000L;
                        nextSunsetTime = sunsetTime + 86400000L;
                        secondSunsetTime = sunsetTime + 172800000L;
                    } else {
                        secondSunsetTime = 0L;
                        nextSunsetTime = 0L;
                        sunsetTime = 0L;
                    }
                } else {
                    secondSunsetTime = 0L;
                    nextSunsetTime = 0L;
                    sunriseTime = 0L;
                    nextSunriseTime = 0L;
                    secondSunriseTime = 0L;
                    sunsetTime = 0L;
                }
            } else {
                secondSunsetTime = 0L;
                nextSunsetTime = 0L;
                sunriseTime = 0L;
                nextSunriseTime = 0L;
                secondSunriseTime = 0L;
                sunsetTime = 0L;
                showSunMarkers = false;
            }
            // Without the full version, the right half of the columns shows a lock icon and no
            // temperature labels; the lines are still drawn.
            boolean fullVersion = LicenseManager.getInstance(null).isFullVersion();
            float columnX = 0.0f;
            Integer previousLow = previousHigh;
            WeatherDay selectedDay = null;

            // columnX is the left offset of the current column. The loop stops at the first column
            // that would pass the graph's right edge.
            for (int column = 0; column < visibleColumns; column++) {
                // without the full version the second half of the columns shows a placeholder icon
                boolean locked = !fullVersion && column >= visibleColumns / 2;
                int columnOffset = (int) columnX;
                int cellLeft = graphRect.left + columnOffset;
                int cellRight = cellLeft + cellWidth;
                int cellTop = iconTop - 1;
                cellRect.set(cellLeft, cellTop, cellRight, cellTop + cellWidth);
                if (cellRight > graphRect.right) {
                    break;
                }
                // day supplies the temperatures, icon, wind, kp icon and labels; dataItem supplies
                // the precipitation, UV, humidity, moon and kp check. They differ only in the
                // current-conditions column, where day is the current conditions and dataItem is
                // forecast day 0. Later columns then read one day back.
                WeatherDay dataItem;
                WeatherDay day;
                if (useRightPadding) {
                    // Hour columns take every columnStep-th hour from the current one: with step
                    // 3, column 2 is firstHour + 6.
                    dataItem = city.getHour(column * columnStep + firstHour);
                    day = dataItem;
                } else if (galrarelWeatherForecast != null && column == 0) {
                    dataItem = city.getDayForecast(0);
                    day = galrarelWeatherForecast;
                } else {
                    if (galrarelWeatherForecast != null && column > 0) {
                        dataItem = city.getDayForecast(column - 1);
                    } else {
                        dataItem = city.getDayForecast(column);
                    }
                    day = dataItem;
                }
                // Each column after the first gets a separator on its left edge, from the axis up
                // to the graph top.
                if (column != 0) {
                    textPaint.setColor(-1);
                    float lineLeft = graphRect.left;
                    float lineBottom = axisY;
                    textPaint.setShader(new LinearGradient(lineLeft, lineBottom, lineLeft, chartTop,
                            lineGradientColors, null, Shader.TileMode.CLAMP));
                    textPaint.setStrokeWidth(0.0f);
                    float separatorX = graphRect.left + columnX;
                    canvas.drawLine(separatorX, lineBottom, separatorX, graphTopY, textPaint);
                    textPaint.setShader(null);
                }
                // Nothing more is drawn for a missing item.
                if (day == null) {
                    continue;
                }
                textPaint.setColor(-1);
                if (showIcon) {
                    // Style 2 fills the whole cell; other styles leave a 2 pixel border.
                    if (iconStyle != 2) {
                        cellRect.set(cellLeft + 2, iconTop + 2, cellRight - 2, iconTop - 2 + cellWidth);
                    }
                    // A locked cell shrinks by a sixth on every side and shows the lock icon
                    // instead of the weather icon.
                    if (locked) {
                        cellRect.set(cellRect.left + cellRect.width() / 6,
                                cellRect.top + cellRect.height() / 6, cellRect.right - cellRect.width() / 6,
                                cellRect.bottom - cellRect.height() / 6);
                        iconDrawer.drawIcon(MapWidgetSettings.resources, MapWidgetSettings.getLockedIcon(), canvas, cellRect, textPaint);
                    } else {
                        day.drawIcon(canvas, textPaint, cellRect, true, iconDrawer, iconTouchRect, iconHitRect, iconStyle, false);
                    }
                }
                if (showPrecipAmount) {
                    // The bar runs from the top of its row to one pixel above the axis, inset 2
                    // pixels on each side.
                    hitRect.set(cellLeft + 2, precipTop, cellRight - 2, axisY - 1);
                    dataItem.drawTempBar(canvas, hitRect, useRightPadding);
                }
                textPaint.setColor(colorForSetting);
                if (showPrecipProbability) {
                    Integer probability = dataItem.getPrecipChance();
                    textPaint.setColor(argb);
                    // A -1000 value leaves this cell empty, as it does for UV and humidity below.
                    // The text size is set back after each of these rows.
                    if (probability.intValue() != -1000) {
                        textRenderer.drawTemperatureLabel(canvas, textPaint, probability.toString(), "%", null, textSize, cellLeft, cellRight, precipProbY);
                    }
                    textPaint.setTextSize(textSizeF);
                }
                if (showUV) {
                    Integer uvIndex = dataItem.getUvIndexValue();
                    textPaint.setColor(dataItem.getUvColor());
                    if (uvIndex.intValue() != -1000) {
                        textRenderer.drawTemperatureLabel(canvas, textPaint, uvIndex.toString(), "UV", null, textSize, cellLeft, cellRight, uvY);
                    }
                    textPaint.setTextSize(textSizeF);
                }
                if (showHumidity) {
                    Integer humidity = dataItem.getHumidity();
                    textPaint.setColor(argb);
                    if (humidity.intValue() != -1000) {
                        textRenderer.drawTemperatureLabel(canvas, textPaint, humidity.toString(), "H", "%", textSize, cellLeft, cellRight, humidityY);
                    }
                    textPaint.setTextSize(textSizeF);
                }
                if (showMoon) {
                    textPaint.setColor(-1);
                    int moonLeft = graphRect.left + columnOffset;
                    // The moon uses three quarters of a cell height from the top of its row.
                    cellRect.set(moonLeft, moonTop, moonLeft + cellWidth, cellWidth * 3 / 4 + moonTop);
                    dataItem.drawMoonIcon(settings.temperatureUnitIndex, canvas, textPaint, cellRect, iconDrawer);
                }
                // A kp icon needs both the row and a kp index on the item. It is a full cell tall,
                // with its bottom on the row's bottom.
                if (showGeoMagnetic && dataItem.hasKpIndex()) {
                    textPaint.setColor(-1);
                    int geoLeft = graphRect.left + columnOffset;
                    int geoBottom = geoMagneticTop + geoMagneticHeight;
                    cellRect.set(geoLeft, geoBottom - cellWidth, geoLeft + cellWidth, geoBottom);
                    iconDrawer.drawResource(resources, day.getKpIcon(), canvas, cellRect, textPaint);
                }
                if (showWind) {
                    textPaint.setColor(-1);
                    int windLeft = graphRect.left + columnOffset;
                    int windRight = windLeft + cellWidth;
                    int windBottom = windTop + cellWidth;
                    IconDrawer drawer = iconDrawer;
                    Resources windResources = getResources();
                    int windSpeed = day.windSpeed;
                    CityWeatherForecast dayCity = day.dataModel;
                    MapWidgetSettings citySettings;
                    int windDirection;
                    // WindRotate is read from the day's own city settings, and only directions
                    // from 0 to 360 are turned: 90 becomes 270, 270 becomes 90 because 450 exceeds
                    // 360, and 180 becomes 360.
                    if (dayCity != null && (citySettings = dayCity.app) != null && citySettings.options.getBoolean("WindRotate", false)) {
                        // show the direction the wind blows to instead of where it comes from
                        windDirection = day.windDegrees;
                        if (windDirection >= 0 && windDirection <= 360) {
                            int rotated = windDirection + 180;
                            if (rotated > 360) {
                                windDirection -= 180;
                            } else {
                                windDirection = rotated;
                            }
                        }
                    } else {
                        windDirection = day.windDegrees;
                    }
                    WeatherDay.drawWindArrow(windSpeed, windDirection, canvas, windLeft, windTop, windRight, windBottom, textPaint, drawer, windResources);
                }
                // Ticks under the axis mark column boundaries, except after the last column, and
                // only when both axes are shown.
                if (column != visibleColumns - 1 && showAxisLabel && showAxis) {
                    textPaint.setColor(colorForSetting);
                    textPaint.setStrokeWidth(1.0f);
                    float tickX = graphRect.left + columnOffset + cellWidth;
                    canvas.drawLine(tickX, axisY, tickX, axisY + tickSize, textPaint);
                }
                // Weekend columns get a red stretch of the axis.
                if (day.isWeekend() && showAxis) {
                    textPaint.setColor(-65536);
                    textPaint.setStrokeWidth(1.0f);
                    int left = graphRect.left;
                    float lineY = axisY;
                    canvas.drawLine(left + columnX, lineY, left + columnOffset + cellWidth, lineY, textPaint);
                }
                // A missing low falls back to the high. The low label is then skipped because it
                // equals the high.
                int low = day.getTempLowDisplay();
                if (low == -1000) {
                    low = day.getTempHighDisplay();
                }
                Integer high = day.getTempHighDisplay();
                // Segments join this column to the previous one, so the first column draws none.
                // The x range of half a cell plus one on each side of the boundary runs from the
                // previous center to this one: a 42 pixel cell gives 21 pixels each way.
                if (column != 0) {
                    textPaint.setStrokeWidth(2.0f);
                    Paint.Style style = Paint.Style.FILL_AND_STROKE;
                    textPaint.setStyle(style);
                    // Day graph without colored temperatures uses getTempColor with 1 for the high
                    // line and -1 for the low line; otherwise the general text color.
                    if (!useRightPadding && !coloredTemperatures) {
                        textPaint.setColor(settings.getTempColor(1, getWidgetID(), false));
                    } else {
                        textPaint.setColor(colorForSetting);
                    }
                    // A segment needs both ends; a -1000 on either side leaves a gap.
                    if (showHighGraph && high.intValue() != -1000 && previousHigh.intValue() != -1000) {
                        float baseY = graphBottom;
                        int fromY = (int) (baseY - (previousHigh.intValue() - minTempValue) * tempScale);
                        int toY = (int) (baseY - (high.intValue() - minTempValue) * tempScale);
                        float lineX = graphRect.left + columnX;
                        int span = cellWidth + 1;
                        canvas.drawLine(lineX - span / 2, fromY, lineX + span / 2, toY, textPaint);
                    }
                    textPaint.setStrokeWidth(2.0f);
                    textPaint.setStyle(style);
                    if (!useRightPadding && !coloredTemperatures) {
                        textPaint.setColor(settings.getTempColor(-1, getWidgetID(), false));
                    } else {
                        textPaint.setColor(colorForSetting);
                    }
                    if (showLowGraph && low != -1000 && previousLow.intValue() != -1000) {
                        float lineX = graphRect.left + columnX;
                        int span = cellWidth + 1;
                        float fromX = lineX - span / 2;
                        float baseY = graphBottom;
                        canvas.drawLine(fromX, baseY - (previousLow.intValue() - minTempValue) * tempScale,
                                graphRect.left + columnX + span / 2, baseY - (low - minTempValue) * tempScale, textPaint);
                    }
                }
                // previousLow takes this column's low here, before its label is drawn, so the low
                // label below prints this column's value.
                previousLow = low;
                if (high.intValue() != -1000) {
                    textPaint.setStrokeWidth(2.0f);
                    textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (!useRightPadding && !coloredTemperatures) {
                        textPaint.setColor(settings.getTempColor(1, getWidgetID(), false));
                    } else {
                        textPaint.setColor(colorForSetting);
                    }
                    // The dot sits at the column center, measured up from graphBottom: with
                    // tempScale 3 and a minimum of 10, a high of 18 is 24 pixels above
                    // graphBottom.
                    int centerX = graphRect.left + columnOffset + (cellWidth + 1) / 2;
                    int centerY = graphBottom - (int) ((high.intValue() - minTempValue) * tempScale);
                    if (showHighGraph) {
                        canvas.drawCircle(centerX, centerY, displayDensity, textPaint);
                    }
                    // The label goes just above the dot. With no lines drawn it moves to the high
                    // label row. Locked columns get no labels.
                    if (showHighLabels && !locked) {
                        if (!showHighGraph && !showLowGraph) {
                            centerY = graphTopY + measureTextHeight;
                        }
                        if (coloredTemperatures) {
                            textPaint.setColor(settings.getTempColor(high.intValue(), getWidgetID(), fahrenheit));
                        } else {
                            textPaint.setColor(argb);
                        }
                        textPaint.setStrokeWidth(0.0f);
                        String label = high.toString();
                        // A degree sign is added only when the cell is wider than two text
                        // heights.
                        if (cellWidth > measureTextHeight * 2) {
                            label = label + "\u00b0";
                        }
                        textRenderer.drawTextWithBounds(canvas, textPaint, label, centerX - cellWidth, centerX + cellWidth,
                                centerY - (int) (displayDensity + 1.0f), -0.2f, Paint.Align.CENTER);
                    }
                }
                if (low != -1000) {
                    textPaint.setStrokeWidth(2.0f);
                    textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (!useRightPadding && !coloredTemperatures) {
                        textPaint.setColor(settings.getTempColor(-1, getWidgetID(), false));
                    } else {
                        textPaint.setColor(colorForSetting);
                    }
                    int centerX = graphRect.left + columnOffset + (cellWidth + 1) / 2;
                    int centerY = graphBottom - (int) ((low - minTempValue) * tempScale);
                    if (showLowGraph) {
                        canvas.drawCircle(centerX, centerY, displayDensity, textPaint);
                    }
                    if (showLowLabels && !locked) {
                        if (!showHighGraph && !showLowGraph) {
                            centerY = lowLabelY;
                        }
                        if (coloredTemperatures) {
                            textPaint.setColor(settings.getTempColor(low, getWidgetID(), fahrenheit));
                        } else {
                            textPaint.setColor(argb);
                        }
                        textPaint.setStrokeWidth(0.0f);
                        // The low label is skipped when it equals the high, so a low that fell
                        // back to the high is not printed twice.
                        if (low != day.getTempHighDisplay().intValue()) {
                            String label = previousLow.toString();
                            if (cellWidth > measureTextHeight * 2) {
                                label = label + "\u00b0";
                            }
                            textRenderer.drawTextWithBounds(canvas, textPaint, label, centerX - cellWidth, centerX + cellWidth,
                                    centerY + (int) (displayDensity + 1.0f), 1.2f, Paint.Align.CENTER);
                        }
                    }
                }
                textPaint.setStrokeWidth(0.0f);
                // A requested day becomes a pending tap at this column's left edge, and the
                // request is cleared. The touch test below then selects this column.
                int[] dayIndexes = viewDayIndex;
                int currentMode = viewMode;
                if (day == city.getDayForecast(dayIndexes[currentMode]) && !hidePadding) { // the day picked (setViewDayIndex), after the current conditions' column when shown
                    touchDownX[currentMode] = selectionArea.left + columnOffset;
                    dayIndexes[currentMode] = -1;
                }
                // A column is touched when the pending x lies within it. The first column also
                // takes an x left of all columns and the last takes an x right of them, so any
                // pending tap selects something. With 50 pixel cells from 0, x 120 selects column
                // 2.
                float touchX = touchDownX[currentMode];
                float columnStart = selectionArea.left + columnX;
                boolean touched = (touchX >= columnStart || column == 0)
                        && (touchX < columnStart + cellWidth || column == visibleColumns - 1)
                        && touchDownX[viewMode] != -1 && !hidePadding;

                int[] pressedDays = pressedDayIndex;
                if (touched && !hidePadding) {
                    pressedDays[viewMode] = column;
                }
                // Column 0 always writes the rectangle and selectedDay first. A touched or
                // previously pressed column overwrites both later, so the first column is selected
                // when no other one is.
                if ((column == 0 || touched || pressedDays[viewMode] == column) && !hidePadding) {
                    int selectionTop;
                    // The rectangle runs from the top of the temperature span down to the axis,
                    // one cell wide.
                    if (maxTempValue != -1000 && minTempValue != -1000) {
                        selectionTop = (int) (graphBottom - tempRangeValue * tempScale);
                    } else {
                        selectionTop = chartTop;
                    }
                    Rect selectionRect = rects[viewMode];
                    int selectionLeft = selectionArea.left + columnOffset;
                    selectionRect.set(selectionLeft, selectionTop, selectionLeft + cellWidth, axisY);
                    selectedDay = day;
                }
                String label;
                String shortLabel;
                // The current-conditions column shows a time. Day columns show the weekday plus
                // the date, with the date alone as the short form. Hour columns show their time.
                if (!showDayLabels && !showFlatDayLabels) {
                    label = "";
                    shortLabel = label;
                } else if (day.isCurrent) {
                    if (hidePadding) {
                        label = day.getTimeText();
                    } else {
                        label = settings.formatTime(day.getObservationDate());
                    }
                    shortLabel = label;
                } else if (!useRightPadding) {
                    shortLabel = day.getDateFormatted();
                    label = day.getWeekdayName() + " " + shortLabel;
                } else {
                    label = day.getTimeText();
                    shortLabel = label;
                }
                if (showDayLabels && label.length() > 0) {
                    textPaint.setColor(colorForSetting);
                    // Rotated labels turn 25 degrees around their start at the column's left edge.
                    // Wider cells use full-size text; narrower ones use three-quarter, then half
                    // size. lastLabelEnd advances by two, one and a half, or one text height.
                    if (lastLabelEnd <= graphRect.left + columnX) {
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.save();
                        int wideLabel = measureTextHeight * 2;
                        if (cellWidth > wideLabel) {
                            float labelX = graphRect.left + columnX;
                            float labelY = axisY + measureTextHeight;
                            canvas.rotate(25.0f, labelX, labelY);
                            canvas.drawText(label, graphRect.left + columnX, labelY, textPaint);
                            lastLabelEnd = graphRect.left + columnX + wideLabel;
                        } else if (cellWidth > measureTextHeight + measureTextHeight / 2) {
                            textPaint.setTextSize(textSize / 2 + textSize / 4);
                            canvas.rotate(25.0f, graphRect.left + columnX, axisY + measureTextHeight / 2 + measureTextHeight / 4);
                            canvas.drawText(label, graphRect.left + columnX, axisY + measureTextHeight / 2 + measureTextHeight / 4, textPaint);
                            lastLabelEnd = graphRect.left + columnX + measureTextHeight + measureTextHeight / 2;
                            textPaint.setTextSize(textSizeF);
                        } else {
                            textPaint.setTextSize(textSize / 2);
                            canvas.rotate(25.0f, graphRect.left + columnX, measureTextHeight / 2 + axisY);
                            canvas.drawText(label, graphRect.left + columnX, axisY + measureTextHeight / 2, textPaint);
                            lastLabelEnd = graphRect.left + columnX + measureTextHeight;
                            textPaint.setTextSize(textSizeF);
                        }
                        // Restoring undoes the rotation before the next column draws.
                        canvas.restore();
                    }
                } else if (showFlatDayLabels && label.length() > 0) {
                    // Flat labels try, in order: the full label centered, the short label
                    // centered, then the full label at three-quarter size and at half size,
                    // bounded by the cell. The 2 dp and one-fifth text height margins keep
                    // neighbors apart.
                    textPaint.setColor(colorForSetting);
                    int labelWidth = textRenderer.measureTextWidth(textPaint, label);
                    if (lastLabelEnd <= graphRect.left + columnX) {
                        if (labelWidth + labelMargin < cellWidth) {
                            textPaint.setTextAlign(Paint.Align.CENTER);
                            canvas.drawText(label, graphRect.left + columnX + cellWidth / 2, axisY + dayLabelHeight, textPaint);
                            lastLabelEnd = graphRect.left + columnX + cellWidth / 2 + labelWidth / 2;
                        } else {
                            int shortLabelWidth = textRenderer.measureTextWidth(textPaint, shortLabel);
                            if (measureTextHeight / 5 + shortLabelWidth < cellWidth) {
                                textPaint.setTextAlign(Paint.Align.CENTER);
                                canvas.drawText(shortLabel, graphRect.left + columnX + cellWidth / 2, axisY + dayLabelHeight, textPaint);
                                lastLabelEnd = graphRect.left + columnX + cellWidth / 2 + shortLabelWidth / 2;
                            } else {
                                textPaint.setTextSize(textSize / 2 + textSize / 4);
                                if (textRenderer.measureTextWidth(textPaint, label) < cellWidth) {
                                    float labelX = graphRect.left + columnX;
                                    float labelWidthF = cellWidth;
                                    textRenderer.drawTextWithBounds(canvas, textPaint, label, (long) labelX, (long) (labelX + labelWidthF), axisY + dayLabelHeight, 0.0f,
                                            Paint.Align.LEFT);
                                    lastLabelEnd = graphRect.left + columnX + labelWidthF;
                                } else {
                                    textPaint.setTextSize(textSize / 2);
                                    float labelX = graphRect.left + columnX;
                                    float labelWidthF = cellWidth;
                                    textRenderer.drawTextWithBounds(canvas, textPaint, label, (long) labelX, (long) (labelX + labelWidthF), axisY + dayLabelHeight, 0.0f,
                                            Paint.Align.LEFT);
                                    lastLabelEnd = graphRect.left + columnX + labelWidthF;
                                }
                                textPaint.setTextSize(textSizeF);
                            }
                        }
                    }
                }
                if (showSunMarkers && useRightPadding && showAxis) {
                    // sunrise and sunset markers on the time axis
                    WeatherDay hour = city.getHour(column * columnStep + firstHour);
                    if (hour != null) {
                        Date hourDate = hour.getDate();
                        if (hourDate != null) {
                            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                            int markerRadius = settings.getSunCircleSize(getWidgetID());
                            long hourStart = hourDate.getTime();
                            // Each column covers columnStep hours, and a sun time inside that span
                            // is placed proportionally across the cell. With an hour start of
                            // 06:00, step 2, a 50 pixel cell and sunrise at 06:30, the dot is
                            // 1800000 * 50 / 7200000 = 12 pixels in.
                            long hourEnd = 3600000 * columnStep + hourStart;
                            textPaint.setColor(settings.getColorForSetting(16, getWidgetID()));
                            // Sunrise markers use color setting 16 and sunset markers setting 17;
                            // each of the six times is drawn only if it falls inside this column's
                            // span.
                            if (sunriseTime != 0L && sunriseTime >= hourStart && sunriseTime < hourEnd && hourStart < hourEnd) {
                                canvas.drawCircle(graphRect.left + columnX + (sunriseTime - hourStart) * cellWidth / (hourEnd - hourStart), axisY, markerRadius,
                                        textPaint);
                            }
                            if (nextSunriseTime != 0L && nextSunriseTime >= hourStart && nextSunriseTime < hourEnd && hourStart < hourEnd) {
                                canvas.drawCircle(graphRect.left + columnX + (nextSunriseTime - hourStart) * cellWidth / (hourEnd - hourStart), axisY, markerRadius,
                                        textPaint);
                            }
                            if (secondSunriseTime != 0L && secondSunriseTime >= hourStart && secondSunriseTime < hourEnd && hourStart < hourEnd) {
                                canvas.drawCircle(graphRect.left + columnX + (secondSunriseTime - hourStart) * cellWidth / (hourEnd - hourStart), axisY, markerRadius,
                                        textPaint);
                            }
                            textPaint.setColor(settings.getColorForSetting(17, getWidgetID()));
                            if (sunsetTime != 0L && sunsetTime >= hourStart && sunsetTime < hourEnd && hourStart < hourEnd) {
                                canvas.drawCircle(graphRect.left + columnX + (sunsetTime - hourStart) * cellWidth / (hourEnd - hourStart), axisY, markerRadius,
                                        textPaint);
                            }
                            if (nextSunsetTime != 0L && nextSunsetTime >= hourStart && nextSunsetTime < hourEnd && hourStart < hourEnd) {
                                canvas.drawCircle(graphRect.left + columnX + (nextSunsetTime - hourStart) * cellWidth / (hourEnd - hourStart), axisY, markerRadius,
                                        textPaint);
                            }
                            if (secondSunsetTime != 0L && secondSunsetTime >= hourStart && secondSunsetTime < hourEnd && hourStart < hourEnd) {
                                canvas.drawCircle(graphRect.left + columnX + (secondSunsetTime - hourStart) * cellWidth / (hourEnd - hourStart), axisY, markerRadius,
                                        textPaint);
                            }
                            textPaint.setColor(colorForSetting);
                        }
                    }
                }
                // previousHigh is updated only here, after this column's segments have been drawn.
                columnX += (float) cellWidth;
                previousHigh = high;
            }

            // The pending tap is consumed now that the loop has resolved it.
            if (!hidePadding) {
                touchDownX[viewMode] = -1;
            }
            // The selection overlay is drawn after all columns, so it lies over everything in the
            // chosen column.
            if (rects[viewMode].width() > 0 && !hidePadding) {
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.argb(127, 128, 128, 128));
                Rect selectionRect = rects[viewMode];
                float selectionLeft = selectionRect.left;
                textPaint.setShader(new LinearGradient(selectionLeft, selectionRect.top, selectionLeft,
                        selectionRect.bottom, selectionGradientColors, null, Shader.TileMode.CLAMP));
                Rect drawRect = rects[viewMode];
                canvas.drawRect(drawRect.left, drawRect.top, drawRect.right, drawRect.bottom, textPaint);
                textPaint.setShader(null);
                textPaint.setColor(-16777216);
            }
            // onViewChanged offers this day's alert. Without a selection it is null.
            pressedDay = selectedDay;
            if (!hidePadding) {
                // With nothing selected, a fixed resource string is drawn as the title.
                if (selectedDay == null) {
                    textPaint.setColor(Color.argb(255, Color.red(colorForSetting), Color.green(colorForSetting), Color.blue(colorForSetting)));
                    textRenderer.drawTextWithBounds(canvas, textPaint, MapWidgetSettings.getResourceString(R.string.id_Day_by_Day_0_105_280),
                            originalRect.left, originalRect.right, originalRect.top, 1.0f, Paint.Align.CENTER);
                } else {
                    textPaint.setColor(Color.argb(255, Color.red(colorForSetting), Color.green(colorForSetting), Color.blue(colorForSetting)));
                    // Not split: the title spans the full width, and the details go between the
                    // title and the graph.
                    if (!flag) {
                        int titleLeft = originalRect.left;
                        if (!hidePadding) {
                            // keep the title clear of the 24-hour button
                            int buttonRight = iconRect.right;
                            if (buttonRight > titleLeft) {
                                int buttonTop = iconRect.top;
                                int titleTop = originalRect.top;
                                // The title starts right of the button only when the button
                                // overlaps the title's first text line vertically.
                                if (buttonTop < titleTop + measureTextHeight && iconRect.bottom > titleTop) {
                                    titleLeft = buttonRight;
                                }
                            }
                        }
                        textRenderer.drawTextWithBounds(canvas, textPaint, selectedDay.getFullDateLine(), titleLeft, originalRect.right, originalRect.top, 1.0f,
                                Paint.Align.CENTER);
                        originalRect.top += measureTextHeight * 4 / 2;
                        // Modes 1 and 2 draw day content with the bottom raised by a cell width.
                        // Mode 0 draws the current header only if at least 2 pixels remain above
                        // the chart. The returned height becomes textHeightOffset for the next
                        // draw.
                        if (mode != 0) {
                            originalRect.bottom -= cellWidth;
                            textHeightOffset = drawDayContent(canvas, textPaint, originalRect, selectedDay, city, mode == 2, false, useRightPadding);
                        } else {
                            textPaint.setColor(-1);
                            // cellRect is reused as the header area, from below the title down to
                            // the chart top.
                            cellRect.set(originalRect.left, originalRect.top, originalRect.right, chartTop);
                            if (chartTop - originalRect.top > 1) {
                                textHeightOffset = drawCurrentHeader(canvas, textPaint, cellRect, selectedDay, true, getWidgetID());
                            }
                        }
                    } else if (chartTop - originalRect.top <= measureTextHeight * 25) {
                        // Split, with at most 25 text heights above the chart: the title and
                        // details go in the right half, starting at the graph's right edge.
                        originalRect.left = graphRect.right;
                        textRenderer.drawTextWithBounds(canvas, textPaint, selectedDay.getFullDateLine(), originalRect.left, originalRect.right, originalRect.top, 1.0f,
                                Paint.Align.CENTER);
                        originalRect.top += measureTextHeight * 4 / 2;
                        textPaint.setColor(-1);
                        if (mode != 0) {
                            textHeightOffset = drawDayContent(canvas, textPaint, originalRect, selectedDay, city, mode == 2, true, useRightPadding);
                        } else {
                            textHeightOffset = drawCurrentHeader(canvas, textPaint, originalRect, selectedDay, true, getWidgetID());
                        }
                    } else {
                        // Taller split area: mode 0 is forced to 1 and saved. Day content fills
                        // the left half from the top of the area, and the title and current header
                        // go in the right half. The header's height is the one left in
                        // textHeightOffset.
                        if (mode == 0 && !hidePadding) {
                            if (useRightPadding) {
                                GalrarelActivity.getStaticThis();
                                settings.setHhMode(1);
                            } else {
                                GalrarelActivity.getStaticThis();
                                settings.setTenDayMode(1);
                            }
                            // mode also becomes 1 locally, so this draw already uses the day
                            // content.
                            mode = 1;
                        }
                        graphRect.top = originalRect.top;
                        textHeightOffset = drawDayContent(canvas, textPaint, graphRect, selectedDay, city, mode == 2, true, useRightPadding);
                        originalRect.left = graphRect.right;
                        textRenderer.drawTextWithBounds(canvas, textPaint, selectedDay.getFullDateLine(), originalRect.left, originalRect.right, originalRect.top, 1.0f,
                                Paint.Align.CENTER);
                        originalRect.top += measureTextHeight * 4 / 2;
                        textPaint.setColor(-1);
                        textHeightOffset = drawCurrentHeader(canvas, textPaint, originalRect, selectedDay, true, getWidgetID());
                    }
                }
            }
            // A mode change requested by onViewMoved triggers one more draw in the new mode.
            if (this.needsRedraw2 && !hidePadding) {
                this.needsRedraw2 = false;
                invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies the selected column into pressedIndex for onViewMoved's repeat-tap check. With no
     * forecast days it logs the city's error text, shows it as a long toast and stops, leaving
     * clickDisabled as it was. Otherwise clickDisabled becomes true only when the point is in
     * alertRect and the pressed day's showAlertDialog returns true. Any exception is ignored.
     */
    @Override
    public void onViewChanged(int pointerCount, int position) {
        try {
            pressedIndex = pressedDayIndex[viewMode];
            CityWeatherForecast city = getGalrarelWeatherCity();
            // A null city skips the error branch, so the alert check still runs.
            if (city != null && city.forecastDays.size() <= 0) {
                String message = "GalrarelWeather10Day onTouchEventDown: " + city.getErrorText();
                int level = Logger3.level;
                Logger4.log(message, true);
                Toast.makeText(getContext(), city.getErrorText(), Toast.LENGTH_LONG).show();
                return;
            }
            clickDisabled = false;
            // showAlertDialog runs only when a day is pressed and the point is inside alertRect;
            // its result decides whether this tap is handled.
            if (pressedDay != null && alertRect.contains(pointerCount, position) && pressedDay.showAlertDialog(getGalrarelWeatherCityIndex(), getContext())) {
                clickDisabled = true;
            }
        } catch (Exception ignored) {
        }
    }
}
