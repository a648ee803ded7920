package unnamed;

import yads.Dispatcher;
import yads.Event;

public final class DispatchRunnable implements Runnable {

    public final int index;
    public final Dispatcher dispatcher;
    public final Event event;

    public DispatchRunnable(Dispatcher dispatcher, Event event, int index) {
        this.index = index;
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        int index = this.index;
        Event event = this.event;
        Dispatcher dispatcher = this.dispatcher;

        switch (index) {
            case 0:
                Dispatcher.dispatchOpen(dispatcher, event);
                return;
            default:
                Dispatcher.dispatchClose(dispatcher, event);
                return;
        }
    }
}
