/*
 * Abstract base for layout attributes that holds a bitmask of flags and a fixed type; subclasses
 * supply measuring, positioning, rectangle transforms and size queries. When the type is 0,
 * toString shows the flags as four characters.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public abstract class LayoutAttribute {

    public int flags;
    public final int type;

    /**
     * Defaults to type 1 with no flags set.
     */
    public LayoutAttribute() {
        this.type = 1;
    }

    public LayoutAttribute(int flags, int type) {
        this.type = type;
        this.flags = flags;
    }

    /**
     * Gives the top eight bits as 0 to 255; 0x41424344 gives 0x41.
     */
    public static int getHighByte(int value) {
        return value >> 24 & 255;
    }

    // renders the four bytes of the value as characters, high byte first
    public static String fourCcToString(int value) {
        // Example: 0x41424344 yields "ABCD".
        String s = "";
        s = s + (char) (value >> 24 & 255);
        s = s + (char) (value >> 16 & 255);
        s = s + (char) (value >> 8 & 255);
        return s + (char) (value & 255);
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    /**
     * True only when every bit of flag is set, so a flag of 0 always gives true.
     */
    public boolean hasFlag(int flag) {

        return (flags & flag) == flag;
    }

    public abstract void measureView(View v, int widthMeasureSpec, int heightMeasureSpec);

    public abstract void positionView(View v, Rect frame, float availableWidth, float availableHeight);

    public abstract void transform(RectF source, RectF local, RectF out);

    public abstract void applyTransform(RectF result, RectF local, RectF out);

    public abstract RectF interpolate(float progress, float startX, float startY, float endX);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getMinSize();

    public abstract int getMaxSize();

    public abstract int getPadding();

    @Override
    public String toString() {
        switch (this.type) {
            case 0:
                return fourCcToString(this.flags);
        }

        return super.toString();
    }
}
