/*
 * Implements the buffering side of a SampleChannel and leaves the decoding to subclasses through
 * decodeInput, isSubtitleReady and createSubtitle. Callers dequeue an input buffer, fill it and
 * queue it back. Queued buffers wait in a priority queue until positionUs reaches their timeUs,
 * and dequeueOutputBuffer then feeds them to the subclass one by one. Input buffers cycle between
 * freeBuffers, currentInput and pendingInputs, and each consumed or discarded buffer is cleared
 * before it returns to the free pool.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

/**
 * A base class for {@link SampleChannel} implementations backed by a pool of input buffers and a
 * queue of input buffers pending processing.
 */
public abstract class BufferedSampleQueue implements SampleChannel {

    public final ArrayDeque freeBuffers = new ArrayDeque<>();
    public final ArrayDeque availableOutputs;


    public final PriorityQueue pendingInputs;
    /**
     * Holds the one buffer handed out and not yet queued, and is null when none is outstanding.
     */
    public SampleBuffer currentInput;

    public long nextSequence;
    public long positionUs;
    /**
     * The value -9223372036854775807L disables start-time filtering in queueInputBuffer.
     */
    public long startTimeUs;

    public BufferedSampleQueue() {
        // Create 10 initial buffers.
        for (int i = 0; i < 10; i++) {
            freeBuffers.add(new SampleBuffer(1));
        }

        // Create 2 initial output buffers.
        availableOutputs = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            OutputSample outputBuffer = new OutputSample();
            outputBuffer.releaseCallback = new DispatchAdapter(this,8);
            availableOutputs.add(outputBuffer);
        }

        pendingInputs = new PriorityQueue<>();
        startTimeUs = -9223372036854775807L;
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public void setStartTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // Only one input buffer may be outstanding, so a second call before queueInputBuffer fails
        // the state check. Returns null when the free pool is empty.
        Assertions2.checkState(currentInput == null);
        if (freeBuffers.isEmpty()) {
            return null;
        }
        currentInput = (SampleBuffer) freeBuffers.pollFirst();
        return currentInput;
    }

    @Override
    public void queueInputBuffer(InputBuffer inputBuffer) {
        Assertions2.checkArgument(inputBuffer == currentInput);
        SampleBuffer SampleBuffer = (SampleBuffer) inputBuffer;
        // For example, with startTimeUs 1000, a buffer at 500 goes straight back to the pool and
        // is never decoded.
        if (startTimeUs != -9223372036854775807L && SampleBuffer.timeUs < startTimeUs) {
            // Discard the buffer immediately.
            SampleBuffer.clear();
            freeBuffers.add(SampleBuffer);
        } else {
            SampleBuffer.sequenceNumber = nextSequence++;
            pendingInputs.add(SampleBuffer);
        }
        currentInput = null;
    }

    @Override
    public void flush() {
        nextSequence = 0;
        positionUs = 0;
        // Every pending and outstanding input returns to the pool, and output buffers already
        // handed out are left as they are.
        while (!pendingInputs.isEmpty()) {
            BaseBuffer BaseBuffer = (SampleBuffer) pendingInputs.poll();
            int sdk = DeviceInfo.sdkInt;
            BaseBuffer.clear();
            freeBuffers.add(BaseBuffer);
        }
        if (currentInput != null) {
            currentInput.clear();
            freeBuffers.add(currentInput);
            currentInput = null;
        }
    }

    @Override
    public OutputSample dequeueOutputBuffer() {
        // Without a free output buffer nothing is consumed, so pending inputs wait for a later
        // call.
        if (availableOutputs.isEmpty()) {
            return null;
        }
        // Decode queued inputs whose time has been reached by the current position.
        while (!pendingInputs.isEmpty()) {
            SampleBuffer peek = (SampleBuffer) pendingInputs.peek();
            int sdk = DeviceInfo.sdkInt;
            // The head is the least element under SampleBuffer's ordering, and if it is still in
            // the future no other buffer is examined. For example, at positionUs 1000 a head with
            // timeUs 1500 stops the loop and null is returned.
            if (peek.timeUs > positionUs) {
                break;
            }
            SampleBuffer nextInputBuffer = (SampleBuffer) pendingInputs.poll();
            // Flag 4 marks the end of the stream.
            if (nextInputBuffer.isFlagSet(4)) {
                OutputSample outputBuffer = (OutputSample) availableOutputs.pollFirst();
                outputBuffer.addFlags(4);
                nextInputBuffer.clear();
                freeBuffers.add(nextInputBuffer);
                return outputBuffer;
            }

            decodeInput(nextInputBuffer);

            if (isSubtitleReady()) {
                Subtitle subtitle = createSubtitle();
                OutputSample outputBuffer = (OutputSample) availableOutputs.pollFirst();
                OutputSample outputSample = outputBuffer;
                long timeUs = nextInputBuffer.timeUs;
                outputSample.timeUs = timeUs;
                outputSample.subtitle = subtitle;
                // The output is stamped with the time of the input that completed the subtitle.
                outputSample.subsampleOffsetUs = timeUs;

                nextInputBuffer.clear();
                freeBuffers.add(nextInputBuffer);
                return outputBuffer;
            }

            // An input that does not complete a subtitle is still consumed and recycled, and the
            // loop moves on to the next due input.
            nextInputBuffer.clear();
            freeBuffers.add(nextInputBuffer);
        }

        return null;
    }

    /**
     * Creates the subtitle from the input decoded so far.
     */
    public abstract Subtitle createSubtitle();

    /**
     * Decodes the given input buffer.
     */
    public abstract void decodeInput(SampleBuffer inputBuffer);

    /**
     * Whether a subtitle is ready to be output.
     */
    public abstract boolean isSubtitleReady();

    @Override
    public void release() {

    }


}
