package unnamed;

// Told when a tide station's refresh ends
public interface RefreshResultListener {
    void onResult(boolean success, TideStation station, String message);
}
