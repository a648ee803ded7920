/*
 * Holds the settings of one keyed motion element, filled from XML attributes styled through
 * Styleable.z on top of fixed defaults. Two static tables map curveType to a percent anchor point
 * and easingType to an offset direction, and the constructor and mirror copy the selected rows
 * into percentX/percentY and offsetX/offsetY. mirror rewrites rows of those shared tables, so it
 * changes later lookups for every instance, not just the one it is called on. getStartRect and
 * getEndRect report the bounds of the views named by targetId and endTargetId inside a given
 * parent.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class KeyAttributeParser {
    /**
     * Offset directions indexed by easingType; mirror reassigns rows 4 and 5, while rows 0 to 3
     * never change.
     */
    public static final float[][] CONTROL_POINTS_OFFSET = {new float[]{0.0f, -1.0f}, new float[]{0.0f, 1.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}};
    /**
     * Anchor points indexed by curveType, valid indices 0 to 6; mirror reassigns rows 5 and 6,
     * while rows 0 to 4 never change.
     */
    public static final float[][] CONTROL_POINTS_PERCENT = {new float[]{0.5f, 0.0f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}, new float[]{0.5f, 1.0f}, new float[]{0.5f, 0.5f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}};
    public float alpha;
    public int curveType;
    public int easingType;
    public float elevation;
    public int endTargetId;
    public float endScale;
    public boolean isCurveFit;
    public boolean isPathRelative;
    public boolean isVisible;
    public int keyType;
    public final MotionLayout motionLayout;
    public float offsetX;
    public float offsetY;
    public int pathMotionArc;
    public float percentX;
    public float percentY;
    public float positionX;
    public float positionY;
    public float rotationX;
    public float rotationY;
    public float startScale;
    public int startTargetId;
    public final float[] tempPoint;
    public final int[] tempInts;
    public int targetId;
    public float translationX;
    public float translationY;
    public int transitionOrder;
    public int transitionType;
    public int visibility;

    public KeyAttributeParser(Context context, MotionLayout motionLayout2, XmlResourceParser xmlResourceParser) {
        this.curveType = 0;
        this.easingType = 0;
        this.transitionType = 0;
        this.startTargetId = -1;
        this.endTargetId = -1;
        this.targetId = -1;
        this.percentY = 0.5f;
        this.percentX = 0.5f;
        this.pathMotionArc = -1;
        this.isPathRelative = false;
        this.offsetX = 0.0f;
        this.offsetY = 1.0f;
        this.isCurveFit = false;
        this.tempPoint = new float[2];
        this.tempInts = new int[2];
        this.startScale = 4.0f;
        this.endScale = 1.2f;
        this.isVisible = true;
        this.alpha = 1.0f;
        this.visibility = 0;
        this.elevation = 10.0f;
        this.translationX = 10.0f;
        this.translationY = 1.0f;
        this.rotationX = Float.NaN;
        this.rotationY = Float.NaN;
        this.transitionOrder = 0;
        this.keyType = 0;
        this.motionLayout = motionLayout2;
        // Each attribute present in the set is visited once by its index; absent attributes keep
        // the defaults assigned above.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), Styleable.z);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 16) {
                this.startTargetId = obtainStyledAttributes.getResourceId(index, this.startTargetId);
            } else if (index == 17) {
                // The value indexes CONTROL_POINTS_PERCENT directly, so it must lie in 0 to 6;
                // anything else throws ArrayIndexOutOfBoundsException.
                int i2 = obtainStyledAttributes.getInt(index, this.curveType);
                this.curveType = i2;
                float[] fArr = CONTROL_POINTS_PERCENT[i2];
                this.percentX = fArr[0];
                this.percentY = fArr[1];
            } else if (index == 1) {
                int i3 = obtainStyledAttributes.getInt(index, this.easingType);
                this.easingType = i3;
                // Example: 3 selects offset row {1, 0}, while 6 or more falls outside the table
                // and takes the rotation branch.
                if (i3 < 6) {
                    float[] fArr2 = CONTROL_POINTS_OFFSET[i3];
                    this.offsetX = fArr2[0];
                    this.offsetY = fArr2[1];
                } else {
                    // Values past the offset table mean rotation, marked by NaN offsets.
                    this.offsetY = Float.NaN;
                    this.offsetX = Float.NaN;
                    this.isPathRelative = true;
                }
            } else if (index == 6) {
                this.startScale = obtainStyledAttributes.getFloat(index, this.startScale);
            } else if (index == 5) {
                this.endScale = obtainStyledAttributes.getFloat(index, this.endScale);
            } else if (index == 7) {
                this.isVisible = obtainStyledAttributes.getBoolean(index, this.isVisible);
            } else if (index == 2) {
                this.alpha = obtainStyledAttributes.getFloat(index, this.alpha);
            } else if (index == 3) {
                this.elevation = obtainStyledAttributes.getFloat(index, this.elevation);
            } else if (index == 18) {
                this.endTargetId = obtainStyledAttributes.getResourceId(index, this.endTargetId);
            } else if (index == 9) {
                this.transitionType = obtainStyledAttributes.getInt(index, this.transitionType);
            } else if (index == 8) {
                this.visibility = obtainStyledAttributes.getInteger(index, 0);
            } else if (index == 4) {
                // This is the id getStartRect looks up; startTargetId is not used by either
                // rectangle method.
                this.targetId = obtainStyledAttributes.getResourceId(index, 0);
            } else if (index == 10) {
                this.pathMotionArc = obtainStyledAttributes.getResourceId(index, this.pathMotionArc);
            } else if (index == 12) {
                this.translationX = obtainStyledAttributes.getFloat(index, this.translationX);
            } else if (index == 13) {
                this.translationY = obtainStyledAttributes.getFloat(index, this.translationY);
            } else if (index == 14) {
                this.rotationX = obtainStyledAttributes.getFloat(index, this.rotationX);
            } else if (index == 15) {
                this.rotationY = obtainStyledAttributes.getFloat(index, this.rotationY);
            } else if (index == 11) {
                this.transitionOrder = obtainStyledAttributes.getInt(index, this.transitionOrder);
            } else if (index == 0) {
                this.keyType = obtainStyledAttributes.getInt(index, this.keyType);
            }
        }
        // The TypedArray is recycled once all indices are read and must not be touched afterwards.
        obtainStyledAttributes.recycle();
    }

    public final RectF getEndRect(ViewGroup viewGroup, RectF rectF) {
        int i = this.endTargetId;
        // Returns null when no end id is set or the parent has no such view; otherwise fills the
        // caller's rectangle with the view's left, top, right and bottom and returns that same
        // object.
        if (i != -1) {
            View findViewById = viewGroup.findViewById(i);
            if (findViewById == null) {
                return null;
            }
            rectF.set((float) findViewById.getLeft(), (float) findViewById.getTop(), (float) findViewById.getRight(), (float) findViewById.getBottom());
            return rectF;
        }
        return null;
    }

    public final RectF getStartRect(ViewGroup viewGroup, RectF rectF) {
        int i = this.targetId;
        // Same lookup as getEndRect but keyed by targetId.
        if (i != -1) {
            View findViewById = viewGroup.findViewById(i);
            if (findViewById == null) {
                return null;
            }
            rectF.set((float) findViewById.getLeft(), (float) findViewById.getTop(), (float) findViewById.getRight(), (float) findViewById.getBottom());
            return rectF;
        }
        return null;
    }

    public final void mirror(boolean z) {
        float[][] fArr = CONTROL_POINTS_PERCENT;
        float[][] fArr2 = CONTROL_POINTS_OFFSET;
        // true aliases offset rows 4/5 to rows 3/2 and percent rows 5/6 to rows 2/1, giving {1,
        // 0}, {-1, 0}, {1.0, 0.5} and {0.0, 0.5}; false aliases them back to the values the tables
        // declare.
        if (z) {
            // Rows are shared by reference afterwards, so writing into one row array would also
            // change its alias.
            fArr2[4] = fArr2[3];
            fArr2[5] = fArr2[2];
            fArr[5] = fArr[2];
            fArr[6] = fArr[1];
        } else {
            fArr2[4] = fArr2[2];
            fArr2[5] = fArr2[3];
            fArr[5] = fArr[1];
            fArr[6] = fArr[2];
        }
        // Only this instance's fields are refreshed from the rewritten tables; other instances
        // keep their copied values until they call mirror themselves.
        int i = this.curveType;
        float[] fArr3 = fArr[i];
        this.percentX = fArr3[0];
        this.percentY = fArr3[1];
        int i2 = this.easingType;
        // A rotation setting, easingType 6 or more, keeps its NaN offsets.
        if (i2 < 6) {
            float[] fArr4 = fArr2[i2];
            this.offsetX = fArr4[0];
            this.offsetY = fArr4[1];
        }
    }

    public final String toString() {
        // NaN offsets mark the rotation case chosen by an easingType past the offset table.
        if (Float.isNaN(this.offsetX)) {
            return "rotation";
        }
        return this.offsetX + " , " + this.offsetY;
    }
}
