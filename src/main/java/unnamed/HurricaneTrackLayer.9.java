package unnamed;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;

public final class HurricaneTrackLayer {
    public long timestamp = 0L;
    public GoogleMap map = null;
    public IconRenderer dragState = null;
    public final Point cursorPoint = new Point();
    public final StringBuilder labelBuilder = new StringBuilder();
    public final StringBuilder lineBuilder = new StringBuilder();
    public final StringBuilder detailBuilder = new StringBuilder();
    public final RectF tmpRectF = new RectF();
    public final RectF clipF = new RectF();
    public final Point scratchPoint = new Point();
    public Point anchorOrigin;
    public ArrayList frameList;
    public MapWidgetSettings renderer;
    public long loadTime;
    public long drawTime;
    public long tapTime;
    public final Rect boundsRect;
    public ArrayList overlayList;
    public AlertItem hoverShape;

    public final boolean findHitMarkers(ArrayList out, int screenX, int screenY) {
        ArrayList frames = this.frameList;
        this.hoverShape = null;
        if (frames == null) return false;
        if (out != null) out.clear();
        MapWidgetSettings s = this.renderer;
        boolean includeRadar = s.isRadarAlertNewEnabled();
        boolean includeHurricane = s.isHurricaneAlertEnabled();
        int count = frames.size();
        Point geoPoint = null;
        boolean anyHit = false;
        shapes:
        for (int i = 0; i < count; i++) {
            AlertItem shape = (AlertItem) frames.get(i);
            if (shape == null) continue;

            ArrayList track = shape.polygonRings;
            boolean inBounds;
            if ((!includeRadar || shape.isHurricane())
                    && (!includeHurricane || !shape.isHurricane())) {
                inBounds = false;
            } else {
                Rect bbox = shape.bounds;
                if (bbox.left != bbox.right && bbox.contains(screenX, screenY)) {
                    inBounds = true;
                } else {
                    ArrayList subPolys = shape.extraBounds;
                    if (subPolys != null) {
                        int subCount = subPolys.size();
                        boolean subHit = false;
                        for (int j = 0; j < subCount && !subHit; j++) {
                            Rect candidate = (Rect) subPolys.get(j);
                            subHit = candidate.contains(screenX, screenY);
                        }
                        inBounds = subHit;
                    } else {
                        inBounds = false;
                    }
                }
            }

            boolean hit;
            if (inBounds) {
                if (geoPoint == null) {
                    geoPoint = this.screenToGeo(screenX, screenY, null);
                }
                float lat = geoPoint.x / 1E06F;
                float lng = geoPoint.y / 1E06F;
                float prevLat;
                ArrayList ring;
                if (lat == shape.cachedHitX && lng == shape.cachedHitY) {
                    hit = shape.cachedHit;
                } else {
                    hit = false;
                    // Even-odd ray cast against each ring; the result is cached on the shape
                    for (int ringIndex = 0; ringIndex < track.size() && !hit; ringIndex++) {
                        if (ringIndex < 0 || ringIndex >= track.size()) {
                            ring = null;
                        } else {
                            ring = (ArrayList) track.get(ringIndex);
                        }
                        if (ring == null) break;
                        int verts = ring.size();
                        if (verts >= 6) {
                            boolean inside = false;
                            int vertCount = verts - 1;
                            float predLng = ((Float) ring.get(vertCount)).floatValue();
                            prevLat = ((Float) ring.get(vertCount - 1)).floatValue();
                            for (int vi = 0; vi < vertCount; vi += 2) {
                                float nextLng = ((Float) ring.get(vi + 1)).floatValue();
                                float nextLat = ((Float) ring.get(vi)).floatValue();
                                if (((nextLat <= lng && lng < prevLat) || (prevLat <= lng && lng < nextLat))
                                        && lat < (lng - nextLat) * (predLng - nextLng) / (prevLat - nextLat) + nextLng) {
                                    inside = !inside;
                                }
                                predLng = nextLng;
                                prevLat = nextLat;
                            }
                            hit = inside;
                        }
                    }
                    shape.cachedHitX = lat;
                    shape.cachedHitY = lng;
                    shape.cachedHit = hit;
                }
            } else {
                hit = false;
            }

            if (hit) {
                if (out != null) {
                    String label = shape.getLabel(s);
                    if (label != null && label.length() > 0) {
                        for (int q = 0; q < out.size(); q++) {
                            AlertItem cand = (AlertItem) out.get(q);
                            String cl = cand.getLabel(s);
                            if (cl != null && cl.compareTo(label) == 0) {
                                int dCur = shape.distanceTo(screenX, screenY);
                                int dCand = cand.distanceTo(screenX, screenY);
                                if (dCur < dCand) {
                                    cand.highlightUntil = 0;
                                    shape.highlightUntil = System.currentTimeMillis() + 3000;
                                    cand.selectedFrame = null;
                                    out.set(q, shape);
                                }
                                // A shape with the same label is already listed
                                continue shapes;
                            }
                        }
                    }
                    out.add(shape);
                }
                anyHit = true;
                shape.highlightUntil = System.currentTimeMillis() + 3000;
            } else {
                shape.highlightUntil = 0;
            }

            if (includeHurricane && shape.isHurricane()) {
                shape.selectedFrame = null;
                ArrayList frameList = shape.frames;
                if (frameList != null) {
                    int fc = frameList.size();
                    for (int fi = 0; fi < fc; fi++) {
                        FrameItem fr = (FrameItem) frameList.get(fi);
                        int fs = fr.radius;
                        if (fs > 0
                                && fr.centerX - fs * 2 < screenX && fs * 2 + fr.centerX > screenX
                                && fr.centerY - fs * 2 < screenY && fs * 2 + fr.centerY > screenY) {
                            anyHit = true;
                            shape.selectedFrame = fr;
                            this.hoverShape = shape;
                            if (out != null && out.isEmpty()) {
                                out.add(shape);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return anyHit;
    }

    public final Point getLastPoint() {
        return this.anchorOrigin;
    }
}
