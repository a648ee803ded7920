/*
 * A state record holding one float, copied between records by assign and carried into new records
 * by create.
 */
package unnamed;

public final class FloatSnapshot extends StateRecordLink {
   public float value;

   public FloatSnapshot(long id, float value) {
      super(id);
      this.value = value;
   }

   @Override
   public final void assign(StateRecordLink other) {
      // The other record must also be a FloatSnapshot, or the cast throws.
      this.value = ((FloatSnapshot)other).value;
   }

   @Override
   public final StateRecordLink create(long id) {
      // The new record takes the given id but keeps this record's current value.
      return new FloatSnapshot(id, this.value);
   }
}
