/*
 * Pairs a Handler with a Transformer callback and a mutable attached flag, which starts out false.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder2 {
	public boolean attached;
	public final Handler handler;
	public final Transformer callback;

	public HandlerHolder2(Handler handler, Transformer callback) {
		super();
		this.handler = handler;
		this.callback = callback;
	}
}
