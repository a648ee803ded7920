/*
 * Android view helpers for the payment sheet: the on-screen bounds of a view, showing and hiding
 * the soft keyboard through the input method service, wiring a click action, filling the
 * bottom-sheet header from an invoice, and setting an EditText background from a theme attribute.
 * Theme attributes are resolved through the view's context on every call, so results follow the
 * current theme.
 */
package com.obvator.paylib.paylibnative.ui.utils.ext;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.databinding.PaylibBottomSheetBinding;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObject;

import unnamed.ClickRunnable;
import unnamed.ContextCompatHelper;
import unnamed.Priority;
import unnamed.RequestBuilder;
import unnamed.RequestManager;
import unnamed.StringSearch;
import unnamed.ThrowingRunnable;

public abstract class ViewExtKt {
    /**
     * Combines the view's on-screen origin with its width and height; e.g. origin (10, 200) and
     * size 300x50 give the Rect (10, 200, 310, 250). Before layout the size is zero, so the Rect
     * collapses to a point.
     */
    public static final Rect getScreenBounds(View view) {
        Rect rect = new Rect();
        int[] iArr = {0, 0};
        view.getLocationOnScreen(iArr);
        rect.left = iArr[0];
        rect.top = iArr[1];
        rect.right = view.getWidth() + rect.left;
        rect.bottom = view.getHeight() + rect.top;
        return rect;
    }

    public static final void hideKeyboard(View view) {
        // The window token ties the hide request to the window the view is attached to.
        Object systemService = view.getContext().getApplicationContext().getSystemService("input_method");
        ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static final void showKeyboard(View view) {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view; flag 1 is SHOW_IMPLICIT.
        view.requestFocus();
        Object systemService = view.getContext().getApplicationContext().getSystemService("input_method");
        ((InputMethodManager) systemService).showSoftInput(view, 1);
    }

    public static final void setOnClickAction(View view, ThrowingRunnable throwingRunnable) {
        // Replaces any click listener already set on the view.
        view.setOnClickListener(new OnClickListenerAdapter(new ClickRunnable(0, throwingRunnable)));
    }

    // Click body run by the listener installed in setOnClickAction.
    public static final void runClickAction(ThrowingRunnable throwingRunnable, View view) {
        // The clicked view is not used; only the runnable is invoked.
        throwingRunnable.invoke();
    }

    /**
     * z chooses invoice content over themed defaults and z2 chooses the slide-down title layout.
     * Both title views and the loyalty space take their visibility from z2, and the title text
     * goes to whichever title view is visible.
     */
    public static final void setInvoiceContent(PaylibBottomSheetBinding paylibBottomSheetBinding, RequestManager requestManager, InvoiceViewObject invoiceViewObject, boolean z, boolean z2) {
        int i;
        String title;
        boolean z3 = true;
        // Loads the invoice icon from its URL, otherwise falls back to the themed icon.
        if (z && invoiceViewObject != null && invoiceViewObject.getIcon() != null && !StringSearch.isBlank(invoiceViewObject.getIcon())) {
            // The icon URL is loaded at high priority straight into the icon view; the icon is
            // already known non-null here.
            RequestBuilder<Drawable> requestBuilderWithEvents = new RequestBuilder<>(requestManager.b, requestManager, Drawable.class, requestManager.c).load(invoiceViewObject != null ? invoiceViewObject.getIcon() : null).priority(Priority.HIGH);
            ImageView imageView = paylibBottomSheetBinding.icon;
            requestBuilderWithEvents.into(imageView);
        } else {
            TypedValue typedValue = new TypedValue();
            // resolveRefs true follows attribute references down to the final drawable resource
            // id.
            paylibBottomSheetBinding.getRoot().getContext().getTheme().resolveAttribute(R.attr.paylib_native_invoice_icon, typedValue, true);
            paylibBottomSheetBinding.icon.setImageResource(typedValue.resourceId);
        }
        View view = paylibBottomSheetBinding.titleSlideUpTv;
        // 8 is View.GONE and 0 is View.VISIBLE; z2 true hides the slide-up title and shows the
        // slide-down one.
        if (z2) {
            i = 8;
        } else {
            i = 0;
        }
        view.setVisibility(i);
        View paylibAdditionalInfoTextView = paylibBottomSheetBinding.titleSlideDownTv;
        if (z2) {
            i = 0;
        } else {
            i = 8;
        }
        paylibAdditionalInfoTextView.setVisibility(i);
        View root = paylibBottomSheetBinding.loyaltySpace.getRoot();
        // z3 only mirrors z2, so the loyalty space is visible exactly when the slide-down title
        // is.
        if (!z2) {
            z3 = false;
        }
        int i2 = 0;
        if (!z3) {
            i2 = 8;
        }
        root.setVisibility(i2);
        View view2 = z2 ? paylibBottomSheetBinding.titleSlideDownTv : paylibBottomSheetBinding.titleSlideUpTv;
        String str = null;
        // Without invoice content the title comes from the theme's header string; with it, a null
        // invoice gives a null title, which setText shows as empty.
        if (z) {
            if (invoiceViewObject != null) {
                title = invoiceViewObject.getTitle();
            } else {
                title = null;
            }
        } else {
            TypedValue typedValue2 = new TypedValue();
            paylibBottomSheetBinding.getRoot().getContext().getTheme().resolveAttribute(R.attr.paylib_native_header_title, typedValue2, true);
            title = paylibBottomSheetBinding.getRoot().getContext().getString(typedValue2.resourceId);
        }
        ((TextView) view2).setText(title);
        TextView textView = paylibBottomSheetBinding.amountTv;
        if (invoiceViewObject != null) {
            str = invoiceViewObject.getVisibleAmount();
        }
        // The amount is set whatever z is, so it appears whenever an invoice is given.
        textView.setText(str);
    }

    public static final void setBackgroundFromAttr(EditText editText, int attr) {
        TypedValue typedValue = new TypedValue();
        editText.getContext().getTheme().resolveAttribute(attr, typedValue, true);
        int resourceId = typedValue.resourceId;
        // The drawable is the one referenced by the resolved attribute in the EditText's own
        // theme.
        editText.setBackground(ContextCompatHelper.getDrawable(editText.getContext(), resourceId));
    }
}
