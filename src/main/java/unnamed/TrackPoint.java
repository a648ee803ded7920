/*
 * Immutable pair of an int position and a long timeUs, both set once in the constructor.
 */
package unnamed;

public final class TrackPoint {
   public final int position;
   public final long timeUs;

   public TrackPoint(int position, long timeUs) {
      this.position = position;
      this.timeUs = timeUs;
   }
}
