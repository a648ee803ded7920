/*
 * After each edit, forwards the change to the TextInputLayout and tracks the EditText's line
 * count. When the text loses lines, it restores the field's minimum height to the layout's v0
 * value; edits that add lines only record the new count. The before and on-change callbacks do
 * nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextHeightWatcher implements TextWatcher {
    public final EditText editText;
    public int lastLineCount;
    public final TextInputLayout layout;

    public EditTextHeightWatcher(TextInputLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
        // Starting from the current line count means the first edit is compared to the text as it
        // was when the watcher was attached.
        this.lastLineCount = editText.getLineCount();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        TextInputLayout layout = this.layout;
        // These layout calls run on every edit, before the line check, in this fixed order.
        layout.w(!layout.C0, false);
        if (layout.m) {
            layout.p(s);
        }
        if (layout.u) {
            layout.x(s);
        }
        int lineCount = this.editText.getLineCount();
        int i = this.lastLineCount;
        // Going from 3 lines to 2 resets the minimum height; going from 2 to 3 only updates
        // lastLineCount.
        if (lineCount != i) {
            EditText edit = this.editText;
            // The height is set only when it differs, which avoids redundant layout passes.
            if (lineCount < i && edit.getMinimumHeight() != layout.v0) {
                edit.setMinimumHeight(layout.v0);
            }
            this.lastLineCount = lineCount;
        }
    }
}
