package unnamed;

// A feature shown in the purchase dialog.
public interface Feature {
    String getTitle();
}
