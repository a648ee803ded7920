/*
 * Compares two objects by one of four strategies picked by mode, with delegate supplying the data
 * each strategy needs.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;

public final class MultiComparator implements Comparator {

    public MultiComparator(Object obj, int i) {
        this.mode = i;
        this.delegate = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int mode = this.mode;
        Object delegate = this.delegate;
        switch (mode) {
            case 0:
                // Mode 0 tries each key selector in order and returns the first nonzero result; an
                // empty array gives 0, so all items tie.
                ActionCallback2[] keySelectors = (ActionCallback2[]) delegate;
                int i = 0;
                for (ActionCallback2 keySelector : keySelectors) {
                    i = CornerKeys.compare((Comparable) keySelector.invoke(obj), (Comparable) keySelector.invoke(obj2));
                    if (i != 0) {
                        return i;
                    }
                }
                return i;
            case 1:
                ViewGroup materialButtonGroup = (MaterialButtonGroup) delegate;
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                int groupConstant = MaterialButtonGroup.l;
                // Mode 1 orders buttons by field p, false before true, then unpressed before
                // pressed, then by their position in the group.
                int compareTo = Boolean.valueOf(materialButton.p).compareTo(Boolean.valueOf(materialButton2.p));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        return Integer.compare(materialButtonGroup.indexOfChild(materialButton), materialButtonGroup.indexOfChild(materialButton2));
                    }
                }
                return compareTo;
            case 2:
                Ranking ranking = (Ranking) delegate;
                // Mode 2 sorts by descending rank: ranks 5 and 2 give 2 - 5 = -3, putting the
                // rank-5 item first.
                return ranking.rank(obj2) - ranking.rank(obj);
            default:
                return yads.xl1.a((yads.wl1) delegate, obj, obj2);
        }
    }


    /**
     * Fixed at construction; picks the branch in compare and how delegate is cast.
     */
    public final int mode;
    public final Object delegate;
}
