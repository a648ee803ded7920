/*
 * Frame transformation that ignores its source frame, format, timer and queue and writes 0 to the
 * output sink on every call.
 */
package unnamed;

public final class NoOpTransformation extends FrameTransformation {

    /**
     * Shared instance built with both thread priorities set to 0 and mode 3.
     */
    public static final NoOpTransformation EMPTY = new NoOpTransformation(0, 0, 3);

    @Override
    public final void transform(SourceFrame src, FrameFormat inputFormat, FrameSink output, FrameTimer inputTimerUs, TimeQueue timeQueue){
        output.write(0);
    }

    public NoOpTransformation(int threadPriority, int graphicsThreadPriority,
                               int mode) {
        super(threadPriority, graphicsThreadPriority, mode);
    }
}
