/*
 * Draws a clock widget that shows the city's local time next to its current weather, with the
 * forecast graph below when there is room. drawClockHand turns an angle in degrees into a line
 * from the face's center, and onDrawExtra calls it for the hour and minute hands. onDrawExtra
 * works out the face, weather and graph areas in the rectangle fields on each draw, shifts the
 * shared clockDate and clockCalendar to the city's offset, and then draws the time, the weather
 * value and icon, the graph, the border and the widget icons in that order.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.CityWeatherForecast;
import unnamed.Logger3;
import unnamed.MapWidgetSettings;
import unnamed.IconDrawer;

public class GalrarelWeatherClockView extends GalrarelWeatherGraphView {
	/**
	 * Layout rectangles and time objects are reused and filled again by onDrawExtra on every draw.
	 */
	public final Rect clockBounds = new Rect();
	public final Rect clockFaceRect = new Rect();
	public final Rect clockWeatherRect = new Rect();
	public final Rect clockGraphRect = new Rect();
	public final Rect clockTempRect = new Rect();
	public final RectF clockRoundRect = new RectF();
	public final Date clockDate = new Date(0L);
	public final Calendar clockCalendar = Calendar.getInstance();
	public final IconDrawer clockIconDrawer = new IconDrawer();

    public void setWidgetSizeNotZoomed(int widgetType) {
	}

	public void setPortraitAlways(boolean bSet) {
	}

	public GalrarelWeatherClockView(Context context, MapWidgetSettings settings, IconDrawer bitmapCache) {
		super(context, settings, bitmapCache);
		new Rect();
		new Point(0, 0);
		new Date(0L);
		new Rect(0, 0, 0, 0);
	}

	/**
	 * Angle 0 points to twelve o'clock and larger angles turn clockwise, because 90 degrees are
	 * added and the tip is at center minus the offset. The hand runs from a short tail, a fifth of
	 * its length, past the center to its tip. For example, radius 100 at 0.5 gives a 50 px hand
	 * with a 10 px tail.
	 */
	public static void drawClockHand(Canvas canvas, Paint paint, int angleDegree, float handLengthProportion,
									  int handColor, int strokeWidth, int radius, int centerX, int centerY) {

		float angleRadian = (float) Math.toRadians(angleDegree + 90);

		float mHourLineX, mHourLineY;

		float handLength = radius * handLengthProportion;
		mHourLineX = (float) Math.cos(angleRadian) * handLength;
		mHourLineY = handLength * (float) Math.sin(angleRadian);

		paint.setStrokeWidth(strokeWidth);
		paint.setColor(handColor);
		canvas.drawLine(centerX + mHourLineX / 5.f, centerY + mHourLineY / 5.f, centerX - mHourLineX, centerY - mHourLineY, paint);
		paint.setStrokeWidth(0);
	}

	// The clock widget: the city's local time (hands for the analog clock types 3 and 5, else digits) and beside it
	// the weather now, under them the forecast graph (drawWeatherGraph) when there is room; a text mode as drawWidget draws it.
	@Override
	public void onDrawExtra(Canvas canvas, Rect rect, boolean isFirst) {
		final Paint paint = mainPaint;
		try {
			final int id = getWidgetID();
			// Any nonzero text mode hands the whole draw to drawWidget and skips the clock layout.
			if (settings.getTextMode(id) != 0) {
				drawWidget(canvas, rect, settings.getTextMode(id));
				drawWidgetIcons(canvas, rect);
				return;
			}
			final int textSize = settings.getWidgetTextSize(id, true);
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.FILL);
			final Rect bounds = clockBounds;
			bounds.set(rect);
			// One text line is capped at a quarter of the widget height, so large fonts still
			// leave room for the layout.
			int lineSize = textRenderer.measureTextHeight(paint, "9y");
			if (lineSize > bounds.height() / 4)
				lineSize = bounds.height() / 4;
			if (drawHiddenWidgetHint(canvas, paint, bounds))
				return;
			final int radius = applyRoundCorners(canvas, bounds, clockRoundRect, false);
			final CityWeatherForecast city = getGalrarelWeatherCity();
			int textColor = settings.getWidgetTextColor(id);
			if (textColor == 0)
				textColor = Color.WHITE;
			bounds.inset(roundInset, roundInset);

			// a tall widget stacks clock, weather and graph; a wide one has the clock and the weather side by side
			final boolean portrait = bounds.height() > bounds.width() * 3 / 2;
			// The header takes the top half when the height is at least half the width; otherwise
			// it takes the full height. For example, a 400x150 widget gets no graph, since 150 <
			// 200.
			int headerBottom = bounds.top + (bounds.height() >= bounds.width() / 2 ? bounds.height() / 2 : bounds.height());
			// In portrait the face is a square as wide as the widget, with the weather area below
			// it up to the same height. For example, 200x500 gives the face at 0-200, the weather
			// at 200-400 and the graph at 400-500.
			if (portrait) {
				clockFaceRect.set(bounds.left, bounds.top, bounds.right, bounds.top + bounds.width());
				clockWeatherRect.set(bounds.left, clockFaceRect.bottom, bounds.right, Math.min(clockFaceRect.bottom + bounds.width(), bounds.bottom));
				headerBottom = clockWeatherRect.bottom;
			} else {
				int clockSize = Math.min(bounds.width() / 2, headerBottom - bounds.top);
				clockFaceRect.set(bounds.left, bounds.top, bounds.left + clockSize, bounds.top + clockSize);
				clockWeatherRect.set(clockFaceRect.right, bounds.top, bounds.right, headerBottom);
			}

			// Shifts the current time by the city's offset minus
			// CityWeatherForecast.getLocalOffsetMinutes(), in minutes. For example, 120 and 60 add
			// 3,600,000 ms; with no city the time is not shifted.
			clockDate.setTime(System.currentTimeMillis() + (city == null ? 0 : (city.getLocalOffset() - CityWeatherForecast.getLocalOffsetMinutes()) * 60000L));
			clockCalendar.setTime(clockDate);
			paint.setColor(textColor);
			final int clockType = settings.getClockType(id);
			if (!settings.isShowTime(id, false)) {
				// no clock in the limited (unpaid) mode, as the other widgets
			} else if ((clockType == 3) || (clockType == 5)) {
				int clockRadius = Math.min(clockFaceRect.width(), clockFaceRect.height()) / 2 - 2;
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(Math.max(1, clockRadius / 20));
				canvas.drawCircle(clockFaceRect.centerX(), clockFaceRect.centerY(), clockRadius, paint);
				paint.setStyle(Paint.Style.FILL);
				int minute = clockCalendar.get(Calendar.MINUTE);
				// The hour hand moves 30 degrees per hour plus half a degree per minute, and the
				// minute hand moves 6 degrees per minute. At 3:40 that gives 110 and 240 degrees.
				drawClockHand(canvas, paint, clockCalendar.get(Calendar.HOUR) * 30 + minute / 2, 0.5f, textColor, Math.max(1, clockRadius / 8), clockRadius, clockFaceRect.centerX(), clockFaceRect.centerY());
				drawClockHand(canvas, paint, minute * 6, 0.8f, textColor, Math.max(1, clockRadius / 14), clockRadius, clockFaceRect.centerX(), clockFaceRect.centerY());
			} else {
				// The time is formatted with US locale digits. Its size is at least the widget
				// text size and otherwise at most half the face height or two fifths of the face
				// width.
				String time = new SimpleDateFormat(settings.is24Hour() ? "H:mm" : "h:mm", Locale.US).format(clockDate);
				paint.setTextSize(Math.max(textSize, Math.min(clockFaceRect.height() / 2, clockFaceRect.width() * 2 / 5)));
				int timeHeight = textRenderer.measureTextHeight(paint, "9");
				textRenderer.drawAlignedText(canvas, paint, time, clockFaceRect.left, clockFaceRect.right, clockFaceRect.centerY() + timeHeight / 2, 0, Paint.Align.CENTER, timeHeight);
				paint.setTextSize(textSize);
				if (city != null)
					textRenderer.drawAlignedText(canvas, paint, city.formatShortDate(clockDate), clockFaceRect.left, clockFaceRect.right, clockFaceRect.centerY() + timeHeight / 2 + lineSize / 2, 1, Paint.Align.CENTER, lineSize);
			}
			paint.setTextSize(textSize);

			if ((city != null) && (yesterdayDay != null)) {
				int bottom = clockWeatherRect.bottom;
				// Text is stacked upward from the bottom of the weather area, and each drawn
				// line's returned height is subtracted from bottom.
				if (settings.isCityShown(id))
					bottom -= textRenderer.drawAlignedText(canvas, paint, city.cityName, clockWeatherRect.left, clockWeatherRect.right, bottom, 0, Paint.Align.CENTER, lineSize);
				// The value is drawn at double size when the weather area is taller than five
				// lines.
				int big = clockWeatherRect.height() > 5 * lineSize ? 2 : 1;
				paint.setTextSize(big * textSize);
				bottom -= drawValueWithUnits1Value2Units(canvas, paint, yesterdayDay, textRenderer, clockWeatherRect.left, clockWeatherRect.right, bottom, id,
						settings.isShowFeelsLike(id), false, false, false, Paint.Align.CENTER, textColor, big * textSize, big * lineSize, null);
				paint.setTextSize(textSize);
				// The weather icon fills what is left above the value, less one more line of the
				// chosen size.
				clockTempRect.set(clockWeatherRect.left, clockWeatherRect.top, clockWeatherRect.right, bottom - big * lineSize);
				yesterdayDay.drawIcon(canvas, paint, clockTempRect, true, clockIconDrawer, innerRect, iconRect, settings.getWidgetTheme(id, false), false);

				clockGraphRect.set(bounds.left, headerBottom, bounds.right, bounds.bottom);
				// The graph is drawn only when its area is at least 32 px tall; the wide test is
				// the same fifth-of-width against quarter-of-height rule.
				if (clockGraphRect.height() >= 32) {
					Paint graphPaint = preparePaint(canvas, clockGraphRect);
					if (graphPaint != null)
						drawWeatherGraph(canvas, graphPaint, clockGraphRect, clockGraphRect.width() / 5 > clockGraphRect.height() / 4, true, false);
				}
			} else // no forecast yet: the weather icon standing for no data, as the other widgets draw
				clockIconDrawer.draw(MapWidgetSettings.resources, MapWidgetSettings.getWeatherIcon(settings.getWidgetTheme(id, false), 48, clockWeatherRect.width(), Color.WHITE, true), canvas, clockWeatherRect, paint);

			// The border uses the radius returned by applyRoundCorners and is drawn after
			// everything else, except the widget icons.
			if (!settings.isBorderTransparent(id)) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(1.0F);
				paint.setColor(settings.getBorderColor(id));
				canvas.drawRoundRect(clockRoundRect, radius, radius, paint);
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
			}
			drawWidgetIcons(canvas, rect);
		} catch (Exception e) {
			Logger3.logException("GalrarelWeatherClockView.onDrawExtra", e);
		}
	}
}
