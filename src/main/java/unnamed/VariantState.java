/*
 * Reads one variant element from XML: a layout id plus optional width and height bounds, which
 * matches then tests a size against. Every bound starts as NaN, meaning unbounded, and layoutId
 * starts at -1 for when no layout attribute is present.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;

public final class VariantState {

    public int layoutId;
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;

    public VariantState(Context context, XmlResourceParser parser) {
        minWidth = Float.NaN;
        minHeight = Float.NaN;
        maxWidth = Float.NaN;
        maxHeight = Float.NaN;
        layoutId = -1;

        // The attribute set comes from the parser's current element. The TypedArray is recycled
        // after the loop, so it must not be touched afterwards.
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableAttrs.Variant);
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            // Indexes refer to positions in StyleableAttrs.Variant: 0 is read as a resource id and
            // 1 to 4 as dimensions. Each read defaults to the field's current value, so an absent
            // value keeps NaN.
            if (attr == 0) {
                int layoutId1 = a.getResourceId(attr, layoutId);
                layoutId = layoutId1;
                String type = context.getResources().getResourceTypeName(layoutId1);
                String name = context.getResources().getResourceName(layoutId);
                if ("layout".equals(type)) {

                }
            } else if (attr == 1) {
                maxHeight = a.getDimension(attr, maxHeight);
            } else if (attr == 2) {
                minHeight = a.getDimension(attr, minHeight);
            } else if (attr == 3) {
                maxWidth = a.getDimension(attr, maxWidth);
            } else if (attr == 4) {
                minWidth = a.getDimension(attr, minWidth);
            } else {
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        a.recycle();
    }

    public final boolean matches(float width, float height) {
        // NaN bounds are skipped and the limits are inclusive. With only minWidth 100 set, a
        // 50x900 size fails and 150x10 passes.
        if ((!Float.isNaN(minWidth) && width < minWidth)
                || (!Float.isNaN(minHeight) && height < minHeight)) {
            return false;
        }
        if ((!Float.isNaN(maxWidth) && width > maxWidth)
                || (!Float.isNaN(maxHeight) && height > maxHeight)) {
            return false;
        }
        return true;
    }
}
