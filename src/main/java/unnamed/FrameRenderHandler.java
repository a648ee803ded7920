/*
 * Receives frame-rendered callbacks from a codec adapter on a handler it creates itself. For each
 * rendered frame it updates the owning VideoRenderer's counters, its first-frame state and its
 * output processing. Timestamps arrive either directly through renderFrame or packed into a
 * Message, which handleMessage unpacks. The renderer holds its current handler, and callbacks from
 * any other instance are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

public final class FrameRenderHandler
        implements android.os.Handler.Callback {

    public FrameRenderHandler(VideoRenderer videoRenderer, CodecAdapter codecAdapter) {
        renderer = videoRenderer;
        // The handler is created first because the adapter needs it to deliver the callbacks
        // registered on the next line.
        handler = DeviceInfo.createHandler(this);
        codecAdapter.setOnFrameRenderedListener(this, handler);
    }

    public final void renderFrame(long timeUs) {
        VideoRenderer videorenderer = renderer;
        // Drops callbacks from a handler that has since been replaced, and callbacks that arrive
        // after the codec has gone.
        if (this != videorenderer.frameRenderHandler || videorenderer.codec == null) {
            return;
        }
        // Long.MAX_VALUE marks the end of the stream: it only sets the pending flag and skips all
        // per-frame bookkeeping.
        if (timeUs == 0x7fffffffffffffffL) {
            videorenderer.pendingOutputEndOfStream = true;
            return;
        }
        try {
            videorenderer.updateOutputFormatForTime(timeUs);
            videorenderer.maybeNotifyVideoSizeChanged(videorenderer.decodedVideoSize);
            videorenderer.decoderCounters.renderedOutputBufferCount++;
            PlaybackCounters counter = videorenderer.frameReleaseState;
            boolean firstFrame;
            Surface surface;
            // firstFrame is true whenever the state was anything other than 3; setting the state
            // to 3 then means later frames do not report again.
            if (counter.firstFrameState != 3) {
                firstFrame = true;
            } else {
                firstFrame = false;
            }
            counter.firstFrameState = 3;
            counter.clock.getClass();
            counter.lastFrameReleaseTimeUs = DeviceInfo.msToUs(SystemClock.elapsedRealtime());
            // The first-frame event is posted only when a surface exists and the dispatcher has a
            // handler, but reportedFirstFrame is set whenever a surface exists.
            if (firstFrame) {
                surface = videorenderer.displaySurface;
                if (surface != null) {
                    EventDispatcher3 eventdispatcher = videorenderer.eventDispatcher;
                    Handler handler = eventdispatcher.handler;
                    if (handler != null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        handler.post(new SurfaceRenderTask(eventdispatcher, surface, elapsedRealtime, 0));
                    }
                    videorenderer.reportedFirstFrame = true;
                }
            }
            videorenderer.onProcessedOutputBuffer(timeUs);
            return;
        } catch (PlaybackError error) {
            videorenderer.pendingPlaybackException = error;
            return;
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Only what 0 is handled; returning false passes every other message on.
        if (message.what != 0) {
            return false;
        } else {
            int i = message.arg1;
            int j = message.arg2;
            int sdk = DeviceInfo.SDK_INT;
            // The 64-bit presentation time is split across arg1 (high) and arg2 (low)
            renderFrame((0xffffffffL & j) | (0xffffffffL & i) << 32);
            return true;
        }
    }

    public final VideoRenderer renderer;
    public final Handler handler;
}
