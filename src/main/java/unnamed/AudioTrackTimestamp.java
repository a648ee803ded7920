/*
 * Holds an AudioTrack with a reusable AudioTimestamp and mutable frame, position and time
 * counters; the constructor sets only the track and timestamp, so the counters start at zero and
 * initialized starts false.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackTimestamp {
   public final AudioTrack track;
   public final AudioTimestamp timestamp;
   public long baseFrames;
   public long lastFrameCount;
   public long lastPosition;
   public long lastTimeNs;
   public boolean initialized;

   public AudioTrackTimestamp(AudioTrack track) {
      this.track = track;
      this.timestamp = new AudioTimestamp();
   }
}
