/*
 * Draws one weather widget layout onto a canvas, or hands the work to drawWidget when a text mode
 * is set. A column of measured text lines is stacked upward from the bottom of the card: city, the
 * tomorrow and today values, wind, water temperature, humidity, a description and a double-size
 * value for yesterdayDay. An optional right-hand column stacks the barometer, wind arrow and
 * temperature bar. Clock and date go at the top, and the weather icon fills the area left between
 * them. The Rect fields are scratch space shared by these steps.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import unnamed.CellRenderer;
import unnamed.CityWeatherForecast;
import unnamed.IconDrawer;
import unnamed.MapWidgetSettings;
import unnamed.WeatherDay;

/**
 * Widget view whose drawing depends on the per-widget options read from settings through
 * getWidgetID() on every frame.
 */
public class WidgetWeatherView42 extends GalrarelView {
    /**
     * These rectangles are allocated once and overwritten on each draw, so nothing outside one
     * onDrawExtra call should rely on their contents.
     */
    public final Rect tempRect = new Rect();
    public final IconDrawer iconDrawer3 = new IconDrawer();
    public final RectF cardRect = new RectF();
    public final Rect drawRect = new Rect();
    public final Rect contentRect = new Rect();

    /**
     * Created on the first draw that reaches the clock step and reused on later draws.
     */
    public CellRenderer clockCell = null;

    public WidgetWeatherView42(Context context, MapWidgetSettings settings, IconDrawer iconDrawer) {
        super(context, settings, iconDrawer);
    }

    /**
     * Layout coordinates come from r. Most vertical positions are derived from txtH, the clamped
     * height of one text line, and from textBottom, which only decreases as lines are drawn.
     */
    @Override
    public final void onDrawExtra(Canvas canvas, Rect r, boolean isProgress) {
        // Any exception ends the frame silently, and whatever was already drawn stays on the
        // canvas.
        try {
            // A nonzero text mode skips this whole layout and lets drawWidget draw instead.
            if (settings.getTextMode(getWidgetID()) != 0)
                drawWidget(canvas, r, settings.getTextMode(getWidgetID()));
            else {
                mainPaint.setAntiAlias(true);
                mainPaint.setDither(true);
                final int textSize = settings.getWidgetTextSize(getWidgetID(), true);
                mainPaint.setTextSize(textSize);
                mainPaint.setStyle(Paint.Style.FILL);
                contentRect.set(r);
                final String template = "9y";
                // The sample has both a tall digit and a descender, so the measured height spans a
                // full line. The clamp keeps at least two lines within the rectangle.
                int txtH = this.textRenderer.measureTextHeight(mainPaint, template);
                if (txtH > this.contentRect.height() / 2)
                    txtH = this.contentRect.height() / 2;

                // When the hint is drawn, nothing else is drawn for this frame.
                if (drawHiddenWidgetHint(canvas, mainPaint, this.contentRect))
                    return;
                // Also sets cardRect, which is later moved down and outlined with the returned
                // corner radius.
                int radius = this.applyRoundCorners(canvas, contentRect, cardRect, false);

                int top = contentRect.top;
                // Leaves two text lines at the top for the weekday and the long date.
                int top2 = contentRect.top + 2 * txtH;

                int left = contentRect.left;
                int w2 = (contentRect.right + contentRect.left) / 2;

                int cardTop;
                // With a partly transparent card and no clock or date, the card's top moves down
                // by a fifth of its height. For example, a height of 100 moves it down 20.
                if ((settings.getTransparency(getWidgetID(), false) < 100) && (yesterdayDay != null)
                        && !settings.isShowTime(getWidgetID(), false)
                        && !settings.isDateShown(getWidgetID())) {
                    cardRect.top = cardRect.top + cardRect.height() / 5;
                    cardTop = (int) cardRect.top;
                } else
                    cardTop = top2;

                final CityWeatherForecast city = getGalrarelWeatherCity();
                // Without a city or yesterdayDay, the else branch draws only a placeholder icon.
                if ((city != null) && (yesterdayDay != null)) {
                    // shrink the content area by one pixel on each side
                    contentRect.left++;
                    contentRect.top++;
                    contentRect.right--;
                    contentRect.bottom--;

                    String cityName = "";
                    final boolean shouldShowLocation = settings.isCityShown(getWidgetID());
                    if (shouldShowLocation) {
                        cityName = city.cityName;
                    }
                    // running bottom line of the text block, moves up with every drawn line
                    int textBottom = contentRect.bottom - roundInset;
                    int xTextLeft = (contentRect.left + contentRect.right) / 2;
                    // Each bar slot's size is a quarter of the space below cardTop, after the
                    // inset and one text line are removed. For example, (300 - 60 - 4 - 20) / 4 =
                    // 54.
                    int h = (contentRect.bottom - cardTop - roundInset - txtH) / 4;
                    int textLeft = contentRect.left + roundInset;
                    // The bar column is h wide, sits against the right inset, and its slots stack
                    // upward from textBottom.
                    int xBarLeft = contentRect.right - h - roundInset;
                    int xBarRight = contentRect.right - roundInset;
                    int barTop = textBottom;
                    int xWindTextRight = xBarRight;

                    // Each drawn bar moves xWindTextRight to the column's left edge so text lines
                    // stop before it.
                    if (settings.isBarometerShown(getWidgetID(), 6)) {
                        barTop = textBottom - h;
                        drawRect.set(xBarLeft, barTop, xBarRight, textBottom);
                        drawBarometerSafe(canvas, mainPaint, drawRect, city, false, false);
                        xWindTextRight = xBarLeft;
                    }

                    if (settings.isShowWind(getWidgetID(), 6)) {
                        mainPaint.setColor(Color.WHITE);
                        int windTop = barTop - h;
                        int windSpeed = yesterdayDay.windSpeed;
                        int windDirection = yesterdayDay.windDegrees;
                        // the city may ask for the wind arrow to be turned by 180 degrees
                        if ((yesterdayDay.getModel() != null) && (yesterdayDay.getModel().app != null)
                                && yesterdayDay.getModel().app.options.getBoolean("WindRotate", false)
                                && (windDirection >= 0) && (windDirection <= 360)) {
                            if (windDirection + 180 > 360)
                                windDirection = windDirection - 180;
                            else
                                windDirection = windDirection + 180;
                        }
                        WeatherDay.drawWindArrow(windSpeed, windDirection, canvas, xBarLeft, windTop, xBarRight, barTop, mainPaint, iconDrawer3, getResources());
                        xWindTextRight = xBarLeft;
                        barTop = windTop;
                    }

                    // The temperature bar takes the slot above the last bar but does not move
                    // barTop.
                    if (settings.isWidgetTempBarVisible(getWidgetID(), false)) {
                        drawRect.set(xBarLeft, barTop - h, xBarRight, barTop);

                        mainPaint.setColor(Color.WHITE);

                        this.yesterdayDay.drawTempBar(canvas, drawRect, false);
                        xWindTextRight = xBarLeft;
                    }

                    int cityTextColor = settings.getWidgetTextColor(getWidgetID());
                    // A stored color of 0 means none is set, so white is used.
                    if (cityTextColor == 0)
                        cityTextColor = Color.WHITE;
                    mainPaint.setColor(cityTextColor);
                    mainPaint.setTextSize(textSize);
                    int bottom3 = contentRect.bottom;
                    int min = top;
                    if (this.settings.isDateShown(getWidgetID())) {
                        min = top2;
                    }
                    // bottom3 is the lower edge of the icon area. If an icon 75% as tall as its
                    // width fits, the area ends one line below it. For example, w3 = 200 gives
                    // hItem2 = 150, and with h2 = 300 bottom3 becomes min + 150 + txtH.
                    int h2 = contentRect.bottom - min;
                    int w3 = (xWindTextRight - xTextLeft);
                    int hItem2 = w3 * 75/100;
                    if (((h2 > 0) && (w3 > 0)) && (hItem2 < h2)) {
                        bottom3 = min + hItem2 + txtH;
                    }

                    if (cityName.length() > 0) {
                        // Lines whose bottom is still below the icon area can run to the bar
                        // column, and higher lines stop at the centre. The same rule repeats for
                        // every line below.
                        final int x2 = textBottom > bottom3 ? xWindTextRight : xTextLeft;
                        textBottom -= textRenderer.drawAlignedText(canvas,
                                mainPaint,
                                cityName, textLeft, x2, textBottom, 0.0f, Paint.Align.LEFT, txtH);
                    }

                    boolean showVisibility = settings.isWidgetVisibilityShown(getWidgetID());
                    boolean showPrecipitation = settings.isWidgetTempBarVisible(getWidgetID(), false);
                    boolean showHumidityBool = settings.isHumidityShown(getWidgetID());

                    int today_color = settings.getWidgetTextColor(getWidgetID());
                    if (today_color == 0)
                        today_color = Color.WHITE;

                    // Each helper returns the height it used, which is subtracted so the next line
                    // sits above it.
                    if (tomorrowDay != null) {
                        final int x2 = textBottom > bottom3 ? xWindTextRight : xTextLeft;
                        textBottom -= this.drawValueWithUnits1Value2Units(canvas,
                                                        mainPaint,
                                                        tomorrowDay,
                                                        textRenderer,
                                                        textLeft,
                                                        x2,
                                                        textBottom,
                                getWidgetID(),
                                                        showHumidityBool,
                                                        showVisibility,
                                                        showPrecipitation,
                                                        true,
                                                        Paint.Align.LEFT,
                                                        today_color,
                                                        textSize,
                                                        txtH,
                                                        null);
                    }
                    if (todayDay != null) {
                        final int x2 = textBottom > bottom3 ? xWindTextRight : xTextLeft;
                        textBottom -= this.drawValueWithUnits1Value2Units(canvas, mainPaint,
                                todayDay, textRenderer, textLeft, x2, textBottom
                                        , getWidgetID(), showHumidityBool, showVisibility, showPrecipitation,
                                true
                                        , Paint.Align.LEFT, today_color, textSize, txtH, null);

                    }
                    if (settings.isShowWindText(getWidgetID())) {
                        String strWind = yesterdayDay.getWindSummary();
                        final int x2 = textBottom > bottom3 ? xWindTextRight : xTextLeft;
                        textBottom -= textRenderer.drawAlignedText(canvas, mainPaint
                                , strWind, textLeft, x2, textBottom, 0.0f, Paint.Align.LEFT, txtH);
                    }
                    if (settings.options.getBoolean("widgetWaterTemp_" + getWidgetID(), false)) {
                        String strWaterTemp = yesterdayDay.getSeaSurfaceTempText();
                        final int x2 = textBottom > bottom3 ? xWindTextRight : xTextLeft;
                        textBottom -= textRenderer.drawAlignedText(canvas, mainPaint
                                , strWaterTemp, textLeft, x2, textBottom, 0.0f, Paint.Align.LEFT, txtH);
                    }
                    if (this.settings.isWidgetHumidityTextVisible(getWidgetID())) {
                        String strHumidity = yesterdayDay.getHumidityText();
                        if (strHumidity.length() > 0) {
                            // The label is only added when there is humidity text, so an empty
                            // value draws no line.
                            strHumidity = MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_Humidity_0_0_226)
                                    + ": " + strHumidity;
                            final int x2 = textBottom > bottom3 ? xWindTextRight : xTextLeft;
                            textBottom -= textRenderer.drawAlignedText(canvas, mainPaint
                                    , strHumidity, textLeft, x2, textBottom, 0.0f, Paint.Align.LEFT, txtH);
                        }
                    }
                    // Any empty description is skipped and takes no height.
                    String strDesc = yesterdayDay.buildDescription(false, false, showVisibility, showPrecipitation, settings.isDateShown(getWidgetID()), true);
                    if (strDesc.length() > 0) {
                        final int x2 = textBottom > bottom3 ? xWindTextRight : xTextLeft;
                        textBottom -= textRenderer.drawAlignedText(canvas, mainPaint
                                , strDesc, textLeft, x2, textBottom, 0.0f, Paint.Align.LEFT, txtH);
                    }

                    // The main value uses double the text size and a double line height, is
                    // limited to the left half, and is lifted by a quarter line.
                    final int bigTextSize = 2 * textSize;
                    mainPaint.setTextSize(bigTextSize);

                    {
                        final int x2 = textBottom;
                        final int yDesc = this.drawValueWithUnits1Value2Units(canvas,
                                mainPaint,
                                yesterdayDay,
                                textRenderer,
                                textLeft,
                                xTextLeft,
                                x2 - txtH / 4,
                                getWidgetID(),
                                showHumidityBool,
                                false,
                                false,
                                false,
                                Paint.Align.LEFT,
                                today_color,
                                bigTextSize,
                                2 * txtH,
                                null);
                        // Moves textBottom above the big value and its quarter-line gap so the
                        // clock can be clipped against it.
                        textBottom -= txtH / 4 + yDesc;
                    }

                    int textColor = settings.getWidgetTextColor(getWidgetID());
                    if (textColor == 0)
                        textColor = Color.WHITE;
                    mainPaint.setColor(textColor);
                    if (clockCell == null) {
                        clockCell = new CellRenderer();
                    }
                    // The clock's height follows the width of the left half of the content.
                    int clockHeight = CellRenderer.getComponentHeight(w2 - left);

                    // The clock is drawn only while some space remains above the text stack, and
                    // the date then goes beside it on the right.
                    if (settings.isShowTime(getWidgetID(), false) && (textBottom > contentRect.top)) {
                        int clockTextColor = settings.getWidgetTextColor(getWidgetID());
                        if (clockTextColor == 0)
                            clockTextColor = Color.WHITE;
                        mainPaint.setColor(clockTextColor);

                        int componentTop = contentRect.top + roundInset;
                        int componentBottom = componentTop + clockHeight;
                        // Clipped so the clock never overlaps the top text line.
                        if (componentBottom > textBottom)
                            componentBottom = textBottom;
                        drawRect.set(contentRect.left, componentTop, w2, componentBottom);
                        city.drawComponent(getWidgetID(), canvas, clockCell, drawRect, mainPaint, textRenderer);

                        clockTextColor = settings.getWidgetTextColor(getWidgetID());
                        if (clockTextColor == 0)
                            clockTextColor = Color.WHITE;
                        mainPaint.setColor(clockTextColor);

                        if (this.settings.isDateShown(getWidgetID())) {
                            mainPaint.setTextSize(textSize);
                            // Shifts the current time by the city's offset minus the device's,
                            // both in minutes, and 60000L converts them to milliseconds in long
                            // arithmetic. For example, 120 - 60 adds 3,600,000 ms.
                            java.util.Date now = new java.util.Date(System.currentTimeMillis() + (city.getLocalOffset() - CityWeatherForecast.getLocalOffsetMinutes()) * 60000L); // the place's date, as its clock
                            textRenderer.drawAlignedText(canvas, mainPaint,
                                    (" " + CityWeatherForecast.formatWeekdayName(now)), w2, contentRect.right, contentRect.top, 1.0f, Paint.Align.CENTER, txtH);

                            textRenderer.drawAlignedText(canvas, mainPaint,
                                    (" " + city.formatLongDate(now)), w2, contentRect.right, contentRect.top + txtH, 1.0f, Paint.Align.CENTER, txtH);
                        } else
                            top2 = top;
                    } else if (this.settings.isDateShown(getWidgetID())) {
                        textColor = settings.getWidgetTextColor(getWidgetID());
                        if (textColor == 0)
                            textColor = Color.WHITE;
                        mainPaint.setColor(textColor);
                        mainPaint.setTextSize(textSize);
                        java.util.Date now = new java.util.Date(System.currentTimeMillis() + (city.getLocalOffset() - CityWeatherForecast.getLocalOffsetMinutes()) * 60000L); // the place's date, as beside the clock
                        textRenderer.drawAlignedText(canvas, mainPaint,
                                (CityWeatherForecast.formatWeekdayName(now) + "," + city.formatLongDate(now)), left, contentRect.right, contentRect.top, 1.0f, Paint.Align.CENTER, txtH);

                        top2 = top + txtH;
                    } else
                        top2 = top;

                    // The icon fills the space between the centre and the bar column, from top2
                    // down to bottom3.
                    if (top2 < contentRect.bottom) {
                        drawRect.set(xTextLeft, top2, xWindTextRight, bottom3);
                        yesterdayDay.drawIcon(canvas, mainPaint, drawRect, true, iconDrawer3, this.innerRect, this.tempRect, settings.getWidgetTheme(getWidgetID(), false), false);
                    }

                    if (!settings.isBorderTransparent(getWidgetID())) {
                        // The outline is one pixel wide. The style is then set to FILL_AND_STROKE
                        // for any later drawing with mainPaint.
                        mainPaint.setStyle(Paint.Style.STROKE);
                        mainPaint.setStrokeWidth(1.0f);
                        mainPaint.setColor(settings.getBorderColor(getWidgetID()));
                        canvas.drawRoundRect(cardRect, radius, radius, mainPaint);
                        mainPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    }
                    drawWidgetIcons(canvas, r);
                } else {
                    // Placeholder icon scaled to the whole content area.
                    drawRect.set(contentRect);
                    iconDrawer3.drawIcon(MapWidgetSettings.resources, MapWidgetSettings.getWeatherIcon(settings.getWidgetTheme(getWidgetID(), false), 48, drawRect.width(), Color.WHITE, true), canvas, drawRect, mainPaint);
                }
            }
        } catch (Exception e) {
            // drawing errors are ignored
        }
    }

}
