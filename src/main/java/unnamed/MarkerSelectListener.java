package unnamed;

// Answer of a confirmation dialog (true when the user confirmed).
public interface MarkerSelectListener {
    void resetColors(boolean ask);
}
