/*
 * Single-method callback that attaches a completer to a TaggedFuture and returns a result.
 */
package unnamed;

public interface Functions {
    Object attachCompleter(TaggedFuture taggedFuture);
}
