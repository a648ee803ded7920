/*
 * Lays out the start icon and prefix text of a text input as a horizontal row, configured from a
 * styled attribute array at construction. The row stays hidden unless the icon or a non-suppressed
 * prefix is shown. Every change in icon visibility re-pads the prefix and recomputes visibility,
 * which ends by calling s() on the input layout. onMeasure re-pads the prefix on each pass so it
 * tracks the edit text's current compound padding.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.Galrarel.Map.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.KotlinNothingValueException;

public final class StartIconView extends LinearLayout {
    public final AppCompatTextView prefixView;
    public final TextInputLayout inputLayout;
    public ColorStateList iconTint;
    public PorterDuff.Mode iconTintMode;
    public ImageView.ScaleType scaleType;
    public final CheckableImageButton startIcon;
    public View.OnLongClickListener longClickListener;
    /**
     * When true, the prefix is hidden even if prefixText is set.
     */
    public boolean suppressed;

    /**
     * Null whenever the configured text is empty, which is the condition updateVisibility tests.
     */
    public CharSequence prefixText;
    /**
     * The last applied icon size. It starts at 0, so the constructor applies any nonzero
     * configured size.
     */
    public int iconSize;

    public final int getPrefixWidth() {
        int startIconWidth;
        int paddingStart;
        int prefixPaddingStart;
        int width = 0;
        // The icon counts only when visible, as its measured width plus end margin. For example,
        // 48 px plus a 4 px margin gives 52; with 16 px row padding and 0 prefix padding the
        // result is 68.
        if (startIcon.getVisibility() == 0) {
            paddingStart = startIcon.getMeasuredWidth();
            startIconWidth = paddingStart + ((MarginLayoutParams) startIcon.getLayoutParams()).getMarginEnd();
        } else {
            startIconWidth = 0;
        }
        paddingStart = this.getPaddingStart();
        prefixPaddingStart = prefixView.getPaddingStart();
        width = paddingStart + prefixPaddingStart + startIconWidth;
        return width;
    }

    public final void setStartIconDrawable( Drawable drawable) {
        startIcon.setImageDrawable(drawable);
        // A non-null drawable is tinted, shown, then tinted again. Null hides the icon and clears
        // its click and long-click listeners and its content description.
        if (drawable != null) {
            ColorStateList tint = this.iconTint;
            Assertions2.applyIconTint(inputLayout, startIcon, tint, this.iconTintMode);
            this.setStartIconVisible(true);
            Assertions2.applyStartIconTint(inputLayout, startIcon, this.iconTint);
        } else {
            this.setStartIconVisible(false);
            View.OnLongClickListener listener = this.longClickListener;
            startIcon.setOnClickListener(null);
            Assertions2.setAccessibilityListener(startIcon, listener);
            this.longClickListener = null;
            startIcon.setOnLongClickListener(null);
            Assertions2.setAccessibilityListener(startIcon, null);
            if (startIcon.getContentDescription() != null) {
                startIcon.setContentDescription(null);
            }
        }

    }

    public final void setStartIconVisible(boolean visible) {

        // Acts only on a real change, so repeated calls with the same value neither re-pad nor
        // re-notify.
        if (startIcon.getVisibility() == 0 != visible) {
            startIcon.setVisibility(visible ? 0 : 8);
            this.updatePrefixPadding();
            this.updateVisibility();
        }

    }

    public final void updatePrefixPadding() {
        EditText editText = inputLayout.getEditText();
        // With no edit text there is nothing to align against, so the padding is left unchanged.
        if (editText == null) {
            return;
        }
        // A visible icon already sits before the prefix, so the start padding is 0; otherwise it
        // copies the edit text's start padding. Top and bottom follow the compound padding, and
        // the end is a fixed dimension gap.
        int start = startIcon.getVisibility() == 0 ? 0 : editText.getPaddingStart();
        int top = editText.getCompoundPaddingTop();
        int end = this.getContext().getResources()
                .getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int bottom = editText.getCompoundPaddingBottom();

        prefixView.setPaddingRelative(
                start, top, end, bottom
        );
    }

    public final void updateVisibility() {
        int visibility = 0;
        // The prefix shows only when its text is non-null and not suppressed.
        int prefixVisibility = this.prefixText != null && !suppressed ? 0 : 8;
        // The row hides only when both are hidden. For example, a hidden icon with prefix "$"
        // keeps the row visible.
        if (startIcon.getVisibility() != 0 && prefixVisibility != 0) {
            visibility = 8;
        }
        this.setVisibility(visibility);
        prefixView.setVisibility(prefixVisibility);
        inputLayout.s();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.updatePrefixPadding();
    }

    public StartIconView(TextInputLayout inputLayout, MediaCodecAdapter adapter) {
        super(inputLayout.getContext());
        this.inputLayout = inputLayout;
        // The row starts hidden; the updateVisibility call near the end of the constructor sets
        // its real state.
        this.setVisibility(8);
        this.setOrientation(0);
        this.setLayoutParams(
                new FrameLayout.LayoutParams(-2, -1, 8388611)
        );
        CheckableImageButton icon = (CheckableImageButton) LayoutInflater.from(this.getContext())
                .inflate(R.layout.design_text_input_start_icon, this, false);
        this.startIcon = icon;
        this.prefixView = new AppCompatTextView(this.getContext());
        // In right-to-left layouts the icon's end margin is set to 0.
        boolean rtl = ViewBindings.isRtl(this.getContext());
        if (rtl) {
            ((ViewGroup.MarginLayoutParams) startIcon.getLayoutParams()).setMarginEnd(0);
        }
        // The listener field is still null here, so this leaves the icon with no click or
        // long-click handling.
        View.OnLongClickListener listener = this.longClickListener;
        startIcon.setOnClickListener(null);
        Assertions2.setAccessibilityListener(startIcon, listener);
        this.longClickListener = null;
        startIcon.setOnLongClickListener(null);
        Assertions2.setAccessibilityListener(startIcon, null);
        // The adapter's raw attribute array; indices 60 to 71 each feed the field or call that
        // reads them below.
        TypedArray config = (TypedArray) adapter.config;
        if (config.hasValue(70)) {
            this.iconTint = ViewBindings.resolveColorStateList(this.getContext(), adapter, 70);
        }
        if (config.hasValue(71)) {
            this.iconTintMode = ServerUtil.parseTintMode(config.getInt(71, -1), null);
        }
        // The description and checkable state are applied only when a drawable is configured;
        // checkable defaults to true.
        if (config.hasValue(67)) {
            this.setStartIconDrawable(adapter.getDrawable(67));
            if (config.hasValue(66)) {
                CharSequence description = config.getText(66);
                if (this.startIcon.getContentDescription() != description) {
                    this.startIcon.setContentDescription(description);
                }
            }

            this.startIcon.setCheckable(config.getBoolean(65, true));
        }

        // Defaults to the minimum touch-target dimension. A negative size reaches failWithMessage
        // and then a throw, so construction never completes.
        int size = config.getDimensionPixelSize(68, this.getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (size < 0) {
            Assertions.failWithMessage("startIconSize cannot be less than 0");
            throw new KotlinNothingValueException();
        }

        if (size != this.iconSize) {
            this.iconSize = size;
            startIcon.setMinimumWidth(size);
            startIcon.setMinimumHeight(size);
        }

        if (config.hasValue(69)) {
            ImageView.ScaleType type = Assertions2.toScaleType(config.getInt(69, -1));
            this.scaleType = type;
            startIcon.setScaleType(type);
        }

        this.prefixView.setVisibility(8);
        this.prefixView.setId(R.id.textinput_prefix_text);
        this.prefixView.setLayoutParams(
                (ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(-2, -2))
        );
        this.prefixView.setAccessibilityLiveRegion(1);
        this.prefixView.setTextAppearance(config.getResourceId(61, 0));
        if (config.hasValue(62)) {
            this.prefixView.setTextColor(adapter.getColorStateList(62));
        }

        // A null or empty text leaves prefixText null, but the raw value is still set on the view.
        CharSequence text = config.getText(60);
        this.prefixText = !TextUtils.isEmpty(text) ? text : null;
        this.prefixView.setText(text);
        this.updateVisibility();
        // The icon is added before the prefix, so it comes first in the horizontal row.
        this.addView(startIcon);
        this.addView(this.prefixView);
    }
}
