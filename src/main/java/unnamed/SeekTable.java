/*
 * Answers seek lookups from two parallel arrays, positionsUs and timesUs. getSeekPoints finds the
 * floor index of the requested value in positionsUs and returns that entry together with the next
 * one. At an exact match or at the last entry, it returns the same entry twice.
 */
package unnamed;

public final class SeekTable implements SeekIndex {
   public final long[] positionsUs;
   public final long[] timesUs;
   public final long durationUs;
   public final boolean hasEntries;

   public SeekTable(long[] timesUs, long[] positionsUs, long durationUs) {
      Assertions2.checkArgument(timesUs.length == positionsUs.length);
      int tableLength = positionsUs.length;
      this.hasEntries = tableLength > 0;
      // If the first position is above 0, both arrays are copied one slot to the right so that
      // index 0 holds a (0, 0) entry. For example, positions [100, 200] become [0, 100, 200],
      // giving lookups below 100 a point to land on.
      if (this.hasEntries && positionsUs[0] > 0L) {
         this.timesUs = new long[tableLength + 1];
         this.positionsUs = new long[tableLength + 1];
         System.arraycopy(timesUs, 0, this.timesUs, 1, tableLength);
         System.arraycopy(positionsUs, 0, this.positionsUs, 1, tableLength);
      } else {
         this.timesUs = timesUs;
         this.positionsUs = positionsUs;
      }
      this.durationUs = durationUs;
   }

   @Override
   public SeekPointPair getSeekPoints(long timeUs) {
      // An empty table yields an EMPTY pair and reports itself as not seekable.
      if (!this.hasEntries) {
         return new SeekPointPair(TimedPosition.EMPTY, TimedPosition.EMPTY);
      } else {
         long[] positionsUs = this.positionsUs;
         int targetPositionIndex = AudioUtil.binarySearchFloor(positionsUs, timeUs, true);
         TimedPosition previousSeekPoint = new TimedPosition(positionsUs[targetPositionIndex], this.timesUs[targetPositionIndex]);
         if (positionsUs[targetPositionIndex] == timeUs || targetPositionIndex == positionsUs.length - 1) {
            return new SeekPointPair(previousSeekPoint, previousSeekPoint);
         }
         TimedPosition nextSeekPoint = new TimedPosition(this.positionsUs[targetPositionIndex + 1], this.timesUs[targetPositionIndex + 1]);
         return new SeekPointPair(previousSeekPoint, nextSeekPoint);
      }
   }

   @Override
   public boolean isSeekable() {
      return this.hasEntries;
   }

   @Override
   public long getDurationUs() {
      return this.durationUs;
   }
}
