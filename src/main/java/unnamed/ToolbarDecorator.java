/*
 * Wraps an appcompat Toolbar and keeps its own copy of the title, subtitle, logos, navigation icon
 * and custom view, so that display option bits decide what is actually pushed to the toolbar. The
 * constructor reads the starting state from the toolbar, then either applies action bar style
 * attributes or derives default options from whether a navigation icon exists. setDisplayOptions
 * diffs the old and new bit sets and touches only the toolbar parts whose bits flipped, leaving
 * the logo choice to updateLogo and the accessibility text to updateNavigationDescription.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.Galrarel.Map.R;

public final class ToolbarDecorator implements ToolbarWidget {
    public final Toolbar toolbar;
    public int navigationDescriptionRes = 0;
    public MenuController menu;
    public boolean menuPrepared;
    public Drawable logo;
    public Drawable navigationIcon;
    public Drawable defaultNavigationIcon;
    public View customView;
    /**
     * Bit set read by every update: 1 prefers logo over defaultLogo, 2 shows a logo, 4 shows the
     * navigation icon and its description, 8 shows title and subtitle, and 16 attaches customView.
     */
    public int displayOptions;
    public Window.Callback windowCallback;
    public CharSequence navigationDescription;
    public CharSequence title;
    public boolean titleSet;
    public CharSequence subtitle;
    public Drawable defaultLogo;

    public ToolbarDecorator(final Toolbar toolbar, final boolean applyStyle) {
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
        this.subtitle = toolbar.getSubtitle();
        // A title counts as set only if the toolbar already had one; the style text below can set
        // it later.
        this.titleSet = this.title != null;
        this.navigationIcon = toolbar.getNavigationIcon();
        StyledAttributes attributes = StyledAttributes.obtain(toolbar.getContext(), null, AttrSet.actionBar, R.attr.actionBarStyle);
        TypedArray typedArray = (TypedArray) attributes.config;
        // Read before the applyStyle branch so the fallback navigation icon exists on both paths.
        this.defaultNavigationIcon = attributes.getDrawable(15);
        int i = 15;
        if (applyStyle) {
            CharSequence text = typedArray.getText(27);
            if (!TextUtils.isEmpty(text)) {
                this.titleSet = true;
                this.title = text;
                // displayOptions is still 0 at this point in the constructor, so this check fails
                // and the title is only stored until setDisplayOptions applies it.
                if ((this.displayOptions & 8) != 0) {
                    toolbar.setTitle(text);
                    if (this.titleSet) {
                        ViewStateStore.setPaneTitle(toolbar.getRootView(), text);
                    }
                }
            }
            CharSequence subtitleText = typedArray.getText(25);
            if (!TextUtils.isEmpty(subtitleText)) {
                this.subtitle = subtitleText;
                if ((this.displayOptions & 8) != 0) {
                    toolbar.setSubtitle(subtitleText);
                }
            }
            Drawable drawable = attributes.getDrawable(20);
            if (drawable != null) {
                this.logo = drawable;
                updateLogo();
            }
            Drawable fallbackLogo = attributes.getDrawable(17);
            if (fallbackLogo != null) {
                this.defaultLogo = fallbackLogo;
                updateLogo();
            }
            Drawable defaultIcon = this.defaultNavigationIcon;
            // The style icon is used only as a fallback when the toolbar has no icon of its own.
            if (this.navigationIcon == null && defaultIcon != null) {
                this.navigationIcon = defaultIcon;
                if ((this.displayOptions & 4) != 0) {
                    toolbar.setNavigationIcon(defaultIcon);
                } else {
                    toolbar.setNavigationIcon((Drawable) null);
                }
            }
            // Options are applied after the fields are filled, so the changed-bit logic pushes
            // title, logo and icon in one pass; starting from 0, every set bit counts as changed.
            setDisplayOptions(typedArray.getInt(10, 0));
            int resourceId = typedArray.getResourceId(9, 0);
            if (resourceId != 0) {
                View inflate = LayoutInflater.from(toolbar.getContext()).inflate(resourceId, toolbar, false);
                View view = this.customView;
                // A previous custom view is removed only if it is currently attached, meaning bit
                // 16 is set.
                if (!(view == null || (this.displayOptions & 16) == 0)) {
                    toolbar.removeView(view);
                }
                this.customView = inflate;
                if (!(inflate == null || (this.displayOptions & 16) == 0)) {
                    toolbar.addView(inflate);
                }
                // Forcing bit 16 on attaches the new view through setDisplayOptions when the bit
                // was off; if it was already on, the view was added just above and no bit changes.
                setDisplayOptions(this.displayOptions | 16);
            }
            int layoutDimension = typedArray.getLayoutDimension(13, 0);
            if (layoutDimension > 0) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                layoutParams.height = layoutDimension;
                toolbar.setLayoutParams(layoutParams);
            }
            int startInset = typedArray.getDimensionPixelOffset(7, -1);
            int endInset = typedArray.getDimensionPixelOffset(3, -1);
            // A negative value means the attribute is absent; if only one side is given, the other
            // is clamped to 0, so start 16 and end -1 become 16 and 0.
            if (startInset >= 0 || endInset >= 0) {
                toolbar.setContentInsetsRelative(Math.max(startInset, 0), Math.max(endInset, 0));
            }
            int titleAppearance = typedArray.getResourceId(28, 0);
            if (titleAppearance != 0) {
                toolbar.setTitleTextAppearance(toolbar.getContext(), titleAppearance);
            }
            int subtitleAppearance = typedArray.getResourceId(26, 0);
            if (subtitleAppearance != 0) {
                toolbar.setSubtitleTextAppearance(toolbar.getContext(), subtitleAppearance);
            }
            int popupTheme = typedArray.getResourceId(22, 0);
            if (popupTheme != 0) {
                toolbar.setPopupTheme(popupTheme);
            }
        } else {
            if (toolbar.getNavigationIcon() != null) {
                this.defaultNavigationIcon = toolbar.getNavigationIcon();
            } else {
                // With no navigation icon the default options are 11 (bits 1, 2 and 8); otherwise
                // they are 15, which adds bit 4. They are assigned directly, so no toolbar update
                // runs for them.
                i = 11;
            }
            this.displayOptions = i;
        }
        attributes.recycle2();
        // Runs unless the field already holds this resource; the resource description is applied
        // only when the toolbar has no description of its own.
        if (R.string.abc_action_bar_up_description != this.navigationDescriptionRes) {
            this.navigationDescriptionRes = R.string.abc_action_bar_up_description;
            if (TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
                setNavigationDescription(this.navigationDescriptionRes);
            }
        }
        // Overwrites navigationDescription with whatever description the toolbar ended up showing.
        this.navigationDescription = toolbar.getNavigationContentDescription();
        toolbar.setNavigationOnClickListener(new ActionClickListener2(this));
    }

    public final void setDisplayOptions(int options) {
        // XOR yields the bits that differ; for example, old 11 and new 15 give 4, so only the
        // navigation icon and its description are updated.
        int changed = this.displayOptions ^ options;
        this.displayOptions = options;
        if (changed != 0) {
            Toolbar toolbar = this.toolbar;
            if ((changed & 4) != 0) {
                if ((options & 4) != 0) {
                    // The description is refreshed only when the icon is being turned on.
                    updateNavigationDescription();
                }
                if ((this.displayOptions & 4) != 0) {
                    Drawable drawable = this.navigationIcon;
                    if (drawable == null) {
                        drawable = this.defaultNavigationIcon;
                    }
                    toolbar.setNavigationIcon(drawable);
                } else {
                    toolbar.setNavigationIcon((Drawable) null);
                }
            }
            // A change in either logo bit re-evaluates the logo, because the choice depends on
            // both bits.
            if ((changed & 3) != 0) {
                updateLogo();
            }
            if ((changed & 8) != 0) {
                if ((options & 8) != 0) {
                    toolbar.setTitle(this.title);
                    toolbar.setSubtitle(this.subtitle);
                } else {
                    toolbar.setTitle((CharSequence) null);
                    toolbar.setSubtitle((CharSequence) null);
                }
            }
            if ((changed & 16) != 0) {
                View view = this.customView;
                if (view != null) {
                    if ((options & 16) != 0) {
                        toolbar.addView(view);
                    } else {
                        toolbar.removeView(view);
                    }
                }
            }
        }
    }

    public final void setNavigationDescription(int resId) {
        CharSequence charSequence = null;
        // A resId of 0 clears the stored text, which makes updateNavigationDescription fall back
        // to navigationDescriptionRes.
        if (resId != 0) {
            charSequence = this.toolbar.getContext().getString(resId);
        }
        this.navigationDescription = charSequence;
        updateNavigationDescription();
    }

    public final void updateNavigationDescription() {
        if ((this.displayOptions & 4) != 0) {
            if (TextUtils.isEmpty(this.navigationDescription)) {
                this.toolbar.setNavigationContentDescription(this.navigationDescriptionRes);
            } else {
                this.toolbar.setNavigationContentDescription(this.navigationDescription);
            }
        }
    }

    public final void updateLogo() {
        Drawable drawable;
        int i = this.displayOptions;
        // With bit 2 off the logo is hidden; with bit 2 on, bit 1 picks logo (falling back to
        // defaultLogo when it is null), and otherwise defaultLogo alone is used.
        if ((i & 2) == 0) {
            drawable = null;
        } else if ((i & 1) != 0) {
            drawable = this.logo;
            if (drawable == null) {
                drawable = this.defaultLogo;
            }
        } else {
            drawable = this.defaultLogo;
        }
        this.toolbar.setLogo(drawable);
    }
}
