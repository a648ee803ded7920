/*
 * Forwards playback events to a listener by posting runnables on the given handler, so the
 * listener's work runs on that handler's thread. Both notify methods do nothing when the handler
 * is null.
 */
package unnamed;

import android.os.Handler;

public final class EventDispatcher3 {

    public final PlayerContext listener;
    public final Handler handler;
    

    public EventDispatcher3(
            final Handler handler, final PlayerContext listener) {
        this.handler = handler;
        this.listener = listener;
    }

    
    public void notifyEvent(PlaybackCounters event) {
        // Synchronizes on the counters before handing them to the handler thread.
        synchronized (event) {}

        
        if (handler != null) {
            // Kind 2 marks the payload as counters, and notifyEventWith uses kind 26 for media
            // info; both runnables also receive this dispatcher.
            DispatchingRunnable listener = new DispatchingRunnable(2, this, event);
            handler.post(listener);
        }
    }

    public void notifyEventWith(MediaInfo mediaMetadata) {
        if (handler != null) {
            DispatchingRunnable listener = new DispatchingRunnable(26, this, mediaMetadata);
            handler.post(listener);
        }
    }


}
