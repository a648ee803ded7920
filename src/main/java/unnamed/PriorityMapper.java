/*
 * Keeps a two-way mapping between Priority constants and small integer codes, built once in the
 * static initializer. toValue reads the forward map and fromValue reads the reverse SparseArray;
 * an unmapped input is handed to a failure helper instead of returning a code.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapper {

    public static final SparseArray priorityByValue;

    public static final HashMap valueByPriority;

    public static int toValue(Priority priority) {
        Integer num = (Integer) valueByPriority.get(priority);
        if (num != null) {
            return num.intValue();
        }
        ThrowHelper.throwIllegalState(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    /**
     * The reverse table is keyed by the int code, so any code the initializer did not register
     * finds nothing here.
     */
    public static Priority fromValue(int i) {
        Priority priority = (Priority) priorityByValue.get(i);
        if (priority != null) {
            return priority;
        }
        Assertions.failWithMessage(StringUtils.prefixed(i, "Unknown Priority for value "));
        return null;
    }

    static {
        // The reverse table is filled from the forward map's entries, so the two always hold the
        // same pairs; for example, code 2 maps back to HIGHEST. A new priority needs only one put
        // below.
        SparseArray sparseArray = new SparseArray();
        priorityByValue = sparseArray;
        HashMap hashMap = new HashMap();
        valueByPriority = hashMap;
        hashMap.put(Priority.DEFAULT, 0);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);
        for (Priority priority : (Set<Priority>) hashMap.keySet()) {
            sparseArray.append(((Integer) valueByPriority.get(priority)).intValue(), priority);
        }
    }
}
