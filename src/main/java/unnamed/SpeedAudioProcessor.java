/*
 * Audio processor that changes the speed, pitch and sample rate of audio with 2-byte samples
 * through a Stretcher. configure checks the input format and fixes the output format. flush either
 * builds a new Stretcher when the format changed or clears the existing one; queueInput then feeds
 * frames in and getOutput drains processed frames out. queueEndOfStream pads and processes the
 * tail, isEnded turns true once that output is drained, and reset returns every field to its
 * unconfigured state.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SpeedAudioProcessor implements AudioProcessor {
    /**
     * -1 means the output keeps the input's sample rate.
     */
    public int outputSampleRate;

    public float speed;
    public float pitch;

    public AudioFormat2 inputFormat;
    public AudioFormat2 outputFormat;
    public AudioFormat2 lastInputFormat;
    public AudioFormat2 activeOutputFormat;
    public boolean formatChanged;

    public Stretcher stretcher;

    public ByteBuffer outputBuffer;
    public ShortBuffer outputShortBuffer;
    public ByteBuffer pendingOutput;

    public long inputBytes;
    public long outputBytes;
    public boolean inputEnded;

    @Override
    public ByteBuffer getOutput() {
        Stretcher stretcher = this.stretcher;
        if (stretcher != null) {
            int channels = stretcher.channels;
            // Each frame holds one 2-byte sample per channel, so 100 stereo frames need 400 bytes.
            int outputSize = stretcher.outputFrameCount * channels * 2;
            if (outputSize > 0) {
                if (this.outputBuffer.capacity() < outputSize) {
                    // A new direct buffer in native byte order is allocated only when the current
                    // one is too small; otherwise both views are cleared and reused.
                    this.outputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                    this.outputShortBuffer = this.outputBuffer.asShortBuffer();
                } else {
                    ((Buffer) this.outputBuffer).clear();
                    ((Buffer) this.outputShortBuffer).clear();
                }

                ShortBuffer shortBuffer = this.outputShortBuffer;
                int frames = Math.min(shortBuffer.remaining() / channels, stretcher.outputFrameCount);

                short[] outputSamples = stretcher.outputSamples;
                int sampleCount = frames * channels;

                shortBuffer.put(outputSamples, 0, sampleCount);

                stretcher.outputFrameCount -= frames;

                short[] samples = stretcher.outputSamples;

                // The samples still unread are moved to the front of the stretcher's output array,
                // so the next drain starts at index 0.
                System.arraycopy(samples, sampleCount, samples, 0, stretcher.outputFrameCount * channels);

                this.outputBytes += (long) outputSize;

                ((Buffer) this.outputBuffer).limit(outputSize);

                this.pendingOutput = this.outputBuffer;
            }
        }

        ByteBuffer output = this.pendingOutput;
        // Handing out the pending buffer replaces it with EMPTY_BUFFER, so the same output is
        // never returned twice.
        this.pendingOutput = EMPTY_BUFFER;
        return output;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        if (inputBuffer.hasRemaining()) {
            Stretcher stretcher = this.stretcher;

            // The short view has its own position, so the byte buffer's position is advanced by
            // hand at the end to mark all input as consumed.
            ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
            int remaining = inputBuffer.remaining();
            this.inputBytes += (long) remaining;

            int channels = stretcher.channels;
            int frameCount = shortBuffer.remaining() / channels;

            // The input array is grown to fit the new frames after the inputIndex frames already
            // queued, and samples are copied in starting at inputIndex times channels.
            stretcher.inputBuffer = stretcher.growBuffer(stretcher.inputBuffer, stretcher.inputIndex, frameCount);

            shortBuffer.get(stretcher.inputBuffer, stretcher.inputIndex * channels, frameCount * channels * 2 / 2);

            stretcher.inputIndex += frameCount;

            stretcher.processAvailable();

            ((Buffer) inputBuffer).position(inputBuffer.position() + remaining);
        }
    }

    @Override
    public AudioFormat2 configure(AudioFormat2 format) throws AudioProcessingException {
        // Only encoding 2 is accepted; any other format throws AudioProcessingException.
        if (format.encoding != 2) {
            throw new AudioProcessingException(format);
        }
        int sampleRate = this.outputSampleRate;
        if (sampleRate == -1) {
            sampleRate = format.sampleRate;
        }

        this.inputFormat = format;
        // The output keeps the input's channel count with encoding 2, and formatChanged makes the
        // next flush build a fresh Stretcher.
        this.outputFormat = new AudioFormat2(sampleRate, format.channelCount, 2);
        this.formatChanged = true;
        return this.outputFormat;
    }

    @Override
    public void queueEndOfStream() {
        Stretcher stretcher = this.stretcher;
        if (stretcher != null) {
            int inputFrames = stretcher.inputIndex;
            float speed = stretcher.speed;
            float pitch = stretcher.pitch;
            float rate = stretcher.rate * pitch;
            // Expected frames are the current output plus the input scaled by speed, pitch and
            // rate, rounded; 1000 input frames at speed 2, pitch 1, rate 1 and no pending delta
            // add 500.
            int expectedOutputFrames = stretcher.outputFrameCount
                    + (int) ((inputFrames / (speed / pitch) + stretcher.pendingDelta) / rate + 0.5F);

            // pad the input with silence so the remaining frames get processed
            int padFrames = stretcher.padSamples * 2;
            stretcher.inputBuffer = stretcher.growBuffer(stretcher.inputBuffer, inputFrames, padFrames + inputFrames);

            for (int i = 0; i < padFrames * stretcher.channels; ++i) {
                stretcher.inputBuffer[stretcher.channels * inputFrames + i] = 0;
            }

            stretcher.inputIndex = padFrames + stretcher.inputIndex;

            stretcher.processAvailable();

            // drop the output produced by the padding
            if (stretcher.outputFrameCount > expectedOutputFrames) {
                stretcher.outputFrameCount = expectedOutputFrames;
            }
            // Clearing the input position, output offset and pending delta readies the stretcher
            // for the next stream, while queued output stays to be drained.
            stretcher.inputIndex = 0;
            stretcher.outputOffset = 0;
            stretcher.pendingDelta = 0;
        }

        this.inputEnded = true;
    }

    @Override
    public void flush() {
        // When inactive, the stretcher is left untouched and only the buffers and counters below
        // are cleared.
        if (this.isActive()) {
            AudioFormat2 input = this.inputFormat;
            this.lastInputFormat = input;
            this.activeOutputFormat = this.outputFormat;
            if (this.formatChanged) {
                // A new Stretcher picks up the current speed and pitch; without a format change,
                // the existing one is cleared field by field and keeps its settings.
                this.stretcher = new Stretcher(input.sampleRate,
                        input.channelCount, this.speed, this.pitch, this.activeOutputFormat.sampleRate);
            } else {
                Stretcher stretcher = this.stretcher;
                if (stretcher != null) {
                    stretcher.inputIndex = 0;
                    stretcher.outputFrameCount = 0;
                    stretcher.pendingDelta = 0;
                    stretcher.pitchAccumulator = 0;
                    stretcher.rateAccumulator = 0;
                    stretcher.outputOffset = 0;
                    stretcher.silenceCounter = 0;
                    stretcher.minPeriod = 0;
                    stretcher.maxPeriod = 0;
                    stretcher.lastPeriod = 0;
                }
            }
        }

        this.pendingOutput = EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

    @Override
    public boolean isActive() {
        if (outputFormat.sampleRate != -1) {
            // Active when speed or pitch differ from 1 by at least 0.0001 or the sample rate
            // changes, so a speed of 1.00005 alone leaves it inactive.
            return Math.abs(speed - 1.0F) >= 0.0001F
                    || Math.abs(pitch - 1.0F) >= 0.0001F
                    || outputFormat.sampleRate != inputFormat.sampleRate;
        } else {
            return false;
        }
    }

    @Override
    public boolean isEnded() {
        Stretcher stretcher;
        // Ended only after queueEndOfStream, and then only once getOutput has drained every output
        // frame or when no stretcher exists.
        return this.inputEnded && ((stretcher = this.stretcher) == null
                || stretcher.outputFrameCount * stretcher.channels * 2 == 0);
    }

    @Override
    public void reset() {
        this.speed = 1.0F;
        this.pitch = 1.0F;
        AudioFormat2 notSet = AudioFormat2.NOT_SET;
        this.inputFormat = notSet;
        this.outputFormat = notSet;
        this.lastInputFormat = notSet;
        this.activeOutputFormat = notSet;
        ByteBuffer empty = EMPTY_BUFFER;
        this.outputBuffer = empty;

        this.outputShortBuffer = empty.asShortBuffer();
        this.pendingOutput = empty;
        this.outputSampleRate = -1;
        this.formatChanged = false;
        this.stretcher = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }
}
