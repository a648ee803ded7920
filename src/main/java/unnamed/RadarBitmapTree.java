/*
 * Draws text on Android canvases and builds two views on top of that: a table of tide, sun and
 * moon events and a layer of tiled radar bitmaps. It also trims a size-capped cache of PNG files.
 * The untyped fields state, items and scratch mean different things depending on the instance's
 * role, and each method casts them to what it needs. state can be a Rect, a PreferencesStorage or
 * a helper RadarBitmapTree; items a list of BitmapCacheWriter or TideEvent, or a Path; scratch a
 * CityWeatherForecast, MapWidgetSettings or RectF. An instance must therefore only be driven
 * through methods that match how its fields were filled. Most text calls end in
 * drawAlignedTextMultiLine, and drawTideTable does all of its measuring and text drawing through a
 * second instance held in state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.opengl.Matrix;

import com.Galrarel.Map.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

public final class RadarBitmapTree {
    /**
     * Unit ids double as indexes into lengthUnitNames and as the unit argument of unitName and
     * TideEvent.formatValue, so their values must stay 0..3 in this order.
     */
    static final int TIDE_UNIT_CM = 0;
    static final int TIDE_UNIT_M = 1;
    static final int TIDE_UNIT_INCH = 2;
    static final int TIDE_UNIT_FT = 3;
    /**
     * Lists every unit id in index order, so the position in this array equals the id stored in
     * it.
     */
    public static final int[] distanceUnitIds = {TIDE_UNIT_CM, TIDE_UNIT_M, TIDE_UNIT_INCH, TIDE_UNIT_FT};

    /**
     * Choices for where drawTideTable takes the clock offset from: the city's stored UTC offset,
     * the phone's default time zone, or no offset at all.
     */
    static final int TIMEZONE_CITY = 0;
    static final int TIMEZONE_LOCAL = 1;
    static final int TIMEZONE_UTC = 2;
    public static final int[] timeZoneModes = {TIMEZONE_CITY, TIMEZONE_LOCAL, TIMEZONE_UTC};

    /**
     * Indexed by the unit ids above; reloadLocalizedNames overwrites the inch entry in place, so
     * every reader of this shared array sees the localized text afterwards.
     */
    public static final String[] lengthUnitNames = {"cm", "m", "inch", "ft"};
    /**
     * Indexed by the time-zone mode ids; the first two entries are replaced by localized strings
     * in reloadLocalizedNames, while the UTC entry keeps this literal.
     */
    public static final String[] timeZoneSourceNames = {"from city", "from phone", "UTC (GMT+0)"};

    /**
     * Holds the shared Rect the text methods measure into, the PreferencesStorage for the cache
     * methods, or the helper RadarBitmapTree that drawTideTable draws text through.
     */
    public Object state;
    /**
     * Two uses: when true, the text drawing methods add a one-pixel black shadow; in the tide role
     * it signals that sun and moon events must be added again on the next drawTideTable.
     */
    public boolean changed;
    /**
     * A list of BitmapCacheWriter in the radar role, a time-sorted list of TideEvent in the tide
     * role, or the Path reused by drawRoundedBox for its arrow triangles.
     */
    public Object items;
    /**
     * A MapWidgetSettings for drawRadarTiles, a CityWeatherForecast for the tide table and
     * getStringById, or the RectF reused by drawRoundedBox.
     */
    public Object scratch;
    public TileSource tileSource = TileSource.OSM;

    /**
     * Type 5 gives fresh lists in items and scratch and sets changed, so text drawn by this
     * instance gets a shadow; any other type leaves state null, and items and scratch stay null.
     */
    public RadarBitmapTree(int type, boolean boolTemp) {
        switch (type) {
            case 5: {
                state = new Object();
                items = new ArrayList<>();
                scratch = new ArrayList<>();
                changed = true;
                return;
            }
            default: {
                state = null;
                changed = false;
                return;
            }
        }
    }

    /**
     * The inch name is read from MapWidgetSettings.resources at each call so it follows the
     * current locale; the other names are fixed, and any id outside 0..3 gives "?".
     */
    public static String unitName(int unit, MapWidgetSettings app) {
        switch (unit) {
            case TIDE_UNIT_CM: return "cm";
            case TIDE_UNIT_M: return "m";
            case TIDE_UNIT_INCH: return MapWidgetSettings.resources.getString(R.string.id_inch);
            case TIDE_UNIT_FT: return "ft";
            default: return "?";
        }
    }

    /**
     * Reads MapWidgetSettings.resources, so that must be usable before this is called; the cm, m,
     * ft and UTC entries are left as they are.
     */
    public static void reloadLocalizedNames(MapWidgetSettings app) {
        lengthUnitNames[TIDE_UNIT_INCH] = MapWidgetSettings.resources.getString(R.string.id_inch);
        timeZoneSourceNames[TIMEZONE_CITY] = MapWidgetSettings.resources.getString(R.string.id_Get_GMT_for_city_from_Galrarel_server);
        timeZoneSourceNames[TIMEZONE_LOCAL] = MapWidgetSettings.resources.getString(R.string.id_Get_GMT_for_city_from_this_phone);
    }

    /**
     * Treats an index outside the string, or a null string, as not a separator, so callers can
     * probe pos-1, pos-2 and pos-3 near the start without bounds checks; space, comma, period and
     * colon count as break points.
     */
    public static boolean isSeparatorAt(int index, String s) {
        if (s == null || index < 0 || index >= s.length())
            return false;
        char c = s.charAt(index);
        return c == ' ' || c == ',' || c == '.' || c == ':';
    }

    /**
     * A null paint is ignored so callers can pass one through before their own null checks.
     */
    public static void useFillStyle(Paint paint) {
        if (paint != null)
            paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The first argument is a transparency percentage clamped to 0..100 and turned into an alpha
     * byte: 0 gives 255 (opaque), 100 gives 0, and 25 gives (75*255)/100 = 191, so 0xBF replaces
     * the top byte of color.
     */
    public static int withOpacity(int alpha, int color) {
        int a;
        if (alpha < 0)
            a = 0;
        else if (alpha > 100)
            a = 100;
        else
            a = alpha;
        alpha = ((100 - a) * 255) / 100;
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    // rotation about the Y axis built from the x and z parts of the source matrix's third column
    public static void setYawRotation(float[] out, float[] source) {
        // Starts from identity so the Y row and column and the translation stay untouched; only
        // the four entries of the XZ plane are overwritten.
        Matrix.setIdentityM(out, 0);
        float z = source[10];
        float x = source[8];
        // Normalizes the (x, z) pair so the sine and cosine describe a unit direction, e.g. x=3,
        // z=4 gives length 5, cos 0.8 and sin 0.6; if both are zero the divisions yield NaN
        // entries.
        float length = (float) Math.sqrt(x * x + z * z);
        float cos = out[0] = source[10] / length;
        float sin = source[8];
        out[2] = sin / length;
        // In the column-major layout used by android.opengl.Matrix, indexes 0, 2, 8 and 10 are
        // m00, m20, m02 and m22, the entries of a rotation about Y.
        out[8] = -sin / length;
        out[10] = cos;
    }

    /**
     * Reports whether every BitmapCacheWriter in items has finished loading; an empty list counts
     * as loaded, and if walking the list throws, the error is logged and the result is still true.
     */
    public boolean isLoaded() {
        ArrayList mUSARadarBitmapOSMList = (ArrayList) items;
        try {
            int size = mUSARadarBitmapOSMList.size();
            for (int i = 0; i < size; i++) {
                BitmapCacheWriter it = (BitmapCacheWriter) mUSARadarBitmapOSMList.get(i);
                if (!it.loaded)
                    return false;
            }
        } catch (Throwable ex) {
            Logger3.logException("USARadarOSMBitmapTree isLoaded", ex);
        }
        return true;
    }

    /**
     * Drops per-widget state for widgets no longer in widgetIds. A null set does nothing at all,
     * while an empty set clears every visibility map and is passed on to each child tile.
     */
    public void pruneTileBitmaps(HashSet widgetIds) {
        ArrayList mUSARadarBitmapOSMList = (ArrayList) items;
        if (widgetIds == null)
            return;
        int jsz = mUSARadarBitmapOSMList.size();
        for (int j = 0; j < jsz; j++) {
            BitmapCacheWriter mapList = (BitmapCacheWriter) mUSARadarBitmapOSMList.get(j);
            HashMap map = mapList.visibilityById;
            try {
                Set<Integer> keys;
                int n;
                // Each scan removes one stale key and then breaks out of the for loop, because
                // removing while still iterating the key set would throw
                // ConcurrentModificationException. At most 10 keys go per call: keys {1,2,3} with
                // widgetIds {2} take two scans that remove 1 and 3, and a third scan finds nothing
                // and stops.
                if (!widgetIds.isEmpty() && !map.isEmpty()) {
                    int removed = 0;
                    while (removed < 10) {
                        n = 0;
                        keys = map.keySet();
                        for (Integer k : keys) {
                            if (!widgetIds.contains(k)) {
                                map.remove(k);
                                n++;
                                break;
                            }
                        }
                        if (n == 0)
                            break;
                        removed += n;
                    }
                } else if (!map.isEmpty())
                    map.clear();
            } catch (Throwable ex) {
            }
            // Tile pruning runs even when the map pruning above threw, since that exception is
            // swallowed per list.
            ArrayList<RadarSettings> usaRadarBitmapTileList = mapList.children;
            int lsz = usaRadarBitmapTileList.size();
            for (int l = 0; l < lsz; l++) {
                RadarSettings usaRadarBitmapOSMTile = usaRadarBitmapTileList.get(l);
                usaRadarBitmapOSMTile.pruneTiles(widgetIds, false);
            }
        }
    }

    /**
     * Measures the text into the shared Rect and draws it on one line, without wrapping, at the
     * given alignment. The returned value comes from drawAlignedTextMultiLine.
     */
    public int drawTextWithBounds(Canvas canvas, Paint paint, String strText, long cx1, long cx2, long cy2, float multiplecoeficient, Paint.Align align) {
        if (strText == null || paint == null)
            return 0;
        if (state == null)
            state = new Rect(0, 0, 0, 0);
        paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
        float a = ((Rect) state).height();
        // When the bounds straddle the baseline, the height is replaced by the ascent alone, so
        // descenders do not push the line down: bounds top -20 and bottom 5 give height 25, which
        // becomes 20.
        if (((Rect) state).top < 0 && ((Rect) state).bottom > 0 && a > ((Rect) state).bottom)
            a = -((Rect) state).top;
        return drawAlignedTextMultiLine(canvas, paint, strText, cx1, cx2, cy2, multiplecoeficient, align, ((Rect) state).width(), (int) a, false, 0, true);
    }

    /**
     * Draws a value centered in cx1..cx2, shrinking it until it fits, then puts a suffix after its
     * right edge and an optional third text at half size. strText2 must not be null, because its
     * length is read; strText3 may be null.
     */
    public void drawTemperatureLabel(Canvas canvas, Paint paint, String strText, String strText2, String strText3, int textSize, long cx1, long cx2, long cy2) {
        if (strText == null || paint == null)
            return;
        if (state == null)
            state = new Rect(0, 0, 0, 0);
        useFillStyle(paint);
        paint.setTextSize(textSize);
        paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
        float widthText = 0;
        widthText += ((Rect) state).width();
        // The shrink is done up to four times, each to three quarters of the size with integer
        // division, so 40 becomes 30, 22, 16 and 12. Text that is still too wide after that is
        // drawn anyway, and the suffixes are skipped.
        if (widthText >= cx2 - cx1) {
            textSize = 3 * textSize / 4;
            ((Rect) state).set(0, 0, 0, 0);
            paint.setTextSize(textSize);
            paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
            widthText = ((Rect) state).width();
        }
        if (widthText >= cx2 - cx1) {
            textSize = 3 * textSize / 4;
            ((Rect) state).set(0, 0, 0, 0);
            paint.setTextSize(textSize);
            paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
            widthText = ((Rect) state).width();
        }
        if (widthText >= cx2 - cx1) {
            textSize = 3 * textSize / 4;
            ((Rect) state).set(0, 0, 0, 0);
            paint.setTextSize(textSize);
            paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
            widthText = ((Rect) state).width();
        }
        if (widthText >= cx2 - cx1) {
            textSize = 3 * textSize / 4;
            ((Rect) state).set(0, 0, 0, 0);
            paint.setTextSize(textSize);
            paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
            widthText = ((Rect) state).width();
        }
        float heightText = ((Rect) state).height();
        if (((Rect) state).top < 0 && ((Rect) state).bottom > 0 && heightText > ((Rect) state).bottom)
            heightText = -((Rect) state).top;
        int middleHeight = (int) heightText;
        drawAlignedTextMultiLine(canvas, paint, strText, cx1, cx2, cy2, (float) 1.2, Paint.Align.CENTER, ((Rect) state).width(), middleHeight, false, 0, true);
        // This is the right edge of the centered main text, because the centre (cx1+cx2)/2 plus
        // half the text width equals (cx1+cx2+width)/2; the suffixes start here.
        float middle = (cx1 + cx2 + widthText) / 2.0f;
        if (widthText < cx2 - cx1 && strText2.length() > 0) {
            // A lone degree sign is drawn at the full size right after the number. Any other unit
            // text is drawn at half size and lifted by heightText minus its own height, so its top
            // lines up with the top of the number.
            if (strText2.length() == 1 && strText2.charAt(0) == '\u00B0') {
                paint.setTextSize(textSize);
                paint.getTextBounds(strText2, 0, strText2.length(), (Rect) state);
                float widthSign = ((Rect) state).width();
                if ((widthText + widthSign) < (cx2 - cx1)) {
                    drawAlignedTextMultiLine(canvas, paint, strText2, (int) middle, (int) (widthSign * 2.0f + middle), cy2, (float) 1.2, Paint.Align.LEFT, (int) widthSign, middleHeight, false, 0, true);
                }
            } else {
                String units = strText2;
                paint.setTextSize(textSize / 2.0f);
                paint.getTextBounds(units, 0, units.length(), (Rect) state);
                float widthSign = ((Rect) state).width();
                float heightSign = ((Rect) state).height();
                if ((widthText + widthSign) < (cx2 - cx1)) {
                    drawAlignedTextMultiLine(canvas, paint, units, (int) middle, (int) cx2 + 2, (int) (cy2 - heightText + heightSign), (float) 1.2, Paint.Align.LEFT, (int) widthSign, middleHeight, false, 0, true);
                }
            }
            paint.setTextSize(textSize);
        }
        // Drawn at half size at the same baseline as the number; the paint's size is reset
        // afterwards so later calls start from the reduced label size.
        if (widthText < cx2 - cx1 && strText3 != null) {
            float fullSize = textSize;
            paint.setTextSize(fullSize / 2.0f);
            paint.getTextBounds(strText3, 0, strText3.length(), (Rect) state);
            float widthSign = ((Rect) state).width();
            if ((widthText + widthSign) < (cx2 - cx1)) {
                drawAlignedTextMultiLine(canvas, paint, strText3, (int) middle, (int) cx2 + 2, cy2, (float) 1.2, Paint.Align.LEFT, (int) widthSign, middleHeight, false, 0, true);
            }
            paint.setTextSize(fullSize);
        }
        paint.setTextSize(textSize);
    }

    /**
     * Does the actual layout for every text helper. Text that fits on one line is aligned to cx1,
     * cx2 or their midpoint; text that is too wide is either cut off with ".." or, when wordWrap
     * is set, broken into up to 15 lines. The baseline is cy2 plus textHeight times
     * multiplecoeficient. A null canvas, text or paint, or a band narrower than one pixel, returns
     * 0; an empty string returns textHeight without drawing.
     */
    public int drawAlignedTextMultiLine(Canvas canvas, Paint paint, String strText, long cx1, long cx2, long cy2, float multiplecoeficient, Paint.Align align, int textWidth, int textHeight, boolean wordWrap, int maxLength, boolean needdlyat) {
        if (canvas == null || strText == null || paint == null)
            return 0;
        if (strText.length() <= 0)
            return textHeight;
        useFillStyle(paint);
        int width = textWidth;
        // A width of zero or less means the caller has not measured, so the right edge of the text
        // bounds is used instead.
        if (width <= 0)
            width = measureTextWidth(paint, strText);
        long cxDelta = cx2 - cx1;
        if (cxDelta < 1)
            return 0;
        try {
            // The shadow set here is switched off again before every return that follows it, by
            // setting the radius to 0, so a shared Paint does not keep it.
            if (changed)
                paint.setShadowLayer(1.0f, 1.0f, 1.0f, 0xFF000000);
            if (width < cxDelta) {
                float cy = textHeight * multiplecoeficient + cy2;
                if (wordWrap)
                    cy += textHeight;
                paint.setTextAlign(align);
                if (align == Paint.Align.CENTER) {
                    canvas.drawText(strText, (cx1 + cx2) / 2, cy, paint);
                } else if (align == Paint.Align.LEFT) {
                    canvas.drawText(strText, cx1, cy, paint);
                } else {
                    canvas.drawText(strText, cx2, cy, paint);
                }
            } else if (!wordWrap) {
                float cy = textHeight * multiplecoeficient + cy2;
                // breakText returns how many characters fit in the band. If the cut falls inside a
                // word, it is moved back to a separator one or two characters earlier. Example:
                // "Light rain" with 7 fitting characters moves back to 6 and draws "Light..",
                // since the cut keeps pos-1 characters and adds "..".
                int pos = paint.breakText(strText, true, cxDelta, null);
                if (pos > 4 && pos < strText.length() && !isSeparatorAt(pos - 1, strText)) {
                    if (isSeparatorAt(pos - 2, strText))
                        pos = pos - 1;
                    else if (isSeparatorAt(pos - 3, strText))
                        pos = pos - 2;
                }
                if (pos > 1) {
                    String buff = strText;
                    if ((pos - 1) < strText.length())
                        buff = strText.substring(0, pos - 1) + "..";
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(buff, cx1, cy, paint);
                }
            } else {
                int cxTotal = 0;
                if (needdlyat)
                    align = Paint.Align.LEFT;
                paint.setTextAlign(align);
                int lineWidth = (int) cxDelta;
                if (lineWidth < 1)
                    lineWidth = 1;
                // Estimates the number of lines as the width divided by the band width, rounded
                // up: 250 pixels in a 100-pixel band gives 349/100, i.e. 3.49, so 3 lines. The
                // result times textHeight, capped by maxLength when that is positive and scaled by
                // the multiplier, is used only when the multiplier is negative, to move the block
                // up by its estimated height.
                float linesCount = (width + lineWidth - 1.0f) / lineWidth;
                if (linesCount < 1.0f)
                    linesCount = 1.0f;
                int countLines = (int) linesCount;
                if (linesCount > 1.0f && linesCount - countLines > 0.9f)
                    countLines++;
                if (countLines < 1)
                    countLines = 1;
                countLines = countLines * textHeight;
                boolean limited = maxLength > 0;
                if (limited && countLines > maxLength)
                    countLines = maxLength;
                countLines = (int) (countLines * multiplecoeficient);
                int cy = (int) (cy2 + countLines + textHeight);
                if (multiplecoeficient >= 0)
                    cy = (int) (cy2 + textHeight);
                String buff = strText;
                int i = 0;
                // Each pass draws one line and continues with the rest of the text; passes where
                // breakText returns 0 still count toward the limit of 15, so a band too narrow for
                // any character cannot loop forever.
                for (; buff.length() > 0 && i < 15; i++) {
                    int j = paint.breakText(buff, true, cxDelta, null);
                    if (j <= 0)
                        continue;
                    if (j > buff.length())
                        break;
                    // If only one character would be left over, it is kept on this line instead of
                    // getting a line of its own.
                    if (j == buff.length() - 1)
                        j = buff.length();
                    // maxLength is used here as a pixel budget: each line spends textHeight of it,
                    // and when a positive limit runs out, the loop stops before drawing.
                    maxLength -= textHeight;
                    if (limited && maxLength < 0)
                        break;
                    if (j > 3 && j < buff.length() && !isSeparatorAt(j - 1, buff)) {
                        if (isSeparatorAt(j - 2, buff))
                            j = j - 1;
                        else if (isSeparatorAt(j - 3, buff))
                            j = j - 2;
                    }
                    String substring = buff.substring(0, j);
                    // A line cut in the middle of a word gets "-". If it is the last line the
                    // budget allows, it gets ".." instead, to show that text is missing.
                    if (j < buff.length() && !isSeparatorAt(substring.length() - 1, substring) && !isSeparatorAt(j, buff)) {
                        substring += limited && (maxLength - textHeight < 0) ? ".." : "-";
                    }
                    if (align == Paint.Align.CENTER)
                        canvas.drawText(substring, (cx1 + cx2) / 2, cy, paint);
                    else if (align == Paint.Align.LEFT)
                        canvas.drawText(substring, cx1, cy, paint);
                    else
                        canvas.drawText(substring, cx2, cy, paint);
                    cxTotal += textHeight;
                    if (j >= buff.length())
                        break;
                    cy = cy + textHeight;
                    buff = buff.substring(j, buff.length());
                }
                // The height consumed is textHeight per drawn line, plus a quarter line of spacing
                // when there is more than one: three lines of 20 give 60 + 5 = 65.
                if (cxTotal > textHeight)
                    cxTotal += textHeight / 4;
                if (changed)
                    paint.setShadowLayer(0.0f, 1.0f, 1.0f, 0xFF000000);
                return cxTotal;
            }
        } catch (Throwable ex) {
            Logger3.logException("DrawAlignedTextWithBoundsMultiLine", ex);
        }
        if (changed)
            paint.setShadowLayer(0.0f, 1.0f, 1.0f, 0xFF000000);
        return textHeight;
    }

    /**
     * Measures the exact bounds width first, so the fits-or-truncate decision in
     * drawAlignedTextMultiLine uses real pixels; the line height is left to the caller.
     */
    public int drawAlignedText(Canvas canvas, Paint paint, String strText, long cx1, long cx2, long cy2, float multiplecoeficient, Paint.Align align, int textHeight) {
        if (strText == null || paint == null)
            return 0;
        useFillStyle(paint);
        if (state == null)
            state = new Rect(0, 0, 0, 0);
        paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
        return drawAlignedTextMultiLine(canvas, paint, strText, cx1, cx2, cy2, multiplecoeficient, align, ((Rect) state).width(), textHeight, false, 0, true);
    }

    /**
     * Uses measureTextWidth, which returns the right edge of the bounds, as the width, and turns
     * on wrapping with no line limit.
     */
    public int drawWrappedText(Canvas canvas, Paint paint, String strText, long cx1, long cx2, long cy2, float multiplecoeficient, Paint.Align align, int textHeight) {
        if (strText == null || paint == null)
            return 0;
        int width = measureTextWidth(paint, strText);
        return drawAlignedTextMultiLine(canvas, paint, strText, cx1, cx2, cy2, multiplecoeficient, align, width, textHeight, true, 0, true);
    }

    /**
     * Unlike the other helpers, this one does not check strText for null before measuring it, and
     * it uses the measured bounds height as the line height.
     */
    public int drawWrappedLeftText(Canvas canvas, Paint paint, String strText, long cx1, long cx2, long cy2) {
        if (paint == null)
            return 0;
        if (state == null)
            state = new Rect(0, 0, 0, 0);
        useFillStyle(paint);
        paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
        return drawAlignedTextMultiLine(canvas, paint, strText, cx1, cx2, cy2, 1, Paint.Align.LEFT, ((Rect) state).width(), ((Rect) state).height() * 3 / 3, true, 0, true);
    }

    /**
     * Draws a rounded box filled with color behind the text, sized to the text bounds plus half
     * the text height as padding, then draws the text over it in backcolor. Returns twice the
     * padding plus the height reported for the text. Empty or null text draws nothing and returns
     * 0.
     */
    public long drawLabelWithBox(Canvas canvas, Paint paint, String strText, long cx1, long cx2, long cy2, int backcolor, int color, Paint.Align align, boolean drawArrow) {
        long padding = 0;
        if (strText == null || strText.length() == 0)
            return 0;
        useFillStyle(paint);
        if (state == null)
            state = new Rect(0, 0, 0, 0);
        paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
        padding = ((Rect) state).height() / 2;
        paint.setColor(backcolor);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        if (align == Paint.Align.CENTER) {
            long cx = (cx1 + cx2) / 2;
            // Centered alignment puts the box around the midpoint of cx1..cx2, half the text width
            // plus the padding on each side. The box runs from half a padding above cy2 to half a
            // padding below the text bottom.
            drawRoundedBox(canvas, paint, cx - ((Rect) state).width() / 2 - padding, cy2 - padding / 2, cx + ((Rect) state).width() / 2 + padding, cy2 + ((Rect) state).height() + padding / 2, padding, color, drawArrow);
            paint.setColor(backcolor);
            return padding + padding + drawTextWithBounds(canvas, paint, strText, cx1, cx2, cy2, 1, align);
        } else if (align == Paint.Align.RIGHT) {
            // Right alignment ends the box at cx2 and moves the text's right limit in by the
            // padding, so the text sits inside the box.
            drawRoundedBox(canvas, paint, cx2 - ((Rect) state).width() - padding - padding, cy2 - padding / 2, cx2, cy2 + ((Rect) state).height() + padding / 2, padding, color, drawArrow);
            paint.setColor(backcolor);
            return padding + padding + drawTextWithBounds(canvas, paint, strText, cx1, cx2 - padding, cy2, 1, align);
        } else {
            drawRoundedBox(canvas, paint, cx1, cy2 - padding / 2, cx1 + ((Rect) state).width() + padding + padding, cy2 + ((Rect) state).height() + padding / 2, padding, color, drawArrow);
            paint.setColor(backcolor);
            return padding + padding + drawTextWithBounds(canvas, paint, strText, cx1 + padding, cx2, cy2, 1, align);
        }
    }

    /**
     * Scales the text to fill the rectangle with fitTextSize, draws it, then restores the paint's
     * original size. Nothing is drawn for a null rectangle, text or paint, for empty text, or for
     * a rectangle under one pixel in either size.
     */
    public void drawTextInRect(Canvas canvas, Paint paint, String strText, Rect rect) {
        if (rect == null)
            return;
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        if (strText == null || paint == null)
            return;
        int width = right - left;
        int height = bottom - top;
        if (strText.length() <= 0 || width < 1 || height < 1)
            return;
        if (state == null)
            state = new Rect(0, 0, 0, 0);
        useFillStyle(paint);
        float textSize = paint.getTextSize();
        fitTextSize(strText, paint, width, height);
        paint.setTextAlign(Paint.Align.LEFT);
        // The baseline centers the text vertically using the negative top of the bounds: a rect
        // from 0 to 100 with bounds top -40 gives 100 - (100-40)/2 = 70, so the glyphs span
        // 30..70.
        canvas.drawText(strText, CommonHelpers.mapRange(width, getBoundsRight(), 2, left), bottom - (height + ((Rect) state).top) / 2, paint);
        paint.setTextSize(textSize);
    }

    /**
     * Returns the right edge stored by the most recent measurement on this instance, or 0 before
     * anything has been measured.
     */
    public int getBoundsRight() {
        if (state == null)
            return 0;
        return ((Rect) state).right;
    }

    /**
     * Returns the full bounds height, from the tallest ascender to the lowest descender in the
     * given text, which is why callers measure a sample such as "Yy".
     */
    public int measureTextHeight(Paint paint, String strText) {
        if (strText == null || paint == null)
            return 0;
        if (state == null)
            state = new Rect(0, 0, 0, 0);
        paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
        return ((Rect) state).height();
    }

    // width of the text last measured or drawn
    public int getLastWidth() {
        return state == null ? 0 : ((Rect) state).width();
    }

    /**
     * Returns the right edge of the bounds, not width(), so any left bearing is included: bounds
     * from 2 to 50 give 50 where width() would give 48.
     */
    public int measureTextWidth(Paint paint, String strText) {
        if (strText == null || paint == null)
            return 0;
        if (state == null)
            state = new Rect(0, 0, 0, 0);
        paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
        return ((Rect) state).right;
    }

    /**
     * Resolves the string from MapWidgetSettings.resources, or returns "?" while scratch holds no
     * forecast.
     */
    public String getStringById(int resId) {
        CityWeatherForecast forecast = (CityWeatherForecast) scratch;
        return (forecast != null ? MapWidgetSettings.resources.getString(resId) : "?");
    }

    /**
     * An offset of -1000 means no offset is known, and the time is used unchanged; otherwise the
     * offset in minutes is subtracted, so 120 moves the time back by 7,200,000 ms. Only events at
     * or after currentTime are added, all with value 0.
     */
    public void addEventIfAfter(int type, Date time, Date currentTime, int timeZoneOffset) {
        if (time == null) {
            return;
        }

        if (timeZoneOffset != -1000)
            time = new Date(time.getTime() - timeZoneOffset * 60000);
        if (time.getTime() >= currentTime.getTime()) {
            addEvent(type, time, 0);
        }
    }

    /**
     * Keeps items sorted by time, ascending: the new event is inserted before the first later one,
     * or appended. An event with the same time and type as an existing one is rejected, as is a
     * null time or a value below -10000.
     */
    public boolean addEvent(int type, Date time, int value) {
        ArrayList mEvents = (ArrayList) items;
        // Adding a type 1 or 2 event sets changed even when it is then rejected; that makes the
        // next drawTideTable add the sun and moon events again.
        if (type == 1 || type == 2)
            changed = true;
        if (time == null || value < -10000)
            return false;
        int count = mEvents.size();
        long ltime = time.getTime();
        // Events with the same time but a different type do not stop the scan, so the new one ends
        // up after them.
        for (int i = 0; i < count; i++) {
            TideEvent te = (TideEvent) mEvents.get(i);
            long leventTime = te.time.getTime();
            if (leventTime == ltime && te.type == type)
                return false;
            if (leventTime > ltime) {
                mEvents.add(i, new TideEvent(type, time, value));
                return true;
            }
        }
        mEvents.add(new TideEvent(type, time, value));
        return true;
    }

    /**
     * Deletes the oldest cached PNG files until the recorded total is at most maxSize. It stops
     * after 1000 deletions, or as soon as nothing more can be deleted, so it always ends. The
     * settings are saved even when the loop threw.
     */
    public void trimCacheToSize(int maxSize, Context context) {
        try {
            int maxIterations = 1000;
            for (int i = 0; i < maxIterations; i++) {
                int cs = getCacheSize();
                if (cs <= maxSize)
                    break;
                if (!deleteOldestCacheFile(context))
                    break;
            }
        } catch (Throwable ex) {
            Logger3.logException("USARadarOSMBitmapTree deleteFiles", ex);
        }
        ((PreferencesStorage) state).save(context, false);
    }

    /**
     * Each key ending in ".png" maps to a timestamp, and the same key plus "_size" maps to its
     * byte count. The oldest file is the smallest timestamp, and the first PNG key seen is always
     * taken as the starting candidate.
     */
    public boolean deleteOldestCacheFile(Context context) {
        PreferencesStorage settings = (PreferencesStorage) state;
        Set<String> set = ((TreeMap) settings.map).keySet();
        String strOldestName = null;
        int oldestSize = 0;
        long oldestTime = System.currentTimeMillis();
        int currentSize = 0;
        int count = 0;
        for (String key : set) {
            if (!key.endsWith(".png"))
                continue;
            count++;
            long ttm = settings.getLong(key, 0L);
            int size = settings.getInt(key + "_size", 0);
            currentSize += size;
            if (strOldestName == null || ttm < oldestTime) {
                strOldestName = key;
                oldestSize = size;
                oldestTime = ttm;
            }
        }
        // The stored total is rebuilt from the per-file sizes before deleting, which corrects any
        // drift in the "size" entry; negative sums are stored as 0.
        settings.putInt(currentSize >= 0 ? currentSize : 0, "size");
        if (strOldestName != null) {
            // Context.deleteFile works on the app's private files directory. The settings entries
            // are removed whether or not the delete succeeded, so a file that fails to delete
            // still counts as freed and the trim loop keeps making progress.
            if (!context.deleteFile(strOldestName)) {
                Logger4.log("USARadarOSMBitmapList::onFileLoad: failed to delete file " + strOldestName, true);
            } else {
                long ttm = System.currentTimeMillis() - oldestTime;
                Logger4.log(new StringBuilder("USARadarOSMBitmapList::onFileLoad: oveflow. will delete file ").append(strOldestName)
                        .append(" size=").append(oldestSize).append(" cash size=").append(currentSize).append(" Time=")
                        .append(ttm).append(" Count=").append(count).toString(), true);
            }
            ((TreeMap) settings.map).remove(strOldestName);
            ((TreeMap) settings.map).remove(strOldestName + "_size");
            currentSize = currentSize - oldestSize;
            if (currentSize < 0)
                currentSize = 0;
            settings.putInt(currentSize, "size");
            return true;
        }
        // With no PNG entries left, this returns false, which ends the trim loop in
        // trimCacheToSize.
        oldestSize = getCacheSize();
        Logger4.log("USARadarOSMBitmapList::onFileLoad: failed to delete file becouse strOldestName=null getCashSize=" + oldestSize, true);
        return false;
    }

    /**
     * Returns the running byte total kept under "size", 0 if none was stored.
     */
    public int getCacheSize() {
        return ((PreferencesStorage) state).getInt("size", 0);
    }

    /**
     * Draws a title with the current date and time, a header row, and one row per tide, sun or
     * moon event until the rectangle runs out of height. With no events or no forecast, a centered
     * "no data" message is drawn instead. It also removes past events from items and may add sun
     * and moon events to it, so drawing changes the list.
     */
    public void drawTideTable(Canvas canvas, Paint paint, Rect rect, int textSize, int textColor, int unit, int timeZoneMode) {
        RadarBitmapTree textDrawer = (RadarBitmapTree) state;
        ArrayList<TideEvent> mEvents = (ArrayList) items;
        if (rect == null)
            return;
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        boolean bUSARadarShowDelay = ((CityWeatherForecast) scratch).app.options.getBoolean("TideDelay", false);
        boolean bUSARadarShowDescription = ((CityWeatherForecast) scratch).app.options.getBoolean("TideDesc", true);
        boolean bUSARadarShowSunrises = PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getBoolean("SunRise", true);
        boolean bUSARadarShowMoonRises = PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getBoolean("MoonRise", true);

        // offsetLocal is in milliseconds and stays 0 in UTC mode, when there is no forecast, or
        // when the city's offset is the unknown marker -1000.
        int offsetLocal = 0;
        if (timeZoneMode != TIMEZONE_UTC && scratch != null) {
            if (timeZoneMode == TIMEZONE_LOCAL) {
                TimeZone tz = TimeZone.getDefault();
                offsetLocal = tz.getOffset(System.currentTimeMillis());
            } else if (timeZoneMode == TIMEZONE_CITY && ((CityWeatherForecast) scratch).utcOffsetMinutes != -1000) {
                offsetLocal = ((CityWeatherForecast) scratch).utcOffsetMinutes * 60000;
            }
        }

        Date now = new Date();
        // now is shifted by applyUtcOffset to the same clock as the stored events; displayTime
        // then adds the chosen zone offset for the title only.
        CityWeatherForecast.applyUtcOffset(now, TimeZone.getDefault(), 0, ((CityWeatherForecast) scratch).app);
        Date displayTime = now;
        if (offsetLocal != 0)
            displayTime = new Date(now.getTime() + offsetLocal);

        String strTimeZone = "";
        // The zone suffix is built from whole hours and minutes: 0 gives " (UTC)", +120 minutes
        // gives hours 2 with " (GMT+", -180 minutes gives hours 3 with " (GMT-", and -210 minutes
        // gives hours 3 and minutes 30 with " (GMT-". Java's % keeps the sign, which is why both
        // parts are made positive first.
        if (offsetLocal == -1)
            ;
        else if (offsetLocal == 0)
            strTimeZone = " (UTC)";
        else {
            int offsetMinutes = offsetLocal / 60000;
            int iMinutes = offsetMinutes % 60;
            int iHours = offsetMinutes / 60;
            if (iMinutes < 0)
                iMinutes = -iMinutes;
            if (iHours < 0)
                iHours = -iHours;
            if (iMinutes != 0 || offsetMinutes < 0) {
                if (iMinutes == 0 || offsetMinutes < 0)
                    if (iMinutes == 0 && offsetMinutes < 0)
                        strTimeZone = StringUtils.concatHours(iHours, " (GMT-", ")");
                    else if (iMinutes != 0 && offsetMinutes < 0)
                        strTimeZone = StringUtils.concatHoursMinutes(" (GMT-", iHours, ":", iMinutes, ")");
                    else
                        ;
                else
                    strTimeZone = StringUtils.concatHoursMinutes(" (GMT+", iHours, ":", iMinutes, ")");
            } else
                strTimeZone = StringUtils.concatHours(iHours, " (GMT+", ")");
        }

        // The first event is removed while both it and the next one are already past, so the
        // newest past event stays at the top. For 08:00, 09:00 and 14:00 with now 10:00, the 08:00
        // event is removed. The loop bound moves with the shrinking list, so one call can stop
        // before every stale pair is gone.
        int numTides = mEvents.size();
        if (numTides > 1 && scratch != null) {
            long dt = now.getTime();
            for (int i = 0; i < numTides - 1; numTides--, i++) {
                numTides = mEvents.size();
                if (numTides > 1) {
                    if (mEvents.get(0).getDateAtOffset(0).getTime() <= dt && mEvents.get(1).getDateAtOffset(0).getTime() < dt)
                        mEvents.remove(0);
                    else
                        break;
                } else
                    break;
            }
        }

        // changed is cleared before adding, so sun and moon events are added once per change, and
        // only if at least one event already exists. Types 3 and 4 are sunrise and sunset, and 5
        // and 6 are moonrise and moonset, matching the SunRise and MoonRise filters below.
        if (changed && scratch != null) {
            changed = false;
            if (mEvents.size() > 0) {
                int defOffset = ((CityWeatherForecast) scratch).utcOffsetMinutes;
                for (int i = 0; i < 10; i++) {
                    WeatherDay day = ((CityWeatherForecast) scratch).getHourlyAt(i);
                    if (day == null)
                        continue;
                    addEventIfAfter(3, WeatherDay.onDeviceClock(day.getSunrise()), now, defOffset); // the place's clock read in UTC, on the device's clock as the tides and now
                    addEventIfAfter(4, WeatherDay.onDeviceClock(day.getSunset()), now, defOffset);
                    addEventIfAfter(5, WeatherDay.onDeviceClock(day.moonrise), now, defOffset);
                    addEventIfAfter(6, WeatherDay.onDeviceClock(day.moonset), now, defOffset);
                }
            }
        }
        numTides = mEvents.size();
        // Row height comes from "Yy" so it covers both ascenders and descenders, and the width of
        // "0" is used as the gap between columns.
        int titleTextHeight = textDrawer.measureTextHeight(paint, "Yy");
        int columndWidth = textDrawer.measureTextWidth(paint, "0");
        if (numTides != 0 && scratch != null) {
            String timeZoneTitle;
            textDrawer.drawAlignedText(canvas, paint, (((CityWeatherForecast) scratch).app.formatDate(displayTime) + ", " + ((CityWeatherForecast) scratch).app.formatTime(displayTime)) + strTimeZone, rect.left, rect.right, rect.top + titleTextHeight, 0, Paint.Align.CENTER, titleTextHeight);
            int left = rect.left + columndWidth;
            int width = rect.right - columndWidth;
            int topTable = rect.top + titleTextHeight + titleTextHeight;
            int betweenPixi = 1 + titleTextHeight / 5;
            int pixiForEvent = topTable;
            int currentDateWidth = 0;
            int currentTimeWidth = 0;
            int currentValueWidth = 0;
            // The first pass only measures: it finds the widest date, time and value among the
            // rows that will fit and are not filtered out, so that the column edges can be fixed
            // before drawing.
            for (int i = 0; i < numTides; i++) {
                if (pixiForEvent + titleTextHeight > rect.bottom)
                    break;
                TideEvent tide = mEvents.get(i);
                if (tide != null) {
                    if ((!bUSARadarShowSunrises) && (tide.type == 3 || tide.type == 4))
                        continue;
                    if ((!bUSARadarShowMoonRises) && (tide.type == 5 || tide.type == 6))
                        continue;
                    int wd = textDrawer.measureTextWidth(paint, ((CityWeatherForecast) scratch).app.formatDate(tide.getDateAtOffset(offsetLocal)));
                    if (currentDateWidth <= wd)
                        currentDateWidth = wd;
                    wd = textDrawer.measureTextWidth(paint, ((CityWeatherForecast) scratch).app.formatTime(tide.getDateAtOffset(offsetLocal)));
                    if (currentTimeWidth <= wd)
                        currentTimeWidth = wd;
                    wd = textDrawer.measureTextWidth(paint, tide.formatValue(unit));
                    if (currentValueWidth <= wd)
                        currentValueWidth = wd;
                    pixiForEvent = pixiForEvent
                            + titleTextHeight
                            + betweenPixi;
                }
            }
            // If the three columns with their gaps do not fit between left and width, which is a
            // right edge rather than a span, the date column is dropped and no dates are drawn.
            int tableWidth = MathUtils.sum(currentDateWidth, columndWidth, currentTimeWidth, columndWidth, currentValueWidth);
            if (tableWidth > width - left)
                currentDateWidth = 0;
            int betweenColumn1 = left + currentDateWidth + columndWidth;
            int betweenColumn2 = betweenColumn1 + currentTimeWidth;
            int spaceForDescription = width - columndWidth - currentValueWidth;
            timeZoneTitle = getStringById(R.string.id_Time) + strTimeZone;
            textDrawer.drawAlignedText(canvas, paint, timeZoneTitle, left, betweenColumn2, topTable, (float) 1, Paint.Align.CENTER, titleTextHeight);
            if (bUSARadarShowDelay || bUSARadarShowDescription) {
                String strDescriptionTitle;
                strDescriptionTitle = bUSARadarShowDelay ? getStringById(R.string.id_after) : getStringById(R.string.id_description);
                textDrawer.drawAlignedText(canvas, paint, strDescriptionTitle, betweenColumn2, spaceForDescription, topTable, (float) 1, Paint.Align.CENTER, titleTextHeight);
            }
            // The unit header sits after the description column when one is shown; otherwise it
            // goes right after the time column.
            textDrawer.drawAlignedText(canvas, paint, unitName(unit, ((CityWeatherForecast) scratch).app), (bUSARadarShowDelay || bUSARadarShowDescription) ? spaceForDescription : columndWidth + betweenColumn2 + columndWidth, width, topTable, (float) 1, Paint.Align.CENTER, titleTextHeight);
            canvas.drawLine(left - columndWidth, topTable, width + columndWidth, topTable, paint);
            pixiForEvent = topTable + titleTextHeight + titleTextHeight / 2;
            canvas.drawLine(left - columndWidth, pixiForEvent, width + columndWidth, pixiForEvent, paint);
            String lastValidDate = "";
            for (int i = 0; i < numTides; i++) {
                if (pixiForEvent + titleTextHeight + titleTextHeight > rect.bottom)
                    break;
                TideEvent tide = mEvents.get(i);
                if ((!bUSARadarShowSunrises) && (tide.type == 3 || tide.type == 4))
                    continue;
                if ((!bUSARadarShowMoonRises) && (tide.type == 5 || tide.type == 6))
                    continue;
                // Type 1 rows are shaded with a half-transparent dark grey band, and the paint is
                // set back to the text color before the text is drawn.
                if (tide.type == 1) {
                    paint.setColor(0x80404040);
                    canvas.drawRect(left - columndWidth, pixiForEvent, width + columndWidth, pixiForEvent + titleTextHeight + betweenPixi, paint);
                    paint.setColor(textColor);
                }
                String strString;
                if (currentDateWidth > 0) {
                    strString = ((CityWeatherForecast) scratch).app.formatDate(tide.getDateAtOffset(offsetLocal));
                    // A date is drawn only when it differs from the previous row's date, so events
                    // on the same day share one date label.
                    if (lastValidDate.compareTo(strString) != 0)
                        textDrawer.drawAlignedText(canvas, paint, strString, left, width, pixiForEvent, (float) 1, Paint.Align.LEFT, titleTextHeight);
                } else
                    strString = lastValidDate;
                lastValidDate = strString;
                String strTime = ((CityWeatherForecast) scratch).app.formatTime(tide.getDateAtOffset(offsetLocal));
                textDrawer.drawAlignedText(canvas, paint, strTime, betweenColumn1, width, pixiForEvent, (float) 1, Paint.Align.LEFT, titleTextHeight);
                String strValue = tide.formatValue(unit);
                textDrawer.drawAlignedText(canvas, paint, strValue, (bUSARadarShowDelay || bUSARadarShowDescription) ? (spaceForDescription + columndWidth) : (columndWidth + betweenColumn2 + columndWidth), width + currentValueWidth, pixiForEvent, (float) 1, Paint.Align.LEFT, titleTextHeight);
                if (bUSARadarShowDelay || bUSARadarShowDescription) {
                    String strDescription = null;
                    if (bUSARadarShowDelay) {
                        String strAge = null;
                        if (i >= 0 && i < mEvents.size()) {
                            TideEvent teEv = mEvents.get(i);
                            // For an event in the past, the delay column shows how long ago it
                            // happened, with the age passed in seconds.
                            long dt = now.getTime() - teEv.getDateAtOffset(0).getTime();
                            if (dt > 0)
                                strAge = CityWeatherForecast.formatRelativeAge(dt / 1000, ((CityWeatherForecast) scratch).app);
                        }
                        if (strAge == null) {
                            if (i >= 0 && i < mEvents.size()) {
                                TideEvent teEv = mEvents.get(i);
                                TideEvent teFind = null;
                                // For a future event, the countdown starts from the nearest
                                // earlier event that is not filtered out, and never before now;
                                // row 0 always counts from now. Example: previous event at 09:00,
                                // now 10:00 and this event at 14:30 start from 10:00, giving 270
                                // minutes, formatted as "04:30".
                                for (int ij = i - 1; ij >= 0; ij--) {
                                    TideEvent teNext = mEvents.get(ij);
                                    if ((!bUSARadarShowSunrises) && (teNext.type == 3 || teNext.type == 4))
                                        continue;
                                    if ((!bUSARadarShowMoonRises) && (teNext.type == 5 || teNext.type == 6))
                                        continue;
                                    teFind = teNext;
                                    break;
                                }
                                if (teFind != null) {
                                    Date startDate;
                                    if (i == 0)
                                        startDate = now;
                                    else
                                        startDate = teFind.getDateAtOffset(0);
                                    long startMillis = startDate.getTime();
                                    if (startMillis < now.getTime())
                                        startMillis = now.getTime();
                                    long diffMillis = teEv.getDateAtOffset(0).getTime() - startMillis;
                                    if (diffMillis >= 0) {
                                        int diffMinutes = (int) (diffMillis / 60000);
                                        if (diffMinutes <= 0)
                                            diffMinutes = 0;
                                        strDescription = String.format("%02d:%02d", diffMinutes / 60, diffMinutes % 60);
                                    }
                                }
                            }
                        } else
                            strDescription = strAge;
                    }
                    // When both options are on, the label is appended after the delay with ", ",
                    // and the text is left-aligned; a delay alone is centered in its column.
                    if (bUSARadarShowDescription) {
                        if (strDescription != null && strDescription.length() > 0)
                            strDescription += ", ";
                        if (strDescription == null)
                            strDescription = tide.getLabel((CityWeatherForecast) scratch);
                        else
                            strDescription = StringUtils.newBuilder(strDescription).append(tide.getLabel((CityWeatherForecast) scratch)).toString();
                    }
                    if (strDescription != null && strDescription.length() > 0)
                        textDrawer.drawAlignedText(canvas, paint, strDescription, betweenColumn2 + columndWidth + (bUSARadarShowDescription ? columndWidth : 0), spaceForDescription, pixiForEvent, (float) 1, bUSARadarShowDescription ? Paint.Align.LEFT : Paint.Align.CENTER, titleTextHeight);
                }
                pixiForEvent = pixiForEvent
                        + titleTextHeight + betweenPixi;
            }
            canvas.drawLine(left - columndWidth, pixiForEvent, width + columndWidth, pixiForEvent, paint);
            canvas.drawLine(betweenColumn2 + columndWidth, topTable, betweenColumn2 + columndWidth, pixiForEvent, paint);
            if (bUSARadarShowDelay || bUSARadarShowDescription)
                canvas.drawLine(spaceForDescription, topTable, spaceForDescription, pixiForEvent, paint);
        } else {
            textDrawer.drawAlignedText(canvas, paint, getStringById(R.string.id_no_data_0_104_210), rect.left, rect.right, (rect.top + rect.bottom) / 2, 1, Paint.Align.CENTER, titleTextHeight);
        }
    }

    /**
     * Picks a zoom level for the current view, finds or creates the cached tile set for that zoom
     * and the widget's map type, records which tiles this widget sees, and draws every tile whose
     * bitmap is present. Returns false while any visible tile this widget waits for is still
     * missing, and also when no tile set or no tiles exist.
     */
    public boolean drawRadarTiles(GeoConverter converter, Canvas canvas, Paint paint, int xLeft, int yTop, int xRightPos, int yBottomPos, int widgetID, boolean reportErrors) {
        double viewLonWidth = converter.scaleX() * 360.0;
        int zoom = 1;
        // The zoom is the smallest level from 1 to 11 at which the view width is below 640 times
        // 2^(zoom-1). Example: a width of 1000 fails 640 at zoom 1 and passes 1280 at zoom 2; very
        // wide views stop at 11.
        while (true) {
            if (zoom > 11) {
                zoom = 11;
                break;
            }
            if (viewLonWidth < (float) Math.pow(2.0, zoom - 1) * 640.0f) {
                break;
            }
            zoom++;
        }
        int mapType = ((MapWidgetSettings) scratch).getMapType(widgetID);

        ArrayList mUSARadarBitmapOSMList = (ArrayList) items;
        if (zoom > 11) {
            zoom = 11;
        }
        BitmapCacheWriter usaRadarBitmapOSMList = null;
        try {
            int size = mUSARadarBitmapOSMList.size();
            for (int i = 0; i < size; i++) {
                BitmapCacheWriter it = (BitmapCacheWriter) mUSARadarBitmapOSMList.get(i);
                // One BitmapCacheWriter exists for each pair of zoom and map type; a missing one
                // is created and kept in items, so later draws at the same zoom reuse it.
                if (it.zoom == zoom && it.mapType == mapType) {
                    usaRadarBitmapOSMList = it;
                    break;
                }
            }
            if (usaRadarBitmapOSMList == null) {
                usaRadarBitmapOSMList = new BitmapCacheWriter(this, (MapWidgetSettings) scratch, (PreferencesStorage) state, zoom, mapType);
                mUSARadarBitmapOSMList.add(usaRadarBitmapOSMList);
            }
        } catch (Throwable ex) {
            Logger3.logException("USARadarOSMBitmapTree getUSARadarOSMBitmapList", ex);
            usaRadarBitmapOSMList = null;
        }
        if (usaRadarBitmapOSMList == null) {
            if (reportErrors && widgetID != 0) {
                Logger4.log(StringUtils.concatIntAndString(widgetID, "USARadarOSMBitmapTree::draw ERROR: USARadarOSMBitmapList == null. widgetID="), true);
            }
            return false;
        }
        ArrayList<RadarSettings> usaRadarBitmapTileList = usaRadarBitmapOSMList.children;
        int listMapType = usaRadarBitmapOSMList.mapType;
        int zoomLevel = usaRadarBitmapOSMList.zoom;

        boolean bReady;
        long xTileLeft = converter.xToTile(xLeft);
        long xTileRight = converter.xToTile(xRightPos);
        long yTileTopMiddle = converter.yToTile(yTop);
        long yTilebottomMiddle = converter.yToTile(yBottomPos);
        // Stores the tile range this widget sees in its TileVisibility, creating one on first use;
        // when the range changes, the four bounds are rewritten and dirty is reset.
        HashMap visibilityMap = usaRadarBitmapOSMList.visibilityById;
        TileVisibility v = (TileVisibility) visibilityMap.get(widgetID);
        if (v == null) {
            try {
                Integer key = widgetID;
                TileVisibility created = new TileVisibility();
                created.x0 = xTileLeft;
                created.y0 = yTileTopMiddle;
                created.x1 = xTileRight;
                created.y1 = yTilebottomMiddle;
                created.dirty = false;
                visibilityMap.put(key, created);
            } catch (Throwable ex) {
                String message = "usaRadarOSMBitmapList draw set visibility exception  zoom=" + zoomLevel + " satellite=" + listMapType;
                Logger3.logException(message, ex);
            }
        } else if (v.x0 != xTileLeft || v.y0 != yTileTopMiddle || v.x1 != xTileRight || v.y1 != yTilebottomMiddle) {
            v.x0 = xTileLeft;
            v.y0 = yTileTopMiddle;
            v.x1 = xTileRight;
            v.y1 = yTilebottomMiddle;
            v.dirty = false;
        }
        if (usaRadarBitmapTileList.size() <= 0) {
            if (reportErrors && widgetID != 0) {
                String message_1 = StringUtils.concatWithTwoInts("USARadarOSMBitmapList::draw ERROR: mUSARadarBitmapOSMList.size() <=0. widgetID=", widgetID, " zoom=", zoomLevel, " satellite=").append(listMapType).toString();
                Logger4.log(message_1, true);
            }
            bReady = false;
        } else {
            paint.setColor(0xFFB0B0B0);
            // The view is first filled with light grey, so areas whose tiles have not arrived yet
            // show as a flat background.
            canvas.drawRect(xLeft, yTop, xRightPos, yBottomPos, paint);
            int msz = usaRadarBitmapTileList.size();
            bReady = true;
            for (int i = 0; i < msz; i++) {
                RadarSettings tile = usaRadarBitmapTileList.get(i);
                Rect rect = tile.rect;
                // Each tile is projected at three horizontal positions, the direct one and two
                // wrapped ones, so a map that wraps around the date line is filled on both sides.
                int xTopLeft_Central = converter.pixelX(tile.tileXLeft);
                int xBottomRight_Central = converter.pixelX(tile.tileXRight);
                int xTopLeft_Left = converter.pixelXWrapNeg(tile.tileXLeft);
                int xBottomRight_Left = converter.pixelXWrapNeg(tile.tileXRight);
                int xTopLeft_Middle = converter.pixelXWrapPos(tile.tileXLeft);
                int xBottomRight_Middle = converter.pixelXWrapPos(tile.tileXRight);
                int tileTop = converter.pixelY(tile.tileYBottom);
                int tileBottom = converter.pixelY(tile.tileYTop);
                // A tile counts as visible when its projected y values lie within yTop..yBottomPos
                // and at least one of the three horizontal copies overlaps xLeft..xRightPos.
                // Visible tiles are requested with true and the others with false.
                if (tileBottom < yBottomPos && tileTop >= yTop && !((xTopLeft_Middle >= xRightPos || xBottomRight_Middle <= xLeft) &&
                        (xTopLeft_Central >= xRightPos || xBottomRight_Central <= xLeft) &&
                        (xTopLeft_Left >= xRightPos || xBottomRight_Left <= xLeft))) {
                    tile.requestTile(widgetID, true, null);
                    if (tile.hidden) {
                        continue;
                    }
                    Bitmap bitmap = tile.bitmap;
                    if (bitmap != null) {
                        paint.setColor(0xffffffff);
                        // Every copy that overlaps the view is drawn into the tile's own Rect, and
                        // one tile can be drawn up to three times.
                        if (xTopLeft_Left < xRightPos && xBottomRight_Left > xLeft) {
                            rect.set(xTopLeft_Left, tileBottom, xBottomRight_Left, tileTop);
                            canvas.drawBitmap(bitmap, null, rect, paint);
                        }
                        if (xTopLeft_Middle < xRightPos && xBottomRight_Middle > xLeft) {
                            rect.set(xTopLeft_Middle, tileBottom, xBottomRight_Middle, tileTop);
                            canvas.drawBitmap(bitmap, null, rect, paint);
                        }
                        if (xTopLeft_Central < xRightPos && xBottomRight_Central > xLeft) {
                            rect.set(xTopLeft_Central, tileBottom, xBottomRight_Central, tileTop);
                            canvas.drawBitmap(bitmap, null, rect, paint);
                        }
                        continue;
                    }
                } else {
                    tile.requestTile(widgetID, false, null);
                }
                Integer key = widgetID;
                HashSet pendingWidgets = tile.pendingWidgets;
                boolean contains;
                // A tile with no bitmap only makes the result not ready if this widget is among
                // its pending widgets; the error is logged only for the first such tile, while
                // bReady is still true.
                if (!pendingWidgets.isEmpty()) {
                    try {
                        contains = pendingWidgets.contains(key);
                    } catch (Throwable ex) {
                        contains = false;
                    }
                } else
                    contains = false;
                if (contains) {
                    // вот тут нет плитки а должна она быть
                    if (reportErrors && widgetID != 0 && bReady) {
                        String message_2 = StringUtils.concatWithTwoInts("USARadarOSMBitmapList::draw ERROR: isReady=false. widgetID=", widgetID, " zoom=", zoomLevel, " satellite=").append(listMapType).append(" usaRadarBitmapOSM=").append(tile.tileName).toString();
                        Logger4.log(message_2, true);
                    }
                    bReady = false;
                }
            }
        }
        return bReady;
    }

    /**
     * Fills a rounded rectangle with the paint's current color, reusing a RectF kept in scratch. A
     * color of 0 draws nothing, not even the arrows.
     */
    public void drawRoundedBox(Canvas canvas, Paint paint, float cxLeft, float cy1, float cx2, float cy2, float corner, int color, boolean drawArrow) {
        if (color == 0)
            return;
        if (scratch == null)
            scratch = new RectF(0, 0, 0, 0);
        ((RectF) scratch).set(cxLeft, cy1, cx2, cy2);
        canvas.drawRoundRect((RectF) scratch, corner, corner, paint);

        if (!drawArrow)
            return;
        // The arrows are triangles whose height equals the box height and whose base is twice
        // that, centered on the box. One points up from the top edge and one points down from the
        // bottom edge.
        float tHeight = cy2 - cy1;
        float cx1 = (cxLeft + cx2) / 2;
        float cxh1 = cx1 - tHeight;

        float cxh2 = cx1 + tHeight;

        // The Path returned by drawTriangle is kept in items and handed back on the next call, so
        // one Path object is reused.
        items = ColorUtils.drawTriangle(cxh1, cy1, cx1, cy1 - tHeight, cxh2, cy1, canvas, paint, (Path) items, 0);
        items = ColorUtils.drawTriangle(cxh1, cy2, cx1, cy2 + tHeight, cxh2, cy2, canvas, paint, (Path) items, 0);
    }

    /**
     * Finds a text size that fills a box of cx by cy pixels and leaves the paint set to it.
     * Returns 0 for null input or a non-positive box size.
     */
    public int fitTextSize(String strText, Paint paint, int cx, int cy) {
        if (strText == null || paint == null || cx <= 0 || cy <= 0)
            return 0;
        useFillStyle(paint);
        if (state == null)
            state = new Rect(0, 0, 0, 0);
        int i, textSize = 12;
        // The size grows from 12 in steps of 10, up to 40 steps, until the right edge reaches cx
        // or the height exceeds cy (top minus bottom below -cy). Example: a text that fits at 52
        // but not at 62 stops the growth at 62.
        for (i = 0; i < 40; i++) {
            paint.setTextSize(textSize);
            paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
            if (((Rect) state).right >= cx || ((Rect) state).top - ((Rect) state).bottom < -cy)
                break;
            textSize = textSize + 10;
        }
        // The size then shrinks by 1, up to 10 times, until both dimensions fit; in the example,
        // 62 goes down to a size between 52 and 61. Because there are at most 10 steps, a text
        // that already failed at 12 can come back still too large.
        for (i = 0; i < 10; i++) {
            paint.setTextSize(textSize);
            paint.getTextBounds(strText, 0, strText.length(), (Rect) state);
            if (((Rect) state).right < cx
                    && ((Rect) state).top - ((Rect) state).bottom > -cy)
                break;
            textSize = textSize - 1;
        }
        return textSize;
    }

    // the source the OSM tiles made from now on load from
    public void select(TileSource source) {
        tileSource = source;
    }

    /**
     * Leaves every untyped field null and changed false, with tileSource on its OSM default; the
     * caller fills the fields for the role it needs.
     */
    public RadarBitmapTree() {}
}
