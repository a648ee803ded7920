/*
 * Variable map that starts as a copy of another map's entries and answers lookups from its own
 * copy. The int constructor ignores its argument and copies the empty map instead.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CopiedVariableMap extends VariableMap {
    public CopiedVariableMap(int i) {
        this(EmptyVariableMap.INSTANCE);
    }

    public CopiedVariableMap(VariableMap variableMap) {
        super();
        // getClass on a null map throws at once, before any copying.
        variableMap.getClass();
        LinkedHashMap entries = variableMap.entries;
        entries.getClass();
        this.entries.putAll(entries);
    }

    @Override
    public final Object get(VariableKey key) {
        return this.entries.get(key);
    }
}
