/*
 * Tracks an audio focus state and the volume multiplier it implies, and pushes the player engine's
 * effective volume to its renderer whenever that multiplier changes. requestFocus does not ask the
 * system for focus; it drops any held focus and resets the state to 0.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusController {

    public final AudioManager audioManager;
    public final AudioFocusListener focusListener;
    public int focusState;
    public float volumeMultiplier = 1.0F;
    public PlayerContext playerContext;


    public AudioFocusController(Context context, Handler eventHandler, PlayerContext playerContext1) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        this.playerContext = playerContext1;
        this.focusListener = new AudioFocusListener(this, eventHandler);
        this.focusState = 0;
    }

    public void abandonFocus() {
        // States 0 and 1 skip the release, and on SDK 26 and above nothing is released here
        // either.
        if (this.focusState != 1 && this.focusState != 0) {
            if (DeviceInfo.sdkVersion < 26) {
                this.audioManager.abandonAudioFocus(this.focusListener);
            }
        }
    }

    public void applyFocusState(int focusState) {
        if (this.focusState != focusState) {
            this.focusState = focusState;
            // state 4 ducks the volume
            float volumeMultiplier = focusState == 4 ? 0.2F : 1.0F;
            // A state change that keeps the same multiplier sends no renderer message.
            if (this.volumeMultiplier != volumeMultiplier) {
                this.volumeMultiplier = volumeMultiplier;
                if (this.playerContext != null) {
                    PlayerEngine engine = this.playerContext.engine;
                    // Sends engine volume times the multiplier, so a volume of 0.5 while ducked
                    // becomes 0.1; nothing is sent while playerContext is null.
                    engine.sendRendererMessage(1, 2, engine.volume * engine.audioFocusController.volumeMultiplier);
                }
            }
        }

    }

    /**
     * Both arguments are ignored, and the result is always 1.
     */
    public int requestFocus(int focusGain, boolean playWhenReady) {
        abandonFocus();
        applyFocusState(0);
        return 1;
    }
}
