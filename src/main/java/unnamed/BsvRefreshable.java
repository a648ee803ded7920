package unnamed;

// A row that redraws itself on the dialog's timer.
public interface BsvRefreshable {
    void refresh();
}
