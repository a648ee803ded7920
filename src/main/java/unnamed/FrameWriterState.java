/*
 * Groups a source, a sink, a 64-byte segment buffer, three state flags and a position into one
 * mutable state object.
 */
package unnamed;

public final class FrameWriterState {
  public final StreamSource source;
  public final StreamSink sink;
  public final SegmentBuffer buffer = new SegmentBuffer(new byte[64], 64);

  public boolean closed;
  public boolean finished;
  public boolean flushed;
  public long position;

  public FrameWriterState(StreamSource source, StreamSink sink) {
    this.source = source;
    this.sink = sink;
  }
}
