package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

// The parts of this holder the app calls: the 24-hour flag read once (instanceCounter: 1 24 h, -1 12 h, 0 not read),
// a holder of an object (delegate, e.g. the about dialog's) and the widget views' text measure (20).
public class TypedWrapper {

    public final int type;
    public Object delegate;

    public static int instanceCounter;

    public TypedWrapper(Object obj, int type) {
        this.type = type;
        delegate = obj;
    }

    public TypedWrapper(int type) {
        this.type = type;
    }

    public TypedWrapper(int initCapacity, boolean hasClass) {
        this.type = initCapacity;
    }

    // height of the text drawn with the paint (type 20: the widget views' text measure)
    public int getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
