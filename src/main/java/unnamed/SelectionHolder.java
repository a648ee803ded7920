package unnamed;

// The value chosen in a drop-down list.
public class SelectionHolder {
    public int value;
}
