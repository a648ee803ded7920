/*
 * Changes the tempo of interleaved 16-bit PCM audio by cutting out or repeating whole pitch
 * periods with crossfades, then resamples the new frames by linear interpolation. Callers fill
 * inputBuffer with inputFill frames and call process. It consumes periods while a full
 * overlapLength window remains, appends frames to outputBuffer and moves the unconsumed tail to
 * the front. Counts and positions are in frames, and array indices multiply them by channels.
 * skipCount, lastPeriod, prevBestCost, pendingCount, outputIndex and inputIndex carry over between
 * calls, so one instance must see one continuous stream.
 */
package unnamed;

import java.util.Arrays;

public final class TimeStretcher {

    public final int sampleRate;
    public final int channels;
    public final float tempo;
    public final float pitch;
    /**
     * Sample rate divided by speedPercent; multiplied by pitch it gives the resampling factor used
     * after the tempo stage.
     */
    public final float sampleRatio;
    /**
     * Shortest and longest pitch period searched, in frames, from 400 Hz down to 65 Hz; at 44100
     * Hz these are 110 and 678.
     */
    public final int minPeriod;
    public final int maxPeriod;
    public final int overlapLength;
    /**
     * Mono envelope for the downsampled period search; only its first overlapLength/factor values
     * are written.
     */
    public final short[] overlapBuffer;

    public short[] inputBuffer;
    public short[] outputBuffer;
    public short[] pitchBuffer;

    public int inputFill;
    public int outputCount;
    /**
     * Frames waiting in pitchBuffer for resampling; between calls it holds the one frame kept as
     * the left interpolation neighbour.
     */
    public int pendingCount;

    /**
     * Frames still to copy verbatim before the next period search; set by process for ratios
     * between 0.5 and 2.
     */
    public int skipCount;
    public int lastPeriod;
    /**
     * Per-sample cost of the best and worst period from the last findPeriod call.
     */
    public int bestCost;
    public int worstCost;
    public int prevBestCost;

    /**
     * Resampler phase counters in units of targetRate and sr; both restart at zero once
     * outputIndex reaches sr.
     */
    public int outputIndex;
    public int inputIndex;

    public TimeStretcher(int sampleRate, int channels, float tempo, float pitch, int speedPercent) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.tempo = tempo;
        this.pitch = pitch;

        this.sampleRatio = (float) sampleRate / speedPercent;

        minPeriod = sampleRate / 400;
        maxPeriod = sampleRate / 65;

        // Two maximum periods, so findPeriod can always compare one window of up to maxPeriod
        // frames with the next.
        overlapLength = maxPeriod * 2;
        overlapBuffer = new short[overlapLength];

        inputBuffer = new short[overlapLength * channels];
        outputBuffer = new short[overlapLength * channels];
        pitchBuffer = new short[overlapLength * channels];
    }

    /**
     * Fades linearly from fadeOut into fadeIn over length frames per channel; all positions are
     * frame offsets. For length 4 the fadeOut weights are 4, 3, 2, 1 and the fadeIn weights 0, 1,
     * 2, 3, each sum divided by 4. The first frame therefore equals fadeOut. A length of zero
     * writes nothing.
     */
    public static void crossfade(int length, int channels,
                                 short[] out, int outPos,
                                 short[] fadeOut, int fadeOutPos,
                                 short[] fadeIn, int fadeInPos) {

        for (int c = 0; c < channels; c++) {
            int outIndex = outPos * channels + c;
            int outStep = channels;

            int fadeInIndex = fadeInPos * channels + c;
            int fadeInStep = channels;

            int fadeOutIndex = fadeOutPos * channels + c;
            int fadeOutStep = channels;

            for (int i = 0; i < length; i++) {
                int left = (length - i) * fadeOut[fadeOutIndex];
                int right = i * fadeIn[fadeInIndex];

                out[outIndex] = (short) ((left + right) / length);

                outIndex += outStep;
                fadeOutIndex += fadeOutStep;
                fadeInIndex += fadeInStep;
            }
        }
    }

    public final void appendOutput(short[] input, int offset, int length) {
        outputBuffer = ensureCapacity(outputBuffer, outputCount, length);
        System.arraycopy(input, offset * channels,
                outputBuffer, outputCount * channels,
                length * channels);
        outputCount += length;
    }

    /**
     * Builds a mono, downsampled view of overlapLength frames from offset: each value is the mean
     * of factor frames across all channels. With factor 11 in stereo each value averages 22
     * samples; with factor 1 it only mixes down.
     */
    public final void computeEnvelope(short[] input, int offset, int factor) {
        int outputLength = overlapLength / factor;
        int blockSize = factor * channels;
        int base = offset * channels;

        for (int i = 0; i < outputLength; i++) {
            int sum = 0;

            for (int j = 0; j < blockSize; j++) {
                sum += input[i * blockSize + base + j];
            }

            int avg = sum / blockSize;
            overlapBuffer[i] = (short) avg;
        }
    }

    /**
     * Returns buffer if it can hold currentCount + extra frames, else a copy grown to 1.5 times
     * its frames plus extra. Example: 100 shorts in stereo are 50 frames; with 45 used and 10
     * needed it grows to 85 frames, 170 shorts. Callers must keep the returned array.
     */
    public final short[] ensureCapacity(short[] buffer, int currentCount, int extra) {
        int currentFrames = buffer.length / channels;
        if (currentCount + extra <= currentFrames) {
            return buffer;
        }
        return Arrays.copyOf(buffer, (currentFrames * 3 / 2 + extra) * channels);
    }

    /**
     * Average-magnitude-difference search that reads consecutive samples, so callers pass only
     * mono data. For each period it sums |x[i] − x[i+period]| over one period and tracks the
     * lowest and highest cost per sample.
     */
    public final int findPeriod(short[] buffer, int offset, int minPeriod, int maxPeriod) {
        int base = offset * channels;

        int minCost = 1;
        int maxCost = 0;

        int maxPeriodBest = 0;
        int minPeriodWorst = 255;

        for (int period = minPeriod; period <= maxPeriod; period++) {
            int cost = 0;

            for (int i = 0; i < period; i++) {
                int a = buffer[base + i];
                int b = buffer[base + period + i];
                cost += Math.abs(a - b);
            }

            // Cross-multiplied cost/period < minCost/maxPeriodBest; while maxPeriodBest is 0 the
            // left side is 0, so the first period is always taken.
            if (cost * maxPeriodBest < minCost * period) {
                maxPeriodBest = period;
                minCost = cost;
            }

            // Same test for the highest per-sample cost; if every cost is zero, worstCost ends as
            // 0.
            if (cost * minPeriodWorst > maxCost * period) {
                minPeriodWorst = period;
                maxCost = cost;
            }
        }

        bestCost = minCost / maxPeriodBest;
        worstCost = maxCost / minPeriodWorst;

        return maxPeriodBest;
    }

    public final void process() {
        int startOutput = outputCount;

        float tTime = tempo;
        float pRate = pitch;

        // Ratio of input frames consumed to output frames produced by the tempo stage.
        float time = tTime / pRate;
        float pitchVal = sampleRatio * pitch;
        int sr = sampleRate;
        int ch = channels;

        // Ratios within 0.00001 of 1 skip the period search and pass every buffered frame through.
        if (time > 1.00001 || time < 0.99999) {
            // Until a full window is buffered, nothing is consumed and the frames wait for the
            // next call.
            if (inputFill >= overlapLength) {
                int pos = 0;

                do {
                    if (skipCount > 0) {
                        int len = Math.min(overlapLength, skipCount);

                        appendOutput(inputBuffer, pos, len);

                        skipCount -= len;
                        pos += len;
                    } else {
                        int upper = maxPeriod;
                        int lower = minPeriod;
                        short[] buf = inputBuffer;

                        // Downsampling factor used for a coarse period search
                        int factor = 1;
                        // Search at about 4 kHz: 44100 Hz gives factor 11, so the coarse search
                        // spans 10 to 61 envelope values.
                        if (sr > 4000) {
                            factor = sr / 4000;
                        }

                        int p;

                        // Only mono input at full resolution is searched in place; otherwise the
                        // channel-mixing envelope is searched.
                        if (ch == 1 && factor == 1) {
                            p = findPeriod(buf, pos, lower, upper);
                        } else {
                            computeEnvelope(buf, pos, factor);

                            int em = lower / factor;
                            int nm = upper / factor;

                            short[] os = overlapBuffer;

                            p = findPeriod(os, 0, em, nm);

                            // A coarse period times factor is only accurate to about factor
                            // frames, so a second search covers ±4·factor around it, clamped. At
                            // factor 11 and coarse period 20 the range is 176 to 264.
                            if (factor != 1) {
                                // Refine the coarse result around the found period
                                int pm = p * factor;
                                int margin = factor * 4;

                                int ms = pm - margin;
                                int ns = pm + margin;

                                if (ms < lower) ms = lower;
                                if (ns > upper) ns = upper;

                                if (ch == 1) {
                                    p = findPeriod(buf, pos, ms, ns);
                                } else {
                                    computeEnvelope(buf, pos, 1);
                                    p = findPeriod(os, 0, ms, ns);
                                }
                            }
                        }

                        int bc = bestCost;
                        int wc = worstCost;
                        int lp = lastPeriod;
                        int np = 0;

                        // Keeps the previous period when worst cost is at most three times the
                        // best and the best rose above 1.5 times the previous best.
                        if (bc != 0 && lp != 0 && wc <= bc * 3) {
                            if (bc * 2 > (prevBestCost * 3)) {
                                np = lp;
                            } else {
                                np = p;
                            }
                        } else {
                            np = p;
                        }

                        // Stores the raw search result, not np, for the next comparison.
                        prevBestCost = bc;
                        lastPeriod = p;

                        short[] srcBuf = inputBuffer;

                        // Speeding up drops one period by crossfading the window at pos into the
                        // one a period later. This consumes np + len frames and yields len.
                        if (time > 1.0) {
                            int len;

                            // At ratio 3 and np 100, len is 50: 150 in, 50 out. At ratio 1.5,
                            // skipCount is 100, so 300 in give 200 out.
                            if (time >= 2.0f) {
                                len = (int) (np / (time - 1.0f));
                            } else {
                                len = np;
                                skipCount = (int) (np * (2.0f - time) / (time - 1.0f));
                            }

                            outputBuffer = ensureCapacity(outputBuffer, outputCount, len);

                            crossfade(len, ch,
                                    outputBuffer, outputCount,
                                    srcBuf, pos,
                                    srcBuf, pos + np);

                            outputCount += len;
                            pos += np + len;
                        } else {
                            // Slowing down copies one period and then crossfades the following one
                            // back into its start. It consumes len frames and yields np + len.
                            int len;

                            // At ratio 0.25 and np 90, len is 30: 30 in, 120 out. At 0.75 and np
                            // 100, skipCount is 200, so 300 in give 400 out.
                            if (time < 0.5f) {
                                len = (int) (np * time / (1.0f - time));
                            } else {
                                len = np;
                                skipCount = (int) (np * (2.0f * time - 1.0f) / (1.0f - time));
                            }

                            int needed = len + np;

                            System.arraycopy(srcBuf, pos * ch,
                                    outputBuffer = ensureCapacity(outputBuffer, outputCount, needed),
                                    outputCount * ch,
                                    np * ch);

                            crossfade(len, channels,
                                    outputBuffer, outputCount + np,
                                    srcBuf, pos + np,
                                    srcBuf, pos);

                            outputCount += needed;
                            pos += len;
                        }
                    }
                } while (pos + overlapLength <= inputFill);

                // Shifts unconsumed frames to the front so the next fill appends after them.
                int remaining = inputFill - pos;
                System.arraycopy(inputBuffer, pos * ch,
                        inputBuffer, 0,
                        remaining * ch);

                inputFill = remaining;
            }
        } else {
            appendOutput(inputBuffer, 0, inputFill);
            inputFill = 0;
        }

        // Resample the newly produced output to apply the rate change
        if (pitchVal != 1.0f && outputCount != startOutput) {
            int targetRate = (int) (sr / pitchVal);

            // Halving keeps the ratio while bounding products below. At 44100 Hz and pitchVal 2
            // the rates go from 44100 and 22050 to 5512 and 11025. sr is a local copy.
            while (targetRate > 16384 || sr > 16384) {
                targetRate /= 2;
                sr /= 2;
            }

            int len = outputCount - startOutput;

            // New frames move behind the held-over frame, and outputCount is rolled back so the
            // resampled frames replace them.
            pitchBuffer = ensureCapacity(pitchBuffer, pendingCount, len);

            System.arraycopy(outputBuffer, startOutput * channels,
                    pitchBuffer, pendingCount * channels,
                    len * channels);

            outputCount = startOutput;
            pendingCount += len;
            int i = 0;

            // Each step interpolates between frames i and i+1, so the last pending frame is never
            // consumed here.
            while (i < pendingCount - 1) {
                // Emits while the output position inputIndex·sr lies before the next source
                // position (outputIndex+1)·targetRate.
                while ((outputIndex + 1) * targetRate > inputIndex * sr) {
                    outputBuffer = ensureCapacity(outputBuffer, outputCount, 1);

                    for (int c = 0; c < channels; c++) {
                        int a = pitchBuffer[i * channels + c];
                        int b = pitchBuffer[i * channels + c + channels];

                        int x = inputIndex * sr;
                        int y = (outputIndex + 1) * targetRate;
                        int z = outputIndex * targetRate;

                        // Weight of a is (y − x)/(y − z), so at x = z the output equals a.
                        outputBuffer[outputCount * channels + c] =
                                (short) ((a * (y - x) + b * (x - z)) / (y - z));
                    }

                    inputIndex++;
                    outputCount++;
                }

                outputIndex++;

                // After sr source steps, targetRate output steps should have been emitted; both
                // counters then restart to keep products small.
                if (outputIndex == sr) {
                    outputIndex = 0;
                    Assertions2.check(inputIndex == targetRate);
                    inputIndex = 0;
                }

                i++;
            }

            // A single pending frame is already at index 0.
            if (pendingCount - 1 == 0) return;

            short[] buf = pitchBuffer;

            // Keeps the last frame as the left neighbour for the next call, leaving pendingCount
            // at 1.
            System.arraycopy(buf, (pendingCount - 1) * channels,
                    buf, 0,
                    (pendingCount - (pendingCount - 1)) * channels);

            pendingCount -= pendingCount - 1;
        }
    }

}
