/*
 * Draws a year of archived weather for the current city as a chart of temperature curves and
 * precipitation bars, with an optional table. onDrawExtra prepares the rectangle, the rounded
 * corners and the border, and calls drawChart. drawChart fills a long-lived ArchiveView with
 * settings and text metrics, splits the area between the table and the chart (side by side in
 * landscape, stacked in portrait), and calls its drawing steps in order. When there is no archive,
 * or the refresh fails, it writes a weather-state message instead. The three touch callbacks send
 * coordinates to ArchiveView.onTouch and copy the chosen day into selectedIndex, which the next
 * draw passes back as drawer.selectedDay.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import unnamed.MapWidgetSettings;
import unnamed.ArchiveView;
import unnamed.IconDrawer;
import unnamed.CityWeatherForecast;
import unnamed.DatePickerCallback;
import unnamed.Logger3;
import unnamed.RadarBitmapTree;
import unnamed.TemperatureConverter;
import unnamed.WeatherState;

/*
 * Presentation of the 365-day weather archive.
 */
public class GalrarelWeatherArchive365View extends GalrarelWeatherGraphView {
    public static final int defaultValue = 0;

    /**
     * Set by onDrawExtra on each draw, and used by drawChart as the side inset for the no-weather
     * message.
     */
    public int cornerRadius;

    public Rect clipRect4 = new Rect();
    public RectF roundRect3 = new RectF();

    /**
     * Created on the first draw that finds archive data and kept afterwards; its weatherData is
     * reassigned from the current city on every draw.
     */
    public ArchiveView archiveDrawer;
    public int selectedIndex = -1; //day index, -1: today

    public GalrarelWeatherArchive365View(Context context, MapWidgetSettings settings, IconDrawer bitmapCache) {
        super(context, settings, bitmapCache);
    }

    /**
     * Draws the archive into rect. Any path that leaves the labeled block, such as null inputs or
     * a failed refresh, falls through to the centered state message. A clip that misses rect, or a
     * thrown error, returns with nothing drawn.
     */
    public final void drawChart(Canvas canvas, Paint paint, Rect rect) {

        textHeight = 0;

        CityWeatherForecast weatherCity = getGalrarelWeatherCity();

        if (weatherCity == null)
            return;

        // leaving this block without returning falls back to the "no weather" message
        archive:
        if (weatherCity.extraLocationData != null) {

            if (archiveDrawer == null) {
                archiveDrawer = new ArchiveView(weatherCity);
                archiveDrawer.dateSetListener = new DatePickerCallback(this);
            }

            ArchiveView drawer = archiveDrawer;
            int widgetID = getWidgetID();
            // The static pressed flag decides whether the drawer is in selection mode; when
            // nothing is pressed, the old pressed state is cleared.
            boolean pressed = GalrarelView.pressedState;
            Rect workRect = drawer.tempRect;
            Rect clipRect = drawer.tempRect2;
            Rect areaRect = drawer.tempRect3;
            RadarBitmapTree textDrawer = drawer.textDrawer;
            MapWidgetSettings archiveSettings = drawer.settings;
            drawer.weatherData = weatherCity;

            if (canvas == null || paint == null || rect == null || archiveSettings == null)
                break archive;

            areaRect.set(rect);
            drawer.touchArea.set(0, 0, 0, 0);
            drawer.selectionMode = pressed;
            textDrawer.changed = archiveSettings.isFlagSet("Shadow", widgetID, true);
            if (!pressed)
                drawer.clearPressedState();

            try {
                // Widget ID 0 is the in-app view. Only that view uses the canvas clip to skip
                // drawing parts of the chart that are off-screen.
                boolean isWidget = widgetID != 0;

                boolean hasClip;
                if (!isWidget) {
                    hasClip = canvas.getClipBounds(clipRect);
                    Rect lastRect = drawer.lastRect;
                    if (lastRect.left != rect.left || lastRect.top != rect.top || lastRect.right != rect.right
                            || lastRect.bottom != rect.bottom) {
                        lastRect.set(rect);
                    }
                } else {
                    hasClip = false;
                }

                // With no clip, clipRect spans from (-1,-1) to rect's bottom-right, so the later
                // Rect.intersects checks pass for any part of rect. A real clip that misses rect
                // ends the draw with nothing painted.
                if (!hasClip) {
                    clipRect.set(-1, -1, rect.right, rect.bottom);
                } else if (!Rect.intersects(rect, clipRect)) {
                    return;
                }

                drawer.widgetId = widgetID;
                drawer.zeroLineWidth = archiveSettings.getIndexedInt(widgetID, 1, "ZeroLineWidth");
                drawer.textColor = archiveSettings.getColorForSetting(3, widgetID);
                drawer.textSize = widgetID != 0 ? archiveSettings.getWidgetTextSize(widgetID, true) : archiveSettings.getClockSize(true);
                int dayOfWeekSize = archiveSettings.getIndexedInt(widgetID, -1, "TextSizeDayOfWeek");
                // A day-of-week size of zero or less falls back to the main text size; a positive
                // value is taken as dp and converted to pixels.
                drawer.dayTextSize = dayOfWeekSize <= 0
                        ? (widgetID != 0 ? archiveSettings.getWidgetTextSize(widgetID, true) : archiveSettings.getClockSize(true))
                        : archiveSettings.dpToPx(dayOfWeekSize == 0 ? 14 : dayOfWeekSize);
                drawer.selectedDay = selectedIndex;
                // Landscape means wider than 4:3. For example, 400x300 gives 1200 > 1200, which is
                // false, so it is portrait; 401x300 is landscape.
                drawer.landscape = areaRect.width() * 3 > areaRect.height() * 4;
                workRect.set(areaRect);

                paint.setStrokeWidth(0.0F);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(drawer.textColor);
                paint.setTextSize(drawer.textSize);

                // Row height is one and a half times the text size, for example 20 px text gives
                // 30 px rows.
                drawer.rowHeight = drawer.textSize + drawer.textSize / 2;
                drawer.dayOfWeekCharHeight = drawer.charHeight = textDrawer.measureTextHeight(paint, "T");
                if (drawer.dayTextSize != drawer.textSize) {
                    paint.setTextSize(drawer.dayTextSize);
                    drawer.dayOfWeekCharHeight = textDrawer.measureTextHeight(paint, "T");
                    paint.setTextSize(drawer.textSize);
                }

                // The in-app view keeps three capital-letter heights of margin at the edges, while
                // a widget keeps one.
                drawer.edgeMargin = (widgetID == 0 ? 3 : 1) * drawer.charHeight;
                drawer.lineSpacing = drawer.charHeight / 3;
                drawer.labelPadding = drawer.charHeight / 4;
                drawer.minCellSize = archiveSettings.dpToPx(30);

                // Refresh works on the city's extra location data; a false result falls through to
                // the no-weather message.
                if (!drawer.refresh(weatherCity.extraLocationData))
                    break archive;

                // The setting is a percentage (default 100) of two character heights. The multiply
                // comes before the integer divide, so 50% with charHeight 12 gives 50*12*2/100 =
                // 12.
                drawer.barPadding = archiveSettings.getIndexedInt(widgetID, 100, "Archive365Precipitation") * drawer.charHeight * 2 / 100;
                drawer.showTable = archiveSettings.isArchive365LegendEnabled(widgetID);
                drawer.showChart = archiveSettings.isArchive365GraphEnabled(widgetID);
                drawer.drawYearBar = !isWidget && archiveSettings.options.getBoolean("Archive365Years", true);
                // Turning both parts off shows both, so the view is never empty.
                if (!drawer.showTable && !drawer.showChart) {
                    drawer.showChart = true;
                    drawer.showTable = true;
                }

                // A widget is inset by two density-scaled pixels on the left, right and bottom.
                // The top gets the same inset only after the optional city name line, and areaRect
                // then takes the reduced area.
                if (widgetID != 0) {
                    float border = archiveSettings.getPhoneDensity() * 2.0F;
                    workRect.left = (int) (workRect.left + border);
                    workRect.right = (int) (workRect.right - border);
                    workRect.bottom = (int) (workRect.bottom - border);
                    if (archiveSettings.isCityShown(widgetID)) {
                        String cityName = drawer.weatherData.cityName;
                        if (!TextUtils.isEmpty(cityName)) {
                            paint.setStrokeWidth(0.0F);
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(drawer.textColor);
                            drawer.textDrawer.drawAlignedText(canvas, paint, cityName, workRect.left, workRect.right, workRect.top, 1.1F,
                                    Paint.Align.CENTER, drawer.charHeight);
                            // Moves the top below the city name. For example, charHeight 12 gives
                            // 12*1.3+2 = 17.6, which truncates to 17 px.
                            workRect.top = (int) (drawer.charHeight * 1.3 + 2.0 + workRect.top);
                        }
                    }
                    workRect.top = (int) (workRect.top + border);
                    areaRect.set(workRect);
                }

                drawer.leftX = workRect.left;
                drawer.rightX = workRect.right;
                drawer.topY = workRect.top;

                // In landscape the table takes the right half. It is dropped when the chart is
                // shown and 20 character heights exceed the width; for example, charHeight 12 on a
                // 200 px width gives 240 > 200.
                if (drawer.landscape) {
                    if (drawer.charHeight * 20 > workRect.width() && drawer.showChart) {
                        drawer.showTable = false;
                    }
                    if (drawer.showTable) {
                        drawer.rightX = workRect.left + workRect.width() / 2;
                    }
                    drawer.topY = workRect.top + drawer.charHeight;
                } else {
                    // In portrait the table sits above the chart. It is dropped when 5 character
                    // heights exceed the height and the chart is shown; otherwise the chart's top
                    // leaves room for two character heights.
                    if (drawer.charHeight * 5 > workRect.height() && drawer.showChart) {
                        drawer.showTable = false;
                    }
                    if (drawer.showTable) {
                        drawer.topY = workRect.top + drawer.charHeight + drawer.charHeight;
                    } else if (widgetID == 0) {
                        drawer.topY = workRect.top + drawer.charHeight;
                    }
                }
                drawer.bottomY = workRect.bottom;

                int monthLabelsHeight;
                if (drawer.showChart) {
                    // Month labels need at least one character height per month across the chart
                    // width. Here a nonzero value only marks them as enabled, and the real height
                    // is measured later.
                    if ((drawer.rightX - drawer.leftX) / 12 >= drawer.charHeight && archiveSettings.isMonthLabelsShown(widgetID)) {
                        monthLabelsHeight = drawer.charHeight * 3;
                    } else {
                        monthLabelsHeight = 0;
                    }
                    if (archiveSettings.isFlagSet("Archive365TempAxis", widgetID, true)) {
                        drawer.minTemperatureLabel = MapWidgetSettings.formatTemperature(drawer.toDisplayTemp(drawer.minTempValue));
                        drawer.maxTemperatureLabel = MapWidgetSettings.formatTemperature(drawer.toDisplayTemp(drawer.maxTempValue));
                        drawer.zeroLabel = MapWidgetSettings.formatTemperature(drawer.toDisplayTemp((int) TemperatureConverter.convert(0.0F)));
                        paint.setTextSize(drawer.textSize);
                        int minWidth = textDrawer.measureTextWidth(paint, drawer.minTemperatureLabel);
                        int maxWidth = textDrawer.measureTextWidth(paint, drawer.maxTemperatureLabel);
                        int zeroWidth = textDrawer.measureTextWidth(paint, drawer.zeroLabel);
                        int labelWidth = Math.max(minWidth, maxWidth);
                        drawer.axisLabelWidth = Math.max(labelWidth, zeroWidth) + drawer.labelPadding;
                        // Axis labels are removed when they are wider than a third of the area.
                        // When they are kept, leftX moves right by their width, which needs them
                        // to fit within half the chart and needs valid low and high series.
                        if (drawer.axisLabelWidth > areaRect.width() / 3) {
                            drawer.minTemperatureLabel = "";
                            drawer.maxTemperatureLabel = "";
                            drawer.zeroLabel = "";
                            drawer.axisLabelWidth = 0;
                        }
                        if (drawer.axisLabelWidth < (drawer.rightX - drawer.leftX) / 2
                                && drawer.lowTemps.isValid() && drawer.highTemps.isValid()) {
                            drawer.leftX += drawer.axisLabelWidth;
                        } else {
                            drawer.minTemperatureLabel = "";
                            drawer.maxTemperatureLabel = "";
                            drawer.zeroLabel = "";
                            drawer.axisLabelWidth = 0;
                        }
                    } else {
                        drawer.minTemperatureLabel = "";
                        drawer.maxTemperatureLabel = "";
                        drawer.zeroLabel = "";
                        drawer.axisLabelWidth = 0;
                    }
                    drawer.labelPadding = drawer.axisLabelWidth; // drawAxes' label boxes: the column made for the labels
                } else {
                    monthLabelsHeight = 0;
                }

                // Pixels per day across the chart, for example 730 px over 365 days gives 2.0.
                drawer.lineWidth = (float) (drawer.rightX - drawer.leftX) / drawer.getDaysInView();
                workRect.set(areaRect.left, areaRect.top, areaRect.right, areaRect.bottom);

                int headerHeight;
                // The header is drawn here only in landscape without a table; in portrait without
                // a table it is drawn further down, after the table step.
                if (!drawer.showTable && drawer.landscape) {
                    headerHeight = drawer.drawHeader(canvas, paint, areaRect);
                } else {
                    headerHeight = 0;
                }

                int yearsHeight;
                // In landscape the year bar is drawn at the top, under the header. In portrait it
                // is drawn later, below the legend, with the same drawYearBar call.
                if (drawer.drawYearBar && drawer.landscape) {
                    yearsHeight = drawer.drawYearBar(canvas, paint, areaRect.top + headerHeight);
                } else {
                    yearsHeight = 0;
                }

                // The table fills the whole area when landscape has no chart, the right half next
                // to the chart in landscape, and the full width at the top in portrait. In
                // landscape it starts half a character below the year bar.
                if (drawer.showTable) {
                    if (!drawer.showChart && drawer.landscape) {
                        workRect.set(areaRect.left, areaRect.top + yearsHeight + drawer.charHeight / 2, areaRect.right, areaRect.bottom);
                    } else if (drawer.landscape) {
                        workRect.set(drawer.rightX, areaRect.top + yearsHeight + drawer.charHeight / 2, areaRect.right, areaRect.bottom);
                    } else {
                        workRect.set(areaRect.left, areaRect.top + yearsHeight, areaRect.right, areaRect.bottom);
                    }
                    if (isWidget || Rect.intersects(workRect, clipRect)) {
                        drawer.tableTouchRect.set(0, 0, 0, 0);
                        drawer.tableHeaderRect.set(0, 0, 0, 0);
                        drawer.tableValueRect.set(0, 0, 0, 0);
                        if (!drawer.showChart && drawer.landscape) {
                            drawer.rightX = workRect.right;
                            drawer.topY = workRect.top + drawer.charHeight;
                            int captionHeight = drawer.drawButtons(canvas, paint);
                            workRect.top += captionHeight;
                        }
                        int tableHeight = drawer.drawLegend(canvas, paint, workRect, widgetID);
                        // legendMaxHeight only grows while the table is shown. The portrait chart
                        // top is placed below it, so a shorter table on a later draw does not move
                        // the chart up.
                        if (drawer.legendMaxHeight < tableHeight) {
                            drawer.legendMaxHeight = tableHeight;
                        }
                    }
                } else {
                    drawer.tableTouchRect.set(0, 0, 0, 0);
                    drawer.tableHeaderRect.set(0, 0, 0, 0);
                    drawer.tableValueRect.set(0, 0, 0, 0);
                    drawer.legendMaxHeight = 0;
                }

                workRect.set(areaRect.left, areaRect.top, areaRect.right, areaRect.bottom);
                if (!drawer.showTable && !drawer.landscape) {
                    headerHeight = drawer.drawHeader(canvas, paint, workRect);
                }
                int yearsOffset = drawer.drawYearBar && !drawer.landscape
                        ? drawer.drawYearBar(canvas, paint, workRect.top + headerHeight + drawer.legendMaxHeight)
                        : yearsHeight;
                // The chart top sits below the year bar, the header and, in portrait only, the
                // legend, plus one and a half character heights. For example, a landscape view
                // with top 0, a 20 px year bar and charHeight 12 gives 0+20+0+12+6 = 38.
                drawer.topY = areaRect.top + yearsOffset + (drawer.landscape ? 0 : drawer.legendMaxHeight) + headerHeight
                        + drawer.charHeight + drawer.charHeight / 2;
                if (!drawer.showChart && !drawer.landscape) {
                    drawer.drawButtons(canvas, paint);
                }

                if (drawer.showChart) {
                    int chartTop = drawer.topY;
                    int chartBottom = drawer.bottomY;
                    if (chartTop < chartBottom) {
                        workRect.set(drawer.leftX, chartTop, drawer.rightX, chartBottom);
                        // The previous draw's measured label height is used when the chart area
                        // lies outside the clip. Otherwise a measuring pass runs first, and the
                        // labels are drawn only if they fit below topY; if not, they are dropped
                        // and the height becomes 0.
                        if (monthLabelsHeight > 0) {
                            monthLabelsHeight = drawer.monthLabelsHeight;
                            if (isWidget || Rect.intersects(workRect, clipRect)) {
                                // first pass only measures the labels
                                int measuredHeight = drawer.drawMonthAxis(canvas, paint, workRect, true);
                                if (drawer.topY < areaRect.bottom - measuredHeight) {
                                    monthLabelsHeight = drawer.drawMonthAxis(canvas, paint, workRect, false);
                                } else {
                                    monthLabelsHeight = 0;
                                }
                                drawer.monthLabelsHeight = monthLabelsHeight;
                            }
                        }
                        // Keeps the month-label strip below the chart by raising the chart bottom.
                        drawer.bottomY = areaRect.bottom - monthLabelsHeight;
                        workRect.set(drawer.leftX, drawer.topY, drawer.rightX, drawer.bottomY);
                        if (drawer.topY < drawer.bottomY && (isWidget || Rect.intersects(workRect, clipRect))) {
                            // Clears the stored chart areas before the drawing steps below run.
                            drawer.averageRect.set(0.0F, 0.0F, 0.0F, 0.0F);
                            drawer.precipitationRect.set(0.0F, 0.0F, 0.0F, 0.0F);
                            drawer.highLineRect.set(0.0F, 0.0F, 0.0F, 0.0F);
                            drawer.lowLineRect.set(0.0F, 0.0F, 0.0F, 0.0F);
                            drawer.selectionRect.set(0.0F, 0.0F, 0.0F, 0.0F);
                            drawer.markerRect.set(0.0F, 0.0F, 0.0F, 0.0F);
                            drawer.legendRect.set(0, 0, 0, 0);
                            // The temperature lines are drawn first, and only in the in-app view;
                            // the axes, bars, curves, cursor and today line follow in that order.
                            if (widgetID == 0) {
                                drawer.drawTempLines(canvas, paint, workRect, widgetID);
                            }
                            drawer.drawButtons(canvas, paint);
                            drawer.drawAxes(canvas, paint, workRect);
                            drawer.drawPrecipBars(canvas, paint, workRect);
                            drawer.drawTempCurves(canvas, paint, workRect);
                            drawer.drawCursor(canvas, paint, workRect, widgetID);
                            drawer.drawTodayLine(canvas, paint, workRect, widgetID);
                        }
                    }
                }

                // Puts the paint's color and size back to the drawer's text settings after the
                // steps above changed them.
                paint.setColor(drawer.textColor);
                paint.setTextSize(drawer.textSize);
                return;
            } catch (Throwable e) {
                Logger3.logException("WeatherArchive365.draw ", e);
                return;
            }
        }

        // The fallback message uses the widget text size for widgets and the clock size for the
        // in-app view.
        int textSize1;
        if (getWidgetID() != 0) {
            textSize1 = settings.getWidgetTextSize(getWidgetID(), true);
        } else {
            textSize1 = settings.getClockSize(true);
        }

        paint.setColor(settings.getColorForSetting(3, getWidgetID()));
        paint.setTextSize(textSize1);

        String text;
        int state = WeatherState.state;
        // The listed states show the text from WeatherState.getStateText; any other state shows
        // the no-weather resource string.
        if (state != 0 && state != 1 && state != 3 && state != 6 && state != 7) {
            text = MapWidgetSettings.resources.getString(R.string.id_There_is_no_weather_for_current_city__Press_Update_button_to_get_weather__0_0_111);
        } else {
            text = WeatherState.getStateText(settings);
        }

        // The message wraps between the two sides, inset by cornerRadius, and is centered on the
        // vertical middle of rect.
        textRenderer.drawWrappedText(canvas, paint, text, //
                (int) (rect.left + cornerRadius),//
                (int) (rect.right - cornerRadius),//
                (int) ((rect.top + rect.bottom) / 2),//
                0, Paint.Align.CENTER, textRenderer.measureTextHeight(paint, "Yy"));
    }

    /**
     * Draws the whole view into clipRect, using clipRect4 as a working copy. When drawBorder is
     * set it rounds the corners and strokes the border. Errors are logged, not thrown.
     */
    @Override
    public final void onDrawExtra(Canvas canvas,
                               Rect clipRect, boolean drawBorder) {

        Rect initialRect = this.initialRect;
        RectF roundRect = roundRect3;
        Rect tempRect = clipRect4;

        if ((canvas == null) || (tempRect == null))
            return;
        try {
            if (settings == null)
                return;

            tempRect.set(clipRect);

            setAlertRect(0, 0, 0, 0);
            setStationRect(0, 0, 0, 0);
            Paint paint = preparePaint(canvas, tempRect);

            initialRect.set(tempRect);
            roundRect.set(tempRect);

            // The default corner radius is a 64th of the width plus one, for example 640 px gives
            // 11. applyRoundCorners replaces it when a border is drawn.
            cornerRadius = initialRect.width() / 64 + 1;

            // While the hidden-widget hint is shown, the chart and border are skipped, but the
            // widget icons below are still drawn.
            if (!drawHiddenWidgetHint(canvas, paint, tempRect)) {
                if (drawBorder)
                    cornerRadius = applyRoundCorners(canvas, tempRect, roundRect, false);

                drawChart(canvas, paint, tempRect);

                if (drawBorder && !settings.isBorderTransparent(getWidgetID())) {
                    // draw border
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(1);
                    paint.setColor(settings.getBorderColor(getWidgetID()));
                    canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    paint.setStrokeWidth(0);
                }
            }

            drawWidgetIcons(canvas, clipRect);

        } catch (Throwable e) {
            Logger3.logException("GalrarelWeatherArchive365View onDrawWithRect", e);
        }
    }

    /**
     * Sends a touch with code 0 to the drawer. When onTouch reports a change, it copies the
     * selected day, sets clickDisabled and redraws.
     */
    @Override
    public final void onViewChanged(int x, int y) {
        try {
            // 0: touch down
            if (archiveDrawer != null && archiveDrawer.onTouch(x, y, 0)) {
                selectedIndex = archiveDrawer.selectedDay;
                this.clickDisabled = true;
                invalidate();
            }
        } catch (Throwable e) {
            Logger3.logException("GalrarelWeatherArchive365View onTouchEventDown", e);
        }
    }

    /**
     * Sends a touch with code 1. When onTouch reports a change, it copies the selected day and
     * redraws, leaving clickDisabled unchanged.
     */
    @Override
    public final void onViewMoved(int x, int y) {
        try {
            // 1: touch up
            if (archiveDrawer != null && archiveDrawer.onTouch(x, y, 1)) {
                selectedIndex = archiveDrawer.selectedDay;
                invalidate();
            }
        } catch (Throwable e) {
            Logger3.logException("GalrarelWeatherArchive365View onTouchEventUp", e);
        }
    }

    /**
     * Sends a touch with code 2, and copies the selected day and redraws as the other touch
     * callbacks do.
     */
    @Override
    public final void onViewSized(int x, int y) {
        try {
            // 2: touch move
            if (archiveDrawer != null && archiveDrawer.onTouch(x, y, 2)) {
                selectedIndex = archiveDrawer.selectedDay;
                invalidate();
            }
        } catch (Throwable e) {
            Logger3.logException("GalrarelWeatherArchive365View onTouchEventMove", e);
        }
    }
}
