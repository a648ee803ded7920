/*
 * Draws a weather widget for a city. A nonzero text mode hands the whole job to drawWidget.
 * Otherwise the layout is built from the bottom up. A right-hand column stacks barometer, wind
 * arrow and temperature bar upward, tracked by subY. Text lines stack upward beside it, each
 * shrinking bottom by the height it used. After that come the current value, doubled in size when
 * room allows, and a clock or date at the top. The weather icon fills whatever space is left. It
 * reads city data and yesterdayDay, todayDay and tomorrowDay from the base class.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import unnamed.CellRenderer;
import unnamed.CityWeatherForecast;
import unnamed.IconDrawer;
import unnamed.Logger3;
import unnamed.MapWidgetSettings;
import unnamed.WeatherDay;

public class WidgetWeatherView extends GalrarelView {

    /**
     * This view's own drawer, used for the fallback icon, the wind arrow and the main weather
     * icon.
     */
    public final IconDrawer iconDrawer2 = new IconDrawer();
    public final RectF roundRect5 = new RectF();
    public final Rect contentRect = new Rect();
    public final Rect tempRect = new Rect();
    public final Rect boundsRect2 = new Rect();

    public CellRenderer windIcon = null;
    /**
     * Its x is reset to 0 before the main value is drawn. The width reported back then shifts the
     * date and icon to the right of the value.
     */
    public final Point pointBuffer = new Point();

    public WidgetWeatherView(Context context, MapWidgetSettings settings, IconDrawer iconDrawer) {
        super(context, settings, iconDrawer);
    }

    @Override
    public final void onDrawExtra(Canvas canvas, Rect mRect, boolean manualUpdate) {
        final RectF roundRect5 = this.roundRect5;
        final Point pointBuffer = this.pointBuffer;
        final Rect boundsRect2 = this.boundsRect2;
        final Paint mainPaint = this.mainPaint;

        try {
            final int textSize = settings.getWidgetTextSize(getWidgetID(), true);
            mainPaint.setTextSize(textSize);
            // Any nonzero text mode takes over the whole layout and returns early, with only the
            // widget icons added.
            if (settings.getTextMode(getWidgetID()) != 0) {
                drawWidget(canvas, mRect, settings.getTextMode(getWidgetID()));
                drawWidgetIcons(canvas, mRect);
                return;
            }
            mainPaint.setAntiAlias(true);
            mainPaint.setDither(true);

            mainPaint.setStyle(Style.FILL);

            boundsRect2.set(mRect);
            // The text "9y" is measured to cover both tall digits and descenders. The result is
            // capped at half the widget height; for example, 40 in a 60-pixel-high widget becomes
            // 30.
            int lineSize = textRenderer.measureTextHeight(mainPaint, "9y");
            if (lineSize > boundsRect2.height()/2)
                lineSize= boundsRect2.height()/2;
            if (drawHiddenWidgetHint(canvas, mainPaint, boundsRect2))
                return;

            int iconTop = boundsRect2.top;
            // Reserves two text lines below the top edge; iconSize below is computed from the
            // space beneath this line.
            topInset = boundsRect2.top + lineSize*2;

            int iconLeft = boundsRect2.left;
            int middleX = (boundsRect2.right + boundsRect2.left) / 2;
            // Half the widget width; used later as the size input for the clock renderer.
            int windSize = middleX - boundsRect2.left;

            int roundRadius = applyRoundCorners(canvas, boundsRect2, roundRect5, true);

            final CityWeatherForecast city = getGalrarelWeatherCity();

            final Rect contentRect = this.contentRect;
            // Without a city or current-day data, a single theme icon fills the bounds and nothing
            // else is drawn.
            if (city == null || yesterdayDay == null) {
                contentRect.set(boundsRect2);
                iconDrawer2.draw(MapWidgetSettings.resources, MapWidgetSettings.getWeatherIcon(settings.getWidgetTheme(getWidgetID(), false), 48, contentRect.width(), Color.WHITE, true), canvas, contentRect, mainPaint);

                return;
            }

            // Pulls every edge in by one pixel so later drawing stays inside the stroked border.
            boundsRect2.left++;
            boundsRect2.top++;
            boundsRect2.right--;
            boundsRect2.bottom--;

            String text = "";
            if (settings.isCityShown(getWidgetID()))
                text = city.cityName;
            int bottom = boundsRect2.bottom - roundInset;
            int left = boundsRect2.left + roundInset;
            int right = boundsRect2.right;

            int iconSize = (boundsRect2.bottom - topInset - roundInset - lineSize) / 4;
            if (iconSize > 2 * lineSize) iconSize = 2 * lineSize;

            // The column runs from left2 to rightText. subY starts at the bottom and moves up past
            // each box drawn.
            int left2 = right - iconSize - roundInset;
            int rightText = right - roundInset;
            int subY = bottom;
            if (settings.isBarometerShown(getWidgetID(), 6)) {
                contentRect.set(left2, subY - iconSize, rightText, subY);
                drawBarometerSafe(canvas, mainPaint, contentRect, city, false, false);
                subY -= iconSize;
            }

            if (settings.isShowWind(getWidgetID(), 6)) {
                mainPaint.setColor(Color.WHITE);
                WeatherDay.drawWindArrow(yesterdayDay.windSpeed, yesterdayDay.windDegrees, canvas, left2, subY - iconSize, rightText, subY, mainPaint, iconDrawer2, getResources());
                subY -= iconSize;
            }

            // The temperature bar reports its own height, so subY moves by that amount rather than
            // by iconSize.
            if (settings.isWidgetTempBarVisible(getWidgetID(), false)) {
                contentRect.set(left2, subY - iconSize, rightText, subY);
                mainPaint.setColor(Color.WHITE);
                int h = yesterdayDay.drawTempBar(canvas, contentRect, false);
                subY -= h;
            }

            int textColor = settings.getWidgetTextColor(getWidgetID());
            // A stored color of 0 means no custom color and falls back to white.
            mainPaint.setColor(textColor == 0? Color.WHITE : textColor);
            mainPaint.setTextSize(textSize);

            // Draw city name
            right = boundsRect2.right;
            // Text is narrowed to clear the column only while its baseline is below the column's
            // top. Once the text climbs above subY, lines use the full width. For example, subY
            // 162 with bottom 196 narrows the line, while a bottom of 150 does not.
            if (subY < bottom) {
                right -= roundInset + iconSize;
            } else right -= roundInset;
            boolean descriptionShown = settings.isShowDescription(getWidgetID());
            boolean textShown = settings.isWidgetTempBarVisible(getWidgetID(), false);
            boolean feelsLikeShown = settings.isShowFeelsLike(getWidgetID());

            int textColor2 = settings.getWidgetTextColor(getWidgetID());
            textColor2 = textColor2 == 0? Color.WHITE : textColor2;

            // drawAlignedText returns the height it used; subtracting it puts the next line
            // directly above.
            if (text.length() > 0) {
                bottom -= this.textRenderer.drawAlignedText(canvas,
                        mainPaint, text, left, right, bottom, 0, Align.LEFT, lineSize);
            }

            right = boundsRect2.right;
            if (subY < bottom) {
                right -= roundInset + iconSize;
            } else right -= roundInset;
            // Forecast lines are skipped when the day object is null, and bottom is left
            // unchanged.
            if (tomorrowDay != null)
                bottom -= drawValueWithUnits1Value2Units(canvas,
                        mainPaint, tomorrowDay, this.textRenderer, left, right, bottom, getWidgetID(), feelsLikeShown, descriptionShown, textShown, true, Align.LEFT, textColor2, textSize, lineSize, null);

            // Draw today weather =======================
            right = boundsRect2.right;
            if (subY < bottom) {
                right -= roundInset + iconSize;
            } else right -= roundInset;
            if (todayDay != null)
            bottom -= drawValueWithUnits1Value2Units(canvas,
                    mainPaint, todayDay, this.textRenderer, left, right, bottom, getWidgetID(), feelsLikeShown, descriptionShown, textShown, true, Align.LEFT, textColor2, textSize, lineSize, null);

            // Draw wind text
            right = boundsRect2.right;
            if (subY < bottom) {
                right -= roundInset + iconSize;
            } else right -= roundInset;
            if (settings.isShowWindText(getWidgetID())) {
                bottom -= this.textRenderer.drawAlignedText(canvas,
                        mainPaint, yesterdayDay.getWindSummary(), left, right, bottom, 0, Align.LEFT, lineSize);
            }

            right = boundsRect2.right;
            if (subY < bottom) {
                right -= roundInset + iconSize;
            } else right -= roundInset;

            // Water temperature has no settings helper and is read straight from the per-widget
            // option key, defaulting to off.
            if (settings.options.getBoolean("widgetWaterTemp_" + getWidgetID(), false)) {
                bottom -= this.textRenderer.drawAlignedText(canvas,
                            mainPaint, yesterdayDay.getSeaSurfaceTempText(), left, right, bottom, 0, Align.LEFT, lineSize);
            }

            if (settings.isHumidityShown(getWidgetID())) {
                String textH = yesterdayDay.getHumidityText();
                // An empty humidity string adds no line at all, not even the label.
                if (textH.length() > 0) {
                    bottom -= this.textRenderer.drawAlignedText(canvas,
                            mainPaint, MapWidgetSettings.resources.getString(R.string.id_Humidity_0_0_226) + ": " + textH, left, right, bottom, 0, Align.LEFT, lineSize);
                }
            }

            right = boundsRect2.right;
            if (subY < bottom) {
                right -= roundInset + iconSize;
            } else right -= roundInset;
            text = yesterdayDay.buildDescription(false, false, descriptionShown, textShown, settings.isDateShown(getWidgetID()), false);
            if (text.length() > 0) {
                bottom -= this.textRenderer.drawAlignedText(canvas,
                        mainPaint, text, left, right, bottom, 0, Align.LEFT, lineSize);
            }

            // Height reserved at the top. With the clock shown it comes from
            // CellRenderer.computeSize of half the width; with the date only it is one line;
            // otherwise it is 0.
            int hUnderWind = 0;
            if (settings.isShowTime(getWidgetID(), false)) {
                if (windIcon == null)
                    windIcon =new CellRenderer();
                hUnderWind = CellRenderer.computeSize(windSize);
            } else if (settings.isDateShown(getWidgetID()))
                hUnderWind = lineSize;

            boolean big = (bottom - boundsRect2.top - roundInset - hUnderWind) > 2 * lineSize;

            int valueTextSize = textSize;
            int valueLineSize = lineSize;
            if (big) {
                valueTextSize *= 2;
                valueLineSize *= 2;
                mainPaint.setTextSize(valueTextSize);
            }

            pointBuffer.x = 0;
            // Drawn at the current bottom without subtracting its height, so the icon area below
            // still reaches this baseline.
            drawValueWithUnits1Value2Units(canvas,
                    mainPaint, yesterdayDay, this.textRenderer, left, right, bottom, getWidgetID(), feelsLikeShown, false, false, false, Align.LEFT, textColor2, valueTextSize, valueLineSize, pointBuffer);

            // Draw Weather
            int dy = 0;
            mainPaint.setColor(textColor2);
            right = boundsRect2.right;
            // Unlike the text rows, this check adds iconSize to subY. The icon keeps the narrowed
            // width while bottom is still lower than one box above the column's top.
            if (subY + iconSize < bottom) {
                right -= roundInset + iconSize;
            } else right -= roundInset;
            int widgetTheme = settings.getWidgetTheme(getWidgetID(), false);
            int dx=0;
            // Theme 2 keeps the icon at the left edge, while other themes start it after the drawn
            // value.
            if (widgetTheme != 2)
                dx = pointBuffer.x;

            // The clock is drawn only if bottom is still below the top reserve, so the text stack
            // has not grown into it.
            boolean showTime = settings.isShowTime(getWidgetID(), false) && bottom  > boundsRect2.top + hUnderWind;
            // Both offsets are treated as minutes. For example, a difference of 120 adds 7,200,000
            // ms to the device time.
            java.util.Date now = new java.util.Date(System.currentTimeMillis() + (city.getLocalOffset() - CityWeatherForecast.getLocalOffsetMinutes()) * 60000L); // the place's date, as its clock
            if (showTime) {
                textColor2 = settings.getWidgetTextColor(getWidgetID());
                textColor2 = textColor2 == 0? Color.WHITE : textColor2;
                mainPaint.setColor(textColor2);
                // The clock box is the left half of the widget, hUnderWind tall, starting just
                // below the top inset.
                contentRect.set(boundsRect2.left, boundsRect2.top + roundInset, middleX, boundsRect2.top + roundInset + hUnderWind);
                // Clock types 3 and 5 become a square of the box's shorter side. The square grows
                // by half when there is room above the value, and is moved in by the corner
                // radius. For example, 40 grows to 60.
                if (city.app.getClockType(getWidgetID()) == 3
                        || city.app.getClockType(getWidgetID()) == 5) {
                    int sz =  Math.min(contentRect.width(), contentRect.height());
                    if (contentRect.top + roundRadius + contentRect.width() + valueLineSize < bottom)
                        sz = sz + sz / 2;
                    contentRect.set(contentRect.left + roundRadius, contentRect.top + roundRadius, contentRect.left + roundRadius + sz, contentRect.top + roundRadius + sz);
                }
                // The date lines start at the clock box's right edge and are centred in the space
                // to its right.
                int xBottom = contentRect.right;
                if (windIcon != null)
                    city.drawComponent(getWidgetID(), canvas, windIcon, contentRect, mainPaint, textRenderer);
                textColor2 = settings.getWidgetTextColor(getWidgetID());
                textColor2 = textColor2 == 0? Color.WHITE : textColor2;
                mainPaint.setColor(textColor2);
                if (settings.isDateShown(getWidgetID())) {
                    mainPaint.setTextSize(textSize);
                    textRenderer.drawAlignedText(canvas,
                            mainPaint, " " + CityWeatherForecast.formatWeekdayName(now), xBottom, boundsRect2.right, boundsRect2.top, 1, Align.CENTER, lineSize);
                    textRenderer.drawAlignedText(canvas,
                            mainPaint, " " + city.formatLongDate(now), xBottom, boundsRect2.right, boundsRect2.top + lineSize, 1, Align.CENTER, lineSize);
                }
                // Theme 2 pushes the icon down by only half the clock height, so the two may
                // overlap.
                dy = dy + (widgetTheme == 2 ? hUnderWind/2 : hUnderWind);
            } else
            if (settings.isDateShown(getWidgetID())) {
                textColor2 = settings.getWidgetTextColor(getWidgetID());
                textColor2 = textColor2 == 0? Color.WHITE : textColor2;
                mainPaint.setColor(textColor2);
                mainPaint.setTextSize(textSize);
                textRenderer.drawAlignedText(canvas, mainPaint, CityWeatherForecast.formatWeekdayName(now) + "," + city.formatLongDate(now), iconLeft + dx, boundsRect2.right, boundsRect2.top, 1, Align.CENTER, lineSize);
                dy = dy + lineSize;
            }


            // When the column holds any box, the icon stops at the column's top.
            if (subY < bottom)
                bottom = subY;


            // The icon is drawn only when the space left has positive height and width.
            if ((bottom > iconTop + dy) && (iconLeft + dx < right) ) {
                contentRect.set(iconLeft + dx, iconTop + dy, right, bottom);

                // Limits the icon box to a 3:2 width-to-height ratio, keeping its right edge. For
                // example, 180 wide by 60 high becomes 90 wide.
                if (contentRect.width()*2 > contentRect.height()*3)
                    contentRect.left = contentRect.right - contentRect.height() * 3/2;
                yesterdayDay.drawIcon(canvas, mainPaint, contentRect, true, iconDrawer2, innerRect, tempRect, widgetTheme,false);
            }

            // A border color of 0 means no border. When drawn, it uses the radius returned by
            // applyRoundCorners, and the paint is then set back to FILL_AND_STROKE.
            if (settings.getBorderColor(getWidgetID()) != 0) {
                mainPaint.setStyle(Paint.Style.STROKE);
                mainPaint.setStrokeWidth(settings.getBorderWidth(getWidgetID()));
                mainPaint.setColor(settings.getBorderColor(getWidgetID()));
                canvas.drawRoundRect(roundRect5, roundRadius, roundRadius, mainPaint);
                mainPaint.setStyle(Style.FILL_AND_STROKE);
            }
            // Widget icons are drawn last so they sit above the weather content and the border.
            drawWidgetIcons(canvas, mRect);
        } catch (Exception e) {
            Logger3.logException("GalrarelWeatherView.onDrawWithmRectDraw", e);
        }
    }

}
