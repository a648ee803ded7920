package unnamed;

/** A named background thread kept as one instance in a holder array. */
public class ManagedThread extends Thread {
    // set while the app pauses its background work
    public static boolean paused = false;

    public ManagedThread(String name) {
        super(name);
    }

    // the instance in the holder, if it still runs
    public static ManagedThread findInstance(ManagedThread[] holder, String name) {
        ManagedThread thread = holder[0];
        if (thread != null && thread.isAlive()) {
            return thread;
        }
        return null;
    }

    // waits until no other caller is creating the thread; the caller decrements the counter when done
    public static void acquire(String name, int[] counter) {
        boolean interrupted = false;
        while (true) {
            synchronized (counter) {
                if (counter[0] <= 0) {
                    counter[0] = 1;
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
    }
}
