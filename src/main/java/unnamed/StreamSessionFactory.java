/*
 * Creates a cancellable session from a long and a function; release takes a callback.
 */
package unnamed;

public interface StreamSessionFactory {
    CancelSignal createSession(long j, NoArgFunction timeTransform);

    void release(NoArgFunction callback);
}
