// Stand-in for Material TextInputLayout (not served here): a vertical box round an EditText with an error line below it.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * No floating hint, outline or counter is drawn, unlike Material; children are simply stacked.
 */
public class TextInputLayout extends LinearLayout {
    private TextView errorView;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText)
                return (EditText) getChildAt(i);
        }
        return null;
    }

    public void setErrorEnabled(boolean enabled) {
        if (enabled && errorView == null) {
            errorView = new TextView(getContext());
            errorView.setTextColor(Color.RED);
            errorView.setVisibility(GONE);
            addView(errorView);
        } else if (!enabled && errorView != null) {
            removeView(errorView);
            errorView = null;
        }
    }

    public void setError(CharSequence error) {
        if (error != null && errorView == null)
            setErrorEnabled(true);
        if (errorView != null) {
            errorView.setText(error);
            errorView.setVisibility(error == null ? GONE : VISIBLE);
        }
    }

    public CharSequence getError() {
        return errorView == null || errorView.getVisibility() != View.VISIBLE ? null : errorView.getText();
    }
}
