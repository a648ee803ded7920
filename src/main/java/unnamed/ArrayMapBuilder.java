/*
 * Value factory whose output depends on kind. Kind 0 groups a PendingGroup's entries into a
 * GroupedMap keyed by message key and payload. Any other kind allocates an empty ResultValue array
 * as long as the ValueSource array held in component.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayMapBuilder implements Function0 {
    public final Object component;
    public final int kind;

    public ArrayMapBuilder(Object component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.component;

        switch (kind) {
            case 0:
                // Entries keep their list order within each key. A key seen once maps to the bare
                // message; a key seen twice or more maps to an ObjectList of its messages.
                ArrayList entries = ((PendingGroup) obj).entries;
                int ic = entries.size();
                Output array = new Output(ic);
                for (int i = 0, size = entries.size(); i < size; i++) {
                    MessageHolder message = (MessageHolder) entries.get(i);
                    Object element = message;
                    Object data = message.obj;
                    int messageKey = message.key;
                    Object key;
                    if (data != null) {
                        // A message with a payload is keyed by its key and payload together, so
                        // key 5 with obj A and key 5 with obj B land in separate groups. Without a
                        // payload, the boxed int key alone is used.
                        key = new CompositeKey(messageKey, message.obj);
                    } else {
                        key = messageKey;
                    }
                    int index = array.findIndex(key);
                    // findIndex returns a negative value when the key is absent, and in that case
                    // there is no earlier element to merge with.
                    Object originalElement = index < 0 ? (Object) null : array.values[index];
                    if (originalElement != null) {
                        if (originalElement instanceof ObjectList) {
                            ObjectList propertyReference = (ObjectList) originalElement;
                            propertyReference.add(element);
                            element = propertyReference;
                        } else {
                            Object[] pullConfig = EmptyArrays.EMPTY_OBJECTS;
                            ObjectList propertyReference2 = new ObjectList(2);
                            propertyReference2.add(originalElement);
                            propertyReference2.add(element);
                            element = propertyReference2;
                        }
                    }
                    if (index < 0) {
                        // a negative index encodes the free slot as its complement
                        index = ~index;
                        array.keys[index] = key;
                        array.values[index] = element;
                    } else {
                        array.values[index] = element;
                    }
                }
                return new GroupedMap(array);

            default:
                return new ResultValue[((ValueSource[]) obj).length];
        }
    }
}
