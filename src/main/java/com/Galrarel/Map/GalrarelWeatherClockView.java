package com.Galrarel.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.Date;

import unnamed.MapWidgetSettings;
import unnamed.IconDrawer;

public class GalrarelWeatherClockView extends GalrarelWeatherGraphView {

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
}
