/*
 * Wraps a single AudioDeviceInfo in a final field so it travels as one value.
 */
package unnamed;

import android.media.AudioDeviceInfo;

public final class AudioDeviceHolder {
    public final AudioDeviceInfo device;

    public AudioDeviceHolder(AudioDeviceInfo audioDeviceInfo) {
        this.device = audioDeviceInfo;
    }
}
