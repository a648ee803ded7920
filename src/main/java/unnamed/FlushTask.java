/*
 * A task that writes an index and position update to its owning writer's sink, and hands any
 * IOException to the writer's fail method.
 */
package unnamed;

import java.io.IOException;

public final class FlushTask extends TaskBase {
    public final FileWriter owner;
    public final int index;
    public final long position;

    public FlushTask(String name, FileWriter owner, int index, long position) {
        super(name, true);
        this.owner = owner;
        this.index = index;
        this.position = position;
    }

    @Override
    public final long run() {
        try {
            owner.sink.writeUpdate(index, position);
        } catch (IOException e) {
            owner.fail(2, 2, e);
        }
        // The return value is the same whether or not the write failed.
        return -1L;
    }

}
