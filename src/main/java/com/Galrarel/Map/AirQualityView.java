/*
 * Draws an air-quality widget for the chosen city: a table of pollutant rows, a value graph, or
 * both. The two parts sit side by side or stacked, depending on the widget's proportions.
 * onDrawExtra prepares the paint and the rounded frame, then hands the clipped rect to
 * drawAirQualityList, which draws the table first and gives the height it used to the graph
 * layout. On the main widget (ID 0) the table also records each row's bounds and the description's
 * rect on the forecast data, and onViewMoved forwards touch positions to that same data. When
 * nothing was laid out, a centred status or provider message is drawn instead.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

import unnamed.TextLabel;
import unnamed.AirQualityGraph;
import unnamed.AirQualityData;
import unnamed.AppContext;
import unnamed.CityWeatherForecast;
import unnamed.CommonHelpers;
import unnamed.IconDrawer;
import unnamed.Logger3;
import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;
import unnamed.RadarBitmapTree;
import unnamed.WeatherState;

public class AirQualityView extends GalrarelWeatherGraphView {

	/**
	 * Margin for the fallback message and, in framed mode, the corner radius of the border;
	 * recomputed on every draw.
	 */
	public int padding;

	/**
	 * Reused on each draw so no rect is allocated per frame; clipRect3 holds the area still free
	 * for content.
	 */
	public Rect clipRect3 = new Rect();
	public RectF drawRectF = new RectF();

	/**
	 * Area of the table: narrowed to the left half or shortened at the bottom when a graph shares
	 * the widget, then reused as each row's rect.
	 */
	public RectF listRect = new RectF();

	/**
	 * Created on the first draw that shows a graph and kept across draws; its settings, list, text
	 * drawer, size and color are refreshed on every call.
	 */
	public AirQualityGraph graphCache;

	@Override
	public final void onViewSized(int w, int h) {
	}

	@Override
	public final void onViewMoved(int x, int y)
	{
		// Passes the touch point to the current city's air-quality data, whose row bounds and
		// headerRect are filled while the main widget is drawn; any error is logged and swallowed.
		try {
            CityWeatherForecast cityWeatherForecast = getGalrarelWeatherCity();
            if (cityWeatherForecast != null) {
                AirQualityData airQualityList = cityWeatherForecast.forecastPeriods;
                if (airQualityList != null)
                    airQualityList.onTouchUp(x, y);
            }
		}
		catch (Throwable ex) {
			Logger3.d("GalrarelWeatherArchive365View onTouchEventUp", ex);
		}
	}

    /**
     * Changes drawRect in place, moving its left or top to the graph's area. Returns once
     * usedHeight is positive; otherwise it falls through and draws a message in the remaining
     * rect.
     */
    public final void drawAirQualityList(Canvas canvas, Paint paint, Rect drawRect) {
        RectF rectF = listRect;
        textHeight = 0;
        int labelHeight = 0;
        CityWeatherForecast cityWeatherForecast = getGalrarelWeatherCity();
        if (cityWeatherForecast != null) {
            AirQualityData airQualityList = cityWeatherForecast.forecastPeriods;
            int textSize;
            // Widget 0 is sized from the clock setting; other widgets use their own text size.
            if (getWidgetID() != 0)
                textSize = settings.getWidgetTextSize(getWidgetID(), true);
            else
                textSize = settings.getClockSize(true);
            int textColor = settings.getColorForSetting(3, getWidgetID());
            RadarBitmapTree textDrawer = textRenderer;
            if (airQualityList != null) {
                rectF.set(drawRect);
                int height = drawRect.height();
                // The table defaults to on, and the graph flag is read only when the table is on,
                // so turning the table off always leaves the graph and at least one part is drawn.
                boolean wAirQualityTable = settings.isFlagSet("AirQualityTable", getWidgetID(), true);
                boolean wAirQualityGraph = wAirQualityTable ? settings.isFlagSet("AirQualityGraph", getWidgetID(), true) : true;
                // Integer test for a rect wider than 4:3, e.g. 400x200 gives 100 > 66 (side by
                // side), while 300x300 gives 75 > 100, false (stacked).
                boolean isHorizontal = drawRect.width() / 4 > drawRect.height() / 3;
                // height taken by the table, or by the graph once drawn
                int usedHeight = 0;
                if (wAirQualityTable) {
                    Paint paint1 = mainPaint;
                    if (wAirQualityGraph) {
                        // With both parts shown, ten text lines, capped at half the height, are
                        // reserved for the graph under a stacked table; this uses mainPaint's
                        // current size, before the text size is applied below.
                        labelHeight = textDrawer.measureTextHeight(paint1, "Ay") * 10;
                        if (labelHeight > (height / 2)) {
                            labelHeight = height / 2;
                        }
                        if (isHorizontal) {
                            // Side by side, the table keeps the left half and the graph later
                            // takes the right half.
                            rectF.right = (drawRect.left + drawRect.right) / 2;
                        } else {
                            rectF.bottom = drawRect.bottom - labelHeight;
                        }
                    }
                    boolean isMainWidget = getWidgetID() == 0;
                    // -1 lists every pollutant; any other value keeps only rows whose pollutant
                    // matches it.
                    int currentParamType = settings.getIndexedInt(getWidgetID(), -1, "AirQualityTypeEx");
                    // 0 selects rows that are not dated; a value n above 0 selects dated rows with
                    // dayIndex n - 1.
                    int currentDay = settings.getIndexedInt(getWidgetID(), -1, "AirQualityDay");
                    boolean isDetailed = settings.isFlagSet("AirQualityDetails", getWidgetID(), false);
                    boolean isDate = settings.isFlagSet("AirQualityDate", getWidgetID(), true);
                    boolean isDescription = settings.isFlagSet("AirQualityDescription", getWidgetID(), true);
                    Rect descRect = airQualityList.headerRect;
                    ArrayList airQualityDataArray = airQualityList.items;
                    // A zero (fully transparent) text color or a non-positive size skips the
                    // table, leaving usedHeight at 0.
                    if (canvas != null && paint1 != null && textDrawer != null && textSize > 0 && textColor != 0) {
                        try {
                            cityWeatherForecast.removeOldHours();
                            paint1.setTextSize(textSize);
                            paint1.setColor(textColor);
                            // Re-measured now that the real size is set; this one-line height
                            // drives indents, spacing and the stop test below.
                            labelHeight = textDrawer.measureTextHeight(paint1, "Ay");
                            if (rectF.width() >= 5 && rectF.height() >= 5 && labelHeight >= 2) {

                                int left = (int) rectF.left;
                                int top = (int) rectF.top;
                                int right = (int) rectF.right;
                                int bottom = (int) rectF.bottom;
                                // Cleared each frame so an old description rect does not remain
                                // when no description is drawn.
                                if (isMainWidget)
                                    descRect.set(0, 0, 0, 0);

                                int descHeight = 0;
                                float listTop = top;
                                if (isMainWidget) {
                                    String title = MapWidgetSettings.resources.getString(R.string.id_AirQuality);
                                    listTop += textDrawer.drawTextWithBounds(canvas, paint1, title, left, right, top, 1, Paint.Align.CENTER);
                                    String description = airQualityList.description;
                                    if (description != null && description.length() > 0) {
                                        String desc = description + " >>>";
                                        int descTop = (int) listTop;
                                        // The description is wrapped with a " >>>" suffix, and its
                                        // rect, plus a quarter line of spacing, is stored in the
                                        // data's headerRect.
                                        descHeight = textDrawer.drawWrappedText(canvas, paint1, desc, left, right, descTop, 0, Paint.Align.LEFT, labelHeight);
                                        if (descHeight > 0) {
                                            descHeight += labelHeight / 4;
                                            descRect.set(left, descTop, right, (int) (listTop + descHeight));
                                        }
                                        listTop += descHeight;
                                    }
                                }

                                // Height taken by the title and description, added to the row
                                // total at the end.
                                int headerHeight = (int) (listTop - rectF.top);
                                boolean drawNothing = false;
                                int listHeight = 0;
                                // listHeight accumulates the heights of the rows drawn below
                                // listTop, after filtering by the day and pollutant settings.
                                for (int i = 0; i < airQualityDataArray.size(); i++) {
                                    TextLabel airQualityData = (TextLabel) airQualityDataArray.get(i);
                                    if (currentDay == 0 && airQualityData.useDateFormatted) continue;
                                    if (currentDay > 0 && !airQualityData.useDateFormatted) continue;
                                    if (currentDay > 0 && airQualityData.dayIndex != currentDay - 1) continue;
                                    if (currentParamType != -1 && currentParamType != airQualityData.pollutant) continue;

                                    // On the main widget a row whose isNoData() is true heads a
                                    // group: its visible flag sets drawNothing, and while that is
                                    // set the following rows get empty bounds and are skipped, up
                                    // to the next such row.
                                    boolean first = airQualityData.isNoData();
                                    if (isMainWidget) {
                                        if (first) {
                                            drawNothing = !airQualityData.visible;
                                        } else if (drawNothing) {
                                            airQualityData.bounds.set(0, 0, 0, 0);
                                            continue;
                                        }
                                    }

                                    Rect r = airQualityData.bounds;

                                    boolean curDayDetailed;
                                    // On the main widget, data rows expand when selected and group
                                    // rows when visible; every other case follows the
                                    // AirQualityDetails setting.
                                    if (isMainWidget && ((!first && airQualityData.selected) || (first && airQualityData.visible)))
                                        curDayDetailed = true;
                                    else
                                        curDayDetailed = isDetailed;

                                    // Data rows are indented by one line only when all pollutants
                                    // are listed.
                                    int paddingL = (!first && currentParamType == -1) ? labelHeight : 0;
                                    boolean drawDate = isDate && (first || (curDayDetailed && !airQualityData.useDateFormatted) || currentParamType != -1);
                                    // " >>>" marks rows that can be expanded: a collapsed group
                                    // row, or a data row not shown in detail.
                                    boolean showMoreDetails = isMainWidget && (first ? drawNothing : !curDayDetailed);
                                    rectF.set(left + paddingL, listHeight + listTop, right, bottom);
                                    String moreDetailsLabel = " >>>";

                                    int rowHeight = airQualityData.drawText(canvas, rectF, paint1, textDrawer, labelHeight, cityWeatherForecast, textColor, textSize, curDayDetailed, drawDate, !first, isDescription, curDayDetailed, showMoreDetails ? moreDetailsLabel : null);
                                    // Main-widget bounds are empty for rows that drew nothing and
                                    // otherwise span the full width from the row's top; other
                                    // widgets leave bounds untouched.
                                    if (isMainWidget && rowHeight <= 0) {
                                        r.set(0, 0, 0, 0);
                                    } else if (isMainWidget) {
                                        int rowTop = (int) listTop + listHeight;
                                        r.set(left, rowTop, right, rowTop + rowHeight);
                                    }
                                    listHeight += rowHeight;
                                    // The test follows the draw, so the last row may overflow;
                                    // e.g. with listTop 40, labelHeight 20 and bottom 300, the
                                    // loop stops once listHeight exceeds 220.
                                    if ((listHeight + listTop + (labelHeight * 2)) > bottom)
                                        break;
                                }

                                // Not reached when drawing throws, so usedHeight stays 0 and the
                                // graph gets the full height.
                                usedHeight = listHeight + headerHeight;
                            }
                        } catch (Throwable ex) {
                            Logger3.d("AirQualityData.draw", ex);
                        }
                    }
                }
                if (wAirQualityGraph) {
                    // The graph takes the right half beside the table, or the space below what the
                    // table used.
                    if (isHorizontal && wAirQualityTable) // left
                        drawRect.left = (drawRect.left + drawRect.right) / 2;
                    else // bottom
                        drawRect.top = drawRect.top + usedHeight;

                    // First-use defaults; most are overwritten right after on every call.
                    if (graphCache == null) {
                        AirQualityGraph newGraph = new AirQualityGraph();
                        newGraph.textHeight = 0;
                        newGraph.textSize = 10;
                        newGraph.textColor = 0xFF808080;
                        newGraph.paint = new Paint();
                        newGraph.textDrawer = new RadarBitmapTree(3, false);
                        newGraph.leftAxisRect = new RectF();
                        newGraph.bottomAxisRect = new RectF();
                        newGraph.plotRect = new RectF();
                        newGraph.rightAxisRect = new RectF();
                        newGraph.padding = 0;
                        newGraph.lastX = Float.NaN;
                        newGraph.lastY = Float.NaN;
                        newGraph.maxValue = 500;
                        newGraph.drawSeparator = true;
                        newGraph.drawTitle = true;
                        newGraph.startOffset = 0;
                        newGraph.endOffset = 0;
                        newGraph.settings = settings;
                        newGraph.list = airQualityList;
                        graphCache = newGraph;
                    }
                    graphCache.settings = settings;
                    graphCache.list = airQualityList;
                    graphCache.textDrawer = textDrawer;
                    graphCache.textSize = textSize;
                    graphCache.textColor = textColor;
                    // The separator is drawn only when the graph sits below the table, and the
                    // title only when the graph is alone on the main widget.
                    graphCache.drawSeparator = wAirQualityTable && !isHorizontal;
                    graphCache.drawTitle = !wAirQualityTable && getWidgetID() == 0;

                    AirQualityGraph graph = graphCache;
                    Resources resources = MapWidgetSettings.resources;
                    RectF plotRect = graph.plotRect;
                    RectF bottomAxisRect = graph.bottomAxisRect;
                    RectF rightAxisRect = graph.rightAxisRect;
                    RectF leftAxisRect = graph.leftAxisRect;
                    Paint graphPaint = graph.paint;
                    try {
                        graphPaint.setTextSize(graph.textSize);
                        graphPaint.setColor(graph.textColor);
                        graph.textHeight = graph.textDrawer.measureTextHeight(graphPaint, "Ay");
                        // Padding scales with the text, e.g. textHeight 24 gives 24 / 6 + 1 = 5.
                        graph.padding = graph.textHeight / 6 + 1;
                        // Axis widths come from the width of the label "500" and of a pollutant
                        // symbol label.
                        int valueWidth = graph.textDrawer.measureTextWidth(graphPaint, "500");
                        int labelWidth = graph.textDrawer.measureTextWidth(graphPaint, TextLabel.getPollutantSymbol(15, "xxxx"));
                        int titleHeight;
                        if (!graph.drawTitle) {
                            titleHeight = 0;
                        } else {
                            String title = resources.getString(R.string.id_AirQuality);
                            titleHeight = graph.textDrawer.drawTextWithBounds(canvas, graphPaint, title, drawRect.left + graph.padding, drawRect.right - graph.padding, drawRect.top + graph.padding, 1, Paint.Align.CENTER);
                        }
                        // The title's height comes off the top before the plot is measured.
                        drawRect.top += titleHeight;
                        int width = drawRect.width();
                        int graphHeight = drawRect.height();
                        graph.maxValue = 500;
                        graph.updateScale();

                        int pad = graph.padding;
                        float axisLeft = drawRect.left + pad;
                        // The top is CommonHelpers.sumFour of the rect top, half a text line and
                        // the padding twice.
                        float axisTop = CommonHelpers.sumFour(drawRect.top, graph.textHeight / 2, pad, pad);
                        // The left value axis is 2 * pad + valueWidth wide only when the label is
                        // under a quarter of the width; e.g. width 200, valueWidth 30 and pad 5
                        // give left + 40, while a wider label collapses it to drawRect.left.
                        float axisRight = drawRect.left + (valueWidth < width / 4 ? pad * 2 + valueWidth : 0);
                        int axisHeight;
                        // Graphs under four text lines tall reserve only the padding below; taller
                        // ones keep a line and a half plus padding for the bottom axis labels.
                        if (graphHeight / 4 < graph.textHeight)
                            axisHeight = graphHeight - pad;
                        else
                            axisHeight = graphHeight - graph.textHeight - pad - graph.textHeight / 2;
                        leftAxisRect.set(axisLeft, axisTop, axisRight, drawRect.top + axisHeight);

                        pad = graph.padding;
                        // Mirrors the left rule: a column of labelWidth plus two paddings at the
                        // right edge, or an empty strip at width - pad.
                        float rightAxisLeft = (valueWidth < width / 4 ? width - labelWidth - pad - pad : width - pad) + drawRect.left;
                        rightAxisRect.set(rightAxisLeft, leftAxisRect.top, width - pad + drawRect.left, leftAxisRect.bottom);
                        if (graph.drawSeparator) {
                            graphPaint.setStyle(Paint.Style.FILL);
                            graphPaint.setStrokeWidth(0);
                            // Hairline across the full width, one padding below the top, between
                            // the table above and the graph.
                            float lineY = drawRect.top + graph.padding;
                            canvas.drawLine(drawRect.left, lineY, drawRect.right, lineY, graphPaint);
                        }
                        pad = graph.padding;
                        // The bottom axis fills the space between the two axes below the plot; the
                        // plot rect is what remains above it.
                        bottomAxisRect.set(leftAxisRect.right, leftAxisRect.bottom + pad, rightAxisRect.left - pad, drawRect.bottom - pad);
                        plotRect.set(leftAxisRect.right, leftAxisRect.top, bottomAxisRect.right, leftAxisRect.bottom);
                        graph.drawVerticalAxis(canvas, resources);
                        graph.drawHorizontalAxis(canvas, resources);

                        AirQualityData graphList = graph.list;
                        int count;
                        if (graphList == null)
                            count = 0;
                        else
                            count = graphList.items.size();
                        graphPaint.setStyle(Paint.Style.FILL);
                        graph.lastX = Float.NaN;
                        if (count > 0) {
                            graphPaint.setStyle(Paint.Style.STROKE);
                            if (graph.textDrawer == null)
                                graph.textDrawer = new RadarBitmapTree(3, false);
                            graphPaint.setStyle(Paint.Style.FILL);
                            graphPaint.setStrokeWidth(0);
                            // Point size follows the padding, e.g. padding 5 gives 5 / 2 + 1 = 3.
                            float pointRadius = graph.padding / 2 + 1;
                            Context context = AppContext.getContext(null);
                            boolean isPremium = PreferencesStorage.getInstance(context).isPurchased();
                            ArrayList entries = graph.list.items;
                            int size = entries.size();
                            for (int i = 0; i < size; i++) {
                                TextLabel entry = (TextLabel) entries.get(i);
                                // Only undated rows with a value text are plotted; no-data and
                                // dated rows are skipped.
                                if (entry.isNoData() || entry.useDateFormatted || entry.valueText == null)
                                    continue;
                                graph.drawEntry(canvas, entry, pointRadius, isPremium);
                            }
                            // Without the purchase, the GraphPremium text is centred across the
                            // plot's middle.
                            if (context != null && !isPremium) {
                                RadarBitmapTree premiumPainter = new RadarBitmapTree(3, false);
                                graphPaint.setColor(graph.textColor);
                                String premiumText = context.getString(R.string.GraphPremium);
                                premiumPainter.drawAlignedText(canvas, graphPaint, premiumText, (int) plotRect.left, (int) plotRect.right, (int) (plotRect.top + plotRect.bottom) / 2, 1.0F, Paint.Align.CENTER, graph.textHeight);
                            }
                        }
                    } catch (Throwable ex) {
                        Logger3.error("onDraw", "AirQualityViewGraph", ex);
                    }
                    // Height left for the graph after its area was cut out; any positive value
                    // ends the method.
                    usedHeight = drawRect.height();
                }
                if (usedHeight > 0) {
                    return;
                }
            }
            // Reached when there is no air-quality list, or when neither part used any height.
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            String errorMessage;
            int provider = cityWeatherForecast.weatherProvider;
            // Providers 0, 1, 3, 6 and 7 show the general weather state text; any other provider
            // gets a message built from the id_AirQuality and id_ProviderNotAvailable resources.
            if (provider == 3 || provider == 0 || provider == 1 || provider == 6 || provider == 7)
                errorMessage = WeatherState.getStateText(settings);
            else {
                StringBuilder notAvailable = new StringBuilder();
                CommonHelpers.appendResource(MapWidgetSettings.resources, R.string.id_AirQuality, notAvailable, "-");
                errorMessage = CommonHelpers.appendResourceString(MapWidgetSettings.resources, R.string.id_ProviderNotAvailable, notAvailable);
            }
            textDrawer.drawWrappedText(canvas, paint, errorMessage, drawRect.left + padding, drawRect.right - padding, (drawRect.top + drawRect.bottom) / 2, 0F, Paint.Align.CENTER, textDrawer.measureTextHeight(paint, "Yy"));
        }
    }

	@Override
	public final void onDrawExtra(Canvas canvas, Rect drawRect, boolean clear)
	{
		Rect initial = initialRect;
		RectF rectF = drawRectF;
		Rect clipRect = clipRect3;
		if (canvas == null || clipRect == null)
			return;
		try {
				if (settings == null)
					return;

				clipRect.set(drawRect);
				// This view draws neither alerts nor stations, so both rects are cleared every
				// frame.
				setAlertRect(0, 0, 0, 0);
				setStationRect(0, 0, 0, 0);

				Paint paint = preparePaint(canvas, clipRect);

				initial.set(clipRect);

				rectF.set(clipRect);

				// E.g. a widget 320 px wide gives 320 / 64 + 1 = 6.
				padding = initial.width() / 64 + 1;

				if (!clear) {
					// Without clear, content starts half a "T" height lower.
					clipRect.top += textRenderer.measureTextHeight(paint, "T")/2;
				}

				// When the hidden-widget hint is drawn, content and border are skipped, but the
				// widget icons are still drawn.
				if (!drawHiddenWidgetHint(canvas, paint, clipRect)) {
					if (clear)
						padding = applyRoundCorners(canvas, clipRect, rectF, false);

					drawAirQualityList(canvas, paint, clipRect);

					if (clear) {
						if (!settings.isBorderTransparent(getWidgetID())) {
							paint.setStyle(Paint.Style.STROKE);
							paint.setStrokeWidth(1);
							paint.setColor(settings.getBorderColor(getWidgetID()));
							canvas.drawRoundRect(rectF, padding, padding, paint);
							paint.setStyle(Paint.Style.FILL_AND_STROKE);
							paint.setStrokeWidth(0);
						}
					}
				}
				drawWidgetIcons(canvas, drawRect);
		}
		catch (Throwable ex) {
			Logger3.d("GalrarelWeatherArchive365View onDrawWithRect", ex);
		}
	}

	@Override
	public final void onViewChanged(int w, int h) {
	}

	public AirQualityView(Context context, MapWidgetSettings settings, IconDrawer iconDrawer) {
		super(context, settings, iconDrawer);
	}


} // AirQualityView
