package unnamed;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;

public final class HurricaneTrackLayer {
    public LocationMapController host;
    public MapWidgetSettings renderer;
    public final Rect frameRect;
    public final Paint paint;
    public final Point centerPoint;
    public final Rect clipRect;
    public final Rect clipRect2;
    public ArrayList extraFrames;
    public ArrayList frameSequence;
    public int labelX;
    public int labelY;
    public long lagTime;
    public MapMarker dataSource = null;
    public boolean dragging;
    public final ArrayList listeners;
    public final IconDrawer iconDrawer;
    public final RectF iconBounds;
    public int channel;
    public int channelGroup;
    public boolean nightMode;
    public ArrayList hitItems;
    public int hoverIndex;
    public boolean hasError;
    public int drawMode = 0;
    public int labelMode = 0;
    public String dialogText = null;
    public long lastUpdateTime = 0L;
    public int mode = 0;
    public long timestamp = 0L;
    public GeoConverter dataSource2 = null;
    public RadarLayer hoverState = null;
    public RadarLayer iconRendererFlash = null;
    public final Point scratchPoint = new Point();
    public final RectF tempRectF = new RectF();
    public final Point tempPoint = new Point();
    public final Rect tempRect = new Rect(0, 0, 0, 0);
    public final StringBuilder labelBuilder = new StringBuilder();
    public final StringBuilder labelBuilder2 = new StringBuilder();
    public final StringBuilder labelBuilder3 = new StringBuilder();
    public final StringBuilder bufferBuilder = new StringBuilder();
    public final RectF tmpRectF = new RectF();
    public IconDrawer bitmapCache2;
    public final RectF clipF = new RectF();
    public Point lastPoint = new Point();
    public final Point cursorPoint = new Point();
    public int indicatorCount = 0;
    public int lastSize = 0;
    public int buttonSize = 0;
    public long highlightStartTime;
    public long flashStartTime;
    public long elapsedTime2;
    public final RadarBitmapTree textRenderer;
    public long fadeStart;
    public GeoConverter cachedViewport = null;
    public int[] cachedColors;
    public long animationTime;
    public final Rect bounds;

    public final void drawTimedLabel(Canvas canvas, int screenLeft, int screenTop, int screenRight, int screenBottom, int chIdx) {
        final Rect rect = this.bounds;
        if (chIdx != 0 || this.lastUpdateTime == 0 || this.renderer == null) {
            rect.set(0, 0, 0, 0);
            return;
        }
        MapWidgetSettings renderer = this.renderer;
        long currentTime = System.currentTimeMillis();
        renderer.redraw.requested = true;
        // the label fades out over four seconds
        if (this.lastUpdateTime + 4000 < currentTime || this.lastUpdateTime > currentTime) {
            this.lastUpdateTime = 0L;
            this.dialogText = null;
            rect.set(0, 0, 0, 0);
            return;
        }
        long fadeAlpha = (4000 - (currentTime - this.lastUpdateTime)) * 255 / 4000;
        if (fadeAlpha < 0 || fadeAlpha > 255) {
            this.lastUpdateTime = 0L;
            this.dialogText = null;
            rect.set(0, 0, 0, 0);
            return;
        }
        String text = this.dialogText;
        if (TextUtils.isEmpty(text)) {
            this.lastUpdateTime = 0L;
            this.dialogText = null;
            rect.set(0, 0, 0, 0);
            return;
        }
        float textSize = renderer.getClockSize(true);
        Paint paint = this.paint;
        paint.setTextSize(textSize);
        Paint.Align align = Paint.Align.CENTER;
        if (this.labelX < screenLeft + this.buttonSize * 2) {
            align = Paint.Align.LEFT;
        } else if (this.labelX > screenRight - this.buttonSize * 2) {
            align = Paint.Align.RIGHT;
        }
        int textHeight = this.textRenderer.measureTextHeight(paint, "yY");
        int indicatorHeight = 0;
        MapActivityBase activity = USARadarActivity.getContextStatic();
        if (activity != null) {
            indicatorHeight = (int) activity.getSightWidth(false);
        }
        if (indicatorHeight == 0) {
            indicatorHeight = textHeight;
        }
        int labelY = this.labelY - textHeight * 4;
        int indicatorMid = (screenTop + screenBottom) / 2;
        int indicatorTop = indicatorMid - indicatorHeight / 2;
        int indicatorBottom = indicatorMid + indicatorHeight * 2;
        // keep the label clear of the screen top and of the sight indicator
        if (labelY - textHeight < screenTop) {
            labelY = this.labelY + textHeight * 3;
        } else if (labelY + textHeight * 3 > indicatorTop && labelY < indicatorBottom) {
            labelY = indicatorTop - textHeight * 3;
        }
        boolean bFullWidth = this.labelMode == 5000 || this.labelMode == 5002 || this.labelMode == 5001;
        long labelLeft = screenLeft + (bFullWidth ? 0 : this.buttonSize * 2);
        long labelRight = screenRight - (bFullWidth ? 0 : this.buttonSize * 2);
        long labelYLong = labelY;
        int alpha = (int) fadeAlpha;
        int textColor = Color.argb(alpha, 255, 255, 255);
        int bgColor = Color.argb(alpha, 51, 181, 229);
        bFullWidth = this.labelMode == 5000 || this.labelMode == 5001;
        int drawnHeight = (int) this.textRenderer.drawLabelWithBox(canvas, paint, text, labelLeft, labelRight, labelYLong, textColor, bgColor, align, bFullWidth);
        rect.set(screenLeft, labelY - drawnHeight, screenRight, labelY + drawnHeight * 2);
    }

    public final void drawQuakeText(Canvas canvas, int screenLeft, int screenTop, int screenRight, int chIdx) {
        if (chIdx == 0 || !this.renderer.isDescriptionShown(chIdx) || this.dataSource == null) {
            return;
        }
        String description = this.dataSource.description;
        Paint paint = this.paint;
        Paint.Align graphicsAlign = Paint.Align.CENTER;
        int descLength = 0;
        if (description != null && description.length() > 0) {
            paint.setColor(this.renderer.getWidgetTextColor(chIdx));
            paint.setTextSize(this.renderer.getWidgetTextSize(chIdx, true));
            descLength = this.textRenderer.drawTextWithBounds(canvas, paint, description, screenLeft + 4, screenTop - 4, screenRight + 4, 1.0f, graphicsAlign);
        }
        String ageText;
        if (this.dataSource.isOk) {
            this.dataSource.feed.app.getClass();
            ageText = MapWidgetSettings.resources.getString(R.string.id_Ok_0_0_108);
        } else if (this.dataSource.needsEmail) {
            this.dataSource.feed.app.getClass();
            ageText = MapWidgetSettings.resources.getString(R.string.id_sendEmail);
        } else if (this.dataSource.noQuakes) {
            this.dataSource.feed.app.getClass();
            ageText = MapWidgetSettings.resources.getString(R.string.id_noEarthQuake);
        } else {
            ageText = this.dataSource.getTitle() + ", " + this.dataSource.getLocationName() + ", " + QuakeFeed.formatDataAge(this.dataSource.getTime(), this.dataSource.feed.app) + ", " + this.dataSource.getDetails();
        }
        if (ageText.length() > 0) {
            paint.setColor(this.renderer.getWidgetTextColor(chIdx));
            paint.setTextSize(this.renderer.getWidgetTextSize(chIdx, true));
            long bottomY = descLength + 4 + screenRight + descLength / 4;
            this.textRenderer.drawTextWithBounds(canvas, paint, ageText, screenLeft + 4, screenTop - 4, bottomY, 1.0f, graphicsAlign);
        }
    }

    public final void drawQuakes(Canvas canvas, int screenLeft, int screenTop, int screenRight, int screenBottom, int chIdx) {
        MapWidgetSettings rendererSettings = this.renderer;
        if (rendererSettings.currentCity == null) {
            return;
        }
        this.hitItems = rendererSettings.currentCity.getQuakes();
        float baseIconSize = rendererSettings.getIconScale() * 4.0f;
        int closestIndex = -1;
        MapMarker closestItem = null;
        hoverIndex = -1;
        rendererSettings.selectChannel(chIdx);
        final boolean useOldMethod = rendererSettings.options.getBoolean("QuakeIconsOld", false);
        final boolean animationsEnabled = rendererSettings.isQuakeAnimationsEnabled();
        int itemCount = this.hitItems.size();
        // the second pass draws the selected quake on top of the others
        for (int pass = 0; pass < 2; pass++) {
            final boolean isSecondPass = (pass == 1);
            for (int itemIdx = itemCount - 1; itemIdx >= 0; itemIdx--) {
                if (!(chIdx == 0 && pass == 1 && itemIdx != rendererSettings.selectedViewId) && !(chIdx == 0 && pass == 0 && itemIdx == rendererSettings.selectedViewId) && (chIdx == 0 || pass != 1 || itemIdx == closestIndex)) {
                    MapMarker quakeItem = (MapMarker) this.hitItems.get(itemIdx);
                    Point screenPos = null;
                    for (int sizeLevel = 2; sizeLevel >= 0; sizeLevel--) {
                        if (sizeLevel == 0) {
                            int intenseLevel = (int) ((1.0f + quakeItem.magnitude) * baseIconSize);
                            Point screenCoord = toScreenPoint((long) (quakeItem.longitude * 1e6), (long) (quakeItem.latitude * 1e6), this.centerPoint, sizeLevel);
                            Rect iconRect = this.frameRect;
                            iconRect.set(screenCoord.x - intenseLevel, screenCoord.y - intenseLevel, screenCoord.x + intenseLevel, screenCoord.y + intenseLevel);
                            if (iconRect.left >= screenRight || iconRect.right <= screenLeft) {
                                continue;
                            }
                            if (iconRect.top <= screenTop || iconRect.bottom >= screenBottom) {
                                continue;
                            }
                            if ((screenCoord.x <= screenRight) && (screenCoord.x >= screenLeft) && (screenCoord.y >= screenTop) && (screenCoord.y <= screenBottom)) {
                                closestIndex = itemIdx;
                                closestItem = quakeItem;
                            }
                            Paint drawPaint = this.paint;
                            if (!useOldMethod) {
                                Bitmap bitmap = null;
                                RectF iconSize = this.iconBounds;
                                if (intenseLevel > 1 && this.hoverState != null && this.channel == 0 && animationsEnabled) {
                                    int quakeId = (((int) (quakeItem.magnitude * 10.0f)) + (isSecondPass ? 200 : 0)) + (this.nightMode ? 500 : 0);
                                    int bitmapId = quakeId * 100;
                                    int bearing = (int) quakeItem.getAgeMinutes();
                                    if (bearing >= 0 && bearing < 720) {
                                        bitmapId += (720 - bearing) * 360 / 720 / 30 + 1;
                                    }
                                    if (this.bitmapCache2 == null) {
                                        this.bitmapCache2 = new IconDrawer();
                                    }
                                    IconDrawer cache = this.bitmapCache2;
                                    bitmap = (Bitmap) cache.bitmaps.get(bitmapId);
                                    if (bitmap == null) {
                                        bitmap = Bitmap.createBitmap(intenseLevel * 2, intenseLevel * 2, Bitmap.Config.ARGB_8888);
                                        if (bitmap != null) {
                                            bitmap.eraseColor(0);
                                            boolean ok = quakeItem.drawIcon(new Canvas(bitmap), drawPaint, intenseLevel, intenseLevel, baseIconSize, isSecondPass, iconSize, this.nightMode);
                                            if (ok) {
                                                cache.bitmaps.put(bitmapId, bitmap);
                                            } else {
                                                bitmap = null;
                                            }
                                        }
                                    }
                                    if (bitmap != null) {
                                        this.hoverState.addIcon(bitmapId, iconRect.left, iconRect.top, iconRect.width(), iconRect.height(), 0, bitmap, 255, quakeItem.longitude, quakeItem.latitude, isSecondPass);
                                    }
                                }
                                if (bitmap == null) {
                                    quakeItem.drawIcon(canvas, drawPaint, screenCoord.x, screenCoord.y, baseIconSize, pass == 1, iconSize, this.nightMode);
                                }
                            } else {
                                int awesomeMag = (int) quakeItem.getAgeMinutes();
                                if (awesomeMag > 540) {
                                    awesomeMag = 540;
                                }
                                int iconRes = pass == 1 ? R.drawable.earquake128s : R.drawable.earquake128;
                                int colorAlpha = 240 - (awesomeMag * 176) / 540;
                                if (this.hoverState != null && this.channel == 0 && animationsEnabled) {
                                    this.hoverState.addIcon(iconRes, iconRect.left, iconRect.top, iconRect.width(), iconRect.height(), iconRes, (Bitmap) null, colorAlpha, quakeItem.longitude, quakeItem.latitude, isSecondPass);
                                } else {
                                    drawPaint.setColor(Color.argb(colorAlpha, 255, 255, 255));
                                    this.iconDrawer.drawResource(MapWidgetSettings.resources, iconRes, canvas, this.frameRect, drawPaint, true, true);
                                }
                            }
                            screenPos = screenCoord;
                        }
                    }
                    if (chIdx == 0) {
                        if (screenPos == null) {
                            quakeItem.screenPoint = null;
                        } else if (quakeItem.screenPoint == null) {
                            quakeItem.screenPoint = new Point(screenPos.x, screenPos.y);
                        } else {
                            quakeItem.screenPoint.set(screenPos.x, screenPos.y);
                        }
                    }
                }
            }
        }
        this.dataSource = closestItem;
        this.hoverIndex = closestIndex;
    }

    public final int drawRadarLayer(Canvas canvas, int time, int screenTop, int screenLeft, int screenRight, int screenBottom, int chIdx, boolean needVectors, int layerType, long timeOffset, long baseTime) {
        RectF dirtyRect = this.clipF;
        Paint paint = this.paint;
        if (this.renderer == null) {
            return 0;
        }
        int result = 0;
        try {
            RadarTileSet radarObj = this.renderer.getOrCreateLayer(getIconForType(layerType));
            if (radarObj == null) {
                this.hasError = true;
                return 0;
            }
            canvas.save();
            radarObj.settings.prepare(chIdx, true, radarObj);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            int alpha;
            if (layerType != 0 && layerType != 1) {
                alpha = this.renderer.getIndexedInt(chIdx, 0, "GoesTransparence");
            } else {
                alpha = this.renderer.getRadarTransparency(chIdx, 4);
                if (chIdx == 0) {
                    long gifEndTime = radarObj.getFrameTime(time);
                    if (gifEndTime != 0) {
                        long diff = (gifEndTime + baseTime) - System.currentTimeMillis() - timeOffset;
                        if (diff / 60000 > 0) {
                            alpha = this.renderer.getStaleRadarTransparency(chIdx, 4);
                        }
                    }
                }
            }
            paint.setColor(Color.argb(255 - alpha * 255 / 100, 0, 0, 0));
            Region rgn = new Region(screenLeft, screenTop, screenRight, screenBottom);
            ArrayList vectorList = radarObj.sequences;
            int listSize = vectorList.size();
            int vectorCount = 0;
            boolean seenAny = false;
            for (int idx = 0; idx < listSize; idx++) {
                RadarSequence vector = (RadarSequence) vectorList.get(idx);
                Point topLeft = toScreenPoint(vector.west, vector.north, this.lastPoint, 0);
                Point bottomRight = toScreenPoint(vector.east, vector.south, this.cursorPoint, 0);
                if (topLeft.x > screenRight || bottomRight.x < screenLeft || topLeft.y > screenBottom || bottomRight.y < screenTop) {
                    vector.updateVisibility(false, chIdx, time, 0, 0, null);
                    seenAny = true;
                    continue;
                }
                int clipLeft = screenLeft > topLeft.x ? screenLeft : topLeft.x;
                int clipRight = screenRight < bottomRight.x ? screenRight : bottomRight.x;
                Point geoTopLeft = screenToGeo(clipLeft, screenTop, null);
                Point geoBottomRight = screenToGeo(clipRight, screenBottom, null);
                Rect visibleBounds = new Rect(geoTopLeft.x, geoTopLeft.y, geoBottomRight.x, geoBottomRight.y);
                if (needVectors) {
                    vector.updateVisibility(true, chIdx, time, bottomRight.x - topLeft.x, bottomRight.y - topLeft.y, visibleBounds);
                }
                vectorCount++;
                RadarFrame frame = vector.getFrame(time);
                dirtyRect.set(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
                if (frame != null && frame.draw(canvas, paint, chIdx, dirtyRect, screenTop, screenLeft, screenRight, screenBottom, rgn)) {
                    result++;
                }
                seenAny = true;
                // the screen is fully covered
                if (rgn.isEmpty()) {
                    break;
                }
            }
            if (!(vectorCount == 0 && seenAny) && result == 0) {
                this.hasError = true;
            }
        } catch (Throwable t) {
            Logger3.error("drawRadar", t);
            this.hasError = true;
        }
        if (canvas != null) {
            canvas.restore();
        }
        return result;
    }

    public final void drawRangeRing(GeoPoint point, Canvas canvas, float radiusKm, int color, int minPixels, int maxPixels, int textLevel, int textAlign) {
        if (!(radiusKm <= 0.0f)) {
            long lat = (int) (point.latitude * 1e6f);
            // about 111 km per degree
            Point outer = toScreenPoint((int) ((radiusKm / 111.0f + point.longitude) * 1e6f), lat, this.lastPoint, 0);
            this.lastPoint = outer;
            int outerX = outer.x;
            this.lastPoint = toScreenPoint((int) (point.longitude * 1e6f), lat, outer, 0);
            int pixelRadius = outerX - this.lastPoint.x;
            if (pixelRadius >= minPixels && pixelRadius <= maxPixels) {
                Paint paint = this.paint;
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                Point center = this.lastPoint;
                canvas.drawCircle(center.x, center.y, pixelRadius, paint);
                if (textLevel > 0) {
                    String label = Integer.toString((int) ((this.renderer.convertDistance((float) textLevel) + 0.5f)));
                    label = "  " + label + " " + MapWidgetSettings.getSpeedUnitName(this.renderer.dayStatus);
                    paint.setStyle(Paint.Style.FILL);
                    int dx = 0;
                    if (textAlign != 0) {
                        dx = (int) Math.hypot(pixelRadius, pixelRadius) / 2;
                    } else {
                        dx = pixelRadius;
                    }
                    int xPos = this.lastPoint.x + dx;
                    long yPos = dx * textAlign + this.lastPoint.y;
                    int textWidth = maxPixels;
                    this.textRenderer.drawTextWithBounds(canvas, paint, label, xPos, xPos + textWidth, yPos, 0, Paint.Align.LEFT);
                }
            }
        }
    }

    public final void drawScale(Canvas canvas, int screenWidth, int yPos) {
        MapWidgetSettings settings = this.renderer;
        if (!settings.isRadarButtonsEnabled()) {
            return;
        }
        float textSize = settings.scaleDimension(12);
        Paint paint = this.paint;
        paint.setTextSize(textSize);
        int xPos = screenWidth / 2;
        float scaleWidth = settings.scaleFloat(63.385826f);
        float padding = settings.scaleFloat(6.338583f);
        RadarBitmapTree renderer = this.textRenderer;
        int charWidth = renderer.measureTextWidth(paint, "X");
        int textHeight = renderer.measureTextHeight(paint, "Yy");
        float minPadding = textHeight / 4 + 1;
        if (padding > minPadding) {
            padding = minPadding;
        }
        float baseY = yPos;
        float boxHeight = textHeight + padding;
        int offY = (int) (boxHeight / 2.0f + baseY);
        int scalePadding = (int) scaleWidth / 2;
        Point scratch = this.scratchPoint;
        int xPos1 = screenToGeo(xPos - scalePadding, offY, scratch).x;
        Point rightPoint = screenToGeo(scalePadding + xPos, offY, scratch);
        int xPos2 = rightPoint.x;
        double lat = rightPoint.y / 1e6;
        double distance = MapWidgetSettings.distanceKm(xPos1 / 1e6, lat, xPos2 / 1e6, lat);
        if (!(distance < 0.0)) {
            int status = settings.dayStatus;
            if (status != 0 && status != 1) {
                if (status == 2) {
                    distance /= 1.609;
                } else if (status != 3) {
                    if (status == 4) {
                        distance = (int) distance;
                    } else {
                        distance = -1000.0;
                    }
                }
            }
        } else {
            distance = -1000.0;
        }
        String text = formatDistance(distance);
        int textWidth = renderer.measureTextWidth(paint, formatDistance(distance));
        float textWidthF = textWidth;
        int left = xPos - (int) (textWidthF + scaleWidth) / 2;
        paint.setColor(-1602191232);
        paint.setStyle(Paint.Style.FILL);
        int topY = (int) (baseY - boxHeight);
        int bottomY = topY + textHeight;
        float bottomF = bottomY;
        RectF scaleBounds = this.tempRectF;
        scaleBounds.set(left - charWidth, topY, left + scaleWidth + textWidthF + charWidth * 3, bottomF + padding);
        canvas.drawRoundRect(scaleBounds, padding, padding, paint);
        paint.setColor(-16777216);
        this.textRenderer.drawTextWithBounds(canvas, paint, text, left, screenWidth, bottomY, 0.0f, Paint.Align.LEFT);
        float barStartX = left + textWidth + charWidth;
        float barY = (int) (bottomF - padding);
        float barEndX = barStartX + scaleWidth;
        canvas.drawLine(barStartX, barY, barEndX, barY, paint);
        float tickTop = barY - padding;
        canvas.drawLine(barStartX, barY, barStartX, tickTop, paint);
        canvas.drawLine(barEndX, barY, barEndX, tickTop, paint);
    }

    public final CityDayItem findObjectAt(int canvasX, int canvasY) {
        if (this.frameSequence != null && this.renderer.isMapFlashEnabled(0, this.channelGroup)) {
            CityDayItem result = null;
            Iterator<CityDayItem> iter = this.frameSequence.iterator();
            while (iter.hasNext()) {
                CityDayItem item = iter.next();
                if (item.bounds.contains(canvasX, canvasY)) {
                    result = item;
                    break;
                }
            }
            return result;
        }
        return null;
    }

    public final CityDayItem findTapObjectAt(int canvasX, int canvasY) {
        if (this.renderer.getTapObjectsMode(0, this.channelGroup) == 0) {
            return null;
        }
        CityDayItem result = null;
        for (Object o : this.listeners) {
            CityDayItem observer = (CityDayItem) o;
            if (observer.bounds.contains(canvasX, canvasY)) {
                result = observer;
                break;
            }
        }
        return result;
    }

    public final Point screenToGeo(int screenX, int screenY, Point outPoint) {
        if (outPoint == null) {
            outPoint = new Point(0, 0);
        }
        Projection proj = this.getProjection();
        if (this.cachedViewport != null) {
            outPoint.y = (int) this.cachedViewport.screenYToLatitude(screenY);
            outPoint.x = (int) this.cachedViewport.screenXToLongitude(screenX);
        } else if (proj != null) {
            Point screenCoord = outPoint;
            screenCoord.x = screenX;
            screenCoord.y = screenY;
            LatLng latLng = proj.fromScreenLocation(screenCoord);
            outPoint.x = (int) (latLng.longitude * 1e6);
            outPoint.y = (int) (latLng.latitude * 1e6);
            return outPoint;
        } else if (this.dataSource2 != null) {
            outPoint.y = (int) this.dataSource2.screenYToLatitude(screenY);
            outPoint.x = (int) this.dataSource2.screenXToLongitude(screenX);
        }
        return outPoint;
    }
}
