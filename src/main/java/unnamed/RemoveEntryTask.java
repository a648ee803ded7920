/*
 * A background task whose single run resets the owner connection's stream at index with 9 through
 * its writer and then, holding the owner's lock, removes index from pendingIds. The two
 * constructors differ only in mode, and both modes run these same steps and return -1; an
 * IOException from the reset skips the removal silently.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class RemoveEntryTask extends BackgroundTask {
	public final int mode;
	public final StreamConnection owner;
	public final int index;
	public final List entries;

	// the trailing flag only selects this variant
	public RemoveEntryTask(String name, StreamConnection owner, int index, List entries, boolean variant) {
		super(name, true);
		this.mode = 0;
		this.owner = owner;
		this.index = index;
		this.entries = entries;
	}
	
	public RemoveEntryTask(String name, StreamConnection owner, int index, List entries) {
		super(name, true);
		this.mode = 1;
		this.owner = owner;
		this.index = index;
		this.entries = entries;
	}

	@Override
	public final long runOnce() {
		switch (this.mode) {
		case 0:
			// getClass on observer throws if it is null, before any reset.
			owner.observer.getClass();
			try {
				owner.writer.reset(this.index, 9);
				synchronized(owner) {
					owner.pendingIds.remove(index);
				}
			} catch(IOException e) {}
			return -1L;
		default:
			owner.observer.getClass();
			try {
				owner.writer.reset(this.index, 9);
				synchronized(owner) {
					owner.pendingIds.remove(index);
				}
			} catch(IOException e) {}
			return -1L;
		}
	}
}
