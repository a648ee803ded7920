// Stand-in for androidx Toolbar (not served here): a row of navigation button, title and subtitle, then the children from the layout.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Toolbar extends LinearLayout {
    private final ImageButton navigationButton;
    private final TextView titleView;
    private final TextView subtitleView;
    private int popupTheme;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        navigationButton = new ImageButton(context);
        navigationButton.setBackground(null);
        navigationButton.setVisibility(GONE);
        addView(navigationButton);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextAppearance(android.R.style.TextAppearance_Material_Widget_Toolbar_Title);
        subtitleView = new TextView(context);
        subtitleView.setTextAppearance(android.R.style.TextAppearance_Material_Widget_Toolbar_Subtitle);
        texts.addView(titleView);
        texts.addView(subtitleView);
        addView(texts);
        // Any attribute named title or subtitle is used whatever its namespace, as a string
        // resource or as literal text.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int res = attrs.getAttributeResourceValue(i, 0);
            CharSequence text = res != 0 ? context.getText(res) : attrs.getAttributeValue(i);
            if ("title".equals(attrs.getAttributeName(i)))
                setTitle(text);
            else if ("subtitle".equals(attrs.getAttributeName(i)))
                setSubtitle(text);
        }
        setTitle(titleView.getText());
        setSubtitle(subtitleView.getText());
    }

    /**
     * An empty title reads back as null here; the library returns the text last set.
     */
    public CharSequence getTitle() {
        return TextUtils.isEmpty(titleView.getText()) ? null : titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    public CharSequence getSubtitle() {
        return TextUtils.isEmpty(subtitleView.getText()) ? null : subtitleView.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    /**
     * The context argument is ignored; the view's own context resolves the style.
     */
    public void setTitleTextAppearance(Context context, int resId) {
        titleView.setTextAppearance(resId);
    }

    public void setSubtitleTextAppearance(Context context, int resId) {
        subtitleView.setTextAppearance(resId);
    }

    public Drawable getNavigationIcon() {
        return navigationButton.getDrawable();
    }

    public void setNavigationIcon(Drawable icon) {
        navigationButton.setImageDrawable(icon);
        navigationButton.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setNavigationContentDescription(CharSequence description) {
        navigationButton.setContentDescription(description);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        navigationButton.setOnClickListener(listener);
    }

    /**
     * Applied as padding of the whole row here; the library keeps content insets apart from
     * padding.
     */
    public void setContentInsetsRelative(int contentInsetStart, int contentInsetEnd) {
        setPaddingRelative(contentInsetStart, getPaddingTop(), contentInsetEnd, getPaddingBottom());
    }

    public void setPopupTheme(int resId) {
        popupTheme = resId;
    }
}
