/*
 * Keeps an AudioRouter in step with the system's audio devices: on every add or remove callback it
 * rebuilds a router state from the router's config, policy and selected device and applies it. On
 * removal it first clears the selection if the selected device is among those removed, so the
 * rebuilt state no longer points at it.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioDeviceListener extends AudioDeviceCallback {

    public final AudioRouter router;

    public AudioDeviceListener(AudioRouter router) {
        super();
        this.router = router;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        this.router.apply(RouterStates.build(this.router.config,
                this.router.policy, this.router.selectedDevice));
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        AudioRouter $this = this.router;
        AudioDeviceHolder target = $this.selectedDevice;

        boolean selectedRemoved = false;
        // Stops at the first removed device that matches the selection, since one match is enough
        // to clear it.
        for (AudioDeviceInfo dev : removedDevices) {
            if (DeviceInfo.matches(dev, target)) {
                selectedRemoved = true;
                break;
            }
        }

        if (selectedRemoved) {
            $this.selectedDevice = null;
        }

        AudioDeviceHolder after = $this.selectedDevice;
        AudioRouterPolicy policy = $this.policy;
        AudioRouterConfig config = $this.config;
        $this.apply(RouterStates.build(config, policy, after));
    }
}
