/*
 * Database that prepares SQL into closable resources and can be closed.
 */
package unnamed;

public interface SqlDatabase extends AutoCloseable {
   ClosableResource prepare(String sql);
}
