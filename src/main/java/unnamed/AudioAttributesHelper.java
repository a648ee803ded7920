/*
 * Forwards an integer option to an AudioAttributes builder by handing both to
 * AudioAttributesBuilderCompat.setOption.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void applyOption(AudioAttributes.Builder builder, int value) {
        AudioAttributesBuilderCompat.setOption(builder, value);
    }
}
