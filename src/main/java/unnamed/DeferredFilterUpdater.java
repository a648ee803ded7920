/*
 * Waits, through weak references, for a TextView and the filter installed on it. When ready it
 * posts itself to the view's handler, and run then reprocesses the view's text through
 * EmojiCompatHolder. The update only happens if the filter is still on the view and the view is
 * attached, and afterwards the selection is restored. The weak references do not keep the view or
 * filter alive, and if either is collected run does nothing.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class DeferredFilterUpdater extends BaseTask implements Runnable {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public DeferredFilterUpdater(TextView view, EmojiInputFilter inputFilter) {
        this.viewRef = new WeakReference<>(view);
        this.filterRef = new WeakReference<>(inputFilter);
    }

    @Override
    public final void onReady() {
        TextView textView = (TextView) this.viewRef.get();
        if (textView != null) {
            // The handler is null when the view is not attached, and then the update is dropped
            // rather than retried.
            Handler handler = textView.getHandler();
            if (handler != null) {
                handler.post(this);
            }
        }
    }

    @Override
    public final void run() {
        TextView textView = (TextView) this.viewRef.get();
        InputFilter inputFilter = (InputFilter) this.filterRef.get();
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                // Searches by identity, not equals; -1 means the filter is no longer installed on
                // the view.
                int index = 0;
                while (true) {
                    if (index >= filters.length) {
                        index = -1;
                        break;
                    } else if (filters[index] == inputFilter) {
                        break;
                    } else {
                        index++;
                    }
                }
                if (index != -1 && textView.isAttachedToWindow()) {
                    CharSequence text = textView.getText();
                    EmojiCompatHolder compat = EmojiCompatHolder.get();
                    // Processes the whole text; null text is treated as length 0.
                    CharSequence processedText = compat.process(text, 0, text == null ? 0 : text.length());
                    // Getting the same instance back means nothing changed, so setText and
                    // selection work are skipped.
                    if (text != processedText) {
                        // Selection bounds are read before setText; a missing bound reads as -1.
                        int selStart = Selection.getSelectionStart(processedText);
                        int selEnd = Selection.getSelectionEnd(processedText);
                        textView.setText(processedText);
                        // Text that is not Spannable cannot carry a selection, so none is
                        // restored.
                        if (processedText instanceof Spannable) {
                            Spannable spannable = (Spannable) processedText;
                            // Both bounds set restores the range. Only one set places the cursor
                            // there, so a start of 3 and an end of -1 gives a cursor at 3. With
                            // neither set, nothing is applied.
                            if (selStart < 0 || selEnd < 0) {
                                if (selStart >= 0) {
                                    Selection.setSelection(spannable, selStart);
                                } else {
                                    if (selEnd >= 0) {
                                        Selection.setSelection(spannable, selEnd);
                                        return;
                                    }
                                    return;
                                }
                            } else {
                                Selection.setSelection(spannable, selStart, selEnd);
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }
}
