package unnamed;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class HurricaneTrackLayer
{
    public static boolean zoomHidden = false;
    public static boolean animationEnabled = false;
    public static int frameCount = 0;
    public ViewInsets insets;
    public String firstTimeLabel;
    public MapHost host;
    public int state = 0;
    public String caption = null;
    public int style = 0;
    public long timestamp = 0L;
    public GeoConverter transform = null;
    public Projection projection = null;
    public RadarLayer animHead = null;
    public RadarLayer animTail = null;
    public RadarLayer iconLayerB = null;
    public final Point anchor = new Point();
    public final RectF tmpRectF = new RectF();
    public final Point tmpPoint = new Point();
    public final Rect tmpRect = new Rect(0, 0, 0, 0);
    public final StringBuilder labelBuilder = new StringBuilder();
    public final StringBuilder textBuilder = new StringBuilder();
    public final RectF clipRectF = new RectF();
    public final RectF clipRectF2 = new RectF();
    public Point lastPoint = new Point();
    public int iconRows = 0;
    public int labelRows = 0;
    public int timelineRows = 0;
    public int titleRows = 0;
    public int statusRows = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int buttonWidth = 0;
    public int iconSize = 0;
    public FrameInfo frameInfo = null;
    public ArrayList flags = null;
    public GeoConverter lastTransform = null;
    public Point curScreenPos;
    public final Rect iconRect;
    public int[] cachedIndexes;
    public boolean hasData;
    public boolean hasError;
    public boolean refreshRequested;
    public float lastZoom;
    public int lastX;
    public int lastY;
    public int shownTitleRows;
    public AppSettings settings;
    public final RadarBitmapTree radarRenderer;
    public final Paint radarPaint;
    public int lastTextSize;
    public int lastLabelWidth;
    public final Rect bottomPanelRect;
    public long drawStartTime;
    public long drawEndTime;
    public long lastRefreshTime;
    public long lastAnimationTime;
    public long nextRefreshTime;
    public final IconRenderer iconRenderer;
    public boolean nightTheme;
    public int channel;
    public int channelGroup;
    public boolean dragging;
    public final ArrayList layers;
    public ArrayList pendingLayers;
    public TileCache tileCache;
    public int timelineBottom;

    public final void draw(Canvas canvas, int left, int top, int right, int bottom, int mode, boolean showRadar,
                           boolean showMarkers, boolean showControls, boolean showTimeline, boolean showGrid,
                           boolean showIcons)
    {
        Rect iconRect = this.iconRect;
        Rect panelRect = bottomPanelRect;
        RadarBitmapTree renderer = radarRenderer;
        Paint paint = radarPaint;
        long timeNow = System.currentTimeMillis();
        long timestamp = this.timestamp;
        if (timestamp != 0L)
        {
            if (timestamp + 5000L < timeNow || timestamp > timeNow)
                this.timestamp = 0L;
            settings.timeInvalidator.pending = true;
        }
        dragging = true;
        hasData = false;
        hasError = false;
        if (mode == 0)
        {
            nightTheme = AppSettings.isNightTheme();
            right -= left;
            bottom -= top;
            left = 0;
            top = 0;
        }
        viewWidth = right;
        viewHeight = bottom;
        // number of the drawing stage, reported in the log when drawing fails
        int step = 1;
        try
        {
            curScreenPos = toScreenPoint(right / 2, bottom / 2, curScreenPos);
            if (mode == 0)
            {
                animationEnabled = settings.isAnimationEnabled();
                buttonWidth = settings.getScaledSize(50);
                int maxHeight = settings.maxHeight;
                if ((buttonWidth * 11 > maxHeight) && (maxHeight > 100))
                    buttonWidth = maxHeight / 11;
                int maxWidth = settings.maxWidth;
                if ((buttonWidth * 11 > maxWidth) && (maxWidth > 100))
                    buttonWidth = maxWidth / 11;
                int scale2 = settings.preferences.getInt("ButtonSize", 100);
                if ((scale2 > 10) && (scale2 != 100) && (scale2 < 1000))
                    buttonWidth = buttonWidth * scale2 / 100;
                if (buttonWidth < 10) buttonWidth = 10;
            } else
            {
                animationEnabled = false;
            }
            iconSize = buttonWidth / 8;

            step = 2;
            paint.setTextSize((channel != 0) ? 10.0F : 15.0F);
            int smallTextHeight = renderer.measureTextHeight(paint, "Ay");
            int textTop = smallTextHeight / 2 + getTopOffset();
            ViewInsets viewInsets = insets;
            int columnX = smallTextHeight / 2 + ((viewInsets == null) ? 0 : viewInsets.left);
            int rowTop = top + textTop;
            int textSize;
            if (channel != 0)
                textSize = settings.getWidgetTextSize(mode, true);
            else
                textSize = settings.getTextSize(true);
            float textSizeF = textSize;
            paint.setTextSize(textSizeF);
            int textHeight = renderer.measureTextHeight(paint, "Ay");

            step = 3;
            if (showRadar)
            {
                step = 4;
                int transparentLevel = settings.getMapTransparency(mode, 4);
                if ((transparentLevel < 100) && (transparentLevel != 0))
                {
                    step = 5;
                    RectF r = new RectF();
                    paint.setColor(RadarBitmapTree.withOpacity(transparentLevel, -16777216));
                    paint.setStyle(Paint.Style.FILL);
                    if (mode == 0)
                        r.set(0.0F, 0.0F, right, bottom);
                    else
                        r.set(left, top, right, bottom);
                    canvas.drawRect(r, paint);
                }
            }
            paint.setColor(-16777216);

            step = 6;
            Preferences preferences = settings.preferences;
            if (showGrid)
            {
                drawLatLonLines(canvas, left, top, right, bottom, mode);
            }

            if (showRadar)
            {
                timelineBottom = 0;
                step = 8;
                int[] indx = new int[]{0, 0, 0, 0, 0};
                int[] item = new int[]{0, 0, 0, 0, 0};
                if (channel == 0)
                {
                    if (settings.isRadarEnabledFor(channel, channelGroup))
                    {
                        LeadingRadarFlags.update(settings);
                        JapanRadarLoader.update(settings);
                        if (channel == 0)
                        {
                            LeadingRadarFlags.setHidden(false);
                            JapanRadarLoader.setHidden(false);
                        }
                    } else
                    {
                        if (channel == 0)
                        {
                            LeadingRadarFlags.setHidden(true);
                            JapanRadarLoader.setHidden(true);
                        }
                    }

                    if (settings.isGoesEnabled(channel, channelGroup))
                    {
                        if (nightTheme)
                        {
                            ChannelOneFlags.update(settings);
                            if (channel == 0)
                            {
                                ChannelOneFlags.setHidden(false);
                                ChannelTwoFlags.setHidden(true);
                            }
                            ChannelSixFlags.update(settings);
                            if (channel == 0)
                            {
                                ChannelSixFlags.setHidden(false);
                                ChannelFiveFlags.setHidden(true);
                            }
                            ChannelFourFlags.update(settings);
                            if (channel == 0)
                            {
                                ChannelFourFlags.setHidden(false);
                                ChannelThreeFlags.setHidden(true);
                            }
                        } else
                        {
                            ChannelTwoFlags.update(settings);
                            if (channel == 0)
                            {
                                ChannelTwoFlags.setHidden(false);
                                ChannelOneFlags.setHidden(true);
                            }
                            ChannelFiveFlags.update(settings);
                            if (channel == 0)
                            {
                                ChannelFiveFlags.setHidden(false);
                                ChannelSixFlags.setHidden(true);
                            }
                            ChannelThreeFlags.update(settings);
                            if (channel == 0)
                            {
                                ChannelThreeFlags.setHidden(false);
                                ChannelFourFlags.setHidden(true);
                            }
                        }
                    } else
                    {
                        ChannelOneFlags.setHidden(true);
                        ChannelTwoFlags.setHidden(true);
                        ChannelThreeFlags.setHidden(true);
                        ChannelFourFlags.setHidden(true);
                        ChannelFiveFlags.setHidden(true);
                        ChannelSixFlags.setHidden(true);
                    }

                    step = 9;
                    float zoom = getZoom();
                    if ((zoom >= 0.0F) && (zoom != lastZoom)
                            && ((transform != null) || (lastTransform != null) || (projection != null)))
                    {
                        settings.setUsaRadarZoom(zoom);
                        lastZoom = zoom;
                    }
                    Point p = getLastPoint();
                    int x = p.x;
                    if (((x != lastX) || (p.y != lastY))
                            && ((transform != null) || (lastTransform != null) || (projection != null)))
                    {
                        lastX = x;
                        lastY = p.y;
                        settings.putFloat("LastX", x / 1E06F, null);
                        settings.putFloat("LastY", p.y / 1E06F, null);
                    }

                    int initialState = -1;
                    int firstIndex = -1;
                    long timeNowOrForecastTime = 0L;
                    step = 10;
                    for (int i = 0; i < 5; i++)
                    {
                        if ((i != 0) && (i != 1) ? settings.isGoesEnabled(channel, channelGroup)
                                : settings.isRadarEnabledFor(channel, channelGroup))
                        {
                            UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                            if ((firstIndex == -1) && lst.hasData(mode) && lst.hasItems())
                            {
                                initialState = settings.dailyCount;
                                firstIndex = findFrameIndex(lst);
                                if (firstIndex == -1) firstIndex = 0;
                                timeNowOrForecastTime = lst.getTimeAt(firstIndex);
                                indx[i] = firstIndex;
                            } else
                            {
                                indx[i] = lst.findClosestIndex(mode, timeNowOrForecastTime);
                            }
                        }
                    }

                    step = 11;
                    RadarCounter.set(((initialState == -1) && (settings.getMapForecastMode(0) != 0))
                            ? settings.dailyCount : initialState);
                }

                long timeGMTMinutesErrorEnabled = ((!preferences.getBoolean("GMTMinutesErrorEnabled1", true))
                        ? 0 : settings.getGmtMinutesError()) * 60000;
                long timeOffset = AppSettings.getTimeOffset(timeGMTMinutesErrorEnabled);
                for (int i = 4; i >= 0; i--)
                {
                    if ((i != 0) && (i != 1) ? settings.isGoesEnabled(channel, channelGroup)
                            : settings.isRadarEnabledFor(channel, channelGroup))
                    {
                        UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                        int ix = indx[i];
                        if (ix < 0) ix = 0;
                        long timePrev = lst.getLatestTime();
                        int drawn = drawRadarLayer(canvas, ix, top, left, right, bottom, mode, true,
                                i, timeGMTMinutesErrorEnabled, timeOffset);
                        item[i] = drawn;
                        if ((drawn == 0) && (mode != 0) && (ix == 0))
                            item[i] = drawRadarLayer(canvas, ix, top, left, right, bottom, mode, false,
                                    i, timeGMTMinutesErrorEnabled, timeOffset);
                        else if ((drawn != 0) && (mode != 0) && (ix == 0))
                            lst.applyToFrames(mode, timePrev);
                    } else
                    {
                        item[i] = 0;
                    }
                }
                paint.setTextSize(textSizeF);
                paint.setColor(-16777216);
                int cellSize = textHeight + textHeight / 2; // line spacing
                paint.setTextSize(textSize / 2 + textSize / 4);
                boolean showDelay = settings.getFlagReadDayValue("ShowRadarDelay", mode, true);
                boolean showTime = ((mode != 0) || preferences.getBoolean("USARadarTime", true))
                        && ((mode == 0) || settings.isTimeShown(mode, true));

                iconRows = 0;
                boolean[] shown = new boolean[]{false, false, false, false, false};
                int maxTitleWidth = 0;
                for (int i = 0; (i < 5) && (showTime || showDelay); i++)
                {
                    if ((i != 0) && (i != 1) ? settings.isGoesEnabled(channel, channelGroup)
                            : settings.isRadarEnabledFor(channel, channelGroup))
                    {
                        UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                        if ((lst != null) && lst.hasData(mode) && lst.hasItems())
                        {
                            shown[i] = true;
                            int iconTop = iconRows * cellSize + rowTop;
                            iconRect.set(columnX, iconTop, columnX + textHeight, iconTop + textHeight);
                            iconRenderer.drawIcon(AppSettings.getAppResources(), lst.getIcon(), canvas, this.iconRect, paint);
                            paint.setColor(nightTheme ? -1 : -16777216);
                            radarRenderer.drawText(canvas, paint, lst.getTitle(), iconRect.right + 2, right,
                                    iconRows * cellSize + rowTop, 1.0F, Paint.Align.LEFT);
                            maxTitleWidth = Math.max(maxTitleWidth, renderer.getLastWidth());
                            iconRows++;
                        }
                    }
                }
                paint.setTextSize(textSizeF);
                paint.setColor(-16777216);

                int labelX = MathHelper.sum(columnX, textHeight, maxTitleWidth, 3);
                if (showTime || showDelay)
                    columnX = labelX;
                int labelWidth;
                if ((textSize == lastTextSize) && (mode == 0))
                    labelWidth = lastLabelWidth;
                else
                    labelWidth = 0;
                labelRows = 0;
                String zFirst = null;
                for (int i = 0; (i < 5) && (showTime || showDelay); i++)
                {
                    if (shown[i])
                    {
                        UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                        if (lst != null)
                        {
                            String zLabel = getTimeLabel(lst, indx[i], mode, showTime, showDelay,
                                    timeGMTMinutesErrorEnabled, timeOffset);
                            if (TextUtils.isEmpty(zLabel))
                                zLabel = "...";
                            else if (TextUtils.isEmpty(zFirst))
                                zFirst = zLabel;
                            paint.setTextSize(textSizeF);
                            int width = renderer.measureTextWidth(paint, zLabel);
                            int padding = textHeight * 2;
                            long labelY = labelRows * cellSize + rowTop;
                            Paint.Align align = Paint.Align.CENTER;
                            renderer.drawLabelWithBox(canvas, paint, zLabel, columnX, columnX + width + padding,
                                    labelY, -16777216, -2130706433, align, false);
                            labelWidth = Math.max(labelWidth, width + padding);
                            labelRows++;
                        }
                    }
                }
                firstTimeLabel = TextUtils.isEmpty(zFirst) ? "" : zFirst;
                lastTextSize = textSize;
                lastLabelWidth = labelWidth;
                paint.setTextSize(textSizeF);

                int labelsRight = columnX + labelWidth;
                int timelineLeft = labelsRight + cellSize;
                timelineRows = 0;
                int timelineWidth;
                if (mode == 0)
                {
                    frameCount = 0;
                    UsaRadarItemList previous = null;
                    int nowX = -1;
                    timelineWidth = 0;
                    int previousLeft = 0;
                    int previousRight = 0;
                    for (int i = 0; (i < 5) && (mode == 0); i++)
                    {
                        if (shown[i])
                        {
                            UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                            if (lst != null)
                            {
                                int ix = indx[i];
                                int rowY = timelineRows * cellSize + rowTop;
                                int width = drawTimeline(lst, previous, canvas, ix, timelineLeft, right,
                                        previousLeft, previousRight, rowY, textHeight, mode, labelsRight);
                                if ((width > 0) && (previous == null))
                                {
                                    previousRight = timelineLeft + width;
                                    if (frameCount == 0)
                                    {
                                        frameCount = lst.getFrameCount();
                                        nowX = timeToPosition(System.currentTimeMillis() - timeOffset
                                                + timeGMTMinutesErrorEnabled, lst, timelineLeft, previousRight);
                                        int current = indx[i];
                                        if (current >= 0)
                                            settings.setFrameOffset(frameCount - current - 1, 0);
                                    }
                                    previous = lst;
                                    previousLeft = timelineLeft;
                                }
                                timelineWidth = Math.max(timelineWidth, width);
                                int rows = ++timelineRows;
                                if (width > 0)
                                    timelineBottom = rows * cellSize + rowTop;
                            }
                        }
                    }
                    // vertical "now" marker across the timelines
                    if ((nowX > timelineLeft) && preferences.getBoolean("USARadarIndicators", true))
                    {
                        paint.setColor(nightTheme ? -1 : -16777216);
                        int lineBottom = timelineRows * cellSize + rowTop;
                        paint.setStyle(Paint.Style.STROKE);
                        float lineX = nowX;
                        canvas.drawLine(lineX, rowTop, lineX, lineBottom, paint);
                        String nowText = AppSettings.getString(com.Galrarel.Map.R.string.id_Now_0_0_104);
                        int width = renderer.measureTextWidth(paint, nowText);
                        paint.setStyle(Paint.Style.FILL);
                        Paint.Align align = Paint.Align.CENTER;
                        renderer.drawLabelWithBox(canvas, paint, nowText, nowX - width, width + nowX, lineBottom,
                                -16777216, -2130706433, align, false);
                    }
                } else
                {
                    timelineWidth = 0;
                }

                int titleX = ((!preferences.getBoolean("USARadarIndicators", true)) ? 0 : timelineWidth)
                        + cellSize + timelineLeft;
                titleRows = 0;
                paint.setColor(nightTheme ? -1 : -16777216);
                for (int i = 0; (i < 5) && (mode == 0); i++)
                {
                    if (shown[i])
                    {
                        UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                        if ((lst != null) && lst.hasData(mode))
                        {
                            String title = getLayerTitle(lst);
                            radarRenderer.drawText(canvas, paint, title, titleX, right, titleRows * cellSize + rowTop,
                                    1.0F, Paint.Align.LEFT);
                            titleRows++;
                        }
                    }
                }
                int shownTitleRows = this.shownTitleRows;
                int rows = titleRows;
                if ((shownTitleRows != rows) && (mode == 0) && (rows > 0))
                {
                    this.shownTitleRows = rows;
                    for (int i = 0; (i < 5) && (mode == 0); i++)
                    {
                        if ((i != 0) && (i != 1) ? settings.isGoesEnabled(channel, channelGroup)
                                : settings.isRadarEnabledFor(channel, channelGroup))
                        {
                            UsaRadarItemList lst = settings.getOrCreateLayer(getIconForType(i));
                            if ((lst != null) && lst.hasData(mode))
                            {
                                if (i != 0)
                                {
                                    RadarToggle.setAlternate(true);
                                    break;
                                }
                                RadarToggle.setAlternate(false);
                            }
                        }
                    }
                }
                statusRows = 0;
                if ((mode != 0) && settings.isStatusShown(mode))
                {
                    StatusInfo status = getStatus();
                    if (status != null)
                    {
                        String text = status.text;
                        if (text.length() > 0)
                        {
                            paint.setColor(settings.getStatusColor(mode));
                            radarRenderer.drawText(canvas, paint, text, titleX, right, rowTop, 1.0F, Paint.Align.CENTER);
                            statusRows = 1;
                        }
                    }
                }
                if (refreshRequested)
                {
                    refreshRequested = false;
                    if (settings.isRadarEnabledFor(channel, channelGroup))
                        LeadingRadarFlags.reset();
                    if (settings.isGoesEnabled(channel, channelGroup))
                    {
                        RadarToggle toggle = ChannelTwoFlags.toggles[0];
                        if (toggle != null)
                            toggle.invalidated = true;
                    }
                }
            }

            int panelBottom = textHeight * Math.max(iconRows, Math.max(labelRows, Math.max(timelineRows,
                    Math.max(titleRows, statusRows)))) + rowTop;
            if (showTimeline)
            {
                RadarLayer timeline = this.animTail;
                if ((timeline != null) && (channel == 0) && !timeline.isComplete())
                    settings.timelineInvalidator.pending = true;
                if (settings.isTimelineEnabled(channel, channelGroup))
                {
                    drawTimelineBar(canvas, top, left, right, bottom, mode);
                    drawTimelineLabels(canvas, left, right, panelBottom, mode);
                }
                RadarLayer layer = this.animTail;
                if ((layer != null) && (channel == 0))
                {
                    layer.visible = true;
                    if (layer.changed)
                    {
                        layer.changed = false;
                        layer.dirty = true;
                    }
                }
            }
            if (showMarkers)
            {
                drawMarkers(canvas, left, top, right, bottom, mode, false, true);
            }
            if (showIcons)
            {
                RadarLayer icons = this.iconLayerB;
                if ((icons != null) && (channel == 0) && !icons.isComplete())
                    settings.iconInvalidator.pending = true;
                drawMarkers(canvas, left, top, right, bottom, mode, true, false);
                RadarLayer layer = this.iconLayerB;
                if ((layer != null) && (channel == 0))
                {
                    layer.visible = true;
                    if (layer.changed)
                    {
                        layer.changed = false;
                        layer.dirty = true;
                    }
                }
            }
            if (showControls)
            {
                if (channel == 0)
                {
                    ViewInsets controlInsets = insets;
                    int insetBottom = (controlInsets != null) ? controlInsets.bottom : 0;
                    int insetRight = (controlInsets != null) ? controlInsets.right : 0;
                    int insetLeft = (controlInsets != null) ? controlInsets.left : 0;
                    int insetTop = (controlInsets != null) ? controlInsets.top : 0;
                    int buttonsTop = timelineBottom + insetTop;
                    int width = right - left;
                    int buttonsRight = width - insetRight;
                    int height = bottom - top;
                    int buttonsBottom = height - insetBottom;
                    drawLeftButtons(canvas, insetLeft, buttonsTop, buttonsRight, buttonsBottom, buttonWidth, iconSize);
                    drawRightButtons(canvas, insetTop, buttonsRight, buttonsBottom, buttonWidth, iconSize);
                    drawOverlayIcons(canvas);
                    if (settings.getFlagReadDayValue("ShowZoomOnMap", mode, true) && !zoomHidden)
                    {
                        int offset;
                        if (settings.hasBottomButtons())
                        {
                            int size = buttonWidth;
                            int gap = iconSize;
                            height = height - size - gap - gap;
                            offset = size / 2;
                        } else
                        {
                            offset = iconSize;
                        }
                        int zoomY = height - offset;
                        // keep the zoom buttons above the bottom panel
                        if ((panelRect.height() > 0) && (panelRect.width() > 0)
                                && ((panelRect.top < iconSize + zoomY) && settings.hasBottomButtons()))
                            zoomY = panelRect.top - iconSize;
                        drawZoomButtons(canvas, width, zoomY);
                    }
                }
                drawLegend(canvas, AppSettings.getAppResources());
                drawCopyright(canvas, left, top, right, bottom, mode);
            }
        } catch (Throwable e)
        {
            Logger.d("USARadarOverlay draw " + step, e);
        }
        System.currentTimeMillis();
    }

    public final Point geoToScreen(long longitude, long latitude, Point point, int mode)
    {
        Point result = (point == null) ? new Point() : point;
        Projection projection = getProjection();
        GeoConverter converter = lastTransform;
        if (converter != null)
        {
            converter.toScreen(longitude, latitude, result, mode);
            return result;
        }
        if (projection != null)
        {
            return projection.toScreenLocation(new LatLng(latitude / 1E06, longitude / 1E06));
        }
        GeoConverter transform = this.transform;
        if (transform != null)
        {
            transform.toScreen(longitude, latitude, result, mode);
            return result;
        }
        // rough whole-degree fallback when no projection is available
        result.y = (int) (90L - latitude / 1000000L) * 5;
        result.x = (int) (longitude / 1000000L + 180L) * 5;
        return result;
    }
}
