/*
 * Runs a block in a read-only or writable transaction, and can be closed.
 */
package unnamed;

public interface TransactionRunner extends AutoCloseable {
    Object execute(boolean isReadOnly,
                   FoldOperation block,
                   BaseContinuation continuation);
}
