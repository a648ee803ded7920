package unnamed;

import java.io.Serializable;

public final class SerializableCheck {
    static {
        // The result of the type test is not used.
        boolean serializable = (Object) new IndexedLambda(0) instanceof Serializable;
    }
}
