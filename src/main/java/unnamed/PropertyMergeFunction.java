/*
 * A single two-argument function class whose behaviour depends on mergeType, with one shared
 * static instance per type. Ten types merge two property values by keeping the first argument,
 * cast to its expected type. Two types concatenate lists, one combines PaneState fields field by
 * field, and two refuse to merge by throwing. Type 0 is not a merge: it drives a NullableBitStream
 * with a flag mask. Any other value falls to the default, which keeps the first non-null argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PropertyMergeFunction extends Lambda implements FoldOperation {
    public static final PropertyMergeFunction conditionMerger = new PropertyMergeFunction(2, 0);
    public static final PropertyMergeFunction objectLeftMerger = new PropertyMergeFunction(2, 1);
    public static final PropertyMergeFunction listConcatMerger = new PropertyMergeFunction(2, 2);
    public static final PropertyMergeFunction optionalLeftMerger = new PropertyMergeFunction(2, 3);
    public static final PropertyMergeFunction inlineLeftMerger = new PropertyMergeFunction(2, 4);
    public static final PropertyMergeFunction insetLeftMerger = new PropertyMergeFunction(2, 5);
    public static final PropertyMergeFunction offsetLeftMerger = new PropertyMergeFunction(2, 6);
    public static final PropertyMergeFunction titleMerger = new PropertyMergeFunction(2, 7);
    /**
     * Chooses the branch in invoke and is fixed per instance; the shared instances use 0 to 16.
     */
    public final int mergeType;
    public static final PropertyMergeFunction unmergeableMerger = new PropertyMergeFunction(2, 8);
    public static final PropertyMergeFunction dimensionLeftMerger = new PropertyMergeFunction(2, 9);
    public static final PropertyMergeFunction stringLeftMerger = new PropertyMergeFunction(2, 10);
    public static final PropertyMergeFunction tagListMerger = new PropertyMergeFunction(2, 11);
    public static final PropertyMergeFunction floatLeftMerger = new PropertyMergeFunction(2, 12);
    public static final PropertyMergeFunction textLeftMerger = new PropertyMergeFunction(2, 13);
    public static final PropertyMergeFunction booleanLeftMerger = new PropertyMergeFunction(2, 14);
    public static final PropertyMergeFunction pairMerger = new PropertyMergeFunction(2, 15);
    public static final PropertyMergeFunction defaultMerger = new PropertyMergeFunction(2, 16);

    /**
     * arity is handed to Lambda, and every shared instance passes 2, which matches the two
     * arguments of invoke.
     */
    public PropertyMergeFunction(int arity, int mergeType) {
        super(arity);
        this.mergeType = mergeType;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Object a0 = arg0;
        Object a1 = arg1;
        List items;
        List ownItems = null;
        PaneState other;
        String title;
        List importantTags = null;
        FontRef font2;
        switch (mergeType) {
            case 0: {
                NullableBitStream stream = (NullableBitStream) a0;
                int flags = ((Number) a1).intValue();
                // Bit 0 of flags becomes the first argument, and the second is true unless the low
                // two bits equal 2. For example, flags 3 gives (1, true) and flags 2 gives (0,
                // false). When shouldExecute returns false, the stream skips to its end.
                if (!stream.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    stream.skipToEnd();
                }
                return Unit.a;
            }
            case 1: {
                // Keeps the first argument and ignores the second, even when the first is null;
                // the cast only checks the type.
                return (AndroidContentDataType) a0;
            }
            case 2: {
                // A null first list returns the second list itself, not a copy. Otherwise a new
                // ArrayList holds the first list's items followed by the second's, and both inputs
                // stay unchanged; for example, [a] and [b, c] give [a, b, c]. A null second list
                // here throws NullPointerException.
                if ((items = (List) a0) != null) {

                    ownItems = new ArrayList(((Collection) items));
                    ownItems.addAll((Collection) ((List) a1));
                    return (List) ownItems;

                }
                return (List) a1;
            }
            case 3: {
                return (Outline2) a0;
            }
            case 4: {
                return (Unit) a0;
            }
            case 5: {
                return (Unit) a0;
            }
            case 6: {
                return (Unit) a0;
            }

            // Types 7 and 8 both throw. Type 8 throws NullPointerException because it throws null.
            case 7: {
                throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
            }

            case 8: {
                throw null;
            }

            case 9: {
                return (Dimension) a0;
            }
            case 10: {
                return (String) a0;
            }
            case 11: {
                // Same concatenation rule as type 2.
                if ((importantTags = (List) a0) != null) {

                    ownItems = new ArrayList(((Collection) importantTags));
                    ownItems.addAll((Collection) ((List) a1));
                    return (List) ownItems;

                }
                return (List) a1;
            }
            case 12: {
                return (Float) a0;
            }
            case 13: {
                return (String) a0;
            }
            case 14: {
                return (Boolean) a0;
            }
            case 15: {
                // Each field takes the first argument's non-null value, or else the second's. For
                // example, a first state with a null title and font F, and a second with title T
                // and font G, give (T, F). A null first argument takes both fields from the
                // second, which then must be non-null.
                return new PaneState((other = (PaneState) a0) == null || (title = other.title) == null ? ((PaneState) a1).title : title, (other == null || (font2 = other.font) == null ? ((PaneState) a1).font : font2));
            }

            default:
                // Returns a0 when it is non-null and otherwise a1, which may itself be null.
                return a0 == null ? a1 : a0;
        }
    }
}
