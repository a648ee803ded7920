package unnamed;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class HurricaneTrackLayer {

    public static boolean animationDisabled = false;

    public static int density = 0;

    public Path indicatorPath;

    public InsetsHolder frameData;

    public String defaultLabel;

    public LayerConfig config;

    public int status = 0;

    public String cacheKey = null;

    public long loadTime = 0L;

    public int loadCount = 0;

    public long updateTime = 0L;

    public GoogleMap googleMap = null;

    public Projection projection = null;

    public RadarLayer dragState = null;

    public RadarLayer previousLayer = null;

    public RadarLayer nextLayer = null;

    public ArrayList items = null;

    public final StringBuilder imageKeyBuilder = new StringBuilder();

    public final StringBuilder labelBuilder3 = new StringBuilder();

    public final Point screenPoint = new Point();

    public ForecastCursor cursor;

    public final Rect cellRect;

    public final Rect barBounds;

    public final Date drawDate;

    public MapWidgetSettings renderer;

    public final RadarBitmapTree textRenderer;

    public final Paint paint;

    public long firstTime;

    public long lastTime;

    public long currentTime;

    public long lastDrawTime;

    public final Rect iconRect;

    public final IconDrawer iconDrawer;

    public boolean nightMode;

    public int channel;

    public boolean active;

    public final ArrayList markers;

    public ArrayList visibleMarkers;

    public TrackInfo trackInfo;

    public int selectedIndex;

    public final void drawIconsOnMap(final Canvas canvas, final long timestamp, final long timestamp2, final long timestamp3, final long timestamp4, final int index, final boolean b, final boolean selectActive) {
        final MapWidgetSettings renderer = this.renderer;
        if (renderer != null) {
            try {
                final RadarLayer track = dragState;
                if (track != null && this.channel == 0 && selectActive && !track.isReady()) {
                    renderer.alertState.needsRedraw = true;
                }
                drawOverlay(canvas, timestamp, timestamp2, timestamp3, timestamp4, index, b);
            } catch (Throwable t) {
                Logger3.d("drawIconsOnMap", t);
            }
            final RadarLayer track2 = dragState;
            if (track2 != null && this.channel == 0) {
                track2.drawn = true;
                if (track2.pendingRefresh) {
                    track2.pendingRefresh = false;
                    track2.needsUpdate = true;
                }
            }
        }
    }

    public final void drawIndicators(final Canvas canvas) {
        if (barBounds.width() <= 0 || barBounds.height() <= 0) {
            return;
        }
        final int channel = this.channel;
        final MapWidgetSettings renderer = this.renderer;
        final int mapForecastMode = renderer.getMapForecastMode(channel);
        final int forecastLimit = MapWidgetSettings.getForecastLimit(mapForecastMode, HurricaneTrackLayer.density);
        if (forecastLimit <= 1) {
            barBounds.set(0, 0, 0, 0);
            return;
        }
        final boolean radarButtonsEnabled = renderer.isRadarButtonsEnabled();
        final Paint paint = this.paint;
        if (radarButtonsEnabled) {
            this.drawRoundButton(0L, 0, canvas, barBounds, true, true);
            final int height = barBounds.height();
            final int left = barBounds.left;
            final int top = this.barBounds.top;
            final int bottom = this.barBounds.bottom;
            this.cellRect.set(left, top, left + height, bottom);
            iconDrawer.drawResource(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.rad_indicator_left, canvas, cellRect, paint, false, true);
            this.cellRect.set(this.barBounds.right - height, this.barBounds.top, this.barBounds.right, this.barBounds.bottom);
            iconDrawer.drawResource(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.rad_indicator_right, canvas, cellRect, paint, false, true);
            this.cellRect.set(this.barBounds.left + height, this.barBounds.top, this.barBounds.right - height, this.barBounds.bottom);
            iconDrawer.drawResource(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.rad_indicator_middle, canvas, cellRect, paint, false, true);
        }
        final int forecastViewPosition = renderer.getForecastViewPosition(mapForecastMode);
        // x of the selected dot, -1 while none is drawn
        float n = -1.0f;
        final float width = this.barBounds.width();
        paint.setStyle(Paint.Style.FILL);
        int n2;
        if (forecastLimit > 15) {
            n2 = forecastLimit;
        } else {
            n2 = 15;
        }
        float n3;
        if ((n3 = width / (n2 * 3)) < 2.0f) {
            n3 = 2.0f;
        }
        final float n4 = n3 / 2.0f;
        final float n5 = n3 + n4 + this.barBounds.height() / 10;
        final float n6 = (width - 2.0f * n5) / forecastLimit;
        final int n7 = this.barBounds.height() / 5 + this.barBounds.top + (int) n4;
        for (int i = 0; i < forecastLimit; ++i) {
            final float n8 = n6 * i + (n6 / 2.0f + n5 + barBounds.left);
            float n9;
            int color;
            if (i == forecastViewPosition) {
                n9 = 3.0f * n3 / 2.0f;
                color = -2039584;
                if (!HurricaneTrackLayer.animationDisabled && !radarButtonsEnabled && !this.nightMode) {
                    color = -8355712;
                }
            }
            else {
                color = -6250336;
                n9 = n3;
            }
            paint.setColor(color);
            canvas.drawCircle(n8, n7, n9, paint);
            if (i == forecastViewPosition) {
                // pointer below the selected dot
                final int n10 = this.barBounds.bottom - this.barBounds.height() / 8;
                final int n11 = (int) (n9 / 4.0f + n9 / 2.0f) + n7;
                if (this.indicatorPath == null) {
                    this.indicatorPath = new Path();
                }
                this.indicatorPath.reset();
                final float n12 = (n10 + n11) / 2;
                this.indicatorPath.moveTo(n8, n11);
                this.indicatorPath.lineTo(n8 + n9, n12);
                this.indicatorPath.lineTo(n8 + n9, n10);
                this.indicatorPath.lineTo(n8 - n9, n10);
                this.indicatorPath.lineTo(n8 - n9, n12);
                this.indicatorPath.close();
                canvas.drawPath(this.indicatorPath, paint);
                n = n8;
            }
        }
        if (radarButtonsEnabled || HurricaneTrackLayer.animationDisabled) {
            final GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.set(Calendar.MINUTE, 0);
            gregorianCalendar.set(Calendar.SECOND, 0);
            gregorianCalendar.set(Calendar.MILLISECOND, 0);
            String s = null;
            if (mapForecastMode == 1) {
                gregorianCalendar.add(Calendar.HOUR, forecastViewPosition);
                s = renderer.formatTime(gregorianCalendar.getTime());
            }
            else if (mapForecastMode == 2) {
                Date date = null;
                Date d;
                if (cursor != null) {
                    final long c = BaseXmlHandler.parseTime(cursor.dateText);
                    if (c != 0L) {
                        date = new Date(c);
                    }
                    d = date;
                }
                else {
                    d = null;
                }
                if ((date = d) == null) {
                    gregorianCalendar.add(Calendar.DAY_OF_YEAR, forecastViewPosition);
                    date = gregorianCalendar.getTime();
                }
                s = renderer.formatDate(date);
            }
            else if (mapForecastMode == 0) {
                s = defaultLabel;
            }
            if (!TextUtils.isEmpty(s)) {
                final int clockSize = renderer.getClockSize(true);
                if (HurricaneTrackLayer.animationDisabled) {
                    paint.setTextSize(clockSize * 2);
                    final int measureTextHeight = textRenderer.measureTextHeight(paint, s);
                    final int measureTextWidth = textRenderer.measureTextWidth(paint, s);
                    final InsetsHolder frameData = this.frameData;
                    long n13;
                    if (frameData == null) {
                        n13 = 0L;
                    }
                    else {
                        n13 = frameData.inset;
                    }
                    final int n14 = measureTextWidth / 4 + measureTextWidth;
                    long n15;
                    if (frameData != null) {
                        n15 = frameData.inset;
                    }
                    else {
                        n15 = 0L;
                    }
                    final long n16 = n15 + n14;
                    textRenderer.drawLabelWithBox(canvas, paint, s, n13, n16, (int)(n7 - 5.0f * n3 - measureTextHeight), -2039584, -2139062144, Paint.Align.CENTER, false);
                }
                if (radarButtonsEnabled && n >= barBounds.left && n <= barBounds.right) {
                    final float n17 = barBounds.height() / 10;
                    float n18 = this.barBounds.left + n17;
                    float n19 = n - n3;
                    Paint.Align align2 = Paint.Align.LEFT;
                    if (n - barBounds.left < barBounds.width() / 2) {
                        n18 = n + n3;
                        n19 = barBounds.right - n17;
                        align2 = Paint.Align.RIGHT;
                    }
                    if (n19 - n18 > 1.0f) {
                        final float n20 = barBounds.top - n17;
                        final float n21 = barBounds.bottom - n17;
                        if (n21 - n20 > 1.0f) {
                            final int fitTextSize = this.textRenderer.fitTextSize(s, paint, (int)(barBounds.width() / 2 - 2.0f * n17 - 2.0f * n3), (int)(n21 - n20 - 3.0f * n17 - 3.0f * n3));
                            if (fitTextSize > 0) {
                                paint.setTextSize(fitTextSize);
                                paint.setColor(-2130706433);
                                textRenderer.drawTextWithBounds(canvas, paint, s, (int) n18, (int) n19, (int)(n21 - n17), 0.0f, align2);
                            }
                        }
                    }
                }
                paint.setTextSize(clockSize);
            }
        }
    }



}
