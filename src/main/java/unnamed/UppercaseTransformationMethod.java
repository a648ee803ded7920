/*
 * Applies the single-line transformation of the parent, then upper-cases the result with locale. A
 * null from the parent stays null, and locale must be set before text is transformed.
 */
package unnamed;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UppercaseTransformationMethod extends SingleLineTransformationMethod {
    public Locale locale;

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        CharSequence transformed = super.getTransformation(source, view);
        return transformed != null ? transformed.toString().toUpperCase(locale) : null;
    }
}
