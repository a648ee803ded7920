/*
 * Reads the item children of an XML element, in document order, into parallel arrays of state sets
 * and values. Each item's first styled attribute becomes a SizeSpec, holding either a pixel size
 * or a fraction. Its other attributes become a state set, with positive ids for true and negative
 * ids for false. stateSets and stateValues grow together, and size counts their filled slots.
 * defaultState ends up as the last item with no states, or as the first item if no item has an
 * empty set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import com.Galrarel.Map.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListParser {
    public int size;
    public SdkAuthClient defaultState;
    /**
     * Must be non-null before parse because its length is read; stateValues must be at least as
     * long.
     */
    public int[][] stateSets;
    public SdkAuthClient[] stateValues;

    public final void parse(
            Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme
    )
            throws IOException, XmlPullParserException {
        SizeSpec sizeSpec;
        int type;
        // Only items exactly one level below the parser's current element are collected.
        int depth = parser.getDepth() + 1;
        while (true) {
            int next = parser.next();
            // Parsing stops at the end of the document (1) or at an end tag shallower than the
            // items (3).
            if (next == 1) {
                return;
            }
            int depth2 = parser.getDepth();
            if (depth2 < depth && next == 3) {
                return;
            }
            if (next == 2 && depth2 <= depth && parser.getName().equals("item")) {
                Resources res = context.getResources();
                int[] styleable = StyleableIds.fontAttrs;
                // Without a theme, attributes come from resources alone, with no theme lookup.
                TypedArray array = theme == null
                        ? res.obtainAttributes(
                                attrs,
                                styleable
                        )
                        : theme.obtainStyledAttributes(attrs, styleable, 0, 0);
                TypedValue value = array.peekValue(0);
                if (value == null || ((type = value.type) != 5
                        && type != 6)) {
                    // Any attribute type other than a dimension or a fraction leaves the item with
                    // no size.
                    sizeSpec = null;
                } else {
                    // type 5 is a dimension, type 6 a fraction
                    sizeSpec = type == 5
                            ? new SizeSpec(
                                    2,
                                    TypedValue.complexToDimensionPixelSize(
                                            value.data,
                                            array.getResources()
                                            .getDisplayMetrics()
                                    )
                            )
                            : new SizeSpec(1, value.getFraction(1.0f, 1.0f));
                }
                array.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] states = new int[attributeCount];
                int count = 0;
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = attrs.getAttributeNameResource(index);
                    // Every attribute except R.attr.widthChange adds one entry; for example, a
                    // true attribute with id 7 gives 7, and a false one gives -7.
                    if (attributeNameResource != R.attr.widthChange) {
                        int nextCount = count + 1;
                        states[count] =
                                attrs.getAttributeBooleanValue(index, false)
                                        ? attributeNameResource
                                        : -attributeNameResource;
                        count = nextCount;
                    }
                }
                // Keeps only the first count entries, which drops the slot left unused by the
                // skipped attribute.
                int[] trimmed = StateSet.trimStateSet(states, count);
                SdkAuthClient stateSetState = new SdkAuthClient();
                stateSetState.target = sizeSpec;
                // An empty state set matches any state, so such an item also becomes the default.
                if (this.size == 0 || trimmed.length == 0) {
                    this.defaultState = stateSetState;
                }
                int[][] sets = this.stateSets;
                int currentSize = this.size;
                if (currentSize >= sets.length) {
                    // Grows by 10 slots at a time, so 10 full slots become an array 20 long.
                    int newLength = currentSize + 10;
                    int[][] grownSets = new int[newLength][];
                    System.arraycopy(sets, 0, grownSets, 0, currentSize);
                    this.stateSets = grownSets;
                    SdkAuthClient[] grownValues = new SdkAuthClient[newLength];
                    System.arraycopy(this.stateValues, 0, grownValues, 0, currentSize);
                    this.stateValues = grownValues;
                }
                int[][] currentSets = this.stateSets;
                int position = this.size;
                currentSets[position] = trimmed;
                this.stateValues[position] = stateSetState;
                this.size = position + 1;
            }
        }
    }
}
