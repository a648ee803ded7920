/*
 * Wraps another el4 so that its timeline appears shifted by offsetUs: positions given to g are
 * moved back by the offset, timestamps read through k are moved forward, and c and isReady pass
 * straight through.
 */
package unnamed;

public final class TimeOffsetSampleStream implements el4 {

  public final el4 delegate;
  public final long offsetUs;

  public TimeOffsetSampleStream(el4 delegate, long offsetUs) {
    this.delegate = delegate;
    this.offsetUs = offsetUs;
  }

  @Override
  public final void c() {
    delegate.c();
  }

  @Override
  public final int g(long positionUs) {
    // Skip to the corresponding position in the delegate stream.
    long delegatePositionUs = positionUs - offsetUs;
    return delegate.g(delegatePositionUs);
  }

  @Override
  public final boolean isReady() {
    return delegate.isReady();
  }

  @Override
  public final int k(sa0 formatHolder, pk0 buffer, int readFlags) {
    int result = delegate.k(formatHolder, buffer, readFlags);
    // Only a -4 result changes buffer.h. For example, with an offset of 1000, a read timestamp of
    // 4000 becomes 5000.
    if (result == -4) {
      // Adjust timestamps.
      buffer.h += offsetUs;
    }
    return result;
  }

}
