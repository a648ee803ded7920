/*
 * Callback contract for camera motion: a timestamped rotation array, or a reset.
 */
package unnamed;

public interface CameraMotionListener {

    void onCameraMotion(long timestamp, float[] rotation);

    void onCameraMotionReset();
}
