/*
 * Base for statements tied to one connection and SQL string, tracking whether the statement has
 * been closed.
 */
package unnamed;

public abstract class AbstractStatement implements ClosableResource {

    public final SqlConnection connection;
    public final String sql;
    public boolean closed = false;

    public AbstractStatement(SqlConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public final void checkNotClosed() {
        if (this.closed) {
            Assertions2.failWithCode(21, "statement is closed");
            // throw null guarantees the method never returns normally once the statement is
            // closed.
            throw null;
        }
    }
}
