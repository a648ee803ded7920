/*
 * Draws a weather widget panel for one city and handles taps on it. onDrawExtra clears the alert
 * and station hit areas, draws the clock icon, header and a date line, then passes the remaining
 * rectangle to drawCurrentConditions. That method splits the rectangle between day content or a
 * current-conditions header and a barometer, side by side or stacked, according to the rectangle's
 * shape and the current conditions mode. onViewChanged opens the alert dialog for a tap inside
 * alertRect and otherwise advances the mode unless clicks are disabled. The same Rect object is
 * moved in place through each drawing step, so callers see its changed bounds.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.Toast;

import unnamed.CityWeatherForecast;
import unnamed.IconDrawer;
import unnamed.Logger3;
import unnamed.MapWidgetSettings;
import unnamed.WeatherDay;

public class GalrarelWeatherCurrentConditionsView extends GalrarelView {

    public GalrarelWeatherCurrentConditionsView(Context context, MapWidgetSettings settings, IconDrawer iconDrawer) {
        super(context, settings, iconDrawer);
    }

    /**
     * cellRect is the caller's Rect, not a copy, so its edges change as each part is drawn. Modes
     * 0 and 1 draw day content (mode 0 passes true as its flag); any other mode draws the current
     * header instead, and mode 1 alone passes true as the barometer's last argument.
     */
    public final void drawCurrentConditions(Canvas canvas, Paint paint, Rect originalRect) {
        try {
            Rect cellRect = originalRect;
            // When the hidden-widget hint is drawn nothing else is painted.
            if (drawHiddenWidgetHint(canvas, paint, cellRect)) {
                return;
            }

            CityWeatherForecast city = getGalrarelWeatherCity();
            if (city == null) {
                return;
            }

            int currentConditionsMode = this.settings.getCurrentConditionsMode();
            WeatherDay weatherDay = city.getCurrentHourForecast();

            // A blank current-hour forecast shows a centered "no data" line at the top of the
            // cell.
            if (WeatherDay.isBlank(weatherDay)) {
                int txtHeight = this.textRenderer.measureTextHeight(paint, "T");

                textRenderer.drawAlignedText(
                        canvas,
                        paint,
                        MapWidgetSettings.resources.getString(R.string.id_no_data_0_104_210),
                        cellRect.left,
                        cellRect.right,
                        cellRect.top,
                        1.0F,
                        Paint.Align.CENTER,
                        txtHeight);

                return;
            }

            // если большая ширина, то:
            //    левая сторона: Day view или текущие условия ... правая сторона: давление
            //
            // иначе:
            //    сверху: Day view или текущие условия
            //    снизу: давление
            boolean bBigIcons = true;
            int usedHeight = 0;
            // Side-by-side layout needs width/5 > height/4 in integer math and both sides above
            // 240 px: 600x300 gives 120 > 75 and qualifies, while 300x300 gives 60 > 75, false,
            // and stacks.
            if ((cellRect.width() / 5 > cellRect.height() / 4) && (cellRect.width() > 240) && (cellRect.height() > 240)) {
                if (currentConditionsMode == 0 || currentConditionsMode == 1) {
                    // For left 0, right 600: width 300 and right becomes 300 for the left half;
                    // afterwards right returns to 600 and left moves to 315, leaving a gap of one
                    // twentieth of the half width before the barometer.
                    int width = cellRect.width() / 2;
                    cellRect.right = (cellRect.left + cellRect.right) / 2;
                    drawDayContent(canvas, paint, cellRect, weatherDay, city, currentConditionsMode == 0, true, bBigIcons);
                    cellRect.right += width;
                    cellRect.left += (width + width / 20);

                    drawBarometerSafe(canvas, paint, cellRect, city, true, (currentConditionsMode == 1));
                } else {
                    int width = cellRect.width() / 2;
                    cellRect.right = (cellRect.left + cellRect.right) / 2;
                    drawCurrentHeader(canvas, paint, cellRect, weatherDay, true, getWidgetID());
                    cellRect.right += width;
                    cellRect.left += (width + width / 20);

                    drawBarometerSafe(canvas, paint, cellRect, city, true, (currentConditionsMode == 1));
                }

            } else {
                if (currentConditionsMode == 0 || currentConditionsMode == 1) {
                    // Stacked: day content returns the height it used and top moves down by it. If
                    // that is under half of what remains, the header takes the upper half of the
                    // rest; with top 0, bottom 400 and 100 used, top is 100, the header gets
                    // 100..250, and the barometer gets 250..400.
                    usedHeight = drawDayContent(canvas, paint, cellRect, weatherDay, city, currentConditionsMode == 0, false, bBigIcons);
                    cellRect.top += usedHeight;
                    if (usedHeight < (cellRect.height() / 2)) {
                        int height = cellRect.height() / 2;
                        cellRect.bottom = (cellRect.top + cellRect.bottom) / 2;
                        drawCurrentHeader(canvas, paint, cellRect, weatherDay, false, getWidgetID());
                        cellRect.bottom += height;
                        cellRect.top += height;
                    }
                } else {
                    // Other modes put the header in the top half and the barometer in the bottom
                    // half.
                    int height = cellRect.height() / 2;
                    cellRect.bottom = (cellRect.top + cellRect.bottom) / 2;
                    drawCurrentHeader(canvas, paint, cellRect, weatherDay, true, getWidgetID());

                    cellRect.bottom += height;
                    cellRect.top += height;
                }
                drawBarometerSafe(canvas, paint, cellRect, city, true, (currentConditionsMode == 1));
            }
        } catch (Exception e) {
            Logger3.d("drawCurrentConditions", e);
        }
    }

    @Override
    public final void onDrawExtra(Canvas canvas, Rect originalRect, boolean isForeground) {
        try {
            if (canvas == null || originalRect == null || settings == null) {
                return;
            }
            Paint paint = preparePaint(canvas, originalRect);
            CityWeatherForecast city = getGalrarelWeatherCity();

            // Cleared on every draw so only hit areas set during this pass can match a tap in
            // onViewChanged.
            alertRect.set(0, 0, 0, 0);
            stationRect.set(0, 0, 0, 0);

            drawClockIcon(canvas, paint, originalRect);
            drawHeader(canvas, paint, originalRect, city);

            int txtHeight = this.textRenderer.measureTextHeight(paint, "T");

            // Leaves half a text line of space above the first line.
            originalRect.top += (txtHeight / 2);

            // Without a city or current-hour forecast, only a centered "no data" line is drawn
            // below the header.
            if (city == null || city.getCurrentHourForecast() == null) {
                textRenderer.drawAlignedText(
                        canvas,
                        paint,
                        MapWidgetSettings.resources.getString(R.string.id_no_data_0_104_210),
                        originalRect.left,
                        originalRect.right,
                        originalRect.top,
                        1.0F,
                        Paint.Align.CENTER,
                        txtHeight);

                return;
            }

            String dateString = city.currentHour.getFullDateLine();

            // drawAlignedText returns the height it used, which moves top below the date line.
            originalRect.top += textRenderer.drawAlignedText(
                    canvas,
                    paint,
                    dateString,
                    originalRect.left,
                    originalRect.right,
                    originalRect.top,
                    1.0F,
                    Paint.Align.CENTER,
                    txtHeight);

            originalRect.top += (txtHeight / 2);

            drawCurrentConditions(canvas, paint, originalRect);
        } catch (Exception e) {
            Logger3.d("onDrawWithRect.onDrawWithRect", e);
        }
    }

    @Override
    public final void onViewChanged(int x, int y) {

        try {
            CityWeatherForecast city = getGalrarelWeatherCity();
            if (city == null) {
                return;
            }

            WeatherDay today = city.currentHour;
            // A tap inside the alert area opens the alert dialog and does not change the mode.
            if (today != null && alertRect.contains(x, y)) {
                today.showAlertDialog(getGalrarelWeatherCityIndex(), getContext());
                return;
            }
            // Unless the DisableClick option is set, any other tap raises the mode by one; any
            // wrap-around is left to the settings.
            if (!settings.options.getBoolean("DisableClick", false))
                this.settings.setCurrentConditionsMode(settings.getCurrentConditionsMode() + 1);
        } catch (Throwable e) {
            Logger3.d("GalrarelWeatherCurrentConditionsVew onTouchEventUp", e);
            // Errors are also shown to the user as a short toast.
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
