/*
 * Supplies a deadline read from the held TimerConfig's B field, passing the seek-point source up
 * to ContextualTask.
 */
package unnamed;

public final class DeadlineHolder extends ContextualTask
{
   public final TimerConfig config;

   public DeadlineHolder(TimerConfig config, SeekPointSource source)
   {
      super(source);
      this.config = config;
   }

   @Override
   public final long getDeadline()
   {
      return config.B;
   }
}
