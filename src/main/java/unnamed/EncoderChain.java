/*
 * Chains processing stages so that each stage's output becomes the next stage's input.
 * flushAndCollect must run first: it flushes every stage, keeps those that report active, and
 * gives each kept stage one output slot. drain then feeds data through the chain, pass after pass,
 * until a full pass makes no progress. isDone checks that the last stage has ended with nothing
 * left in its output. Equality compares stages by reference.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class EncoderChain {
    public final ArrayList activeEncoders;
    public final ImmutableList encoders;
    public boolean finished;
    /**
     * The latest output of each active stage, index-aligned with activeEncoders; it stays empty
     * until flushAndCollect runs.
     */
    public ByteBuffer[] outputBuffers;

    public EncoderChain(ImmutableList encoders) {
        this.encoders = encoders;
        this.activeEncoders = new ArrayList();
        this.outputBuffers = new ByteBuffer[0];
        AudioFormat2 audioFormat2 = AudioFormat2.NOT_SET;
        this.finished = false;
    }

    public final void flushAndCollect() {
        this.activeEncoders.clear();
        // A flush always clears the finished flag.
        this.finished = false;
        for (int i = 0; i < this.encoders.size(); i++) {
            Encoder encoder = (Encoder) this.encoders.get(i);
            encoder.flush();
            if (encoder.isActive()) {
                this.activeEncoders.add(encoder);
            }
        }
        // With no active stage the array is empty and lastIndex returns -1, so the loop below does
        // nothing.
        this.outputBuffers = new ByteBuffer[this.activeEncoders.size()];
        for (int i2 = 0; i2 <= lastIndex(); i2++) {
            this.outputBuffers[i2] = ((Encoder) this.activeEncoders.get(i2)).getOutput();
        }
    }

    public final int lastIndex() {
        return this.outputBuffers.length - 1;
    }

    public final boolean isDone() {
        // All three must hold: finished is set, the last stage has ended, and its output has been
        // fully taken.
        return this.finished && ((Encoder) this.activeEncoders.get(lastIndex())).isEnded() && !this.outputBuffers[lastIndex()].hasRemaining();
    }

    public final boolean hasActive() {
        return !this.activeEncoders.isEmpty();
    }

    // Passes data down the chain until no stage consumes input or yields output any more.
    public final void drain(ByteBuffer buffer) {
        boolean anyProgress = true;
        while (anyProgress) {
            anyProgress = false;
            for (int i = 0; i <= lastIndex(); i++) {
                // A stage is fed only after its previous output has been fully taken by the next
                // stage, so output is never replaced while bytes remain.
                if (!this.outputBuffers[i].hasRemaining()) {
                    Encoder encoder = (Encoder) this.activeEncoders.get(i);
                    if (!encoder.isEnded()) {
                        // Stage 0 reads the caller's buffer, or the shared empty buffer once that
                        // buffer runs out; later stages read the previous stage's output. For
                        // example, with three stages, stage 2 is fed outputBuffers[1].
                        ByteBuffer byteBuffer = i > 0 ? this.outputBuffers[i - 1] : buffer.hasRemaining() ? buffer : Encoder.EMPTY_BUFFER;
                        long remainingBefore = byteBuffer.remaining();
                        encoder.feed(byteBuffer);
                        this.outputBuffers[i] = encoder.getOutput();
                        boolean progressed;
                        // A stage counts as progressing if it consumed any bytes or its new output
                        // has data; for example, 10 bytes remaining before feed and 4 after means
                        // 6 were consumed.
                        if (remainingBefore - byteBuffer.remaining() <= 0 && !this.outputBuffers[i].hasRemaining()) {
                            progressed = false;
                        } else {
                            progressed = true;
                        }
                        // One progressing stage is enough to run another full pass.
                        anyProgress |= progressed;
                    } else if (!this.outputBuffers[i].hasRemaining() && i < lastIndex()) {
                        ((Encoder) this.activeEncoders.get(i + 1)).start();
                    }
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncoderChain)) {
            return false;
        }
        ImmutableList encoders = ((EncoderChain) obj).encoders;
        if (this.encoders.size() != encoders.size()) {
            return false;
        }
        for (int i = 0; i < this.encoders.size(); i++) {
            // Elements are compared with != (identity), not equals, while hashCode uses the list's
            // own hash.
            if (this.encoders.get(i) != encoders.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.encoders.hashCode();
    }
}
