/*
 * Runnable that delivers one load event to a MediaEventListener. opcode picks started, completed
 * or canceled, and the window index and event listener come from the EventDispatcher.
 */
package unnamed;

public final class DispatchRunnable3 implements Runnable {

	public final int opcode;
	public final EventDispatcher data;
	public final MediaEventListener target;
	public final MediaPeriodId argument;
	public final EventDataHolder callback;

	public DispatchRunnable3(EventDispatcher data, MediaEventListener target, MediaPeriodId argument, EventDataHolder callback, int opcode) {
		this.opcode = opcode;
		this.data = data;
		this.target = target;
		this.argument = argument;
		this.callback = callback;
	}

	@Override
	public void run() {
		switch (opcode) {
			case 0: target.onLoadStarted(data.windowIndex, data.eventListener, argument, callback); break;
			case 1: target.onLoadCompleted(data.windowIndex, data.eventListener, argument, callback); break;
			// Any opcode other than 0 or 1 delivers the canceled event.
			default: target.onLoadCanceled(data.windowIndex, data.eventListener, argument, callback); break;
		}
	}
}
