/*
 * Treats both platform precomputed text and StaticLayoutText as custom sequences. The int argument
 * is passed straight to the parent loader.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker extends MultiModeLoader {
    @Override // unnamed.MultiModeLoader
    public final boolean isCustomSequence(CharSequence charSequence) {
        return charSequence instanceof PrecomputedText ? true : charSequence instanceof StaticLayoutText;
    }

    public PrecomputedTextChecker(int i) {
        super(i);
    }
}
