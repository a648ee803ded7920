package unnamed;

import java.util.List;

// Answer of a billing query: whether it succeeded, and the list it returned.
public interface QueryCallback {
    void onResult(boolean ok, List list);
}
