/*
 * A java.util.Random whose outputs come from the shared RandomSource in RandomHelper instead of
 * its own seeded state, with the source read afresh on every call. Integer, long and bounded calls
 * go to the source directly, and the rest go through the source's random() object. Seeding has no
 * effect: the first setSeed call is recorded quietly and later ones log a warning.
 */
package unnamed;

import java.util.Random;

/**
 * {@link java.util.Random} whose values all come from the shared {@link RandomSource}.
 */
public final class DelegatingRandom extends Random {
    /**
     * Turns true on the first setSeed call and never turns back.
     */
    public boolean seedSet;

    public final RandomHolder holder;

    public DelegatingRandom() {
        holder = RandomHelper.holder;
    }

    @Override public final int next(int bits) {
        RandomSource source = RandomHelper.source;
        // Keeps the top bits of a 32-bit value: for bits 8 the shift by 24 leaves 8 bits, and (-8)
        // >> 31 is all ones, so the mask keeps them; for bits 0 the mask is 0 and the result is 0.
        return source.random().nextInt() >>> (32 - bits) & (-bits) >> 31;
    }

    @Override public final boolean nextBoolean() {
        RandomSource source = RandomHelper.source;
        return source.random().nextBoolean();
    }

    @Override public final void nextBytes(byte[] bytes) {
        RandomSource source = RandomHelper.source;
        source.random().nextBytes(bytes);
    }

    @Override public final double nextDouble() {
        RandomSource source = RandomHelper.source;
        return source.random().nextDouble();
    }

    @Override public final float nextFloat() {
        RandomSource source = RandomHelper.source;
        return source.random().nextFloat();
    }

    @Override public final int nextInt() {
        RandomSource source = RandomHelper.source;
        return source.nextInt();
    }

    @Override public final long nextLong() {
        RandomSource source = RandomHelper.source;
        return source.nextLong();
    }

    @Override public final void setSeed(long seed) {
        // The first call is accepted silently; later ones are reported.
        if (!seedSet) {
            // java.util.Random's constructor calls setSeed once on subclasses, and this branch
            // absorbs that call.
            seedSet = true;
        } else {
            Diagnostics.warn("Setting seed is not supported.");
        }
    }

    @Override public final int nextInt(int bound) {
        RandomSource source = RandomHelper.source;
        return source.nextInt(bound);
    }
}
