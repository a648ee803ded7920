/*
 * Keeps a TextView's transformation method and input filters in step with the enabled switch.
 * setEnabled stores the switch first, then rewrites the view's transformation method through
 * wrapTransformationMethod and its filter array through applyFilters. Both helpers return their
 * input unchanged when nothing needs to change, so repeating a call with the same state leaves the
 * view as it is.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class TextViewEmojiHelper extends CoroutineContextUtils {
    public final TextView textView;
    public final EmojiInputFilter inputFilter;
    /**
     * Starts true, and only setEnabled changes it.
     */
    public boolean enabled;

    public TextViewEmojiHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.inputFilter = new EmojiInputFilter(textView);
    }

    /**
     * Wraps the given transformation method while enabled and unwraps it while disabled.
     * Password transformation methods are never wrapped.
     */
    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (enabled) {
            // A method that is already wrapped is returned as is, so wrapping never nests.
            if (!(transformationMethod instanceof EmojiTransformationMethod)) {
                return transformationMethod instanceof PasswordTransformationMethod ? transformationMethod :
                        new EmojiTransformationMethod(transformationMethod);
            } else {
                return transformationMethod;
            }
        } else {
            if (!(transformationMethod instanceof EmojiTransformationMethod)) {
                return transformationMethod;
            } else {
                // Disabling removes one EmojiTransformationMethod layer and restores the method it
                // held in field b.
                TransformationMethod method = ((EmojiTransformationMethod) transformationMethod).b;
                return method;
            }
        }
    }

    /**
     * Adds this helper's input filter while enabled and removes every such filter while disabled.
     */
    @Override
    public final InputFilter[] applyFilters(InputFilter[] filters) {
        if (!enabled) {
            // Indices of EmojiInputFilter entries are collected first so that the result can be
            // sized exactly. Every EmojiInputFilter is removed, not only this helper's own
            // instance.
            SparseArray inputFilterIndices = new SparseArray(1);

            for (int i = 0; i < filters.length; ++i) {
                InputFilter currentFilter = filters[i];
                if (currentFilter instanceof EmojiInputFilter) {
                    inputFilterIndices.put(i, currentFilter);
                }
            }

            if (inputFilterIndices.size() == 0) {
                return filters;
            } else {
                int numAddedInputFilters = 0;
                // For example, four filters with emoji filters at indices 1 and 3 give a
                // two-element array holding filters 0 and 2 in their original order.
                InputFilter[] result = new InputFilter[filters.length - inputFilterIndices.size()];

                for (int i = 0; i < filters.length; ++i) {
                    if (inputFilterIndices.indexOfKey(i) < 0) {
                        result[numAddedInputFilters] = filters[i];
                        ++numAddedInputFilters;
                    }
                }

                return result;
            }
        } else {
            int numFilters = filters.length;

            for (int i = 0; i < numFilters; ++i) {
                // The check is by identity, so only this helper's own filter instance counts. An
                // EmojiInputFilter from elsewhere does not stop this one from being appended.
                if (filters[i] == this.inputFilter) {
                    return filters;
                }
            }

            // The filter is appended at the end of a new array, and the input array is not
            // modified.
            InputFilter[] result = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, result, 0, numFilters);
            result[numFilters] = this.inputFilter;
            return result;
        }
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void updateTransformation(boolean enabled) {
        // Wrapping is reapplied only when the argument is true, and a false argument does nothing.
        // The argument is independent of the enabled field, and filters are not touched here.
        if (enabled) {
            TextView view = this.textView;
            view.setTransformationMethod(this.wrapTransformationMethod(view.getTransformationMethod()));
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // The field must be updated first because both helpers read it.
        this.enabled = enabled;
        TextView view = this.textView;
        TransformationMethod method = view.getTransformationMethod();
        view.setTransformationMethod(this.wrapTransformationMethod(method));
        TextView filteredView = this.textView;
        InputFilter[] filters = filteredView.getFilters();
        filteredView.setFilters(this.applyFilters(filters));
    }
}
