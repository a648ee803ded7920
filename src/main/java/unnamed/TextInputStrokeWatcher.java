/*
 * On every text change, clears the layout's helper text and resets its box stroke to the given
 * color, so a message and color set earlier disappear as soon as the user edits; the before and
 * after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputStrokeWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public final int strokeColor;

    public TextInputStrokeWatcher(TextInputLayout layout, int strokeColor) {
        this.layout = layout;
        this.strokeColor = strokeColor;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        TextInputLayout layout = this.layout;
        // A null layout makes every change a no-op.
        if (layout != null) {
            layout.setHelperText("");
        }
        if (layout == null) {
            return;
        }
        layout.setBoxStrokeColor(this.strokeColor);
    }
}
