/*
 * Holds one air-quality reading for a map marker: index value, severity level, pollutant code,
 * position, time and several descriptive strings. It draws that reading onto a Canvas. drawText
 * builds a comma-joined caption from whichever parts are enabled and present and draws it to the
 * right of a square area. It then shrinks the caller's rectangle to that square and calls
 * drawLevelBox, which paints a coloured badge with the pollutant symbol and index number. Several
 * decoded or formatted strings are computed on first draw and cached in fields, so a caller
 * changing the raw values must also clear the matching cached text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.Galrarel.Map.R;

import java.text.DecimalFormat;
import java.util.Date;

public final class TextLabel {
    /**
     * Static, created on the first distance format and then reused by every instance. The "#"
     * pattern prints a whole number with no decimals.
     */
    public static DecimalFormat formatter;
    /**
     * Created on first use and reset each time the trapezoid badge is drawn.
     */
    public Path path;
    public int[] values;
    public final Rect bounds = new Rect(0, 0, 0, 0);
    /**
     * Cached string form of aqi, built on first draw. It keeps the old text after aqi changes
     * until resetAqiText clears it.
     */
    public String aqiText = null;
    /**
     * Negative values mean unset. The index and pdk are only shown when non-negative, and the
     * badge only when level is non-negative.
     */
    public int aqi = -1000;
    public int pdk = -1;
    public int level = -1000;
    public int pollutant = -1000;
    public int dayIndex = -1000;
    public int colorIndex = -1;
    /**
     * lon and lat start at -1000, meaning unknown. drawText computes distance only when both
     * values lie within ±180.
     */
    public float lon = -1000.0f;
    public float lat = -1000.0f;
    /**
     * Stays at -1000 until computed. The distance part of the caption appears only when it is at
     * least 0.
     */
    public float distance = -1000.0f;
    public boolean visible = true;
    public boolean selected = false;
    /**
     * 0 selects the trapezoid badge; any other value gives a rounded rectangle.
     */
    public int shapeType = -1;
    /**
     * Each raw string is decoded with BaseXmlHandler.decodeText on first use, and the result is
     * kept in its partner field: timeRaw to timeText, pollutantNameRaw to pollutantName,
     * descriptionRaw to descriptionText, sourceRaw to sourceText.
     */
    public String timeRaw = null;
    public String timeFormatted = null;
    public Date date = null;
    public String timeText = null;
    public String unitText = null;
    public String valueText = null;
    public String pollutantLabel = null;
    /**
     * false makes the time part show the data age computed from date. true shows the forecast's
     * short date, which is cached in timeFormatted.
     */
    public boolean useDateFormatted = false;
    public String pollutantNameRaw = null;
    public String pollutantName = null;
    public String descriptionRaw = null;
    public String descriptionText = null;
    public String sourceRaw = null;
    public String sourceText = null;

    /**
     * Maps an index value to levels 0 to 5 with upper bounds 50, 100, 150, 200 and 300. For
     * example, 120 gives 2 and 301 gives 5; negative input gives 0.
     */
    public static int aqiToLevel(int aqi) {
        if (aqi <= 50) {
            return 0;
        }
        if (aqi <= 100) {
            return 1;
        }
        if (aqi <= 150) {
            return 2;
        }
        if (aqi <= 200) {
            return 3;
        }
        return aqi <= 300 ? 4 : 5;
    }

    /**
     * Returns the localized label for levels 0 to 5 from the static resources. It returns null for
     * other levels, or when settings is null, even though the strings themselves do not come from
     * settings.
     */
    public static String getAqiLabel(int iLevel, MapWidgetSettings settings) {
        if (settings == null) {
            return null;
        }
        switch (iLevel) {
            case 0:
                return MapWidgetSettings.resources.getString(R.string.id_Good);
            case 1:
                return MapWidgetSettings.resources.getString(R.string.id_Moderate);
            case 2:
                return MapWidgetSettings.resources.getString(R.string.id_UnhealthySensitive);
            case 3:
                return MapWidgetSettings.resources.getString(R.string.id_Unhealthy);
            case 4:
                return MapWidgetSettings.resources.getString(R.string.id_VeryUnhealthy);
            case 5:
                return MapWidgetSettings.resources.getString(R.string.id_Hazardous);
            default:
                return null;
        }
    }

    /**
     * Gives a fixed symbol for known codes and "AIR" for 999. Codes 2, 6, 9 and any other unlisted
     * code return the supplied name, or "AIR" when the name is null.
     */
    public static String getPollutantSymbol(int pollutantCode, String name) {
        switch (pollutantCode) {
            case 0:
                return "PM₂.₅";
            case 1:
                return "PM₁₀";
            default:
                switch (pollutantCode) {
                    case 3:
                        return "SO₂";
                    case 4:
                        return "O₃";
                    case 5:
                        return "NO₂";
                    case 6:
                        break;
                    case 7:
                        return "H₂S";
                    case 8:
                        return "CH₄";
                    case 9:
                        break;
                    case 10:
                        return "CHₓ";
                    case 11:
                        return "NH₃";
                    case 12:
                        return "CH₂O";
                    case 13:
                        return "C₆H₆";
                    case 14:
                        return "C₇H₈";
                    case 15:
                        return "C₆H₆O";
                    case 16:
                        return "C₁₀H₈";
                    case 17:
                        return "C₈H₈";
                    case 18:
                        return "C₈H₁₀";
                    default:
                        // Reached for code 2 and any code outside 0 to 18; only 999 has its own
                        // answer here.
                        switch (pollutantCode) {
                            case 999:
                                return "AIR";
                        }
                        break;
                }
                return name != null ? name : "AIR";
        }
    }

    /**
     * Returns the width used: the larger of the text width and the badge side r when the badge is
     * drawn, or just the text width when it is not. It returns 0 when arguments are missing or too
     * small. forecast is not null-checked and must be non-null whenever text is drawn.
     */
    public final int drawText(Canvas c, RectF labelRect, Paint mPaint, RadarBitmapTree renderer, int padding, CityWeatherForecast forecast, int color, int textSize, boolean rightAligned, boolean showTime, boolean showName, boolean showLabel, boolean wrap, String suffix) {
        int oldWidth;
        // Gives up on any null drawing argument, a side under 5, or padding under 2.
        if (c == null || labelRect == null || mPaint == null || renderer == null || labelRect.width() < 5.0f || labelRect.height() < 5.0f || padding < 2) {
            return 0;
        }
        // r is the badge side: twice the padding, clamped to the rect's width and height. For
        // example, padding 10 in a 300x15 rect gives r = 15; in a 300x8 rect r = 8 < 10, so the
        // method returns 0.
        int r = padding * 2;
        if (r > ((int) labelRect.width())) {
            r = (int) labelRect.width();
        }
        if (r > ((int) labelRect.height())) {
            r = (int) labelRect.height();
        }
        if (r < padding) {
            return 0;
        }
        // When the badge would take half the width or more, no text is drawn, the width stays 0,
        // and only the badge is attempted.
        if (r >= labelRect.width() / 2.0f) {
            oldWidth = 0;
        } else {
            // settings may be null. The AQI label and distance parts are then left out.
            MapWidgetSettings settings = forecast.app;
            String text = "";
            String pollutantSymbol = getPollutantSymbol(this.pollutant, this.pollutantLabel);
            // Name part: the symbol, then the decoded time in wrap mode, then ": value" and "
            // unit" when set. For example, symbol PM₁₀, value "42" and unit "ug" give "PM₁₀: 42
            // ug". The part is skipped for code 999.
            if (showName && this.pollutant != 999) {
                text = "".concat(pollutantSymbol);
                if (wrap) {
                    if (this.timeText == null && this.timeRaw != null) {
                        this.timeText = BaseXmlHandler.decodeText(this.timeRaw);
                    }
                    String timeText = this.timeText;
                    if (timeText != null && timeText.length() > 0) {
                        if (text.length() > 0) {
                            text = text + ", ";
                        }
                        text = text + timeText;
                    }
                }
                if (this.valueText != null) {
                    if (text.length() > 0) {
                        text = text + ": ";
                    }
                    StringBuilder sb2 = StringUtils.newBuilder(text);
                    sb2.append(this.valueText);
                    String text2 = sb2.toString();
                    if (this.unitText != null) {
                        if (text2.length() > 0) {
                            text2 = text2 + " ";
                        }
                        StringBuilder sb3 = StringUtils.newBuilder(text2);
                        sb3.append(this.unitText);
                        text = sb3.toString();
                    } else {
                        text = text2;
                    }
                }
            }
            if (showTime) {
                String timeText2 = this.timeFormatted;
                // With no cached time text, date must be non-null or getTime throws.
                if (timeText2 == null) {
                    if (!this.useDateFormatted) {
                        timeText2 = CityWeatherForecast.formatDataAge(this.date.getTime(), settings);
                    } else {
                        timeText2 = forecast.formatShortDate(this.date);
                        if (timeText2 == null || timeText2.length() == 0) {
                            timeText2 = null;
                        } else {
                            // Only the short-date form is cached; the data-age text is rebuilt on
                            // every draw. An empty short date is treated as absent.
                            this.timeFormatted = timeText2;
                        }
                    }
                }
                if (timeText2 != null) {
                    if (text.length() > 0) {
                        text = text + ", ";
                    }
                    text = text + timeText2;
                }
            }
            if (showLabel) {
                String aqiLabel = settings == null ? null : getAqiLabel(this.level, settings);
                if (aqiLabel != null) {
                    if (text.length() > 0) {
                        text = text + ", ";
                    }
                    text = text + aqiLabel;
                }
            }
            String aqiStr = null;
            if (this.aqi >= 0) {
                // Build the index text once; resetAqiText must be called after changing aqi.
                if (this.aqiText == null) {
                    this.aqiText = String.valueOf(this.aqi);
                }
                aqiStr = this.aqiText;
            }
            if (aqiStr != null) {
                if (text.length() > 0) {
                    text = text + ", ";
                }
                // Wrap mode uses the long localized index name followed by ": ". Otherwise the
                // fixed "AQI:" has no space, giving for example "AQI:57".
                if (wrap) {
                    StringBuilder sb4 = new StringBuilder().append(text);
                    text = CommonHelpers.appendResourceAndString(MapWidgetSettings.resources, R.string.id_AirQualityIndexLong, sb4, ": ");
                } else {
                    text = text + "AQI:";
                }
                text = text + aqiStr;
            }
            // The short PDK form, the value followed by "%", appears only on single-line captions.
            // Wrap mode uses the long form below instead.
            if (this.pdk >= 0 && !wrap) {
                if (text.length() > 0) {
                    text = text + ", ";
                }
                StringBuilder sb6 = new StringBuilder();
                sb6.append(text);
                CommonHelpers.appendResource(MapWidgetSettings.resources, R.string.id_AirQualityPDKShort, sb6, ": ");
                text = CommonHelpers.appendIntAndString(this.pdk, "%", sb6);
            }
            if (wrap) {
                if (this.pdk >= 0) {
                    if (text.length() > 0) {
                        text = text + ", ";
                    }
                    // The long resource text holds "99" as a placeholder, and every occurrence is
                    // replaced by pdk, so a pdk of 80 turns "99" into "80".
                    String rt = MapWidgetSettings.resources.getString(R.string.id_AirQualityPDKLong).replace("99", String.valueOf(this.pdk));
                    text = text + rt;
                }
                // Distance is recomputed from the forecast point, stored as millionths of a
                // degree, whenever both points lie within ±180. Otherwise the previous distance
                // value is kept.
                if (this.lon >= -180.0f && this.lat >= -180.0f && this.lon <= 180.0f && this.lat <= 180.0f) {
                    float lat2 = forecast.getLatitudeE6() / 1000000.0f;
                    float lon2 = forecast.getLongitudeE6() / 1000000.0f;
                    if (lat2 >= -180.0f && lon2 >= -180.0f && lat2 <= 180.0f && lon2 <= 180.0f) {
                        this.distance = (float) MapWidgetSettings.distanceKm(lon2, lat2, this.lon, this.lat);
                    }
                }
                String dist = null;
                if (settings != null && this.distance >= 0.0f) {
                    if (formatter == null) {
                        formatter = new DecimalFormat("#");
                    }
                    // The distance is truncated to int before conversion, then printed as a whole
                    // number followed by the unit name.
                    dist = formatter.format(settings.convertDistance((int) this.distance)) + " " + settings.getDistanceUnitName();
                }
                if (dist != null) {
                    if (text.length() > 0) {
                        text = text + ", ";
                    }
                    text = text + dist;
                }
                // Pollutant name, description and source are each decoded once and appended in
                // that order, all only in wrap mode.
                if (this.pollutantName == null && this.pollutantNameRaw != null) {
                    this.pollutantName = BaseXmlHandler.decodeText(this.pollutantNameRaw);
                }
                if (this.pollutantName != null) {
                    if (text.length() > 0) {
                        text = text + ", ";
                    }
                    StringBuilder sb7 = StringUtils.newBuilder(text);
                    sb7.append(this.pollutantName);
                    text = sb7.toString();
                }
                if (this.descriptionText == null && this.descriptionRaw != null) {
                    this.descriptionText = BaseXmlHandler.decodeText(this.descriptionRaw);
                }
                if (this.descriptionText != null) {
                    if (text.length() > 0) {
                        text = text + ", ";
                    }
                    StringBuilder sb8 = StringUtils.newBuilder(text);
                    sb8.append(this.descriptionText);
                    text = sb8.toString();
                }
                if (this.sourceText == null && this.sourceRaw != null) {
                    this.sourceText = BaseXmlHandler.decodeText(this.sourceRaw);
                }
                if (this.sourceText != null) {
                    if (text.length() > 0) {
                        text = text + ", ";
                    }
                    StringBuilder sb9 = StringUtils.newBuilder(text);
                    sb9.append(this.sourceText);
                    text = sb9.toString();
                }
            }
            // The suffix is appended directly, with no separator.
            if (suffix != null) {
                text = text + suffix;
            }
            // A colour of 0 or a non-positive size leaves the paint as the caller set it.
            if (color != 0) {
                mPaint.setColor(color);
            }
            if (textSize > 0) {
                mPaint.setTextSize(textSize);
            }
            // Text starts right of the badge, at left + r + r/4. For example, left 0 and r 40 give
            // x = 50.
            float x = labelRect.left + r + (r / 4);
            // Both renderer calls draw left-aligned text from x to the rect's right edge, with
            // spacing 0 or 1.5, and their return value becomes the text width.
            if (rightAligned) {
                oldWidth = renderer.drawWrappedText(c, mPaint, text, (int) x, (int) labelRect.right, (int) labelRect.top, 0.0f, Paint.Align.LEFT, padding);
            } else {
                int rightOffset = (int) labelRect.right;
                oldWidth = renderer.drawAlignedText(c, mPaint, text, (int) x, rightOffset, (int) labelRect.top, 1.5f, Paint.Align.LEFT, padding);
            }
        }
        // This changes the caller's rect, cutting it to an r-by-r square at its top-left corner
        // for the badge.
        if (labelRect.bottom > labelRect.top + r) {
            labelRect.bottom = labelRect.top + r;
        }
        labelRect.right = labelRect.left + r;
        // No badge, because the level is negative or the square is too small, so only the text
        // width counts.
        if (!drawLevelBox(c, labelRect, mPaint, renderer, 255)) {
            return oldWidth;
        }
        return oldWidth >= r ? oldWidth : r;
    }

    /**
     * Paints the level badge into targetRect and returns whether it was drawn. It needs a
     * non-negative level and a non-null canvas, paint and rect. On success the rect is left at its
     * inset bounds.
     */
    public final boolean drawLevelBox(Canvas c, RectF targetRect, Paint mPaint, RadarBitmapTree renderer, int alpha) {
        int newColor;
        if (this.level >= 0 && c != null && mPaint != null && targetRect != null) {
            // Level colours are packed ARGB constants; a level above 5 gets 0, which is fully
            // transparent.
            switch (this.level) {
                case 0:
                    newColor = -16718848;
                    break;
                case 1:
                    newColor = -256;
                    break;
                case 2:
                    newColor = -33280;
                    break;
                case 3:
                    newColor = -65536;
                    break;
                case 4:
                    newColor = -6750132;
                    break;
                case 5:
                    newColor = -8519645;
                    break;
                default:
                    newColor = 0;
                    break;
            }
            // Alpha is applied only for values 1 to 254. 0 or 255 keep the colour's own alpha.
            if (alpha > 0 && alpha < 255) {
                newColor = MapWidgetSettings.withAlpha(newColor, alpha);
            }
            mPaint.setColor(newColor);
            mPaint.setStyle(Paint.Style.FILL);
            int w = (int) (targetRect.right - targetRect.left);
            int h = (int) (targetRect.bottom - targetRect.top);
            // The paint's colour and style have already changed even when this returns false.
            if (w < 5 || h < 5) {
                return false;
            }
            // Each side is inset by half of a fifth. For example, w 50 gives sX 10, taking 5 off
            // both left and right.
            int sX = w / 5;
            int sY = h / 5;
            targetRect.left += sX / 2;
            targetRect.top += sY / 2;
            targetRect.right -= sX / 2;
            targetRect.bottom -= sY / 2;
            float insetLeft = targetRect.left;
            float insetTop = targetRect.top;
            float insetRight = targetRect.right;
            float insetBottom = targetRect.bottom;
            int w2 = (int) (targetRect.right - targetRect.left);
            int h2 = (int) (targetRect.bottom - targetRect.top);
            // Outline with an apex raised a fifth of the height above the top edge, and a bottom
            // edge widened by a sixth of the width on each side. It extends beyond the inset rect.
            if (this.shapeType == 0) {
                if (this.path == null) {
                    this.path = new Path();
                }
                this.path.reset();
                this.path.moveTo(targetRect.left, targetRect.top);
                this.path.lineTo((targetRect.right + targetRect.left) / 2.0f, targetRect.top - ((targetRect.bottom - targetRect.top) / 5.0f));
                this.path.lineTo(targetRect.right, targetRect.top);
                this.path.lineTo(targetRect.right + ((targetRect.right - targetRect.left) / 6.0f), targetRect.bottom);
                this.path.lineTo(targetRect.left - ((targetRect.right - targetRect.left) / 6.0f), targetRect.bottom);
                this.path.close();
                c.drawPath(this.path, mPaint);
            } else {
                // Corner radii are the fifths taken before the inset.
                c.drawRoundRect(targetRect, sX, sY, mPaint);
            }
            if (renderer != null) {
                float textSVae = mPaint.getTextSize();
                mPaint.setStyle(Paint.Style.FILL);
                // Levels 0 and 1 get one text colour, levels 2 to 5 keep the initial -1, and
                // levels above 5 get a third.
                int textColor = -1;
                switch (this.level) {
                    case 0:
                    case 1:
                        textColor = -16777216;
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        break;
                    default:
                        textColor = -65536;
                        break;
                }
                mPaint.setColor(textColor);
                String text = getPollutantSymbol(this.pollutant, this.pollutantLabel);
                if (this.pollutant == 999 || TextUtils.isEmpty(text)) {
                    text = "AIR";
                }
                // The symbol is fitted into two thirds of the width and a third of the height, at
                // y = bottom − h2/6 − 2·h2/3. For example, bottom 100 and h2 60 give 100 − 10 − 40
                // = 50.
                renderer.fitTextSize(text, mPaint, (w2 * 2) / 3, h2 / 3);
                int sYValue = (int) ((targetRect.bottom - (h2 / 6.0f)) - ((2.0f * h2) / 3.0f));
                renderer.drawTextWithBounds(c, mPaint, text, (int) targetRect.left, (int) targetRect.right, sYValue, 0.5f, Paint.Align.CENTER);
                String aqiStr = null;
                if (this.aqi >= 0) {
                    if (this.aqiText == null) {
                        this.aqiText = String.valueOf(this.aqi);
                    }
                    aqiStr = this.aqiText;
                }
                if (aqiStr != null) {
                    // The index number may use two thirds of the height, at y = bottom − h2/3, for
                    // example 100 − 20 = 80.
                    renderer.fitTextSize(aqiStr, mPaint, (w2 * 2) / 3, (h2 * 2) / 3);
                    int sYValue2 = (int) (targetRect.bottom - (h2 / 3.0f));
                    renderer.drawTextWithBounds(c, mPaint, aqiStr, (int) targetRect.left, (int) targetRect.right, sYValue2, 0.5f, Paint.Align.CENTER);
                }
                // Restores the caller's text size, but leaves the text colour changed and the
                // alignment set to RIGHT.
                if (textSVae > 0.0f) {
                    mPaint.setTextSize(textSVae);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTextAlign(Paint.Align.RIGHT);
            }
            // Sets the rect back to the inset bounds saved before drawing, so the caller sees the
            // inset rect.
            targetRect.left = insetLeft;
            targetRect.top = insetTop;
            targetRect.right = insetRight;
            targetRect.bottom = insetBottom;
            return true;
        }
        return false;
    }

    public final void resetAqiText() {
        // The next draw rebuilds the text from the current aqi.
        this.aqiText = null;
    }

    public final boolean isNoData() {
        // 999 marks a reading with no specific pollutant. drawText then skips the name part, and
        // drawLevelBox shows "AIR".
        return this.pollutant == 999;
    }
}
