package unnamed;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.Date;

public final class HurricaneTrackLayer {
    public Rect clipRect;
    public int mode = 0;
    public long timestamp = 0L;
    public int channel = 0;
    public long lastUpdateTime = 0L;
    public GeoConverter dataSource2 = null;
    public GoogleMap map = null;
    public RadarLayer hoverState = null;
    public RadarLayer dragState = null;
    public final Point scratchPoint = new Point();
    public final Point tempPoint = new Point();
    public final StringBuilder labelBuilder = new StringBuilder();
    public final StringBuilder labelBuilder2 = new StringBuilder();
    public final StringBuilder bufferBuilder = new StringBuilder();
    public final RectF tmpRectF = new RectF();
    public final RectF clipF = new RectF();
    public Point lastPoint = new Point();
    public final Rect cellRect;
    public int[] pointXs;
    public int[] pointYs;
    public int frameCounter;
    public ArrayList frameList;
    public final Date lastDate;
    public boolean hasData;
    public boolean drawing;
    public DashPathEffect dashEffect;
    public MapWidgetSettings renderer;
    public final Paint paint;
    public long animStartTime;
    public long animationTime;
    public long lastSeenTime;
    public long lastLoadTime;
    public long lastRequestTime;
    public long lastFrameTime;
    public long lastDrawTime;
    public final Rect dirtyRect;
    public long lastTouchTime;
    public final IconDrawer iconDrawer;
    public final Rect hitRect;
    public int selectedIndex;
    public boolean archiveModeEnabled;
    public ArrayList extraFrames;

    public final void drawTracks(Canvas c, long left, long top, long right, long bottom, int pass) {
        AlertType[] t = AlertType.values;
        Paint p = this.paint;
        this.drawing = false;
        this.frameList = null;
        this.extraFrames = null;
        MapWidgetSettings renderer = this.renderer;
        if (renderer == null) return;
        try {
            boolean doDrawRadar = renderer.isRadarAlertNewEnabled();
            boolean doDrawTracks = renderer.isHurricaneAlertEnabled();
            if (!doDrawRadar && !doDrawTracks) return;
            int[] iconsAlerts = MapWidgetSettings.ICON_IDS_DEFAULT;

            boolean tracks = (pass == 0);
            Date lastDate = this.lastDate;

            RadarFlags dataSource = RadarFlags.from(renderer);
            ArrayList list;
            if (dataSource == null) {
                list = null;
            } else {
                AlertFeed radar = dataSource.feed;
                list = radar.alerts;

                if ((list != null) && (lastDate != null)) {
                    lastDate.setTime(radar.updateTime);
                }

                if (list == null) {
                    RadarFlags.reloadNeeded = true;
                } else if (tracks) {
                    if (!RadarFlags.reloadNeeded) {
                        long currentTime = System.currentTimeMillis() - RadarFlags.lastLoadTime;
                        if ((currentTime > 300000L) || (currentTime < 0L)) {
                            RadarFlags.reloadNeeded = true;
                        }
                    }
                }
            }
            this.frameList = list;
            if (list == null) {
                this.hasData = true;
                return;
            }
            if (list.size() < 1) {
                this.hasData = true;
                return;
            }

            int framesize = renderer.scaleDimension(this.frameCounter);
            long start = System.currentTimeMillis();

            float lineScale = renderer.scaleFloat(1.9F);
            if (lineScale < 1.0F)
                lineScale = 1.0F;
            float __lineWidth = p.getStrokeWidth();
            p.setStrokeWidth(lineScale);

            Paint.Style initialStyle = p.getStyle();

            Point fromPos = this.screenToGeo((int) left, (int) top, this.lastPoint);
            float altMinLon = fromPos.x / 1E6F;
            float maxLat = fromPos.y / 1E6F;
            Point toPos = this.screenToGeo((int) right, (int) bottom, this.lastPoint);
            float maxLon = toPos.x / 1E6F;
            float minLon;
            float altMaxLon;
            // a view across the date line is checked in two longitude ranges
            if (altMinLon > maxLon) {
                minLon = altMinLon - 360.0F;
                altMaxLon = 360.0F + maxLon;
            } else {
                altMaxLon = maxLon;
                minLon = altMinLon;
            }

            int intensityFromKm = renderer.scaleDimension(7);
            float minLat = toPos.y / 1E6F;

            int size = list.size();
            for (int n = 0; n < size; n++) {
                AlertItem item = (AlertItem) list.get(n);
                if (item == null) continue;
                Rect clip = item.screenBounds;
                ArrayList vector = item.blockRects;

                if (pass == 0) {
                    clip.set(0, 0, 0, 0);
                    int count = vector.size();
                    for (int i2 = 0; i2 < count; i2++) {
                        ((Rect) vector.get(i2)).set(0, 0, 0, 0);
                    }
                }

                if (!doDrawRadar && !item.isHurricane() || !doDrawTracks && item.isHurricane()) {
                    continue;
                }

                AlertCategory itemAlertCat = item.getCategory(item.settings);
                if (itemAlertCat != null && !itemAlertCat.isVisible(pass)) continue;
                p.setStrokeWidth(lineScale);

                Path[] rectangles = {null, null, null};

                RectF r = item.area;
                if (r != null) {
                    Point pos1 = computeBoundedPoint((int) (r.left * 1E6F), (int) (r.top * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                    int x = pos1.x;
                    int y = pos1.y;
                    pos1 = computeBoundedPoint((int) (r.right * 1E6F), (int) (r.bottom * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                    clip.set(x, y, pos1.x, pos1.y);
                }

                boolean raysIsDrawed = false;
                for (int i3 = 0; i3 < 1000; i3++) {
                    ArrayList polygons = item.polygons;
                    ArrayList gKVCurrent = (i3 >= 0 && i3 < polygons.size()) ? (ArrayList) polygons.get(i3) : null;
                    if (gKVCurrent == null) break;
                    if (gKVCurrent.size() < 2) continue;

                    ArrayList areas = item.polygonAreas;
                    RectF clip_ex = (i3 >= 0 && i3 < areas.size()) ? (RectF) areas.get(i3) : null;
                    if (clip_ex == null) break;

                    boolean drawB = ((clip_ex.right > minLon && clip_ex.left < maxLon) || (clip_ex.right > altMinLon && clip_ex.left < altMaxLon))
                            && clip_ex.bottom < maxLat && clip_ex.top > minLat;

                    if (!drawB && i3 != 0)
                        continue;

                    p.setStrokeWidth(lineScale);
                    Point pos1 = computeBoundedPoint((int) (clip_ex.left * 1E6F), (int) (clip_ex.top * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                    int x = pos1.x;
                    int y = pos1.y;
                    pos1 = computeBoundedPoint((int) (clip_ex.right * 1E6F), (int) (clip_ex.bottom * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                    int x2 = pos1.x;
                    int y2 = pos1.y;

                    if (drawB) {
                        drawB = x2 > left && x < right && y2 > top && y < bottom;
                        if (!drawB && i3 != 0)
                            continue;
                    }

                    int widthCorrected = x2 - x;
                    if (widthCorrected < framesize && y2 - y < framesize && drawB) {
                        if (pass == 0 && i3 >= 0 && i3 < vector.size()) {
                            ((Rect) vector.get(i3)).set(x, y, x2, y2);
                        }
                        if (!item.outlineHidden) {
                            if (rectangles[0] == null) {
                                rectangles[0] = new Path();
                            }
                            rectangles[0].moveTo(x, y);
                            rectangles[0].lineTo(x2, y);
                            rectangles[0].lineTo(x2, y2);
                            rectangles[0].lineTo(x, y2);
                            rectangles[0].lineTo(x, y);
                            rectangles[0].close();
                        }
                        raysIsDrawed = true;
                    } else if (drawB) {
                        if (this.pointXs != null && this.pointXs.length < gKVCurrent.size()) {
                            this.pointXs = null;
                        }
                        if (this.pointYs != null && this.pointYs.length < gKVCurrent.size()) {
                            this.pointYs = null;
                        }
                        if (this.pointXs == null) {
                            this.pointXs = new int[gKVCurrent.size()];
                        }
                        if (this.pointYs == null) {
                            this.pointYs = new int[gKVCurrent.size()];
                        }
                        int count = gKVCurrent.size();
                        int last = count - 1;

                        // points closer than one cell to the previous kept point are skipped
                        float stepLon = widthCorrected > 0 ? framesize * clip_ex.width() / widthCorrected : 0.0F;
                        int heightCorrected = y2 - y;
                        float stepLat = heightCorrected > 0 ? (clip_ex.top - clip_ex.bottom) * framesize / heightCorrected : 0.0F;

                        int i2 = 0;
                        int pointCount = 0;
                        int lastX = 0;
                        int lastY = 0;
                        float prevLat = 0.0F;
                        float prevLon = 0.0F;
                        while (i2 < last) {
                            float lon = (Float) gKVCurrent.get(i2 + 1);
                            float lat = (Float) gKVCurrent.get(i2);
                            if (i2 != 0 && i2 != count - 3 && lon >= prevLon - stepLon && lon <= prevLon + stepLon
                                    && lat >= prevLat - stepLat && lat <= prevLat + stepLat) {
                                lon = prevLon;
                            } else {
                                Point pos2 = computeBoundedPoint((int) (lon * 1E6F), (int) (lat * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                                if (i2 == 0 || i2 == count - 3 || lastX != pos2.x || lastY != pos2.y) {
                                    lastX = pos2.x;
                                    lastY = pos2.y;
                                    this.pointXs[pointCount] = lastX;
                                    this.pointYs[pointCount] = lastY;
                                    pointCount++;
                                }
                                prevLat = lat;
                            }
                            i2 += 2;
                            prevLon = lon;
                        }

                        if (pointCount > 0) {
                            if (pass == 0 && i3 >= 0 && i3 < vector.size()) {
                                ((Rect) vector.get(i3)).set(x, y, x2, y2);
                            }
                            if (!item.outlineHidden) {
                                ArrayList styles = item.polygonStyles;
                                int index = (i3 >= 0 && i3 < styles.size()) ? (Integer) styles.get(i3) : 0;
                                if (index >= 3 || index < 0) {
                                    index = 0;
                                }
                                if (rectangles[index] == null) {
                                    rectangles[index] = new Path();
                                }
                                rectangles[index].moveTo(this.pointXs[0], this.pointYs[0]);
                                for (int k = 1; k < pointCount; k++) {
                                    rectangles[index].lineTo(this.pointXs[k], this.pointYs[k]);
                                }
                                rectangles[index].close();
                            }
                            raysIsDrawed = true;
                        }
                    }
                }

                for (int i = 0; i < 3; i++) {
                    if (raysIsDrawed && rectangles[i] != null && !item.outlineHidden) {
                        p.setStrokeWidth(lineScale);
                        int drawColor;
                        AlertCategory cat = item.getCategory(item.settings);
                        if (cat != null) {
                            drawColor = cat.getColor();
                        } else {
                            if (item.type == null) {
                                MapWidgetSettings rs = item.settings;
                                int code = item.typeCode;
                                AlertType config = t[0];
                                for (int j = 0; j < 154; j++) {
                                    if (code == t[j].code) {
                                        config = t[j];
                                        if (rs != null)
                                            config.settings = rs;
                                        break;
                                    }
                                }
                                item.type = config;
                            }
                            AlertType type = item.type;
                            int typeId = type != null ? type.getTypeId() : 0;
                            item.isFilled();
                            drawColor = AlertItem.colorOf(typeId);
                        }
                        drawColor &= 0x00ffffff;

                        String source = item.source;
                        boolean isGDACS = (source != null) && (source.length() > 0) && (0 == item.source.compareToIgnoreCase("GDACS"));
                        if (isGDACS) {
                            if ((i < 0) || (i >= 3)) i = 0;
                            drawColor |= (i + 1) * 0x30000000;
                        } else {
                            drawColor |= 0x80000000;
                        }

                        p.setColor(drawColor);
                        p.setStyle(item.isFilled() ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
                        c.drawPath(rectangles[i], p);
                    }
                }

                float latSpan = maxLat - minLat;
                float lonSpan = maxLon - minLon;
                int lastY = 0;
                int lastX = 0;
                int prevX = 0;
                int prevY = 0;
                boolean newLine = false;
                boolean lineStarted = false;
                boolean dotLineStarted = false;
                Path pLine = null;
                Path pDotLine = null;
                GPoint curAlert = null;
                Rect cellRect = this.cellRect;

                for (int j = 0; j < 1000; j++) {
                    ArrayList points = item.trackPoints;
                    GPoint gp = (points != null && j >= 0 && j < points.size()) ? (GPoint) points.get(j) : null;
                    if (gp == null) break;

                    boolean onScreen = false;
                    float lon = gp.lon;
                    if (lon > minLon - lonSpan && lon < maxLon + lonSpan || lon > altMinLon - lonSpan && lon < altMaxLon + lonSpan) {
                        float lat = gp.lat;
                        if (lat < maxLat + latSpan && lat > minLat - latSpan) {
                            Point point = computeBoundedPoint((int) (lon * 1E6F), (int) (lat * 1E6F), this.lastPoint, minLon, maxLat, maxLon, minLat);
                            this.lastPoint = point;
                            onScreen = point.x > left && point.x < right && point.y > top && point.y < bottom;
                        }
                    }
                    if (!onScreen) {
                        newLine = false;
                        continue;
                    }

                    if (this.extraFrames == null) {
                        this.extraFrames = new ArrayList<>();
                    }
                    gp.screenX = this.lastPoint.x;
                    gp.screenY = this.lastPoint.y;
                    this.extraFrames.add(gp);

                    if (newLine && raysIsDrawed) {
                        if (this.lastPoint.y != lastY && this.lastPoint.x != lastX) {
                            // no direction arrow on segments shorter than a few icons
                            if (Math.abs(this.lastPoint.y - lastY) + Math.abs(this.lastPoint.x - lastX) < intensityFromKm * 4) {
                                continue;
                            }
                            double angle = Math.atan2(this.lastPoint.y - lastY, this.lastPoint.x - lastX) * 180.0 / Math.PI + 90.0;
                            int dxNew = (this.lastPoint.x + lastX) / 2;
                            int dyNew = (this.lastPoint.y + lastY) / 2;

                            p.setColor(0xffffffff);
                            c.save();
                            try {
                                c.rotate((float) angle, dxNew, dyNew);
                                int dx = intensityFromKm / 2 + 1;
                                cellRect.set(dxNew - dx, dyNew - dx, dxNew + dx, dyNew + dx);
                                iconDrawer.draw(MapWidgetSettings.resources,
                                        !dotLineStarted
                                        ? com.Galrarel.Map.R.drawable.hurrican_arrow_green
                                        : com.Galrarel.Map.R.drawable.hurrican_arrow_yellow,
                                        c, this.cellRect, p);
                            } catch (Throwable e) {
                            }
                            c.restore();
                        }
                    }

                    lastX = this.lastPoint.x;
                    lastY = this.lastPoint.y;

                    if (curAlert == null && item.selectedPoint == gp) {
                        curAlert = gp;
                    }

                    if (j != 0 && prevX == lastX && prevY == lastY) {
                        newLine = true;
                        continue;
                    }

                    if (gp.kind == 0) {
                        if (pLine == null) {
                            pLine = new Path();
                        }
                        if (!lineStarted) {
                            pLine.moveTo(this.lastPoint.x, this.lastPoint.y);
                        } else {
                            pLine.lineTo(this.lastPoint.x, this.lastPoint.y);
                        }
                        lineStarted = true;
                    } else {
                        if (pDotLine == null) {
                            pDotLine = new Path();
                        }
                        if (!dotLineStarted) {
                            if (lineStarted && pLine != null) {
                                pLine.lineTo(this.lastPoint.x, this.lastPoint.y);
                            }
                            pDotLine.moveTo(this.lastPoint.x, this.lastPoint.y);
                        } else {
                            pDotLine.lineTo(this.lastPoint.x, this.lastPoint.y);
                        }
                        dotLineStarted = true;
                    }
                    prevY = lastY;
                    prevX = lastX;
                    newLine = true;
                }

                if (raysIsDrawed && pLine != null) {
                    p.setStrokeWidth(0.0F);
                    p.setColor(0xff00ff00);
                    p.setStyle(Paint.Style.STROKE);
                    c.drawPath(pLine, p);
                }
                if (raysIsDrawed && pDotLine != null) {
                    p.setStrokeWidth(0.0F);
                    p.setColor(0xffffff00);
                    p.setStyle(Paint.Style.STROKE);
                    if (dashEffect == null) {
                        int dash = renderer.scaleDimension(4);
                        if (dash < 1) {
                            dash = 1;
                        }
                        dashEffect = new DashPathEffect(new float[]{dash, dash}, 0.0F);
                    }
                    p.setPathEffect(dashEffect);
                    c.drawPath(pDotLine, p);
                    p.setPathEffect(null);
                }

                p.setStrokeWidth(lineScale);
                int itemColor;
                AlertCategory cat = item.getCategory(item.settings);
                if (cat != null) {
                    itemColor = cat.getColor();
                } else {
                    if (item.type == null) {
                        MapWidgetSettings rs = item.settings;
                        int code = item.typeCode;
                        AlertType config = t[0];
                        for (int j = 0; j < 154; j++) {
                            if (code == t[j].code) {
                                config = t[j];
                                if (rs != null)
                                    config.settings = rs;
                                break;
                            }
                        }
                        item.type = config;
                    }
                    AlertType type = item.type;
                    int typeId = type != null ? type.getTypeId() : 0;
                    item.isFilled();
                    itemColor = AlertItem.colorOf(typeId);
                }
                p.setColor(itemColor);
                p.setStyle(Paint.Style.FILL_AND_STROKE);

                if (this.extraFrames != null) {
                    p.setStyle(Paint.Style.FILL_AND_STROKE);
                    for (int k = 0; k < this.extraFrames.size(); k++) {
                        GPoint gp = (GPoint) this.extraFrames.get(k);
                        if (gp == null) break;
                        Point pt = this.lastPoint;
                        int x = pt.x = gp.screenX;
                        int y = pt.y = gp.screenY;

                        int ii;
                        boolean isSelected;
                        if (curAlert != null && curAlert == gp) {
                            ii = intensityFromKm + intensityFromKm / 2;
                            p.setColor(0xffffffff);
                            isSelected = true;
                        } else {
                            if (k > 0 && cellRect.contains(x, y))
                                continue;
                            p.setColor(0x99ffffff);
                            isSelected = false;
                            ii = intensityFromKm;
                        }
                        if (gp.kind == 1) {
                            ii = intensityFromKm + ii / 2;
                            p.setColor(0xffffffff);
                        }
                        cellRect.set(x - ii, y - ii, x + ii, y + ii);
                        gp.iconSize = intensityFromKm;

                        if (gp.kind != 0 || isSelected) {
                            iconDrawer.draw(MapWidgetSettings.resources, gp.getIconId(), c, this.cellRect, p);
                            int span = (int) (right - left);
                            if (gp.kind == 1 && curAlert == null || isSelected) {
                                p.setStyle(Paint.Style.STROKE);
                                p.setTextSize(renderer.getWidgetTextSize(pass, true));
                                drawRangeRing(gp, c, gp.radii.length <= 0 ? -1 : gp.radii[0], 0x8000ff00, cellRect.width(),
                                        span, gp.radii.length <= 0 ? -1 : gp.radiusValues[0], 1);
                                drawRangeRing(gp, c, 1 >= gp.radii.length ? -1 : gp.radii[1], 0x800000ff, cellRect.width(),
                                        span, 1 >= gp.radii.length ? -1 : gp.radiusValues[1], 0);
                                drawRangeRing(gp, c, 2 >= gp.radii.length ? -1 : gp.radii[2], 0xffff0000, cellRect.width(),
                                        span, 2 >= gp.radii.length ? -1 : gp.radiusValues[2], -1);
                                p.setStyle(Paint.Style.FILL_AND_STROKE);
                            }
                        }
                    }
                    p.setColor(0xffffffff);
                }
            }

            long difftime = System.currentTimeMillis() - start;

            // adapt the cell size used for simplifying polygons to the drawing time
            if (difftime > 2000L && frameCounter < 10) {
                frameCounter = 10;
            } else if (difftime > 500L && frameCounter < 20) {
                frameCounter++;
            } else if (difftime < 100L) {
                if (frameCounter > 2) frameCounter--;
            }

            p.setColor(0xffffffff);
            p.setStrokeWidth(__lineWidth);
            p.setStyle(initialStyle);
        } catch (Throwable e) {
        }
    }
}
