/*
 * Keeps a millisecond position that advances with SystemClock.elapsedRealtime while running:
 * accumulatedMs holds the position at the last anchor and startTimeMs the realtime of that anchor,
 * so c() adds the time elapsed since then, while setPositionMs and b() move the anchor.
 */
package unnamed;

import android.os.SystemClock;

public final class PlaybackPositionClock implements gh3 {
    public long accumulatedMs;
    public final z35 clock;
    public m24 playbackParams;
    public boolean running;
    public long startTimeMs;

    public PlaybackPositionClock(z35 clock) {
        this.clock = clock;
        this.playbackParams = m24.d;
    }

    @Override
    public final void b(m24 playbackParameters) {
        // Folds time already elapsed under the old parameters into accumulatedMs before replacing
        // them, so the new ones only scale time from now on.
        if (this.running) {
            setPositionMs(c());
        }
        this.playbackParams = playbackParameters;
    }

    @Override
    public final long c() {
        long j = this.accumulatedMs;
        if (!this.running) {
            return j;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTimeMs;
        m24 playbackParameters = this.playbackParams;
        return (playbackParameters.a == 1.0f ? ii5.E(elapsedRealtime) : elapsedRealtime * playbackParameters.c) + j;
    }

    public final void setPositionMs(long j) {
        this.accumulatedMs = j;
        if (this.running) {
            this.startTimeMs = SystemClock.elapsedRealtime();
        }
    }

    public final void start() {
        if (this.running) {
            return;
        }
        this.startTimeMs = SystemClock.elapsedRealtime();
        this.running = true;
    }

    @Override
    public final m24 getPlaybackParameters() {
        return this.playbackParams;
    }
}
