/*
 * Draws a small single-value widget for one city, choosing the content by widget type. Text is
 * stacked up from the bottom, while a label and picture fill the top half downward. It draws from
 * the inherited yesterdayDay or, for earthquakes, the city's quake markers; with no city or no day
 * data it shows a theme weather icon instead. Rects, an icon drawer and a lazily created clock
 * renderer are kept as fields and reused on each draw.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Locale;

import unnamed.CellRenderer;
import unnamed.CityWeatherForecast;
import unnamed.IconDrawer;
import unnamed.Logger3;
import unnamed.MapMarker;
import unnamed.MapWidgetSettings;
import unnamed.WeatherDay;

public class DayView extends GalrarelView {
	/**
	 * Reused on every draw; dayRoundRect holds the frame that the border is drawn on.
	 */
	public final IconDrawer dayIconDrawer = new IconDrawer();
	public final RectF dayRoundRect = new RectF();
	public final Rect dayBounds = new Rect();
	public final Rect dayContentRect = new Rect();
	public final Rect dayTempRect = new Rect();
	/**
	 * Created on the first clock draw and kept for later ones.
	 */
	public CellRenderer dayClock = null;

	public DayView(Context context, MapWidgetSettings settings, IconDrawer iconDrawer) {
		super(context, settings, iconDrawer);
	}

	// The small day widgets, by the widget type: the barometer (3), the wind (7), the clock (8), the moon (5), the earthquakes
	// nearest the city (12), else the day's name, icon and temperatures (the weather now for a current day).
	@Override
	public void onDrawExtra(Canvas canvas, Rect rect, boolean isFirst) {
		final Paint paint = mainPaint;
		try {
			final int id = getWidgetID();
			final int type = settings.getWidgetType(id, -1);
			final int textSize = settings.getWidgetTextSize(id, true);
			paint.setAntiAlias(true);
			paint.setDither(true);
			// Reset on every call because the quake, clock and value branches enlarge the shared
			// paint.
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.FILL);
			final Rect bounds = dayBounds;
			bounds.set(rect);
			int lineSize = textRenderer.measureTextHeight(paint, "9y");
			// One line is at most a third of the height, e.g. bounds 60 px tall cap it at 20.
			if (lineSize > bounds.height() / 3)
				lineSize = bounds.height() / 3;
			if (drawHiddenWidgetHint(canvas, paint, bounds))
				return;
			// Corner radius, reused for the border.
			final int radius = applyRoundCorners(canvas, bounds, dayRoundRect, false);
			final CityWeatherForecast city = getGalrarelWeatherCity();
			final Rect content = dayContentRect;
			// Quake widgets need only the city; the other types also need day data, otherwise a
			// theme icon fills the bounds.
			if ((city == null) || ((yesterdayDay == null) && (type != 12))) {
				content.set(bounds);
				dayIconDrawer.draw(MapWidgetSettings.resources, MapWidgetSettings.getWeatherIcon(settings.getWidgetTheme(id, false), 48, content.width(), Color.WHITE, true), canvas, content, paint);
				return;
			}
			int textColor = settings.getWidgetTextColor(id);
			// 0 means unset, so white is used.
			if (textColor == 0)
				textColor = Color.WHITE;
			paint.setColor(textColor);
			final int left = bounds.left + roundInset;
			final int right = bounds.right - roundInset;
			int top = bounds.top + roundInset;
			int bottom = bounds.bottom - roundInset;
			// The city name takes the bottom line, and bottom moves up by its height.
			if (settings.isCityShown(id))
				bottom -= textRenderer.drawAlignedText(canvas, paint, city.cityName, left, right, bottom, 0, Align.CENTER, lineSize);

			if (type == 12) {
				// the quakes the server sent with the city's forecast (those near it), nearest to the city first
				MapMarker nearest = null;
				double nearestKm = 0;
				for (Object item : city.getQuakes()) {
					MapMarker quake = (MapMarker) item;
					double km = MapWidgetSettings.distanceKm(city.pickedLongitude, city.pickedLatitude, quake.longitude, quake.latitude);
					// Strict < keeps the first of equally near quakes; with no quakes, nearest
					// stays null.
					if ((nearest == null) || (km < nearestKm)) {
						nearest = quake;
						nearestKm = km;
					}
				}
				if (nearest == null) {
					textRenderer.drawAlignedText(canvas, paint, MapWidgetSettings.resources.getString(R.string.id_no_data_0_104_210), left, right, top, 1, Align.CENTER, lineSize);
				} else {
					// Drawn upward from the bottom: the distance rounded to whole km, then the
					// region above it, then the magnitude at double size filling the space left at
					// the top.
					bottom -= textRenderer.drawAlignedText(canvas, paint, Math.round(nearestKm) + " km", left, right, bottom, 0, Align.CENTER, lineSize);
					bottom -= textRenderer.drawAlignedText(canvas, paint, nearest.region, left, right, bottom, 0, Align.CENTER, lineSize);
					paint.setTextSize(2 * textSize);
					// Locale.US keeps a dot as the decimal mark, e.g. magnitude 4.56 shows as
					// M4.6.
					textRenderer.drawAlignedText(canvas, paint, String.format(Locale.US, "M%.1f", nearest.magnitude), left, right, top, 1, Align.CENTER, Math.max(lineSize, bottom - top));
				}
			} else {
				// The picture takes the top half; value text is drawn from the bottom.
				final int half = (top + bottom) / 2;
				content.set(left, top, right, half);
				if (type == 3) {
					drawBarometerSafe(canvas, paint, content, city, false, false);
					// The text color is reapplied after the helper has drawn with the shared
					// paint.
					paint.setColor(textColor);
					textRenderer.drawAlignedText(canvas, paint, yesterdayDay.getPressureText(), left, right, bottom, 0, Align.CENTER, lineSize);
				} else if (type == 7) {
					WeatherDay.drawWindArrow(yesterdayDay.windSpeed, yesterdayDay.windDegrees, canvas, left, top, right, half, paint, dayIconDrawer, getResources());
					paint.setColor(textColor);
					textRenderer.drawAlignedText(canvas, paint, yesterdayDay.getWindText(), left, right, bottom, 0, Align.CENTER, lineSize);
				} else if (type == 5) {
					yesterdayDay.drawMoonIcon(settings.temperatureUnitIndex, canvas, paint, content, dayIconDrawer);
					paint.setColor(textColor);
					bottom -= textRenderer.drawAlignedText(canvas, paint, yesterdayDay.getMoonAgeText(), left, right, bottom, 0, Align.CENTER, lineSize);
					textRenderer.drawAlignedText(canvas, paint, yesterdayDay.getMoonPhaseName(), left, right, bottom, 0, Align.CENTER, lineSize);
				} else {
					if (type == 8) {
						if (dayClock == null)
							dayClock = new CellRenderer();
						paint.setTextSize(Math.max(textSize, content.height() / 2));
						city.drawComponent(id, canvas, dayClock, content, paint, textRenderer);
						paint.setColor(textColor);
					} else {
						// Only forecast days get a heading: offset 0 is Today, 1 is Tomorrow, any
						// other the weekday name; the icon then starts below it.
						if (!yesterdayDay.isCurrent && !yesterdayDay.isHourly) {
							int offset = yesterdayDay.getDayOffset();
							String name = offset == 0 ? MapWidgetSettings.resources.getString(R.string.id_Today_0_0_163)
									: offset == 1 ? MapWidgetSettings.resources.getString(R.string.id_Tomorrow_0_0_197) : CityWeatherForecast.formatWeekdayName(yesterdayDay.getDate());
							top += textRenderer.drawAlignedText(canvas, paint, name, left, right, top, 1, Align.CENTER, lineSize);
							content.top = top;
						}
						yesterdayDay.drawIcon(canvas, paint, content, true, dayIconDrawer, innerRect, dayTempRect, settings.getWidgetTheme(id, false), false);
					}
					// The value is drawn at double size when the space above the middle exceeds
					// three lines, e.g. half - top = 90 with lineSize 20 gives 2.
					int valueSize = half - top > 3 * lineSize ? 2 : 1;
					paint.setTextSize(valueSize * textSize);
					drawValueWithUnits1Value2Units(canvas, paint, yesterdayDay, textRenderer, left, right, bottom, id,
							settings.isShowFeelsLike(id), false, false, false, Align.CENTER, textColor, valueSize * textSize, valueSize * lineSize, null);
				}
			}

			// The border is drawn on the rounded frame with the same radius as the corners.
			if (!settings.isBorderTransparent(id)) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(1.0F);
				paint.setColor(settings.getBorderColor(id));
				canvas.drawRoundRect(dayRoundRect, radius, radius, paint);
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
			}
			// Widget icons are drawn over the full rect after the content.
			drawWidgetIcons(canvas, rect);
		} catch (Exception e) {
			Logger3.logException("DayView.onDrawExtra", e);
		}
	}

} // DayView
