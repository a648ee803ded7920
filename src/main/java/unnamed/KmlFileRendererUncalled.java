/*
 * Holds two separate pieces of logic that share six untyped fields. Built with no arguments, the
 * fields hold pointer-tracking state, and convertMotionEvent turns an Android MotionEvent into
 * PointerSnapshot records with stable ids, positions, history and scroll deltas, wrapped in a
 * PointerEventBundle. Built with a PeriodProvider and a start time, the fields hold lazily cached
 * values. The three getters pass the request on to a following KmlFileRenderer once the time
 * reaches that renderer's start, and otherwise compute their own value once and cache it.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;
import androidx.compose.ui.platform.AndroidComposeView;

import java.util.ArrayList;

// Members of KmlFileRenderer from a third-party class of the same obfuscated name (Compose pointer input, cached time-zone periods); nothing calls them.
public final class KmlFileRendererUncalled {

    /**
     * Pointer mode: a SparseLongArray from platform pointer id to stable id. Period mode: the
     * source the cached values are read from.
     */
    public Object mData;
    /**
     * Pointer mode: the list of snapshots rebuilt on each call. Period mode: the cached text, null
     * until first read.
     */
    public Object mPattern;
    /**
     * Pointer mode: the tool type of the last single-pointer event. Period mode: the cached first
     * value, with Integer.MIN_VALUE meaning not yet read.
     */
    public int mColor;
    /**
     * Pointer mode: the input source of the last single-pointer event. Period mode: the cached
     * second value, with Integer.MIN_VALUE meaning not yet read.
     */
    public int mState;
    /**
     * Pointer mode: the counter that hands out stable ids. Period mode: the start time of this
     * period.
     */
    public long mTime;
    /**
     * Pointer mode: a SparseBooleanArray of pointer ids flagged as hovering. Period mode: the
     * following period, if any.
     */
    public Object mParser;

    /**
     * Uses the MotionEvent action codes 0 down, 1 up, 3 cancel, 4 outside, 5 pointer down, 6
     * pointer up, 7 hover move, 8 scroll, 9 hover enter and 10 hover exit. It returns null after
     * dropping all state on cancel or outside.
     */
    public PointerEventBundle convertMotionEvent(MotionEvent event, AndroidComposeView view) {
        ArrayList pointers = (ArrayList) mPattern;
        SparseLongArray pointerIds = (SparseLongArray) mData;
        SparseBooleanArray hoverPointers = (SparseBooleanArray) mParser;
        int action = event.getActionMasked();
        // ACTION_CANCEL and ACTION_OUTSIDE drop all tracked pointers
        if (action != 3 && action != 4) {
            // When a single-pointer event comes from a new tool type or source, both maps are
            // cleared, so ids from one device do not carry over to the next.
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
            // A hover enter registers pointer 0 without a hover flag, because the hover branch
            // below sets that flag.
            if (downAction != 0 && downAction != 5) {
                if (downAction == 9) {
                    int pointerId = event.getPointerId(0);
                    if (pointerIds.indexOfKey(pointerId) < 0) {
                        pointerIds.put(pointerId, mTime++);
                    }
                }
            } else {
                // A newly pressed pointer takes the next counter value. A mouse (tool type 3) is
                // flagged as hovering, so its id outlives the later up event.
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
            // This is the index of the pointer being lifted: 0 on up, the action index on pointer
            // up, and -1 (no pointer) otherwise.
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
                // A pointer counts as down unless the event is a hover, the pointer is the one
                // being lifted, or the event is a scroll with no button held.
                boolean down = hover == 0 && index != upIndex && (scroll == 0 || event.getButtonState() != 0);
                int pointerId = event.getPointerId(index);
                int keyIndex = pointerIds.indexOfKey(pointerId);
                long id;
                // A pointer not registered earlier gets an id here. For example, with mTime at 5
                // it gets id 5 and mTime becomes 6.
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
                // For example, x = 1.0f puts 0x3F800000 in the upper 32 bits, and y's bits fill
                // the lower 32 without sign extension.
                long position = Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
                float positionX = Float.intBitsToFloat((int) (position >> 32));
                float positionY = Float.intBitsToFloat((int) (position & 0xffffffffL));
                // This value is rebuilt from the unpacked halves, so it keeps the local position
                // from before any screen round trip.
                long originalPosition = (long) Float.floatToRawIntBits(positionX) << 32
                        | Float.floatToRawIntBits(positionY) & 0xffffffffL;
                long rawPosition;
                // Pointer 0 and, from API 29, every pointer take their raw screen position from
                // the event and map it back to local. On older APIs, other pointers get a screen
                // position derived from the local one.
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
                // Maps tool types to pointer types: finger 1 to 1, stylus 2 to 3, mouse 3 to 2,
                // eraser 4 to 4, and anything else to 0.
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
                        // Each sample stores the same packed position in both position slots.
                        history.add(new HistorySample(historicalEventTime, historicalPosition, historicalPosition));
                    }
                }
                long scrollDelta;
                // X comes from AXIS_HSCROLL (10) and y from the negated AXIS_VSCROLL (9). Adding
                // 0.0F turns -0.0 into +0.0, so a zero delta packs as all-zero bits.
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
            // Lifting a pointer frees its id unless it is flagged as hovering.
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

    /**
     * A null result from textAt is not cached, so it is looked up again on the next call.
     */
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

    /**
     * If firstValueAt returns Integer.MIN_VALUE itself, the value is looked up again on every
     * call.
     */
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


    /**
     * Starting the tool type and source at -1, which no event reports, makes the first
     * single-pointer event reset tracking.
     */
    public KmlFileRendererUncalled() {
        mData = new SparseLongArray();
        mParser = new SparseBooleanArray();
        mPattern = new ArrayList<>();
        mColor = -1;
        mState = -1;
    }

    /**
     * The following period stays null here, so until it is set every getter answers from this
     * period's own cache.
     */
    public KmlFileRendererUncalled(PeriodProvider source, long start) {
        mColor = Integer.MIN_VALUE;
        mState = Integer.MIN_VALUE;
        mTime = start;
        mData = source;
    }
}
