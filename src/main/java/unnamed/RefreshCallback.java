package unnamed;

// Told when a station's refresh from the server ends
public interface RefreshCallback {
    void onResult(String message, boolean success);
}
