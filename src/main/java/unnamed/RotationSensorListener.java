/*
 * Turns rotation-vector sensor events into a 4x4 orientation matrix and the current roll angle,
 * and hands both to orientation listeners. Each event builds a rotation matrix, remaps it for the
 * display's rotation and then onto the X and minus-Z axes, reads the roll, and rotates the matrix
 * 90 degrees about X. It then multiplies the result by a base matrix that is captured once, from
 * the first event. The two scratch matrices are reused on every event.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

public final class RotationSensorListener implements SensorEventListener {
    public final Display display;
    /**
     * onSensorChanged notifies exactly the first two entries, so at least two listeners must be
     * passed in.
     */
    public final OrientationListener[] filters;
    public final float[] rotationMatrix;
    public final float[] remappedMatrix;
    public final float[] baseMatrix;
    public final float[] orientationAngles;
    /**
     * Set once baseMatrix has been captured from the first event; no shown code clears it.
     */
    public boolean initialized;

    public RotationSensorListener(Display display, OrientationListener... filters) {
        this.display = display;
        this.filters = filters;
        this.rotationMatrix = new float[16];
        this.remappedMatrix = new float[16];
        this.baseMatrix = new float[16];
        this.orientationAngles = new float[3];
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[][] rotationMatrix = new float[1][];
        rotationMatrix[0] = this.rotationMatrix;
        float[][] remappedMatrix = new float[1][];
        remappedMatrix[0] = this.remappedMatrix;
        float[] values = sensorEvent.values;
        SensorManager.getRotationMatrixFromVector(rotationMatrix[0], values);

        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90:
                // remapCoordinateSystem needs distinct input and output arrays, so the matrix is
                // first copied to the scratch array and then remapped back into rotationMatrix.
                System.arraycopy(rotationMatrix[0], 0, remappedMatrix[0], 0, remappedMatrix[0].length);
                SensorManager.remapCoordinateSystem(remappedMatrix[0], SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, rotationMatrix[0]);
                break;
            case Surface.ROTATION_180:
                System.arraycopy(rotationMatrix[0], 0, remappedMatrix[0], 0, remappedMatrix[0].length);
                SensorManager.remapCoordinateSystem(remappedMatrix[0], SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, rotationMatrix[0]);
                break;
            case Surface.ROTATION_270:
                System.arraycopy(rotationMatrix[0], 0, remappedMatrix[0], 0, remappedMatrix[0].length);
                SensorManager.remapCoordinateSystem(remappedMatrix[0], SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, rotationMatrix[0]);
                break;
            default:
                Assertions.failIllegalState();
                return;
        }

        SensorManager.remapCoordinateSystem(rotationMatrix[0], SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix[0]);

        // getOrientation yields azimuth, pitch and roll in radians; only the roll, at index 2, is
        // forwarded.
        SensorManager.getOrientation(remappedMatrix[0], orientationAngles);
        float roll = orientationAngles[2];

        Matrix.rotateM(rotationMatrix[0], 0, 90.0f, 1.0f, 0.0f, 0.0f);

        if (!initialized) {
            RadarBitmapTree.setupRotationMatrix(baseMatrix, rotationMatrix[0]);
            initialized = true;
        }

        // multiplyMM must not write into one of its own inputs, so the current matrix is copied
        // out before it is overwritten with the product.
        System.arraycopy(rotationMatrix[0], 0, remappedMatrix[0], 0, remappedMatrix[0].length);
        Matrix.multiplyMM(rotationMatrix[0], 0, remappedMatrix[0], 0, baseMatrix, 0);

        for (int i = 0; i < 2; i++) {
            filters[i].onOrientationChanged(rotationMatrix[0], roll);
        }
    }
}
