/*
 * Editable factory that returns a TypedSpannableBuilder bound to spannableClass when that static
 * class is set, and the platform's default editable otherwise.
 */
package unnamed;

import android.text.Editable;

public final class SpannableEditableFactory extends Editable.Factory {
    public static volatile SpannableEditableFactory instance;
    public static Class spannableClass = null;
    public static final Object INSTANCE_LOCK = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        // Reading the field once into a local lets the null check and the use see the same value.
        Class spannableClass = SpannableEditableFactory.spannableClass;
        return spannableClass != null ? new TypedSpannableBuilder(spannableClass, source) : super.newEditable(source);
    }
}
