/*
 * Holds one process-wide map that drops an entry once its key is no longer strongly reachable,
 * with every access synchronized.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakMapHolder {
	public static final Map WEAK_CACHE = Collections.synchronizedMap(new WeakHashMap());
}
