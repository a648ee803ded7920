/*
 * Draws one row of a city list with its forecast icon, temperature, optional clock and city text,
 * and keeps the row as tall as that drawing needs. The static drawCity does all painting and
 * returns the height it used. onDraw picks colours from the pressed and current-city state, calls
 * drawCity, and records a new height in lastHeight and refreshSize. onMeasure then applies that
 * height, never below a density-scaled minimum. A touch shows the row as pressed; lifting the
 * finger makes this city current and saves the settings, or removes dialog 29 when it already was
 * current.
 */
package com.Galrarel.Map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import unnamed.GalrarelActivity;
import unnamed.CityWeatherForecast;
import unnamed.IconDrawer;
import unnamed.Logger3;
import unnamed.MapWidgetSettings;
import unnamed.RadarBitmapTree;
import unnamed.WeatherDay;

public class ListCityView extends View {

  /**
   * Shared by every row and by any other caller of drawCity. cityDrawStyle is handed to
   * WeatherDay.drawIcon, and textDrawer does all text measuring and drawing here.
   */
  public static final IconDrawer cityDrawStyle = new IconDrawer();
  public static final RadarBitmapTree textDrawer = new RadarBitmapTree(3, false);
  /**
   * Scratch rectangles kept per view so onDraw allocates none. drawCity overwrites all five on
   * each call, so their contents mean nothing between draws.
   */
  public final Rect cityRect = new Rect();
  public final Rect cityRect1 = new Rect();
  public final Rect cityRect2 = new Rect();
  public final RectF viewRectF = new RectF();
  public final RectF viewRectF1 = new RectF();
  public final MapWidgetSettings cityModel;
  public final int cityIndex;
  public final Paint paint = new Paint();
  /**
   * Set by onDraw when the drawn height changes and cleared by onMeasure. lastHeight holds the
   * last nonzero height from drawCity.
   */
  public boolean refreshSize = false;
  public int lastHeight = 0;
  /**
   * Millisecond time of the last ACTION_DOWN, or 0 when the row is not pressed.
   */
  public long lastTouchTime = 0;

  public ListCityView(GalrarelActivity context, MapWidgetSettings settings, int cityIndex) {
    super(context);
    cityModel = settings;
    this.cityIndex = cityIndex;
  }

  /**
   * Returns the row height in pixels, or 0 when anything throws. In list mode (viewIndex 0) the
   * height is the larger of the icon square and the wrapped location label. Any other viewIndex
   * returns the icon square only, so widget rows never grow with their text. tempIndex picks the
   * forecast entry to show. viewIndex 0 takes clock size and temperatureUnitIndex, while other
   * values read the per-widget size, theme and flags.
   */
  public static int drawCity(Canvas canvas, Paint paint, int left, int top, int right, int bottom,
      int backColor, int textColor, int topLineColor, int bottomLineColor, MapWidgetSettings model,
      int cityIndex, RectF viewRectF, RectF viewRectF1, final Rect cityRect,
      final Rect cityRect1, final Rect cityRect2, int tempIndex, int viewIndex) {
    try {
      viewRectF.set(left, top, right, bottom);
      viewRectF1.set(left, top, right, bottom);

      paint.setStyle(Paint.Style.FILL);

      // A backColor of 0 skips the fill. onDraw passes 0 for a pressed row.
      if (backColor != 0) {
        paint.setColor(backColor);
        canvas.drawRect(viewRectF1, paint);
      }

      // Draws a bevel only when both colours are nonzero. topLineColor paints the top and left
      // edges and bottomLineColor the right and bottom, so swapping them turns a raised look into
      // a sunk one.
      if ((topLineColor != 0) && (bottomLineColor != 0)) {
        paint.setStrokeWidth(2);
        paint.setColor(topLineColor);
        canvas.drawLine(left, top, right - 1, top, paint);
        canvas.drawLine(left, top, left, bottom - 1, paint);
        paint.setColor(bottomLineColor);
        canvas.drawLine(right - 1, top, right - 1, bottom - 1, paint);
        canvas.drawLine(left, bottom - 1, right - 1, bottom - 1, paint);
      }

      int widthForecast = right - left;

      int textSize;
      if (viewIndex == 0) {
        textSize = model.getClockSize(true);
      } else {
        textSize = model.getWidgetTextSize(viewIndex, true);
      }
      paint.setTextSize(textSize);

      // The sample "(y" spans ascender to descender. size, three text heights, is the side of the
      // square icon and the minimum returned height. With textHeight 20, the icon is 60 by 60 and
      // iconMargin is 10.
      int textHeight = textDrawer.measureTextHeight(paint, "(y");
      int size = textHeight * 3;

      int widthText = 0;

      int iconMargin = textHeight / 2;

      int forecastIndex = tempIndex;
      // A first guess at the temperature column width: 6 text heights for the current entry
      // without feels-like, otherwise 9. The fitting steps below replace it once a temperature is
      // drawn.
      int tempTextWidth =
          (tempIndex == 0) && !model.isShowFeelsLike(viewIndex) ? (textHeight * 6)
              : (textHeight * 9);

      CityWeatherForecast city = model.getCity(cityIndex);
      // The clock is shown only for forecast entry 0. Widget views also need isShowTime to be on.
      boolean showTime = forecastIndex == 0;

      if ((viewIndex != 0) && showTime) {
        showTime = model.isShowTime(viewIndex, false);
      }

      if (city != null) {
        WeatherDay wf = city.getForecastAt(forecastIndex);

        if (wf != null) {
          cityRect.set(left, top, left + size, top + size);

          int textTheme;

          if (viewIndex != 0) {
            textTheme = model.getWidgetTheme(viewIndex, true);
          } else {
            textTheme = model.temperatureUnitIndex;
          }

          wf.drawIcon(canvas, paint, cityRect, true, cityDrawStyle, cityRect1, cityRect2,
              textTheme, false);

          // A display temperature of -1000 skips all temperature drawing, so the column keeps its
          // first guess. Temperature text is drawn at 1.5 times textSize.
          if (wf.getTempDisplay().intValue() != -1000) {
            int fontSize = textSize + (textSize / 2);
            paint.setTextSize(fontSize);

            // The list, or a widget with independent temperature, draws through
            // GalrarelView.drawTemperatureValues and adds its return value as the text width.
            // Other widgets draw one measured string instead.
            if ((viewIndex == 0) || model.isIndependentTemperature(viewIndex)) {
              widthText =
                  widthText + iconMargin + GalrarelView.drawTemperatureValues(canvas, paint, wf,
                      textDrawer, left + size + iconMargin, right, top + size / 2, viewIndex,
                      Paint.Align.LEFT);
            } else {
              // Forecast entries other than 0 always show the range text. Entry 0 shows the range
              // only when feels-like is on, otherwise the formatted display temperature.
              boolean feelsLike = (forecastIndex == 0) ? model.isShowFeelsLike(viewIndex) : true;
              String textToDraw = feelsLike ? wf.getTempRangeText()
                  : WeatherDay.formatDegrees(wf.getTempDisplay());
              paint.setColor(textColor);
              int widgetTextHeight = textHeight + (textHeight / 2);
              textDrawer.drawAlignedText(canvas, paint, textToDraw, left + size + iconMargin, right,
                  top + size / 2, 0, Paint.Align.LEFT, widgetTextHeight);

              widthText = widthText + iconMargin + textDrawer.measureTextWidth(paint, textToDraw);
            }

            // try widening steps until one fits into half of the row
            if (widthText + size < widthForecast / 2) {

              // Steps are multiples of textSize, not textHeight. With textSize 20, size 60 and a
              // 400-pixel row (half 200), a widthText of 90 keeps 120. A widthText of 130 rejects
              // 120 as too narrow and 160, 200 and 240 as too wide. It then ends at 200 - 60 =
              // 140.
              tempTextWidth = 6 * textSize;
              if ((tempTextWidth + size >= widthForecast / 2) || (widthText >= tempTextWidth)) {
                tempTextWidth = 8 * textSize;
                if ((tempTextWidth + size >= widthForecast / 2) || (widthText >= tempTextWidth)) {
                  tempTextWidth = 10 * textSize;
                  if ((tempTextWidth + size >= widthForecast / 2) || (widthText >= tempTextWidth)) {
                    tempTextWidth = 12 * textSize;
                    if ((tempTextWidth + size >= widthForecast / 2) || (widthText >= tempTextWidth)) {
                      if (widthText + size < widthForecast / 2) {
                        tempTextWidth = widthForecast / 2 - size;
                      } else {
                        tempTextWidth = widthText;
                      }
                    }
                  }
                }
              }
            } else {
              // When text plus icon already reach half the row, the column is exactly the text
              // width.
              tempTextWidth = widthText;
            }
          }

          // The clock box sits right of the icon, from a third of a text height below the icon's
          // middle to 2 pixels above its bottom, and is four times as wide as it is tall. With
          // textHeight 20 and size 60, that is a box 88 by 22. If size is so small that y2 would
          // not pass top, the box falls back to the icon's lower half. A wider clock widens the
          // column.
          if (showTime) {
            paint.setColor(textColor);
            int x = left + size;
            int y = top + (size / 2) + textHeight / 3;
            int y2 = top + size - 2;

            if (y2 <= top) {
              y = top + (size / 2);
              y2 = top + size;
            }

            int timeWidth = (y2 - y) * 4;
            cityRect1.set(x, y, x + timeWidth, y2);
            CityWeatherForecast.drawDigitalTime(canvas, cityRect1, paint, textDrawer, city.getNow(),
                city.app);
            if (timeWidth > tempTextWidth) {
              tempTextWidth = timeWidth;
            }
          }
        }

        // The city text starts right of the icon and the temperature column and ends 6 pixels
        // short of the right edge.
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        // Widgets draw the name 1.25 text heights down and the summary one text height plus a
        // quarter below it. wf.description is used when summaryText is empty.
        if (viewIndex != 0) {
          String text = city.cityName;
          int left12 = left + size + tempTextWidth;
          int right12 = right - 6;
          int top12 = top + textHeight + textHeight / 4;
          textDrawer.drawTextWithBounds(canvas, paint, text, left12, right12, top12, 0,
              Paint.Align.LEFT);
          if (wf != null) {
            String summary = wf.summaryText;
            textDrawer.drawTextWithBounds(canvas, paint,
                summary.length() <= 0 ? wf.description : summary, left12, right12,
                textHeight / 4 + top + textHeight + textHeight / 4 + textHeight, 0,
                Paint.Align.LEFT);
          }

          return size;
        } else {
          String area = city.getLocationLabel();
          // The return of drawWrappedLeftText is used as the label height, plus 3. With textHeight
          // 20 and a return of 50, the result is max(5 + 53, 60) = 60.
          int areaHeight = textDrawer.drawWrappedLeftText(canvas, paint, area,
              left + size + tempTextWidth, right - 6, top + textHeight / 4) + 3;
          int th = textHeight / 4;
          return Math.max(th + areaHeight, size);
        }

      } else {
        // A missing city draws an error message at clock size from the left edge. The returned
        // height is still at least the icon square.
        paint.setColor(textColor);
        textSize = model.getClockSize(true);
        paint.setTextSize(textSize);
        return Math.max(textDrawer.drawWrappedLeftText(canvas, paint,
            "error: null city. Write to developers. ", left,
            left + right - left - 4, top) + 3, size);
      }

    } catch (Throwable ex) {
      Logger3.logException("ListCityView on draw ", ex);
    }

    return 0;
  }

  /**
   * 50 density-scaled pixels, such as 100 at density 2. This is the floor for the measured height.
   */
  private int getBestHeight() {
    return (int) (50 * cityModel.getPhoneDensity());
  }

  /**
   * True when a draw found a new height that no onMeasure has applied yet.
   */
  public boolean getRefreshSize() {
    return refreshSize;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    try {
      // a touch within the last second shows the row as pressed
      boolean pressed = ((lastTouchTime != 0) && (lastTouchTime + 1000 > System.currentTimeMillis()));

      // A pressed row gets no fill and white text. Otherwise the fill is opaque grey 0xFFB0B0B0,
      // or the darker 0xFFA0A0A0 for the current city.
      int beak = pressed ? 0 : (0xff << 24) + (0xB0 << 16) + (0xB0 << 8)
          + (0xB0 << 0);

      MapWidgetSettings model = cityModel;
      int cityIndex = this.cityIndex;

      int back = beak;
      if (!pressed && cityIndex == model.getCurrentCityIndex()) {
        back = (0xff << 24) + (0xA0 << 16) + (0xA0 << 8) + (0xA0 << 0);
      }

      int topLine;
      int bottomLine;
      // The bevel colours are swapped for the current city whether or not it is pressed.
      if (cityIndex == model.getCurrentCityIndex()) {
        bottomLine = Color.WHITE;
        topLine = Color.BLACK;
      } else {
        topLine = Color.WHITE;
        bottomLine = Color.BLACK;
      }

      int text = pressed ? Color.WHITE : Color.BLACK;
      getBestHeight();
      // Draws in list mode (tempIndex 0, viewIndex 0) over the view's full height, starting at top
      // 0.
      int cityHeight = ListCityView.drawCity(canvas, paint, getLeft(), 0, getRight(),
          getBottom() - getTop(), back, text, topLine, bottomLine, cityModel, cityIndex, viewRectF,
          viewRectF1, cityRect, cityRect1, cityRect2, 0, 0);

      // A zero height from a failed draw never overwrites lastHeight. This method only flags the
      // change; it does not request a new layout itself.
      if ((cityHeight != 0) && (cityHeight != lastHeight)) {
        lastHeight = cityHeight;
        refreshSize = true;
      }

    } catch (Throwable ex) {
      Logger3.logException("ListCityView on draw ", ex);
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Clearing the flag here marks the recorded height as applied. The height spec is ignored.
    refreshSize = false;
    int bestHeight = lastHeight;

    if (bestHeight < getBestHeight()) {
      bestHeight = getBestHeight();
    }

    MapWidgetSettings model = cityModel;

    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

    // Tiny or zero width specs are replaced by 90 percent of the stored screen width, such as 972
    // for 1080.
    if (widthSpecSize <= 10 && (model != null)) {
      widthSpecSize = model.screenWidth * 9 / 10;
    }

    this.setMeasuredDimension(widthSpecSize, bestHeight);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    MapWidgetSettings model = cityModel;

    try {

      // Consuming ACTION_DOWN keeps the later events of the gesture coming to this view. The
      // redraw shows the pressed look.
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        lastTouchTime = System.currentTimeMillis();
        invalidate();
        return true;
      } else if (ev.getAction() == MotionEvent.ACTION_UP) {
        // Clearing the time ends the pressed look on the next draw.
        lastTouchTime = 0;

        int cityIndex = this.cityIndex;

        // Tapping the current city removes dialog 29 through the static activity. Any other city
        // becomes current, is saved, and only this row is invalidated.
        if (model.getCurrentCityIndex() == cityIndex) {
          GalrarelActivity.removeDialog(GalrarelActivity.getStaticThis(), 29);
          return true;
        } else {
          model.setCurrentCityIndex(cityIndex);
          model.save(getContext());
          invalidate();

        }
        return true;
      }
    } catch (Throwable ex) {
      Logger3.logException("ListCityView onTouchEvent ", ex);
    }

    // Other actions and any caught exception fall through to View's handling. After ACTION_CANCEL,
    // lastTouchTime stays set until the one-second check in onDraw expires it.
    return super.onTouchEvent(ev);
  }
}
