package unnamed;

import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

import com.Galrarel.Map.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class KmlFileRenderer {

    private static final String TAG = "KMLFile";

    public static KmlFileRenderer instance;

    // The fields hold different data depending on which constructor created the object.
    public Object mData;
    public Object mPattern;

    public int mColor;
    public int mState;
    public long mTime;

    public Object mParser;

    public static void render(final GoogleMap googleMap) {

        if (instance == null) return;

        final KmlFileRenderer kmlFileRenderer = instance;

        try {

            if (kmlFileRenderer.mParser == null) return;
            if (kmlFileRenderer.mPattern == null) return;
            if (googleMap == null) return;

            final long startTime =  System.currentTimeMillis();

            final StringBuilder sb = new StringBuilder();

            while (kmlFileRenderer.mState != XmlResourceParser.END_DOCUMENT) {

                if (kmlFileRenderer.mState == XmlResourceParser.START_DOCUMENT) {
                    sb.setLength(0);
                } else if (kmlFileRenderer.mState == XmlResourceParser.START_TAG) {
                    sb.setLength(0);
                } else if (kmlFileRenderer.mState == XmlResourceParser.END_TAG) {
                    String tag = ((XmlResourceParser) kmlFileRenderer.mParser).getName();

                    if ((tag != null) && (tag.compareTo("coordinates") == 0)) {
                        if (sb.length() > 0) instance.addCoordinates(sb.toString(), googleMap, (ArrayList) kmlFileRenderer.mPattern, kmlFileRenderer.mColor);
                        sb.setLength(0);
                        kmlFileRenderer.mState = ((XmlResourceParser) kmlFileRenderer.mParser).next();
                        final long offset = System.currentTimeMillis() - startTime;
                        if (offset > 20) return; //execute not more 20 ms
                        continue;
                    }
                    sb.setLength(0);
                } else if (kmlFileRenderer.mState == XmlResourceParser.TEXT) {
                    String text = ((XmlResourceParser) kmlFileRenderer.mParser).getText();
                    if (text != null) {
                        sb.append(text);
                    }
                }
                kmlFileRenderer.mState = ((XmlResourceParser) kmlFileRenderer.mParser).next();
            }
            kmlFileRenderer.mParser = null;

            // border segment along the 141st meridian (Alaska / Canada)
            try {
                PolylineOptions options = new PolylineOptions();
                options.add(new LatLng(69.632062, -141.019801));
                options.add(new LatLng(60.300639, -141.044217));
                instance.addPolyline(options, googleMap, (ArrayList) kmlFileRenderer.mPattern, kmlFileRenderer.mColor);
            } catch (Throwable e) {
                Logger4.error(TAG, "KMLFile addPoligon A", e);
            }
            kmlFileRenderer.mPattern = null;

            final long endTime =  System.currentTimeMillis();
            Logger4.info(TAG, "KMLFile render end" + String.valueOf(((ArrayList) instance.mData).size()) + " duration create=" + String.valueOf(endTime - kmlFileRenderer.mTime));
            instance.setColor(kmlFileRenderer.mColor, false);
        } catch (Throwable e) {
            Logger4.error(TAG, "KMLFile render", e);
            kmlFileRenderer.mParser = null;
        }
    }

    public void addCoordinates(String s, GoogleMap googleMap, ArrayList pattern, int color) {
        try {
            if (googleMap == null) return;
            if (s.length() <= 0) return;
            final ArrayList<Float> res = ColorUtils.parseFloatList(s);
            if (res == null) return;
            int count = res.size();
            if ((count % 2) == 1) return;
            if (count < 2) return;

            // values come as longitude, latitude pairs; the first pair is skipped
            PolylineOptions options = new PolylineOptions();
            for (int i = 2; i < (count - 1); i += 2) {
                Float latitude = res.get(i + 1);
                Float longitude = res.get(i);
                if ((latitude < -90) || (latitude > 90)) continue;
                if ((longitude < -360) || (longitude > 360)) continue;
                options.add(new LatLng(latitude, longitude));
            }

            addPolyline(options, googleMap, pattern, color);
        } catch (Throwable e) {
            Logger4.error(TAG, "KMLFile addPoligon A", e);
        }
    }

    public boolean addPolyline(PolylineOptions options, GoogleMap googleMap, List<PatternItem> pattern, int color) {
        if (googleMap == null) return false;
        try {
            options.width(1);
            if (pattern != null) options.pattern(pattern);
            options.color(color);
            Polyline line = googleMap.addPolyline(options);
            ((ArrayList) mData).add(line);
            return true;
        } catch (Throwable e) {
            Logger4.error(TAG, "KMLFile addPoligon B", e);
            return false;
        }
    }

    public PointerEventBundle convertMotionEvent(MotionEvent event, AndroidComposeView view) {
        ArrayList pointers = (ArrayList) mPattern;
        SparseLongArray pointerIds = (SparseLongArray) mData;
        SparseBooleanArray hoverPointers = (SparseBooleanArray) mParser;
        int action = event.getActionMasked();
        // ACTION_CANCEL and ACTION_OUTSIDE drop all tracked pointers
        if (action != 3 && action != 4) {
            if (event.getPointerCount() == 1) {
                int toolType = event.getToolType(0);
                int source = event.getSource();
                if (toolType != mColor || source != mState) {
                    mColor = toolType;
                    mState = source;
                    hoverPointers.clear();
                    pointerIds.clear();
                }
            }
            int downAction = event.getActionMasked();
            if (downAction != 0 && downAction != 5) {
                if (downAction == 9) {
                    int pointerId = event.getPointerId(0);
                    if (pointerIds.indexOfKey(pointerId) < 0) {
                        pointerIds.put(pointerId, mTime++);
                    }
                }
            } else {
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                if (pointerIds.indexOfKey(pointerId) < 0) {
                    pointerIds.put(pointerId, mTime++);
                    if (event.getToolType(actionIndex) == 3) {
                        hoverPointers.put(pointerId, true);
                    }
                }
            }
            int hover;
            if (action != 9 && action != 7 && action != 10) {
                hover = 0;
            } else {
                hover = 1;
            }
            int scroll;
            if (action == 8) {
                scroll = 1;
            } else {
                scroll = 0;
            }
            if (hover != 0) {
                hoverPointers.put(event.getPointerId(event.getActionIndex()), true);
            }
            int upIndex;
            if (action != 1) {
                if (action != 6) {
                    upIndex = -1;
                } else {
                    upIndex = event.getActionIndex();
                }
            } else {
                upIndex = 0;
            }
            pointers.clear();
            int pointerCount = event.getPointerCount();
            for (int index = 0; index < pointerCount; index++) {
                boolean down = hover == 0 && index != upIndex && (scroll == 0 || event.getButtonState() != 0);
                int pointerId = event.getPointerId(index);
                int keyIndex = pointerIds.indexOfKey(pointerId);
                long id;
                if (keyIndex >= 0) {
                    id = pointerIds.valueAt(keyIndex);
                } else {
                    id = mTime;
                    mTime = id + 1L;
                    pointerIds.put(pointerId, id);
                }
                float pressure = event.getPressure(index);
                float x = event.getX(index);
                float y = event.getY(index);
                // positions are packed as two float bit patterns, x in the high half
                long xBits = Float.floatToRawIntBits(x);
                long position = Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
                float positionX = Float.intBitsToFloat((int) (position >> 32));
                float positionY = Float.intBitsToFloat((int) (position & 0xffffffffL));
                long originalPosition = (long) Float.floatToRawIntBits(positionX) << 32
                        | Float.floatToRawIntBits(positionY) & 0xffffffffL;
                long rawPosition;
                if (index == 0) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    long rawXBits = Float.floatToRawIntBits(rawX);
                    rawPosition = Float.floatToRawIntBits(rawY) & 0xffffffffL | rawXBits << 32;
                    position = view.screenToLocal(rawPosition);
                } else if (Build.VERSION.SDK_INT >= 29) {
                    float rawX = event.getRawX(index);
                    float rawY = event.getRawY(index);
                    long rawXBits = Float.floatToRawIntBits(rawX);
                    rawPosition = Float.floatToRawIntBits(rawY) & 0xffffffffL | rawXBits << 32;
                    position = view.screenToLocal(rawPosition);
                } else {
                    rawPosition = view.localToScreen(position);
                }
                int toolType = event.getToolType(index);
                int pointerType;
                if (toolType != 0) {
                    if (toolType == 1) {
                        pointerType = 1;
                    } else if (toolType == 2) {
                        pointerType = 3;
                    } else if (toolType == 3) {
                        pointerType = 2;
                    } else if (toolType == 4) {
                        pointerType = 4;
                    } else {
                        pointerType = 0;
                    }
                } else {
                    pointerType = 0;
                }
                int historySize = event.getHistorySize();
                ArrayList history = new ArrayList<>(historySize);
                int historyCount = event.getHistorySize();
                for (int pos = 0; pos < historyCount; pos++) {
                    float historicalX = event.getHistoricalX(index, pos);
                    float historicalY = event.getHistoricalY(index, pos);
                    // skip samples whose coordinates are not finite
                    if ((Float.floatToRawIntBits(historicalX) & 0x7fffffff) < 2139095040
                            && (Float.floatToRawIntBits(historicalY) & 0x7fffffff) < 2139095040) {
                        long historicalPosition = (long) Float.floatToRawIntBits(historicalX) << 32
                                | Float.floatToRawIntBits(historicalY) & 0xffffffffL;
                        long historicalEventTime = event.getHistoricalEventTime(pos);
                        history.add(new HistorySample(historicalEventTime, historicalPosition, historicalPosition));
                    }
                }
                long scrollDelta;
                if (event.getActionMasked() == 8) {
                    float scrollX = event.getAxisValue(10);
                    float scrollY = -event.getAxisValue(9) + 0.0F;
                    scrollDelta = (long) Float.floatToRawIntBits(scrollX) << 32 | Float.floatToRawIntBits(scrollY) & 0xffffffffL;
                } else {
                    scrollDelta = 0L;
                }
                boolean isHoverPointer = hoverPointers.get(event.getPointerId(index), false);
                long eventTime = event.getEventTime();
                pointers.add(new PointerSnapshot(id, eventTime, rawPosition, position, down, pressure, pointerType, isHoverPointer, history, scrollDelta, originalPosition));
            }
            int upAction = event.getActionMasked();
            if (upAction == 1 || upAction == 6) {
                int pointerId = event.getPointerId(event.getActionIndex());
                if (!hoverPointers.get(pointerId, false)) {
                    pointerIds.delete(pointerId);
                    hoverPointers.delete(pointerId);
                }
            }
            // forget pointers that are no longer part of the event
            if (pointerIds.size() > event.getPointerCount()) {
                int keyIndex = pointerIds.size() - 1;
                while (-1 < keyIndex) {
                    int key = pointerIds.keyAt(keyIndex);
                    int currentCount = event.getPointerCount();
                    int pointerIndex = 0;
                    while (true) {
                        if (pointerIndex < currentCount) {
                            if (event.getPointerId(pointerIndex) != key) {
                                pointerIndex++;
                                continue;
                            }
                        } else {
                            pointerIds.removeAt(keyIndex);
                            hoverPointers.delete(key);
                        }
                        keyIndex--;
                        break;
                    }
                }
            }
            event.getEventTime();
            return new PointerEventBundle(6, pointers, event);
        }
        pointerIds.clear();
        hoverPointers.clear();
        return null;
    }

    public String getCachedText(long time) {
        KmlFileRenderer next = (KmlFileRenderer) mParser;
        if (next != null && time >= next.mTime) {
            return next.getCachedText(time);
        }
        if ((String) mPattern == null) {
            mPattern = ((PeriodLookup) mData).textAt(mTime);
        }
        return (String) mPattern;
    }

    public int getFirstValue(long time) {
        KmlFileRenderer next = (KmlFileRenderer) mParser;
        if (next != null && time >= next.mTime) {
            return next.getFirstValue(time);
        }
        if (mColor == Integer.MIN_VALUE) {
            mColor = ((PeriodLookup) mData).firstValueAt(mTime);
        }
        return mColor;
    }

    public int getSecondValue(long time) {
        KmlFileRenderer next = (KmlFileRenderer) mParser;
        if (next != null && time >= next.mTime) {
            return next.getSecondValue(time);
        }
        if (mState == Integer.MIN_VALUE) {
            mState = ((PeriodLookup) mData).secondValueAt(mTime);
        }
        return mState;
    }

    public KmlFileRenderer(int rgb, HostActivity context) {
        mData = new ArrayList<Polyline>();
        mTime = 0L;
        mColor = Color.WHITE;
        mState = 0;
        mParser = null;
        mPattern = null;
        try {
            final long startTime = mTime = System.currentTimeMillis();
            mColor = rgb;
            DisplayMetrics metrics = context == null ? null : context.getResources().getDisplayMetrics();
            int patternLen = metrics == null ? 3 : (int) (3 * metrics.density);
            if (patternLen < 1) patternLen = 1;
            mPattern = new ArrayList<PatternItem>();
            ((ArrayList) mPattern).add(new Dash(patternLen));
            ((ArrayList) mPattern).add(new Gap(patternLen < 1 ? 1 : patternLen));
            mParser = context == null ? null : context.getResources().getXml(R.xml.us_states_fast);
            mState = mParser == null ? 0 : ((XmlResourceParser) mParser).getEventType();
            final long endTime =  System.currentTimeMillis();
            Logger4.info(TAG, "KMLFile duration=" + String.valueOf(endTime - startTime));
         } catch (Throwable e) {
            Logger4.error(TAG, "KMLFile", e);
         }
    }

    public void setColor(int color, boolean force) {

            if ((mColor == color) && (force)) return;

            if (mParser != null) {
                Logger4.info(TAG, "KMLFile setColor no: mParser != null");
                return;
            }
            mColor = color;
            try {
                final long startTime =  System.currentTimeMillis();

                for (Object cir : (ArrayList) mData) {
                    Polyline circle = (Polyline) cir;
                    if (mColor == Color.TRANSPARENT) {
                        circle.setVisible(false);
                    } else {
                        circle.setColor(mColor);
                        circle.setVisible(true);
                    }
                }

                final long endTime =  System.currentTimeMillis();
                Logger4.info(TAG, "KMLFile setColor to:" + Integer.toHexString(mColor) + " size=" + String.valueOf(((ArrayList) instance.mData).size()) + " duration =" + String.valueOf(endTime - startTime));
            } catch (Throwable e) {
                Logger4.error(TAG, "KMLFile setColor", e);
            }
    }

    public KmlFileRenderer() {
        mData = new SparseLongArray();
        mParser = new SparseBooleanArray();
        mPattern = new ArrayList<>();
        mColor = -1;
        mState = -1;
    }

    public KmlFileRenderer(PeriodProvider source, long start) {
        mColor = Integer.MIN_VALUE;
        mState = Integer.MIN_VALUE;
        mTime = start;
        mData = source;
    }

}
