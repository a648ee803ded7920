package unnamed;

/**
 * Continuation of a suspending call of {@link ContinuationOwner}; resuming it re-enters the owner.
 */
public final class SuspendContinuation extends BaseContinuation
{
  public final ContinuationOwner owner;
  public Object result;
  public int resumeState;
  public TaskHandle job;

  public SuspendContinuation(ContinuationOwner owner, BaseContinuation continuation)
  {
    super(continuation);

    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    // flag the resumed state before re-entering the owner
    this.resumeState |= 0x80000000;
    return this.owner.resume(this);
  }
}
