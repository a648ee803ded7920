/*
 * Pairs a RoomDatabaseHelper with a new CapacityBuffer built with the argument 6.
 */
package unnamed;

public final class TaskHolder {
   public final RoomDatabaseHelper source;
   public final CapacityBuffer buffer;

   public TaskHolder(RoomDatabaseHelper source) {
      this.source = source;
      this.buffer = new CapacityBuffer(6);
   }
}
