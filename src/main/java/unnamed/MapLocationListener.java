package unnamed;

// Told where the device (or the stored location) is, once it is known.
public interface MapLocationListener {
}
