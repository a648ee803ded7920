package unnamed;

public abstract class EmptyLongs {
    public static final long[] EMPTY_LONGS;

    static {
        // the instance is created and discarded
        new LongContainer(0);
        EMPTY_LONGS = new long[0];
    }
}
