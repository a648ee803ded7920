package unnamed;

// Values kept for one run of the app.
public final class SessionState {
    public static int lastValue = Integer.MIN_VALUE;
}
