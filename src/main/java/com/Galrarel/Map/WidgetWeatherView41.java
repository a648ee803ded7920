/*
 * Draws a weather widget onto a canvas, laying its content along the longer side of the bounds.
 * onDrawExtra sets the shared layout state (isVertical, textSize, lineHeight) and then cuts the
 * widget into quarter-size slices, one for each optional section: clock, barometer caption and
 * wind. The remaining slices hold up to four forecast days. Each drawX helper fills its slice
 * using that state and the shared scratch rectangle cellRect, so the helpers give correct results
 * only after onDrawExtra has set it for the current frame. Text colour falls back to white
 * whenever the configured colour is 0.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import unnamed.WeatherDay;
import unnamed.CityWeatherForecast;
import unnamed.MapWidgetSettings;
import unnamed.IconDrawer;
import unnamed.CellRenderer;

/**
 * Keeps per-draw layout state in mutable fields that the draw helpers read, so one instance lays
 * out one widget frame at a time.
 */
public class WidgetWeatherView41 extends GalrarelView {
    /**
     * Set in onDrawExtra when the bounds are narrower than they are tall. True stacks the sections
     * as rows, and each helper then puts its text bands above its graphic instead of above and
     * below it.
     */
    public boolean isVertical;
    /**
     * The height of one text band and the unit of every vertical offset. It is 10 until
     * onDrawExtra measures it for the current text size.
     */
    public int lineHeight;
    /**
     * Reloaded from the widget settings at the start of each onDrawExtra, so the constructor value
     * only matters before the first draw.
     */
    public int textSize;
    /**
     * Scratch bounds handed to the forecast icon drawing.
     */
    public final Rect textBounds = new Rect();
    public final IconDrawer iconRenderer = new IconDrawer();
    /**
     * Filled by applyRoundCorners in onDrawExtra and reused at the end of that method to stroke
     * the border with the same shape.
     */
    public final RectF roundRect6 = new RectF();
    /**
     * Scratch rectangle that every helper overwrites, and also the rcFin alias in onDrawExtra. Its
     * contents are only meaningful inside the call that just set it.
     */
    public final Rect cellRect = new Rect();
    /**
     * Holds the widget bounds during onDrawExtra under the alias inner. It is inset there by one
     * pixel on each side.
     */
    public final Rect widgetRect = new Rect();

    /**
     * Created on the first drawClock call and reused afterwards, so its heightFor result drives
     * the clock size on later frames.
     */
    public CellRenderer clockCell = null;

    public WidgetWeatherView41(Context context, MapWidgetSettings settings, IconDrawer iconRenderer) {
        super(context, settings, iconRenderer);
        textSize = 14;
        lineHeight = 10;
        isVertical = false;
    }

    /**
     * Draws one forecast day in the slice x1..x2, y1..y2 and does nothing when the day or the
     * canvas is null, so indexes past the available forecasts are simply skipped. The day label
     * goes in the top band, the icon in the middle, the temperature below the icon, and the
     * description sits next to the temperature when it is enabled.
     */
    public final void drawForecastDay(CityWeatherForecast weather, WeatherDay forecast, Canvas canvas, int x1, int y1, int x2, int y2) {
        if ((forecast == null) || (canvas == null)) {
            return;
        }
        // The icon box first loses one band at top and bottom. With y1=0, y2=100 and lineHeight=10
        // it spans 10..90. Vertical mode moves it down to 20..100, or 30..100 when the description
        // is shown. Horizontal mode with the description shrinks it to 10..80.
        cellRect.set(x1, y1 + lineHeight, x2, y2 - lineHeight);

        if (isVertical) {
            cellRect.top = cellRect.top + lineHeight;
            cellRect.bottom = cellRect.bottom + lineHeight;
            if (settings.isShowDescription(this.getWidgetID())) {
                cellRect.top = cellRect.top + lineHeight;
            }
        } else if (settings.isShowDescription(this.getWidgetID())) {
            cellRect.bottom = cellRect.bottom - lineHeight;
        }

        mainPaint.setColor(Color.WHITE);

        // The icon is picked from the widget's configured theme.
        int iconTheme = settings.getWidgetTheme(this.getWidgetID(), false);
        forecast.drawIcon(canvas, mainPaint, cellRect, true, iconRenderer, innerRect, textBounds, iconTheme, false);

        // A configured text colour of 0 means unset and leaves the paint white. The same pattern
        // is repeated before each text draw in this file.
        int color = settings.getWidgetTextColor(this.getWidgetID());

        mainPaint.setColor(Color.WHITE);
        if (color != 0) {
            mainPaint.setColor(color);
        }

        mainPaint.setTextSize(textSize);

        String text;
        // Forecast and current entries are labelled with how old the model update is. Other days
        // use the relative day text and fall back to the weekday name of their date when that text
        // is empty.
        if (forecast.isForecast || forecast.isCurrent) {
            text = forecast.getModel().describeAge(forecast.getModel().updateTime);
        } else {
            text = forecast.getRelativeDayText();
            if (text.length() <= 0) {
                text = CityWeatherForecast.formatWeekdayName(forecast.getDate());
            }
        }
        textRenderer.drawAlignedText(canvas, mainPaint, text, x1, x2, y1, 1, Paint.Align.CENTER, lineHeight);
        // temperature
        int ytemper = (isVertical) ? y1 + lineHeight * 2 : y2 - lineHeight / 4;


        // ytemper above puts the temperature two bands below the slice top in vertical mode.
        // Otherwise it goes near the bottom, for example 100 - 10/4 = 98 when y2=100 and
        // lineHeight=10.
        int wid = this.getWidgetID();
        boolean feelsLike = settings.isShowFeelsLike(wid);
        boolean showExtendedText = settings.isExtendedShown(wid);
        int textColor = settings.getWidgetTextColor(wid);
        if (textColor == 0) textColor = Color.WHITE;
        drawValueWithUnits1Value2Units(canvas, mainPaint, forecast, textRenderer, x1, x2, ytemper, wid, feelsLike, false, showExtendedText, false, Paint.Align.CENTER, textColor, textSize, lineHeight, null);

        //description
        if (settings.isShowDescription(this.getWidgetID())) {
            // In vertical mode the description is drawn at the same y as the temperature, two
            // bands below the top.
            if (isVertical) {
                textRenderer.drawAlignedText(canvas, mainPaint, forecast.getDescription(), x1, x2, y1 + lineHeight * 2, 1, Paint.Align.CENTER, lineHeight);
            } else {
                // In horizontal mode the description sits one band above the temperature: 100 - 10
                // - 2 = 88 against the temperature's 98 in the example above.
                textRenderer.drawAlignedText(canvas, mainPaint, forecast.getDescription(), x1, x2, y2 - lineHeight - lineHeight / 4, 0, Paint.Align.CENTER, lineHeight);
            }
        }
    }

    /**
     * Draws the barometer for the city in the slice above a bottom band of 1.25 lines, then writes
     * the current hour's weather text. Returns early when the canvas or the hour is null.
     */
    public final void drawCaption(CityWeatherForecast weather, WeatherDay currentHour, Canvas canvas, int x1, int y1, int x2, int y2) {
        if ((canvas == null) || (currentHour == null))
            return;
        // With y2=100 and lineHeight=10 the barometer box ends at 100 - 10 - 2 = 88, which leaves
        // room for the caption below.
        int y2SecStart = y2 - lineHeight - lineHeight / 4;
        cellRect.set(x1, y1 + lineHeight, x2, y2SecStart);

        int color = settings.getWidgetTextColor(this.getWidgetID());
        mainPaint.setColor(Color.WHITE);
        if (color != 0) {
            mainPaint.setColor(color);
        }


        drawBarometerSafe(canvas, mainPaint, cellRect, weather, false, false);

        // Colour and size are set again after the barometer call, so the caption uses them
        // whatever that call left in mainPaint.
        color = settings.getWidgetTextColor(this.getWidgetID());

        mainPaint.setColor(Color.WHITE);
        if (color != 0) {
            mainPaint.setColor(color);
        }

        mainPaint.setTextSize(textSize);
        // Vertical mode writes the caption at the top band. Horizontal mode writes it at the
        // bottom, at y2 - lineHeight/4.
        if (isVertical) {
            cellRect.top = y1 + lineHeight;
        } else {
            cellRect.top = y2 - lineHeight / 4;
        }
        textRenderer.drawAlignedText(canvas, mainPaint, currentHour.getWeatherText(), x1, x2, cellRect.top, 0, Paint.Align.CENTER, lineHeight);
    }


    /**
     * Draws the city's clock component and, if weather text is enabled, the local date beside it.
     * The weather argument must be non-null, and onDrawExtra only calls this after checking its
     * city.
     */
    public final void drawClock(CityWeatherForecast weather, Canvas canvas, int x1, int y1, int x2, int y2) {
        if (canvas == null)
            return;
        int color = settings.getWidgetTextColor(this.getWidgetID());
        mainPaint.setColor(Color.WHITE);
        if (color != 0) {
            mainPaint.setColor(color);
        }
        mainPaint.setTextSize(textSize);

        if (clockCell == null) clockCell = new CellRenderer();

        color = settings.getWidgetTextColor(this.getWidgetID());
        mainPaint.setColor(Color.WHITE);
        if (color != 0) {
            mainPaint.setColor(color);
        }

        // One band at the bottom is kept for the date line in horizontal mode.
        int y2SecStart = y2 - lineHeight;
        cellRect.set(x1, y1, x2, y2SecStart);
        // The clock's height comes from clockCell for the slice width. Vertical mode then moves
        // the same height to the bottom of the slice so the date can go above it.
        cellRect.bottom = y1 + clockCell.heightFor(x2 - x1);
        if (isVertical) {
            cellRect.top = y2 - cellRect.height();
            cellRect.bottom = y2;
        }

        if (!settings.isWeatherTextShown(this.getWidgetID()))
            cellRect.bottom = y2;// no text, use the full height

        weather.drawComponent(this.getWidgetID(), canvas, clockCell, cellRect, mainPaint, textRenderer);

        color = settings.getWidgetTextColor(this.getWidgetID());
        mainPaint.setColor(Color.WHITE);
        if (color != 0) {
            mainPaint.setColor(color);
        }

        if (settings.isWeatherTextShown(this.getWidgetID())) {
            mainPaint.setTextSize(textSize);
            // Both offsets are in minutes, hence the factor of 60000 ms. A city at +60 viewed from
            // a device at 0 shifts the time by 3,600,000 ms.
            java.util.Date now = new java.util.Date(System.currentTimeMillis() + (weather.getLocalOffset() - CityWeatherForecast.getLocalOffsetMinutes()) * 60000L); // the place's date, as its clock

            if (isVertical) {
                // The date is drawn only if at least one band fits between the slice top and the
                // clock. With two bands free it shows the short date and, d pixels lower, the
                // weekday; otherwise it shows one formatted date.
                if (y1 + lineHeight <= cellRect.top) {
                    if (y1 + lineHeight + lineHeight <= cellRect.top) {
                        int d = textRenderer.drawAlignedText(canvas, mainPaint, weather.formatShortDate(now), x1, x2, y1 + lineHeight, 0, Paint.Align.CENTER, lineHeight);
                        textRenderer.drawAlignedText(canvas, mainPaint, CityWeatherForecast.formatWeekdayName(now), x1, x2, y1 + lineHeight + d, 0, Paint.Align.CENTER, lineHeight);
                    } else {
                        textRenderer.drawAlignedText(canvas, mainPaint, settings.formatDate(now), x1, x2, y1 + lineHeight, 0.8f, Paint.Align.CENTER, lineHeight);
                    }
                }
            } else {
                // Horizontal mode checks the space under the clock instead. The weekday line is
                // stacked d pixels above the short date, which sits on y2SecStart.
                if (y2SecStart >= cellRect.bottom) {
                    if (y2SecStart - lineHeight >= cellRect.bottom) {
                        int d = textRenderer.drawAlignedText(canvas, mainPaint, weather.formatShortDate(now), x1, x2, y2SecStart, 0.8f, Paint.Align.CENTER, lineHeight);
                        textRenderer.drawAlignedText(canvas, mainPaint, CityWeatherForecast.formatWeekdayName(now), x1, x2, y2SecStart - d, 0.8f, Paint.Align.CENTER, lineHeight);
                    } else {
                        textRenderer.drawAlignedText(canvas, mainPaint, settings.formatDate(now), x1, x2, y2SecStart, 0.8f, Paint.Align.CENTER, lineHeight);
                    }
                }
            }
        }
    }

    /**
     * Draws a wind arrow for the given hour and, if enabled, the wind text above it and the
     * Beaufort text below it. Returns early when the canvas or the hour is null.
     */
    public final void drawWind(CityWeatherForecast weather, WeatherDay currentHour, Canvas canvas, int x1, int y1, int x2, int y2) {
        if ((canvas == null) || (currentHour == null))
            return;
        settings.isShowWind(this.getWidgetID(), 9);
        boolean bShowWindText = settings.isShowWindText(this.getWidgetID());

        // Vertical mode reserves two bands at the top for both text lines. Horizontal mode
        // reserves one band at the top and one at the bottom.
        int y2SecStart = y2 - lineHeight;
        if (isVertical) {
            cellRect.set(x1, y1 + lineHeight + lineHeight, x2, y2);
        } else {
            cellRect.set(x1, y1 + lineHeight, x2, y2SecStart);
        }


        int color = settings.getWidgetTextColor(this.getWidgetID());
        mainPaint.setColor(Color.WHITE);
        if (color != 0) {
            mainPaint.setColor(color);
        }

        int top = cellRect.top;
        int bottom = cellRect.bottom;
        Resources res = getResources();
        int wSpeed = currentHour.windSpeed;
        int wDir = currentHour.windDegrees;
        // With the WindRotate option on, directions from 0 to 360 are turned 180 degrees: 270
        // becomes 90, 90 becomes 270, and 180 becomes 360. Values outside that range pass through
        // unchanged.
        if ((currentHour.getModel() != null) && (currentHour.getModel().app != null) && (currentHour.getModel().app.options.getBoolean("WindRotate", false))) {
            if ((wDir >= 0) && (wDir <= 360)) {
                if (wDir + 180 > 360) {
                    wDir = wDir - 180;
                } else {
                    wDir = wDir + 180;
                }
            }
        }

        WeatherDay.drawWindArrow(wSpeed, wDir, canvas, x1, top, x2, bottom, mainPaint, iconRenderer, res);

        color = settings.getWidgetTextColor(this.getWidgetID());
        mainPaint.setColor(Color.WHITE);
        if (color != 0) {
            mainPaint.setColor(color);
        }
        mainPaint.setTextSize(textSize);

        // The wind text always goes in the first band. The Beaufort text goes in the second band
        // in vertical mode and in the bottom band otherwise.
        if (bShowWindText) {
            textRenderer.drawAlignedText(canvas, mainPaint, currentHour.getWindText(), x1, x2, y1 + lineHeight, 0, Paint.Align.CENTER, lineHeight);
            if (isVertical) {
                cellRect.top = y1 + lineHeight + lineHeight;
            } else {
                cellRect.top = y2 - lineHeight / 4;
            }

            textRenderer.drawAlignedText(canvas, mainPaint, currentHour.getWindBeaufortText(), x1, x2, cellRect.top, 0, Paint.Align.CENTER, lineHeight);
        }
    }

    /**
     * Renders the full widget: background corners, an optional city name, the optional sections,
     * then the forecast days, the border and the widget icons.
     */
    @Override
    public final void onDrawExtra(Canvas canvas, Rect bounds, boolean isFirst) {
        // Local aliases of the shared fields. The helpers called below overwrite cellRect, so
        // rcFin does not keep its value across those calls.
        Rect rcFin = cellRect;
        RectF rf = roundRect6;
        Paint paint = mainPaint;
        Rect inner = widgetRect;

        try {
            // Any non-zero text mode hands the whole frame to drawWidget and skips this layout.
            if (settings.getTextMode(this.getWidgetID()) != 0) {
                drawWidget(canvas, bounds, settings.getTextMode(this.getWidgetID()));
                drawWidgetIcons(canvas, bounds);
                return;
            }
            paint.setAntiAlias(true);
            paint.setDither(true);

            textSize = settings.getWidgetTextSize(this.getWidgetID(), true);
            paint.setTextSize(textSize);
            paint.setStyle(Paint.Style.FILL);

            inner.set(bounds);
            // For example, 100 wide by 300 tall gives vertical rows, and a square gives columns.
            isVertical = (inner.width() < inner.height()) ? true : false;

            if (drawHiddenWidgetHint(canvas, paint, inner)) return;

            // The returned diameter is reused as the corner radius of the border at the end.
            int diam = applyRoundCorners(canvas, inner, rf, false);
            CityWeatherForecast city = getGalrarelWeatherCity();
            final int widgetID = this.getWidgetID();
            // With no forecast data, a single weather icon fills the whole widget. rcFin and
            // cellRect are the same object, so the icon gets the inner bounds.
            if (city == null || city.getForecastAt(0) == null) {
                rcFin.set(inner);
                iconRenderer.drawIcon(MapWidgetSettings.resources, settings.getWeatherIcon(settings.getWidgetTheme(this.getWidgetID(), false), 48, rcFin.width(), Color.WHITE, true), canvas, cellRect, paint);
                return;
            }
            // The sample text "9y" covers a tall glyph and a descender. The cap keeps at least two
            // bands: with an inner height of 30, a measured 18 becomes 15.
            lineHeight = textRenderer.measureTextHeight(paint, "9y");
            if (lineHeight > inner.height() / 2) {
                lineHeight = inner.height() / 2;
            }

            // Leaves a one-pixel margin, matching the width of the border stroked later.
            inner.left++;
            inner.top++;
            inner.right--;
            inner.bottom--;

            String sCityName = settings.isCityShown(widgetID) ? city.cityName : "";

            int x1 = inner.left;
            int y1 = inner.top;

            if (sCityName.length() > 0) {
                paint.setTextSize(textSize);
                int color = settings.getWidgetTextColor(this.getWidgetID());
                paint.setColor(Color.WHITE);
                if (color != 0) {
                    paint.setColor(color);
                }
                // Vertical mode writes the name as a top line. Horizontal mode rotates the canvas
                // 270 degrees around the bottom-left corner so the name runs up the left edge,
                // then moves x1 right by one band.
                if (isVertical) {
                    textRenderer.drawAlignedText(canvas, paint, sCityName, inner.left + roundInset, inner.right - roundInset, inner.top, 1, Paint.Align.CENTER, lineHeight);
                    y1 = y1 + lineHeight;
                } else {
                    canvas.save();
                    canvas.rotate(270, inner.left, inner.bottom);
                    textRenderer.drawAlignedText(canvas, paint, sCityName, inner.left + roundInset, inner.left + inner.height() - roundInset * 2, inner.bottom, 0.8f, Paint.Align.CENTER, lineHeight);
                    canvas.restore();
                    x1 = x1 + lineHeight;
                }
            }

            int wid = this.getWidgetID();
            int dayOffset = settings.getWidgetDayIndex(wid, 0);
            if (isVertical) {
                // Each section takes a quarter of the remaining height, and the first forecast is
                // always placed. For example, with y1=20 and a bottom of 420, m=100; with clock
                // and barometer on, the first day spans 220..320 and the second 320..420 (since
                // 370 < 420), while the third (470 is not below 420) is skipped.
                int m = (inner.bottom - y1) / 4;
                int y2;
                if (settings.isShowTime(wid, false)) {
                    y2 = y1 + m;
                    drawClock(city, canvas, inner.left, y1, inner.right, y2);
                    y1 = y2;
                }

                if (settings.isBarometerShown(wid, 9)) {
                    y2 = y1 + m;
                    drawCaption(city, city.currentHour, canvas, inner.left, y1, inner.right, y2);
                    y1 = y2;
                }

                if (settings.isShowWind(wid, 9)) {
                    y2 = y1 + m;
                    drawWind(city, city.getForecastAt(dayOffset), canvas, inner.left, y1, inner.right, y2);
                    y1 = y2;
                }
                y2 = y1 + m;
                drawForecastDay(city, city.getForecastAt(dayOffset), canvas, inner.left, y1, inner.right, y2);

                if (y2 + m / 2 < inner.bottom) {
                    drawForecastDay(city, city.getForecastAt(dayOffset + 1), canvas, inner.left, y2, inner.right, y2 + m);
                }

                y2 = y2 + m;
                if (y2 + m / 2 < inner.bottom) {
                    drawForecastDay(city, city.getForecastAt(dayOffset + 2), canvas, inner.left, y2, inner.right, y2 + m);
                }

                y2 = y2 + m;
                if (y2 + m / 2 < inner.bottom) {
                    drawForecastDay(city, city.getForecastAt(dayOffset + 3), canvas, inner.left, y2, inner.right, y2 + m);
                }
            } else {
                // The same scheme applied to columns, with each slice's bottom held roundInset
                // above the inner edge.
                int m = (inner.right - x1) / 4;
                int x2;
                if (settings.isShowTime(wid, false)) {
                    x2 = x1 + m;
                    drawClock(city, canvas, x1, inner.top, x2, inner.bottom - roundInset);
                    x1 = x2;
                }

                if (settings.isBarometerShown(wid, 9)) {
                    x2 = x1 + m;
                    drawCaption(city, city.currentHour, canvas, x1, inner.top, x2, inner.bottom - roundInset);
                    x1 = x2;
                }

                if (settings.isShowWind(wid, 9)) {
                    x2 = x1 + m;
                    drawWind(city, city.getForecastAt(dayOffset), canvas, x1, inner.top, x2, inner.bottom - roundInset);
                    x1 = x2;
                }
                x2 = x1 + m;
                drawForecastDay(city, city.getForecastAt(dayOffset), canvas, x1, inner.top, x2, inner.bottom - roundInset);

                if (x2 + m / 2 < inner.right) {
                    drawForecastDay(city, city.getForecastAt(dayOffset + 1), canvas, x2, inner.top, x2 + m, inner.bottom - roundInset);
                }

                x2 = x2 + m;
                if (x2 + m / 2 < inner.right) {
                    drawForecastDay(city, city.getForecastAt(dayOffset + 2), canvas, x2, inner.top, x2 + m, inner.bottom - roundInset);
                }

                x2 = x2 + m;
                if (x2 + m / 2 < inner.right) {
                    drawForecastDay(city, city.getForecastAt(dayOffset + 3), canvas, x2, inner.top, x2 + m, inner.bottom - roundInset);
                }
            }

            // Strokes a one-pixel rounded border using the corner shape from applyRoundCorners,
            // then leaves the paint in FILL_AND_STROKE.
            if (!settings.isBorderTransparent(this.getWidgetID())) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.0F);
                paint.setColor(settings.getBorderColor(this.getWidgetID()));
                canvas.drawRoundRect(rf, diam, diam, paint);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);

            }


            // The widget icons are drawn last, so they sit on top of the content.
            drawWidgetIcons(canvas, bounds);
        } catch (Exception e) {
        }
    }
}
